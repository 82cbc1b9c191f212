/*
 * Callback that receives a clicked image view, its position, and two flags marking whether the
 * action is a delete or an edit.
 */
package com.lanretia.library;

import android.view.View;

public interface IOnImageViewAdapterClickListener {

    void onCalculatePriceListener(View imageView, int position, boolean isDelete, boolean isEdit);
}

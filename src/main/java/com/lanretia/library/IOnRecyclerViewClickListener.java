/*
 * Callback that receives a clicked view and its position.
 */
package com.lanretia.library;

import android.view.View;

public interface IOnRecyclerViewClickListener {
    void onClick(View view, int position);

}

/*
 * Declares one no-argument callback, onLoadMore, which implementers run when it is triggered.
 */
package com.lanretia.library;

public interface OnLoadMoreListener {
     void onLoadMore();
}

/*
 * Single-method callback through which an implementer is told to load more items.
 */
package com.tortedor.app.widget.listener;

public interface OnLoadMoreRv {
    /**
     * load more
     */
    void onLoadMore();
}

package com.ms.engage.widget.recycler;

/**
 * Called by list adapters when the last row (the load-more footer) comes into view.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}

package com.ms.engage.ui;

/** Asked for the next page of media hashtags once the list reaches its footer. */
public interface OnMediaHashtagLoadMoreListener {
    void onLoadMore(int offset);
}

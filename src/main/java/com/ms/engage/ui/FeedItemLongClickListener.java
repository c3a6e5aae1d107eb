/*
 * Passes a long press on a feed row, with the position fixed at construction, to the adapter's
 * static long-click handler.
 */
package com.ms.engage.ui;

import android.view.View;

public final class FeedItemLongClickListener implements View.OnLongClickListener {
    public final FeedsListRecyclerAdapter adapter;
    public final int position;

    public FeedItemLongClickListener(FeedsListRecyclerAdapter feedsListRecyclerAdapter, int position) {
        this.adapter = feedsListRecyclerAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        FeedsListRecyclerAdapter.onFeedLongClick(this.adapter, this.position, view);
        // Returning false marks the event as not consumed, so other long-press handling on the
        // view can still run.
        return false;
    }
}

/*
 * Shows either the list or a separate empty view, depending on the adapter's item count. An
 * observer re-checks the count after each full change, insertion or removal, and setAdapter moves
 * that observer from the old adapter to the new one. Both visibilities are set together, so once
 * both views are present exactly one of them shows.
 */
package com.ms.engage.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import im.ene.toro.widget.Container;

/**
 * A RecyclerView (a Toro player container, so list items can play media) that shows an empty
 * view instead of itself while its adapter has no items.
 */
public class EmptyRecyclerView extends Container {

    private View mEmptyView;

    /**
     * This one observer is shared by every adapter the list is given, and it is registered on at
     * most one of them at a time.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // It is unregistered first, so events from an adapter that is no longer shown cannot hide
        // or reveal the list.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // This runs at once because the new adapter may already be empty, and no change event
        // would follow to report it.
        checkIfEmpty();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkIfEmpty();
    }

    /** Only acts once both an empty view and an adapter are set. */
    void checkIfEmpty() {
        Adapter adapter = getAdapter();
        if (mEmptyView != null && adapter != null) {
            boolean empty = adapter.getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}

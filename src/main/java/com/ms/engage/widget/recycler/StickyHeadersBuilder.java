/*
 * Gathers the three inputs and hands them to the decoration in build. Each setter returns the
 * builder so the calls can be chained. build needs setAdapter to have been called, because the
 * decoration registers a data observer on that adapter.
 */
package com.ms.engage.widget.recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Collects the list, its adapter and the header adapter for a StickyHeadersItemDecoration.
 */
public class StickyHeadersBuilder {

    private RecyclerView.Adapter<?> adapter;
    private RecyclerView recyclerView;
    private StickyHeadersAdapter<?> headersAdapter;

    public StickyHeadersBuilder setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public StickyHeadersBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public StickyHeadersBuilder setStickyHeadersAdapter(StickyHeadersAdapter<?> headersAdapter) {
        this.headersAdapter = headersAdapter;
        return this;
    }

    /**
     * Each call makes a new decoration, with its own header cache and its own observer.
     */
    public StickyHeadersItemDecoration build() {
        return new StickyHeadersItemDecoration(headersAdapter, recyclerView, adapter);
    }
}

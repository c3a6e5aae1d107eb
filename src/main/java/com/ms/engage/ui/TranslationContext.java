package com.ms.engage.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the list adapter whose row is redrawn once a feed's translation is set or cleared.
 */
public class TranslationContext {
    public final RecyclerView.Adapter<?> adapter;

    public TranslationContext(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }
}

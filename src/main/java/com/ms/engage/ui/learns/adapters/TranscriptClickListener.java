/*
 * Routes a click to one of three static handlers by kind: selecting a transcript period row,
 * opening a media search result, or the to-do screen's clear-completed action backed by a dialog.
 * The clicked view is passed through unchanged, and the two stored objects are cast on each click.
 */
package com.ms.engage.ui.learns.adapters;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.ms.engage.model.MediaGalleryItem;
import com.ms.engage.ui.mediagallery.search.MediaSearchAdapter;
import com.ms.engage.ui.todos.ToDoListActivity;

/**
 * Click listener shared by three click sites, selected by {@link #kind}.
 */
public final class TranscriptClickListener implements View.OnClickListener {

    /**
     * 0 = TranscriptPeriodAdapter.selectItem
     * 1 = MediaSearchAdapter.openMediaItem
     * otherwise = ToDoListActivity.clearCompletedListener
     */
    public final int kind;

    /**
     * Kind 0 expects the item view holder here and the adapter in originalParam. Kind 1 expects
     * the media adapter here, and kind 2 the to-do activity.
     */
    public final Object target;
    public final Object originalParam;

    public TranscriptClickListener(Object target, Object originalParam, int kind) {
        this.target        = target;
        this.originalParam = originalParam;
        this.kind          = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TranscriptPeriodAdapter.selectItem(
                        (TranscriptPeriodAdapter.ItemViewHolder) target,
                        (TranscriptPeriodAdapter) originalParam,
                        view);
                break;
            case 1:
                MediaSearchAdapter.openMediaItem(
                        (MediaSearchAdapter) target,
                        (MediaGalleryItem) originalParam,
                        view);
                break;
            // Kind 2 and any other value reach the to-do handler, so originalParam must then be an
            // AppCompatDialog or the cast throws on click.
            case 2:
            default:
                ToDoListActivity.clearCompletedListener(
                        (ToDoListActivity) target,
                        (AppCompatDialog) originalParam,
                        view);
                break;
        }
    }
}

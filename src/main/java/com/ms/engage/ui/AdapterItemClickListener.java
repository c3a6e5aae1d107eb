/*
 * Handles row clicks for two RecyclerView adapters. It stores the adapter, the row position and a
 * kind, and on click passes the position and view to the matching adapter's static handler.
 */
package com.ms.engage.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterItemClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object adapter;
    /**
     * Fixed when the listener is built, so it is the row index at bind time, not one looked up on
     * click.
     */
    public final int position;

    public AdapterItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AttachmentRecyclerAdapter recyclerAdapter = (AttachmentRecyclerAdapter) this.adapter;
                AttachmentRecyclerAdapter.onItemClick(recyclerAdapter, this.position, view);
                break;
            default:
                ChatNotificationsRecyclerAdapter notificationsAdapter = (ChatNotificationsRecyclerAdapter) this.adapter;
                ChatNotificationsRecyclerAdapter.onNotificationClick(notificationsAdapter, this.position, view);
                break;
        }
    }
}

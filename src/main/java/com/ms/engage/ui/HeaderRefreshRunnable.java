/*
 * Turns on the compose screen adapter's header bar and reports row 0 to its RecyclerView as
 * inserted and changed.
 */
package com.ms.engage.ui;

public final class HeaderRefreshRunnable implements Runnable {
    public final MAComposeScreen.ComposeListHolder owner;

    public HeaderRefreshRunnable(MAComposeScreen.ComposeListHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // RecyclerView rejects change notifications while it is computing layout, so in that case
        // the update is skipped, not retried.
        if (!owner.screen.recyclerView.isComputingLayout()) {
            owner.screen.adapter.setHeaderbar(true);
            owner.screen.adapter.notifyItemInserted(0);
            owner.screen.adapter.notifyItemChanged(0);
        }
    }
}

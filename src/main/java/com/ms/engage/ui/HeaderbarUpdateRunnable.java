/*
 * Deferred task that hides the compose screen's header bar row.
 */
package com.ms.engage.ui;

public final class HeaderbarUpdateRunnable
implements Runnable {
   public final MAComposeScreen.ComposeListHolder owner;

   public HeaderbarUpdateRunnable(MAComposeScreen.ComposeListHolder composeListHolder) {
      this.owner = composeListHolder;
   }

   @Override
   public final void run() {
      MAComposeScreen.ComposeListHolder composeListHolder = this.owner;
      // Skipped while the RecyclerView is missing or computing a layout, because notifying a
      // RecyclerView adapter during layout throws IllegalStateException.
      if (composeListHolder.screen.messageRecyclerView != null && !composeListHolder.screen.messageRecyclerView.isComputingLayout()) {
         composeListHolder.screen.adapter.setHeaderbar(false);
         composeListHolder.screen.adapter.notifyItemRemoved(0);
         composeListHolder.screen.adapter.notifyItemChanged(0);
      }
   }
}

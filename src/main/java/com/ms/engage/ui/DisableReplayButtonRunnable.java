/*
 * Deferred task that, when run, reaches the compose screen's adapter through the owner holder and
 * disables the replay button at the stored position.
 */
package com.ms.engage.ui;

public final class DisableReplayButtonRunnable
implements Runnable {
   public final MAComposeScreen.ComposeAdapterHolder owner;
   public final int position;

   public DisableReplayButtonRunnable(MAComposeScreen.ComposeAdapterHolder owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void run() {
      this.owner.screen.adapter.disableReplayBtn(this.position);
   }
}

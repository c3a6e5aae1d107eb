/*
 * Defers a call that activates the replay button at a fixed position, reaching the adapter through
 * the holder's screen only when run.
 */
package com.ms.engage.ui;

public final class ReplayButtonRunnable implements Runnable {

  public final MAComposeScreen.ComposeAdapterHolder holder;

  public final int position;

  public ReplayButtonRunnable(MAComposeScreen.ComposeAdapterHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void run() {
    this.holder.screen.adapter.activeReplayBtn(this.position);
  }
}

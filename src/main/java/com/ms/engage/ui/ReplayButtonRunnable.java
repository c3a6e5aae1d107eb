package com.ms.engage.ui;

/**
 * Posted task that marks the replay button at position as active in the compose screen's adapter.
 */
public final class ReplayButtonRunnable implements Runnable {

  public final MAComposeScreen.ComposeAdapterHolder listener;

  public final int position;

  public ReplayButtonRunnable(MAComposeScreen.ComposeAdapterHolder listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public final void run() {
    this.listener.this$0.adapter.activeReplayBtn(this.position);
  }
}

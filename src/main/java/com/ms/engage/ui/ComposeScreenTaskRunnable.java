/*
 * Task posted for a compose screen: kind 0 asks the screen to refresh, and any other kind forwards
 * a stop to it. Each run calls a static MAComposeScreen helper with the stored screen.
 */
package com.ms.engage.ui;

public final class ComposeScreenTaskRunnable implements Runnable {
    public final int kind;
    public final MAComposeScreen screen;

    public ComposeScreenTaskRunnable(MAComposeScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MAComposeScreen.onRefreshRequested(this.screen);
                return;
            default:
                MAComposeScreen.forwardStop(this.screen);
                return;
        }
    }
}

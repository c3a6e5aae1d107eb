/*
 * Posted work for a compose screen: kind 0 scrolls the screen to the bottom, and any other kind
 * runs its deferred step. Both branches call static helpers on MAComposeScreen with the stored
 * screen.
 */
package com.ms.engage.ui;

public final class ComposeScreenRunnable implements Runnable {
    public final int kind;
    public final MAComposeScreen screen;

    public ComposeScreenRunnable(MAComposeScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MAComposeScreen.scrollToBottom(this.screen);
                return;
            default:
                MAComposeScreen.runDeferred(this.screen);
                return;
        }
    }
}

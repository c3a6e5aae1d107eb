package com.ms.engage.ui;

/**
 * Kind 0 scrolls the compose screen to the bottom, and any other kind calls runDeferred on it.
 */
public final class ComposeScreenRunnable implements Runnable {
    public final int kind;
    public final MAComposeScreen screen;

    public ComposeScreenRunnable(MAComposeScreen mAComposeScreen, int i) {
        this.kind = i;
        this.screen = mAComposeScreen;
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

package com.ms.engage.ui;

import android.view.View;

/**
 * Rewind button of an audio attachment row in ShareScreen. The skip itself is applied by the
 * screen's playback runnable on its next tick.
 */
public final class AudioRewindClickListener implements View.OnClickListener {
    public final ShareScreen screen;
    public final int kind;

    public AudioRewindClickListener(ShareScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only the row whose seek bar drives the player can rewind it; with no row recorded any
        // row does, as in the seek bar listener.
        if (screen.seekBar == null || view.getTag() == screen.seekBar.getTag()) {
            screen.shouldFastForwardBackwardAudio = true;
        }
    }
}

/*
 * Holds the views of one audio row of ShareScreen, captured once when the listener is built. On a
 * tap it passes them, together with the screen and the tapped view, to ShareScreen.onPlayClick,
 * which does all the play/pause work. The listener itself keeps no state beyond these fixed
 * references.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Play/pause click of one audio row of ShareScreen, with the row's views.
 */
public class AudioPlayClickListener implements View.OnClickListener {
    private final ShareScreen screen;
    private final TextView playPause;
    private final ImageView forward;
    private final ImageView backward;
    private final SeekBar seekBar;
    private final TextView startDuration;
    private final TextView stopDuration;

    public AudioPlayClickListener(ShareScreen screen, TextView playPause, ImageView forward, ImageView backward,
                                  SeekBar seekBar, TextView startDuration, TextView stopDuration) {
        this.screen = screen;
        this.playPause = playPause;
        this.forward = forward;
        this.backward = backward;
        this.seekBar = seekBar;
        this.startDuration = startDuration;
        this.stopDuration = stopDuration;
    }

    @Override
    public void onClick(View view) {
        ShareScreen.onPlayClick(screen, playPause, forward, backward, seekBar, startDuration, stopDuration, view);
    }
}

package com.ms.engage.ui;

import com.google.android.exoplayer2.ui.PlayerView;

/** Player helpers shared by the streaming screens. */
public final class ShowMoreLayoutListener {

    private ShowMoreLayoutListener() {
    }

    /** Sets the volume (0 to 1) of the player shown in the view; the player must have an audio component. */
    public static void setPlayerVolume(PlayerView playerView, float volume) {
        playerView.getPlayer().getAudioComponent().setVolume(volume);
    }
}

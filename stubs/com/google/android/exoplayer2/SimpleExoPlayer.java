// Stand-in for ExoPlayer 2.10/2.11's SimpleExoPlayer (library not available). It keeps the
// player state (play-when-ready, position, window, volume) and tells listeners about state
// changes, but it loads and decodes nothing: prepare leaves it buffering, never ready.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player, Player.AudioComponent {
    /** Track type per renderer index, in the order the default renderers factory builds them. */
    private static final int[] RENDERER_TYPES = {
            C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT, C.TRACK_TYPE_METADATA};

    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int windowIndex;
    private long position;
    private float volume = 1f;

    SimpleExoPlayer() {
    }

    @Override
    public AudioComponent getAudioComponent() {
        return this;
    }

    @Override
    public void setVolume(float audioVolume) {
        volume = audioVolume;
    }

    @Override
    public float getVolume() {
        return volume;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /** No analytics events happen without playback, so the listener is not kept. */
    public void addAnalyticsListener(AnalyticsListener listener) {
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    public void prepare(MediaSource mediaSource) {
        prepare(mediaSource, true, true);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            windowIndex = 0;
            position = 0;
        }
        setPlaybackState(STATE_BUFFERING);
    }

    public void stop() {
        setPlaybackState(STATE_IDLE);
    }

    public void release() {
        setPlaybackState(STATE_IDLE);
        listeners.clear();
    }

    public void seekTo(long positionMs) {
        seekTo(windowIndex, positionMs);
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        position = positionMs == C.TIME_UNSET ? 0 : positionMs;
    }

    public long getCurrentPosition() {
        return position;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    /** Nothing is ever loaded, so there is no timeline and no window to seek in. */
    public boolean isCurrentWindowSeekable() {
        return false;
    }

    public int getRendererType(int index) {
        return RENDERER_TYPES[index];
    }

    private void setPlaybackState(int state) {
        if (playbackState != state) {
            playbackState = state;
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }
}

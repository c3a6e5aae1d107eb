/*
 * Logs player events under the "EventLogger" tag, one line per callback with the event name and
 * its values in brackets. The state, error and track lines are prefixed with the seconds since
 * construction, measured with elapsedRealtime through getSessionTime. Player errors go to the
 * error log with their stack trace, and every other event goes to debug. The track selector is
 * only read to tell whether mapped track info exists when tracks change.
 */
package com.ms.engage.widget.exoplyer2;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Writes the player's events to the debug log, with the time since the logger was made.
 */
public class EventLogger implements Player.EventListener, AnalyticsListener {

    private static final String TAG = "EventLogger";

    private final DefaultTrackSelector trackSelector;
    private final long startTimeMs;

    public EventLogger(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        startTimeMs = android.os.SystemClock.elapsedRealtime();
    }

    private String getSessionTime() {
        long ms = android.os.SystemClock.elapsedRealtime() - startTimeMs;
        // Locale.US keeps a dot as the decimal separator; 1534 ms formats as "1.53".
        return String.format(java.util.Locale.US, "%.2f", ms / 1000f);
    }

    /**
     * Each playback state is shown as one letter to keep state lines short; unknown values show
     * "?".
     */
    private static String getStateString(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                return "B";
            case Player.STATE_ENDED:
                return "E";
            case Player.STATE_IDLE:
                return "I";
            case Player.STATE_READY:
                return "R";
            default:
                return "?";
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "loading [" + isLoading + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        Log.d(TAG, "state [" + getSessionTime() + ", " + playWhenReady + ", " + getStateString(state) + "]");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Log.d(TAG, "repeatMode [" + repeatMode + "]");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log.d(TAG, "shuffleModeEnabled [" + shuffleModeEnabled + "]");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Log.d(TAG, "positionDiscontinuity [" + reason + "]");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.d(TAG, "playbackParameters [" + playbackParameters + "]");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Log.d(TAG, "timelineChanged [" + reason + "]");
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        Log.e(TAG, "playerFailed [" + getSessionTime() + "]", e);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // A null track group array is logged as 0 groups.
        Log.d(TAG, "tracksChanged [" + getSessionTime() + ", " + (trackGroups == null ? 0 : trackGroups.length)
                + " groups, mapped " + (trackSelector.getCurrentMappedTrackInfo() != null) + "]");
    }

    @Override
    public void onSeekProcessed() {
        Log.d(TAG, "seekProcessed");
    }
}

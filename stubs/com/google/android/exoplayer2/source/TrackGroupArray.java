// Stand-in for ExoPlayer 2.10/2.11's source.TrackGroupArray (library not available).
package com.google.android.exoplayer2.source;

/**
 * Compares by identity, while ExoPlayer's equals compares the groups.
 */
public final class TrackGroupArray {
    public final int length;
    private final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }
}

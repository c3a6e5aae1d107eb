// Stand-in for ExoPlayer 2.10/2.11's trackselection.TrackSelection (library not available).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * Declares only getTrackGroup; ExoPlayer's interface also declares length and getFormat.
 */
public interface TrackSelection {
    TrackGroup getTrackGroup();

    interface Factory {
        TrackSelection createTrackSelection(TrackGroup group, BandwidthMeter bandwidthMeter, int... tracks);
    }

    final class Definition {
        public final TrackGroup group;
        public final int[] tracks;

        public Definition(TrackGroup group, int... tracks) {
            this.group = group;
            this.tracks = tracks;
        }
    }
}

// Stand-in for ExoPlayer 2.10/2.11's trackselection.AdaptiveTrackSelection (library not
// available). It keeps the group it selects from and does no bandwidth adaptation.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection implements TrackSelection {
    private final TrackGroup group;

    private AdaptiveTrackSelection(TrackGroup group) {
        this.group = group;
    }

    @Override
    public TrackGroup getTrackGroup() {
        return group;
    }

    public static class Factory implements TrackSelection.Factory {
        @Override
        public TrackSelection createTrackSelection(TrackGroup group, BandwidthMeter bandwidthMeter, int... tracks) {
            return new AdaptiveTrackSelection(group);
        }
    }
}

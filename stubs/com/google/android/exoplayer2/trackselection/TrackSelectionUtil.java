// Stand-in for ExoPlayer 2.10/2.11's trackselection.TrackSelectionUtil (library not available):
// only its factory interface.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionUtil {
    private TrackSelectionUtil() {
    }

    public interface AdaptiveTrackSelectionFactory {
        TrackSelection createAdaptiveTrackSelection(TrackSelection.Definition trackSelectionDefinition);
    }
}

// Stand-in for ExoPlayer 2.10/2.11's trackselection.TrackSelectionArray (library not available);
// the app only names the type in listener callbacks.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}

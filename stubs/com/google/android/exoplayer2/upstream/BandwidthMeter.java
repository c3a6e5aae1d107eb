// Stand-in for ExoPlayer 2.10/2.11's upstream.BandwidthMeter (library not available); the app only
// passes meters around.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}

// Stand-in for ExoPlayer 2.10/2.11's source.MediaSource (library not available). The stand-in
// player loads nothing from a source.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}

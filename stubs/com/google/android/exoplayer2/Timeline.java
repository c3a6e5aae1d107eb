// Stand-in for ExoPlayer 2.10/2.11's Timeline (library not available); the app only names the
// type in listener callbacks.
package com.google.android.exoplayer2;

public abstract class Timeline {
}

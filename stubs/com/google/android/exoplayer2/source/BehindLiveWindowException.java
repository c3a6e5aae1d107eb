// Stand-in for ExoPlayer 2.10/2.11's source.BehindLiveWindowException (library not available).
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {
}

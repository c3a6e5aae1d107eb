// Stand-in for ExoPlayer 2.10/2.11's upstream.DefaultAllocator (library not available). The
// stand-in player buffers nothing, so no memory is allocated.
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator {
    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
    }
}

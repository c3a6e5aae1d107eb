// Stand-in for ExoPlayer 2.10/2.11's DefaultRenderersFactory (library not available). The
// stand-in player has no renderers.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}

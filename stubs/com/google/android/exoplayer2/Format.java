// Stand-in for ExoPlayer 2.10/2.11's Format (library not available): only the language the app
// reads.
package com.google.android.exoplayer2;

public final class Format {
    public final String language;

    public Format(String language) {
        this.language = language;
    }
}

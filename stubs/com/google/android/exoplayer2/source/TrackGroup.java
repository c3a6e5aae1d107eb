// Stand-in for ExoPlayer 2.10/2.11's source.TrackGroup (library not available).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {
    public final int length;
    private final Format[] formats;

    /**
     * Accepts zero formats, while ExoPlayer's constructor rejects an empty group.
     */
    public TrackGroup(Format... formats) {
        this.formats = formats;
        length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}

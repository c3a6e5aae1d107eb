// Stand-in for ExoPlayer 2.10/2.11's mediacodec.MediaCodecUtil (library not available): only its
// decoder-query exception.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super(cause);
        }
    }
}

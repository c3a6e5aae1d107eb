// Stand-in for ExoPlayer 2.10/2.11's mediacodec.MediaCodecRenderer (library not available): only
// its decoder-initialisation exception.
package com.google.android.exoplayer2.mediacodec;

/**
 * Empty here, unlike ExoPlayer's class, which is a BaseRenderer that decodes through MediaCodec.
 */
public abstract class MediaCodecRenderer {
    public static class DecoderInitializationException extends Exception {
        public final String mimeType;
        public final boolean secureDecoderRequired;
        public final String decoderName;
        public final String diagnosticInfo;

        public DecoderInitializationException(String message, Throwable cause, String mimeType,
                boolean secureDecoderRequired, String decoderName, String diagnosticInfo) {
            super(message, cause);
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
            this.diagnosticInfo = diagnosticInfo;
        }
    }
}

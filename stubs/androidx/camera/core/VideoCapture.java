// Stand-in for CameraX's androidx.camera.core.VideoCapture (library not available). The stand-in
// camera records no video: recording fails through the callback's onError and nothing is recorded.
package androidx.camera.core;

import android.util.Size;
import java.io.File;
import java.util.concurrent.Executor;

public final class VideoCapture extends UseCase {
    public static final int ERROR_INVALID_CAMERA = 5;

    public void startRecording(OutputFileOptions outputFileOptions, Executor executor,
                               OnVideoSavedCallback callback) {
        executor.execute(() -> callback.onError(ERROR_INVALID_CAMERA,
                "Not bound to a valid Camera [" + this + "]", null));
    }

    public void stopRecording() {
        // No recording is ever running without a camera.
    }

    public static void releaseRecording(VideoCapture videoCapture) {
        // No recorder exists without a camera, so there is nothing to release.
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class OutputFileResults {
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class Builder {
        public Builder setVideoFrameRate(int videoFrameRate) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Builder setDefaultResolution(Size resolution) {
            return this;
        }

        public Builder setMaxResolution(Size resolution) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture();
        }
    }
}

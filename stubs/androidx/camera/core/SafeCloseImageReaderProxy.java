// Stand-in for CameraX's internal androidx.camera.core.SafeCloseImageReaderProxy (library not
// available). The stand-in camera streams no frames: there is no image reader behind it.
package androidx.camera.core;

public final class SafeCloseImageReaderProxy {
    public void safeClose() {
        // No image reader is open, so there is nothing to close.
    }
}

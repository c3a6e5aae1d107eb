// Stand-in for CameraX's androidx.camera.core.CameraInfo (library not available).
package androidx.camera.core;

public interface CameraInfo {
    boolean hasFlashUnit();
}

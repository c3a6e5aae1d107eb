// Stand-in for CameraX's androidx.camera.core.Camera (library not available). The stand-in
// provider's one camera is returned by a successful bind.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}

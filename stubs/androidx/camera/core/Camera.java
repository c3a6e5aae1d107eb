// Stand-in for CameraX's androidx.camera.core.Camera (library not available). The stand-in
// provider never binds a camera, so no instance is ever made.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}

// Stand-in for CameraX's internal androidx.camera.camera2.internal.Camera2CameraControlImpl
// (library not available). The stand-in camera has no capture session to update.
package androidx.camera.camera2.internal;

public final class Camera2CameraControlImpl {
    private long currentSessionUpdateId;

    public long currentSessionUpdateId() {
        return currentSessionUpdateId;
    }
}

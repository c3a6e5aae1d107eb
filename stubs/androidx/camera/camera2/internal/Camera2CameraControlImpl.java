// Stand-in for CameraX's internal androidx.camera.camera2.internal.Camera2CameraControlImpl
// (library not available). Without a camera no capture session is ever updated.
package androidx.camera.camera2.internal;

public final class Camera2CameraControlImpl {
    private long currentSessionUpdateId;

    public long currentSessionUpdateId() {
        return currentSessionUpdateId;
    }
}

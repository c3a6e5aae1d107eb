// Stand-in for CameraX's androidx.camera.core.CameraInfoUnavailableException (library not
// available).
package androidx.camera.core;

public class CameraInfoUnavailableException extends Exception {
    public CameraInfoUnavailableException(String message) {
        super(message);
    }
}

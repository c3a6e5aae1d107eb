// Stand-in for CameraX's androidx.camera.core.UseCase (library not available; a camera needs a
// device). Common base of the use cases handed to ProcessCameraProvider.bindToLifecycle.
package androidx.camera.core;

public abstract class UseCase {
}

// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (library not available;
// a camera needs a device). This provider reports one camera, facing back, without a flash unit:
// binding use cases to it succeeds, and a selector asking for another lens fails to bind.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final Camera backCamera = new Camera() {
        @Override
        public CameraControl getCameraControl() {
            return torch -> {
                ResolvableFuture<Void> done = ResolvableFuture.create();
                done.set(null);
                return done;
            };
        }

        @Override
        public CameraInfo getCameraInfo() {
            return () -> false;
        }
    };

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    public boolean hasCamera(CameraSelector cameraSelector) {
        return cameraSelector.getLensFacing() == CameraSelector.LENS_FACING_BACK;
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector,
                                  UseCase... useCases) {
        if (!hasCamera(cameraSelector))
            throw new IllegalArgumentException(
                    "Provided camera selector unable to resolve a camera for the given use case");
        return backCamera;
    }

    public void unbindAll() {
        // The use cases hold no camera state of their own, so there is nothing to release.
    }
}

// Stand-in for CameraX's androidx.camera.core.SurfaceRequest (library not available). The stand-in
// camera streams no frames, so no request is ever made; the members are those the project's
// dispatchers call.
package androidx.camera.core;

import android.view.Surface;
import androidx.concurrent.futures.ResolvableFuture;
import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceRequest {
    private final ResolvableFuture<Surface> surfaceFuture = ResolvableFuture.create();

    public ListenableFuture<Surface> getSurfaceFuture() {
        return surfaceFuture;
    }

    public abstract static class TransformationInfo {
    }

    public interface TransformationInfoListener {
        void onTransformationInfoUpdate(TransformationInfo transformationInfo);
    }
}

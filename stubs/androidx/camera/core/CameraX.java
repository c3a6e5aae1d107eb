// Stand-in for CameraX's internal androidx.camera.core.CameraX (library not available). The
// project's dispatchers call its init and shutdown steps; the stand-in has no camera hardware to
// open or release, so both steps complete at once.
package androidx.camera.core;

import android.content.Context;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraX {
    public static void initWithContext(CameraX cameraX, Context context,
                                       CallbackToFutureAdapter.Completer<?> completer) {
        completer.set(null);
    }

    public static void resolveCompleter(CameraX cameraX,
                                        CallbackToFutureAdapter.Completer<Void> completer) {
        completer.set(null);
    }
}

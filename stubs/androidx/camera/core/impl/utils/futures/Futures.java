// Stand-in for CameraX's internal androidx.camera.core.impl.utils.futures.Futures (library not
// available): only propagate, which the project's dispatcher calls.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class Futures {
    private Futures() {
    }

    /** Passes the result, failure or cancellation of input on to completer. */
    public static <V> void propagate(ListenableFuture<V> input,
                                     CallbackToFutureAdapter.Completer<V> completer) {
        input.addListener(() -> {
            try {
                completer.set(input.get());
            } catch (CancellationException e) {
                completer.setCancelled();
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, Runnable::run);
    }
}

// Stand-in for CameraX's internal androidx.camera.camera2.internal.ControlCompleterResolver
// (library not available): waits for a session update of the control. The stand-in camera has
// no session to update, so the wait fails at once.
package androidx.camera.camera2.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ControlCompleterResolver implements CallbackToFutureAdapter.Resolver<Void> {
    private final long sessionUpdateId;

    public ControlCompleterResolver(Camera2CameraControlImpl control, long sessionUpdateId) {
        this.sessionUpdateId = sessionUpdateId;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        completer.setException(new IllegalStateException("Camera is not active."));
        return "waitForSessionUpdateId:" + sessionUpdateId;
    }
}

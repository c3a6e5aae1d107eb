package com.ms.engage.widget;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

/**
 * Shows the preview of a (legacy API) Camera on the given SurfaceView, and restarts it when the
 * surface or the camera changes.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreview";

    private final SurfaceHolder holder;
    private Camera camera;

    public CameraPreview(Context context, SurfaceView surfaceView) {
        super(context);
        holder = surfaceView.getHolder();
        addCallback();
    }

    public void addCallback() {
        holder.addCallback(this);
    }

    public void removeCallback() {
        holder.removeCallback(this);
    }

    /**
     * Uses camera from now on: sets its display orientation, a preview size that fits the
     * activity's screen and continuous focus where the camera has it.
     */
    public void setCamera(Camera camera, Activity activity, int orientation) {
        this.camera = camera;
        if (camera == null) {
            return;
        }
        camera.setDisplayOrientation(orientation);
        Camera.Parameters parameters = camera.getParameters();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes(),
                Math.max(metrics.widthPixels, metrics.heightPixels), Math.min(metrics.widthPixels, metrics.heightPixels));
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
    }

    /** Stops the preview of the old camera and starts it for camera. */
    public void refreshCamera(Camera camera, Activity activity, int orientation) {
        if (this.camera != null) {
            this.camera.stopPreview();
        }
        setCamera(camera, activity, orientation);
        startPreview();
    }

    public boolean hasFlash() {
        List<String> flashModes = camera.getParameters().getSupportedFlashModes();
        return flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_ON);
    }

    /** Sets the flash mode ("auto", "on", "off", "torch") when the camera supports it. */
    public void resetCameraParams(String flashMode) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        if (flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }

    private void startPreview() {
        if (camera == null || holder.getSurface() == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "startPreview", e);
        }
    }

    private static Camera.Size bestPreviewSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        double targetRatio = (double) width / height;
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs((double) size.width / size.height - targetRatio)
                    < Math.abs((double) best.width / best.height - targetRatio)) {
                best = size;
            }
        }
        return best;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (camera != null) {
            camera.stopPreview();
        }
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The preview is drawn by the SurfaceView; this view has no children to place.
    }
}

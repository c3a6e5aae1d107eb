/*
 * Runs a full-screen capture screen that takes still photos through the legacy Camera API and
 * records MPEG-4 video through a MediaRecorder bound to the same camera. The user switches between
 * image and video modes by swiping or by tapping the mode labels. Each finished photo or video is
 * written to a camera documents folder and wrapped in a CustomGalleryItem in capturedItems, and
 * openCapturedPreview then hands the whole list to AttachmentPreviewActivity for a result. The
 * shared camera, cameraPreview and mediaRecorder fields are opened in initCamera and released on
 * pause or stop, depending on fromCompose, and the code null-checks them before use. Recording
 * requires prepareRecorder, which unlocks the camera, and the stop paths go through
 * releaseRecorder, which locks it again. The preview's result code decides whether the screen
 * finishes with data, finishes cancelled, or reloads the returned list and keeps capturing.
 */
package com.ms.engage.ui;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.microsoft.intune.mam.client.media.MAMMediaRecorder;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomDrawable;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.service.AudioExoService;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CameraPreview;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.OnSwipeTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the recorder's info and error listener, so limit notifications and recorder
 * failures arrive in onInfo and onError. It also serves as the click listener for its own views
 * and for the discard dialog's buttons, all dispatched by id in onClick.
 */
public class CameraActivity extends EngageBaseActivity implements MediaRecorder.OnInfoListener,
		MediaRecorder.OnErrorListener {
	/**
	 * Mode value 2 selects video recording and DEFAULT_MODE (1) selects stills; the value is kept
	 * in currentMode and saved under current_mode.
	 */
	public static final int VIDEO_MODE = 2;
	private static final String TAG5 = CameraActivity.class.getSimpleName();
	/**
	 * Weak self-reference used as the Context and listener for most calls; set in onMAMCreate and
	 * recreated in onServiceStartCompleted if it has been cleared.
	 */
	protected WeakReference<CameraActivity> _instance;
	AppCompatDialog discardDialog;
	private CameraPreview cameraPreview;
	private Camera camera;
	private MediaRecorder mediaRecorder;
	private static final int DEFAULT_MODE = 1;
	/**
	 * Static, so it keeps the last matched camera index across instances; the find methods return
	 * it unchanged when no camera of the wanted facing exists, and it is -1 only until a first
	 * match.
	 */
	private static int currentCameraId = -1;
	/**
	 * Facing currently in use; flipped as a side effect of the find methods and seeded from the
	 * cameraFront extra or saved state.
	 */
	private boolean useFrontCamera = false;
	private boolean isRecording = false;
	private boolean isBusy = false;
	/**
	 * Restored from saved state as the size of capturedItems; abortRecording compares it with
	 * MAX_ATTACHMENT_COUNT to decide whether to disable capture.
	 */
	private int attachmentCount = 0;
	private boolean isTooltipVisible;
	private long lastActionTime = 0;
	/**
	 * Request code shared by both preview launches, and the duration in milliseconds of the
	 * mode-strip slide animation.
	 */
	private final int baseRequestId = 1, ANIMATION_DURATION = 300;
	/**
	 * Orientation captured when the layout is built; showImageMode branches on it and
	 * onMAMSaveInstanceState compares it with the current orientation.
	 */
	private int initialOrientation;
	private Rect previewRect;
	/**
	 * audioPermissionRequested is set when a video tap had to ask for the microphone, so the
	 * permission result can replay that tap instead of rebuilding the screen.
	 */
	private boolean audioPermissionRequested, fromCompose, isCamera, fromMediaUpload;
	private ImageView captureButton, switchCameraButton, flashButton,recordingImage;
	private LinearLayout recordingLayout,progressLayout;
	private RelativeLayout captureLayout;
	private HorizontalScrollView attachmentScrollView;
	/**
	 * recordedFilePath holds the output of the current or last recording and stays empty until
	 * prepareRecorder assigns it.
	 */
	private String recordedFilePath = "", mimeType = "", uri = "", defaultMessage = "", convId = null;
	/**
	 * capturedItems is the list sent to the preview; tempItems is a copy of the list the preview
	 * last returned, reopened by back or cancel while fromAttachment is set.
	 */
	private ArrayList<CustomGalleryItem> capturedItems = new ArrayList<CustomGalleryItem>(),tempItems = new ArrayList<CustomGalleryItem>();
	private TextView cameraModeText, imageModeText, videoModeText,cancelText;
	private long recordingSeconds;
	private Chronometer recordingTimer;
	/**
	 * Static, so the last chosen mode carries over to a new instance unless the launch extra or
	 * saved state overwrites it.
	 */
	private static int currentMode = DEFAULT_MODE;
	/**
	 * Video size picked from the camera's supported sizes as the best fit for 1920x720; filled by
	 * initCamera and updateVideoSize and passed to setVideoSize.
	 */
	int videoWidth = 0, videoHeight = 0;
	private boolean fromAttachment = false, recordLimitReached = false;
	/**
	 * flashMode cycles 0 auto, 1 on, 2 off and is mirrored in flashButton's tag; preCount records
	 * the list size at each preview launch.
	 */
	private int preCount = 0, flashMode = 0;
	/**
	 * Rotation returned by Utility.setCameraDisplayOrientation, reused as the recorder's
	 * orientation hint so the recorded video matches the preview.
	 */
	private int displayOrientation = 0;
	private OnSwipeTouchListener swipeListener;

	/**
	 * Cap on captures; startRecording adds attachments already selected elsewhere when composing.
	 */
	private static final int MAX_ATTACHMENT_COUNT = 10;

	/**
	 * Protected so a subclass can route both preview launches to another activity.
	 */
	protected Intent attachmentPreviewIntent() {
		Intent intent = new Intent(_instance.get(),
				AttachmentPreviewActivity.class);

		return intent;
	}

	/**
	 * Inflates the layout, binds the controls and builds a CameraPreview over camera_view inside
	 * camera_frame. It runs from onMAMCreate, from onServiceStartCompleted and after a non-audio
	 * permission grant, and each run rebinds the views and listeners.
	 */
	protected void callOnCreate() {
		initialOrientation = getResources().getConfiguration().orientation;
		setContentView(R.layout.activity_camera);
		captureButton = findViewById(R.id.capture_btn);
		showCaptureIcon();
		captureLayout = findViewById(R.id.capture_layout);
		captureLayout.setOnClickListener(_instance.get());
		switchCameraButton = findViewById(R.id.switch_camera);
		progressLayout     = findViewById(R.id.progress_layout);
		flashButton        = findViewById(R.id.flash_image);
		// The tag holds the flash mode so the flash click handler can read it as an Integer; it
		// must be set before the first click.
		flashButton.setTag(flashMode);
		flashButton.setOnClickListener(_instance.get());
		recordingLayout    = findViewById(R.id.recording_layout);
		recordingImage     = findViewById(R.id.recording_img);
		recordingTimer     = findViewById(R.id.recording_time);
		recordingLayout.setVisibility(View.GONE);
		attachmentScrollView = findViewById(R.id.horizontal_scrollview);
		cancelText         = findViewById(R.id.tv_cancel);
		cancelText.setOnClickListener(_instance.get());
		cancelText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logo_with_arrow, 0, 0, 0);
		cameraPreview = new CameraPreview(_instance.get(),
				(SurfaceView) findViewById(R.id.camera_view));
		findViewById(R.id.camera_view).setVisibility(View.VISIBLE);
		// The SurfaceView preview is shown and the alternative preview view is hidden.
		findViewById(R.id.previewView).setVisibility(View.GONE);
		((FrameLayout) findViewById(R.id.camera_frame))
				.addView(cameraPreview);

		cameraPreview.setKeepScreenOn(true);
		switchCameraButton.setOnClickListener(this);
		switchCameraButton.setClickable(true);
		flashButton.setClickable(true);
		findViewById(R.id.lyt_capture_outside).setVisibility(View.VISIBLE);
		cameraModeText = findViewById(R.id.text_1);
		imageModeText = findViewById(R.id.text_2);
		videoModeText = findViewById(R.id.text_3);
		
	}
	
	/**
	 * Swipe right selects image mode and swipe left selects video mode; vertical swipes do
	 * nothing. The listener sits on touch_outside, which a capture tap detaches until the photo or
	 * recording is done.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void setupSwipeListener() {
		swipeListener = new OnSwipeTouchListener(_instance.get()) {
			public void onSwipeRight() {
				showImageMode();
			}
			public void onSwipeTop() {
				
			}
			public void onSwipeLeft() {
				showVideoMode();
			}
			public void onSwipeBottom() {
				
			}
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning the detector's result leaves unrecognised touches unconsumed so other
				// views can handle them.
				return gestureDetector.onTouchEvent(event);
			}
		};
		findViewById(R.id.touch_outside).setOnTouchListener(swipeListener);
	}
	
	/**
	 * Stops a recording that should not be kept: it restores the controls, lets the screen rotate
	 * again and deletes the output file. Recorder info codes other than the two limits, onMAMPause
	 * and the discard dialog call it. With no recorder it only resets the controls and deletes any
	 * leftover file.
	 */
	@SuppressLint({ "InlinedApi", "NewApi" })
	private void abortRecording() {
		if (mediaRecorder != null) {
			try {
				// MediaRecorder.stop throws when no usable data was recorded; the catch logs that
				// and the finally still stops the timer and releases the recorder.
				mediaRecorder.stop(); // stop the recording
				mediaRecorder.setOnErrorListener(null);
				mediaRecorder.setOnInfoListener(null);
			} catch (Throwable none) {
				none.printStackTrace();
			} finally {
				stopRecordingTimer();
				// Recording pinned the orientation; returning to sensor lets rotation resume.
				setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				releaseRecorder();
			}
		}
		isRecording = false;
		switchCameraButton.setVisibility(View.VISIBLE);
		cancelText.setVisibility(View.VISIBLE);
		recordingLayout.setVisibility(View.GONE);
		if (hasFlash(_instance.get())) {
			flashButton.setVisibility(View.VISIBLE);
		} else {
			flashButton.setVisibility(View.GONE);
		}
		showCaptureIcon();
		// At the cap the capture controls are disabled and the captured list opens straight away;
		// below it they are re-enabled.
		if (attachmentCount == MAX_ATTACHMENT_COUNT) {
			switchCameraButton.setClickable(false);
			flashButton.setClickable(false);
			captureLayout.setOnTouchListener(null);
			findViewById(R.id.lyt_capture_outside).setVisibility(View.GONE);
			openCapturedPreview();
		} else {
			switchCameraButton.setClickable(true);
			flashButton.setClickable(true);
			findViewById(R.id.lyt_capture_outside).setVisibility(View.VISIBLE);
		}

		// The partial recording is discarded.
		File file = new File(recordedFilePath);
		if (file.exists()) {
			file.delete();
		}
		findViewById(R.id.transparent_view).setVisibility(View.GONE);
	}

	private void setScreenOrientation(int orientation) {
		setRequestedOrientation(orientation);
	}

	/**
	 * Opens the camera facing the other way from useFrontCamera; onClick releases the old device
	 * first. The find methods flip useFrontCamera, so afterwards it names the new facing. A
	 * negative id returns before opening, leaving camera null.
	 */
	private void switchCamera() {
		int cID;

		if (useFrontCamera) {
			cID = findBackCameraId();
			if (cID < 0) {
				return;
			}
			camera = Camera.open(cID);
			// The rotation applied to the preview is kept for the recorder's orientation hint.
			displayOrientation = Utility.setCameraDisplayOrientation(
					_instance.get(), cID, camera);
			cameraPreview.refreshCamera(camera, _instance.get(), displayOrientation);
			if (!hasFlash(_instance.get())) {
				flashButton.setVisibility(View.GONE);
			}else {
				flashButton.setVisibility(View.VISIBLE);
			}
		} else {
			cID = findFrontCameraId();
			if (cID < 0) {
				return;
			}
			camera = Camera.open(cID);
			displayOrientation = Utility.setCameraDisplayOrientation(
					_instance.get(), cID, camera);
			cameraPreview.refreshCamera(camera, _instance.get(), displayOrientation);
			if (!hasFlash(_instance.get())) {
				flashButton.setVisibility(View.GONE);
			}else {
				flashButton.setVisibility(View.VISIBLE);
			}
		}
		// Copied to a final local so the error callback can reopen the same id.
		final int openId = cID;
		// On a camera error the device is released and reopened by the same id; a failed reopen is
		// ignored and leaves camera null.
		camera.setErrorCallback(new Camera.ErrorCallback() {
			@Override
			public void onError(int error, Camera camera1) {
				camera.release();
				camera = null;
				try {
					camera = Camera.open(openId);
				} catch(Exception e) {}
			}
		});
		// The video size must come from the newly opened camera's supported sizes.
		updateVideoSize();
		cameraPreview.setKeepScreenOn(true);
	}

	/**
	 * Prefers the supported video sizes and falls back to preview sizes when the camera reports no
	 * separate video list, then asks Utility for the best fit to 1920x720.
	 */
	private void updateVideoSize() {
		List<Camera.Size> supportedSize = camera.getParameters().getSupportedVideoSizes();
		if (supportedSize == null) {
			supportedSize = camera.getParameters().getSupportedPreviewSizes();
		}
		Camera.Size s = Utility.getOptimalPreviewSize(supportedSize, 1920, 720);
		videoWidth = s.width;
		videoHeight = s.height;
	}

	/**
	 * Removes the preview's callback, then stops preview and releases the device. Does nothing
	 * when cameraPreview is null, even if a camera is open.
	 */
	private void releaseCameraPreview() {
		if (cameraPreview != null) {
			cameraPreview.removeCallback();
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
				Log.d("Camera", "release");
			}
		}
	}

	private void deleteCapturedItem(CustomGalleryItem item) {
	}

	/**
	 * Scans camera indices for the first back-facing one; a match also sets currentCameraId and
	 * clears useFrontCamera. With no match it returns whatever currentCameraId already held.
	 */
	private int findBackCameraId() {
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int ii = 0; ii < numberOfCameras; ii++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(ii, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				currentCameraId = ii;
				useFrontCamera = false;
				break;
			}
		}
		return currentCameraId;
	}

	/**
	 * Mirror of findBackCameraId for the front camera; a match sets useFrontCamera.
	 */
	private int findFrontCameraId() {
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int ii = 0; ii < numberOfCameras; ii++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(ii, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				currentCameraId = ii;
				useFrontCamera = true;
				break;
			}
		}
		return currentCameraId;
	}

	/**
	 * Picks the largest-area supported preview size that fits within both limits, or null if none
	 * fits. Example: with limits 1280x720 and sizes 1920x1080, 1280x720 and 640x480, the first is
	 * too wide and 640x480 has less area, so 1280x720 wins.
	 */
	private Camera.Size chooseBestPreviewSize(int prewiewWidth,
			int previewHeight, Camera.Parameters parameters) {
		Camera.Size bestSize = null;
		List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();

		for (Camera.Size currentSize : sizeList) {
			if (currentSize.width <= prewiewWidth
					&& currentSize.height <= previewHeight) {
				if (bestSize == null) {
					bestSize = currentSize;
				} else {
					int bestArea = bestSize.width * bestSize.height;
					int newArea = currentSize.width * currentSize.height;

					if (newArea > bestArea) {
						bestSize = currentSize;
					}
				}
			}
		}
		return bestSize;
	}

	/**
	 * Requires both the system flash feature and an open camera whose preview reports flash
	 * support; with no camera open it returns false and callers hide the flash button.
	 */
	private boolean hasFlash(Context context) {
		if (!context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA_FLASH)) {
			return false;
		}
		if(camera != null && cameraPreview != null && cameraPreview.hasFlash()) {
			return true;
		}
		return false;
	}

	/**
	 * Applies the current mode to the labels and installs the swipe listener. With camera
	 * permission it replaces any earlier preview view and opens the camera; without it, it asks
	 * for permission, and onRequestPermissionsResult reruns setup once the permissions come back
	 * granted.
	 */
	private void callOnStart() {
		if (!Utility.hasCamera(_instance.get())) {
			MAToast.makeText(_instance.get(),
					R.string.str_no_camera_device, Toast.LENGTH_LONG);
			finish();
		}
		isTooltipVisible = Utility.isToolTipVisible(_instance.get());
		if (currentMode == VIDEO_MODE) {
			showVideoMode();
		} else {
			showImageMode();
		}
		setupSwipeListener();
		if(PermissionUtil.checkCameraPermission(_instance.get())) {
			// The earlier preview is detached and removed before the new one is added, so this
			// path leaves a single preview in the frame.
			if (cameraPreview != null) {
				cameraPreview.removeCallback();
				((FrameLayout) findViewById(R.id.camera_frame)).removeView(cameraPreview);
			}
			cameraPreview = new CameraPreview(_instance.get(),
					(SurfaceView) findViewById(R.id.camera_view));
			findViewById(R.id.camera_view).setVisibility(View.VISIBLE);
			findViewById(R.id.previewView).setVisibility(View.GONE);
			((FrameLayout) findViewById(R.id.camera_frame))
					.addView(cameraPreview);
			cameraPreview.setKeepScreenOn(true);
			cameraPreview.addCallback();
			initCamera();
		}else{
			PermissionUtil.askCameraStatePermission(_instance.get());
		}

	}
	
	/**
	 * Builds and prepares a recorder on the open camera. It returns false when there is no camera
	 * or prepare fails, and in that case the recorder is already released and the camera relocked.
	 * The setters follow MediaRecorder's required order: sources, output format, encoders and
	 * size, output file, then prepare.
	 */
	private boolean prepareRecorder() {
		if(camera != null) {
			mediaRecorder = new MAMMediaRecorder();

			// The recorder can only drive an unlocked camera; releaseRecorder locks it again.
			camera.unlock();
			mediaRecorder.setCamera(camera);

			mediaRecorder.setOnInfoListener(_instance.get());
			mediaRecorder.setOnErrorListener(_instance.get());

			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			// The same rotation as the preview, so playback has the orientation the user saw.
			mediaRecorder.setOrientationHint(displayOrientation);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mediaRecorder.setVideoEncodingBitRate(1500000);
			mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			mediaRecorder.setVideoSize(videoWidth, videoHeight);
			mediaRecorder.setVideoFrameRate(30);
			// setMaxDuration takes milliseconds; the cap is three times
			// Constants.MAX_DURATION_RECORD, the same product the timer tick checks.
			mediaRecorder.setMaxDuration(Constants.MAX_DURATION_RECORD*3);
			mediaRecorder.setMaxFileSize(Constants.MAX_FILE_SIZE_RECORD);
			// Recordings pass 2 here and to getAttachmentFileName, while the photo path passes 1.
			File mediaStorageDir = FileUtility.getCameraDocsFolder(_instance.get(),  2);
			if (!mediaStorageDir.exists()) {
				mediaStorageDir.mkdirs();
			}
			recordedFilePath = (mediaStorageDir.getAbsolutePath() + "/"
					+ FileUtility.getAttachmentFileName(2));
			mediaRecorder.setOutputFile(recordedFilePath);
			
			// prepare rejects a bad configuration or an unusable output path; either failure
			// releases the recorder and reports false.
			try { mediaRecorder.prepare();
			} catch (IllegalStateException e) {
				releaseRecorder();
				return false;
			} catch (IOException e) {
				releaseRecorder();
				return false;
			}
			return true;
		}else {
			return false;
		}
		
	}
	
    /**
     * Opens a captured file with a viewer chosen by its extension, but only while external storage
     * reports mounted; otherwise it shows a toast.
     */
    private void openAttachment(CustomGalleryItem customGalleryItem) {
        if (Environment.getExternalStorageState().equalsIgnoreCase("mounted")) {
        	final String sdcardPath = customGalleryItem.sdcardPath;
        	String extension =FileUtility.getExtentionOfFile(sdcardPath);
        	FileUtility.openAttachmentWithFileFormat(sdcardPath, extension, _instance.get()
    				,0, mHandler,null);
        } else {
            MAToast.makeText(_instance.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
        }
    }

	/**
	 * Clears each item's selection, records the list size in preCount and starts the preview for a
	 * result with baseRequestId. It passes the conversation, the origin flags, the upload extras
	 * from the launch intent and the whole captured list; onMAMActivityResult handles the return.
	 */
	private void openCapturedPreview() {
		for (int i = 0; i < capturedItems.size(); i++) {
			capturedItems.get(i).isSeleted = false;
		}
		preCount = capturedItems.size();
		Intent intent = attachmentPreviewIntent();
		// defaultMessage is sent once and then cleared, so a later preview launch does not repeat
		// it.
		if(defaultMessage != null) intent.putExtra("defaultMessage", defaultMessage);

		captureLayout.setOnClickListener(_instance.get());
		intent.putExtra("convId", convId);
		intent.putExtra("fromCamera", true);
		intent.putExtra("fromCompose", fromCompose);
		intent.putExtra("fromMediaUpload", fromMediaUpload);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			intent.putExtra("fromUploadFile", bundle.getBoolean("fromUploadFile", false));
			intent.putExtra("folderId", bundle.getString("folderId", ""));
			intent.putExtra("currentSelDocID", bundle.getString("currentSelDocID", ""));
			intent.putExtra("fromUploadNewVersion", bundle.getBoolean("fromUploadNewVersion", false));
		}
		// A non-null convId marks the capture as coming from a chat.
		intent.putExtra("fromChat", convId != null);
		intent.putExtra("headerName", "");
		intent.putExtra("captured_list", capturedItems);
		defaultMessage = null;
		startActivityForResult(intent, baseRequestId);
		defaultMessage = null;
		isActivityPerformed = true;
		UiUtility.startActivityTransition(this);
	}
  
	/**
	 * Thumbnails are built only outside compose; the cache's current size becomes the index of the
	 * new entry.
	 */
	private void loadAttachmentThumbnail(String sdcardPath, String mimetype) {
		if(!fromCompose) new AttachmentThumbnailTask().execute(Cache.attachmentDrawable.size(), sdcardPath, mimetype);
	}
	
	private void showCaptureIcon() {
		captureButton.setImageResource(R.drawable.capture);
	}
	
	/**
	 * Makes video the current mode. In portrait it slides the mode strip 53dp left and shows the
	 * right-hand hint; in landscape only the tooltip and left hint change. The video label is
	 * highlighted with its click removed, and the image label becomes clickable.
	 */
	private void showVideoMode() {
		showCaptureIcon();
		currentMode  = VIDEO_MODE;
		View cameraState = findViewById(R.id.camera_state_layout);
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if(isTooltipVisible) {
				findViewById(R.id.lyt_tooltip).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tooltipText)).setText(KUtility.INSTANCE.fromHtml(getString(R.string.str_color_tap_to_record_video)));
			}else {
				findViewById(R.id.lyt_tooltip).setVisibility(View.GONE);
			}
			findViewById(R.id.img_right).setVisibility(View.VISIBLE);
			findViewById(R.id.img_left).setVisibility(View.GONE);
			cameraState.animate()
			.translationX(-UiUtility.dpToPx(_instance.get(), 53))
			.alpha(1f)
			.setDuration(ANIMATION_DURATION)
			.setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}
				@Override
				public void onAnimationRepeat(Animator animation) {
				}
				@Override
				public void onAnimationEnd(Animator animation) {
					cameraState.setTranslationX(cameraState.getTranslationX());
				}
				@Override
				public void onAnimationCancel(Animator animation) {
				}
			}).start();
		}else {
			if(isTooltipVisible) {
				findViewById(R.id.lyt_tooltip).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tooltipText)).setText(KUtility.INSTANCE.fromHtml(getString(R.string.str_color_tap_to_record_video)));
				findViewById(R.id.img_left).setVisibility(View.VISIBLE);
				
			} else {
				findViewById(R.id.lyt_tooltip).setVisibility(View.GONE);
				findViewById(R.id.img_left).setVisibility(View.GONE);

			}
		}
		imageModeText.setTextColor(ContextCompat.getColor(_instance.get(), R.color.white));
		videoModeText.setTextColor(ContextCompat.getColor(_instance.get(), R.color.blue_capture));
		videoModeText.setTag(VIDEO_MODE);
		videoModeText.setOnClickListener(null);
		imageModeText.setOnClickListener(_instance.get());
	}
	
	/**
	 * Makes image the current mode. Unlike showVideoMode, the portrait branch tests
	 * initialOrientation rather than the current configuration. It slides the strip back to zero
	 * offset, highlights the image label and makes the video label clickable.
	 */
	private void showImageMode() {
		showCaptureIcon();
		currentMode = DEFAULT_MODE;
		View cameraState = findViewById(R.id.camera_state_layout);
		if(initialOrientation == Configuration.ORIENTATION_PORTRAIT) {
			if(isTooltipVisible) {
				findViewById(R.id.lyt_tooltip).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tooltipText)).setText(KUtility.INSTANCE.fromHtml(getString(R.string.str_color_tap_to_record_image)));
				findViewById(R.id.img_left).setVisibility(View.VISIBLE);
				findViewById(R.id.img_right).setVisibility(View.GONE);
			}else {
				findViewById(R.id.lyt_tooltip).setVisibility(View.GONE);
				findViewById(R.id.img_right).setVisibility(View.GONE);
				findViewById(R.id.img_left).setVisibility(View.GONE);
			}
			cameraState.animate()
			.translationX(0)
			.alpha(1f)
			.setDuration(ANIMATION_DURATION)
			.setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}
				@Override
				public void onAnimationRepeat(Animator animation) {
				}
				@Override
				public void onAnimationEnd(Animator animation) {
					cameraState.setTranslationX(cameraState.getLeft());
				}
				@Override
				public void onAnimationCancel(Animator animation) {
				}
			}).start();
		}else {
			if(isTooltipVisible) {
				findViewById(R.id.lyt_tooltip).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.tooltipText)).setText(KUtility.INSTANCE.fromHtml(getString(R.string.str_color_tap_to_record_image)));
				findViewById(R.id.img_left).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.lyt_tooltip).setVisibility(View.GONE);
				findViewById(R.id.img_left).setVisibility(View.GONE);
			}
		}
		// The image label's tag records DEFAULT_MODE's value.
		imageModeText.setTag(1);
		imageModeText.setOnClickListener(null);
		videoModeText.setOnClickListener(_instance.get());
		videoModeText.setTextColor(ContextCompat.getColor(_instance.get(), R.color.white));
		imageModeText.setTextColor(ContextCompat.getColor(_instance.get(), R.color.blue_capture));
	}
	
	private void updateCapturedList(ArrayList<CustomGalleryItem> items) {
	}
	
	/**
	 * Shows the timer and drives both the elapsed-time text and the duration cap from
	 * elapsedRealtime measured at start.
	 */
	private void startRecordingTimer() {
		recordingTimer.setVisibility(View.VISIBLE);
		final long startTime = SystemClock.elapsedRealtime();
		recordingTimer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			
			@Override
			public void onChronometerTick(Chronometer ch) {
				// Whole seconds since the timer started.
				recordingSeconds = (SystemClock.elapsedRealtime() - startTime)/1000;
				// A second guard on the cap besides the recorder's own max duration; either one
				// ends through finishRecording.
				if((long)recordingSeconds*1000 >= Constants.MAX_DURATION_RECORD*3) {
					finishRecording();
					return;
				}
				// The recording dot shows on even seconds and hides on odd ones, so it blinks once
				// every two seconds.
				if (recordingSeconds % 2 == 0){
					recordingImage.setVisibility(View.VISIBLE);
				} else {
					recordingImage.setVisibility(View.INVISIBLE);
				}
				// The leading field is fixed at 00 and minutes can exceed 59. Example: 75 seconds
				// gives 00:01:15, since 75/60 is 1 and 75%60 is 15.
				String timeText = String.format("00:%02d", recordingSeconds/ 60);
				timeText += ":"
						+ String.format("%02d", recordingSeconds % 60);
				recordingTimer.setText(timeText);
			}
		});
		recordingTimer.start();
	}

	/**
	 * Checks the attachment cap when composing, prepares the recorder, then starts it on the UI
	 * thread, pinning orientation and switching the controls to their recording state.
	 */
	private void startRecording(final View v) {
		
		// When the app type is not 6 and composing, the cap counts attachments already selected
		// plus captures here. Example: 7 selected and 3 captured gives 10, so the dialog shows and
		// nothing records.
		if(EngageApp.getAppType() != 6 && fromCompose) {
			int selectCount = Cache.SELECTED_ATTACHMENT_COUNT + (capturedItems != null ? capturedItems.size() : 0);
			if (selectCount >= MAX_ATTACHMENT_COUNT) {
				AlertDialog.Builder builder = new AlertDialog.Builder(_instance.get(), R.style.customMaterialDialogNoTiitle);
				builder.setMessage(R.string.str_max_attachment_reached);
				builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				// The capture tap had already set isRecording, so it is cleared to let the next
				// tap try again.
				isRecording = false;
			    UiUtility.showThemeAlertDialog(builder.create(), _instance.get(), null);
				return;
			}
		}

		// A failed prepare closes the screen.
		if (!prepareRecorder()) {
			MAToast.makeText(_instance.get(), "Fail in prepareMediaRecorder()!\n - Ended -", Toast.LENGTH_LONG);
			finish();
			return;
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					startRecordingTimer();
					// Audio playing elsewhere in the app is stopped before the microphone is used.
					AudioExoService.Companion.stopPlaying(_instance.get());
					// Orientation is pinned to the current one for the length of the recording,
					// and the top bar shows only in portrait; the stop paths restore sensor
					// rotation.
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
						setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						findViewById(R.id.top_layout).setVisibility(View.VISIBLE);
					}else {
						setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
						findViewById(R.id.top_layout).setVisibility(View.GONE);
					}
					// If start throws, the catch logs it and skips the control changes below.
					mediaRecorder.start();
					isRecording = true;
					switchCameraButton.setClickable(false);
					switchCameraButton.setVisibility(View.GONE);
					recordingLayout.setVisibility(View.VISIBLE);
					flashButton.setVisibility(View.GONE);
					captureButton.setImageResource(R.drawable.start_record);
					cancelText.setVisibility(View.GONE);
					previewRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
				} catch (Exception e) {
				    e.printStackTrace();
				}
			}
		});
	}
	
	private void stopRecordingTimer() {
		recordingTimer.stop();
	}
	
	/**
	 * Stops the recorder and keeps the file when stop returns cleanly: it becomes a video item in
	 * capturedItems. If stop throws, the file is deleted instead. Either way the controls reset
	 * and the captured list opens in the preview.
	 */
	private void finishRecording() {
		boolean isSuccess = false;
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop(); // stop the recording
				mediaRecorder.setOnErrorListener(null);
				mediaRecorder.setOnInfoListener(null);
				// Reached only when stop returned, which marks the file as usable.
				isSuccess = true;
			} catch (Exception e) {
			} finally {
				stopRecordingTimer();
				setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				releaseRecorder();
			}
			if (isSuccess) {
				if (recordedFilePath != null && recordedFilePath.length() > 0) {
					CustomGalleryItem item = new CustomGalleryItem();
					// The id is the current time in milliseconds.
					item.id = "" + System.currentTimeMillis();
					item.sdcardPath = recordedFilePath;
					item.mimeType = "video";
					item.updatedAt = System.currentTimeMillis();
					item.fileName = recordedFilePath.substring(recordedFilePath
							.lastIndexOf('/') + 1);
					item.type = FileUtility.getExtentionOfFile(item.fileName);
					File mHAttachFile = new File(recordedFilePath);
					if (!recordedFilePath.startsWith("file://")) {
						recordedFilePath = "file://" + recordedFilePath;
					}
					if (mHAttachFile.exists()) {
						item.fileSize = "" + mHAttachFile.length();
					}
					uri = item.sdcardPath;
					mimeType = item.mimeType;
					// Compose puts the newest item first; otherwise the item is appended and its
					// thumbnail is queued.
					if (fromCompose) {
						capturedItems.add(0, item);
					} else {
						capturedItems.add(item);
						loadAttachmentThumbnail(item.sdcardPath, item.mimeType);
					}
				}
			} else {
				File mHFile = new File(recordedFilePath);

				if (mHFile.exists()) {
					mHFile.delete();
				}
			}
		}
		
		isRecording = false;
		switchCameraButton.setVisibility(View.VISIBLE); 
		switchCameraButton.setClickable(true);
		cancelText.setVisibility(View.VISIBLE);
		recordingLayout.setVisibility(View.GONE);
		if (hasFlash(_instance.get())) {
			flashButton.setVisibility(View.VISIBLE);
		} else {
			flashButton.setVisibility(View.GONE);
		}
		showCaptureIcon();

		findViewById(R.id.top_layout).setVisibility(View.VISIBLE);

		openCapturedPreview();
	}

	/**
	 * Maps every orientation value other than portrait to landscape before passing the
	 * configuration on.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
		} else {
			newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE;
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * When idle it finishes, releases the camera and plays the exit transition. While recording it
	 * shows a discard dialog instead; onClick handles that dialog's signout_yes_btn_id and
	 * signout_no_btn_id buttons.
	 */
	private void handleBackKey() {
		if (!isRecording) {
			isActivityPerformed = true;
			finish();
			releaseCameraDevice();
			UiUtility.endActivityTransitionToBottom(_instance.get());
			fromAttachment = false;
		} else {
				discardDialog = UiUtility.getDialogBox(_instance.get(),
						_instance.get(), getString(R.string.discard),
						getString(R.string.stop_recording));
				discardDialog.show();
		}
	}

	/**
	 * Back is always consumed: with a list returned from the attachment flow it reopens that
	 * preview, otherwise it goes through handleBackKey.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			if(fromAttachment && tempItems.size() > 0) {
				openTempPreview();
			}else {
				handleBackKey();
			}
			return true;
	   }
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Relaunches the preview with the list it last returned and clears fromAttachment, so the next
	 * back press leaves the screen.
	 */
	private void openTempPreview() {
		fromAttachment = false;
		for (int i = 0; i < tempItems.size(); i++) {
			tempItems.get(i).isSeleted = false;
		}
		preCount = tempItems.size();
		Intent intent = attachmentPreviewIntent();
		intent.putExtra("convId", convId);
		intent.putExtra("headerName", "");
		intent.putExtra("captured_list", tempItems);
		isActivityPerformed = true;
		startActivityForResult(intent, baseRequestId);
		defaultMessage = null;
		UiUtility.startActivityTransition(this);
	}

	/**
	 * Duration or size limits keep the recording through finishRecording, with a toast naming the
	 * limit; any other info code aborts the recording and deletes it.
	 */
	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {

		if ((what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED)
				|| (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED)) {
			recordLimitReached = true;
			MAToast.makeText(_instance.get(),
					getString((what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) ? R.string.reached_file_size
							: R.string.reached_time_limit), Toast.LENGTH_LONG);

			finishRecording();
		} else {
			abortRecording();
		}
	}
	
	/**
	 * Same split as onInfo, but the toast always names the file-size limit; any other code aborts.
	 */
	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		if ((what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED)
				|| (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED)) {
			recordLimitReached = true;
			MAToast.makeText(_instance.get(), getString(R.string.reached_file_size), Toast.LENGTH_LONG);
			finishRecording();
		} else {
			abortRecording();
		}
	}
	
	/**
	 * Resets and releases the recorder, then locks the camera back for preview and stills. A
	 * recorder only exists after prepareRecorder saw a camera, so camera is expected to be
	 * non-null here.
	 */
	private void releaseRecorder() {
		if (mediaRecorder != null) {
			mediaRecorder.reset();
			mediaRecorder.release();
			mediaRecorder = null;
			camera.lock();
		}
	}

	/**
	 * Releases the device without stopping preview or touching the preview's callback; used before
	 * a switch and on leaving.
	 */
	private void releaseCameraDevice() {
		if (camera != null) {
			camera.release();
			camera = null;
			Log.d("Camera", "release");
		}
	}
	
	/**
	 * Picks the id for the current facing and opens it only when no camera is held. It applies the
	 * display rotation, sets the video size and shows the flash button with the saved flash mode.
	 * Any exception shows an error toast and leaves through handleBackKey.
	 */
	private void initCamera() {
		try {
			final int openId;
			if(useFrontCamera) {
				openId = findFrontCameraId();
			}else {
				openId = findBackCameraId();
			}
			// A camera already held is reused, because opening a device this process still holds
			// would fail.
			if(camera == null) {
				camera = Camera.open(openId);
				camera.setErrorCallback(new Camera.ErrorCallback() {
					
					@Override
					public void onError(int error, Camera camera1) {
						camera.release();
						camera = null;
						try {
							camera = Camera.open(openId);
						} catch(Exception e) {}
						Log.d(TAG5,"error camera");
					}
				});
			}
			if (camera != null) {
				int orientation = Utility.setCameraDisplayOrientation(
						_instance.get(),openId,camera);
				displayOrientation = orientation;
				this.cameraPreview.setCamera(camera, _instance.get(), orientation);
				List<Camera.Size> supportedSize = null;
				if(camera.getParameters().getSupportedVideoSizes() != null ) {
					supportedSize = camera.getParameters()
							.getSupportedVideoSizes();
				}else {
					supportedSize = camera.getParameters()
							.getSupportedPreviewSizes();
				}
				// Starting values only; the optimal size chosen below replaces them.
				videoWidth = 1920; videoHeight = 720;
				Camera.Size s = Utility.getOptimalPreviewSize(supportedSize, 1920, 720);
				videoWidth = s.width;
				videoHeight = s.height;
			}
			if (hasFlash(_instance.get())) {
				flashButton.setVisibility(View.VISIBLE);
				// The saved flashMode is reapplied to the freshly opened camera, so the choice
				// survives a reopen after pause.
				if (flashMode == 0) {
					flashButton.setImageResource(R.drawable.flash_auto);
					cameraPreview.resetCameraParams("auto");
				} else if (flashMode == 1) {
					flashButton.setImageResource(R.drawable.flash_on);
					cameraPreview.resetCameraParams("on");
				} else if (flashMode == 2) {
					flashButton.setImageResource(R.drawable.flash_off);
					cameraPreview.resetCameraParams("off");
				} 
				if(isRecording) {
					findViewById(R.id.flash_image).setVisibility(View.GONE);
				}
			} else {
				flashButton.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			MAToast.makeText(_instance.get(), R.string.str_error_camera_start, Toast.LENGTH_SHORT);
			handleBackKey();
		}
	}
	
	/**
	 * Starts a photo: the picture is taken from the autofocus callback.
	 */
	private void triggerAutoFocus() {
		if (camera != null && autoFocusCallback != null ) {
			camera.autoFocus(autoFocusCallback);
		}
	}
	
	/**
	 * Ignores the focus result, so the frame is shot even when focus fails; the scale animation
	 * gives feedback meanwhile.
	 */
	private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			try {
				captureButton.setImageResource(R.drawable.capture_selected);
				Animation scaleAnimation = AnimationUtils.loadAnimation(_instance.get(), R.anim.anim_scale);
				captureLayout.startAnimation(scaleAnimation);
				captureButton.startAnimation(scaleAnimation);
				// Only the JPEG callback is used; raw data is not requested.
				camera.takePicture(shutterCallback, null, pictureCallback);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {

		@Override
		public void onShutter() {

		}
	};
	
	/**
	 * Writes the JPEG bytes to the photo folder, records them as an image item and opens the
	 * preview. A write failure is only logged, so the item is still added with the byte count as
	 * its size.
	 */
	private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

		@Override
		public void onPictureTaken(byte[] data, Camera camera) {

			if (data != null) {
				File mediaStorageDir = FileUtility
						.getCameraDocsFolder(_instance.get(),  1);
				if (!mediaStorageDir.exists()) {
					mediaStorageDir.mkdirs();
				}
				// Create a media file name
				String imageFileName = FileUtility
						.getAttachmentFileName(1);
				String imageFilePath = mediaStorageDir.getAbsolutePath() + "/"
						+ imageFileName;
				// The size is the JPEG byte count, taken before the write.
				int size = 0;
				try
				{
					size = data.length;
					try (FileOutputStream outputStream = new FileOutputStream(
							imageFilePath)) {
						outputStream.write(data);
						outputStream.flush();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				CustomGalleryItem item = new CustomGalleryItem();
				item.id = "" + System.currentTimeMillis();
				item.sdcardPath = imageFilePath;
				item.mimeType = "image";
				item.updatedAt = System.currentTimeMillis();
				item.fileName = imageFileName;
				item.type = FileUtility.getExtentionOfFile(imageFileName);
				item.fileSize = "" + size;

				uri = item.sdcardPath;
				mimeType = item.mimeType;
				// Compose puts the newest item first; otherwise it is appended and the thumbnail
				// strip stays hidden.
				if (fromCompose) {
					capturedItems.add(0, item);
				} else {
					capturedItems.add(item);
					attachmentScrollView.setVisibility(View.GONE);
				}
				
				captureLayout.setClickable(true);
				// Re-enables the capture controls and the swipe listener that the capture tap
				// disabled.
				captureLayout.setOnTouchListener(_instance.get());
				captureButton.setImageResource(R.drawable.capture_selected);
				findViewById(R.id.touch_outside).setOnTouchListener(swipeListener);
				switchCameraButton.setClickable(true);
				recordingLayout.setVisibility(View.GONE);
				if(hasFlash(_instance.get())) {
					flashButton.setVisibility(View.VISIBLE);
				}else {
					flashButton.setVisibility(View.GONE);
				}
				
				switchCameraButton.setClickable(true);
				flashButton.setClickable(true);
				findViewById(R.id.lyt_capture_outside).setVisibility(View.VISIBLE);
				openCapturedPreview();
			}
		}
	};

	/**
	 * Single dispatcher, by view id, for every view and dialog button that uses this activity as
	 * its click listener.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.switch_camera) {
			if (!isRecording) {
				// Disabled during the switch so a repeat tap cannot start another release and
				// open; ignored while recording.
				switchCameraButton.setClickable(false);
				if (Camera.getNumberOfCameras() > 1) {
					// The old device must be released before switchCamera opens the other one.
					releaseCameraDevice();
					switchCamera();
				} else {
					MAToast.makeText(_instance.get(), R.string.str_one_camera_only, Toast.LENGTH_LONG);
				}
				switchCameraButton.setClickable(true);
			}
		} else if (v.getId() == R.id.tv_cancel) {
			if(fromAttachment && tempItems.size() > 0) {
				openTempPreview();
			}else {
				handleBackKey();
			}
		}  else if(v.getId() == R.id.tv_done){
			openCapturedPreview();
		} else if (v.getId() == R.id.flash_image) {
			// The tag cycles 0 auto, 1 on, 2 off and back to 0, keeping flashMode and the
			// preview's parameters in step.
			int tag = (Integer) flashButton.getTag();
			if (tag == 0) {
				flashButton.setTag(1);
				flashMode = 1;
				flashButton.setImageResource(R.drawable.flash_on);
				cameraPreview.resetCameraParams("on");
			} else if (tag == 1) {
				flashButton.setTag(2);
				flashMode = 2;
				flashButton.setImageResource(R.drawable.flash_off);
				cameraPreview.resetCameraParams("off");
			} else if (tag == 2) {
				flashButton.setTag(0);
				flashMode = 0;
				flashButton.setImageResource(R.drawable.flash_auto);
				cameraPreview.resetCameraParams("auto");
			}
		} else if (v.getId() == R.id.imgDelete) {
			// The tag holds the item's index in capturedItems.
			int position = (Integer) v.getTag();
			final CustomGalleryItem customGalleryItem = capturedItems.get(position);
			deleteCapturedItem(customGalleryItem);
		} else if (v.getId() == R.id.preview_img) {
			int position = (Integer) v.getTag();
			CustomGalleryItem customGalleryItem = capturedItems.get(position);
			openAttachment(customGalleryItem);
		} else if(v.getId() == R.id.text_2 && v.getVisibility() == View.VISIBLE) {
			showImageMode();
		} else if(v.getId() == R.id.text_3 && v.getVisibility() == View.VISIBLE) {
			showVideoMode();
		} else if (v.getId() == R.id.capture_layout) {
			Utility.updateToolTipVisibility(_instance.get());
			findViewById(R.id.lyt_tooltip).setVisibility(View.GONE);
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				findViewById(R.id.img_right).setVisibility(View.GONE);
			}
			findViewById(R.id.img_left).setVisibility(View.GONE);
			findViewById(R.id.touch_outside).setOnTouchListener(null);
			// Image mode focuses and then shoots.
			if(currentMode == DEFAULT_MODE) {
				imageModeText.setTag(1);
				videoModeText.setTag(2);
				isRecording = false;
				triggerAutoFocus();
			} else if(currentMode == VIDEO_MODE){
				cameraModeText.setTag(1);
				imageModeText.setTag(2);
				// In video mode the first tap starts recording and the next tap stops it.
				if(!isRecording) {
					isRecording = true;
					imageModeText.setOnClickListener(null);
					cameraModeText.setOnClickListener(null);
					try {
						// With flash set to on, the light switches to continuous torch for the
						// recording; a tag that is not a number is ignored.
						if (Integer.parseInt(flashButton.getTag().toString()) ==1) {
							cameraPreview.resetCameraParams("torch");
						}
					}catch (Exception e){}
					// Without microphone permission the tap is remembered and replayed from
					// onRequestPermissionsResult once granted.
					if(PermissionUtil.checkAudioPermission(_instance.get())) {
						audioPermissionRequested = false;
						startRecording(v);
					}else {
						audioPermissionRequested = true;
						PermissionUtil.askAudioPermission(_instance.get());
					}
				} else {
					// The capture layout's click listener is removed so the stop cannot repeat;
					// openCapturedPreview sets it again.
					v.setOnClickListener(null);
					finishRecording();
					videoModeText.setOnClickListener(null);
					imageModeText.setOnClickListener(_instance.get());
					findViewById(R.id.touch_outside).setOnTouchListener(swipeListener);
				}
			}
		} else if (v.getId() == R.id.signout_yes_btn_id) {
			// Yes discards: abortRecording clears isRecording first, so handleBackKey then
			// finishes instead of reopening the dialog.
			if (discardDialog != null)
				discardDialog.dismiss();
			abortRecording();
			handleBackKey();
		} else if (v.getId() == R.id.signout_no_btn_id) {
			if (discardDialog != null)
				discardDialog.dismiss();
		}
	}

	/**
	 * Builds a thumbnail scaled to chat_image_max_width in both dimensions off the UI thread and
	 * adds it to Cache.attachmentDrawable under the index passed in. Its params are index, file
	 * path and mime type, in that order.
	 */
	private class AttachmentThumbnailTask extends AsyncTask implements Serializable {

		@Override
		protected Object doInBackground(Object... params) {
			int attachmentCount = (Integer) params[0];
			String thumbnailPath = (String) params[1];
			String mimeType = (String) params[2];
			
			try {
				BitmapDrawable attachmentDrawable;
				// Videos take a full-screen frame from ThumbnailUtils, while images are decoded at
				// reduced size first. Any exception is logged and no cache entry is added.
				if (mimeType.startsWith("video")) {
					Bitmap srcBitmap = ThumbnailUtils.createVideoThumbnail(thumbnailPath,MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
					Bitmap bitmap = FileUtility.createScaledBitmap(srcBitmap, (int) getResources().getDimension(R.dimen.chat_image_max_width),(int) getResources().getDimension(R.dimen.chat_image_max_width));
					srcBitmap.recycle();
					attachmentDrawable = new BitmapDrawable(_instance.get().getResources(), bitmap);
				} else {
					Bitmap srcBitmap = FileUtility.decodeFile(thumbnailPath,(int) _instance.get().getResources().getDimension(R.dimen.chat_image_max_width),(int) _instance.get().getResources().getDimension(R.dimen.chat_image_max_width));
					Bitmap bitmap = FileUtility.createScaledBitmap(srcBitmap, (int) _instance.get().getResources().getDimension(R.dimen.chat_image_max_width), (int) _instance.get().getResources().getDimension(R.dimen.chat_image_max_width));
					attachmentDrawable = new BitmapDrawable(
							_instance.get().getResources(), bitmap);
					if(srcBitmap != null) {
						srcBitmap.recycle();
					}
				}

				Cache.attachmentDrawable.add(new CustomDrawable(attachmentCount, attachmentDrawable, thumbnailPath));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

	}

		/**
		 * Sets up a full-screen window that keeps the screen on, clears cached thumbnails and
		 * reads the launch extras. When recreated, it restores the lists and settings from saved
		 * state, which override the extras for facing and mode, and then builds the views. Without
		 * extras it leaves through handleBackKey.
		 */
		@Override
		public void onMAMCreate(Bundle savedInstanceState) {
			// requestWindowFeature has to run before any content view is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onMAMCreate(savedInstanceState);
			// _instance must exist before callOnCreate, which passes it to the listeners and the
			// preview.
			_instance = new WeakReference<>(this);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			Cache.attachmentDrawable.clear();
			Bundle bundle = getIntent().getExtras();
			if(bundle != null) {

				convId = bundle.getString("convId", null);
				defaultMessage  = bundle.getString("defaultMessage", "");
				fromCompose = bundle.getBoolean("fromCompose", false);
				fromMediaUpload = bundle.getBoolean("fromMediaUpload");
				isCamera = bundle.getBoolean("isCamera");
				useFrontCamera = bundle.getBoolean("cameraFront", false);
				if(bundle.containsKey("mode") && bundle.getInt("mode") == VIDEO_MODE) {
					currentMode = VIDEO_MODE;
				} else {
					currentMode = DEFAULT_MODE;
				}
				if(savedInstanceState != null) {
					
					attachmentCount = savedInstanceState.getInt("count");
					preCount = savedInstanceState.getInt("preCount");
					uri = savedInstanceState.getString("uri");
					mimeType = savedInstanceState.getString("mimeType");
					fromAttachment = savedInstanceState.getBoolean("fromAttachment");
					useFrontCamera = savedInstanceState.getBoolean("cameraFront");
					currentMode = savedInstanceState.getInt("current_mode");
					flashMode = savedInstanceState.getInt("flash_mode");
					capturedItems.clear();
					capturedItems.addAll((ArrayList<CustomGalleryItem>) savedInstanceState.getSerializable("captured_list"));
					tempItems.clear();
					tempItems.addAll((ArrayList<CustomGalleryItem>) savedInstanceState.getSerializable("temp_list"));
					// The count follows the restored list, replacing the saved count.
					attachmentCount = capturedItems.size();
				}
				callOnCreate();
				
			} else {
				handleBackKey();
			}
		
		}

		@Override
		public void onMAMDestroy() {
			super.onMAMDestroy();
		}

		/**
		 * Rebuilds the views and starts the camera once the service reports it has started;
		 * onStart and the 2012 preview result call callOnStart only while PushService.isRunning.
		 */
		@Override
		public void onServiceStartCompleted() {
			super.onServiceStartCompleted();
			if( _instance == null || _instance.get() == null ) _instance = new WeakReference<>(this);
			callOnCreate();
			callOnStart();
		}

		/**
		 * A recording in progress is discarded on pause. Outside compose the camera is released
		 * here; in compose it is held until onStop.
		 */
		@Override
		public void onMAMPause() {

			super.onMAMPause();

			if (isRecording) {
				if (discardDialog != null) {
					discardDialog.dismiss();
				}
				abortRecording();
			}

			if (!fromCompose) {
				releaseCameraPreview();
			}
		}

	    /**
	     * Reopens the camera only when it was released, the preview exists, the service is running
	     * and camera permission is held.
	     */
	    private void reopenReleasedCamera() {
	    	if (camera == null && cameraPreview != null && PushService.isRunning
	    			&& PermissionUtil.checkCameraPermission(_instance.get())) {
	    		cameraPreview.addCallback();
	    		initCamera();
	    	}
	    }

	    @Override
	    public void onMAMResume() {
	    	super.onMAMResume();
	    	reopenReleasedCamera();
	        // For a media upload that is not a photo capture, resume taps the video label and so
	        // selects video mode.
	        if (fromMediaUpload && !isCamera) {
	        	onClick(findViewById(R.id.text_3));
	        	}
	    }

		@Override
		protected void onStart() {
			super.onStart();
			if (PushService.isRunning) {
				callOnStart();
			} 
		}

         
		@Override
		protected void onStop() {
			super.onStop();
			if(fromCompose) {
				releaseCameraPreview();
			}
		}

		/**
		 * RESULT_CANCELED finishes with that code, and RESULT_OK finishes and passes the preview's
		 * data on. Code 2012 keeps the screen open, restarting the camera and replacing
		 * capturedItems with the returned list, or clearing it when no data came back.
		 */
		@Override
		public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
			Log.d(TAG5, "onActivityResult() BEGIN");
			super.onMAMActivityResult(requestCode, resultCode, data);
			if(resultCode == RESULT_CANCELED) {
					isActivityPerformed = true;
					fromAttachment = false;
					setResult(resultCode);
					finish();
			} else if (resultCode == 2012) {
				if (PushService.isRunning) {
					callOnStart();
				}
				if (data != null) {
					attachmentScrollView.setVisibility(View.GONE);
					capturedItems.clear();
					// isFromAttachment makes back and cancel reopen the preview with tempItems
					// instead of leaving.
					fromAttachment = data.getBooleanExtra("isFromAttachment", false);
					ArrayList<CustomGalleryItem> items = (ArrayList<CustomGalleryItem>) data.getSerializableExtra("captured_list");
					capturedItems.addAll(items);
					tempItems.clear();
					tempItems.addAll(capturedItems);
					captureLayout.setOnClickListener(_instance.get());
				} else {
					capturedItems.clear();
					uri = null;
					mimeType = null;
				}
			} else if(resultCode == RESULT_OK){
				
				fromAttachment = false;
				isActivityPerformed = true;
				Log.d(TAG5, "onActivityResult() data - " + data);
				setResult(resultCode, data);
				finish();
			}
			Log.d(TAG5, "onActivityResult() END");
		}

		/**
		 * If the orientation differs from the one at layout time, both preference flags are
		 * inverted. It then saves counts, lists, facing, mode and flash mode for onMAMCreate to
		 * restore; the lists go in as Serializable values.
		 */
		@Override
		public void onMAMSaveInstanceState(Bundle outState) {

			int nextOrientation = getResources().getConfiguration().orientation;
			if(initialOrientation != nextOrientation) {
				SharedPreferences sharedPreferences = PulsePreferencesUtility.INSTANCE.get(_instance.get());
				boolean isMinimized = sharedPreferences.getBoolean(
						"isMinimized", false);
				boolean isScreenShown = sharedPreferences.getBoolean(
						"isPasscodeScreenShown", false);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("isMinimized", !isMinimized);
				editor.putBoolean("isPasscodeScreenShown", !isScreenShown);
				// commit writes synchronously, so the flags are stored before the state is saved.
				editor.commit();
			}
			outState.putInt("count", attachmentCount);
			outState.putInt("preCount", preCount);
			outState.putString("uri",uri);
			outState.putString("mimeType", mimeType);
			outState.putSerializable("captured_list", capturedItems);
			outState.putBoolean("fromAttachment", fromAttachment);
			outState.putSerializable("temp_list", tempItems);
			outState.putBoolean("cameraFront", useFrontCamera);
			outState.putInt("current_mode", currentMode);
			outState.putInt("flash_mode", flashMode);
			super.onMAMSaveInstanceState(outState);
		}


	/**
	 * Only request code 1000 is examined. A permission that needs a rationale stops the scan and
	 * later finishes the screen. A denied one without a rationale opens the settings dialog.
	 * isGranted ends true only if every permission checked was granted, and an empty array leaves
	 * both flags false. A grant then replays the video tap when it came from the audio request, or
	 * reruns full setup.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		boolean isGranted = false;
		boolean shouldShow = false;
		if(requestCode == 1000){

			for(int i=0;i<permissions.length;i++) {
				if (permissions.length > 0) {
					if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
						isGranted = false;
						shouldShow = true;
						break;
					} else {
						if(ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED){
							isGranted = false;
							PermissionUtil.showPermissionDialogSetting(_instance.get(), permissions[i], true);
							break;
						}else{
							isGranted = true;
						}
					}
				}
			}

		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(isGranted){
			if(audioPermissionRequested) {
				// The result arrives before onMAMResume, so the camera released at pause is
				// reopened here for the replayed tap.
				reopenReleasedCamera();
				showVideoMode();
				onClick(findViewById(R.id.capture_layout));
			} else {
				callOnCreate();
				callOnStart();
			}
		}else if(shouldShow){
			isActivityPerformed = true;
			finish();
			}
		}

}

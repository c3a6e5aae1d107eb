/*
 * Checks and requests Android runtime permissions for storage, camera and microphone, and shows a
 * dialog that leads to the app's settings once a permission is refused. The check methods and the
 * ask methods share granted(); the ask methods also share ask(), so every request names only the
 * permissions still missing. Storage uses whatever list storagePermissions() returns for the
 * running Android version.
 */
package com.ms.engage.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ms.engage.R;
import com.ms.engage.ui.PermissionAlertDialog;

import java.util.ArrayList;

/**
 * Runtime permission checks and requests for storage, camera and microphone. Requests use code
 * 1000 unless the caller gives one.
 */
public class PermissionUtil {

	/**
	 * The one-argument ask methods use this code, so a screen's onRequestPermissionsResult can
	 * match it when no other code was given.
	 */
	public static final int PERMISSION_REQUEST_CODE = 1000;

	/**
	 * A null context counts as not granted, so the check methods return false and ask() filters
	 * nothing away.
	 */
	private static boolean granted(Context context, String permission) {
		return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** The storage permissions the running Android version asks for. */
	private static String[] storagePermissions() {
		// Android 13 (TIRAMISU, API 33) replaced broad storage reads with per-media permissions; Q
		// (API 29) and later up to 12 need only the read permission, and older versions also need
		// write.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
			return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
		return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	}

	/**
	 * A null activity is ignored.
	 */
	private static void ask(Activity activity, String[] permissions, int requestCode) {
		if (activity == null)
			return;
		ArrayList<String> missing = new ArrayList<>();
		for (String permission : permissions)
			if (!granted(activity, permission))
				missing.add(permission);
		// When every permission is already granted, nothing is requested, so no
		// onRequestPermissionsResult callback follows; callers should check first.
		if (!missing.isEmpty())
			ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
	}

	/**
	 * All of the version's storage permissions must be granted. For example, on Android 13 with
	 * images and video granted but audio refused, this returns false.
	 */
	public static boolean checkStoragePermission(Context context) {
		for (String permission : storagePermissions())
			if (!granted(context, permission))
				return false;
		return true;
	}

	public static boolean checkCameraPermission(Context context) {
		return granted(context, Manifest.permission.CAMERA);
	}

	public static boolean checkAudioPermission(Context context) {
		return granted(context, Manifest.permission.RECORD_AUDIO);
	}

	public static void askStorageStatePermission(Activity activity) {
		askStorageStatePermission(activity, PERMISSION_REQUEST_CODE);
	}

	public static void askStorageStatePermission(Activity activity, int requestCode) {
		ask(activity, storagePermissions(), requestCode);
	}

	public static void askCameraStatePermission(Activity activity) {
		askCameraStatePermission(activity, PERMISSION_REQUEST_CODE);
	}

	public static void askCameraStatePermission(Activity activity, int requestCode) {
		ask(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
	}

	public static void askAudioPermission(Activity activity) {
		ask(activity, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE);
	}

	/**
	 * Tells the user a permission was refused for good and offers the app's system settings. With
	 * finishActivity the screen closes when the user answers "not now".
	 */
	public static PermissionAlertDialog showPermissionDialogSetting(final Activity activity, String permission, final boolean finishActivity) {
		// A dialog object is returned even when it is not shown, so callers always get a non-null
		// value.
		final PermissionAlertDialog dialog = new PermissionAlertDialog();
		// The dialog needs a FragmentActivity for the support fragment manager cast further down,
		// and a finishing screen cannot show it.
		if (activity == null || activity.isFinishing() || !(activity instanceof FragmentActivity))
			return dialog;
		int type = PermissionAlertDialog.DEFAULT_TYPE;
		String message = activity.getString(R.string.manage_current_permission) + ": " + permissionLabel(permission);
		if (Manifest.permission.CAMERA.equals(permission)) {
			type = 1;
		} else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
			type = 3;
		} else if (permission != null && (permission.contains("STORAGE") || permission.contains("MEDIA"))) {
			type = 2;
			message = activity.getString(R.string.storage_permission_denied);
		} else if (permission != null && (permission.contains("PHONE") || permission.contains("CALL"))) {
			type = 4;
		}
		dialog.setPermissionType(type);
		dialog.setMessageTxt(message);
		// dismissAllowingStateLoss does not throw if the screen's state has already been saved.
		dialog.cancelBtnListener(v -> {
			dialog.dismissAllowingStateLoss();
			if (finishActivity)
				activity.finish();
		});
		dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "PermissionAlertDialog");
		return dialog;
	}

	/** The permission's short name, e.g. "CAMERA". */
	private static String permissionLabel(String permission) {
		// Keeps the text after the last dot and turns underscores into spaces. For example,
		// "android.permission.RECORD_AUDIO" becomes "RECORD AUDIO"; null gives an empty label.
		return permission == null ? "" : permission.substring(permission.lastIndexOf('.') + 1).replace('_', ' ');
	}
}

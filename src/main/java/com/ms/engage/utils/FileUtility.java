package com.ms.engage.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import android.media.ExifInterface;

import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Engage;
import com.ms.engage.R;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers: types and icons by extension, sizes, MIME types, the app's storage folders, image
 * decoding and opening stored files in a viewer app.
 */
public class FileUtility {

	private static final String TAG = "FileUtility";

	/** Limit in MB of checkForFileSize(String). */
	private static final int DEFAULT_MAX_FILE_SIZE_MB = 200;
	/** A profile photo above this size or side is compressed before upload. */
	private static final long PROFILE_MAX_BYTES = 1024L * 1024;
	private static final int PROFILE_MAX_SIDE = 1024;

	private static final String[] IMAGE_EXT = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"};
	private static final String[] VIDEO_EXT = {"mp4", "3gp", "mov", "m4v", "mkv", "avi", "webm", "wmv", "flv", "mpeg", "mpg"};
	private static final String[] AUDIO_EXT = {"mp3", "m4a", "aac", "wav", "ogg", "amr", "flac", "wma", "3ga", "opus"};
	private static final String[] PROFILE_EXT = {"jpg", "jpeg", "png", "gif", "bmp"};

	// Types by extension

	/** The lower-case text after the last dot of a name or path, "" when there is none. */
	public static String getExtentionOfFile(String name) {
		if (name == null)
			return "";
		int slash = name.lastIndexOf('/');
		int dot = name.lastIndexOf('.');
		if (dot < 0 || dot < slash)
			return "";
		return name.substring(dot + 1).toLowerCase(Locale.ROOT);
	}

	public static String getFileExtention(String path) {
		return getExtentionOfFile(path);
	}

	/** Accepts a bare extension or a file name. */
	private static String ext(String nameOrExt) {
		if (nameOrExt == null)
			return "";
		return nameOrExt.contains(".") ? getExtentionOfFile(nameOrExt) : nameOrExt.toLowerCase(Locale.ROOT);
	}

	private static boolean in(String[] list, String ext) {
		for (String s : list)
			if (s.equals(ext))
				return true;
		return false;
	}

	public static boolean isImage(String extension) {
		return in(IMAGE_EXT, ext(extension));
	}

	public static boolean isVideo(String extension) {
		return in(VIDEO_EXT, ext(extension));
	}

	public static boolean isAudio(String nameOrExtension) {
		return in(AUDIO_EXT, ext(nameOrExtension));
	}

	public static boolean isImageExtension(String name) {
		return isImage(getExtentionOfFile(name));
	}

	public static boolean isVideoAttachment(Attachment attachment) {
		return (attachment.contentType != null && attachment.contentType.startsWith("video")) || isVideo(getExtentionOfFile(attachment.name));
	}

	public static boolean isVideoFile(MFile file) {
		return (file.contentType != null && file.contentType.startsWith("video")) || isVideo(getExtentionOfFile(file.name));
	}

	public static boolean isFileSupportedToUploadForProfile(String path) {
		return in(PROFILE_EXT, getExtentionOfFile(path));
	}

	/** A name is valid when it is not blank and has none of \ / : * ? " < > |. */
	public static boolean isFilenameValid(String name) {
		return name != null && name.trim().length() > 0 && !name.matches(".*[\\\\/:*?\"<>|].*");
	}

	/** The MIME type of a name or path by its extension; "application/octet-stream" if unknown. */
	public static String getMimeType(String name) {
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtentionOfFile(name));
		return type != null ? type : "application/octet-stream";
	}

	// Icons

	/** The drawable shown for a file in lists. */
	public static int getImageForExtension(String nameOrExtension) {
		if (isAudio(nameOrExtension))
			return R.drawable.d_audio;
		if (isVideo(nameOrExtension))
			return R.drawable.d_video;
		if (isImage(nameOrExtension))
			return R.drawable.placeholder_image6;
		return R.drawable.ic_attach;
	}

	public static int getImageFromExtension(String extension) {
		return getImageForExtension(extension);
	}

	/** The drawable shown for a file in chat. */
	public static int getChatImageFromExtension(String name) {
		if (isAudio(name))
			return R.drawable.doc_mp3;
		return getImageForExtension(name);
	}

	/** {icon string resource, background colour} of a file type. */
	public static int[] getFontAwesomeTextExtension(String extension) {
		String e = ext(extension);
		if (e.equals("doc") || e.equals("docx") || e.equals("odt") || e.equals("rtf"))
			return new int[]{R.string.far_fa_file_word, 0xFF2B579A};
		if (isAudio(e))
			return new int[]{R.string.fad_fa_file_audio, 0xFF8E44AD};
		return new int[]{R.string.far_fa_file, 0xFF757575};
	}

	// Sizes

	/** A byte count as text, e.g. "512 B", "1.5 KB", "3.2 MB"; "" for a value that is no number. */
	public static String getFileSize(String bytes) {
		long size;
		try {
			size = Long.parseLong(bytes.trim());
		} catch (Exception e) {
			return "";
		}
		if (size < 1024)
			return size + " B";
		String[] units = {"KB", "MB", "GB", "TB"};
		double value = size;
		int unit = -1;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(Locale.getDefault(), "%.1f %s", value, units[unit]);
	}

	/** True when the size in bytes is above maxMB megabytes. */
	public static boolean checkForFileSize(String size, int maxMB) {
		try {
			return Long.parseLong(size.trim()) > maxMB * 1024L * 1024L;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean checkForFileSize(String size) {
		return checkForFileSize(size, DEFAULT_MAX_FILE_SIZE_MB);
	}

	/** True when a profile photo is large enough to be compressed before upload. */
	public static boolean checkForProfileFileUploadSize(String size, int width, int height) {
		long bytes;
		try {
			bytes = Long.parseLong(size.trim());
		} catch (Exception e) {
			bytes = 0;
		}
		return bytes > PROFILE_MAX_BYTES || width > PROFILE_MAX_SIDE || height > PROFILE_MAX_SIDE;
	}

	// Folders and names

	/** The app's folder for temporary documents (created if missing). */
	public static File getTempDocsFolder(Context context) {
		File folder = new File(context.getFilesDir() + context.getString(R.string.sdcard_docs_temp_path));
		if (!folder.exists())
			folder.mkdirs();
		return folder;
	}

	/** Folder of camera captures: type 1 pictures, 2 videos. */
	public static File getCameraDocsFolder(Context context, int type) {
		return new File(context.getFilesDir() + context.getString(R.string.sdcard_docs_path) + (type == 2 ? "Videos" : "Pictures"));
	}

	/** A new file name: type 1 picture, 2 video, 3 audio recording. */
	public static String getAttachmentFileName(int type) {
		return fileName(type == 1 ? "IMG_" : type == 2 ? "VID_" : "AUD_", type);
	}

	public static String getAttachmentFileNameForMyRecordings(int type) {
		return fileName("Recording_", type);
	}

	private static String fileName(String prefix, int type) {
		String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
		return prefix + stamp + (type == 1 ? ".jpg" : type == 2 ? ".mp4" : ".m4a");
	}

	/** Where a file with this name is kept once downloaded. */
	private static File storedFile(Context context, String name) {
		return new File(context.getFilesDir() + context.getString(R.string.sdcard_docs_temp_path) + name);
	}

	public static boolean isFileExistsLocally(Context context, String name) {
		return context != null && name != null && storedFile(context, name).exists();
	}

	/** The local path of a picked or captured attachment. */
	public static String getSdcardPathForAtt(CustomGalleryItem item) {
		return item.sdcardPath;
	}

	// Upload addresses

	/** The server's file upload address; it ends with "felix_id=" for the caller to complete. */
	public static String getUploadUrl() {
		return "https://" + Engage.domain + "." + Engage.url + "/fu?get_response=Y&felix_id=";
	}

	/** The server's file upload address for documents; callers append "&name=value" pairs. */
	public static String getFileUploadUrl() {
		return "https://" + Engage.domain + "." + Engage.url + "/fu?get_response=Y&upload_type=UFO";
	}

	// Server replies

	/** The "status" of a JSON reply as text, "" when there is none. */
	public static String getStatus(String json) {
		try {
			Object status = new JSONObject(json).opt("status");
			return status != null ? String.valueOf(status) : "";
		} catch (Exception e) {
			return "";
		}
	}

	/** A value of a JSON reply as text, null when missing. */
	public static String getJSONValue(String json, String key) {
		try {
			JSONObject object = new JSONObject(json);
			return object.has(key) ? String.valueOf(object.get(key)) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** The document just uploaded by the user, from the upload reply. */
	public static MFile formFileUploadedByMe(String json, String sharedToRestrictedUsers, String colleagues, String description,
											 String comment, String tags, String extType) {
		JSONObject object;
		try {
			object = new JSONObject(json);
		} catch (Exception e) {
			object = new JSONObject();
		}
		String id = object.optString("CONTENT_ID", object.optString("id"));
		String name = extType.isEmpty() || description.endsWith("." + extType) ? description : description + "." + extType;
		MFile file = new MFile(id, name, comment, "" + System.currentTimeMillis(), object.optString("size"), Engage.felixId,
				Engage.myFullName, "N", comment, extType);
		file.uploadedBy = Engage.myFullName;
		file.documentUrl = object.optString("url");
		file.contentType = getMimeType(name);
		return file;
	}

	// Bitmaps

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth)
				inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/** Decodes a picture no smaller than needed for the requested size. */
	public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The bitmap scaled to fit in maxWidth x maxHeight, keeping its aspect ratio. */
	public static Bitmap createScaledBitmap(Bitmap src, int maxWidth, int maxHeight) {
		if (src == null)
			return null;
		float scale = Math.min((float) maxWidth / src.getWidth(), (float) maxHeight / src.getHeight());
		int width = Math.max(1, Math.round(src.getWidth() * scale));
		int height = Math.max(1, Math.round(src.getHeight() * scale));
		return Bitmap.createScaledBitmap(src, width, height, true);
	}

	private static int exifRotation(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	private static Bitmap rotate(Bitmap bitmap, int rotation) {
		if (bitmap == null || rotation == 0)
			return bitmap;
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * The picture turned upright by its EXIF orientation: element 0 the Bitmap, element 1 the
	 * rotation in degrees (Integer). Empty when the file cannot be decoded.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static ArrayList getRotatedBitamp(String path) {
		ArrayList result = new ArrayList();
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null)
			return result;
		int rotation = exifRotation(path);
		result.add(rotate(bitmap, rotation));
		result.add(rotation);
		return result;
	}

	/** Writes a smaller upright JPEG of the picture into the temp folder and returns its path. */
	public static String compressImage(Context context, String path) {
		try {
			Bitmap bitmap = rotate(decodeFile(path, PROFILE_MAX_SIDE, PROFILE_MAX_SIDE), exifRotation(path));
			if (bitmap == null)
				return path;
			bitmap = createScaledBitmap(bitmap, Math.min(PROFILE_MAX_SIDE, bitmap.getWidth()), Math.min(PROFILE_MAX_SIDE, bitmap.getHeight()));
			File out = new File(getTempDocsFolder(context), getAttachmentFileName(1));
			FileOutputStream stream = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			stream.close();
			return out.getAbsolutePath();
		} catch (Exception e) {
			Log.w(TAG, "compressImage " + e);
			return path;
		}
	}

	/** The text view drawn into a bitmap (a chip). */
	public static Drawable extractBitmapFromTextView(Resources resources, TextView textView) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		textView.measure(spec, spec);
		textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, textView.getMeasuredWidth()), Math.max(1, textView.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-textView.getScrollX(), -textView.getScrollY());
		textView.draw(canvas);
		BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
		drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		return drawable;
	}

	// Deleting

	public static void deleteFile(Context context, String path) {
		if (path != null && !new File(path).delete())
			Log.d(TAG, "deleteFile: not deleted " + path);
	}

	public static void deleteTempFolderRecursive(File file) {
		if (file == null || !file.exists())
			return;
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				deleteTempFolderRecursive(child);
		file.delete();
	}

	/** Empties the app's temp folders. */
	public static void deleteTempFiles(Context context) {
		File[] folders = {getTempDocsFolder(context), new File(context.getFilesDir() + context.getString(R.string.sdcard_temp_folder_path))};
		for (File folder : folders) {
			File[] children = folder.listFiles();
			if (children != null)
				for (File child : children)
					deleteTempFolderRecursive(child);
		}
	}

	/** Deletes a copy imported into the app's own storage; files elsewhere are left alone. */
	public static void deleteImportedDocFromAppSandbox(String path, Context context) {
		if (path != null && path.startsWith(context.getFilesDir().getAbsolutePath()))
			new File(path).delete();
	}

	/** The path of the newest video in the media store, "" when there is none. */
	public static String getLastCapturedVideoPath(Context context) {
		String[] projection = {MediaStore.Video.Media.DATA};
		try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
				null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
			if (cursor != null && cursor.moveToFirst()) {
				String path = cursor.getString(0);
				return path != null ? path : "";
			}
		} catch (Exception e) {
			Log.w(TAG, "getLastCapturedVideoPath " + e);
		}
		return "";
	}

	/**
	 * Removes the copy a camera app adds to the gallery for a picture just taken for the app: the
	 * newest media store picture, if it was added within the last minute.
	 */
	public static void deleteLastCapturedImage(Context context) {
		String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED};
		try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
			if (cursor != null && cursor.moveToFirst() && System.currentTimeMillis() / 1000 - cursor.getLong(1) < 60) {
				Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
				context.getContentResolver().delete(uri, null, null);
			}
		} catch (Exception e) {
			Log.w(TAG, "deleteLastCapturedImage " + e);
		}
	}

	// Opening

	/**
	 * Opens a local file in a viewer app. With requestCode > 0 and an activity, the viewer is
	 * started for a result. When no app can show it, handler gets message -1 with the text.
	 */
	public static void openAttachmentWithFileFormat(String path, String extension, Context context, int requestCode,
													Handler handler, String mimeType) {
		if (context == null || path == null)
			return;
		try {
			Uri uri = Utility.getFileProvider(context, new File(path));
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String type = mimeType != null && mimeType.contains("/") ? mimeType : getMimeType("file." + extension);
			intent.setDataAndType(uri, type);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			if (requestCode > 0 && context instanceof android.app.Activity) {
				((android.app.Activity) context).startActivityForResult(intent, requestCode);
			} else {
				if (!(context instanceof android.app.Activity))
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (ActivityNotFoundException | IllegalArgumentException e) {
			Log.w(TAG, "openAttachmentWithFileFormat " + e);
			if (handler != null)
				handler.sendMessage(handler.obtainMessage(-1, 1, 1, context.getString(R.string.file_not_supported)));
		}
	}

	/** Opens a downloaded attachment kept in the app's storage. */
	public static void openAttachmentFromStore(String attachmentId, String name, String url, Context context, Handler handler,
											   String contentType) {
		File file = storedFile(context, name);
		Log.d(TAG, "openAttachmentFromStore " + attachmentId + " " + file);
		if (!file.exists()) {
			if (handler != null)
				handler.sendMessage(handler.obtainMessage(-1, 1, 1, context.getString(R.string.file_not_supported)));
			return;
		}
		openAttachmentWithFileFormat(file.getAbsolutePath(), getExtentionOfFile(name), context, 0, handler, contentType);
	}
}

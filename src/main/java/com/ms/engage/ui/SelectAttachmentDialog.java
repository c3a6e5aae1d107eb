/*
 * Shows a list of attachment sources, starts the activity that matches the tapped row, and turns
 * what that activity returns into a four-part description (path, size, date, name) plus a mime
 * type for the caller. onMAMCreate reads the extras and fills the list, onItemClick starts a
 * capture, gallery, recorder or file chooser activity for a result, and onMAMActivityResult builds
 * resultData and mimeType through describeFile, describeUri or the returned items, then calls
 * sendResult and finishes. imageFile and videoFile carry the capture targets from the launch to
 * the result handler. The activity is registered with the push service from onMAMResume until
 * onStop.
 */
package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.microsoft.intune.mam.client.content.MAMContentResolverManagement;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;

public class SelectAttachmentDialog extends EngageBaseActivity
	implements SearchManager.OnCancelListener, AdapterView.OnItemClickListener, IPushNotifier {

	/**
	 * Taken from the "from" extra; when true, buildList hides rows 0, 2 and 4 (the capture and
	 * record rows), and onItemClick maps tapped rows back to full-list positions.
	 */
	private boolean restrictedTypes = false;

	/**
	 * Set just before a camera intent is started and read back in onMAMActivityResult; the result
	 * handlers skip their case when the field is null.
	 */
	private File imageFile, videoFile;
	/**
	 * Holds path, size, date and name in that order, which is the order sendResult reads; it is
	 * reset to null on every result, so nothing is sent unless a case fills it.
	 */
	private String[] resultData;
	private String mimeType;

	private static final int REQUEST_IMAGE_CAPTURE = 1, REQUEST_GALLERY_IMAGE = 2, REQUEST_VIDEO_CAPTURE = 3, REQUEST_AUDIO_RECORD = 4, REQUEST_AUDIO_CAPTURED = 5,
			REQUEST_GALLERY_AUDIO = 6, REQUEST_FILE_CHOOSER = 7, REQUEST_GALLERY_PICK = 8;

	/**
	 * Items the caller already chose; may become null when the extras lack "selected_list", which
	 * is why every filter in onItemClick checks for null first.
	 */
	private ArrayList<CustomGalleryItem> selectedItems = new ArrayList<>();

	/**
	 * Static weak reference to the latest instance, replaced on each create; it is used as the
	 * context, list listener and push notifier.
	 */
	private static WeakReference<SelectAttachmentDialog> activityRef;

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);

		// Must be set before buildList, which passes activityRef.get() to the adapter and as the
		// click listener.
		activityRef = new WeakReference<SelectAttachmentDialog>(this);

		setContentView(R.layout.attachments_dialog_view);

		Intent intent = getIntent();
		if (intent != null) {
			Bundle data = intent.getExtras();
			if (data != null) {
				// getBoolean returns false when the key is absent, so the full list is the
				// default.
				restrictedTypes = (data.getBoolean("from"));
				selectedItems = (ArrayList<CustomGalleryItem>) intent.getSerializableExtra("selected_list");
			}
		}
		setTitle(R.string.attach_dialog_txt);
		buildList();
	}

	@Override
	public void onMAMResume() {

		super.onMAMResume();
		// Registers on resume and unregisters in onStop; if the push service does not exist yet,
		// neither call happens.
		PushService pushService = PushService.getPushService();
		if (pushService != null)
			pushService.registerPushNotifier(activityRef.get());
	}

	@Override
	protected void onStop() {
		super.onStop();
		PushService ps = PushService.getPushService();
		if (ps != null)
			ps.unRegisterPushNotifier(activityRef.get());
	}

	/** build the list of the attachment types. */
	private void buildList() {
		try {
			String[] list = getResources().getStringArray(R.array.attachment_types);

			ArrayList<String> dataList = new ArrayList<String>();

			// With seven types and restrictedTypes set, indices 1, 3, 5 and 6 survive, in that
			// order.
			for (int i = 0; i < list.length; i++) {
				if(restrictedTypes){
					if((i==0 || i == 2 || i == 4))
						continue;

					dataList.add(list[i]);
				}
				else
					dataList.add(list[i]);
			}

			// The adapter is set only when at least one type remains; any exception is printed and
			// the list stays empty.
			if (dataList.size() > 0) {
				ListView listView = (ListView) findViewById(R.id.attachments_list);
				listView.setAdapter(new ArrayAdapter<String>(activityRef.get(), R.layout.attach_layout, R.id.attach_name, dataList));
				listView.setOnItemClickListener(activityRef.get());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCancel() {
		isActivityPerformed = true;
	}

	/** Called when a item in the list is selected. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		isActivityPerformed = true;

		// Read once here but checked only by the picture and video capture cases.
		String state = Environment.getExternalStorageState();

		// Map the position in the restricted list back to the full list of types
		if(restrictedTypes){
			// Visible rows 0, 1, 2, 3 become positions 1, 3, 5, 6, matching the indices buildList
			// kept.
			if(position==0)
				position+=1;
			else if(position<2)
				position+=2;
			else
				position+=3;
		}

		Intent intent = null;

		switch (position) {
			//Capture Picture
			case 0:

				if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
					// The photo target lives in the temp docs folder, and imageFile keeps it so
					// the result handler can describe the same file.
					imageFile = new File(FileUtility.getTempDocsFolder(activityRef.get()), FileUtility.getAttachmentFileName(1));

					Intent cameraIntent = Utility.getImageCaptureIntent(activityRef.get(), imageFile);

					startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
				}
				else
					MAToast.makeText(activityRef.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
				break;

			//Select pictures
			case 1:

				// Only already-selected items whose mime type starts with "image" are forwarded,
				// so the gallery receives selections of its own media type only.
				ArrayList<CustomGalleryItem> dataList = new ArrayList<CustomGalleryItem>();

				if(selectedItems!=null && selectedItems.size()>0)
					for (CustomGalleryItem item:selectedItems)
						if(item.mimeType.startsWith("image"))
							dataList.add(item);

				intent = new Intent(activityRef.get(), CustomGalleryActivity.class);
				intent.setAction("mangoapps.ACTION_PICK");
				intent.putExtra("mediatType", "image");
				intent.putExtra("selected_list", dataList);
				isActivityPerformed = true;
				startActivityForResult(intent, REQUEST_GALLERY_PICK);
				break;

			//Record Video
			case 2:
				if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
					videoFile = new File(FileUtility.getTempDocsFolder(activityRef.get()), FileUtility.getAttachmentFileName(2));
					Intent vIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
					// The recording is capped at 30 seconds; videoFile is kept so the result
					// handler can fill or describe it.
					vIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);//sec
					vIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoFile);
					startActivityForResult(vIntent, REQUEST_VIDEO_CAPTURE);
				}
				else
					MAToast.makeText(activityRef.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
				break;

			//Select Video
			case 3:

				ArrayList<CustomGalleryItem> dataList_1 = new ArrayList<CustomGalleryItem>();

				if(selectedItems!=null && selectedItems.size()>0)
					for (CustomGalleryItem item:selectedItems)
						if(item.mimeType.startsWith("video"))
							dataList_1.add(item);

				intent = new Intent(activityRef.get(), CustomGalleryActivity.class);
				intent.setAction("mangoapps.ACTION_PICK");
				intent.putExtra("mediatType", "video");
				intent.putExtra("selected_list", dataList_1);
				isActivityPerformed = true;
				startActivityForResult(intent, REQUEST_GALLERY_PICK);
				break;

			//Record Audio
			case 4:
				intent = new Intent(activityRef.get(), AudioRecordingForAttachment.class);
				intent.putExtra("convId", "");
				// Not from chat
				intent.putExtra("isChat", false);
				intent.putExtra("defaultMessage", "");

				isActivityPerformed = true;
				startActivityForResult(intent, REQUEST_AUDIO_CAPTURED);
				break;

			//Select Audio
			case 5:
				ArrayList<CustomGalleryItem> dataList_2 = new ArrayList<CustomGalleryItem>();

				if(selectedItems!=null && selectedItems.size()>0)
					for (CustomGalleryItem item:selectedItems)
						if(item.mimeType.startsWith("audio") || item.mimeType.startsWith("application"))
							dataList_2.add(item);


				Intent mediaIntent = new Intent(activityRef.get(), CustomGalleryActivity.class);
				mediaIntent.setAction("mangoapps.ACTION_PICK");
				mediaIntent.putExtra("mediatType", "audio");
				mediaIntent.putExtra("selected_list", dataList_2);
				isActivityPerformed = true;
				startActivityForResult(mediaIntent, REQUEST_GALLERY_PICK);
				break;

			case 6:
				openFileChooser();
				break;

			default:
				break;
		}
	}

	private void openFileChooser() {
		Intent intent = new Intent(activityRef.get(), FileChooserView.class);
		// Single selection, so the chooser returns one description array under "data".
		intent.putExtra("isMultipleSelection", false);
		startActivityForResult(intent, REQUEST_FILE_CHOOSER);
	}

	@SuppressLint("Range")
	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		// ret starts as the incoming data; it is replaced by the sendResult intent only for some
		// app types, and is always tagged with the request code before being handed to super.
		Intent ret = data;
		resultData = null;
		if (resultCode == Activity.RESULT_OK) {
			String selectedFilePath = null;
			switch (requestCode) {
				// Photo captured and returned
				case REQUEST_IMAGE_CAPTURE:
					if (imageFile != null) {
						try {
							// Failures here are only printed, so the captured file is still
							// described and returned.
							FileUtility.deleteLastCapturedImage(activityRef.get());
						} catch (Exception e) {
							e.printStackTrace();
						}
						resultData = describeFile(imageFile);
						mimeType = "image";
					}
					break;
				case REQUEST_GALLERY_IMAGE:
					resultData = describeUri(data.getData(), requestCode);
					break;
				case REQUEST_GALLERY_AUDIO:
				case REQUEST_AUDIO_RECORD:
					resultData = describeUri(data.getData(), requestCode);
					break;

				case REQUEST_GALLERY_PICK:
					// Only the first entry of "updated_list" is used; its updatedAt becomes the
					// date field and the mime type comes from the "mimetype" extra.
					CustomGalleryItem item = ((ArrayList<CustomGalleryItem>) data.getSerializableExtra("updated_list")).get(0);
					resultData = new String[] {
						item.sdcardPath, item.fileSize, ""+item.updatedAt, item.fileName
					};
					mimeType = data.getStringExtra("mimetype");
					break;

				// Video captured and returned
				case REQUEST_VIDEO_CAPTURE:
					// The describing happens only inside this block, which runs when videoFile has
					// zero length; it then copies the last captured video into videoFile and
					// deletes the source.
					if (videoFile != null && videoFile.length() == 0) {
						Log.d("Share", "OnActivityResult--ACTION_VIDEO_CAPTURE");
						try {
							String videoPath = FileUtility.getLastCapturedVideoPath(activityRef.get());
							if(videoPath.length()!=0){
								AssetFileDescriptor videoAsset = MAMContentResolverManagement.openAssetFileDescriptor(getContentResolver(), Uri.fromFile(new File(videoPath)), "r");
								if (videoAsset != null) {
									FileInputStream fis = videoAsset.createInputStream();
									FileOutputStream fos = new FileOutputStream(videoFile);

									FileChannel src = fis.getChannel();
									FileChannel dst = fos.getChannel();
									// transferTo copies the whole source, from byte 0 to its size,
									// into the target channel in one call.
									src.transferTo(0, src.size(), dst);

									fis.close();
									fos.close();
									videoAsset.close();

									MAMContentResolverManagement.delete(getContentResolver(), Uri.fromFile(new File(videoPath)), null, null);
								}
							}
						}
						catch (Exception ioe) {ioe.printStackTrace();}

						resultData = describeFile(videoFile);
						mimeType = "video";
					}
					break;

				// Audio recording saved and returned
				case REQUEST_AUDIO_CAPTURED:
					if (data != null) {

						ArrayList<CustomGalleryItem> dataList = new ArrayList<CustomGalleryItem>();
						// The recorder's first captured item supplies path, size and name, while
						// the date is taken as the current time.
						dataList.addAll((ArrayList<CustomGalleryItem>) data.getSerializableExtra("captured_list"));
						CustomGalleryItem item_1 = dataList.get(0);
						selectedFilePath = item_1.sdcardPath;
						if (selectedFilePath != null) {
							resultData = new String[] {
								"", "", "", ""
							};
							resultData[0] = selectedFilePath;
							resultData[1] = item_1.fileSize+"";
							resultData[2] = System.currentTimeMillis()+"";
							resultData[3] = item_1.fileName;
							mimeType = item_1.mimeType;
						}
					}
					break;

				case REQUEST_FILE_CHOOSER:
					// The file chooser returns the four-part array already built, so it is used as
					// is.
					resultData = data.getExtras().getStringArray("data");
					mimeType = "file";
					break;
			}
			if (resultData != null) {
				int appType = EngageApp.getAppType();
				// For app types 0, 2, 3 and 5 the result is set but ret stays the original data;
				// for other types the sendResult intent is what super receives.
				if (appType == 0 || appType == 5 || appType == 2 || appType == 3) {
					sendResult();
				} else {
					ret = sendResult();
				}
			}
		}
		// finish() is called before super so the dialog closes whether or not a result was
		// produced.
		isActivityPerformed = true;
		if (ret == null) {
			ret = new Intent();
		}

		ret.putExtra("RequestCode", requestCode);
		finish();
		super.onMAMActivityResult(requestCode, resultCode, ret);
		Log.d("SelectAttachmentDialog", "onActivityResult()-END");
	}

	// Gets the absolute path, size, current time and name of the file
	private String[] describeFile(File file) {
		// For a 2048-byte file photo.jpg this yields its path, "2048", the current time in
		// milliseconds and "photo.jpg".
		String[] result = new String[] { "", "", "", "" };
		result[0] = file.getPath();
		result[1] = file.length() + "";

		result[2] = System.currentTimeMillis()+"";
		result[3] = file.getName();

		return result;
	}

	/** Gets the path, filename, size and creation date from the URI. */
	private String[] describeUri(Uri uri, int requestCode) {
		String[] result = new String[] { "", "", "", "" };

		String projetion[];
		Cursor cursor;

		// Gallery audio uses DATE_ADDED; every other request uses DATE_TAKEN, and the chosen key
		// is reused to read the value.
		String dateKey = requestCode==REQUEST_GALLERY_AUDIO?MediaStore.Images.Media.DATE_ADDED:MediaStore.Images.Media.DATE_TAKEN;
		projetion = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE, dateKey, OpenableColumns.DISPLAY_NAME };

		cursor = MAMContentResolverManagement.query(getContentResolver(), uri, projetion, null, null, null);

		if (cursor != null) {
			cursor.moveToFirst();

			// Only the first row is read; OpenableColumns.DISPLAY_NAME and MediaStore's
			// DISPLAY_NAME name the same column, so the projected name can be read back here.
			result[0] = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			result[1] = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)) + "";
			result[2] = cursor.getLong(cursor.getColumnIndexOrThrow(dateKey)) + "";

			result[3] = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
			cursor.close();
		}
		else {
			// Without a cursor the path falls back to the URI path, size and date stay empty, and
			// the name becomes "attachment".
			result[0] = uri.getPath();
			result[1] = "";
			result[2] = "";
			result[3] = "attachment";
		}
		return result;
	}

	/** Sets the result with the selected attachment details and returns it. */
	private Intent sendResult() {
		// The extra keys path, size, date, name and mimetype are what the caller reads, and the
		// result is always RESULT_OK.
		Intent intent = new Intent();
		intent.putExtra("path", resultData[0]);
		intent.putExtra("size", resultData[1]);
		intent.putExtra("date", resultData[2]);
		intent.putExtra("name", resultData[3]);
		intent.putExtra("mimetype", mimeType);
		setResult(Activity.RESULT_OK, intent);
		return intent;
	}

	/**
	 * Push notifications are received while resumed but ignored.
	 */
	@Override
	public void gotPush(HashMap map) {
	}
}

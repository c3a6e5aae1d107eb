/*
 * Builds on BaseActivity to add the shared behaviour of the main screens. It covers the profile
 * menu popup, changing the profile photo, upgrade, terms, privacy and Do Not Disturb prompts shown
 * from onStart, routing of request results to the UI thread, and opening screens from notification
 * intents. The photo flow runs in this order: onClick, permission check, camera or gallery,
 * onMAMActivityResult (codes 205 or 3), crop (code 9), a what 2 / arg1 -169 message,
 * uploadProfileImage, then onUploadFileHandled. All steps share the imagePath, imageName and
 * imageSize fields. cacheModified only marks responses as handled and posts messages to mHandler,
 * and handleUI does the visible work. onStart and onServiceStartCompleted send the user to the
 * login screen when Cache holds no data.
 */
package com.ms.engage.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.microsoft.intune.mam.client.app.MAMDownloadManagement;
import com.ms.engage.R;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageNotification;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.callback.AppUpgradeDownloadReceiver;
import com.ms.engage.callback.IFileUploadListener;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.NoteModel;
import com.ms.engage.model.UploadTransaction;
import com.ms.engage.reactactivity.RoosterReactActivity;
import com.ms.engage.storage.ConfigurationPreferencesManager;
import com.ms.engage.tour.AppIntro;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.ui.status.CustomStatusScreen;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.HeaderIconUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the photo-option dialog and header views, and receives upload callbacks
 * for the profile-image upload queued by uploadProfileImage.
 */
public class EngageBaseActivity extends BaseActivity implements View.OnClickListener, IFileUploadListener {

	private LayoutInflater inflater;
	protected boolean mNaviFirstHit     = true;
	private int orientation;
	private Uri imageUri;
	private  View contentView;

	private static final String TAG2 = "EngageBaseActivity";


	/**
	 * Camera and gallery both ask for permission with request code 12000, so this flag tells
	 * onRequestPermissionsResult which of the two to launch once access is granted.
	 */
	private boolean isTakingPhoto;


	/**
	 * File handed to the camera intent. onMAMActivityResult reads its path, name and length for
	 * request 205, and ignores that result while this is null.
	 */
	private File cameraImageFile;

	/**
	 * Static entry point for a dialog button: dismisses the dialog and opens the Do Not Disturb
	 * settings for the current base instance.
	 */
	public static void openDndSettings(DialogInterface dialog, int which) {
		openDndSettingsAndDismiss(dialog, which);
	}

	/**
	 * Static entry point for the optional upgrade's "Not now" button. It records the offered
	 * version so the same offer is not shown again.
	 */
	public static void saveAppVersionOnClick(SharedPreferences.Editor edit, DialogInterface dialog, int which) {
		saveAppVersion(edit, dialog, which);
	}

	/**
	 * Static entry point that only dismisses the dialog passed in.
	 */
	public static void dismissOnClick(DialogInterface dialog, int which) {
		closeDialog(dialog, which);
	}


	/**
	 * Static, so the activity to act on is passed in explicitly rather than taken from the current
	 * base instance.
	 */
	public static void handleUpgradeConfirmed(EngageBaseActivity engageBaseActivity, DialogInterface dialog, int which) {
		engageBaseActivity.confirmUpgrade(dialog, which);
	}
	public static void handleUpgradeRetry(EngageBaseActivity engageBaseActivity, DialogInterface dialog, int which) {
		engageBaseActivity.retryUpgrade(dialog, which);
	}
	/**
	 * Starts the update download before dismissing. downloadAppUpdate may itself request
	 * permissions or finish the task.
	 */
	private void confirmUpgrade(DialogInterface dialog, int which) {
		downloadAppUpdate();
		dialog.dismiss();
	}
	/**
	 * Same steps as confirmUpgrade, for a retry button.
	 */
	private void retryUpgrade(DialogInterface dialog, int which) {
		downloadAppUpdate();
		dialog.dismiss();
	}

	/**
	 * Stores the offered version under "View". showUpgradeDialog skips the optional dialog while
	 * this stored value equals ConfigurationCache.app_version, so a newer offer shows again.
	 * commit writes synchronously before the method returns.
	 */
	private static void saveAppVersion(SharedPreferences.Editor edit, DialogInterface dialog, int which) {
		dialog.dismiss();
		edit.putString("View", ConfigurationCache.app_version);
		edit.commit();
	}

	/**
	 * Handles a tap in the profile popup built by showProfileMenu. Each row's tag is the string
	 * resource id of its label, and that id picks the action.
	 */
	private class MoreOptionsItemClickListener implements AdapterView.OnItemClickListener{

		MoreOptionsItemClickListener() {
		}

		@Override
		public void onItemClick(AdapterView<?> adptView, View view, int index, long id) {

			// Only the more-options list is handled; taps from any other adapter view are ignored
			// and the popup stays open.
			if(adptView.getId() == R.id.more_option_list){
				// Every row must carry an Integer tag; showProfileMenu supplies the resource ids
				// that are compared below.
				int tag = (Integer)view.getTag();
				Intent intent = null;
				// Setting and editing a status both open CustomStatusScreen. The edit case also
				// passes the current status so the screen can prefill it.
				if(tag == R.string.str_status_txt){
					intent = new Intent(baseIntsance.get(), CustomStatusScreen.class);
				}else if(tag == R.string.str_edit_status_txt){
					intent = new Intent(baseIntsance.get(), CustomStatusScreen.class);
					intent.putExtra("isEdit", true);
					intent.putExtra("status", Engage.myCustomStatus);
				}else if(tag == R.string.clear_status){
					RequestUtility.clearCustomStatus(baseIntsance.get());
					PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).edit().putString("my_custom_status","").commit();
					notifyMenuAdapter();
					moreOptionsPopup.dismiss();
					return;
				}else if(tag == R.string.str_show_profile){
					intent = new Intent(baseIntsance.get(), SelfProfileView.class);
					intent.putExtra("felixId", Engage.felixId);
					intent.putExtra("currentTabNumber", 1);
					baseIntsance.get().isActivityPerformed = true;
					startActivity(intent);
					moreOptionsPopup.dismiss();
					return;
				}else if(tag == R.string.str_change_profile_photo){
					showChangeProfilePhotoDialog();
					moreOptionsPopup.dismiss();
					return;
				}
				// intent is still null for a tag that matched no branch; the popup is then only
				// dismissed.
				if(intent != null){
					isActivityPerformed = true;
					startActivity(intent);
					// The flag is set before overridePendingTransition replaces the default
					// animation with a slide-up.
					isOverridePendingTransition = true;
					overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
				}
				moreOptionsPopup.dismiss();
			}
		}
	}

	/**
	 * The take-photo / library dialog currently shown, kept so onClick can dismiss it before
	 * acting on the chosen option.
	 */
	private AppCompatDialog activeDialog;
	/**
	 * Created by showProfileMenu and dismissed after any handled row tap.
	 */
	private PopupWindow moreOptionsPopup;
	protected boolean fromNotification;
	private BitmapDrawable profileDrawable;
	protected boolean isOlderNotificationsRequested;
	protected boolean isOlderChatNotificationsRequested;
	/**
	 * File size as a decimal string. uploadProfileImage checks it, with the pixel size, to decide
	 * whether to compress.
	 */
	private String imageSize;
	private LinearLayout headerLayout;
	protected boolean isOlderDirectMsgNotificationsRequested;
	protected int notificationsItemPos;
	/**
	 * Path and name of the picked, captured or cropped image. The gallery, camera and crop results
	 * write them, and uploadProfileImage and onUploadFileHandled read them.
	 */
	private String imagePath, imageName;
	/**
	 * isNoMoreNotifications is set once a page request returns nothing.
	 * isNotificationScreenVisible gates whether notification request results are forwarded to
	 * handleUI.
	 */
	private boolean isNoMoreNotifications,isNotificationScreenVisible;


	/**
	 * Gate forwarding of direct-message results (requests 317/318) and chat-list results (request
	 * 275) to handleUI.
	 */
	private boolean isMainListVisible, isChatListVisible;
	private View anchorView;

	private int pendingRequestCode;
	private String pendingOption;

	private int savedIndex;

	private PopupWindow moreMenuPopup;
	/**
	 * When non-null, a successful request 275 also checks unread conversations in handleUI.
	 */
	private View chatListView;

	/**
	 * Safe to call when no dialog was ever created or it is already closed.
	 */
	private void dismissActiveDialog() {
		if (activeDialog != null &&
				activeDialog.isShowing()) {
			activeDialog.dismiss();
		}
	}

	/**
	 * The photo dialog is offered only when Utility.canShowImage allows it; otherwise an alert
	 * explains that image storage is not configured.
	 */
	private void showChangeProfilePhotoDialog() {
		if (Utility.canShowImage(baseIntsance.get())) {
			activeDialog = UiUtility.showTakePhotoLibraryDialog(baseIntsance.get());
			activeDialog.setTitle(R.string.str_change_profile_photo);
		} else {
			UiUtility.showAlertDialog(baseIntsance.get(), getString(R.string.str_not_logged_into_box), getString(R.string.str_not_configured));
		}
	}

	/**
	 * Needs mounted external storage because the image is written to the temp docs folder. Request
	 * code 205 is matched in onMAMActivityResult.
	 */
	private void launchCamera() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			File imageFolder = FileUtility.getTempDocsFolder(baseIntsance.get());
			// The file name is fixed, so each capture targets the same path in the temp folder.
			cameraImageFile = new File(imageFolder, "IMG_" + ".jpg");
			Intent photoIntent = Utility.getImageCaptureIntent(baseIntsance.get(), cameraImageFile);
			Utility.openIntentCamerainFrontMode(photoIntent);
			isActivityPerformed = true;
			startActivityForResult(photoIntent, 205);
		} else
			Utility.showHeaderToast(baseIntsance.get(), getString(R.string.sdcard_not_mounted_str), 1);
	}

	/**
	 * False on the set-password, change-password and app-intro screens, where the start-up dialogs
	 * are not shown.
	 */
	private boolean isNotRestrictedScreen() {
		return !(baseIntsance.get() instanceof SetPasswordScreen) && !(baseIntsance.get() instanceof ChangePasswordScreen) && !(baseIntsance.get() instanceof AppIntro);
	}

	/**
	 * The dialog is dismissed first, then the settings screen is opened from whichever activity is
	 * the current base instance.
	 */
	private static void openDndSettingsAndDismiss(DialogInterface dialog, int which) {
		dialog.dismiss();
		KUtility.INSTANCE.openDndSetting((BaseActivity) getBaseInstance().get());
	}

	private static void closeDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	/**
	 * Opens the in-app gallery in image mode with an empty preselection. The result comes back
	 * with request code 3 and an "updated_list" extra.
	 */
	private void launchGalleryPicker() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			Intent chooseFileIntent = new Intent(baseIntsance.get(), CustomGalleryActivity.class);
			chooseFileIntent.putExtra("mediatType", "image");
			ArrayList<CustomGalleryItem> selectedGalleryItemList = new ArrayList<CustomGalleryItem>();
			chooseFileIntent.putExtra("selected_list",selectedGalleryItemList);
			isActivityPerformed = true;
			chooseFileIntent.setAction("mangoapps.ACTION_PICK");
			startActivityForResult(chooseFileIntent, 3);
		} else
			Utility.showHeaderToast(baseIntsance.get(), getString(R.string.sdcard_not_mounted_str), 1);
	}

	/**
	 * Stored preferences take precedence, with ConfigurationCache values as defaults. The dialog
	 * needs an unaccepted policy, a non-empty title, a network and an unrestricted screen. It is
	 * non-cancelable and reuses the "TOSFragment" tag, so checkTermsOfService finds it under the
	 * same tag.
	 */
	private void showPrivacyPolicyDialog() {
		SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		boolean isPrivacyPolicyAccepted = prefs.getBoolean("is_privacy_policy_of_service_accept", ConfigurationCache.isPrivacyPolicyAccepted);
		String loginPrivacyText = prefs.getString("privacy_policy_title", ConfigurationCache.privacyPolicyTitle);
		if (!isPrivacyPolicyAccepted && !loginPrivacyText.isEmpty() && Utility.isNetworkAvailable(baseIntsance.get()) && !(baseIntsance.get() instanceof SetPasswordScreen) && !(baseIntsance.get() instanceof ChangePasswordScreen) && !(baseIntsance.get() instanceof AppIntro)) {
			FragmentManager manager = getSupportFragmentManager();
			TermAndServiceDialog dialog = new TermAndServiceDialog();
			Bundle bundle = new Bundle();
			bundle.putBoolean("fromPrivacyPolicy", true);
			dialog.setArguments(bundle);
			dialog.show(manager, "TOSFragment");
			dialog.setCancelable(false);
		}
	}

	/**
	 * Picks between an optional and a mandatory upgrade prompt by version comparison. It does
	 * nothing on the password and intro screens.
	 */
	private void showUpgradeDialog() {
		if (isNotRestrictedScreen()) {
			String appVersion = Utility.getAppVersion(baseIntsance.get());
			SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
			SharedPreferences.Editor edit = prefs.edit();
			AlertDialog alertEngageDialog;
			// Optional branch: upgrades are not mandatory and the last mandatory version is not
			// above the installed one, or the offered version is not above it. Example: installed
			// 5.0, last mandatory 5.2, offered 5.3, not mandatory. Both tests fail, so the
			// mandatory dialog shows. With 5.2 installed the optional branch is taken instead.
			if ((!ConfigurationCache.is_mandatory_upgrade && AppVersionChecker.compare(ConfigurationCache.last_mandatory_version, appVersion) <= 0)|| AppVersionChecker.compare(ConfigurationCache.app_version, appVersion) <= 0) {

				// Optional upgrade, shown once per offered version
				if (ConfigurationCache.app_version.isEmpty() || AppVersionChecker.compare(ConfigurationCache.app_version, appVersion) <= 0 || prefs.getString("View", "").equals(ConfigurationCache.app_version)) {
					return;
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
				builder.setTitle(R.string.upgrade_available);
				// The release notes hold literal backslash-n pairs, which become real line breaks
				// here. The app name fills the format placeholder.
				builder.setMessage(String.format(getString(R.string.upgrade_message_optinal), KUtility.INSTANCE.getAppName(baseIntsance.get())) + "\n\n" + ConfigurationCache.releaseNotes.replace("\\n", "\n") + "\n\n");
				builder.setPositiveButton(getString(R.string.upgrade), new DialogClickListener4(this, 1));
				// The editor is handed to the negative-button listener so "Not now" can record the
				// offered version.
				builder.setNegativeButton(getString(R.string.str_not_now), new MapOptionListener(edit, 1));
				alertEngageDialog = builder.create();
				// Back and outside taps are blocked, so the dialog closes only through its
				// buttons.
				alertEngageDialog.setCanceledOnTouchOutside(false);
				alertEngageDialog.setCancelable(false);
				UiUtility.showThemeAlertDialog(alertEngageDialog, this, getString(R.string.upgrade_available));

			} else {
				// The mandatory prompt has only an Upgrade button and cannot be cancelled, so the
				// user cannot dismiss it without upgrading.
				AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
				builder.setTitle(R.string.upgrade_available);
				builder.setMessage(String.format(getString(R.string.upgrade_message_mandatory), KUtility.INSTANCE.getAppName(baseIntsance.get())) + "\n\n" + ConfigurationCache.releaseNotes.replace("\\n", "\n") + "\n\n");
				builder.setPositiveButton(getString(R.string.upgrade), new DialogClickDispatcher(this, 1));

				alertEngageDialog = builder.create();
				alertEngageDialog.setCanceledOnTouchOutside(false);
				alertEngageDialog.setCancelable(false);
				UiUtility.showThemeAlertDialog(alertEngageDialog, this, getString(R.string.upgrade_available));
			}
		}
	}

	/**
	 * Returns true when it shows the terms dialog, or finds the terms accepted and moves on to the
	 * privacy policy. It returns false when nothing applies or a terms dialog is already added.
	 */
	private boolean checkTermsOfService() {
		SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		// Applies only when the stored server version is at least 12.8. The "0.0" default means
		// servers that never stored a version are skipped.
		boolean isTermsOfServiceDialog = AppVersionChecker.compare(prefs.getString("mangoapps_current_version", "0.0"), "12.8") > -1;
		if (isTermsOfServiceDialog) {
			boolean isTOSAccepted = prefs.getBoolean("terms_of_service_accept", false);
			String footerTextHTML = prefs.getString("terms_of_service_content", null);
			// No terms content stored (null) means there is nothing to show, even if the terms are
			// not accepted.
			if (!isTOSAccepted && footerTextHTML != null && Utility.isNetworkAvailable(baseIntsance.get()) && isNotRestrictedScreen()) {
				FragmentManager manager = getSupportFragmentManager();
				Fragment prev = manager.findFragmentByTag("TOSFragment");
				DialogFragment dialog;
				// A terms dialog already added is not shown twice. One under the same tag that is
				// no longer added is reused rather than adding a second fragment.
				if (prev != null) {
					if (prev.isVisible() || prev.isAdded()) {
						return false;
					}
					// Reuse the existing fragment instead of creating another one
					dialog = (TermAndServiceDialog) prev;
				} else {
					dialog = new TermAndServiceDialog();
				}
				dialog.show(manager, "TOSFragment");
				dialog.setCancelable(false);
				return true;
			} else if (isTOSAccepted) {
				Fragment prev = getSupportFragmentManager().findFragmentByTag("TOSFragment");
				if (prev != null && prev.isVisible())
					((TermAndServiceDialog) prev).dismiss();
				showPrivacyPolicyDialog();
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the picked image's dimensions, optionally compresses it, and queues the profile-photo
	 * upload. It is run from handleUI on a what 2 / arg1 -169 message.
	 */
	private void uploadProfileImage()
	{
		try {
			BitmapFactory.Options o1 = new BitmapFactory.Options();
			// Decoding bounds only fills outWidth and outHeight without loading the pixels.
			o1.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, o1);
			int imageWidth = o1.outWidth;
			int imageHeight = o1.outHeight;
			if(imageSize!=null && FileUtility.checkForProfileFileUploadSize(imageSize, imageWidth, imageHeight))
				imagePath = FileUtility.compressImage(baseIntsance.get(), imagePath);

			String rootPath = FileUtility.getUploadUrl().substring(0,FileUtility.getUploadUrl().lastIndexOf("/") + 1);
			// The full name is URL-encoded as UTF-8, which every Java runtime must support, so the
			// catch below is not expected to run.
			String url = rootPath +"fileupload?felix_id="+Utility.getFelixID(baseIntsance.get())+"&user_name="+ URLEncoder.encode(Engage.myFullName,"UTF-8")+"&get_response=true&upload_type=UUP";
			String fileUploadParams[]={url,imagePath,"DEADBEEF",imageName};
			// Transaction type 32 with this activity as the upload listener.
			UploadTransaction transac = new UploadTransaction(
					32, fileUploadParams, this,null);
			TransactionQManager.getInstance().addUploadProfileToQueue(transac);
			// Marks the slide menu as uploading; onUploadFileHandled clears the flag again.
			if(slideMenuAdapter!=null) {
				slideMenuAdapter.isUploadInProgress = true;
				notifyMenuAdapter();
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnUploadCancel() {

	}

	@Override
	public void OnUploadFailure(String response) {

	}

	@Override
	public void OnUploadStarted(Object response, Object type) {

	}

	@Override
	public void OnUploadSuccess(Object response) {

	}

	/**
	 * Store links open the store app. Any other https link is downloaded with DownloadManager when
	 * its MIME type is known, and opened with ACTION_VIEW otherwise. The storage permission is
	 * required first.
	 */
	void downloadAppUpdate() {
		String url = ConfigurationCache.download_url;
		// True for any URL that does not start with the store address, so only store links skip to
		// the Play Store intent at the end.
		if ((!url.startsWith("https") && !url.startsWith("https://")) || !url.startsWith("https://play.google.com")) {

			// Without storage permission it asks with code 2000 and returns.
			// onRequestPermissionsResult calls this method again once access is granted.
			if (!PermissionUtil.checkStoragePermission(this)) {
				ActivityCompat.requestPermissions(baseIntsance.get(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 2000);
				baseIntsance.get().isActivityPerformed = true;
				return;
			}

			String type = null;

			// Only https URLs are handled here; other URLs reach the return below without any
			// action.
			if (url.startsWith("https") || url.startsWith("https://")) {

				String extension = MimeTypeMap.getFileExtensionFromUrl(url);
				if (extension != null) {
					MimeTypeMap mime = MimeTypeMap.getSingleton();
					type = mime.getMimeTypeFromExtension(extension.toLowerCase());
				}

				if (type != null) {
					DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
					// Sends the WebView cookies for this URL along with the download request.
					request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
					request.allowScanningByMediaScanner();
					request.setMimeType(type);
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

					// If the destination cannot be set, the exception is ignored and
					// DownloadManager keeps its default location.
					try {
						String fileName = url.substring(url.lastIndexOf("/") + 1);
						request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, "attachment; filename=\"" + fileName, type));
					} catch (Exception ignore) {
					}

					request.setDescription(getString(R.string.str_download_via) + " " + Utility.getApplicationName(this) + "...");

					MAToast.makeText(this, R.string.str_download_started, Toast.LENGTH_LONG);

					DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
					if (dm != null) {

						// The enqueued id is kept in AppUpgradeDownloadReceiver.downloadID and
						// also saved in preferences under "download_url".
						AppUpgradeDownloadReceiver.downloadID = MAMDownloadManagement.enqueue(dm, request);

						PulsePreferencesUtility pref = PulsePreferencesUtility.INSTANCE;
						SharedPreferences.Editor editor = pref.get(baseIntsance.get()).edit();
						editor.putLong("download_url", AppUpgradeDownloadReceiver.downloadID);
						editor.commit();
					}
					// Closes this task's activities once the download has been handed to
					// DownloadManager.
					finishAffinity();
				} else {

					// An unknown MIME type is handed to whatever app handles ACTION_VIEW for the
					// URL.
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			}
			return;
		}
		// Store links are opened in the Play Store app
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.get_suite_uri)+getPackageName()));
		isActivityPerformed = true;
		startActivity(intent);
	}

	/**
	 * Runs super first, then marks results the visible list consumes as handled. It forwards them
	 * to handleUI as what 1, arg1 the request type and arg2 3 for success or 4 for error. A null
	 * or empty response, or request 10, returns super's result unchanged.
	 */
	@Override
	public MResponse cacheModified(MTransaction transaction) {
		Log.d(TAG2, "cacheModified() :BEGIN ");
		HashMap<String, Object> response = transaction.mResponse.response;
		MResponse mResponse = super.cacheModified(transaction);
		PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getBoolean("last_logged_in", true);
		if (response != null && response.size() > 0) {
			int requestType = transaction.requestType;
			Log.d(TAG2, "cacheModified() :requestType " + requestType);
			if (requestType == 10) {
				return mResponse;
			}
			Message msg;
			if (mResponse.isError) {
				// Errors are forwarded only while the matching list is visible; otherwise they
				// stay unhandled for super or other code.
				if (requestType == 137 || requestType == 138 || requestType == 346 || requestType == 457) {
					if (isNotificationScreenVisible) {
						mResponse.isHandled = true;
						msg = mHandler.obtainMessage(1, requestType, 4, mResponse.errorString);
						mHandler.sendMessage(msg);
					}
				} else if (requestType == 275) {
					if (isChatListVisible) {
						mResponse.isHandled = true;
						// The first request parameter says whether the chat list was opened from a
						// notification. It travels with the error so handleUI receives both.
						boolean fromNotif = Boolean.parseBoolean(transaction.requestParam[0]);
						HashMap<String, Object> dataObj = new HashMap<>();
						dataObj.put("err", mResponse.errorString);
						dataObj.put("fromNotificatoion", fromNotif);
						msg = mHandler.obtainMessage(1, requestType, 4, dataObj);
						mHandler.sendMessage(msg);
					}
				} else if ((requestType == 317 || requestType == 318) && isMainListVisible) {
					mResponse.isHandled = true;
					msg = mHandler.obtainMessage(1, requestType, 4, mResponse.errorString);
					mHandler.sendMessage(msg);
				}
			} else if (requestType == 137 || requestType == 346 || requestType == 457) {
				if (isNotificationScreenVisible) {
					mResponse.isHandled = true;
					msg = mHandler.obtainMessage(1, requestType, 3);
					mHandler.sendMessage(msg);
				}
			} else if (requestType == 538) {
				// A note result is forwarded only if nothing has handled it yet. handleUI then
				// opens the note in edit mode.
				if (!mResponse.isHandled) {
					NoteModel note = (NoteModel) ((HashMap) transaction.mResponse.response.get("data")).get("note");
					mResponse.isHandled = true;
					msg = mHandler.obtainMessage(1, requestType, 3, note);
					mHandler.sendMessage(msg);
				}
			} else if (requestType == 138) {
				// The "older page requested" flag is cleared whether or not the list is visible,
				// so a later page can be requested. The notifications list may be null when "data"
				// is missing.
				isOlderNotificationsRequested = false;
				ArrayList list = null;
				HashMap dataObj = (HashMap) response.get("data");
				if (dataObj != null) {
					list = (ArrayList) dataObj.get("notifications");
				}
				if (isNotificationScreenVisible) {
					mResponse.isHandled = true;
					msg = mHandler.obtainMessage(1, requestType, 3, list);
					mHandler.sendMessage(msg);
				}
			} else if (requestType == 275) {
				isOlderChatNotificationsRequested = false;
				if (isChatListVisible) {
					mResponse.isHandled = true;
					boolean fromNotif = Boolean.parseBoolean(transaction.requestParam[0]);
					HashMap<String, Object> dataObj = new HashMap<>();
					// The page size comes from the transaction's extraInfo. handleUI treats 0 as
					// no more conversations.
					dataObj.put("size", (Integer) transaction.extraInfo);
					dataObj.put("fromNotificatoion", fromNotif);
					msg = mHandler.obtainMessage(1, requestType, 3, dataObj);
					mHandler.sendMessage(msg);
				}
			} else if (requestType == 317) {
				if (isMainListVisible) {
					mResponse.isHandled = true;
					msg = mHandler.obtainMessage(1, requestType, 3);
					mHandler.sendMessage(msg);
				}
			} else if (requestType == 318) {
				// Same as request 138, for the direct-message list, which is gated by
				// isMainListVisible.
				isOlderDirectMsgNotificationsRequested = false;
				ArrayList list = null;
				HashMap dataObj = (HashMap) response.get("data");
				if (dataObj != null) {
					list = (ArrayList) dataObj.get("notifications");
				}
				if (isMainListVisible) {
					mResponse.isHandled = true;
					msg = mHandler.obtainMessage(1, requestType, 3, list);
					mHandler.sendMessage(msg);
				}
			}
		}
		Log.d(TAG2, "cacheModified() :END ");
		return mResponse;
	}

	/**
	 * Subclasses may override this to crop with a different screen. The crop result must come back
	 * with request code 9, which onMAMActivityResult expects.
	 */
	protected Intent getCropImageIntent() {
		return new Intent(baseIntsance.get(), ImageCropActivity.class);
	}

	@Override
	public void gotIM(EngageMMessage message) {
		
		// Subtypes 5 and 12 go to super. Every other subtype only refreshes the chat badge and
		// does not reach super.gotIM.
		switch (message.subType) {
		case 5:
		case 12:
			super.gotIM(message);
			break;
		default:
			updateChatNotifUI();
			break;
		}
		
	}

	@Override
	public void handleUI(Message msg) {
		// what 1: transaction responses (arg2 3 = success, 4 = error); what 2: local UI updates
		if (msg.what == 1) {
			int requestType = msg.arg1;
			// Notification requests: errors show a toast when the text is not blank. Success
			// refreshes the bottom menu, or for request 138 reports an empty page unless the
			// screen is NotificationListView.
			if (requestType == 137 || requestType == 138 || requestType == 346 || requestType == 457) {
				if (msg.arg2 == 4) {
					String strText = (String) msg.obj;
					if (strText != null && strText.trim().length() > 0)
						MAToast.makeText(baseIntsance.get(), strText, Toast.LENGTH_SHORT);
				} else if (msg.arg2 == 3) {
					if (requestType == 137 || requestType == 346 || requestType == 457) {
						if (bottomMenuAdapter != null)
							bottomMenuAdapter.notifyDataSetChanged();
					} else if (requestType == 138 && !(baseIntsance.get() instanceof NotificationListView)) {
						ArrayList list = (ArrayList) msg.obj;
						// A null or empty page sets isNoMoreNotifications.
						if (list == null || list.size() == 0) {
							MAToast.makeText(baseIntsance.get(), getString(R.string.no_more_notifications_available), Toast.LENGTH_SHORT);
							isNoMoreNotifications = true;
						}
					}
				}
				return;
			}
			// Chat list results. The error payload is the map built in cacheModified, and a null
			// or empty map is ignored.
			if (requestType == 275) {
				if (msg.arg2 == 4) {
					HashMap<String, Object> dataObj = (HashMap<String, Object>) msg.obj;
					if (dataObj == null || dataObj.isEmpty())
						return;
					String strText = (String) dataObj.get("err");
					if (strText != null && strText.trim().length() > 0)
						MAToast.makeText(baseIntsance.get(), strText, Toast.LENGTH_SHORT);
				} else if (msg.arg2 == 3) {
					if (chatListView != null) {
						MAConversationCache.getInstance();
						boolean hasUnread = !MAConversationCache.unreadConvList.isEmpty();
						if (!hasUnread) {
							MAConversationCache.getInstance();
							hasUnread = !MAConversationCache.unreadImportnatConvList.isEmpty();
						}
						// A page size of 0 marks that no more conversations are available.
						if (msg.obj != null && ((Integer) ((HashMap) msg.obj).get("size")).intValue() == 0)
							isNoMoreNotifications = true;
						// Counts are refreshed through Cache.notifier only when an unread or
						// important-unread conversation exists.
						if (hasUnread) {
							IUpdateFeedCountListener notifier = Cache.notifier;
							if (notifier != null)
								notifier.updateCounts();
						}
					}
					if (bottomMenuAdapter != null)
						bottomMenuAdapter.notifyDataSetChanged();
					// The unread conversation count is persisted after every successful chat
					// result, whether or not chatListView is set.
					ConfigurationPreferencesManager.initializeInstance(baseIntsance.get());
					ConfigurationPreferencesManager.getInstance().setValue("convUnreadCount", MAConversationCache.convUnreadCount);
				}
				return;
			}
			if (requestType == 538) {
				if (msg.arg2 == 3) {
					NoteModel note = (NoteModel) msg.obj;
					if (note != null) {
						// Opens the returned note in edit mode; its result comes back with request
						// code 1000.
						Intent intent = new Intent(getApplicationContext(), NotesDetailsViewKt.class);
						intent.putExtra("noteId", note.getId());
						intent.putExtra("EDIT_MODE", true);
						isActivityPerformed = true;
						startActivityForResult(intent, 1000);
					}
				}
				return;
			}
		} else {
			// Any what other than 1 or 2 stops here without reaching super.handleUI. What 1 and 2
			// messages not matched below fall through to super.
			if (msg.what != 2)
				return;
			// Sent by onMAMActivityResult once an image path is known, so the upload starts from
			// the handler.
			if (msg.arg1 == -169) {
				uploadProfileImage();
				return;
			}
			// Sent by updateNotificationList: refreshes the bottom menu and persists the unread
			// conversation count.
			if (msg.arg1 == -202) {
				if (bottomMenuAdapter != null)
					bottomMenuAdapter.notifyDataSetChanged();
				ConfigurationPreferencesManager.initializeInstance(baseIntsance.get());
				ConfigurationPreferencesManager.getInstance().setValue("convUnreadCount", MAConversationCache.convUnreadCount);
				return;
			}
			if (msg.arg1 == -133) {
				if (bottomMenuAdapter != null)
					bottomMenuAdapter.notifyDataSetChanged();
				return;
			}
		}
		super.handleUI(msg);
	}

	/**
	 * On servers from 15.5 it selects the chat entry in the drawer and opens the chat screen;
	 * older servers get the combined notification screen.
	 */
	void openWhatsNew() {

		isActivityPerformed = true;
		isOverridePendingTransition = true;

		if (Utility.isServerVersion15_5(this)) {
			if (slideMenuAdapter != null) {

				int intItemCount = slideMenuAdapter.items.size();

				// The selection is reset to -1 first, so it stays -1 when no drawer item's
				// actionClass is MAChatListView.
				MenuDrawer.setSelectedIndex(-1);
				for (int j = 0; j < intItemCount; j++) {
					if (slideMenuAdapter.items.get(j).actionClass == MAChatListView.class) {
						MenuDrawer.setSelectedIndex(j);
						break;
					}
				}
			}

			HeaderIconUtility.INSTANCE.openChatScreen((BaseActivity) getBaseInstance().get());
		}
		else{
			startActivity(new Intent((Context) getBaseInstance().get(), NotificationCombinationScreen.class));
			overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
		}
	}

	/**
	 * The photo dialog buttons carry string resource ids as tags. A missing tag becomes -1, which
	 * matches no option, but the dialog is still dismissed.
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.take_photo_layout)
		{
			int tag = view.getTag() != null ?  ((Integer)view.getTag()).intValue() : -1;
			dismissActiveDialog();

			if(tag == R.string.take_photo_txt) {
				// Set before the permission check so the result for code 12000 launches the camera
				// and not the gallery.
				isTakingPhoto = true;

				if (PermissionUtil.checkCameraPermission(baseIntsance.get())) {
					launchCamera();
				} else {
					PermissionUtil.askCameraStatePermission(baseIntsance.get(), 12000);
				}

			}
		}
		else if (view.getId() == R.id.choose_file_layout)
		{
			int tag = view.getTag() != null ? ((Integer) view.getTag()).intValue() : -1;
			dismissActiveDialog();

			if(tag == R.string.choose_photo_txt) {

				// Cleared before the storage check so a granted code 12000 result launches the
				// gallery.
				isTakingPhoto = false;

				if (PermissionUtil.checkStoragePermission(baseIntsance.get())) {

					launchGalleryPicker();
				} else {
					PermissionUtil.askStorageStatePermission(baseIntsance.get(), 12000);
				}
			}
		}
		else if (view.getId() == R.id.option_cancel)
		{
			dismissActiveDialog();
		}

		else if(view.getId()==R.id.whats_new_action)
		{
			openWhatsNew();
		} else if (view.getId() == R.id.accept_team_join) {
			// The team-join buttons carry the EngageNotification they act on as their view tag.
			RequestUtility.acceptRejectTeamJoinRequest(baseIntsance.get(), true, (EngageNotification) view.getTag());
		} else if (view.getId() == R.id.reject_team_join) {
			RequestUtility.acceptRejectTeamJoinRequest(baseIntsance.get(), false, (EngageNotification) view.getTag());
		}
	}

	/**
	 * Handles results only when resultCode is RESULT_OK. Gallery (3) and camera (205) results lead
	 * to the crop screen, and crop (9) results lead to the upload. super is called for every
	 * result, including cancelled ones.
	 */
	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			boolean openCropScreen = false;

			if (requestCode == 3) {
				if (data != null && data.getSerializableExtra("updated_list") != null) {
					ArrayList<CustomGalleryItem> list = (ArrayList<CustomGalleryItem>) data.getSerializableExtra("updated_list");
					// With several items the last one wins; an empty list leaves the previous
					// path, size and name in place.
					for (CustomGalleryItem customGalleryItem : list) {
						imagePath = customGalleryItem.sdcardPath;
						imageSize = customGalleryItem.fileSize;
						imageName = customGalleryItem.fileName;
					}
					if (imagePath == null) {
						Utility.showHeaderToast(getApplicationContext(),
								getString(R.string.file_not_accessible), 0);
					} else {
						openCropScreen = true;
					}
				} else {
					Utility.showHeaderToast(getApplicationContext(),
							getString(R.string.file_not_accessible), 0);
				}
			} else if (requestCode == 9) {
				// The crop screen returns the final path, size and name. The upload is started
				// through a what 2 / arg1 -169 message, so it runs in handleUI.
				if (data != null) {
					imagePath = data.getStringExtra("imagePath");
					imageSize = data.getStringExtra("imageSize");
					imageName = data.getStringExtra("imageName");
					if (imagePath == null) {
						Utility.showHeaderToast(baseIntsance.get(),
								getString(R.string.file_not_accessible), 0);
					} else {
						Message msg = mHandler.obtainMessage(2, -169, -169, imagePath);
						mHandler.sendMessage(msg);
					}
				} else {
					// With no data it reuses the path already stored, if any, for the upload.
					if (imagePath != null) {
						Message msg = mHandler.obtainMessage(2, -169, -169, imagePath);
						mHandler.sendMessage(msg);
					}
				}
				// The drawer is toggled after a crop result whether or not an upload was started.
				if (mMenuDrawer != null) {
					mMenuDrawer.toggleMenu();
				}
			} else if (requestCode == 205 && cameraImageFile != null) {
				try {
					// Deletes the last captured image through FileUtility; a failure is only
					// logged and does not stop the crop step.
					FileUtility.deleteLastCapturedImage(BaseActivity.baseIntsance.get());
				} catch (Exception e) {
					e.printStackTrace();
				}
				imagePath = cameraImageFile.getPath();
				// The name is the text after the last slash, for example ".../temp/IMG_.jpg" gives
				// "IMG_.jpg". The size is the file length in bytes as a string.
				imageName = imagePath.substring(imagePath.lastIndexOf('/') + 1);
				imageSize = "" + cameraImageFile.length();
				if (imagePath == null) {
					Utility.showHeaderToast(getApplicationContext(),
							getString(R.string.file_not_accessible), 0);
				} else {
					openCropScreen = true;
				}
			}

			if (openCropScreen) {
				Intent intent = getCropImageIntent();
				intent.putExtra("imagePath", imagePath);
				// The crop screen is started with request code 9, which the branch above handles.
				intent.putExtra("reqCode", 9);

				startActivityForResult(intent, 9);
				isActivityPerformed = true;
			}
		}
		super.onMAMActivityResult(requestCode,resultCode,data);
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		
		super.onMAMCreate(savedInstanceState);

		// Stores the configuration orientation at creation.
		orientation = this.getResources().getConfiguration().orientation;

		if(getIntent()!=null){
			Bundle extras = getIntent().getExtras();

			if(extras!=null && extras.containsKey("fromCustomLanding")){
				// For launches from the custom landing screen the default result is
				// RESULT_CANCELED, until something sets another result.
				setResult(RESULT_CANCELED);
				fromCustomLanding = extras.getBoolean("fromCustomLanding");
			}

			// Branding colours are restored from preferences when the launch came from a
			// notification and the in-memory colour map is empty.
			if (extras != null && extras.containsKey("FROM_NOTIFICATION") && getIntent().getExtras().containsKey("FROM_NOTIFICATION") && ConfigurationCache.brandingColorHashmap.isEmpty() && baseIntsance.get() != null)
			{
				ConfigurationPreferencesManager.getInstance(baseIntsance.get()).restoreBrandingColors(true);
			}
		}
	}

	@Override
	public void onMAMResume() {
		super.onMAMResume();
		// Registers this activity for network-change notices on each resume, when the push service
		// exists.
		if(PushService.getPushService()!=null && baseIntsance!=null)
			PushService.getPushService().registerNetworkChangeNotifier(baseIntsance.get());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {

		// In both loops the last permission examined decides granted. Example: READ needs
		// rationale and WRITE is granted, so handled and granted are both true and the download is
		// retried. A permission that is denied with no rationale opens the settings dialog and
		// stops the loop.
		if (requestCode == 2000) { // For app upgradation
			boolean granted = false;
			boolean handled = false;
			for (String perm : permissions) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
					handled = true;
					granted = false;
				} else if (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED) {
					granted = true;
				} else {
					PermissionUtil.showPermissionDialogSetting(BaseActivity.baseIntsance.get(), perm, true);
					granted = false;
					break;
				}
			}
			if (granted) {
				boolean hasPermission = PermissionUtil.checkStoragePermission(BaseActivity.baseIntsance.get());
				if (hasPermission) {
					downloadAppUpdate();
				}
			} else if (handled) {
				// When a rationale case occurred and nothing ended up granted, the activity is
				// finished.
				isActivityPerformed = true;
				finish();
			}
		} else if (requestCode == 12000) {

			boolean granted = false;

			for (String perm : permissions) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
					granted = false;
				} else if (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED) {
					granted = true;
				} else {
					PermissionUtil.showPermissionDialogSetting(BaseActivity.baseIntsance.get(), perm, true);
					granted = false;
					break;
				}
			}

			if (granted) {
				if (isTakingPhoto) {
					boolean hasPermission = PermissionUtil.checkCameraPermission(BaseActivity.baseIntsance.get());

					if (hasPermission) {

						launchCamera();
					}

				} else {
					boolean hasPermission = PermissionUtil.checkStoragePermission(BaseActivity.baseIntsance.get());
					if (hasPermission) {
						launchGalleryPicker();
					}
				}
			}

		}

		super.onRequestPermissionsResult(requestCode, permissions,grantResults);
	}

	/**
	 * Acts only when the intent has extras. In both branches nothing happens while Cache has data.
	 * Otherwise the push listener is stopped, then the login screen is shown and this activity
	 * finished if "last_logged_in" is set (default true), else login() is called.
	 */
	@Override
	public void onServiceStartCompleted() {
		Log.d(TAG2, "onServiceStartCompleted() : BEGIN ");
		super.onServiceStartCompleted();
		if(getIntent().getExtras()!=null){

			SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
			boolean min = prefs.getBoolean("isMinimized", false);

			Log.d(TAG2, "onServiceStartCompleted() : min ---------------------------- "+min);
			Log.d(TAG2, "onServiceStartCompleted() : Cache.dataAvailable ---------------------------- "+Cache.isDataAvailable());
			if(min){
				if(!Cache.isDataAvailable()){
					Log.d(TAG2, "onServiceStartCompleted() : deviceReboot ---------------------------- "+prefs.getBoolean("deviceReboot", false));
					if(PushService.getPushService()!=null)
						PushService.getPushService().stopPushListener();
					boolean lastLoggedIn = prefs.getBoolean("last_logged_in", true);

					if(lastLoggedIn) {
						// The flags value replaces all intent flags on the login intent.
						showLoginScreen(335577088);
						finish();
					} else {
						login();
					}
				}
			} else if (!Cache.isDataAvailable()) {
				Log.d(TAG2, "onServiceStartCompleted() : deviceReboot ---------------------------- "+prefs.getBoolean("deviceReboot", false));
				if(PushService.getPushService()!=null) {
					PushService.getPushService().stopPushListener();
				}
				boolean lastLoggedIn = prefs.getBoolean("last_logged_in", true);
				if(lastLoggedIn){
					showLoginScreen(335577088);
					finish();
				}else{
					login();
				}
			}
		}
		Log.d(TAG2, "onServiceStartCompleted() : END ");
	}

	/**
	 * After the session check, the same order runs on every start: Do Not Disturb prompt, terms
	 * check, alert post, upgrade prompt, chat badge, then any screen pending from a notification
	 * intent.
	 */
	@Override
	protected void onStart() {
		Log.d(TAG2, "onStart() : BEGIN ");

		super.onStart();
		Log.d(TAG2, "onStart() : PushService.isRunning "+PushService.isRunning);
		// The session check runs only when the push service is running and the intent has extras.
		if(PushService.isRunning && getIntent().getExtras()!=null){

			SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
			boolean min = prefs.getBoolean("isMinimized", false);

			Log.d(TAG2, "onStart() : min ---------------------------- "+min);
			Log.d(TAG2, "onStart() : Cache.dataAvailable ---------------------------- "+Cache.isDataAvailable());
			if(min){
				if(!Cache.isDataAvailable()){
					Log.d(TAG2, "onStart() : deviceReboot ---------------------------- "+prefs.getBoolean("deviceReboot", false));
					if(PushService.getPushService()!=null)
						PushService.getPushService().stopPushListener();
					boolean lastLoggedIn = prefs.getBoolean("last_logged_in", true);
					if(lastLoggedIn) {
						showLoginScreen(71303168);
						finish();
					} else {
						login();
					}
				}
			} else if (!Cache.isDataAvailable()) {
				Log.d(TAG2, "onStart() : deviceReboot ---------------------------- "+prefs.getBoolean("deviceReboot", false));
				if(PushService.getPushService()!=null) {
					PushService.getPushService().stopPushListener();
				}
				boolean lastLoggedIn = prefs.getBoolean("last_logged_in", true);
				if(lastLoggedIn){
					String action = getIntent().getAction();
					// Without minimize, a share intent (ACTION_SEND) is not sent to login and this
					// activity stays open.
					if (!Intent.ACTION_SEND.equals(action)) {
						isActivityPerformed = true;
						showLoginScreen(73400320);
						finish();
					}
				}else{
					login();
				}
			}
		}

		// Offer access to the Do Not Disturb policy setting
		openDNDPolicy();

		checkTermsOfService();
		if (isNotRestrictedScreen()) {
			showAlertPostDialog(Cache.alertPostID, false);
		}

		// The upgrade prompt is shown for builds that are neither debuggable nor store builds, or
		// whenever the configuration forces it.
		if((!Utility.isAppDebuggable((Context) getBaseInstance().get()) && !Utility.isStoreVersion(baseIntsance.get())) || ConfigurationCache.show_upgrade_dialog){
			showUpgradeDialog();
		}
		
		updateChatNotifUI();

		// After opening the pending screen the two extras are removed, so a later onStart on the
		// same intent does not open it again.
		if (fromCustomLanding && getIntent() != null && getIntent().getExtras() != null && (getIntent().getExtras().containsKey("FROM_NOTIFICATION") || getIntent().getExtras().containsKey("isPost"))) {
			openScreenFromPendingIntent(getIntent());
			getIntent().removeExtra("FROM_NOTIFICATION");
			getIntent().removeExtra("isPost");
		}
		Log.d(TAG2, "onStart() : END");
	}

	@Override
	protected void onStop() {
		super.onStop();
		SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		boolean min = prefs.getBoolean("isMinimized", false);
		// With the minimize preference set, leaving the foreground starts the push service's
		// background job.
		if(min && PushService.getPushService()!=null){
			PushService.getPushService().startBackgroundJob();
		}
	}

	/**
	 * Called when the profile-image upload ends. It closes the progress dialog, clears the menu's
	 * upload flag and only parses responses of type "hashtable". Failures are posted as what 2 /
	 * arg1 -183 messages, and the menu is refreshed in the finally block on every path.
	 */
	@Override
	public void onUploadFileHandled(Object response, Object type) {

		if(progressDialog_new!=null)
		{
			progressDialog_new.cancel();
		}
		if(slideMenuAdapter!=null)
			slideMenuAdapter.isUploadInProgress = false;
		try {

			String typeStr = (String) type;
			if (typeStr != null && typeStr.equalsIgnoreCase("hashtable")) {
				Hashtable hashtable = (Hashtable) response;

				if (hashtable == null) {
					final Message msg = mHandler.obtainMessage(2, -183, -183, getString(R.string.img_upload_failed));
					mHandler.sendMessage(msg);

					return;
				}
				// The server's JSON reply is in "extra_info"; a null or blank value counts as a
				// failed upload.
				String extraInfo = (String) hashtable.get("extra_info");
				if (extraInfo == null || extraInfo.trim().length() <= 0) {
					final Message msg = mHandler.obtainMessage(2, -183, -183, getString(R.string.img_upload_failed));
					mHandler.sendMessage(msg);

					return;
				}
				JSONObject jsonObject = new JSONObject(extraInfo);
				// A missing key makes getString throw JSONException, which is only logged below,
				// so no failure message is posted in that case.
				if (jsonObject.getString(getString(R.string.profile_image_url)) != null && !jsonObject.getString(getString(R.string.profile_image_url)).equalsIgnoreCase(getString(R.string.error_txt))) {
					new BitmapDrawable(getResources(), Utility.getDrawableFromPath(imagePath));
					// The user object gets the HD form of the URL, while the preference keeps the
					// URL as returned.
					String oldURL = jsonObject.getString(getString(R.string.profile_image_url));
					if (Engage.myUser != null) {
						Engage.myUser.imageUrl =Utility.convertToHDImage(oldURL);
						Engage.myUser.hasDefaultPhoto =false;
					}
					SharedPreferences.Editor editor = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).edit();
					editor.putString("my_profile_url", oldURL);
					editor.commit();

					notifyMenuAdapter();
					// Feed image URLs for the current user are updated on a background-priority
					// thread, off the handler.
					new Thread() {
						@Override
						public void run() {
							android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
							if (Engage.myUser != null) {
								FeedsCache.getInstance().updateFeedImageUrl(Engage.myUser);
							}
						}
					}.start();

					Message msg = mHandler.obtainMessage(-1, 1, 1, getString(R.string.conv_img_upload_success));
					mHandler.sendMessage(msg);
					// The image file is deleted only when it sits in the temp folder, so a gallery
					// original outside it is kept.
					if (imagePath.contains(getString(R.string.sdcard_temp_folder_path)))
						FileUtility.deleteFile(baseIntsance.get(), imagePath);

				} else {
					// The server's "errorMsg" replaces the generic failure text when present; a
					// missing key is caught and the generic text kept.
					String value = getString(R.string.img_upload_failed);
					try {
						if (jsonObject.getString("errorMsg") != null)
							value = jsonObject.getString("errorMsg");
					} catch (Exception e) {
						e.printStackTrace();
					}
					final Message msg = mHandler.obtainMessage(2, -183, -183, value);
					mHandler.sendMessage(msg);
				}
			}

		} catch (JSONException e) {
			Log.d("JSONERROR", e.getMessage());
		}finally {
			notifyMenuAdapter();
		}
	}

	/**
	 * Shows the Do Not Disturb access prompt at most once, since "isDNDDialogShown" is saved right
	 * after showing. It needs a live activity, the chat app flag, an unrestricted screen, Android
	 * 6.0 (M) or later and access not yet granted. Returns true only when the dialog was shown.
	 */
	public boolean openDNDPolicy() {
		boolean shownDialog = SettingPreferencesUtility.INSTANCE.get((Context) getBaseInstance().get()).getBoolean("isDNDDialogShown", false);

		if (UiUtility.isActivityAlive(this) && AppManager.isMangoChat && !shownDialog && isNotRestrictedScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			if (!KUtility.INSTANCE.isNotificationPolicyAccessGranted((Context) getBaseInstance().get())) {

				int themeResId = R.style.MAMaterialAlertDialogTheme;
				AlertDialog dialog = new MaterialAlertDialogBuilder((Context) getBaseInstance().get(), themeResId).setTitle(KUtility.INSTANCE.getAppName((Context) getBaseInstance().get())).setMessage(R.string.allow_dnd_msg).setPositiveButton(R.string.ok, GenericDialogListener.EXIT_LISTENER).setNegativeButton(R.string.str_not_now, DialogButtonClickListener2.engageBaseAction).create();
				dialog.setCanceledOnTouchOutside(false);
				UiUtility.showThemeAlertDialog(dialog, (Context) getBaseInstance().get(), KUtility.INSTANCE.getAppName((Context) getBaseInstance().get()));
				SettingPreferencesUtility.INSTANCE.get((Context) getBaseInstance().get()).edit().putBoolean("isDNDDialogShown", true).apply();

				return true;
			}
		}

		return false;
	}

	/**
	 * Opens the screen a notification intent points to. "isPost" is checked before
	 * "FROM_NOTIFICATION", and either one clears the stored "isPasscodeScreenShown" flag when
	 * Cache reports the passcode screen as shown.
	 */
	public void openScreenFromPendingIntent(Intent intentTemp)
	{

		if(intentTemp!=null)
		{
			Bundle bundle = intentTemp.getExtras();
			if(bundle!=null)
			{
				if(bundle.containsKey("isPost"))
				{
					if((Cache.isPasscodeScreenShown)){
						PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).edit().putBoolean("isPasscodeScreenShown", false).apply();
					}
					String objectId = bundle.getString("objectId");
					final Intent intent = new Intent(EngageBaseActivity.this, NewReaderPostDetailActivity.class);
					intent.putExtra("id", objectId);
					intent.putExtra("post_type", "P");
					intent.putExtra("showHeaderBar",true);
					intent.putExtra("FROM_NOTIFICATION",true);
					intent.putExtra("isFromLink",true);
					isActivityPerformed = true;
					startActivity(intent);

				}
				else if(bundle.containsKey("FROM_NOTIFICATION"))
				{
					if((Cache.isPasscodeScreenShown)){
						PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).edit().putBoolean("isPasscodeScreenShown", false).apply();
					}
					fromNotification = bundle.getBoolean("FROM_NOTIFICATION");
					String notificationType = bundle.getString("NOTIFICATION_TYPE");
					// Join-request and moderation notifications go to the feed list when the inbox
					// app flag is set, unless this activity already is that list.
					if (notificationType != null && !(this instanceof BaseFeedListActivity) && AppManager.isMangoInbox && (notificationType.equals(Constants.NOTIFY_JOIN_REQUEST) || notificationType.equals(Constants.NOTIFY_MODERATION_CONTENT))) {
						Log.d(TAG2, "openScreenFromPendingIntent: "+notificationType );
						Intent notifIntent = new Intent(baseIntsance.get(), BaseFeedListActivity.class);
						notifIntent.putExtra("NOTIFICATION_TYPE",notificationType);
						isActivityPerformed = true;
						startActivity(notifIntent);
					} else if (fromNotification) {

						if(bundle.containsKey("feed_Id")){
							String from = bundle.getString("from");
							Intent intent = null;

							// Checked in order feed, event, note; a "feed_Id" key whose value is
							// null falls through to the event and note ids.
							if(bundle.getString("feed_Id")!=null)	{

								intent = new Intent(EngageBaseActivity.this, FeedDetailsView.class);
								intent.putExtra("feedId", bundle.getString("feed_Id"));
							}
							else if(bundle.getString("eventIDFromNotification")!=null)	{

								intent = new Intent(EngageBaseActivity.this, RoosterReactActivity.class);
								intent.putExtra("eventID", bundle.getString("eventIDFromNotification"));
								intent.putExtra("screenType","showeventdetails");
								// The event screen is started with NEW_TASK, which replaces any
								// flags set earlier on this intent.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}
							else if(bundle.getString("noteIDFromNotification")!=null)	{

								intent = new Intent(EngageBaseActivity.this, NotesDetailsViewKt.class);
								intent.putExtra("noteId", bundle.getString("noteIDFromNotification"));
							}

							if(intent!=null)
							{
								intent.putExtra("FROM_NOTIFICATION", true);
								intent.putExtra("from", from);
								isActivityPerformed = true;
								startActivity(intent);
							}
						}
						else if(bundle.containsKey("unread_count"))
						{
							// A redirect with a conversation id opens the compose screen directly
							// and returns. A team request saved under "conv_req" is sent first,
							// and the preference is then cleared.
							if(bundle.containsKey("isRedirect") && bundle.getBoolean("isRedirect") && bundle.containsKey("conv_id"))
							{

								String convId = bundle.getString("conv_id");
								String convName = bundle.getString("conv_name");
								try {
									String lastRequestedConvId = SettingPreferencesUtility.INSTANCE.get(this).getString("conv_req", "");
									if (!lastRequestedConvId.isEmpty()) {
										Utility.sendTeamDetailsRequest(new Project(lastRequestedConvId, "New_Conversation"), this);
										SettingPreferencesUtility.INSTANCE.get(this).edit().putString("conv_req", "").apply();
									}
								} catch (Exception ignored){}

								String colleageFelixId = bundle.getString("colleague_felix_id");
								final Intent localIntent = new Intent(this, MAComposeScreen.class);

								localIntent.putExtra("FROM_NOTIFICATION", true);
								localIntent.putExtra("SCROLL_TO_END", true);
								localIntent.putExtra("conv_id", convId);
								localIntent.putExtra("conv_name", convName);
								localIntent.putExtra("colleague_felix_id", colleageFelixId);

								if(bundle.containsKey("isUserExistInDB"))
								{
									localIntent.putExtra("isUserExistInDB", bundle.getBoolean("isUserExistInDB"));
								}

								isActivityPerformed = true;
								startActivity(localIntent);
								return;
							}

							// Otherwise the chat entry is selected in the drawer, the messenger
							// filter is reset to "all", and the chat list opens.
							int pos = Utility.getAppIndexByAppName("Chat");
							MenuDrawer.setSelectedIndex(pos);
							Utility.setActiveScreenPosition(baseIntsance.get(), pos);
							isActivityPerformed = true;
							Intent msgListIntent = new Intent(baseIntsance.get(), MAChatListView.class);
							SharedPreferences.Editor editor = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).edit();
							editor.putString("messenger_filter", getResources().getString(R.string.all));
							editor.commit();

							startActivity(msgListIntent);

						}

					}

				}
			}

		}

	}

	/**
	 * setFlags replaces every flag on the login intent with extraFlag.
	 */
	protected void showLoginScreen(int extraFlag){
		Intent loginIntent = new Intent(baseIntsance.get(),LoginView.class);
		loginIntent.setFlags(extraFlag);
		startActivity(loginIntent);
	}

	/**
	 * Rows are built from string resource ids. With a custom status set and photo upload allowed
	 * (default true) the list is edit status, clear status, show profile, change photo. Without a
	 * status it starts with set status instead.
	 */
	public void showProfileMenu(){

		ArrayList<Integer> array = new ArrayList<Integer>();
		int resId = 0;
		if(Engage.customStatusModel == null){
			resId = R.string.str_status_txt;
		}else{
			array.add(R.string.str_edit_status_txt);
			resId = R.string.clear_status;
		}

		array.add(resId);
		array.add(R.string.str_show_profile);

		boolean isUploadAllowed = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getBoolean("can_upload_photo", true);

		if(isUploadAllowed)
			array.add(R.string.str_change_profile_photo);

		moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(ArrayUtils.toPrimitiveArray(array), baseIntsance.get(),
				new MoreOptionsItemClickListener(), getString(R.string.str_mark_everything_as_read) + getString(R.string.str_show_all));

		int xOffset = (int) getResources().getDimension(R.dimen.arrow_padding);
		// The header height is truncated to an int, then multiplied by 1.5 and truncated again; a
		// 56 px header gives an offset of 84.
		int yOffset = (int) ((int) getResources().getDimension(R.dimen.headerbar_height) * 1.5);

		// 53 = Gravity.TOP | Gravity.RIGHT
		moreOptionsPopup.showAtLocation(getWindow().getDecorView(), 53, xOffset, yOffset);

	}

	/**
	 * Runs only for servers from 13.2. The update is posted to mHandler, and the bottom menu is
	 * refreshed even when there is no action bar.
	 */
	public void updateChatNotifUI() {
		if(Utility.isServerVersion13_2(baseIntsance.get())){

			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (getSupportActionBar() != null) {

						final TextView txtView = findViewById(R.id.updateChatCountIcon);
						if (txtView != null) {

							// Counts above 99 show the "99+" string, so 150 shows that text and 7
							// shows "7". A zero count shows "New" only on servers before 16.0 when
							// a new chat notification is flagged.
							if (MAConversationCache.convUnreadCount > 0) {
								txtView.setVisibility(View.VISIBLE);
								txtView.setText(String.valueOf
										(MAConversationCache.convUnreadCount > 99 ? getString(R.string.str_99_plus) : MAConversationCache.convUnreadCount));
							} else if (!Utility.isServerVersion16_0(baseIntsance.get())) {
								if ((MAConversationCache.convUnreadCount == 0) && ConfigurationCache.isNewChatNotification) {
									txtView.setText(getString(R.string.str_new));
									txtView.setVisibility(View.VISIBLE);
								} else
									txtView.setVisibility(View.GONE);
							} else {
								txtView.setVisibility(View.GONE);
							}

						}

						final TextView newNotification = findViewById(R.id.newNotificationIcon);
						// The new-notification icon is toggled only when it carries a tag.
						if (newNotification != null && newNotification.getTag() != null) {
							if (Cache.hasNewNotification) {
								newNotification.setVisibility(View.VISIBLE);
							} else {
								newNotification.setVisibility(View.GONE);
							}
						}
					}
					notifyBottomMenuAdapter();
				}
			});
		}
	}

	/**
	 * The count argument is not used; the -202 message refreshes the bottom menu and persists the
	 * unread conversation count in handleUI.
	 */
	public void updateNotificationList(int notificationCount) {
		Message msg = mHandler.obtainMessage(2, -202, -202);
		mHandler.sendMessage(msg);
	}
}

/*
 * Runs a profile setup screen where the user picks or takes a profile photo, edits name, email and
 * phone numbers, and then leaves through done or skip. A photo moves through several steps: the
 * picker dialog, camera or gallery (after a permission check), then the crop activity. The crop
 * result is posted as a handler message with what 2 and arg1 -185, which previews the image and
 * queues an UploadTransaction. Upload results return through onUploadFileHandled, which stores the
 * new URL or posts -183 to restore the old image. Name edits are validated in handleNameChange and
 * sent through RequestUtility; cacheModified relays success to handleUI, which finishes the screen
 * through handleSkipButton. The imagePath2, imageName2 and imageSize2 fields carry the current
 * image between these steps, and _instance must be set in onMAMCreate before any other method
 * runs.
 */
package com.ms.engage.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.Transaction;
import com.ms.engage.model.UploadTransaction;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.PressEffectHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.communication.IHttpResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MAChangePhotoScreen extends EngageBaseActivity implements IHttpResponseListener{

	private static final String		LOG_TAG		= MAChangePhotoScreen.class.getSimpleName();

	protected RelativeLayout headerBar;
	protected SimpleDraweeView profileImageView;
	protected TextInputEditText nameEditText;

	/**
	 * Keeps the take-photo/choose-photo dialog returned by UiUtility so dismissActiveDialog can
	 * close it from onClick.
	 */
	private AppCompatDialog									photoDialog;
	/**
	 * Output file for the camera; created in openCamera and read back when request 205 returns, so
	 * it stays null until the camera has been opened once.
	 */
	private File												tempImageFile				= null;
	/**
	 * Weak self-reference used as the Context and listener everywhere; assigned first in
	 * onMAMCreate, and re-created in onServiceStartCompleted if it was cleared.
	 */
	protected WeakReference<MAChangePhotoScreen>	_instance;
	protected String											newName;
	/**
	 * Path, file name and byte size (as a string) of the image currently being handled; each
	 * picker, camera and crop result overwrites them, and uploadProfileImage and gotResponse read
	 * them.
	 */
	private String												imagePath2, imageName2,
		imageSize2;
	private TextView tosTextView;
	private CheckBox tosCheckBox;
	private LinearLayout tosCheckboxLayout;

	/**
	 * Lets the keyboard's Done action run the same validation as the done button; returning false
	 * reports the action as not consumed.
	 */
	protected final TextView.OnEditorActionListener doneBtnListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				handleNameChange();
			}
			return false;
		}
	};

	@Override
	public void UIStale(final int type) {
		// Type 135 refills the form through callOnStart before the base class handles the same
		// notification.
		if (type == 135) {
			callOnStart();
		}
		super.UIStale(type);
	}

	/**
	 * Hands the transaction to the shared upload queue; protected so a subclass can route uploads
	 * elsewhere.
	 */
	protected void addTransaction(Transaction trans){

		TransactionQManager.getInstance().addUploadAttToQueue(trans);
	}

	@Override
	public MResponse cacheModified(MTransaction request) {
		Log.d(LOG_TAG, "cacheModified() : BEGIN");
		// The base class runs first, and its isHandled flag decides whether this screen reacts at
		// all.
		MResponse response = super.cacheModified(request);

		int transactionType = request.requestType;
		// The progress dialog is closed on every outcome, before success or error is checked.
		if (progressDialog_new != null) {
			progressDialog_new.cancel(); // dismissing
		}

		if (!response.isHandled) {
			if (response.isError) {
				String error = response.errorString;
				showErrorDialog(error);
			} else {

				// Only request types 35 and 266 lead anywhere; the message carries what 1, arg1
				// set to the type and arg2 3, which is exactly what handleUI case 1 checks before
				// finishing.
				if (transactionType == 35 || transactionType == 266) {
					Message msg = mHandler.obtainMessage(1, transactionType, 3);
					mHandler.sendMessage(msg);
				}

			}// end else
		}
		return response;
	}

	/**
	 * Binds the form views and their listeners and applies theme colors; it runs from onMAMCreate
	 * and again from onServiceStartCompleted. headerBar must already be set by initHeaderBar,
	 * because it is colored here.
	 */
	protected void callOnCreate() {

		findViewById(R.id.done_btn).setOnClickListener(_instance.get());
		profileImageView = findViewById(R.id.rounded_image);
		nameEditText = findViewById(R.id.edit_name_txt);
		tosCheckBox = findViewById(R.id.tos_checkbox);
		tosTextView = findViewById(R.id.tos_textview);
		tosCheckboxLayout = findViewById(R.id.tos_checkbox_layout);
		nameEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The button follows the raw text, so a name of only spaces still enables it;
				// handleNameChange trims and rejects such a name.
				findViewById(R.id.done_btn).setEnabled(!s.toString().isEmpty());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		MAThemeUtil.INSTANCE.setViewBackgroundColor(headerBar, ContextCompat.getColor(_instance.get(), R.color.theme_color_dark));
		MAThemeUtil.INSTANCE.setThemeSelectorBackground(findViewById(R.id.done_btn));
		MAThemeUtil.INSTANCE.setThemeColorToTextInputLayout(_instance.get(), (TextInputLayout) findViewById(R.id.nameLayout));
		MAThemeUtil.INSTANCE.setThemeColorToTextInputLayout(_instance.get(), (TextInputLayout) findViewById(R.id.mobileLayout));
		MAThemeUtil.INSTANCE.setThemeColorToTextInputLayout(_instance.get(), (TextInputLayout) findViewById(R.id.phoneLayout));

	}

	/**
	 * Shows progress and sends the profile values along with the email edit flag; the email field
	 * is always read and sent, even when editing is not allowed. The reply comes back through
	 * cacheModified.
	 */
	protected void editProfileRequest(final String[] strValues, boolean isEmailEditAllowed) {
		showProgressDialog();
		HashMap<String, Object> info = new HashMap<String, Object>();
		info.put("isEmailEditAllow", isEmailEditAllowed);
		EditText emailEditText = findViewById(R.id.edit_email_txt);
		String email = emailEditText.getText().toString().trim();
		info.put("newEmail", email);
		RequestUtility.sendEditProfileRequest(strValues, info, _instance.get());
	}

	/**
	 * Overridable so a subclass can supply its own picker activity; launchGalleryPicker adds the
	 * extras and the action.
	 */
	protected Intent getGalleryIntent() {
		return new Intent(_instance.get(), CustomGalleryActivity.class);
	}

	/**
	 * Overridable crop activity; both picker results and camera results are sent to it with
	 * request code 9.
	 */
	protected Intent getImageCropActivity() {
		return new Intent(_instance.get(), ImageCropActivity.class);
	}

	/**
	 * Uploads the selected profile picture to the server
	 */
	private void uploadProfileImage() {
		// With inJustDecodeBounds set, decodeFile reads only the width and height into options and
		// decodes no pixels.
		Log.d(LOG_TAG, "uploadFile() BEGIN");
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath2, options);
			int imageWidth = options.outWidth;
			int imageHeight = options.outHeight;

			// to call compression for the supported formats

			if (imageSize2 != null
					&& FileUtility.checkForProfileFileUploadSize(imageSize2, imageWidth, imageHeight)) {
				// When the size check returns true, the image is compressed and imagePath2 then
				// points at the compressed file, which is the path that gets uploaded.
				imagePath2 = FileUtility.compressImage(_instance.get(), imagePath2);
			}

			String uploadUrl = FileUtility.getUploadUrl();
			// Keeps the upload URL up to and including its last slash and then appends the upload
			// endpoint, so a base ending in /a/b/old becomes /a/b/fileupload?… with the query
			// parameters.
			uploadUrl = uploadUrl.substring(0, uploadUrl.lastIndexOf("/") + 1);
			uploadUrl = uploadUrl
					+ "fileupload?felix_id="
					+ Engage.felixId
					+ "&user_name="
					+ URLEncoder.encode(
							Engage.myFullName,
							"UTF-8")
					+ "&get_response=true&upload_type=UUP";
			String uploadRecipent = "DEADBEEF";
			String mAction = uploadUrl;
			String mFilePath = imagePath2;
			String mToken = uploadRecipent;
			String mFileName = imageName2;

			// Positional payload for the UploadTransaction of type 32: upload URL, local file
			// path, fixed recipient token, file name; this activity is passed as the callback.
			String[] data = new String[4];
			data[0] = mAction;
			data[1] = mFilePath;
			data[2] = mToken;
			data[3] = mFileName;

			UploadTransaction upTransaction = new UploadTransaction(32,
					data, _instance.get(), null);
			addTransaction(upTransaction);

			// The spinner stays visible until onUploadFileHandled hides it; if encoding fails,
			// nothing is queued and the spinner is never shown.
			View progressBar = findViewById(R.id.pic_progress_bar);
			progressBar.setVisibility(View.VISIBLE);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.d(LOG_TAG, "uploadFile() END");
	}
	/**
	 * Clears the header image by default; subclasses can override this to set one.
	 */
	protected void setheaderbarImage(ImageView back_head_img){
		back_head_img.setImageDrawable(null);
	}
	private String	getUserEmail()
	{
		return Utility.getUserEmailID(_instance.get());
	}
	/**
	 * Returns "" when there is no user or no stored value, so handleNameChange and the form
	 * prefill can compare strings without null checks.
	 */
	private String	getWorkMobile()
	{
		if(Engage.myUser!=null && Engage.myUser.getWorkMobile()!=null)
			return Engage.myUser.getWorkMobile();

		return "";
	}
	/**
	 * Same null handling as getWorkMobile, applied to the office phone.
	 */
	private String	getWorkPhone()
	{
		if(Engage.myUser!=null && Engage.myUser.getWorkPhone()!=null)
			return Engage.myUser.getWorkPhone();

		return "";
	}
	@Override
	public void gotResponse(final Hashtable<String, String> details, final String responseVal) {
		Log.d(LOG_TAG, "gotResponse() BEGIN");
		if (progressDialog_new != null) {
			progressDialog_new.cancel();
		}

		try {
			String extraInfoStr = details.get("extra_info");
			Message msg = null;
			if (extraInfoStr != null && extraInfoStr.trim().length() > 0) {
				JSONObject extra_info = new JSONObject(extraInfoStr);
				boolean img_upload_URL = extra_info.getString(getString(
						R.string.profile_image_url)) != null
						&& !extra_info.getString(getString(
								R.string.profile_image_url)).equalsIgnoreCase(
								getString(R.string.error_txt));

				if (img_upload_URL) {
					String newProfileImageUri = extra_info.getString(getString(R.string.profile_image_url));

					SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(_instance.get());
					SharedPreferences.Editor prefsEditor = prefs.edit();
					prefsEditor.putString("my_profile_url", newProfileImageUri);
					prefsEditor.commit();
					if (Engage.myUser != null) {
						Engage.myUser.imageUrl = Utility.convertToHDImage(newProfileImageUri);
						Engage.myUser.profileImage = new BitmapDrawable(getResources(), Utility
								.getDrawableFromPath(imagePath2));
					}

					// Success and failure both post arg1 -162 and arg2 1, with the toast text as
					// obj; only that text differs.
					msg = mHandler.obtainMessage(-1, -162, 1,
							getString(R.string.upload_success));
					mHandler.sendMessage(msg);
				} else {

					msg = mHandler.obtainMessage(-1, -162, 1,
							getString(R.string.upload_failed));
					mHandler.sendMessage(msg);
				}

			} else {

				msg = mHandler.obtainMessage(-1, -162, 1,
						getString(R.string.upload_failed));
				mHandler.sendMessage(msg);
			}

		} catch (JSONException e) {
			Log.e("JSONERROR", e.getMessage());
		}
		Log.d(LOG_TAG, "gotResponse() END");
	}

	/**
	 * Validates the form and either finishes, sends a profile update, or stops with a toast. For
	 * example, "Ann" has no space and is rejected. "Ann Lee" equal to myFullName, with each phone
	 * empty or equal to the stored value and no mandatory email, marks the user as logged in and
	 * finishes. Changing the mobile to "555" sends a request instead.
	 */
	protected void handleNameChange() {
		newName = nameEditText.getText().toString().trim();
		SharedPreferences prefs = getSharedPreferences(Constants.PULSE_PREF, 0);
		Utility.hideKeyboard(_instance.get());
		if (newName.length() == 0 || !newName.contains(" ")) {
			MAToast.makeText(_instance.get(), R.string.str_enter_fname_lname, Toast.LENGTH_LONG);
		} else {

			String  newEmail = "";
			boolean method = false;

			// A visible mandatory-email marker, set up in processProfileImageAndName, requires a
			// non-empty, valid email; setting method to true then forces a request below, even if
			// nothing else changed.
			if (findViewById(R.id.email_mandatory).getVisibility() == View.VISIBLE) {
				TextView textEmail = findViewById(R.id.edit_email_txt);
				newEmail = textEmail.getText().toString().trim();
				if (newEmail.isEmpty()) {
					MAToast.makeText(_instance.get(), R.string.str_mandatory_email_req, Toast.LENGTH_SHORT);
					return;
				}

				if (!Utility.isValidEmail(newEmail)) {
					MAToast.makeText(_instance.get(), R.string.str_enter_valid_email, Toast.LENGTH_SHORT);
					return;
				}
				method = true;
			}

			// When the terms checkbox row is shown it must be ticked; the toast names the terms
			// title from preferences, falling back to ConfigurationCache.
			if (findViewById(R.id.tos_checkbox_layout).getVisibility() == View.VISIBLE ) {
				if (!tosCheckBox.isChecked()) {
					String tosTitle = prefs.getString("terms_of_service_title", ConfigurationCache.tosTitle);
					MAToast.makeText(_instance.get(), getString(R.string.str_plz_accept)+" "+tosTitle, Toast.LENGTH_LONG);
					return;
				}
			}

			String mobilePhone = "";
			EditText editTextMobilePhone = findViewById(R.id.edit_mobile_phone_txt);
			mobilePhone = editTextMobilePhone.getText().toString();

			String officePhone = "";
			EditText editTextOfficePhone = findViewById(R.id.edit_phone_txt);
			officePhone = editTextOfficePhone.getText().toString();

			if (!method && newName.equals(Engage.myFullName) &&
					(mobilePhone.equals(getWorkMobile()) || mobilePhone.isEmpty()) &&
					(officePhone.equals(getWorkPhone()) || officePhone.isEmpty()) ) {
				Engage.isAlreadyLoggedin = true;
				SharedPreferences.Editor prefsEditor = prefs.edit();
				prefsEditor.putBoolean("user_already_logged_in", Engage.isAlreadyLoggedin);
				prefsEditor.commit();
			} else {
			    // A request is sent only when an email is being set, the name changed, or a
			    // phone is non-empty. Any other change returns here without sending
			    // anything and without finishing.
			    if(method || !newName.equals(Engage.myFullName) || !officePhone.isEmpty() || !mobilePhone.isEmpty() ) {


                    // Without an email the array is {name, office, mobile, "yes"}; with one, the
                    // email goes second: {name, email, office, mobile, "yes"}.
                    String  array[] = newEmail.isEmpty()? new String[]{ newName, officePhone, mobilePhone, "yes" } : new String[]{
                            newName, newEmail, officePhone ,mobilePhone, "yes" };
                    editProfileRequest(array, method);
                    // For app types other than 6 the screen waits for cacheModified and handleUI
                    // to finish it; type 6 finishes right away.
                    if (EngageApp.getAppType() != 6) return;
                } else {
                    return;
                }
			}

			handleSkipButton();
		}
	}

	/**
	 * Common exit: marks the terms as accepted in preferences, sends the acceptance request, and
	 * returns RESULT_OK. The skip button, the unchanged-form path and a successful update all end
	 * here.
	 */
	protected void handleSkipButton() {
		SharedPreferences prefs = getSharedPreferences(Constants.PULSE_PREF, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("terms_of_service_accept", true);
		editor.commit();
		RequestUtility.sendTOSAccept(_instance.get());
		setResult(RESULT_OK);
		isActivityPerformed = true;
		finish();
	}

	@Override
	public void handleUI(Message msg) {
		// what 1 comes from cacheModified; what 2 comes from the crop result (-185) or an upload
		// failure (-183).
		switch (msg.what) {
			case 1:
				if (msg.arg2 == 3) {
					// 266 shows a name-changed toast and 35 stores the logged-in flag; both then
					// finish through handleSkipButton, while any other type returns without
					// finishing.
					if (msg.arg1 == 266) {
						Utility.showHeaderToast(_instance.get(), getString(R.string.str_name_changed), Toast.LENGTH_SHORT);
					} else if (msg.arg1 == 35) {
						Engage.isAlreadyLoggedin = true;
						SharedPreferences prefs = getSharedPreferences(Constants.PULSE_PREF, 0);
						SharedPreferences.Editor prefsEditor = prefs.edit();
						prefsEditor.putBoolean("user_already_logged_in", Engage.isAlreadyLoggedin);
						prefsEditor.commit();
					} else {
						return;
					}
					handleSkipButton();
				}
				break;
			case 2:
				if (msg.arg1 == -185) {
						String iMagePath2 = (String) msg.obj;
						if(iMagePath2!=null)
						{
							boolean fileSupported = FileUtility.isFileSupportedToUploadForProfile(iMagePath2);
							if (fileSupported) {
								if (!iMagePath2.startsWith("file://"))
									iMagePath2 = "file://" + iMagePath2;
								updateProfilePicture(iMagePath2);
								uploadProfileImage();
							} else {
								Utility.showHeaderToast(_instance.get(), getString(R.string.file_not_supported),
										Toast.LENGTH_SHORT);
							}
						} else {
							// A null path resets the image to the default contact badge
							// placeholder.
							profileImageView.getHierarchy().setPlaceholderImage(
									ContextCompat.getDrawable(_instance.get(), R.drawable.contact_badge_profile));
							profileImageView.setImageURI(Uri.EMPTY);
						}
				}
				else if (msg.arg1 == -183) {
					sendEventOnScreen("a_edit_my_profile_image", "profile_edits", "server_response_failure",
							"user_profile_upload_failure");
					Utility.showHeaderToast(_instance.get(), getString(R.string.upload_failed), Toast.LENGTH_SHORT);

					// After a failed upload the preview returns to the last known server image, or
					// to the placeholder if there is none.
					if (Engage.myUser != null && Engage.myUser.imageUrl != null) {
						updateProfilePicture(Engage.myUser.imageUrl);
					} else {
						profileImageView.getHierarchy().setPlaceholderImage(
								ContextCompat.getDrawable(_instance.get(), R.drawable.contact_badge_profile));
						profileImageView.setImageURI(Uri.EMPTY);
					}
				}

				break;
		}
	}

	protected void updateProfilePicture(final String iMagePath2) {
		profileImageView.setImageURI(Uri.parse(iMagePath2));
	}

	@Override
	public void onClick(View view) {
		Log.d(LOG_TAG, "onClick() BEGIN");
		if (view.getId() == R.id.skip_btn) {
			 handleSkipButton();
		}else if (view.getId() == R.id.done_btn) {
			handleNameChange();
		} else if (view.getId() == R.id.rounded_image) {
			photoDialog = UiUtility.showTakePhotoLibraryDialog(_instance.get());
			sendScreenName();
		} else if (view.getId() == R.id.take_photo_layout) {
			int from = -1;
			if (view.getTag() != null) {
				from = ((Integer) view.getTag()).intValue();
			}
			dismissActiveDialog();
			if (from == R.string.take_photo_txt) {
				fromCamera = true;
				if (PermissionUtil.checkCameraPermission(_instance.get())) {
					dismissActiveDialog();
					openCamera();
				} else {
					PermissionUtil.askCameraStatePermission(_instance.get());
				}
			}
		} else if (view.getId() == R.id.choose_file_layout) {
			int selectedOption = -1;
			if (view.getTag() != null) {
				selectedOption = ((Integer) view.getTag()).intValue();
			}
			dismissActiveDialog();
			if (selectedOption == R.string.choose_photo_txt) {
				fromCamera = false;
				if (PermissionUtil.checkStoragePermission(_instance.get())) {
					launchGalleryPicker();
				} else {
					PermissionUtil.askStorageStatePermission(_instance.get());
				}
			}
		} else if (view.getId() == R.id.option_cancel) {
			dismissActiveDialog();
		}
		Log.d(LOG_TAG, "onClick() END");
	}
	/**
	 * true after the camera option and false after the gallery option; read only in
	 * onRequestPermissionsResult.
	 */
	boolean fromCamera =false;
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		boolean allowed = true;
		if (1000 == requestCode)
			for (int index = 0; index < permissions.length; index++) {
				final String permission = permissions[index];
				if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

					if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
						allowed = false;
						PermissionUtil.showPermissionDialogSetting(_instance.get(), permission, false);
						break;
					}
				} else {
					allowed = false;
					break;
				}
			}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (allowed) {
			if (fromCamera) {
				openCamera();

			} else launchGalleryPicker();
		}
	}

	/**
	 * Needs mounted external storage; the result comes back with request code 3, and the empty
	 * selected_list means no images start out checked.
	 */
	private void launchGalleryPicker() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			Intent intent = getGalleryIntent();
			intent.putExtra("mediatType", "image");
			intent.putExtra("selected_list", new ArrayList());
			isActivityPerformed = true;
			intent.setAction("mangoapps.ACTION_PICK");
			startActivityForResult(intent, 3);
			UiUtility.startActivityTransitionFromBottom(_instance.get());
		} else {
			Utility.showHeaderToast(_instance.get(), getString(R.string.sdcard_not_mounted_str),
					Toast.LENGTH_LONG);
		}
	}

	private void openCamera() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			// Uses a unique file name such as IMG_<current millis>.jpg in the temp docs folder;
			// the capture intent writes the photo there, and request 205 reads it.
			tempImageFile = new File(FileUtility.getTempDocsFolder(_instance.get()), "IMG_" + System.currentTimeMillis() + ".jpg");
			Intent openPhotoFromGallery = Utility.getImageCaptureIntent(_instance.get(),tempImageFile);
			Utility.openIntentCamerainFrontMode(openPhotoFromGallery);
			isActivityPerformed = true;
			startActivityForResult(openPhotoFromGallery, 205);
		} else {
			Utility.showHeaderToast(_instance.get(), getString(R.string.sdcard_not_mounted_str),
					Toast.LENGTH_LONG);
		}
	}

	protected void sendScreenName(){

	}
	/**
	 * Empty analytics hook for subclasses; the upload paths call it with event name, category,
	 * action and label.
	 */
	protected void sendEventOnScreen(String next3,String next4,String next5,String next6)
	{

	}
	/**
	 * Must run before callOnCreate, which colors headerBar; the skip button is shown and wired
	 * only for app type 6.
	 */
	private void initHeaderBar() {
		headerBar = findViewById(R.id.header_layout);

		ImageView back_head_img = headerBar.findViewById(R.id.headerbarImage);
		setheaderbarImage(back_head_img);

		if(EngageApp.getAppType() == 6)
		{
			findViewById(R.id.skip_btn).setVisibility(View.VISIBLE);
			findViewById(R.id.skip_btn).setOnClickListener(_instance.get());
			PressEffectHelper.attach(findViewById(R.id.skip_btn));
		}else
		{
			findViewById(R.id.skip_btn).setVisibility(View.GONE);
		}
	}




	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(LOG_TAG, "onActivityResult() BEGIN");
		String imagePath = null;
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case 3:
					if (data != null && data.getSerializableExtra("updated_list") != null) {
						@SuppressWarnings("unchecked")
						ArrayList<CustomGalleryItem> updatedList = (ArrayList<CustomGalleryItem>) data
								.getSerializableExtra("updated_list");

						// When several items are returned, the fields end up holding the last one;
						// an empty list leaves any earlier imagePath2 in place.
						for (CustomGalleryItem cG : updatedList) {
							imagePath2 = cG.sdcardPath;
							imageSize2 = cG.fileSize;
							imageName2 = cG.fileName;
						}
						if (imagePath2 != null) {
							Intent intent = getImageCropActivity();
							intent.putExtra("imagePath", imagePath2);
							intent.putExtra("reqCode", 9);
							isActivityPerformed = true;
							startActivityForResult(intent, 9);
						} else {
							Utility.showHeaderToast(getApplicationContext(),
									getString(R.string.file_not_accessible), Toast.LENGTH_SHORT);
						}
					} else {
						Utility.showHeaderToast(getApplicationContext(),
								getString(R.string.file_not_accessible), Toast.LENGTH_SHORT);
					}
					break;

				case 205:
					String path = null;
					if (tempImageFile != null) {
						try{
							// Errors from removing the extra gallery copy of the last capture are
							// only printed, so the captured file can still be used.
							FileUtility.deleteLastCapturedImage(_instance.get());
						}catch(Exception e){
							e.printStackTrace();
						}

						path = tempImageFile.getPath();
						String temp = "";
						// The size is the file length in bytes as a string, such as "204800",
						// which is the form the upload size check receives.
						temp = "" + tempImageFile.length();
						imagePath2 = path;
						imageSize2 = temp;
						int index = path.lastIndexOf("/");
						// Takes the text after the last slash, so ".../IMG_1.jpg" gives
						// "IMG_1.jpg".
						imageName2 = imagePath2.substring(index + 1);


						if (imagePath2 != null) {
							Intent cameraIntent = getImageCropActivity();
							cameraIntent.putExtra("imagePath", imagePath2);
							cameraIntent.putExtra("reqCode", 9);
							isActivityPerformed = true;
							startActivityForResult(cameraIntent, 9);
						} else {
							Utility.showHeaderToast(getApplicationContext(),
									getString(R.string.file_not_accessible), Toast.LENGTH_SHORT);
						}
					}
					break;
				case 9:
					if (data != null) {
						// The crop activity returns the final path, size and name; a result with
						// no data falls back to the path already held in imagePath2.
						imagePath2 = data.getStringExtra("imagePath");
						imageSize2 = data.getStringExtra("imageSize");
						imageName2 = data.getStringExtra("imageName");
						imagePath = imagePath2;
						if (imagePath == null) {
							Utility.showHeaderToast(_instance.get(),
									getString(R.string.file_not_accessible), Toast.LENGTH_SHORT);
							break;
						}
					} else {
						imagePath = imagePath2;
					}

					if (imagePath != null) {
						Message message = mHandler.obtainMessage(2,
								-185, -185, imagePath);
						mHandler.sendMessage(message);
					}
					break;
				default:
					super.onMAMActivityResult(requestCode, resultCode, data);
					break;
			}
		} else {
			super.onMAMActivityResult(requestCode, resultCode, data);
		}
		Log.d(LOG_TAG, "onActivityResult() END");
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		Log.d(LOG_TAG, "onCreate() BEGIN");
		super.onMAMCreate(savedInstanceState);

		_instance = new WeakReference<MAChangePhotoScreen>(this);
		setContentView(R.layout.ma_change_photo_layout);
		initHeaderBar();
		callOnCreate();

		Log.d(LOG_TAG, "onCreate() END");
	}

	@Override
	public void onServiceStartCompleted() {
		Log.d(LOG_TAG, "onServiceStartCompleted() : BEGIN ");
		super.onServiceStartCompleted();
		if (_instance == null || _instance.get() == null) {
			_instance = new WeakReference<MAChangePhotoScreen>(this);
		}
		callOnCreate();
		Log.d(LOG_TAG, "onServiceStartCompleted() : END ");
	}

	@Override
	protected void onStart() {
		Log.d(LOG_TAG, "onStart() - BEGIN");
		super.onStart();
		callOnStart();
		Log.d(LOG_TAG, "onStart() - END");
	}

	@Override
	public void onMAMDestroy() {
		Log.d(LOG_TAG, "onDestroy() - BEGIN");
		super.onMAMDestroy();
		Log.d(LOG_TAG, "onDestroy() - END");
	}

	@Override
	public void onMAMResume() {
		Log.d(LOG_TAG, "onResume() - BEGIN");
		super.onMAMResume();
		Log.d(LOG_TAG, "onResume() - END");
	}

	/**
	 * Shows the server error text in a themed dialog whose single OK button only dismisses it.
	 */
	private void showErrorDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(_instance.get(), R.style.customMaterialDialogNoTiitle);
		builder.setMessage(message);
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		UiUtility.showThemeAlertDialog(alert,_instance.get(),null);
	}

	/**
	 * Removes the currently displayed Dialog
	 */
	private void dismissActiveDialog() {
		// isShowing is checked first, so calling this twice in a row, as onClick does, has no
		// effect the second time.
		if (photoDialog != null && photoDialog.isShowing()) {
			photoDialog.dismiss();
		}
	}

	@Override
	public void onUploadFileHandled(Object response, Object responseType) {
		if (progressDialog_new != null) {
			progressDialog_new.cancel(); // dismissing
		}
		View progressBar = findViewById(R.id.pic_progress_bar);
		progressBar.setVisibility(View.GONE);

		try {
			String fileVal = (String) responseType;
			Message msg = null;
			if (fileVal != null && fileVal.equalsIgnoreCase("hashtable")) {
				Hashtable<String, String> details = (Hashtable<String, String>) response;
				if (details != null) {
					String extraInfoStr = details.get("extra_info");
					if (extraInfoStr != null && extraInfoStr.trim().length() > 0) {
						JSONObject extra_info = new JSONObject(extraInfoStr);
						// As in gotResponse, getString throws when the key is absent, and here the
						// catch block posts the -183 failure.
						boolean img_upload_URL = extra_info.getString(
								getString(R.string.profile_image_url)) != null
								&& !extra_info.getString(
										getString(
												R.string.profile_image_url)).equalsIgnoreCase(
										getString(
												R.string.error_txt));

						if (img_upload_URL) {

							String newProfileImageUri = extra_info.getString(
									getString(R.string.profile_image_url));

							if(Engage.myUser != null)
								Engage.myUser.imageUrl = Utility.convertToHDImage(newProfileImageUri);

							SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(_instance.get());
							SharedPreferences.Editor prefsEditor = prefs.edit();
							prefsEditor.putString("my_profile_url", newProfileImageUri);
							prefsEditor.commit();
							sendEventOnScreen("a_edit_my_profile_image", "profile_edits", "server_response_success",
									"user_profile_upload_success");
							sendFBEvent("CustomAppEventProfilePictureUpload", _instance.get());
							msg = mHandler.obtainMessage(-1, -162, 1,
									getString(R.string.upload_success));
							mHandler.sendMessage(msg);
						} else {

							msg = mHandler.obtainMessage(2,
									-183, -183);
							mHandler.sendMessage(msg);
						}
					} else {

						msg = mHandler.obtainMessage(2,
								-183, -183);
						mHandler.sendMessage(msg);
					}
				} else {

					msg = mHandler.obtainMessage(2, -183,
							-183);
					mHandler.sendMessage(msg);
				}
			}
		} catch (JSONException e) {
			Log.e("JSONERROR", e.getMessage());
			mHandler.sendMessage(mHandler.obtainMessage(2, -183, -183));
		}
	}
	/**
	 * Empty analytics hook; called after a successful upload with an event name and this activity.
	 */
	protected void sendFBEvent(String profilePictureUpload,
			MAChangePhotoScreen maChangePhotoScreen) {

	}

	/**
	 * Fills the form from preferences, Engage.myUser and ConfigurationCache; can_upload_photo and
	 * allow_name_change both default to true. Fields are filled only when empty, so text the user
	 * has typed survives each onStart. The terms row is always hidden here and its listener
	 * cleared.
	 */
	protected void processProfileImageAndName(){
		SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(_instance.get());
		boolean canUploadPhoto = prefs.getBoolean("can_upload_photo", true);
		boolean allowNameChange = prefs.getBoolean("allow_name_change", true);

		if (canUploadPhoto) {
			profileImageView.setOnClickListener(_instance.get());
			findViewById(R.id.profile_image1).setVisibility(View.VISIBLE);

			// A user with a non-empty image URL keeps it unless they have the default photo;
			// otherwise the URL saved under my_profile_url is converted to its HD form and shown.
			if (Engage.myUser != null && !Engage.myUser.imageUrl.isEmpty()) {
				if (!Engage.myUser.hasDefaultPhoto) {
					profileImageView.setImageURI(Uri.parse(Engage.myUser.imageUrl));
				}
			} else {
				String userProfileImageUrl = prefs.getString("my_profile_url", "");
				if (Engage.myUser != null) {
					Engage.myUser.imageUrl = Utility.convertToHDImage(userProfileImageUrl);
					profileImageView.setImageURI(Uri.parse(Engage.myUser.imageUrl));
				}
			}

		} else {
			findViewById(R.id.profile_image1).setVisibility(View.GONE);
			profileImageView.getHierarchy()
					.setPlaceholderImage(
							Cache.getDefaultDrawableFromUserName(_instance.get(),
									Engage.myUser,
									Utility.convertSizeInDP(_instance.get(), 250)));
			profileImageView.setImageURI(Uri.EMPTY);
		}

		if (nameEditText.getText().toString().isEmpty()) {
			nameEditText.setText(Engage.myFullName);
		}

		if (allowNameChange) {
			nameEditText.setEnabled(true);
			nameEditText.setOnEditorActionListener(doneBtnListener);
			Utility.setEmojiFilter(nameEditText);
			findViewById(R.id.name_mandatory).setVisibility(View.VISIBLE);
		} else {
			nameEditText.setEnabled(false);
			findViewById(R.id.name_mandatory).setVisibility(View.GONE);
		}

		tosCheckBox.setOnCheckedChangeListener(null);
		tosCheckboxLayout.setVisibility(View.GONE);

		TextInputEditText emailEditText = findViewById(R.id.edit_email_txt);
		boolean shouldSetEmailToEditText = emailEditText.getText().toString().isEmpty();
		boolean isEmailEditAllowed = prefs.getBoolean("allow_editing_email_id",
				ConfigurationCache.isEmailEditAllowed);
		View emailLayout = findViewById(R.id.edit_email_layout);
		// Four email cases: a guest sees a disabled field holding their email, or their full name
		// if the email is invalid. A user with "No Email Address" gets an editable, mandatory
		// field when editing is allowed, otherwise a disabled one holding the name. A valid email
		// is shown disabled, and anything else hides the row. Only the editable case shows
		// email_mandatory, which handleNameChange checks.
		if (Engage.isGuestUser) {
			emailLayout.setVisibility(View.VISIBLE);
			emailEditText.setVisibility(View.VISIBLE);
			emailEditText.setEnabled(false);
			if (shouldSetEmailToEditText) {
				String stringToSet = "";
				if(Utility.isValidEmail(getUserEmail())) stringToSet = getUserEmail();
				else stringToSet = Engage.myFullName;

				emailEditText.setText(stringToSet);
			}
			findViewById(R.id.email_mandatory).setVisibility(View.GONE);
		} else {
			if (Utility.getUserEmailID(_instance.get())
					.equalsIgnoreCase("No Email Address")) {
				emailLayout.setVisibility(View.VISIBLE);
				emailEditText.setVisibility(View.VISIBLE);
				if (isEmailEditAllowed) {
					emailEditText.setEnabled(true);
					findViewById(R.id.email_mandatory).setVisibility(View.VISIBLE);
				} else {
					emailEditText.setEnabled(false);
					if (shouldSetEmailToEditText) {
						emailEditText.setText(Engage.myFullName);
					}
					findViewById(R.id.email_mandatory).setVisibility(View.GONE);
				}
			} else {
				if (Utility.isValidEmail(getUserEmail())){
					emailLayout.setVisibility(View.VISIBLE);
					emailEditText.setVisibility(View.VISIBLE);
					emailEditText.setEnabled(false);
					if (shouldSetEmailToEditText) {
						emailEditText.setText(getUserEmail());
					}
					findViewById(R.id.email_mandatory).setVisibility(View.GONE);
				}else {

					emailLayout.setVisibility(View.GONE);
				}
			}
		}

		// When this resource flag is set both phone fields are hidden; otherwise each empty field
		// is filled from the user, then from preferences, and the value is written back to
		// preferences.
		if(getResources().getBoolean(R.bool.isWatson)) {
			findViewById(R.id.edit_phone_txt).setVisibility(View.GONE);
			findViewById(R.id.edit_mobile_phone_txt).setVisibility(View.GONE);
		} else {
			findViewById(R.id.edit_phone_txt).setVisibility(View.VISIBLE);
			EditText editTextOfficePhone = findViewById(R.id.edit_phone_txt);
			if (editTextOfficePhone.getText().toString().isEmpty()) {
				String officePhone = getWorkPhone();
				if (officePhone.isEmpty()) {
					officePhone = prefs.getString("work_phone", "");
				}

				editTextOfficePhone.setText(officePhone);
				SharedPreferences.Editor prefsEditor = prefs.edit();
				prefsEditor.putString("work_phone", officePhone);
				prefsEditor.commit();
			}

			findViewById(R.id.edit_mobile_phone_txt).setVisibility(View.VISIBLE);
			EditText editTextMobilePhone = findViewById(R.id.edit_mobile_phone_txt);
			if (editTextMobilePhone.getText().toString().isEmpty()) {
				String mobilePhone = getWorkMobile();
				if (mobilePhone.isEmpty()) {
					mobilePhone = prefs.getString("work_mobile", "");
				}

				editTextMobilePhone.setText(mobilePhone);
				SharedPreferences.Editor prefsEditor = prefs.edit();
				prefsEditor.putString("work_mobile", mobilePhone);
				prefsEditor.commit();
			}
		}
	}
	/**
	 * Shared by onStart and the type-135 notification in UIStale.
	 */
	private void callOnStart(){
		processProfileImageAndName();
	}

	/**
	 * Empty upload callbacks; the results this screen uses arrive through onUploadFileHandled.
	 */
	@Override
	public void OnUploadSuccess(Object response) {

	}

	@Override
	public void OnUploadFailure(String errorMessage) {

	}

	@Override
	public void OnUploadStarted(Object filePath, Object uploadTransactionId) {

	}

	@Override
	public void OnUploadCancel() {

	}

    @Override
    public void startActivity(Intent intent) {
        boolean checkIfURLIsValid = false;
        if (TextUtils.equals(intent.getAction(),Intent.ACTION_VIEW)) {
            String applicationId = intent.getStringExtra("com.android.browser.application_id");
            if (TextUtils.equals(getApplicationContext().getPackageName(), applicationId)) {
                Uri uri = intent.getData();
                if (uri == null) {
                    return;
                }

                String uriString = uri.toString().trim();
                String title = PulsePreferencesUtility.INSTANCE.get(_instance.get()).getString("terms_of_service_title", ConfigurationCache.tosTitle);
                if (uriString.trim().equalsIgnoreCase(title.trim())) {
                    checkIfURLIsValid = true;
                    // the terms of service link opens in the in-app web view
                    Intent mangoIntent = new Intent(_instance.get().getApplicationContext(), MAWebView.class);
                    mangoIntent.putExtra("fromTOS", true);
                    mangoIntent.putExtra("title", title);
                    isActivityPerformed = true;
                    mangoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mangoIntent);
                }
            }
        }

        if(!checkIfURLIsValid) {
            try {
                isActivityPerformed = true;
                super.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                MAToast.makeText(_instance.get(), getString(R.string.url_app_not_available), Toast.LENGTH_SHORT);
            }
        }
    }

}

/*
 * An Android screen for editing a group conversation's name and profile photo. callOnCreate loads
 * the conversation named by the "convId" extra; it runs from onMAMCreate when PushService is
 * already running, otherwise later from onServiceStartCompleted. The photo path goes from an image
 * tap to a dialog, then to the camera (request 205) or gallery (request 3), then to cropping
 * (request 9); a what 2 / -185 handler message triggers uploadProfileImage, and
 * onUploadFileHandled posts what 2 / -183 results back. The name path sends a request from
 * submitConversationName and closes the screen; cacheModified turns request type 262 responses
 * into what 1 messages that handleUI applies to the field and the database. The
 * imagePath3/imageSize3/imageName3 fields carry the chosen image between these steps, and newName
 * carries the submitted name until the response arrives.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.invitecontacts.SelectColleaguesScreen;
import com.ms.engage.model.UploadTransaction;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.MAConversationTable;
import com.ms.engage.storage.ProjectsTable;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import ms.imfusion.comm.IHttpTransactionListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.communication.IHttpResponseListener;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MModel;

import org.json.JSONException;
import org.json.JSONObject;

import com.ms.engage.ui.StringHelper;

public class MAEditConvDetailsActivity extends EngageBaseActivity implements IHttpResponseListener
{
    private static final String TAG = MAEditConvDetailsActivity.class.getSimpleName();
    private SimpleDraweeView profileImageView;
    private EditText nameEditText;
    /**
     * Trimmed, tag-encoded name from the last submit; handleUI writes it back into the field and
     * stores it when a success response arrives.
     */
    private String newName = "";

    /**
     * Path, size and file name of the chosen image, set by the gallery, crop or camera result; the
     * size is a decimal string of bytes, and the path is later compressed, uploaded and possibly
     * deleted.
     */
    private String imageName3, imageSize3, imagePath3;
    private MConversation conversation;
    private String conversationId;
    /**
     * Target file for the camera capture, created in takePhoto and read when request 205 returns;
     * while it is null that result is ignored.
     */
    private File cameraFile = null;
    /**
     * Take-photo / choose-photo dialog shown on an image tap; it stays null until the first tap,
     * which is why dismissActiveDialog checks it.
     */
    private AppCompatDialog photoDialog;
    /**
     * Set in onMAMCreate before callOnCreate runs; every listener, context and dialog owner in
     * this class is taken from it, so nothing may use it earlier.
     */
    private WeakReference<MAEditConvDetailsActivity> activityRef;

    private void dismissActiveDialog() {
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
    }

    /**
     * Wires the header, the image tap and the themed OK button, then looks up the conversation
     * from the "convId" extra. Without extras, or for an unknown id, the conversation stays null:
     * the field stays empty and no done-key listener is attached.
     */
    private void callOnCreate()
    {
        updateHeaderBar();
        profileImageView = findViewById(R.id.rounded_image);
        profileImageView.setOnClickListener(activityRef.get());
        profileImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        nameEditText = findViewById(R.id.edit_name_txt);
        findViewById(R.id.ok_btn).setOnClickListener(activityRef.get());
        MAThemeUtil.INSTANCE.setButtonBackgroundColor(findViewById(R.id.ok_btn),activityRef.get());
        ((AppCompatButton)findViewById(R.id.ok_btn)).setTextColor(MAThemeUtil.INSTANCE.getButtonTextColor(activityRef.get()));

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            conversationId = bundle.getString("convId", "");
            conversation = MAConversationCache.getInstance().getConversationFromMaster(conversationId);
        }

        if (conversation != null)
        {
            nameEditText.setText(conversation.name);
            // Only group conversations show a photo; the placeholder is built from the
            // conversation name at profile_image_width, and Uri.EMPTY is used so that the
            // placeholder stays visible when there is no custom photo.
            if (conversation.isGroup)
            {
                profileImageView.getHierarchy().setPlaceholderImage(Cache.getInstance().getDefaultDrawableFromConvName(activityRef.get(), conversation, (int) getResources().getDimension(R.dimen.profile_image_width)));
                if (!conversation.hasDefaultPhoto)
                {
                    String imageUrl = conversation.profileImageUrl;

                    if (null != imageUrl)
                        setProfileImage(imageUrl);
                    else
                        profileImageView.setImageURI(Uri.EMPTY);
                }
                else
                    profileImageView.setImageURI(Uri.EMPTY);
            }

            Utility.setEmojiFilter(nameEditText);
            nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView v, int actionId,KeyEvent event)
                {
                    // True is returned for every editor action, so all of them are consumed, but
                    // only DONE submits the name.
                    if (actionId == EditorInfo.IME_ACTION_DONE)
                        submitConversationName();
                    return true;
                }

            });
        }
    }

    /**
     * Shared exit path for the back key, the home item, the header logo and a finished submit: it
     * sets the inherited isActivityPerformed flag, finishes, and plays the closing transition.
     */
    private void handleBackKey()
    {
        isActivityPerformed = true;
        finish();
        UiUtility.endActivityTransition(activityRef.get());
    }

    /**
     * Opens the app's own gallery screen for one image with an empty preselection and request code
     * 3, provided external storage is mounted; otherwise it only shows a toast.
     */
    private void launchGalleryPicker()
    {
        if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
        {
            Intent intent = getGalleryIntent();
            intent.putExtra("mediatType", "image");
            intent.putExtra("selected_list", new ArrayList<>());
            isActivityPerformed = true;
            intent.setAction("mangoapps.ACTION_PICK");
            startActivityForResult(intent, 3);
            UiUtility.startActivityTransitionFromBottom(activityRef.get());
        }
        else
        {
            Utility.showHeaderToast(activityRef.get(), getString(R.string.sdcard_not_mounted_str),Toast.LENGTH_LONG);
        }
    }

    /**
     * First reads only the image bounds, since inJustDecodeBounds decodes no pixels. If
     * FileUtility judges the size or dimensions too large for a profile photo, a compressed copy
     * replaces imagePath3. An upload is queued only for group conversations.
     */
    private void uploadProfileImage()
    {
        Log.d(TAG, "uploadFile() BEGIN");
        try
        {
            Log.d(TAG, "uploadFile() conversation " + conversation);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(imagePath3, options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            if (null != imageSize3 && FileUtility.checkForProfileFileUploadSize(imageSize3, imageWidth, imageHeight))
            {
                imagePath3 = FileUtility.compressImage(activityRef.get(), imagePath3);
            }

            if (conversation != null && conversation.isGroup)
            {
                StringBuilder strBuilder = new StringBuilder();
                final String uploadUrl = FileUtility.getUploadUrl();
                // Keeps the upload URL up to and including its last slash and swaps in the file
                // upload endpoint, e.g. "x/y/upload" becomes "x/y/fileupload?felix_id=...".
                strBuilder.append(uploadUrl.substring(0, uploadUrl.lastIndexOf("/") + 1));
                strBuilder.append("fileupload?felix_id=").append(Engage.felixId);
                strBuilder.append("&user_name=").append(URLEncoder.encode(Engage.myFullName, "UTF-8"));
                strBuilder.append("&get_response=true&upload_type=UTP&conversation_id=")
                    .append(((MModel) conversation).id);

                // The array order is upload URL, local file path, a fixed literal, file name; the
                // transaction reports back to this activity through onUploadFileHandled.
                String[] profileImageUploadRequest = new String[] {strBuilder.toString(), imagePath3, "DEADBEEF", imageName3};
                UploadTransaction uploadTransaction = new UploadTransaction(32, profileImageUploadRequest, activityRef.get(), null);
                TransactionQManager.getInstance().addUploadProfileToQueue(uploadTransaction);
                // The progress bar stays visible until onUploadFileHandled hides it.
                findViewById(R.id.pic_progress_bar).setVisibility(View.VISIBLE);
            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        Log.d(TAG, "uploadFile() END");
    }

    /**
     * Creates a uniquely named IMG_*.jpg in the temp docs folder and asks the camera to write into
     * it; the result comes back as request 205 with cameraFile still set.
     */
    private void takePhoto()
    {
        if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
        {
            cameraFile = new File(FileUtility.getTempDocsFolder(activityRef.get()), AppVersionChecker.buildFileName(new StringBuilder("IMG_"), ".jpg"));
            startActivityForResult(Utility.getImageCaptureIntent(activityRef.get(), cameraFile), 205);
        }
        else
            Utility.showHeaderToast(activityRef.get(), getString(R.string.sdcard_not_mounted_str),Toast.LENGTH_LONG);
    }

    /**
     * An empty name (after trimming) keeps the screen open: for groups it shows a toast and
     * restores the old name, and the cursor is moved to the end. A non-empty name always closes
     * the screen; a request is sent only for groups whose name differs ignoring case, e.g. old
     * "Team" and typed " team " trims to "team", matches, and just closes.
     */
    private void submitConversationName()
    {
        newName = nameEditText.getText().toString().trim();
        if(newName.length() == 0)
        {
            if(conversation != null && conversation.isGroup)
            {
                Utility.showHeaderToast(activityRef.get(), getString(R.string.str_enter_conv_name),Toast.LENGTH_SHORT);
                nameEditText.setText(conversation.name);
            }
            nameEditText.setSelection(nameEditText.getText().toString().trim().length());
            return;
        }

        if(conversation != null && conversation.isGroup)
        {
            if(!newName.equalsIgnoreCase(conversation.name))
            {
                newName = Utility.encodeTags(newName);
                // The response goes to the shared Cache.responseHandler and returns through
                // cacheModified as request type 262, after this screen may already have finished.
                RequestUtility.sendOCRenameConversationRequest(activityRef.get(), activityRef.get(), conversation, newName, getIHttpTransactionListener());
            }
        }
        handleBackKey();
    }

    private void setProfileImage(String url)
    {
        Uri uri = Uri.parse(url);
        profileImageView.setImageURI(uri);
    }

    private void updateHeaderBar()
    {
        Toolbar mToolbar = findViewById(R.id.headerBar);
        Utility.setOCHeaderBar(new MAToolBar(activityRef.get(), mToolbar), getString(R.string.edit_team_header_name), activityRef.get());
    }

    @Override
    public void OnUploadCancel() {
    }

    @Override
    public void OnUploadFailure(String arg0) {
    }

    @Override
    public void OnUploadStarted(Object arg0, Object arg1) {
    }

    @Override
    public void OnUploadSuccess(Object arg0) {
    }

    /**
     * The base class gets the first chance at every transaction; a handled result stops here. The
     * progress dialog is cancelled either way. Only request type 262 produces a message for
     * handleUI; other types return after any error text has been posted.
     */
    @Override
    public MResponse cacheModified(MTransaction transaction)
    {
        Log.d(TAG, "cacheModified() : BEGIN");
        HashMap<String, Object> data = transaction.mResponse.response;
        MResponse resp = super.cacheModified(transaction);
        int requestType = transaction.requestType;
        if(progressDialog_new != null)
            progressDialog_new.cancel();

        if (resp.isHandled)
            return resp;
        Message message;
        if (resp.isError)
        {
            message = mHandler.obtainMessage(-1, -162, 0, resp.errorString);
            mHandler.sendMessage(message);

            // On a failed 262 request, the conversation's stored name is sent with arg2 4 so that
            // handleUI restores the field.
            if (requestType == 262)
                message = mHandler.obtainMessage(1, requestType, 4, conversation.name);
            else
                return resp;
        }
        else
        {
            // On success, the nested "data" map is passed with arg2 3; handleUI reads its
            // "success" entry.
            if (requestType == 262)
            {
                HashMap<String, Object> iData = (HashMap<String, Object>) data.get("data");
                message = mHandler.obtainMessage(1, requestType, 3, iData);
            }
            else
                return resp;
        }
        mHandler.sendMessage(message);

        return resp;
    }

    @Override
    protected Intent getCropImageIntent()
    {
        return new Intent(activityRef.get(), ImageCropActivity.class);
    }

    protected Intent getGalleryIntent()
    {
        return new Intent(activityRef.get(), CustomGalleryActivity.class);
    }

    @Override
    protected IHttpTransactionListener getIHttpTransactionListener()
    {
        // All requests started here use this shared handler, which is what routes their results
        // into cacheModified.
        return Cache.responseHandler;
    }

    protected Intent getSelectColleaguesScreenIntent()
    {
        return new Intent(activityRef.get(), SelectColleaguesScreen.class);
    }

    /**
     * Any incoming message clears push notifications for the open conversation, but only subtype 5
     * is passed on to the base class.
     */
    @Override
    public void gotIM(EngageMMessage mMessage)
    {
        Log.d(TAG, "gotIM() BEGIN");
        Cache.removeConvFromPushNotif(conversationId);
        if (mMessage.subType == 5)
            super.gotIM(mMessage);
    }

    /**
     * Reads the profile_image_url key from the "extra_info" JSON; a value other than error_txt
     * updates the signed-in user's HD image URL and local drawable and posts a success text, while
     * anything else posts a failure text. A missing key throws JSONException, which is only
     * logged, so no message is posted in that case.
     */
    @Override
    public void gotResponse(Hashtable<String, String> dataHash, String errMsg)
    {
        Log.d(TAG, "gotResponse() BEGIN");

        if(progressDialog_new != null)
            progressDialog_new.cancel();

        try
        {
            String extra = dataHash.get("extra_info");
            Message message;
            if (extra != null && extra.trim().length() > 0)
            {
                JSONObject obj = new JSONObject(extra);
                if(obj.getString(getString(R.string.profile_image_url)) != null && !obj.getString(getString(R.string.profile_image_url)).equalsIgnoreCase(getString(R.string.error_txt)))
                {
                    String imagePath = obj.getString(getString(R.string.profile_image_url));
                    if (Engage.myUser != null)
                    {
                        Engage.myUser.imageUrl = Utility.convertToHDImage(imagePath);
                        Engage.myUser.profileImage = new BitmapDrawable(Utility.getDrawableFromPath(imagePath3));
                    }

                    message = mHandler.obtainMessage(-1, -162, 1, getString(R.string.upload_success));
                    mHandler.sendMessage(message);
                }
                else
                {
                    message = mHandler.obtainMessage(-1, -162, 1, getString(R.string.upload_failed));
                    mHandler.sendMessage(message);
                }
            }
            else
            {
                message = mHandler.obtainMessage(-1, -162, 1, getString(R.string.upload_failed));
                mHandler.sendMessage(message);
            }
        }
        catch (JSONException e)
        {
            Log.e("JSONERROR", e.getMessage());
        }
        Log.d(TAG, "gotResponse() END");
    }

    @Override
    protected void handleLeaveConversation(EngageMMessage message)
    {
        super.handleLeaveConversation(message);
        // Ids are compared ignoring case; a match closes this screen with result code 1015.
        if(conversationId != null && ((MModel)message.conv).id.equalsIgnoreCase(conversationId))
        {
            isActivityPerformed = true;
            setResult(1015);
            finish();
        }
    }

    /**
     * what 1 covers rename outcomes for request type 262, and what 2 covers image messages -185
     * (cropped file ready) and -183 (upload result). Handled cases return early; everything else
     * reaches super.handleUI.
     */
    @Override
    public void handleUI(Message message)
    {
        switch (message.what)
        {
            default:
                break;

            case (1):
                if (message.arg1 == 262)
                {
                    String str;
                    // arg2 3 is the success path from cacheModified: it shows the server's
                    // message, puts newName back into the field, redraws the photo, and stores the
                    // name in both the projects and conversation tables.
                    if(message.arg2 == 3)
                    {
                        HashMap<String, Object> updateHash = (HashMap<String, Object>) message.obj;
                        if(updateHash != null && updateHash.get("success") != null)
                        {
                            HashMap<String, String> sMap = (HashMap<String, String>) updateHash.get("success");
                            str = sMap.get("message");
                            Utility.showHeaderToast(activityRef.get(), str,Toast.LENGTH_SHORT);
                            nameEditText.setText(newName);
                            if (!conversation.hasDefaultPhoto && null != conversation.profileImageUrl)
                                setProfileImage(conversation.profileImageUrl);
                            else
                                profileImageView.setImageURI(Uri.EMPTY);
                            // Holding Cache.lock serialises this write with other code that locks
                            // it; the database is closed in finally even when an update throws.
                            synchronized (Cache.lock)
                            {
                                SQLiteDatabase database = null;
                                try
                                {
                                    DBManager db = new DBManager(getApplicationContext());
                                    database = db.getWritableDatabase();

                                    if (newName != null)
                                    {
                                        int action = ProjectsTable.updateConverstaionName(database, conversation);
                                        int iAction2 = MAConversationTable.updateConverstaionName(database, conversation);
                                        Log.d(TAG, "team renamed updated in team table and saved " + action + "::" + iAction2);
                                    }
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                finally
                                {
                                    if (database != null)
                                        database.close();
                                }
                            }
                        }
                    }
                    else if(message.arg2 == 4)
                    {
                        // arg2 4 is the failure path; obj holds the name to restore.
                        str = (String) message.obj;
                        nameEditText.setText(str);
                    }
                    return;
                }
                break;

            case (2):
                if (message.arg1 == -185)/**cropped image ready for upload*/
                {
                    String ImagePath = (String) message.obj;
                    if(ImagePath != null)
                    {
                        boolean isFileSupported = FileUtility.isFileSupportedToUploadForProfile(ImagePath);

                        if (isFileSupported)
                        {
                            setProfileImage(((ImagePath.startsWith("file://")) ? ImagePath : "file://" + ImagePath));
                            uploadProfileImage();/**Upload conversation image*/
                        }
                        else
                            Utility.showHeaderToast(activityRef.get(), getString(R.string.file_not_supported), Toast.LENGTH_SHORT);
                    }
                    return;
                }
                else if(message.arg1 == -183)
                {
                    // A successful upload (arg2 3) needs no redraw because the local file is
                    // already shown; only failures (arg2 4) show the error and revert to the
                    // stored photo or the placeholder.
                    if(message.arg2 != 4)
                        return;

                    String errMsg = (String) message.obj;
                    if(null != errMsg && errMsg.length() > 0)
                        Utility.showHeaderToast(activityRef.get(), errMsg ,Toast.LENGTH_SHORT);

                    if (null != conversation && conversation.isGroup)
                    {
                        String imgPath = conversation.profileImageUrl;
                        if (!conversation.hasDefaultPhoto && null != imgPath && imgPath.length() > 0)
                            setProfileImage(imgPath);
                        else
                            profileImageView.setImageURI(Uri.EMPTY);
                    }
                    return;
                }
                break;
        }

        super.handleUI(message);
    }

    /**
     * Routes every click by view id, including those from the photo dialog's rows, and sets
     * isActivityPerformed first for each one.
     */
    @Override
    public void onClick(View v)
    {
        Log.d(TAG, "onClick() BEGIN");
        isActivityPerformed = true;
        if (v.getId() == R.id.activity_title_logo || v.getId() == R.id.app_header_logo)
        {
            handleBackKey();
        }
        else if (v.getId() == R.id.ok_btn)
        {
            submitConversationName();
        }
        else if(v.getId() == R.id.rounded_image)
        {
            // When canShowImage is false, an alert is shown instead of the photo dialog.
            if (!Utility.canShowImage(activityRef.get()))
            {
                UiUtility.showAlertDialog(activityRef.get(), getString(R.string.str_not_logged_into_box), getString(R.string.str_not_configured));
            }
            else
                photoDialog = UiUtility.showTakePhotoLibraryDialog(activityRef.get());
        }
        else if (v.getId() == R.id.take_photo_layout)
        {
            // Dialog rows carry a string resource id as their tag; a missing tag becomes -1, which
            // matches neither action.
            Integer clickedValue = v.getTag() == null ? -1 : (Integer) v.getTag();
            isActivityPerformed = true;
            if (clickedValue == R.string.take_photo_txt)
            {
                dismissActiveDialog() ;
                // takingPhoto records which action was chosen so that onRequestPermissionsResult
                // can resume it after a grant.
                takingPhoto = true;
                if (PermissionUtil.checkCameraPermission(activityRef.get()))
                    takePhoto();
                else
                    PermissionUtil.askCameraStatePermission(activityRef.get());
            }
        }
        else if (v.getId() == R.id.choose_file_layout)
        {
            Integer clickedValue = v.getTag() == null ? -1 : (Integer) v.getTag();
            isActivityPerformed = true;
            dismissActiveDialog();
            if (clickedValue == R.string.choose_photo_txt)
            {
                takingPhoto = false;
                if (PermissionUtil.checkStoragePermission(activityRef.get()))
                    launchGalleryPicker();
                else
                    PermissionUtil.askStorageStatePermission(activityRef.get());
            }
        }
        else if(v.getId()== R.id.option_cancel)
        {
            dismissActiveDialog();
        }
        Log.d(TAG, "onClick() END");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and closes through handleBackKey; other keys go to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBackKey();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d(TAG, "onActivityResult() BEGIN");

        // Non-OK results, such as a cancelled camera or gallery, are left to the base class.
        if (resultCode != RESULT_OK)
            super.onMAMActivityResult(requestCode, resultCode, data);
        else if (requestCode == 3)
        {
            // Gallery result: if several items come back, the last one's fields win; a path is
            // then sent to the crop screen as request 9.
            if(data != null)
            {
                ArrayList<CustomGalleryItem> items = (ArrayList<CustomGalleryItem>) data.getSerializableExtra("updated_list");
                for (CustomGalleryItem item : items)
                {
                    imagePath3 = item.sdcardPath;
                    imageSize3 = item.fileSize;
                    imageName3 = item.fileName;
                }
                if (imagePath3 == null)
                {
                    Context context = getApplicationContext();
                    Utility.showHeaderToast(context, getString(R.string.file_not_accessible), Toast.LENGTH_SHORT);
                }
                else
                {
                    Intent intent = getCropImageIntent();
                    intent.putExtra("imagePath", imagePath3);
                    intent.putExtra("reqCode", 9);
                    startActivityForResult(intent, 9);
                    isActivityPerformed = true;
                }
            }
            else
            {
                Context context = getApplicationContext();
                Utility.showHeaderToast(context, getString(R.string.file_not_accessible), Toast.LENGTH_SHORT);
            }
        }
        else if (requestCode == 9)
        {
            // Crop result: the cropped file replaces the fields. When data is null, the path set
            // by the gallery or camera step is still posted as -185.
            if (data != null)
            {
                imagePath3 = data.getStringExtra("imagePath");
                imageSize3 = data.getStringExtra("imageSize");
                imageName3 = data.getStringExtra("imageName");
                if (imagePath3 == null)
                {
                    Context context = activityRef.get();
                    Utility.showHeaderToast(context, getString(R.string.file_not_accessible), Toast.LENGTH_SHORT);
                }
            }
            if (imagePath3 != null)
            {
                Message message = mHandler.obtainMessage(2, -185, -185, imagePath3);
                mHandler.sendMessage(message);
            }
        }
        else if (requestCode == 205)/**capture photo*/
        {
            // Camera result: the deletion step's failures are only logged; the fields are then
            // taken from cameraFile, e.g. a 20480-byte capture gives imageSize3 "20480", and the
            // file goes to cropping just like a gallery pick.
            if (cameraFile != null)
            {
                try
                {
                    FileUtility.deleteLastCapturedImage(activityRef.get());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                imagePath3 = cameraFile.getPath();
                imageName3 = StringHelper.substringAfter(imagePath3, "/", 1);
                imageSize3 = "" + cameraFile.length();
                if(imagePath3 == null)
                {
                    Context context = getApplicationContext();
                    Utility.showHeaderToast(context, getString(R.string.file_not_accessible), Toast.LENGTH_SHORT);
                }
                else
                {
                    Intent intent = getCropImageIntent();
                    intent.putExtra("imagePath", imagePath3);
                    intent.putExtra("reqCode", 9);
                    startActivityForResult(intent, 9);
                    isActivityPerformed = true;
                }
            }
        }

        else
            super.onMAMActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult() END");
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate() BEGIN");
        super.onMAMCreate(savedInstanceState);
        activityRef = new WeakReference<> (this);
        setContentView(R.layout.edit_team_layout);

        // If the push service is not running yet, setup waits for onServiceStartCompleted.
        if (PushService.isRunning)
            callOnCreate();
        Log.d(TAG, "onCreate() END");
    }

    @Override
    public void onMAMDestroy()
    {
        Log.d(TAG, "onDestroy() - BEGIN");
        super.onMAMDestroy();
        Log.d(TAG, "onDestroy() - END");
    }

    @Override
    public void onMAMPause()
    {
        Log.d(TAG, "onPause() BEGIN");
        super.onMAMPause();
        // Unregisters the IM listener while paused; onMAMResume registers it again, so incoming
        // messages reach gotIM only while this screen is in the foreground.
        if (PushService.getPushService() != null)
            PushService.getPushService().setGotIMListener(null);
        Log.d(TAG, "onPause() END");
    }

    @Override
    public void onMAMResume()
    {
        Log.d(TAG, "onResume() - BEGIN");
        super.onMAMResume();
        if (PushService.isRunning)
            if (PushService.getPushService() != null)
                PushService.getPushService().setGotIMListener(activityRef.get());
        Log.d(TAG, "onResume() - END");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home closes the screen, but the base class still receives the item and its result is
        // returned.
        if (item.getItemId() == android.R.id.home)
            handleBackKey();
        return super.onOptionsItemSelected(item);
    }

	/**
	 * False selects the gallery and true the camera when a permission grant arrives.
	 */
	boolean takingPhoto = false;

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		boolean allowedAll = false;
		// Only request code 1000 is examined. The loop stops at the first permission that still
		// has a pending rationale or is not granted, the latter also opening the settings dialog;
		// allowedAll ends true only if every permission passes. An empty array leaves it false.
		if (requestCode == 1000) {
			// every requested permission must be granted without a pending rationale
			for (String permission : permissions) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
					allowedAll = false;
					break;
				}
				if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
					PermissionUtil.showPermissionDialogSetting(activityRef.get(), permission, false);
					allowedAll = false;
					break;
				}
				allowedAll = true;
			}
		}
		// The base class always sees the result, before the chosen action is resumed.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (allowedAll) {
			if (takingPhoto) {
				takePhoto();
			} else {
				launchGalleryPicker();
			}
		}
	}

    /**
     * Deferred setup for the case where onMAMCreate found the push service not running.
     */
    @Override
    public void onServiceStartCompleted()
    {
        Log.d(TAG, "onServiceStartCompleted() : BEGIN ");
        super.onServiceStartCompleted();
        callOnCreate();

        Log.d(TAG, "onServiceStartCompleted() : END ");
    }

    @Override
    protected void onStart()
    {
        Log.d(TAG, "onStart() - BEGIN");
        super.onStart();
        Log.d(TAG, "onStart() - END");
    }

    /**
     * The progress bar is hidden for every response, but only a "hashtable" response type (matched
     * ignoring case) is examined further.
     */
    @Override
    public void onUploadFileHandled(Object response, Object responseType)
    {
        if(progressDialog_new != null)
            progressDialog_new.cancel();

        findViewById(R.id.pic_progress_bar).setVisibility(View.GONE);
        try
        {
            String type = (String) responseType;
            if (type != null && type.equalsIgnoreCase("hashtable"))
            {
                Hashtable<String, String> dataHash = (Hashtable<String, String>) response;
                Message message;
                if (dataHash != null)
                {
                    // Success requires a non-empty "extra_info" JSON whose profile_image_url value
                    // is not error_txt; each failure branch, including a JSON parse error, posts
                    // -183 with arg2 4 and the failure text.
                    String extra = dataHash.get("extra_info");
                    if (extra != null && extra.trim().length() > 0)
                    {
                        JSONObject obj = new JSONObject(extra);
                        if(obj.getString(getString(R.string.profile_image_url)) != null && !obj.getString(getString(R.string.profile_image_url)).equalsIgnoreCase(getString(R.string.error_txt)))
                        {
                            String imagePath = obj.getString(getString(R.string.profile_image_url));
                            // Group conversations are cast to Project here; the HD URL and
                            // hasDefaultPhoto = false are written both to this screen's instance
                            // and to the master cache entry for the same id.
                            if(conversation != null && conversation.isGroup)
                            {
                                ((Project)conversation).profileImageUrl = Utility.convertToHDImage(imagePath);
                                ((Project)conversation).hasDefaultPhoto = false;

                                MConversation conv = MAConversationCache.getInstance().getConversationFromMaster(((Project) conversation).id);
                                if (conv != null)
                                {
                                    ((Project) conv).profileImageUrl = Utility.convertToHDImage(imagePath);
                                    ((Project) conv).hasDefaultPhoto = false;
                                }
                                message = mHandler.obtainMessage(2, -183, 3);
                                mHandler.sendMessage(message);
                            }
                            // The success text is posted even for non-group conversations.
                            message = mHandler.obtainMessage(-1, -162, 1, getString(R.string.conv_img_upload_success));
                            mHandler.sendMessage(message);

                            // Only files under the temp folder path, such as camera captures or
                            // compressed copies, are deleted after upload; gallery originals
                            // outside it are kept.
                            if(imagePath3.contains(getString(R.string.sdcard_temp_folder_path)))
                                FileUtility.deleteFile(activityRef.get(), imagePath3);
                        }
                        else
                        {
                            String str_upload_fail = getString(R.string.img_upload_failed);
                            if(conversation != null && conversation.isGroup)
                                str_upload_fail = getString(R.string.img_upload_failed);
                            message = mHandler.obtainMessage(2, -183, 4, str_upload_fail);
                            mHandler.sendMessage(message);
                        }
                    }
                    else
                    {
                        message = mHandler.obtainMessage(2, -183, 4, getString(R.string.img_upload_failed));
                        mHandler.sendMessage(message);
                    }
                }
                else
                {
                    message = mHandler.obtainMessage(2, -183, 4, getString(R.string.img_upload_failed));
                    mHandler.sendMessage(message);
                }
            }
        }
        catch (JSONException e)
        {
            Log.e("JSONERROR", e.getMessage());
            mHandler.sendMessage(mHandler.obtainMessage(2, -183, 4, getString(R.string.img_upload_failed)));
        }
    }
}

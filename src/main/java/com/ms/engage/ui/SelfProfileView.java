/*
 * Shows the signed-in user's own profile on the colleague profile screen, and adds inline name
 * editing and profile photo replacement. The edit button toggles between the name label and an
 * edit field; saveEditedName checks the text and sends an edit-profile request. cacheModified then
 * reacts to request type 35 results by posting to the handler, and handleUI refreshes feed titles,
 * the photo and the tabs. A new photo comes from the camera (request 205) or the gallery picker
 * (request 3) and passes through the crop screen (request 9) before it is queued for upload.
 * onUploadFileHandled reads the server reply and updates the user, the preferences and the feeds,
 * and the imagePath4, imageSize4 and imageName4 fields carry the chosen image between these
 * activity results.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IGotColleaguesListener;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.UploadTransaction;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reuses the colleague profile screen for the current user, and receives cache callbacks as the
 * IGotColleaguesListener that setListeners registers in Cache.listener.
 */
public class SelfProfileView extends ColleagueProfileView implements IGotColleaguesListener
{
    /**
     * True while the edit field replaces the name label. setUserName, startNameEditing and
     * saveEditedName read and flip it, and the edit button's click depends on it.
     */
    private boolean isEditingName                   = false;
    /**
     * Text last taken from the edit field by saveEditedName; it is only sent when it differs from
     * the current name, ignoring case.
     */
    private String editedName;
    /**
     * Take-photo / choose-photo dialog opened from the profile image; its rows and cancel button
     * come back through onClick, and each branch dismisses it first.
     */
    public  AppCompatDialog     subMenuDialog;
    /**
     * Path, size (as a decimal string) and file name of the image being prepared for upload. They
     * are set by the camera, gallery and crop results and read by uploadProfileImage and
     * onUploadFileHandled.
     */
    private String             imagePath4;
    private String             imageSize4;
    private String             imageName4;
    /**
     * Target file handed to the camera intent; result 205 reads its path and length, and returns
     * early if it is null.
     */
    private File               cameraImageFile2;
    private static final int   defaultRequestCode   = 1;
    private String             imageTag;
    private Uri imageUri2;
    /**
     * Remembers whether the last photo option was the camera (true) or the gallery (false), so
     * that a granted permission launches the matching picker.
     */
    boolean pendingCameraRequest = false;
    /**
     * Weak self-reference used wherever a Context or listener is needed; it is assigned at the
     * start of onMAMCreate, before super.onMAMCreate.
     */
    private WeakReference<SelfProfileView> activityRef;

    /**
     * Runs after super.cacheModified and acts only when the superclass left the response
     * unhandled. A non-blank error string is posted as a what -1 message, and any request type 35
     * result, error or not, resets the label to Engage.myUser.name, which drops an optimistic edit
     * on failure. On success, type 35 also posts what 1, arg1 35, arg2 3, which handleUI turns
     * into a feed title refresh.
     */
    @Override
    public MResponse cacheModified(MTransaction tranxaction)
    {
        @SuppressWarnings("unused") HashMap<String, Object> hTable = tranxaction.mResponse.response;
        MResponse response = super.cacheModified(tranxaction);
        int requestType = tranxaction.requestType;
        if(!response.isHandled)
        {
            if(response.isError)
            {
                final String processId = response.errorString;
                if(processId!=null && processId.trim().length()>0)
                    mHandler.sendMessage(mHandler.obtainMessage(-1, 0, 0,
                            processId));

                switch (requestType)
                {
                    case 35:
                        name.setText(Engage.myUser.name);
                        break ;
                }
            }
            else
            {
                switch (requestType)
                {
                    case 35:
                        name.setText(Engage.myUser.name);
                        mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3));
                        break ;
                }
            }
        }
        return response;
    }

    /**
     * Always shows Engage.myUser, and fills FeedsCache.colleaguesFeedsList with a shallow clone of
     * the user's wall feeds so the profile's feed list is the user's own wall. It reads
     * activityRef, so it relies on onMAMCreate having set it.
     */
    @Override
    protected EngageUser setUser()
    {
        colleague = Engage.myUser;
        felixId =  Utility.getFelixID(activityRef.get());
        FeedsCache.colleaguesFeedsList= (ArrayList) Engage.myWallFeeds.clone();
        return colleague;
    }

    /**
     * Chooses between the edit field and the label according to isEditingName. When editing, the
     * cursor goes to the end of the current name and the field takes focus, which the focus
     * listener from setData turns into an open keyboard.
     */
    @Override
    protected void setUserName()
    {
        if(isEditingName)
        {
            editName.setVisibility(View.VISIBLE);
            name.setVisibility(View.GONE);
            editName.setText(colleague.name);
            editName.setSelection(colleague.name.length());
            editName.setFocusable(true);
            editName.requestFocus();
        }
        else
        {
            editName.setVisibility(View.GONE);
            name.setVisibility(View.VISIBLE);
            name.setText(colleague.name);
        }
    }

    /**
     * Handles messages posted by this class and passes everything else to super.handleUI. what 2
     * carries upload and cache events in arg1: -183 is an upload error, -166 means colleague data
     * arrived, -169 means a cropped image is ready to upload, and -182 means a custom status
     * change returned. Any other what 2 arg1 falls through to the superclass.
     */
    @Override
    public void handleUI(final Message msg)
    {
        switch (msg.what)
        {
            case 1 :
                switch(msg.arg1)
                {
                    case 35:
                        switch (msg.arg2)
                        {
                            case 3:
                                // The feed cache walk that rewrites titles with the new name runs
                                // on a low-priority background thread so the UI thread does not
                                // wait on it.
                                Thread singleTrans = new Thread() {
                                    @Override
                                    public void run() {
                                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                        FeedsCache.getInstance().updateFeedTitle(Engage.myUser);
                                    }
                                };
                                singleTrans.start();

                                // A user with the default photo gets the profile image rebuilt
                                // after a name change.
                                if (colleague.hasDefaultPhoto)
                                    processColleagueProfileImage();

                                updateTabDetails();
                                break;
                        }
                        // Returns for every arg1 35 message, whatever arg2 is, so the superclass
                        // never sees them.
                        return;
                }

                break;
            case 2 :
                // After a failed upload, the previous image URL is shown again if one exists;
                // otherwise the placeholder is rebuilt from the user's name and the image is
                // cleared with Uri.EMPTY. The toast only appears when the error text is non-empty.
                if(msg.arg1==-183)//Error Image
                {
                    final String imageError=(String)msg.obj;
                    if(Engage.myUser!=null && Engage.myUser.imageUrl!=null)
                        updateProfilePicture(Engage.myUser.imageUrl);
                    else
                    {
                        profileImg.getHierarchy().setPlaceholderImage(
                                com.ms.engage.Cache.Cache.getDefaultDrawableFromUserName(activityRef.get(),colleague));
                        profileImg.setImageURI(Uri.EMPTY);
                    }

                    if(imageError.length()!=0)
                        Utility.showHeaderToast(activityRef.get(), imageError, Toast.LENGTH_SHORT);
                    return;
                }
                else if(msg.arg1==-166)
                {
                    // Reloads from the global user because gotColleaguesData reports that new
                    // colleague data arrived.
                    colleague = Engage.myUser;
                    setData();
                    return;
                }
                else if(msg.arg1 == -169)
                {
                    uploadProfileImage();
                    return;
                }
                else if(msg.arg1==-182)
                {
                    // Refreshes the custom status only when the displayed profile's id equals the
                    // signed-in felix id.
                    if(colleague!=null && colleague.id.equals(Utility.getFelixID(activityRef.get())))
                        updateCustomStatus();
                    return;
                }
                break;
            default:
                // Message types other than 1 and 2, including the -1 messages this class posts,
                // are passed on to super.handleUI.
                break;
        }
        super.handleUI(msg);
    }

    /**
     * Callback from the cache when colleague data arrives; it only posts what 2 / arg1 -166, so
     * the reload runs through handleUI.
     */
    @Override
    public void gotColleaguesData()
    {
        mHandler.sendMessage(mHandler.obtainMessage(2, -166, -166));
    }

    /**
     * Clears the cache listener so no callbacks reach this screen while it is stopped;
     * setListeners registers it again.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        Cache.listener=null;
    }
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // One button both starts and finishes editing: the first tap opens the edit field and the
        // next tap saves it.
        if (id == R.id.profile_edit_btn)
        {
            if(isEditingName)
                saveEditedName();
            else
                startNameEditing();
        }
        else if (id == R.id.rprofile_img || id == R.id.profile_img || id == R.id.profile_image1)
        {
            // When images cannot be shown, an alert appears; otherwise the photo dialog only opens
            // if canUploadPhoto is set.
            if(!Utility.canShowImage(activityRef.get()))
                UiUtility.showAlertDialog(activityRef.get(), getString(R.string.str_not_logged_into_box), getString(R.string.str_not_configured));
            else if(canUploadPhoto)
            {
                subMenuDialog = UiUtility.showTakePhotoLibraryDialog(activityRef.get());
                subMenuDialog.setTitle(R.string.str_change_profile_photo);
            }
        }
        // on submenu item clicked
        else if (id == R.id.take_photo_layout)
        {
            // The dialog row's tag holds the string resource of the option. A missing tag becomes
            // -1, which matches no option, so the dialog just closes.
            int optionTag = v.getTag() != null ? (Integer) v.getTag() : -1;

            dismissActiveDialog();
            if(optionTag == R.string.take_photo_txt)
            {
                // Set before any permission request so that onRequestPermissionsResult can resume
                // the camera path after the user grants access.
                pendingCameraRequest = true;
                if(PermissionUtil.checkCameraPermission(activityRef.get()))
                    launchCamera();
                else
                    PermissionUtil.askCameraStatePermission(activityRef.get());

            }
        }
        else if (id == R.id.choose_file_layout)
        {
            int optionTag = v.getTag() != null ? (Integer) v.getTag() : -1;

            dismissActiveDialog();
            if(optionTag == R.string.choose_photo_txt)
            {
                // Marks the gallery path for the same permission-resume logic.
                pendingCameraRequest = false;
                if(PermissionUtil.checkStoragePermission(activityRef.get()))
                    launchGalleryPicker();
                else
                    PermissionUtil.askStorageStatePermission(activityRef.get());

            }
        }
        else if (id == R.id.option_cancel)
        {
            if (subMenuDialog != null && subMenuDialog.isShowing())
                subMenuDialog.dismiss();
        }
        else
            super.onClick(v);
    }

    private void dismissActiveDialog() {
        if (subMenuDialog != null && subMenuDialog.isShowing()) {
            subMenuDialog.dismiss();
        }
    }

    /**
     * Works only when external storage reports MEDIA_MOUNTED; otherwise it shows a toast. The
     * capture file is named "IMG_" plus the formatted date with a .jpg suffix in the temp docs
     * folder, and is kept in cameraImageFile2 for result 205.
     */
    private void launchCamera() {
        if (Environment.getExternalStorageState()
                .equalsIgnoreCase(
                        Environment.MEDIA_MOUNTED)) {

            cameraImageFile2 = new File(
                    FileUtility.getTempDocsFolder(activityRef.get()),
                    "IMG_" + Utility.getPhotoFormatDate() + ".jpg");
            Intent capture_intent = Utility.getImageCaptureIntent(activityRef.get(),cameraImageFile2);
            Utility.openIntentCamerainFrontMode(capture_intent);
            markActivityAsPerformed();
            startActivityForResult(capture_intent, 205);
        } else {
            Utility.showHeaderToast(activityRef.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
        }
    }

    /**
     * Opens the in-app gallery in image mode with an empty preselection; the chosen items come
     * back as "updated_list" under request 3. It has the same storage-mounted check as
     * launchCamera.
     */
    private void launchGalleryPicker() {
        if (Environment.getExternalStorageState()
                .equalsIgnoreCase(
                        Environment.MEDIA_MOUNTED)) {

            Intent intent = new Intent(activityRef.get(), CustomGalleryActivity.class);
            intent.putExtra("mediatType", "image");
            intent.putExtra("selected_list",new ArrayList());
            markActivityAsPerformed();
            intent.setAction("mangoapps.ACTION_PICK");
            startActivityForResult(intent, 3);
        } else {
            Utility.showHeaderToast(activityRef.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
        }
    }

    /**
     * Reads only the image bounds (inJustDecodeBounds decodes no pixels), and compresses the file
     * when checkForProfileFileUploadSize reports that the size and dimensions need it. It then
     * queues an upload transaction of type 32 and shows the photo progress bar; the reply arrives
     * in onUploadFileHandled.
     */
    private void uploadProfileImage()
    {
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bitmapObj = BitmapFactory.decodeFile(imagePath4, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;

            if(imageSize4!=null)
            {
                // Server upload limit
                if(FileUtility.checkForProfileFileUploadSize(imageSize4, imageWidth, imageHeight))
                {
                    // Compress Image
                    imagePath4 = FileUtility.compressImage(activityRef.get(),imagePath4);
                }
            }

            // Keeps the upload URL up to and including its last slash, so "/a/b/upload" becomes
            // "/a/b/", then appends the fileupload endpoint. The full name is URL-encoded as
            // UTF-8, so "First Last" is sent as "First+Last".
            String uploadUrl = FileUtility.getUploadUrl().substring(0,FileUtility.getUploadUrl().lastIndexOf("/")+1);
            uploadUrl = uploadUrl+"fileupload?felix_id="+Utility.getFelixID(activityRef.get())+"&user_name="+
                    URLEncoder.encode(Engage.myFullName, "UTF-8")+"&get_response=true&upload_type=UUP";
            String imagePath=imagePath4;
            String size="DEADBEEF";
            String filename=imageName4;
            // Argument order for UploadTransaction: URL, local path, size, file name.
            String[] ghf=new String[]{uploadUrl,imagePath,size,filename};
            UploadTransaction data4=new UploadTransaction(32, ghf,activityRef.get(), null);
            TransactionQManager.getInstance().addUploadProfileToQueue(data4);
            ColleagueInfoFragment colleagueInfoFragment = (ColleagueInfoFragment) getInfoFragment();
            if(colleagueInfoFragment!=null)
                colleagueInfoFragment.showPicProgressBar(true);
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Crop screen started by onMAMActivityResult; it receives "imagePath" and "reqCode" 9 and
     * returns to request 9.
     */
    @Override
    protected Intent getCropImageIntent()
    {
        return new Intent(activityRef.get(), ImageCropActivity.class);
    }

    /**
     * Only RESULT_OK results are handled here; all others, and any unknown request code, go to the
     * superclass. Requests 300 and 9 post handler messages and return. Camera (205) and gallery
     * (3) results fill the image fields and then fall through to the shared crop launch at the
     * end.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 300:
                {
                    final Message msg = mHandler.obtainMessage(2, -182, -182);
                    mHandler.sendMessage(msg);
                }
                return;
                case 9:
                {
                    // The crop screen returns path, size and name. If no data comes back but an
                    // earlier imagePath4 exists, that earlier image is uploaded instead.
                    if (data != null)
                    {
                        imagePath4 = data.getStringExtra("imagePath");
                        imageSize4 = data.getStringExtra("imageSize");
                        imageName4 = data.getStringExtra("imageName");

                        if (imagePath4 == null)
                        {

                            Utility.showHeaderToast(activityRef.get(), getString(R.string.file_not_accessible), Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                    else
                    {
                        if (imagePath4 == null)
                            return;
                    }
                    // what 2 / arg1 -169 makes handleUI call uploadProfileImage.
                    final Message msg = mHandler.obtainMessage(2, -169, -169, imagePath4);
                    mHandler.sendMessage(msg);

                }

                return;
                case 205 :
                {
                    if(cameraImageFile2 == null)
                        return;

                    try
                    {
                        // A failure to delete the last captured image is only logged; the captured
                        // file is still used.
                        FileUtility.deleteLastCapturedImage(activityRef.get());
                    }
                    catch (Exception e1)
                    {
                        e1.printStackTrace();
                    }
                    imagePath4 = cameraImageFile2.getPath();

                    // Takes the text after the last slash as the name, so ".../temp/IMG_1.jpg"
                    // gives "IMG_1.jpg". The size is File.length turned into a string.
                    imageName4 = imagePath4.substring(imagePath4.lastIndexOf("/")+1);
                    imageSize4 = cameraImageFile2.length()+"";

                    if(imagePath4 == null)
                    {

                        Utility.showHeaderToast(getApplicationContext(),getString(R.string.file_not_accessible), Toast.LENGTH_SHORT);
                        return;
                    }
                }
                break;
                case 3 :
                {
                    // The gallery must return a non-null "updated_list", or the user is told the
                    // file is not accessible.
                    if (data == null || data.getSerializableExtra("updated_list") == null) {

                        Utility.showHeaderToast(getApplicationContext(), getString(R.string.file_not_accessible), Toast.LENGTH_SHORT);
                        return;
                    }
                    ArrayList<CustomGalleryItem> al = (ArrayList) data.getSerializableExtra("updated_list");
                    for (CustomGalleryItem fs : al) { //The last item in the list is used
                        imagePath4 = fs.sdcardPath;
                        imageSize4 = fs.fileSize;
                        imageName4 = fs.fileName;
                    }

                    if (imagePath4 == null) {

                        Utility.showHeaderToast(getApplicationContext(), getString(R.string.file_not_accessible), Toast.LENGTH_SHORT);
                        return;
                    }
                }
                break;
                default:
                    super.onMAMActivityResult(requestCode,resultCode,data);
                    return;
            }

            // A captured or picked image goes through the crop screen before upload
            Intent cropImageIntent = getCropImageIntent();
            // Both the camera and gallery paths reach this point with imagePath4 set; the crop
            // result later returns to case 9.
            cropImageIntent.putExtra("imagePath", imagePath4);
            cropImageIntent.putExtra("reqCode", 9);
            startActivityForResult(cropImageIntent, 9);
            isActivityPerformed = true;
        } else {
            super.onMAMActivityResult(requestCode,resultCode,data);
        }
    }
    /**
     * Only adds begin/end log lines around the superclass resume.
     */
    @Override
    public void onMAMResume()
    {
        Log.d("SelfProfileView", "onResume() - begin");
        super.onMAMResume();
        Log.d("SelfProfileView", "onResume() - end");
    }

    @Override
    public void onMAMPause()
    {
        Log.d("SelfProfileView", "onPause() - begin");
        super.onMAMPause();
        Log.d("SelfProfileView", "onPause() - end");
    }

    /**
     * activityRef is assigned before super.onMAMCreate so that code reached during the
     * superclass's creation can use it. With no colleague, or when the activity is restored from
     * saved state, the screen finishes at once and sets the active screen position to 1.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState)
    {
        Log.d("SelfProfileView", "onCreate() - begin");
        activityRef = new WeakReference<>(this);
        super.onMAMCreate(savedInstanceState);
        if(colleague==null || savedInstanceState!=null)
        {
            finish();
            Utility.setActiveScreenPosition(activityRef.get(),1);
            return;
        }

        Log.d("SelfProfileView", "onCreate() - end");
    }

    /**
     * Writes the shown colleague back into Engage.myUser and clears the cache listener before the
     * superclass tears down.
     */
    @Override
    public void onMAMDestroy()
    {
        Log.d("SelfProfileView", "onDestroy() - begin");
        Engage.myUser=colleague;
        Cache.listener=null;
        super.onMAMDestroy();
        Log.d("SelfProfileView", "onDestroy() - end");
    }

    /**
     * After the superclass fills the views, two listeners are added: focus on the edit field opens
     * the keyboard, and the IME Done action saves the name. The editor listener returns false so
     * the default Done handling still runs, and the method always returns true.
     */
    @Override
	protected boolean setData()
    {
        super.setData();
        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(@SuppressWarnings("unused") View v, boolean hasFocus) {
                if (hasFocus) {
                    //Open keyboard
                    KUtility.INSTANCE.showKeyboard(editName);
                }
            }
        });
        editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(@SuppressWarnings("unused") TextView v, int actionId, @SuppressWarnings("unused") KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    //IME ACTION Done
                    saveEditedName();
                }
                return false;
            }
        });

        return true;
    }
    /**
     * The self-only controls are set up only when the shown colleague's id matches the signed-in
     * felix id, ignoring case. The edit button works only if allowNameChange is set, and the photo
     * button only if canUploadPhoto is set; otherwise each is hidden and its listener removed. The
     * cache listener is registered in either case.
     */
    @Override
    protected void setListeners()
    {
        super.setListeners();
        if(colleague != null && Utility.getFelixID(activityRef.get()).equalsIgnoreCase(colleague.id))
        {

            if(allowNameChange)
                findViewById(R.id.profile_edit_btn).setOnClickListener(activityRef.get());
            else
            {
                findViewById(R.id.profile_edit_btn).setVisibility(View.GONE);
                findViewById(R.id.profile_edit_btn).setOnClickListener(null);
            }

            findViewById(R.id.edit_name_layout).setVisibility(View.VISIBLE);

            if(canUploadPhoto)
            {
                findViewById(R.id.profile_image1).setVisibility(View.VISIBLE);
                findViewById(R.id.profile_image1).setOnClickListener(activityRef.get());
            }
            else
            {
                findViewById(R.id.profile_image1).setVisibility(View.GONE);
                findViewById(R.id.profile_image1).setOnClickListener(null);
            }
        }



        Cache.listener=activityRef.get();
    }


    /**
     * Seeds the edit field from the label's current text, so the edit starts from what is shown,
     * with the cursor at the end. It swaps the button icon to "done", tinted with the theme colour
     * except for app type 6.
     */
    private void startNameEditing() {
        isEditingName = true;
        editName.setText(name.getText());
        editName.setSelection(name.getText().length());
        name.setVisibility(View.GONE);
        editName.setVisibility(View.VISIBLE);
        editName.setFocusable(true);
        editName.requestFocus();

        ImageView editNameBtn = findViewById(R.id.profile_edit_btn);
        editNameBtn.setImageDrawable(getResources().getDrawable(R.drawable.done));
        if(EngageApp.getAppType() != 6)
            editNameBtn.getDrawable().setColorFilter( new PorterDuffColorFilter(getResources().getColor(R.color.theme_color), PorterDuff.Mode.SRC_ATOP));
    }


    /**
     * Does nothing when the info fragment is not attached.
     */
    private void updateProfilePicture(String url) {
        ColleagueInfoFragment colleagueInfoFragment = (ColleagueInfoFragment) getInfoFragment();
        if (colleagueInfoFragment != null) {
            colleagueInfoFragment.updateImageURL(url);
        }
    }

    private Bitmap prepareRotatedBitmap() {
        Bitmap bmp = null;
        ArrayList<?> result = FileUtility.getRotatedBitamp(imagePath4);
        if (!result.isEmpty() && imagePath4 != null) {
            bmp = (Bitmap) result.get(0);
            if (bmp == null) {
                return bmp;
            }
            int rotation = (Integer) result.get(1);

            if (rotation != 0) {
                try {
                    File f = new File(imagePath4);
                    FileOutputStream out = new FileOutputStream(f);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();

                    imageSize4 = f.length() + "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                File f = new File(imagePath4);
                imageSize4 = f.length() + "";
            }

            imageName4 = imagePath4.substring(imagePath4.lastIndexOf("/") + 1);
        }

        return bmp;
    }

    /**
     * Rejects empty text and any text without a space, so a single word like "First" gets the
     * first-name/last-name prompt while "First Last" is accepted. A case-only change counts as
     * unchanged, so nothing is sent for it. In both cases the label comes back, the field is
     * hidden and the button returns to the edit icon.
     */
    private void saveEditedName() {
        editedName = editName.getText().toString();
        if (editedName.length() == 0 || !editedName.contains(" ")) {
            MAToast.makeText(activityRef.get(), R.string.str_enter_fname_lname, Toast.LENGTH_LONG);
            return;
        }

        Utility.hideKeyboard(activityRef.get());
        isEditingName = false;

        ImageView editNameBtn = findViewById(R.id.profile_edit_btn);
        editNameBtn.setImageDrawable(getResources().getDrawable(R.drawable.editinfo));
        if (!editedName.equalsIgnoreCase(colleague.name)) {
            name.setVisibility(View.VISIBLE);
            // The label shows the new name at once; the type 35 handling in cacheModified later
            // sets it from Engage.myUser.name.
            name.setText(editedName);
            editName.setVisibility(View.GONE);
            String data[] = new String[2];
            data[0] = editedName;
            data[1] = "yes";
            RequestUtility.sendEditProfileRequest(data, null, activityRef.get());
        } else {
            name.setVisibility(View.VISIBLE);
            editName.setVisibility(View.GONE);
        }
        if(EngageApp.getAppType() != 6)
            editNameBtn.getDrawable().setColorFilter( new PorterDuffColorFilter(getResources().getColor(R.color.grey_company_news), PorterDuff.Mode.SRC_ATOP));
    }

    /*Not Implemented*/
    @Override public void OnUploadFailure(@SuppressWarnings("unused") String message) {}
    @Override public void OnUploadStarted(@SuppressWarnings("unused") Object cacheItem, @SuppressWarnings("unused") Object response) {}
    @Override public void OnUploadSuccess(@SuppressWarnings("unused") Object response) {}
    @Override public void OnUploadCancel() {}
    /**
     * Only request code 1000 is evaluated, and for any other code nothing is launched. Each
     * permission is checked in turn: a pending rationale, or a permission still not granted (which
     * opens the settings dialog), stops the loop with allGranted false. When all are granted, the
     * camera or gallery resumes according to pendingCameraRequest, unless a download is pending,
     * in which case the superclass handles it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        //process the result of permission
        boolean allGranted = false;
        switch (requestCode) {
            case 1000:
            {
                for (int index=0; index<permissions.length; index++) {
                    if(ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index]))
                    {
                        allGranted = false;
                        break;
                    }

                    if (ContextCompat.checkSelfPermission(this, permissions[index]) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtil.showPermissionDialogSetting(activityRef.get(), permissions[index], false);
                        allGranted = false;
                        break;
                    }

                    allGranted = true;
                }
            }
            break;
        }

        if(allGranted)
        {
            if(pendingCameraRequest)
                launchCamera();
            else if(!pendingDownload)
                launchGalleryPicker();
            else
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Hides both progress indicators first, then continues only when the response is the string
     * "hashtable", ignoring case. The item's "extra_info" JSON must hold a profile image URL
     * different from the error text. On success the user's HD URL, the default-photo flag, the
     * "my_profile_url" preference, the tabs, the menu and the feed images are updated, and a
     * success message goes out as what -1. Every failure path posts what 2 / arg1 -183 with an
     * error text for handleUI.
     */
    @Override
    public void onUploadFileHandled(Object item, Object response)
    {
        if (progressDialog_new != null) {
            progressDialog_new.cancel();
        }
        ColleagueInfoFragment colleagueInfoFragment = (ColleagueInfoFragment) getInfoFragment();
        if(colleagueInfoFragment!=null)
            colleagueInfoFragment.showPicProgressBar(false);
        try {
            if( response == null || !((String)response).equalsIgnoreCase("hashtable"))
                return;
            @SuppressWarnings("unchecked") Hashtable<String, Object> htbForImage = (Hashtable<String, Object>) item;

            if (htbForImage == null) {

                mHandler.sendMessage(mHandler.obtainMessage(2, -183, -183, getString(R.string.img_upload_failed)));
            }
            else {
                String strDetails = (String) htbForImage.get("extra_info");
                if (strDetails != null && strDetails.trim().length() > 0) {
                    JSONObject jobj = new JSONObject(strDetails);
                    // getString throws JSONException when the key is absent, so a missing URL ends
                    // in the outer catch, which reports the upload failure.
                    if (jobj.getString(getString(R.string.profile_image_url)) != null && !jobj.getString(getString(R.string.profile_image_url)).equalsIgnoreCase(getString(R.string.error_txt))) {
                        BitmapDrawable bmp = new BitmapDrawable(getResources(),Utility.getDrawableFromPath(imagePath4));
                        String profileImgUrl = jobj.getString(getString(R.string.profile_image_url));
                        if (Engage.myUser != null) {
                            // The global user keeps the HD form of the returned URL, while the
                            // preference stores the URL exactly as returned.
                            Engage.myUser.imageUrl = Utility.convertToHDImage(profileImgUrl);
                            Engage.myUser.hasDefaultPhoto=false;
                            updateProfilePicture(Engage.myUser.imageUrl);
                        } else
                            updateProfilePicture(profileImgUrl);

                        SharedPreferences.Editor editor = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).edit();
                        editor.putString("my_profile_url", profileImgUrl);
                        editor.commit();
                        updateTabDetails();
                        activityRef.get().notifyMenuAdapter();
                        // Updating image URLs in the feed cache runs on a low-priority background
                        // thread and skips the work if the global user has become null.
                        Thread singleTrans = new Thread() {

                            @Override
                            public void run() {
                                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                if (Engage.myUser != null)
                                    FeedsCache.getInstance().updateFeedImageUrl(Engage.myUser);
                            }
                        };
                        singleTrans.start();
                        mHandler.sendMessage(mHandler.obtainMessage(-1, 1, 1, getString(R.string.conv_img_upload_success)));
                        // Deletes the uploaded file only when its path lies in the temp folder, so
                        // a picture the user picked from elsewhere is kept.
                        if (imagePath4.contains(getString(R.string.sdcard_temp_folder_path)))
                            FileUtility.deleteFile(activityRef.get(), imagePath4);
                        return;
                    }

                    // Uses the server's "errorMsg" when it exists; if that key is missing, the
                    // lookup throws inside this inner try and the generic failure text is kept.
                    String uploadError = getString(R.string.img_upload_failed);
                    try {
                        if (jobj.getString("errorMsg") != null)
                            uploadError = jobj.getString("errorMsg");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mHandler.sendMessage(mHandler.obtainMessage(2, -183, -183, uploadError));
                }
                else {
                    mHandler.sendMessage(mHandler.obtainMessage(2, -183, -183, getString(R.string.img_upload_failed)));
                }
            }
        } catch (JSONException e) {

            Log.d("JSONERROR", e.getMessage());
            mHandler.sendMessage(mHandler.obtainMessage(2, -183, -183, getString(R.string.img_upload_failed)));
        }
    }

    /**
     * Releases app-wide memory through Utility.handleLowMemory before the superclass handles the
     * callback.
     */
    @Override
    public void onLowMemory()
    {
        Log.d("SelfProfileView", "onLowMemory : BEGIN");
        Utility.handleLowMemory();
        super.onLowMemory();
        Log.d("SelfProfileView", "onLowMemory : END");
    }
}

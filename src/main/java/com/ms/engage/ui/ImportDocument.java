/*
 * Receives content that other apps share into this app and turns it into a list of local files
 * that can be forwarded to a post, a direct message, a chat or the documents area. A SEND or
 * SEND_MULTIPLE intent is first checked against the sign-in flag and the storage permission.
 * ImportTask then resolves each URI in the background to a readable path, copying it into an
 * app-private folder when needed, and wraps it as a CustomGalleryItem in capturedList. It also
 * records mediaType, currentType and hasMixedShare. A VIEW intent instead reads a previously
 * stored document path and previews it through handler messages that handleUI applies. Each button
 * handler later launches another screen with capturedList under request code 101, and onStart
 * writes tempImportPath back to preferences so the VIEW path can find it again.
 */
package com.ms.engage.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.microsoft.intune.mam.client.content.MAMContentResolverManagement;
import com.microsoft.intune.mam.client.media.MAMMediaMetadataRetriever;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ImportDocument extends EngageBaseActivity implements IPushNotifier {

    /**
     * Weak handle to this activity, created first in onMAMCreate; every later use of the activity
     * as context, click listener or push notifier goes through activityRef.get().
     */
    private WeakReference<ImportDocument> activityRef;

    private String docName = "";
    private String docMimeType = "";

    /**
     * Absolute path of a document imported through the VIEW flow, read from the
     * "temp_import_doc_path" preference. The cancel button, the back key and result code 102
     * delete this file, and onStart stores it back, even when null.
     */
    private String tempImportPath = null;

    /**
     * Index of the row picked in the send-document dialog; only 0 and 1 lead to a launch.
     */
    private int shareOption = 0;

    private MAToolBar toolbar;

    private Intent intent;
    /**
     * Items built by ImportTask, one per shared URI that resolved to a file, in share order; every
     * destination screen receives this list as the "capturedList" extra.
     */
    private ArrayList<CustomGalleryItem> capturedList = new ArrayList<>();

    // Type detected from the first shared item: 0=None, 1=Gallery, 2=Audio, 3=File
    private String mediaType;
    /**
     * Holds the itemType of the first URI processed; it stays 0 until the first item and is
     * compared with each later one to detect a mixed share.
     */
    private int currentType = 0;
    private int TYPE_GALLERY = 1;
    private int TYPE_AUDIO = 2;
    private int TYPE_FILE = 3;
    // Set to true if a multi-item share contains mixed media types
    private boolean hasMixedShare = false;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // The base class must create first so that mHandler and the progress dialog used below
        // exist.
        super.onMAMCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);
        setContentView(R.layout.import_document_layout);
        Toolbar mToolbar = findViewById(R.id.headerBar);
        // The toolbar helper is built before any intent handling so the header shows even when the
        // activity finishes straight away.
        toolbar = new MAToolBar(activityRef.get(), mToolbar);
        toolbar.setActivityNameWithoutArrowAppIcon(getString(R.string.str_share));

        findViewById(R.id.selectTeam).setOnClickListener(activityRef.get());
        findViewById(R.id.in_message).setOnClickListener(activityRef.get());
        findViewById(R.id.send_imported_doc).setOnClickListener(activityRef.get());
        findViewById(R.id.open_upload_screen).setOnClickListener(activityRef.get());
        findViewById(R.id.cancel_imported_doc).setOnClickListener(activityRef.get());
        findViewById(R.id.to_all_my_followers).setOnClickListener(activityRef.get());
        // When the app type is 7, the follower-sharing card is hidden, but its inner button still
        // gets its listener above.
        if(EngageApp.getAppType() == 7)
            findViewById(R.id.cardViewToMyFollowing).setVisibility(View.GONE);
        // The chat destination is wired only when chat is enabled, otherwise its whole layout is
        // removed, so onClick never sees R.id.in_a_chat in that case.
        if (AppManager.isMangoChat)
            findViewById(R.id.in_a_chat).setOnClickListener(activityRef.get());
        else
            findViewById(R.id.in_a_chat_layout).setVisibility(View.GONE);

        // The project-message row label is the format string filled with the configured action
        // name.
        String title = String.format(getString(R.string.str_in_project), ConfigurationCache.MessageActionName);
        ((TextView) findViewById(R.id.in_message_text_view)).setText(title);

        SharedPreferences pulsePreferences = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
        // The flag defaults to true here, so an absent preference also counts as signed out. A
        // true value posts a sign-in prompt through mHandler and finishes before any shared
        // content is read.
        boolean logout = pulsePreferences.getBoolean("last_logged_in", true);
        if (logout) {
            Message message = mHandler.obtainMessage(-1, 1, 1, getString(R.string.please_sign_in) + " " + Utility.getApplicationName(this));
            mHandler.sendMessage(message);
            finish();
            return;
        }
        handleIncomingIntent();
    }

    @Override
    public void onMAMNewIntent(Intent intent) {
        // Only the field is updated; the activity is not re-created, and handleIncomingIntent
        // reads getIntent() again when it runs.
        activityRef.get().intent = intent;
        super.onMAMNewIntent(intent);
    }

    /**
     * Dispatches on the intent action. Only SEND, SEND_MULTIPLE with a non-null type, and VIEW are
     * handled, and any other action leaves the screen open with nothing imported. Storage
     * permission is checked before any URI is read; when it is missing, the request is made and
     * onRequestPermissionsResult calls this method again once it is granted.
     */
    private void handleIncomingIntent() {
        intent = getIntent();
        final Bundle extras = intent.getExtras();
        final String type = intent.getType();
        if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction()) && type != null) {
            ArrayList<Uri> multiple = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

            // Some senders use SEND_MULTIPLE but put a single Uri in EXTRA_STREAM instead of a
            // list, so that case is wrapped as a one-element list.
            if(multiple == null) {
                Uri imageUri = (Uri) extras.get(Intent.EXTRA_STREAM);
                if (imageUri != null) {
                    multiple = new ArrayList<>();
                    multiple.add(imageUri);
                }
            }

            // With nothing to import, the method returns without finishing, leaving an empty
            // screen open.
            if(multiple == null)
                return;

            // Shares of more than ten items are refused with a header toast, and the activity is
            // not finished; for example, 11 URIs stop here, while 10 go on to the import task.
            if(multiple.size() > 10) {
                Utility.showHeaderToast(activityRef.get(), getString(R.string.str_cannot_share_media_file), Toast.LENGTH_LONG);
                return;
            }

            if(PermissionUtil.checkStoragePermission(activityRef.get())) {
                // For multiple items the list is passed and the single uri is null; ImportTask
                // tells the cases apart by action.
                ImportTask importTask = new ImportTask(multiple, intent.getAction(), null, type);
                importTask.execute();
            } else
                PermissionUtil.askStorageStatePermission(activityRef.get());
        } else if (Intent.ACTION_SEND.equals(intent.getAction())) {
            // Single item shared via share menu
            final Uri imageUri = (Uri) extras.get(Intent.EXTRA_STREAM);
            // A SEND without a stream cannot be imported, so the error is shown through the
            // handler and the activity closes.
            if (imageUri == null) {
                Message message = mHandler.obtainMessage(-1, 1, 1, getString(R.string.unable_to_read_file));
                mHandler.sendMessage(message);
                finish();
                return;
            }

            if(PermissionUtil.checkStoragePermission(activityRef.get())) {
                ImportTask importTask = new ImportTask(null, intent.getAction(), imageUri, type);
                importTask.execute();
            } else
                PermissionUtil.askStorageStatePermission(activityRef.get());
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // VIEW does not read the intent data; it previews the path that onStart saved earlier,
            // and it closes when none was saved.
            SharedPreferences sharedPreferences = getSharedPreferences(Constants.PULSE_PREF, Context.MODE_PRIVATE);
            tempImportPath = sharedPreferences.getString("temp_import_doc_path", null);
            if (tempImportPath != null) {
                setDocDetailsThumbnail(tempImportPath);
            } else
                finish();
        }
    }

    /**
     * Every destination first needs mounted external storage, otherwise only a toast is shown. The
     * upload and send buttons also need Utility.canShowImage. Unlike onMAMCreate, the sign-in flag
     * defaults to false here, and a true value routes to showLoginScreen instead of sharing.
     */
    @Override
    public void onClick(View v) {
        SharedPreferences pulsePreferences = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
        boolean loggedIn = pulsePreferences.getBoolean("last_logged_in", false);
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // The upload button and the send button follow the same checks; only the final action
            // differs (shareToDocs versus showSendDocDialog).
            if (v.getId() == R.id.open_upload_screen) {
                if (!Utility.canShowImage(activityRef.get())) {
                    UiUtility.showAlertDialog(activityRef.get(), getString(R.string.str_not_logged_into_box), getString(R.string.str_not_configured));
                } else {
                    if (!loggedIn) {
                        shareToDocs();
                    } else {
                        showLoginScreen(73400320);
                    }
                }
            } else if (v.getId() == R.id.send_imported_doc) {
                if (!Utility.canShowImage(activityRef.get())) {
                    UiUtility.showAlertDialog(activityRef.get(), getString(R.string.str_not_logged_into_box), getString(R.string.str_not_configured));
                } else {
                    if (!loggedIn) {
                        showSendDocDialog();
                    } else {
                        showLoginScreen(73400320);
                    }
                }
            } else if (v.getId() == R.id.in_message) {
                // The message, team, follower and chat buttons skip the canShowImage and sign-in
                // checks and launch straight away.
                sendDirectMessage();

            } else if (v.getId() == R.id.selectTeam) {
                shareToShareScreen(true);

            } else if (v.getId() == R.id.to_all_my_followers) {
                shareToShareScreen(false);

            } else if (v.getId() == R.id.in_a_chat) {
                shareToChat();

            } else if (v.getId() == R.id.cancel_imported_doc) {
                // Cancelling removes the sandbox copy of a VIEW import before closing; for SEND
                // imports tempImportPath is only set if it was restored from preferences.
                if (tempImportPath != null) {
                    FileUtility.deleteImportedDocFromAppSandbox(tempImportPath, getApplicationContext());
                }
                // isActivityPerformed is set before every finish() in this class that follows a
                // user action.
                isActivityPerformed = true;
                finish();
            }
        } else {
            MAToast.makeText(activityRef.get(), getString(R.string.cant_download_str) + " " + tempImportPath + "." + " " + getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        // Every screen launched here uses request code 101. Result 102 deletes the imported copy
        // and closes the import flow, storing "isMinimized" as true and "isPasscodeScreenShown" as
        // false. Result 0 (cancelled) only falls through to the base class.
        if (requestCode == 101 && (resultCode == 102 || resultCode == 0)) {
            if (resultCode == 102 && tempImportPath != null) {
                FileUtility.deleteImportedDocFromAppSandbox(tempImportPath, getApplicationContext());
            }
            if(resultCode != 0) {
                SharedPreferences pulsePreferences = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
                SharedPreferences.Editor editor = pulsePreferences.edit();
                editor.putBoolean("isMinimized", true);
                editor.putBoolean("isPasscodeScreenShown", false);
                isActivityPerformed = true;
                // commit() writes synchronously, so the flags are on disk before finish() runs.
                editor.commit();
                finish();
            }
        }
        super.onMAMActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMAMPause() {
        super.onMAMPause();
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        // The activity receives pushes only between resume and stop; onStop unregisters the same
        // reference that is registered here.
        if (PushService.getPushService() != null && activityRef != null)
            PushService.getPushService().registerPushNotifier(activityRef.get());
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (PushService.getPushService() != null)
            PushService.getPushService().unRegisterPushNotifier(activityRef.get());
    }

    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the stored path always mirrors the current tempImportPath,
        // including clearing it to null. The import-flow flag is set each time.
        SharedPreferences pref = getSharedPreferences(Constants.PULSE_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = pref.edit();
        e.putString("temp_import_doc_path", tempImportPath);
        e.putBoolean("isImportDocumentFlow", true);
        // Only the part before the first slash is compared, for example "image/png" stores "image"
        // and "text/plain" stores "file". A prefix not listed writes no mime-type entry.
        if (docMimeType != null && docMimeType.length() > 0) {
            String importMimeType;
            if (docMimeType.substring(0, docMimeType.indexOf("/")).equals("image")) {
                importMimeType = "image";
                e.putString("temp_import_doc_mime_type", importMimeType);
            } else if (docMimeType.substring(0, docMimeType.indexOf("/")).equals("video")) {
                importMimeType = "video";
                e.putString("temp_import_doc_mime_type", importMimeType);
            } else if (docMimeType.substring(0, docMimeType.indexOf("/")).equals("audio")) {
                importMimeType = "audio";
                e.putString("temp_import_doc_mime_type", importMimeType);
            } else if (docMimeType.substring(0, docMimeType.indexOf("/")).equals("application")) {
                importMimeType = "application";
                e.putString("temp_import_doc_mime_type", importMimeType);
            } else if (docMimeType.substring(0, docMimeType.indexOf("/")).equals("file") || docMimeType.substring(0, docMimeType.indexOf("/")).equals("text")) {
                importMimeType = "file";
                e.putString("temp_import_doc_mime_type", importMimeType);
            }
        }
        e.commit();
    }

    @Override
    public void gotPush(HashMap pushData) {
    }

    /**
     * Called only with tempImportPath. The slash index is sent as a -159 message so handleUI can
     * show the file name. The extension, taken from the last dot including the dot (for example
     * ".pdf"), decides between the generic document layout and an image thumbnail.
     */
    protected void setDocDetailsThumbnail(String filePath) {
        int indexForSlash = filePath.lastIndexOf("/");
        int indexForExtension = filePath.lastIndexOf(".");
        // lastIndexOf never returns a value at or past the length, so in practice this only checks
        // that a slash exists.
        if (indexForSlash > -1 && indexForSlash < filePath.length()) {
            Message message = mHandler.obtainMessage(2, -159, -159, indexForSlash);
            mHandler.sendMessage(message);
        }
        Message message;
        // For "/files/report.pdf" the extension is ".pdf"; a non-image extension sends -160, and a
        // path with no dot sends nothing more.
        if (indexForExtension > -1 && indexForExtension < filePath.length()) {
            String fileExtn = filePath.substring(indexForExtension);
            if (!FileUtility.isImage(fileExtn)) {
                message = mHandler.obtainMessage(2, -160, -160, indexForExtension);
                mHandler.sendMessage(message);
            } else {
                findViewById(R.id.doc_image_layout).setVisibility(View.GONE);
                // Thumbnails are 400x300 for landscape images and 300x400 when height is at least
                // width, so a square image is scaled as portrait.
                int IMAGE_WIDTH = 400;
                int IMAGE_HEIGHT = 300;
                Bitmap bitmap = Utility.getDrawableFromPath(filePath);
                if (bitmap != null) {
                    if (bitmap.getHeight() >= bitmap.getWidth()) {
                        IMAGE_WIDTH = 300;
                        IMAGE_HEIGHT = 400;
                    }
                    Drawable drawable = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, IMAGE_WIDTH, IMAGE_HEIGHT, true));
                    // The scaled copy is a separate bitmap, so the full-size original is recycled
                    // once the drawable wraps the copy.
                    bitmap.recycle();
                    message = mHandler.obtainMessage(2, -161, -161, drawable);
                } else {
                    // When the image cannot be decoded, the non-image message is sent instead,
                    // although doc_image_layout has already been hidden.
                    message = mHandler.obtainMessage(2, -160, -160, indexForSlash);
                }
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * Opens the share screen in direct-message mode with the imported items and the drop-down
     * hidden; the activity finishes right after the launch.
     */
    public void sendDirectMessage() {
        Intent intent = new Intent(activityRef.get(), ShareScreen.class);
        intent.putExtra("FILTER_STRING", getString(R.string.send_direct_messages));
        intent.putExtra("isDirectMessage", true);
        intent.putExtra("capturedList", capturedList);
        intent.putExtra("hideDropDown", true);
        startActivityForResult(intent, 101);
        isActivityPerformed = true;
        finish();
    }

    /**
     * The header name is mediaType, so the chat screen gets "Gallery", "Audio" or "File" as set by
     * the last processed item, or null if nothing was imported yet.
     */
    private void shareToChat() {
        Intent intent = new Intent(activityRef.get(), MAColleagueTeamShare.class);
        intent.putExtra("capturedList", capturedList);
        intent.putExtra("headerName", mediaType);
        startActivityForResult(intent, 101);
        isActivityPerformed = true;
        finish();
    }

    /**
     * showTeam distinguishes the team button (true) from the all-followers button (false);
     * otherwise both launches are identical.
     */
    private void shareToShareScreen(boolean showTeam) {
        Intent shareWithIntent = new Intent(activityRef.get(), ShareScreen.class);
        shareWithIntent.putExtra("FILTER_STRING", getString(R.string.share_an_update));
        shareWithIntent.putExtra("capturedList", capturedList);
        shareWithIntent.putExtra("showTeam", showTeam);
        shareWithIntent.putExtra("hideDropDown", true);
        startActivityForResult(shareWithIntent, 101);
        isActivityPerformed = true;
        finish();
    }

    /**
     * Builds a single-choice dialog from Utility.getSendDocActions with row 1 preselected. The
     * chosen index picks an update share (0) or a direct message (1). Any other index dismisses
     * the dialog and returns without finishing, so the screen stays open.
     */
    private void showSendDocDialog() {
        String[] list = Utility.getSendDocActions(activityRef.get());

        ArrayList<String> docActionList = new ArrayList<>();
        // The array is copied into a list and back into a new array of the same length; the
        // resulting order is unchanged.
        for(int i =0;i<list.length;i++){
            docActionList.add(list[i]);
        }

        String[] sendDocActions = new String[docActionList.size()];
        for (int i = 0; i < docActionList.size(); i++) {
            sendDocActions[i] = docActionList.get(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), R.style.AppCompatAlertDialogStyle);
        builder.setIcon(0).setTitle(getString(R.string.str_attach)).setSingleChoiceItems(sendDocActions, 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                shareOption = which;
                if (capturedList != null) {
                    Intent intent;
                    switch (shareOption) {
                        case 0:
                            intent = new Intent(activityRef.get(), ShareScreen.class);
                            intent.putExtra("FILTER_STRING", getString(R.string.share_an_update));
                            break;
                        case 1:
                            intent = new Intent(activityRef.get(), ShareScreen.class);
                            intent.putExtra("FILTER_STRING", getString(R.string.send_direct_messages));
                            intent.putExtra("isDirectMessage", true);
                            break;
                        default:
                            return;
                    }
                    intent.putExtra("capturedList", capturedList);
                    intent.putExtra("hideDropDown", true);
                    startActivityForResult(intent, 101);
                    isActivityPerformed = true;
                } else {
                    MAToast.makeText(activityRef.get(), getString(R.string.sdcard_not_mounted_str) + " " + getString(R.string.error_importing), Toast.LENGTH_LONG);
                }
                // Reached after both the launch and the error toast, so a valid choice always
                // closes this screen.
                finish();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
         UiUtility.showThemeAlertDialog(alertDialog, activityRef.get(), getString(R.string.str_attach));
    }

    /**
     * On a server where isLatestServer returns 1, the items go to the documents list with team
     * selection and this screen closes. Otherwise the upload screen opens without capturedList and
     * this screen stays alive, so its result 102 can delete the imported copy and finish the flow.
     */
    private void shareToDocs() {
        if (Utility.isLatestServer(activityRef.get()) == 1) {
            Intent intent;
            intent = new Intent(activityRef.get(), DocsListActivity.class);
            intent.putExtra("shareValue", 230);
            intent.putExtra("intentDocId", "0");
            intent.putExtra("isFromSharePhotoVideo", true);
            intent.putExtra("showTeamSelection",true);
            intent.putExtra("capturedList", capturedList);
            isActivityPerformed = true;
            startActivityForResult(intent, 101);
            finish();
        } else {
            Intent intent = new Intent(getApplicationContext(), UploadImportedDocument.class);
            intent.putExtra("isShareFlow", true);
            isActivityPerformed = true;
            startActivityForResult(intent, 101);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1000 is handled here; other codes go straight to the base class.
        switch (requestCode) {
            case 1000:
                boolean granted = false;
                // granted ends as the state of the last permission checked: a permission that
                // still needs a rationale leaves it false and the loop continues. A denied
                // permission with no rationale opens the settings dialog and stops the loop.
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        granted = false;
                    } else {
                        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            PermissionUtil.showPermissionDialogSetting(activityRef.get(), permission, true);
                            granted = false;
                            break;
                        }
                        granted = true;
                    }
                }
                if(granted) {
                    // Storage permission is checked again before retrying, so the intent is
                    // handled only once the needed access is really present.
                    boolean writeExternalStorage = PermissionUtil.checkStoragePermission(activityRef.get());
                    if (writeExternalStorage)
                        handleIncomingIntent();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @SuppressWarnings("rawtypes")
	private class ImportTask extends AsyncTask<String, Void, String> {
        Uri uri;
        String action;
        ArrayList<Uri> multiUri;
        String mimeType;

        public ImportTask(ArrayList<Uri> multipleUri, String action, Uri uri,String mimeType) {
            super();
            this.action = action;
            this.uri = uri;
            this.multiUri = multipleUri;
            this.mimeType = mimeType;
        }

        protected void onPreExecute() {
            showProgressDialog();
            super.onPreExecute();
        }

        protected String doInBackground(String... urls) {

            // Each URI is handled on its own. The MIME type comes from the content resolver,
            // falling back to the file-extension lookup. The path comes from the URI itself for
            // file: URIs, or from the MediaStore DATA column otherwise. The item label is then
            // chosen from the type prefix.
            if (Intent.ACTION_SEND_MULTIPLE.equals(action) && mimeType != null) {
                CustomGalleryItem item;
                if (multiUri != null) {
                    for (int i = 0; i < multiUri.size(); i++) {
                        String type;
                        String path;
                        if ("file".equalsIgnoreCase(multiUri.get(i).getScheme())) {
                            type = MAMContentResolverManagement.getType(activityRef.get().getContentResolver(), multiUri.get(i));
                            if (type == null || type.length() == 0)
                                type = getMimeType(Uri.encode(multiUri.get(i).getPath()));

                            // The path is encoded here and decoded below so both branches hand the
                            // same form to the copy check; Uri.encode of a null path gives null,
                            // which triggers the copy.
                            path = Uri.encode(multiUri.get(i).getPath());
                        }else {
                            type = MAMContentResolverManagement.getType(activityRef.get().getContentResolver(), multiUri.get(i));
                            if (type == null || type.length() == 0)
                                type = getMimeType(Uri.encode(multiUri.get(i).getPath()));

                            path = Uri.encode(getPath(multiUri.get(i)));
                        }
                        // Google Photos and Downloads URIs, or ones with no readable path, are
                        // copied into the app's temp folder, and the copy's absolute path is used
                        // instead; savefile returns "" on failure, which createGalleryItem
                        // rejects.
                        if (isGooglePhotosUri(multiUri.get(i)) || isDownloadsDocument(multiUri.get(i)) || path == null) {
                            String fileName = buildFileName(multiUri.get(i) + "", type);
                            path = savefile(multiUri.get(i), fileName);
                        }else
                            path = Uri.decode(path);
                        int itemType;
                        // Images and videos share TYPE_GALLERY, so a mix of only those two is not
                        // mixed. Audio gets TYPE_AUDIO, and anything else, including a null type,
                        // becomes TYPE_FILE.
                        if (type != null && type.startsWith("image/")) {
                            mediaType = "Gallery";
                            itemType = TYPE_GALLERY;
                            item = createGalleryItem(multiUri.get(i), "Image", path);
                            if (item != null)
                                capturedList.add(item);
                        } else if (type != null && type.startsWith("video/")) {
                            mediaType = "Gallery";
                            itemType = TYPE_GALLERY;
                            item = createGalleryItem(multiUri.get(i), "Video", path);
                            if (item != null)
                                capturedList.add(item);
                        } else if (type != null && type.startsWith("audio/")) {
                            mediaType = "Audio";
                            itemType = TYPE_AUDIO;
                            item = createGalleryItem(multiUri.get(i), mediaType, path);
                            if (item != null)
                                capturedList.add(item);
                        } else {
                            mediaType = "File";
                            itemType = TYPE_FILE;
                            item = createGalleryItem(multiUri.get(i), mediaType, path);
                            if (item != null)
                                capturedList.add(item);
                        }
                        // currentType is set from the first URI even if its item could not be
                        // built. For example, an image followed by a PDF gives currentType 1 and
                        // then itemType 3, which sets hasMixedShare.
                        if (currentType == 0)
                            currentType = itemType;

                        if (itemType != currentType && !hasMixedShare)
                            hasMixedShare = true;
                    }

                    // If mixed share, mark all as File
                    if (hasMixedShare) {
                        int arrSize = capturedList.size();
                        for (int i = 0; i < arrSize; i++) {
                            // Every item's label is overwritten with "File", so a mixed share of
                            // an image and a PDF is forwarded as two files.
                            item = capturedList.get(i);
                            item.mimeType = "File";
                            capturedList.set(i, item);
                            mediaType = "File";
                        }
                    }
                }
            } else if (Intent.ACTION_SEND.equals(action) && mimeType != null) {
                // The single-item path is resolved the same way as in the loop, but classification
                // uses the MIME type from the intent rather than the resolver's type for the URI.
                String path = Uri.encode("file".equalsIgnoreCase(uri.getScheme())?uri.getPath():getPath(uri));
                if (isGooglePhotosUri(uri) || isDownloadsDocument(uri) || path == null) {
                    String fileName = buildFileName(uri + "", mimeType);
                    path = savefile(uri, fileName);
                }
                else
                    path = Uri.decode(path);
                if (mimeType.startsWith("image/")) {
                    mediaType = "Gallery";
                    CustomGalleryItem item = createGalleryItem(uri, "Image", path);
                    // A null item returns early with capturedList still empty, which makes
                    // onPostExecute show the error and close.
                    if (item != null)
                        capturedList.add(item);
                    else
                        return null;
                } else if (mimeType.startsWith("video/")) {
                    mediaType = "Gallery";
                    CustomGalleryItem item = createGalleryItem(uri, "Video", path);
                    if (item != null)
                        capturedList.add(item);
                    else
                        return null;
                } else if (mimeType.startsWith("audio/")) {
                    mediaType = "Audio";
                    CustomGalleryItem item = createGalleryItem(uri, mediaType, path);
                    if (item != null)
                        capturedList.add(item);
                    else
                        return null;
                } else {
                    mediaType = "File";
                    CustomGalleryItem item = createGalleryItem(uri, mediaType, path);
                    if (item != null)
                        capturedList.add(item);
                    else
                        return null;
                }
            }
            return null;
        }


        /**
         * Dismisses the progress dialog. An empty capturedList means no URI produced an item, so
         * the user sees an error toast and the activity closes instead of offering destinations.
         */
        protected void onPostExecute(String result) {
            if (progressDialog_new != null)
                progressDialog_new.dismiss();
            if (capturedList != null && capturedList.size() == 0) {
                Utility.showHeaderToast(activityRef.get(), getString(R.string.EXP_MALFORMED_URL), Toast.LENGTH_LONG);
                finish();
                return;
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Matches only the exact Downloads documents-provider authority; such URIs have no usable file
     * path, so they are copied.
     */
    public boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Matches any authority containing that package prefix, not only the photos provider.
     */
    public boolean isGooglePhotosUri(Uri uri) {
        return uri.getAuthority().contains("com.google.android.apps");
    }

    @SuppressWarnings("resource")
    public String savefile(Uri sourceUri, String fileName) {
        try {
            File fileTempFolder = getTempDirFile(sourceUri, fileName);
            if (fileTempFolder == null) {
                return "";
            }
            // getTempDirFile creates the target path itself as an empty directory, parents
            // included, so it is deleted here to let the file be written at that path; an older
            // file with the same name is also replaced.
            if (fileTempFolder.exists())
                fileTempFolder.delete();

            try (InputStream inputStream = MAMContentResolverManagement.openInputStream(getContentResolver(), sourceUri)) {

                int bufferSize = inputStream.available();
                // available() may report 0; a zero-length buffer would never reach end of stream
                if (bufferSize <= 0)
                    bufferSize = 8192;
                try (FileOutputStream fileOutputStream = new FileOutputStream(fileTempFolder, false)) {
                    byte[] buffer = new byte[bufferSize];
                    // Copies until read returns -1, writing only readCount bytes each time so a
                    // short final read does not add stale bytes.
                    for (int readCount = 0; (readCount = inputStream.read(buffer)) != -1;) {
                        fileOutputStream.write(buffer, 0, readCount);
                    }
                    fileOutputStream.flush();
                }
            }
            return fileTempFolder.getAbsolutePath();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Builds an item only for a non-empty path; a null or empty path, or any exception, gives
     * null. The id starts as the current time but is replaced by the file's hashCode. updatedAt
     * ends as file.lastModified(), and fileSize is file.length() as text, both 0 for a missing
     * file. item.type is the lowercase extension from getMimeType(Uri), not a full MIME type.
     */
    private CustomGalleryItem createGalleryItem(Uri uri, String mimeType, String selectedPath) {
        try {
            CustomGalleryItem item = new CustomGalleryItem();
            String type = getMimeType(uri);
            item.id = System.currentTimeMillis() + "";
            if (selectedPath != null && selectedPath.length() != 0) {
                item.sdcardPath = Uri.decode(selectedPath);
                File file = new File(item.sdcardPath);
                item.mimeType = mimeType;
                item.id = file.hashCode() + "";
                item.updatedAt = System.currentTimeMillis();
                item.fileName = file.getName();
                item.type = type;
                item.isSeleted = false;
                item.fileSize = file.length() + "";
                item.updatedAt = file.lastModified();
                if (mimeType.equals("Audio")) {
                    MAMMediaMetadataRetriever mmr = new MAMMediaMetadataRetriever();
                    try {
                        mmr.setDataSource(item.sdcardPath);
                        // Audio duration is read in milliseconds and truncated to whole seconds;
                        // for example "125000" becomes 125 seconds and then "02:05".
                        String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        if (duration != null && duration.length() != 0) {
                            Long durationInMillis = Long.parseLong(duration);
                            Long durationInSecond = TimeUnit.SECONDS.convert(durationInMillis, TimeUnit.MILLISECONDS);
                            long min = durationInSecond / 60;
                            durationInSecond %= 60;
                            long sec = durationInSecond;
                            item.duration = String.format("%02d:%02d", min,sec);
                        }
                    } finally {
                        // The retriever is released in finally so it is freed even when the data
                        // source cannot be opened.
                        mmr.release();
                    }
                }
                return item;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the extension in a path or URL to a MIME type through MimeTypeMap; an unknown or
     * missing extension yields null, which the import loop then treats as a file.
     */
    public String getMimeType(String path) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);

        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }

        return type;
    }

    /**
     * Returns a lowercase file extension, not a MIME type. For a content: URI the resolver's type
     * is mapped back to an extension, for example "image/jpeg" to "jpg". Otherwise the path is
     * turned into a URI, through the file provider above API 23, and its extension is read; the
     * result is null when no extension is found.
     */
    public String getMimeType(Uri uri) {
        String extension;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            //If scheme is a content
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(MAMContentResolverManagement.getType(getContentResolver(), uri));
        } else {
            //If scheme is a File
            extension = MimeTypeMap.getFileExtensionFromUrl((Build.VERSION.SDK_INT > 23 ? Utility.getFileProvider(activityRef.get(), new File(uri.getPath())) : Uri.fromFile(new File(uri.getPath()))).toString());

        }
        return extension != null ? extension.toLowerCase() : null;
    }

    /**
     * Looks up the MediaStore DATA column for the URI and returns the first row's value, or null
     * when there is no cursor, no such column, no rows, or any error; a null result makes the
     * import copy the content instead.
     */
    public String getPath(final Uri uri) {
        String res = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = MAMContentResolverManagement.query(getContentResolver(),
                    uri, proj, null, null, null);
            if(cursor != null)
            {
                try {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    res = cursor.getString(column_index);
                } finally {
                    cursor.close();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Places fileName under the temp folder inside the app's files directory. It returns null when
     * the canonical path would fall outside that folder, for example for a name containing "../".
     * It then creates the path as a directory.
     */
    private File getTempDirFile(Uri uri, String fileName) {
        File baseFolder = new File(getFilesDir() + getResources().getString(R.string.sdcard_temp_folder_path));
        File fileTempFolder = new File(baseFolder, fileName);
        try {
            if (!fileTempFolder.getCanonicalPath().startsWith(baseFolder.getCanonicalPath() + File.separator))
                return null;
        } catch (IOException e) {
            return null;
        }
        if (!fileTempFolder.exists())
            fileTempFolder.mkdirs();
        return fileTempFolder;
    }

    /**
     * The name is taken from the decoded URL; when it has no dot, a timestamp-based name with a
     * suffix derived from mimeType is used instead, so the copied file still carries an extension.
     */
    String buildFileName(String url, String mimeType) {
        String fileName = textutil.TextSegments.afterLast(URLDecoder.decode(url), "/", 1);
        if (fileName.indexOf(".") == -1) {
            String extension = androidx.core.graphics.SubstringHelper.afterFirst(mimeType, "/", 1);
            fileName = TimeUtility.attachFileFormatDateAndTimeWithMileSecond(System.currentTimeMillis()) + "." + extension;
        }
        return fileName;
    }

	/**
	 * Applies the preview messages posted by setDocDetailsThumbnail on the main thread; only what
	 * 2 is handled here, and other codes do nothing.
	 */
	@Override
	public void handleUI(Message msg) {
		switch (msg.what) {
		case 2:
			switch (msg.arg1) {
			case -159:
				// document name
				int index = ((Integer) msg.obj).intValue();
				((TextView) findViewById(R.id.heading)).setText(" " + tempImportPath.substring(index + 1) + " ");
				break;
			case -160:
				int indexForExtension = ((Integer) msg.obj).intValue();
				break;
			case -161:
				// image thumbnail
				Drawable drawable = (Drawable) msg.obj;
				findViewById(R.id.doc_background_image).setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.doc_background_image)).setImageDrawable(drawable);
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back acts like the cancel button: the imported copy is deleted, the activity finishes,
		// and the key is consumed; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (tempImportPath != null) {
				FileUtility.deleteImportedDocFromAppSandbox(tempImportPath, getApplicationContext());
			}
			isActivityPerformed = true;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

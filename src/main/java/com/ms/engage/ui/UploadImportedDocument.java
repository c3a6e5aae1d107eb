/*
 * Lets the user pick a local file, choose a destination folder, a visibility and optionally
 * colleagues, and then uploads the file and registers it with the server. callOnCreate builds the
 * screen and picks a default folder. The file comes either from a stored import path in
 * callOnStart or from the picker result 104, and loadImportedFile then shows the form. The upload
 * button runs startUpload, and the uploader's result reaches handleUploadDoc, which builds an
 * MFile and queues request type 59 through sendUploadTransaction. cacheModified then finishes the
 * flow, so the mutable fields filePath, docName, folderId, uploadVisibility, selectedColleagues
 * and progressDialog carry state across these asynchronous steps.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.R.array;
import com.ms.engage.R.layout;
import com.ms.engage.R.string;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.PushService;
import com.ms.engage.communication.UploadFileInBackground;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.Transaction;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.communication.IHttpResponseListener;
import ms.imfusion.model.MModel;

/**
 * Acts as the HTTP response listener, the push notifier and the upload listener at once, so
 * results from the uploader, the transaction queue and the push service all come back to this same
 * instance.
 */
public class UploadImportedDocument extends EngageBaseActivity implements IHttpResponseListener, IPushNotifier{

    private static final String LOG_TAG = "UploadImportedDocument";
    /**
     * Set from the file path or the picker extras when a file is loaded, then replaced by the
     * trimmed title text when the upload button is pressed; the success message in cacheModified
     * uses this final value.
     */
    private String docName = "" ;
    /**
     * Display label for the chosen folder; when null or blank, the folder row shows the "select
     * folder" prompt instead.
     */
    private String folderPath = "";
    /**
     * Server id of the destination folder; onClick treats "0" or a blank value as no folder chosen
     * and refuses to upload.
     */
    private String folderId = "";
    /**
     * Held while an upload runs and dropped only by dismissProgressDialog2, together with the
     * dialog.
     */
    private UploadFileInBackground uploadTask;
    /**
     * Local path of the file to upload; startUpload refuses a null or blank value, and the back
     * key and the success path use it to delete temporary files.
     */
    private String filePath= null;
    /**
     * Read from the launching intent in callOnStart and only logged; openDocsListForFolder always
     * sends true, whatever this holds.
     */
    private boolean isShareFlow;
    /**
     * State of the expandable description and tags section; callOnResume sets it back to false, so
     * the next tap on the edit button expands the section.
     */
    private boolean moreDetailsShown;
    /**
     * Colleagues the upload is shared with when visibility is "R"; getColleagueIds reads it, so it
     * must be non-null before an upload (callOnCreate sets an empty list).
     */
    private ArrayList<EngageUser> selectedColleagues;
    /**
     * Folder id the screen was opened with; the back key returns it to the calling activity in the
     * "oldFolderId" extra.
     */
    private String oldFolderId = "";
    /**
     * Taken from the "RequestCode" extra of any activity result; the values 1, 3 and 5 make the
     * back key and a successful upload also delete the file at filePath. -1 means nothing is
     * pending.
     */
    private int pendingRequestCode = -1;
    /**
     * One-letter visibility code sent with the upload; "R" is the only value that attaches
     * colleague ids and sets the shared-to-restricted flag to "Y".
     */
    private String uploadVisibility;
    /**
     * Set in onMAMCreate before callOnCreate runs, because listeners, dialogs and the uploader are
     * all given activityRef.get().
     */
    private WeakReference<UploadImportedDocument> activityRef;
    private ImageLoader imageLoader;
    /**
     * True only when the launching intent says so; it switches the layout to the menu drawer
     * version and makes back and home work the drawer first.
     */
    private boolean fromSideNavigation = false;
    /**
     * Cancelling the upload only closes the progress dialog, which also drops uploadTask.
     */
    public void OnUploadCancel() {
        dismissProgressDialog2();
    }

    /**
     * Failure text goes through showUploadError, which closes the dialog and falls back to a
     * default message when the text is blank.
     */
    public void OnUploadFailure(String errStr) {
        showUploadError(errStr);
    }

    public void OnUploadStarted(Object uploader , Object folder) {

    }

    public void OnUploadSuccess(Object attachment) {

    }

    /**
     * Created in showProgressDialog4 just before the uploader is built, because startUpload passes
     * this dialog's progress bar view to the uploader.
     */
    private Dialog progressDialog;
    private TextView folderPathView;

    /**
     * Shows a thumbnail of the file itself through the image loader, so imageLoader must already
     * be set up (callOnCreate does this before callOnStart can load a file). The caller passes a
     * non-null mime type.
     */
    private void showDocIcon(String mimeType) {
        findViewById(R.id.doc_image_layout).setVisibility(View.GONE);
        findViewById(R.id.doc_icon_layout).setVisibility(View.VISIBLE);

        findViewById(R.id.doc_icon).setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) findViewById(R.id.doc_icon);
        imageLoader.displayImage("file://"+filePath, imageView);
        // Tapping the preview goes to onClick, which reopens the file picker so the user can
        // replace the file.
        findViewById(R.id.doc_icon).setOnClickListener(activityRef.get());
        // Only mime types beginning with "video" get the play overlay; for example "video/mp4"
        // shows it and "image/png" hides it.
        if (mimeType.startsWith("video")) {
            findViewById(R.id.play_image).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.play_image).setVisibility(View.GONE);
        }
    }

    /**
     * Fallback preview used when no mime type is known: a generic layout labelled with the file
     * extension.
     */
    private void showDocImageLayout() {
        findViewById(R.id.doc_image_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.doc_icon_layout).setVisibility(View.GONE);

        TextView docType = (TextView) findViewById(R.id.doc_type_txt);
        // lastIndexOf gives -1 when there is no dot, so the +1 makes the whole name the label;
        // "notes" shows "NOTES" and "a.b.pdf" shows "PDF".
        String ext = docName.substring(docName.lastIndexOf(".") + 1);
        docType.setText(ext.toUpperCase());
        findViewById (R.id.doc_image_layout).setOnClickListener(activityRef.get());
    }

    /**
     * Sets up the shared ImageLoader used by showDocIcon: images are stretched to the view,
     * decoded as RGB_565 with EXIF orientation applied, and cached through weak references.
     */
    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .build();

        SmartUriDecoder decoder = new SmartUriDecoder(activityRef.get(),
                getContentResolver(), new BaseImageDecoder(false));

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .imageDecoder(decoder)
                .build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * Compares users by id only; a null or empty list always gives false.
     */
    private boolean containsUser( EngageUser user) {
        if(selectedColleagues != null){
            if(selectedColleagues.isEmpty()){
                return false;
            }else {
                for(int i=0,size = selectedColleagues.size();i<size;i++){
                    if(user.id.equals(((EngageUser)selectedColleagues.get(i)).id))
                        return true;
                }
            }
        }
        return false;
    }
    /**
     * Opens the colleague picker with request code 1 and passes the ids already chosen; the
     * picker's choice comes back through Cache.selectionMap in onMAMActivityResult. When no
     * colleague list is cached, it only shows a toast.
     */
    private void openColleaguePicker() {
        if (MAColleaguesCache.colleaguesList != null) {
            Intent intent = new Intent(getApplicationContext(), AddCoworkerScreen.class);
            // getColleagueIds never returns an empty list: with nothing selected it contains
            // Engage.felixId alone.
            ArrayList<String> colleagueIdList = getColleagueIds();
            intent.putExtra("action", 1);
            // Set before leaving the screen, as the other navigation points in this class do.
            isActivityPerformed = true;
            intent.putExtra("list_type", 0);
            intent.putExtra("list_title", ConfigurationCache.ColleaguePluralName);
            intent.putStringArrayListExtra("colleague_id_list", colleagueIdList);
            startActivityForResult(intent, 1);
        } else
            MAToast.makeText(getApplicationContext(), getString(string.no_colleagues_available), Toast.LENGTH_SHORT);
    }
    /**
     * Puts the screen back into its empty "pick a file" state after a successful upload outside
     * the import flow, so another file can be sent. The chosen folder and uploadVisibility are
     * kept.
     */
    private void resetUploadForm() {
        findViewById(R.id.doc_view_bg).setVisibility(View.VISIBLE);
        findViewById(R.id.doc_icon_layout).setVisibility(View.GONE);
        findViewById(R.id.doc_image_layout).setVisibility(View.GONE);
        findViewById(R.id.doc_title).setVisibility(View.GONE);
        findViewById(R.id.doc_sub_title).setVisibility(View.GONE);
        findViewById(R.id.edit_btn_layout).setVisibility(View.GONE);

        findViewById(R.id.upload_btn_layout).setVisibility(View.GONE);

        // Shows the folder path, or the "select folder" prompt when the path is null or blank.
        folderPathView.setText(
                this.folderPath != null && this.folderPath.trim().length() > 0 ? folderPath : getString(string.str_select_folder));
        if(selectedColleagues != null)
            selectedColleagues.clear();
        ((EditText)findViewById(R.id.doc_description_text)).setText("");
        ((EditText)findViewById(R.id.doc_tags)).setText("");
        ((TextView)findViewById(R.id.doc_type_txt)).setText("");
    }

    /**
     * First stage of an upload: the checks run in order (storage mounted, then a file chosen), and
     * each failure shows a toast and returns before any dialog appears.
     */
    private void startUpload(){
        if(!(Environment.getExternalStorageState().equalsIgnoreCase( android.os.Environment.MEDIA_MOUNTED))) {
            MAToast.makeText( activityRef.get(), getString(string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
            return;
        }
        if(this.filePath == null || this.filePath.trim().length() == 0) {
            MAToast.makeText( activityRef.get(), getString(string.select_file_to_upload), Toast.LENGTH_LONG);
            return;
        }

        // The dialog must exist before the uploader is built, because its progress bar view is
        // passed in.
        showProgressDialog4();
        try {
            String uploadUrl = FileUtility.getUploadUrl();
            // The uploader gets the upload URL, the local path, the document name, this activity
            // and the dialog's progress area; the listener set on the next line receives the
            // OnUpload and onUploadFileHandled callbacks of this class.
            uploadTask = new UploadFileInBackground(uploadUrl, filePath, "DEADBEEF", this.docName, "32", activityRef.get(), null,progressDialog.findViewById(R.id.progress_bar_layout));
            uploadTask.setFileUploadListener(activityRef.get());
        }catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Second stage of an upload: after the file itself is stored, this sends its metadata (title,
     * description, tags, visibility, folder, colleagues) together with the attachment id from the
     * server.
     */
    private void sendUploadTransaction(MFile attachment){
        String description = ((TextView)findViewById(R.id.doc_title)).getText().toString();
        String comment = ((EditText)findViewById(R.id.doc_description_text)).getText().toString();
        String tags = ((EditText)findViewById(R.id.doc_tags)).getText().toString();
        String colleagueIds = "";
        // Only "R" visibility sends colleague ids; for any other visibility the parameter stays an
        // empty string.
        if(this.uploadVisibility.equals("R"))
        {
            // Ids are joined with ":", so ["12", "34"] becomes "12:34"; with no colleagues
            // selected it is Engage.felixId alone.
            colleagueIds =  buildColleagueIdParam(getColleagueIds());
        }
        // The values are positional: session id, title text, description, attachment id, tags,
        // visibility code, folder id and colleague ids.
        String[] cParams = new String[] {
                Engage.sessionId, description ,comment, attachment.id, tags, this.uploadVisibility, this.folderId , colleagueIds };

        HashMap<String , Object> hashmap = new HashMap<>();
        hashmap.put("attachment",attachment);
        hashmap.put("folderId",this.folderId);

        // Request type 59 is the case that cacheModified matches to finish the upload, so both
        // places must use the same number.
        Transaction task = new Transaction(1, "POST", Engage.completeUrl, Utility.getCookie(), 59, cParams, Cache.responseHandler, activityRef.get(),hashmap,0);
        // The transaction runs asynchronously; the progress dialog stays open until cacheModified
        // handles the reply.
        TransactionQManager.getInstance().addRoRToQueue(task);
    }

    /**
     * Tapping any colleague row opens the picker again, so the selection can be edited from the
     * list.
     */
    private void setColleagueClickListener(ViewGroup viewGroup) {
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openColleaguePicker();
            }
        });
    }

    /**
     * Fills one colleague row with the user's name and photo and hides the presence icon; a null
     * user leaves the row unchanged.
     */
    private void bindColleagueView(View view , EngageUser user) {
        Log.d(LOG_TAG, "createReviewerList()- addReviewerInflateView - setRequestReviewerData for User- " + user + "- begin");
        if(user != null){
            TextView userNameTextView = (TextView) view.findViewById(R.id.msg_txt);
            userNameTextView.setText(user.getName());

            ImageView presenceStateImageView = (ImageView) view.findViewById(R.id.presence_bottom_imageview);
            presenceStateImageView.setVisibility(View.GONE);

            String profileImageUrl = null;
            // Users with a default photo get no URL, so the image resolves to Uri.EMPTY and the
            // name-based placeholder set below stays visible.
            if (!user.hasDefaultPhoto) {
                profileImageUrl = user.imageUrl;
            }

            SimpleDraweeView userProfileIV = (SimpleDraweeView) view.findViewById(R.id.profile_img);
            userProfileIV.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromUserName(this.activityRef.get(), user));

            // Spaces are encoded before parsing, so "a b.png" becomes "a%20b.png"; a null or empty
            // URL gives Uri.EMPTY.
            Uri imageUri = (profileImageUrl != null && !profileImageUrl.isEmpty()) ? Uri.parse(profileImageUrl.replaceAll(" ","%20")) : Uri.EMPTY;
            userProfileIV.setImageURI(imageUri);
        }
        Log.d(LOG_TAG, "createReviewerList()- addReviewerInflateView - setRequestReviewerData for User- end");
    }

    /**
     * Handles the colleague picker result. A fresh list is created first, so the new choice
     * replaces the old one, and containsUser only drops duplicates inside the returned map. The
     * map is then cleared and set to null, and onMAMActivityResult checks for null before calling
     * this.
     */
    private void collectSelectedColleagues() {
        Iterator<Object> iterator = Cache.selectionMap.values().iterator();
        EngageUser user;
        selectedColleagues = new ArrayList<>();
        while (iterator.hasNext()) {
            user = (EngageUser) iterator.next();
            if (!containsUser( user)) {
                selectedColleagues.add(user);
            }
        }
        // The visible list is rebuilt before the shared map is released.
        refreshColleagueList();
        Cache.selectionMap.clear();
        Cache.selectionMap = null;
    }

    public void gotPush(HashMap stringHashMap) {

    }

    /**
     * The server reply is handled exactly like a result from onUploadFileHandled; resId is not
     * used.
     */
    public void gotResponse(Hashtable<String, String> responseHashTable, String resId) {
        handleUploadDoc(responseHashTable);
    }
    /**
     * Works out which file to upload. A path stored in preferences is used in the import flow;
     * otherwise the name, path, size and mime type come from the picker's extras. Files that fail
     * the size check stop here, and the rest get the upload form with a preview.
     */
    private void loadImportedFile(Intent intent) {
        // The stored path is read first, even when an intent is given; the intent extras replace
        // it only outside the import flow.
        SharedPreferences pulsePreferences = getSharedPreferences(Constants.PULSE_PREF, 0);
        filePath = pulsePreferences.getString("temp_import_doc_path", null);
        String size = "";
        String mimetype = null;
        // This branch runs only with no intent and no usable stored path. The delayed close below
        // is scheduled only when the stored value is an empty string rather than null.
        if (intent == null && (filePath== null || filePath.isEmpty())) {
            Message msg = mHandler.obtainMessage(-1, 1, 1, getString(string.unable_to_read_file));
            mHandler.sendMessage(msg);
            if (filePath!= null) {
                // Close the screen shortly after the alert is shown
                new Thread() {
                    public void run() {
                        // what 2 with arg1 -189 is the only message handleUI acts on, finishing
                        // the screen after the 1000 ms delay.
                        Message msg = mHandler.obtainMessage(2, -189, -189);
                        mHandler.sendMessageDelayed(msg, 1000);
                    }
                }.start();
            }
            return;
        }

        boolean isImportDocumentFlow = pulsePreferences.getBoolean("isImportDocumentFlow", false);
        // A stored import path is used as is: "/x/y/report.pdf" gives docName "report.pdf", and
        // the size is File.length() written as a decimal string.
        if (isImportDocumentFlow&&filePath!=null && !filePath.isEmpty()) {
            File file = new File(this.filePath);
            int begin = this.filePath.lastIndexOf("/") + 1;
            this.docName = this.filePath.substring(begin);
            size = ""+file.length();
            mimetype = FileUtility.getMimeType(this.filePath);
        } else {
            // Outside the import flow the picker extras supply every value; if they are missing,
            // docName, size and mimetype stay at their earlier values.
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    docName = extras.getString("name");
                    filePath = extras.getString("path");
                    size = extras.getString("size");
                    mimetype = extras.getString("mimetype");
                }
            }
        }

        // Files rejected by the size check show an error and return before the form is revealed.
        if (FileUtility.checkForFileSize(size)) {
            Message msg = mHandler.obtainMessage(-1, 1, 1, getString(string.unable_to_upload_large_file));
            mHandler.sendMessage(msg);
            return;
        }

        // Swaps the empty placeholder for the edit controls and the upload button.
        findViewById(R.id.doc_view_bg).setVisibility(View.GONE);
        findViewById(R.id.edit_btn_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.edit_details_btn).setVisibility(View.VISIBLE);

        findViewById(R.id.upload_btn_layout).setVisibility(View.VISIBLE);

        findViewById(R.id.upload_btn).setVisibility(View.VISIBLE);

        EditText title = (EditText) findViewById(R.id.doc_title);
        // The title field starts with the file name and can be edited; onClick later trims it and
        // validates it as a file name.
        Utility.setEmojiFilter(title);

        title.setVisibility(View.VISIBLE);
        title.setText(this.docName);
        findViewById(R.id.doc_sub_title).setVisibility(View.GONE);

        // A known mime type gives a thumbnail preview; without one only the extension badge is
        // shown.
        if (mimetype != null) {
            showDocIcon(mimetype);
        } else {
            showDocImageLayout();
        }
    }

    /**
     * Only what 2 with arg1 -189, posted from loadImportedFile, is handled here: it finishes the
     * screen. All other messages are ignored by this method.
     */
    public void handleUI(Message msg) {
        switch (msg.what) {
            case 2:
                if( msg.arg1 == -189) {
                    isActivityPerformed = true;
                    finish();
                    return;
                }
        }
    }

    /**
     * Maps the visibility dialog position to its code. Positions 0 and 1 both give "R", and any
     * index outside 0 to 3 leaves the current value unchanged.
     */
    private void setUploadVisibilityFromIndex(int which) {
        switch (which) {
            case 0:
            case 1:
                this.uploadVisibility = "R";
                break;
            case 2:
                this.uploadVisibility = "P";
                break;
            case 3:
                this.uploadVisibility = "D";
        }
    }

    /**
     * Shows the visibility choices only when a folder id is set; with no folder the dialog never
     * opens.
     */
    private void showVisibilityDialog(Context context) {
        final TextView visibilityView = findViewById(R.id.doc_visibilty);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(string.str_visibility));
        builder.setIcon(0);
        int selectedIndex = 0;
        // Base labels come from the doc_visibility array resource.
        ArrayList<String> list = new ArrayList<>(Arrays.asList(getResources().getStringArray(array.doc_visibility)));

        if (this.folderId != null && this.folderId.trim().length() > 0) {
            MFolder folder = (MFolder) DocsCache.masterDocsList.get(this.folderId);
            if ((folder != null) && folder.canShowApplyParent) {
                // toArray into a four-slot array guarantees that index 3 exists, which is then
                // overwritten with the "apply parent" label for folders that allow it.
                VISIBILITY_LABELS = (String[]) list.toArray(new String[4]);
                VISIBILITY_LABELS[3] = getString(string.str_apply_parent);
            }else{
                VISIBILITY_LABELS = (String[]) list.toArray(new String[0]);
            }

            // Preselects the entry whose label matches the current text, ignoring case; any text
            // that matches none of the first three selects index 3.
            if (VISIBILITY_LABELS[0].equalsIgnoreCase(visibilityView.getText().toString())) {
                selectedIndex = 0;
            } else if (VISIBILITY_LABELS[1].equalsIgnoreCase(visibilityView.getText().toString())) {
                selectedIndex = 1;
            } else if (VISIBILITY_LABELS[2].equalsIgnoreCase(visibilityView.getText().toString())) {
                selectedIndex = 2;
            } else {
                selectedIndex = 3;
            }
            builder.setSingleChoiceItems(VISIBILITY_LABELS, selectedIndex, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog , int which) {
                    setUploadVisibilityFromIndex(which);
                    visibilityView.setText(VISIBILITY_LABELS[which]);
                    dialog.dismiss();
                    // Only position 1 opens the colleague picker; every other choice, including
                    // position 0, which also sets "R", hides the colleague section.
                    if (which == 1) {
                        openColleaguePicker();
                    } else {
                        findViewById(R.id.shared_with_colleagues_header).setVisibility(View.GONE);
                        findViewById(R.id.colleagues_list_layout).setVisibility(View.GONE);
                    }
                }
            });
            AlertDialog alert = builder.create();
            UiUtility.showThemeAlertDialog(alert, this.activityRef.get(), getString(string.str_visibility));
        }
    }

    /**
     * Rebuilt each time the visibility dialog opens, so it always matches the current folder.
     */
    private String[] VISIBILITY_LABELS = null;
    /**
     * Non-cancelable progress dialog, full width (-1 is MATCH_PARENT) and wrap-content height
     * (-2).
     */
    private void showProgressDialog4() {
        this.progressDialog = new Dialog(this.activityRef.get());
        this.progressDialog.setTitle(getString(string.importing));
        this.progressDialog.setContentView(R.layout.download_progressbar);
        this.progressDialog.getWindow().setLayout(-1, -2);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    /**
     * Central click handler for the screen's views; ids not listed here go to the base class.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.upload_btn) {
            // A folder must be chosen before anything else is checked; "0" counts as no folder.
            if (this.folderId.equals("0") || this.folderId.trim().length() == 0) {
                MAToast.makeText(this.activityRef.get(), getString(string.select_folder), Toast.LENGTH_SHORT);
            } else {
                // The trimmed title becomes docName, is written back to the field and must pass
                // FileUtility.isFilenameValid before the upload starts.
                this.docName = ((EditText) findViewById(R.id.doc_title)).getText().toString().trim();

                if (this.docName.length() == 0) {
                    MAToast.makeText(this.activityRef.get(), getString(string.str_enter_fileName), Toast.LENGTH_SHORT);
                } else if (FileUtility.isFilenameValid(this.docName)) {
                    ((TextView) findViewById(R.id.doc_title)).setText(this.docName);
                    Utility.hideKeyboard(activityRef.get());
                    startUpload();
                } else {
                    MAToast.makeText(this.activityRef.get(), getString(string.str_invalid_fileName), Toast.LENGTH_SHORT);
                }
            }
        } else if (id == R.id.doc_folder_path) {
            openDocsListForFolder();
        } else if (id == R.id.docs_visibility_layout) {
            showVisibilityDialog(this.activityRef.get());
        } else if (id == R.id.edit_details_btn) {
            toggleMoreDetails();
        } else if (id == R.id.select_to_upload
                || id == R.id.doc_view_bg
                || id == R.id.doc_icon
                || id == R.id.doc_image_layout) {
            // Picking a file requires mounted external storage; the picker's result comes back as
            // request 104.
            if (Environment.getExternalStorageState().equalsIgnoreCase(
                        android.os.Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(this.activityRef.get(), SelectAttachmentDialog.class);
                isActivityPerformed = true;
                startActivityForResult(intent, 104);
            } else {
                MAToast.makeText(this.activityRef.get(), getString(string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
            }
        } else if (id == R.id.activity_title_logo) {
            // Opened from the side navigation, the title logo opens or closes the drawer instead
            // of closing the screen.
            if (fromSideNavigation && mMenuDrawer != null) {
                mMenuDrawer.toggleMenu();
            } else {
                isActivityPerformed = true;
                finish();
            }
        } else {
            super.onClick(view);
        }
    }

    /**
     * Back key: an open drawer is closed first and nothing else happens. Otherwise temporary files
     * are removed and the screen returns a cancelled result or finishes.
     */
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromSideNavigation && mMenuDrawer != null) {
                int menuState = mMenuDrawer.getDrawerState();
                // Drawer open or opening
                if (menuState == 8 || menuState == 4) {
                    mMenuDrawer.closeMenu();
                    return true;
                }
            }
            SharedPreferences pulsePreferences = getSharedPreferences(Constants.PULSE_PREF, 0);
            boolean isImportDocumentFlow = pulsePreferences.getBoolean("isImportDocumentFlow", false);
            // Outside the import flow the chosen file path is passed to
            // FileUtility.deleteImportedDocFromAppSandbox.
            if (this.filePath != null && !isImportDocumentFlow) {
                FileUtility.deleteImportedDocFromAppSandbox(this.filePath, getApplicationContext());
            }
            // When the last result carried request code 1, 3 or 5, the file at filePath is deleted
            // too, and the code is reset so this happens only once.
            if (this.filePath != null && this.pendingRequestCode != -1) {
                switch ( this.pendingRequestCode ) {
                    case 1:
                    case 3:
                    case 5:
                        new File(this.filePath).delete();
                        this.pendingRequestCode = -1;
                        break;
                }
            }
            if (fromSideNavigation) {
                // Restores the landing page selection in the drawer and the active screen position
                // before leaving.
                int selectedIndex = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
                MenuDrawer.setSelectedIndex(selectedIndex);
                Utility.setActiveScreenPosition(activityRef.get(), selectedIndex);

                // When started for a result, only the result is set here; the call to
                // super.onKeyDown at the end still runs.
                if (getCallingActivity() != null) {
                    setResult(Activity.RESULT_CANCELED);
                } else {
                    isActivityPerformed = true;
                    finish();
                }
            } else if (getCallingActivity() != null) {
                // The original folder id goes back to the caller with the cancelled result.
                Intent intent = new Intent();
                intent.putExtra("oldFolderId", this.oldFolderId);
                setResult(Activity.RESULT_CANCELED, intent);
            } else {
                isActivityPerformed = true;
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles every result this screen starts for: colleagues (1), the picked file (104) and the
     * chosen folder (501 with request 100).
     */
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(LOG_TAG, "requestCode " + requestCode + " resultCode " + resultCode);
        // A result with extras always overwrites pendingRequestCode, with -1 when the key is
        // absent; a result without extras keeps the previous value.
        if (data != null && data.getExtras() != null)
            pendingRequestCode = data.getExtras().getInt("RequestCode", -1);
        super.onMAMActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
        case RESULT_OK:
            switch (requestCode) {
                case 1:
                    if (Cache.selectionMap != null) {
                        collectSelectedColleagues();
                    }
                    break;
                case 104:
                    // After a file is loaded, the description and tags are cleared and get the
                    // emoji filter.
                    loadImportedFile(data);

                    Utility.setEmojiFilter((EditText) findViewById(R.id.doc_description_text));
                    ((EditText) findViewById(R.id.doc_description_text)).setText("");

                    Utility.setEmojiFilter((EditText) findViewById(R.id.doc_tags));
                    ((EditText) findViewById(R.id.doc_tags)).setText("");
                    break;
            }
            break;
        // Cancelled results fall through to the check after this switch, which closes the screen
        // for any request code, so cancelling the file or colleague picker also closes it.
        case Activity.RESULT_CANCELED:
            if (requestCode == 105) {
                finish();
            }
            break;
        // Result 501 from the folder list carries the new folder path and id.
        case 501:
            if (requestCode == 100 && data != null) {
                this.folderPath = data.getStringExtra("docFolderPath");
                this.folderId = data.getStringExtra("folderId");
                Log.d(LOG_TAG, "FOLDER ID "+folderId);
                Log.d(LOG_TAG, "***** docFolderPath ***** " + folderPath);

                if ((this.folderId != null) && (this.folderId.trim().length() > 0)) {
                    MFolder folder = (MFolder) DocsCache.masterDocsList.get(this.folderId);

                    if (folder != null) {
                        // A folder tied to a conversation forces visibility "G" and hides the
                        // visibility selector.
                        if ((folder.convId != null) && (folder.convId.trim().length() > 0)) {
                            this.uploadVisibility = "G";
                            findViewById(R.id.divider1).setVisibility(View.GONE);
                            findViewById(R.id.divider2).setVisibility(View.GONE);
                            findViewById(R.id.docs_visibility_layout).setVisibility(View.GONE);
                        } else {
                            // For folders that allow permissions, the label is chosen in order:
                            // apply parent, then "My Drive" as private, then "Network Drive" as
                            // full company. Other names keep the previous label, and
                            // uploadVisibility is not changed here.
                            if (folder.canShowPermission) {
                                findViewById(R.id.divider1).setVisibility(View.VISIBLE);
                                findViewById(R.id.divider2).setVisibility(View.VISIBLE);
                                findViewById(R.id.docs_visibility_layout).setVisibility(View.VISIBLE);
                                if (folder.canShowApplyParent) {
                                    ((TextView) findViewById(R.id.doc_visibilty)).setText(getString(string.str_apply_parent));
                                } else if (folder.name.equalsIgnoreCase("My Drive")) {
                                    ((TextView) findViewById(R.id.doc_visibilty)).setText(getString(string.str_private));
                                } else if (folder.name.equalsIgnoreCase("Network Drive")) {
                                    ((TextView) findViewById(R.id.doc_visibilty)).setText(getString(string.str_full_company));
                                }
                            } else {
                                findViewById(R.id.divider1).setVisibility(View.GONE);
                                findViewById(R.id.divider2).setVisibility(View.GONE);
                                findViewById(R.id.docs_visibility_layout).setVisibility(View.GONE);
                            }
                        }
                    } else {
                        findViewById(R.id.divider1).setVisibility(View.GONE);
                        findViewById(R.id.divider2).setVisibility(View.GONE);
                        findViewById(R.id.docs_visibility_layout).setVisibility(View.GONE);
                    }
                    // Changing the folder hides the colleague section; selectedColleagues itself
                    // keeps its entries.
                    findViewById(R.id.shared_with_colleagues_header).setVisibility(View.GONE);
                    findViewById(R.id.colleagues_list_layout).setVisibility(View.GONE);
                }
                this.folderPathView.setText(
                        this.folderPath != null && this.folderPath.trim().length() > 0 ? folderPath : getString(string.str_select_folder));
            }
            break;
        }
        // Runs after the switch, so every cancelled result ends the screen with a cancelled result
        // of its own.
        if (resultCode == Activity.RESULT_CANCELED) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * activityRef must be set before callOnCreate, which hands activityRef.get() to listeners and
     * the toolbar.
     */
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        activityRef = new WeakReference<UploadImportedDocument>(this);
        callOnCreate();
    }

    /**
     * Takes a folder choice delivered as a new intent (REQ_CODE 100) and applies the same folder
     * and visibility rules as result 501 in onMAMActivityResult; the two copies must be kept in
     * step.
     */
    public void onMAMNewIntent(Intent intent) {
        super.onMAMNewIntent(intent);
        if (intent != null && intent.getIntExtra("REQ_CODE", 0) == 100) {
            this.folderPath = intent.getStringExtra("docFolderPath");
            this.folderId = intent.getStringExtra("folderId");
            Log.d(LOG_TAG, "FOLDER ID "+folderId);
            Log.d(LOG_TAG, "***** docFolderPath ***** " + this.folderPath);

            if ((this.folderId != null) && (this.folderId.trim().length() > 0)) {
                MFolder folder = (MFolder) DocsCache.masterDocsList.get(this.folderId);

                if (folder != null) {
                    if ((folder.convId != null) && (folder.convId.trim().length() > 0)) {
                        this.uploadVisibility = "G";
                        findViewById(R.id.divider1).setVisibility(View.GONE);
                        findViewById(R.id.divider2).setVisibility(View.GONE);
                        findViewById(R.id.docs_visibility_layout).setVisibility(View.GONE);
                    } else {
                        if (folder.canShowPermission) {
                            findViewById(R.id.divider1).setVisibility(View.VISIBLE);
                            findViewById(R.id.divider2).setVisibility(View.VISIBLE);
                            findViewById(R.id.docs_visibility_layout).setVisibility(View.VISIBLE);
                            if (folder.canShowApplyParent) {
                                ((TextView) findViewById(R.id.doc_visibilty)).setText(getString(string.str_apply_parent));
                            } else if (folder.name.equalsIgnoreCase("My Drive")) {
                                ((TextView) findViewById(R.id.doc_visibilty)).setText(getString(string.str_private));
                            } else if (folder.name.equalsIgnoreCase("Network Drive")) {
                                ((TextView) findViewById(R.id.doc_visibilty)).setText(getString(string.str_full_company));
                            }
                        } else {
                            findViewById(R.id.divider1).setVisibility(View.GONE);
                            findViewById(R.id.divider2).setVisibility(View.GONE);
                            findViewById(R.id.docs_visibility_layout).setVisibility(View.GONE);
                        }
                    }
                } else {
                    findViewById(R.id.divider1).setVisibility(View.GONE);
                    findViewById(R.id.divider2).setVisibility(View.GONE);
                    findViewById(R.id.docs_visibility_layout).setVisibility(View.GONE);
                }
                findViewById(R.id.shared_with_colleagues_header).setVisibility(View.GONE);
                findViewById(R.id.colleagues_list_layout).setVisibility(View.GONE);
            }
            this.folderPathView.setText(
                    this.folderPath != null && this.folderPath.trim().length() > 0 ? folderPath : getString(string.str_select_folder));
        }
    }

    /**
     * Re-registers for push each time the screen resumes; onStop unregisters it.
     */
    public void onMAMResume() {
        super.onMAMResume();
        callOnResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        callOnStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PushService pushService = PushService.getPushService();
        if (pushService != null) {
            pushService.unRegisterPushNotifier(activityRef.get());
        }
    }

    /**
     * Home works like the title logo: it opens or closes the drawer from side navigation and
     * otherwise closes the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            if (fromSideNavigation && mMenuDrawer != null) {
                mMenuDrawer.toggleMenu();
                return true;
            } else {
                isActivityPerformed = true;
                finish();
            }
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the whole setup again, so the layout, the selected colleagues, the default visibility
     * "R" and the default folder are all reset.
     */
    public void onServiceStartCompleted() {
        super.onServiceStartCompleted();
        callOnCreate();
        callOnStart();
        callOnResume();
    }

    /**
     * Completes the upload after the type-59 transaction. The base class handles the response
     * first; an unhandled error closes the dialog and shows the server's error text.
     */
    public MResponse cacheModified(MTransaction transaction) {
        MResponse response = super.cacheModified(transaction);

        int requestCode = transaction.requestType;

        if (!response.isHandled) {
            if (response.isError) {
                dismissProgressDialog2();
                Message msg = mHandler.obtainMessage(-1, 1, 1, response.errorString);
                mHandler.sendMessage(msg);
            } else {
                switch (requestCode) {
                    case 59:
                        response.isHandled = true;
                        // Remembered so that the next upload opened outside the import flow and
                        // without a folder extra starts in this folder (see callOnCreate).
                        Cache.lastUploadFolderId = this.folderId;
                        Message msg = mHandler.obtainMessage(
                                -1, 1, 1, this.docName + " " + getString(string.doc_uploaded_successfully));
                        mHandler.sendMessage(msg);
                        SharedPreferences pulsePreferences = getSharedPreferences(Constants.PULSE_PREF, 0);
                        boolean isImportDocumentFlow = pulsePreferences.getBoolean("isImportDocumentFlow", false);
                        // The import flow ends with result 102 and closes the screen; otherwise
                        // the temporary files are removed and the form is reset for another
                        // upload.
                        if (isImportDocumentFlow){
                            setResult(102);
                            isActivityPerformed = true;
                            finish();
                        }else {
                            if (filePath != null) {
                                FileUtility.deleteImportedDocFromAppSandbox(filePath, getApplicationContext());
                            }
                            // Same file cleanup as the back key, but pendingRequestCode is not
                            // reset here.
                            if (this.filePath != null && this.pendingRequestCode != -1) {
                                switch (this.pendingRequestCode) {
                                    case 1:
                                    case 3:
                                    case 5:
                                        new File(this.filePath).delete();
                                        break;
                                }
                            }
                            resetUploadForm();
                        }
                        // The dialog is closed on both branches, after the success message has
                        // been posted.
                        dismissProgressDialog2();
                        break;
                }
            }
        }

        return response;
    }

    /**
     * Reads the uploader's reply from "extra_info". Status "200" builds the attachment and starts
     * the metadata transaction, so the dialog stays open. Any other status shows the reply's
     * "info" text, and a missing or empty reply shows the default upload error.
     */
    private void handleUploadDoc(Hashtable<String, String> response) {
        String jsonString = response.get("extra_info");
        String message = getString(string.unable_to_upload_file);
        if ((jsonString != null) && (jsonString.trim().length() > 0)) {
            String value = FileUtility.getStatus(jsonString);
            if (value.equals("200")) {
                String description = ((TextView) findViewById(R.id.doc_title)).getText().toString();
                String comment = ((EditText) findViewById(R.id.doc_description_text)).getText().toString();
                String tags = ((EditText) findViewById(R.id.doc_tags)).getText().toString();

                // The colleague count sent is "1" unless visibility is "R"; then it is the number
                // of ids, which is at least 1 because of the felixId fallback.
                String colleagues = "1";
                if(this.uploadVisibility.equals("R")) {
                    ArrayList<String> colleagueIdList = getColleagueIds();
                    colleagues = ""+colleagueIdList.size();
                }

                String sharedToRestrictedUsers = !this.uploadVisibility.equals("R") ? "N" : "Y";

                int begin = this.filePath.lastIndexOf("/") + 1;
                String fileName = this.filePath.substring(begin);
                String extType = "";

                // This uses the last dot, like the preview: "report.final.pdf" gives
                // "pdf".
                int begin1 = fileName.lastIndexOf(".");
                if (begin1 > -1) {
                    extType = fileName.substring(begin1 + 1);
                }

                // The attachment is built from the server's JSON plus the form values, and the
                // upload finishes only when cacheModified sees request 59.
                MFile attachment = FileUtility.formFileUploadedByMe(jsonString, sharedToRestrictedUsers, colleagues, description, comment, tags, extType);
                sendUploadTransaction(attachment);
                return;
            } else {
                message = FileUtility.getJSONValue(jsonString, "info");
                // A blank "info" value falls back to the generic upload error.
                if ((message == null) || (message.trim().length() == 0)) {
                    message = getString(string.unable_to_upload_file);
                }
            }
        }

        showUploadError(message);
    }

    /**
     * Opens the folder list at the root ("0") with isShareFlow always true; the chosen folder
     * comes back as result 501 for request 100.
     */
    private void openDocsListForFolder() {
        Intent intent = new Intent(activityRef.get(), DocsListActivity.class);
        Log.d(LOG_TAG, "startAdvancedDocListViewActivity() : isShareFlow : " + this.isShareFlow);
        intent.putExtra("isShareFlow", true);
        intent.putExtra("intentDocId", "0");
        isActivityPerformed = true;
        startActivityForResult(intent, 100);
    }

    /**
     * Adds one row to the visible colleague list and makes sure the section is shown. The photo
     * gets an empty click listener, so tapping the photo does nothing while tapping the rest of
     * the row reopens the picker.
     */
    private void addColleagueView(EngageUser user) {
        View inflatedView;
        Log.d("AdvancedTaskDetails", "createReviewerList()- addReviewerInflateView for User- " + user + "- begin");
        if(user != null) {
            ViewGroup viewGroup = null;
            LayoutInflater  inflater = (LayoutInflater) this.activityRef.get().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            viewGroup = (ViewGroup) inflater.inflate(R.layout.colleague_item_basic,null);

            inflatedView = viewGroup;

            findViewById(R.id.shared_with_colleagues_header).setVisibility(View.VISIBLE);
            findViewById(R.id.colleagues_list_layout).setVisibility(View.VISIBLE);

            ((LinearLayout) findViewById(R.id.colleagues_list_layout)).addView(inflatedView);

            inflatedView.setFocusable(true);

            viewGroup.setBackgroundResource(R.drawable.custom_selector);

            inflatedView.findViewById(R.id.profile_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            setColleagueClickListener((ViewGroup) inflatedView);
            bindColleagueView(inflatedView,user);
        }
        Log.d("AdvancedTaskDetails", "createReviewerList()- addReviewerInflateView - end");
    }
    /**
     * Removes every row and adds them again in list order, so the views always match
     * selectedColleagues.
     */
    private void refreshColleagueList() {
        ((LinearLayout) findViewById(R.id.colleagues_list_layout)).removeAllViews();
        int size = selectedColleagues.size();
        for (int i = 0; i < size; i++) {
            addColleagueView((EngageUser) selectedColleagues.get(i));
        }
    }
    /**
     * Does nothing unless the dialog is showing; when it closes the dialog it also drops both the
     * dialog and uploadTask.
     */
    private void dismissProgressDialog2() {
        if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
            this.uploadTask = null;
        }
    }
    /**
     * Joins ids with ":", so ["12", "34", "56"] becomes "12:34:56:" before the trailing separator
     * is cut off; an empty list returns null.
     */
    private String buildColleagueIdParam(ArrayList<String> userList)
    {
        String userIds = "";
        for (int i = 0; i < userList.size(); i++) {
            userIds = userIds + userList.get(i) + ":";
        }

        if ((userIds == null) || (userIds.length() == 0)) {
            return null;
        }

        // Drop the trailing separator
        userIds = userIds.substring(0, userIds.length() - 1);

        return userIds;
    }
    /**
     * Collects the ids of the selected colleagues; with none selected it returns Engage.felixId
     * alone, so callers never get an empty list.
     */
    private ArrayList<String> getColleagueIds() {
        ArrayList<String> colleagueIdList = new ArrayList<String>();
        for (int i = 0; i < this.selectedColleagues.size(); i++) {
            colleagueIdList.add(((MModel) this.selectedColleagues.get(i)).id);
        }

        if (colleagueIdList.size() == 0) {
            colleagueIdList.add(Engage.felixId);
        }

        return colleagueIdList;
    }
    /**
     * Closes the dialog and posts the error text, or "Attachment Failed" when the text is null or
     * blank.
     */
    private void showUploadError(String error) {
        dismissProgressDialog2();

        Message msg;
        if (error != null && error.trim().length() > 0) {
            msg = mHandler.obtainMessage(-1, 0, 0 , error);
        } else {
            msg = mHandler.obtainMessage(-1, 0, 0 , "Attachment Failed");
        }
        mHandler.sendMessage(msg);
    }

    /**
     * The uploader's result is cast to the same string table that gotResponse receives;
     * uploaderObject is not used.
     */
    public void onUploadFileHandled(Object result, Object uploaderObject) {
        Hashtable<String,String> response =  (Hashtable<String, String>) result;
        handleUploadDoc(response);
    }
    /**
     * Builds the screen: layout, toolbar, click listeners, default visibility and the default
     * destination folder. onServiceStartCompleted runs it again, so it must be safe to repeat.
     */
    private void callOnCreate() {
        SharedPreferences pulsePreferences = getSharedPreferences(Constants.PULSE_PREF, 0);
        boolean isImportDocumentFlow = pulsePreferences.getBoolean("isImportDocumentFlow", false);

        // The flag is read only when the extra exists, so a repeated setup keeps the earlier value
        // otherwise.
        if (getIntent().hasExtra("from_side_navigation")) {
            fromSideNavigation = getIntent().getBooleanExtra("from_side_navigation", false);
        }

        // This reduces to using the plain layout unless the screen was opened from side navigation
        // outside the import flow, which gets the menu drawer version.
        if (isImportDocumentFlow || (!isImportDocumentFlow && !fromSideNavigation)) {
            setContentView(layout.imported_doument_upload_main_layout);
        } else {
            super.setMenuDrawer(layout.imported_doument_upload_main_layout);
        }

        Toolbar toolbar = findViewById(R.id.headerBar);
        MAToolBar actionBar =  new MAToolBar(activityRef.get(),toolbar);

        // Side navigation gets the plain title, plus the unread counts outside the import flow;
        // other entries call the three-argument form instead.
        if (fromSideNavigation) {
            actionBar.setActivityName(getString(string.actionbar_upload),activityRef.get());
            if (!isImportDocumentFlow)
                actionBar.setWhatsNewIcon(activityRef.get(),Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount);
        } else {
            actionBar.setActivityName(getString(string.actionbar_upload),activityRef.get(), true);
        }

        this.selectedColleagues = new ArrayList<>();

        this.folderPathView = findViewById(R.id.doc_folder_path);

        (folderPathView).setOnClickListener(activityRef.get());

        (findViewById(R.id.upload_btn)).setOnClickListener(activityRef.get());

        // Default visibility; with no colleagues chosen, an upload then sends Engage.felixId as
        // the only colleague.
        this.uploadVisibility = "R";

        Bundle extras = getIntent().getExtras();
        // The import flow takes the first root upload folder, in list order, that is "CLOUD" or is
        // named My Drive or Network Drive; for [Team, My Drive, Cloud folder] it picks My Drive.
        if (isImportDocumentFlow) {
            MFolder folder = (MFolder) DocsCache.masterDocsList.get("0");

            if ((folder != null) && (folder.uploadFolders != null) && (folder.uploadFolders.size() > 0)) {
                for (Iterator<MFolder> it = folder.uploadFolders.iterator(); it.hasNext(); ) {
                    MFolder item = it.next();
                    if (item.folderRel.equals("CLOUD")) {
                        this.folderPath = item.name ;
                        this.folderId = item.id ;
                        break;
                    }

                    if (item.name.equalsIgnoreCase("My Drive")) {
                        this.folderPath = "My Drive";
                        this.folderId = item.id;
                        break;
                    }

                    if (item.name.equalsIgnoreCase("Network Drive")) {
                        this.folderPath = "Network Drive";
                        this.folderId = item.id;
                        break;
                    }
                }
            }
        } else if ((extras != null) && (extras.get("folderId") != null)) {
            this.folderId = extras.getString("folderId", "");
            this.oldFolderId = this.folderId;
            this.folderPath = extras.getString("docFolderPath", "");
        } else {
            // With no folder extra, the last uploaded folder is used; "0" means none is recorded,
            // so the same root search as the import flow runs instead.
            if (Cache.lastUploadFolderId.equals("0")) {
                MFolder folder = (MFolder) DocsCache.masterDocsList.get("0");
                if ((folder != null) && (folder.uploadFolders != null) && (folder.uploadFolders.size() > 0)) {
                    for (Iterator<MFolder> it = folder.uploadFolders.iterator(); it.hasNext(); ) {
                        MFolder item = it.next();
                        if (item.folderRel.equals("CLOUD")) {
                            this.folderPath = item.name;
                            this.folderId = item.id;
                            break;
                        }
                        if (item.name.equalsIgnoreCase("My Drive")) {
                            this.folderPath = "My Drive";
                            this.folderId = item.id;
                            break;
                        }
                        if (item.name.equalsIgnoreCase("Network Drive")) {
                            this.folderPath = "Network Drive";
                            this.folderId = item.id;
                            break;
                        }
                    }
                }
            } else {
                this.folderId = Cache.lastUploadFolderId;
                MFolder folder = (MFolder) DocsCache.masterDocsList.get(this.folderId);
                // If the remembered folder is no longer cached, folderId stays set while the path
                // stays empty, so the folder row shows the prompt.
                if (folder != null)
                    this.folderPath = folder.name;
            }
            // A screen opened without a folder extra reports "0" as its original folder.
            this.oldFolderId = "0";
        }

        this.folderPathView.setText(this.folderPath != null && this.folderPath.trim().length() > 0 ? this.folderPath : getString(string.str_select_folder));

        (findViewById(R.id.docs_visibility_layout)).setOnClickListener(activityRef.get());
        (findViewById(R.id.edit_details_btn)).setOnClickListener(activityRef.get());

        (findViewById(R.id.select_to_upload)).setOnClickListener(activityRef.get());
        (findViewById(R.id.doc_view_bg)).setOnClickListener(activityRef.get());

        // The image loader is set up only once per activity instance, even when this setup runs
        // again.
        if(imageLoader == null)
            initImageLoader();
    }

    /**
     * Registers for push updates; onStop unregisters. The reset value below means the details
     * section opens on the next tap.
     */
    private void callOnResume() {
        PushService pushService = PushService.getPushService();
        if (pushService != null && activityRef != null) {
            pushService.registerPushNotifier(this.activityRef.get());
        }
        // Collapses the details state flag only; the section's views are left as they are.
        moreDetailsShown = false;
    }

    /**
     * Expands or collapses the description and tags section and flips the arrow on the edit
     * button; the flag decides which way the next tap goes.
     */
    private void toggleMoreDetails() {
        if (!moreDetailsShown) {
            findViewById(R.id.docs_description_tags_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.more_details).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.edit_details_btn)).setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(this.activityRef.get(), R.drawable.uparrow), null);
            findViewById(R.id.divider_above_more_details).setVisibility(View.GONE);
            moreDetailsShown = true;
        } else {
            moreDetailsShown = false;
            findViewById(R.id.docs_description_tags_layout).setVisibility(View.GONE);
            findViewById(R.id.divider_above_more_details).setVisibility(View.VISIBLE);
            findViewById(R.id.more_details).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.edit_details_btn)).setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(this.activityRef.get(), R.drawable.downarrow), null);
        }
    }

    /**
     * Reads isShareFlow from the launching intent. In the import flow it loads the stored file at
     * once, passing an empty Intent so that loadImportedFile skips its no-intent error branch and
     * uses the path from preferences.
     */
    private void callOnStart() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null)
                this.isShareFlow = extras.getBoolean("isShareFlow");
        }

        SharedPreferences pulsePreferences = getSharedPreferences(Constants.PULSE_PREF, 0);
        boolean isImportDocumentFlow = pulsePreferences.getBoolean("isImportDocumentFlow", false);
        if (isImportDocumentFlow) {
            loadImportedFile(new Intent());
        }
        Log.d(LOG_TAG, "isImportDocumentFlow "+isImportDocumentFlow);
        Log.d(LOG_TAG, "isShareFlow "+this.isShareFlow);
    }
}

/*
 * Screen where the user names a new folder, picks its parent and asks the server to create it.
 * init reads the starting folder id from the intent, maps root and container ids to the cached "My
 * Drive" upload folder, and shows the parent's name. The parent row opens DocsListActivity as a
 * chooser under request code 100. The create button validates the name, shows a progress dialog
 * and sends the request. cacheModified turns the type-372 reply into a handler message, and
 * handleUI then either shows the error or returns the new folder id and finishes.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.ms.engage.R;
import com.ms.engage.R.drawable;
import com.ms.engage.R.layout;
import com.ms.engage.R.string;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class CreateFileOrFolder extends EngageBaseActivity {
    /**
     * The same tag is passed to both ProgressDialogHandler.show and dismiss, so the right dialog
     * is closed.
     */
    private static final String PROGRESS_TAG = "1";
    /**
     * Static weak reference to the live screen. It is set in onMAMCreate before init, which reads
     * it for the toolbar and the click listeners.
     */
    public  static WeakReference<CreateFileOrFolder> _instance;
    MAToolBar toolBar;
    TextView parentFolderView;
    EditText folderNameEdit;
    /**
     * Parent for the new folder. It starts at "0", is replaced by the intent extra, and can then
     * be replaced by the chooser's result.
     */
    private String selectedFolderId = "0";
    /**
     * The folder id as passed in, kept apart from selectedFolderId so the default result reports
     * the original folder even after remapping.
     */
    private String initialFolderId;
    boolean isFromUpload;

    private void init(){
        Toolbar toolbar = findViewById(R.id.headerBar);
        toolBar = new MAToolBar(_instance.get(), toolbar);
        parentFolderView=(TextView)findViewById(R.id.parent_folder);
        folderNameEdit=(EditText)findViewById(R.id.folder_name);
        Utility.setEmojiFilter(folderNameEdit);
        folderNameEdit.setFocusableInTouchMode(true);
        folderNameEdit.requestFocus();
        toolBar.setActivityName(getString(string.new_folder), _instance.get(),true);
        toolBar.setLastActionTextBtn(drawable.ic_web_white, this.getString(string.create),_instance.get());
        findViewById(R.id.select_folder_layout).setOnClickListener(_instance.get());

        // With no extras, selectedFolderId stays "0" and the parent label keeps its layout text.
        Bundle b = getIntent().getExtras();
        if(b != null) {
            initialFolderId =  b.getString("folderID");
            selectedFolderId = b.getString("folderID");
            isFromUpload = b.getBoolean("isFromUpload");

            // A RESULT_OK carrying the starting folder id is set at once, so leaving without
            // creating still hands the caller a result. A successful creation overwrites it in
            // handleUI.
            Intent intent = new Intent();
            intent.putExtra("folderId", "" + initialFolderId);
            setResult(Activity.RESULT_OK, intent);

            // These ids name containers rather than a folder. They are swapped for the "My Drive"
            // upload folder when the cached root has one; otherwise the id is kept as it is.
            if (selectedFolderId.equalsIgnoreCase("0") || selectedFolderId.equalsIgnoreCase("PROJECT")
                    || selectedFolderId.equalsIgnoreCase("GROUP") || selectedFolderId.equalsIgnoreCase("REPORTS_FOLDER_NAME")
                    || selectedFolderId.equalsIgnoreCase("DEPARTMENT")) {
                MFolder masterFolder = (MFolder) DocsCache.masterDocsList.get("0");
                if(masterFolder != null && masterFolder.uploadFolders != null && masterFolder.uploadFolders.size() > 0){
                    for (MFolder uploadFolder : masterFolder.uploadFolders) {
                        if(uploadFolder.name.equalsIgnoreCase("My Drive")) {
                            selectedFolderId = uploadFolder.id;
                            break;
                        }
                    }
                }
            }
            updateParentFolderLabel();
        }
    }



    /**
     * Opens the docs list in chooser mode at the current parent. The pick comes back in
     * onMAMActivityResult under request code 100.
     */
    private void openFolderChooser(){
        Intent intent = new Intent(_instance.get(), DocsListActivity.class);
        intent.putExtra("isShareFlow", true);
        intent.putExtra("intentDocId", selectedFolderId);
        intent.putExtra("fromFolderChooser", true);
        intent.putExtra("isFromCreateFolder", true);
        isActivityPerformed = true;
        startActivityForResult(intent, 100);
    }


    /**
     * The checks run in order and the first failure wins: an empty trimmed name, a name
     * FileUtility rejects, any "." in the name, then a missing parent. For example, "   " trims to
     * empty and gives str_enter_folder_name.
     */
    private void createFolder(){

        int error_string = 0;
        if(folderNameEdit.getText().toString().trim().length() == 0){
            error_string = string.str_enter_folder_name;
        } else if(!FileUtility.isFilenameValid(folderNameEdit.getText().toString().trim())){
            error_string = string.str_valid_folder_name;

        } else if(folderNameEdit.getText().toString().contains(".")){
            error_string = string.str_valid_folder_name;

        } else if(selectedFolderId == null || selectedFolderId.isEmpty()){
            error_string = string.str_select_parent_folder;
        }

        // Resource ids are positive, so 0 means every check passed.
        if(error_string > 0) {
            MAToast.makeText(this, error_string, Toast.LENGTH_SHORT);
        } else {
            Utility.hideKeyboard(_instance.get());
            ProgressDialogHandler.show(_instance.get(), this.getResources().getString(string.processing_str), true, false, PROGRESS_TAG);
            // The untrimmed name is sent, and the reply arrives through cacheModified.
            RequestUtility.sendCreateFolderRequest(_instance.get(), folderNameEdit.getText().toString(), selectedFolderId);
        }
    }


    /**
     * Looks the parent up in the docs cache and shows the root id "0" with the generic files
     * label. If the id is not cached, the label keeps its previous text.
     */
    private void updateParentFolderLabel(){
        AdvancedDocument folder = DocsCache.masterDocsList.get(selectedFolderId);
        if(folder != null){
            String parentFolderLabel = folder.name;
            if(folder.id.equalsIgnoreCase("0"))
                parentFolderLabel = getString(string.str_files);
            parentFolderView.setText(parentFolderLabel);
        }
    }


    @Override
    public MResponse cacheModified(MTransaction message) {
        // Clears the shared in-progress flag before the base class sees the transaction.
        Cache.requestInProgress = false;
        MResponse response = super.cacheModified(message);
        int transactiontype = message.requestType;
        // Only transactions the base class left unhandled are processed here, and of those only
        // type 372.
        if(!response.isHandled){

            if(response.isError){
                switch(transactiontype){

                    case 372:
                        ProgressDialogHandler.dismiss(_instance.get(), PROGRESS_TAG);
                        // arg1 carries the transaction type and arg2 the outcome: 4 means an error
                        // whose text is in obj. handleUI matches on these values.
                        mHandler.sendMessage(mHandler.obtainMessage(1, transactiontype, 4, response.errorString));
                        break;

                }

            } else {

                switch(transactiontype){
                    case 372:
                        ProgressDialogHandler.dismiss(_instance.get(), PROGRESS_TAG);
                        String folderID=(String)message.extraInfo;
                        // Without a new folder id, the dialog is closed but the screen stays open.
                        if(folderID == null) return response;
                        // Outcome 3 carries the new folder id. handleUI treats any outcome other
                        // than 4 as success.
                        mHandler.sendMessage(mHandler.obtainMessage(1, transactiontype, 3, folderID));
                        break;
                }
            }
        }
        return response;
    }

    @Override
    public void handleUI(Message msg) {
        switch(msg.what){
            case 1:
                switch(msg.arg1) {

                    case 372:
                        switch(msg.arg2) {
                            case 4:
                                MAToast.makeText(_instance.get(), (String) msg.obj, Toast.LENGTH_LONG);
                                break;

                            default:
                                Intent intent = new Intent();
                                // The id goes under "folderId" for a normal caller and under
                                // "UploadFolderId" when opened from an upload flow, so the caller
                                // must read the matching key.
                                if(!isFromUpload) {
                                    intent.putExtra("folderId", "" + msg.obj);
                                } else {
                                    intent.putExtra("UploadFolderId", "" + msg.obj);
                                }

                                setResult(Activity.RESULT_OK, intent);
                                isActivityPerformed = true;
                                finish();
                                break;
                        }
                        break;
                }

                break;

            default:
                super.handleUI(msg);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // Only the toolbar home item is acted on, but every item is reported as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                isActivityPerformed = true;
                finish();
                break;

        }
        return true;
    }


    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.select_folder_layout){
            openFolderChooser();
        } else if(v.getId() == R.id.action_btn){
            createFolder();
        }
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        // The chooser reports a picked folder with result code 501, not RESULT_OK. Other codes
        // leave the parent unchanged.
        if (resultCode == 501) {
            if (requestCode == 100) {
                if(data!=null){
                    selectedFolderId = data.getStringExtra("folderId");
                    updateParentFolderLabel();
                }
            }
        }
    }

    @Override
    public void onMAMCreate(@Nullable Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // Must be set before init, which dereferences it.
        _instance = new WeakReference<>(this);
        setContentView(layout.activity_create_file_or_folder);
        init();
    }
}

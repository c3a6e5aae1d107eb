package com.ms.engage.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.callback.IGotDocsList;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.Transaction;
import com.ms.engage.storage.AdvancedDocumentsTable;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.SavedDocsTables;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MModel;

public class DocsBaseActivity extends ProjectBaseActivity
        implements IGotDocsList, IPushNotifier, IUpdateFeedCountListener,
        IFileDownloadListener, OnHeaderItemClickListener,
        DialogInterface.OnCancelListener, SwipeRefreshLayout.OnRefreshListener, OnComposeActionTouch, OnLoadMoreListener {

    private static final int			ACTION_LIKE						           = 209;
    private static final int		ACTION_PREVIEW				           = 213;
    protected WeakReference<DocsBaseActivity> _instance;

    private final String			logTag4;

    protected String				projectId;
    protected String				docID;
    private String				    mimeFilter;
    protected String				folderId;
    protected NewAdvancedDocsRecyclerAdapter adapter;

    protected boolean				isFromProjectAction;
    protected boolean				isFromCreateFolder;
    protected boolean				fromLink;

    private int						fileTypeIndex;

    private int						searchOffset;

    private int						selectedIndex;

    public EditText				filterEditText;
    private PopupWindow 			filterPopup;
    private static String 		lastTitle;

    protected MAToolBar headerBar;

    /**
     * Static, so share-flow mode applies to every instance until it is reset.
     */
    public static boolean 			isShareFlow							= false;

    private final Vector<AdvancedDocument> documentList;

    /**
     * Deletes the local copy of the document at selectedIndex. The row, the file and the cache
     * entry are all cleared under Cache.lock, so other users of that lock never see them
     * half-updated. The database is closed even when a step throws.
     */
    private void deleteDownloadedFile() {
        String id = documentList.get(selectedIndex).id;
        MFile file = (MFile) DocsCache.masterDocsList.get(id);
        if (file == null) {
            file = (MFile) DocsCache.searchDocsList.getElement(id);
        }
        synchronized (Cache.lock) {
            SQLiteDatabase database = null;
            try {
                database = new DBManager(_instance.get()).getReadableDatabase();
                SavedDocsTables.deleteDownloadedDocument(database, id);
                if (file != null) {
                    MFile element = (MFile) DocsCache.downloadDocuments.getElement(id);
                    // A cached download with the same version points at the current file, so its
                    // path is deleted. A cached download of another version keeps its own path, so
                    // that older copy is deleted instead.
                    if (element != null && element.versionNumber.equals(file.versionNumber)) {
                        if (file.localStorageDownloadedPath != null) {
                            File localFile = new File(file.localStorageDownloadedPath);
                            if (localFile.exists()) {
                                localFile.delete();
                            }
                        }
                    } else if (element != null && element.localStorageDownloadedPath != null) {
                        File localFile = new File(element.localStorageDownloadedPath);
                        if (localFile.exists()) {
                            localFile.delete();
                        }
                    }
                    // The file is removed from the download cache and its local paths and flag are
                    // cleared, so the list no longer shows it as downloaded.
                    DocsCache.downloadDocuments.remove(file.id);
                    file.localStorageViewPath = null;
                    file.localStorageDownloadedPath = null;
                    file.isDownloaded = false;
                } else {
                    MFile element = (MFile) DocsCache.downloadDocuments.getElement(id);
                    if (element.localStorageDownloadedPath != null) {
                        File localFile = new File(element.localStorageDownloadedPath);
                        if (localFile.exists()) {
                            localFile.delete();
                        }
                    }
                    DocsCache.downloadDocuments.remove(element.id);
                }
                Message obtain = mHandler.obtainMessage(2, -129, -129);
                mHandler.sendMessage(obtain);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    private void removeFileFromFolder(MFile file) {
        AdvancedDocument advancedDocument = DocsCache.masterDocsList.get(docID);
        if (advancedDocument != null) {
            MFolder currentFolder = (MFolder) advancedDocument;
            int size = currentFolder.files.size();
            for (int i = 0; i < size; i++) {
                if (!((MModel) currentFolder.files.get(i)).id.equals(file.id)) {
                    continue;
                }
                // Safe to remove inside the loop only because the loop breaks right after. The
                // size read before the loop is never used past a removal.
                currentFolder.files.remove(i);
                DocsCache.masterDocsList.remove(file.id);
                synchronized (Cache.lock) {
                    SQLiteDatabase database = null;
                    try {
                        database = new DBManager(_instance.get().getApplicationContext()).getWritableDatabase();
                        AdvancedDocumentsTable.deleteDocument(database, file.id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (database != null) {
                            database.close();
                        }
                    }
                }
                break;
            }
            // The list is rebound even when no id matched, so it always reflects the folder's
            // current contents.
            setDocsForList(currentFolder.folders, currentFolder.files);
            setAdapterToDocList();
        }
    }

    private void handleGalleryItem(CustomGalleryItem item) {}

    // registers an upload transaction for the temp file and shows it as a pending item in the list
    private void addUploadedTempFile(MFile uploadedTempFile) {
        ArrayList list = new ArrayList<>();
        String[] reqParams = {folderId};
        MTransaction transaction = new Transaction(1, reqParams, list);
        ((HashMap) Cache.fileUploadTransactionHashMap).put(transaction.id, transaction);
        list.add(uploadedTempFile);
        CustomGalleryItem item = new CustomGalleryItem();
        item.id = "" + System.currentTimeMillis();
        item.sdcardPath = uploadedTempFile.localStorageViewPath;
        item.mimeType = uploadedTempFile.contentType;
        // updatedAt must be a numeric string; anything else throws NumberFormatException and the
        // item is never added.
        item.updatedAt = Long.parseLong(uploadedTempFile.updatedAt);
        item.fileName = uploadedTempFile.name;
        item.type = FileUtility.getExtentionOfFile(item.fileName);
        item.fileSize = "" + uploadedTempFile.size;
        item.uploadedTempFile = uploadedTempFile;
        item.attachmemt = Utility.getAttachment(item, "" + System.currentTimeMillis(), "", "");
        item.uploadedTempFile = uploadedTempFile;
        // The temp file is placed under the folder currently shown.
        uploadedTempFile.parentDocID = docID;
        // The item is tagged with the transaction id, which is also its key in
        // fileUploadTransactionHashMap, so the list entry and the upload can be matched later.
        item.tag = transaction.id;
        addUploadItem(item, item.tag);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void sendDocumentIdsRequest() {
        // Nothing is sent for an empty list. Otherwise every listed id goes out in one request.
        if (documentList != null && documentList.size() > 0) {
            ArrayList<String> ids = new ArrayList<>();
            for (int i = 0; i < documentList.size(); i++) {
                ids.add(documentList.elementAt(i).id);
            }
            String[] reqParams = {Engage.sessionId, Utility.encodeData(ids)};
            Transaction transaction = new Transaction(1, "POST", Engage.completeUrl, Utility.getCookie(), 125, reqParams, Cache.responseHandler
                    , _instance.get(), null, 0);
            TransactionQManager.getInstance().addRoRToQueue(transaction);
        }
    }

    private void moveSelectedFiles(String id) {
        // Only the first selected entry is examined. Its parentDocID is taken as the source folder
        // for all selected ids, and its isFolder flag alone picks the file or folder request. An
        // empty selection throws NoSuchElementException here.
        Map.Entry<String, AdvancedDocument> pair = DocsCache.tempSelection.entrySet().iterator().next();
        String key = pair.getKey();
        AdvancedDocument value = pair.getValue();

        Log.d(logTag4, "sendMoveFilesRequest: " + TextUtils.join(",", DocsCache.tempSelection.keySet()));

        // check if it is moving to same parent folder
        if (!value.parentDocID.equalsIgnoreCase(id)) {
            ProgressDialogHandler.show(_instance.get(), getString(R.string.moving_progress), true, false, "1");
            ArrayList<String> selectedFileIds = new ArrayList<>();

            Set<String> keys = DocsCache.tempSelection.keySet();
            for (String str : keys) {
                selectedFileIds.add(str);
            }

            if (!value.isFolder)
                RequestUtility.sendMoveFileRequest(_instance.get(), selectedFileIds, id, value.parentDocID);
            else
                RequestUtility.sendMoveFolderRequest(_instance.get(), selectedFileIds, id, value.parentDocID);
        } else {
            MAToast.makeText(DocsBaseActivity.this, R.string.err_move_same_folder, Toast.LENGTH_SHORT);

        }
    }

    private void applyCheckmarkStyle(TextView textView) {
        textView.setEms(8);
        textView.setCompoundDrawablePadding(4);
        Drawable checkmark = getResources()
                .getDrawable(R.drawable.checkmark);
        // App type 6 keeps the checkmark's own colors; every other type tints it with the theme
        // color.
        if(EngageApp.getAppType()!= 6){
            checkmark.setColorFilter(new PorterDuffColorFilter(
                    _instance.get().getResources().getColor(R.color.theme_color),
                    android.graphics.PorterDuff.Mode.SRC_IN));
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkmark,
                null);
    }

    private void showFileTypeDialog() {
        final String []fileTypes = getResources().getStringArray(R.array.file_types);

        AlertDialog.Builder builder = new AlertDialog.Builder(_instance.get(), R.style.AppCompatAlertDialogStyle);
        builder.setIcon(0);
        builder.setTitle(getString(R.string.select_file_type));

        builder.setSingleChoiceItems(fileTypes, fileTypeIndex,
                (dialog, which) -> {
                    // The text filter is cleared so the type filter applies alone.
                    filterEditText.setText("");
                    // The index is stored before the label is matched, so an unmatched label still
                    // moves the selection while leaving mimeFilter and the list unchanged.
                    fileTypeIndex = which;
                    String typeName = fileTypes[which];
                    if (typeName.equalsIgnoreCase(getString(R.string.all))) {
                        mimeFilter = "";
                    } else if (typeName.equalsIgnoreCase(getString(R.string.documents))) {
                        mimeFilter = "1";
                    } else if (typeName.equalsIgnoreCase(getString(R.string.presentations))) {
                        mimeFilter = "2";
                    } else if (typeName.equalsIgnoreCase(getString(R.string.spreadsheets))) {
                        mimeFilter = "3";
                    } else if (typeName.equalsIgnoreCase("PDF")) {
                        mimeFilter = "8";
                    } else if (typeName.equalsIgnoreCase(getString(R.string.images))) {
                        mimeFilter = "4";
                    } else if (typeName.equalsIgnoreCase(getString(R.string.audios))) {
                        mimeFilter = "5";
                    } else if (typeName.equalsIgnoreCase(getString(R.string.videos))) {
                        mimeFilter = "6";
                    } else if (typeName.equalsIgnoreCase(getString(R.string.compressed))) {
                        mimeFilter = "7";
                    } else if (typeName.equalsIgnoreCase(getString(R.string.other))) {
                        mimeFilter = "other";
                    } else {
                        // An unknown label closes the dialog without refreshing.
                        dialog.dismiss();
                        return;
                    }
                    refreshDocsList();
                    dialog.dismiss();

                });

        UiUtility.showThemeAlertDialog(builder.create(), _instance.get(), getString(R.string.select_file_type));
    }

    private void sendSearchRequest() {
        Log.d(logTag4, "sendSearchRequest() - Search on Server :: " + searchOffset);
        // The handler message goes out before the request is queued, so the UI update happens
        // regardless of the response.
        Message obtain = mHandler.obtainMessage(2, -148, -148);
        mHandler.sendMessage(obtain);
        // Pages of 10 results starting at searchOffset. lastTitle is static, so the query is
        // shared by every instance of this activity.
        String[] reqParams = {Engage.sessionId, lastTitle, "DOCU", "10",searchOffset+""};
        Transaction transaction = new Transaction(1, "POST", Engage.completeUrl, Utility.getCookie(), 38, reqParams, Cache.responseHandler
                , _instance.get(), null, 0);
        TransactionQManager.getInstance().addRoRToQueue(transaction);
    }

    private void showMoreOptionPopup(){

        ArrayList<Integer> itemIds = new ArrayList<>();

        if(docID != null) {
            AdvancedDocument advancedDocument = DocsCache.masterDocsList.get(docID);
            MFolder currentFolder = (MFolder) advancedDocument;
            // The root "0" gets no options. Pin is offered only for a folder, and filter only when
            // the folder holds files.
            if(advancedDocument!=null && !advancedDocument.id.equalsIgnoreCase("0")) {
                if (advancedDocument.isFolder)
                    itemIds.add(R.string.str_pin_it);
                if (currentFolder.files.size() > 0)
                    itemIds.add(R.string.str_filter);
            }
        }

        int[] items = new int[itemIds.size()];
        for(int i = 0; i < itemIds.size(); i++){
            items[i] = itemIds.get(i);
        }

        // No popup appears when there are no options.
        if(items.length > 0) {
            filterPopup = UiUtility.showMoreOptionsAsPopup(items, _instance.get()
                    , new FileOptionsClickListener(), getString(R.string.share_an_update));

            View anchorView = findViewById(R.id.image_action_btn);
            filterPopup.showAtLocation(anchorView, Gravity.END | Gravity.TOP,
                    (int) getResources().getDimension(R.dimen.arrow_padding),
                    (int) (getResources().getDimension(R.dimen.headerbar_height) / 2) + (int) getResources().getDimension(R.dimen.arrow_padding));
        }
    }

    private void setHeaderActions2() {
        Log.d(logTag4, "setHeaderActions() :: BEGIN " + docID);
        Intent intent = getIntent();
        // Search intents get no header actions.
        if (intent != null && intent.getAction() != null && Intent.ACTION_SEARCH.equals(intent.getAction())) {
            return;
        }

        Message obtain = mHandler.obtainMessage(2, -156, -156);
        mHandler.sendMessage(obtain);

        Log.d(logTag4, "setHeaderActions() :: END " + docID);
    }

    
    private void updateHeaderView() {
        Log.d(logTag4, "setHeaderView() :: BEGIN ");

        if(headerBar == null) {
            headerBar = new MAToolBar(_instance.get(), (Toolbar) findViewById(R.id.headerBar));

            if(getParent()!=null && getSupportActionBar()!= null) {
                getSupportActionBar().hide();
                return;
            }
        }

        headerBar.hideWhatsNewIcon();

        // An id of "0" marks the top-level files list, which has no folder object to name.
        if(docID!=null && docID.equalsIgnoreCase("0")) {
            if (filterEditText != null) {
                filterEditText.setHint(getString(R.string.str_search_file));
            }
            headerBar.removeAllActionViews();
            if(isShareFlow) {
                headerBar.setActivityName(getString(R.string.str_select_folder), _instance.get(), true);
                findViewById(R.id.search_box_layout).setVisibility(View.GONE);
            }

            else
                headerBar.setActivityName(getString(R.string.str_files), _instance.get());
        }
        else{

            if (filterEditText != null) {
                filterEditText.setHint(getString(R.string.quick_find));
            }
            findViewById(R.id.search_box_layout).setVisibility(View.VISIBLE);
            headerBar.removeAllActionViews();

            if(docID != null){
                AdvancedDocument advancedDocument = DocsCache.masterDocsList.get(docID);
                MFolder currentFolder;
                // Falls back to search results when the folder is not in the master list.
                if (advancedDocument == null) {
                    currentFolder = (MFolder) DocsCache.searchDocsList.getElement(docID);
                } else {
                    currentFolder = (MFolder) advancedDocument;
                }

                if(currentFolder != null) {
                    String title= UiUtility.getFolderName(currentFolder, _instance.get());
                    if(isFromProjectAction){
                        // the title is not set to root folder in project tab otherwise the project tab title is set to Files
                        // so the root folder name is blank so set to Files.
                        setDocHeaderTitle((title != null && !title.isEmpty()) ? title : getString(R.string.str_files));
                        headerBar.setDownIcon();
                    }

                    else {
                        if(isShareFlow){
                            // The folder name goes into a smaller second line under the "select
                            // folder" title.
                            String name = getString(R.string.str_select_folder) +"<br><small>"+ title + " </small></br>";
                            headerBar.setActivityName(name, _instance.get(),true);
                            findViewById(R.id.search_box_layout).setVisibility(View.GONE);
                        }
                        else{
                            // if its a project's root folder then set the title to Files label
                            if(projectId != null && MATeamsCache.getProject(projectId)!= null  && MATeamsCache.getProject(projectId).name.equalsIgnoreCase(title))
                                title = ConfigurationCache.FilesLabel;
                            headerBar.setActivityName(title, _instance.get(), true);
                            setHeaderActions2();
                        }
                    }
                    
                    // hide the down icon for entity level root folders opened from the entity tabs and for the offline files folder
                    if((!currentFolder.parentDocID.equalsIgnoreCase("0") && !currentFolder.parentDocID.equalsIgnoreCase("PROJECT")
                            && !currentFolder.parentDocID.equalsIgnoreCase("GROUP") && !currentFolder.parentDocID.equalsIgnoreCase("REPORTS_FOLDER_NAME")
                            && !currentFolder.parentDocID.equalsIgnoreCase("DEPARTMENT") && !currentFolder.parentDocID.equalsIgnoreCase("OPPORTUNITY")
                            || !isFromProjectAction)
                            && !currentFolder.id.equalsIgnoreCase("Offline Files")){
                        if(!fromLink)
                            headerBar.setDownIcon();
                    }
                    else {
                        headerBar.hideDownIcon();
                    }
                }
            }
        }

        // When hosted in the project details screen, the parent is told the current folder. The
        // down icon is then hidden again for entity-level root folders.
        if(isFromProjectAction && getParent()!=null){
            AdvancedDocument advancedDocument = DocsCache.masterDocsList.get(docID);
            MFolder currentFolder = (MFolder) advancedDocument;
            if(advancedDocument!=null) {
                if(getParent() != null)
                    ((ProjectDetailsView) getParent()).updateCurrentDocId(docID);
                if (((ProjectDetailsView) getParent()).headerBar != null) {
                    headerBar.setDownIcon();

                    if (isFromProjectAction && (currentFolder.parentDocID.equalsIgnoreCase("0") || currentFolder.parentDocID.equalsIgnoreCase("PROJECT")
                            || currentFolder.parentDocID.equalsIgnoreCase("GROUP") || currentFolder.parentDocID.equalsIgnoreCase("REPORTS_FOLDER_NAME")
                            || currentFolder.parentDocID.equalsIgnoreCase("DEPARTMENT") || currentFolder.parentDocID.equalsIgnoreCase("OPPORTUNITY"))) {
                        if (headerBar != null)
                            headerBar.hideDownIcon();
                    }
                }
            }
        }

        Log.d(logTag4, "setHeaderView() :: END ");
    }

    private void showUploadError(String projectId) {
        String msg = "";
        Project project = MATeamsCache.getProject(projectId);
        // Priority: a create-folder failure first, then projects with uploadAccess 1, then the
        // generic upload message.
        if(isFromCreateFolder)
            msg = getString(R.string.create_folder_error);
        else if(project != null && project.uploadAccess == 1)
            msg = getString(R.string.upload_file_in_grp_error);
        else
            msg = getString(R.string.upload_file_error);

        AlertDialog.Builder builder = new AlertDialog.Builder(_instance.get(), R.style.customMaterialDialogNoTiitle);

        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss());

        UiUtility.showThemeAlertDialog(builder.create(), _instance.get(), null);
    }

}

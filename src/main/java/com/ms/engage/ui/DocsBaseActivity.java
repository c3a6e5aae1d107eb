package com.ms.engage.ui;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.callback.IGotDocsList;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.model.DownloadTransaction;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.BottomSheetMenu;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MModel;

public class DocsBaseActivity extends ProjectBaseActivity implements IGotDocsList,
        IPushNotifier,
        IUpdateFeedCountListener,
        IFileDownloadListener,
        OnHeaderItemClickListener,
        DialogInterface.OnCancelListener,
        SwipeRefreshLayout.OnRefreshListener,
        OnComposeActionTouch,
        OnLoadMoreListener {

    public static final int BACK_KEY_PRESSED_RESULT_CODE = 0;
    public static final String DIALOG_CHOICE_PROCESSING = "1";
    public static final int SELECT_MEDIA_FILE = 8;
    private static final String MODULE_CODE = "DOCU";
    private static final int ACTION_DELETE = 1001;
    private static final int ACTION_SHARE_LINK = 1002;
    private static final int ACTION_VIEW = 200;
    private static final int ACTION_MOVE = 201;
    private static final int ACTION_RENAME = 202;
    private static final int ACTION_COPY = 203;
    private static final int ACTION_DETAILS = 204;
    private static final int ACTION_ACCESS_HISTORY = 205;
    private static final int ACTION_SHARE = 206;
    private static final int ACTION_DOWNLOAD = 207;
    private static final int ACTION_SELECT = 208;
    private static final int ACTION_LIKE = 209;
    private static final int ACTION_COMMENT = 210;
    private static final int ACTION_NEW_VERSION = 211;
    private static final int ACTION_FEEDS = 212;
    private static final int ACTION_PREVIEW = 213;
    protected static boolean isCamera=false;
    protected static boolean isUploadFile=false;
    protected static boolean isRecordAudio=false;
    protected static boolean isCreateFolder=false;
    protected static boolean isFromSharePhotoVideo=false;
    protected static boolean isMove=false;
    public static boolean isShareFlow =false;
    private static String lastTitle;
    int rowCount;
    SharedPreferences preferences ;
    Dialog actionDialog = null;
    AppCompatDialog appDialog=null;
    protected WeakReference<DocsBaseActivity> _instance;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected NewAdvancedDocsRecyclerAdapter adapter;
    private final String logTag4 = "DocsBaseActivity";
    private final Vector<AdvancedDocument> documentList = new Vector<>();
    protected String docID = "";
    protected String folderId= "";
    private DownloadTransaction downloadTransaction;
    private int clickedPosition = 0;
    private MAUploadModel uploadModel;
    private final Vector<AdvancedDocument> filteredDocuments = new Vector<>();
    private int fileTypeIndex = 0;
    private int searchOffset = 1;
    protected String emptyDocTypeMessage = "";
    private boolean isFromUpload;
    private String mimeFilter = "*/*";
    private Dialog moreOptionsDialog;
    private Dialog alertDialog;
    protected View footerView;
    public EditText filterEditText;

    private PopupWindow popupWindow;
    private PopupWindow filterPopup;
    protected MAToolBar headerBar;
    private SwipeMenuRecyclerView docsRecyclerView;
    private boolean isSearching;
    protected boolean isShortcutFlow=false;
    protected boolean isFromProjectAction = false;
    protected boolean isFromCreateFolder;
    protected boolean isLatestServer;
    protected boolean isServerVersion12_9;
    protected String projectId;
    public boolean showHeader=true;
    public boolean isSavedDocsList=false;
    private int docListMode=0;
    private int selectedIndex = -1;
    protected boolean fromLink=false;
    BottomSheetMenu bottomSheetMenu = new BottomSheetMenu();
    protected int pageNumber = 1;
    private ArrayList<String> selectedDocIds = new ArrayList<>();
    final int pageSize = 50;
    boolean isLoadingMore = false;

    // Handles the options of the bottom sheet menu opened for the selected document
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BottomSheetDialogFragment menu = bottomSheetMenu;
            if (menu != null) {
                // The sheet is dismissed before the selection is checked, so it closes even when
                // no document resolves.
                menu.dismiss();
            }
            AdvancedDocument document = getSelectedDocument();
            if (document == null) {
                return;
            }
            // Every menu view must carry an Integer tag; any other tag throws.
            int tag = (Integer) view.getTag();
            Intent intent;
            // Only 207 and 208 fall through to the shared launch below. Every other case handles
            // itself and returns.
            switch (tag) {
                case 1001:
                    openSelectedDocument();
                    return;
                case 1002:
                    openShareLink();
                    return;
                case 200:
                    downloadForOffline();
                    return;
                case 201:
                    // Cases that cast to MFile assume the selected item is a file; a folder throws
                    // ClassCastException.
                    openFileDetails((MFile) document);
                    return;
                case 202:
                    openFileWith((MFile) document);
                    return;
                case 203:
                    openDocumentComments((MFile) document);
                    return;
                case 204:
                    DocsCache.tempSelection.clear();
                    DocsCache.tempSelection.put(document.id, document);
                    showDeleteConfirmDialog(document.isFolder);
                    return;
                case 205:
                    DocsCache.tempSelection.clear();
                    DocsCache.tempSelection.put(document.id, document);
                    openMoveDestination();
                    return;
                case 206:
                    // The activity serves as both context and rename callback.
                    UiUtility.handleRenameDocument(_instance.get(), "1", document.id, _instance.get(), document.name);
                    return;
                case 207:
                    intent = new Intent(_instance.get(), AccessHistoryScreen.class);
                    break;
                case 208:
                    intent = new Intent(_instance.get(), DocumentShareScreen.class);
                    break;
                case 209:
                    showUploadOptionsDialog((MFile) document);
                    return;
                case 210:
                    sendLikeRequest((MFile) document);
                    return;
                case 211:
                    openDocMetadata(document);
                    return;
                case 212:
                    openLikeMembers((MFile) document);
                    return;
                case 213:
                    pinDocument(document);
                    return;
                default:
                    return;
            }
            // Both launched screens receive the document id with the fromDoc flag.
            makeActivityPerfromed();
            intent.putExtra("fromDoc", true);
            intent.putExtra("id", document.id);
            startActivity(intent);
        }
    };

    private void showFileOptions(final MFile file) {
        final ArrayList<Integer> optionsList = new ArrayList<>();

        // The dialog appears only if at least one option applies.
        if (!file.isLiked) {
            optionsList.add(R.string.str_like);
        }
        if (file.likeCount > 0) {
            optionsList.add(R.string.str_view_like);
        }
        if (file.hasActivity) {
            optionsList.add(R.string.str_document_feeds);
        }

        if (!optionsList.isEmpty()) {
            int[] options = new int[optionsList.size()];
            for (int index = 0; index < optionsList.size(); index++) {
                options[index] = optionsList.get(index);
            }
            moreOptionsDialog = UiUtility.showMoreOptions(options, this, new FileOptionsClickListener(file), R.color.list_item_text_selector);
            // Horizontal padding is half the vertical padding.
            int padding = Utility.convertPixelsToDP(20, _instance.get());
            moreOptionsDialog.findViewById(R.id.title).setPadding(padding / 2, padding, padding / 2, padding);
            ((TextView) moreOptionsDialog.findViewById(R.id.title)).setText(file.name);
            // Showing on a finishing activity would fail, so liveness is checked first.
            if (UiUtility.isActivityAlive(_instance.get())) {
                moreOptionsDialog.show();
            }
        }
    }

    // Switches the list between normal mode and multi-selection mode (move/delete panel)
    private void toggleSelectionMode() {
        if (actionDialog != null) {
            actionDialog.dismiss();
        }
        if (adapter != null) {
            if (adapter.isSelectionMode()) {
                adapter.setSelectionMode(false);
                findViewById(R.id.move_delete_panel).setVisibility(View.GONE);
                findViewById(R.id.delete_btn).setOnClickListener(null);
                findViewById(R.id.move_btn).setOnClickListener(null);
            } else {
                adapter.setSelectionMode(true);
                // Entering selection mode discards any earlier selection.
                DocsCache.tempSelection.clear();
                findViewById(R.id.move_delete_panel).setVisibility(View.VISIBLE);
                // The activity handles the delete and move buttons only while selection mode is
                // on. Leaving it detaches them.
                findViewById(R.id.delete_btn).setOnClickListener(_instance.get());
                findViewById(R.id.move_btn).setOnClickListener(_instance.get());
            }
            // Rows redraw so their check boxes appear or disappear.
            adapter.notifyDataSetChanged();
        }
    }

    private void onFolderCheckChanged(View view) {
        MFolder folder = (MFolder) DocsCache.masterDocsList.get((String) view.getTag());
        if (((CheckBox) view).isChecked()) {
            if (folder != null) {
                String parentDocID = folder.parentDocID;
                String folderRel = folder.folderRel;
                // A checked folder becomes the target unless parentDocID is null, or it is "0"
                // while folderRel is null or "g". Any non-"0" parent is always accepted.
                if (parentDocID != null && ((parentDocID.equalsIgnoreCase("0") && folderRel != null
                        && !folderRel.equalsIgnoreCase("g")) || !parentDocID.equalsIgnoreCase("0"))) {
                    headerBar.removeAllActionViews();
                    headerBar.setTextButtonAction(R.string.done, getString(R.string.done).toUpperCase(), _instance.get());
                    DocsCache.tempSelectionObj = folder;
                } else {
                    headerBar.removeAllActionViews();
                    DocsCache.tempSelectionObj = null;
                }
            }
        } else {
            headerBar.removeAllActionViews();
            DocsCache.tempSelectionObj = null;
        }
        // adapter must be non-null. A checked box with no cached folder changes nothing but still
        // redraws.
        adapter.notifyDataSetChanged();
    }

    private void sortFoldersFirst(MModelVector<AdvancedDocument> documents) {
        Vector<AdvancedDocument> folders = new MModelVector<>();
        Vector<AdvancedDocument> files = new MModelVector<>();
        for (AdvancedDocument document : documents) {
            if (document.isFolder) {
                folders.add(document);
            } else {
                files.add(document);
            }
        }
        // Folders and files are partitioned in place and keep their relative order, e.g. [f1, D1,
        // f2, D2] becomes [D1, D2, f1, f2].
        documents.clear();
        documents.addAll(folders);
        documents.addAll(files);
    }

    // Puts the files of the received list into the master cache; returns true if any file was added
    private boolean addFilesToMasterList(HashMap map) {
        ArrayList list;
        int size;
        try {
            list = (ArrayList) map.get("DOCS_LIST");
            Log.d(logTag4, "addFeedsToSearchList() - :: " + list);
            if (list == null) {
                return false;
            }
            size = list.size();
        } catch (Exception e) {
            return false;
        }
        boolean added = false;
        try {
            for (int index = 0; index < size; index++) {
                AdvancedDocument document = (AdvancedDocument) list.get(index);
                // Only files are cached here; folders in the list are skipped.
                if (!document.isFolder) {
                    DocsCache.masterDocsList.put(document.id, document);
                    added = true;
                }
            }
            // Empties the caller's list. If an element fails the cast, the loop stops and the list
            // is not cleared, but entries already put stay in the cache and may still return true.
            list.clear();
        } catch (Exception e) {
        }
        return added;
    }

    private boolean isFolderCreationDisabled() {
        // The cast throws ClassCastException if docID names a file. An unknown folder or a null
        // role allows creation.
        AdvancedDocument affected = (MFolder) DocsCache.masterDocsList.get(docID);
        if (affected == null) {
            // Falls back to search results when the folder is not in the master cache.
            affected = (MFolder) DocsCache.searchDocsList.getElement(docID);
        }

        return affected != null && affected.docRole != null && !Utility.canCreateFolder(affected.docRole);
    }

    private boolean isRootFolder(AdvancedDocument item) {
        // parentDocID must be non-null. The match ignores case.
        return item.parentDocID.equalsIgnoreCase("GROUP")
                || item.parentDocID.equalsIgnoreCase("REPORTS_FOLDER_NAME")
                || item.parentDocID.equalsIgnoreCase("PROJECT")
                || item.parentDocID.equalsIgnoreCase("DEPARTMENT")
                || item.parentDocID.equalsIgnoreCase("OPPORTUNITY")
                || item.parentDocID.equalsIgnoreCase("0");
    }

    private void openCreateFolder() {
        if (actionDialog != null) {
            actionDialog.dismiss();

        }
        Intent createFolder = new Intent(_instance.get(), CreateFileOrFolder.class);

        createFolder.putExtra("folderID", docID);
        createFolder.putExtra("isFromUpload", isFromUpload);

        makeActivityPerfromed();

        // When hosted inside a parent activity, the parent starts the screen, so result code 107
        // is delivered to the parent.
        if (getParent() == null)
            startActivityForResult(createFolder, 107);
        else
            getParent().startActivityForResult(createFolder, 107);
    }

    private void queueUpload(CustomGalleryItem selectedItem, int position) {
        // The queue position is passed as a string.
        uploadModel = new MAUploadModel(null, selectedItem, "" + position, "File", "");
        MAUploadModelQManager.getInstance().addModelToQueue(uploadModel);

    }

    // Creates a local placeholder file for the selected item and queues its upload
    private MFile createTempFileForUpload(CustomGalleryItem selectedItems, int index, ArrayList<MFile> temp, boolean isNewVersion, String oldVersionDocId) {
        // Pre-decrementing the shared counter gives every placeholder a new, lower id (for example
        // -1, then -2), so placeholders never collide with each other.
        MFile file = new MFile(String.valueOf(--Constants.tempFileId), selectedItems.fileName, "", Engage.REQID + "", selectedItems.fileSize, "", Engage.myFullName, "N", "", "USER");
        String type = selectedItems.type;

        // Types "4" and "6" are replaced by the MIME type from the file name, so the later
        // image/video checks see real MIME strings.
        if (type != null && (type.equals("4") || type.equals("6"))) {
            type = FileUtility.getMimeType(file.name);
        }

        file.contentType = type;

        file.uploadedBy = Utility.decodeTags(Engage.myFullName);
        file.docFeedId = "";
        file.versionNumber = "1";
        file.carrierFeedId = "";

        // mimeType is read only when type is non-null and not image/video, so it must be non-null
        // in that case.
        if (type != null && (type.startsWith("image") || type.startsWith("video") || selectedItems.mimeType.startsWith("image") || selectedItems.mimeType.startsWith("video")))
            file.docPreviewUrl = "file://" + Utility.convertToHDImage(selectedItems.sdcardPath);

        file.isCommentEnabled = false;
        file.followerCount = 0;
        file.isLiked = false;
        file.likeCount = 0;

        file.localStorageDownloadedPath = file.localStorageViewPath = selectedItems.sdcardPath;
        file.description = selectedItems.caption;
        file.docRole = Constants.OWNER;

        if (isNewVersion) {
            file.isNewVersion = isNewVersion;
            file.oldVersionDocId = oldVersionDocId;
        }
        selectedItems.attachmemt = Utility.getAttachment(selectedItems, "" + System.currentTimeMillis(), "", "");
        selectedItems.uploadedTempFile = file;

        file.parentDocID = docID;
        MFolder affected = (MFolder) DocsCache.masterDocsList.get(file.parentDocID);
        selectedItems.uploadedTempFile.hasActivity = false;


        selectedItems.tag = index;
        // Inserted at the front so the newest upload is listed first.
        temp.add(0, file);

        // Queued last, after the tag, attachment and placeholder file are set on the item.
        queueUpload(selectedItems, index);
        return file;
    }

    private void refreshDocsList() {
        Log.d("Doc Id", "Doc ID " + docID);

        if (filteredDocuments != null) {
            filteredDocuments.clear();
        }

        if (isSavedDocsList) {
            setDocsForList(null, DocsCache.downloadDocuments);
        } else {
            if (docID != null) {
                AdvancedDocument affected = DocsCache.masterDocsList.get(docID);

                if (affected == null) {
                    affected = (AdvancedDocument) DocsCache.searchDocsList.getElement(docID);
                }

                // If docID is in neither cache, the list is not reset here.
                if (affected != null) {
                    MFolder folder = (MFolder) affected;
                    setDocsForList(folder.folders, folder.files);
                }
            }
        }

        if (mimeFilter.trim().length() != 0) {

            for (int index = 0; index < documentList.size(); index++) {
                if (!documentList.get(index).isFolder) {

                    String incomingContentType = ((MFile) documentList.get(index)).contentType;

                    if (incomingContentType != null && ((mimeFilter.equals("6") && incomingContentType.startsWith("video"))
                            || (mimeFilter.equals("4") && incomingContentType.startsWith("image"))
                            || (incomingContentType.equalsIgnoreCase(mimeFilter)
                            || (incomingContentType.equalsIgnoreCase("null") && mimeFilter.equalsIgnoreCase("other"))))) {
                        filteredDocuments.add(documentList.get(index));
                    }

                }
            }

            documentList.clear();
            documentList.addAll(filteredDocuments);

        }

        // The empty message is set only for an empty list. A filter value not listed below keeps
        // the previous message.
        if (documentList != null && documentList.size() == 0) {
            if (mimeFilter.equals("")) {
                emptyDocTypeMessage = getString(R.string.empty_doc_list_msg);
            } else if (mimeFilter.equals("1")) {
                emptyDocTypeMessage = getString(R.string.empty_document_list_msg);
            } else if (mimeFilter.equals("3")) {
                emptyDocTypeMessage = getString(R.string.empty_spreadsheet_list_msg);
            } else if (mimeFilter.equals("2")) {
                emptyDocTypeMessage = getString(R.string.empty_presentation_list_msg);
            } else if (mimeFilter.equals("4")) {
                emptyDocTypeMessage = getString(R.string.empty_image_list_msg);
            } else if (mimeFilter.equals("5")) {
                emptyDocTypeMessage = getString(R.string.empty_audio_list_msg);
            } else if (mimeFilter.equals("6")) {
                emptyDocTypeMessage = getString(R.string.empty_video_list_msg);
            } else if (mimeFilter.equals("8")) {
                emptyDocTypeMessage = getString(R.string.empty_pdf_list_msg);
            } else if (mimeFilter.equals("other")) {
                emptyDocTypeMessage = getString(R.string.empty_other_list_msg);
            } else if (mimeFilter.equals("7")) {
                emptyDocTypeMessage = getString(R.string.empty_compressed_list_msg);
            }
        }
        // Cleared so buildDocsList creates a new adapter for the rebuilt list.
        adapter = null;
        buildDocsList();
    }

    private AdvancedDocument getSelectedDocument() {
        AdvancedDocument document = null;
        try {
            // Returns null when the adapter is null or selectedIndex is out of range, including
            // its initial -1.
            document = adapter.getItemAt(selectedIndex);
        } catch (Exception e) {
        }
        return document;
    }

    // Folders and files with a positive id exist on the server; temporary upload files have negative ids
    private boolean isUploadedDocument(AdvancedDocument document) {
        if (document.isFolder) {
            return true;
        }
        // Ids not above zero mark local placeholders: createTempFileForUpload gives each one a
        // negative id taken from the decremented Constants.tempFileId. A non-numeric id throws
        // NumberFormatException here.
        return Integer.parseInt(document.id) > 0;
    }

    private DownloadTransaction createDownloadTransaction(MFile file, boolean isSaveForOffline, boolean isView, boolean isBackground, IFileDownloadListener listener) {
        String[] urls = {null, null};
        // Flag order is save-for-offline, view, a fixed false, then background. Both URLs start
        // null.
        boolean[] flags = {isSaveForOffline, isView, false, isBackground};
        return new DownloadTransaction(284, urls, listener, file, flags);
    }

    private void openShareLink() {
        AdvancedDocument document = getSelectedDocument();
        if (document == null && isSavedDocsList) {
            // In the saved-documents list, the item is looked up by id in
            // DocsCache.downloadDocuments when the adapter lookup fails.
            document = (AdvancedDocument) DocsCache.downloadDocuments.getElement(((MModel) documentList.get(selectedIndex)).id);
        }
        Intent intent = new Intent(_instance.get(), ShareDocumentLink.class);
        // document must be non-null here.
        intent.putExtra("docId", document.id);
        intent.putExtra("docLink", document.mLink);
        isActivityPerformed = true;
        startActivity(intent);
    }
}

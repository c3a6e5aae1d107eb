/*
 * Lists the folders and files of one document folder and lets the user browse into folders,
 * search, filter by file type, sort, page through results, open, download, share, move, delete and
 * upload documents. The folder shown is named by docID: setDocsForList copies that folder's
 * folders and files from the shared DocsCache into documentList, buildDocsList chooses between the
 * list, a progress view and an empty message and may ask the server for the folder, and
 * setAdapterToDocList hands the rows to the adapter. Server replies reach cacheModified and the
 * gotDocsList callbacks, which update DocsCache and post codes to mHandler; handleUI reacts to
 * those codes, usually by rebuilding the list. The same class also runs the saved (offline)
 * documents list while isSavedDocsList is set. setupViews must have run, from onMAMCreate when the
 * push service already exists or from onServiceStartCompleted, before the list methods touch
 * swipeRefreshLayout and the recycler view.
 */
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
import com.ms.engage.Cache.AppVersionChecker;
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
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Message;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.callback.InlineDownloadFile;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.storage.AdvancedDocumentsTable;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.SavedDocsTables;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.widget.MAToast;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.EngageApp;
import com.ms.engage.model.Transaction;
import java.io.File;
import java.util.Map;
import java.util.Set;
import ms.imfusion.comm.MTransaction;
import android.os.Build;
import com.ms.engage.widget.CustomProgressDialog;
import com.ms.engage.widget.MAPDFActivity;
import com.ms.engage.widget.exoplyer2.StreamingView;
import android.app.Service;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.KUtility;
import java.util.List;
import ms.imfusion.comm.MResponse;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.model.MAMenuItem;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.app.Activity;
import android.view.Menu;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import java.util.Arrays;
import android.content.pm.PackageManager;
import android.os.Parcelable;
import android.view.MotionEvent;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.microsoft.intune.mam.client.widget.MAMPopupWindow;
import com.ms.engage.widget.PressEffectHelper;
import com.ms.engage.widget.TextAwesome;
import java.util.Collections;

/**
 * The activity is itself the listener for the lists, dialogs, refresh layout and server callbacks
 * it creates. Most of them are given _instance.get() rather than this, so they receive null once
 * the weak reference has been cleared.
 */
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
    /**
     * Launch flags read from the starting intent in onMAMCreate. They are static, so a value set
     * by one launch stays visible to every other instance of this class until a later launch
     * overwrites it.
     */
    protected static boolean isCamera=false;
    protected static boolean isUploadFile=false;
    protected static boolean isRecordAudio=false;
    protected static boolean isCreateFolder=false;
    protected static boolean isFromSharePhotoVideo=false;
    protected static boolean isMove=false;
    /**
     * Folder-picker mode: setDocsForList then lists folders only and the header reads "select
     * folder". It is public static and is rewritten by onMAMCreate, onMAMNewIntent and several
     * branches of onMAMActivityResult, so it always holds the value of the last writer across all
     * instances.
     */
    public static boolean isShareFlow =false;
    private static String lastTitle;
    /**
     * The "shareValue" extra. When it is 230 and the share photo/video flag is set, onMAMCreate
     * opens the attachment preview at once instead of a capture screen.
     */
    int rowCount;
    SharedPreferences preferences ;
    Dialog actionDialog = null;
    AppCompatDialog appDialog=null;
    /**
     * Set first thing in onMAMCreate; nearly every method reaches the activity through it, so no
     * method may run before creation.
     */
    protected WeakReference<DocsBaseActivity> _instance;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected NewAdvancedDocsRecyclerAdapter adapter;
    private final String logTag = "DocsBaseActivity";
    /**
     * Rows on screen, folders first and then files as setDocsForList adds them. Type filtering,
     * search replies and the saved list all rewrite this one vector, and setAdapterToDocList
     * passes it to the adapter each time it binds.
     */
    private final Vector<AdvancedDocument> documentList = new Vector<>();
    /**
     * Id of the folder on screen. "0" is the top level; ids such as "RECENT", "SHARED", "PINNED",
     * "Offline Files", "AUTO_DELETE_FILES" and the entity markers tested in canUploadFiles get
     * special handling in the methods below.
     */
    protected String docID = "";
    protected String folderId= "";
    private DownloadTransaction downloadTransaction;
    /**
     * Row last tapped, recorded in handleItemClick; search replies hand it back to handleUI in
     * their map as "listItemPos".
     */
    private int clickedPosition = 0;
    private MAUploadModel uploadModel;
    /**
     * Scratch buffer for refreshDocsList: it holds only the files that pass the type filter, and
     * then replaces the contents of documentList.
     */
    private final Vector<AdvancedDocument> filteredDocuments = new Vector<>();
    private int fileTypeIndex = 0;
    /**
     * Page number sent with the text search (request type 38). It starts at 1 and cacheModified
     * increments it each time a search reply carries a non-empty PE key, so the next search asks
     * for the following page.
     */
    private int searchOffset = 1;
    protected String emptyDocTypeMessage = "";
    private boolean isFromUpload;
    private String mimeFilter = "*/*";

	private Dialog moreOptionsDialog, mSortPopup;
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
    /**
     * Team whose files are shown, from the "projectId" extra. Set without a parent activity it
     * selects the project drawer layout, and canUploadFiles lets that team's admins upload into
     * read-only folders when the screen came from a project action.
     */
    protected String projectId;
    //flag to show header option
    public boolean showHeader=true;
    public boolean isSavedDocsList=false;
    /**
     * 0 while browsing folders, 1 while the saved documents are listed; handleListFilterActions
     * ignores a request for the mode already active.
     */
    private int docListMode=0;
    /**
     * Adapter position whose action menu is open, set by recyclerViewLongListener and by
     * handleItemClick. It is -1 before any selection, in which case getSelectedDocument yields
     * null.
     */
    private int selectedIndex = -1;
    protected boolean fromLink=false;
    BottomSheetMenu bottomSheetMenu = new BottomSheetMenu();
    /**
     * Last folder page requested. sendDocsRequest resets it to 1, and onLoadMore turns a value of
     * 1 into the number of pages already held before incrementing it.
     */
    protected int pageNumber = 1;
    private ArrayList<String> selectedDocIds = new ArrayList<>();
    final int pageSize = 50;
    boolean isLoadingMore = false;

    // Handles the options of the bottom sheet menu opened for the selected document
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The sheet closes on every choice, including taps that then do nothing because no
            // document is selected.
            BottomSheetDialogFragment menu = bottomSheetMenu;
            if (menu != null) {
                menu.dismiss();
            }
            // Actions apply to the row chosen in recyclerViewLongListener; if the adapter no
            // longer has that position, the lookup gives null and the tap is ignored.
            AdvancedDocument document = getSelectedDocument();
            if (document == null) {
                return;
            }
            // The tag is the item's numeric code set through MAMenuItem.setCode, and a tag that is
            // not an Integer would fail this cast. Codes 1001 and 200 both lead to the offline
            // download.
            int tag = (Integer) view.getTag();
            Intent intent;
            switch (tag) {
                case 1001:
                    downloadForOffline();
                    return;
                case 1002:
                    openShareLink();
                    return;
                case 200:
                    downloadForOffline();
                    return;
                case 201:
                    openFileDetails((MFile) document);
                    return;
                case 202:
                    openFileWith((MFile) document);
                    return;
                case 203:
                    openDocumentComments((MFile) document);
                    return;
                // Delete and move both work on DocsCache.tempSelection, so it is first reset to
                // just this document; showDeleteConfirmDialog then sends the first id of that map.
                case 204:
                    DocsCache.tempSelection.clear();
                    DocsCache.tempSelection.put(document.id, document);
                    showDeleteConfirmDialog(document.isFolder);
                    return;
                // The destination is chosen in a separate folder-picker screen; its result returns
                // to onMAMActivityResult under request code 100, which moves whatever
                // tempSelection still holds at that time.
                case 205:
                    DocsCache.tempSelection.clear();
                    DocsCache.tempSelection.put(document.id, document);
                    openMoveDestination();
                    return;
                case 206:
                    // Rename is delegated to UiUtility, with this activity passed both as context
                    // and as the listener for the outcome.
                    UiUtility.handleRenameDocument(_instance.get(), "1", document.id, _instance.get(), document.name);
                    return;
                // Only codes 207 and 208 break out of the switch to the shared code below that
                // starts a screen for the document; every other code returns from its own case.
                case 207:
                    intent = new Intent(_instance.get(), AccessHistoryScreen.class);
                    break;
                case 208:
                    intent = new Intent(_instance.get(), DocumentShareScreen.class);
                    break;
                case 209:
                    showUploadOptionsDialog((MFile) document);
                    return;
                // Code 210 is shared: for a folder or a file already on the server it sends a
                // like, while for a pending upload (a file id of 0 or below, see
                // hasDocumentActions) it removes the local placeholder from the folder and the
                // database.
                case 210:
                    if (hasDocumentActions(document))
                        sendLikeRequest((MFile) document);
                    else
                        removeFileFromFolder((MFile) document);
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
            // Reached only by codes 207 and 208; both screens receive "fromDoc" set to true and
            // the document id.
            makeActivityPerfromed();
            intent.putExtra("fromDoc", true);
            intent.putExtra("id", document.id);
            startActivity(intent);
        }
    };
	private SwipeMenuRecyclerView mRecyclerView;
    private Dialog sortDialog;

	private static final int REQUEST_CODE_209 = 209;
	private static final int REQUEST_CODE_213 = 213;
	boolean isFontAwesomeEnabled;
    private static final int ACTION_REMOVE = 210;
    private ArrayList<String> composeOptions3;
    View.OnClickListener actionClickListener;

    /**
     * Builds the like / view likes / activity dialog for one file, offering each option only when
     * it applies. For a file already liked, with no likes and no activity, the list is empty and
     * no dialog is shown at all.
     */
    private void showFileOptions(final MFile file) {
        final ArrayList<Integer> optionsList = new ArrayList<>();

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
            // A padding of 20, converted by Utility, is put above and below the title, with half
            // of it at the left and right.
            int padding = Utility.convertPixelsToDP(20, _instance.get());
            moreOptionsDialog.findViewById(R.id.title).setPadding(padding / 2, padding, padding / 2, padding);
            ((TextView) moreOptionsDialog.findViewById(R.id.title)).setText(file.name);
            if (UiUtility.isActivityAlive(_instance.get())) {
                moreOptionsDialog.show();
            }
        }
    }

    // Switches the list between normal mode and multi-selection mode (move/delete panel)
    private void toggleSelectionMode() {
        // Entering selection mode empties tempSelection and wires the delete and move buttons to
        // onClick; leaving it hides the panel and unhooks both buttons. The adapter is redrawn in
        // either case so the check boxes appear or vanish.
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
                DocsCache.tempSelection.clear();
                findViewById(R.id.move_delete_panel).setVisibility(View.VISIBLE);
                findViewById(R.id.delete_btn).setOnClickListener(_instance.get());
                findViewById(R.id.move_btn).setOnClickListener(_instance.get());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles a folder check box in the folder picker; the box's tag is the folder id. A checked
     * folder becomes DocsCache.tempSelectionObj and a Done button appears, which onClick reads
     * back, unless the folder sits under "0" with a folderRel that is null or "g"; then Done is
     * removed and nothing is selected. Example: parent "0" with folderRel "g" gives no Done, while
     * parent "57" always gives Done. Unchecking clears the selection.
     */
    private void onFolderCheckChanged(View view) {
        MFolder folder = (MFolder) DocsCache.masterDocsList.get((String) view.getTag());
        if (((CheckBox) view).isChecked()) {
            if (folder != null) {
                String parentDocID = folder.parentDocID;
                String folderRel = folder.folderRel;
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
        adapter.notifyDataSetChanged();
    }

    /**
     * Reorders the list in place so every folder comes before every file, keeping the original
     * order inside each group. Example: [file a, folder B, file c, folder D] becomes [B, D, a, c].
     */
    private void processDocumentList(MModelVector<AdvancedDocument> documents) {
        Vector<AdvancedDocument> folders = new MModelVector<>();
        Vector<AdvancedDocument> files = new MModelVector<>();
        for (AdvancedDocument document : documents) {
            if (document.isFolder) {
                folders.add(document);
            } else {
                files.add(document);
            }
        }
        documents.clear();
        documents.addAll(folders);
        documents.addAll(files);
    }

    // Puts the files of the received list into the master cache; returns true if any file was added
    private boolean addFilesToMasterList(HashMap map) {
        ArrayList list;
        int size;
        try {
            // The reply's "DOCS_LIST" entry is read as an ArrayList; a missing entry or a failed
            // cast returns false without touching the cache.
            list = (ArrayList) map.get("DOCS_LIST");
            Log.d(logTag, "addFeedsToSearchList() - :: " + list);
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
                if (!document.isFolder) {
                    DocsCache.masterDocsList.put(document.id, document);
                    added = true;
                }
            }
            // The reply's list is cleared after copying, so the caller's map no longer holds the
            // entries. Folders in it are skipped, and an element that fails the cast ends the loop
            // quietly with whatever was added so far.
            list.clear();
        } catch (Exception e) {
        }
        return added;
    }

    /** A search reply has a further page when it carries a page key (PE). */
    private boolean hasNextPage(HashMap<String, Object> table) {
        Object pageKey = table.get("PE");
        // A value that is not a String counts as the last page, just like an empty one.
        return pageKey instanceof String && !((String) pageKey).isEmpty();
    }

    /**
     * Creation is refused only when the current folder is found in one of the caches, its role is
     * known, and Utility says that role cannot create folders; an unknown folder or a null role
     * lets creation go ahead.
     */
    private boolean isFolderCreationDisabled() {
        AdvancedDocument affected = (MFolder) DocsCache.masterDocsList.get(docID);
        if (affected == null) {
            affected = (MFolder) DocsCache.searchDocsList.getElement(docID);
        }

        return affected != null && affected.docRole != null && !Utility.canCreateFolder(affected.docRole);
    }

    /**
     * True when the parent id is one of the top-level markers, meaning the item sits directly
     * under the top level or an entity root. parentDocID must not be null.
     */
    private boolean isRootFolder(AdvancedDocument item) {
        return item.parentDocID.equalsIgnoreCase("GROUP")
                || item.parentDocID.equalsIgnoreCase("REPORTS_FOLDER_NAME")
                || item.parentDocID.equalsIgnoreCase("PROJECT")
                || item.parentDocID.equalsIgnoreCase("DEPARTMENT")
                || item.parentDocID.equalsIgnoreCase("OPPORTUNITY")
                || item.parentDocID.equalsIgnoreCase("0");
    }

    /**
     * Uses request code 107, handled together with the upload screen's 103 in onMAMActivityResult.
     * Inside a parent activity the parent starts it, so the parent receives the result.
     */
    private void openCreateFolder() {
        if (actionDialog != null) {
            actionDialog.dismiss();

        }
        Intent createFolder = new Intent(_instance.get(), CreateFileOrFolder.class);

        createFolder.putExtra("folderID", docID);
        createFolder.putExtra("isFromUpload", isFromUpload);

        makeActivityPerfromed();

        if (getParent() == null)
            startActivityForResult(createFolder, 107);
        else
            getParent().startActivityForResult(createFolder, 107);
    }

    /**
     * Builds a "File" upload model tagged with the position as text and adds it to the shared
     * upload queue; uploadModel keeps only the latest one.
     */
    private void queueUpload(CustomGalleryItem selectedItem, int position) {
        uploadModel = new MAUploadModel(null, selectedItem, "" + position, "File", "");
        MAUploadModelQManager.getInstance().addModelToQueue(uploadModel);

    }

    // Creates a local placeholder file for the selected item and queues its upload
    private MFile createTempFileForUpload(CustomGalleryItem selectedItems, int index, ArrayList<MFile> temp, boolean isNewVersion, String oldVersionDocId) {
        // Each call decrements the shared Constants.tempFileId, so every placeholder gets a fresh
        // id. A file id of 0 or below is how hasDocumentActions and recyclerViewLongListener
        // recognise a file that is still uploading.
        MFile file = new MFile(String.valueOf(--Constants.tempFileId), selectedItems.fileName, "", System.currentTimeMillis() + "", selectedItems.fileSize, "", Engage.myFullName, "N", "", "USER");
        String type = selectedItems.type;

        // Types "4" and "6", which refreshDocsList reads as image and video, are replaced by a
        // mime type guessed from the file name, so the placeholder carries a real content type.
        if (type != null && (type.equals("4") || type.equals("6"))) {
            type = FileUtility.getMimeType(file.name);
        }

        file.contentType = type;

        file.uploadedBy = Utility.decodeTags(Engage.myFullName);
        file.docFeedId = "";
        file.versionNumber = "1";
        file.carrierFeedId = "";

        // Only images and videos get a local preview URL; when type is null the item's mimeType is
        // tested instead and must then be non-null.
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
        // The placeholder goes to the front of the transaction's list, so files of one batch are
        // listed newest first.
        temp.add(0, file);

        queueUpload(selectedItems, index);
        return file;
    }

    /**
     * Rebuilds the rows through the type filter. It fills documentList from the saved list or the
     * current folder, keeps only files whose content type matches mimeFilter, sets the empty-list
     * text for that filter, then drops the adapter so buildDocsList makes a new one. Example: with
     * mimeFilter "4", a folder holding two subfolders, a.png (image/png) and b.pdf shows only
     * a.png; folders are never kept while a filter runs.
     */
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

                    // A file matches when the code "6" meets a video type, "4" an image type, the
                    // filter equals the content type ignoring case, or the filter is "other" and
                    // the content type is the text "null". A file with a null content type never
                    // matches.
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

        // The empty text follows the filter, so a folder with no images reads differently from an
        // empty folder; a filter not named here keeps the previous message.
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
        // Forces setAdapterToDocList to build a new adapter instead of updating the old one.
        adapter = null;
        buildDocsList();
    }

    /**
     * Returns the row at selectedIndex, or null when the adapter is missing or the index is out of
     * range; any exception from the lookup is swallowed.
     */
    private AdvancedDocument getSelectedDocument() {
        AdvancedDocument document = null;
        try {
            document = adapter.getItemAt(selectedIndex);
        } catch (Exception e) {
        }
        return document;
    }

    /** The document whose menu is open, the one its actions (381) are asked for. */
    private AdvancedDocument getCurrentDocument() {
        return getSelectedDocument();
    }

    /** Opens the file chosen in the menu, as a tap on its row does. */
    private void openSelectedDocument() {
        AdvancedDocument document = getSelectedDocument();
        if (document != null && !document.isFolder)
            openDocument(document);
    }

    /** The file's details screen, where it can be viewed, downloaded or shared. */
    private void openFileDetails(MFile file) {
        Intent intent = new Intent(_instance.get(), AttachmentDownloadView.class);
        intent.putExtra("attachmentId", file.id);
        intent.putExtra("doc_id", file.id);
        intent.putExtra("filename", file.name);
        intent.putExtra("downloadUrl", file.documentUrl);
        intent.putExtra("fileSize", String.valueOf(file.size));
        intent.putExtra("updatedAt", file.updatedAt);
        intent.putExtra("ownerName", file.uploadedBy);
        intent.putExtra("feedID", "");
        makeActivityPerfromed();
        startActivity(intent);
    }

    /** Opens a downloaded copy of the file in another app; a file not on the device is fetched and opened first. */
    private void openFileWith(MFile file) {
        String path = file.localStorageDownloadedPath;
        if (path != null && new File(path).exists())
            FileUtility.openAttachmentWithFileFormat(path, FileUtility.getExtentionOfFile(file.name), _instance.get(), 0, mHandler, file.contentType);
        else
            openDocument(file);
    }

    // Folders and files with a positive id exist on the server; temporary upload files have negative ids
    private boolean hasDocumentActions(AdvancedDocument document) {
        if (document.isFolder) {
            return true;
        }
        // Folders return early, so their non-numeric ids such as "RECENT" never reach parseInt; a
        // file id that is not a number would throw here.
        return Integer.parseInt(document.id) > 0;
    }

    /**
     * Packs a download request of type 284 with no URLs; the flags are save-for-offline, view, a
     * fixed false and background, in that order. Opening a file passes (true, false, false) and
     * downloadForOffline passes (false, false, true).
     */
    private DownloadTransaction createDownloadTransaction(MFile file, boolean isSaveForOffline, boolean isView, boolean isBackground, IFileDownloadListener listener) {
        String[] urls = {null, null};
        boolean[] flags = {isSaveForOffline, isView, false, isBackground};
        return new DownloadTransaction(284, urls, listener, file, flags);
    }

    /**
     * In the saved list the selected row may be missing from the adapter, so the document is
     * looked up in DocsCache.downloadDocuments by the id of the row at selectedIndex.
     */
    private void openShareLink() {
        AdvancedDocument document = getSelectedDocument();
        if (document == null && isSavedDocsList) {
            document = (AdvancedDocument) DocsCache.downloadDocuments.getElement(((MModel) documentList.get(selectedIndex)).id);
        }
        Intent intent = new Intent(_instance.get(), ShareDocumentLink.class);
        intent.putExtra("docId", document.id);
        intent.putExtra("docLink", document.mLink);
        isActivityPerformed = true;
        startActivity(intent);
    }

	//region DocsActivity


	private void openShareScreen() {
		if (Utility.canShowImage(_instance.get())) {
			Intent intent;
			// Newer servers get ShareScreen with share value 230; older ones get
			// UploadImportedDocument in share flow.
			if(isLatestServer){
				intent = new Intent(_instance.get(), ShareScreen.class);
				intent.putExtra("isProject", isFromProjectAction);
				intent.putExtra("shareValue", 230);
			} else {
				intent = new Intent(getApplicationContext(), UploadImportedDocument.class);
				intent.putExtra("isShareFlow", true);
			}
			boolean isAllowed = true;
			if (docID != null && !docID.equalsIgnoreCase("0")) {
				AdvancedDocument docCache = DocsCache.masterDocsList.get(docID);
				if (docCache == null)
					docCache = (AdvancedDocument) DocsCache.searchDocsList.getElement(docID);
				if (docCache != null && docCache.isFolder) {
					MFolder folder1 = (MFolder)docCache;
					if(!folder1.canUpload) {
						if(!isFromProjectAction) {
							showUploadError(projectId);
							return;
						}
				        else {
				        	if(projectId!=null && MATeamsCache.master.containsKey(projectId) && MATeamsCache.getProject(projectId).isTeamAdmin)
				        		isAllowed = true;
				        	else {
				        		showUploadError(projectId);
				        		return;
				        	}
				        }
					}
				
					if (folder1.parentDocID!=null && isAllowed) {
					 	MFolder pFolder = (MFolder)DocsCache.masterDocsList.get(folder1.parentDocID);
					 	if (pFolder== null)
					 		pFolder = (MFolder)DocsCache.searchDocsList.getElement(folder1.parentDocID);
					 	
						// A folder directly under a root marker skips the parent check, since
						// isRootFolder counts it as top level.
						if (pFolder!=null && !isRootFolder(folder1) && !pFolder.canUpload)
							 isAllowed = false;
					}
				
					if (isAllowed) {
						intent.putExtra("docFolderPath", docCache.name);
						intent.putExtra("folderId", docID);
					}
					else
						showUploadError(null);
					
				}
			}
			// Every refusal above has already shown its error, so nothing starts when isAllowed is
			// false.
			if (isAllowed) {
				makeActivityPerfromed();
				startActivityForResult(intent, 103);
			}
		} else {
			final String dialogTitle = getString(R.string.str_not_logged_into_box);
			final String confirmMsg  = getString(R.string.str_not_configured);

			UiUtility.showAlertDialog(_instance.get(), dialogTitle, confirmMsg);
		}
	}

	/**
	 * Routes a tap on a row. docsDialogOpt carries the tapped view's id, and -1 suppresses the row
	 * handling. In the saved list a tap queues a download of that file; in a folder a file is
	 * opened (or its menu shown while its upload status is 3) and a folder is entered in place,
	 * without starting a new activity.
	 */
	private void handleItemClick(int pos, int docsDialogOpt) {
		Utility.hideKeyboard(_instance.get());
		if (docsDialogOpt!=-1) {
			clickedPosition = pos;
			MModel document = adapter.getItemAt(pos);
			// The "Offline Files" row switches this same screen into saved-documents mode instead
			// of opening a folder.
			if (document.id.equalsIgnoreCase("Offline Files"))
			{
				// If available from Cache, load it, else load it from DB
				docListMode = 1;
				docID = document.id;
				isSavedDocsList = true;
				emptyDocTypeMessage = "";
				removeFilterText();
				showDownloadedDocs();
				clearFilterText();
				return;
			}
		}
		
		if (Utility.canShowImage(_instance.get())) {
			if (isSavedDocsList) {
				// If any running inline download already has its document downloaded, the tap is
				// dropped by setting the option to -1.
				if(adapter!=null && adapter.getTaskList()!=null){
					for (int i=0; i<adapter.getTaskList().size(); i++) {
						if(((InlineDownloadFile) adapter.getTaskList().get(i)).getDocument().isDownloaded) {
							docsDialogOpt = -1;
							break;
						}
					}
				}
				if (docsDialogOpt!=-1) {
					try {
						if (Environment.getExternalStorageState().equalsIgnoreCase("mounted")) {
							if (!PermissionUtil.checkStoragePermission(_instance.get())) {
								PermissionUtil.askStorageStatePermission(_instance.get());
								return;
							}
							if (Utility.isNetworkAvailable(_instance.get())) {
								AdvancedDocument doc = adapter.getItemAt(pos);
								MFile cacheFile;
								cacheFile = (MFile) doc;
								cacheFile.isSavedOnly = false;
								if(adapter.fileDownloadListener == null)
									adapter.setFileDownloadListener();
								// Download statuses 0 and 1 queue nothing, as in openDocument; any
								// other status queues a download with the save flag set and
								// isSavedOnly cleared.
								if(cacheFile.fileDownloadStatus != 1 && cacheFile.fileDownloadStatus != 0) {
									downloadTransaction = createDownloadTransaction(cacheFile,true,false,false,adapter.fileDownloadListener);
									TransactionQManager.getInstance().addDownloadAttToQueue(downloadTransaction, doc);
								}
							} else {
								MAToast.makeText(_instance.get(), getString(R.string.network_error), Toast.LENGTH_LONG);
							}
						} else {
							MAToast.makeText(_instance.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				clickedPosition = pos;
				if (docsDialogOpt!=-1) {
                    AdvancedDocument doc = adapter.getItemAt(pos);
                    if (!doc.isFolder) {
                        int localDocStatus = adapter.getUploadStatusFromMaster((MFile) doc);
                        // Status 3 from the adapter makes a tap open the action menu, the same as
                        // a long press on the row.
                        if(localDocStatus == 3) {
                            selectedIndex = pos;
                            recyclerViewLongListener(pos);
                        } else {
                            // When isBoxStorageEnabled holds, the file opens in a web view at a
                            // viewer URL built from Engage.domain, Engage.url and the file id; a
                            // file missing from both caches shows the malformed-URL toast instead.
                            if(Utility.isBoxStorageEnabled(_instance.get())){

                                MFile docCache = (MFile)DocsCache.masterDocsList.get(doc.id);
                                if (docCache == null) docCache = (MFile)DocsCache.searchDocsList.getElement(doc.id);
                                if(docCache != null) {
                                    Intent intent = new Intent(_instance.get(), MAWebView.class);
                                    intent.putExtra("url", "https://" + Engage.domain + "." + Engage.url + "/mobile/files/box_viewer?file_id=" + docCache.id);
                                    intent.putExtra("title", docCache.name);
                                    _instance.get().isActivityPerformed = true;
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    _instance.get().startActivity(intent);
                                } else{
                                    MAToast.makeText(_instance.get(), getString(R.string.EXP_MALFORMED_URL), Toast.LENGTH_LONG);
                                }

                            }

                            else if(getResources().getBoolean(R.bool.isYard4App)) {
                                RequestUtility.getDocumentRelatedActionsRequest(_instance.get(), _instance.get(), doc);
                            }
                            else {
                                openDocument(doc);
                            }
                        }
                    }
					else{
						// Entering a folder: docID changes, and the rows come from the cached
						// folder, falling back to the tapped object itself when no cache has it.
						if(swipeRefreshLayout!=null)
							swipeRefreshLayout.setRefreshing(false);
						updateFilterUI();
						docID = doc.id;
						
						MFolder docCache = (MFolder)DocsCache.masterDocsList.get(docID);
						if (docCache == null) docCache = (MFolder)DocsCache.searchDocsList.getElement(docID);
						if (docCache == null)  docCache = (MFolder)doc;
						setDocsForList(docCache.folders, docCache.files);
						// A full first page of 50 rows shows the load-more footer outside share
						// flow and the saved list. Example: 50 rows show it, 49 hide it.
						if(!isSavedDocsList && !isShareFlow && adapter!=null && documentList.size()>=50)
							adapter.setFooter(true);
						else
							adapter.setFooter(false);
						// If the folder was last loaded under another sort, it is marked for
						// refetch (requestStatus -1). With more than one upload folder the
						// contents are reloaded from the server at once; otherwise buildDocsList
						// sees status -1 and sends the request itself.
						if (isSortChanged(docCache)) {
							docCache.requestStatus = -1;
							if (docCache.uploadFolders.size() > 1) {
								updateHeaderView();
								reloadFolderContents();
								return;
							}
						}
						buildDocsList();
					}
				} else
					sendSearchRequest();
			}
		} else {
			final String dialogTitle = getString(R.string.str_not_logged_into_box);
			final String confirmMsg  = getString(R.string.str_not_configured);

			UiUtility.showAlertDialog(_instance.get(), dialogTitle, confirmMsg);
		}
	}

	/**
	 * Shows the like / activity options for the selected row, which must be a file for the cast to
	 * succeed.
	 */
	private void handleSelectedFile() {
		AdvancedDocument selectedDocument = getSelectedDocument();
		if(selectedDocument!=null)
			showFileOptions((MFile) selectedDocument);
	}

	/**
	 * Sends a pin request for the document together with the current folder id.
	 */
	private void pinDocument(AdvancedDocument selectedDocument) {
		RequestUtility.sendPinDocumentRequest(_instance.get(), selectedDocument, _instance.get(), docID);
	}

	private void reloadDocsList() {
		removeDownloadedFile();
	}

	/**
	 * Queues a background download of the selected file for offline use. Storage permission is
	 * asked for first; with no selection or no network the network-error toast shows, and
	 * unmounted storage shows its own toast. isSavedOnly marks the copy as saved rather than
	 * opened.
	 */
	private void downloadForOffline() {
		if (PermissionUtil.checkStoragePermission(_instance.get())) {
			AdvancedDocument document = getSelectedDocument();
			if (document !=null && Utility.isNetworkAvailable(_instance.get())) {
				if (Environment.getExternalStorageState().equalsIgnoreCase("mounted")) {
					if(adapter.fileDownloadListener == null){
						adapter.setFileDownloadListener();
					}
					MFile basicCache = (MFile) document;
					basicCache.isSavedOnly = true;

					downloadTransaction = createDownloadTransaction(basicCache,false,false,true,adapter.fileDownloadListener);
					TransactionQManager.getInstance().addDownloadAttToQueue(downloadTransaction, document);
				} else {
					MAToast.makeText(_instance.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
				}
			} else {
				MAToast.makeText(_instance.get(), getString(R.string.network_error), Toast.LENGTH_LONG);
			}
		}
		else
		{
			PermissionUtil.askStorageStatePermission(_instance.get());
		}
	}
	/**
	 * Returns whether uploads may go into the current folder. Special ids (top level, entity
	 * roots) and folders missing from both caches are allowed. A folder that forbids uploads, or
	 * whose role cannot download, is refused with an error dialog shown here, unless a team admin
	 * uploads from a project action. A null or empty role never counts as read-only. Callers only
	 * need to return on false.
	 */
	private boolean canUploadFiles() {
		boolean isAllowed =true;
		if (((docID!=null && !docID.equalsIgnoreCase("PROJECT")) && (!docID.equalsIgnoreCase("GROUP")) && !docID.equalsIgnoreCase("REPORTS_FOLDER_NAME")) &&
			(docID!=null && !docID.equalsIgnoreCase("0")) && (!docID.equalsIgnoreCase("DEPARTMENT")) && (!docID.equalsIgnoreCase("OPPORTUNITY"))) {
			AdvancedDocument docCache = DocsCache.masterDocsList.get(docID);
			if (docCache == null)
				docCache = (AdvancedDocument) DocsCache.searchDocsList.getElement(docID);
			if (docCache != null && docCache.isFolder) {
				MFolder folder1 = (MFolder) docCache;
				boolean isReadOnly = !Utility.canDownloadFolderFile(folder1.docRole);
				if(folder1.docRole==null || folder1.docRole.isEmpty())
					isReadOnly = false;
				if (!folder1.canUpload || isReadOnly) {
					if(!isFromProjectAction) {
						isAllowed = false;
				        showUploadError(folder1.convId==null ? projectId : folder1.convId);
					}
			        else {
			        	if(projectId!=null && MATeamsCache.master.containsKey(projectId) && MATeamsCache.getProject(projectId).isTeamAdmin)
			        		isAllowed = true;
			        	else{
			        		isAllowed = false;
					        showUploadError(folder1.convId==null ? projectId : folder1.convId);

				        }
			        }
				}
			}
		}
		return isAllowed;
	}

	/**
	 * Dialog for a file whose upload did not finish: each option is tagged with the document id,
	 * so the handlers receive a non-null imageID and startUpload treats the choice as a new
	 * version of that document.
	 */
	private void showUploadOptionsDialog(final MFile document) {
		actionDialog = new Dialog(_instance.get(),R.style.customMaterialDialogNoTiitle);
		actionDialog.setContentView(R.layout.app_rating_layout);
		actionDialog.findViewById(R.id.layout_rate).setVisibility(View.GONE);
		actionDialog.findViewById(R.id.take_photo_video_layout).setVisibility(View.VISIBLE);
		actionDialog.findViewById(R.id.choose_file_chooser).setVisibility(View.VISIBLE);
		actionDialog.findViewById(R.id.record_audio_layout).setVisibility(View.VISIBLE);
		actionDialog.findViewById(R.id.take_photo_layout).setOnClickListener(_instance.get());
		actionDialog.findViewById(R.id.choose_file_layout).setOnClickListener(_instance.get());
		actionDialog.findViewById(R.id.choose_file_chooser).setOnClickListener(_instance.get());
		actionDialog.findViewById(R.id.record_audio_layout).setOnClickListener(_instance.get());
		actionDialog.findViewById(R.id.take_photo_layout).setTag(document.id);
		actionDialog.findViewById(R.id.choose_file_layout).setTag(document.id);
		actionDialog.findViewById(R.id.choose_file_chooser).setTag(document.id);
		actionDialog.findViewById(R.id.record_audio_layout).setTag(document.id);
		actionDialog.setCanceledOnTouchOutside(true);
		actionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		actionDialog.show();
	}

	private void openDocumentComments(MFile selectedDocument) {
		Intent intent = new Intent(_instance.get(), DocumentCommentListView.class);
		intent.putExtra("docId", selectedDocument.id);
		intent.putExtra("projectId", projectId);
		isActivityPerformed = true;
		startActivity(intent);
	}

	private void sendLikeRequest(MFile selectedDocument) {
		RequestUtility.sendLikeFileRequest(selectedDocument, _instance.get());
	}

	/**
	 * The shared like lists are cleared before the screen opens, so it starts without rows from an
	 * earlier document.
	 */
	private void openLikeMembers(MFile selectedDocument){
		Cache.likeList.clear();
        Cache.allLikeList.clear();
		
        Intent intent = new Intent(_instance.get(), LikeMembersListView.class);
        intent.putExtra("docId", selectedDocument.id);
        isActivityPerformed = true;
        startActivity(intent);
	}

	
	private void openDocMetadata(AdvancedDocument selectedDocument) {
		Intent intent = new Intent(_instance.get(), DocMetadataView.class);
        intent.putExtra("docId", selectedDocument.id);
        isActivityPerformed = true;
        startActivity(intent);
	}

	/**
	 * Compares the sort a folder was loaded with (flags written by handleUI after a folder reply)
	 * with the current global sort. currentSortPos 0 is updated time and 1 is name;
	 * currentSortOrder 0 is ascending and 1 descending. Example: loaded by time ascending, with
	 * pos 0 and order 0 now, gives false; switching to name (pos 1) gives true.
	 */
	private boolean isSortChanged(MFolder folder) {
		if((!folder.isFileNameSorting && DocsCache.currentSortPos==0) && (folder.isAscSorting && DocsCache.currentSortOrder==0 || (!folder.isAscSorting && DocsCache.currentSortOrder==1)))
			return false;
		else if((folder.isFileNameSorting && DocsCache.currentSortPos==1) && (folder.isAscSorting && DocsCache.currentSortOrder==0 || (!folder.isAscSorting && DocsCache.currentSortOrder==1)))
			return false;
		else
			return true;
	}

	/**
	 * Clears the highlighted row when the bottom sheet closes.
	 */
	private void onBottomSheetDismissed(DialogInterface dialog){
		if(adapter!=null){
			adapter.setSelectedPostion(-1);
			adapter.notifyDataSetChanged();
		}
	}

    /**
     * Restores the title's down arrow and forgets the popup, so showFlyout builds a new one next
     * time.
     */
    private void dismissPopupWindow(){
        if(popupWindow!=null) {
            popupWindow.dismiss();
            headerBar.setDownIcon();
            popupWindow = null;
        }
    }

	/**
	 * Used as the sort dialog's dismiss listener.
	 */
	private static void dismissDialog(DialogInterface dialog) {
		dialog.dismiss();
	}

	/**
	 * Loads the saved documents from the database on a new thread under Cache.lock, and the whole
	 * document tree as well when the master list is empty. When done it posts -187, which lists
	 * the saved documents and hides the progress. A failure is only printed and posts nothing, so
	 * the progress stays. The END log is written as soon as the thread starts, not when it
	 * finishes.
	 */
	private void loadDocsFromDatabase(){
		new Thread(){
			@Override
			public void run() {
				Log.d(logTag, "loadDocsFromDB() : BEGIN");
				synchronized (Cache.lock) {
					SQLiteDatabase mDb = null;
					try {
						mDb = new DBManager(_instance.get()).getReadableDatabase();
						if (DocsCache.masterDocsList.isEmpty()) {
							DocsCache.getInstance().init();
							AdvancedDocumentsTable.loadToCache(mDb);
						}
						SavedDocsTables.loadToCache(mDb);
						Message m = mHandler.obtainMessage(2, -187, -187);
						mHandler.sendMessage(m);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (mDb != null)
							mDb.close();
					}
				}
			}
		}.start();
		Log.d(logTag, "loadDocsFromDB() : END");
	}

	/**
	 * With no saved documents cached yet, the list is hidden behind the progress while they are
	 * loaded from the database; otherwise they are listed at once.
	 */
	private void showDownloadedDocs() {
		if (DocsCache.downloadDocuments.size() == 0) {
			docsRecyclerView.setVisibility(View.GONE);
			swipeRefreshLayout.setVisibility(View.GONE);
			findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
			loadDocsFromDatabase();
		} else {
			setDocsForList(new Vector<>(), DocsCache.downloadDocuments);
			buildDocsList();
			updateDownloadedDocsView();
		}
	}

	/** The saved documents are listed: the list replaces the progress, under the offline folder's header. */
	private void updateDownloadedDocsView() {
		findViewById(R.id.progress_large).setVisibility(View.GONE);
		docsRecyclerView.setVisibility(View.VISIBLE);
		swipeRefreshLayout.setVisibility(View.VISIBLE);
		swipeRefreshLayout.setRefreshing(false);
		updateHeaderView();
	}

	/**
	 * Opens another instance of the list as a folder picker at the top level in move mode; it
	 * returns 555 with the chosen "folderId", handled under request code 100.
	 */
	private void openMoveDestination() {
		Intent intent = new Intent(_instance.get(),DocsListActivity.class);
		intent.putExtra("isShareFlow", true);
		intent.putExtra("isMove", true);
		intent.putExtra("intentDocId", "0");
		isActivityPerformed  = true;
		startActivityForResult(intent, 100);
	}
	/**
	 * Asks the server for the current folder: the top-level request for "0", the newer details
	 * request for RECENT, SHARED and PINNED on a latest server, and page 1 of a folder request
	 * otherwise. pageNumber returns to 1 so load-more starts over.
	 */
	private void sendDocsRequest() {
        Log.d(logTag, "refreshDocs() :: BEGIN :: docid :: "+docID);
		if (docID != null ) {
			if (docID.equalsIgnoreCase("0"))
				RequestUtility.sendRootDocRequest(BaseActivity.baseIntsance.get(), getApplicationContext());
			else if((docID.equalsIgnoreCase("RECENT") || docID.equalsIgnoreCase("SHARED") || docID.equalsIgnoreCase("PINNED")) && isLatestServer) {
                RequestUtility.sendNewDocsDetails(_instance.get(), docID, _instance.get(), 1);
            }
			else{
                RequestUtility.sendFolderDocRequest(docID,_instance.get(), getApplicationContext(),1);
            }
			pageNumber = 1;
		}
		Log.d(logTag, "refreshDocs() :: END ");
	}

	/**
	 * Refetches a cached folder after a sort change: progress is shown in the header (the parent's
	 * inside a project screen), the quick-find text is cleared and the request sent. Ids not in
	 * the master list are ignored.
	 */
	private void reloadFolderContents() {
		AdvancedDocument docCache = DocsCache.masterDocsList.get(docID);
		if (docCache != null && docCache.isFolder) {
			(( getParent() != null ) ? ((ProjectDetailsView)getParent()).headerBar : headerBar).showProgressLoaderInUI();
			headerBar.hideDownIcon();
			filterEditText.setText("");
			sendDocsRequest();
			pageNumber = 1;
		}
	}

    /**
     * Removes the saved copy of the selected row: the database row is deleted, then the local
     * file. When the saved entry's version equals the current file's, the file's own download path
     * is deleted; otherwise the saved entry's path is. The entry leaves downloadDocuments, the
     * file's local paths are cleared, and -129 rebuilds the saved list. Example: saved version 2
     * with current version 3 deletes the copy at the saved entry's path.
     */
    private void removeDownloadedFile() {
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

    /**
     * Removes a pending upload placeholder from the current folder's file list, the master cache
     * and the database, stopping at the first id match, then redraws the rows. Nothing happens
     * when the current folder is not cached.
     */
    private void removeFileFromFolder(MFile file) {
        AdvancedDocument advancedDocument = DocsCache.masterDocsList.get(docID);
        if (advancedDocument != null) {
            MFolder currentFolder = (MFolder) advancedDocument;
            int size = currentFolder.files.size();
            for (int i = 0; i < size; i++) {
                if (!((MModel) currentFolder.files.get(i)).id.equals(file.id)) {
                    continue;
                }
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
            setDocsForList(currentFolder.folders, currentFolder.files);
            setAdapterToDocList();
        }
    }

    private void handleGalleryItem(CustomGalleryItem item) {}

    // registers an upload transaction for the temp file and shows it as a pending item in the list
    private void addUploadedTempFile(MFile uploadedTempFile) {
        // A new transaction is created for each call; its list holds the placeholder file, and its
        // id becomes the queued item's tag, linking the upload to its entry in
        // fileUploadTransactionHashMap. updatedAt must be a number in text form for parseLong.
        ArrayList list = new ArrayList<>();
        String[] reqParams = {folderId};
        MTransaction transaction = new Transaction(1, reqParams, list);
        ((HashMap) Cache.fileUploadTransactionHashMap).put(transaction.id, transaction);
        list.add(uploadedTempFile);
        CustomGalleryItem item = new CustomGalleryItem();
        item.id = "" + System.currentTimeMillis();
        item.sdcardPath = uploadedTempFile.localStorageViewPath;
        item.mimeType = uploadedTempFile.contentType;
        item.updatedAt = Long.parseLong(uploadedTempFile.updatedAt);
        item.fileName = uploadedTempFile.name;
        item.type = FileUtility.getExtentionOfFile(item.fileName);
        item.fileSize = "" + uploadedTempFile.size;
        item.uploadedTempFile = uploadedTempFile;
        item.attachmemt = Utility.getAttachment(item, "" + System.currentTimeMillis(), "", "");
        item.uploadedTempFile = uploadedTempFile;
        uploadedTempFile.parentDocID = docID;
        item.tag = transaction.id;
        queueUpload(item, item.tag);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the ids of the rows on screen as request type 125 to learn their server versions;
     * cacheModified stores the reply in tempSavedDocuments. An empty list sends nothing.
     */
    private void fetchSavedDocsFromServer() {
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

    /**
     * Moves every id in tempSelection into the folder given. The first entry alone decides whether
     * a file or a folder move request is sent and which parent is reported as the source. Moving
     * into the folder the item already sits in is refused with a toast. Example: a file under "42"
     * moved to "42" gives the toast; moved to "77" it sends a file move from 42 to 77.
     */
    private void moveSelectedFiles(String id) {
        Map.Entry<String, AdvancedDocument> pair = DocsCache.tempSelection.entrySet().iterator().next();
        String key = pair.getKey();
        AdvancedDocument value = pair.getValue();

        Log.d(logTag, "sendMoveFilesRequest: " + TextUtils.join(",", DocsCache.tempSelection.keySet()));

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

    /**
     * Marks a sort option as chosen with a checkmark on its right, tinted with the theme colour
     * except for app type 6.
     */
    private void applyCheckmarkStyle(TextView textView) {
        textView.setEms(8);
        textView.setCompoundDrawablePadding(4);
        Drawable checkmark = getResources()
                .getDrawable(R.drawable.checkmark);
        if(EngageApp.getAppType()!= 6){
            checkmark.setColorFilter(new PorterDuffColorFilter(
                    _instance.get().getResources().getColor(R.color.theme_color),
                    android.graphics.PorterDuff.Mode.SRC_IN));
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkmark,
                null);
    }

    /**
     * Offers the file-type filter. The chosen label is mapped to a filter code, the search text
     * cleared and refreshDocsList run again. An unrecognised label only closes the dialog, though
     * fileTypeIndex has already moved to it.
     */
    private void showFileTypeDialog() {
        final String []fileTypes = getResources().getStringArray(R.array.file_types);

        AlertDialog.Builder builder = new AlertDialog.Builder(_instance.get(), R.style.AppCompatAlertDialogStyle);
        builder.setIcon(0);
        builder.setTitle(getString(R.string.select_file_type));

        builder.setSingleChoiceItems(fileTypes, fileTypeIndex,
                (dialog, which) -> {
                    filterEditText.setText("");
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
                        dialog.dismiss();
                        return;
                    }
                    refreshDocsList();
                    dialog.dismiss();

                });

        UiUtility.showThemeAlertDialog(builder.create(), _instance.get(), getString(R.string.select_file_type));
    }

    /**
     * Posts -148 to show the header loader, then sends text search request type 38 for the trimmed
     * filter text.
     */
    private void sendSearchRequest() {
        Log.d(logTag, "sendSearchRequest() - Search on Server :: " + searchOffset);
        Message obtain = mHandler.obtainMessage(2, -148, -148);
        mHandler.sendMessage(obtain);
        // Pages of 10 results starting at searchOffset for the filter text. lastTitle is static, so
        // the query is shared by every instance of this activity.
        lastTitle = filterEditText.getText().toString().trim();
        String[] reqParams = {Engage.sessionId, lastTitle, "DOCU", "10",searchOffset+""};
        Transaction transaction = new Transaction(1, "POST", Engage.completeUrl, Utility.getCookie(), 38, reqParams, Cache.responseHandler
                , _instance.get(), null, 0);
        TransactionQManager.getInstance().addRoRToQueue(transaction);
    }

    /**
     * The header's more menu: Pin for a cached folder other than the top level, Filter when that
     * folder has files. With neither, nothing is shown. The popup sits at the top end of the
     * screen, below the header.
     */
    private void showMoreOptionPopup(){

        ArrayList<Integer> itemIds = new ArrayList<>();

        if(docID != null) {
            AdvancedDocument advancedDocument = DocsCache.masterDocsList.get(docID);
            MFolder currentFolder = (MFolder) advancedDocument;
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

        if(items.length > 0) {
            filterPopup = UiUtility.showMoreOptionsAsPopup(items, _instance.get()
                    , new FileOptionsClickListener(), getString(R.string.share_an_update));

            View anchorView = findViewById(R.id.image_action_btn);
            filterPopup.showAtLocation(anchorView, Gravity.END | Gravity.TOP,
                    (int) getResources().getDimension(R.dimen.arrow_padding),
                    (int) (getResources().getDimension(R.dimen.headerbar_height) / 2) + (int) getResources().getDimension(R.dimen.arrow_padding));
        }
    }

    /**
     * Does nothing for a search intent; otherwise posts -156, which rebuilds the header actions
     * and the compose button in handleUI.
     */
    private void setHeaderActions2() {
        Log.d(logTag, "setHeaderActions() :: BEGIN " + docID);
        Intent intent = getIntent();
        if (intent != null && intent.getAction() != null && Intent.ACTION_SEARCH.equals(intent.getAction())) {
            return;
        }

        Message obtain = mHandler.obtainMessage(2, -156, -156);
        mHandler.sendMessage(obtain);

        Log.d(logTag, "setHeaderActions() :: END " + docID);
    }

    
    /**
     * Sets the header for the folder on screen. The first call creates headerBar; inside a parent
     * activity it then only hides this activity's action bar and stops, leaving the parent's
     * header in charge. At the top level it shows "Files", or in share flow "select folder"
     * without search; in a folder it shows the folder name and the down arrow that opens the
     * breadcrumb flyout.
     */
    private void updateHeaderView() {
        Log.d(logTag, "setHeaderView() :: BEGIN ");

        if(headerBar == null) {
            headerBar = new MAToolBar(_instance.get(), (Toolbar) findViewById(R.id.headerBar));

            if(getParent()!=null && getSupportActionBar()!= null) {
                getSupportActionBar().hide();
                return;
            }
        }

        headerBar.hideWhatsNewIcon();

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

        // Inside a project screen the parent is told the current folder, and the down arrow is
        // hidden again for the project's own root folder.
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

        Log.d(logTag, "setHeaderView() :: END ");
    }

    /**
     * Explains why an upload or folder creation was refused. isFromCreateFolder picks the
     * create-folder text; otherwise a project with uploadAccess 1 gets the group text and anything
     * else the generic text.
     */
    private void showUploadError(String projectId) {
        String msg = "";
        Project project = MATeamsCache.getProject(projectId);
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



	/**
	 * Shows the create-folder row only in the upload flow inside a real folder; the top level and
	 * the special ids listed hide it, while a null docID shows it.
	 */
	private void updateCreateFolderButton() {
		 if (isFromUpload && (docID == null || !(docID.equalsIgnoreCase("PROJECT") || docID.equalsIgnoreCase("GROUP")
				 	|| docID.equalsIgnoreCase("REPORTS_FOLDER_NAME") || docID.equalsIgnoreCase("u")
				 	|| docID.equalsIgnoreCase("s") || docID.equalsIgnoreCase("0")
				 	|| docID.equalsIgnoreCase("SHARED") || docID.equalsIgnoreCase("DEPARTMENT")
				 		|| docID.equalsIgnoreCase("OPPORTUNITY")))) {
			 findViewById(R.id.create_folder_layout).setVisibility(View.VISIBLE);
			 findViewById(R.id.create_folder_layout).setOnClickListener(_instance.get());
		 }else {
			 findViewById(R.id.create_folder_layout).setVisibility(View.GONE);
			 findViewById(R.id.create_folder_layout).setOnClickListener(null);
		 }
	}

	/**
	 * Shows a cancelable progress dialog kept in customProgressDialog, which cacheModified closes
	 * for request types 349, 371 and 376.
	 */
	private void showProgressDialog3() {
		customProgressDialog = new CustomProgressDialog(_instance.get(), R.layout.progress_component_layout);
		customProgressDialog.setCancelable(true);
		customProgressDialog.show();

	}
	/**
	 * Asks for delete confirmation with folder or file wording. Yes shows the "1" progress, which
	 * cacheModified closes on any reply, and sends a delete for only the first id in
	 * tempSelection.
	 */
	private void showDeleteConfirmDialog(final boolean isFolder){
		appDialog = UiUtility.getDialogBox(
				_instance.get(), null,
				getString(R.string.str_delete),
				getString(R.string.delete_alert_are_you_sure_you)
						+ " "
						+ (isFolder
						? getString(R.string.delete_folder_confirm_txt)
						: getString(R.string.file).toLowerCase() + "?"));
		appDialog.findViewById(R.id.signout_yes_btn_id).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						appDialog.dismiss();
						ProgressDialogHandler.show(_instance.get(),
								getString(R.string.processing_str), true, false, "1");
						String[] ids = DocsCache.tempSelection.keySet()
								.toArray(new String[DocsCache.tempSelection.keySet().size()]);
						RequestUtility.sendDeleteFolderFileRequest(
								_instance.get(), ids[0], isFolder);
					}
				});
		appDialog.findViewById(R.id.signout_no_btn_id).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						appDialog.dismiss();
					}
				});
		appDialog.show();
	}




	// Opens the document, streaming or downloading it when needed
	private void openDocument(AdvancedDocument doc) {
		// Storage must be mounted for any open. The cached copy of the document replaces the one
		// passed in, so its status flags and paths are current.
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			// prefer the cached copy of the document
			AdvancedDocument temp = DocsCache.masterDocsList.get(doc.id);
			if (temp == null) {
				temp = (AdvancedDocument) DocsCache.searchDocsList.getElement(doc.id);
			}

			if (temp != null){
				doc = temp;
			}
			// The adapter must exist; its download listener is created on first use and passed to
			// every download queued below.
			if(adapter.fileDownloadListener == null) {
				adapter.setFileDownloadListener();
			}
			// Videos and audio stream from the server unless already downloaded; a downloaded one
			// with status 0 or 1 does nothing, and any other status queues a download.
			if(FileUtility.isVideoFile((MFile) doc) || FileUtility.isAudio(doc.name)){
				MFile thisDocument = (MFile)doc;
				boolean isActualDownloaded = thisDocument.isDownloaded;
				int downloadStatus = thisDocument.fileDownloadStatus;
				if(!isActualDownloaded){
					Intent i = new Intent(_instance.get(),
							StreamingView.class);
					i.putExtra("url", thisDocument.documentUrl);
					i.putExtra("streamingUrl", thisDocument.mobileStreamingUrl);
					i.putExtra("videoURL", thisDocument.videoUrl);
					i.putExtra("content_type", "video/mp4");
					i.putExtra("file_name", doc.name);
					i.putExtra("docID", doc.id);
					if(FileUtility.isAudio(doc.name)) {
						i.putExtra("isAudio", true);
					}
					if (Build.VERSION.SDK_INT < 22) {
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}


					// A streamed document moves to the front of the cached RECENT folder's files,
					// but only when that folder already lists something.
					AdvancedDocument recent_downloaded = DocsCache.masterDocsList.get("RECENT");
					if(recent_downloaded != null){
						Vector<MFile> all_docs = ((MFolder)recent_downloaded).files;
						if(!all_docs.isEmpty()) {
							if(all_docs.contains(doc)){
								all_docs.remove(doc);
							}
							all_docs.add(0,(MFile)thisDocument);
						}

					}
					isActivityPerformed = true;
					startActivity(i);
				}
				else if(downloadStatus ==  1 || downloadStatus ==  0){
					return;
				}
				else{
					downloadTransaction = createDownloadTransaction(thisDocument,true,false,false,adapter.fileDownloadListener);
					TransactionQManager.getInstance().addDownloadAttToQueue(downloadTransaction,doc);
				}
			}else if (((MFile)doc).contentType.equals("4") || ((MFile)doc).contentType.startsWith("image/")) {
				// Images (code "4" or an image/ content type) open in the image pager with the
				// download URL.
				Intent i = new Intent(_instance.get(),
						ImagePageViewerActivity.class);
				i.putExtra("name", doc.name);
				i.putExtra("docID", doc.id);
				i.putExtra("image_url",((MFile)doc).documentUrl);
				i.putExtra("fromChat",true);
				isActivityPerformed = true;
				startActivity(i);
			}else if(((MFile)doc).contentType.equals("8")){
				// Content type "8" opens the built-in PDF screen with the download URL.
				Intent i = new Intent(_instance.get(), MAPDFActivity.class);
				i.putExtra("DownloadUrl", ((MFile)doc).documentUrl);
				i.putExtra("filename",doc.name);
				i.putExtra("docID", doc.id);
				isActivityPerformed = true;
				startActivity(i);
			}else {
				// Other files need storage permission; once it is granted they are downloaded with
				// isSavedOnly cleared unless their status is 0 or 1. Without permission only the
				// request is made, and the tap has to be repeated.
				if (!PermissionUtil.checkStoragePermission(_instance.get())) {
					PermissionUtil.askStorageStatePermission(_instance.get());
				}else {
					MFile thisDocument = (MFile) doc;
					int downloadStatus = thisDocument.fileDownloadStatus;
					if (downloadStatus == 1 || downloadStatus == 0) {
						return;
					} else {
						// download file
						thisDocument.isSavedOnly = false;
						downloadTransaction = createDownloadTransaction(thisDocument,true,false,false,adapter.fileDownloadListener);
						TransactionQManager.getInstance().addDownloadAttToQueue(downloadTransaction,doc);

					}

				}

			}
		} else {
			MAToast
					.makeText(_instance.get(),
							getString(R.string.sdcard_not_mounted_str),
							1);
		}

	}



	/**
	 * Download callbacks only redraw the list, going through _instance so a cleared reference or a
	 * missing adapter is tolerated.
	 */
	@Override
	public void OnDownloadCancel() {
		if (_instance != null && _instance.get() != null && _instance.get().adapter != null) {
			_instance.get().adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void OnDownloadFailure(String aMessage) {
		if (_instance != null && _instance.get() != null && _instance.get().adapter != null) {
			_instance.get().adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void OnDownloadSuccess() {
		if (_instance != null && _instance.get() != null && _instance.get().adapter != null) {
			_instance.get().adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void OnUploadCancel() {
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Posts the failure text to mHandler as what -1 before redrawing the list.
	 */
	@Override
	public void OnUploadFailure(String aMessage) {
		Message msg = mHandler.obtainMessage(-1,
				0, 0, aMessage);
		mHandler.sendMessage(msg);
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void OnUploadStarted(Object fileCount, Object fCurrentCount) {
		Log.d(logTag, "OnUploadStarted BEGIN ");

		Log.d(logTag, "OnUploadStarted END ");
	}

	@Override
	public void OnUploadSuccess(Object folderId) {
		Log.d(logTag, "OnUploadSuccess BEGIN ");
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
		Log.d(logTag, "OnUploadSuccess END ");
	}



	/**
	 * Shows the rows now in documentList. Saved mode: the list, or the offline-empty layout.
	 * Folder mode: the list when rows exist; otherwise progress while the folder's requestStatus
	 * is 1 or -1, or the empty text once it is 2 or 3. Status -1 also triggers a server request
	 * whether or not rows are shown, so a stale folder refreshes itself. Last, the join panel
	 * replaces the list for an empty project root of a group the user is not in.
	 */
	protected void buildDocsList() {
		Log.d(logTag, "buildDocsList() :: BEGIN docs.size :"
				+ documentList.size());
		if(isSavedDocsList) {
			updateHeaderView();
			if (documentList.size() > 0) {
				swipeRefreshLayout.setEnabled(true);
				setAdapterToDocList();
				mRecyclerView.setVisibility(View.VISIBLE);
				swipeRefreshLayout.setVisibility(View.VISIBLE);
				findViewById(R.id.progress_large).setVisibility(View.GONE);
				findViewById(R.id.offline_empty_list_layout).setVisibility(View.GONE);

			} else {
				swipeRefreshLayout.setEnabled(false);
				mRecyclerView.setVisibility(View.VISIBLE);
				swipeRefreshLayout.setVisibility(View.VISIBLE);
				findViewById(R.id.progress_large).setVisibility(View.GONE);
				findViewById(R.id.empty_data_layout).setVisibility(View.GONE);

				findViewById(R.id.offline_empty_list_layout).setVisibility(View.VISIBLE);
				setAdapterToDocList();
			}
		}
		else {
			// The drawer gets touch mode 1 at the top level and 0 inside folders.
			if(mMenuDrawer != null && docID != null){
				if(docID.equals("0")){
					mMenuDrawer.setTouchMode(1);
				}else{
					mMenuDrawer.setTouchMode(0);
				}
			}
			// Pull-to-refresh is off in share flow and for an empty Offline Files folder.
			if((!isShareFlow && docID != null && docID.equalsIgnoreCase("Offline Files")
					&& DocsCache.downloadDocuments.isEmpty()) || isShareFlow){
				swipeRefreshLayout.setEnabled(false);
			}else{
				swipeRefreshLayout.setEnabled(true);
			}
			updateHeaderView();

			MFolder fold = null;
			if (docID != null && docID.length() > 0) {
				AdvancedDocument temp = DocsCache.masterDocsList.get(docID);
				fold = (MFolder) ((temp == null) ? DocsCache.searchDocsList.getElement(docID) : temp);
			}



			if (documentList.size() > 0) {  // documents already there

				findViewById(R.id.progress_large).setVisibility(View.GONE);
				findViewById(R.id.empty_data_layout).setVisibility(View.GONE);
				findViewById(R.id.offline_empty_list_layout).setVisibility(View.GONE);
				mRecyclerView.setVisibility(View.VISIBLE);
				swipeRefreshLayout.setVisibility(View.VISIBLE);
				setAdapterToDocList();

				/*********** update latest folder request **************************************/

				if (fold != null	&& fold.requestStatus == -1 && !fold.id.equalsIgnoreCase("0")) {
					// RECENT, SHARED and PINNED use the newer details request on a latest server,
					// other folders page 1 of a folder request; the top level is never refetched
					// from this branch.
					boolean isLatest = (fold.id.equalsIgnoreCase("RECENT") || fold.id.equalsIgnoreCase("SHARED") || fold.id.equalsIgnoreCase("PINNED")) && isLatestServer;

					if(isLatest) {
						RequestUtility.sendNewDocsDetails(_instance.get(), fold.id, _instance.get(), 1);
					}else {
						RequestUtility.sendFolderDocRequest(docID, _instance.get(), getApplicationContext(), 1);
					}
				}

			} else { // no Documents there
				if (fold != null) {
					if (fold.requestStatus == 1	|| fold.requestStatus == -1) {
						Log.d(logTag, "buildDocsList() :: fold.requestStatus :"
								+ fold.requestStatus + " fold.id "
								+ fold.id + " docID "+docID);
						mRecyclerView.setVisibility(View.GONE);
						swipeRefreshLayout.setVisibility(View.GONE);
						findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
						if(fold.requestStatus == -1){
							boolean isLatest = (fold.id.equalsIgnoreCase("RECENT") || fold.id.equalsIgnoreCase("SHARED") || fold.id.equalsIgnoreCase("PINNED")) && isLatestServer;

							if (fold.id.equalsIgnoreCase("0")) {
								RequestUtility.sendRootDocRequest(BaseActivity.baseIntsance.get(), getApplicationContext());
							}else if(isLatest) {
								RequestUtility.sendNewDocsDetails(_instance.get(), fold.id, _instance.get(), 1);
							}
							else {
								RequestUtility.sendFolderDocRequest(docID, _instance.get(), getApplicationContext(), 1);
							}
						}

					}
				}

				if (fold != null && (fold.requestStatus == 3 || fold.requestStatus == 2)) {
					findViewById(R.id.progress_large).setVisibility(View.GONE);
					Log.d(logTag, "buildDocsList() :: ----- :");
					if (documentList.size() == 0) {
						findViewById(R.id.progress_large).setVisibility(View.GONE);
						mRecyclerView.setVisibility(View.VISIBLE);
						swipeRefreshLayout.setVisibility(View.VISIBLE);

						// A blank message falls back to the generic empty text; share flow always
						// uses the no-folders text and hides the footer.
						if (emptyDocTypeMessage == null || emptyDocTypeMessage.trim().length() == 0) {
							emptyDocTypeMessage = getString(R.string.empty_doc_list_msg);
						}

						if(isShareFlow){
							emptyDocTypeMessage = getString(R.string.no_folders_msg);
							if(adapter  != null) {
								adapter.setFooter(false);
							}
						}


						((TextView) findViewById(R.id.empty_list_label)).setText(emptyDocTypeMessage);
						setAdapterToDocList();
						setHeaderActions2();
					}
				}
			}
		}
		Log.d(logTag, "buildDocsList() :: END docs.size :"+ documentList.size());


		boolean projectFlag = false ;

		// Example: projectId "9" whose project folderID equals docID, no rows and isMyGroup false
		// puts the join fragment in the container and hides the search header.
		if(projectId != null && documentList.size() == 0 && !projectId.isEmpty()){
			if(MATeamsCache.getProject(projectId) != null && this.docID.equalsIgnoreCase(MATeamsCache.getProject(projectId).folderID) && !MATeamsCache.getProject(projectId).isMyGroup){
				projectFlag = true;
			}
		}
		if(projectFlag){
			findViewById(R.id.container).setVisibility(View.VISIBLE);
			findViewById(R.id.search_header_layout_id).setVisibility(View.GONE);
			attacheProjectJoinFragment(R.id.container,MATeamsCache.getProject(projectId));
		}else{
			findViewById(R.id.container).setVisibility(View.GONE);
		}
	}

	/**
	 * Switches between the top-level folder (0) and the saved list (1). Index 0 lists the top
	 * level only when the cached "0" entry is named root; otherwise the previous rows stay and are
	 * shown again.
	 */
	@Override
	public void handleListFilterActions(int index)
	{

		if (docListMode == index)
		{
			return;
		}
		else
		{
			switch (index)
			{
				case 0:

					docListMode = 0;
					isSavedDocsList = false;
					emptyDocTypeMessage = "";
					docID = "0";
					MFolder parentFolder = null;
					AdvancedDocument advDoc = DocsCache.masterDocsList.get(docID);
					if(advDoc == null)
						parentFolder = (MFolder)DocsCache.searchDocsList.getElement(docID);
					else
						parentFolder = (MFolder)advDoc;

					if (parentFolder != null && parentFolder.name.equalsIgnoreCase("root"))
					{
						setDocsForList(parentFolder.folders, parentFolder.files);
					}

					buildDocsList();
					findViewById(R.id.search_box_layout).setVisibility(View.VISIBLE);
					break;
				case 1:
					docListMode = 1;
					isSavedDocsList = true;
					emptyDocTypeMessage = "";
					showDownloadedDocs();
					break;
				default:
					break;

			}
		}
	}

	@Override
	public void handleListFilterActions(String mimeType){

	}

	protected void clearFilterText() {}

	/**
	 * Push types 1, 3 and 5 refresh the notification list; other types and maps without "pushType"
	 * are ignored.
	 */
	@Override
	public void gotPush(HashMap map) {
		Log.d("DocsBaseActivity", "gotPush - begin -" + map);
		if (map != null && map.size() > 0 && map.containsKey("pushType"))
		{
			int pushType = (Integer) map.get("pushType");
			if (pushType == 1 || pushType == 3 || pushType == 5)
			{
				updateNotificationList(pushType);
			}
		}
	}

	/**
	 * The four upload entry points share one shape: canUploadFiles, which shows its own error,
	 * gates them, then startUpload adds the folder and, for a non-null imageID, the new-version
	 * extras. Audio recording uses request code 6.
	 */
	public void handleRecordAudio(Object imageID)
	{
		if (!canUploadFiles())
		{
			return;
		}
		else
		{
			Intent intent = new Intent(_instance.get(), AudioRecordingForAttachment.class);
			intent.putExtra("convId", "");
			intent.putExtra("isChat", false);
			intent.putExtra("fromUploadFile", true);
			intent.putExtra("defaultMessage", "");
			startUpload(intent, imageID, 6);
		}

	}

	public void handleTakePhotoVideo(Object imageID)
	{
		if (!canUploadFiles())
		{
			return;
		}
		else
		{
			Intent intent = KUtility.INSTANCE.getCameraIntent(_instance.get());
			intent.putExtra("fromUploadFile", true);
			// Request code 2 marks camera results.
			startUpload(intent, imageID, 2);
		}
	}

	public void handleSelectFiles(Object imageID)
	{
		if (!canUploadFiles())
		{
			return;
		}
		else
		{
			Intent intent = new Intent(_instance.get(), FileChooserView.class);
			intent.putExtra("fromUploadFile", true);
			// Several files may be picked only for a new upload; a new version takes one.
			intent.putExtra("isMultipleSelection", imageID == null);
			startUpload(intent, imageID, 8);
		}
	}

	public void handlePickFromGallery(Object imageID)
	{
		if (!canUploadFiles())
		{
			return;
		}
		else
		{
			// Unmounted storage ends the gallery pick silently.
			if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
			{
				Intent intent = new Intent(_instance.get(), CustomGalleryActivity.class);

				// A non-null imageID (new version) starts the gallery with the custom pick action.
				if(imageID != null)
					intent.setAction("mangoapps.ACTION_PICK");

				intent.putExtra("mediatType", "gallery");
				intent.putExtra("isChat", false);
				intent.putExtra("fromUploadFile", true);
				intent.putExtra("selected_list", new ArrayList<String>());
				startUpload(intent, imageID, 8);
			}
		}
	}

	/**
	 * Starts the upload screen of intent for the folder docID; a non-null imageID means a new version
	 * of that existing document is being uploaded rather than a new file. Inside a parent activity the
	 * request is started from the parent, so the result (requestCode) is delivered there.
	 */
	private void startUpload(Intent intent, Object imageID, int requestCode)
	{
		intent.putExtra("folderId", docID);
		if(imageID != null)
		{
			intent.putExtra("currentSelDocID", imageID+"");
			intent.putExtra("fromUploadNewVersion", true);
		}
		makeActivityPerfromed();
		if(getParent() == null)
			startActivityForResult(intent, requestCode);
		else
			getParent().startActivityForResult(intent, requestCode);
	}

	/**
	 * Cancels every inline download task the adapter tracks and empties tempSavedDocuments;
	 * onMAMDestroy calls it when leaving the saved list.
	 */
	protected void clearFileVersionUpdateTaskList()
	{
		if(adapter != null && adapter.getTaskList().size() > 0)
		{

			for (int i = 0; i < adapter.getTaskList().size(); i++)
			{
				InlineDownloadFile task = (InlineDownloadFile) adapter.getTaskList().get(i);
				task.cancel(true);
			}
		}

		DocsCache.tempSavedDocuments.clear();
	}

	/** Folder creation is not allowed here: the create-folder error is shown. */
	private void showCreateFolderNotAllowed() {
		isFromCreateFolder = true;
		showUploadError(null);
		isFromCreateFolder = false;
	}

	/**
	 * Closes the action dialog, then either shows the create-folder refusal or opens the create
	 * screen. isFromCreateFolder is set only for the length of the call and put back to false
	 * afterwards.
	 */
	public void handleCreateAFolder()
	{
		if( actionDialog!=null)
		{
			actionDialog.dismiss();
		}
		if (isFolderCreationDisabled())
		{
			showCreateFolderNotAllowed();
		}
		else
		{
			isFromCreateFolder = true;
			openCreateFolder();
			isFromCreateFolder = false;
		}
	}

	/**
	 * Reply for one folder. Replies for a folder other than docID are dropped. Status 2 posts -152
	 * with the folder; status 3 marks the folder failed (requestStatus 3) and posts -152 with
	 * documentList, whose size handleUI uses to pick the empty text before clearing it.
	 */
	@Override
	public void gotDocsList(int status, String requestID) {
		Log.d(logTag, "gotDocsList() - begin ");
		Log.d(logTag, "gotDocsList() - begin cuurentUI docID="+docID+"gotresponse docId="+requestID);

		if(docID != null && docID.equals(requestID))
		{
			if(status == 2){
				if (requestID != null)
				{
					AdvancedDocument advDoc = DocsCache.masterDocsList.get(requestID);
					if(advDoc == null)
						advDoc = (MFolder)DocsCache.searchDocsList.getElement(requestID);

					MFolder parentFolder = (MFolder)advDoc;
					if(parentFolder != null && parentFolder.folders.size() == 0 && parentFolder.files.size() == 0)
					{}

					Message msg6 = mHandler.obtainMessage(2, -152, status, parentFolder);
					mHandler.sendMessage(msg6);
				}
			}
			else if (status == 3)
			{
				if (requestID != null)
				{
					AdvancedDocument advDoc = DocsCache.masterDocsList.get(requestID);
					if(advDoc == null)
						advDoc = (MFolder)DocsCache.searchDocsList.getElement(requestID);
					MFolder parentFolder = (MFolder)advDoc;
					parentFolder.requestStatus = 3;
				}
				Message msg6 = mHandler.obtainMessage(2, -152, status, documentList);
				mHandler.sendMessage(msg6);
			}
		}
		Log.d(logTag, "gotDocsList() - end");
	}

	/**
	 * Reply without a folder id: only statuses 2 and 3 are passed on, as -153, which updates the
	 * current folder.
	 */
	@Override
	public void gotDocsList(int status) {
		Log.d(logTag, "gotDocsList(response) *** begin docID "+docID+" Doc type: "+mimeFilter);
		if(status == 2 || status == 3)
		{
			Message msg6 = mHandler.obtainMessage(2, -153, status);
			mHandler.sendMessage(msg6);
		}
		Log.d(logTag, "gotDocsList(response) *** END ");
	}

	/**
	 * Handles every server reply addressed to this screen after the base class has seen it. The
	 * "1" progress dialog closes on any reply. Unhandled errors and successes are sorted by
	 * request type into mHandler messages: what 1 carries the request type in arg1 and 3 (success)
	 * or 4 (error) in arg2; what 2 carries a negative UI code in arg1. Folder-list, search,
	 * pin-folder and action replies are then processed again below, whether or not the base class
	 * handled them.
	 */
	@Override
	public MResponse cacheModified(final MTransaction transaction)
	{
		HashMap<String, Object> table = transaction.mResponse.response;
		MResponse response = super.cacheModified(transaction);
		Log.d(logTag, "table " + table);
		Log.d(logTag, "response.isError " + response.isError);

		int requestType = transaction.requestType;
		ProgressDialogHandler.dismiss(_instance.get(),"1");
		Log.d(logTag, "requestType " + requestType);
		if(!response.isHandled)
		{
			if(response.isError)
			{
				String errorString;
				Message responseMessage;
				switch (requestType)
				{
					// Saved-list version check failed: the error text is posted, and if the
					// request was for a single id (no ":" in the encoded list) and an earlier
					// reply left a different server version in tempSavedDocuments, that version is
					// written to the saved entry and the database, then -129 rebuilds the list.
					case 125:
						if(isSavedDocsList){
							if(swipeRefreshLayout !=null){
								swipeRefreshLayout.setRefreshing(false);
							}
							errorString = response.errorString;
							if(errorString != null && errorString.trim().length() > 0)
							{
								responseMessage = mHandler.obtainMessage(-0x1, 0x1, 0x1, errorString);
								mHandler.sendMessage(responseMessage);
							}

							String docID = transaction.requestParam[1];
							if(docID != null && !docID.contains(":") && DocsCache.downloadDocuments != null && DocsCache.downloadDocuments.size() > 0)
							{
								MFile actualFile = (MFile)DocsCache.downloadDocuments.getElement(docID);
									MFile serverFile = (MFile)DocsCache.tempSavedDocuments.getElement(docID);
									if(actualFile != null && serverFile != null && !actualFile.versionNumber.equalsIgnoreCase(serverFile.versionNumber))
									{
										actualFile.versionNumber = serverFile.versionNumber;
										// The database is opened through the push service's
										// context; without a running service only the in-memory
										// version changes.
										Service pushService =PushService.getPushService();
										if(pushService != null)
										{
											DBManager helper = new DBManager(pushService.getApplicationContext());
											SQLiteDatabase database = helper.getWritableDatabase();
											try
											{
												SavedDocsTables.updateFileVersionNumber(database, docID, serverFile.versionNumber);
											}
											catch(Exception e)
											{
												e.printStackTrace();
											}
											finally
											{
												if(database != null  && database.isOpen())
												{
													database.close();
												}
											}
										}
										responseMessage = mHandler.obtainMessage(0x2, -0x81, -0x81);
										mHandler.sendMessage(responseMessage);
									}
								}
							}
						break;

					// Failed folder or search requests: extraInfo holds the folder id, which is
					// marked failed (requestStatus 3) so buildDocsList shows the empty text
					// instead of progress.
					case 38:
					case 55:
					case 278:
					case 382:
						if(!isSavedDocsList){
							errorString = response.errorString;
							String failedRequestDocID = (String)transaction.extraInfo;
							if(failedRequestDocID != null){
							MFolder failedFolder = (MFolder) DocsCache.masterDocsList.get(failedRequestDocID);
							if(failedFolder == null){
								failedFolder = ((MFolder)DocsCache.searchDocsList.getElement(failedRequestDocID));
							}
							if(failedFolder != null)
								failedFolder.requestStatus = 3;
						}
							if(swipeRefreshLayout !=null){
								swipeRefreshLayout.setRefreshing(false);
							}
							responseMessage = mHandler.obtainMessage(0x1,requestType, 0x4,errorString);
							mHandler.sendMessage(responseMessage);

							// For types 278 and 382 a second message follows with arg2 3 and the
							// reply's ServerFileSize, or -1 without it, which handleUI uses to
							// show or hide the load-more footer.
							if(requestType == 278 || requestType == 382)
							{
								int serverVersion=-1;
								if(table.get("data")!=null && adapter!=null && ((HashMap<String, Object>)table.get("data")).containsKey("ServerFileSize")){
									serverVersion = (int) ((HashMap<String, Object>)table.get("data")).get("ServerFileSize");
								}

								responseMessage = mHandler.obtainMessage(0x1, requestType, 0x3, Integer.valueOf(serverVersion));
								mHandler.sendMessage(responseMessage);
								if(swipeRefreshLayout !=null){
									swipeRefreshLayout.setRefreshing(false);
								}
							}
						}

						break;
					// Type 352 failing for the folder on screen posts -130 with arg2 -130, which
					// handleUI treats as a plain redraw.
					case 352:
						if (transaction.extraInfo.equals(docID)) {
							Message advanceDocsListMessage = mHandler.obtainMessage(0x2, -0x82, -0x82);
							mHandler.sendMessage(advanceDocsListMessage);
						}
						break;
					// Types 368, 369 and 373 pass their error text to handleUI, which shows it as
					// a long toast.
					case 368:
					case 369:
					case 373:
						ProgressDialogHandler.dismiss(_instance.get(),"1");
						responseMessage = mHandler.obtainMessage(0x1, requestType, 0x4, response.errorString);
						mHandler.sendMessage(responseMessage);
						break;
					// Types 349, 371 and 376 close customProgressDialog and post the error text as
					// what -1.
					case 349:
					case 371:
					case 376:
						if (customProgressDialog != null)
							customProgressDialog.dismiss();
						responseMessage = mHandler.obtainMessage(-0x1, 0x0, 0x0, response.errorString);
						mHandler.sendMessage(responseMessage);
						break;
					// Type 420 failing still posts -130, which only redraws the list.
					case 420:
						responseMessage = mHandler.obtainMessage(0x2, -0x82, -0x82);
						mHandler.sendMessage(responseMessage);
						break;
					default:
						errorString = response.errorString;
						responseMessage = mHandler.obtainMessage(0x1, requestType, 0x4, errorString);
						mHandler.sendMessage(responseMessage);
						break;
				}
			}
			else if(requestType == 38)
			{
				if(!isSavedDocsList){
					// Text search success (type 38): a non-empty PE key advances searchOffset and
					// posts (2, 38), which hides the header loader. The rows are cleared and the
					// page key handed to handleUI with the tapped position. Example: a first reply
					// with PE "x" moves searchOffset from 1 to 2, so the next search asks for page
					// 2.
					String searchFilePEKey = (String) table.get("PE");
					if(!hasNextPage(table))
					{
						searchFilePEKey = "";

					}
					else
					{
						searchOffset++;

						Message msg = mHandler.obtainMessage(0x2,requestType, 0x3);
						mHandler.sendMessage(msg);
					}
					documentList.clear();
					HashMap<String, Object> map = new HashMap<>();
					map.put("listItemPos", clickedPosition);
					map.put("searchPageStr",
							searchFilePEKey);
					Message responseMessage = mHandler.obtainMessage(0x1, requestType, 0x3, map);
					mHandler.sendMessage(responseMessage);
				}
			}
			else if(requestType == 125)
			{
				// Saved-list version check success: every returned file whose "AG" id is in
				// downloadDocuments becomes an MFile in tempSavedDocuments carrying its "VN"
				// version, then -129 rebuilds the list. Returned files not saved on the device are
				// ignored.
				if(isSavedDocsList){
					if(swipeRefreshLayout !=null){
						swipeRefreshLayout.setRefreshing(false);
					}
					ArrayList<HashMap<String, String>> recentFilesList = (ArrayList<HashMap<String, String>>) table.get("DOCS_LIST");
					Message advanceDocsListMessage;
					DocsCache.tempSavedDocuments.clear();

					if(recentFilesList != null)
					{
							for (int i = 0; i < recentFilesList.size(); i++)
							{
								HashMap<String, String> recentFile = recentFilesList.get(i);
								for (int j = 0; j < DocsCache.downloadDocuments.size(); j++)
								{
									MModel advDoc = (MModel)DocsCache.downloadDocuments.get(j);
									if (advDoc.id.equalsIgnoreCase(recentFile.get("AG")))
									{
										MFile recentlyAdded = new MFile(recentFile.get("AG"), recentFile.get("FQ"), "", recentFile.get("AU"), recentFile.get("SL"),
												recentFile.get("SB"), recentFile.get("SZ"), recentFile.get("OU"),
												"",  "", "", "",
												"", "", recentFile.get("VN"), "",
												"", "N", "N", "N", "", "");
										DocsCache.tempSavedDocuments.add(recentlyAdded);
										break;
									}
								}
							}
					}
					advanceDocsListMessage = mHandler.obtainMessage(0x2, -0x81, -0x81);
					mHandler.sendMessage(advanceDocsListMessage);
				}
			}
			else if(requestType == 349)
			{
				// Type 349 success opens the returned feed when an id came back, after clearing
				// its updating flag.
				if (customProgressDialog != null)
					customProgressDialog.dismiss();
				String id = (String) response.response.get("id");
				if (id != null && id.trim().length() > 0)
				{
					Intent i = new Intent(_instance.get(), FeedDetailsView.class);
					i.putExtra("feedId", id);
					i.putExtra("from_task", true);

					FeedsCache.getInstance().updateIsUpdatingFlag(id, false);
					isActivityPerformed = true;
					startActivity(i);

				}
			}
			else if(requestType == 368)
			{
				// Type 368 success reaches handleUI, whose 368 case rebuilds without a refresh.
				ProgressDialogHandler.dismiss(_instance.get(),"1");
				Message responseMessage = mHandler.obtainMessage(0x1, requestType, 0x3);
				mHandler.sendMessage(responseMessage);

			}
			else if(requestType == 373 || requestType == 369)
			{
				// Types 369 and 373 move the screen to the folder in requestParam[1] before
				// handleUI rebuilds and refreshes it.
				docID = (String)transaction.requestParam[1];
				ProgressDialogHandler.dismiss(_instance.get(),"1");
				Message responseMessage = mHandler.obtainMessage(0x1, requestType, 0x3);
				mHandler.sendMessage(responseMessage);
			}
		}


		// Outside the saved list, folder replies (277, 55, 278, 382) always reach handleUI with
		// arg2 3, whatever the error branch above did, carrying ServerFileSize or -1.
		if(!isSavedDocsList)
			if(requestType == 277 || requestType == 55 ||
					requestType == 278 || requestType == 382)
			{
				int serverVersion=-1;
				if(table.get("data")!=null && adapter!=null && ((HashMap<String, Object>)table.get("data")).containsKey("ServerFileSize")){
					serverVersion = (int) ((HashMap<String, Object>)table.get("data")).get("ServerFileSize");
				}
				Message responseMessage = mHandler.obtainMessage(0x1, requestType, 0x3,serverVersion);
				mHandler.sendMessage(responseMessage);
				if(swipeRefreshLayout !=null){
					swipeRefreshLayout.setRefreshing(false);
				}
			}
			else if(requestType == 325 || requestType == 379)
			{
				// Search replies (325 a new search, 379 a further page) apply only if extraInfo's
				// "searchString" still equals the filter text, so results for text already changed
				// are discarded. 325 empties searchDocsList before adding, 379 appends. The rows
				// become the search list, folders first, and the server's file count goes to
				// handleUI as "serverListSize".
				HashMap<String, Object> extraInfo = (HashMap<String, Object>) transaction.extraInfo;
				String searchText = (String)extraInfo.get("searchString");
				// Only results for the text still in the filter box are shown
				if(searchText != null && searchText.equalsIgnoreCase(filterEditText.getText().toString().trim()))
				{
					String docID = (String)extraInfo.get("searchDocID");
					if(docID != null)
					{
						AdvancedDocument advDoc = DocsCache.masterDocsList.get(docID);
						if(transaction.requestType != 379)
						{
							DocsCache.searchDocsList.clear();
						}

						if(advDoc != null)
						{
							DocsCache.getInstance().handleAddFilesAndFolderstoSearchList((MFolder)advDoc, table, isShareFlow);
						}
					}

					documentList.clear();
					processDocumentList(DocsCache.searchDocsList);
					documentList.addAll(DocsCache.searchDocsList);
					HashMap<String, Object> map = new HashMap<>();
					map.put("listItemPos", clickedPosition);
					map.put("searchPageStr", "");
					if(table.get("data")!=null && ((HashMap<String, Object>)table.get("data")).get("files")!=null) {
						map.put("serverListSize", ((List<HashMap<String, Object>>) ((HashMap<String, Object>) table.get("data")).get("files")).size());
					}
					Message message = mHandler.obtainMessage(0x1, requestType,0x3, map);
					mHandler.sendMessage(message);
				}
			}
		// Outside share flow, replies 371, 376 and 420 post -130. For 420 while PINNED is on
		// screen, a document whose isPinned is now false is first taken out of the cached PINNED
		// folder, and arg2 420 makes handleUI rebuild the list.
		if(!isShareFlow){
			if(requestType == 371 || requestType == 376 || requestType == 420)
			{
				Message message;
				if(requestType == 420 && docID.equals("PINNED"))
				{
					HashMap<String, String> fileMap = (HashMap<String, String>) transaction.extraInfo;
					if(fileMap != null && fileMap.get("documentID") != null)
					{
						String actualDocId = fileMap.get("documentID");
						AdvancedDocument pinnedDoc = DocsCache.masterDocsList.get(actualDocId);
						// An unpinned document leaves the pinned folder
						if(pinnedDoc != null && !pinnedDoc.isPinned)
						{
							MFolder pinnedFolder = (MFolder) DocsCache.masterDocsList.get("PINNED");
							if (pinnedFolder != null)
							{
								if(pinnedDoc.isFolder)
								{
									if(pinnedFolder.folders.contains(pinnedDoc))
										pinnedFolder.folders.remove(pinnedDoc);
								}
								else
								{
									if(pinnedFolder.files.contains(pinnedDoc))
										pinnedFolder.files.remove(pinnedDoc);
								}
							}
						}

					}
					message = mHandler.obtainMessage(0x2, -0x82, requestType);
					mHandler.sendMessage(message);
				}
				else
				{
					message = mHandler.obtainMessage(0x2, -0x82, -0x82);
					mHandler.sendMessage(message);
				}
			}
			else if(requestType == 381)
			{
				// Type 381 replies carry the document id in extraInfo; handleUI then adds menu
				// items for the open sheet or opens the document.
				if(transaction.extraInfo != null)
				{
					AdvancedDocument advDoc = getCurrentDocument();
					Message message;
					 // A response about the document whose menu is open sends no object. Any other
					 // document's id goes with the message.
					 if(transaction.extraInfo instanceof String && transaction.extraInfo.equals(advDoc != null ? advDoc.id : ""))
					{
						message = mHandler.obtainMessage(0x2, -0x82, requestType);
					}
					else
					{
						message = mHandler.obtainMessage(0x2, -0x82, requestType, transaction.extraInfo);
					}
					mHandler.sendMessage(message);
				}
			}
		}

		Log.d(logTag, "gotResponse() - end");
		return response;
	}


    /**
     * Runs the UI side of the messages posted by cacheModified, the gotDocsList callbacks and
     * other helpers. With what 1, arg1 is a request type and arg2 is 3 for success or 4 for error;
     * with what 2, arg1 is a negative UI code. Both pass to the base class afterwards unless a
     * case returns, and any other what returns without reaching it.
     */
    @Override
    public void handleUI(Message msg) {
        switch (msg.what){
            case 1:
            {
                switch (msg.arg1) {
                    case 38:
                    case 325:
                    case 379:
                    {
                        // Search error: hide the loader, toast any text, drop the footer and reset
                        // the empty text and the type filter.
                        if (msg.arg2 == 4) {
                            String error = (String) msg.obj;
                            if(showHeader) headerBar.hideProgressLoaderInUI();
                            if(error != null && error.trim().length() > 0)
                                MAToast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT);
                            adapter.setFooter(false);
                            resetEmptyText(false);
                            return;
                        }
                        if (msg.arg2 == 3) {
                            HashMap<?, ?> msgData = (HashMap<?, ?>) msg.obj;
                            String searchPageStr = (String) msgData.get("searchPageStr");
                            int serverListSize = 0;
                            if(msgData.get("serverListSize") != null){
                                serverListSize = (Integer) msgData.get("serverListSize");
                            }
                            // The footer shows only at the top level when the row count is a
                            // multiple of 5 and the server returned at least 50 files. Example: 50
                            // rows with serverListSize 50 show it; 47 rows hide it whatever the
                            // server size. Inside a folder a multiple of 5 leaves the footer as it
                            // was.
                            if(documentList.size() % 5 == 0){

                                if(docID.equalsIgnoreCase("0")){
                                    if(serverListSize >= 50){
                                        adapter.setFooter(true);
                                    }else {
                                        adapter.setFooter(false);
                                    }
                                }
                            } else {
                                adapter.setFooter(false);
                            }

                            if(DocsCache.searchDocsList.size() == 0){
                                if(adapter != null){
                                    adapter.setFooter(false);
                                    adapter.notifyDataSetChanged();
                                    resetEmptyText(false);
                                    ((TextView)findViewById(R.id.empty_list_label)).setText(emptyDocTypeMessage);
                                }
                            }
                            setAdapterToDocList();
                        }
                        return;
                    }
                    // Folder page replies; the down arrow is hidden first and brought back by the
                    // later header update.
                    case 277:
                    case 55:
                    case 278:
                    case 382:
                    {
                        headerBar.hideDownIcon();
                        if (msg.arg2 == 4) {
                            String error = (String) msg.obj;
                            if (showHeader) headerBar.hideProgressLoaderInUI();
                            if (error != null && error.trim().length() > 0)
                                MAToast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT);
                            if (adapter != null)
                                adapter.setFooter(false);
                            // A folder opened from a link closes its screen when the load fails.
                            Bundle extras = getIntent().getExtras();
                            if (extras != null && extras.containsKey("FROM_LINK") && extras.getBoolean("FROM_LINK")) {
                                isActivityPerformed = true;
                                finish();
                            }
                        } else if (msg.arg2 == 3) {
                            if (showHeader) {
                                headerBar.hideProgressLoaderInUI();
                            } else if (getParent() != null && ((ProjectDetailsView) getParent()).headerBar != null) {
                                ((ProjectDetailsView) getParent()).headerBar.hideProgressLoaderInUI();
                            }
                            // Success copies the cached folder into the rows and records the
                            // current sort on it, which isSortChanged compares later. The "u"
                            // folder is marked for refetch every time.
                            if(docID != null && docID.length() > 0){
                                resetEmptyText(false);
                                AdvancedDocument    DocObj = DocsCache.masterDocsList.get(docID);
                                if(DocObj == null) DocObj = (MFolder)DocsCache.searchDocsList.getElement(docID);
                                if(DocObj != null){
                                    MFolder folderObj = (MFolder) DocObj;
                                    if(docID.equalsIgnoreCase("u"))
                                        folderObj.requestStatus = -1;
                                    setDocsForList(folderObj.folders, folderObj.files);
                                    folderObj.isFileNameSorting = DocsCache.currentSortPos != 0;
                                    folderObj.isAscSorting = DocsCache.currentSortOrder == 0;
                                }
                            }
                            // msg.obj is the ServerFileSize from cacheModified, and -1 leaves the
                            // footer alone. Example: 50 keeps the footer, 12 hides it.
                            int serverListSize = msg.obj != null ? (Integer) msg.obj : -1;
                            if (serverListSize != -1 && adapter != null) {
                                if (serverListSize < 50)
                                    adapter.setFooter(false);
                                else
                                    adapter.setFooter(true);
                            }
                            buildDocsList();
                        }
                        if(swipeRefreshLayout != null)
                            swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    // Types 368, 369 and 373: multi-select is switched off, the rows rebuilt from
                    // cache and the move/delete panel hidden; 368 stops there, the other two also
                    // start a pull-to-refresh.
                    case 373:
                    case 369:
                    case 368:
                    {
                        if (msg.arg2 == 4) {
                            MAToast.makeText(_instance.get(), (String) msg.obj, Toast.LENGTH_LONG);
                            return;
                        }
                        if(adapter != null)
                        {
                            adapter.setMultiSelectAllowed(false);
                            adapter.notifyDataSetChanged();
                        }

                        if(docID != null && docID.length() > 0){
                            AdvancedDocument    DocObj = DocsCache.masterDocsList.get(docID);
                            if(DocObj == null) DocObj = (MFolder)DocsCache.searchDocsList.getElement(docID);
                            if(DocObj != null){
                                MFolder folderObj = (MFolder) DocObj;
                                if(docID.equalsIgnoreCase("u"))
                                    folderObj.requestStatus = -1;
                                setDocsForList(folderObj.folders, folderObj.files);
                            }
                        }

                        buildDocsList();

                        findViewById(R.id.move_delete_panel).setVisibility(View.GONE);

                        // a delete does not trigger a refresh
                        if(msg.arg1 == 368)
                            return;

                        if(swipeRefreshLayout != null)
                            swipeRefreshLayout.setRefreshing(true);

                        onRefresh();
                        return;
                    }
                    default:
                        break;
                }
            }break;

            case 2:
            {

                switch (msg.arg1) {

                    // -152 comes from gotDocsList(status, requestID).
                    case -152:
                    {
                        switch (msg.arg2) {
                            case 2:
                                MFolder         folderObj   = (MFolder) msg.obj;
                                // An empty or missing folder shows the empty text and clears the
                                // rows after binding them.
                                if((folderObj == null || (folderObj.folders.size() == 0 && folderObj.files.size() == 0))){
                                    findViewById(R.id.progress_large).setVisibility(View.GONE);
                                    TextView    tv   = (TextView) findViewById(R.id.empty_list_label);

                                    if(emptyDocTypeMessage == null || emptyDocTypeMessage.trim().length() == 0)
                                        emptyDocTypeMessage = getString(R.string.empty_doc_list_msg);

                                    tv.setText(emptyDocTypeMessage);
                                    setAdapterToDocList();
                                    documentList.clear();
                                    return;
                                }

                                setDocHeaderTitle(isFromProjectAction ? getString(R.string.str_files): UiUtility.getFolderName(folderObj,_instance.get()));

                                if(!mimeFilter.equalsIgnoreCase("*/*"))
                                    refreshDocsList();
                                else
                                {
                                    setDocsForList(isShareFlow ? folderObj.uploadFolders : folderObj.folders, folderObj.files);
                                    buildDocsList();
                                }
                                return;

                            // Failure: msg.obj is documentList; an empty list shows the empty
                            // text, and the list is cleared in every case.
                            case 3:
                            {
                                Vector<?> docIds = (Vector<?>) msg.obj;
                                findViewById(R.id.progress_large).setVisibility(View.GONE);
                                if(docIds == null || docIds.size() == 0){
                                    TextView tv   = (TextView) findViewById(R.id.empty_list_label);

                                    if(emptyDocTypeMessage == null || emptyDocTypeMessage.trim().length() == 0)
                                        emptyDocTypeMessage = getString(R.string.empty_doc_list_msg);

                                    tv.setText(emptyDocTypeMessage);
                                    setAdapterToDocList();
                                }
                                if(docIds != null) docIds.clear();

                                return;
                            }
                        }
                        return;
                    }

                    // -153 comes from gotDocsList(status): success marks the current folder loaded
                    // (requestStatus 2), failure marks a folder found only in the search list as
                    // failed (3).
                    case -153:
                    {
                        switch (msg.arg2) {
                            case 2:
                                if(docID != null){
                                    AdvancedDocument    currentFolderObj   = DocsCache.masterDocsList.get(docID);
                                    MFolder             folderObj   = currentFolderObj == null ? (MFolder)DocsCache.searchDocsList.getElement(docID) : (MFolder) currentFolderObj;
                                    if(folderObj != null){
                                        folderObj.requestStatus = 2;

                                        if(folderObj.name.equalsIgnoreCase("root"))
                                            removeHeaderActions();
                                        else
                                            setDocHeaderTitle(isFromProjectAction ? getString(R.string.str_files) : UiUtility.getFolderName(folderObj,_instance.get()));

                                        setDocsForList(isShareFlow ? folderObj.uploadFolders : folderObj.folders, folderObj.files);
                                    }
                                }

                                if(!mimeFilter.equalsIgnoreCase("*/*"))
                                    refreshDocsList();
                                else
                                {

                                    buildDocsList();
                                }
                                return;
                            case 3:
                                findViewById(R.id.progress_large).setVisibility(View.GONE);
                                if(docID != null && DocsCache.masterDocsList.get(docID) == null){
                                    MFolder searchFolderObj = (MFolder)DocsCache.searchDocsList.getElement(docID);
                                    if(searchFolderObj != null){
                                        searchFolderObj.requestStatus = 3;
                                    }
                                }

                                if(documentList == null || documentList.size() == 0){
                                    TextView    tv   = (TextView) findViewById(R.id.empty_list_label);

                                    if(emptyDocTypeMessage == null || emptyDocTypeMessage.trim().length() == 0)
                                        emptyDocTypeMessage = getString(R.string.empty_doc_list_msg);

                                    tv.setText(emptyDocTypeMessage);
                                    setAdapterToDocList();
                                }
                                // On failure documentList is emptied whatever its size.
                                if(documentList != null) documentList.clear();

                                return;
                        }
                        return;
                    }
                    // -148 is posted by sendSearchRequest; (2, 38) by a search reply with more
                    // pages.
                    case -148:
                        if (showHeader)
                            headerBar.showProgressLoaderInUI();
                        return;
                    case 38:
                        if (showHeader)
                            headerBar.hideProgressLoaderInUI();
                        return;

                    // -154 follows an OK result for request code 13.
                    case -154:

                        buildDocsList();
                        return;

                    // -155 is posted by removeHeaderActions.
                    case -155:{

                        if (showHeader){
                            headerBar.removeAllActionViews();
                        }
                    }return;

                    // -156 (from setHeaderActions2) rebuilds the header actions. In a folder other
                    // than p, g, c, op and the virtual RECENT, SHARED, PINNED, AUTO_DELETE_FILES
                    // and Offline Files folders, a sort button appears on 12.9 servers and later
                    // when the folder has files, and a drawer button in a stand-alone project
                    // screen. The top level gets the notification icon, or the picker title in
                    // share flow.
                    case -156: {
                        if(showHeader){
                            headerBar.removeAllActionViews();
                            showComposeBtnOld();
                            if(docID != null && !docID.equalsIgnoreCase("0")){

                                AdvancedDocument    currentFolderObj   = DocsCache.masterDocsList.get(docID);
                                if(currentFolderObj == null) currentFolderObj = (MFolder)DocsCache.searchDocsList.getElement(docID);

                                MFolder selectedFolder = null;
                                if(currentFolderObj != null && currentFolderObj.isFolder)
                                    selectedFolder = (MFolder) currentFolderObj;

                                if(!docID.equalsIgnoreCase("p") && !docID.equalsIgnoreCase("g") && !docID.equalsIgnoreCase("c") && !docID.equalsIgnoreCase("op") && !isShareFlow && selectedFolder != null){

                                    if(!selectedFolder.id.equalsIgnoreCase("RECENT")
                                            && !selectedFolder.id.equalsIgnoreCase("SHARED")
                                            && !selectedFolder.id.equalsIgnoreCase("PINNED")
                                            && !selectedFolder.id.equalsIgnoreCase("AUTO_DELETE_FILES")
                                            && !selectedFolder.id.equalsIgnoreCase("Offline Files")){

                                        if(isServerVersion12_9 && !selectedFolder.id.equalsIgnoreCase("REPORTS_FOLDER_NAME")){
                                            if (!selectedFolder.files.isEmpty()) {
                                                headerBar.setTextAwesomeButtonAction(R.drawable.sort_action, R.string.far_fa_exchange, _instance.get());
                                            }

                                        }

                                        if(getParent() == null && projectId != null && !projectId.isEmpty()){
                                            headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, _instance.get());
                                        }

                                    }
                                }
                            }else{
                                if(!isShareFlow){
                                    if(getParent() == null && projectId != null && !projectId.isEmpty()){
                                        headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, _instance.get());
                                    }
                                    headerBar.hideDownIcon();
                                }
                            }
                            if(docID != null && docID.equalsIgnoreCase("0")){
                                if(isShareFlow){
                                    headerBar.setActivityName(getString(R.string.str_select_folder), _instance.get(),true);
                                    findViewById(R.id.search_box_layout).setVisibility(View.GONE);
                                }
                                else
                                    headerBar.setWhatsNewIcon(_instance.get(), Cache.allUnreadNotifyCount,MAConversationCache.convUnreadCount);
                            }
                            else
                                headerBar.hideWhatsNewIcon();
                        }
                    }return;

                    // -157 (from setDocHeaderTitle) sets the title. In shortcut flow Done is
                    // offered for a guest's Files folder unless it sits under "0" with folderRel
                    // null or "g". Elsewhere a title equal to the project's name is replaced by
                    // the configured Files label.
                    case -157: {
                        if(!showHeader) return;

                        String title = (String) msg.obj;
                        if(isShortcutFlow){
                            headerBar.removeAllActionViews();
                            headerBar.setActivityName(title, _instance.get(), true);
                            if(title.equalsIgnoreCase(getString(R.string.str_files)) && Engage.isGuestUser){
                                MFolder folderObj = (MFolder) DocsCache.masterDocsList.get(docID);
                                if(folderObj != null && folderObj.parentDocID != null){
                                    // no done button for a guest's root folder without a group relation
                                    if((!folderObj.parentDocID.equalsIgnoreCase("0") || folderObj.folderRel == null || folderObj.folderRel.equalsIgnoreCase("g"))
                                            && folderObj.parentDocID.equalsIgnoreCase("0"))
                                        return;
                                    headerBar.setTextButtonAction(R.string.done, getString(R.string.done).toUpperCase(), _instance.get());
                                }
                            }
                            return;
                        }
                        if(!isShareFlow){
                            headerBar.removeAllActionViews();
                            if(title.equalsIgnoreCase(getString(R.string.str_files)) && Engage.isGuestUser){
                                headerBar.setActivityName(title, _instance.get(), isFromProjectAction);
                                return;
                            }
                            String activityName = projectId != null && MATeamsCache.getProject(projectId) != null
                                    && MATeamsCache.getProject(projectId).name.equalsIgnoreCase(title)
                                    ? ConfigurationCache.FilesLabel : title;
                            headerBar.setActivityName(activityName, _instance.get(), true);
                        }
                    }return;

                    // -133, from updateCounts, refreshes the unread counts on the top-level
                    // header.
                    case -133:
                        if(!showHeader) return;

                        if(headerBar !=null && !isShareFlow) {
                            MAConversationCache.getInstance();
                            headerBar.setWhatsNewIcon(_instance.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount);
                        }
                        return;

                    // -187 follows the database load; -129 follows changes to saved copies.
                    case -187:
                        setDocsForList(new Vector<>(), DocsCache.downloadDocuments);
                        buildDocsList();
                        updateDownloadedDocsView();
                        return;

                    case -129:
                        setDocsForList(new Vector<>(), DocsCache.downloadDocuments);
                        buildDocsList();
                        return;

                    // -132 calls the adapter's handleCancelUI.
                    case -132:
                        if (adapter != null)
                            adapter.handleCancelUI();
                        return;

                    // -130 with arg2 381 and no object: the actions reply for the open sheet adds
                    // Rename, access tracking, Available offline and Share when the role allows
                    // and the item is not listed yet. Each is inserted at the front, so the final
                    // order is Share, offline, access, Rename, then the earlier items. With an
                    // object, the document opens when its role may download, otherwise a toast
                    // explains.
                    case -130: {
                        if(msg.arg2 == 381){
                            if(msg.obj == null){
                                DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("bottom");
                                if(fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing()){
                                    AdvancedDocument document = getSelectedDocument();
                                    boolean menuChanged = false;
                                    if(Utility.canRenameFolderFile("" + document.docRole, document.parentDocID)){
                                        MAMenuItem item = new MAMenuItem();
                                        item.setTittle(getString(R.string.str_rename)).setCode(206);
                                        if(!bottomSheetMenu.menuItems.contains(item)){
                                            bottomSheetMenu.menuItems.add(0, item);
                                            menuChanged = true;
                                        }
                                    }
                                    if(Utility.canShowAccessTrakingFolderFile(document.docRole)){
                                        MAMenuItem item = new MAMenuItem();
                                        item.setTittle(getString(R.string.get_access_model)).setCode(207);
                                        if(!bottomSheetMenu.menuItems.contains(item)){
                                            bottomSheetMenu.menuItems.add(0, item);
                                            menuChanged = true;
                                        }
                                    }
                                    if(!document.isFolder && AppManager.isMangoDocs
                                            && Utility.getAppIndexByAppName("MangoDocs") != -1
                                            && !DocsCache.downloadDocuments.contains(document)){
                                        int fileDownloadStatus = ((MFile) document).fileDownloadStatus;
                                        if(fileDownloadStatus != 0 && fileDownloadStatus != 1
                                                && Utility.canDownloadFolderFile(document.docRole)){
                                            MAMenuItem item = new MAMenuItem();
                                            item.setTittle(getString(R.string.available_offline)).setCode(1001);
                                            if(!bottomSheetMenu.menuItems.contains(item)){
                                                bottomSheetMenu.menuItems.add(0, item);
                                                menuChanged = true;
                                            }
                                        }
                                    }
                                    if(Utility.canShareFileFolder(document.docRole)){
                                        MAMenuItem item = new MAMenuItem();
                                        item.setTittle(getString(document.isFolder ? R.string.share_folder : R.string.str_share)).setCode(208);
                                        if(!bottomSheetMenu.menuItems.contains(item)){
                                            bottomSheetMenu.menuItems.add(0, item);
                                            menuChanged = true;
                                        }
                                    }
                                    if(menuChanged)
                                        bottomSheetMenu.notifyData();
                                    bottomSheetMenu.hideProgress();
                                }
                                return;
                            }
                            AdvancedDocument document = (AdvancedDocument) msg.obj;
                            if(Utility.canDownloadFolderFile(document.docRole)){
                                openDocument(document);
                                return;
                            }
                            if(adapter != null)
                                adapter.notifyDataSetChanged();
                            MAToast.makeText(this, getString(R.string.not_download_permistion), Toast.LENGTH_SHORT);
                            return;
                        }
                        // Other -130 messages only redraw, except arg2 420, which rebuilds the
                        // current folder.
                        if(msg.arg2 != 420){
                            if(adapter != null)
                                adapter.notifyDataSetChanged();
                            return;
                        }
                        if(docID != null && docID.length() > 0){
                            AdvancedDocument    DocObj = DocsCache.masterDocsList.get(docID);
                            if(DocObj == null) DocObj = (MFolder)DocsCache.searchDocsList.getElement(docID);
                            if(DocObj != null){
                                MFolder folderObj = (MFolder) DocObj;
                                if(docID.equalsIgnoreCase("u"))
                                    folderObj.requestStatus = -1;
                                setDocsForList(folderObj.folders, folderObj.files);
                            }
                        }
                        buildDocsList();
                    }return;

                    default:
                        break;
                }

            }break;

            default:
                return;
        }
        super.handleUI(msg);
    }

    /**
     * Uses alpha 0 rather than visibility, so showComposeBtn can bring it back by alpha alone.
     */
    @Override
    public void hideComposeBtn() {
        findViewById(R.id.compose_btn).setAlpha(0);
    }

    protected boolean isInSearchMode(){
        return filterEditText != null && !filterEditText.getText().toString().isEmpty();
    }

    protected void makeActivityPerfromed() {
        isActivityPerformed = true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * One click handler for the header, rows, dialogs and sort popup, dispatching on view id;
     * unknown ids go to the base class.
     */
    @Override
    public void onClick(View v) {
        Log.d(logTag, "onClick() :: BEGIN ");
        int id = v.getId();

        if (id == R.id.action_btn) {
            Log.d("", "intent " + getIntent());
            Log.d("", "intent " + getIntent().getAction());
            // When launched to create a home shortcut, Done returns the shortcut for the current
            // folder and finishes.
            if ((getIntent() != null) && (getIntent().getAction() != null) && (getIntent().getAction().equals("android.intent.action.CREATE_SHORTCUT"))) {
                Intent i = setupShortcut(DocsCache.masterDocsList.get(docID));

                Log.d("", "i " + i);
                setResult(RESULT_OK, i);

                makeActivityPerfromed();
                finish();
                return;
            } else {
                String folderName = getString(R.string.mango_docs_cloud);
                Log.d(logTag, "***** DOC ID ***** " + docID);
                if (docID == null || docID.trim().length() == 0) {
                    folderName = getString(R.string.mango_docs_cloud);
                } else if (docID.equalsIgnoreCase("c")) {
                    folderName = getString(R.string.files_in_cloud);
                    docID = "";
                } else {

                    // Picker Done: the checked folder (tempSelectionObj) becomes docID, must pass
                    // canUploadFiles, and is returned with its name and id, as 555 in move mode
                    // and 501 otherwise.
                    docID = ((MModel) DocsCache.tempSelectionObj).id;

                    if (!canUploadFiles())
                        return;

                    AdvancedDocument obj = DocsCache.masterDocsList.get
                            (((MModel) DocsCache.tempSelectionObj).id);
                    if(obj == null)
                        obj = (AdvancedDocument) DocsCache.searchDocsList.getElement(docID);
                    if (obj != null) {
                        if (obj.isFolder) {
                            MFolder folder = (MFolder) obj;
                            folderName = obj.name;

                        }
                    }

                    Log.d(logTag, "***** folderName ***** " + folderName);

                    // Go back with the selected folder.
                    Intent intent = new Intent();
                    intent.putExtra("docFolderPath", folderName);
                    intent.putExtra("folderId", (((MModel) DocsCache.tempSelectionObj).id));

                    makeActivityPerfromed();
                    DocsCache.tempSelectionObj = null;
                    setResult(isMove ? 555 : 501, intent);
                    finish();
                }

            }


        } else if (id == R.id.image_action_btn) {

            // The header button's tag is the drawable it was created with.
            int tagValue = (Integer) v.getTag();
            if (tagValue == R.drawable.more_action)
                showMoreOptionPopup();
            else if (tagValue == R.drawable.md_upload)
                openShareScreen();
            else if (tagValue == R.drawable.sort_action) {
                showPopWindowForSortOpt(DocsCache.currentSortPos, headerBar);
            } else if (tagValue == R.drawable.main_menu_logo) {
                toggleDrawerLayoutNew();
            } else if (tagValue == R.drawable.action_add) {
                showActionMenu();
            }

        } else if (id == R.id.activity_title_logo) {
            if (mMenuDrawer != null) {
                mMenuDrawer.toggleMenu();
            } else {
                makeActivityPerfromed();
                finish();
            }
        } else if (v.getId() == R.id.refresh_btn_view) {
            // Retry button: progress over the list and a new top-level request.
            findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            RequestUtility.sendRootDocRequest(BaseActivity.baseIntsance.get(), this.getApplicationContext());
        } else if (v.getId() == R.id.feeds_list_item_id) {
            // Row tap: the tag is the position; the row's progress view shows while
            // handleItemClick runs, and any picker selection is dropped.
            int position = (Integer) v.getTag();
            v.findViewById(R.id.file_update_progress_view).setVisibility(View.VISIBLE);
            v.findViewById(R.id.progress_bar_unit).setVisibility(View.GONE);

            handleItemClick(position, v.getId());

            DocsCache.tempSelectionObj = null;

        } else if (v.getId() == R.id.create_folder) {

            // Create folder from the action dialog: isFromUpload is cleared first, so
            // openCreateFolder tells the create screen this is not the upload flow.
            isFromUpload = false;
            if (actionDialog != null)
                actionDialog.dismiss();

            if(!isFolderCreationDisabled()) {
                if (Utility.canShowImage(_instance.get()))
                    openCreateFolder();
                else
                    UiUtility.showAlertDialog(_instance.get(),
                            getString(R.string.str_not_logged_into_box), getString(R.string.str_not_configured));
            } else {
                isFromCreateFolder = true;
                showUploadError(null);
                isFromCreateFolder = false;
            }

        } else if (v.getId() == R.id.multi_selection) {
            toggleSelectionMode();
        } else if (v.getId() == R.id.delete_btn) {

        } else if (v.getId() == R.id.move_btn) {
            openMoveDestination();
        } else if (v.getId() == R.id.more_action) {

            // The row's more button opens the action menu, except in share flow where it behaves
            // like a tap on the row.
            int position = (Integer) v.getTag();
            // Set focus to list
            docsRecyclerView.requestFocus();
            if (isShareFlow)
                handleItemClick(position, v.getId());
            else
                recyclerViewLongListener(position);
        } else if (v.getId() == R.id.upload_file_layout) {
            openShareScreen();
        } else if (v.getId() == R.id.checkBox) {
            onFolderCheckChanged(v);
        } else if (v.getId() == R.id.activity_title || v.getId() == R.id.activity_title_img) {
            // Title tap opens the breadcrumb flyout, unless the screen was opened from a link.
            if(!fromLink) {
                Utility.hideKeyboard(_instance.get());
                showFlyout();
            }
        } else if (v.getId() == R.id.take_photo_layout) {

            if (actionDialog != null)
                actionDialog.dismiss();

            // Upload choices pass the view's tag: the document id from showUploadOptionsDialog for
            // a new version, or null from showOptionDialog for a new upload.
            handleTakePhotoVideo(v.getTag());

        } else if (v.getId() == R.id.pick_from_gallery_layout
                || v.getId() == R.id.choose_file_layout) {

            if (actionDialog != null)
                actionDialog.dismiss();

            handlePickFromGallery(v.getTag());
        } else if (v.getId() == R.id.choose_file_chooser
                || v.getId() == R.id.record_audio_layout) {

            if (actionDialog != null)
                actionDialog.dismiss();

            if (v.getId() == R.id.record_audio_layout) {
                handleRecordAudio(v.getTag());
            } else {
                handleSelectFiles(v.getTag());
            }
        } else if (v.getId() == R.id.create_folder_layout) {
            handleCreateAFolder();
        } else if (id == R.id.by_priority || id == R.id.by_sequence) {
            // Sort field: 0 for updated time, 1 for name; only a change reloads the folder.
            if (sortDialog != null && sortDialog.isShowing())
                sortDialog.dismiss();
            int position = id == R.id.by_priority ? 0 : 1;
            if (DocsCache.currentSortPos != position) {
                DocsCache.currentSortPos = position;
                reloadFolderContents();
            }
        } else if (id == R.id.by_due_date || id == R.id.sort_by_desc) {
            if (sortDialog != null && sortDialog.isShowing())
                sortDialog.dismiss();
            // Sort order: 0 ascending, 1 descending; only a change reloads the folder.
            int order = id == R.id.by_due_date ? 0 : 1;
            if (DocsCache.currentSortOrder != order) {
                DocsCache.currentSortOrder = order;
                reloadFolderContents();
            }
        } else if ((id == R.id.compose_title || id == R.id.compose_image) && getString(R.string.new_folder).equals(v.getTag())) {
            // The compose dialog's "new folder" entry carries that label as its tag.
            handleCreateAFolder();
        } else {
            super.onClick(v);
        }

        Log.d(logTag, "onClick() :: END ");
    }

    /**
     * Context menu codes: 1001 save offline, 1002 get link, 200 remove the saved copy, 201 like,
     * 202 list of likes, 203 comments. The base method runs afterwards in every case.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Log.d(logTag, "onContextItemSelected() - begin");

        AdvancedDocument obj = getSelectedDocument();

        if (obj != null) {
            switch (item.getItemId()) {
                case 1001:
                    downloadForOffline();
                    break;
                case 1002:
                    openShareLink();
                    break;
                case 200:
                    reloadDocsList();
                    break;
                case 201:
                    sendLikeRequest((MFile) obj);
                    break;
                case 202:
                    openLikeMembers((MFile) obj);
                    break;
                case 203:
                    openDocumentComments((MFile) obj);
                    break;
            }
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Log.d(logTag, "onCreateContextMenu() - BEGIN");

        if (Utility.canShowImage(_instance.get())) {
            // Saved list: only Remove, and nothing at all while any inline task's document is
            // downloaded.
            if (isSavedDocsList) {

                AdvancedDocument document = getSelectedDocument();

                if (document == null)
                    document = (AdvancedDocument) DocsCache.downloadDocuments.getElement(documentList.get(selectedIndex).id);

                if (document != null) {
                    menu.setHeaderTitle(document.name);
                    menu.add(0, 200, 0, getString(R.string.str_remove));
                }

                for (int x = 0; x < NewAdvancedDocsRecyclerAdapter.taskList.size(); x++) {
                    if (NewAdvancedDocsRecyclerAdapter.taskList.get(x).getDocument().isDownloaded) {
                        menu.clear();
                        break;
                    }
                }
            } else {


                AdvancedDocument document = getSelectedDocument();

                if (document != null) {
                    if (!document.isFolder) {
                        MFile file = (MFile) document;
                        menu.setHeaderTitle(file.name);

                        // Folder list, files only: Download when the docs module flag and app
                        // lookup allow it and the file is not saved yet, Get link always, and
                        // like, likes and activity on latest servers as each applies.
                        if (AppManager.isMangoDocs && Utility.getAppIndexByAppName("MangoDocs") != -1) {
                            if (!DocsCache.downloadDocuments.contains(file))
                                menu.add(0, 1001, 0, getString(R.string.str_download_file));
                        }
                        menu.add(0, 1002, 1, getString(R.string.str_get_link));

                        // only if server supports
                        if (isLatestServer) {
                            if (!file.isLiked)
                                menu.add(0, 201, 2, getString(R.string.str_like));

                            if (file.likeCount > 0)
                                menu.add(0, 202, 3, getString(R.string.str_view_like));

                            if (file.hasActivity)
                                menu.add(0, 203, 4, getString(R.string.str_document_feeds));
                        }
                    }


                }
            }
        }
        super.onCreateContextMenu(menu, v, menuInfo);
        Log.d(logTag, "onCreateContextMenu() - END");
    }


    @Override
    public void onDownloadStarted(Object file, Object v) {
        if (_instance != null && _instance.get() != null && _instance.get().adapter != null) {
            _instance.get().adapter.notifyDataSetChanged();
        }
    }

    /**
     * msg is the new download status as text; null or empty becomes -1, and text that is not a
     * number would throw.
     */
    @Override
    public void onFileHandled(Object file, String msg) {

        int status = -1;

        if (msg != null && !msg.isEmpty())
            status = Integer.parseInt(msg);
        ((MFile) file).fileDownloadStatus = status;

        if (_instance != null && _instance.get() != null && _instance.get().adapter != null)
            _instance.get().adapter.notifyDataSetChanged();
    }

    @Override
    public void onFileOpened() {
        if (_instance != null && _instance.get() != null && _instance.get().adapter != null)
            _instance.get().adapter.notifyDataSetChanged();


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        super.onItemClick(parent, v, position, id);
    }

    /**
     * The hardware menu key opens the more-options popup and still passes the key on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            isActivityPerformed = true;
            showMoreOptionPopup();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the next page. In search mode the page comes from the row count each time: full pages,
     * plus one for a partial page, plus one. Example: 23 rows give 0 + 1 + 1 = page 2. In a
     * folder, a pageNumber still at 1 is first set the same way (100 rows give 2) and then
     * incremented to 3; later calls only increment.
     */
    @Override
    public void onLoadMore() {
        if (documentList != null) {
            if (isInSearchMode()) {
                int pageSize = documentList.size() / 50;

                if (documentList.size() % 50 != 0) {
                    pageSize += 1;
                }
                pageSize += 1;
                RequestUtility.searchAdvancedDocsRequestPage(_instance.get(), 379,
                        filterEditText.getText().toString(),
                        _instance.get(), docID, isShareFlow, pageSize);

            } else {
                if (pageNumber == 1) {
                    pageNumber = documentList.size() / 50;

                    if (documentList.size() % 50 != 0) {
                        pageNumber += 1;
                    }
                }

                pageNumber += 1;

                if (docID.equalsIgnoreCase("RECENT") || docID.equalsIgnoreCase("SHARED") || docID.equalsIgnoreCase("PINNED")) {
                    if (isLatestServer)
                        RequestUtility.sendNewDocsDetails(_instance.get(), docID, _instance.get(), pageNumber);
                    else
                        RequestUtility.sendFolderDocRequest(docID, _instance.get(), this.getApplicationContext(), pageNumber);
                } else {
                    RequestUtility.sendFolderDocRequest(docID, _instance.get(), this.getApplicationContext(), pageNumber);
                }
            }
        }

    }


    @Override
    public void onLowMemory() {
        Log.d(logTag, "onLowMemory : BEGIN");
        Utility.handleLowMemory();
        super.onLowMemory();
        Log.d(logTag, "onLowMemory : END");
    }

	/**
	 * Results of screens started from here. 106 with an install-shortcut result finishes with that
	 * result. Capture codes 2, 6 and 8 turn the picked items into upload placeholders. 100 is the
	 * move picker, 103 and 107 the upload and create-folder screens, and an OK for 13 asks for a
	 * rebuild. Afterwards a cancelled result finishes the screen, and a share photo/video launch
	 * finishes after any result.
	 */
	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, "onActivityResult() - BEGIN DATA "+data);
		super.onMAMActivityResult(requestCode, resultCode, data);

		  Log.d(logTag, "onActivityResult() - BEGIN data " +(requestCode) + " resultCode "+resultCode);
		  if(requestCode == 106 && data !=null && data.getAction() !=null && data.getAction().equals("com.android.launcher.action.INSTALL_SHORTCUT")){
			  setResult(resultCode,data);
			  makeActivityPerfromed();
			  DocsBaseActivity.this.finish();
		  }

		  // Capture results are left out of the cancel handling below
		  boolean isCaptureRequest = requestCode == 2 || requestCode == 6 || requestCode == 8;
		  switch (requestCode) {
		  case 2 :
		  case 6: 
		  case 8:{
			  // Only an OK result carrying "captured_list" is handled; the screen leaves share
			  // flow and moves to the target folder from the result ("0" when absent).
			  if(data!=null && resultCode == RESULT_OK && data.getSerializableExtra("captured_list")!=null){
				  isShareFlow = false;
				  docID = data.getExtras().getString("folderId", "0");
				  ArrayList<CustomGalleryItem> uploadList = new ArrayList<>();
				  uploadList.addAll((ArrayList<CustomGalleryItem>) data.getSerializableExtra("captured_list"));

				  	ArrayList<CustomGalleryItem> removableItems = new ArrayList<>();
				  	if(uploadList.size()>0){
						String sbInvalid = "";
						boolean isNotAllowedCheck = false;
						for (CustomGalleryItem customGalleryItem : uploadList) {
							// Items over the limit of 200 passed to FileUtility are dropped and
							// named in one message. Example: a.mp4 and b.mov too big give
							// "a.mp4,b.mov" followed by the formatted error.
							if (FileUtility.checkForFileSize(customGalleryItem.fileSize, 200)) {
								sbInvalid = sbInvalid + customGalleryItem.fileName + ",";
								removableItems.add(customGalleryItem);
								isNotAllowedCheck = true;
							}
						}
						if (isNotAllowedCheck) {
							String msg = sbInvalid.substring(0, sbInvalid.length() - 1) + " " + String.format(getString(R.string.error_in_uploading_video_file), "200");
							Message message = mHandler.obtainMessage(-1, 1, 1, msg);
							mHandler.sendMessage(message);
						}
						uploadList.removeAll(removableItems);
					}

				  AdvancedDocument advancedDocument = DocsCache.masterDocsList.get(docID);

				  // New version: one placeholder for the first item, with transaction parameters
				  // {document id, notify flag, caption}, put at the top of the cached folder.
				  // Nothing happens when the folder is not cached or no id came back.
				  if(data.getExtras().containsKey("fromUploadNewVersion") ) {

					  String currentSelDocID = data.getExtras().getString("currentSelDocID"); 

					  if(advancedDocument != null && currentSelDocID != null  &&  !currentSelDocID.isEmpty() ) {

						  ArrayList transactionIdsLst = new ArrayList<>();
						  String appendInfoArray [] = {currentSelDocID, data.getExtras().getBoolean("notify_new_version")+"",uploadList.get(0).caption};

						  MTransaction trascation = new Transaction(1, appendInfoArray, transactionIdsLst);
						  Cache.fileUploadTransactionHashMap.put(trascation.id, (Transaction) trascation);

						  MFile fileTemp = createTempFileForUpload(uploadList.get(0), trascation.id, transactionIdsLst, true, currentSelDocID);
						  fileTemp.parentDocID = docID;

						  ((MFolder) advancedDocument).files.add(0, fileTemp);
						  DocsCache.masterDocsList.put(fileTemp.id, fileTemp);
					  }
				  }else if(advancedDocument != null){
					  // The header shows no actions for the root folder and the folder name
					  // otherwise.
					  if(advancedDocument.name.equalsIgnoreCase("root")){
						  removeHeaderActions();	
					  }
					  else{
						  setDocHeaderTitle(isFromProjectAction ? getString(R.string.str_files) : UiUtility.getFolderName(advancedDocument, _instance.get()));
					  }


					  // New uploads share one transaction whose list gathers all the placeholders
					  // of this batch.
					  ArrayList transactionIdsLst = new ArrayList<>();
					  String appendInfoArray [] = {docID};
					  MTransaction trascation = new Transaction(1, appendInfoArray, transactionIdsLst);
					  Cache.fileUploadTransactionHashMap.put(trascation.id, (Transaction) trascation);

					  SQLiteDatabase mDB =null;
					  // queuedCount counts placeholders already created and listed; if the
					  // database fails, the catch creates only the rest, so none is listed twice.
					  // Example: five items with addFile failing on the third give queuedCount 3,
					  // so items four and five are added without database rows and the third stays
					  // listed without one.
					  int queuedCount = 0;
					  synchronized (Cache.lock) {
						try {
							  DBManager manager = new DBManager(_instance.get());
							  mDB = manager.getWritableDatabase();

							  for (CustomGalleryItem customGalleryItem : uploadList) {
                                  MFile fileTemp = createTempFileForUpload(customGalleryItem, trascation.id, transactionIdsLst, false, "");
                                  fileTemp.parentDocID = docID;
                                  ((MFolder) advancedDocument).files.add(0, fileTemp);
                                  DocsCache.masterDocsList.put(fileTemp.id, fileTemp);
                                  queuedCount++;
                                  AdvancedDocumentsTable.addFile(fileTemp, mDB);
                              }
						  } catch (Exception e) {
                              for (CustomGalleryItem customGalleryItem : uploadList.subList(queuedCount, uploadList.size())) {
                                  MFile fileTemp = createTempFileForUpload(customGalleryItem, trascation.id, transactionIdsLst, false, "");
                                  fileTemp.parentDocID = docID;
                                  ((MFolder) advancedDocument).files.add(0, fileTemp);
                                  DocsCache.masterDocsList.put(fileTemp.id, fileTemp);
                              }
						  } finally {
                              if (mDB != null) {
                                  mDB.close();
                              }
						  }
					  }
				  }
				  // The folder's rows are rebuilt so the new placeholders show at the top.
				  if(advancedDocument!=null){
					  setDocsForList(((MFolder) advancedDocument).folders, ((MFolder) advancedDocument).files);
					  buildDocsList();
				  }
				  return;
			  }
			  break;
		  }
		  case 100:{
			  // 555 from the move picker carries the destination; any result other than 555 or 501
			  // finishes this screen with 501.
			  if(resultCode == 555){
				  isShareFlow = false;
				  moveSelectedFiles(data.getExtras().getString("folderId", "0"));
			  }else if(resultCode != 501){
	              makeActivityPerfromed();				  
				  setResult(501, data);
				  DocsBaseActivity.this.finish();
			  }
			  break;
		  }
		  case 103:
		  case 107:{
		  isShareFlow = false;
		  isSavedDocsList = false;
		  docListMode = 0;
		  // An OK upload (102), or any create-folder result with data, switches to the returned
		  // folderId; an "UploadFolderId" instead puts that folder at the top of the rows in share
		  // flow and stops there.
		  if(data!=null && (resultCode == 102 || (requestCode==107) )){
			  if(data.getExtras().getString("folderId")!=null){
				  docID = data.getExtras().getString("folderId");
			  }
			  else if(data.getExtras().getString("UploadFolderId")!=null){
				  isShareFlow = true;
				  String uploadFolderId = data.getExtras().getString("UploadFolderId");
				  MFolder uploadFolder = (MFolder) DocsCache.masterDocsList.get(uploadFolderId);
				  if(uploadFolder==null){
					  uploadFolder = (MFolder) DocsCache.searchDocsList.getElement(uploadFolderId);
				  }
				  if(uploadFolder!=null){
					  documentList.add(0, uploadFolder);
					  buildDocsList();
					  break;
				  }
			  }
		  }

		  else if(resultCode == 0 && data != null){
			  // Result 0 with data returns to "oldFolderId", or "0" without it.
			  docID = data.getExtras().getString("oldFolderId", "0");
		  } 

		  // The upload flow stays in share flow.
		  if(isFromUpload){
			  isShareFlow = true;
		  }

		  AdvancedDocument doc = DocsCache.masterDocsList.get(docID);
		  if(doc != null){
			  docID = doc.id;
			  MFolder docRoot = (MFolder) doc ;
			  // After a successful upload the folder is marked for refetch, so buildDocsList
			  // requests it again.
			  if(resultCode == 102){
				  docRoot.requestStatus = -1;
			  }
			  if(docRoot.name.equalsIgnoreCase("root")){
				  removeHeaderActions();
			  }
			  setDocsForList(docRoot.folders,docRoot.files);
			  buildDocsList();
		  }
		  break;
		  }
		  case 106:{
			  if(resultCode == 501){
                  makeActivityPerfromed();
				  setResult(501, data);
				  DocsBaseActivity.this.finish();
			  }
			  break;
		  }
		  case 13:{
              if(resultCode == Activity.RESULT_OK){
				  Message message  = mHandler.obtainMessage(2, -154, -154);
				  mHandler.sendMessage(message);
			  }
			  break;
		  }
		}
		// A cancelled result closes the screen and, for a screen opened from side navigation,
		// restores the landing page index in the menu.
		if(resultCode == RESULT_CANCELED && requestCode != 103 && !isCaptureRequest) {
            setResult(0);
            if(getIntent().hasExtra("from_side_navigation")){
                int index = preferences.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
                MenuDrawer.setSelectedIndex(index);
                Utility.setActiveScreenPosition(_instance.get(), index);
            }
            makeActivityPerfromed();
            DocsBaseActivity.this.finish();
		}
		if (isFromSharePhotoVideo) {
            makeActivityPerfromed();
			DocsBaseActivity.this.finish();
		}
        Log.d(logTag, "onActivityResult() - END " + isShareFlow);


	}

	/**
	 * Creation: picks theme and layout, reads the launch flags, may start a capture flow at once,
	 * and sets up the views only if the push service already exists; otherwise
	 * onServiceStartCompleted does it.
	 */
	@Override
	public void onMAMCreate(Bundle savedInstanceState) {	
        Log.d(logTag, "onCreate() :: BEGIN ");
		super.onMAMCreate(savedInstanceState);
		_instance       = new WeakReference<>(this);
		preferences = getSharedPreferences(Constants.PULSE_PREF, 0);
		// Hosted in a parent activity, the screen uses the theme without a title bar.
		if(getParent() != null){
			setTheme(R.style.AppThemeNoTitle);
		}
		/**
		 * For creating separate docs activity
		 */
		if (getParent() == null && getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getString("projectId") !=null) {
			// A projectId without a parent means a stand-alone project files screen with the
			// project drawer.
			projectId = getIntent().getExtras().getString("projectId");
			setProjectMenuDrawer(R.layout.file_base_layout_navigation, true);
		} else {
            // Bottom navigation or side navigation launches get the menu drawer layout; others the
            // plain layout.
            if(BaseActivity.isBottomNavigationOn || getIntent().hasExtra("from_side_navigation")){
				 super.setMenuDrawer(R.layout.file_base_layout);
            }else{
                this.setContentView(R.layout.file_base_layout);
            }
		}

		MAThemeUtil.INSTANCE.setProgressBarColor((ProgressBar) findViewById(R.id.progress));
		findViewById(R.id.refresh_btn_view).setOnClickListener(_instance.get());

        String serverVersion = PulsePreferencesUtility.INSTANCE.get(_instance.get()).getString("mangoapps_current_version", "0.0");
        // The versions are compared part by part as numbers. The default "0.0" is below both
        // thresholds, so an unknown server version is treated as older.
        isServerVersion12_9 = AppVersionChecker.compare(serverVersion, "12.9") >= 0;
        isSearching = AppVersionChecker.compare(serverVersion, "12.94") >= 0;
		isFontAwesomeEnabled = ConfigurationCache.fontAwesomeIconStyle != -1;

		Intent intent = getIntent();

		findViewById(R.id.compose_btn).setVisibility(View.GONE);

		if (intent.getAction() == null || !intent.getAction().equalsIgnoreCase(Intent.ACTION_SEARCH)) {

			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				docID = intent.getExtras().getString("intentDocId");
				isShareFlow = bundle.getBoolean("isShareFlow");
				isFromUpload = bundle.getBoolean("isFromUpload");
				isFromCreateFolder = bundle.getBoolean("isFromCreateFolder");
				isMove = bundle.getBoolean("isMove"); // true when move a file/folder.
				isFromSharePhotoVideo = bundle.getBoolean("isFromSharePhotoVideo");
				isCamera = bundle.getBoolean("isCamera");
				isUploadFile = bundle.getBoolean("isUploadFile");
				isCreateFolder = bundle.getBoolean("isCreateFolder");
				isRecordAudio = bundle.getBoolean("isRecordAudio");
                rowCount = bundle.getInt("shareValue");

                if(bundle.containsKey("showHeader")) {
					showHeader = bundle.getBoolean("showHeader");
				}
				if (bundle.containsKey("FROM_LINK")) {
					fromLink = bundle.getBoolean("FROM_LINK");
				}
                // Launched from a share photo/video action: the matching capture or create screen
                // opens at once, 230 opening the attachment preview; with at most one cached
                // document the top-level folder is also requested.
                if ( isFromSharePhotoVideo ){
                    if (rowCount == 230) {
                        Intent imagePreviewIntent = new Intent(_instance.get(), AttachmentPreviewActivity.class);
                        imagePreviewIntent.putExtra("shareValue", 230);
                        imagePreviewIntent.putExtra("folderId", docID);
                        imagePreviewIntent.putExtra("headerName", "File");
                        imagePreviewIntent.putExtra("capturedList", intent.getSerializableExtra("capturedList"));
                        makeActivityPerfromed();
                        startActivityForResult(imagePreviewIntent, 8);
                    } else if (isRecordAudio) {
                        handleRecordAudio(null);
                    } else if (isUploadFile) {
                        handleSelectFiles(null);
                    } else if (isCamera) {
                        handleTakePhotoVideo(null);
					} else if (isCreateFolder) {
						handleCreateAFolder();
					} else {
                        handlePickFromGallery(null);
                    }

                    if (DocsCache.masterDocsList.size() == 1 || DocsCache.masterDocsList.isEmpty()) {
                        RequestUtility.sendRootDocRequest(baseIntsance.get(), getApplicationContext());
                    }
                }

                readIntent();
            }
        }

        // isLatestServer needs both the current-server check and a latest-server result of 1.
        this.isLatestServer = Utility.isCurrentSever(_instance.get()) && Utility.isLatestServer(_instance.get()) == 1;
		if (PushService.getPushService() != null) {
			setupViews();
		}
        Log.d(logTag, "onCreate() :: END");
	}

	/**
	 * Wires up the header, the pull-to-refresh layout and the document list, and registers this
	 * screen for document list callbacks. onMAMCreate calls it when the push service already runs,
	 * onServiceStartCompleted once it has started.
	 */
	private void setupViews() {
		updateHeaderView();

		swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(_instance.get());
		swipeRefreshLayout.setVisibility(View.VISIBLE);
		docsRecyclerView = findViewById(R.id.main_files_list);
		mRecyclerView = docsRecyclerView;
		docsRecyclerView.setVisibility(View.VISIBLE);
		UiUtility.setSwipeRefreshLayoutColor(swipeRefreshLayout, _instance.get());
		// Pull-to-refresh is enabled only at the top of the list: scrolling up with the first item
		// fully visible, or an empty list, re-enables it after 500 ms when there is something to
		// refresh; any other scroll disables it through post.
		docsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				LinearLayoutManager layoutManager = (LinearLayoutManager) docsRecyclerView.getLayoutManager();
				if ((dy <= 0 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) || docsRecyclerView.getChildCount() == 0) {
					swipeRefreshLayout.postDelayed(new Runnable() {
						@Override
						public void run() {
							if ((isSavedDocsList && !DocsCache.downloadDocuments.isEmpty()) || (!isSavedDocsList && !isShareFlow && docID != null && !docID.isEmpty())) {
								swipeRefreshLayout.setEnabled(true);
							} else {
								swipeRefreshLayout.setEnabled(false);
							}
						}
					}, 500);
				} else {
					swipeRefreshLayout.post(new Runnable() { // The Runnable registers a block of code for execution on an event that will occur in the future of the Handler.
						@Override
						public void run() {
							swipeRefreshLayout.setEnabled(false);
						}
					});
				}
			}
		});
		// Initial state: enabled only for a real folder outside share flow and the saved list.
		swipeRefreshLayout.post(new Runnable() {// The Runnable registers a block of code for execution on an event that will occur in the future of the Handler.
			@Override
			public void run() {
				if (!isSavedDocsList && !isShareFlow && docID != null && !docID.isEmpty()) {
					swipeRefreshLayout.setEnabled(true);
				} else {
					swipeRefreshLayout.setEnabled(false);
				}
			}
		});

		UiUtility.setRecyclerDecoration(docsRecyclerView, R.id.empty_list_label, _instance.get(), swipeRefreshLayout);

		// From here on Cache sends document callbacks to this screen; onStop clears it.
		Cache.docsListener = _instance.get();
	}

	@Override
	public void onMAMDestroy() {
        Log.d(logTag, "onDestroy() :: BEGIN ");
		super.onMAMDestroy();
		
		// Leaving the saved list cancels its inline download tasks.
		if(isSavedDocsList){
			clearFileVersionUpdateTaskList();
		}
		Log.d(logTag, "onDestroy() :: BEGIN ");
	}
					
	/**
	 * A reused activity only takes the new share, move and project flags; docID and the rows stay
	 * as they were.
	 */
	@Override
	public void onMAMNewIntent (Intent intent) {
		super.onMAMNewIntent(intent);
		if(intent!=null){
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				isShareFlow = bundle.getBoolean("isShareFlow");
				isMove = bundle.getBoolean("isMove");
				isFromProjectAction = bundle.getBoolean("isFromProjectAction");
			}
		}
        Log.d(logTag, "onNewIntent() - BEGIN isShareFlow : "+isShareFlow);
        Log.d(logTag, "onNewIntent() - END");
	}

	@Override
	public void onMAMPause() {
        Log.d(logTag, "onPause() :: BEGIN ");
        Log.d(logTag, "onPause() :: isActivityPerformed " + isActivityPerformed + " " + this);

		super.onMAMPause();
		
		// Stops the push and chat callbacks registered in onStart and onServiceStartCompleted, and
		// the feed count listener registered in onMAMResume.
		PushService service = PushService.getPushService();
		if (service != null) {
			service.unRegisterPushNotifier(_instance.get());
            service.setGotIMListener(null);
		}
		unRegisterFeedCountListener();
        Log.d(logTag, "onPause() :: END ");
	}

	/**
	 * Clears the options menu while the saved docs list is shown.
	 */
	@Override
	public boolean onMAMPrepareOptionsMenu(Menu menu) {
		if(isSavedDocsList) {
			menu.clear();
			return true;
		}

		return super.onMAMPrepareOptionsMenu(menu);
	}

	@Override
	public void onMAMResume() {
        Log.d(logTag, "onResume() :: BEGIN ");
		super.onMAMResume();

        // While the push service runs, the rows are shown again and the footer set for a list of
        // 50 or more rows, or for no list.
        if (PushService.isRunning) {
			Intent intent = getIntent();

			if (intent != null && intent.getAction() != null) {
				if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                    Log.d(logTag, "onResume() :: search action ");
					headerBar.removeAllActionViews();
					removeHeaderActions();
				}
			}

			buildDocsList();
            if (adapter != null) {
                adapter.setFooter(documentList == null || documentList.size() >= 50);
            }
		}
		registerFeedCountListener( _instance.get());
        Log.d(logTag, "onResume() :: END ");
	}

	@Override
	public void onMoreClick() {
		String[] appsList = Utility.getAppsRelatedShareActions(_instance.get(), "MangoDocs", true);
		Utility.openComposeDialog(_instance.get(), new ArrayList<>(Arrays.asList(appsList))).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
            // Home first closes an open flyout; otherwise it finishes the screen when there is no
            // drawer.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            } else if(mMenuDrawer == null){
                DocsCache.tempSelectionObj = null;
                makeActivityPerfromed();
                DocsBaseActivity.this.finish();
			}
        } else if (item.getItemId() == R.id.pin_it) {
            // Pin broadcasts the install-shortcut intent for the current folder.
            sendBroadcast(setupShortcut(DocsCache.masterDocsList.get(docID)));
        } else if (item.getItemId() == R.id.filter) {
            showFileTypeDialog();
        }
		return super.onOptionsItemSelected(item);
	}

    /**
     * Builds a launcher install-shortcut intent that reopens this folder: the launch intent
     * targets CreateFileShortcuts with the LAUNCH_DOC action and the folder id, outside share
     * flow, with the app icon. A folder named root gets the app's docs display name.
     */
    protected Intent setupShortcut(AdvancedDocument actionDocument) {
        Intent shortcutIntent;
        Intent launchIntent = new Intent();
        launchIntent.setClassName(this, "com.ms.engage.ui.CreateFileShortcuts");
        launchIntent.putExtra("com.ms.engage.ui.CreateFileShortcuts", Utility.getApplicationName(_instance.get()) + " " + getString(R.string.str_provided_shortcut));
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.setAction("com.ms.engage.action.LAUNCH_DOC");
        launchIntent.putExtra("intentDocId", "" + actionDocument.id);
        launchIntent.putExtra("isShareFlow", false);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        shortcutIntent = new Intent();

        shortcutIntent
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        shortcutIntent
                .putExtra(
                        Intent.EXTRA_SHORTCUT_NAME,
                        (actionDocument.name
                                .equalsIgnoreCase("root")) ? getString(R.string.mangodocs_display_name) : actionDocument.name);
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, R.drawable.appicon);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

        shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        return shortcutIntent;
    }

    protected void removeFilterText() {

    }

    /**
     * Pull-to-refresh refetches the saved documents' versions or the current folder; without
     * network it only stops the spinner.
     */
    @Override
    public void onRefresh() {
        if (Utility.isNetworkAvailable(getApplicationContext())) {
            clearFilterText();
            if (isSavedDocsList) {
                fetchSavedDocsFromServer();
            } else {
                sendDocsRequest();
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        if (requestCode == 1000) {
            // For storage request 1000, a permission still denied whose rationale the system will
            // no longer show leads to the settings dialog.
            if ((permissions.length > 0) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) && (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED)) {
                PermissionUtil.showPermissionDialogSetting(_instance.get(), permissions[0], false);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called once the push service is up: resets to folder mode, sets up the views and registers
     * for push.
     */
    @Override
    public void onServiceStartCompleted() {
        super.onServiceStartCompleted();

        docListMode = 0;
        isSavedDocsList = false;
        setupViews();

        // Repeats part of setupViews, with this instead of _instance.get() as the refresh
        // listener.
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        docsRecyclerView = findViewById(R.id.main_files_list);

        Cache.docsListener = _instance.get();
        resetEmptyText(false);
        PushService pushService = PushService.getPushService();
        if (pushService != null) {
            pushService.registerPushNotifier(_instance.get());
        }
    }

    @Override
    protected void onStart() {
        Log.d(logTag, "onStart() :: BEGIN ");
        super.onStart();

        // Only the top level registers for push and chat and shows the compose button when options
        // exist; updateCounts also acts only there.
        if(docID != null && docID.equalsIgnoreCase("0")) {
            if (PushService.isRunning) {
                PushService pushService = PushService.getPushService();
                if (pushService != null) {
                    pushService.registerPushNotifier(_instance.get());
                    pushService.setGotIMListener(_instance.get());
                }
            }
            updateUniversalComposeOptions();
            if (composeOptions3 != null && !composeOptions3.isEmpty()) {
                showComposeBtn();
            }
        }
        updateCounts();
        Log.d(logTag, "onStart() :: END ");
    }

    /**
     * Compose button: shown with its colour and touch handler only at the top level outside share
     * flow, a parent screen or a link; elsewhere it shows, without a handler, only for a project
     * action with a project and folder.
     */
    public void showComposeBtnOld() {
        View composeBtn = findViewById(R.id.compose_btn);
        if ((isShareFlow || docID == null || !docID.equalsIgnoreCase("0") || (getParent() != null)) && !fromLink) {
            if (isFromProjectAction && projectId != null && docID != null) {
                composeBtn.setVisibility(View.VISIBLE);
                return;
            }
            composeBtn.setVisibility(View.GONE);
            return;
        }

        composeBtn.setVisibility(View.VISIBLE);
        Utility.setComposeBtnColor(_instance.get(), composeBtn);
        composeBtn.setOnTouchListener(_instance.get());
    }

    @Override
    public void showComposeBtn() {
        View composeBtn = findViewById(R.id.compose_btn);
        composeBtn.setAlpha(1.0f);
    }

    @Override
    protected void onStop() {
        Log.d(logTag, "onStop() :: BEGIN ");
        super.onStop();
        // Cache stops sending document callbacks here while the screen is stopped.
        Cache.docsListener = null;
        Log.e(logTag, "onStop() :: isActivityPerformed " + isActivityPerformed);
        Log.d(logTag, "onStop() :: END ");
    }

    /**
     * The compose button shrinks on press and grows back on release or cancel; release opens the
     * compose dialog with freshly read options. Every touch is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.compose_btn) {
            int updatedId;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.startAnimation(UiUtility.getAnimation(1.0f, 0.5f));
                    break;
                case MotionEvent.ACTION_UP:
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f));
                    updatedId = v.getId();
                    if (updatedId == R.id.compose_btn) {
                        updateUniversalComposeOptions();
                        Utility.openComposeDialog(_instance.get(), composeOptions3).show();
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f));
                    break;
            }
        } else {
            super.onTouch(v, event);
        }
        return true;
    }

    /**
     * New-version uploads rebuild the current folder's rows; when the upload status is 2 the
     * placeholder stops being a new version and its own id becomes oldVersionDocId. Other uploads
     * only redraw.
     */
    @Override
    public void onUploadFileHandled(Object item, Object item2) {
        Log.d(logTag, "onUploadFileHandled BEGIN ");
        CustomGalleryItem customItem = (CustomGalleryItem) item;
        if (customItem != null && customItem.uploadedTempFile != null && customItem.uploadedTempFile.isNewVersion) {
            AdvancedDocument advancedDocument = DocsCache.masterDocsList.get(docID);
            if (advancedDocument != null) {
                MFolder lab = (MFolder) advancedDocument;
                setDocsForList(lab.folders, lab.files);
                setAdapterToDocList();
            }
            if (customItem.uploadedTempFile.fileUploadStatus == 2) {
                customItem.uploadedTempFile.isNewVersion = false;
                customItem.uploadedTempFile.oldVersionDocId = customItem.uploadedTempFile.id;
            }
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        Log.d(logTag, "onUploadFileHandled END ");
    }

    protected void resetEmptyText(boolean b) {
        String text;
        fileTypeIndex = 0;
        mimeFilter = "*/*";
        if (isInSearchMode() && b && !isSavedDocsList) {
            if (filterEditText.getText().length() >= 2) {
                text = getString(R.string.searching_on_server);
            } else {
                text = getString(R.string.empty_doc_list_msg);
            }

        } else {
            if ((filterEditText != null) && !filterEditText.getText().toString().isEmpty()) {
                text = getString(R.string.no_results_available);
            } else {
                text = getString(R.string.empty_doc_list_msg);
            }
        }
        emptyDocTypeMessage = text;
    }

    protected void removeHeaderActions() {
        Message message = mHandler.obtainMessage(2, -155, -155);
        mHandler.sendMessage(message);
    }

    /**
     * Binds documentList to the adapter, creating it on the first call (or after refreshDocsList
     * dropped it) and updating it otherwise. The updated time is hidden only when no folder is set
     * and the filter text is empty. The search box hides for an empty list outside search and
     * share flow.
     */
    protected void setAdapterToDocList() {
        Log.d(logTag, "setAdapterToDocList() - begin" + documentList.size());
        findViewById(R.id.progress_large).setVisibility(View.GONE);
        boolean showUpdatedTime = true;
        if (!isSavedDocsList) {
            if (docID == null) {
                showUpdatedTime = !filterEditText.getText().toString().trim().isEmpty();
                swipeRefreshLayout.setEnabled(false);
            } else {
                if (isShareFlow) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    swipeRefreshLayout.setEnabled(true);
                }
            }
        }

        if (adapter == null) {
            adapter = new NewAdvancedDocsRecyclerAdapter(_instance.get(), _instance.get(), documentList, showUpdatedTime, mHandler, _instance.get(), docsRecyclerView);
            adapter.setIsSavedDocsList(isSavedDocsList);
            // The auto-delete folder flag needs a 13.1 server and that folder on screen.
            adapter.setAutoDeleteFilesFolder(Utility.isServerVersion13_1(_instance.get()) && "AUTO_DELETE_FILES".equalsIgnoreCase(docID));
            docsRecyclerView.setAdapter(adapter);
            docsRecyclerView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);

        } else {
            adapter.setIsSavedDocsList(isSavedDocsList);
            adapter.setShowUpdatedTime(showUpdatedTime);
            adapter.setAutoDeleteFilesFolder(Utility.isServerVersion13_1(_instance.get()) && "AUTO_DELETE_FILES".equalsIgnoreCase(docID));
            adapter.setData(documentList);
            if ("0".equalsIgnoreCase(docID)) {
                adapter.setIsSubFolder(false);
            }
            adapter.notifyDataSetChanged();
        }
        adapter.setIsShareFlow(isShareFlow);
        adapter.setCurrentDocID(docID);
        if (showHeader) {
            refreshHeaderBar();
        }
        if (!isShareFlow) {
            if (documentList.isEmpty() && !isInSearchMode()) {
                findViewById(R.id.search_box_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.search_box_layout).setVisibility(View.VISIBLE);
            }
        }
        onDocListUpdated();
        Log.d(logTag, "setAdapterToDocList() - end");
    }

    /**
     * Title changes go through -157 in handleUI; the header is laid out again right after posting.
     */
    protected void setDocHeaderTitle(String title) {
        Message message = mHandler.obtainMessage(2, -157, -157, title);
        mHandler.sendMessage(message);
        refreshHeaderBar();
    }

    /** Lays out again the header bar (the project screen's, in a project tab) after its title or actions changed. */
    private void refreshHeaderBar() {
        MAToolBar bar = getParent() instanceof ProjectDetailsView ? ((ProjectDetailsView) getParent()).headerBar : headerBar;
        if (bar != null)
            MAToolBar.refreshToolbar(bar);
    }

    /** The list on screen changed: the refresh ends and the create-folder button follows the folder shown. */
    private void onDocListUpdated() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        updateCreateFolderButton();
    }

    public void showActionMenu() {
        Utility.hideKeyboard(_instance.get());
        if (Utility.canShowImage(_instance.get())) {
            showOptionDialog(headerBar);
        } else {
            UiUtility.showAlertDialog(_instance.get(),
                    getString(R.string.str_not_logged_into_box),
                    getString(R.string.str_not_configured));
        }
    }

    @Override
    public void setFilterListActions(String mimeInput) {

    }

    /**
     * Redraws only for uploads into the folder on screen.
     */
    public void setProgressUI(MFile uploadedFile) {
        if (uploadedFile.parentDocID.equals(docID) && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the rows with the given folders, then files. At the top level in share flow, and in
     * shortcut flow, RECENT, PINNED and Offline Files are left out; in share flow inside a folder
     * the folders are sorted by name first. Share and shortcut flows list no files. docID must be
     * set whenever folders are passed.
     */
    protected void setDocsForList(Vector<MFolder> rootFolders, Vector<MFile> rootFiles) {
        Log.d(logTag, "setDocsForList() :: BEGIN " + documentList);
        documentList.clear();
        if (rootFolders != null && rootFolders.size() > 0) {

            if (isShortcutFlow || (isShareFlow && docID.equals("0"))) {
                for (int index = 0; index < rootFolders.size(); index++) {
                    String foldername = rootFolders.get(index).id;
                    if (!(foldername.equalsIgnoreCase("RECENT")
                            || foldername.equalsIgnoreCase("PINNED") || foldername.equalsIgnoreCase("Offline Files"))) {
                        documentList.add(rootFolders.get(index));
                    }
                }
            } else {
                if (!docID.equals("0") && isShareFlow) {
                    Cache.sortAdvancedDocumentsByName(rootFolders);
                }
                documentList.addAll(rootFolders);
            }
        }

        if (!(isShareFlow || isShortcutFlow)) {
            documentList.addAll(rootFiles);
        }
        Log.d(logTag, "setDocsForList() :: END " + documentList.size());
    }

    /**
     * Opens the action bottom sheet for a row and always returns false. Any open sheet is
     * dismissed and the row highlighted. Server documents get the full menu; a file with a
     * negative id gets Retry (209) and Remove (210). For a positive id other than "My Drive" the
     * sheet shows progress while further actions are requested, arriving later as -130 with 381.
     * An empty menu opens nothing. Example: id "-4" gives Retry and Remove.
     */
    public boolean recyclerViewLongListener(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("bottom");
        if (fragment != null) {
            if (fragment.getDialog() != null && fragment.getDialog().isShowing()) {
                fragment.dismiss();
            }
        }
        bottomSheetMenu.hideProgress();
        AdvancedDocument document = getSelectedDocument();
        if (Utility.canShowImage(_instance.get())) {
            adapter.setSelectedPostion(selectedIndex);
            adapter.notifyItemChanged(selectedIndex);

            ArrayList<MAMenuItem> menuItems = new ArrayList<>();
            if (Utility.canShowImage(_instance.get())) {
                if (hasDocumentActions(document)) {
                    KUtility.INSTANCE.addMenuToBottom(menuItems, document, _instance.get(), isSavedDocsList, true, true);
                } else if (Integer.parseInt(document.id) < 0) { //For the files in which uploading/ paused/ failed
                    menuItems.clear();
                    MAMenuItem item1 = new MAMenuItem();
                    item1.setTittle(getString(R.string.str_retry)).setCode(209);
                    menuItems.add(item1);
                    MAMenuItem item2 = new MAMenuItem();
                    item2.setTittle(getString(R.string.str_remove)).setCode(210);
                    menuItems.add(item2);

                }

            }
            if (menuItems.size() != 0) {
                bottomSheetMenu.setMenuItems(menuItems);
                bottomSheetMenu.setListener(menuClickListener);
                bottomSheetMenu.setDocument(document);
                bottomSheetMenu.setIsSavedDoc(isSavedDocsList);
                bottomSheetMenu.setStateExpanded(true);
                if (document != null && Long.parseLong(document.id) > 0 && !document.name.equalsIgnoreCase("My Drive")) {
                    bottomSheetMenu.showProgress();
                    RequestUtility.getDocumentRelatedActionsRequest(_instance.get(), _instance.get(), document.id, document.isFolder);
                } else {
                    bottomSheetMenu.hideProgress();
                }
                Dialog dg = bottomSheetMenu.getDialog();
                if (dg != null && dg.isShowing()) {
                    dg.dismiss();
                }
                bottomSheetMenu.show(getSupportFragmentManager(), "bottom");
                bottomSheetMenu.setDismissListener(dialog -> onBottomSheetDismissed(dialog));
            }

        }
        return false;
    }


	/**
	 * Breadcrumb popup of the folders above the current one, tapped to jump there in place.
	 * Example: C under B under A under the top level lists the top level, A, B; the current folder
	 * is not included. From a project action the walk stops at the entity root and no top-level
	 * entry is added, and a folder directly under an entity root shows no popup.
	 */
	protected void showFlyout() {
		if (docID != null
				) {
			if(docID.equalsIgnoreCase("0") || docID.equalsIgnoreCase("Offline Files")) return;

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View menu = layoutInflater.inflate(R.layout.intranet_subpages_list, null, false);
			View arrowUp = menu.findViewById(R.id.arrow_up);
			arrowUp.setVisibility(View.GONE);

			View container = menu.findViewById(R.id.notifications_list_container);
			container.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_top));
			AdvancedDocument temp = DocsCache.masterDocsList.get(docID);
			ArrayList<AdvancedDocument> newTemp = new ArrayList<AdvancedDocument>();

            if(temp == null) return;

			if (isFromProjectAction&&(temp.parentDocID.equalsIgnoreCase("GROUP")||temp.parentDocID.equalsIgnoreCase("REPORTS_FOLDER_NAME") ||temp.parentDocID.equalsIgnoreCase("PROJECT")
                    ||temp.parentDocID.equalsIgnoreCase("DEPARTMENT")||temp.parentDocID.equalsIgnoreCase("0")||temp.parentDocID.equalsIgnoreCase("Offline Files")
                ||temp.parentDocID.equalsIgnoreCase("OPPORTUNITY"))){
			    return;
            }

			// collect the parent folders up to the top-level one
			while (!(isFromProjectAction?(temp.parentDocID.equalsIgnoreCase("GROUP")||temp.parentDocID.equalsIgnoreCase("REPORTS_FOLDER_NAME")
                    ||temp.parentDocID.equalsIgnoreCase("PROJECT")||temp.parentDocID.equalsIgnoreCase("DEPARTMENT")
                    ||temp.parentDocID.equalsIgnoreCase("0")||temp.parentDocID.equalsIgnoreCase("OPPORTUNITY")):temp.parentDocID.equalsIgnoreCase("0"))){
				// Each parent must be in the master cache; the walk stops when a parent id is a
				// stop marker.
				temp=DocsCache.masterDocsList.get(temp.parentDocID);
				newTemp.add(temp);
			}

			Collections.reverse(newTemp);
			if(!isFromProjectAction) newTemp.add(0,DocsCache.masterDocsList.get("0"));
			final FileHierarchyAdapter hierarchyAdapter = new FileHierarchyAdapter(
					newTemp);
			final ListView pagesList = (ListView) menu
					.findViewById(R.id.subpages_list_id);
			pagesList.setAdapter(hierarchyAdapter);
			pagesList
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> parent, View v,
												int position, long id) {
							if (fromLink) {
								return;
							}
							// Tapping re-targets this screen to the chosen folder, hides the
							// footer and rebuilds the rows.
							docID = ((MModel) hierarchyAdapter.getItem(position)).id;
							MFolder temp=(MFolder) hierarchyAdapter.getItem(position);

							if(isShareFlow){
								setDocsForList(((MFolder) temp).uploadFolders, ((MFolder) temp).files);
							}else
								setDocsForList(((MFolder) temp).folders, ((MFolder) temp).files);

							if(adapter!=null){
								adapter.setFooter(false);
							}
							buildDocsList();
							popupWindow.dismiss();
						}
					});
			// Touching the outer layout closes the popup.
			menu.findViewById(R.id.intranet_pages_layout).setOnTouchListener(
					new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							popupWindow.dismiss();
                            popupWindow=null;
							return false;
						}
					});

			// On API 25 and above the list is pushed down by the header height.
			if(Build.VERSION.SDK_INT >=25){
				RelativeLayout.LayoutParams containerParam = (RelativeLayout.LayoutParams) container.getLayoutParams();
				containerParam.setMargins(0,(int) (getResources().getDimension(R.dimen.headerbar_height)),0,0);
				container.setLayoutParams(containerParam);
			}

			popupWindow = new MAMPopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// The pointer aligns with the parent's toolbar when the screen is hosted.
			Toolbar toolbar = (getParent()!=null ? ((ProjectDetailsView) getParent()).headerBar : headerBar).toolbar;

			menu.findViewById(R.id.intranet_pages_layout).setOnClickListener(_instance.get());

			if (toolbar!=null){
				UiUtility.showPopupWindowWithPointer(BaseActivity.baseIntsance.get(), popupWindow, menu, toolbar, (int) getResources().getDimension(R.dimen.notification_popup_xoffset),(int) getResources().getDimension(R.dimen.notification_popup_xoffset));
			}

			if(headerBar.toolbar!=null){
				TextView activityTitle = (TextView) headerBar.toolbar.findViewById(R.id.activity_title);
				Drawable ivCrossAction = ContextCompat.getDrawable(BaseActivity.baseIntsance.get(),R.drawable.nav_down_arrow);
				if (ivCrossAction != null && activityTitle != null) {
					ivCrossAction.setColorFilter(ContextCompat.getColor(BaseActivity.baseIntsance.get(), R.color.home_text_color), PorterDuff.Mode.SRC_ATOP);
					activityTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ivCrossAction, null);
				}
			}
			// Dismissal restores the header's down arrow through dismissPopupWindow.
			popupWindow.setOnDismissListener(() -> {
				DocsBaseActivity.this.dismissPopupWindow();
			});
		}
	}

	/**
	 * Upload and create dialog near the top centre; every option routes to onClick, whose handlers
	 * receive a null tag and so start new uploads.
	 */
	protected void showOptionDialog(MAToolBar toolbar) {
		actionDialog = new Dialog(_instance.get());
		actionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		actionDialog.setContentView(R.layout.file_option_dialog_layout);
		actionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		actionDialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams wlp = actionDialog.getWindow().getAttributes();
		wlp.gravity = Gravity.CENTER;
		wlp.x = 10;
		wlp.y = (int) getResources().getDimension(R.dimen.headerbar_height)-60;
		actionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
			}
		});

		actionDialog.findViewById(R.id.create_folder).setOnClickListener(_instance.get());
		actionDialog.findViewById(R.id.arrow_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(actionDialog!=null) actionDialog.dismiss();
			}
		});
		actionDialog.findViewById(R.id.arrow_up).setVisibility(View.GONE);
		int[] pos=new int[2];


		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int screenWidth = size.x;
		Log.e(logTag, "showOptionDialog: "+(screenWidth-pos[0])+" "+UiUtility.pxToDp(_instance.get(),(screenWidth-pos[0])));
		Log.e(logTag, "showOptionDialog: "+UiUtility.dpToPx(_instance.get(),10.0F));


		actionDialog.findViewById(R.id.take_photo_layout).setOnClickListener(_instance.get());
		actionDialog.findViewById(R.id.pick_from_gallery_layout).setOnClickListener(_instance.get());
		actionDialog.findViewById(R.id.record_audio_layout).setOnClickListener(_instance.get());
		actionDialog.findViewById(R.id.choose_file_layout).setOnClickListener(_instance.get());


        if(getResources().getBoolean(R.bool.isYMCAApp))
		{
			((TextAwesome) actionDialog.findViewById(R.id.create_folder_icon)).setTextColor(ContextCompat.getColor(_instance.get(), R.color.theme_color));
			((TextAwesome) actionDialog.findViewById(R.id.take_photo_icon)).setTextColor(ContextCompat.getColor(_instance.get(), R.color.theme_color));
			((TextAwesome) actionDialog.findViewById(R.id.pick_from_gallery_icon)).setTextColor(ContextCompat.getColor(_instance.get(), R.color.theme_color));
			((TextAwesome) actionDialog.findViewById(R.id.record_audio_icon)).setTextColor(ContextCompat.getColor(_instance.get(), R.color.theme_color));
			((TextAwesome) actionDialog.findViewById(R.id.choose_file_icon)).setTextColor(ContextCompat.getColor(_instance.get(), R.color.theme_color));
		}
		actionDialog.show();
	}

	/**
	 * Sort dialog; id is the current field (0 updated time, 1 name), and the current order gets
	 * its own checkmark. Choices return to onClick by view id.
	 */
	protected void showPopWindowForSortOpt(int id, MAToolBar toolbar) {
		Dialog sortpopup;
		if (getParent() == null || !(getParent() instanceof ProjectDetailsView)) {
			toolbar.getActionBtnTextByTag(R.drawable.sort_action);
		} else {
			((ProjectDetailsView) getParent()).headerBar.getActionBtnTextByTag(R.drawable.sort_action);

		}

		sortpopup = new Dialog(_instance.get());
		mSortPopup = sortpopup;
		sortDialog = sortpopup;
		sortpopup.setTitle(getString(R.string.str_sort_by));
		sortpopup.setContentView(R.layout.task_sort_layout);
		sortpopup.setCanceledOnTouchOutside(true);

		TextView byAlphaSort = (TextView) sortpopup.findViewById(R.id.by_sequence);
        TextView byModified = (TextView) sortpopup.findViewById(R.id.by_priority);
		TextView byAsc = (TextView) sortpopup.findViewById(R.id.by_due_date);
		TextView byDesc = (TextView) sortpopup.findViewById(R.id.sort_by_desc);
		sortpopup.findViewById(R.id.divider).setVisibility(View.VISIBLE);


        byModified.setText(R.string.str_updated_at);
		byAlphaSort.setText(getString(R.string.lbl_name).replace(":", ""));
        byAsc.setText(R.string.sort_by_asc);
        byDesc.setText(R.string.sort_by_desc);
		byDesc.setVisibility(View.VISIBLE);

        byAlphaSort.setOnClickListener(this);
        byModified.setOnClickListener(this);
        byAsc.setOnClickListener(this);
        byDesc.setOnClickListener(this);

        PressEffectHelper.attach(byAlphaSort);
		PressEffectHelper.attach(byModified);
		PressEffectHelper.attach(byAsc);
		PressEffectHelper.attach(byDesc);

        applyCheckmarkStyle(id==0 ? byModified : byAlphaSort);
		applyCheckmarkStyle(DocsCache.currentSortOrder != 0 ? byDesc : byAsc);

		sortpopup.setOnDismissListener(di -> dismissDialog(di));
		sortpopup.show();
	}


	@Override
	public void updateCounts() {
		if(docID != null && docID.equalsIgnoreCase("0")){
			Message message = mHandler.obtainMessage(2, -133, -133);
			mHandler.sendMessage(message);
		}
	}

	protected void updateFilterUI() {

	}

	public void updateProgressUI(String fileId,int downdloadLimit){
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reads the share actions for the docs module; with none, the compose button is hidden.
	 */
	@Override
	public void updateUniversalComposeOptions() {

		String[] composeOptions = Utility.getAppsRelatedShareActions(_instance.get(), "MangoDocs", false);
		composeOptions3 = new ArrayList<String>(Arrays.asList(composeOptions));
		if (composeOptions3.isEmpty()) {
			findViewById(R.id.compose_btn).setVisibility(View.GONE);
		}
	}

	@Override
	public void updateWhatsNewChats() {

	}

	/**
	 * Serves two lists: the file options dialog, where temp is that file, and the header's more
	 * popup, where temp is null. Each row's tag is the string resource id of its label.
	 */
	private class FileOptionsClickListener implements
			AdapterView.OnItemClickListener {

		MFile temp = null;

		FileOptionsClickListener(MFile object) {
			temp = object;
		}

		/** For the header's options popup, which acts on no particular file. */
		FileOptionsClickListener() {
			this(null);
		}


		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			if (parent.getId() == R.id.more_option_list) {
				int labelId= (int) (view.getTag());

				// Filter only comes from the header popup, so that popup is the one closed.
				if (labelId == R.string.str_filter) {
					filterPopup.dismiss();
					showFileTypeDialog();
				} else if (labelId == R.string.str_like) {
					moreOptionsDialog.dismiss();
					if (temp != null) {
						sendLikeRequest(temp);
					}
				} else if (labelId == R.string.str_view_like) {
					moreOptionsDialog.dismiss();
					if (temp != null) {
						openLikeMembers(temp);
					}
				}else if (labelId == R.string.str_document_feeds) {
					moreOptionsDialog.dismiss();
					if (temp != null) {
						openDocumentComments(temp);
					}
				}
			}
		}

	}

	//endregion
}

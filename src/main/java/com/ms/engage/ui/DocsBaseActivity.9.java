package com.ms.engage.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.R;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.callback.IGotDocsList;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.MAMenuItem;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.BottomSheetMenu;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;

public class DocsBaseActivity extends ProjectBaseActivity
        implements IGotDocsList, IPushNotifier,
        IUpdateFeedCountListener, IFileDownloadListener,
        OnHeaderItemClickListener, DialogInterface.OnCancelListener, SwipeRefreshLayout.OnRefreshListener,
        OnComposeActionTouch, OnLoadMoreListener {
    private static final int ACTION_REMOVE = 210;
    private static final int ACTION_PREVIEW = 213;
    public static boolean isShareFlow;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private final String logTag4;
    protected WeakReference<DocsBaseActivity> _instance;
    protected MAToolBar headerBar;
    protected String docID;
    private final Vector<AdvancedDocument> documentList;
    protected NewAdvancedDocsRecyclerAdapter adapter;
    protected String emptyDocTypeMessage;
    private int fileTypeIndex;
    private String mimeFilter;
    private SwipeMenuRecyclerView docsRecyclerView;
    public boolean showHeader;
    public boolean isSavedDocsList;
    private int selectedIndex;
    protected boolean fromLink;
    BottomSheetMenu bottomSheetMenu;
    private ArrayList<String> composeOptions3;
    View.OnClickListener actionClickListener;
    protected boolean isFromProjectAction;
    public EditText filterEditText;
    private int docListMode;
    protected String projectId;
    protected boolean isShortcutFlow;

    /**
     * Builds the launcher INSTALL_SHORTCUT intent for a document and returns it for the caller to
     * send. Its launch intent reopens CreateFileShortcuts with the document id as a string and the
     * share flow off.
     */
    protected Intent setupShortcut(AdvancedDocument actionDocument) {
        Intent shortcutIntent;
        Intent launchIntent = new Intent();
        launchIntent.setClassName(this, "com.ms.engage.ui.CreateFileShortcuts");
        launchIntent.putExtra("com.ms.engage.ui.CreateFileShortcuts", Utility.getApplicationName(_instance.get()) + " " + getString(R.string.str_provided_shortcut));
        // NEW_TASK is needed because the launcher starts the activity from outside any task.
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

    @Override
    public void onRefresh() {
        // Offline, nothing is fetched, so the spinner is stopped here or it would keep spinning.
        // Online, the filter text is cleared before fetching.
        if (Utility.isNetworkAvailable(getApplicationContext())) {
            clearFilterText();
            if (isSavedDocsList) {
                fetchSavedDocsFromServer();
            } else {
                fetchDocListFromServer();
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
            // If the first permission is still denied and no rationale may be shown, the user
            // chose not to be asked again, and only the settings screen can grant it. An empty
            // result, as from a cancelled request, is skipped.
            if ((permissions.length > 0) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) && (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED)) {
                PermissionUtil.showPermissionDialogSetting(_instance.get(), permissions[0], false);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onServiceStartCompleted() {
        super.onServiceStartCompleted();

        // Each service start resets to the normal list rather than saved docs before the views are
        // set up.
        docListMode = 0;
        isSavedDocsList = false;
        setupViews();

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        docsRecyclerView = findViewById(R.id.main_files_list);

        // Cache callbacks reach this activity from here until onStop clears the listener.
        Cache.docsListener = _instance.get();
        resetEmptyText(false);
        PushService pushService = PushService.getPushService();
        if (pushService != null) {
            pushService.registerPushNotifier(_instance.get());
        }
    }

    @Override
    protected void onStart() {
        Log.d(logTag4, "onStart() :: BEGIN ");
        super.onStart();

        // Push listeners and the compose button are set up only for the root folder, id "0".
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
        Log.d(logTag4, "onStart() :: END ");
    }

    public void showComposeBtnOld() {
        View composeBtn = findViewById(R.id.compose_btn);
        // The button is hidden in the share flow, away from the root, or when hosted in a parent
        // activity, unless fromLink is set. A project action with projectId and docID keeps it
        // visible but returns before colour and the touch listener are applied.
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

    /**
     * Only restores full opacity; visibility and listeners stay as they are.
     */
    @Override
    public void showComposeBtn() {
        View composeBtn = findViewById(R.id.compose_btn);
        composeBtn.setAlpha(1.0f);
    }

    @Override
    protected void onStop() {
        Log.d(logTag4, "onStop() :: BEGIN ");
        super.onStop();
        // Cleared so cache updates stop calling into this activity once it is no longer visible.
        Cache.docsListener = null;
        Log.e(logTag4, "onStop() :: isActivityPerformed " + isActivityPerformed);
        Log.d(logTag4, "onStop() :: END ");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.compose_btn) {
            int updatedId;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Pressing dims the button to half opacity, and release or cancel restores it.
                    v.startAnimation(UiUtility.getAnimation(1.0f, 0.5f));
                    break;
                case MotionEvent.ACTION_UP:
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f));
                    updatedId = v.getId();
                    if (updatedId == R.id.compose_btn) {
                        // Options are rebuilt on release so the dialog matches the current state.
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
        // Every event is consumed, including ones passed to super, whose result is ignored.
        return true;
    }

    @Override
    public void onUploadFileHandled(Object item, Object item2) {
        Log.d(logTag4, "onUploadFileHandled BEGIN ");
        CustomGalleryItem customItem = (CustomGalleryItem) item;
        // A new version replaces an entry, so the list is rebuilt from the cached entry for docID.
        // That entry is cast to MFolder and must be one.
        if (customItem != null && customItem.uploadedTempFile != null && customItem.uploadedTempFile.isNewVersion) {
            AdvancedDocument advancedDocument = DocsCache.masterDocsList.get(docID);
            if (advancedDocument != null) {
                MFolder lab = (MFolder) advancedDocument;
                setDocsForList(lab.folders, lab.files);
                setAdapterToDocList();
            }
            // Once the upload reaches status 2, the file drops its new-version flag and keeps its
            // id as oldVersionDocId. Later callbacks for it then take the plain redraw branch
            // below.
            if (customItem.uploadedTempFile.fileUploadStatus == 2) {
                customItem.uploadedTempFile.isNewVersion = false;
                customItem.uploadedTempFile.oldVersionDocId = customItem.uploadedTempFile.id;
            }
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        Log.d(logTag4, "onUploadFileHandled END ");
    }

    protected void resetEmptyText(boolean b) {
        String text;
        // Every reset also sets the file type filter back to index 0 and all MIME types.
        fileTypeIndex = 0;
        mimeFilter = "*/*";
        // filterEditText must be non-null in search mode when b is true. A query of two or more
        // characters is being searched on the server.
        if (isInSearchMode() && b && !isSavedDocsList) {
            if (filterEditText.getText().length() >= 2) {
                text = getString(R.string.searching_on_server);
            } else {
                text = getString(R.string.empty_doc_list_msg);
            }

        } else {
            // Filter text with an empty list means the filter matched nothing.
            if ((filterEditText != null) && !filterEditText.getText().toString().isEmpty()) {
                text = getString(R.string.no_results_available);
            } else {
                text = getString(R.string.empty_doc_list_msg);
            }
        }
        emptyDocTypeMessage = text;
    }

    protected void removeHeaderActions() {
        // Header changes go through mHandler so they run in queue order on its thread.
        Message message = mHandler.obtainMessage(2, -155, -155);
        mHandler.sendMessage(message);
    }

    protected void setAdapterToDocList() {
        Log.d(logTag4, "setAdapterToDocList() - begin" + documentList.size());
        findViewById(R.id.progress_large).setVisibility(View.GONE);
        boolean showUpdatedTime = true;
        if (!isSavedDocsList) {
            // With no docID, pull-to-refresh is off and updated times show only while filter text
            // is present, so filterEditText must be non-null here. Saved lists leave the refresh
            // setting untouched.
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

        // The adapter is built once, and later calls push the current flags and data into it.
        if (adapter == null) {
            adapter = new NewAdvancedDocsRecyclerAdapter(_instance.get(), _instance.get(), documentList, showUpdatedTime, mHandler, _instance.get(), docsRecyclerView);
            adapter.setIsSavedDocsList(isSavedDocsList);
            // The auto-delete flag needs both the server version check and a docID of
            // AUTO_DELETE_FILES, ignoring case.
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
            // An empty folder hides the search box, but an empty search keeps it so the query can
            // still be edited. The share flow leaves the box as it is.
            if (documentList.isEmpty() && !isInSearchMode()) {
                findViewById(R.id.search_box_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.search_box_layout).setVisibility(View.VISIBLE);
            }
        }
        onDocListUpdated();
        Log.d(logTag4, "setAdapterToDocList() - end");
    }

    protected void setDocHeaderTitle(String title) {
        Message message = mHandler.obtainMessage(2, -157, -157, title);
        mHandler.sendMessage(message);
        refreshHeaderBar();
    }

    public void showActionMenu() {
        Utility.hideKeyboard(_instance.get());
        // The action menu is shown only when canShowImage allows it; otherwise an alert is shown
        // instead.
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

    public void setProgressUI(MFile uploadedFile) {
        // parentDocID must be non-null. Only uploads into the folder on screen trigger a redraw.
        if (uploadedFile.parentDocID.equals(docID) && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void setDocsForList(Vector<MFolder> rootFolders, Vector<MFile> rootFiles) {
        Log.d(logTag4, "setDocsForList() :: BEGIN " + documentList);
        // Clearing first makes repeated calls replace the list rather than append to it.
        documentList.clear();
        if (rootFolders != null && rootFolders.size() > 0) {

            // In the shortcut flow, or the share flow at the root, the RECENT, PINNED and Offline
            // Files folders are left out. They are matched by id, ignoring case, and every other
            // folder keeps its order.
            if (isShortcutFlow || (isShareFlow && docID.equals("0"))) {
                for (int index = 0; index < rootFolders.size(); index++) {
                    String foldername = rootFolders.get(index).id;
                    if (!(foldername.equalsIgnoreCase("RECENT")
                            || foldername.equalsIgnoreCase("PINNED") || foldername.equalsIgnoreCase("Offline Files"))) {
                        documentList.add(rootFolders.get(index));
                    }
                }
            } else {
                // docID must be non-null here whenever folders are given. Only a share flow below
                // the root sorts the folders by name.
                if (!docID.equals("0") && isShareFlow) {
                    Cache.sortAdvancedDocumentsByName(rootFolders);
                }
                documentList.addAll(rootFolders);
            }
        }

        // Share and shortcut flows list folders only. Elsewhere files follow the folders, and
        // rootFiles must then be non-null or addAll throws.
        if (!(isShareFlow || isShortcutFlow)) {
            documentList.addAll(rootFiles);
        }
        Log.d(logTag4, "setDocsForList() :: END " + documentList.size());
    }

    public boolean recyclerViewLongListener(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A sheet already showing under the tag "bottom" is dismissed first, so only one menu is
        // on screen.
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
                // Documents without server actions get a retry and remove menu only when their id
                // parses below zero. A non-numeric id throws NumberFormatException here.
                if (hasDocumentActions(document)) {
                    KUtility.INSTANCE.addMenuToBottom(menuItems, document, _instance.get(), isSavedDocsList, true, true);
                } else if (Integer.parseInt(document.id) < 0) { //For the files in which uploading/ paused/ failed
                    menuItems.clear();
                    MAMenuItem item1 = new MAMenuItem();
                    item1.setTittle(getString(R.string.str_retry)).setCode(209);
                    menuItems.add(item1);
                    MAMenuItem item2 = new MAMenuItem();
                    // Code 210 is the same value as ACTION_REMOVE, and 209 is retry.
                    item2.setTittle(getString(R.string.str_remove)).setCode(210);
                    menuItems.add(item2);

                }

            }
            if (menuItems.size() != 0) {
                bottomSheetMenu.setMenuItems(menuItems);
                bottomSheetMenu.setListener(actionClickListener);
                bottomSheetMenu.setDocument(document);
                bottomSheetMenu.setIsSavedDoc(isSavedDocsList);
                bottomSheetMenu.setStateExpanded(true);
                // Only documents with a positive id that are not named My Drive ask the server for
                // related actions. The sheet shows progress until the reply arrives, and the
                // others keep the menu built above.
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
        // Always returns false.
        return false;
    }
}

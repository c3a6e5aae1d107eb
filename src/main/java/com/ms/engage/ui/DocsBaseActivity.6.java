package com.ms.engage.ui;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.callback.IGotDocsList;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.model.MAMenuItem;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.BottomSheetMenu;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Vector;

/**
 * Document list screen: it fills the list from DocsCache when messages arrive and keeps the header
 * bar, paging footer, refresh spinner and empty label in step with the data.
 */
public class DocsBaseActivity extends ProjectBaseActivity implements IGotDocsList, IPushNotifier, IUpdateFeedCountListener, IFileDownloadListener, OnHeaderItemClickListener, DialogInterface.OnCancelListener ,SwipeRefreshLayout.OnRefreshListener, OnComposeActionTouch, OnLoadMoreListener {

    public static boolean isShareFlow;

    private final Vector<AdvancedDocument> documentList = new Vector<>();
    protected WeakReference<DocsBaseActivity> _instance;
    protected MAToolBar headerBar;
    protected NewAdvancedDocsRecyclerAdapter adapter;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected String projectId;
    protected boolean isServerVersion12_9;

    //flag to show header option
    public boolean showHeader;
    protected String docID;
    protected String emptyDocTypeMessage;

    private String mimeFilter;

    protected boolean isShortcutFlow;

    protected boolean isFromProjectAction;

    BottomSheetMenu bottomSheetMenu;


    /**
     * Messages are dispatched on what (1 or 2), then arg1, then arg2. Under what 1, arg2 of 4
     * carries an error text in obj and arg2 of 3 carries the result payload.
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
                            // A footer is only possible when the local count is a multiple of 5.
                            // With 50 entries and serverListSize 50 the footer shows; with 47
                            // entries it is hidden whatever the server returned.
                            if(documentList.size() % 5 == 0){

                                // docID is dereferenced here without a null check, so it must be
                                // set before these messages arrive. Only the "0" folder can turn
                                // the footer back on.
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

                            // Empty search results switch the footer off and show
                            // emptyDocTypeMessage in place of a list. setAdapterToDocList still
                            // runs afterwards.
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
                    case 277:
                    case 55:
                    case 278:
                    case 382:
                    {
                        // The down icon is hidden for all four arg1 values, whatever arg2 turns
                        // out to be.
                        headerBar.hideDownIcon();
                        if (msg.arg2 == 4) {
                            String error = (String) msg.obj;
                            if (showHeader) headerBar.hideProgressLoaderInUI();
                            if (error != null && error.trim().length() > 0)
                                MAToast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT);
                            if (adapter != null)
                                adapter.setFooter(false);
                            // The screen closes on an error only when it was opened with a
                            // FROM_LINK extra set to true. isActivityPerformed is set before
                            // finish().
                            Bundle extras = getIntent().getExtras();
                            if (extras != null && extras.containsKey("FROM_LINK") && extras.getBoolean("FROM_LINK")) {
                                isActivityPerformed = true;
                                finish();
                            }
                        } else if (msg.arg2 == 3) {
                            // With its own header hidden, this screen stops the loader on the
                            // parent's header instead. That parent is cast to ProjectDetailsView.
                            if (showHeader) {
                                headerBar.hideProgressLoaderInUI();
                            } else if (getParent() != null && ((ProjectDetailsView) getParent()).headerBar != null) {
                                ((ProjectDetailsView) getParent()).headerBar.hideProgressLoaderInUI();
                            }
                            if(docID != null && docID.length() > 0){
                                resetEmptyText(false);
                                // The folder is looked up in masterDocsList first, then in
                                // searchDocsList. Either entry is treated as an MFolder.
                                AdvancedDocument    DocObj = DocsCache.masterDocsList.get(docID);
                                if(DocObj == null) DocObj = (MFolder)DocsCache.searchDocsList.getElement(docID);
                                if(DocObj != null){
                                    MFolder folderObj = (MFolder) DocObj;
                                    // The "u" folder has its requestStatus reset to -1 on every
                                    // reload.
                                    if(docID.equalsIgnoreCase("u"))
                                        folderObj.requestStatus = -1;
                                    setDocsForList(folderObj.folders, folderObj.files);
                                    // The current DocsCache sort is stored on the folder. A sort
                                    // position of 0 clears isFileNameSorting, and a sort order of
                                    // 0 sets isAscSorting.
                                    folderObj.isFileNameSorting = DocsCache.currentSortPos != 0;
                                    folderObj.isAscSorting = DocsCache.currentSortOrder == 0;
                                }
                            }
                            // A null obj becomes -1, which leaves the footer as it is. 49 hides it
                            // and 50 or more shows it.
                            int serverListSize = msg.obj != null ? (Integer) msg.obj : -1;
                            if (serverListSize != -1 && adapter != null) {
                                if (serverListSize < 50)
                                    adapter.setFooter(false);
                                else
                                    adapter.setFooter(true);
                            }
                            buildDocsList();
                        }
                        // The spinner stops for every arg2, so a failed pull-to-refresh does not
                        // keep spinning.
                        if(swipeRefreshLayout != null)
                            swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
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
                            // After these operations multi-select is turned off before the list is
                            // rebuilt.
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

                        // The spinner is set first so the reload started by onRefresh is visible.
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

                    case -152:
                    {
                        switch (msg.arg2) {
                            case 2:
                                MFolder         folderObj   = (MFolder) msg.obj;
                                // A null folder, or one with no folders and no files, shows the
                                // empty label and stops here. documentList is cleared after the
                                // adapter is set.
                                if((folderObj == null || (folderObj.folders.size() == 0 && folderObj.files.size() == 0))){
                                    findViewById(R.id.progress_large).setVisibility(View.GONE);
                                    TextView    tv   = (TextView) findViewById(R.id.empty_list_label);

                                    // The default empty message is filled in only when none was
                                    // given. It is then kept in the field for later messages.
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
                                    // In the share flow the folder's uploadFolders are listed in
                                    // place of its folders.
                                    setDocsForList(isShareFlow ? folderObj.uploadFolders : folderObj.folders, folderObj.files);
                                    buildDocsList();
                                }
                                return;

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
                                // This clears the Vector passed in obj, which also empties it for
                                // anyone else holding it.
                                if(docIds != null) docIds.clear();

                                return;
                            }
                        }
                        return;
                    }

                    case -153:
                    {
                        switch (msg.arg2) {
                            case 2:
                                if(docID != null){
                                    AdvancedDocument    currentFolderObj   = DocsCache.masterDocsList.get(docID);
                                    MFolder             folderObj   = currentFolderObj == null ? (MFolder)DocsCache.searchDocsList.getElement(docID) : (MFolder) currentFolderObj;
                                    if(folderObj != null){
                                        // A loaded folder gets requestStatus 2. The folder named
                                        // "root" drops the header actions instead of taking a
                                        // title.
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
                                // requestStatus 3 is set only on a folder that is found in
                                // searchDocsList and not in masterDocsList.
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
                                // documentList is emptied after the empty label has been set.
                                if(documentList != null) documentList.clear();

                                return;
                        }
                        return;
                    }
                    case -148:
                        if (showHeader)
                            headerBar.showProgressLoaderInUI();
                        return;
                    case 38:
                        if (showHeader)
                            headerBar.hideProgressLoaderInUI();
                        return;

                    case -154:

                        buildDocsList();
                        return;

                    case -155:{

                        if (showHeader){
                            headerBar.removeAllActionViews();
                        }
                    }return;

                    case -156: {
                        if(showHeader){
                            headerBar.removeAllActionViews();
                            showComposeBtnOld();
                            // For docID "0" or null only the project button is offered, and only
                            // outside the share flow.
                            if(docID != null && !docID.equalsIgnoreCase("0")){

                                AdvancedDocument    currentFolderObj   = DocsCache.masterDocsList.get(docID);
                                if(currentFolderObj == null) currentFolderObj = (MFolder)DocsCache.searchDocsList.getElement(docID);

                                MFolder selectedFolder = null;
                                if(currentFolderObj != null && currentFolderObj.isFolder)
                                    selectedFolder = (MFolder) currentFolderObj;

                                // No header actions are offered for docIDs "p", "g", "c" and "op",
                                // in the share flow, or when the current entry is not a folder.
                                if(!docID.equalsIgnoreCase("p") && !docID.equalsIgnoreCase("g") && !docID.equalsIgnoreCase("c") && !docID.equalsIgnoreCase("op") && !isShareFlow && selectedFolder != null){

                                    if(!selectedFolder.id.equalsIgnoreCase("RECENT")
                                            && !selectedFolder.id.equalsIgnoreCase("SHARED")
                                            && !selectedFolder.id.equalsIgnoreCase("PINNED")
                                            && !selectedFolder.id.equalsIgnoreCase("AUTO_DELETE_FILES")
                                            && !selectedFolder.id.equalsIgnoreCase("Offline Files")){

                                        // The sort action needs the isServerVersion12_9 flag and
                                        // at least one file in the folder.
                                        if(isServerVersion12_9 && !selectedFolder.id.equalsIgnoreCase("REPORTS_FOLDER_NAME")){
                                            if (!selectedFolder.files.isEmpty()) {
                                                headerBar.setTextAwesomeButtonAction(R.drawable.sort_action, R.string.far_fa_exchange, _instance.get());
                                            }

                                        }

                                        // The project button appears only when this activity has
                                        // no parent activity and a non-empty projectId is set.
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
                            // On the "0" folder the share flow shows a "select folder" title and
                            // hides the search box. Otherwise the what's-new icon shows the unread
                            // counts.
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

                    case -157: {
                        // Title messages are ignored when this screen has no header of its own.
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
                                    // The done button is shown only when the guest's folder lookup
                                    // gives a non-null folder with a parentDocID that is not
                                    // returned on above.
                                    headerBar.setTextButtonAction(R.string.done, getString(R.string.done).toUpperCase(), _instance.get());
                                }
                            }
                            return;
                        }
                        // In the share flow the title is left untouched.
                        if(!isShareFlow){
                            headerBar.removeAllActionViews();
                            if(title.equalsIgnoreCase(getString(R.string.str_files)) && Engage.isGuestUser){
                                headerBar.setActivityName(title, _instance.get(), isFromProjectAction);
                                return;
                            }
                            // A title equal to the project's name is replaced by
                            // ConfigurationCache.FilesLabel.
                            String activityName = projectId != null && MATeamsCache.getProject(projectId) != null
                                    && MATeamsCache.getProject(projectId).name.equalsIgnoreCase(title)
                                    ? ConfigurationCache.FilesLabel : title;
                            headerBar.setActivityName(activityName, _instance.get(), true);
                        }
                    }return;

                    case -133:
                        if(!showHeader) return;

                        if(headerBar !=null && !isShareFlow) {
                            MAConversationCache.getInstance();
                            headerBar.setWhatsNewIcon(_instance.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount);
                        }
                        return;

                    case -187:
                        // Only downloaded documents are listed, with an empty folder list. This
                        // case also calls onDownloadListUpdated, which -129 does not.
                        setDocsForList(new Vector<>(), DocsCache.downloadDocuments);
                        buildDocsList();
                        onDownloadListUpdated();
                        return;

                    case -129:
                        setDocsForList(new Vector<>(), DocsCache.downloadDocuments);
                        buildDocsList();
                        return;

                    case -132:
                        if (adapter != null)
                            adapter.handleCancelUI();
                        return;

                    case -130: {
                        // When arg2 is 381 and obj is null, permitted entries are added to the
                        // bottom sheet menu that is already open. With a document in obj, it is
                        // downloaded instead.
                        if(msg.arg2 == 381){
                            if(msg.obj == null){
                                DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("bottom");
                                // Nothing changes unless the sheet tagged "bottom" is currently
                                // showing.
                                if(fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing()){
                                    AdvancedDocument document = getSelectedDocument();
                                    boolean menuChanged = false;
                                    if(Utility.canRenameFolderFile("" + document.docRole, document.parentDocID)){
                                        MAMenuItem item = new MAMenuItem();
                                        item.setTittle(getString(R.string.str_rename)).setCode(206);
                                        // Each item is inserted at index 0 after a contains check,
                                        // so the last one added comes first. With all four
                                        // allowed, the order is share, available offline, access,
                                        // then rename.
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
                                    // The offline item is for files only, needs the MangoDocs app
                                    // to be present, and needs the file to be absent from
                                    // downloadDocuments. A fileDownloadStatus of 0 or 1 excludes
                                    // it.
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
                                    // The menu is redrawn only if an item was added, but its
                                    // progress is always hidden.
                                    if(menuChanged)
                                        bottomSheetMenu.notifyData();
                                    bottomSheetMenu.hideProgress();
                                }
                                return;
                            }
                            AdvancedDocument document = (AdvancedDocument) msg.obj;
                            // Without download permission the rows are redrawn and a toast is
                            // shown instead.
                            if(Utility.canDownloadFolderFile(document.docRole)){
                                downloadDocument(document);
                                return;
                            }
                            if(adapter != null)
                                adapter.notifyDataSetChanged();
                            MAToast.makeText(this, getString(R.string.not_download_permistion), Toast.LENGTH_SHORT);
                            return;
                        }
                        // An arg2 other than 420 only redraws the rows. 420 reloads the current
                        // folder from the cache.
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
        // Only messages whose arg1 reaches a default case fall through to the parent's handleUI.
        // Every handled case returns, and a what other than 1 or 2 returns without calling it.
        super.handleUI(msg);
    }
}

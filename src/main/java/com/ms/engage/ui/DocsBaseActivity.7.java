package com.ms.engage.ui;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.R;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.callback.IGotDocsList;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;
import java.lang.ref.WeakReference;
import java.util.Vector;
import ms.imfusion.model.MModel;

/**
 * Shared base for the docs screens. It handles header and row clicks, context menus, sorting,
 * paging with 50 items per page, and download callbacks, and it keeps the current folder in docID.
 */
public class DocsBaseActivity extends ProjectBaseActivity implements IGotDocsList, IPushNotifier, IUpdateFeedCountListener, IFileDownloadListener, OnHeaderItemClickListener, DialogInterface.OnCancelListener, SwipeRefreshLayout.OnRefreshListener, OnComposeActionTouch, OnLoadMoreListener {
    public boolean isSavedDocsList;
    protected MAToolBar headerBar;
    public EditText filterEditText;
    protected int pageNumber;
    protected NewAdvancedDocsRecyclerAdapter adapter;
    protected WeakReference<DocsBaseActivity> _instance;
    Dialog actionDialog;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private final String logTag4;
    protected String docID;
    private Dialog sortDialog;
    private int selectedIndex;
    private boolean isFromUpload;
    private static final int ACTION_PREVIEW = 213;
    protected boolean isFromCreateFolder;
    private SwipeMenuRecyclerView docsRecyclerView;
    protected static boolean isMove;
    protected boolean isLatestServer;
    public static boolean isShareFlow;
    private final Vector<AdvancedDocument> documentList;

    protected boolean fromLink;

    @Override
    public void hideComposeBtn() {
        // Alpha 0 hides the button but leaves it in the layout, where it can still receive
        // touches.
        findViewById(R.id.compose_btn).setAlpha(0);
    }

    protected boolean isInSearchMode(){
        // Any non-empty filter text counts as search mode, which switches paging to search
        // requests.
        return filterEditText != null && !filterEditText.getText().toString().isEmpty();
    }

    protected void makeActivityPerfromed() {
        // This flag must be set before finish() so the screen's exit is counted as a deliberate
        // action.
        isActivityPerformed = true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
        Log.d(logTag4, "onClick() :: BEGIN ");
        int id = v.getId();

        if (id == R.id.action_btn) {
            Log.d("", "intent " + getIntent());
            Log.d("", "intent " + getIntent().getAction());
            // When started to create a launcher shortcut, the result is the shortcut intent for
            // the current folder rather than a folder pick.
            if ((getIntent() != null) && (getIntent().getAction() != null) && (getIntent().getAction().equals("android.intent.action.CREATE_SHORTCUT"))) {
                Intent i = setupShortcut(DocsCache.masterDocsList.get(docID));

                Log.d("", "i " + i);
                setResult(RESULT_OK, i);

                makeActivityPerfromed();
                finish();
                return;
            } else {
                String folderName = getString(R.string.mango_docs_cloud);
                Log.d(logTag4, "***** DOC ID ***** " + docID);
                // Only a concrete folder id in the last branch sets a result and finishes. The
                // blank and "c" cases only pick a folder name.
                if (docID == null || docID.trim().length() == 0) {
                    folderName = getString(R.string.mango_docs_cloud);
                } else if (docID.equalsIgnoreCase("c")) {
                    folderName = getString(R.string.files_in_cloud);
                    docID = "";
                } else {

                    // docID takes the selected object's id, so tempSelectionObj must be a non-null
                    // MModel whenever this button is pressed outside the shortcut flow.
                    docID = ((MModel) DocsCache.tempSelectionObj).id;

                    if (!checkFolderAccess())
                        return;

                    AdvancedDocument obj = DocsCache.masterDocsList.get
                            (((MModel) DocsCache.tempSelectionObj).id);
                    // Items found through search may be missing from the master list, so the
                    // search results are checked as well. The default name stays unless the item
                    // is a folder.
                    if(obj == null)
                        obj = (AdvancedDocument) DocsCache.searchDocsList.getElement(docID);
                    if (obj != null) {
                        if (obj.isFolder) {
                            MFolder folder = (MFolder) obj;
                            folderName = obj.name;

                        }
                    }

                    Log.d(logTag4, "***** folderName ***** " + folderName);

                    // Go back with the selected folder.
                    Intent intent = new Intent();
                    intent.putExtra("docFolderPath", folderName);
                    intent.putExtra("folderId", (((MModel) DocsCache.tempSelectionObj).id));

                    makeActivityPerfromed();
                    // The selection is cleared before finishing so the next screen does not reuse
                    // it. A move returns 555; any other pick returns 501.
                    DocsCache.tempSelectionObj = null;
                    setResult(isMove ? 555 : 501, intent);
                    finish();
                }

            }


        } else if (id == R.id.image_action_btn) {

            // The tag holds the drawable id of the icon currently shown, so the action follows the
            // icon, not the view.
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
            // The list stays hidden behind the large progress view while the root folder is
            // requested again.
            findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            RequestUtility.sendRootDocRequest(BaseActivity.baseIntsance.get(), this.getApplicationContext());
        } else if (v.getId() == R.id.feeds_list_item_id) {
            // The row's tag is its adapter position. The row shows its own progress before the
            // click is handled, and the selection is cleared afterwards.
            int position = (Integer) v.getTag();
            v.findViewById(R.id.file_update_progress_view).setVisibility(View.VISIBLE);
            v.findViewById(R.id.progress_bar_unit).setVisibility(View.GONE);

            handleItemClick(position, v.getId());

            DocsCache.tempSelectionObj = null;

        } else if (v.getId() == R.id.create_folder) {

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
                // The flag is true only while the error is shown, so the error path can tell it
                // came from folder creation.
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

            int position = (Integer) v.getTag();
            // Set focus to list
            docsRecyclerView.requestFocus();
            // In the share flow the more button acts like a plain item click; otherwise it opens
            // the long-press options.
            if (isShareFlow)
                handleItemClick(position, v.getId());
            else
                recyclerViewLongListener(position);
        } else if (v.getId() == R.id.upload_file_layout) {
            openShareScreen();
        } else if (v.getId() == R.id.checkBox) {
            onFolderCheckChanged(v);
        } else if (v.getId() == R.id.activity_title || v.getId() == R.id.activity_title_img) {
            // The flyout is not offered when the screen was opened from a link.
            if(!fromLink) {
                Utility.hideKeyboard(_instance.get());
                showFlyout();
            }
        } else if (v.getId() == R.id.take_photo_layout) {

            if (actionDialog != null)
                actionDialog.dismiss();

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
        } else if (id == R.id.by_priority) {
            if (sortDialog != null) {
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
            }
            // Priority and sequence set the sort position to 0 and 1; the two options below set
            // the sort order. The folder reloads only when the value actually changes.
            if (DocsCache.currentSortPos != 0) {
                DocsCache.currentSortPos = 0;
                reloadFolderContents();
            }

        } else if (id == R.id.by_sequence) {
            if (sortDialog != null) {
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
            }
            if (DocsCache.currentSortPos != 1) {
                DocsCache.currentSortPos = 1;
                reloadFolderContents();
            }

        } else if (id == R.id.by_due_date) {
            if (sortDialog != null) {
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
            }
            if (DocsCache.currentSortOrder != 0) {
                DocsCache.currentSortOrder = 0;
                reloadFolderContents();
            }
        } else if (id == R.id.sort_by_desc) {
            if (sortDialog != null) {
                if (sortDialog.isShowing()) {
                    sortDialog.dismiss();
                }
            }
            if (DocsCache.currentSortOrder != 1) {
                DocsCache.currentSortOrder = 1;
                reloadFolderContents();
            }
        } else {
            super.onClick(v);
        }

        Log.d(logTag4, "onClick() :: END ");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Log.d(logTag4, "onContextItemSelected() - begin");

        AdvancedDocument obj = getSelectedDocument();

        if (obj != null) {
            switch (item.getItemId()) {
                // These ids match the ones added in onCreateContextMenu. 201 to 203 are added only
                // for non-folders, which makes the MFile casts hold. super is always called
                // afterwards.
                case 1001:
                    downloadForOffline();
                    break;
                case 1002:
                    shareDocumentLink();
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
        Log.d(logTag4, "onCreateContextMenu() - BEGIN");

        if (Utility.canShowImage(_instance.get())) {
            if (isSavedDocsList) {

                AdvancedDocument document = getSelectedDocument();

                // If nothing is selected, the saved list falls back to the row at selectedIndex,
                // looked up among downloaded documents.
                if (document == null)
                    document = (AdvancedDocument) DocsCache.downloadDocuments.getElement(documentList.get(selectedIndex).id);

                if (document != null) {
                    menu.setHeaderTitle(document.name);
                    menu.add(0, 200, 0, getString(R.string.str_remove));
                }

                // While any queued task holds a downloaded document, the menu is emptied so
                // nothing can be removed.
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

                        // The offline option appears only when the MangoDocs app is enabled and
                        // the file is not already among the downloads.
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
        Log.d(logTag4, "onCreateContextMenu() - END");
    }


    @Override
    public void onDownloadStarted(Object file, Object v) {
        // Refreshes go through the weak reference, so callbacks arriving after the activity is
        // gone do nothing.
        if (_instance != null && _instance.get() != null && _instance.get().adapter != null) {
            _instance.get().adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFileHandled(Object file, String msg) {

        int status = -1;

        // A null or empty message records status -1. Any other message must be a decimal integer,
        // or parseInt throws before the status is set. The file is always treated as an MFile.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key opens the more-options popup, and the key event is still passed on
        // to super.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            isActivityPerformed = true;
            showMoreOptionPopup();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMore() {
        if (documentList != null) {
            if (isInSearchMode()) {
                int pageSize = documentList.size() / 50;

                if (documentList.size() % 50 != 0) {
                    pageSize += 1;
                }
                pageSize += 1;
                // Search paging is rebuilt from the list size on every call: 120 loaded items give
                // 120/50 = 2, the remainder of 20 rounds it up to 3, and the next request asks for
                // page 4.
                RequestUtility.searchAdvancedDocsRequestPage(_instance.get(), 379,
                        filterEditText.getText().toString(),
                        _instance.get(), docID, isShareFlow, pageSize);

            } else {
                // Outside search the page is derived from the list size only while pageNumber is
                // still 1; after that it just counts up. For example, 100 items give page 2, so
                // page 3 is requested.
                if (pageNumber == 1) {
                    pageNumber = documentList.size() / 50;

                    if (documentList.size() % 50 != 0) {
                        pageNumber += 1;
                    }
                }

                pageNumber += 1;

                // docID must be non-null here or this comparison throws. These three virtual lists
                // use the newer details request only when the server supports it.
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
        Log.d(logTag4, "onLowMemory : BEGIN");
        Utility.handleLowMemory();
        super.onLowMemory();
        Log.d(logTag4, "onLowMemory : END");
    }
}

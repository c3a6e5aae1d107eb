package com.ms.engage.ui;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.callback.IGotDocsList;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.InlineDownloadFile;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.DownloadTransaction;
import com.ms.engage.storage.AdvancedDocumentsTable;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.SavedDocsTables;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;
import java.lang.ref.WeakReference;
import java.util.Vector;
import ms.imfusion.model.MModel;

public class  DocsBaseActivity extends ProjectBaseActivity
					implements IGotDocsList,IPushNotifier,IUpdateFeedCountListener, IFileDownloadListener,OnHeaderItemClickListener,DialogInterface.OnCancelListener, SwipeRefreshLayout.OnRefreshListener, OnComposeActionTouch, OnLoadMoreListener {

	/**
	 * Static, so one value is shared by every instance of these screens.
	 */
	public static boolean isShareFlow;

	private static final int ACTION_LIKE    = 209;

	/**
	 * The tag is the runtime class name, so subclasses log under their own names.
	 */
	private final String logTag4 = this.getClass().getSimpleName();
	private final Vector<AdvancedDocument> documentList      = new Vector<>();

	private PopupWindow popupWindow;
	protected NewAdvancedDocsRecyclerAdapter adapter;

	protected WeakReference<DocsBaseActivity> _instance;
	protected String projectId 			    = null;
	protected String docID 				    = null;
	protected boolean isFromProjectAction = false;
	private int clickedPosition;
	public boolean isSavedDocsList;
	private int docListMode = -1;
	protected String emptyDocTypeMessage;
	public EditText 	filterEditText;
	Dialog actionDialog;
	protected MAToolBar headerBar;
	private int selectedIndex;
	protected int pageNumber;
	protected SwipeRefreshLayout swipeRefreshLayout;
	private static final int ACTION_PREVIEW 	= 213;
	protected boolean isLatestServer;
	private SwipeMenuRecyclerView docsRecyclerView;
	private DownloadTransaction downloadTransaction;

	//region DocsActivity


	private void openShareScreen() {
		if (Utility.canShowImage(_instance.get())) {
			Intent intent;
			if(isLatestServer){
				intent = new Intent(_instance.get(), ShareScreen.class);
				intent.putExtra("isProject", isFromProjectAction);
				intent.putExtra("shareValue", 230);
			} else {
				intent = new Intent(getApplicationContext(), UploadImportedDocument.class);
				intent.putExtra("isShareFlow", true);
			}
			boolean isAllowed = true;
			// "0" is the root. The folder rules below apply only inside a real folder.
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
				
					// The parent folder must also allow uploads, except when this folder is a root
					// folder.
					if (folder1.parentDocID!=null && isAllowed) {
					 	MFolder pFolder = (MFolder)DocsCache.masterDocsList.get(folder1.parentDocID);
					 	if (pFolder== null)
					 		pFolder = (MFolder)DocsCache.searchDocsList.getElement(folder1.parentDocID);
					 	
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
			if (isAllowed) {
				makeActivityPerfromed();
				// The upload screen is started with request code 103.
				startActivityForResult(intent, 103);
			}
		} else {
			final String dialogTitle = getString(R.string.str_not_logged_into_box);
			final String confirmMsg  = getString(R.string.str_not_configured);

			UiUtility.showAlertDialog(_instance.get(), dialogTitle, confirmMsg);
		}
	}

	private void handleItemClick(int pos, int docsDialogOpt) {
		Utility.hideKeyboard(_instance.get());
		if (docsDialogOpt!=-1) {
			clickedPosition = pos;
			MModel document = adapter.getItemAt(pos);
			// This pseudo entry switches the screen into saved-documents mode and does not open
			// anything.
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
				if(adapter!=null && adapter.getTaskList()!=null){
					// In the saved list, if any task in the adapter is already downloaded, the
					// option becomes -1 and no download is queued.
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
								// Opening a saved file clears isSavedOnly. The offline-save path
								// sets it to true instead.
								cacheFile.isSavedOnly = false;
								if(adapter.fileDownloadListener == null)
									adapter.setFileDownloadListener();
								// Statuses 0 and 1 queue nothing. Any other status queues a fresh
								// transaction.
								if(cacheFile.fileDownloadStatus != 1 && cacheFile.fileDownloadStatus != 0) {
									downloadTransaction = createDownloadTransaction(cacheFile,true,false,false,adapter.fileDownloadListener);
									TransactionQManager.getInstance().addDownloadAttToQueue(downloadTransaction, doc);
								}
							} else {
								MAToast.makeText(_instance.get(), getString(R.string.network_error), 1);
							}
						} else {
							MAToast.makeText(_instance.get(), getString(R.string.sdcard_not_mounted_str), 1);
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
                        // An upload status of 3 shows the item's long-press options instead of
                        // opening it.
                        if(localDocStatus == 3) {
                            selectedIndex = pos;
                            recyclerViewLongListener(pos);
                        } else {
                            if(Utility.isBoxStorageEnabled(_instance.get())){

                                // The master list is checked first, then search results.
                                MFile docCache = (MFile)DocsCache.masterDocsList.get(doc.id);
                                if (docCache == null) docCache = (MFile)DocsCache.searchDocsList.getElement(doc.id);
                                if(docCache != null) {
                                    Intent intent = new Intent(_instance.get(), MAWebView.class);
                                    // The Box viewer URL is built from the configured domain and
                                    // host, with the file id as a query parameter.
                                    intent.putExtra("url", "https://" + Engage.domain + "." + Engage.url + "/mobile/files/box_viewer?file_id=" + docCache.id);
                                    intent.putExtra("title", docCache.name);
                                    _instance.get().isActivityPerformed = true;
                                    // The new-task flag lets the web view start through the stored
                                    // instance.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    _instance.get().startActivity(intent);
                                } else{
                                    MAToast.makeText(_instance.get(), getString(R.string.EXP_MALFORMED_URL), 1);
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
						if(swipeRefreshLayout!=null)
							swipeRefreshLayout.setRefreshing(false);
						updateFilterUI();
						docID = doc.id;
						
						MFolder docCache = (MFolder)DocsCache.masterDocsList.get(docID);
						if (docCache == null) docCache = (MFolder)DocsCache.searchDocsList.getElement(docID);
						// If the folder is in neither cache, the clicked item itself supplies the
						// subfolders and files.
						if (docCache == null)  docCache = (MFolder)doc;
						setDocsForList(docCache.folders, docCache.files);
						// The footer appears only for an online, non-share listing of at least 50
						// entries.
						if(!isSavedDocsList && !isShareFlow && adapter!=null && documentList.size()>=50)
							adapter.setFooter(true);
						else
							adapter.setFooter(false);
						// A folder whose sort differs loses its request status. With more than one
						// uploadFolders entry it is fetched again from the server and the cached
						// lists are not built.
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

	private void handleSelectedFile() {
		AdvancedDocument selectedDocument = getSelectedDocument();
		if(selectedDocument!=null)
			showFileOptions((MFile) selectedDocument);
	}

	private void pinDocument(AdvancedDocument selectedDocument) {
		RequestUtility.sendPinDocumentRequest(_instance.get(), selectedDocument, _instance.get(), docID);
	}

	private void reloadDocsList() {
		removeDownloadedFile();
	}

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
					MAToast.makeText(_instance.get(), getString(R.string.sdcard_not_mounted_str), 1);
				}
			} else {
				MAToast.makeText(_instance.get(), getString(R.string.network_error), 1);
			}
		}
		else
		{
			PermissionUtil.askStorageStatePermission(_instance.get());
		}
	}
	private boolean checkFolderAccess() {
		boolean isAllowed =true;
		// Only real folder ids are checked. The pseudo ids PROJECT, GROUP, REPORTS_FOLDER_NAME,
		// DEPARTMENT, OPPORTUNITY and the root id "0" skip the check, and for them the method
		// returns true.
		if (((docID==null || !docID.equalsIgnoreCase("PROJECT")) && (!docID.equalsIgnoreCase("GROUP")) && !docID.equalsIgnoreCase("REPORTS_FOLDER_NAME")) &&
			(docID!=null && !docID.equalsIgnoreCase("0")) && (!docID.equalsIgnoreCase("DEPARTMENT")) && (!docID.equalsIgnoreCase("OPPORTUNITY"))) {
			AdvancedDocument docCache = DocsCache.masterDocsList.get(docID);
			if (docCache == null)
				docCache = (AdvancedDocument) DocsCache.searchDocsList.getElement(docID);
			if (docCache != null && docCache.isFolder) {
				MFolder folder1 = (MFolder) docCache;
				boolean isReadOnly = !Utility.canDownloadFolderFile(folder1.docRole);
				// A null or empty role does not count as read-only, so then only canUpload
				// decides.
				if(folder1.docRole==null || folder1.docRole.isEmpty())
					isReadOnly = false;
				if (!folder1.canUpload || isReadOnly) {
					if(!isFromProjectAction) {
						isAllowed = false;
				        // The error names the folder's conversation when it has one, otherwise the
				        // project.
				        showUploadError(folder1.convId==null ? projectId : folder1.convId);
					}
			        else {
			        	// In the project flow, an admin of the project team may upload even where
			        	// the folder forbids it. Anyone else gets the error and false.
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
		isActivityPerformed = true;
		startActivity(intent);
	}

	private void sendLikeRequest(MFile selectedDocument) {
		RequestUtility.sendLikeFileRequest(selectedDocument, _instance.get());
	}

	private void openLikeMembers(MFile selectedDocument){
		// The shared like lists are emptied so the members screen starts without another
		// document's entries.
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

	private boolean isSortChanged(MFolder folder) {
		// Returns false only when the folder's stored sort matches the current one. Sort position
		// 0 means not sorting by file name and 1 means sorting by file name. Order 0 means
		// ascending and 1 means descending. For example, a folder with isFileNameSorting true and
		// isAscSorting false matches position 1 and order 1.
		if((!folder.isFileNameSorting && DocsCache.currentSortPos==0) && (folder.isAscSorting && DocsCache.currentSortOrder==0 || (!folder.isAscSorting && DocsCache.currentSortOrder==1)))
			return false;
		else if((folder.isFileNameSorting && DocsCache.currentSortPos==1) && (folder.isAscSorting && DocsCache.currentSortOrder==0 || (!folder.isAscSorting && DocsCache.currentSortOrder==1)))
			return false;
		else
			return true;
	}

	private void clearSelectionOnDismiss(DialogInterface dialog){
		if(adapter!=null){
			adapter.setSelectedPostion(-1);
			adapter.notifyDataSetChanged();
		}
	}

    private void dismissPopupWindow(){
        if(popupWindow!=null) {
            popupWindow.dismiss();
            headerBar.setDownIcon();
            // Clearing the reference makes later calls no-ops until a new popup is assigned.
            popupWindow = null;
        }
    }

	private static void dismissDialog(DialogInterface dialog) {
		dialog.dismiss();
	}

	private void loadDocsFromDatabase(){
		new Thread(){
			@Override
			public void run() {
				Log.d(logTag4, "loadDocsFromDB() : BEGIN");
				// The whole database read holds Cache.lock. The master documents are loaded only
				// when the master list is empty, but saved documents are always reloaded. The
				// database is closed in finally, even after a failure.
				synchronized (Cache.lock) {
					SQLiteDatabase mDb = null;
					try {
						mDb = new DBManager(_instance.get()).getReadableDatabase();
						if (DocsCache.masterDocsList.isEmpty()) {
							DocsCache.getInstance().init();
							AdvancedDocumentsTable.loadToCache(mDb);
						}
						SavedDocsTables.loadToCache(mDb);
						// Message 2 with both arguments -187 tells the handler the load finished.
						// It is sent only when no exception occurred.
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
		// This logs as soon as the thread starts, not when loading ends.
		Log.d(logTag4, "loadDocsFromDB() : END");
	}

	private void showDownloadedDocs() {
		// With nothing cached, the list is hidden and a progress view is shown while the database
		// loads on a background thread. Otherwise cached downloads are shown at once, with no
		// subfolders.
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

	private void openMoveDestination() {
		Intent intent = new Intent(_instance.get(),DocsListActivity.class);
		intent.putExtra("isShareFlow", true);
		intent.putExtra("isMove", true);
		// Choosing a move destination starts at the root, with request code 100.
		intent.putExtra("intentDocId", "0");
		isActivityPerformed  = true;
		startActivityForResult(intent, 100);
	}
	private void sendDocsRequest() {
        Log.d(logTag4, "refreshDocs() :: BEGIN :: docid :: "+docID);
		// A null docID sends nothing and leaves pageNumber unchanged.
		if (docID != null ) {
			if (docID.equalsIgnoreCase("0"))
				RequestUtility.sendRootDocRequest(BaseActivity.baseIntsance.get(), getApplicationContext());
			else if((docID.equalsIgnoreCase("RECENT") || docID.equalsIgnoreCase("SHARED") || docID.equalsIgnoreCase("PINNED")) && isLatestServer) {
                RequestUtility.sendNewDocsDetails(_instance.get(), docID, _instance.get(), 1);
            }
			else{
                RequestUtility.sendFolderDocRequest(docID,_instance.get(), getApplicationContext(),1);
            }
			// Every refresh restarts paging at page 1.
			pageNumber = 1;
		}
		Log.d(logTag4, "refreshDocs() :: END ");
	}

	private void reloadFolderContents() {
		// Only folders found in the master list are reloaded. Search results are not consulted
		// here.
		AdvancedDocument docCache = DocsCache.masterDocsList.get(docID);
		if (docCache != null && docCache.isFolder) {
			(( getParent() != null ) ? ((ProjectDetailsView)getParent()).headerBar : headerBar).showProgressLoaderInUI();
			headerBar.hideDownIcon();
			// The filter is cleared before the request so the reloaded list is not filtered by
			// stale text.
			filterEditText.setText("");
			sendDocsRequest();
			pageNumber = 1;
		}
	}

	//endregion
}

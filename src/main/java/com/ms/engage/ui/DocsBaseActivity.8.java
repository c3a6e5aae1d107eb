package com.ms.engage.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ms.engage.R;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.callback.IGotDocsList;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.Transaction;
import com.ms.engage.storage.AdvancedDocumentsTable;
import com.ms.engage.storage.DBManager;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import ms.imfusion.comm.MTransaction;

/**
 * Document list screen: shows one folder's files and subfolders, and handles the results of the
 * capture, upload, move, share and shortcut screens it starts.
 */
public class DocsBaseActivity extends ProjectBaseActivity
											implements
											IGotDocsList,
											IPushNotifier, 
											IUpdateFeedCountListener, IFileDownloadListener, OnHeaderItemClickListener, DialogInterface.OnCancelListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnComposeActionTouch {

	private static final int REQUEST_CODE_209 = 209;
	private static final int REQUEST_CODE_213 = 213;
	private final String logTag4;
    /**
     * These flags are static, so values read from one instance's intent stay visible to every
     * other instance until overwritten.
     */
    public static boolean isShareFlow;
	protected static boolean isUploadFile;
	protected static boolean isRecordAudio;
	protected static boolean isCamera;
	protected static boolean isCreateFolder;
    int rowCount;
	protected static boolean isFromSharePhotoVideo;
	protected static boolean isMove;

	protected String docID;
	protected NewAdvancedDocsRecyclerAdapter adapter;
    private final Vector<AdvancedDocument> documentList;
	protected String projectId;
	public boolean showHeader;
	public boolean isSavedDocsList;
	protected boolean isFromCreateFolder;
	protected MAToolBar headerBar;
	protected String folderId;
	protected boolean isFromProjectAction;
	protected SwipeRefreshLayout swipeRefreshLayout;
	private SwipeMenuRecyclerView docsRecyclerView;
	protected WeakReference<DocsBaseActivity> _instance;
	SharedPreferences preferences;
	private boolean isFromUpload;
	protected boolean fromLink;
	boolean isFontAwesomeEnabled;

    protected boolean isServerVersion12_9;
    protected boolean isLatestServer;
    private boolean isSearching;
    private PopupWindow popupWindow;

	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag4, "onActivityResult() - BEGIN DATA "+data);
		super.onMAMActivityResult(requestCode, resultCode, data);

		  Log.d(logTag4, "onActivityResult() - BEGIN data " +(requestCode) + " resultCode "+resultCode);
		  // finish() does not end this method; the switch and the cancel check below still run for
		  // this result.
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
							if (FileUtility.checkForFileSize(customGalleryItem.fileSize, 200)) {
								sbInvalid = sbInvalid + customGalleryItem.fileName + ",";
								removableItems.add(customGalleryItem);
								isNotAllowedCheck = true;
							}
						}
						if (isNotAllowedCheck) {
							// Drops the trailing comma, e.g. "a.mp4,b.mp4," becomes "a.mp4,b.mp4".
							// This only runs when at least one name was added, so the string is
							// never empty here.
							String msg = sbInvalid.substring(0, sbInvalid.length() - 1) + " " + String.format(getString(R.string.error_in_uploading_video_file), "200");
							Message message = mHandler.obtainMessage(-1, 1, 1, msg);
							mHandler.sendMessage(message);
						}
						uploadList.removeAll(removableItems);
					}

				  AdvancedDocument advancedDocument = DocsCache.masterDocsList.get(docID);

				  if(data.getExtras().containsKey("fromUploadNewVersion") ) {

					  String currentSelDocID = data.getExtras().getString("currentSelDocID"); 

					  if(advancedDocument != null && currentSelDocID != null  &&  !currentSelDocID.isEmpty() ) {

						  ArrayList transactionIdsLst = new ArrayList<>();
						  // A new-version upload uses only the first captured item; its caption
						  // and the notify flag travel with the transaction.
						  String appendInfoArray [] = {currentSelDocID, data.getExtras().getBoolean("notify_new_version")+"",uploadList.get(0).caption};

						  MTransaction trascation = new Transaction(1, appendInfoArray, transactionIdsLst);
						  Cache.fileUploadTransactionHashMap.put(trascation.id, (Transaction) trascation);

						  MFile fileTemp = createTempFileForUpload(uploadList.get(0), trascation.id, transactionIdsLst, true, currentSelDocID);
						  fileTemp.parentDocID = docID;

						  ((MFolder) advancedDocument).files.add(0, fileTemp);
						  DocsCache.masterDocsList.put(fileTemp.id, fileTemp);
					  }
				  }else if(advancedDocument != null){
					  if(advancedDocument.name.equalsIgnoreCase("root")){
						  removeHeaderActions();	
					  }
					  else{
						  setDocHeaderTitle(isFromProjectAction ? getString(R.string.str_files) : UiUtility.getFolderName(advancedDocument, _instance.get()));
					  }


					  ArrayList transactionIdsLst = new ArrayList<>();
					  String appendInfoArray [] = {folderId};
					  MTransaction trascation = new Transaction(1, appendInfoArray, transactionIdsLst);
					  Cache.fileUploadTransactionHashMap.put(trascation.id, (Transaction) trascation);

					  SQLiteDatabase mDB =null;
					  // The database write is serialized on the shared cache lock; the finally
					  // block closes the database even when adding a row throws.
					  synchronized (Cache.lock) {
						try {
							  DBManager manager = new DBManager(_instance.get());
							  mDB = manager.getWritableDatabase();

							  for (CustomGalleryItem customGalleryItem : uploadList) {
                                  MFile fileTemp = createTempFileForUpload(customGalleryItem, trascation.id, transactionIdsLst, false, "");
                                  fileTemp.parentDocID = docID;
                                  ((MFolder) advancedDocument).files.add(0, fileTemp);
                                  DocsCache.masterDocsList.put(fileTemp.id, fileTemp);
                                  AdvancedDocumentsTable.addFile(fileTemp, mDB);
                              }
						  } catch (Exception e) {
                              for (CustomGalleryItem customGalleryItem : uploadList) {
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
				  if(advancedDocument!=null){
					  setDocsForList(((MFolder) advancedDocument).folders, ((MFolder) advancedDocument).files);
					  buildDocsList();
				  }
				  // A successful capture returns here, which skips the cancel and share-photo
				  // finish checks below, so the screen stays open to show the new uploads.
				  return;
			  }
			  break;
		  }
		  // Result 555 moves the selected items into the chosen folder. Any result other than 501
		  // is passed back to the caller as 501 and closes this screen.
		  case 100:{
			  if(resultCode == 555){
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
		  // Request 107 accepts any result that carries data; request 103 accepts only result 102.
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
					  // Leaves the switch with the shared upload folder placed first, without
					  // reloading the folder in docID.
					  break;
				  }
			  }
		  }

		  else if(resultCode == 0){
			  docID = data.getExtras().getString("oldFolderId", "0");
		  } 

		  if(isFromUpload){
			  isShareFlow = true;
		  }

		  AdvancedDocument doc = DocsCache.masterDocsList.get(docID);
		  if(doc != null){
			  docID = doc.id;
			  MFolder docRoot = (MFolder) doc ;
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
		// A cancel from any request except 103 and the capture requests closes the screen. When
		// opened from side navigation, the drawer selection is first reset to the saved landing
		// page.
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
		// In the share photo/video flow, the screen closes after any result that reaches this
		// point.
		if (isFromSharePhotoVideo) {
            makeActivityPerfromed();
			DocsBaseActivity.this.finish();
		}
        Log.d(logTag4, "onActivityResult() - END " + isShareFlow);


	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {	
        Log.d(logTag4, "onCreate() :: BEGIN ");
		super.onMAMCreate(savedInstanceState);
		// Must be set before anything below calls _instance.get().
		_instance       = new WeakReference<>(this);
		preferences = getSharedPreferences(Constants.PULSE_PREF, 0);
		// Hosted inside a parent activity, the screen uses the no-title theme.
		if(getParent() != null){
			setTheme(R.style.AppThemeNoTitle);
		}
		/**
		 * For creating separate docs activity
		 */
		if (getParent() == null && getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getString("projectId") !=null) {
			projectId = getIntent().getExtras().getString("projectId");
			setProjectMenuDrawer(R.layout.file_base_layout_navigation, true);
		} else {
            if(BaseActivity.isBottomNavigationOn || getIntent().hasExtra("from_side_navigation")){
				 super.setMenuDrawer(R.layout.file_base_layout);
            }else{
                this.setContentView(R.layout.file_base_layout);
            }
		}

		MAThemeUtil.INSTANCE.setProgressBarColor((ProgressBar) findViewById(R.id.progress));
		findViewById(R.id.refresh_btn_view).setOnClickListener(_instance.get());

        String serverVersion = PulsePreferencesUtility.INSTANCE.get(_instance.get()).getString("mangoapps_current_version", "0.0");
        // These are plain string comparisons. The default "0.0" sorts below both thresholds, so an
        // unknown server version is treated as older.
        isServerVersion12_9 = serverVersion.compareTo("12.9") > -1;
        isSearching = serverVersion.compareTo("12.94") > -1;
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
                if ( isFromSharePhotoVideo ){
                    // Share value 230 opens the preview with request 8, and its result comes back
                    // through the capture branch of onMAMActivityResult.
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

                    // When the cache holds at most one entry, the root listing is requested so the
                    // target folder can be resolved.
                    if (DocsCache.masterDocsList.size() == 1 || DocsCache.masterDocsList.isEmpty()) {
                        RequestUtility.sendRootDocRequest(baseIntsance.get(), getApplicationContext());
                    }
                }

                readIntent();
            }
        }

        this.isLatestServer = Utility.isCurrentSever(_instance.get()) && Utility.isLatestServer(_instance.get()) == 1;
		// The list views are only wired up while the push service exists. Otherwise
		// swipeRefreshLayout and docsRecyclerView stay null.
		if (PushService.getPushService() != null) {
			updateHeaderView();

			swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
			swipeRefreshLayout.setOnRefreshListener(_instance.get());
			swipeRefreshLayout.setVisibility(View.VISIBLE);
			docsRecyclerView = findViewById(R.id.main_files_list);
			docsRecyclerView.setVisibility(View.VISIBLE);
			UiUtility.setSwipeRefreshLayoutColor(swipeRefreshLayout, _instance.get());
			docsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					LinearLayoutManager layoutManager = (LinearLayoutManager) docsRecyclerView.getLayoutManager();
					// Pull-to-refresh is only enabled at the top of the list, or when the list is
					// empty. It also requires either saved documents to show or a normal folder
					// listing with a docID. The 500 ms delay lets scrolling settle before the
					// check.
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
			// Sets the initial refresh state before any scrolling; the saved docs list starts
			// disabled here.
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

			// Registers this screen as the receiver for document list callbacks.
			Cache.docsListener = _instance.get();
		}
        Log.d(logTag4, "onCreate() :: END");
	}

	@Override
	public void onMAMDestroy() {
        Log.d(logTag4, "onDestroy() :: BEGIN ");
		super.onMAMDestroy();
		
		// File version update tasks are only cleared for the saved docs list.
		if(isSavedDocsList){
			clearFileVersionUpdateTaskList();
		}
		Log.d(logTag4, "onDestroy() :: BEGIN ");
	}
					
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
        Log.d(logTag4, "onNewIntent() - BEGIN isShareFlow : "+isShareFlow);
        Log.d(logTag4, "onNewIntent() - END");
	}

	@Override
	public void onMAMPause() {
        Log.d(logTag4, "onPause() :: BEGIN ");
        Log.d(logTag4, "onPause() :: isActivityPerformed " + isActivityPerformed + " " + this);

		super.onMAMPause();
		
		// Push callbacks are unregistered on pause so a hidden screen does not handle them; the
		// feed count listener is registered again in onMAMResume.
		PushService service = PushService.getPushService();
		if (service != null) {
			service.unRegisterPushNotifier(_instance.get());
            service.setGotIMListener(null);
		}
		unRegisterFeedCountListener();
        Log.d(logTag4, "onPause() :: END ");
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
        Log.d(logTag4, "onResume() :: BEGIN ");
		super.onMAMResume();

        if (PushService.isRunning) {
			Intent intent = getIntent();

			if (intent != null && intent.getAction() != null) {
				if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
                    Log.d(logTag4, "onResume() :: search action ");
					headerBar.removeAllActionViews();
					removeHeaderActions();
				}
			}

			buildDocsList();
            if (adapter != null) {
                // The footer shows when the list is null or holds 50 or more entries.
                adapter.setFooter(documentList == null || documentList.size() >= 50);
            }
		}
		registerFeedCountListener( _instance.get());
        Log.d(logTag4, "onResume() :: END ");
	}

	private int docListMode;

	@Override
	public void onMoreClick() {
		String[] appsList = Utility.getAppsRelatedShareActions(_instance.get(), "MangoDocs", true);
		Utility.openComposeDialog(_instance.get(), new ArrayList<>(Arrays.asList(appsList))).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
            // Home first dismisses an open popup. Only when there is no menu drawer does it clear
            // the temporary selection and close the screen.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            } else if(mMenuDrawer == null){
                DocsCache.tempSelectionObj = null;
                makeActivityPerfromed();
                DocsBaseActivity.this.finish();
			}
        } else if (item.getItemId() == R.id.pin_it) {
            // Broadcasts a shortcut built from the folder currently shown.
            sendBroadcast(setupShortcut(DocsCache.masterDocsList.get(docID)));
        } else if (item.getItemId() == R.id.filter) {
            showFileTypeDialog();
        }
		return super.onOptionsItemSelected(item);
	}
}

package com.ms.engage.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.R;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.callback.IGotDocsList;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.DownloadTransaction;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.widget.CustomProgressDialog;
import com.ms.engage.widget.MAPDFActivity;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.exoplyer2.StreamingView;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;
import java.lang.ref.WeakReference;
import java.util.Vector;

public class DocsBaseActivity extends ProjectBaseActivity implements IGotDocsList,
		IPushNotifier,IUpdateFeedCountListener, IFileDownloadListener,OnHeaderItemClickListener,DialogInterface.OnCancelListener,
		SwipeRefreshLayout.OnRefreshListener,OnComposeActionTouch,OnLoadMoreListener {

	static public boolean isShareFlow = false;
	private SwipeMenuRecyclerView mRecyclerView;
	protected NewAdvancedDocsRecyclerAdapter adapter;
	private boolean isFromUpload = false;
	private final String logTag4;
	public boolean isSavedDocsList = false;
	protected boolean isLatestServer = false;
	protected SwipeRefreshLayout swipeRefreshLayout;



	private void updateCreateFolderButton() {
		 // The create-folder button shows only in the upload flow, and only when docID is null or
		 // is none of these ids (compared ignoring case); otherwise it is hidden and its click
		 // listener is removed.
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

	private void showProgressDialog3() {
		customProgressDialog = new CustomProgressDialog(_instance.get(), R.layout.progress_component_layout);
		customProgressDialog.setCancelable(true);
		customProgressDialog.show();

	}



	AppCompatDialog appDialog;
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
						// Only the first key of the selection is sent, so this dialog expects
						// exactly one selected item in DocsCache.tempSelection.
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
		// Nothing opens unless external storage is mounted; otherwise only a toast is shown.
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
			// The listener must be set before any download transaction is created, because it is
			// passed into createDownloadTransaction.
			if(adapter.fileDownloadListener == null) {
				adapter.setFileDownloadListener();
			}
			// Every branch below casts doc to MFile, so only files, not folders, may reach this
			// method.
			if(FileUtility.isVideoFile((MFile) doc) || FileUtility.isAudio(doc.name)){
				MFile thisDocument = (MFile)doc;
				boolean isActualDownloaded = thisDocument.isDownloaded;
				int downloadStatus = thisDocument.fileDownloadStatus;
				// Media that has not been downloaded is streamed. For downloaded media, status 0
				// or 1 returns without queuing another download, and any other status queues one.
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
					// FLAG_ACTIVITY_NEW_TASK is added only below API 22.
					if (Build.VERSION.SDK_INT < 22) {
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}


					// Move the streamed file to the front of the RECENT folder. This happens only
					// when that folder is cached and already has files; contains and remove rely
					// on MFile equality.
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
					// Set before startActivity so the flag is already true when this activity
					// pauses.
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
				Intent i = new Intent(_instance.get(),
						ImagePageViewerActivity.class);
				i.putExtra("name", doc.name);
				i.putExtra("docID", doc.id);
				i.putExtra("image_url",((MFile)doc).documentUrl);
				i.putExtra("fromChat",true);
				isActivityPerformed = true;
				startActivity(i);
			}else if(((MFile)doc).contentType.equals("8")){
				Intent i = new Intent(_instance.get(), MAPDFActivity.class);
				i.putExtra("DownloadUrl", ((MFile)doc).documentUrl);
				i.putExtra("filename",doc.name);
				i.putExtra("docID", doc.id);
				isActivityPerformed = true;
				startActivity(i);
			}else {
				// Without storage permission this only asks for it and returns, so the user has to
				// open the file again after granting it.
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



	@Override
	public void OnDownloadCancel() {
		// The weak reference may be cleared by the time a download callback arrives, so each link
		// is checked before the refresh.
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




	private DownloadTransaction downloadTransaction;

	@Override
	public void OnUploadCancel() {
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void OnUploadFailure(String aMessage) {
		// The failure text goes to mHandler as a message with what = -1.
		Message msg = mHandler.obtainMessage(-1,
				0, 0, aMessage);
		mHandler.sendMessage(msg);
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void OnUploadStarted(Object fileCount, Object fCurrentCount) {
		Log.d(logTag4, "OnUploadStarted BEGIN ");

		Log.d(logTag4, "OnUploadStarted END ");
	}

	@Override
	public void OnUploadSuccess(Object folderId) {
		Log.d(logTag4, "OnUploadSuccess BEGIN ");
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
		Log.d(logTag4, "OnUploadSuccess END ");
	}



	/**
	 * Shows the list, spinner or empty state for the current folder. For a folder whose request
	 * status is -1 it also sends the folder request. It finally shows the project join view when
	 * needed.
	 */
	protected void buildDocsList() {
		Log.d(logTag4, "buildDocsList() :: BEGIN docs.size :"
				+ documentList.size());
		if(isSavedDocsList) {
			updateHeaderView();
			// Saved list: an empty result disables pull-to-refresh and shows the offline empty
			// layout instead of the generic one.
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
			// Touch mode 1 is used only for folder "0"; every other folder uses 0.
			if(mMenuDrawer != null && docID != null){
				if(docID.equals("0")){
					mMenuDrawer.setTouchMode(1);
				}else{
					mMenuDrawer.setTouchMode(0);
				}
			}
			// Pull-to-refresh is off in the share flow, and for "Offline Files" when nothing has
			// been downloaded.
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
				// The folder is looked up in the master list, then the search list. The cast
				// assumes docID names an MFolder.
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
					// RECENT, SHARED and PINNED use the newer details request only when
					// isLatestServer is set.
					boolean isLatest = (fold.id.equalsIgnoreCase("RECENT") || fold.id.equalsIgnoreCase("SHARED") || fold.id.equalsIgnoreCase("PINNED")) && isLatestServer;

					if(isLatest) {
						RequestUtility.sendNewDocsDetails(_instance.get(), fold.id, _instance.get(), 1);
					}else {
						RequestUtility.sendFolderDocRequest(docID, _instance.get(), getApplicationContext(), 1);
					}
				}

			} else { // no Documents there
				if (fold != null) {
					// Status 1 or -1 shows the spinner, but only -1 sends a request, so a folder
					// at status 1 is not requested twice.
					if (fold.requestStatus == 1	|| fold.requestStatus == -1) {
						Log.d(logTag4, "buildDocsList() :: fold.requestStatus :"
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

				// Status 2 or 3 shows the empty state instead of the spinner.
				if (fold != null && (fold.requestStatus == 3 || fold.requestStatus == 2)) {
					findViewById(R.id.progress_large).setVisibility(View.GONE);
					Log.d(logTag4, "buildDocsList() :: ----- :");
					if (documentList.size() == 0) {
						findViewById(R.id.progress_large).setVisibility(View.GONE);
						mRecyclerView.setVisibility(View.VISIBLE);
						swipeRefreshLayout.setVisibility(View.VISIBLE);

						// A blank message falls back to the default text; the share flow always
						// overrides it and hides the footer.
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
		Log.d(logTag4, "buildDocsList() :: END docs.size :"+ documentList.size());


		boolean projectFlag = false ;

		// The join view appears only when the list is empty, docID is the project's folder, and
		// the project is not one of the user's groups.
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

	private final Vector<AdvancedDocument> documentList;
	protected WeakReference<DocsBaseActivity> _instance;
	protected String docID;

	protected String emptyDocTypeMessage;
	protected String projectId;



}

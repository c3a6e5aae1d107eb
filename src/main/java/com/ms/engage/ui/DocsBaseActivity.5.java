package com.ms.engage.ui;

import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.ms.engage.R;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.callback.IGotDocsList;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.InlineDownloadFile;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.SavedDocsTables;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MModel;

/**
 * Activity for browsing folders and saved documents. It relays cache and network callbacks to
 * mHandler as messages whose arg1 and arg2 codes select the update.
 */
public class DocsBaseActivity extends ProjectBaseActivity implements IGotDocsList, IPushNotifier, IUpdateFeedCountListener,
		IFileDownloadListener, OnHeaderItemClickListener, DialogInterface.OnCancelListener, SwipeRefreshLayout.OnRefreshListener, OnComposeActionTouch, OnLoadMoreListener {
	private static final int ACTION_LIKE = 0xd1;
	private static final int ACTION_PREVIEW = 0xd5;

	protected boolean				isFromCreateFolder;
	protected WeakReference<DocsBaseActivity> _instance;

	/**
	 * Static, so the share-flow flag is shared by every instance of this activity.
	 */
	public static boolean		isShareFlow;

	protected String 		   emptyDocTypeMessage;
	private String mimeFilter;
	public EditText 			filterEditText;
	protected SwipeRefreshLayout swipeRefreshLayout;
	protected NewAdvancedDocsRecyclerAdapter adapter;
	Dialog actionDialog;

	public boolean isSavedDocsList;

	private int clickedPosition;

	/**
	 * Incremented each time a search response reports another page.
	 */
	private int searchOffset;

	protected String              docID;

	private final Vector<AdvancedDocument> documentList;
	private final String               logTag4;

	private int docListMode;

	@Override
	public void handleListFilterActions(int index)
	{

		// Choosing the mode already shown does nothing, so the list is not rebuilt.
		if (docListMode == index)
		{
			return;
		}
		else
		{
			switch (index)
			{
				// Mode 0 lists the folder with id "0". Mode 1 lists saved documents. Other indexes
				// are ignored.
				case 0:

					docListMode = 0;
					isSavedDocsList = false;
					emptyDocTypeMessage = "";
					docID = "0";
					MFolder parentFolder = null;
					// The master list is checked first and the search results are the fallback.
					AdvancedDocument advDoc = DocsCache.masterDocsList.get(docID);
					if(advDoc == null)
						parentFolder = (MFolder)DocsCache.searchDocsList.getElement(docID);
					else
						parentFolder = (MFolder)advDoc;

					// The list is seeded only from a folder named "root". Otherwise buildDocsList
					// works from whatever list was set before.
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
					loadSavedDocsList();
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

	@Override
	public void gotPush(HashMap map) {
		Log.d("DocsBaseActivity", "gotPush - begin -" + map);
		if (map != null && map.size() > 0 && map.containsKey("pushType"))
		{
			int pushType = (Integer) map.get("pushType");
			// Only push types 1, 3 and 5 refresh the notification list.
			if (pushType == 1 || pushType == 3 || pushType == 5)
			{
				updateNotificationList(pushType);
			}
		}
	}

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
			intent.putExtra("folderId", docID);

			// A non-null imageID means a new version of an existing document is being uploaded
			// rather than a new file.
			if(imageID != null)
			{
				intent.putExtra("currentSelDocID", imageID+"");
				intent.putExtra("fromUploadNewVersion", true);
			}

			makeActivityPerfromed();
			// Inside a parent activity the request is started from the parent, so the result
			// (request code 6) is delivered there.
			if(getParent() == null)
				startActivityForResult(intent, 6);
			else
				getParent().startActivityForResult(intent, 6);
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
			intent.putExtra("folderId", docID);

			if(imageID != null)
			{
				intent.putExtra("currentSelDocID", imageID+"");
				intent.putExtra("fromUploadNewVersion", true);
			}

			makeActivityPerfromed();
			// Request code 2 marks camera results. The parent starts it when one exists, as for
			// audio.
			if(getParent() == null)
				startActivityForResult(intent, 2);
			else
				getParent().startActivityForResult(intent, 2);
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
			intent.putExtra("folderId", docID);

			// A new version takes exactly one file. A fresh upload allows several.
			if(imageID != null)
			{
				intent.putExtra("currentSelDocID", imageID+"");
				intent.putExtra("fromUploadNewVersion", true);
				intent.putExtra("isMultipleSelection", false);
			}
			else
			{
				intent.putExtra("isMultipleSelection", true);
			}

			makeActivityPerfromed();

			if(getParent() == null){
				startActivityForResult(intent, 8);
			}else
			{
				getParent().startActivityForResult(intent, 8);
			}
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
			// If external storage is not mounted, nothing is opened and no message is shown.
			if(Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
			{
				Intent intent = new Intent(_instance.get(), CustomGalleryActivity.class);

				if(imageID != null)
				{
					intent.setAction("mangoapps.ACTION_PICK");
					intent.putExtra("currentSelDocID", imageID+"");
					intent.putExtra("fromUploadNewVersion", true);
				}

				intent.putExtra("mediatType", "gallery");
				intent.putExtra("isChat", false);
				intent.putExtra("fromUploadFile", true);
				intent.putExtra("folderId", docID);
				intent.putExtra("selected_list", new ArrayList<String>());

				makeActivityPerfromed();

				if(getParent() == null)
					startActivityForResult(intent, 8);
				else
					getParent().startActivityForResult(intent, 8);
			}
		}
	}

	protected void clearFileVersionUpdateTaskList()
	{
		if(adapter != null && adapter.getTaskList().size() > 0)
		{

			// Every inline download task is cancelled with interruption before the server copies
			// of saved documents are dropped.
			for (int i = 0; i < adapter.getTaskList().size(); i++)
			{
				InlineDownloadFile task = (InlineDownloadFile) adapter.getTaskList().get(i);
				task.cancel(true);
			}
		}

		DocsCache.tempSavedDocuments.clear();
	}

	public void handleCreateAFolder()
	{
		if( actionDialog!=null)
		{
			actionDialog.dismiss();
		}
		if (!canCreateFolder())
		{
			showCreateFolderNotAllowed();
		}
		else
		{
			// The flag is true only while the dialog is being set up, so only code that runs
			// during that call sees it.
			isFromCreateFolder = true;
			showCreateFolderDialog(null);
			isFromCreateFolder = false;
		}
	}

	@Override
	public void gotDocsList(int status, String requestID) {
		Log.d(logTag4, "gotDocsList() - begin ");
		Log.d(logTag4, "gotDocsList() - begin cuurentUI docID="+docID+"gotresponse docId="+requestID);

		// A response for a folder other than the one on screen is ignored, since the user may have
		// moved to another folder meanwhile.
		if(docID != null && docID.equals(requestID))
		{
			// Status 2 sends the refreshed folder. Status 3 marks the folder as failed and sends
			// the current list.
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
		Log.d(logTag4, "gotDocsList() - end");
	}

	@Override
	public void gotDocsList(int status) {
		Log.d(logTag4, "gotDocsList(response) *** begin docID "+docID+" Doc type: "+mimeFilter);
		// Only statuses 2 and 3 are forwarded, as a -153 message.
		if(status == 2 || status == 3)
		{
			Message msg6 = mHandler.obtainMessage(2, -153, status);
			mHandler.sendMessage(msg6);
		}
		Log.d(logTag4, "gotDocsList(response) *** END ");
	}

	@Override
	public MResponse cacheModified(final MTransaction transaction)
	{
		// The raw response map is taken from the transaction before the superclass processes it.
		HashMap<String, Object> table = transaction.mResponse.response;
		MResponse response = super.cacheModified(transaction);
		Log.d(logTag4, "table " + table);
		Log.d(logTag4, "response.isError " + response.isError);

		int requestType = transaction.requestType;
		// The progress dialog tagged "1" is dismissed for every response, whether it failed,
		// succeeded or was already handled.
		ProgressDialogHandler.dismiss(_instance.get(),"1");
		Log.d(logTag4, "requestType " + requestType);
		// Responses already handled by the superclass skip this error and success block, but still
		// reach the blocks after it, which key only on the request type.
		if(!response.isHandled)
		{
			if(response.isError)
			{
				String errorString;
				Message responseMessage;
				switch (requestType)
				{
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

							// This local docID hides the field. requestParam[1] holds the id of
							// the document the request was about.
							String docID = transaction.requestParam[1];
							// Ids containing ":" are skipped, and so is the case where no document
							// has been downloaded.
							if(docID != null && !docID.contains(":") && DocsCache.downloadDocuments != null && DocsCache.downloadDocuments.size() > 0)
							{
								MFile actualFile = (MFile)DocsCache.downloadDocuments.getElement(docID);
									MFile serverFile = (MFile)DocsCache.tempSavedDocuments.getElement(docID);
									// When the server reports a different version of a saved file,
									// the in-memory copy takes the server version. The database
									// row is updated only while PushService is running.
									if(actualFile != null && serverFile != null && !actualFile.versionNumber.equalsIgnoreCase(serverFile.versionNumber))
									{
										actualFile.versionNumber = serverFile.versionNumber;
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
												// The database is closed in every case, including
												// when the update throws.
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

					case 38:
					case 55:
					case 278:
					case 382:
						if(!isSavedDocsList){
							errorString = response.errorString;
							String failedRequestDocID = (String)transaction.extraInfo;
							if(failedRequestDocID != null){
							// The failed folder gets requestStatus 3, the same value gotDocsList
							// sets on a failed listing.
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

							if(requestType == 278 || requestType == 382)
							{
								// Stays -1 when the response carries no "ServerFileSize" entry or
								// no adapter exists.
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
					case 352:
						// Only an error for the folder on screen triggers a refresh.
						if (transaction.extraInfo.equals(docID)) {
							Message advanceDocsListMessage = mHandler.obtainMessage(0x2, -0x82, -0x82);
							mHandler.sendMessage(advanceDocsListMessage);
						}
						break;
					case 368:
					case 369:
					case 373:
						ProgressDialogHandler.dismiss(_instance.get(),"1");
						responseMessage = mHandler.obtainMessage(0x1, requestType, 0x4, response.errorString);
						mHandler.sendMessage(responseMessage);
						break;
					case 349:
					case 371:
					case 376:
						if (customProgressDialog != null)
							customProgressDialog.dismiss();
						responseMessage = mHandler.obtainMessage(-0x1, 0x0, 0x0, response.errorString);
						mHandler.sendMessage(responseMessage);
						break;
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
					String searchFilePEKey = (String) table.get("PE");
					// With no next page the page key is blanked, so nothing asks for a further
					// page. Otherwise searchOffset counts the extra page.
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
					// The list is emptied before the page result is posted with the clicked
					// position.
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
				if(isSavedDocsList){
					if(swipeRefreshLayout !=null){
						swipeRefreshLayout.setRefreshing(false);
					}
					ArrayList<HashMap<String, String>> recentFilesList = (ArrayList<HashMap<String, String>>) table.get("DOCS_LIST");
					Message advanceDocsListMessage;
					// The server copies are rebuilt from scratch on every refresh.
					DocsCache.tempSavedDocuments.clear();

					if(recentFilesList != null)
					{
							for (int i = 0; i < recentFilesList.size(); i++)
							{
								HashMap<String, String> recentFile = recentFilesList.get(i);
								// Only server entries whose "AG" matches the id of a downloaded
								// document, ignoring case, are kept. A match ends the inner scan.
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
				if (customProgressDialog != null)
					customProgressDialog.dismiss();
				String id = (String) response.response.get("id");
				if (id != null && id.trim().length() > 0)
				{
					Intent i = new Intent(_instance.get(), FeedDetailsView.class);
					i.putExtra("feedId", id);
					i.putExtra("from_task", true);

					FeedsCache.getInstance().updateIsUpdatingFlag(id, false);
					// The flag is set before startActivity so the launch is recorded as the
					// activity's own.
					isActivityPerformed = true;
					startActivity(i);

				}
			}
			else if(requestType == 368)
			{
				ProgressDialogHandler.dismiss(_instance.get(),"1");
				Message responseMessage = mHandler.obtainMessage(0x1, requestType, 0x3);
				mHandler.sendMessage(responseMessage);

			}
			else if(requestType == 373 || requestType == 369)
			{
				// After these requests the screen follows the document named in requestParam[1].
				docID = (String)transaction.requestParam[1];
				ProgressDialogHandler.dismiss(_instance.get(),"1");
				Message responseMessage = mHandler.obtainMessage(0x1, requestType, 0x3);
				mHandler.sendMessage(responseMessage);
			}
		}


		// This unbraced if covers both branches of the if-else chain below, so neither runs while
		// the saved-documents list is shown.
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
				HashMap<String, Object> extraInfo = (HashMap<String, Object>) transaction.extraInfo;
				String searchText = (String)extraInfo.get("searchString");
				// Only results for the text still in the filter box are shown
				if(searchText != null && searchText.equalsIgnoreCase(filterEditText.getText().toString().trim()))
				{
					String docID = (String)extraInfo.get("searchDocID");
					if(docID != null)
					{
						AdvancedDocument advDoc = DocsCache.masterDocsList.get(docID);
						// Type 379 appends to the current search results. Other types replace
						// them.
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
					// serverListSize is included only when the response holds a "files" list, and
					// counts that page.
					if(table.get("data")!=null && ((HashMap<String, Object>)table.get("data")).get("files")!=null) {
						map.put("serverListSize", ((List<HashMap<String, Object>>) ((HashMap<String, Object>) table.get("data")).get("files")).size());
					}
					Message message = mHandler.obtainMessage(0x1, requestType,0x3, map);
					mHandler.sendMessage(message);
				}
			}
		// In the share flow none of these responses triggers a refresh.
		if(!isShareFlow){
			if(requestType == 371 || requestType == 376 || requestType == 420)
			{
				Message message;
				// While the pinned folder is shown, an unpinned document is taken out of that
				// folder before the refresh. arg2 then carries the request type instead of -0x82.
				if(requestType == 420 && docID.equals("PINNED"))
				{
					HashMap<String, String> fileMap = (HashMap<String, String>) transaction.extraInfo;
					if(fileMap != null && fileMap.get("documentID") != null)
					{
						String actualDocId = fileMap.get("documentID");
						AdvancedDocument pinnedDoc = DocsCache.masterDocsList.get(actualDocId);
						// An unpinned document leaves the pinned folder
						if(!pinnedDoc.isPinned)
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
				if(transaction.extraInfo != null)
				{
					AdvancedDocument advDoc = getCurrentDocument();
					Message message;
					 // A response about the document on screen sends no object. Any other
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

		Log.d(logTag4, "gotResponse() - end");
		return response;
	}
}

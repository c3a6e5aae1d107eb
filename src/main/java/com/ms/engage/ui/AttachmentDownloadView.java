/*
 * Shows one attachment or document and then downloads it through the transaction queue, or hands
 * it to a PDF viewer, a streaming player or a box viewer web page. When not opened from a link,
 * onMAMCreate finds the owning attachment list by searching feeds, comments, posts, tasks, ideas
 * and campaigns in turn. When opened from a link, onMAMResume runs handleDocument instead. Server
 * replies come back through cacheModified, and the document-actions reply is passed on to handleUI
 * through mHandler. Download callbacks reset the UI, and a successful download is recorded in the
 * cache and the downloaded-attachment table; isDownloading turns back and home presses into a
 * cancel prompt.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.PostPageBaseModel;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.PushService;
import com.ms.engage.communication.ThreadTask;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.DownloadTransaction;
import com.ms.engage.model.Idea;
import com.ms.engage.model.IdeaCampaign;
import com.ms.engage.model.MediaGalleryItem;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.DownloadedAttachmentTable;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAPDFActivity;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.exoplyer2.StreamingView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * The activity is itself the download listener, the push notifier, the click listener and the
 * request listener that DownloadTransaction and RequestUtility receive, so every callback below
 * reaches this one instance.
 */
public class AttachmentDownloadView extends EngageBaseActivity implements IFileDownloadListener, IPushNotifier {
    /**
     * Set to true only in startDownload and cleared in resetDownloadState; while it is true, back
     * and home show the cancel dialog instead of closing the screen.
     */
    private boolean isDownloading;
    /**
     * Created first in onMAMCreate, and nearly every call passes activityRef.get() as the context
     * or listener; onStop reads it without a null check, so it must exist before any lifecycle
     * callback after create.
     */
    private WeakReference<AttachmentDownloadView> activityRef;
    /**
     * Comes from the "doc_id" extra, or from attachment.docId in the isYard4App path; it is the
     * key for DocsCache.masterDocsList and Cache.mediaGalleryMasterList.
     */
    private String docId;
    /**
     * Assigned only by showCancelDialog; onClick dismisses it, so the yes and no buttons assume
     * the dialog has been shown.
     */
    private Dialog cancelDialog;
    /**
     * Non-null only when an attachment list was found; OnDownloadSuccess uses it to choose between
     * recording the attachment and updating a media gallery item.
     */
    private Attachment attachment;
    /**
     * When true, onMAMCreate skips the attachment lookup and the document is resolved by
     * handleDocument on resume.
     */
    private boolean fromLink;
    /**
     * The file being shown; it is normally the same object stored in DocsCache.masterDocsList, so
     * changes made here are visible through the cache.
     */
    private MFile currentFile;
    /**
     * Together with versionUrl, it selects a specific file version in createDownloadTransaction
     * and reuses a temp copy in startDownload.
     */
    private boolean fromUpdatedVersion;
    private String versionUrl;
    /**
     * Passed as the fifth flag of every DownloadTransaction built here.
     */
    private boolean newVersion;
    /**
     * The last transaction that was queued; the cancel button removes it from TransactionQManager.
     */
    private DownloadTransaction downloadTransaction;
    private MAToolBar toolBar;
    private ArrayList<Attachment> attachmentList;
    /**
     * -1 means no parent comment; any other value lets a child comment be looked up under that
     * parent.
     */
    long parentCommentId_ = -1;
    /**
     * Kept so that finish can dismiss the settings dialog shown after a storage permission is
     * refused.
     */
    PermissionAlertDialog permissionDialog;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        Log.d("AttachmentDownloadView", "onCreate : BEGIN");
        activityRef = new WeakReference<>(this);
        setContentView(R.layout.document_view_layout);
        // The docs directory is created only when permission is already granted; without it,
        // startDownload later asks for permission instead.
        if (PermissionUtil.checkStoragePermission(activityRef.get())) {
            Utility.createDirectory(getFilesDir() + getString(R.string.sdcard_docs_path));
        }
        findViewById(R.id.footer_layout).setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        Toolbar toolbar = findViewById(R.id.headerBar);
        toolBar = new MAToolBar(activityRef.get(), toolbar);
        toolBar.setActivityName("", activityRef.get(), true, true);
        if (extras != null) {
            String feedID = (String) extras.get("feedID");
            // Bundle.getLong returns 0 when the key is absent, so the -1 checks below match only
            // an explicit -1 extra.
            Long commentID = extras.getLong("commentID");
            if (extras.containsKey("FROM_LINK"))
                fromLink = extras.getBoolean("FROM_LINK");
            if (extras.containsKey("doc_id"))
                docId = extras.getString("doc_id");
            if (extras.containsKey("from_updated_version"))
                fromUpdatedVersion = extras.getBoolean("from_updated_version", false);
            // The version URL is read only when the updated-version flag is set; otherwise
            // versionUrl stays null.
            if (fromUpdatedVersion && extras.containsKey("from_updated_version"))
                versionUrl = extras.getString("version_url");
            if (extras.containsKey("isNewVersion"))
                newVersion = extras.getBoolean("isNewVersion");
            if (extras.containsKey("parentCommentID")) {
                parentCommentId_ = extras.getLong("parentCommentID");
            }

            // Links are handled on resume by handleDocument, so nothing else happens here for
            // them.
            if (!fromLink) {
                // A feedID of "-1" with commentID -1 marks a file that is not part of any feed. It
                // is built from the extras and downloaded straight away, and attachment stays
                // null.
                if (commentID == -1 && feedID != null && feedID.equals("-1")) {
                    MFile temp = createFileFromBundle(extras);
                    showFileDetails(temp);
                    startDownload();
                } else {
                    Feed feed = FeedsCache.getInstance().getFeed(feedID);
                    // A commentID of -1 with a known feed means the attachments belong to the feed
                    // item itself.
                    if (commentID == -1 && feed != null) {
                        attachmentList = FeedsCache.getInstance().getFeed(feedID).attachments;
                    } else {
                        Comment mCommentToUpdate = null;
                        if (feed != null && feed.getComment(String.valueOf(commentID)) != null) {
                            if (feed.getComment(String.valueOf(commentID)) != null) {
                                mCommentToUpdate = feed.getComment(String.valueOf(commentID));
                                attachmentList = mCommentToUpdate.attachments;
                            }
                        } else {
                            // A non-empty tempCommentList takes priority, so the child-comment
                            // lookup under parentCommentId_ is reached only when that list is
                            // empty.
                            if (!Cache.tempCommentList.isEmpty()) {
                                mCommentToUpdate = (Comment) Cache.tempCommentList.getElement(commentID + "");
                                if (mCommentToUpdate != null)
                                    attachmentList = mCommentToUpdate.attachments;
                            } else if (feed != null && parentCommentId_ != -1) {
                                Comment parentComment = (Comment) feed.comments.getElement(parentCommentId_ + "");
                                if (parentComment != null) {
                                    mCommentToUpdate = (Comment) parentComment.childCommentList.getElement(commentID + "");
                                    if (mCommentToUpdate != null)
                                        attachmentList = mCommentToUpdate.attachments;
                                }
                            }
                        }
                        // Fallback chain, where the first hit wins: post by feed ID, post by ID,
                        // post within Cache.tempProjectID, task from the master list then the
                        // search list, idea, and finally idea campaign.
                        if (attachmentList == null && feedID != null) {
                            PostPageBaseModel post = Cache.getPostFromFeedID(feedID);
                            if (post == null) {
                                post = Cache.getPostFromId(feedID);
                                if (post == null) {
                                    if (Cache.tempProjectID != null) {
                                        post = Cache.getPostFromFeedID(feedID, Cache.tempProjectID);
                                    }
                                }
                            }
                            if (post != null) {
                                attachmentList = post.attachments;
                            } else {
                                AdvancedTask advancedTask = TaskCache.master.get(feedID);
                                if (advancedTask == null)
                                    advancedTask = (AdvancedTask) TaskCache.searchTaskList.getElement(feedID);
                                if (advancedTask != null) {
                                    attachmentList = advancedTask.attachments;
                                } else {
                                    Idea idea = Cache.getIdea(feedID);
                                    if (idea != null) {
                                        attachmentList = idea.attachments;
                                    } else {
                                        IdeaCampaign ideaCampaign = Cache.getIdeaCampaign(feedID);
                                        if (ideaCampaign != null) {
                                            attachmentList = ideaCampaign.attachments;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // No source holds the attachments, so the screen closes without showing
                    // anything.
                    if (attachmentList == null) {
                        isActivityPerformed = true;
                        finish();
                    } else {
                        String attachmentID = extras.getString("attachmentId");
                        attachment = findAttachmentById(attachmentID);
                        MFile temp = createFileFromBundle(extras);
                        showFileDetails(temp);
                        // On isYard4App, the file is registered under the attachment's docId so
                        // the later reply can find it there. The document-actions request is
                        // answered in cacheModified as request type 381 and then checked for
                        // download permission in handleUI.
                        boolean isYard4App = getResources().getBoolean(R.bool.isYard4App);
                        if (isYard4App) {
                            docId = attachment.docId;
                            DocsCache.masterDocsList.put(docId, currentFile);
                            RequestUtility.getDocumentRelatedActionsRequest(activityRef.get(), activityRef.get(), docId, false);
                        } else {
                            startDownload();
                        }
                    }
                }
            }
        } else {
            isActivityPerformed = true;
            finish();
        }
        Log.d("AttachmentDownloadView", "onCreate : END");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop and registering in onMAMResume keeps push delivery to the time
        // the screen is in the foreground.
        PushService mService = PushService.getPushService();
        if (mService != null) mService.unRegisterPushNotifier(activityRef.get());
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        PushService mService = PushService.getPushService();
        if (mService != null && activityRef != null) mService.registerPushNotifier(activityRef.get());

        // Runs on every resume while fromLink is set, except when the passcode screen is up; the
        // resume that follows the passcode screen triggers it.
        if (!Cache.isPasscodeScreenShown && fromLink)
            handleDocument();
    }

    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        if (cancelDialog != null)
            cancelDialog = null;
    }

    @Override
    public void onMAMPause() {
        super.onMAMPause();
    }

    @Override
    public void handleUI(Message mMessage) {

        // what 1 with arg1 4 shows the error text and stops, arg1 3 goes on to super, and any
        // other arg1 is consumed; every what value other than 1 and 2 is also consumed without
        // super.
        switch (mMessage.what) {
            case 1:
                switch (mMessage.arg1) {
                    case 4:
                        String errorMsg = (String) mMessage.obj;
                        if (errorMsg != null && errorMsg.trim().length() > 0) {
                            MAToast.makeText(AttachmentDownloadView.this, errorMsg, Toast.LENGTH_SHORT);
                        }
                        return;
                    case 3:
                        break;
                    default:
                        return;
                }
                break;
            case 2:
                // document related actions response
                if (mMessage.arg2 == 381) {
                    if (Utility.canDownloadFolderFile(currentFile.docRole)) {
                        openBoxViewer();
                    } else {
                        MAToast.makeText(this, getString(R.string.not_download_permistion), Toast.LENGTH_SHORT);
                        isActivityPerformed = true;
                        finish();
                    }
                    return;
                }
                break;
            default:
                return;
        }
        super.handleUI(mMessage);
    }

    private void requestDocDetails() {
        // Asks for the details of docId with "Y" passed unchanged; cacheModified handles request
        // type 124 by reading currentFile back from DocsCache.masterDocsList.
        RequestUtility.sendDocDetailsRequest(docId, "Y", activityRef.get());
    }

    private void hideDocInfoViews() {
        findViewById(R.id.info_img).setVisibility(View.INVISIBLE);
        findViewById(R.id.doc_info_img).setVisibility(View.GONE);
        findViewById(R.id.doc_type_img).setVisibility(View.GONE);
    }

    private void setFileSize(String fileSize) {

        // The size string is formatted for display by FileUtility.getFileSize.
        String documentFileSize = FileUtility.getFileSize(fileSize);
        ((TextView) findViewById(R.id.doc_size)).setText(documentFileSize);
    }

    private void setModifiedTime(String modifiedOn) {
        // Defaults to now, which is what happens for files built from extras without "updatedAt",
        // because their value is "".
        long time = System.currentTimeMillis();
        TextView textView = findViewById(R.id.doc_time_txt);

        if (modifiedOn != null && modifiedOn.trim().length() > 0)
            time = Long.parseLong(modifiedOn);
        textView.setText(getString(R.string.str_modified) + " " + TimeUtility.formatDate(time));
    }

    private void setDocTitle(String name) {
        ((TextView) findViewById(R.id.doc_title)).setText(name);
    }

    private void setFileType(String name) {
        TextView docType = findViewById(R.id.doc_type_txt);
        String extension = FileUtility.getExtentionOfFile(name);

        // The first character of the extension is dropped, so an extension of ".docx" shows as
        // DOCX; an empty extension leaves the label as it was.
        if (extension.length() > 0)
            docType.setText(extension.substring(1).toUpperCase());
    }

    private void setCreatorName(String name) {
        // Both the "by" label and the name are hidden when there is no creator name, so no
        // dangling "by" text remains.
        if (name != null && name.length() > 0) {
            ((TextView) findViewById(R.id.doc_by_txt)).setText(String.format(getString(R.string.str_format_by), " "));
            ((TextView) findViewById(R.id.doc_creator_name)).setText(name);
        } else {
            findViewById(R.id.doc_by_txt).setVisibility(View.GONE);
            findViewById(R.id.doc_creator_name).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a download runs, back is consumed; the confirmation is shown only if the activity
        // is still alive, and the event is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isDownloading) {
                return super.onKeyDown(keyCode, event);
            }

            if (UiUtility.isActivityAlive(activityRef.get()))
                showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showCancelDialog() {
        // The activity is passed as the click listener, so the dialog's yes and no buttons arrive
        // in onClick as signout_yes_btn_id and signout_no_btn_id.
        cancelDialog = UiUtility.getDialogBox(activityRef.get(), activityRef.get(), "Cancel", getString(R.string.str_download_cancel_sure));
        cancelDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirming cancel resets the UI, removes the queued transaction if there is one, and
        // closes the screen.
        if (id == R.id.signout_yes_btn_id) {
            resetDownloadState();
            if (downloadTransaction != null)
                TransactionQManager.getInstance().removeDownloadTransaction(downloadTransaction);
            cancelDialog.dismiss();
            isActivityPerformed = true;
            finish();
        } else if (id == R.id.signout_no_btn_id) {
            cancelDialog.dismiss();
        } else if (id == R.id.activity_title_logo) {
            isActivityPerformed = true;
            finish();
        } else if (id == R.id.doc_view_btn) {
            // The view button retries the download only when external storage reports
            // MEDIA_MOUNTED.
            if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
                startDownload();
            else
                MAToast.makeText(activityRef.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void OnDownloadSuccess() {
        // The UI is reset first. When an attachment is known, it is marked downloaded and no
        // longer a new version. Then it is added to the cache and written to
        // DownloadedAttachmentTable under Cache.lock, so both stores change together while the
        // lock is held. The database is opened and closed for each success.
        resetDownloadState();
        if (attachment != null) {
            attachment.downloadFlag = true;
            attachment.isNewVersion = false;
            synchronized (Cache.lock) {
                Cache.getInstance().addDownloadedAttachment(attachment);
                SQLiteDatabase database = new DBManager(activityRef.get()).getWritableDatabase();
                DownloadedAttachmentTable.addRecord(database, attachment.id, attachment.feedID,
                        attachment.commentID, attachment.name, attachment.size, attachment.url, attachment.attachmentDownloadedTime);
                database.close();
            }
            isActivityPerformed = true;
            finish();
        } else if (Cache.mediaGalleryMasterList.containsKey(docId)) {
            MediaGalleryItem item = Cache.mediaGalleryMasterList.get(docId);
            item.isNewVersion = false;
            item.isDownloaded = true;
        }
    }

    @Override
    public void OnDownloadFailure(String errorCode) {
        // Only error code "1003" produces a message (the malformed-URL text, posted with what -1);
        // every failure resets the UI.
        if (errorCode.equals("1003")) {
            Message message = mHandler.obtainMessage(-1, 0, 0, getString(R.string.EXP_MALFORMED_URL));
            mHandler.sendMessage(message);
        }
        resetDownloadState();
    }

    private void startDownload() {
        // Without storage permission, it only asks for it; onRequestPermissionsResult calls
        // startDownload again once the permission is granted.
        if (PermissionUtil.checkStoragePermission(activityRef.get())) {
            findViewById(R.id.download_progressbar).setVisibility(View.VISIBLE);
            findViewById(R.id.download_progressbar).setBackgroundResource(0);
            findViewById(R.id.doc_view_btn).setVisibility(View.GONE);
            findViewById(R.id.doc_details_header_id).setVisibility(View.GONE);
            isDownloading = true;
            if (currentFile != null) {
                // PDFs are found by ".pdf" anywhere in the lowercased name, or by a content type
                // of "application/pdf" or "8". They go to the PDF viewer, the method returns, and
                // nothing is queued.
                if (currentFile.name.toLowerCase().contains(".pdf")) {
                    openPdfViewer(currentFile);
                    return;
                }
                if (currentFile.contentType != null && (currentFile.contentType.equals("application/pdf") || currentFile.contentType.equalsIgnoreCase("8"))) {
                    openPdfViewer(currentFile);
                    return;
                }
                showFileDetails(currentFile);
                // Path of an earlier downloaded copy: the files dir, then the temp docs path, then
                // the file name.
                File updateFile = new File(getFilesDir() + getString(R.string.sdcard_docs_temp_path) + currentFile.name);
                // For an updated version that already has a local temp copy, the file is marked
                // downloaded and both local paths point at that copy, so the queued transaction
                // can open it without fetching again.
                if (updateFile.exists() && fromUpdatedVersion && currentFile.fileVersions != null && !currentFile.fileVersions.isEmpty()) {
                    currentFile.isDownloaded = true;
                    currentFile.localStorageViewPath = updateFile.getAbsolutePath();
                    currentFile.localStorageDownloadedPath = updateFile.getAbsolutePath();
                    downloadTransaction = new DownloadTransaction(284, new String[]{null, null}, this, currentFile, new boolean[]{true, false, false, false, newVersion});
                } else {
                    currentFile.isDownloaded = false;
                    downloadTransaction = createDownloadTransaction(currentFile);
                }
            }
            // Reached with downloadTransaction as set above; the progress view is attached later
            // in onDownloadStarted.
            TransactionQManager.getInstance().addDownloadAttToQueue(downloadTransaction, currentFile);
        } else {
            PermissionUtil.askStorageStatePermission(activityRef.get());
        }
    }

    private MFile createFileFromBundle(Bundle extras) {
        // The new MFile is filled from the extras; "updatedAt" defaults to "", and the three "N"
        // values and the other empty strings are fixed constructor arguments.
        MFile file = currentFile = new MFile(extras.getString("attachmentId"), extras.getString("filename"), "", extras.getString("downloadUrl"), "", extras.getString("updatedAt", ""), extras.getString("fileSize"), "", extras.getString("fromUserId"), "", "", "", extras.getString("ownerName"), extras.getString("feedID"), "", "", "", "N", "N", "N", "", "");
        MFile file2 = (MFile) DocsCache.masterDocsList.get(file.id);
        // If the cache already holds a file with this ID, the cached object is kept and only its
        // name and isNewVersion are refreshed, so every holder of that object sees the same state.
        // Otherwise the new file is registered in the cache.
        if (file2 != null) {
            file2.name = file.name;
            file2.isNewVersion = file.isNewVersion;
            currentFile = (MFile) DocsCache.masterDocsList.get(file.id);
        } else {
            DocsCache.masterDocsList.put(currentFile.id, currentFile);
        }
        return currentFile;
    }

    private Attachment findAttachmentById(String attachmentID) {
        Attachment sAttachment = null;
        int count = 0;
        while (count < attachmentList.size()) {
            sAttachment = attachmentList.get(count);
            // IDs are compared without regard to case.
            if (sAttachment.id.equalsIgnoreCase(attachmentID))
                break;
            count++;
        }
        return sAttachment;
    }

    private DownloadTransaction createDownloadTransaction(MFile sCurrentFile) {
        String[] urls = {null, null};
        boolean[] flags = {true, false, false, false, newVersion};

        // For an updated version, it looks for a version entry of three elements whose second
        // element contains versionUrl. Example: documentUrl ".../files/9" with the entry {"42",
        // ".../v/abc", "Draft"} and versionUrl "v/abc" gives ".../files/9?versionId=42", and the
        // toolbar title becomes "Draft". Only tempFile's URL is changed, and
        // sCurrentFile.documentUrl stays as it was.
        if (fromUpdatedVersion && sCurrentFile.fileVersions != null && !sCurrentFile.fileVersions.isEmpty()) {
            MFile tempFile = new MFile(sCurrentFile);
            for (String[] version : sCurrentFile.fileVersions) {
                if (version.length == 3 && !version[1].isEmpty() && version[1].contains(versionUrl)) {
                    tempFile.documentUrl = sCurrentFile.documentUrl + "?versionId=" + version[0];
                    Log.d("download url version", version[0] + " url: " + tempFile.documentUrl);
                    if (!version[2].isEmpty())
                        toolBar.setActivityName(version[2], activityRef.get(), true);
                    return new DownloadTransaction(284, urls, this, tempFile, flags);
                }
            }
        }

        // With no matching version, local paths and state are cleared and the status is set to -1,
        // so the file is fetched fresh rather than opened from an old path.
        sCurrentFile.localStorageDownloadedPath = "";
        sCurrentFile.localStorageViewPath = "";
        sCurrentFile.isDownloaded = false;
        sCurrentFile.fileDownloadStatus = -1;
        return new DownloadTransaction(284, urls, this, sCurrentFile, flags);
    }

    @Override
    public void onDownloadStarted(Object downloadTask, Object ViewId) {
        ThreadTask temp = (ThreadTask) downloadTask;
        // The transaction's extraInfo is the MFile that was queued (currentFile, or the version
        // copy). It gets the view ID and task so TransactionQManager can drive the progress bar
        // tagged with that ID.
        MFile downloadFile = (MFile) temp.threadModel.getTransaction().extraInfo;
        downloadFile.viewId = (Integer) ViewId;
        downloadFile.task = temp;
        int downloadStopButtonViewId = R.id.download_progressbar;
        findViewById(downloadStopButtonViewId).setTag(downloadFile.viewId);
        TransactionQManager.getInstance().setDownloadProgressView(downloadFile, downloadFile.task, findViewById(downloadStopButtonViewId));
    }

    @Override
    public void OnDownloadCancel() {
        resetDownloadState();
    }

    private void resetDownloadState() {
        // Hides the progress bar and all detail views, including the retry button, and clears
        // isDownloading so back and home close the screen directly.
        findViewById(R.id.download_progressbar).setVisibility(View.GONE);
        findViewById(R.id.info_img).setVisibility(View.INVISIBLE);
        findViewById(R.id.doc_info_img).setVisibility(View.GONE);
        findViewById(R.id.doc_type_img).setVisibility(View.GONE);
        findViewById(R.id.doc_view_btn).setVisibility(View.GONE);
        findViewById(R.id.doc_details_header_id).setVisibility(View.GONE);
        isDownloading = false;
    }

    @Override
    public void onFileOpened() {
        resetDownloadState();
    }

    @Override
    public void onFileHandled(Object filePath, String fileName) {
    }

    private void handleDocument() {
        if (docId != null) {
            AdvancedDocument document = DocsCache.masterDocsList.get(docId);
            // Only a cached file that is not a folder, and not an updated-version request, is
            // opened from the cache; otherwise fresh data is requested.
            if (document != null && !document.isFolder && !fromUpdatedVersion) {
                currentFile = (MFile) document;
                // A missing content type is inferred from the file name so that the video, audio
                // and PDF checks further on have a value.
                if (currentFile.contentType == null)
                    currentFile.contentType = FileUtility.getMimeType(currentFile.name);

                // On isYard4App, a file without a docRole first needs the document-actions reply,
                // which handleUI checks. A file that has a role is checked here, and a refusal
                // shows only a toast without closing the screen.
                if ((getResources().getBoolean(R.bool.isYard4App) && (currentFile.docRole == null || currentFile.docRole.isEmpty()))) {
                    RequestUtility.getDocumentRelatedActionsRequest(activityRef.get(), activityRef.get(), docId, false);
                    return;
                } else if (getResources().getBoolean(R.bool.isYard4App)) {
                    if (Utility.canDownloadFolderFile(currentFile.docRole)) {
                        openBoxViewer();
                    } else {
                        MAToast.makeText(this, getString(R.string.not_download_permistion), Toast.LENGTH_SHORT);
                    }
                    return;
                }

                // Video and audio go to the streaming player and skip the details view.
                if (isVideoFile(currentFile) || FileUtility.isAudio(currentFile.name)) {
                    openStreamingView();
                    return;
                }

                showFileDetails(currentFile);
                if (Utility.canShowImage(activityRef.get()))
                    openBoxViewer();
                else
                    showBoxNotConfiguredAlert();
            } else {
                // Missing, folder or updated-version documents are fetched: document actions on
                // isYard4App, doc details otherwise. Both require Utility.canShowImage, and
                // without it the not-configured alert is shown.
                if (Utility.canShowImage(activityRef.get())) {
                    if (getResources().getBoolean(R.bool.isYard4App)) {
                        RequestUtility.getDocumentRelatedActionsRequest(activityRef.get(), activityRef.get(), docId, false);
                    } else
                        requestDocDetails();
                    return;
                }
                showBoxNotConfiguredAlert();
            }
        } else {
            // A link without a document ID cannot be resolved, so the screen closes.
            isActivityPerformed = true;
            finish();
        }
    }

    private void openBoxViewer() {
        // When box storage is off, this falls back to a normal download. Otherwise the URL is
        // built with Engage.domain and Engage.url as the host, and the box_viewer path takes
        // currentFile.id as file_id.
        if (Utility.isBoxStorageEnabled(activityRef.get())) {
            Intent intent = new Intent(activityRef.get().getApplicationContext(), MAWebView.class);
            String boxUrl = "https://" + Engage.domain + "." + Engage.url + "/mobile/files/box_viewer?file_id=" + currentFile.id;
            intent.putExtra("url", boxUrl);
            intent.putExtra("title", currentFile.name);
            isActivityPerformed = true;
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else
            startDownload();
    }

    private void showBoxNotConfiguredAlert() {
        // The screen closes when the alert is dismissed; if no dialog is returned, no listener is
        // set and the screen stays open.
        Dialog alertDialog = UiUtility.showAlertDialog(activityRef.get(),
                getString(R.string.str_not_logged_into_box),
                getString(R.string.str_not_configured));

        if (alertDialog != null) {
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isActivityPerformed = true;
                    finish();
                }
            });
        }
    }

    private void showFileDetails(MFile currentFile) {
        // The toolbar is titled with the file name. createDownloadTransaction may later replace
        // that title with a version name, which is why the document title is not set for updated
        // versions.
        toolBar.setActivityName(currentFile.name, activityRef.get(), true, true);
        toolBar.setActivityTitleToCentre(false);
        if (!fromUpdatedVersion)
            setDocTitle(currentFile.name);
        setFileType(currentFile.name);
        setFileSize(currentFile.size);
        hideDocInfoViews();
        setCreatorName(currentFile.uploadedBy);
        setModifiedTime(currentFile.updatedAt);
        // The retry button's clicks arrive in onClick as doc_view_btn.
        findViewById(R.id.doc_view_btn).setOnClickListener(activityRef.get());
    }

    private boolean isVideoFile(MFile currentFile) {
        if (currentFile.contentType != null &&
                currentFile.contentType.startsWith("video")) {
            return true;
        } else if (FileUtility.isVideo(FileUtility.getExtentionOfFile(currentFile.name))) {
            currentFile.contentType = "video";
            return true;
        }
        return false;
    }

    private void openStreamingView() {
        Intent intent = new Intent(activityRef.get(), StreamingView.class);
        // The streaming URL is stored in Cache.convertedUrl under documentUrl before launch.
        // content_type is always "video/mp4", even for audio files.
        Cache.convertedUrl.put(currentFile.documentUrl, currentFile.mobileStreamingUrl);
        intent.putExtra("url", currentFile.documentUrl);
        intent.putExtra("videoURL", currentFile.videoUrl);
        intent.putExtra("streamingUrl", currentFile.mobileStreamingUrl);
        intent.putExtra("content_type", "video/mp4");
        intent.putExtra("file_name", currentFile.name);
        intent.putExtra("docID", currentFile.id);
        if (Build.VERSION.SDK_INT < 22) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        isActivityPerformed = true;
        // The screen finishes before the player starts; isActivityPerformed is set first, as on
        // the other exits.
        finish();
        startActivity(intent);
    }

    private void openPdfViewer(MFile currentFile) {
        Intent pdfIntent = new Intent(this, MAPDFActivity.class);
        // The PDF viewer gets the remote URL and loads it itself, so no transaction is queued
        // here.
        pdfIntent.putExtra("DownloadUrl", currentFile.documentUrl);
        pdfIntent.putExtra("filename", currentFile.name);
        pdfIntent.putExtra("docID", currentFile.id);
        isActivityPerformed = true;
        startActivity(pdfIntent);
        finish();
    }

    @Override
    public void finish() {
        // dismissAllowingStateLoss lets the permission dialog close even if finish runs after the
        // activity state has been saved.
        if (permissionDialog != null && permissionDialog.isVisible()) {
            permissionDialog.dismissAllowingStateLoss();
        }
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button follows the same rule as back: a confirmation while
            // downloading, and otherwise close.
            if (isDownloading) {
                if (UiUtility.isActivityAlive(activityRef.get()))
                    showCancelDialog();
                return true;
            }
            isActivityPerformed = true;
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void gotPush(HashMap map) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 1000 is handled only when no rationale is to be shown. A granted permission
        // retries the download, and a refused one opens the settings dialog; when a rationale
        // should be shown, nothing happens here.
        if (requestCode == 1000 && permissions.length > 0) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                } else {
                    permissionDialog = PermissionUtil.showPermissionDialogSetting(activityRef.get(), permissions[0], true);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public MResponse cacheModified(MTransaction transaction) {
        // The raw response map is read before super.cacheModified runs. A null or empty map skips
        // all handling below, and request type 10 is left entirely to super.
        HashMap<String, Object> response = transaction.mResponse.response;
        MResponse mResponse = super.cacheModified(transaction);
        if (response != null && response.size() > 0) {
            int requestType = transaction.requestType;
            Log.d("EngageBaseActivity", "cacheModified() :requestType " + requestType);
            if (requestType == 10)
                return mResponse;

            if (!mResponse.isError) {
                switch (requestType) {
                    case 124:
                        // Doc details reply: the refreshed file is read from the cache and routed
                        // to streaming for video or audio, to the PDF viewer for
                        // "application/pdf", and otherwise to the box viewer after the details are
                        // shown.
                        currentFile = (MFile) DocsCache.masterDocsList.get(docId);
                        if (currentFile != null) {
                            if (currentFile.contentType == null)
                                currentFile.contentType = FileUtility.getMimeType(currentFile.name);
                            if (isVideoFile(currentFile) || FileUtility.isAudio(currentFile.name)) {
                                openStreamingView();
                            } else if (!(currentFile.contentType.equals("application/pdf") || currentFile.contentType.equalsIgnoreCase("application/pdf"))) {
                                showFileDetails(currentFile);
                                openBoxViewer();
                            } else
                                openPdfViewer(currentFile);
                        }
                        break;
                    case 381:
                        currentFile = (MFile) DocsCache.masterDocsList.get(docId);
                        if (currentFile != null) {
                            if (transaction.extraInfo != null) {
                                // what 2 with arg2 set to the request type (381) matches the check
                                // in handleUI, which then applies the docRole rule.
                                Message message = mHandler.obtainMessage(2, -130, requestType, transaction.extraInfo);
                                mHandler.sendMessage(message);
                            }
                        } else {

                            // With no cached file, the role comes from the response's "role_name".
                            // A role that allows download leads to a doc details request, and a
                            // refusal shows a toast and resets the UI; a response without that key
                            // does nothing.
                            if (getResources().getBoolean(R.bool.isYard4App)) {
                                HashMap<String, Object> hash = transaction.mResponse.response;
                                if (hash.containsKey("role_name")) {
                                    String role_name = "" + hash.get("role_name");
                                    if (Utility.canDownloadFolderFile(role_name)) {
                                        requestDocDetails();
                                    } else {
                                        MAToast.makeText(this, getString(R.string.not_download_permistion), Toast.LENGTH_SHORT);
                                        resetDownloadState();
                                    }
                                }
                            }
                        }
                        break;
                }
            } else {
                String errorMessage = mResponse.errorString;
                switch (requestType) {
                    case 124:
                        if (errorMessage != null && errorMessage.trim().length() > 0) {
                            // A failed doc details request shows the server's error text, if any,
                            // and always closes the screen.
                            Message message = mHandler.obtainMessage(-1, 0, 0, errorMessage);
                            mHandler.sendMessage(message);
                        }
                        isActivityPerformed = true;
                        finish();
                        break;
                }
            }
        }
        return mResponse;
    }
}

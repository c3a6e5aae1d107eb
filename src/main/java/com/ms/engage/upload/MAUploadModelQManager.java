/*
 * Coordinates a queue of upload models with per-file ItemUpload jobs. addModelToQueue queues a
 * model and calls processPickedModel when nothing is uploading. That method starts an ItemUpload
 * for each pending file and hands it to TransactionQManager. Each upload's callbacks end in
 * finish, which drops it from uploads and calls checkModelDone. checkModelDone then either runs
 * the request a screen stored with request(), sends a folder or default request, or keeps waiting.
 * After that it starts the next queued model once uploads is empty. A send call may come before or
 * after the uploads end; both orders meet in checkModelDone.
 */
package com.ms.engage.upload;

import android.text.TextUtils;

import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IFileUploadListener;
import com.ms.engage.communication.ThreadTask;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.HashtagModel;
import com.ms.engage.model.Transaction;
import com.ms.engage.model.UploadTransaction;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * The upload queue: screens queue a model with the files picked for a feed, comment, task,
 * folder or media gallery; one model at a time has its files uploaded through the transaction
 * queue, and once they are done and send was clicked, the request of its feed, comment or task
 * goes out with the uploaded attachment ids. Attachment status: 0 uploading, 1 uploaded,
 * 2 failed, 3 cancelled.
 */
public class MAUploadModelQManager {

    /**
     * Created lazily by getInstance; the synchronized method makes concurrent first calls share
     * one instance.
     */
    private static MAUploadModelQManager instance;

    /**
     * The add, remove, containsModel and getModelById calls in this class hold queue.modelLock.
     */
    private final MAUploadModelQ queue = new MAUploadModelQ();
    /** The uploads running for the picked model. */
    private final ArrayList<ItemUpload> uploads = new ArrayList<>();
    /** The request a screen asked for, sent once the model's uploads are done. */
    private final HashMap<MAUploadModel, Runnable> requests = new HashMap<>();

    public static synchronized MAUploadModelQManager getInstance() {
        if (instance == null)
            instance = new MAUploadModelQManager();
        return instance;
    }

    public MAUploadModel getModelById(String id) {
        synchronized (queue.modelLock) {
            return queue.getModelById(id);
        }
    }

    /**
     * The same model object is never queued twice. Processing starts at once only when no upload
     * is running; otherwise the model waits for checkModelDone to pick it.
     */
    public void addModelToQueue(MAUploadModel model) {
        synchronized (queue.modelLock) {
            if (!queue.containsModel(model))
                queue.add(model);
        }
        if (uploads.isEmpty())
            processPickedModel(model);
    }

    /** Uploads the files of the model that are neither uploaded nor uploading. */
    public void processPickedModel(MAUploadModel model) {
        // Status 0 marks the model as picked, and checkModelDone acts only on models in that
        // state.
        model.status = 0;
        // Loops over a copy, so the loop isn't disturbed if galleryList changes while uploads are
        // started.
        for (CustomGalleryItem item : new ArrayList<>(model.galleryList)) {
            // && binds before ||, so an item is skipped when its attachment is uploaded (status 1)
            // or an upload for it is already running. Failed (2) and cancelled (3) attachments are
            // uploaded again.
            if (item.attachmemt != null && item.attachmemt.status == 1 || findUpload(item) != null)
                continue;
            upload(model, item);
        }
        // If every file was already uploaded, no upload starts and the model can finish here at
        // once. For example, a model whose two files are done and whose send was clicked sends
        // now.
        checkModelDone(model);
    }

    /** Stops the upload of an item taken off the picked model. */
    public void removeAttachmentFromPickedModel(CustomGalleryItem item) {
        ItemUpload upload = findUpload(item);
        if (upload != null)
            upload.cancel();
    }

    /** Stops the uploads of the items no longer in the model. */
    public void removeAttachmentFromPickedModel(MAUploadModel model) {
        // Loops over a copy because cancel calls finish, which removes entries from uploads.
        for (ItemUpload upload : new ArrayList<>(uploads)) {
            if (upload.model == model && !model.galleryList.contains(upload.item))
                upload.cancel();
        }
    }

    public void sendRequestForFeed(final Feed feed, final boolean fromPostDetail, final boolean feedSendSuccess) {
        // The feed is sent only when its model's uploads end, or at once if no queued model
        // matches it.
        request(findModel(feed, feed.id), new Runnable() {
            @Override
            public void run() {
                sendFeed(feed, fromPostDetail, feedSendSuccess);
            }
        });
    }

    public void sendRequestForComment(final Comment comment, final String feedId) {
        request(findModel(comment, comment.id), new Runnable() {
            @Override
            public void run() {
                sendComment(comment, feedId);
            }
        });
    }

    public void sendRequestForReplyComment(final Comment reply, final String feedId, final Comment parent) {
        MAUploadModel found = findModel(reply, reply.id);
        // A reply with no model of its own falls back to the parent comment's model, where its
        // files may be queued.
        final MAUploadModel model = found != null ? found : findModel(parent, parent.id);
        request(model, new Runnable() {
            @Override
            public void run() {
                // Merges the reply's attachments with those of the model's items not already
                // listed. attachmentIds then keeps only the uploaded ones.
                ArrayList<Attachment> attachments = new ArrayList<>(reply.attachments);
                for (CustomGalleryItem item : model != null ? model.galleryList : new ArrayList<CustomGalleryItem>()) {
                    if (item.attachmemt != null && !attachments.contains(item.attachmemt))
                        attachments.add(item.attachmemt);
                }
                RequestUtility.sendReplyOnCommentRequest(reply.fullMessage, feedId, reply, parent, listener(),
                        reply.msgContentType, attachmentIds(attachments));
            }
        });
    }

    public void sendRequestForAddCoworker(final String colleagueIds, final Comment comment, final Feed feed) {
        request(findModel(comment, comment.id), new Runnable() {
            @Override
            public void run() {
                // Only the comment's own attachments are sent; model items that are not attached
                // to the comment aren't added.
                RequestUtility.sendAddCoworkerRequest(attachmentIds(comment.attachments), colleagueIds, comment.fullMessage, feed,
                        comment, listener());
            }
        });
    }

    public void sendRequestForTask(final AdvancedTask task) {
        request(findModel(task, task.id), new Runnable() {
            @Override
            public void run() {
                sendTask(task);
            }
        });
    }

    // Queue

    private MAUploadModel findModel(Object modelObj, String id) {
        synchronized (queue.modelLock) {
            // Matches by object identity first, then by id. With a null id and no identity match
            // it returns null, and the request runs at once.
            for (MAUploadModel model : queue) {
                if (model.modelObj == modelObj)
                    return model;
            }
            return id != null ? queue.getModelById(id) : null;
        }
    }

    /** Sends now when the model's files are done (or there is no model), else once they are. */
    private void request(MAUploadModel model, Runnable request) {
        // No model to wait for, so the request runs now on the calling thread.
        if (model == null) {
            request.run();
            return;
        }
        // The map key is the model object (MAUploadModel has no equals or hashCode), and a second
        // send for the same model replaces the stored request.
        model.isSendClicked = true;
        requests.put(model, request);
        checkModelDone(model);
    }

    /**
     * Matches by item identity, not by file name or path.
     */
    private ItemUpload findUpload(CustomGalleryItem item) {
        for (ItemUpload upload : uploads) {
            if (upload.item == item)
                return upload;
        }
        return null;
    }

    /**
     * Once no file of the picked model is uploading, a folder's files are added to it and other
     * models send their request when send was clicked; the model then leaves the queue. The next
     * waiting model starts when no upload runs.
     */
    private void checkModelDone(MAUploadModel model) {
        // Any upload of this model still running means wait; the last one to finish calls back
        // here through finish.
        for (ItemUpload upload : uploads) {
            if (upload.model == model)
                return;
        }
        // A model still waiting in the queue (status -1) does nothing yet. A request stored for it
        // runs after it is picked and its uploads end.
        if (model.status != 0)
            return;
        // File and recording models finish without a send click. For other types, a model without
        // a click stays queued after its uploads end, until request() marks it.
        if ("File".equals(model.modelType) || "MY_RECORDING_UPLOAD".equals(model.modelType) || model.isSendClicked) {
            if ("File".equals(model.modelType))
                sendFolderRequest(model);
            else if (requests.containsKey(model))
                requests.remove(model).run();
            else
                sendDefaultRequest(model);
            synchronized (queue.modelLock) {
                queue.remove(model);
            }
        }
        // The next model starts only when no upload of any model runs; the model returned by
        // isSomethingInQueue is the one processed.
        MAUploadModel next = uploads.isEmpty() ? queue.isSomethingInQueue() : null;
        if (next != null)
            processPickedModel(next);
    }

    /** The request for a model whose screen only marked it as sent. */
    private void sendDefaultRequest(MAUploadModel model) {
        // A modelObj of any other type, or null, sends nothing.
        if (model.modelObj instanceof Feed)
            sendFeed((Feed) model.modelObj, false, false);
        else if (model.modelObj instanceof Comment)
            sendComment((Comment) model.modelObj, model.feedId);
        else if (model.modelObj instanceof AdvancedTask)
            sendTask((AdvancedTask) model.modelObj);
    }

    /** Files uploaded to a folder are added to it; a new version names the document it replaces. */
    private void sendFolderRequest(MAUploadModel model) {
        Transaction group = groupOf(model);
        // Only a group with exactly one request parameter gets a request here. A group with three
        // parameters is used by upload for a new version and sends nothing here.
        if (group == null || group.requestParam.length != 1)
            return;
        ArrayList<String> ids = new ArrayList<>();
        for (CustomGalleryItem item : model.galleryList) {
            // fileUploadStatus 2 is the value finish gives an MFile whose upload succeeded.
            if (item.uploadedTempFile != null && item.uploadedTempFile.fileUploadStatus == 2)
                ids.add(item.uploadedTempFile.id);
        }
        // With no file uploaded, no request goes out.
        if (!ids.isEmpty())
            RequestUtility.sendUploadFilesRequest(group.requestParam[0], TextUtils.join(",", ids), "", "", listener());
    }

    private Transaction groupOf(MAUploadModel model) {
        try {
            // A non-numeric or null modelId makes parseInt throw, which is treated as no group. An
            // id missing from the map also gives null.
            return Cache.fileUploadTransactionHashMap.get(Integer.parseInt(model.modelId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Requests

    /** The reply of a request goes to the screen on top, which refreshes its lists. */
    private static BaseActivity listener() {
        // Null when no screen is held; the request methods receive that null as it is.
        return BaseActivity.baseIntsance != null ? BaseActivity.baseIntsance.get() : null;
    }

    private static void sendComment(Comment comment, String feedId) {
        RequestUtility.sendFeedCommentRequest(attachmentIds(comment.attachments), comment.fullMessage, feedId, comment, listener(),
                comment.msgContentType, -1);
    }

    private static void sendTask(AdvancedTask task) {
        RequestUtility.sendCreateTaskRequest(task, listener(), attachmentIds(task.attachments), hashtags(task.hashTags));
    }

    /**
     * Keeps only uploaded attachments. For example, statuses 1, 2, 1 with ids a, b, c give
     * ["a","c"], and an empty list gives [].
     */
    private static String attachmentIds(ArrayList<Attachment> attachments) {
        JSONArray ids = new JSONArray();
        for (Attachment attachment : attachments) {
            if (attachment.status == 1)
                ids.put(attachment.id);
        }
        return ids.toString();
    }

    /** The feed's GIF (its gif_url), as the compose screen's first attachment path is. */
    private static String firstAttachmentPath(Feed feed) {
        return feed.gifList.isEmpty() ? "" : feed.gifList.get(0);
    }

    /**
     * ArrayList.toString gives the form "[h1, h2]", or "[]" when empty.
     */
    private static String hashtags(ArrayList<HashtagModel> hashTags) {
        ArrayList<String> ids = new ArrayList<>();
        for (HashtagModel hashtag : hashTags)
            ids.add(hashtag.id);
        return ids.toString();
    }

    private static String yesNo(boolean value) {
        return value ? "YES" : "NO";
    }

    /**
     * Sends the feed as its kind asks. Compose settings travel in the feed's fields as
     * ShareScreen.applyFeedSettings stores them (isSad the schedule flag, icon_url the archive
     * date, feedRawTitle, ideaCampTitle and hashtagModelList the acknowledgement texts).
     */
    private void sendFeed(Feed feed, boolean fromPostDetail, boolean feedSendSuccess) {
        BaseActivity listener = listener();
        String ids = attachmentIds(feed.attachments);
        String path = firstAttachmentPath(feed);
        String hashtags = hashtags(feed.hashTags);
        // Team ids from the cc map, joined with commas (for example "7,9"), or an empty string.
        String ccIds = TextUtils.join(",", feed.ccTeamDataMap.keySet());
        boolean toTeams = !feed.projectIdList.isEmpty();
        // Checks run in this order and the first match wins: direct message, wall, idea, poll,
        // question, post, story (or null category), team, then a plain feed. For example, category
        // "Q" with team ids goes out as a question with share_with_team.
        if (feed instanceof DirectMessage) {
            DirectMessage message = (DirectMessage) feed;
            RequestUtility.sendDirectMessageRequest(ids, feed.feedMessage, message.toUsers, feed.id, path, message.dmSubject,
                    message.isDraft, listener, feed.msgContentType, feed.isAcknowledge, feed.teamTypeRequest);
        } else if ("WAL".equals(feed.feedType)) {
            RequestUtility.sendColleagueWallRequest(ids, feed.feedMessage, feed.toUserId, feed.id, path, hashtags, listener);
        } else if ("I".equals(feed.category)) {
            RequestUtility.sendIdeaRequest(ids, Utility.encodeChars(feed.feedMessage), feed.ideaTitle, "false", feed.id, listener,
                    feed.ideaCampId, feed.convId, feed.hashtagModelList, feed.subCategory);
        } else if ("O".equals(feed.category)) {
            RequestUtility.sendCreatePollFeedRequest(feed.feedMessage, feed.projectIdList, feed.prjFeedVisibility,
                    yesNo(feed.pollMultiplVoteAllowed), feed.pollCloseTime,
                    feed.hasCustomLabels ? TextUtils.join(",", feed.pollOptionsList) : "", yesNo(feed.hasCustomLabels),
                    yesNo(feed.pollCommentAllowed), ids, toTeams ? R.string.share_with_team : R.string.to_all_my_followers,
                    feed.id, listener, feed.pollNotifyVoteAllowed, hashtags, feed.chartResultFormat);
        } else if ("Q".equals(feed.category)) {
            RequestUtility.sendQuestionFeedRequest(ids, feed.feedMessage, toTeams ? R.string.share_with_team
                    : R.string.to_all_my_followers, feed.projectIdList, feed.prjFeedVisibility, feed.id, path, hashtags, listener, ccIds);
        } else if ("P".equals(feed.category)) {
            // A post counts as a team post when convId is set; otherwise it goes to followers with
            // a null team.
            boolean isTeam = feed.convId != null && !feed.convId.isEmpty();
            RequestUtility.sendWritePostRequest(ids, feed.feedMessage, isTeam ? R.string.share_with_team : R.string.to_all_my_followers,
                    isTeam ? feed.convId : null, feed.prjFeedVisibility, feed.id, feed.ideaTitle, feed.areCommentsEnabled ? "Y" : "N",
                    feed.isCompanyMustRead ? "Y" : "N", feed.mustReadAckOption, feed.isAnnouncement ? "Y" : "N", feed.expireOption,
                    feed.expireOn, listener, ccIds, feed.msgContentType, feed.isPostVoiceEnabled ? "1" : "0",
                    feed.isSad ? "Scheduled" : "", feed.isSad ? feed.feedEventStartDate : "", feed.isSad ? feed.pollCloseTime : "",
                    feed.isEdited, feed.feedEventID, feed.isMention, feed.isFeedArchived, feed.icon_url, feed.postCategories,
                    feed.featuredImageUrl, fromPostDetail, feedSendSuccess, false, null, 0, "", false, feed.feedRawTitle,
                    feed.ideaCampTitle, feed.hashtagModelList);
        } else if ("STORY_COLLECTION_REQUEST".equals(feed.category) || feed.category == null) {
            // The story sends the first attachment's id whatever that attachment's status is.
            RequestUtility.sendUpdateStoryRequest(listener, feed.id, feed.feedMessage, path,
                    feed.attachments.isEmpty() ? "" : feed.attachments.get(0).id);
        } else if (toTeams || "GRP".equals(feed.feedType)) {
            // Uses the feed's team list when there is one; otherwise convId is wrapped by single,
            // which gives an empty list when convId is null or empty.
            RequestUtility.sendTeamRequest(ids, feed.feedMessage, 202, toTeams ? feed.projectIdList : single(feed.convId), feed.id,
                    feed.prjFeedVisibility, path, listener, feed.isAcknowledge, hashtags, ccIds);
        } else {
            RequestUtility.sendFeedRequest(ids, feed.feedMessage, feed.id, path, hashtags, listener);
        }
    }

    private static ArrayList<String> single(String id) {
        ArrayList<String> list = new ArrayList<>();
        if (id != null && !id.isEmpty())
            list.add(id);
        return list;
    }

    // Uploads

    private void upload(MAUploadModel model, CustomGalleryItem item) {
        // The file name is URL-encoded as UTF-8, and a null name is sent as empty.
        String url = FileUtility.getFileUploadUrl() + "&felix_id=" + Engage.felixId;
        try {
            url += "&fileName=" + URLEncoder.encode(item.fileName != null ? item.fileName : "", "UTF-8");
        } catch (Exception ignored) {
        }
        // At most one extra parameter set is added: a document id and notify flag for a
        // three-parameter group, a recording flag, or a conversation id when feedId is set and
        // there is no modelObj.
        Transaction group = groupOf(model);
        if ("File".equals(model.modelType) && group != null && group.requestParam.length == 3)
            url += "&doc_id=" + group.requestParam[0] + "&notify=" + group.requestParam[1];
        else if ("MY_RECORDING_UPLOAD".equals(model.modelType))
            url += "&recording=Y";
        else if (model.feedId != null && !model.feedId.isEmpty() && model.modelObj == null)
            url += "&conversation_id=" + model.feedId;
        // The upload is registered before it is queued, so findUpload and checkModelDone already
        // count it as running.
        ItemUpload upload = new ItemUpload(model, item);
        uploads.add(upload);
        // Marks the item as uploading: 0 for both the attachment and the MFile.
        if (item.attachmemt != null)
            item.attachmemt.status = 0;
        if (item.uploadedTempFile != null)
            item.uploadedTempFile.fileUploadStatus = 0;
        // The ItemUpload is passed as the transaction's listener, so the upload's callbacks reach
        // it.
        TransactionQManager.getInstance().addUploadAttToQueue(
                new UploadTransaction(32, new String[]{url, item.sdcardPath, "DEADBEEF", item.fileName}, upload, item));
    }

    /**
     * Values are copied with opt, so nested JSON objects and arrays stay as JSON types in the map.
     */
    private static HashMap<String, Object> toMap(JSONObject json) {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    private static IFileUploadListener screen() {
        Object screen = BaseActivity.baseIntsance != null ? BaseActivity.baseIntsance.get() : null;
        // Screen callbacks are sent only when the top screen implements IFileUploadListener.
        return screen instanceof IFileUploadListener ? (IFileUploadListener) screen : null;
    }

    /** The upload of one item of a model; its outcome updates the item and tells the screen on top. */
    private class ItemUpload implements IFileUploadListener {

        final MAUploadModel model;
        final CustomGalleryItem item;
        /**
         * Set when the upload starts; until then cancel has no task to stop.
         */
        ThreadTask task;
        boolean cancelled;

        ItemUpload(MAUploadModel model, CustomGalleryItem item) {
            this.model = model;
            this.item = item;
        }

        void cancel() {
            // cancelled is set first, so a start that arrives later stops its task at once (see
            // OnUploadStarted).
            cancelled = true;
            if (task != null)
                task.cancel();
            // Finishing as cancelled right away lets the model stop waiting without a callback
            // from the transaction.
            finish(3);
        }

        @Override
        public void OnUploadStarted(Object task, Object viewId) {
            this.task = (ThreadTask) task;
            // Cancelled before the start arrived: the task is stopped and neither the item nor the
            // screen is updated.
            if (cancelled) {
                this.task.cancel();
                return;
            }
            if (item.attachmemt != null) {
                item.attachmemt.task = this.task;
                item.attachmemt.viewId = (Integer) viewId;
            }
            if (item.uploadedTempFile != null)
                item.uploadedTempFile.fileUploadStatus = 1;
            IFileUploadListener screen = screen();
            if (screen != null)
                screen.OnUploadStarted(task, viewId);
        }

        @Override
        public void OnUploadSuccess(Object data) {
            // The reply comes again with onUploadFileHandled, which reads it.
        }

        @Override
        public void OnUploadFailure(String error) {
            // Only tells the screen. The item stays counted as running until onUploadFileHandled
            // or a cancel finishes it.
            IFileUploadListener screen = screen();
            if (screen != null)
                screen.OnUploadFailure(error);
        }

        @Override
        public void OnUploadCancel() {
            // Finishes before telling the screen, so the item's status is already 3 when the
            // screen reacts.
            finish(3);
            IFileUploadListener screen = screen();
            if (screen != null)
                screen.OnUploadCancel();
        }

        /** The reply {"status", "info": [{"id", ...}]} gives the item its server id and details. */
        @Override
        public void onUploadFileHandled(Object data, Object extra) {
            // Cancelled after the start, so the reply is ignored. finish does nothing if cancel
            // already finished this upload.
            if (cancelled) {
                finish(3);
                return;
            }
            // The reply is read from the extra_info string of a Hashtable; any other data counts
            // as a failure.
            String reply = data instanceof Hashtable ? (String) ((Map<?, ?>) data).get("extra_info") : null;
            JSONObject info = null;
            try {
                if (reply != null && !reply.trim().isEmpty()) {
                    JSONObject json = new JSONObject(reply);
                    JSONArray infos = json.optJSONArray("info");
                    // A missing status counts as 200. For example,
                    // {"status":200,"info":[{"id":"9"}]} gives id "9", while a non-200 status or
                    // an empty info array fails the item.
                    if (json.optInt("status", 200) == 200 && infos != null && infos.length() > 0)
                        info = infos.optJSONObject(0);
                }
            } catch (Exception e) {
                info = null;
            }
            if (info == null) {
                finish(2);
                return;
            }
            // optString gives an empty id when the entry has no id.
            String id = info.optString("id");
            if (item.attachmemt != null) {
                item.attachmemt.id = id;
                item.attachmemt.attachmentDetails.put("attachmentInfo", toMap(info));
            }
            if (item.uploadedTempFile != null) {
                MFile file = item.uploadedTempFile;
                file.id = id;
                if (info.has("storageURL"))
                    file.documentUrl = info.optString("storageURL");
            }
            IFileUploadListener screen = screen();
            // The screen hears of the success before finish updates the statuses and may send the
            // model's request.
            if (screen != null)
                screen.OnUploadSuccess(item);
            finish(1);
        }

        /** status: 1 uploaded, 2 failed, 3 cancelled. */
        private void finish(int status) {
            // remove returns false once the upload is finished, so each upload ends with one
            // status and one checkModelDone call, however many callbacks arrive.
            if (!uploads.remove(this))
                return;
            if (item.attachmemt != null) {
                item.attachmemt.status = status;
                item.attachmemt.task = null;
            }
            if (item.uploadedTempFile != null)
                item.uploadedTempFile.fileUploadStatus = status == 1 ? 2 : status == 2 ? 3 : -1;
            IFileUploadListener screen = screen();
            if (screen != null)
                screen.onUploadFileHandled(item, model.modelType);
            // When this was the model's last running upload, this call sends its request and can
            // start the next model.
            checkModelDone(model);
        }
    }
}

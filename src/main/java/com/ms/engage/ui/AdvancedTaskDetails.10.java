package com.ms.engage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import com.microsoft.intune.mam.client.content.MAMContentResolverManagement;
import com.ms.engage.R;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Task;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.Engage;
import com.ms.engage.datetimepicker.SlideDateTimeListener;
import com.ms.engage.model.TaskMileStone;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToolBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Vector;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MModel;

/*
 * Shows and edits a single advanced task.
 */
public class AdvancedTaskDetails extends EngageBaseActivity {
    private NestedScrollView scrollView;
    private LinearLayout containerLayout;
    private AdvancedTask task;
    private MAToolBar toolBar;
    private String taskId;
    private boolean fromLink;
    private boolean canEdit;
    private Bundle savedState;
    private String headerTitle;
    private boolean fromDetails;
    private String feedId;
    private String feedTitle;
    private WeakReference<AdvancedTaskDetails> activityRef;
    private boolean attachmentsPending;
    private File imageFile;
    private File attachmentFile;
    private String attachmentSize, attachmentName, attachmentId, lastUploadPath, attachmentPath;
    private Dialog deleteDialog;
    private PopupWindow moreOptionPopup;

    //edit task related views
    private String projectId, assignedNames, assigneeIds;
    private ViewGroup milestoneContainer;
    private boolean isEditMode = false, isOwnerChanged;
    private boolean taskRequestPending;
    private boolean refreshRequired;
    private ArrayList colleagueIds, allColleagueIds;
    private final SlideDateTimeListener dateTimeListener;
    private final TextWatcher textWatcher;

    @Override
    public void onMAMResume() {
        super.onMAMResume();
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);

        // 3: project selection
        if (projectId != null && requestCode != 3) {
            MATeamsCache.getInstance();
            MConversation conversation = MATeamsCache.getProject(projectId);
            if (conversation != null) {
                conversation.members.clear();
            }
        }

        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == 8) {
                // Gallery or camera item
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                findViewById(R.id.normal_attachment_view).setVisibility(View.VISIBLE);

                // A "captured_item" extra carries one item from the camera path. Without it the
                // intent is treated as a gallery selection and its list is handled as a whole.
                if(!data.hasExtra("captured_item")){

                    handleUpdatedAttachments(data);

                }else{

                    CustomGalleryItem capturedItem = (CustomGalleryItem)data.getSerializableExtra("captured_item");
                    addAttachmentItem(capturedItem);

                }
                setupAttachmentViews();
                scrollToBottom();
            }
            else if (requestCode == 208) {
                // Updated attachment list
                if(data == null){
                    return;
                }

                ArrayList list = new ArrayList<>();
                list.addAll((ArrayList) data.getSerializableExtra("updated_list"));
                findViewById(R.id.normal_attachment_view).setVisibility(View.VISIBLE);

                // Only the first entry of "updated_list" is added, so the list must hold at least
                // one CustomGalleryItem.
                CustomGalleryItem item = (CustomGalleryItem) list.get(0);
                addAttachmentItem(item);
                setupAttachmentViews();
                scrollToBottom();
            }
            else if (requestCode == 205) {
                // Take photo
                if(imageFile == null){
                    return;
                }

                // The rotated bitmap is written back over the same file at JPEG quality 100, so
                // the stored image carries the corrected orientation. If the rewrite throws, the
                // file is kept as captured and still attached.
                ArrayList<Bitmap> updatedBitmap = FileUtility.getRotatedBitamp(imageFile.getAbsolutePath());
                if (updatedBitmap == null || updatedBitmap.size() <= 0) {
                    return;
                }

                Bitmap bitmap = (Bitmap) updatedBitmap.get(0);
                try {
                    FileOutputStream out = new FileOutputStream(imageFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();

                } catch ( Exception e) {
                    e.printStackTrace();
                }

                attachmentName = imageFile.getName();
                attachmentPath = imageFile.getPath();
                // This id and item.id below come from separate currentTimeMillis() calls and can
                // differ by a millisecond or more, so neither should be matched against the other.
                attachmentId = "" + System.currentTimeMillis();
                // The size is read after the rewrite, so it reflects the re-encoded file rather
                // than the camera output.
                attachmentSize = "" + imageFile.length();
                findViewById(R.id.normal_attachment_view).setVisibility(View.VISIBLE);

                CustomGalleryItem item = new CustomGalleryItem();
                item.id = "" + System.currentTimeMillis();
                item.mimeType = "image";
                item.fileName = imageFile.getName();
                item.fileSize = "" + imageFile.length();
                item.isSeleted = true;
                item.updatedAt = System.currentTimeMillis();
                item.sdcardPath = imageFile.getPath();
                addAttachmentItem(item);

                setupAttachmentViews();
                scrollToBottom();
            }
            else if (requestCode == 206) {
                // Record video
                if(attachmentFile == null){
                    return;
                }

                // An empty file means nothing was written to attachmentFile, so the most recently
                // captured video is copied into it and the source is then deleted through the
                // content resolver. A non-empty file is used as it is.
                if (attachmentFile.length() == 0) {

                    Log.d("Share", "OnActivityResult--ACTION_VIDEO_CAPTURE");

                    try {

                        AssetFileDescriptor videoAsset = null;
                        String lastCapturedVideoPath = FileUtility.getLastCapturedVideoPath(activityRef.get());

                        if(lastCapturedVideoPath.length()!=0){
                            Uri selectedVideo;

                            if (Build.VERSION.SDK_INT > 23)
                                selectedVideo = Utility.getFileProvider(activityRef.get(), new File(lastCapturedVideoPath));
                            else
                                selectedVideo = Uri.fromFile(new File(lastCapturedVideoPath));

                            // Opened through the Intune MAM wrapper so the app's managed-data
                            // policy applies to the read, and to the delete below.
                            videoAsset = MAMContentResolverManagement.openAssetFileDescriptor(AdvancedTaskDetails.this.getContentResolver(),selectedVideo,"r");

                            if(videoAsset!=null){
                                FileInputStream in = videoAsset.createInputStream();
                                FileOutputStream out = new FileOutputStream(attachmentFile);

                                FileChannel inChannel = in.getChannel();
                                FileChannel outChannel = out.getChannel();
                                inChannel.transferTo(0, inChannel.size(), outChannel);
                                in.close();
                                out.close();
                                videoAsset.close();
                            }

                            // The URI is rebuilt the same way as above so the delete targets the
                            // same item that was copied.
                            if (Build.VERSION.SDK_INT > 23)
                                selectedVideo = Utility.getFileProvider(activityRef.get(), new File(lastCapturedVideoPath));
                            else
                                selectedVideo = Uri.fromFile(new File(lastCapturedVideoPath));
                            MAMContentResolverManagement.delete(
                                    getContentResolver(), selectedVideo,null,null);

                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                attachmentName = attachmentFile.getName();
                attachmentPath = attachmentFile.getPath();
                attachmentId = "" + System.currentTimeMillis();
                attachmentSize = "" + attachmentFile.length();
                findViewById(R.id.normal_attachment_view).setVisibility(View.VISIBLE);

                CustomGalleryItem item = new CustomGalleryItem();
                item.id = "" + System.currentTimeMillis();
                item.mimeType = "video";
                item.fileName = attachmentFile.getName();
                item.fileSize = "" + attachmentFile.length();
                item.isSeleted = true;
                item.updatedAt = System.currentTimeMillis();
                item.sdcardPath = attachmentFile.getPath();
                addAttachmentItem(item);
                setupAttachmentViews();
                scrollToBottom();
            }
            else {

                if(data == null){
                    return;
                }

                Bundle extras = data.getExtras();
                if (extras != null) {

                    int action = extras.getInt("action", -1);
                    ArrayList<String> addedItems = data.getExtras().getStringArrayList("data");
                    Log.d("AdvancedTaskDetails", "onActivityResult :: " + addedItems);

                    // request code 0: responsible users, 1: reviewers

                    //add milestone
                    if (action == 3) {
                        isOwnerChanged=true;
                        String milestoneId = "" + extras.getString("sel_milestone_id", "");
                        // An empty id leaves the milestone view unchanged, but isOwnerChanged is
                        // still set.
                        if(!milestoneId.isEmpty()) {
                            TaskMileStone milestone= findMileStoneById(milestoneId);
                            if(milestone!=null) {
                                milestoneContainer.setVisibility(View.VISIBLE);
                                milestoneContainer.findViewById(R.id.mt_task_milestone_btn).setVisibility(View.VISIBLE);
                                // The name view's tag holds the selected milestone id. The project
                                // branch below resets it to "-1".
                                milestoneContainer.findViewById(R.id.mt_task_milestone_name).setTag(milestone.id);
                                TextView mCItem = (TextView) milestoneContainer.findViewById(R.id.mt_task_milestone_name);
                                mCItem.setText(milestone.name);
                            }
                        }
                    }

                    //add colleagues
                    else if (action == 0 && !attachmentsPending) {
                        isOwnerChanged=true;
                        if (requestCode == 1) {
                            // The picker's list is kept as-is. For reviewers (request 1) it feeds
                            // assigneeIds, and for responsible users (request 0) it feeds
                            // assignedNames.
                            allColleagueIds = addedItems;
                            Vector allcollg = getColleagueUsers(allColleagueIds);
                            assigneeIds = createReviewerList2(allcollg);
                        } else if (requestCode == 0) {
                            colleagueIds = addedItems;
                            Vector collg = getColleagueList(addedItems);
                            assignedNames = createResponsibleList2(collg);
                        }
                    }

                    //remove colleagues
                    else if (action == 1) {
                        isOwnerChanged=true;
                        if (requestCode == 1) {
                            allColleagueIds = addedItems;
                            Vector allcollg = getColleagueUsers(allColleagueIds);
                            assigneeIds = createReviewerList2(allcollg);
                        } else if (requestCode == 0) {
                            colleagueIds =  addedItems;
                            Vector collg = getColleagueList(addedItems);
                            assignedNames = createResponsibleList2(collg);
                        }
                    }

                    //add project
                    else if (action == 2) {
                        isOwnerChanged=true;
                        // An empty list clears the project id to "", otherwise the first entry
                        // becomes the new id.
                        projectId = addedItems!=null && addedItems.isEmpty()? "" : new StringBuilder().append(addedItems.get(0)).toString();
                        // Switching project resets responsible users to none, reviewers to just
                        // the current user, and the milestone to tag "-1" with a blank name.
                        // allColleagueIds must already be non-null here.
                        assignedNames = createResponsibleList2(getColleagueList(new ArrayList<>()));
                        loadProjectSection(projectId);
                        allColleagueIds.clear();
                        allColleagueIds.add(((MModel) Engage.myUser).id);
                        Vector allcollg = getColleagueUsers(allColleagueIds);
                        assigneeIds = createReviewerList2(allcollg);
                        milestoneContainer.findViewById(R.id.mt_task_milestone_name).setTag("-1");
                        ((TextView) milestoneContainer.findViewById(R.id.mt_task_milestone_name)).setText("");
                    }

                    // The shared selection caches are cleared after every handled picker result so
                    // the next picker starts empty.
                    Cache.selectedComposeUsers.clear();
                    Cache.selectedProjects.clear();
                }
            }
        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);

        Log.d("AdvancedTaskDetails", "oncreate() - begin");

        activityRef = new WeakReference<AdvancedTaskDetails>(this);

        setMenuDrawer(R.layout.advanced_task_details_layout);
        Toolbar header_bar = findViewById(R.id.headerBar);
        toolBar = new MAToolBar(activityRef.get(), header_bar);

        headerTitle = TaskCache.taskNameSingular+ " "+getString(R.string.feed_details_title);

        // Despite its name, this holds the launching intent's extras, not the saved instance
        // state.
        savedState = getIntent().getExtras();

        containerLayout = findViewById(R.id.advance_task_progressbar);
        scrollView = (NestedScrollView) findViewById(R.id.add_edit_task_scrollview);

        if(savedState != null){
            canEdit = savedState.getBoolean("feed_to_task");
            taskId = savedState.getString("task_id");
            feedTitle = savedState.getString("feed_title");
            fromLink = savedState.getBoolean("FROM_LINK");
            feedId = savedState.getString("feed_id");
            if (savedState.getString("createTaskForProjectID") != null)
                projectId = savedState.getString("createTaskForProjectID");
            if(savedState.containsKey("from_details")){
                fromDetails = savedState.getBoolean("from_details");
            }
            Log.d("AdvancedTaskDetails", "oncreate() - isMinimaized " + savedState.getBoolean("isMinimaized"));
        }
        attachmentsPending = Utility.isLatestServer(activityRef.get()) == 1;
        // A task opened from a link that is not yet in TaskCache.master shows the progress
        // container and is fetched. The content is built once the request returns.
        if(fromLink && taskId!=null){
            Task advanceTask = (Task) TaskCache.master.get(taskId);
            if(advanceTask == null){
                taskRequestPending=true;
                updateHeaderBar(headerTitle);
                containerLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                RequestUtility.getAdvancedTaskRequest(taskId, activityRef.get());
            }else{
                // The cached copy is rendered right away, but it is re-requested when opened from
                // details so it can be refreshed.
                if(fromDetails){
                    RequestUtility.getAdvancedTaskRequest(taskId, activityRef.get());
                }
                callOnCreate(savedState);
                scrollView.setVisibility(View.VISIBLE);
                containerLayout.setVisibility(View.GONE);
            }
        }else{
            if(fromDetails){
                RequestUtility.getAdvancedTaskRequest(taskId, activityRef.get());
            }
            callOnCreate(savedState);
            scrollView.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
        }

        loadPopularHashTags();

    }

    @Override
    public void onMAMDestroy(){
        Log.d("AdvancedTaskDetails", "onDestroy() :: START ::");
        super.onMAMDestroy();
        // The global attachment count is zeroed so the next compose screen does not inherit this
        // screen's selection.
        resetTaskFields();
        Cache.SELECTED_ATTACHMENT_COUNT = 0;
        Log.d("AdvancedTaskDetails", "onDestroy() :: END ::");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        Utility.hideKeyboard(activityRef.get());
        // isOwnerChanged is set by every picker result handled above, so any such change asks
        // before discarding instead of leaving.
        if (isOwnerChanged) {
            Cache.selectedHashTagsForCompose.clear();
            showDiscardDialog();
            return true;
        }
        // Back from edit mode returns to the read-only view and keeps the activity open.
        if (isEditMode) {
            // Leave edit mode and go back to the read-only view
            isEditMode = false;
            findViewById(R.id.bottomNavigation).setVisibility(View.VISIBLE);
            KUtility.INSTANCE.showHideBottomBarNav((CardView) findViewById(R.id.bottom_navigation));
            updateHeaderBar(TaskCache.taskNameSingular + " " + getString(R.string.feed_details_title));
            Task currentTask = task;
            if (currentTask != null && !isEditMode && currentTask.isProject) {
                updateMileStoneView();
            }
            createReadonlyView2();
            return false;
        }
        Intent intent = new Intent();
        intent.putExtra("refreshRequired", refreshRequired);
        // The caller gets RESULT_OK with the refresh flag unless this screen was opened from a
        // custom landing page.
        setResult(!fromCustomLanding ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        isActivityPerformed = true;
        finish();
        setLandingPageIndexIfRequired();
        return true;
    }

    @Override
    public void onServiceStartCompleted() {
        // Repeats the create-time setup from the intent extras and rebuilds the view. Unlike
        // create, it does not read "from_details" and does not re-request a cached task.
        super.onServiceStartCompleted();

        // Re-create the activity reference if it is not set yet
        if (activityRef==null || activityRef.get()==null)
            activityRef = new WeakReference<AdvancedTaskDetails>(this);
        // Cleared first and set again only if the task is still missing from the cache.
        taskRequestPending = false;
        savedState = getIntent().getExtras();
        Toolbar header_bar = findViewById(R.id.headerBar);
        toolBar = new MAToolBar(activityRef.get(), header_bar);
        containerLayout = findViewById(R.id.advance_task_progressbar);
        scrollView = (NestedScrollView) findViewById(R.id.add_edit_task_scrollview);
        if(savedState != null){
            canEdit = savedState.getBoolean("feed_to_task");
            taskId = savedState.getString("task_id");
            feedTitle = savedState.getString("feed_title");
            fromLink = savedState.getBoolean("FROM_LINK");
            feedId = savedState.getString("feed_id");
            if (savedState.getString("createTaskForProjectID") != null)
                projectId = savedState.getString("createTaskForProjectID");
        }
        if(fromLink && taskId!=null){
            Task advanceTask = (Task) TaskCache.master.get(taskId);
            if(advanceTask == null){
                taskRequestPending = true;
                headerTitle = TaskCache.taskNameSingular+ " "+getString(R.string.feed_details_title);
                updateHeaderBar(headerTitle);
                containerLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                RequestUtility.getAdvancedTaskRequest(taskId, activityRef.get());
            }else{
                callOnCreate(savedState);
                scrollView.setVisibility(View.VISIBLE);
                containerLayout.setVisibility(View.GONE);
            }
        }else{
            callOnCreate(savedState);
            scrollView.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onStart() {
        Log.d("AdvancedTaskDetails", "onStart() - start");
        super.onStart();
        Log.d("AdvancedTaskDetails", "onStart() - end");
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    /**
     * This binds upload progress inside container_layout, while updateProgressUI works on the
     * no-repository gallery view.
     */
    public void setProgressUI(final Attachment attachment){
        Utility.setAttachmentUploadProgressUI(attachment, findViewById(R.id.container_layout), activityRef.get());
    }

    /**
     * ACTION_VIEW intents tagged with this app's own package as the application id, as platform
     * link spans do, are offered to LinkifyWithMangoApps first. The system only sees them if that
     * handler declines.
     */
    @Override
    public void startActivity(Intent intent) {
        boolean flag = false;
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            String appId = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID);
            if (TextUtils.equals(getApplicationContext().getPackageName(), appId)) {
                LinkifyWithMangoApps linkifyWithMangoApps = new LinkifyWithMangoApps(activityRef.get(), intent);
                flag = linkifyWithMangoApps.handleLinkifyText();
            }
        }
        if (!flag) {
            super.startActivity(intent);
        }
    }

    public void updateProgressUI(String key, int progress){
        Utility.handleAttachmentUploadProgressUI(key,progress, findViewById(R.id.attachment_gallery_with_no_repository), activityRef.get());
    }

    /**
     * The handler passed to the constructor is not kept. Rows are identified only by their tag.
     */
    private class MoreOptionClickListener implements AdapterView.OnItemClickListener {

        MoreOptionClickListener(MoreOptionsHandler moreOptionsHandler) {
        }

        @Override
        public void onItemClick(final AdapterView<?> arg0, final View arg1, final int arg2,
                                final long viewTag) {

            if (arg0.getId() == R.id.more_option_list) {

                // Each row's tag must be the Integer string-resource id of its label. The
                // comparisons below unbox it.
                Integer item = (Integer) arg1.getTag();
                if (item == R.string.str_get_link) {
                    moreOptionPopup.dismiss();
                    copyTaskLink();
                }else if (item == R.string.str_edit) {

                    moreOptionPopup.dismiss();
                    enterEditMode();

                }
                else if (item == R.string.str_view_comments) {

                    moreOptionPopup.dismiss();
                    // When opened from the details screen, finishing returns to it. Otherwise the
                    // feed or request details screen is opened.
                    if (fromDetails) {
                        isActivityPerformed = true;
                        finish();
                    } else {
                        openFeedOrRequestDetails();
                    }
                }
                else if (item == R.string.str_delete) {

                    moreOptionPopup.dismiss();
                    // The activity itself is passed as the dialog's click listener, so the cast
                    // requires it to implement View.OnClickListener.
                    deleteDialog = UiUtility.getDialogBox((Activity) activityRef.get(),(View.OnClickListener) activityRef.get(),getString(R.string.str_delete),getString(R.string.str_delete)+" "+ TaskCache.taskNameSingular+"?");
                    deleteDialog.show();

                }

                else if (item == R.string.str_start) {

                    // Each task action sends an English verb with the task id and its current
                    // bucket.
                    performTaskAction("Start",((MModel)task).id, task.bucket);
                    moreOptionPopup.dismiss();

                }
                else if (item == R.string.str_accept) {

                    performTaskAction("Accept",((MModel)task).id, task.bucket);
                    moreOptionPopup.dismiss();

                }

                else if (item == R.string.reject_task_action_txt) {

                    performTaskAction("Reject",((MModel)task).id, task.bucket);
                    moreOptionPopup.dismiss();

                }
                else if (item == R.string.finish_task_action_txt) {

                    performTaskAction("Finish",((MModel)task).id, task.bucket);
                    moreOptionPopup.dismiss();

                }
                else if (item == R.string.revert_task_action_txt) {

                    performTaskAction("Revert",((MModel)task).id, task.bucket);
                    moreOptionPopup.dismiss();

                }
                else if (item == R.string.assign_task_action_txt) {

                    performTaskAction("Assign",((MModel)task).id, task.bucket);
                    moreOptionPopup.dismiss();

                }
                else if (item == R.string.deliver_task_action_txt) {

                    performTaskAction("Deliver",((MModel)task).id, task.bucket);
                    moreOptionPopup.dismiss();

                }
                else if (item == R.string.restart_task_action_txt) {

                    performTaskAction("Restart",((MModel)task).id, task.bucket);
                    moreOptionPopup.dismiss();

                }
                else if (item == R.string.complete_task_action_txt) {

                    performTaskAction("Complete",((MModel)task).id, task.bucket);
                    moreOptionPopup.dismiss();

                }
                else if (item == R.string.reopen_task_action_txt) {

                    performTaskAction("Reopen",((MModel)task).id, task.bucket);
                    moreOptionPopup.dismiss();

                }

            }
        }
    }
}

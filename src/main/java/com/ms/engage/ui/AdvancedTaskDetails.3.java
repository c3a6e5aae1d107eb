package com.ms.engage.ui;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ms.engage.Cache.AdvancedTask;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.TextAwesome;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import ms.imfusion.model.MModel;

public class AdvancedTaskDetails extends EngageBaseActivity {
    private boolean isEditMode = false;
    private AdvancedTask task;
    private String projectId;
    private final ArrayList<CustomGalleryItem> allAttachments;
    private String attachmentName;
    private String attachmentPath;
    private String attachmentSize;
    private String attachmentId;
    private boolean attachmentsPending;

    private View responsibleLayout;
    private ViewGroup reviewerLayout;

    private WeakReference<AdvancedTaskDetails> activityRef;
    private NestedScrollView scrollView;

    /**
     * Same value as View.GONE, so it can be passed anywhere a visibility is expected.
     */
    private static final int GONE = 8;

    private static final String FLAG_ONE = "1";

    /**
     * Rebuilds the attachment preview list with one row per entry in allAttachments, and wires the
     * add-attachment options. The options are set up even when the list is empty and the section
     * is hidden.
     */
    private void setupAttachmentViews() {
        if (allAttachments.isEmpty()) {
            findViewById(R.id.attachments_layout).setVisibility(GONE);
        } else findViewById(R.id.attachments_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.file_references_seperator).setVisibility(View.VISIBLE);
        findViewById(R.id.file_references_seperator1).setVisibility(GONE);
        findViewById(R.id.file_references).setVisibility(GONE);
        findViewById(R.id.img_file_attachments).setVisibility(GONE);
        findViewById(R.id.att_btn).setVisibility(GONE);
        findViewById(R.id.task_att_option_id).setVisibility(View.VISIBLE);
        findViewById(R.id.photo_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.gallery_view_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.audio_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.file_layout).setOnClickListener(activityRef.get());

        if (Engage.canCreateHashTagFromCompose) {
            MAThemeUtil.INSTANCE.setTextViewThemeColor((TextView) findViewById(R.id.hashTagsBtn));
            findViewById(R.id.hashtag_layout).setOnClickListener(activityRef.get());
            MAThemeUtil.INSTANCE.setViewBackgroundThemeColor(findViewById(R.id.hashTagCount));
        } else {
            findViewById(R.id.hashtag_layout).setVisibility(GONE);
        }

        MAThemeUtil.INSTANCE.setTextViewThemeColor((TextView) findViewById(R.id.camera_btn));
        MAThemeUtil.INSTANCE.setTextViewThemeColor((TextView) findViewById(R.id.gallery_btn));
        MAThemeUtil.INSTANCE.setTextViewThemeColor((TextView) findViewById(R.id.audio_rec));
        MAThemeUtil.INSTANCE.setTextViewThemeColor((TextView) findViewById(R.id.file_btn));

        final LinearLayout att_layout = (LinearLayout) findViewById(R.id.attachment_gallery_with_no_repository);
        att_layout.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are rebuilt from scratch each time. Without clearing, repeated calls would stack
        // duplicate rows, and the row index tags would no longer match list positions.
        att_layout.removeAllViews();
        // Sizes are given in dp and converted to pixels for the current screen before they are
        // applied below.
        int sizeSmall = UiUtility.dpToPx(activityRef.get(), 50.0F);
        int sizeLarge = UiUtility.dpToPx(activityRef.get(), 60.0F);
        int paddingDefault = UiUtility.dpToPx(activityRef.get(), 10.0F);
        int radius = UiUtility.dpToPx(activityRef.get(), 5.0F);
        int sizeStandard = UiUtility.dpToPx(activityRef.get(), 320.0F);

        for (int i = 0; i < allAttachments.size(); i++) {
            View v_child = inflater.inflate(R.layout.gallery_item_share_screen, null);
            // setPadding takes raw pixels, so this padding does not scale with screen density.
            v_child.setPadding(15, 15, 15, 15);
            final SimpleDraweeView imgView = (SimpleDraweeView) v_child.findViewById(R.id.imgView);
            ImageView playBtn = (ImageView) v_child.findViewById(R.id.play_image);
            final TextAwesome delbtn = (TextAwesome) v_child.findViewById(R.id.deleteSelected);
            final TextView filename = (TextView) v_child.findViewById(R.id.filename);
            final ImageView att_status = (ImageView) v_child.findViewById(R.id.att_status);
            v_child.findViewById(R.id.imgQueue).setVisibility(GONE);
            // The row is added before it is configured. If an exception is thrown further down, a
            // partly set-up row stays in the list.
            att_layout.addView(v_child);
            // The tag holds the list position so the shared click handler can map the view back to
            // allAttachments. It stays valid only until the list changes and the rows are rebuilt.
            imgView.setTag(i);
            imgView.setOnClickListener(this);
            delbtn.setTag(i);
            delbtn.setOnClickListener(this);

            // Each row fails on its own. For example, a media item with a null sdcardPath throws
            // at the startsWith call below, is logged, and the loop continues with the next item.
            try {
                String fileMimeType = allAttachments.get(i).mimeType;
                if (fileMimeType != null) {
                    // startsWith is case-sensitive. Only the bare words "image" and "video" are
                    // matched regardless of case.
                    if (fileMimeType.startsWith("video") || fileMimeType.equalsIgnoreCase("video") || fileMimeType.equalsIgnoreCase("image") || fileMimeType.startsWith("image")) {
                        RelativeLayout progress_bg = (RelativeLayout) v_child.findViewById(R.id.progress_bg);
                        ProgressBar pb = (ProgressBar) v_child.findViewById(R.id.progress_bar);
                        TextView pb_text = (TextView) v_child.findViewById(R.id.progress_bar_unit);
                        progress_bg.getLayoutParams().height = sizeSmall;
                        progress_bg.getLayoutParams().width = sizeSmall;
                        pb.getLayoutParams().height = sizeLarge;
                        pb.getLayoutParams().width = sizeLarge;
                        // setTextSize(float) interprets the value in sp.
                        pb_text.setTextSize(15.0F);
                        imgView.getLayoutParams().height = sizeStandard;
                        imgView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        v_child.findViewById(R.id.file_name_attachment).setVisibility(GONE);
                        v_child.findViewById(R.id.file_size_attachment).setVisibility(GONE);
                    } else {
                        ((TextView) v_child.findViewById(R.id.file_name_attachment)).setText(allAttachments.get(i).fileName);
                        ((TextView) v_child.findViewById(R.id.file_size_attachment)).setText(FileUtility.getFileSize(allAttachments.get(i).fileSize));
                        v_child.findViewById(R.id.file_name_attachment).setVisibility(View.VISIBLE);
                        v_child.findViewById(R.id.file_size_attachment).setVisibility(View.VISIBLE);
                        ((CardView) v_child.findViewById(R.id.container)).setCardBackgroundColor(ContextCompat.getColor(activityRef.get(), R.color.about_screen_bg_color));
                        ((CardView) v_child.findViewById(R.id.container)).setRadius(radius);
                        // Fresco rounding is cleared so the card's corner radius is the only
                        // rounding on non-media rows.
                        imgView.getHierarchy().setRoundingParams(null);
                        v_child.findViewById(R.id.item_info).setPadding(paddingDefault, paddingDefault, paddingDefault, paddingDefault);
                    }
                    // The play overlay appears only for video types.
                    if (fileMimeType.startsWith("video") || fileMimeType.equalsIgnoreCase("video")) {
                        playBtn.setVisibility(View.VISIBLE);
                    } else {
                        playBtn.setVisibility(GONE);
                    }

                    if (fileMimeType.startsWith("video") || fileMimeType.startsWith("image") || fileMimeType.equalsIgnoreCase("image")) {
                        filename.setVisibility(GONE);
                    } else {
                        filename.setVisibility(GONE);
                        filename.setText(allAttachments.get(i).fileName);
                    }
                }

                Attachment att = allAttachments.get(i).attachmemt;
                if (att != null) {
                    // 2 and 3 are the failed upload states that can be retried
                    if (att.status == 2 || att.status == 3) {
                        att_status.setVisibility(View.VISIBLE);
                        att_status.setTag(i);
                        att_status.setOnClickListener(this);
                    } else {
                        att_status.setVisibility(GONE);
                    }
                } else {
                    att_status.setVisibility(GONE);
                }

                LinearLayout li = (LinearLayout) v_child.findViewById(R.id.attachment_progress);

                // The progress view is shown only while an upload is active: an attachment is
                // present and its status is not 1, 2 or 3. Failed rows show the retry icon
                // instead.
                if (att == null) li.setVisibility(GONE);
                else if ((att.status == 1 || att.status == 2 || att.status == 3))
                    li.setVisibility(GONE);
                else {
                    // The tag is set before the view is handed to the transaction manager.
                    li.setTag(att.viewId);
                    TransactionQManager.getInstance().setProgressView(att, att.task, li);
                    li.setVisibility(View.VISIBLE);
                }

                // When an attachment exists, this replaces the row tag with its gallery item id.
                // Otherwise the row keeps no tag.
                if (att != null)
                    v_child.setTag(att.customGalleryItemId);
                imgView.setVisibility(View.VISIBLE);
                delbtn.setVisibility(View.VISIBLE);
                // Non-media files and items with a null mime type get an icon chosen by file
                // extension instead of loading the file itself.
                if (fileMimeType == null || (!fileMimeType.startsWith("video") && !fileMimeType.startsWith("image") && !fileMimeType.equalsIgnoreCase("image") && !fileMimeType.equalsIgnoreCase("video"))) {
                    String extension = FileUtility.getExtentionOfFile(allAttachments.get(i).fileName);
                    imgView.getHierarchy().setPlaceholderImage(getResources().getDrawable(FileUtility.getImageForExtension(extension)));
                } else {
                    String images = allAttachments.get(i).sdcardPath;
                    if (!images.startsWith("http")) {
                        images = "file://" + images;
                    }

                    // The view is resized on both intermediate and final images, so progressive
                    // loads adjust early as well as at the end.
                    BaseControllerListener listener = new BaseControllerListener() {

                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                            super.onFinalImageSet(id, imageInfo, animatable);
                            updateViewSize(imgView, (ImageInfo) imageInfo);
                        }

                        @Override
                        public void onIntermediateImageSet(String id, Object imageInfo) {
                            super.onIntermediateImageSet(id, imageInfo);
                            updateViewSize(imgView, (ImageInfo) imageInfo);
                        }
                    };

                    // Passing the old controller lets Fresco reuse it instead of building a new
                    // one for this view.
                    PipelineDraweeControllerBuilder controllerBuilder = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequest.fromUri(images)).setOldController(imgView.getController());
                    imgView.setController(controllerBuilder.setControllerListener(listener).build());
                }
                Log.d("ShareScreen", "File: file://" + allAttachments.get(i).sdcardPath + ":no:" + i);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The attachment list is shown only in read mode and only when the task has at least one
     * attachment. If the task or its list is null, the layout's visibility is left as it was.
     */
    private void updateAttachmentsVisibility() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.attachments_layout);
        findViewById(R.id.att_btn).setVisibility(GONE);
        findViewById(R.id.task_att_option_id).setVisibility(GONE);
        if (task != null && task.attachments != null) {
            if (task.attachments.size() > 0 && !isEditMode) {
                ll.setVisibility(View.VISIBLE);
                findViewById(R.id.file_references_seperator).setVisibility(View.VISIBLE);
                // The task's id is read through its MModel type.
                Utility.filterReaderAttachments(ll, task.attachments, activityRef.get(), mHandler, ((MModel) task).id, scrollView);
            } else {
                ll.setVisibility(GONE);
            }
        }
    }

    /**
     * Clears the single pending-attachment fields; the allAttachments list is not touched.
     */
    private void resetTaskFields() {
        attachmentName = null;
        attachmentPath = null;
        attachmentSize = null;
        attachmentId = null;
    }

    /**
     * name must be non-null, because it is trimmed before display.
     */
    private void createResponsibleList3(String name) {
        Log.d("AdvancedTaskDetails", "createResponsibleList()- begin");

        // A null projectId or "-1" turns off both the responsible and the milestone listeners.
        if (projectId == null || projectId.equals("-1")) {
            setupResponsibleListeners(false);
            setupMilestoneListeners(false);
        } else {
            setupResponsibleListeners(true);
            setupMilestoneListeners(true);
        }

        ((TextView) responsibleLayout.findViewById(R.id.mt_task_responsible_name)).setText(name.trim());
        // The row looks tappable while editing or when there is no task yet, and is plain
        // otherwise. Resource 0 removes the background.
        if (isEditMode || task == null) {
            responsibleLayout.setBackgroundResource(R.drawable.custom_selector);
            responsibleLayout.findViewById(R.id.mt_task_responsible_btn).setVisibility(View.VISIBLE);
        } else {
            responsibleLayout.findViewById(R.id.mt_task_responsible_btn).setVisibility(GONE);
            responsibleLayout.setBackgroundResource(0);
        }
        Log.d("AdvancedTaskDetails", "createResponsibleList()- addResponsibleInflateView - end");

    }

    /**
     * Passes the same container the rows were added to, so the retry can find the row for this
     * item.
     */
    private void retryFailedUpload(CustomGalleryItem item) {
        LinearLayout li = (LinearLayout) findViewById(R.id.attachment_gallery_with_no_repository);
        Utility.retryUploadFailedAttachment(item, li);
    }

    /**
     * name must be non-null. This mirrors createResponsibleList3, but for the reviewer row, and it
     * also sets the milestone listeners.
     */
    private void createReviewerList3(String name) {
        Log.d("AdvancedTaskDetails", "createReviewerList()- begin");

        if (projectId == null || projectId.equals("-1")) {
            setupReviewerListeners(false);
            setupMilestoneListeners(false);
        } else {
            setupReviewerListeners(true);
            setupMilestoneListeners(true);
        }

        ((TextView) reviewerLayout.findViewById(R.id.mt_task_reviewer_name)).setText(name.trim());
        if (isEditMode || task == null) {
            reviewerLayout.setBackgroundResource(R.drawable.custom_selector);
            reviewerLayout.findViewById(R.id.mt_task_reviewer_btn).setVisibility(View.VISIBLE);
        } else {
            reviewerLayout.findViewById(R.id.mt_task_reviewer_btn).setVisibility(GONE);
            reviewerLayout.setBackgroundResource(0);
        }
        Log.d("AdvancedTaskDetails", "createReviewerList()- addReviewerInflateView - end");

    }

}

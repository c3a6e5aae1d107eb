package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import com.chinalwb.are.Util;
import com.ms.engage.R;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {
    private WeakReference<ShareScreen> activityRef;
    public String templatename;
    private Intent shareIntent;
    private RelativeLayout guestInfoLayout;
    private boolean showGuestOption;
    private String descriptionText = "";
    private String description = "";
    private String folderId = "";
    private boolean isEmployeeOnlyEnabled;
    boolean isPostEdited;
    ArrayList<String> selectedProjectIds;
    private Comment parentComment;
    // Dialog
    private AppCompatDialog richTextAlertDialog;
    private Dialog dialog;

    private PopupWindow popupWindow;
    // General
    private boolean fromProject;
    private String colleagueFelixId;

    private String ackTitleText;
    private boolean isColleague;
    private String isCoreValueRequired;
    private String currentFeedId = "";
    String selectedPostType;
    private String bundleFeedId = null;
    ActivityResultLauncher<Intent> launcher;
    ActivityResultLauncher<Intent> categoryLauncher;

    Project project;
    Feed feed;

    String projectId;

    private int selectedOption;
    int selectedPosition;

    private boolean isBusy;

    private boolean isSettingChecked;
    private boolean isSettingApplied;

    private int attachmentLimit;
    private boolean isArchived;
    AlertDialog discardDialog;
    MentionMultiAutoCompleteTextView messageInput;

    private boolean isAudioPrepared;


    private String messageText;

    /**
     * Dispatches on the share type stored in the extras under the share_value key. Types not
     * listed fall through and leave the screen in its default mode. Several branches call finish()
     * and return early when the item to edit or reply to can't be used, so no composer is set up.
     */
    private void handleShareBundle(Bundle extras) {
        int shareType = extras.getInt(getString(R.string.share_value));
        SharedPreferences sp = getSharedPreferences(Constants.PULSE_PREF,0);
        boolean isImportDocumentView = sp.getBoolean("isImportDocumentFlow",false);
        switch (shareType) {
            case 213:
                showDocCommentComposer();
                break;
            case 230:
                if (isImportDocumentView) {
                    // The root entry sits under key "0". The first upload folder that is CLOUD, or
                    // is named My Drive or Network Drive, wins, so list order decides. If none
                    // match, folderId and description keep their earlier values.
                    MFolder advancedDocument = (MFolder) DocsCache.masterDocsList.get("0");
                    if (advancedDocument != null && advancedDocument.uploadFolders != null && advancedDocument.uploadFolders.size()>0) {

                        for (MFolder uploadFolder : advancedDocument.uploadFolders) {
                            if(uploadFolder.folderRel.equals("CLOUD")) {
                                description = uploadFolder.name;
                                folderId = uploadFolder.id;
                                break;
                            }else if(uploadFolder.name.equalsIgnoreCase("My Drive")){
                                folderId = uploadFolder.id;
                                description = "My Drive";
                                break;
                            }else  if(uploadFolder.name.equalsIgnoreCase("Network Drive")){
                                folderId = uploadFolder.id;
                                description = "Network Drive";
                                break;
                            }
                        }
                    }
                }else if (extras.get("folderId") != null) {
                    folderId = extras.getString("folderId", "");
                    description = extras.getString("docFolderPath", "");
                    descriptionText = folderId;
                }else{
                    // When the remembered folder is the root "0", a default upload folder is
                    // picked as in the import flow. Otherwise the last used folder is reused.
                    if (Cache.lastUploadFolderId.equals("0")) {
                        MFolder advancedDocument = (MFolder) DocsCache.masterDocsList.get("0");
                        if (advancedDocument != null && advancedDocument.uploadFolders!=null && advancedDocument.uploadFolders.size()>0) {

                            for (MFolder uploadFolder : advancedDocument.uploadFolders) {
                                if(uploadFolder.folderRel.equals("CLOUD")) {
                                    description = uploadFolder.name;
                                    folderId = uploadFolder.id;
                                    break;
                                }else if(uploadFolder.name.equalsIgnoreCase("My Drive")){
                                    folderId = uploadFolder.id;
                                    description = "My Drive";
                                    break;
                                }else  if(uploadFolder.name.equalsIgnoreCase("Network Drive")){
                                    folderId = uploadFolder.id;
                                    description = "Network Drive";
                                    break;
                                }
                            }
                        }
                    }else {
                        folderId = Cache.lastUploadFolderId;

                        // If the folder is not in the cache, description keeps its previous value
                        // and only the id is used.
                        AdvancedDocument advancedDocument = (MFolder) DocsCache.masterDocsList.get(folderId);

                        if (advancedDocument != null) {
                            description = advancedDocument.name;
                        }
                    }

                    // Only this path sets descriptionText to "0". The explicit-folder path sets it
                    // to the folder id, and the import flow leaves it untouched.
                    descriptionText = "0";

                }
                // Only the first captured item is attached. Any further items in the list are
                // ignored here.
                if (extras.get("captured_list") != null) {
                    ArrayList<CustomGalleryItem> capturedList = (ArrayList<CustomGalleryItem>) extras.get("captured_list");
                    addAttachment(capturedList.get(0));
                }
                showUploadFileMode();
                break;
            case 224:
                if (loadFeedById(extras.getString("feedId"))) {
                    finish();
                    return;
                }
                String articleMessage = extras.getString("data");
                // Turns escaped angle brackets back into real ones before the text is shown, e.g.
                // "a &lt;b&gt;" becomes "a <b>". The contains check only skips the replace when
                // there is nothing to unescape.
                if (articleMessage != null && (articleMessage.contains("&gt;") || articleMessage.contains("&lt;"))) {
                    articleMessage = articleMessage.replaceAll("&gt;", ">").replaceAll("&lt;", "<");
                }
                showReplyComposer(articleMessage);
                break;
            case 207:
                currentFeedId = extras.getString("feedId");
                String commentId = extras.getString("commentId");
                // Without a comment id, this is a feed-level edit, and a true result from
                // loadFeedById ends the screen. This happens only when isValidShareSource also
                // agrees.
                if (commentId == null && loadFeedById(currentFeedId) && isValidShareSource(currentFeedId, extras)) {
                    finish();
                    return;
                }
                // With a comment id, the screen closes when that comment can't be found for the
                // feed, whatever the source.
                if (commentId != null && isCommentMissing(currentFeedId, commentId)) {
                    finish();
                    return;
                }
                showCommentComposer(extras.getString("data"));
                break;
            case 218:
                bundleFeedId = extras.getString("feedId");
                String reply = extras.getString("commentId");
                String parentId = extras.getString("parentCommentId");
                // A parent id means a nested reply, so the nested lookup is used. The screen
                // closes only when that lookup fails and the source is valid.
                if (parentId != null) {
                    if (!loadNestedComment(bundleFeedId, reply, parentId) && isValidShareSource(bundleFeedId, extras)) {
                        finish();
                        return;
                    }
                } else if (isCommentMissing(bundleFeedId, reply) && isValidShareSource(bundleFeedId, extras)) {
                    finish();
                    return;
                }
                setupRichTextBar(sp);
                String replyText = extras.getString("data");
                if (replyText != null && (replyText.contains("&gt;") || replyText.contains("&lt;"))) {
                    replyText = replyText.replaceAll("&gt;", ">").replaceAll("&lt;", "<");
                }
                if(parentComment!=null) {
                    // The title depends on the comment. A parentID other than "-1" means edit
                    // reply, commentType 1 means edit answer, and anything else means edit
                    // comment.
                    setupEditMode(replyText, parentComment.parentID != null && !parentComment.parentID.equals("-1") ? R.string.edit_reply : parentComment.commentType == 1 ? R.string.edit_answer : R.string.edit_comment);
                    setGifItems(parentComment.gifList);
                }
                break;
            case 203:
                colleagueFelixId = extras.getString("felixId");
                setupColleagueWallMode(colleagueFelixId);
                break;
            case 217:
                if (loadFeedById(extras.getString("feedId"))) {
                    finish();
                    return;
                }
                // projectId is read only for project posts. Otherwise it keeps whatever value it
                // already had.
                if (fromProject)
                    projectId = extras.getString("projectId");
                String feedBody = extras.getString("data");
                if (feedBody != null && (feedBody.contains("&gt;") || feedBody.contains("&lt;"))) {
                    feedBody = feedBody.replaceAll("&gt;", ">").replaceAll("&lt;", "<");
                }
                String feedCategory = feed.category;
                // Category "O" gets the poll edit title. Categories GR and RC also hide the footer
                // and GIF controls below.
                setupEditMode(feedBody, (feedCategory!=null && feedCategory.equalsIgnoreCase("O")) ? R.string.edit_poll : R.string.edit_feed);
                setGifItems(feed.gifList);
                if(feed.category!=null&& (feed.category.equalsIgnoreCase("GR") || feed.category.equalsIgnoreCase("RC"))) {
                    findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
                    findViewById(R.id.gif_layout).setVisibility(View.GONE);
                }

                break;
            case 229:
                if (loadFeedById(extras.getString("feedId"))) {
                    finish();
                    return;
                }
                String forumFeedBody = extras.getString("data");
                if (forumFeedBody != null && (forumFeedBody.contains("&gt;") || forumFeedBody.contains("&lt;"))) {
                    forumFeedBody = forumFeedBody.replaceAll("&gt;", ">").replaceAll("&lt;", "<");
                }
                showReplyComposer(forumFeedBody);
                break;
        }
    }

    /**
     * Templates are offered only on 13.1 servers, and only for post types other than award,
     * greeting, poll and question. A null post type returns false.
     */
    private boolean isTemplateSupported() {
        if (Utility.isServerVersion13_1(this)) {
            return selectedPostType != null && !selectedPostType.equals(getString(R.string.str_give_an_award)) &&
                    !selectedPostType.equals(getString(R.string.str_greeting))
                    && !selectedPostType.equals(getString(R.string.str_create_a_poll)) &&
                    !selectedPostType.equals(getString(R.string.str_ask_a_question));
        } else {
            return false;
        }
    }

    /**
     * Edits a poll in place. An empty question shows a mandatory-field toast. Without a network
     * nothing happens, and the feed is left unchanged.
     */
    private void sendEditPoll() {
        String message = UiUtility.getTextFromSpan(messageInput.getText());
        PollSettingFragment pollSettingFragment = findPollSettingFragment();
        if (message != null && message.length() > 0) {
            messageText = message;
            messageText = Utility.decodeArrowTags(message);
            if (Utility.isNetworkAvailable(activityRef.get())) {

                // The old values are read before the feed fields are overwritten, because the
                // request sends both old and new.
                String oldMessage = feed.feedMessage;
                String oldCloseTime = feed.pollCloseTime;
                String oldCommentAllowed = feed.pollCommentAllowed ? "YES" : "NO";

                // Set the new values to the feed object
                feed.feedMessage = messageText;
                // The close time is converted from milliseconds to seconds as a string, e.g. 90000
                // becomes "90". A zero time is stored as "".
                feed.pollCloseTime = (pollSettingFragment.getPollCloseTime() != 0) ? feed.pollCloseTime = (pollSettingFragment.getPollCloseTime() / 1000) + "" : "";
                feed.pollCommentAllowed = findPollSettingFragment().isPollCommentAllowed();

                String pollNotifyValue = null;
                // The notify value is sent only when the post was edited. Otherwise null goes with
                // the request.
                if(isPostEdited) {
                    feed.pollNotifyVoteAllowed = findPollSettingFragment().getPollNotifyValue();
                    pollNotifyValue =feed.pollNotifyVoteAllowed;
                }
                // The raw message goes to the server, while the feed keeps the decoded text.
                RequestUtility.sendEditPollRequest(feed,message,
                        feed.pollCommentAllowed ? "YES" : "NO",
                        feed.pollCloseTime,
                        oldMessage,
                        oldCloseTime,
                        oldCommentAllowed,
                        activityRef.get(),
                        pollNotifyValue,
                        pollSettingFragment.getResultFormatChoice());

                // The cache and screen are updated right after the request is issued, without
                // waiting for a reply.
                FeedsCache.getInstance().editFeed(feed, true, feed.feedMessage);
                completeSharing();
            }
        } else {
            String toastMsg = getString(R.string.please_enter) + " " + getString(R.string.str_poll_question);
            Utility.showMandatoryFieldToast(activityRef.get(), toastMsg);
        }
    }


    /**
     * Edits the message of an approval action. The feed is treated as a DirectMessage throughout.
     * An empty message does nothing and shows no toast.
     */
    private void sendEditMessageAction() {
        String message = UiUtility.getTextFromSpan(messageInput.getText());
        if (message != null && message.length() > 0) {
            messageText = message;
            messageText = Utility.decodeTags(message);
            RequestUtility.sendUpdateFeedActionMessageRequest(activityRef.get(), feed.feedId, messageText);
            if (((DirectMessage) feed).feedAction != null) {
                ((DirectMessage) feed).feedAction.setMessage(messageText);
                ((DirectMessage) feed).isEdited = true;
            }
            FeedsCache.getInstance().approvalMessageEdit((DirectMessage) feed, true, messageText);
            completeSharing();
        }
    }

    private void sendEditFeed() {
        String message = UiUtility.getTextFromSpan(messageInput.getText());

        // The content type is set before the text is read, so rich posts send their HTML instead
        // of the span text.
        feed.msgContentType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";

        if (feed.msgContentType.equalsIgnoreCase("RICH")) {
            message = messageInput.getHtml();
        }

        if (message != null && message.length() > 0) {
            messageText = message;
            messageText = Utility.decodeArrowTags(message);

            String imageGif = getFirstAttachmentPath();

            if (Utility.isNetworkAvailable(activityRef.get())) {
                String oldMessage = feed.feedMessage;
                // The edited flag is read before the request, so the call carries the state prior
                // to this edit.
                boolean isEdit = feed.isEdited;
                // The GIF list is replaced, not appended to. It ends up holding at most the first
                // attachment path, or nothing when that path is empty.
                feed.gifList.clear();
                if(!imageGif.isEmpty()) {
                    feed.gifList.add(imageGif);
                }
                    // The content type is sent only to 13.00 servers; older ones get "".
                    RequestUtility.sendEditFeedRequest(feed,message,
                        oldMessage,feed instanceof DirectMessage? "true" : "false",fromProject ? "true" : "false", projectId, isColleague ? "true" : "false", isEdit, activityRef.get(),Utility.isServerVersion13_00(activityRef.get())?feed.msgContentType:"");

                if (feed instanceof DirectMessage) {
                    feed.feedMessage = messageText;
                    FeedsCache.getInstance().editDirectMessage((DirectMessage)feed, true, feed.feedMessage);
                } else {
                    feed.feedMessage = messageText;
                    if (fromProject) {
                        FeedsCache.getInstance().editFeed(feed, true, feed.feedMessage);
                        // Project posts update both the global feed cache and the project's own
                        // feed list.
                        Project project = MATeamsCache.getProject(projectId);
                        project.editProjectFeed(feed, true, feed.feedMessage);
                    } else if (isColleague) {
                        // The third argument tells the colleague cache whether the post is on the
                        // profile currently being viewed.
                        FeedsCache.getInstance().editColleaguesFeed(feed, true, feed.toUserId.equals(ColleagueProfileView.felixId), feed.feedMessage);
                    } else {
                        FeedsCache.getInstance().editFeed(feed, true, feed.feedMessage);
                        // The wall cache is updated only for WAL feeds addressed to the signed-in
                        // user.
                        if(feed.feedType.equals("WAL") && feed.toUserId.equals(Engage.felixId))
                            FeedsCache.getInstance().editWallFeed(feed,true,feed.feedMessage);
                    }
                }

                completeSharing();

            }
        } else {
            String toastMessage = getString(R.string.please_enter) + " " + getString(R.string.message);
            Utility.showMandatoryFieldToast(activityRef.get(), toastMessage);
        }
    }

    private boolean isCoreValuesEnabled() {
        return Utility.isServerVersion13_1(activityRef.get()) && ConfigurationCache.coreValuesEnabled;
    }

    private String formatTime(Date date) {
        // 24-hour hours and minutes in the default locale, e.g. "09:05". A null date gives "".
        return date != null ? new SimpleDateFormat("HH:mm").format(date) : "";
    }

    private String formatDate(Date date) {
        // Year, month and day separated by slashes in the default locale. A null date gives "".
        return date != null ? new SimpleDateFormat("yyyy/MM/dd").format(date) : "";
    }

    // Prepends the folder names from the given folder up to the root "Files" entry
    private ArrayList<String> buildFolderPath(MFolder folder, ArrayList<String> path) {
        // Each call puts its folder in front, so the list reads root to leaf, e.g. B inside A
        // under the root gives [Files, A, B]. The walk stops without the Files label when a parent
        // id is empty or the parent is missing from the cache.
        path.add(0, folder.name);
        String parentDocID = folder.parentDocID;
        if (parentDocID != null && !parentDocID.isEmpty()) {
            if (folder.parentDocID.equals("0")) {
                path.add(0, getString(R.string.str_files));
                return path;
            }
            MFolder parentFolder = (MFolder) DocsCache.masterDocsList.get(folder.parentDocID);
            if (parentFolder != null) {
                path = buildFolderPath(parentFolder, path);
            }
        }
        return path;
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Commits the options chosen in the dialog. attachmentLimit takes selectedOption (0 or 1), and
     * the checkbox state becomes the applied setting.
     */
    private void applySettings(AlertDialog dialog, View view) {
        TextView settingsIcon = (TextView) findViewById(R.id.settings_icon);
        if (settingsIcon != null) {
            // The settings icon is drawn bolder while a non-default option is selected
            if (selectedOption == 0 && !isSettingChecked) {
                settingsIcon.setTypeface(ResourcesCompat.getFont(activityRef.get(), R.font.fa_light_300));
            } else if (selectedOption == 1 || isSettingChecked) {
                settingsIcon.setTypeface(ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400));
            }
        }
        attachmentLimit = selectedOption;
        isSettingApplied = isSettingChecked;
        // Guest info shows only for option 0 on a project with guests, when the user is not a
        // guest and the guest option is enabled.
        if (attachmentLimit == 0 && project != null && project.hasGuestUsers && !Engage.isGuestUser && showGuestOption) {
            guestInfoLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.guest_layout_divider).setVisibility(View.VISIBLE);
        } else {
            guestInfoLayout.setVisibility(View.GONE);
        }
        dialog.dismiss();
    }

    private void onOptionsClick(View view) {
        Utility.hideKeyboard(activityRef.get());
        showOptionsDialog();
    }

    private void onSettingCheckedChanged(CompoundButton button, boolean checked) {
        this.isSettingChecked = checked;
    }

    /**
     * Add photo offers camera, gallery and GIF. Video offers camera and gallery. Any other
     * template offers audio and file.
     */
    private void showTemplateOptionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
        builder.setTitle("");
        View dialogView = LayoutInflater.from(activityRef.get()).inflate(R.layout.dialog_share_screen_footer, null);
        dialogView.findViewById(R.id.post_options_layout).setVisibility(View.GONE);
        dialogView.findViewById(R.id.post_template_options_layout).setVisibility(View.VISIBLE);
        TextView cameraOption = (TextView) dialogView.findViewById(R.id.upload_via_camera_layout);
        TextView galleryOption = (TextView) dialogView.findViewById(R.id.upload_via_gallery_layout);
        TextView gifOption = (TextView) dialogView.findViewById(R.id.upload_gif_layout);
        TextView audioOption = (TextView) dialogView.findViewById(R.id.record_audio_layout);
        TextView fileOption = (TextView) dialogView.findViewById(R.id.upload_via_file_layout);
        int uploadViaFormat = R.string.str_upload_via;
        cameraOption.setText(String.format(getString(uploadViaFormat), getString(R.string.str_camera)));
        galleryOption.setText(String.format(getString(uploadViaFormat), getString(R.string.str_gallery)));
        fileOption.setText(String.format(getString(uploadViaFormat), getString(R.string.file)));
        cameraOption.setOnClickListener(this::onActionClicked);
        galleryOption.setOnClickListener(v -> onActionClicked(galleryOption));
        gifOption.setOnClickListener(this::onActionClicked);
        audioOption.setOnClickListener(this::onActionClicked);
        fileOption.setOnClickListener(this::onActionClicked);
        // Tags tell the click handler which upload option was picked
        if (templatename.equalsIgnoreCase(getString(R.string.add_photo))) {
            cameraOption.setTag(101);
            galleryOption.setTag(102);
            gifOption.setTag(103);
            cameraOption.setVisibility(View.VISIBLE);
            galleryOption.setVisibility(View.VISIBLE);
            gifOption.setVisibility(View.VISIBLE);
            audioOption.setVisibility(View.GONE);
            fileOption.setVisibility(View.GONE);
        } else if (!templatename.equalsIgnoreCase(getString(R.string.video))) {
            audioOption.setTag(106);
            fileOption.setTag(107);
            cameraOption.setVisibility(View.GONE);
            galleryOption.setVisibility(View.GONE);
            gifOption.setVisibility(View.GONE);
            audioOption.setVisibility(View.VISIBLE);
            fileOption.setVisibility(View.VISIBLE);
        } else {
            cameraOption.setTag(104);
            galleryOption.setTag(105);
            cameraOption.setVisibility(View.VISIBLE);
            galleryOption.setVisibility(View.VISIBLE);
            gifOption.setVisibility(View.GONE);
            audioOption.setVisibility(View.GONE);
            fileOption.setVisibility(View.GONE);
        }
        builder.setView(dialogView);
        discardDialog = builder.create();
        discardDialog.show();
        // The window only exists once the dialog is shown, so its background is set after show().
        discardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Turning rich text on tags the bar "sticky" and enables rich input. Turning it off asks for
     * confirmation first, but only when the input already holds HTML.
     */
    private void toggleRichText(View v) {
        if (activityRef.get().findViewById(R.id.richTextBar).getVisibility()
                != View.VISIBLE) {
            findViewById(R.id.richTextBar).setTag("sticky");
            activityRef.get().findViewById(R.id.richTextBar).setVisibility(View.VISIBLE);
            messageInput.setRichTextEnabled(true);
            enableRichText();
        } else {
            if (Util.isHtml(messageInput.getHtml())) {
                richTextAlertDialog = UiUtility.getDialogBox(activityRef.get(), activityRef.get(), "", getString(R.string.alert_rich_text_to_plain));
                richTextAlertDialog.show();
                richTextAlertDialog.findViewById(R.id.signout_yes_btn_id).setOnClickListener(v1 -> {
                    disableRichTextMode();
                    dismissRichTextDialog(v1);

                });

                richTextAlertDialog.findViewById(R.id.signout_no_btn_id).setOnClickListener(v1 -> {
                    dismissRichTextDialog(v1);

                });
            } else {
                disableRichTextMode();
                disableRichTextMode();
            }
        }
    }


    private void dismissRichTextDialog(View view) {
        if (richTextAlertDialog != null)
            richTextAlertDialog.dismiss();

    }

    private String getVisibilityType(Project project) {
        // With a single project, that project's guest flag decides. With several projects, or
        // none, isEmployeeOnlyEnabled decides. EMPLOYEE_ONLY needs attachmentLimit 1 in both
        // cases.
        if (selectedProjectIds.size() == 1) {
            if (project.isGuestEnabled && attachmentLimit == 1) {
                return "EMPLOYEE_ONLY";
            } else {
                return "DEFAULT";
            }
        } else {
            if (isEmployeeOnlyEnabled && attachmentLimit == 1) {
                return "EMPLOYEE_ONLY";
            } else {
                return "DEFAULT";
            }
        }
    }


    /**
     * Static entry points that forward to the matching handler on the given activity.
     */
    public static void onFragmentDialogClick(ShareScreen activity, Fragment dialog, DialogInterface dialogInterface, int index) {
        activity.showBlogPopupMenu(dialog, dialogInterface, index);
    }


    public static void onGalleryItemClick(ShareScreen activity, CustomGalleryItem item, View view) {
        activity.attachFromSdcard(item, view);
    }


    public static void onCloseClick(ShareScreen activity, View view) {
        activity.onDismissClick(view);
    }

    public static void onPostClick(ShareScreen activity, View view) {
        activity.onActionClicked(view);
    }


    /**
     * The keyboard is opened on finger up. Returning false lets the view still handle the touch
     * normally.
     */
    private boolean onTouchShowKeyboard(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            KUtility.INSTANCE.showKeyboard(messageInput);
        }
        return false;
    }


    public static void onActionClick(ShareScreen activity, View view) {
        activity.onSendClick(view);
    }

}

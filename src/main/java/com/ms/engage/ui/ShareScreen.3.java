package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import com.chinalwb.are.colorpicker.ColorDialog;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentLeft;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_BackgroundColor;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontColor;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_FontSize;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Link;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListBullet;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_ListNumber;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.FontDrawable;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Vector;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {

    private static final String TAG;

    private LinearLayout composeLayout;

    private AppCompatDialog mDialog;

    private ColorPickerView fontColorPicker;
    private ColorPickerView backgroundColorPicker;

    private boolean hasPendingUpload;

    private String currentFeedId = "";
    private String bundleFeedId = null;
    private Boolean fromPostDetail;
    Feed feed;
    private Comment parentComment;
    private String messageText;

    private int selectedOption;
    private WeakReference<ShareScreen> activityRef;
    private String pendingSubject;


    TextView headerTextView;
    MentionMultiAutoCompleteTextView messageInput;
    ArrayList<EngageUser> selectedUsers;
    /**
     * Flag to track if user has requested acknowledgement for the message
     */
    private boolean acknowledgeRequested;
    boolean isTeamMode;
    private int reviewStatus;
    private boolean isBusy;

    private final Vector<EngageUser> ccUsers;
    Feed feed2;
    boolean isUploadPending;
    Boolean feedSendSuccess;
    /**
     * Upload model of the attachments being uploaded
     */
    private MAUploadModel uploadModel;

    private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> videoItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> attachmentItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();

    private PopupWindow popupWindow;
    private String draftMessage;

    private final int requestCode;

    private void sendDirectMessage(boolean isDraft) {

        final ArrayList<EngageUser> selectedUsersList = selectedUsers;
        // Stored before any validation, so the typed text is kept even when the send is rejected
        // below.
        Cache.lastComposeMsg = messageInput.getText();

        // A null or empty recipient list stops the send with a toast; nothing is cached as a
        // message.
        if (selectedUsersList == null || selectedUsersList.size() == 0) {
            MAToast.makeText(activityRef.get(), getString(R.string.not_specified_recipients), 0);
            return;
        }
        // Adds each picked attachment once, skipping any already in feed2.attachments, so running
        // this again adds no duplicates.
        if(attachmentItems.size() > 0) {
            for (int i = 0; i < attachmentItems.size(); i++) {
                CustomGalleryItem attachmentItem = attachmentItems.get(i);
                if(!feed2.attachments.contains(attachmentItem.attachmemt)) feed2.attachments.add(attachmentItem.attachmemt);
            }
        }
        final String text = getComposeText();

        String title = "";
        feed2.msgContentType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
        // The title is read only while the compose title row is visible; otherwise it stays empty.
        if (composeLayout.getVisibility() == View.VISIBLE){
            title = Utility.encodeTags(((EditText)findViewById(R.id.compose_title)).getText().toString().trim());
        }
        // Text made only of whitespace is rejected, but the accepted text is sent untrimmed.
        if (text != null && text.trim().length() > 0) {
            messageText = text;
            // The immediate path is taken only when gallery, video and attachment lists are all
            // empty, so the id list goes out as "[]".
            if (galleryItems.size() <= 0 && videoItems.size() <= 0 && attachmentItems.size() <= 0) {
                // No attachments to upload, send the DirectMessage immediately
                String attachmentIds = "[]";

                String entityJson = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "", "LST", "Android", "", "", text, "", currentFeedId, hasRecipients());
                // The casts below assume the feed created here is stored as a DirectMessage under
                // currentFeedId; any other type throws ClassCastException.
                createDirectMessageFeed(currentFeedId, Engage.myFullName, text, Utility.getFelixID(activityRef.get()), String.valueOf(System.currentTimeMillis()), entityJson, getMyImageUrl(), joinUserNames(selectedUsersList), feed2.msgContentType);

                ((DirectMessage) FeedsCache.getInstance().getFeed(currentFeedId)).isAcknowledge = acknowledgeRequested;
                ((DirectMessage) FeedsCache.getInstance().getFeed(currentFeedId)).isAcked = acknowledgeRequested;
                ((DirectMessage) FeedsCache.getInstance().getFeed(currentFeedId)).setUserIDList(joinUserIds(selectedUsersList));
                ((DirectMessage) FeedsCache.getInstance().getFeed(currentFeedId)).msgContentType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
                if (isDraft) {
                    FeedsCache.getInstance().addDirectMessagetoDraft((DirectMessage) FeedsCache.getInstance().getFeed(currentFeedId), 0);
                } else {
                    FeedsCache.getInstance().addDirectMessage((DirectMessage) FeedsCache.getInstance().getFeed(currentFeedId), 0);
                }
                String attachmentPath =getFirstAttachmentPath();

                // The content type is sent only when isServerVersion13_00 is true; otherwise an
                // empty string goes out.
                RequestUtility.sendDirectMessageRequest(attachmentIds, text, selectedUsersList, currentFeedId, attachmentPath, title, isDraft, activityRef.get(), Utility.isServerVersion13_00(activityRef.get()) ? (messageInput.isRichTextEnabled() ? "RICH" : "PLAIN"): "", acknowledgeRequested, reviewStatus);
            }else if (uploadModel != null) {
                String entityJson = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "", "LST", "Android", "", "", text, "", currentFeedId, hasRecipients());
                createDirectMessageFeed(currentFeedId, Engage.myFullName, text, Utility.getFelixID(activityRef.get()), String.valueOf(System.currentTimeMillis()), entityJson, getMyImageUrl(), joinUserNames(selectedUsersList), feed2.msgContentType);

                // feed2 is switched to the feed just created under currentFeedId, the same lookup
                // later passed to the draft or sent list, so the fields set below go with it.
                feed2 = FeedsCache.getInstance().getFeed(currentFeedId);
                ((DirectMessage)feed2).dmSubject = title;
                feed2.gifList.clear();
                feed2.gifList.add(getFirstAttachmentPath());
                feed2.feedRequestResponse = 1;
                feed2.isAcked = feed2.isAcknowledge = acknowledgeRequested;
                ((DirectMessage)feed2).setUserIDList(joinUserIds(selectedUsersList));
                ((DirectMessage) feed2).isDraft = isDraft;
                ((DirectMessage) feed2).toUsers.clear();
                ((DirectMessage) feed2).toUsers.addAll(selectedUsersList);
                feed2.teamTypeRequest = reviewStatus;
                Log.d(TAG, "sendDirectMessage: "+((DirectMessage) feed2).toUsers.toString());
                // The queued model gets the final text and the send mark before sendRequestForFeed
                // runs; the draft or sent list is updated only after that call.
                MAUploadModel uploadModelx = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                ((Feed) uploadModelx.modelObj).feedMessage = text;
                uploadModelx.isSendClicked = true;
                MAUploadModelQManager.getInstance().sendRequestForFeed(feed2,fromPostDetail, feedSendSuccess);
                if (isDraft) {
                    FeedsCache.getInstance().addDirectMessagetoDraft((DirectMessage) FeedsCache.getInstance().getFeed(currentFeedId), 0);
                } else {
                    FeedsCache.getInstance().addDirectMessage((DirectMessage) FeedsCache.getInstance().getFeed(currentFeedId), 0);
                }

            }else {
                feed2.feedRequestResponse = 1;
                feed2.isAcked = feed2.isAcknowledge = acknowledgeRequested;
                Object[] obj = Utility.getAttachmentIds(feed2);
                ArrayList<String> attUpdatedList = (ArrayList<String>) obj[1];
                String entityJson = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "", "LST", "Android", "", "", text, "", currentFeedId, hasRecipients());
                createDirectMessageFeed(currentFeedId, Engage.myFullName, text, Utility.getFelixID(activityRef.get()), String.valueOf(System.currentTimeMillis()), entityJson, getMyImageUrl(), joinUserNames(selectedUsersList), feed2.msgContentType);
                ((DirectMessage) FeedsCache.getInstance().getFeed(currentFeedId)).setUserIDList(joinUserIds(selectedUsersList));
                // A non-empty list from getAttachmentIds takes the upload path and sends no
                // request here; otherwise the ids in obj[0] are sent at once.
                if (attUpdatedList != null && attUpdatedList.size() > 0) {
                    if(attachmentItems2.size()>0){
                        attachGalleryItems(attachmentItems2);
                        MAUploadModel uploadModelx = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                        ((Feed) uploadModelx.modelObj).feedMessage = text;
                        ((DirectMessage) feed2).isDraft = isDraft;
                        uploadModelx.isSendClicked = true;
                    }

                } else {
                    String attachmentIds = (String) (obj[0]);
                    String attachmentPath =getFirstAttachmentPath();

                    // The acknowledgement flag sent here is feed2.isAcknowledge, set from
                    // acknowledgeRequested above.
                    RequestUtility.sendDirectMessageRequest(attachmentIds, text, selectedUsersList, currentFeedId, attachmentPath, title, isDraft, activityRef.get(), Utility.isServerVersion13_00(activityRef.get()) ? feed2.msgContentType : "", feed2.isAcknowledge, reviewStatus);

                }
            }

            // Runs after any of the three branches once the text is non-blank, including the
            // upload branch where no request is sent here.
            completeSharing();
        }else {
            Utility.showMandatoryFieldToast(activityRef.get(), getString(R.string.direct_message_validity));
        }
    }

    /**
     * Initializes and configures the rich text editor toolbar
     */
    private void setupToolbar() {
        FontDrawable fontDrawable;
        // These are static fields on ColorDialog, so they apply to every colour dialog and are set
        // before any picker item is built.
        ColorDialog.colorPalette = ConfigurationCache.colorPalette;
        ColorDialog.themeColor = MAThemeUtil.INSTANCE.getThemeColor(activityRef.get());
        ARE_ToolbarDefault toolbar = findViewById(R.id.areToolbar);
        ARE_ToolItem_Bold are_toolItem_bold = new ARE_ToolItem_Bold(new FontDrawable.Builder(activityRef.get(), '\uf032', ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400)).setColor(ContextCompat.getColor(activityRef.get(), R.color.black)).build(), ContextCompat.getColor(activityRef.get(), R.color.about_color));

        ARE_ToolItem_Italic are_toolItem_italic = new ARE_ToolItem_Italic(new FontDrawable.Builder(activityRef.get(), '\uf033', ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400)).setColor(ContextCompat.getColor(activityRef.get(), R.color.black)).build(), ContextCompat.getColor(activityRef.get(), R.color.about_color));

        fontDrawable = new FontDrawable.Builder(activityRef.get(), '\uf0cd', ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400)).setColor(ContextCompat.getColor(activityRef.get(), R.color.black)).build();

        ARE_ToolItem_Underline are_toolItem_underline = new ARE_ToolItem_Underline(fontDrawable, ContextCompat.getColor(activityRef.get(), R.color.about_color));
        ARE_ToolItem_ListNumber are_toolItem_listNumber = new ARE_ToolItem_ListNumber(new FontDrawable.Builder(activityRef.get(), '\uf0cb', ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400)).setColor(ContextCompat.getColor(activityRef.get(), R.color.black)).build(), ContextCompat.getColor(activityRef.get(), R.color.about_color));
        ARE_ToolItem_ListBullet are_toolItem_listBullet = new ARE_ToolItem_ListBullet(new FontDrawable.Builder(activityRef.get(), '\uf0ca', ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400)).setColor(ContextCompat.getColor(activityRef.get(), R.color.black)).build(), ContextCompat.getColor(activityRef.get(), R.color.about_color));
        ARE_ToolItem_AlignmentLeft are_toolItem_alignment_left = new ARE_ToolItem_AlignmentLeft(new FontDrawable.Builder(activityRef.get(), '\uf036', ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400)).setColor(ContextCompat.getColor(activityRef.get(), R.color.black)).build(), new FontDrawable.Builder(activityRef.get(), '\uf037', ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400)).setColor(ContextCompat.getColor(activityRef.get(), R.color.black)).build(), new FontDrawable.Builder(activityRef.get(), '\uf038', ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400)).setColor(ContextCompat.getColor(activityRef.get(), R.color.black)).build(), activityRef.get(), getString(R.string.str_left_align), getString(R.string.str_center_align), getString(R.string.str_right_align), ContextCompat.getColor(activityRef.get(), R.color.about_color));
        // fontColorPicker and backgroundColorPicker are read here, so they must be assigned before
        // this method runs.
        ARE_ToolItem_FontColor are_toolItem_font_color = new ARE_ToolItem_FontColor(fontColorPicker, new FontDrawable.Builder(activityRef.get(), '\uf031', ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400)).setColor(ContextCompat.getColor(activityRef.get(), R.color.black)).build(), ContextCompat.getColor(activityRef.get(), R.color.about_color), getString(R.string.str_color_picker_title));
        ARE_ToolItem_FontSize are_toolItem_font_size = new ARE_ToolItem_FontSize(new FontDrawable.Builder(activityRef.get(), '\uf034', ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400)).setColor(ContextCompat.getColor(activityRef.get(), R.color.black)).build(), activityRef.get(), ContextCompat.getColor(activityRef.get(), R.color.about_color));
        ARE_ToolItem_BackgroundColor are_toolItem_background_color = new ARE_ToolItem_BackgroundColor(backgroundColorPicker, new FontDrawable.Builder(activityRef.get(), '\uf031', ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400)).setColor(ContextCompat.getColor(activityRef.get(), R.color.black)).build(), ContextCompat.getColor(activityRef.get(), R.color.about_color), getString(R.string.str_select_bg_color));
        ARE_ToolItem_Link are_toolItem_link = new ARE_ToolItem_Link(new FontDrawable.Builder(activityRef.get(), '\uf0c1', ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400)).setColor(ContextCompat.getColor(activityRef.get(), R.color.black)).build(), getString(R.string.str_display_text), getString(R.string.str_url_required), getString(R.string.cancel_txt), getString(R.string.str_add_link), getString(R.string.str_enter_url_here), getString(R.string.str_enter_display_text_here), getString(R.string.str_link_can_not_be_empty));
        toolbar.addToolbarItem(are_toolItem_font_size);
        toolbar.addToolbarItem(are_toolItem_bold);
        toolbar.addToolbarItem(are_toolItem_italic);
        toolbar.addToolbarItem(are_toolItem_underline);
        toolbar.addToolbarItem(are_toolItem_link);
        toolbar.addToolbarItem(are_toolItem_listBullet);
        toolbar.addToolbarItem(are_toolItem_listNumber);
        toolbar.addToolbarItem(are_toolItem_font_color);
        toolbar.addToolbarItem(are_toolItem_background_color);
        toolbar.addToolbarItem(are_toolItem_alignment_left);
        // The toolbar is attached only after every item has been added.
        messageInput.setToolbar(toolbar);
    }



    /**
     * Finds a user by ID in a vector of users
     * @param users List of users to search in
     * @param userId ID of user to find
     * @return Found user or null
     */
    private EngageUser findUserById(Vector<EngageUser> users, String userId) {
        // The size is read once, so the vector must not shrink while the search runs. Returns the
        // first match, or null when the list is empty or has no match.
        int size = users.size();
        for (int i = 0; i < size; i++) {
            if (users.get(i).id.equals(userId)) {
                return users.get(i);
            }
        }
        return null;
    }

    /**
     * Selects option 1 when the button gets checked
     * @param buttonView The button that changed
     * @param isChecked Whether it is checked
     */
    private void onSelectionChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Checking sets option 1; unchecking leaves the earlier value unchanged.
        selectedOption = isChecked ? 1 : selectedOption;
    }

    /**
     * Closes the current dialog
     * @param view The view that triggered the close
     */
    private void closeDialog(View view) {
        // Rich text mode is turned off only when a dialog existed to dismiss.
        if (mDialog != null) {
            mDialog.dismiss();
            disableRichTextMode();
        }
    }

    /**
     * Handles editing of a comment
     */
    private void editComment() {
        final String message = UiUtility.getTextFromSpan(messageInput.getText());
        parentComment.msgContentType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
        // RICH content sends the editor's HTML; PLAIN sends the text taken from the spans.
        String feedMessageText = parentComment.msgContentType.equalsIgnoreCase("RICH") ? messageInput.getHtml() : message;
        String myGifPath = getFirstAttachmentPath();
        if (feedMessageText != null && feedMessageText.length() > 0) {
            messageText = feedMessageText;
            // This overwrites the line above, so messageText and the cached comment hold the
            // decoded text, while the request below gets the undecoded feedMessageText.
            messageText = Utility.decodeArrowTags(feedMessageText);

            // Without a network nothing is sent, no toast is shown, and the screen stays open.
            if (Utility.isNetworkAvailable(activityRef.get())) {
                String oldMsg = parentComment.message;
                boolean bHasEdit = parentComment.isEdited;
                parentComment.gifList.clear();
                // myGifPath must not be null; the gif list is left empty when there is no
                // attachment path.
                if(!myGifPath.isEmpty()) {
                    parentComment.gifList.add(myGifPath);
                }
                RequestUtility.sendEditCommentRequest(parentComment, feedMessageText, oldMsg, bundleFeedId, bHasEdit, activityRef.get(), Utility.isServerVersion13_00(activityRef.get()) ? parentComment.msgContentType : "");
                parentComment.message = messageText;
                // A parentID of "-1" marks a top-level comment; any other value names the thread
                // it replies to.
                if (parentComment.parentID.equals("-1")) {
                    if (feed != null) {
                        feed.editFeedComment(parentComment, true, parentComment.message);
                    } else {
                        // The lookup depends on Comment equality; if the comment is not in the
                        // list, nothing is updated and no error is shown.
                        int currentPosInCommentList = Cache.tempCommentList.indexOf(parentComment);
                        if (currentPosInCommentList != -1) {
                            Cache.tempCommentList.get(currentPosInCommentList).message = parentComment.message;
                            Cache.tempCommentList.get(currentPosInCommentList).fullMessage = parentComment.getFullMessage(parentComment.fromUserId, parentComment.senderName, parentComment.message);
                            Cache.tempCommentList.get(currentPosInCommentList).isEdited = true;
                        }
                    }
                    // Top-level edits call completeSharing and then resetAndFinish; reply edits
                    // skip completeSharing.
                    completeSharing();
                } else {
                    // Edited comment is a reply inside a thread
                    if (feed != null) {
                        // The thread comment is taken to exist; a null result would throw on the
                        // next line.
                        Comment threadComment = feed.getComment(parentComment.parentID);
                        int currentPosInCommentList = threadComment.childCommentList.indexOf(parentComment);
                        if (currentPosInCommentList != -1) {
                            threadComment.childCommentList.get(currentPosInCommentList).message = parentComment.message;
                            threadComment.childCommentList.get(currentPosInCommentList).fullMessage = parentComment.getFullMessage(parentComment.fromUserId, parentComment.senderName, parentComment.message);
                            threadComment.childCommentList.get(currentPosInCommentList).isEdited = true;
                        }
                    } else {
                        Comment threadComment = (Comment) Cache.tempCommentList.getElement(parentComment.parentID);
                        int currentPosInCommentList = threadComment.childCommentList.indexOf(parentComment);
                        if (currentPosInCommentList != -1) {
                            threadComment.childCommentList.get(currentPosInCommentList).message = parentComment.message;
                            threadComment.childCommentList.get(currentPosInCommentList).fullMessage = parentComment.getFullMessage(parentComment.fromUserId, parentComment.senderName, parentComment.message);
                            threadComment.childCommentList.get(currentPosInCommentList).isEdited = true;
                        }
                    }
                }
                resetAndFinish();

            }
        } else {
            // commentType 1 selects the answer wording for the prompt; every other type uses the
            // comment wording.
            String type = parentComment.commentType == 1 ? getString(R.string.str_one_answer) : getString(R.string.comment);
            String toastMessage = getString(R.string.please_enter) + " " + type;
            Utility.showMandatoryFieldToast(activityRef.get(), toastMessage);
        }
    }

}

package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PostUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {

    private ArrayList<CustomGalleryItem> gifItems = new ArrayList<>();

    private boolean hasMentions;

    // Feed state
    private String currentFeedId = "";

    protected boolean commentsEnabled =true;
    protected boolean mustRead;
    protected String mustReadAckOption;
    protected boolean announcement;
    /**
     * Expiry defaults to "N" and comments to enabled, so an untouched screen sends commentFlag "Y"
     * and expOpt "N".
     */
    protected String expireOption = "N";
    protected Date expireOnDate;
    protected boolean isVoiceEnable;
    protected boolean isSchedule;
    protected Date scheduleDateObj;
    protected boolean isArchivePost;
    protected Date archiveDateObj;

    // Project / mode flags
    private boolean fromNotification = false;
    private boolean fromProject;
    private boolean ideaCampaignSelected = false;
    private boolean draftMode = false;
    boolean hasDeliveryModes;
    private Boolean fromPostDetail;

    // Upload model
    private MAUploadModel uploadModel;
    private boolean isUploadPending;

    Project project;
    Post post;
    Feed feed2;
    public boolean isHeaderTeamSelected;
    boolean isDraftPost;
    String featuredImagePath;

    public boolean fromTemplateAttachment;
    boolean isBusy;
    Boolean feedSendSuccess;
    Boolean isDraft2;
    public String templatename;

    /**
     * Weak reference to this screen. Toasts, dialogs and requests all take their context from
     * contextRef.get().
     */
    private WeakReference<ShareScreen> contextRef;


	private String ackTitleText;
	public String ackTitle;
	public String ackMsg;
	private String postCategories;
    ActivityResultLauncher<Intent> activityLauncher;
    boolean isAlert;
    String deliveryJson;
    int alertTextColor;
    String colorSpec;
    boolean isTeamMode;
    private ColorPickerView colorPicker;
    private MediaPlayer mediaPlayer;
    private String draftMessage;
    private String draftTitle;
    private String draftCategories;
    private Runnable pendingTask;
    private boolean isOptionSelected;
    final ArrayList<Project> teamList;
    ArrayList<String> ccTeamIds;
    ArrayList<String> ccTeamNames;
    MentionMultiAutoCompleteTextView messageInput;

    private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> videoItems = new ArrayList<>();
    private final ArrayList<CustomGalleryItem> attachmentItems = new ArrayList<>();

    /**
     * Items used to build template post bodies and passed to attachGalleryItems while attachments
     * are pending.
     */
    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();
    TextView headerTextView;

    private Dialog dialog6;
    private boolean categoryLoaded;
    private String messageText;

    private int selectionMode;

    private void submitPost(String messageText, boolean titleOnly) {
        String titleText = ((EditText) findViewById(R.id.compose_title)).getText().toString();
        // The compose text is cached before any validation, so it stays in Cache.lastComposeMsg
        // even when the title check below rejects the submit.
        Cache.lastComposeMsg = messageInput.getText();

        // Categories and hashtags are recomputed only when a selection exists. Otherwise the
        // previous postCategories and ackTitleText values are sent unchanged.
        if (!Cache.selectedPostCategory.isEmpty())
            postCategories = getSelectedCategoryText();

        if (!Cache.selectedPostHashtags.isEmpty())
            ackTitleText = buildHashtagString();

        // trim() makes a title of only whitespace count as blank.
        if (titleText.trim().length() == 0) {
            String msg = getString(R.string.title_cant_be_blank);
            com.ms.engage.utils.Utility.showMandatoryFieldToast(contextRef.get(),msg);
            return;
        }

        // A non-empty message is required unless the screen was opened from post detail; see the
        // else branch at the end.
        if (messageText != null && messageText.length() > 0) {
            this.messageText = messageText;
            // Notification takes precedence over project. -1 means the screen was opened from
            // neither.
            Cache.fromScreen=fromNotification ?R.string.from_notification:
                    fromProject ?R.string.from_project:
                            -1;

            // Text-only path: no gallery, video or attachment items, so the request carries "[]"
            // as attachment ids.
            if (galleryItems.size() <= 0 && videoItems.size() <= 0 && attachmentItems.size() <= 0) {
                int vt;
                if (isTeamMode) vt = R.string.share_with_team;
                else vt = R.string.to_all_my_followers;

                applyFeedSettings();

                // With titleOnly the feed is built under the project as "GRP" with the project's
                // visibility and cc teams. Otherwise it is built as "FAV" with no project and
                // empty visibility.
                if (titleOnly) {
                    String noteVal = com.ms.engage.utils.Utility.processFeedTitleJSON("", "", Engage.myFullName, com.ms.engage.utils.Utility.getFelixID(contextRef.get()), "P", "GRP", "Android", project.name, "has created a post", titleText.trim(), project.id, currentFeedId, hasRecipients());
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, messageText, project.id,
                            project.name, com.ms.engage.utils.Utility.getFelixID(contextRef.get()), "", String.valueOf(System.currentTimeMillis()),
                            String.valueOf(project.isPrivate), "P", noteVal, getMyImageUrl(), "", "", "", "false", 0, "false");
                    feed2.prjFeedVisibility = getVisibilityType(project);
                    if (!ccTeamIds.isEmpty() && !ccTeamNames.isEmpty()) {
                        // Names are paired with ids by index, so ccTeamNames must be at least as
                        // long as ccTeamIds.
                        for (int i = 0; i < ccTeamIds.size(); i++) {
                            feed2.ccTeamDataMap.put(ccTeamIds.get(i), ccTeamNames.get(i));
                        }
                    }
                } else {
                    String noteVal2 = com.ms.engage.utils.Utility.processFeedTitleJSON("", "", Engage.myFullName, com.ms.engage.utils.Utility.getFelixID(contextRef.get()), "P", "FAV", "Android", "", "has created a post", titleText.trim(), "", currentFeedId, hasRecipients());
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, messageText, "", "",
                            com.ms.engage.utils.Utility.getFelixID(contextRef.get()), "", String.valueOf(System.currentTimeMillis()),
                            "", "P", noteVal2, getMyImageUrl(), "", "", "", "false", 0, "false");
                    feed2.prjFeedVisibility = "";
                }
                feed2.ideaTitle = titleText;

                // Only the alert path sends deliveryJson, alertTextColor, bgColorRgb and isDraft2.
                // The other paths pass null, 0, "" and false in those positions.
                if (isAlert) {
                    deliveryJson = "";
                    deliveryJson = buildDeliveryJson(hasDeliveryModes);
                    String bgColorRgb="";
                    // The colour JSON is built only when no featured image is set; with an image,
                    // bgColorRgb stays "".
                    if (featuredImagePath==null || featuredImagePath.isEmpty()){


                    // colorSpec must hold at least three colon-separated parts
                    // (class:background:text); fewer makes parts[1] or parts[2] throw. Both colour
                    // parts must be in a format Color.parseColor accepts, such as "#RRGGBB". For a
                    // class "bg_light_blue", the first underscore becomes a space and the rest
                    // become hyphens, giving "bg light-blue".
                    if (colorSpec != null && !colorSpec.isEmpty()) {
                        String[] parts = colorSpec.split(":");
                        String colorClass = parts[0];
                        String bgColor = parts[1];
                        String textColor = parts[2];
                        // Build JSON data string from color spec
                        bgColorRgb="{\"class\":\"" + colorClass.replaceFirst("_", " ").replaceAll("_", "-") +
                                "\",\"background_color\":\"" + KUtility.INSTANCE.getBGColorRGB(Color.parseColor(bgColor)) +
                                "\",\"color\":\"" + KUtility.INSTANCE.getBGColorRGB(Color.parseColor(textColor)) + "\"}";
                    }
                    }
                    // teamId is sent only when the header team is selected; otherwise null.
                    String teamId = isHeaderTeamSelected ? project.id : null;
                    String visibility = feed2.prjFeedVisibility;
                    String feedId = currentFeedId;
                    String commentFlag = commentsEnabled ? "Y" : "N";
                    String isName = mustRead ? "Y" : "N";
                    String mustReadAck = mustReadAckOption;
                    String announceVal = announcement ? "Y" : "N";
                    String expOpt = expireOption;
                    String expDateStr = formatDate(expireOnDate);
                    ShareScreen currentContext = contextRef.get();
                    String ccStr = ccTeamIds.isEmpty() ? "" : TextUtils.join(",", ccTeamIds);
                    String composeType = "";
                    // composeType is sent only to servers that pass isServerVersion13_1; older
                    // servers receive "".
                    if (com.ms.engage.utils.Utility.isServerVersion13_1(contextRef.get())) {
                        composeType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
                    }
                    String isVoiceFlag = isVoiceEnable ? "1" : "0";
                    // The schedule label, date and time are all "" unless isSchedule is set, so
                    // they are sent together or not at all.
                    String scheduleLabel = isSchedule ? "Scheduled" : "";
                    String schedDate = isSchedule ? formatDate(scheduleDateObj) : "";
                    String schedTime = isSchedule ? formatTime(scheduleDateObj) : "";
                    // A draft id is sent only when editing a draft with a loaded post; otherwise
                    // "".
                    String draftPostId = (isDraftPost && post != null) ? post.id : "";
                    String archiveDateStr = formatDate(archiveDateObj);
                    RequestUtility.sendWritePostRequest("[]", messageText, vt, teamId, visibility, feedId, titleText,
                            commentFlag, isName, mustReadAck, announceVal, expOpt, expDateStr, currentContext, ccStr,
                            composeType, isVoiceFlag, scheduleLabel, schedDate, schedTime, isDraftPost, draftPostId, hasMentions,
                            isArchivePost, archiveDateStr, postCategories, featuredImagePath,
                            fromPostDetail, feedSendSuccess, isAlert, deliveryJson, alertTextColor, bgColorRgb,
                            isDraft2,ackTitle,ackMsg,ackTitleText);

                } else {
                    String msgDraft = null;
                    // Template posts replace the message with HTML built from the compose text,
                    // attachmentItems2 and gifItems. The div markup comes first, followed by the
                    // hidden input tags.
                    if (fromTemplateAttachment || templatename != null) {
                        StringBuilder messageBuilder = new StringBuilder();
                        messageBuilder.append(PostUtility.INSTANCE.buildDivForPost(getComposeText(), attachmentItems2, gifItems));
                        messageBuilder.append(PostUtility.INSTANCE.buildInputHiddenTagsForPost(getComposeText(), attachmentItems2, gifItems));
                        msgDraft = messageBuilder.toString();
                    }
                    // The messageText argument is used only when no template body was built.
                    String msg = msgDraft != null ? msgDraft : messageText;
                    String teamId = isHeaderTeamSelected ? project.id : null;
                    String visibility = feed2.prjFeedVisibility;
                    String feedId = currentFeedId;
                    String commentFlag = commentsEnabled ? "Y" : "N";
                    String isName = mustRead ? "Y" : "N";
                    String mustReadAck = mustReadAckOption;
                    String announceVal = announcement ? "Y" : "N";
                    String expOpt = expireOption;
                    String expDateStr = formatDate(expireOnDate);
                    ShareScreen currentContext = contextRef.get();
                    String ccStr = ccTeamIds.isEmpty() ? "" : TextUtils.join(",", ccTeamIds);
                    String composeType = "";
                    if (com.ms.engage.utils.Utility.isServerVersion13_1(contextRef.get())) {
                        composeType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
                    }
                    String isVoiceVal = isVoiceEnable ? "1" : "0";
                    String scheduleLabel = isSchedule ? "Scheduled" : "";
                    String schedDate = isSchedule ? formatDate(scheduleDateObj) : "";
                    String schedTime = isSchedule ? formatTime(scheduleDateObj) : "";
                    String draftPostId = (isDraftPost && post != null) ? post.id : "";
                    String archiveDateStr = formatDate(archiveDateObj);
                    RequestUtility.sendWritePostRequest("[]", msg, vt, teamId, visibility, feedId, titleText,
                            commentFlag, isName, mustReadAck, announceVal, expOpt, expDateStr, currentContext, ccStr,
                            composeType, isVoiceVal, scheduleLabel, schedDate, schedTime, isDraftPost, draftPostId, hasMentions,
                            isArchivePost, archiveDateStr, postCategories, featuredImagePath,
                            fromPostDetail, feedSendSuccess, isAlert, null, 0, "", false, ackTitle, ackMsg, ackTitleText);
                }
                // Runs after the request has been dispatched, for both the alert and non-alert
                // text-only paths.
                proceedWithSubmit();


            } else {
                // With media present and an upload already queued, the feed goes through the
                // upload queue instead of a direct request.
                if (uploadModel != null) {
                    if (titleOnly) {
                        String noteVal = com.ms.engage.utils.Utility.processFeedTitleJSON("", "", Engage.myFullName, com.ms.engage.utils.Utility.getFelixID(contextRef.get()), "P", "GRP", "Android", project.name, "has created a post", titleText.trim(), project.id, currentFeedId, hasRecipients());
                        buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, messageText, project.id,
                                project.name, com.ms.engage.utils.Utility.getFelixID(contextRef.get()), "", String.valueOf(System.currentTimeMillis()),
                                String.valueOf(project.isPrivate), "P", noteVal, getMyImageUrl(), "", "", "", "false", 0, "false");
                        feed2.prjFeedVisibility = getVisibilityType(project);
                        if (!ccTeamIds.isEmpty() && !ccTeamNames.isEmpty()) {
                            for (int i = 0; i < ccTeamIds.size(); i++) {
                                feed2.ccTeamDataMap.put(ccTeamIds.get(i), ccTeamNames.get(i));
                            }
                        }
                    } else {
                        String noteVal2 = com.ms.engage.utils.Utility.processFeedTitleJSON("", "", Engage.myFullName, com.ms.engage.utils.Utility.getFelixID(contextRef.get()), "P", "FAV", "Android", "", "has created a post", titleText.trim(), "", currentFeedId, hasRecipients());
                        buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, messageText, "", "",
                                com.ms.engage.utils.Utility.getFelixID(contextRef.get()), "", String.valueOf(System.currentTimeMillis()),
                                "", "P", noteVal2, getMyImageUrl(), "", "", "", "false", 0, "false");
                        feed2.prjFeedVisibility = "";
                    }
                    // The feed's request state is set before it is handed to the queue.
                    feed2.feedRequestResponse = 1;
                    feed2.ideaTitle = titleText;
                    feed2.msgContentType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
                    feed2.isEdited = draftMode;

                    if (gifItems != null && !gifItems.isEmpty()) {
                        for (CustomGalleryItem gifItem : gifItems) {
                            // gifList and quizUserNameList are filled in step, so index i of each
                            // belongs to the same GIF item.
                            feed2.gifList.add(gifItem.sdcardPath);
                            feed2.quizUserNameList.add(gifItem.uri);
                        }
                    }

                    if (uploadModel != null) {
                        // The queued model is looked up by id because the queue manager may have
                        // finished or removed it. A null result skips the message update but still
                        // sends the feed.
                        MAUploadModel tempModel = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                        if (tempModel != null) {
                            Feed tempFeed = (Feed) tempModel.modelObj;
                            tempFeed.feedMessage = messageText;
                            // Marks the queued upload as confirmed by the user, so the queue holds
                            // the latest message text.
                            tempModel.isSendClicked = true;
                        }
                    }

                    applyFeedSettings();
                    // fromPostDetail and feedSendSuccess are passed through to the queue
                    // unchanged.
                    MAUploadModelQManager.getInstance().sendRequestForFeed(feed2, fromPostDetail, feedSendSuccess);
                    proceedWithSubmit();
                    // Return here so that proceedWithSubmit runs once for the queued path and is
                    // not reached again at the end of the branch.
                    return;
                }

                // No queued upload: uses the feed2 already held by the screen, which is not
                // rebuilt on this path before getAttachmentIds.
                int vt;
                if (isTeamMode) vt = R.string.share_with_team;
                else vt = R.string.to_all_my_followers;

                feed2.feedRequestResponse = 1;
                feed2.ideaTitle = titleText;

                applyFeedSettings();
                // getAttachmentIds returns a pair: index 0 is the attachment id string sent to the
                // server, and index 1 is the list checked below. An empty or null list means the
                // post can be sent now instead of waiting on uploads.
                Object[] addResult = Utility.getAttachmentIds(feed2);
                ArrayList onyx = (ArrayList) addResult[1];

                if (onyx == null || onyx.size() <= 0) {
                    if(titleOnly) {
                        //Set Project Visibility
                        feed2.prjFeedVisibility = getVisibilityType(project);
                    } else {
                        feed2.prjFeedVisibility = "";
                    }
                    if(gifItems != null && !gifItems.isEmpty()) {
						for(CustomGalleryItem gifItem : gifItems) {
							feed2.gifList.add(gifItem.sdcardPath);
							feed2.quizUserNameList.add(gifItem.uri);
						}
                    }

                    String msgDraft = null;
                    if (fromTemplateAttachment || templatename != null) {
                        StringBuilder messageBuilder = new StringBuilder();
                        messageBuilder.append(PostUtility.INSTANCE.buildDivForPost(getComposeText(), attachmentItems2, gifItems));
                        messageBuilder.append(PostUtility.INSTANCE.buildInputHiddenTagsForPost(getComposeText(), attachmentItems2, gifItems));
                        msgDraft = messageBuilder.toString();
                    }
                    String attachmentIds = (String) addResult[0];

                    String msg = msgDraft != null ? msgDraft : messageText;
                    String teamId = isHeaderTeamSelected ? project.id : null;
                    String visibility = feed2.prjFeedVisibility;
                    String feedId = currentFeedId;
                    String commentFlag = commentsEnabled ? "Y" : "N";
                    String mustReadFlag = mustRead ? "Y" : "N";
                    String mustReadAck = mustReadAckOption;
                    String announceFlag = announcement ? "Y" : "N";
                    String expOpt = expireOption;
                    String expDateStr = formatDate(expireOnDate);
                    ShareScreen contextRef2 = contextRef.get();
                    String ccStr = ccTeamIds.isEmpty() ? "" : TextUtils.join(",", ccTeamIds);
                    String composeType = "";
                    if (com.ms.engage.utils.Utility.isServerVersion13_1(contextRef.get())) {
                        // Here the compose type comes from the feed, not from the input's current
                        // rich-text state.
                        composeType = feed2.msgContentType;
                    }
                    String isVoiceVal = isVoiceEnable ? "1" : "0";
                    String scheduleLabel = isSchedule ? "Scheduled" : "";
                    String schedDate = isSchedule ? formatDate(scheduleDateObj) : "";
                    String schedTime = isSchedule ? formatTime(scheduleDateObj) : "";
                    String draftPostId = (isDraftPost && post != null) ? post.id : "";
                    String archiveDateStr = formatDate(archiveDateObj);


					RequestUtility.sendWritePostRequest(attachmentIds, msg, vt, teamId, visibility, feedId, titleText,
                            commentFlag, mustReadFlag, mustReadAck, announceFlag, expOpt, expDateStr, contextRef2, ccStr,
                            composeType, isVoiceVal, scheduleLabel, schedDate, schedTime, isDraftPost, draftPostId, hasMentions,
                            isArchivePost, archiveDateStr, postCategories, featuredImagePath,fromPostDetail, feedSendSuccess,
                            isAlert,null,0,"",false,ackTitle,ackMsg,ackTitleText);
                } else {
                    // Attachments are still pending, so the feed is rebuilt and the queued model
                    // is updated instead of sending a request now.
                    if (attachmentItems2.size() > 0) {
                        attachGalleryItems(attachmentItems2);
                        if (titleOnly) {
                            String noteVal = com.ms.engage.utils.Utility.processFeedTitleJSON("", "", Engage.myFullName, com.ms.engage.utils.Utility.getFelixID(contextRef.get()), "P", "GRP", "Android", project.name, "has created a post", titleText.trim(), project.id, currentFeedId, hasRecipients());
                            // Project id and name are attached only when the header team is
                            // selected, while visibility and cc teams still come from project.
                            buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, messageText,
                                    isHeaderTeamSelected ? project.id : "", isHeaderTeamSelected ? project.name : "",
                                    com.ms.engage.utils.Utility.getFelixID(contextRef.get()), "", String.valueOf(System.currentTimeMillis()),
                                    String.valueOf(project.isPrivate), "P", noteVal, getMyImageUrl(), "", "", "", "false", 0, "false");
                            feed2.prjFeedVisibility = getVisibilityType(project);
                            if (!ccTeamIds.isEmpty() && !ccTeamNames.isEmpty()) {
                                for (int i = 0; i < ccTeamIds.size(); i++) {
                                    feed2.ccTeamDataMap.put(ccTeamIds.get(i), ccTeamNames.get(i));
                                }
                            }
                        } else {
                            String noteVal2 = com.ms.engage.utils.Utility.processFeedTitleJSON("", "", Engage.myFullName, com.ms.engage.utils.Utility.getFelixID(contextRef.get()), "P", "FAV", "Android", "", "has created a post", titleText.trim(), "", currentFeedId, hasRecipients());
                            buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, messageText, "", "",
                                    com.ms.engage.utils.Utility.getFelixID(contextRef.get()), "", String.valueOf(System.currentTimeMillis()),
                                    "", "P", noteVal2, getMyImageUrl(), "", "", "", "false", 0, "false");
                            feed2.prjFeedVisibility = "";
                        }
                        MAUploadModel tempModel = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                        ((Feed) tempModel.modelObj).feedMessage = messageText;
                        tempModel.isSendClicked = true;
                    }
                }

                proceedWithSubmit();
            }
        } else {
            // An empty message is accepted only from post detail. It is always sent as a team
            // share with "[]" attachments.
            if (fromPostDetail) {
                int vt = R.string.share_with_team;

                String teamId = isHeaderTeamSelected ? project.id : null;
                String visibility = feed2.prjFeedVisibility;
                String feedId = currentFeedId;
                String commentFlag = commentsEnabled ? "Y" : "N";
                String isName = mustRead ? "Y" : "N";
                String mustReadAck = mustReadAckOption;
                String announceFlag = announcement ? "Y" : "N";
                String expOpt = expireOption;
                String expDateStr = formatDate(expireOnDate);
                ShareScreen currentContext = contextRef.get();
                String ccStr = ccTeamIds.isEmpty() ? "" : TextUtils.join(",", ccTeamIds);
                String composeType = "";
                if (com.ms.engage.utils.Utility.isServerVersion13_1(contextRef.get())) {
                    composeType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
                }
                String isVoiceVal = isVoiceEnable ? "1" : "0";
                String scheduleLabel = isSchedule ? "Scheduled" : "";
                String schedDate = isSchedule ? formatDate(scheduleDateObj) : "";
                String schedTime = isSchedule ? formatTime(scheduleDateObj) : "";
                String draftPostId = (isDraftPost && post != null) ? post.id : "";
                String archiveDateStr = formatDate(archiveDateObj);

                RequestUtility.sendWritePostRequest("[]", messageText, vt, teamId, visibility, feedId, titleText,
                        commentFlag, isName, mustReadAck, announceFlag, expOpt, expDateStr, currentContext, ccStr,
                        composeType, isVoiceVal, scheduleLabel, schedDate, schedTime, isDraftPost, draftPostId, hasMentions,
                        isArchivePost, archiveDateStr, postCategories, featuredImagePath, fromPostDetail, feedSendSuccess,
                        isAlert, null, 0, "", false,ackTitle,ackMsg,ackTitleText);
            } else {
                // Any other empty message stops with a toast and sends nothing.
                String msg = getString(R.string.content_cant_be_blank);
                Utility.showMandatoryFieldToast(contextRef.get(),msg);
            }
        }
    }

    /**
     * Informs the user that no delivery mode is chosen. OK only dismisses the dialog, and nothing
     * is sent.
     */
    private void showNoDeliveryModeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
        builder.setTitle(getString(R.string.str_alert_label));
        builder.setMessage(getString(R.string.str_no_deliverymode_error));
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = builder.create();

        // Shown through UiUtility so the dialog gets the app's alert theme instead of a plain
        // show().
        UiUtility.showThemeAlertDialog(dialog,contextRef.get(),getString(R.string.str_alert_label));

    }

    /**
     * Static entry point that forwards a click on view to the given screen's category filter.
     */
    public static void onCategoryFilterClick(ShareScreen screen, View view) {
        screen.openCategoryFilter(view);
    }
}

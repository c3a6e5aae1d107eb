package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.HashtagModel;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {
	private String messageText;
	Feed					feed2;

	TextView				headerTextView;
	private MAUploadModel	uploadModel;
	private String pendingSubject;
	private WeakReference<ShareScreen>	activityRef;
	private AutoCompleteTextView autoCompleteView;

	private int					selectedIndex	= -1;
	private final ArrayList<CustomGalleryItem>			galleryItems		= new ArrayList<>();
	private final ArrayList<CustomGalleryItem>			videoItems				= new ArrayList<>();
	private final ArrayList<CustomGalleryItem>			attachmentItems2        = new ArrayList<>();
	boolean						isTeamMode;
	private String				currentFeedId	= "";
	private Boolean				fromPostDetail;
	Boolean						feedSendSuccess;
	private String				isCoreValueRequired;
	boolean						isUploadPending;
	private boolean				isEmployeeOnlyEnabled;
	public boolean				isHeaderTeamSelected;
	MentionMultiAutoCompleteTextView messageInput;



	final ArrayList<Project> selectedProjects;

	private ColorPickerView colorPicker;
	ArrayList<String> ccTeamIds;
	ArrayList<String> selectedProjectIds;
	Project project;

	/**
	 * Publishes a poll with the message as its question. Media attached with no upload model goes
	 * out directly, media with an upload model goes through the upload queue, and no media sends
	 * an empty "[]" attachment list. Each successful path returns after completeSharing(), so the
	 * toast at the end only shows a validation error.
	 */
	private void sendPoll(String message, boolean isFeature) {
		String questionError = "";
		// A null or empty question skips everything and shows a "please enter poll question"
		// error.
		if (message != null && message.length() > 0) {
			messageText = message;
			// The typed text is kept in the cache before validation, so it survives a failed
			// attempt.
			Cache.lastComposeMsg = messageInput.getText();
			PollSettingFragment pollFragment = findPollSettingFragment();
			if (galleryItems.size() > 0 || videoItems.size() > 0) {
				if (uploadModel == null) {
					String customChoiceTxt = "";
					// Custom choices are validated only when enabled; an empty error string means
					// the poll may be sent.
					if (pollFragment.isCustomPollChoice()) {
						customChoiceTxt = pollFragment.getCustomeTxt();
						questionError = UiUtility.checkCustomChoiceValidity(customChoiceTxt, activityRef.get());
					}
					if (questionError.length() == 0) {
						// mode holds a string resource id, not a flag; team mode swaps it for the
						// team variant.
						int mode = R.string.to_all_my_followers;
						String pollMultiplVote = "NO";
						String customChoiceEnv = "NO";
						String pollCommentVal = "NO";
						String pollNotifyVote = "NO";
						if (isTeamMode) {
							mode = R.string.share_with_team;
						}
						if (pollFragment.isPollMultiplVoteAllowed()) {
							pollMultiplVote = "YES";
						}
						if (pollFragment.isCustomPollChoice()) {
							customChoiceEnv = "YES";
						}
						if (pollFragment.isPollCommentAllowed()) {
							pollCommentVal = "YES";
						}
						// The notify setting comes back as a ready string, unlike the YES/NO flags
						// built above.
						pollNotifyVote = pollFragment.isPollNotifyVoteAllowed();
						feed2.feedRequestResponse = 1;
						// Index 0 is passed on as the attachment payload string and index 1 is the
						// list of attachment ids.
						Object[] multimediaArray = Utility.getAttachmentIds(feed2);
						ArrayList<String> attachIds = (ArrayList<String>) multimediaArray[1];
						if (attachIds != null && attachIds.size() > 0) {
							//Attachments are there
							if (attachmentItems2.size() > 0) {
								attachGalleryItems(attachmentItems2);
								String myName = Engage.myFullName;
								String myFelixId = Utility.getFelixID(activityRef.get());
								if (isFeature) {
									// A feature post is built as "GRP" with the project's id and
									// name; otherwise it is "FAV" with blank project fields and
									// empty visibility.
									String feedTitle = Utility.processFeedTitleJSON("", "", myName, myFelixId, "O", "GRP", "Android", project.name, "", message, project.id, currentFeedId, hasRecipients());
									buildAndMergeFeed(currentFeedId,
											"GRP", Engage.myFullName, message, project.id, project.name,
											Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
											String.valueOf(project.isPrivate), "O", feedTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
									this.feed2.prjFeedVisibility = getVisibilityType(project);
								} else {
									String feedTitle = Utility.processFeedTitleJSON("", "", myName, myFelixId, "O", "FAV", "Android", "", "", message, "", currentFeedId, hasRecipients());
									buildAndMergeFeed(currentFeedId,
											"GRP", Engage.myFullName, message, "", "",
											Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
											"", "O", feedTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
									this.feed2.prjFeedVisibility = "";
								}
								applyPollSettings();
								MAUploadModel uploadObj = MAUploadModelQManager.getInstance()
										.getModelById(uploadModel.modelId);
								((Feed) uploadObj.modelObj).feedMessage = message;
								((Feed) uploadObj.modelObj).projectIdList = new ArrayList<>(selectedProjectIds);
								uploadObj.isSendClicked = true;
							}
						} else {
							if (isFeature) {
								this.feed2.prjFeedVisibility = getVisibilityType(project);
							} else {
								this.feed2.prjFeedVisibility = "";
							}
							applyPollSettings();
							String closeTimeProj = "";
							// A close time of 0 means none and is sent as an empty string.
							// Otherwise milliseconds become whole seconds, e.g. 90500 ms -> "90".
							if (pollFragment.getPollCloseTime() != 0) {
								closeTimeProj = "" + (pollFragment.getPollCloseTime() / 1000);
							}
							RequestUtility.sendCreatePollFeedRequest(message,
									selectedProjectIds, this.feed2.prjFeedVisibility,
									pollMultiplVote, closeTimeProj, customChoiceTxt, customChoiceEnv,
									pollCommentVal, (String) multimediaArray[0], mode, currentFeedId, activityRef.get(), pollNotifyVote,getHashtagKeys(),pollFragment.getResultFormatChoice());
						}

						completeSharing();
						return;
					}
				} else {
					if (pollFragment.isCustomPollChoice()) {
						questionError = UiUtility.checkCustomChoiceValidity(pollFragment.getCustomeTxt(), activityRef.get());
					}
					if (questionError.length() == 0) {
						String myName = Engage.myFullName;
						String myFelixId = Utility.getFelixID(activityRef.get());
						if (isFeature) {
							String feedTitle = Utility.processFeedTitleJSON("", "", myName, myFelixId, "O", "GRP", "Android", project.name, "", message, project.id, currentFeedId, hasRecipients());
							buildAndMergeFeed(currentFeedId,
									"GRP", Engage.myFullName, message, project.id, project.name,
									Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
									String.valueOf(project.isPrivate), "O", feedTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
							this.feed2.prjFeedVisibility = getVisibilityType(project);
						} else {
							String feedTitle = Utility.processFeedTitleJSON("", "", myName, myFelixId, "O", "FAV", "Android", "", "", message, "", currentFeedId, hasRecipients());
							buildAndMergeFeed(currentFeedId,
									"GRP", Engage.myFullName, message, "", "",
									Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
									"", "O", feedTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
							this.feed2.prjFeedVisibility = "";
						}
						feed2.feedRequestResponse = 1;
						applyPollSettings();
						MAUploadModel uploadObj = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
						((Feed) uploadObj.modelObj).feedMessage = message;
						((Feed) uploadObj.modelObj).projectIdList = new ArrayList<>(selectedProjectIds);
						uploadObj.isSendClicked = true;
						// Here the queue manager sends the request, not RequestUtility, because
						// the upload model already owns the media.
						MAUploadModelQManager.getInstance().sendRequestForFeed(feed2, fromPostDetail, feedSendSuccess);
						// Inserting at position 0 puts the new poll first in both the feed list
						// and the wall list.
						FeedsCache.getInstance().addFeed(feed2, 0);
						FeedsCache.getInstance().addWallFeed(feed2, 0);
						// For app type 7 the poll is also added to the notification feed.
						if (EngageApp.getAppType() == 7) {
							FeedsCache.getInstance().addNotificationFeed(feed2);
						}
						completeSharing();
						return;
					}
				}
			} else {
				int mode = R.string.to_all_my_followers;
				String pollMultiplVote = "NO";
				String customChoiceEnv = "NO";
				String pollCommentVal = "NO";
				String pollNotifyVote = "NO";
				String customChoiceTxt = "";
				if (pollFragment.isCustomPollChoice()) {
					customChoiceTxt = pollFragment.getCustomeTxt();
					questionError = UiUtility.checkCustomChoiceValidity(customChoiceTxt, activityRef.get());
				}
				if (questionError.length() == 0) {
					if (isTeamMode) {
						mode = R.string.share_with_team;
					}
					if (pollFragment.isPollMultiplVoteAllowed()) {
						pollMultiplVote = "YES";
					}
					if (pollFragment.isCustomPollChoice()) {
						customChoiceEnv = "YES";
					}
					if (pollFragment.isPollCommentAllowed()) {
						pollCommentVal = "YES";
					}
					pollNotifyVote = pollFragment.isPollNotifyVoteAllowed();
					if (isFeature) {
						String myName = Engage.myFullName;
						String myFelixId = Utility.getFelixID(activityRef.get());
						String feedTitle = Utility.processFeedTitleJSON("", "", myName, myFelixId, "O", "GRP", "Android", project.name, "", message, project.id, currentFeedId, hasRecipients());
						buildAndMergeFeed(currentFeedId,
								"GRP", Engage.myFullName, message, project.id, project.name,
								Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
								String.valueOf(project.isPrivate), "O", feedTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
						this.feed2.prjFeedVisibility = getVisibilityType(project);
					} else {
						String feedTitle = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "O", "FAV", "Android", "", "", message, "", currentFeedId, hasRecipients());
						buildAndMergeFeed(currentFeedId,
								"GRP", Engage.myFullName, message, "", "",
								Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
								"", "O", feedTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
						this.feed2.prjFeedVisibility = "";
					}
					applyPollSettings();
					// The local feed is cached before the request is sent, so it shows even before
					// the server replies.
					FeedsCache.getInstance().addFeed(feed2, 0);
					FeedsCache.getInstance().addWallFeed(feed2, 0);
					if (EngageApp.getAppType() == 7) {
						FeedsCache.getInstance().addNotificationFeed(feed2);
					}
					String closeTimeProj = "";
					if (pollFragment.getPollCloseTime() != 0) {
						closeTimeProj = "" + (pollFragment.getPollCloseTime() / 1000);
					}
					RequestUtility.sendCreatePollFeedRequest(message,
							selectedProjectIds, this.feed2.prjFeedVisibility,
							pollMultiplVote, closeTimeProj, customChoiceTxt, customChoiceEnv,
							pollCommentVal, "[]", mode, currentFeedId, activityRef.get(), pollNotifyVote,getHashtagKeys(),pollFragment.getResultFormatChoice());
					completeSharing();
					return;
				}
			}
		} else {
			questionError = getString(R.string.please_enter) + " " + getString(R.string.str_poll_question);
		}
		Utility.showMandatoryFieldToast(activityRef.get(), questionError);
	}

	/**
	 * Shows only the compose footer by hiding every attachment, camera, audio and gallery panel.
	 */
	private void showComposeFooter() {
		findViewById(R.id.footer_inner_layout) .setVisibility(View.VISIBLE);
		findViewById(R.id.attachment_layout).setVisibility(View.GONE);
		findViewById(R.id.camera_layout).setVisibility(View.GONE);
		findViewById(R.id.audio_rec_layout) .setVisibility(View.GONE);
		findViewById(R.id.gallery_view_layout).setVisibility(View.GONE);
		updateGifLayout(true);
	}

	/**
	 * Joins the selected hashtag ids with ", ". For example, ids 3 and 8 give "3, 8", and no
	 * selection gives "".
	 */
	private String buildHashtagString() {
		StringBuilder sb = new StringBuilder();
		for (HashtagModel h : Cache.selectedPostHashtags) {
			if (sb.length() != 0)
				sb.append(", ");
			sb.append(h.id);
		}
		return sb.toString();
	}

	/**
	 * Cancelling without a choice falls back to the first item (0). An existing choice is kept.
	 */
	private void onDialogCancel(@SuppressWarnings("unused") DialogInterface dialog) {
		if (selectedIndex < 0)
			selectedIndex = 0;

	}

	/**
	 * Switches the compose header to the team tab and restyles both tab buttons.
	 */
	private void selectTeamTab() {
		isHeaderTeamSelected=true;
		// Both flags are set before updateSendButtonState(), which reads the new mode.
		isTeamMode = true;
		updateSendButtonState();
		if (autoCompleteView != null) {
			autoCompleteView.setHint(R.string.mangoprojects_display_name);
		}
		TextView teamButton = findViewById(R.id.select_team_btn);
		// The background must be set first. The cast below needs the drawable to be a layer list
		// with layer1 and layer2 ids, or it throws.
		teamButton.setBackground(ContextCompat.getDrawable(activityRef.get(), R.drawable.team_selector_bg_selected));
		LayerDrawable layerDrawable = (LayerDrawable) teamButton.getBackground();
		Drawable shape = layerDrawable.findDrawableByLayerId(R.id.layer1);
		// The team tab tints both layers with the selected colour. The people tab below tints only
		// layer1 that way and layer2 with the unselected colour.
		shape.setColorFilter(ContextCompat.getColor(activityRef.get(), R.color.compose_tab_selected), PorterDuff.Mode.SRC_IN);
		Drawable layer = layerDrawable.findDrawableByLayerId(R.id.layer2);
		layer.setColorFilter(ContextCompat.getColor(activityRef.get(), R.color.compose_tab_selected), PorterDuff.Mode.SRC_IN);
		teamButton.setTextColor(ContextCompat.getColor(activityRef.get(), R.color.ack_done_color));

		TextView peopleButton = findViewById(R.id.select_people_btn);
		peopleButton.setBackground(ContextCompat.getDrawable(activityRef.get(), R.drawable.people_selector_bg_unselected));
		LayerDrawable layerDrawable1 = (LayerDrawable) peopleButton.getBackground();
		Drawable shape1 = layerDrawable1.findDrawableByLayerId(R.id.layer1);
		shape1.setColorFilter(ContextCompat.getColor(activityRef.get(), R.color.compose_tab_selected), PorterDuff.Mode.SRC_IN);
		Drawable layer1 = layerDrawable1.findDrawableByLayerId(R.id.layer2);
		layer1.setColorFilter(ContextCompat.getColor(activityRef.get(), R.color.compose_tab_unselected), PorterDuff.Mode.SRC_IN);
		peopleButton.setTextColor(ContextCompat.getColor(activityRef.get(), R.color.compose_tab_selected));
		// These text colour overrides run in order, so when several app flags are true the last
		// matching one wins.
		if (getResources().getBoolean(R.bool.isAlteon)) {
			peopleButton.setTextColor(ContextCompat.getColor(activityRef.get(), R.color.home_text_color));
		}

		if (getResources().getBoolean(R.bool.isLeapApp) || getResources().getBoolean(R.bool.isColgateApp) || getResources().getBoolean(R.bool.showComposeTabSelectionWhite)) {
			peopleButton.setTextColor(ContextCompat.getColor(activityRef.get(), R.color.ack_done_color));
		}
		// The team chip row and its divider become visible only in team mode.
		findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
		findViewById(R.id.to_layout_divider).setVisibility(View.VISIBLE);

	}


}

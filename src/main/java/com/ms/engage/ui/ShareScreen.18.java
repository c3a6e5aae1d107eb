package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import com.ms.engage.widget.TextAwesome;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {

	private Bundle extras;
	ArrayList<EngageUser> selectedUsers;
	private EngageUser selectedUser;
	public String templatename;
	public boolean fromTemplateAttachment;
	private boolean acknowledgeRequested, isSubmitted;
	String ackTitleText;
	Boolean isDraft2;
	private String currentFeedId = "";
	private RelativeLayout ccLayout;
	MentionMultiAutoCompleteTextView messageInput;
	private Dialog dialog2 ;
	private ImageView attachmentIcon;
	ImageView uploadWaitingIcon;
	private LinearLayout composeLayout;
	private String commentId = "", fileSize;
	String wikiTitle;
	private Comment parentComment, parentComment2;
	Boolean isDiscardFlag;
	Boolean feedSendSuccess;
	boolean isUploadPending;
	private ColorPickerView colorPicker;
	private Boolean blogSettingVisible, hasPeople;
	private boolean hasPendingUpload, ideaCampaignEnabled;
	private RelativeLayout guestInfoLayout;
	private Runnable pendingAction;
	String projectId;
	private WeakReference<ShareScreen> screenRef;
	public MAToolBar headerBar;
	private MentionPickerAdapter mentionAdapter;
	public boolean isHeaderTeamSelected;
	private int selectedOption, shareType;
	private MediaPlayer mediaPlayer;
	public boolean isShareStory;
	private boolean canSetVisibility;
	boolean isTeamMode, ccAdded, ccVisible;
	private Boolean pendingMessage;
	Feed feed, feed2; Project project;
	boolean descriptionNotEmpty, hasPendingFeed = false;
	private boolean isDraft = false;
	TextView headerTextView;
	private MAUploadModel uploadModel;
	private static final String DISCARD_DM_DRAFT_TAG = "TAG_DISCARD_DM_DRAFT";

	/**
	 * Switches the screen to direct-message compose. A single selected id takes precedence over
	 * selectedIds; when both are null, selectedUsers keeps its current contents.
	 */
	private void showComposeView(String selected, ArrayList<String> selectedIds) {

		selectedUser = null;
		ccLayout.setVisibility(View.GONE);
		if (findViewById(R.id.autoCompleteTextView) != null) {
			TextView autoTv = (TextView) findViewById(R.id.autoCompleteTextView);
			autoTv.setHint(R.string.select_colleague);
		}

		// Shared compose selection is cleared on entry so picks from an earlier compose do not
		// carry over.
		Cache.selectedComposeUsers.clear();
		configureHeader(getString(R.string.send_direct_messages), true);
		String dmSubject = getDmSubject();
		// A draft DM that was acked or asked for acknowledgement keeps acknowledgeRequested on.
		if (isDraft && feed2 instanceof DirectMessage && (feed2.isAcked || feed2.isAcknowledge)) {
			acknowledgeRequested = true;
		}
		// The subject row is hidden only when the configuration has no DM subject and the derived
		// subject is empty.
		if (!ConfigurationCache.dmHasSubject && dmSubject.isEmpty()) {
			composeLayout.setVisibility(View.GONE);
		} else {
			composeLayout.setVisibility(View.VISIBLE);
			EditText ideaTitleEt = findViewById(R.id.compose_title);
			ideaTitleEt.setHint(R.string.str_dm_subject_placeholder);
			ideaTitleEt.setText(dmSubject);
			MAThemeUtil.INSTANCE.setEdittextCursorDrawable(ideaTitleEt);
            findViewById(R.id.subject_view).setVisibility(View.VISIBLE);
			String subjectText = getString(R.string.str_subject) + ":";
            // A "subject" extra overrides the text from getDmSubject, but only when the subject
            // row is shown.
            if (extras.containsKey("subject")) {
                ideaTitleEt.setText(extras.getString("subject"));
            }

            ((TextView) findViewById(R.id.subject_view)).setText(subjectText);
			((TextView) findViewById(R.id.subject_view)).setTextSize(14);
		}
		attachmentIcon.setVisibility(View.GONE);
		isTeamMode = true;
		findViewById(R.id.settings_icon).setVisibility(View.GONE);
		canSetVisibility = false;
		guestInfoLayout.setVisibility(View.GONE);
		findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
		findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
		setupDmAppendHint();
		findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
		updateGifLayout(false);
		messageInput.setHint(R.string.enter_your_msg_here);
		messageInput.setTag(R.string.send_direct_messages);
		findViewById(R.id.plus_icon).setVisibility(View.VISIBLE);
		findViewById(R.id.plus_icon).setOnClickListener(screenRef.get());
		findViewById(R.id.settings_icon).setOnClickListener(screenRef.get());

		setupMentionSelector((AutoCompleteTextView) findViewById(R.id.autoCompleteTextView), true,
				(ChipGroup) findViewById(R.id.inputChipGroup));
		if (selected != null) {
			selectedUsers.clear();
			Cache.selectedComposeUsers.clear();
			EngageUser user = MAColleaguesCache.getColleague(selected);
			selectedUsers.add(user);
		} else if (selectedIds != null) {
			selectedUsers.clear();
			Cache.selectedComposeUsers.clear();
			for (int i = 0; i < selectedIds.size(); i++) {
				// Ids equal to Engage.felixId are skipped, and ids with no cached colleague are
				// dropped.
				if (!selectedIds.get(i).equals(Engage.felixId)) {
					EngageUser user = MAColleaguesCache.getColleague(selectedIds.get(i));
					if (user != null) {
						selectedUsers.add(user);
					}
				}

			}
		}
		if ((feed2 != null && feed2.feedMessage != null && feed2.feedMessage.length() > 0)) {

			// pendingMessage is a Boolean that is unboxed here, so it must be set. When true, the
			// HTML is restored and the rich bar follows msgContentType; otherwise the raw message
			// is set as plain text.
			if (pendingMessage) {
				messageInput.fromHtml(Utility.decodeTags(feed2.feedMessage));
				if (feed2.msgContentType != null && feed2.msgContentType.equals("RICH")) {
					findViewById(R.id.richTextBar).setVisibility(View.VISIBLE);
					enableRichText();
				} else {
					findViewById(R.id.richTextBar).setVisibility(View.GONE);
					hideRichTextEditor();
				}

			} else {
				messageInput.setText(feed2.feedMessage);
			}

			descriptionNotEmpty = true;
		}

		if (mentionAdapter != null) {
			updateTeamMentionFlag();
		}

		findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
		// Chips are rebuilt only for preselected users, and ccAdded records that they were.
		if (!selectedUsers.isEmpty()) {
			rebuildMentionChips((ChipGroup) findViewById(R.id.inputChipGroup));
			ccAdded = true;
		}
		setupTextWatchers();
		restoreLastComposeMessage();
		// The "data" extra is applied after restoreLastComposeMessage, so it replaces any restored
		// text.
		if (extras.containsKey("data")) {
			String dataVal = KUtility.INSTANCE.fromHtml(extras.getString("data")).toString();
			messageInput.setText(dataVal);
			descriptionNotEmpty = true;
		}

	}

	/**
	 * Returns comma-separated ids, leaving out Engage.felixId. Example: u1, u2 gives "u1,u2"; an
	 * empty list gives "".
	 */
	private String joinUserIds(ArrayList<EngageUser> users) {
		ArrayList<String> ids = new ArrayList<>();
		for (EngageUser user : users) {
			if (!user.id.equals(Engage.felixId))
				ids.add(user.id);
		}
		return TextUtils.join(",", ids);
	}

	/**
	 * Static entry point that forwards to onPrimaryClicked.
	 */
	public static void handleViewClick2(ShareScreen screen, View view) {
		screen.onPrimaryClicked(view);
	}

	/**
	 * On the first call builds one MAUploadModel and queues it; later calls merge into that same
	 * model. A null or empty collection does nothing. The attachment list of feed2 or
	 * parentComment2 is kept in step with the picked items.
	 */
	private void attachGalleryItems(Collection<? extends CustomGalleryItem> selectedItems) {
		if (selectedItems != null && selectedItems.size() > 0) {

			if (uploadModel == null) {
				// this will be first case

				if (shareType == 207 || shareType == 224 || shareType == 229) {
					uploadModel = new MAUploadModel(parentComment2, selectedItems, commentId, "Comment",
							currentFeedId);
				} else if (shareType == 230) {
					uploadModel = new MAUploadModel(null, selectedItems, "", "File", "");
				} else if (this.isShareStory) {
					uploadModel = new MAUploadModel(feed2, selectedItems, currentFeedId, "Story",
							currentFeedId);
				}
				else if (fromTemplateAttachment || templatename != null) {
					uploadModel = new MAUploadModel(feed2, selectedItems, currentFeedId, "ContentPost",
							currentFeedId);
				}
				else {
					uploadModel = new MAUploadModel(feed2, selectedItems, currentFeedId, "Feed",
							currentFeedId);
				}
				MAUploadModelQManager.getInstance().addModelToQueue(uploadModel);
				if (uploadModel.modelType.equals("Feed") || uploadModel.modelType.equals("Story") || uploadModel.modelType.equals("ContentPost")) {
					// On first creation the list is cleared and refilled, so it ends up holding
					// only the picked items. Example: feed2 had 3 attachments and 2 are picked, so
					// 2 remain.
					feed2.attachments.clear();
				} else if (uploadModel.modelType.equals("Comment")) {
					parentComment2.attachments.clear();
				}
				for (CustomGalleryItem item : selectedItems) {
					Attachment attach = item.attachmemt;
					if (attach != null) {
						// Status 2 is rewritten to -1 before the attachment is stored; every other
						// status is kept as is.
						if (attach.status == 2) {
							attach.status = -1;
						} else {
							attach.status = attach.status;
						}
						if (uploadModel.modelType.equals("Feed") || uploadModel.modelType.equals("Story") || uploadModel.modelType.equals("ContentPost")) {
							feed2.attachments.add(attach);
						} else if (uploadModel.modelType.equals("Comment")) {
							parentComment2.attachments.add(attach);
						}
					}
				}

			} else {
				// Later picks extend the existing model. processPickedModel runs only while the
				// model status is 0.
				uploadModel.updateModelAttachmentList(selectedItems);
				if (uploadModel.status == 0)
					MAUploadModelQManager.getInstance().processPickedModel(uploadModel);
				// Only "Feed" and "ContentPost" merge here, so for a "Story" model
				// feed2.attachments is left as it was on later picks.
				if (uploadModel.modelType.equals("Feed") || uploadModel.modelType.equals("ContentPost")) {
					ArrayList<Attachment> attachments = feed2.attachments;

					if (attachments != null && attachments.size() > 0) {
						// Duplicates are checked against a snapshot taken before this pick, so
						// only attachments that were already present count. Example: existing [a],
						// picked [a, b] gives [a, b].
						ArrayList<Attachment> newArr = new ArrayList<>(feed2.attachments);
						Log.d("ShareScreen", "createNewUploadModel:: before newTempFeed.attachments.size(): " + feed2.attachments.size());
						for (CustomGalleryItem item : selectedItems) {
							boolean found = false;
							for (int i = 0; i < newArr.size(); i++) {
								// Attachments are matched by url. item.attachmemt and each stored
								// url must be non-null here.
								if (newArr.get(i).url.equals(item.attachmemt.url)) {
									found = true;
									break;
								}
							}

							if (!found) {

								Attachment attach = item.attachmemt;
								if (attach.status == 2) {
									attach.status = -1;
								} else {
									attach.status = attach.status;
								}
								Log.d("ShareScreen", "createNewUploadModel:: add attachment to feed because not present");
								feed2.attachments.add(attach);
							} else {
								Log.d("ShareScreen", "createNewUploadModel:: don't add attachment to feed because already present");
							}
						}
						Log.d("ShareScreen", "createNewUploadModel:: after newTempFeed.attachments.size(): " + feed2.attachments.size());
						newArr.clear();
					} else {
						// A null or empty list is replaced by a new one, and items are added with
						// their status unchanged.
						feed2.attachments = new ArrayList<>();
						for (CustomGalleryItem item : selectedItems) {
							Attachment attach = item.attachmemt;
							attach.status = attach.status;
							feed2.attachments.add(attach);
						}
					}
				} else if (uploadModel.modelType.equals("Comment")) {
					ArrayList<Attachment> attachments = parentComment2.attachments;
					// No attachments. Then simple add
					if (attachments == null || attachments.size() <= 0) {
						for (CustomGalleryItem item : selectedItems) {
							Attachment attach = item.attachmemt;
							if (attach.status == 2) {
								attach.status = -1;
							} else {
								attach.status = attach.status;
							}
							parentComment2.attachments.add(attach);
						}
					} else {
						// Same url-based merge as the feed branch, applied to parentComment2.
						ArrayList<Attachment> newArr = new ArrayList<>(parentComment2.attachments);
						Log.d("ShareScreen", "createNewUploadModel:: before newTempFeed.attachments.size(): " + parentComment2.attachments.size());
						for (CustomGalleryItem item : selectedItems) {
							boolean found = false;
							for (int i = 0; i < newArr.size(); i++) {
								if (newArr.get(i).url.equals(item.attachmemt.url)) {
									found = true;
									break;
								}
							}

							if (!found) {

								Attachment attach = item.attachmemt;
								if (attach.status == 2) {
									attach.status = -1;
								} else {
									attach.status = attach.status;
								}
								Log.d("ShareScreen", "createNewUploadModel:: add attachment to feed because not present");
								parentComment2.attachments.add(attach);
							} else {
								Log.d("ShareScreen", "createNewUploadModel:: don't add attachment to feed because already present");
							}
						}
						Log.d("ShareScreen", "createNewUploadModel:: after newTempFeed.attachments.size(): " + parentComment2.attachments.size());
						newArr.clear();
					}
				}
			}
		}

	}

	/**
	 * Turns off rich text while keeping the typed words. Clearing the spans and resetting the
	 * plain string removes the formatting, and the cursor is moved to the end because setText
	 * resets it.
	 */
	private void disableRichTextMode() {
		hideRichTextEditor();
		findViewById(R.id.richTextBar).setTag("");
		screenRef.get().findViewById(R.id.richTextBar).setVisibility(View.GONE);
		findViewById(R.id.footer_inner_layout).setVisibility(View.VISIBLE);
		messageInput.setRichTextEnabled(false);
		messageInput.getEditableText().clearSpans();
		messageInput.clearComposingText();
		messageInput.setText(messageInput.getEditableText().toString());
		messageInput.setSelection(messageInput.getText().toString().length());

		if (findViewById(R.id.image_action_btn) != null)
			((TextAwesome) findViewById(R.id.image_action_btn)).setTextColor(ContextCompat.getColor(screenRef.get(), R.color.grey));
	}

	/**
	 * Acts only when external storage is mounted; otherwise a toast is shown and the dialog stays
	 * open.
	 */
	private void attachFromSdcard(CustomGalleryItem item, View view) {
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			this.dialog2.dismiss();
			removeAttachment(item);
		} else {
			MAToast.makeText(screenRef.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
		}

	}

	private void submitShare(String message) {
		if (hasPendingFeed) {
			// With a pending feed, a selected header team but no project opens the blog settings
			// instead of posting. The result flags are reset to false so a later submit starts
			// clean.
			if (isHeaderTeamSelected && project == null) {
				if (!blogSettingVisible)
					showBlogSettings();

				if (feedSendSuccess)
					feedSendSuccess = false;
				if (isDiscardFlag)
					isDiscardFlag = false;
				if (isDraft2)
					isDraft2 = false;
				return;
			}
			isTeamMode = isHeaderTeamSelected;
			submitPost(message, isHeaderTeamSelected);
			return;
		}

		// strKey depends only on isTeamMode; when it is false the post goes out as non-team.
		int strKey = isTeamMode
				? R.string.share_with_team
				: R.string.to_all_my_followers;


		if (strKey == R.string.share_with_team) {
			// Without a project a mandatory-field toast is shown instead of posting. The flags
			// below are reset in both cases, including after submitPost.
			if (project != null)
				submitPost(message, true);
			else
				Utility.showMandatoryFieldToast(screenRef.get(), getString(R.string.str_plz_select_team));
			if (feedSendSuccess)
				feedSendSuccess = false;
			if (isDraft2)
				isDraft2 = false;
			if (isDiscardFlag)
				isDiscardFlag = false;
		} else if (strKey == R.string.to_everyone || strKey == R.string.to_all_my_followers) {
			submitPost(message, false);
		}
	}

	/**
	 * Here shareType is the parameter, which shadows the field, and it is compared with equals
	 * against string resource ids. Unmatched values fall back to the edit_comment title and the
	 * str_write_comment hint, and edit_poll also gets that hint.
	 */
	private void setupEditMode(String content, Object shareType) {
		configureHeader(shareType.equals(R.string.edit_feed) ? getString(R.string.edit_feed) : shareType.equals(R.string.edit_answer)
				? getString(R.string.edit_answer) : shareType.equals(R.string.edit_reply)
				? getString(R.string.edit_reply) : shareType.equals(R.string.edit_poll)
				? getString(R.string.edit_poll) : getString(R.string.edit_comment), false);

		composeLayout.setVisibility(View.GONE);
		findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
		findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
		// The guest notice appears only for non-guest users with ideaCampaignEnabled. The feed's
		// own guest flag is used when its visibility is null or DEFAULT; otherwise the team for
		// projectId is looked up, falling back to the search list.
		if (!Engage.isGuestUser && ideaCampaignEnabled) {
			if (feed != null && feed.convHasGuestUsers && (feed.prjFeedVisibility == null || feed.prjFeedVisibility.equals("DEFAULT"))) {
				guestInfoLayout.setVisibility(View.VISIBLE);
				findViewById(R.id.guest_layout_divider).setVisibility(View.GONE);
				String teamName = getString(R.string.this_team);
				if (feed != null && feed.convName != null && !feed.convName.isEmpty())
					teamName = feed.convName;
				((TextView) guestInfoLayout.findViewById(R.id.guest_team_info_view)).setText(String.format(getString(R.string.str_has_guest_users), teamName));
			} else {
				// This local project shadows the field of the same name.
				Project project = MATeamsCache.getProject(projectId);
				if (project == null) {
					project = MATeamsCache.getProjectFromSearchList(projectId);
				}
				if (project != null && project.hasGuestUsers) {
					guestInfoLayout.setVisibility(View.VISIBLE);
					findViewById(R.id.guest_layout_divider).setVisibility(View.GONE);
					String teamName = getString(R.string.this_team);
					if (project.name != null && !project.name.isEmpty())
						teamName = project.name;
					((TextView) guestInfoLayout.findViewById(R.id.guest_team_info_view)).setText(String.format(getString(R.string.str_has_guest_users), teamName));
				} else {
					guestInfoLayout.setVisibility(View.GONE);
				}
			}
		} else {
			guestInfoLayout.setVisibility(View.GONE);
		}
		findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
		findViewById(R.id.adjust_space).setVisibility(View.VISIBLE);

		findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
		messageInput.setTag(shareType);

		messageInput.setHint(shareType.equals(R.string.edit_feed)
				? R.string.str_edit_feed_hint : shareType.equals(R.string.edit_answer)
				? R.string.str_write_answer : shareType.equals(R.string.edit_reply)
				? R.string.str_reply_hint : R.string.str_write_comment);

		showComposeFooter();
		if (content != null && content.length() > 0) {
			if (pendingMessage) {
				messageInput.fromHtml(Utility.decodeTags(content));
				messageInput.setRichTextEnabled(true);
				// msgContentType must be non-null whenever parentComment or feed is consulted
				// here.
				if (parentComment != null && parentComment.msgContentType.equals("RICH")) {
					findViewById(R.id.richTextBar).setVisibility(View.VISIBLE);
					enableRichText();
				} else if (parentComment == null && feed != null && feed.msgContentType.equals("RICH")) {
					findViewById(R.id.richTextBar).setVisibility(View.VISIBLE);
					enableRichText();
				} else {
					findViewById(R.id.richTextBar).setVisibility(View.GONE);
					hideRichTextEditor();
				}
			} else {
				// In plain mode each literal <br> becomes a newline. The pattern contains no regex
				// metacharacters.
				if (content.contains("<br>")) {
					content = content.replaceAll("<br>", "\n");
				}
				messageInput.setText(content);
			}
			// The cursor goes to the end before mentions and hashtags are linked.
			messageInput.setSelection(messageInput.getText().length());
			Utility.linkifyMentionWithHashTags(messageInput, screenRef.get(), true, false);
		}
		// Poll edits always end in plain text; this runs after the rich-text setup above so it
		// overrides it.
		if (shareType.equals(R.string.edit_poll)) {
			resetGifLayout();
			disableRichTextMode();
		}
		if (mentionAdapter != null) {
			updateTeamMentionFlag();
		}
		messageInput.setAdapter(mentionAdapter);
		// Approval DMs hide the footer and the fal_fa_pen_nib header action.
		if (feed != null && feed instanceof DirectMessage && ((DirectMessage) feed).isApprovalDM) {
			findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
			TextView decideBtn = headerBar.getActionBtnTextByTag(R.string.fal_fa_pen_nib);
			if (decideBtn != null)
				decideBtn.setVisibility(View.GONE);
		}

	}

}

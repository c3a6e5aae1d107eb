package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.FeedCommentCreator;
import com.ms.engage.model.AlertPostTemplate;
import com.ms.engage.ui.hashtag.fragment.HashTagChooserFragment;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier{

	private static final String ENABLED_VALUE = "1";
	private static final String TYPE_USER_FLAG = "2";
	private static final int MAX_ITEM_COUNT = 9;
	private static final String TAG_DISCARD = "TAG_Discard";
	private static final String TAG;
	private Dialog postAsDialog;
	Post post;
	private PopupWindow popupWindow;
	private HashTagChooserFragment hashTagFragment;
	private WeakReference<ShareScreen> activityRef;
	Project project;
	ArrayList<EngageUser> selectedUsers;
	Feed feed;
	private Comment parentComment;
	private boolean allMembersFlag;
	private boolean hasRecipientGroups;
	MentionMultiAutoCompleteTextView messageInput;
	AlertPostTemplate alertTemplate;
	private Dialog activeDialog;
	public MAToolBar headerBar;
	private ColorPickerView colorPicker;
	private int shareType;
	Feed messageFeed;
	private boolean isOpenAttachmentContainer;
	TextView headerTextView;
	private MAUploadModel uploadModel;
	public String templatename;
	private Comment replyComment;
	String shareAction;
	private boolean hasAttachments;
	private Bundle extras;
	private final ArrayList<CustomGalleryItem> mGalleryItem = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> mVideoItem = new ArrayList<>();
	private ArrayList<CustomGalleryItem> mGifItem = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> copiedAttachmentList = new ArrayList<>();
	private String feedId = "";
	private String commentId = "";
	private Bundle savedInstanceState = null;
	private String folderId = "";
	boolean hasPendingFeed = false;
	private boolean ideaCampaignSelected = false;
	private boolean canSend = true;
	private boolean draftMode = false;
	private boolean forceRichText;
	boolean isDraftPost;
	boolean hasWikiDraftDialog;
	private boolean hasMentions;
	public boolean isShareStory;
	String postId;
	String wikiTitle;
	String iconName;
	int iconColor;
	boolean hasDeliveryModes;
	public boolean fromTemplateAttachment;
	private boolean isAudioPrepared;
	ImageView pauseIcon;
	SeekBar seekBar;
	Boolean isSendEnabled;
	public boolean postContainsVideo;
	boolean ccAdded;
	boolean isTeamMode;
	private String pendingSubject;
	private final int requestCode;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		String state = Environment.getExternalStorageState();
		if (id == R.id.select_team_btn) {
			isTeamMode = true;
			// The team button sets team mode before any check, so the flag is set even when the
			// action falls through to the early return. Poll, idea and campaign actions run their
			// own setup first and then share the team post setup. Write-a-post goes straight to
			// it, and any other action stops here.
			if (shareAction.equals(getString(R.string.str_ask_a_question)) || shareAction.equals(getString(R.string.share_an_update))) {
				setupTeamPostMode();
			} else if (shareAction.equals(getString(R.string.str_give_an_award)) ||shareAction.equals(getString(R.string.str_greeting))) {
				showTeamSelectionUi();
			} else {
				if (shareAction.equals(getString(R.string.str_create_a_poll))) {
					setupPollMode("-1");
				}else if(shareAction.equals(getString(R.string.post_an_idea))){
					setupIdeaCompose("-1");
				}else if (shareAction.equals(getString(R.string.start_an_idea_compaign))){
					setupIdeaCampaign();
				}else if (!shareAction.equals(getString(R.string.str_write_a_post))){
					return;
				}
				setupTeamPostMode();
			}
		} else if (id == R.id.select_people_btn) {
			isTeamMode = false;
			if (shareAction.equals(getString(R.string.str_ask_a_question)) || shareAction.equals(getString(R.string.share_an_update))) {
				setupShareWithMode();
			} else if (shareAction.equals(getString(R.string.str_give_an_award))){
				openCoworkerPicker();
				setupAwardMode("-1");
			} else if(shareAction.equals(getString(R.string.str_greeting))){
				openCoworkerPicker();
				setupAwardCompose("-1");
			}else {
				if(shareAction.equals(getString(R.string.str_create_a_poll))){
					setupPollMode("-1");
				}else if(shareAction.equals(getString(R.string.post_an_idea))){
					setupIdeaCompose("-1");
				}else if (shareAction.equals(getString(R.string.start_an_idea_compaign))){
					setupIdeaCampaign();
				}else if (!shareAction.equals(getString(R.string.str_write_a_post))){
					return;
				}
				setupShareWithMode();
			}
		} else if (id == R.id.action_btn) {
			Utility.hideKeyboard(activityRef.get());

			// The action button dispatches on the string resource id stored as the message input's
			// view tag, not on shareAction. That tag decides which submit path runs.
			int tag = Utility.getViewTag(messageInput);
			if (tag == R.string.share_an_update) {
				// Only image or video attachments require the project upload check. Text-only
				// updates skip it.
				if ((mGalleryItem.size() > 0 || mVideoItem.size() > 0) && !canUploadToProjects()) {
					return;
				}
				submitShare();
			} else if (tag == R.string.send_direct_messages) {
				postFeedComment(false);
			} else if (tag == R.string.share_on_a_colleagues_wall) {
				submitPost();
			} else if (tag == R.string.str_ask_a_question) {
				if ((mGalleryItem.size() > 0 || mVideoItem.size() > 0) && !canUploadToProjects()) return;
				submitDraft();
			} else if(tag == R.string.post_an_idea) {
				// Posting an idea in team mode requires a chosen team, unless canSend is false.
				if(canSend && isTeamMode && project == null) {
					Utility.showMandatoryFieldToast(activityRef.get(), getString(R.string.str_plz_select_team));
					return;
				}
				submitIdea();
			} else if (tag == R.string.post_feed_comment) {
				sendComment(0);
			} else if (tag == R.string.edit_feed) {
				// Without a network connection, editing a feed does nothing and shows no message.
				if (Utility.isNetworkAvailable(activityRef.get())) {
					if(forceRichText) {
						sendEditMessageAction();
					} else {
						sendEditFeed();
					}
				}
			} else if (tag == R.string.edit_comment || tag == R.string.edit_answer || tag == R.string.edit_reply) {
				editComment();
			} else if (tag == R.string.post_feed_reply) {
				submitReply();
			} else if (tag == R.string.str_respond) {
				// The respond dialog reuses the sign-out yes/no buttons with the tag
				// "QuestionComment". Yes posts as an answer via sendComment(1), and no posts as a
				// comment via sendComment(0).
				postAsDialog = UiUtility.getDialogBox(activityRef.get(), activityRef.get(), R.string.str_post_as, R.string.post_as_msg);
				postAsDialog.setCancelable(true);
				postAsDialog.findViewById(R.id.signout_yes_btn_id).setTag("QuestionComment");
				((TextView) postAsDialog.findViewById(R.id.signout_yes_btn_id)).setText(R.string.str_one_answer);
				postAsDialog.findViewById(R.id.signout_no_btn_id).setTag("QuestionComment");
				((TextView) postAsDialog.findViewById(R.id.signout_no_btn_id)).setText(R.string.one_comment_str);
				postAsDialog.show();
			} else if (tag == R.string.reply) {
				String commentTxt = UiUtility.getTextFromSpan(messageInput.getText());
				// The content type is set before the text is read. Rich mode sends the HTML from
				// getHtml, and plain mode sends the span text. The emptiness check below runs on
				// whichever text was chosen.
				replyComment.msgContentType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
				if(replyComment.msgContentType.equalsIgnoreCase("RICH")) {
					commentTxt = messageInput.getHtml();
				}
				if (commentTxt == null || commentTxt.length() <= 0) {
					String str1 = this.getString(R.string.please_enter) + " " + this.getString(R.string.reply);
					Utility.showMandatoryFieldToast(activityRef.get(), str1);
					return;
				}
				// Without gallery or video attachments the reply request goes out at once.
				// Otherwise it goes through the upload queue. Both paths build the reply the same
				// way and put it at index 0 of the parent's children, so the newest reply shows
				// first.
				if (mGalleryItem.size() <= 0 && mVideoItem.size() <= 0) {
					FeedCommentCreator creator = new FeedCommentCreator();
					replyComment = creator.mergeComment(commentId, commentTxt, Engage.myFullName, "Android", String.valueOf(new Date().getTime()), Utility.getFelixID(activityRef.get()), getMyImageUrl(), false, 0, false, replyComment);
					replyComment.commentType = 0;
					replyComment.parentID = parentComment.id;

					replyComment.msgContentType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
					replyComment.titleForFeed = UiUtility.getCommentTitle(replyComment, replyComment.fromUserId, replyComment.senderName);
					parentComment.childCommentList.add(0, replyComment);
					String gifPath = getFirstAttachmentPath();
					if (replyComment.gifList == null) {
						replyComment.gifList = new ArrayList<>();
					}
					// The list is cleared so the reply carries at most the one path from this
					// compose session, and nothing left over from earlier.
					replyComment.gifList.clear();
					if(!gifPath.isEmpty()){
						replyComment.gifList.add(gifPath);
					}


					// A feedId extra takes precedence over docId. If both are absent or empty, the
					// reply is still added to the parent locally but no request is made.
					if (extras.getString("feedId") != null && !extras.getString("feedId").isEmpty()) {
						// The content type is sent only to servers at version 13.00 or later;
						// older servers get an empty string.
						RequestUtility.sendReplyOnCommentRequest(commentTxt, (feed != null ? feed.id : feedId), replyComment, parentComment, activityRef.get(), Utility.isServerVersion13_00(activityRef.get()) ? replyComment.msgContentType : "", "[]");
					} else if (extras.getString("docId") != null && !extras.getString("docId").isEmpty()) {
						RequestUtility.sendDocumentComment(activityRef.get(), extras.getString("docId"), commentTxt, null, replyComment.parentID, replyComment, parentComment, activityRef.get());
					}
				} else {
					FeedCommentCreator creator = new FeedCommentCreator();
					replyComment = creator.mergeComment(commentId, commentTxt, Engage.myFullName, "Android", String.valueOf(new Date().getTime()), Utility.getFelixID(activityRef.get()), getMyImageUrl(), false, 0, false, replyComment);
					replyComment.commentType = 0;
					replyComment.parentID = parentComment.id;
					replyComment.msgContentType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
					replyComment.titleForFeed = UiUtility.getCommentTitle(replyComment, replyComment.fromUserId, replyComment.senderName);
					parentComment.childCommentList.add(0, replyComment);
					String gifPath = getFirstAttachmentPath();
					if (replyComment.gifList == null) {
						replyComment.gifList = new ArrayList<>();
					}
					replyComment.gifList.clear();
					if(!gifPath.isEmpty()){
						replyComment.gifList.add(gifPath);
					}
					// The queued model is looked up by this screen's model id. If the queue still
					// holds it, its text is replaced with the final reply text and it is flagged
					// as sent.
					MAUploadModel uploadModel = MAUploadModelQManager.getInstance().getModelById(this.uploadModel.modelId);
					if (uploadModel != null) {
						((Comment) uploadModel.modelObj).fullMessage = commentTxt;
						uploadModel.isSendClicked = true;
					}
					MAUploadModelQManager.getInstance().sendRequestForReplyComment(replyComment, feedId, parentComment);
				}
				resetAndFinish();
			} else if (tag == R.string.create_a_wiki) {
				// The button's own tag selects the wiki stage. Next moves from details to the
				// content editor, save-details renames the existing post, and any other tag
				// publishes.
				if((int)v.getTag() == R.string.str_next) {
					Fragment fragment = getSupportFragmentManager().findFragmentByTag("CreateWikiFragment");
					findViewById(R.id.blog_setting_container).setVisibility(View.GONE);
					if (fragment != null) {
						// Allowing state loss keeps this commit from throwing when the activity
						// state has already been saved.
						getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
					}
					updatedWikiHeader();
					headerBar.removeAllActionViews();
					headerBar.setActivityName(getString(R.string.str_enter_wiki_content), activityRef.get(), true);
					headerBar.setLastActionTextBtn(R.string.str_publish, getString(R.string.str_publish), activityRef.get());
					showWikiContentEditor();
				}else if((int)v.getTag() == R.string.str_save_details) {
					ProgressDialogHandler.show(activityRef.get(), getString(R.string.processing_str), true, false, "2");
					RequestUtility.sendRenamePost(activityRef.get(), postId, wikiTitle, activityRef.get(), KUtility.INSTANCE.getBGColorRGB(iconColor), iconName);
				}else{
					hasMentions = true;
					submitCompose();
				}

			} else if (tag == R.string.str_create_a_poll) {
				if((int)v.getTag() != R.string.str_next) {
					if ((mGalleryItem.size() > 0 || mVideoItem.size() > 0) && !canUploadToProjects()) {
						return;
					} else {
						submitPoll();
					}
				}else{
					showPollSettings();
				}
			} else if (tag == R.string.edit_poll) {
				if((int)v.getTag() == R.string.str_next) {
					showPollSettings();
				}else{
					sendEditPoll();
				}
			} else if (tag == R.string.str_write_a_post) {
				if((int)v.getTag() == R.string.str_next) {
					hasDeliveryModes = false;
					if(hasPendingFeed
						&&!isDraftPost
						&&!isSendEnabled){
						updatePreviewImage();
					}
					// The video flag is recomputed each time Next is pressed. It is only set when
					// the server is 16.0 or later, a non-blank template is active and an
					// attachment has a video mime type.
					if(Utility.isServerVersion16_0(activityRef.get()) && alertTemplate != null && !alertTemplate.getName().equals(getString(R.string.str_blank)) && !copiedAttachmentList.isEmpty()){
						loop:
						for (CustomGalleryItem customGalleryItem : copiedAttachmentList) {
							if (customGalleryItem.mimeType.startsWith("video")) {
								postContainsVideo = true;
								break loop;
							}
						}
					}else{
						postContainsVideo = false;
					}
					showBlogSettings();

				}else{
					validateAndShare();
				}
			} else if (tag == R.string.str_give_an_award) {
				if (Utility.isNetworkAvailable(activityRef.get())) {
					submitRecognition(false);
				}
			} else if (tag == R.string.str_greeting) {
				sendGreetingRequest();
			} else if (tag == R.string.start_an_idea_compaign) {
				submitIdeaCampaign();
			} else if (tag == R.string.shared_notes) {
				sendSharedNote();
			}else if (tag == R.string.str_share_your_story) {
				sendStoryUpdate();
			}
		} else if (id == R.id.cancel) {
			if(activeDialog != null){
				activeDialog.dismiss();
			}
			// An open wiki edit is cancelled on the server only when an existing post is being
			// edited.
			if (shareAction!=null && shareAction.equalsIgnoreCase(getString(R.string.create_a_wiki))) {
				if (post != null) {
					RequestUtility.cancelWikiEditRequest(activityRef.get(), postId);
				}
			}
			resetAndFinish();

		} else if (id == R.id.signout_yes_btn_id) {
			if(activeDialog != null){
				activeDialog.dismiss();
			}
			// On servers at 13.2 or later, a draft post is submitted from the dialog. A post with
			// no id yet is marked as needing delivery modes before validation runs.
			if(isDraftPost && Utility.isServerVersion13_2(activityRef.get())) {
				if(post == null || postId == null || postId.isEmpty()) {
					hasDeliveryModes = true;
				}
				validateAndSubmit();
				Cache.selectedPostCategory.clear();
				isActivityPerformed = true;
				savedInstanceState = null;
				return;
			}

			if(hasWikiDraftDialog && Utility.isServerVersion13_2(activityRef.get())){
				resetUploadState();
				isActivityPerformed = true;
				savedInstanceState = null;
				ShareScreen.this.finish();
				return;
			}

			// Confirming the direct message draft dialog sends the message as a draft.
			// Whitespace-only text or an empty recipient list shows a toast and leaves the screen
			// open.
			if (v.getTag() == "TAG_DISCARD_DM_DRAFT") {
				draftMode = true;

				ArrayList<EngageUser> selectedUserList = selectedUsers;

				String descriptionText = UiUtility.getTextFromSpan(messageInput.getText());

				if(descriptionText != null && descriptionText.trim().isEmpty()) {
					Utility.showMandatoryFieldToast(activityRef.get(),getString(R.string.direct_message_validity));
				} else {
					if (selectedUserList == null || selectedUserList.size() == 0) {
						MAToast.makeText(activityRef.get(), getString(R.string.not_specified_recipients), 0);
						return;
					}
					postFeedComment(draftMode);
					isActivityPerformed = true;
					savedInstanceState = null;
					finish();
				}
				return;
			}

			// TAG_DISCARD discards the draft, clears the selected projects and then finishes.
			// "QuestionComment" posts an answer and keeps the screen open. Any other tag does
			// nothing.
			if (shareAction != null) {
				if (v.getTag() == TAG_DISCARD) {
					if(draftMode) {
						if(shareType != 217 || shareType != 218) {
							discardDraft();
						}
					}else{
						discardDraft();
					}
					Cache.selectedProjects.clear();
				} else if (v.getTag() == "QuestionComment") {
					sendComment(1);
					if (postAsDialog == null) return;
					postAsDialog.dismiss();
					return;
				} else {
					return;
				}
			} else {
				if (v.getTag() == TAG_DISCARD) {
					if(draftMode ){
						if(shareType != 217 || shareType != 218) {
							discardDraft();
						}
					} else {
							discardDraft();
					}
					Cache.selectedProjects.clear();
				} else if (v.getTag() == "QuestionComment") {
					sendComment(1);
					if (postAsDialog == null) return;
					postAsDialog.dismiss();
					return;
				} else {
					return;
				}
			}
			isActivityPerformed = true;
			savedInstanceState = null;
			finish();
		} else if (id == R.id.signout_no_btn_id) {
			if(activeDialog != null){
				activeDialog.dismiss();
			}
			// Declining a draft post or wiki draft discards it on the server, returns result code
			// 2020 and closes the screen.
			if(isDraftPost) {
				RequestUtility.sendPostDiscardDraftRequest(activityRef.get(), postId);
				setResult(2020);
				resetAndFinish();
				return;
			}
			if(hasWikiDraftDialog) {
				setResult(2020);
				RequestUtility.sendDiscardDraftWikiRequest(activityRef.get(), postId);
				resetAndFinish();
				return;
			}

			if (v.getTag() == "TAG_DISCARD_DM_DRAFT") {
				if(messageFeed != null) {
					// The draft is discarded locally only when the message feed's id is not one
					// FeedsCache treats as a draft feed id.
					if (!FeedsCache.isDraftFeedID(messageFeed.id)) {
						discardDraft();
					}
				}
				isActivityPerformed = true;
				savedInstanceState = null;
				finish();
				return;
			}
			if (v.getTag() == null) return;
			else if(v.getTag().equals("TAG_UPLOAD_CANCEL")){
				// For an upload cancel, the message input text is reused as an id. When the folder
				// selector's tag is "Comment" the text is treated as a comment id, and otherwise
				// as the feed or result id. A null text becomes "".
				String feedOrResultID = UiUtility.getTextFromSpan(messageInput.getText());
				String commentId = "";
				if(feedOrResultID == null){
					feedOrResultID = "";
				}
				if(findViewById(R.id.select_folder).getTag().equals("Comment")){
					commentId = feedOrResultID;
					feedOrResultID = "";
				}
				ProgressDialogHandler.show(activityRef.get(), getString(R.string.processing_str), true, false, "1");
				RequestUtility.sendUploadFilesRequest(folderId, (String) v.getTag(), feedOrResultID, commentId, activityRef.get());
				return;
			}else if(v.getTag() == "QuestionComment"){
				if(postAsDialog != null) {
					postAsDialog.dismiss();
				}
				sendComment(0);
			}
		} else if (id == R.id.activity_title_logo || id==R.id.app_header_logo) {
			Utility.hideKeyboard(activityRef.get());
			// With no menu drawer, leaving the screen asks for a discard confirmation when there
			// is text or an attachment. An empty screen is discarded and closed directly.
			if (mMenuDrawer != null)
				mMenuDrawer.toggleMenu();
			else {
				String text = messageInput.getText().toString();
				if ((copiedAttachmentList.size() > 0 || !text.equals(""))) {
					showDiscardDialog();
				} else {
					discardDraft();
					isActivityPerformed = true;
					savedInstanceState = null;
					finish();
				}
			}

		} else if(id == R.id.deleteSelected) {
			// A tag stored under the deleteSelected key marks a template or GIF attachment.
			// Otherwise the plain tag is an index into copiedAttachmentList.
			if(v.getTag(R.id.deleteSelected) != null) {
				if(fromTemplateAttachment || templatename != null) {
					removeTemplateAttachment((CustomGalleryItem) v.getTag(R.id.deleteSelected));
				} else {
					mGifItem.clear();
					renderAttachments();
					hasAttachments = false;
				}
			} else {
				removeAttachment(copiedAttachmentList.get((int) v.getTag()));
			}
		}else if(id == R.id.att_status) {
			CustomGalleryItem item = copiedAttachmentList.get((int) v.getTag());
			// The status is reset to -1 before the item is retried and queued again for upload.
			item.attachmemt.status = -1;
			retryFailedUpload(item);
			addAttachmentToUpload(item);
		}else if(id == R.id.imgView || id == R.id.item_info){
			CustomGalleryItem item = copiedAttachmentList.get((int) v.getTag());
			if(fromTemplateAttachment || templatename != null) {
				// For template attachments, an https path means the file is remote. It is opened
				// directly rather than shown in the local attachment dialog.
				if (item.sdcardPath.startsWith("https")) {
					openAttachment(item.attachmemt);
					return;
				}
			}
			showAttachmentDialog(copiedAttachmentList.get((int) v.getTag()));
		}else if(id == R.id.to_layout) {
			int tag2 = Utility.getViewTag(messageInput);
			if (tag2 == R.string.share_on_a_colleagues_wall) {
				openColleagueSelection();
			} else if (tag2 == R.string.post_feed_reply) {
				openColleagueSelector();
			}
		} else if(id == R.id.plus_icon) {
			int tag2 = Utility.getViewTag(messageInput);
			if (tag2 == R.string.send_direct_messages) {
				openDirectColleagueSelector();
			} else if(tag2 == R.string.str_write_a_post) {
				if (R.string.share_with_team != 0 && R.string.to_everyone != 0) {
					return;
				} else {
					openProjectSelector(10);
				}
			} else if(tag2 == R.string.post_an_idea || tag2 == R.string.create_a_wiki) {
				openProjectSelector(10);
			} else if(tag2 == R.string.str_greeting || tag2 == R.string.shared_notes){
				if(isTeamMode) {
					openProjectSelector(10);
					return;
				}
				isActivityPerformed = true;
				// The greeting and shared-note pickers and the award picker all use request code
				// 203.
				Intent intent5 = new Intent(getApplicationContext(), AddCoworkerScreen.class);
				intent5.putExtra("action", 1);
				intent5.putExtra("list_type", 0);
				intent5.putExtra("canServerSearch", true);
				intent5.putStringArrayListExtra("colleague_id_list", getMemberIds());
				intent5.putExtra("isDirectMessage", true);
				intent5.putExtra("allowSpace", true);
				intent5.putExtra("fromAward", true);
				intent5.putExtra("fromTask", true);
				startActivityForResult(intent5, 203);
				((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_follower));
			} else if (tag2 == R.string.share_an_update || tag2 == R.string.str_ask_a_question) {
				openProjectSelector(100);
			} else if(tag2 == R.string.str_give_an_award){
				// In team mode the plus icon does nothing for awards.
				if(isTeamMode){
					return;
				}
				isActivityPerformed = true;
				Intent intent5 = new Intent(getApplicationContext(), AddCoworkerScreen.class);
				intent5.putExtra("action", 1);
				intent5.putExtra("list_type", 0);
				intent5.putExtra("canServerSearch", true);
				intent5.putStringArrayListExtra("colleague_id_list", getMemberIds());
				intent5.putExtra("isDirectMessage", true);
				intent5.putExtra("allowSpace", true);
				intent5.putExtra("fromAward", true);
				intent5.putExtra("fromTask", true);
				startActivityForResult(intent5, 203);
				((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_follower));
			} else if (shareType==229) {
				openColleagueSelector();
			}
		} else if(id == R.id.settings_icon) {
			// The visibility dialog is blocked while the post targets all members or recipient
			// groups.
			if(allMembersFlag || hasRecipientGroups) {
				return;
			}
			showVisibilityDialog();
		}else if(id == R.id.cc_layout) {
			openCcTeamSelector();
		}else if(id == R.id.title_layout_idea){
			if (ideaCampaignSelected && Utility.getViewTag(findViewById(R.id.action_title_idea)) == R.string.post_an_idea) {
				openIdeaCampaignSelection();
			}
		} else if (id == R.id.option_one) {
			int build = -1;
			if (v.getTag() != null) {
				build = (int) v.getTag();
			}
			// A missing tag leaves build at -1, and the click is then ignored.
			if (build == -1) return;
			isActivityPerformed = true;

			if (build == R.string.take_photo_txt || build == R.string.take_video_txt) {
				openCamera();
			} else if (build == R.string.record_audio_txt) {
				openAudioRecorder();
			}
		} else if (id == R.id.option_two) {
			int build = -1;
			if (v.getTag() != null) {
				build = (int) v.getTag();
			}
			if (build == -1) return;
			isActivityPerformed = true;
			if (build == R.string.choose_photo_txt) {
				openGalleryPicker("image", false);
			} else if (build == R.string.choose_video_txt) {
				openGalleryPicker("video", false);
			} else if (build == R.string.select_audio_txt) {
				ArrayList<CustomGalleryItem> selectedList = new ArrayList<>();
				// The audio picker is preselected with only the audio and application items
				// already attached.
				if(mGalleryItem.size() > 0) {
					for (CustomGalleryItem item : mGalleryItem) {
						if (item.mimeType.startsWith("audio")
								|| item.mimeType.startsWith("application")) {
							selectedList.add(item);
						}
					}
				}
				Intent intent = new Intent(activityRef.get(), CustomGalleryActivity.class);
				intent.putExtra("mediatType", "audio");
				intent.putExtra("selected_list", selectedList);
				isActivityPerformed = true;
				startActivityForResult(intent, 8);
			}
		} else if (id == R.id.attachment_layout || id == R.id.attach_file_dialog_btn) {
			if (!canUploadToProjects()) return;
			// The file chooser needs mounted external storage, and a toast is shown otherwise. The
			// attach dialog is dismissed in both cases.
			if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
				openFileChooser();
			} else {
				MAToast.makeText(activityRef.get(), getString(R.string.sdcard_not_mounted_str), 1);
			}
			dismissAlertDialog();
		} else if (id == R.id.camera_layout || id == R.id.camera_dialog_btn) {
			if (!canUploadToProjects()) return;
			dismissAlertDialog();
			openCamera();
		} else if (id == R.id.gallery_view_layout || id == R.id.gallery_dialog_btn) {
			if (!canUploadToProjects()) return;
			// If storage is not mounted, no picker opens and no message is shown, but the dialog
			// is still dismissed.
			if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
				Intent intent = new Intent(activityRef.get(), CustomGalleryActivity.class);
				intent.putExtra("mediatType", "gallery");
				intent.putExtra("fromCompose", true);
				intent.putExtra("selected_list", mGalleryItem);
				if(isShareStory) {
					// Story sharing opens the gallery with a custom pick action.
					intent.setAction("mangoapps.ACTION_PICK");
				}
				isActivityPerformed = true;
				startActivityForResult(intent, 8);
			}
			dismissAlertDialog();
		} else if(id == R.id.audio_rec_layout || id == R.id.record_audio_dialog_btn) {
			if (!canUploadToProjects()) return;
			dismissAlertDialog();
			openAudioRecorder();
		}
		else if (id == R.id.gif_layout || id == R.id.attach_gif_dialog_btn) {
			// When GIFs are disabled the click returns before the attach dialog is dismissed.
			if(!Engage.isGIFEnabled) {
				return;
			}
			dismissAlertDialog();
			openGifList();
		}else if(id == R.id.select_folder) {

			Intent intent = new Intent(activityRef.get(), DocsListActivity.class);
			intent.putExtra("isShareFlow", true);
			intent.putExtra("intentDocId", "0");
			isActivityPerformed = true;
			startActivityForResult(intent, 100);
		}else if(id== R.id.select_award_layout){
			openAwardCategoryList();

		}else if(id==R.id.select_core_value_layout){
			openCoreValueSelector();
		}else if(id==R.id.awardCategoryLayout){
			openAwardCategoryList();
		}else if(id == R.id.shareWithNote) {
			showNoteSharePermission();
		}else if(v.getId() == R.id.hashTagLayout || v.getId() == R.id.hashtag_dialog_btn) {
			hashTagFragment = HashTagChooserFragment.Companion.newInstance();
			hashTagFragment.show(getSupportFragmentManager(), "ActionBottomDialog");
			// Delayed follow-up once the hashtag chooser is on screen
			mHandler.postDelayed(new RunnableDispatcher3(this,4), 1000L);
		} else if (v.getTag() != null && (int)v.getTag() == R.string.far_fa_ellipsis_v){
			// The draft flag is set before the more-options popup opens.
			isDraftPost = true;
			showMoreOptionsPopup(headerBar.getViewByTag(((int) v.getTag())));
		}
	}

}

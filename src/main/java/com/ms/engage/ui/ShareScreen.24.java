package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.FeedCommentCreator;
import com.ms.engage.model.HashtagModel;
import com.ms.engage.model.NoteModel;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MModel;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {

	private AutoCompleteTextView activeAutoComplete;
	NoteModel noteModel;
	private WeakReference<ShareScreen> selfRef;
	private String messageText;
	Project project;
	ArrayList<EngageUser> selectedUsers;
	Feed feed;
	String projectId;
	private boolean allMembersFlag;
	private boolean hasRecipientGroups;
	private LinearLayout composeLayout;
	MentionMultiAutoCompleteTextView messageInput;
	private String noteId;
	private ColorPickerView colorPickerView;
	private MediaPlayer mediaPlayer;
	private boolean extraFlag;
	TextView statusTextView;
	private MAUploadModel uploadModel;
	private Comment parentComment2;
	private AutoCompleteTextView autoCompleteView;
	String shareType2;
	private boolean hasAttachments;
	boolean descriptionNotEmpty;
	AlertDialog alertDialog;
	private Bundle extras;
	private boolean secondaryFlag;
	private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> videoItems = new ArrayList<>();
	private String commentId = "";
	private boolean localFlag;
	private int attachmentLimit;
	private boolean isGroupCompose;
	public boolean isShareStory;
	private Boolean optionalState;
	Boolean optionalSetting;
	String extraText;
	boolean isUploadPending;
	ImageView playIcon;
	boolean ccAdded;
	boolean ccVisible;
	private final Vector<EngageUser> ccUsers;
	private String extraValue;
	final ArrayList<Project> selectedProjects;
	ArrayList<String> selectedProjectIds;
	ArrayList<String> ccTeamIds;
	ArrayList<String> ccTeamNames;
	private final int fixedValue;
	int selectedPermissionIndex;

	/**
	 * The id is marked selected even when neither cache knows the project, so it never comes back
	 * as a suggestion. In that case no chip or name is added.
	 */
	void addProjectChip2(ChipGroup inputChipgroup, String projectID) {
		MConversation project = MATeamsCache.getProject(projectID);
		if (project == null)
			project = MATeamsCache.getProjectFromSearchList(projectID);
		if (project != null) {
			ccTeamNames.add(project.name);
			Chip chip = (Chip) LayoutInflater.from(selfRef.get()).inflate(R.layout.input_chip, null);
			chip.setText(project.name);
			activeAutoComplete.setHint("");
			chip.setTag(project);
			chip.setOnCloseIconClickListener(new ClickDispatchListener(this, inputChipgroup, 2));
			disableChip(chip);
			// Inserted before the last child so the text input always stays at the end of the
			// group. The chip-removal logic depends on that order.
			inputChipgroup.addView(chip, inputChipgroup.getChildCount() - 1);
		}
		((TeamPeopleSelector) activeAutoComplete.getAdapter()).getSelectedUsersIds().add(projectID);
	}

	private void initCcSelector(final AutoCompleteTextView inputTextView, final ChipGroup inputChipGroup) {
		inputChipGroup.setVisibility(View.VISIBLE);
		TeamPeopleSelector adapter = new TeamPeopleSelector(this, R.layout.mention_item_layout, this, this, false, shareType2);
		activeAutoComplete = inputTextView;
		adapter.setForCCTeam(true);
		// The current project is pre-selected so it is not offered again as a CC team.
		if (project != null)
			adapter.getSelectedUsersIds().add(((MModel) project).id);
		inputTextView.setThreshold(1);
		inputTextView.setDropDownVerticalOffset(com.ms.engage.utils.UiUtility.dpToPx(selfRef.get(), 8.0F));
		inputTextView.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		inputTextView.setAdapter(adapter);
		inputTextView.setOnItemClickListener((parent, view, position, id) -> {
			onMentionItemClick(inputTextView, inputChipGroup, parent, view, position, id);

		});
		inputTextView.setOnFocusChangeListener((view, hasFocus) -> {
			onMentionFocusChanged(adapter, inputTextView, view, hasFocus);
		});
		inputTextView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing returns the newest chip to its disabled state, so the next backspace
				// edits the text instead of starting the two-step chip removal.
				if (s.toString().length() > 0) {
					int childCount = inputChipGroup.getChildCount();
					if (childCount != 1) {
						Chip chip = (Chip) inputChipGroup.getChildAt(childCount - 2);
						if (chip.isEnabled())
							disableChip(chip);

					}
				}
			}
		});

		inputTextView.setOnKeyListener((v, keyCode, event) ->
				handleChipBackspace(inputChipGroup, inputTextView, v, keyCode, event));
	}

	/**
	 * Runs on key-up only (any action other than ACTION_DOWN), so one press acts once. The last
	 * child of the group is the text input, so childCount - 2 is the newest chip. The first
	 * backspace only enables that chip and the second removes it. The event is consumed only when
	 * the input is the sole child, and never when the group is empty.
	 */
	private boolean handleChipBackspace(ChipGroup inputChipGroup, AutoCompleteTextView inputTextView, View v, int keyCode, KeyEvent event) {
		boolean val = false;
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() != KeyEvent.ACTION_DOWN) {
			int childCount = inputChipGroup.getChildCount();
			if (childCount > 0)
				if (childCount != 1) {
					Chip chip = (Chip) inputChipGroup.getChildAt(childCount - 2);
					if (chip.isEnabled()) {
						ccTeamIds.remove(((Project) chip.getTag()).id);
						((TeamPeopleSelector) inputTextView.getAdapter()).getSelectedUsersIds().remove(((Project) chip.getTag()).id);
						inputChipGroup.removeViewAt(childCount - 2);
					} else
						chip.setEnabled(true);
				} else
					val = true;

		}
		return val;
	}

	private final Handler playbackHandler;
	private Runnable pendingAction;

	private void stopPlaybackForView(View view) {
		// Tags are compared by reference. When no play icon is recorded, any playing view matches.
		// If pendingAction is null, removeCallbacksAndMessages clears every queued callback and
		// message on the handler.
		if ((playIcon == null || view.getTag() == playIcon.getTag()) && mediaPlayer.isPlaying()) {
			isUploadPending = true;
			playbackHandler.removeCallbacksAndMessages(pendingAction);
		}
	}

	private void configureNoteShare() {
		noteModel = Cache.masterNotes.get(noteId);
		int tokenId = R.string.shared_notes;
		configureHeader(getString(tokenId), true);
		composeLayout.setVisibility(View.VISIBLE);
		findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
		// The string resource id is kept as the input's tag so later code can tell which compose
		// mode filled it.
		messageInput.setTag(tokenId);
		EditText titleInput = findViewById(R.id.compose_title);
		// This overrides the VISIBLE set above. The subject row shows only when direct messages
		// carry a subject.
		if(ConfigurationCache.dmHasSubject) {
			composeLayout.setVisibility(View.VISIBLE);
			findViewById(R.id.subject_view).setVisibility(View.VISIBLE);
		}
		else {
			composeLayout.setVisibility(View.GONE);
		}
		if (findViewById(R.id.autoCompleteTextView) != null) {
			((TextView) findViewById(R.id.autoCompleteTextView)).setHint(R.string.select_colleague);
		}
		String subjectHint = getString(R.string.str_subject) + ":";
		((TextView) findViewById(R.id.subject_view)).setText(subjectHint);
		((TextView) findViewById(R.id.subject_view)).setTextSize(14);
		titleInput.setHint("");
		com.ms.engage.utils.MAThemeUtil.INSTANCE.setEdittextCursorDrawable(titleInput);
		com.ms.engage.utils.Utility.setEmojiFilter(titleInput);
		com.ms.engage.utils.Utility.setEmojiFilter(messageInput);
		titleInput.requestFocus();
		messageInput.setHint(R.string.enter_your_msg_here);
		messageInput.setMaxLines(2);
		String sharTo = getString(R.string.share_with) + ":";
		((TextView) findViewById(R.id.to_text_view)).setText(sharTo);
		findViewById(R.id.plus_icon).setOnClickListener(selfRef.get());
		findViewById(R.id.plus_icon).setVisibility(View.VISIBLE);
		findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
		AutoCompleteTextView inputTextView = findViewById(R.id.autoCompleteTextView);
		ChipGroup inputChipGroupUsers = findViewById(R.id.inputChipGroup);
		setupMentionSelector(inputTextView, true, inputChipGroupUsers);
		showSharedNote();
		View idea_layoutview = findViewById(R.id.title_layout_idea);
		idea_layoutview.setVisibility(View.VISIBLE);
		TextView permissiontextView = (TextView) findViewById(R.id.action_title_idea);
		String viewableText = getString(R.string.str_editor);
		// The label starts at editor, matching index 0 in the permission picker.
		permissiontextView.setText(getString(R.string.permission) + " : " + viewableText);
		permissiontextView.setTextSize(15);
		idea_layoutview.setOnClickListener(new ShareScreenClickListener(this, 0));
        setupTextWatchers();
		isGroupCompose = true;
	}

	public static void onViewClicked2(ShareScreen screen, View view) {
		screen.openAudioPicker(view);
	}

	private void setupMentionSelector(AutoCompleteTextView inputTextView, boolean isGroupCompose, ChipGroup inputChipGroup) {
		inputChipGroup.setVisibility(View.VISIBLE);
		TeamPeopleSelector adapter = new TeamPeopleSelector(this, R.layout.mention_item_layout, this, this, isGroupCompose, shareType2);
		autoCompleteView = inputTextView;
		inputTextView.setThreshold(1);
		inputTextView.setDropDownVerticalOffset(com.ms.engage.utils.UiUtility.dpToPx(selfRef.get(), 8.0F));
		inputTextView.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		inputTextView.setAdapter(adapter);
		if(projectId != null && !projectId.isEmpty()) {
			((TeamPeopleSelector) inputTextView.getAdapter()).getSelectedUsersIds().add(projectId);
			adapter.updateOriginalList();
		}
		inputTextView.setOnItemClickListener((parent, view, position, id) -> onSuggestionClicked(inputTextView, inputChipGroup, parent, view, position, id));

		inputTextView.setOnFocusChangeListener((view, hasFocus) -> {
			onDropdownFocusChange(inputTextView, view, hasFocus);
		});

		inputTextView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same rule as the CC selector: typing disables the newest chip again, and index
				// childCount - 2 skips the trailing input view.
				if (s.toString().length() > 0) {
					int childCount = inputChipGroup.getChildCount();
					if (childCount != 1) {
						Chip chip = (Chip) inputChipGroup.getChildAt(childCount - 2);
						if (chip.isEnabled())
							disableChip(chip);

					}
				}
			}
		});

		inputTextView.setOnKeyListener((v, keyCode, event) ->
				handleMentionChipBackspace(inputChipGroup, isGroupCompose, inputTextView, v, keyCode, event));
	}

	private void onSuggestionClicked(AutoCompleteTextView inputTextView, ChipGroup inputChipGroup,
									 AdapterView parent, View view, int position, long id) {
		// The typed query is cleared first so only the new chip shows in the field.
		inputTextView.setText("");
		MentionModel m = (MentionModel) parent.getItemAtPosition(position);
		addMentionChip(m, inputChipGroup);
		if (m.getObj() instanceof EngageUser) {
			selectedUsers.add((EngageUser) m.getObj());
			((TeamPeopleSelector) inputTextView.getAdapter()).addSelectedMentionModelId(m);
			if (shareType2 != null && shareType2.equals(getString(R.string.send_direct_messages)))
				findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
		} else {
			selectedProjectIds.add(((Project) m.getObj()).getId());
			selectedProjects.add((Project) m.getObj());
			refreshMentionFlag();
			// The first team picked becomes the screen's project. Later picks only replace it in
			// the all-members or recipient-group case below.
			if (project == null)
				project = (Project) m.getObj();
			if (allMembersFlag || hasRecipientGroups) {
				Project team = ((Project) m.getObj());
				// The extras are rewritten so recipients are rebuilt from this team, as if the
				// screen had been opened for it.
				extras.putBoolean("allMember", true);
				extras.putString("projectId", team.id);
				project = team;
				restoreRecipientsFromBundle(extras);
			} else {
				((TeamPeopleSelector) inputTextView.getAdapter()).addSelectedMentionModelId(m);
			}
			updateAutoCompleteVisibility(inputTextView);
			updateGuestUsers(selectedProjects);
		}
	}

	/**
	 * Indexes 0, 1 and 2 map to editor, viewer and viewer without download. The chosen index is
	 * kept in selectedPermissionIndex.
	 */
	private void onPermissionSelected(TextView permissiontextView, DialogInterface dialog, int which) {
		selectedPermissionIndex = which;
		String viewableText = "";
		int tokenId;
		if (which == 0) {
			tokenId = R.string.str_editor;
			viewableText = getString(tokenId);
		} else if (which == 1) {
			tokenId = R.string.str_viewer;
			viewableText = getString(tokenId);
		} else if (which == 2) {
			tokenId = R.string.str_viewer_no_download;
			viewableText = getString(tokenId);
		}
		permissiontextView.setText(getString(R.string.permission) + " : " + viewableText);
		dialog.dismiss();
	}

	/**
	 * With no users to add, this falls back to sendComment(0). Otherwise ids are joined with a
	 * trailing comma (for example "12,34,"), and entries equal to Engage.felixId are skipped. An
	 * empty reply shows a toast and sends nothing.
	 */
	private void submitReply() {
		Vector<EngageUser> vector = getUsersNotIn(ccUsers);
		if (vector == null || vector.isEmpty()) {
			sendComment(0);
		} else {
			StringBuilder colleaguesUserId = new StringBuilder();
			for (int q = 0; q < vector.size(); q++) {
				if (!((MModel) vector.get(q)).id.equals(Engage.felixId)) {
					colleaguesUserId.append(((MModel) vector.get(q)).id);
					colleaguesUserId.append(",");
				}
			}
			String colleagueIds = colleaguesUserId.toString();
			if (!colleagueIds.isEmpty()) {
				colleagueIds = com.amazonaws.util.a_2.a(colleagueIds, 1, 0);
			}
			final String message = UiUtility.getTextFromSpan(messageInput.getText());
			if (message != null && message.length() > 0) {
				messageText = message;
				// With pending images or videos, the queued upload model carries the message and
				// ids and sends after the files upload. Without them the add-coworker request goes
				// out at once with "[]" for attachments.
				if (galleryItems.size() > 0 || videoItems.size() > 0) {
					new FeedCommentCreator().mergeComment(commentId, message, Engage.myFullName, "Android", String.valueOf(new Date().getTime()), com.ms.engage.utils.Utility.getFelixID(selfRef.get()), getMyImageUrl(), false, 0, false, parentComment2);
					MAUploadModel model = uploadModel;
					model = MAUploadModelQManager.getInstance().getModelById(model.modelId);
					Comment comment = (Comment) model.modelObj;
					comment.fullMessage = message;
					model.isSendClicked = true;
					model.colleagueIds = colleagueIds;
					MAUploadModelQManager.getInstance().sendRequestForAddCoworker(colleagueIds, parentComment2, feed);
				} else {
					new FeedCommentCreator().mergeComment(commentId, message, Engage.myFullName, "Android", String.valueOf(new Date().getTime()), com.ms.engage.utils.Utility.getFelixID(selfRef.get()), getMyImageUrl(), false, 0, false, parentComment2);
					RequestUtility.sendAddCoworkerRequest("[]", colleagueIds, message, feed, parentComment2, selfRef.get());
				}

				addUserNamesToMessage(colleagueIds);
				setResult(RESULT_OK);

				completeSharing();
				if (feed != null) {
					feed.viewProperty.showCommentView = UiUtility.showExpandableView(feed);
					if (feed instanceof DirectMessage) {
						feed.feedHeaderTitle = UiUtility.processFeedHeaderTitleForDirectMessage(feed.fromUserId, feed, "", false);
					}
				}
			} else {
				String prefix = getString(R.string.please_enter) + " " + getString(R.string.reply);
				com.ms.engage.utils.Utility.showMandatoryFieldToast(selfRef.get(), prefix);
			}
		}
	}

	private void setupShareStory() {
		isShareStory = true;
		findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
		int tokenId = R.string.str_share_your_story;
		configureHeader(getString(tokenId), true);
		messageInput.setTag(tokenId);
		loadFeedById(extras.getString("feedId"));
		if (feed != null && !feed.comments.isEmpty()) {
			Comment item = feed.comments.get(0);
			if (!item.message.isEmpty()) {
				String message = item.message;
				// Stored messages use <br> for line breaks, and the edit field needs real
				// newlines.
				if (message.contains("<br>")) {
					message = message.replaceAll("<br>", "\n");
				}
				messageInput.setText(message);
				descriptionNotEmpty = true;
			}
			// GIFs take precedence. Other attachments load only when the comment has no GIFs.
			if (!(item.gifList.isEmpty())) {
				setGifItems(item.gifList);
				hasAttachments = true;
			} else if (!item.attachments.isEmpty()) {
				hasAttachments = true;
				setAttachmentItems(item.attachments);
			}
		}
        setupTextWatchers();

		findViewById(R.id.attachment_layout).setVisibility(View.GONE);

	}

	void loadPopularHashtags() {
		// Fetches categories only when the popular list is missing or empty. Hashtags chosen
		// earlier are dropped first.
		ArrayList<HashtagModel> arrayList = Cache.hashTagCatList.get("POPULAR");
		if (arrayList == null || arrayList.isEmpty()) {
			Cache.selectedHashTagsForCompose.clear();
			RequestUtility.getHashTagCategories(this, "POPULAR", 0);
		}
	}

	/**
	 * The toast is shown before the screen resets and closes.
	 */
	void showNotAuthorized() {
		MAToast.makeText(this, getString(R.string.not_authorized), 0);
		resetAndFinish();
	}
	
	private void retryFailedUpload(CustomGalleryItem item) {
		LinearLayout fileAttachmentsll = findViewById(R.id.container_layout);
		Utility.retryUploadFailedAttachment(item, fileAttachmentsll);
	}

	void resetComposeState(ChipGroup inputChipGroup) {

		final Fragment wiki = getSupportFragmentManager().findFragmentByTag("CreateWikiFragment");
		final Fragment bSetting = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");

		// Resets only when the last chip is gone and the input is the only child left. shareType2
		// must be non-null here.
		if (inputChipGroup.getChildCount() == 1) {
			inputChipGroup.getChildAt(0).setVisibility(View.VISIBLE);
			attachmentLimit = 0;
			((TextView) findViewById(R.id.settings_icon)).setTypeface(ResourcesCompat.getFont(selfRef.get(), R.font.fa_light_300));
			selectedUsers.clear();
			Cache.selectedComposeUsers.clear();
			project = null;
			ccAdded = false;
			ccVisible = false;
			AutoCompleteTextView autoCompleteTextView = autoCompleteView;
			// A wiki or blog settings fragment owns the autocomplete when it is shown, and the
			// reset must reach that adapter rather than this screen's own.
			if (wiki != null) {
				autoCompleteTextView = ((CreateWikiFragment) wiki).getAutoComplete();
			} else if (bSetting != null) {
				autoCompleteTextView = ((BlogSettingFragment) bSetting).getAutoComplete();
			}

			((TeamPeopleSelector) autoCompleteTextView.getAdapter()).updateOriginalList();
			if (shareType2.equalsIgnoreCase(getString(R.string.send_direct_messages)) || (shareType2.equals(getString(R.string.str_give_an_award)))) {
				findViewById(R.id.settings_icon).setVisibility(View.GONE);
				((TeamPeopleSelector) autoCompleteTextView.getAdapter()).getSelectedUsersIds().clear();
			}
			if (shareType2.equalsIgnoreCase(getString(R.string.str_write_a_post)) || shareType2.equalsIgnoreCase(getString(R.string.str_ask_a_question)) || shareType2.equalsIgnoreCase(getString(R.string.share_an_update))) {
				findViewById(R.id.cc_btn).setVisibility(View.GONE);
				findViewById(R.id.cc_layout).setVisibility(View.GONE);
				clearMentionLists();
			}
		}
		updateGuestUsers(selectedProjects);
		// The same fragment-first choice of field is repeated because the field chosen inside the
		// reset block is out of scope here.
		updateAutoCompleteVisibility(wiki != null ? ((CreateWikiFragment) wiki).getAutoComplete() : bSetting != null ? ((BlogSettingFragment) bSetting).getAutoComplete() : autoCompleteView);
		updateSendButtonState();
		updateTeamMentionFlag();
	}

	@Override
	public void OnUploadSuccess(Object modelObject) {

	}

	@Override
	public void OnUploadFailure(String errorString) {
		// The error goes through mHandler with what -1 and the message as obj, so the UI reacts on
		// the handler's thread rather than the upload callback's.
		Message msg = mHandler.obtainMessage(-1, 0, 0,
				errorString);
		mHandler.sendMessage(msg);
	}

	@Override
	public void OnUploadStarted(Object modelObject, Object objParams) {
        updateActionButtonState(false, true);
	}

	@Override
	public void OnUploadCancel() {

	}

	private static final String QUESTION_COMMENT = "QuestionComment";
}

package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Project;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.AlertPostTemplate;
import com.ms.engage.model.AwardSubCategoryModel;
import com.ms.engage.model.CoreValue;
import com.ms.engage.model.NoteModel;
import com.ms.engage.ui.hashtag.fragment.HashTagChooserFragment;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {

	public static final int ALERT_PREVIEW = 2022;
	private static final String ENABLED_VALUE = "1";
	private static final String ALTERNATE_VALUE = "2";
	private static final int GONE_VISIBILITY = 8;
	private static final int MAX_ITEM_COUNT = 9;
	private static final String QUESTION_COMMENT = "QuestionComment";
	private static final String TAG_DISCARD = "TAG_Discard";
	private static final String DISCARD_DM_DRAFT_TAG = "TAG_DISCARD_DM_DRAFT";
	private static final String TAG = "ShareScreen";

	private Intent gmailIntent;
	private RelativeLayout guestInfoLayout;
	private boolean dbReq;
	private Dialog activeDialog;
	boolean validForm;
	Post post;
	private PopupWindow popupWindow;
	private boolean chkDiscardFlag;
	private AutoCompleteTextView autoCompleteView;
	private boolean autoCompleteVisible;
	NoteModel noteModel;
	private HashTagChooserFragment hashTagFragment;
	private WeakReference<ShareScreen> screenRef;
	private String input;
	Project project;
	private EngageUser selectedUser;
	private Dialog playerDialog;
	private boolean fromProject;
	ArrayList<EngageUser> selectedUsers;
	Feed feed;
	private RelativeLayout bannerContainer;
	private Comment parentComment;
	private TextView bannerText;
	String shareType2;
	private boolean isIdeaCamp;
	public String ackMsg;
	public String ackTitle;
	protected boolean announcement;
	protected Date archiveDateObj;
	private String projectId;
	private boolean cateLoaded;
	private String draftText;
	private AwardSubCategoryModel category;
	private LinearLayout composeLayout;
	private String awardCategoryId;
	MentionMultiAutoCompleteTextView messageInput;
	private String colleagueFelixId;
	protected String expireOn;
	protected Date expireOnDate;
	private ImageView attachmentIcon;
	private String colleagueEmail;
	AlertPostTemplate alertTemplate;
	private Dialog showDropdownDialog;
	private ColorPickerView colorPickerView;
	public MAToolBar headerBar;
	private ColorPickerView fontColorPicker;
	private MediaPlayer mediaPlayer;
	protected boolean isArchivePost;
	protected boolean isSchedule;
	protected boolean isVoiceEnable;
	private AppCompatDialog styledDialog;
	protected boolean mustRead;
	protected String mustReadAckOption;
	private boolean hasSearchOptions;
	private boolean ccEnabled;
	private boolean defaultChecked;
	private int albumSortType;
	Feed sharedFeed;
	private boolean ccEmailEnabled;
	TextView headerTextView;
	protected String scheduleDate;
	protected Date scheduleDateObj;
	protected String scheduleTime;
	private MAUploadModel uploadModel;
	TextView hintText;
	public String templatename;
	private Comment replyComment;
	private AlertDialog alertDialog;
	private AutoCompleteTextView activeAutoComplete;
	boolean wikiCreated;
	String colleagueName;
	private boolean groupFlag;
	private MentionPickerAdapter mentionAdapter;
	boolean draftSaved;
	AlertDialog discardDialog;
	private Bundle extras;
	private boolean isPostEdited;
	private final File picture = null;
	private int selectedIndex = -1;
	private final ArrayList<CustomGalleryItem> movieItems = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> filteredMovieItems = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>();
	private ArrayList<CustomGalleryItem> gifItems = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> attachmentItems = new ArrayList<>();
	private String currentFeedId = "";
	private String commentId = "";
	private String bundleFeedId = null;
	protected boolean commentsEnabled = true;
	protected String expireOption = "N";
	protected String archiveTime = "";
	private Bundle savedState = null;
	private boolean isMediaAttached = false;
	private String description = "";
	private String folderId = "";
	private String descriptionText = "";
	private boolean hasInitialProject = false;
	private boolean isEditMode = false;
	boolean ccAdded = false;
	boolean ccVisible = false;
	boolean ideaCategoryEnabled = false;
	private boolean ongoingRequest = false;
	private boolean requestInProgress = false;
	private boolean isImageFitXY = false;
	private boolean editMode = false;
	private boolean isAudioPrepared = true;
	private String bundleConversationId = null;
	private boolean hasAttachments = false;
	private Boolean feedSendSuccess = false;
	private boolean isEditing = false;
	private boolean templateExpanded = false;
	private int itemTitleSize = 0;
	private int selectedTabIndex = 0;
	private boolean isRichTextEnabled = true;
	private ArrayList<CoreValue> coreValues = new ArrayList<>();
	private boolean isCoreValueSelected = false;
	private boolean isIdeaCampaignSelected = false;
	private boolean categoryLauncher = false;
	public boolean isHeaderTeamSelected = true;
	private boolean ideaCampaignEnabled = false;
	private boolean openDatePicker = false;
	boolean openCatPopupAfterCoreValues = false;
	boolean canPublicizeFeed = false;
	private boolean isPWarning = false;
	boolean postNotificationSending = false;
	private boolean hasTitle = false;
	public boolean isShareStory = false;
	String wikiTitle = "";
	private boolean isDraft = false;
	private boolean templateLoaded = false;
	private String categoryText = "";
	String postId = null;
	private Boolean isPublic = false;
	private Boolean isAnonymous = false;
	Boolean isFeatured = false;
	Boolean isPinned = false;
	Boolean isPriority = false;
	private Boolean isEdited = false;
	private Boolean isReposted = false;
	String folderPathDisplay = "";
	private int pendingRequestCode = -1;
	String featuredImagePath = "";
	String deliveryModeJson = "";
	int selectedPosition = -1;
	boolean hasDeliveryModes = false;
	boolean isPollEdited = false;
	int selectedTemplateIndex = -1;
	boolean isTemplateApplied = false;
	public HashMap<String, String> deliveryModeList = new HashMap<>();
	String colorSpec2 = "";
	public boolean fromTemplateAttachment = false;
	private final Handler playbackHandler = new Handler();
	private boolean isRecording = false;
	private boolean isFirstLoad = true;
	boolean shouldFastForwardForwardAudio = false;
	boolean shouldFastForwardBackwardAudio = false;
	TextView headerText = null;
	ImageView playIcon = null;
	ImageView pauseIcon = null;
	SeekBar seekBar = null;
	String fileSize = null;
	String audioFilePath = null;
	Boolean isAudioAttached = false;
	private String ackTitleText = "";
	public boolean postContainsVideo = false;
	public boolean categoryAndHashTagLogicSetting = false;
	// Refreshes the audio progress every 100 ms and applies pending 10 second skips
	private Runnable pendingAction = new Runnable() {
		@Override
		public void run() {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
				int pos = mediaPlayer.getCurrentPosition();
				// A pending skip is consumed on this tick whether or not it fits, so repeated taps
				// before the next refresh add up to at most one 10 second jump.
				if (shouldFastForwardForwardAudio) {
					pos += 10000;
					// A forward skip past the end is dropped and playback stays where it is, so
					// the player is never sought beyond its duration.
					if (pos <= mediaPlayer.getDuration()) {
						mediaPlayer.seekTo(pos);
						// The 10 ms offset keeps the displayed position just ahead of the sought
						// point in the direction of the jump.
						pos = mediaPlayer.getCurrentPosition() + 10;
					} else {
						pos = mediaPlayer.getCurrentPosition();
					}
					shouldFastForwardForwardAudio = false;
				} else if (shouldFastForwardBackwardAudio) {
					pos -= 10000;
					// A backward skip before zero is dropped rather than clamped to the start, so
					// a tap within the first 10 seconds does nothing.
					if (pos >= 0) {
						mediaPlayer.seekTo(pos);
						pos = mediaPlayer.getCurrentPosition() - 10;
					} else {
						pos = mediaPlayer.getCurrentPosition();
					}
					shouldFastForwardBackwardAudio = false;
				} else {
					pos = mediaPlayer.getCurrentPosition();
				}
				// Elapsed time is shown as minutes and seconds with no hour field, e.g. 75000 ms
				// gives "01:15" and 3700000 ms gives "61:40".
				headerTextView.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toSeconds(pos) / 60L, TimeUnit.MILLISECONDS.toSeconds(pos) % 60L));
				// Remaining time is duration minus current position, shown with a leading "- ",
				// e.g. 180000 ms minus 45000 ms gives "- 02:15".
				hintText.setText(new StringBuilder("- ").append(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) / 60L, TimeUnit.MILLISECONDS.toSeconds(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()) % 60L)).toString());
				// Progress is set in milliseconds, the same unit as the player position.
				seekBar.setProgress(pos);
				// The loop only reschedules itself while playing, so after a pause or stop it must
				// be posted again to resume updates.
				playbackHandler.postDelayed(this, 100L);
			}
		}
	};
	int pendingPosition = -1;
	boolean isOnlyOneOptionWithoutText1 = false;
	boolean isOnlyOneOptionWithoutText2 = false;
	private final Vector<EngageUser> ccUsers = new Vector<>();
	private boolean showPollWarning = false;
	/**
	 * Launchers are registered as field initializers because registration has to happen before the
	 * activity is started.
	 */
	ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			result -> handlePickerResult(result));
	ActivityResultLauncher<Intent> editorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			result -> handleEditorResult(result));
	boolean isTeamMode = false;
	private String draftId = "";
	private String draftMessage = "";
	private String coreValueSelections = "";
	private String coreValueSelectedValue = "";
	private String pollId = "";
	final ArrayList<Project> selectedProjects = new ArrayList<>();
	ArrayList<String> selectedProjectIds = new ArrayList<>();
	ArrayList<String> fbPageTypeIds = new ArrayList<>();
	ArrayList<String> twitterPageTypeIds = new ArrayList<>();
	private final int teamOnlyMode = 1;
	private final int teamWithUsersMode = 2;
	/**
	 * Holds 1 or 2, matching teamOnlyMode and teamWithUsersMode; the checks below compare against
	 * the literal 2.
	 */
	private int selectionMode = 1;
	ActivityResultLauncher<Intent> selectionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			result -> handleSelectionResult(result));
	private final ArrayList<String> permissionList = new ArrayList<>();
	int lastClickedPosition = -1;

	public static void dispatchCheckedChange(ShareScreen screen, CompoundButton button, boolean isChecked) {
		screen.handleCheckedChange(button, isChecked);
	}

	public static void dispatchViewClick(ShareScreen screen, View view) {
		screen.handleViewClick(view);
	}

	/**
	 * Returns the selected users whose id is not found in allUsers, skipping any without a name;
	 * the result is empty when allUsers is null or empty.
	 */
	private Vector<EngageUser> getUsersNotIn(Vector<EngageUser> allUsers) {
		Vector<EngageUser> result = new Vector<>();
		if (allUsers != null && allUsers.size() != 0) {
			int size = selectedUsers.size();

			for (int i = 0; i < size; i++) {
				EngageUser user = selectedUsers.get(i);
				EngageUser toAdd = findUserById(allUsers, user.id);
				if (toAdd == null) {
					if (user.name != null)
						result.add(user);
				}
			}
		}
		return result;
	}

	private static void onDropdownFocusChange(AutoCompleteTextView autoCompleteTextView, View dialogView, boolean isCcEntryAction1) {
		if (isCcEntryAction1) {
			autoCompleteTextView.showDropDown();
		} else {
			autoCompleteTextView.clearFocus();
		}
	}

	private void sendApprovalRequest(Dialog dialog, View view) {

		dialog.dismiss();

		ProgressDialogHandler.show(screenRef.get(), getString(R.string.processing_str), true, false, "2");
		if (Utility.isNetworkAvailable(screenRef.get())) {
			// The arguments depend on draftId and draftMessage as filled by submitRecognition. In
			// team mode the team id goes first and the user list follows only when
			// hasInitialProject and selectionMode is 2; otherwise draftId already holds the joined
			// user ids.
			RequestUtility.sendApprovalRequestToManager(screenRef.get(), isTeamMode, category.id, ((isTeamMode) ? draftId : ""), ((isTeamMode) ? ((hasInitialProject && selectionMode == 2) ? draftMessage : "") : draftId), messageInput.getText().toString().trim(), awardCategoryId, coreValueSelections, String.valueOf(coreValueSelectedValue), category.rewardPoints);
		}
	}

	private void submitRecognition(boolean skipSufficientPointsCheck) {
		// These are cleared first so that values from an earlier attempt are never sent when this
		// run returns early.
		draftId = "";
		draftMessage = "";
		coreValueSelections = "";
		coreValueSelectedValue = "";
		boolean teamMode = isTeamMode;
		if ((teamMode)) {
			if (project == null) {
				MAToast.makeText(this, R.string.str_plz_select_team, Toast.LENGTH_SHORT);
				return;
			}
			if (project != null) {
				draftId = project.id;
			}
			// With users picked inside the team, their ids are joined with commas, e.g. "u1,u2".
			if(selectionMode == 2) {
				ArrayList<String> ids = new ArrayList<>();

				for(EngageUser user : selectedUsers) {
					ids.add(user.id);
				}
				draftMessage = TextUtils.join(",", ids);
			}
		} else {
			ArrayList<String> ids = new ArrayList<>();

			for(EngageUser user : selectedUsers) {
				ids.add(user.id);
			}
			// With no users selected the join gives "", which the check below reports as a missing
			// selection.
			draftId = TextUtils.join(",", ids);
		}

		// An empty draftId means no team or user was chosen; category is checked only after that.
		if (draftId != null && draftId.isEmpty()) {

			MAToast.makeText(this, ((teamMode) ? R.string.str_plz_select_team : R.string.str_please_select_a_user), Toast.LENGTH_SHORT);
			return;

		} else if (category == null) {

			MAToast.makeText(this, R.string.str_select_award_cat_error, Toast.LENGTH_SHORT);
			return;

		} else {
			if (Utility.isNetworkAvailable(screenRef.get())) {
				// Collect the selected core value ids and the selection flag
				if (isCoreValuesEnabled()) {
					if (coreValues != null && !coreValues.isEmpty()) {
						// Core value ids are joined with commas and no trailing comma, e.g. ids 3
						// and 7 give "3,7".
						for (int counter = 0; counter < coreValues.size(); counter++) {
							CoreValue coreValue = coreValues.get(counter);
							coreValueSelections = coreValueSelections.concat(String.valueOf(coreValue.id));
							if (counter != coreValues.size() - 1) {
								coreValueSelections = coreValueSelections.concat(",");
							}
						}
					}
					// Sent as the text "true" or "false".
					coreValueSelectedValue = String.valueOf(isCoreValueSelected);
				}

				String message = UiUtility.getTextFromSpan(messageInput.getText());
				// When reward points are on and the category carries points, only a points check
				// is sent and the screen stays open. Calling again with skipSufficientPointsCheck
				// set to true bypasses the check and sends the recognition itself.
				if ((ConfigurationCache.enableRewardPoints) && !skipSufficientPointsCheck && (category.rewardPoints != null && !category.rewardPoints.isEmpty())) {
					ProgressDialogHandler.show(screenRef.get(), getString(R.string.processing_str), true, false, "2");

					RequestUtility.sendSufficientRewardPointsRequest(screenRef.get(), teamMode, category.id, ((teamMode) ? draftId : ""), ((teamMode) ? ((hasInitialProject && selectionMode == 2) ? draftMessage : "") : draftId), message, awardCategoryId, coreValueSelections, String.valueOf(coreValueSelectedValue));
					return;
				}

				RequestUtility.sendRecognition(screenRef.get(), teamMode, category.id, ((teamMode) ? draftId : ""), ((teamMode) ? ((hasInitialProject && selectionMode == 2) ? draftMessage : "") : draftId), message, awardCategoryId, coreValueSelections, String.valueOf(coreValueSelectedValue), getHashtagKeys());

				// The screen is closed only after the recognition is sent. When offline, nothing
				// is sent and no message is shown.
				resetAndFinish();
			}
		}

	}
	
	private void showUploadFileMode() {
		configureHeader(getString(R.string.str_upload_file_headername), false);
		composeLayout.setVisibility(View.GONE);
		guestInfoLayout.setVisibility(View.GONE);
		findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
		findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
		messageInput.setHint("Enter description");
		findViewById(R.id.upload_file_layout).setVisibility(View.VISIBLE);
		// The folder picker is tagged "Description" and the input is tagged with the upload action
		// id, so later click and submit handling can tell this mode apart.
		int fcId = R.id.select_folder;
		findViewById(fcId).setOnClickListener(screenRef.get());
		messageInput.setTag(Integer.valueOf(R.string.actionbar_upload));
		findViewById(fcId).setTag("Description");
		
		updateFolderDisplay();
		if(mentionAdapter != null){
			// The team mention flag is refreshed before the adapter is removed below, and removing
			// it turns off mention suggestions for the description.
			updateTeamMentionFlag();
		}
		messageInput.setAdapter(null);
	}

	public static void onViewActionBridge(ShareScreen screen, View view) {
		screen.showCcField3(view);
	}

	private ArrayList<String> getMemberIds() {
		ArrayList<String> selection = new ArrayList<>();
		int i = 0;
		// Ids are returned in selection order.
		while (i < selectedUsers.size()) {
			selection.add(selectedUsers.get(i).id);
			i++;
		}
		return selection;
	}

	private boolean handleChipBackspace(ChipGroup chipGroup, boolean membersMode, AutoCompleteTextView input, View searchView, int keyCode, KeyEvent event) {
		// This acts on key up rather than key down, so one press removes at most one chip.
		if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() != KeyEvent.ACTION_DOWN) {
			int count = chipGroup.getChildCount();

			if (count > 0) {
				// With a single child there is no chip before it, and the event is consumed so the
				// key does nothing more.
				if (count != 1) {
					// The last child is skipped and the chip before it is the one removed.
					Chip lastChip = (Chip) chipGroup.getChildAt(count - 2);

					// Removal takes two presses. The first press only enables a disabled chip, and
					// the next press removes it.
					if (lastChip.isEnabled()) {

						if (membersMode) {
							// The selection lists, the adapter and the shared compose cache are
							// updated before the chip view is removed, so all of them stay in step
							// with what is shown.
							selectedUsers.remove(((MentionModel) lastChip.getTag()).getObj());
							((TeamPeopleSelector) input.getAdapter()).removeSelectedMentionModel((MentionModel) lastChip.getTag());
							// The shared compose cache is keyed by email, not by user id.
							Cache.selectedComposeUsers.remove(((EngageUser) ((MentionModel) lastChip.getTag()).getObj()).emailId);
						} else {
							selectedProjects.remove(((MentionModel) lastChip.getTag()).getObj());
							selectedProjectIds.remove(((Project) ((MentionModel) lastChip.getTag()).getObj()).getId());
							((TeamPeopleSelector) input.getAdapter()).removeSelectedMentionModel((MentionModel) lastChip.getTag());
						}
						chipGroup.removeViewAt(count - 2);
						// Runs after the chip view has been removed, so it sees the reduced chip
						// group.
						resetComposeState(chipGroup);
					} else {
						lastChip.setEnabled(true);
					}
				} else {
					return true;
				}
			}
		}
		return false;
	}

	private static void dismissDialog(Dialog dialog, View view) {
		dialog.dismiss();
	}
}

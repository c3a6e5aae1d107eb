package com.ms.engage.ui;

import com.ms.engage.mentions.MentionModel;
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
import androidx.viewpager.widget.ViewPager;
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
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.Util;
import com.chinalwb.are.colorpicker.ColorDialog;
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
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.microsoft.intune.mam.client.app.offline.FeatureImageDialogClickListener;
import com.microsoft.intune.mam.client.media.MAMMediaPlayer;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.communication.FeedCommentCreator;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.AwardCategoryModel;
import com.ms.engage.model.HashtagModel;
import com.ms.engage.model.IdeaCampaign;
import com.ms.engage.model.ShareUser;
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity;
import com.ms.engage.ui.post.AlertPostDeliveryModeFragment;
import com.ms.engage.upload.MAUploadModelQManager;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PostUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.widget.EllipsizeTextView;
import com.ms.engage.widget.ExpandCollapseAnimation;
import com.ms.engage.widget.FontDrawable;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.exoplyer2.StreamingView;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MModel;
import ms.imfusion.model.MUser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Compose screen that collects text, recipients and attachments before sending a comment, direct
 * message or greeting.
 */
/**
 * Compose and share activity. It also takes push callbacks through IPushNotifier. Most UI calls
 * use screenRef.get() as the context, so that reference must still point here whenever these
 * methods run.
 */
/**
 * Compose screen for sharing posts, questions, direct messages and stories, with attachments,
 * hashtags and cc teams.
 */
/**
 * Views here are inflated with a null parent; their layout params are set in code or supplied by
 * the container they are added to.
 */
/**
 * Compose screen for updates, questions, wall posts and replies. It also restores templates and
 * sends picked attachments to the upload queue.
 */
/**
 * Compose screen for posts, ideas, greetings and comments. The fields below hold the draft's
 * recipients, attachments and idea settings between the setup methods and the dialog callbacks.
 */
/**
 * This suppresses the lint warning for inflating layouts without a parent across the whole screen.
 */
/**
 * Compose screen for feeds, polls, wikis, direct messages, awards, notes and story requests. The
 * mode comes from shareType and shareType2, and most views are shown or hidden per mode.
 */
/**
 * Compose screen whose behaviour is chosen by comparing shareType2 with string resources. It
 * implements IPushNotifier so UIStale callbacks reach it.
 */
/**
 * Server results reach this screen through cacheModified and are handed to the UI thread as
 * mHandler messages, mostly with arg1 set to the request type and arg2 set to 3 for success or 4
 * for failure.
 */
/**
 * Class Desc : This Class creates share screen with available options.
 */
/**
 * Compose screen for posts, wikis, awards and similar shares; it routes the back key through
 * whichever overlay is open and applies the results returned by its pickers.
 */
@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier {

	public static final int ALERT_PREVIEW = 2022;
	private static final String ENABLED_VALUE = "1";
	private static final String ALTERNATE_VALUE = "2";
    /**
     * This matches View.GONE.
     */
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
    // Held weakly. Listeners and toasts take the screen from here, so get() must still return it
    // while the screen is in use.
    /**
     * The setup methods pass screenRef.get() as the click listener and the context, so this must
     * be set before any of them runs.
     */
  /**
   * Helpers here receive screenRef.get() as their context and click listener.
   */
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
	String projectId;
	private boolean cateLoaded;
	private String draftText;
	private AwardSubCategoryModel category;
	private LinearLayout composeLayout;
	// The team pager of the mention chips; its adapter decides what the settings and cc buttons show.
	private ViewPager mViewPager;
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
    /**
     * Upload model of the attachments being uploaded
     */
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
	private final File picture = null;
	/**
	 * -1 means no share target index is chosen; it is reset on every filter change.
	 */
    /**
     * -1 is the initial value, before any selection.
     */
    /**
     * -1 means no share target has been picked yet. onShareTargetSelected stores the picked index,
     * and setupIdeaCompose sets 1.
     */
	private int selectedIndex = -1;
	private final ArrayList<CustomGalleryItem> movieItems = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> filteredMovieItems = new ArrayList<>();
    /**
     * galleryItems, videoItems and attachmentItems each hold one kind of item. attachmentItems2 is
     * the merged list that is rendered and counted, and removeAttachment rebuilds it from the
     * three.
     */
	private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>();
	private ArrayList<CustomGalleryItem> gifItems = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> attachmentItems = new ArrayList<>();
    /**
     * Stays empty until loadFeedFromBundle assigns either the cached feed id or a new temporary
     * id.
     */
	private String currentFeedId = "";
	private String commentId = "";
	private String bundleFeedId = null;
	protected boolean commentsEnabled = true;
    /**
     * Expiry defaults to "N" and comments to enabled, so an untouched screen sends commentFlag "Y"
     * and expOpt "N".
     */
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
    // Set by updateGuestUsers when any selected team has teamType 3.
	boolean ccVisible = false;
	boolean ideaCategoryEnabled = false;
	private boolean ongoingRequest = false;
	private boolean requestInProgress = false;
	private boolean isImageFitXY = false;
	private boolean editMode = false;
	private boolean isAudioPrepared = true;
	private String bundleConversationId = null;
	private boolean hasAttachments = false;
	Boolean feedSendSuccess = false;
	private boolean isEditing = false;
	private boolean templateExpanded = false;
	private int itemTitleSize = 0;
	private int selectedTabIndex = 0;
	private boolean isRichTextEnabled = true;
	private ArrayList<CoreValue> coreValues = new ArrayList<>();
	private boolean isCoreValueSelected = false;
	private boolean isIdeaCampaignSelected = false;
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
	// Set when the blog settings remove the featured image of the post.
	boolean isFeaturedImageRemoved;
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
			result -> onHashtagResult(result));
	ActivityResultLauncher<Intent> editorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			result -> onColleagueResult(result));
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
			result -> onCategoryResult(result));
	private final ArrayList<String> permissionList = new ArrayList<>();
	int lastClickedPosition = -1;

	public static void dispatchCheckedChange(ShareScreen screen, CompoundButton button, boolean isChecked) {
		screen.setPermissionChecked(button, isChecked);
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
		screen.showCcField2(view);
	}

	public static void onViewClickBridge(ShareScreen screen, View view) {
		screen.onClick(view);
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

    Feed feed2;

	/**
	 * Combined list of videoItems, attachmentItems and galleryItems, sorted by updated time. Its
	 * size is published as Cache.SELECTED_ATTACHMENT_COUNT.
	 */
    /**
     * Items used to build template post bodies and passed to attachGalleryItems while attachments
     * are pending.
     */
    private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();

    private boolean isSending;
    private String messageText;

    private boolean fromNotification = false;

    boolean hasPendingFeed = false;
    private boolean draftMode = false;
    private Boolean isSelectionRequired = false;
    private int selectedOption;
    boolean isDraftPost;
    private Boolean shareEnabled;
    Boolean notifyUsers = false;
    private Boolean fromPostDetail = false;
    private boolean textChanged;
    boolean isMediaSelected;
    boolean isMentionShown;
    private String selectedProjectId;
    boolean isCcEnabled;
    // This list runs parallel to ccTeamNames by index. sendQuestion pairs entry i of each into the
    // feed's cc map.
    ArrayList<String> ccTeamIds = new ArrayList<>();
    private int requestCode;

    /**
     * Sends the composed message to the selected colleague's wall, with or
     * without attachments.
     */
    private void sendColleagueWallPost() {
        String textFromSpan = UiUtility.getTextFromSpan(messageInput.getText());
        String toastMessage;
        if(selectedUser != null) {
            if(textFromSpan != null && textFromSpan.length() > 0) {
                messageText = textFromSpan;
                // A text-only post is built locally and put at position 0 of the colleague, wall
                // and main feed lists before the request is sent, so it shows at once. "[]" stands
                // for no attachment ids.
                if(galleryItems.size() <= 0 && videoItems.size() <= 0) {
                    String titleJson = Utility.processFeedTitleJSON(selectedUser.name, selectedUser.id, Engage.myFullName,
                            Utility.getFelixID(screenRef.get()), "", "WAL", "Android", "", "", textFromSpan, "", currentFeedId, hasRecipients());
                    buildAndMergeFeed(currentFeedId, "WAL", Engage.myFullName, textFromSpan, "", "", Utility.getFelixID(screenRef.get()),
                            ((MModel) selectedUser).id, String.valueOf(System.currentTimeMillis()), "", "", titleJson, getMyImageUrl(), "", "",
                            "", "false", 0, "false");
                    FeedsCache.getInstance().addColleaguesFeed(feed2, 0, true);
                    FeedsCache.getInstance().addWallFeed(feed2, 0);
                    FeedsCache.getInstance().addFeed(feed2, 0);
                    RequestUtility.sendColleagueWallRequest("[]", textFromSpan, ((MModel) selectedUser).id, currentFeedId,
                            getFirstAttachmentPath(), getHashtagKeys(), screenRef.get());
                } else {
                    // With an upload model, the queued model's Feed gets the final text and is
                    // marked send-clicked before the queue manager is asked to send feed2. The
                    // feed is then added at position 0 of the colleague, main and wall lists, and
                    // the method returns early.
                    if(uploadModel != null) {
                        String titleJson = Utility.processFeedTitleJSON(selectedUser.name, selectedUser.id, Engage.myFullName,
                                Utility.getFelixID(screenRef.get()), "", "WAL", "Android", "", "", textFromSpan, "", currentFeedId, hasRecipients());
                        buildAndMergeFeed(currentFeedId, "WAL", Engage.myFullName, textFromSpan, "", "", Utility.getFelixID(screenRef.get()),
                                ((MModel) selectedUser).id, String.valueOf(System.currentTimeMillis()), "", "", titleJson, getMyImageUrl(), "", "",
                                "", "false", 0, "false");
                        feed2.feedRequestResponse = 1;
                        MAUploadModel modelById = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                        ((Feed) modelById.modelObj).feedMessage = textFromSpan;
                        modelById.isSendClicked = true;
                        MAUploadModelQManager.getInstance().sendRequestForFeed(feed2, fromPostDetail, notifyUsers);
                        FeedsCache.getInstance().addColleaguesFeed(feed2, 0, true);
                        FeedsCache.getInstance().addFeed(feed2, 0);
                        FeedsCache.getInstance().addWallFeed(feed2, 0);
                        completeSharing();
                        return;
                    }
                    // Without an upload model, the attachment ids from feed2 come back as a pair.
                    // Index 0 is the id string passed to the request, and index 1 is the list of
                    // attachments still pending.
                    feed2.feedRequestResponse = 1;
                    Object[] attachmentIds = Utility.getAttachmentIds(feed2);
                    ArrayList<?> pendingAttachments = (ArrayList<?>) attachmentIds[1];
                    // While attachments are still pending, no wall request is sent from here. Only
                    // when none are pending does the request go out with the id string.
                    if(pendingAttachments != null && pendingAttachments.size() > 0) {
                        if(attachmentItems2.size() > 0) {
                            attachGalleryItems(attachmentItems2);
                            String titleJson = Utility.processFeedTitleJSON(selectedUser.name, selectedUser.id, Engage.myFullName,
                                    Utility.getFelixID(screenRef.get()), "", "WAL", "Android", "", "", textFromSpan, "", currentFeedId,
                                    hasRecipients());
                            buildAndMergeFeed(currentFeedId, "WAL", Engage.myFullName, textFromSpan, "", "", Utility.getFelixID(screenRef.get()),
                                    ((MModel) selectedUser).id, String.valueOf(System.currentTimeMillis()), "", "", titleJson, getMyImageUrl(), "",
                                    "", "", "false", 0, "false");
                            MAUploadModel modelById = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                            ((Feed) modelById.modelObj).feedMessage = textFromSpan;
                            modelById.isSendClicked = true;
                        }
                    } else {
                        RequestUtility.sendColleagueWallRequest((String) attachmentIds[0], textFromSpan, ((MModel) selectedUser).id,
                                currentFeedId, getFirstAttachmentPath(), getHashtagKeys(), screenRef.get());
                    }
                }
                // Every path that has both a user and text ends through onMessageSent.
                completeSharing();
                return;
            }
            // The colleague is checked before the text, so with neither set the toast asks for a
            // colleague.
            toastMessage = getString(R.string.please_enter) + " " + getString(R.string.message);
        } else {
            toastMessage = getString(R.string.select_a_colleague);
        }
        Utility.showMandatoryFieldToast(screenRef.get(), toastMessage);
    }

    /**
     * Static entry point that hands mention chip removal to the given activity.
     */
    public static void onTeamSelectionChanged(ShareScreen activity, AutoCompleteTextView ac, Fragment mention, ChipGroup chipGroup, View selectedProjectItemView) {
        activity.removeMentionChip(ac, mention,chipGroup,selectedProjectItemView);
    }

    /**
     * Sets up the screen for writing a post, optionally for the given team,
     * and loads an edited post or an alert template when present.
     */
    @SuppressLint("SimpleDateFormat")
    private void setupCompose(String conversationId) {
        // These defaults are replaced only by non-empty values from an edited post.
        ackTitle = getString(R.string.str_please_provide_your_acknowledgement);
        ackMsg = getString(R.string.str_post_ack_content_default_message);

        View chipGroupParent = findViewById(R.id.chipGroupParent);
        chipGroupParent.setVisibility(View.GONE);

        findViewById(R.id.to_layout_divider).setVisibility(View.GONE);
        SharedPreferences prefs = getSharedPreferences(Constants.PULSE_PREF, 0);

        // The header is set from isAlert before any post is loaded, and an edited draft replaces
        // it with the edit title.
        configureHeader(getString(isAlert ? R.string.str_create_an_alert : R.string.str_write_a_post), true);

        setupRichTextBar(prefs);
        findViewById(R.id.richTextBar).setTag("sticky");

        screenRef.get().findViewById(R.id.richTextBar).setVisibility(View.VISIBLE);


        messageInput.setRichTextEnabled(true);

        enableRichText();


        isSelectionRequired = Utility.isServerVersion13_1(screenRef.get());
        // The cc layout is hidden either way; the cc button, share mode and plus icon are wired up
        // only without a pending feed.
        if(!hasPendingFeed){
                ccLayout.setVisibility(View.GONE);
                findViewById(R.id.cc_btn).setOnClickListener(new CopyLinkClickListener(this, 6));
            setupShareWithMode();

            findViewById(R.id.cc_plus_icon).setOnClickListener(new ClickDispatcher(this, 7));
        }else ccLayout.setVisibility(View.GONE);

        headerBar.hideDownIcon();
        guestInfoLayout.setVisibility(View.GONE);
        composeLayout.setVisibility(View.VISIBLE);
        attachmentIcon.setVisibility(View.GONE);

        View attachFileContainer1 = findViewById(R.id.upload_file_layout);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);

        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        attachFileContainer1.setVisibility(View.GONE);

        resetGifLayout();

        resetComposeState();

        findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
        messageInput.setHint(R.string.str_write_post_hint);
        messageInput.setTag(R.string.str_write_a_post);
        EditText name = findViewById(R.id.compose_title);
        findViewById(R.id.subject_view).setVisibility(View.GONE);
        name.setHint(R.string.str_post_title_hint);
        MAThemeUtil.INSTANCE.setEdittextCursorDrawable(name);

        Utility.setEmojiFilter(messageInput);
        name.requestFocus();
        findViewById(R.id.plus_icon).setOnClickListener(screenRef.get());
        showTeamPeopleSelector();
        TextView selectTitleView =  findViewById(R.id.select_people_btn);
        selectTitleView.setText(getString(R.string.everyone));
        boolean createFlag = false;


        // Posting rights are checked only when a conversation id is given. App type 8 never shows
        // "not authorized" and only hides the team selector for non-admins when posting is on. For
        // every other type, a company with isMangoCompany set and posting off lets admins or
        // intranet admins through with createFlag, and blocks everyone else.
        if(conversationId != null) {
            if (Engage.isGuestUser) {
                if (AppManager.isPostEnable)
                    hideTeamPeopleSelector();
            } else {
                if (EngageApp.getAppType() != 8) {
                    if (EngageApp.getAppType() == 7){
                        if (!AppManager.isPostEnable && AppManager.isMangoCompany) {
                            if (Engage.isAdmin || Engage.isIntranetAdmin)
                                createFlag = true;
                            else
                                showNotAuthorized();
                        }else
                            if (!AppManager.isPostEnable && !AppManager.isMangoCompany)
                                showNotAuthorized();
                    } else {
                        if (AppManager.isPostEnable && AppManager.isMangoCompany) {
                            if (!Engage.isAdmin && !Engage.isIntranetAdmin)
                                hideTeamPeopleSelector();
                        } else {
                            if (!AppManager.isPostEnable && AppManager.isMangoCompany) {
                                if (Engage.isAdmin || Engage.isIntranetAdmin)
                                    createFlag = true;
                                else
                                    showNotAuthorized();
                            } else {
                                if (AppManager.isPostEnable && !AppManager.isMangoCompany) {
                                    if (!Engage.isAdmin && !Engage.isIntranetAdmin)
                                        hideTeamPeopleSelector();
                                } else {
                                    if (!AppManager.isPostEnable && !AppManager.isMangoCompany)
                                        showNotAuthorized();
                                }
                            }
                        }
                    }
                    // createFlag turns team mode off here and also keeps the conversation id from
                    // being applied as a team further down.
                    if (createFlag) {
                        findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);
                        chipGroupParent.setVisibility(View.GONE);
                        isHeaderTeamSelected = false;
                        isTeamMode = false;
                    }
                } else {
                    if (AppManager.isPostEnable && !Engage.isAdmin && !Engage.isIntranetAdmin)
                        hideTeamPeopleSelector();
                }
            }
        }

        if(feed2 != null && feed2.ideaTitle != null && feed2.ideaTitle.length() > 0)
            name.setText(feed2.ideaTitle);
        else
            name.setText("");
        // Without a feed message, comments turn on, must-read and announcement turn off, the ack
        // option is "STD" and expiry is "N"/"NEVER".
        if (feed2 != null && feed2.feedMessage != null && feed2.feedMessage.length() > 0) {
            messageInput.setText(feed2.feedMessage);
            commentsEnabled = feed2.areCommentsEnabled;
            mustRead = feed2.isCompanyMustRead;
            mustReadAckOption = feed2.mustReadAckOption;
            announcement = feed2.isCompanyAnnouncement;
            expireOption = feed2.expireOption;
            expireOn = feed2.expireOn;
        } else {
            commentsEnabled = true;
            mustRead = false;
            mustReadAckOption = "STD";
            announcement = false;
            expireOption = "N";
            expireOn = "NEVER";
        }

        if(mentionAdapter != null){
            mentionAdapter.setTeamMentionFlag(false);
        }
        // The mention adapter is detached and its team mention flag cleared when the compose
        // screen is set up.
        messageInput.setAdapter(null);


        // An empty conversation id or "-1" is treated as no team, and the compose screen stays in
        // its default mode.
        if(!createFlag && conversationId != null && !conversationId.isEmpty() && !conversationId.equals("-1")){
            isTeamMode = true;
            addTeamId(conversationId);

            updateProjectSelection(conversationId);
        }

        // An edited post is looked up in the draft list first and then in the master post list. If
        // it is in neither, the screen resets and finishes.
        if(isDraftPost) {

                post = Cache.masterPostDraftList.get(postId);
                if (post == null)
                    post = Cache.masterPostList.get(postId);

            if(post != null){
                if(isDraftPost) configureHeader(getString(R.string.str_edit_post), true);
                colorSpec = post.iconProperties;
                featuredImagePath = post.featuredImageUrl;

                if (post.isAlertPost){
                    hideRichTextBarExtras();
                    isAlert = post.isAlertPost;
                    // Color.parseColor throws IllegalArgumentException on an unrecognised format,
                    // so it is called only for a non-empty color.
                    if(!post.alertTextColor.isEmpty()) {
                        alertTextColor = Color.parseColor(post.alertTextColor);
                    }
                    deliveryModeList.put("mobile_popup", post.deliveryMobilePopup);
                    deliveryModeList.put("mobile_push_notification", post.deliveryMobilePushNotif);
                    deliveryModeList.put("text_sms", post.deliveryTextSMS);
                    deliveryModeList.put("web_popup", post.deliveryWebPopup);
                    deliveryModeList.put("desktop_push_notification", post.deliveryDesktopPushNotif);
                    deliveryModeList.put("email", post.deliveryEmail);
                }

                if(!post.ackTitle.isEmpty()) ackTitle = post.ackTitle;
                if(!post.ackMessage.isEmpty()) ackMsg = post.ackMessage;

                findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);
                // A team post whose team is missing from MATeamsCache gets a placeholder Project
                // with posting enabled, so that selecting it can resolve it. Team mode is switched
                // on only in that case.
                if (!post.isCompanyPost) {
                    // Add teamId to local cache
                    Project project = MATeamsCache.getProject(post.conversation_id+"");
                    if(project == null){
                        isTeamMode = true;
                        project = new Project(post.conversation_id+"", post.teamName);
                        project.isPostEnabled = true;
                        MATeamsCache.master.put(post.conversation_id+"",project);
                    }
                    addTeamId(post.conversation_id+"");
                    updateProjectSelection(post.conversation_id+"");

                    findViewById(R.id.autoCompleteTextView).setVisibility(View.GONE);
                }else setupTeamPostMode();
                name.setText(post.getName());
                name.setSelection(name.length());
                // This replaces the earlier ack option with "ACK" or an empty string, so "STD" is
                // not kept for an edited post.
                if(post.isAckRequired){
                    mustReadAckOption = "ACK";
                }else{
                    mustReadAckOption = "";
                }

                // The announcement flag is set if either of the two post flags is set.
                announcement = post.isAnnouncement || post.isCompanyAnnouncement;
                String postCategory = post.postCategories;
                // Categories are a comma-separated string, trimmed and added to the shared
                // selection; "News, HR" adds "News" and "HR". Entries already in the set stay
                // there.
                if(!postCategory.isEmpty()){
                    String[] selectedCats = postCategory.split(",");
                    for(String cat:selectedCats)
                        Cache.selectedPostCategory.add(cat.trim());
                }

                if(!post.hashtagModelArrayList.isEmpty())
                    Cache.selectedPostHashtags.addAll(post.hashtagModelArrayList);

                commentsEnabled = post.canComment;
                // Must-read comes from the company flag for company posts and from the department
                // flag for team posts.
                mustRead = post.isCompanyPost ? post.isCompanyMustRead : post.isDepartmentMustRead;
                isVoiceEnable = post.isVoiceEnabled;
                isSchedule = post.isScheduled;
                // A scheduledOn of 0 leaves the schedule date and time untouched. The date is
                // formatted with an English locale, while the time uses the default locale.
                if(post.scheduledOn != 0){
                    scheduleDateObj = new Date(post.scheduledOn);
                    scheduleDate = new SimpleDateFormat(Engage.dateFormat, Locale.ENGLISH).format(scheduleDateObj);
                    scheduleTime = new SimpleDateFormat(Engage.timeFormat).format(scheduleDateObj);
                }
                // A null expire option means never. Otherwise expiresOn holds epoch milliseconds,
                // is parsed with Long.parseLong (a non-numeric value throws
                // NumberFormatException), and expireOn is replaced by the formatted date.
                if(post.expireOption == null) {
                    expireOption = "N";
                    expireOn = Constants.NEVER;
                }else{
                    expireOption = post.expireOption;
                    expireOn = post.expiresOn;
                    expireOnDate = new Date(Long.parseLong(expireOn));
                    expireOn = new SimpleDateFormat(Engage.dateFormat, Locale.ENGLISH).format(expireOnDate);
                }
                String archiveOptStr = post.archiveOpt;
                // Only archive option "D" marks the post for archiving. An archiveOn of 0 keeps
                // the earlier archiveTime.
                if(archiveOptStr != null && archiveOptStr.equals("D")){
                    if(post.archiveOn != 0) {
                        archiveDateObj = new Date(post.archiveOn);
                        archiveTime = new SimpleDateFormat(Engage.dateFormat, Locale.ENGLISH).format(archiveDateObj);
                    }
                    isArchivePost = true;
                }

                // CC teams and attachments are restored unless the screen was opened from post
                // detail without a pending feed. Unknown cc teams are cached from their key and
                // name, but their chips are drawn only for a pending feed.
                if (!fromPostDetail || hasPendingFeed) {
                    if (!post.ccTeams.isEmpty()) {
                        for (KeyValue copyValue : post.ccTeams) {
                            Project project = MATeamsCache.getProject(copyValue.key);
                            if(project == null)
                                MATeamsCache.master.put(copyValue.key, new Project(copyValue.key, copyValue.value));
                            ccTeamIds.add(copyValue.key);
                        }
                        if (hasPendingFeed) {
                            findViewById(R.id.cc_btn).setVisibility(View.GONE);
                            ccLayout.setVisibility(View.VISIBLE);
                            ccLayout.setOnClickListener(null);
                            findViewById(R.id.cc_plus_icon).setVisibility(View.VISIBLE);
                            AutoCompleteTextView cc = findViewById(R.id.ccAutoCompleteTextView);
                            initCcSelector(cc, findViewById(R.id.cc_title_chips));
                            if (ccTeamIds != null && !ccTeamIds.isEmpty()) {
                                ChipGroup chipGroup = findViewById(R.id.cc_title_chips);
                                resetCcField();
                                for (String s : ccTeamIds) {
                                    addProjectChip2(chipGroup, s);
                                }
                                ccTitle.setVisibility(View.INVISIBLE);
                                chipGroup.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    setAttachmentItems(post.attachments);
                    hasTitle = !post.getName().isEmpty();
                    // The full description is requested only when the network is available, with a
                    // progress dialog shown while it loads.
                    if (Utility.isNetworkAvailable(screenRef.get())) {
                        ProgressDialogHandler.show(screenRef.get(), getString(R.string.processing_str), true, false, "2");
                        RequestUtility.sendPostDescriptionRequest(screenRef.get(), postId);
                    }
                    updateSendButtonState();
                }
            } else {
                resetAndFinish();
            }
            if (post!= null && post.featuredImageUrl != null && !post.featuredImageUrl.isEmpty()) {
                featuredImagePath = post.featuredImageUrl;
            }
        }

        setupTextWatchers();
        // A pending feed hides the team, people and cc selectors. An alert template fills the
        // title only for alerts, loads the description as HTML, and treats icon properties "000"
        // as no icon.
        if(hasPendingFeed) {
            findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);
            findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
            findViewById(R.id.cc_layout).setVisibility(View.GONE);
            updateRemainingChars();
            if(alertTemplate != null) {
                name.setText(isAlert ? alertTemplate.getName() : "");
                name.setSelection(name.length());
                messageInput.fromHtml(alertTemplate.getDescription());
                colorSpec = alertTemplate.getIconProperties();
                if (colorSpec.equals("000")) colorSpec = "";
                featuredImagePath = alertTemplate.getImageurl();
            }
        }
        // This runs last, after the draft, post and template values above have been set.
        restoreLastComposeMessage();
    }

    /**
     * The subject is returned only in draft mode for a DirectMessage with a non-empty subject;
     * otherwise it is "".
     */
    private String getDmSubject(){
        String subject = "";
        if (draftMode) {
            if (feed2 instanceof DirectMessage) {
                if (!((DirectMessage) feed2).dmSubject.isEmpty())
                    subject = ((DirectMessage) feed2).dmSubject;
            }
        }
        return subject;
    }

    boolean isAlert;

    int alertTextColor;

        String colorSpec;

        /**
         * Checking resets the selected option to 0, and unchecking leaves it as it was.
         */
        private void onOptionToggled(CompoundButton buttonView, boolean isChecked) {
            selectedOption = isChecked ? 0 : selectedOption;
        }

        private static void dismissDialog11(DialogInterface dialog, int which) {
                dialog.dismiss();
        }

    private AppCompatDialog mDialog;

    private ColorPickerView backgroundColorPicker;

    private WeakReference<ShareScreen> activityRef;
    private String pendingSubject;


    private int reviewStatus;
    private boolean isBusy;

    boolean isUploadPending;

	/**
	 * Holds combined image/video picker results and captured images. It is never rebuilt by the
	 * per-type branches.
	 */
    // Declared after the method but initialised at construction, so both lists exist before any
    // template is loaded.
    private final ArrayList<CustomGalleryItem> videoItems = new ArrayList<>();

    private void sendDirectMessage(boolean isDraft) {

        final ArrayList<EngageUser> selectedUsersList = selectedUsers;
        // Stored before any validation, so the typed text is kept even when the send is rejected
        // below.
        Cache.lastComposeMsg = messageInput.getText();

        // A null or empty recipient list stops the send with a toast; nothing is cached as a
        // message.
        if (selectedUsersList == null || selectedUsersList.size() == 0) {
            MAToast.makeText(activityRef.get(), getString(R.string.not_specified_recipients), Toast.LENGTH_SHORT);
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

    private Intent shareIntent;
    private boolean showGuestOption;
    private boolean isEmployeeOnlyEnabled;
    // Dialog
    private AppCompatDialog richTextAlertDialog;
    private Dialog dialog;

    // General

    private boolean isColleague;
    private String isCoreValueRequired;
    String selectedPostType;
    ActivityResultLauncher<Intent> launcher;

    private boolean isSettingChecked;
    private boolean isSettingApplied;

    private int attachmentLimit;
    private boolean isArchived;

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
    private void refreshSettingsView(AlertDialog dialog, View view) {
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
        cameraOption.setOnClickListener(this::onDismissClick);
        galleryOption.setOnClickListener(v -> onMediaTypeChosen(galleryOption, v));
        gifOption.setOnClickListener(this::onConfirmDialogClicked);
        audioOption.setOnClickListener(this::onSecondaryDialogClicked);
        fileOption.setOnClickListener(this::openAudioPicker);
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
        activity.onUploadImageOptionSelected(dialog, dialogInterface, index);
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

	private boolean fromTabScreenshortcut;
	boolean isPostEdited = false;

	
    private ColorPickerView colorPicker;
    private Comment parentComment2;

	private AwardSubCategoryModel awardSubCategory;
	
	private boolean hasPendingUpload = false;

    /**
     * Forwards a click to the instance handler. This lets code holding only a ShareScreen
     * reference reach it.
     */
    public static void relayViewClick(ShareScreen shareScreen, View view) {
        shareScreen.handleViewClick(view);
    }

    public static void relayRichTextClick(ShareScreen shareScreen, View view) {
        shareScreen.toggleRichText(view);
    }

    // The pen button in the header toggles rich text; the hashtag row of an idea opens the hashtag chooser.
    private void handleViewClick(View view) {
        if (view.getId() == R.id.image_action_btn) toggleRichText(view);
        else openHashTagChooser(view);
    }

    // The plus button of the rich-text bar offers the attachment options that the hidden footer holds.
    public static void onForwardClick(ShareScreen activity, View view) {
        activity.showOptionsDialog();
    }

    /**
     * An earlier item whose id is in the new list hands over its existing attachment object to
     * that new entry; the earlier items not in the new list go to removed.
     */
    private static void handOverAttachments(ArrayList<CustomGalleryItem> earlier, ArrayList<CustomGalleryItem> picked,
                                            ArrayList<CustomGalleryItem> removed) {
        for (CustomGalleryItem item : earlier) {
            boolean found = false;
            for (CustomGalleryItem entry : picked) {
                if (item.id.equals(entry.id)) {
                    found = true;
                    entry.attachmemt = item.attachmemt;
                    break;
                }
            }
            if (!found) {
                removed.add(item);
            }
        }
    }

	/**
	 * Merges a picker result into the selection. Files are checked against a size limit, earlier
	 * items of the same type are reconciled by id, and attachmentItems2 plus
	 * SELECTED_ATTACHMENT_COUNT are refreshed.
	 */
	private void handleSelectedAttachments(Intent data) {

        final ArrayList<CustomGalleryItem> imageList = new ArrayList<>();
        final ArrayList<CustomGalleryItem> videoList = new ArrayList<>();
        final ArrayList<CustomGalleryItem> audioList = new ArrayList<>();
        final ArrayList<CustomGalleryItem> fileList = new ArrayList<>();

        final ArrayList<CustomGalleryItem> currentAttachmentList = new ArrayList<>();

        final ArrayList<CustomGalleryItem> removedItems = new ArrayList<>();

        final ArrayList<CustomGalleryItem> audioList2 = new ArrayList<>();

        @SuppressWarnings("unchecked")
        ArrayList<CustomGalleryItem> updatedList = (ArrayList<CustomGalleryItem>) data.getSerializableExtra("updated_list");
        StringBuilder fileSize = new StringBuilder();
        String currentMimeType = "";
        // Appending to "" turns a missing extra into the text "null". That matches no branch
        // below, so the new list is dropped and only the shared tail runs.
        currentMimeType += data.getStringExtra("mimetype");

        // With template attachments, the existing galleryItems are appended to the returned list
        // so they are kept.
        if (fromTemplateAttachment) {
            updatedList.addAll(galleryItems);
        }

        // Sorts the current galleryItems into per-type lists. Items over the 200 limit are left
        // out of every list, so they are gone once galleryItems is rebuilt below.
        if (!currentMimeType.equalsIgnoreCase("image/video") && !galleryItems.isEmpty()) {
            boolean apferror = false;
            String apferrorfiles = "";
            fileSize.setLength(0);
            for (CustomGalleryItem node : galleryItems) {

                if (FileUtility.checkForFileSize(node.fileSize, 200)) {
                    apferror = true;
                    fileSize.append(node.fileName);
                    fileSize.append(",");
                } else if (node.mimeType.startsWith("video")) {
                    videoList.add(node);
                } else if (node.mimeType.startsWith("image")) {
                    imageList.add(node);
                } else if (node.mimeType.startsWith("audio")) {
                    audioList.add(node);
                } else if (node.mimeType.startsWith("application")) {
                    audioList.add(node);
                } else if (node.mimeType.startsWith("file") || node.mimeType.startsWith("text")) {
                    fileList.add(node);
                }
            }

            if (apferror) {
                // Drops the trailing comma, e.g. "a.mp4,b.mp4," becomes "a.mp4,b.mp4". This runs
                // only when apferror is set, so the builder holds at least one name.
                apferrorfiles = fileSize.substring(0, fileSize.length() - 1);
                apferrorfiles += (" " + String.format(getString(R.string.error_in_uploading_video_file), 200));
                // The error text goes through mHandler and is not shown from this method.
                Message message = mHandler.obtainMessage(-1, 1, 1, apferrorfiles);
                mHandler.sendMessage(message);

            }
        }
        // Combined picker: items within the limit are kept only if no videoItem has the same
        // sdcardPath (compared ignoring case). They are added to videoItems after the branches.
        if (currentMimeType.equalsIgnoreCase("image/video")) {

            fileSize.setLength(0);
            boolean apferror = false;
            for (CustomGalleryItem node : updatedList) {
                if (!FileUtility.checkForFileSize(node.fileSize, 200)) {
                    node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                boolean added = false;
                for (CustomGalleryItem videoItem : videoItems) {
                    if (videoItem.sdcardPath.equalsIgnoreCase(node.sdcardPath)) {
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    audioList2.add(node);
                }
                // Sleeping 2 ms makes the next System.currentTimeMillis() call return a later
                // value, so each getAttachment call in a batch gets a different millisecond
                // string. Every selection loop below repeats this after each call.
                try {
                    Thread.sleep(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                } else {
                    fileSize.append(node.fileName);
                    fileSize.append(",");
                    apferror = true;
                }
            }

            if (apferror) {
                String apferrorfiles = fileSize.substring(0, fileSize.length() - 1);
                apferrorfiles += (" " + String.format(getString(R.string.error_in_uploading_video_file), "200"));
                Message message = mHandler.obtainMessage(-1, 1, 1, apferrorfiles);
                mHandler.sendMessage(message);
            }
        } else if (currentMimeType.startsWith("video")) {
            currentAttachmentList.addAll(videoList);
            videoList.clear();
            fileSize.setLength(0);
            boolean apferror = false;
            for (CustomGalleryItem node : updatedList) {
                if (FileUtility.checkForFileSize(node.fileSize, 200)) {
                    apferror = true;
                    fileSize.append(node.fileName);
                    fileSize.append(",");

                } else {
                    node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                    videoList.add(node);
                    try {
                        Thread.sleep(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (apferror) {
                String apferrorfiles = fileSize.substring(0, fileSize.length() - 1);
                apferrorfiles += (" " + String.format(getString(R.string.error_in_uploading_video_file), "200"));
                Message message = mHandler.obtainMessage(-1, 1, 1, apferrorfiles);
                mHandler.sendMessage(message);
            }
            // Stops if no video passed the limit. galleryItems, attachmentItems2 and
            // SELECTED_ATTACHMENT_COUNT then keep their previous state.
            if (videoList.isEmpty()) {
                return;
            }
        } else if (currentMimeType.startsWith("image")) {
            currentAttachmentList.addAll(imageList);
            imageList.clear();
            for (CustomGalleryItem node : updatedList) {
                node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                // Captured images go to videoItems, not imageList, so they survive the
                // galleryItems rebuild below.
                if (node.isCaptured) {
                    videoItems.add(node);
                } else {
                    imageList.add(node);
                }
                try {
                    Thread.sleep(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (currentMimeType.startsWith("audio")) {
            currentAttachmentList.addAll(audioList);
            audioList.clear();
            for (CustomGalleryItem node : updatedList) {
                node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                audioList.add(node);
                try {
                    Thread.sleep(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (currentMimeType.startsWith("application")) {
            currentAttachmentList.addAll(audioList);
            audioList.clear();
            for (CustomGalleryItem node : updatedList) {
                node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                audioList.add(node);
                try {
                    Thread.sleep(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (currentMimeType.startsWith("file") || currentMimeType.startsWith("text")) {
            currentAttachmentList.addAll(fileList);
            fileList.clear();
            fileSize.setLength(0);
            boolean apferror = false;
            boolean vferror = false;
            StringBuilder oversizedVideoNames = new StringBuilder();
            // Videos must pass the 200 limit. Other files are checked with the default limit of
            // checkForFileSize. Both error lists are collected separately.
            for (CustomGalleryItem node : updatedList) {
                if (FileUtility.isVideo(FileUtility.getFileExtention(node.sdcardPath))) {
                    if (FileUtility.checkForFileSize(node.fileSize, 200)) {
                        vferror = true;
                        oversizedVideoNames.append(node.fileName);
                        oversizedVideoNames.append(",");
                    } else {
                        node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                        fileList.add(node);
                        try {
                            Thread.sleep(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (FileUtility.checkForFileSize(node.fileSize)) {
                        apferror = true;
                        fileSize.append(node.fileName);
                        fileSize.append(",");
                    } else {
                        node.attachmemt = Utility.getAttachment(node, new StringBuilder().append("").append(System.currentTimeMillis()).toString(), commentId, currentFeedId);
                        fileList.add(node);
                        try {
                            Thread.sleep(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (apferror || vferror) {
                String apferrorfiles = "", vferrorfiles = "";
                if (vferror) {
                    vferrorfiles = oversizedVideoNames.substring(0, oversizedVideoNames.length() - 1);
                    vferrorfiles += (" " + String.format(getString(R.string.error_in_uploading_video_file), "200"));
                    vferrorfiles += "\n";
                }
                if (apferror) {
                    apferrorfiles = fileSize.substring(0, fileSize.length() - 1);
                    apferrorfiles += (" " + getString(R.string.error_in_uploading_large_file));
                }
                // The video errors come first and end with a newline, so a mixed failure shows as
                // two lines.
                Message message = mHandler.obtainMessage(-1, 1, 1, vferrorfiles + apferrorfiles);
                mHandler.sendMessage(message);
            }
            if (fileList.isEmpty()) {
                return;
            }
        }
        if (currentMimeType.equalsIgnoreCase("image/video")) {
            if (audioList2.size() > 0) {
                videoItems.addAll(audioList2);
            }
        } else {
            // An earlier item whose id is in the new list hands over its existing attachment
            // object to that new entry. Items not in the new list are queued for
            // removeAttachments.
            if (currentMimeType.startsWith("video")) {
                handOverAttachments(currentAttachmentList, videoList, removedItems);
            } else if (currentMimeType.startsWith("image")) {
                handOverAttachments(currentAttachmentList, imageList, removedItems);
            } else if (currentMimeType.startsWith("audio") || currentMimeType.startsWith("application")) {
                handOverAttachments(currentAttachmentList, audioList, removedItems);
            } else if (currentMimeType.startsWith("file") || currentMimeType.startsWith("text")) {
                handOverAttachments(currentAttachmentList, fileList, removedItems);
            }
            // Rebuilt in a fixed order: video, image, audio, file. Only the list for the current
            // type holds fresh picker results. The others hold what the classification above took
            // from the old galleryItems.
            galleryItems.clear();
            if (videoList.size() > 0) {
                galleryItems.addAll(videoList);
            }
            if (imageList.size() > 0) {
                galleryItems.addAll(imageList);
            }
            if (audioList.size() > 0) {
                galleryItems.addAll(audioList);
            }
            if (fileList.size() > 0) {
                galleryItems.addAll(fileList);
            }
        }

        // The combined, time-sorted list is what the screen shows and counts.
        ArrayList<CustomGalleryItem> list = new ArrayList<>();
        if (videoItems.size() > 0) {
            list.addAll(videoItems);
        }
        if (attachmentItems.size() > 0) {
            list.addAll(attachmentItems);
        }

        list.addAll(galleryItems);
        Cache.getInstance().sortListByUpdatedTime(list);
        attachmentItems2.clear();
        attachmentItems2.addAll(list);

        if (currentMimeType.equalsIgnoreCase("image/video")) {
            attachGalleryItems(videoItems);
        } else if (currentMimeType.startsWith("video")) {
            attachGalleryItems(videoList);
        } else if (currentMimeType.startsWith("image")) {
            attachGalleryItems(imageList);
        } else if (currentMimeType.startsWith("audio")) {
            attachGalleryItems(audioList);
        } else if (currentMimeType.startsWith("application")) {
            attachGalleryItems(audioList);
        } else if (currentMimeType.startsWith("file")) {
            attachGalleryItems(fileList);
        }

        // The count is set before removeAttachments runs, so it already leaves out the removed
        // items.
        Cache.SELECTED_ATTACHMENT_COUNT = attachmentItems2.size();
        if (!removedItems.isEmpty()) {
            removeAttachments(removedItems);
        }
    }

	private void onHashtagResult(ActivityResult activityResult) {
		if (activityResult.getResultCode() == Activity.RESULT_OK) {
			// An empty selection clears the label. Otherwise it shows the count, e.g. 3 hashtags
			// gives "3 " followed by the str_selected text.
			String text = Cache.selectedPostHashtags.isEmpty() ? "" : Cache.selectedPostHashtags.size() + " " + getString(R.string.str_selected);
			TextView hasHTagTv= findViewById(R.id.hashtagCount);
			hasHTagTv.setText(text);
		}
	}
	private void onCategoryResult(ActivityResult activityResult) {
		if (activityResult.getResultCode() == Activity.RESULT_OK) {
			// Same as the hashtag label: blank for none, otherwise the count followed by the
			// str_selected text.
			String text = Cache.selectedPostCategory.isEmpty() ? "" : Cache.selectedPostCategory.size() + " " + getString(R.string.str_selected);
			TextView hasHTagTv= findViewById(R.id.categoryCount);
			hasHTagTv.setText(text);
		}
	}
				
	private void createDirectMessageFeed(String messageId,String msgBody, String displayName, String senderId, String senderImage,
			String fromUserId, String fromUserName, String userProfilePicURL, String contentType) {
		DirectMessage feed = new DirectMessage(messageId, "LST", msgBody, displayName, "",
				"", senderId, "", "Android", senderImage, "", "", "", "", "",
				fromUserId, fromUserName, false, "", "", "", "", "",
				"false", userProfilePicURL, 0, "false");
		feed.feedRawTitle = "";
		// A new message counts as updated at creation time.
		feed.updatedAt = feed.createdAt;
		feed.isDraft = draftMode;
        feed.msgContentType = contentType;
        feed.feedHeaderTitle = UiUtility.processFeedHeaderTitleForDirectMessage(senderId, feed, "", false);
        feed.feedHeaderMessage = UiUtility.processFeedHeaderMessage(displayName);
        // The attachments list is shared with feed2, not copied. It is filtered only when
        // non-empty.
        feed.attachments = feed2.attachments;

        if(!feed.attachments.isEmpty()){
            Utility.filterAttachments(feed);
        }
		// Stored under currentFeedId, not messageId.
		FeedsCache.getMasterFeedsList().put(currentFeedId, feed);
		FeedsCache.getInstance().mergeDirectMessageList(feed);
    }

	/**
	 * Checks run in order: recipients, award subcategory, message text. The first failure picks
	 * the toast text.
	 */
	private void sendGreetingRequest() {
		int msg = R.string.str_please_select_a_user;
		String reciverIds = "";
		boolean isTeam = false;
		if(isTeamMode && project==null){
			MAToast.makeText(this,R.string.str_plz_select_team,Toast.LENGTH_SHORT);
		} else if(isTeamMode){
			msg = R.string.str_plz_select_team;
			isTeam = true;
			if(project!= null) {
				reciverIds = ((MModel) project).id;
			}
		}else {
            List<String> tempIds = new ArrayList<>();
            for(EngageUser user:selectedUsers){
                tempIds.add(user.id);
            }
            // Users are joined by commas, e.g. ids "12" and "34" give "12,34". An empty selection
            // gives "", which shows the select-a-user toast.
            reciverIds = TextUtils.join(",",tempIds);
		}
        if (reciverIds != null && reciverIds.isEmpty()) {
            // msg already names the missing recipient
        } else if (awardSubCategory == null) {
            msg = R.string.str_select_award_cat_error;
        } else if (messageInput.getText().toString().trim().isEmpty()) {
            msg = R.string.direct_message_validity;
        } else {
			// Without a network, this returns without a toast and the screen stays open.
			if (Utility.isNetworkAvailable(activityRef.get())) {
			    String message = UiUtility.getTextFromSpan(messageInput.getText());
				// Recipient ids fill exactly one of the team or user arguments. The other gets "".
				RequestUtility.sendGreeting(activityRef.get(), isTeam, ((MModel) awardSubCategory).id, isTeam?reciverIds:"", isTeam?"":reciverIds, message, awardCategoryId,getHashtagKeys());
				resetAndFinish();
			} 
			return;
			}
		MAToast.makeText(ShareScreen.this, msg,Toast.LENGTH_SHORT);
		}

    private void sendComment(int messageType) {

        String commentStrtoServer = UiUtility.getTextFromSpan(messageInput.getText());

        // Rich text sends the editor HTML instead of the plain span text.
        parentComment2.msgContentType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
        if (parentComment2.msgContentType.equalsIgnoreCase("RICH")) {
            commentStrtoServer = messageInput.getHtml();
        }

        // Empty input only shows a toast naming an answer (messageType 1) or a comment. Nothing is
        // merged or sent.
        if (commentStrtoServer != null && commentStrtoServer.length() > 0) {
            messageText = commentStrtoServer;
            String gifUrl = getFirstAttachmentPath();
            // Without gallery or video media, the comment is sent directly. Otherwise it goes
            // through the upload queue.
            if (galleryItems.size() <= 0&&videoItems.size() <= 0){
                new FeedCommentCreator().mergeComment(commentId, commentStrtoServer, Engage.myFullName,
                        "Android", String.valueOf(new Date().getTime()), Utility.getFelixID(activityRef.get()), getMyImageUrl(),
                        false, 0, false, parentComment2);
                parentComment2.commentType = messageType;
                if (parentComment2.commentType == 1) {
                    parentComment2.titleForFeed = UiUtility.formatFromUser(parentComment2.fromUserId, parentComment2.senderName);
                }
                // gifList is replaced, not appended to, and holds at most one path.
                parentComment2.gifList.clear();
                if(!gifUrl.isEmpty()) {
                    parentComment2.gifList.add(gifUrl);
                }
                // "[]" stands for no attachment ids.
                String attId = "[]";

                // A feedId takes precedence over a docId. If neither is set, nothing is sent, but
                // completeSharing still runs.
                if (extras.getString("feedId") != null && !extras.getString("feedId").isEmpty()) {
                    RequestUtility.sendFeedCommentRequest(attId, commentStrtoServer, extras.getString("feedId"), parentComment2, activityRef.get(),
                            Utility.isServerVersion13_00(activityRef.get()) ? parentComment2.msgContentType : "", reviewStatus);
                } else if(extras.getString("docId") != null && !extras.getString("docId").isEmpty()){
                    RequestUtility.sendDocumentComment(activityRef.get(), extras.getString("docId"), commentStrtoServer, null, null, parentComment2, null, activityRef.get());
                }
            } else {
                new FeedCommentCreator().mergeComment(commentId, commentStrtoServer, Engage.myFullName,
                        "Android", String.valueOf(new Date().getTime()), Utility.getFelixID(activityRef.get()), getMyImageUrl(),
                        false,0,false, parentComment2);
                parentComment2.commentType = messageType;
                if (parentComment2.commentType == 1) {
                    parentComment2.titleForFeed = UiUtility.formatFromUser(parentComment2.fromUserId, parentComment2.senderName);
                }
                parentComment2.gifList.clear();
                if(!gifUrl.isEmpty()) {
                    parentComment2.gifList.add(gifUrl);
                }
                 // The queued upload gets the final text and is marked as sent, so it carries this
                 // message once the upload finishes.
                 MAUploadModel uploadModel_comment = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                 if(uploadModel_comment != null) {
                     ((Comment)uploadModel_comment.modelObj).fullMessage = commentStrtoServer;
                     uploadModel_comment.isSendClicked = true;
                 }
                 MAUploadModelQManager.getInstance().sendRequestForComment(parentComment2, currentFeedId);
            }
            completeSharing();
            if(feed!=null) {
                feed.updateProperties();
            }
        } else {
            String typeTxt = messageType==1?getString(R.string.str_one_answer):getString(R.string.comment);
            String msg = getString(R.string.please_enter)+" "+typeTxt;
			Utility.showMandatoryFieldToast(activityRef.get(),  msg);
		}
	}

	private String getFirstAttachmentPath() {
 		// Returns "" when no GIF is selected. Callers test isEmpty instead of null.
 		return gifItems.isEmpty()?"":gifItems.get(0).sdcardPath;
	}
	/**
	 * Loads existing attachments as preselected items. The visible list is replaced by exactly
	 * these items.
	 */
	private void setAttachmentItems(ArrayList<Attachment> attachments) {
		attachmentItems.clear();
		if (attachments != null && attachments.size() > 0) {
			for (Attachment node : attachments) {
				// The File built from url and name is used only to get the mime type. sdcardPath
				// keeps the raw url.
				File file = new File(node.url, node.name);
				CustomGalleryItem item = new CustomGalleryItem();
				// Changes the status of the passed Attachment objects themselves.
				node.status = 1;
				item.id = node.id;
				item.fileName = node.name;
				item.fileSize  = String.valueOf(node.size);
				item.sdcardPath = node.url;
				item.mimeType = FileUtility.getMimeType(file.getAbsolutePath());
				item.updatedAt = node.attachmentDownloadedTime;
				item.isSeleted = true;
				item.attachmemt = node;
				attachmentItems.add(item);
			}
		}
        // Shown even when the list is null or empty.
        findViewById(R.id.share_attachment_item).setVisibility(View.VISIBLE);
		attachmentItems2.clear();
		attachmentItems2.addAll(attachmentItems);
		attachGalleryItems(attachmentItems2);
	}
		
	private boolean hasRecipients() {
		// Only team CCs count here. Selected users are not checked.
		return !ccTeamIds.isEmpty();
	}

    private void applySettingsToggle(boolean mediaAttached, View view){
				// Stored before a picker opens, so the choice is already known when its result
				// arrives.
				isMediaAttached = mediaAttached;
				// An untagged icon or tag 1 opens the project member dialog. Any other tag opens
				// the coworker picker.
				if(findViewById(R.id.settings_icon).getTag() == null || (int)findViewById(R.id.settings_icon).getTag() == 1) {
					showProjectMemberDialog(project);
				} else {
					openCoworkerPicker(true);
				}
			}

	private String feedRawTitle;

    private String postCategories;

    private Dialog dialog2;
    ActivityResultLauncher<Intent> activityLauncher;

    private void buildAndMergeFeed(String feedId, String convType, String name, String message, String url, String thumbnail,
                                   String felixId, String convUserData, String createdTime, String isRead, String feedMessageType,
                                   String feedHeaderTitle, String urlSmall, String count, String isFeedRated, String commentable,
                                   String isPinned, int getFeedAction, String containsHtml){
        Feed model;
        // Only type "I" (the type submitIdea passes) goes through the longer constructor with the
        // decoded category text and defaultTitle. A null type falls to the shorter one.
        if (feedMessageType != null && feedMessageType.equals("I")){

            model = new Feed(feedId, convType, name, message, url, thumbnail, felixId, convUserData, "Android",
                    createdTime, isRead, feedMessageType, "", "", "", feedHeaderTitle, urlSmall, false, count, "", isFeedRated,
                    commentable, "", isPinned, getFeedAction, containsHtml, Utility.decodeUnicode(categoryText), defaultTitle);
        }else {
            model = new Feed(feedId, convType, name, message, url, thumbnail, felixId, convUserData,
                    "Android", createdTime, isRead, feedMessageType, "", "",
                    "", feedHeaderTitle, urlSmall, false, count, "", isFeedRated, commentable, "", isPinned, getFeedAction, containsHtml);

        }
        // The raw title is cleared before it is passed to processFeedHeaderTitle below, so the
        // header is built with no raw title.
        model.feedRawTitle = "";
        // The colleague lookup can miss. An empty name is then passed and the header is built from
        // the other fields.
        MUser colleague = MAColleaguesCache.getColleague(convUserData);
        model.feedHeaderTitle = UiUtility.processFeedHeaderTitle(colleague !=null ? colleague.name :"",convUserData,name,felixId,feedMessageType,thumbnail,model.feedRawTitle,convType);
        model.feedHeaderMessage = UiUtility.processFeedHeaderMessage(message);
        // Attachments and GIFs are copied from feed2 so that merging the new model does not drop
        // them.
        model.attachments = feed2.attachments;
        model.gifList = feed2.gifList;
        model.isFeedArchived = isArchivePost;
        model.postCategories = postCategories;
        // icon_url carries the formatted archive date, not an icon.
        model.icon_url = formatDate(archiveDateObj);
        model.hashTags = getSelectedHashtags();
        // This merges into feed2 instead of replacing it, so the same Feed object is the one later
        // added to the caches and upload queue.
        feed2.merge(model);


        // Filtering runs only when attachments exist.
        if (!feed2.attachments.isEmpty()) {
            Utility.filterAttachments(feed2);
        }

    }

    /**
     * Rebuilds videoItems in a fixed group order: videos, images, audio and "application", then
     * files. Existing items matching none of these prefixes are dropped during regrouping.
     */
    private void addAttachment(CustomGalleryItem attachmentId) {
        ArrayList<CustomGalleryItem> images = new ArrayList<>();
        ArrayList<CustomGalleryItem> videos = new ArrayList<>();
        ArrayList<CustomGalleryItem> audio = new ArrayList<>();
        ArrayList<CustomGalleryItem> files = new ArrayList<>();

        // Regroup the already selected items as videos, images, audio and files
        if(videoItems.size()>0)
        {
            for(CustomGalleryItem model : videoItems) {
                if ((model.mimeType.startsWith("video") || model.mimeType.equalsIgnoreCase("video"))) {
                    videos.add(model);
                } else if (model.mimeType.startsWith("image") || model.mimeType.equalsIgnoreCase("image")) {
                    images.add(model);
                } else if (model.mimeType.startsWith("audio") || model.mimeType.equalsIgnoreCase("audio") || model.mimeType.startsWith("application") ) {
                    audio.add(model);
                }else if (model.mimeType.startsWith("file") || model.mimeType.equalsIgnoreCase("file") || model.mimeType.startsWith("text") || model.mimeType.equalsIgnoreCase("text") ) {
                    files.add(model);

                }
            }
        }

        // Each newly added item of a known type gets an attachment whose id is the current time in
        // milliseconds. An unknown type goes to files, except "dummy", which is added to no list
        // and gets no attachment here.
        if (attachmentId.mimeType.startsWith("video")) {
            attachmentId.attachmemt = Utility.getAttachment(attachmentId, "" + System.currentTimeMillis(), draftMessage, currentFeedId);
            videos.add(attachmentId);
        } else if (attachmentId.mimeType.startsWith("image")) {
            attachmentId.attachmemt = Utility.getAttachment(attachmentId, "" + System.currentTimeMillis(), draftMessage, currentFeedId);
            images.add(attachmentId);
        } else if (attachmentId.mimeType.startsWith("audio") || attachmentId.mimeType.startsWith("application")) {
            attachmentId.attachmemt = Utility.getAttachment(attachmentId, "" + System.currentTimeMillis(), draftMessage, currentFeedId);
            audio.add(attachmentId);
        } else if (attachmentId.mimeType.startsWith("file") || attachmentId.mimeType.startsWith("text"))  {
            attachmentId.attachmemt = Utility.getAttachment(attachmentId, "" + System.currentTimeMillis(),  draftMessage, currentFeedId);
            files.add(attachmentId);
        } else {
            if(!attachmentId.mimeType.equalsIgnoreCase("dummy")) {
                attachmentId.attachmemt = Utility.getAttachment(attachmentId, "" + System.currentTimeMillis(), draftMessage, currentFeedId);
                files.add(attachmentId);
            }
        }

        // videoItems is cleared and refilled from the groups, so the group order above holds after
        // every add.
        videoItems.clear();

        if(videos.size()>0)
        {
            videoItems.addAll(videos);
        }
        if(images.size()>0)
        {
            videoItems.addAll(images);
        }
        if(audio.size()>0)
        {
            videoItems.addAll(audio);
        }
        if(files.size()>0)
        {
            videoItems.addAll(files);
        }
        // The combined list is gallery items, attachment items and videoItems, sorted by updated
        // time. attachmentItems2 is replaced wholesale and the global count always mirrors its
        // size.
        ArrayList<CustomGalleryItem> allList = new ArrayList<>();
        if(galleryItems.size()>0)
            allList.addAll(galleryItems);
        if(attachmentItems.size()>0)
            allList.addAll(attachmentItems);
        allList.addAll(videoItems);
        Cache.getInstance().sortListByUpdatedTime(allList);
        attachmentItems2.clear();
        attachmentItems2.addAll(allList);
        Cache.SELECTED_ATTACHMENT_COUNT = attachmentItems2.size();

        // Only items whose URL is not already http(s) are queued for upload. Already-hosted items
        // are only listed.
        if(!attachmentId.attachmemt.url.startsWith("http"))
            addAttachmentToUpload(attachmentId);
    }





    private boolean isVersionSupported() {
        if (AppVersionChecker.compareSavedVersion(PulsePreferencesUtility.INSTANCE, activityRef.get(), "mangoapps_current_version", "0.0", "11.5") >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Any result from the colleague picker resets feedSendSuccess to false. That value is later
     * handed to sendRequestForFeed.
     */
    private void onColleagueResult(ActivityResult activityResult) {
        feedSendSuccess = false;
    }






    /**
     * Validates title, then body, then sends by one of three paths. With no media, the request
     * goes out at once. With no upload model, it depends on the attachment ids. With an upload
     * model, the feed is queued through the upload manager.
     */
    private void submitIdea() {
        categoryText = ((EditText) findViewById(R.id.compose_title)).getText().toString();
        // Only the first selected team is used. When the teams cache misses, the search results
        // list is tried.
        Project project=null;
        if(selectedProjectIds.size()>0)
        {
            project = MATeamsCache.getProject(selectedProjectIds.get(0));
            if(project==null)
                project = (Project) MATeamsCache.searchProjectsList.getElement(selectedProjectIds.get(0));
        }

        String message = messageInput.getHtml();
        // The title must have non-whitespace text. The body is only checked for being non-empty
        // HTML.
        if(categoryText != null && categoryText.trim().length() == 0){
           Utility.showMandatoryFieldToast(activityRef.get(), getString(R.string.title_cant_be_blank));
        }
        else if(message==null || message.length()<=0)
        {
          Utility.showMandatoryFieldToast(activityRef.get(), getString(R.string.desc_cant_be_blank));
        }
        else{
            messageText = message;
            String roomName = "";
            // No gallery or video items means there is nothing to upload, so the request carries
            // "[]" as its attachment list.
            if (galleryItems.size() <= 0 && videoItems.size() <= 0) {


                String nameToHighlight = "<font color='" + Constants.COLOR_BLACK + "'><b>" + Engage.myFullName + "</b></font>";
                StringBuilder feedTitle = new StringBuilder();
                feedTitle.append(nameToHighlight);
                feedTitle.append(" ");
                // The header is HTML with the bold user name, then one of two strings depending on
                // whether a named team is set. For team "Design" it ends with "  in
                // <b>Design</b>". Without a team it ends after the string.
                feedTitle.append("<font color='").append(Constants.COLOR_FEED_TEXT).append("'>").append(getString(project!=null && !project.name.isEmpty() ? R.string.submitted_new_idea1 : R.string.submitted_new_idea)).append(project!=null && !project.name.isEmpty() ? "  in <font color='"+Constants.COLOR_BLACK+"'><b>"+UiUtility.formatConversation(project.id,project.name)+"</b></font>"+" "+"</font>":"");
                buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, Utility.decodeUnicode(message), roomName, roomName,
                        Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()), "N", "I",
                        feedTitle.toString(), getMyImageUrl(), "0", "Y", "Y",
                        "N", 1, "Y");

                if (project != null) {
                    feed2.convId = project.id;
                }

                // Index 0 puts the new idea at the top of both the main feed and the wall.
                FeedsCache.getInstance().addFeed(feed2, 0);
                FeedsCache.getInstance().addWallFeed(feed2, 0);
                RequestUtility.sendIdeaRequest("[]", Utility.encodeChars(message), categoryText, "false", currentFeedId,activityRef.get(), defaultTitle,project!=null ? project.id : null,buildHashtagString(),getSelectedCategoryText());
                completeSharing();
            } else {
                if(uploadModel==null) {
                    // feedRequestResponse is set to 1 before the attachment ids are read.
                    feed2.feedRequestResponse = 1;
                    // Element 0 is the attachment payload string sent with the request. Element 1
                    // is the list of ids.
                    Object[] tmpData = Utility.getAttachmentIds(feed2);
                    ArrayList<String> attachmentIds = (ArrayList<String>) tmpData[1];
                    if (attachmentIds == null || attachmentIds.size() <= 0) {
                        RequestUtility.sendIdeaRequest((String) tmpData[0], Utility.encodeChars(message), categoryText, "false", currentFeedId, activityRef.get(), defaultTitle, project!=null ? project.id : null,buildHashtagString(),getSelectedCategoryText());

                    } else if (attachmentItems2.size() > 0) {
                        attachGalleryItems(attachmentItems2);
                        String nameToHighlight = "<font color='" + Constants.COLOR_BLACK + "'><b>" + Engage.myFullName + "</b></font>";
                        StringBuilder feedTitle = new StringBuilder();
                        feedTitle.append(nameToHighlight);
                        feedTitle.append(" ");
                        feedTitle.append("<font color='").append(Constants.COLOR_FEED_TEXT).append("'>").append(getString(project != null && !project.name.isEmpty() ? R.string.submitted_new_idea1 : R.string.submitted_new_idea)).append(project!=null && !project.name.isEmpty() ? "  in <font color='"+Constants.COLOR_BLACK+"'><b>"+UiUtility.formatConversation(project.id,project.name)+"</b></font>"+" "+"</font>":"");
                        buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, Utility.decodeUnicode(message), roomName, roomName,
                                Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()), "N", "I",
                                feedTitle.toString(), getMyImageUrl(), "0", "Y", "Y",
                                "N", 1, "Y");
                        feed2.ideaTitle = categoryText;
                        feed2.ideaCampId = defaultTitle;
                        feed2.hashtagModelList = buildHashtagString();
                        feed2.subCategory = getSelectedCategoryText();
                        if (project != null) {
                            feed2.convId = project.id;
                        }
                        MAUploadModel modelById = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                        Feed model = (Feed) modelById.modelObj;
                        model.feedMessage = message;
                        modelById.isSendClicked = true;
                    }
                }else {
                    String nameToHighlight = "<font color='" + Constants.COLOR_BLACK + "'><b>" + Engage.myFullName + "</b></font>";
                    StringBuilder feedTitle = new StringBuilder();
                    feedTitle.append(nameToHighlight);
                    feedTitle.append(" ");
                    feedTitle.append("<font color='").append(Constants.COLOR_FEED_TEXT).append("'>").append(getString(project != null && !project.name.isEmpty() ? R.string.submitted_new_idea1 : R.string.submitted_new_idea)).append(project!=null && !project.name.isEmpty() ? "  in <font color='"+Constants.COLOR_BLACK+"'><b>"+UiUtility.formatConversation(project.id,project.name)+"</b></font>"+" "+"</font>":"");
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, Utility.decodeUnicode(message), roomName, roomName,
                            Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()), "N", "I",
                            feedTitle.toString(), getMyImageUrl(), "0", "Y", "Y",
                            "N", 1, "Y");
                    feed2.ideaTitle = categoryText;
                    feed2.ideaCampId = defaultTitle;
                    feed2.hashtagModelList = buildHashtagString();
                    feed2.subCategory = getSelectedCategoryText();
                    feed2.feedRequestResponse = 1;
                    if (project != null) {
                        feed2.convId = project.id;
                    }
                    MAUploadModel modelById = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                    // The upload model may already have left the queue, so it is null-checked
                    // before being marked as sent.
                    if(modelById!=null) {
                        Feed model = (Feed) modelById.modelObj;
                        model.feedMessage = message;
                        modelById.isSendClicked = true;
                    }
                    // The request is queued before the feed is added to the caches.
                    // feedSendSuccess travels with it.
                    MAUploadModelQManager.getInstance().sendRequestForFeed(feed2, fromPostDetail, feedSendSuccess);
                    FeedsCache.getInstance().addFeed(feed2, 0);
                    FeedsCache.getInstance().addWallFeed(feed2, 0);

                }
                // completeSharing runs on every attachment path, whether the request was sent
                // directly or queued.
                completeSharing();
            }


        }
    }


    private void showAttachmentDialog(CustomGalleryItem item)
    {
        dialog2 = new Dialog(activityRef.get());
        dialog2.setTitle(getString(R.string.str_attachment));
        dialog2.setContentView(R.layout.attachment_view_dialog_layout);

        // This strips the last extension for display: "report.final.pdf" shows as "report.final".
        // A name with no dot is shown whole.
        String fileName = item.fileName.substring(0, item.fileName.lastIndexOf(".") == -1 ? item.fileName.length() : item.fileName.lastIndexOf("."));
        ((TextView)dialog2.findViewById(R.id.msg_txt)).setText(fileName);
        dialog2.findViewById(R.id.date_txt).setVisibility(View.GONE);
        ((TextView)dialog2.findViewById(R.id.size_txt)).setText(FileUtility.getFileSize(item.fileSize));
        ((ImageView)dialog2.findViewById(R.id.profile_img)).setImageResource(FileUtility.getImageForExtension(item.sdcardPath));

        dialog2.findViewById(R.id.view_btn_id).setOnClickListener(v -> openAttachment(item, v));
        dialog2.findViewById(R.id.remove_btn_id).setOnClickListener(v -> attachFromSdcard(item, v));
        // Done passes the item back through addAttachment, which regroups the lists and recounts
        // attachments, then closes the dialog.
        dialog2.findViewById(R.id.done_btn_id).setOnClickListener(v -> {
                    addAttachment(item);
                    dialog2.dismiss();
                }
        );
        dialog2.show();
        dialog2.findViewById(R.id.msg_txt).setOnFocusChangeListener((v, hasFocus) -> {

        });
    }

    private String getComposeText() {
        // HTML is returned only when selection is required and rich text is on. Otherwise the text
        // is taken from the spans.
        return isSelectionRequired && messageInput.isRichTextEnabled() ? messageInput.getHtml() : UiUtility.getTextFromSpan(messageInput.getText());
    }

    /**
     * The hashtag count is refreshed before the chooser closes, so it reflects the final
     * selection.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        if (hashTagFragment != null) {
            updateHashTagCount();
            hashTagFragment.dismiss();
        }
    }

    /**
     * Switches the recipient picker to people. Any team selection and project are cleared, since
     * people and teams are not mixed.
     */
    private void openCoworkerPicker(){
        isAckRequired = true;
        isTeamMode = false;
        showPeopleTabSelected();
        isActivityPerformed=true;
        Intent intent1 = new Intent(getApplicationContext(),AddCoworkerScreen.class);
        intent1.putExtra("action",1);
        intent1.putExtra("list_type", 0);
        intent1.putExtra("canServerSearch", true);
        intent1.putStringArrayListExtra("colleague_id_list",getMemberIds());
        intent1.putExtra("isDirectMessage",true);
        intent1.putExtra("allowSpace",true);
        intent1.putExtra("fromAward",true);
        intent1.putExtra("fromTask",true);
        isTeamMode = false;
        // The category may be absent from the list. Award fields are reset only when a subcategory
        // is chosen and its category limits recipients to "TEAM", because a person pick cannot
        // satisfy that.
        AwardCategoryModel element = (AwardCategoryModel) Cache.awardCategoryList.getElement(awardCategoryId);
        if(awardSubCategory!=null && element!= null && element.recipientPermission.equalsIgnoreCase("TEAM")){
            resetAwardFields();
        }
        project=null;
        selectedProjectIds.clear();
        ((TextView) findViewById(R.id.to_text_view)).setText(getString(R.string.str_give_to));
        ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_follower));
        findViewById(R.id.plus_icon).setOnClickListener(activityRef.get());
        findViewById(R.id.plus_icon).setVisibility(View.VISIBLE);
        findViewById(R.id.settings_icon).setVisibility(View.GONE);
        setupMentionSelector((AutoCompleteTextView) findViewById(R.id.autoCompleteTextView), true,(ChipGroup) findViewById(R.id.inputChipGroup));
        ((ChipGroup) findViewById(R.id.inputChipGroup)).getChildAt(0).setVisibility(View.VISIBLE);
        resetComposeState2();
    }





    /**
     * Posts a campaign only when the network is available. Offline, nothing is sent, nothing is
     * shown here, and the screen stays open.
     */
    private void submitIdeaCampaign() {
        String title = ((EditText) findViewById(R.id.compose_title)).getText().toString();
        String message = messageInput.getHtml();
        if(Utility.isNetworkAvailable(activityRef.get())) {

            // With attachments, the feed is built with type "S" and its queued upload model is
            // marked as sent. Without attachments, the request goes out directly.
            if (attachmentItems2.size() > 0) {
                attachGalleryItems(attachmentItems2);
                buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, message, "", "",
                        Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()), "", "S",
                        title, getMyImageUrl(), "", "", "",
                        "false", 0, "false");
                MAUploadModel modelById = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                Feed model = (Feed) modelById.modelObj;
                model.feedMessage = message;
                // In team mode, the first selected team id is used, so at least one must be
                // selected. In people mode it is "".
                model.convId = isTeamMode ? selectedProjectIds.get(0) : "";
                modelById.isSendClicked = true;
            } else {
                RequestUtility.sendIdeaCampaignRequest("", title, message, isTeamMode ? selectedProjectIds.get(0) : "",activityRef.get());
            }
            // The screen resets and closes right after queuing or sending, without waiting for a
            // response.
            resetAndFinish();
        }
    }

    boolean isSubmitting = false;
    int pendingRequestCode3;
    int selectedPermissionIndex;

    private boolean allMembersFlag;
    private String defaultTitle;
    private boolean hasRecipientGroups;
    private boolean isAwardSelected;
    private String noteId;
    private boolean ideaCampaignSelected = false;
    private boolean ideaCampaignRequested = false;
    private Runnable pendingTask;
    private String savedTitle;
    private String savedMessage;
    private String savedCategory;

    private void showAwardDetails() {
        findViewById(R.id.awardCategory).setVisibility(View.VISIBLE);
        int award_desc_text_view = R.id.award_desc_text_view;
        findViewById(award_desc_text_view).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.awardCategory)).setText(awardSubCategory.name);
        final SimpleDraweeView previewImage = findViewById(R.id.award_preview_image);

        ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                Log.i("AwardDraweeUpdate", "Image is fully loaded!");
                // The view is resized on both the intermediate and the final image, so the preview
                // box follows a progressively loaded image.
                updateViewSize(previewImage, imageInfo);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                super.onIntermediateImageSet(id, imageInfo);
                updateViewSize(previewImage, imageInfo);
            }

        };

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequest.fromUri(awardSubCategory.attachment_url))
                .setOldController(previewImage.getController())
                .setAutoPlayAnimations(true)
                .setControllerListener(listener)
                .build();

        if (controller != null) {
            previewImage.setController(controller);
        }

        previewImage.setVisibility(View.VISIBLE);
        findViewById(R.id.award_title_view).setVisibility(View.GONE);
        TextView descView = findViewById(award_desc_text_view);
        // On servers that pass this version check, the description goes into the editable message
        // and the header shows only the bold name. Otherwise the header shows both and the message
        // is left alone.
        if (Utility.isServerVersion14_2(screenRef.get())) {
            // The description goes into the message box, the header shows only the name
            messageInput.setText(awardSubCategory.description);
            descView.setText(KUtility.INSTANCE.fromHtml("<big><b>" + awardSubCategory.name + "</b></big><br>"));
        } else {
            descView.setText(KUtility.INSTANCE.fromHtml("<big><b>" + awardSubCategory.name + "</b></big><br>" + awardSubCategory.description));
        }
        descView.setVisibility(View.VISIBLE);

        // The reward row needs a non-empty value and the configuration flag. In every other case
        // it is hidden, so an earlier award's row does not linger.
        if (awardSubCategory.rewardPoints != null && !awardSubCategory.rewardPoints.isEmpty() && ConfigurationCache.enableRewardPoints) {
            findViewById(R.id.reward_points_layout).setVisibility(View.VISIBLE);
            String str_rp = String.format(screenRef.get().getString(R.string.str_reward_point_fromated), awardSubCategory.rewardPoints);
            ((TextView) findViewById(R.id.reward_points)).setText(str_rp);
        } else {
            findViewById(R.id.reward_points_layout).setVisibility(View.GONE);
        }

        // Gamification points follow the same rule under their own flag. Both rows are
        // independent, so neither, one or both may show.
        if (Constants.showGamificationPoints && awardSubCategory.gamificationPoints != null && !awardSubCategory.gamificationPoints.isEmpty()) {
            findViewById(R.id.points_layout).setVisibility(View.VISIBLE);
            String str_point = getString(R.string.str_gamification_point_fromated, awardSubCategory.gamificationPoints);
            ((TextView) findViewById(R.id.points)).setText(str_point);
        } else {
            findViewById(R.id.points_layout).setVisibility(View.GONE);
        }

        findViewById(R.id.awardDescLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Returns an empty string instead of null when there is no user or no image URL.
     */
    private String getMyImageUrl() {
        if (Engage.myUser != null && Engage.myUser.imageUrl != null) {
            return Engage.myUser.imageUrl;
        }
        return "";
    }

    private void setHashTagDismissListener() {
        // The listener attaches only once the fragment's dialog exists. Before the dialog is
        // created, this call does nothing.
        if (hashTagFragment != null && hashTagFragment.getDialog() != null)
            hashTagFragment.getDialog().setOnDismissListener(new ShareScreenDismissListener(this, 1));
    }

    private void showTeamSelectionUi() {
        isTeamMode = true;
        AwardCategoryModel model = (AwardCategoryModel) Cache.awardCategoryList.getElement(awardCategoryId);

        // Entering team mode clears an award whose category allows only people as recipients. The
        // match ignores case, so "people" counts as "PEOPLE". A found category must have a
        // non-null recipientPermission.
        if (awardSubCategory != null && model != null &&
                model.recipientPermission.equalsIgnoreCase("PEOPLE"))
            resetAwardFields();

        selectTeamTab();

        ((TextView) findViewById(R.id.to_text_view)).setText(getString(R.string.str_give_to));
        findViewById(R.id.plus_icon).setVisibility(View.GONE);
        findViewById(R.id.inputChipGroup).setVisibility(View.VISIBLE);
        int notify_followers_switch = R.id.notify_followers_switch;
        ((TextView) findViewById(notify_followers_switch)).setText(getString(R.string.str_notify_to_all_team_setting));
        setupMentionSelector(findViewById(R.id.autoCompleteTextView), false, findViewById(R.id.inputChipGroup));
        ((ChipGroup) findViewById(R.id.inputChipGroup)).getChildAt(0).setVisibility(View.VISIBLE);
        resetComposeState2();
        MAThemeUtil.INSTANCE.setSwitchColor(findViewById(notify_followers_switch));
    }

    private void updateIdeaCampaignSection() {

        int tag = Utility.getViewTag(messageInput);
        // The idea section shows only when all three hold: the screen flag is on, the message
        // input is tagged post_an_idea, and campaigns are enabled in the configuration. Hiding it
        // also removes its click listener, so a hidden row cannot react to clicks.
        if (!ideaCampaignEnabled || tag != R.string.post_an_idea || !ConfigurationCache.enableIdeaCampaigns) {
            findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
            findViewById(R.id.title_layout_idea).setOnClickListener(null);
        } else {
            findViewById(R.id.title_layout_idea).setVisibility(View.VISIBLE);
            findViewById(R.id.title_layout_idea).setOnClickListener(screenRef.get());
            ideaCampaignSelected = true;
            // A preset title skips both the fetch and the list binding. Clearing defaultTitle is
            // what lets the list path run.
            if (defaultTitle != null) {
                updateIdeaCampaignTitle(defaultTitle);
                findViewById(R.id.action_title_idea).setTag(R.string.post_an_idea);
                return;
            }
            MModelVector<IdeaCampaign> v = Cache.getIdeaCampaignsForShare();
            // On the first pass, or while the campaign list is not yet fetched, this shows a
            // placeholder title and starts a fetch. Later passes bind the cached list directly.
            if (!ideaCampaignRequested || !Cache.isIdeaCampaignListFetched) {
                ideaCampaignRequested = true;
                // The campaign stays marked as selected only if the cache already holds at least
                // one campaign.
                ideaCampaignSelected = !v.isEmpty();
                String enabledTitle = getString(R.string.select_str) + " " + getString(R.string.str_idea_campaign);
                ((TextView) findViewById(R.id.action_title_idea)).setText(enabledTitle);
                findViewById(R.id.action_title_idea).setTag(R.string.post_an_idea);
                int count = Cache.ideaCampaignList.size();
                // Asks for at least 20 campaigns, or every cached one if there are more. With 7
                // cached it requests 20; with 35 it requests 35.
                int total = count >= 20 ? count : 20;
                // The lite fetch and its loader run only when no project id is set. With a project
                // id, only the placeholder title is shown.
                if (projectId == null || projectId.isEmpty()) {
                    headerBar.showProgressLoaderInUI();
                    RequestUtility.sendGetIdeaCampaignRequestLite(screenRef.get(), 0, total, true, projectId);
                }
            } else {
                ideaCampaignSelected = true;
                findViewById(R.id.action_title_idea).setTag(R.string.post_an_idea);
                updateIdeaCampaignTitle(v, false);
            }
        }
    }


    private void showTeamChoiceDialog() {
        String[] list = {getString(R.string.team_txt), getString(R.string.intranet_slide_five_header_text)};

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(screenRef.get());
        int str_give_to = R.string.str_give_to;
        // Colons are stripped from the "give to" label for the title. The preselected row comes
        // from pendingRequestCode3, which must be a valid index into the two-item list.
        AlertDialog.Builder builder = dialogBuilder
                .setTitle(getString(str_give_to).replace(":", ""))
                .setSingleChoiceItems(list, pendingRequestCode3, new TeamChoiceListener(this, list, 1))
                .setNegativeButton(getString(R.string.cancel_txt), (dialogInterface, j) -> dismissDialog2(dialogInterface, j));
        UiUtility.showThemeAlertDialog(builder.create(), screenRef.get(), getString(str_give_to));
    }

    private PollSettingFragment findPollSettingFragment() {
        return (PollSettingFragment) getSupportFragmentManager().findFragmentByTag("PollSettingFragment");
    }

    private void focusMessageInput(View view) {
        messageInput.requestFocus();
    }

    /**
     * Shares the note with the selected users
     */
    private void sendSharedNote() {
        // With no network nothing is sent and the screen stays open. This method gives no feedback
        // in that case.
        if (Utility.isNetworkAvailable(screenRef.get())) {
            String postPermission;
            // Index 1 sends "3", index 2 sends "8", and any other index, including 0, sends "2".
            switch (selectedPermissionIndex) {
                case 1:
                    postPermission = "3";
                    break;
                case 2:
                    postPermission = "8";
                    break;
                default:
                    postPermission = "2";
                    break;
            }

            String title = android.support.v4.media.EditTextHelper.trimmedText((EditText) findViewById(R.id.compose_title));
            String message = messageInput.getText().toString().trim();
            // The ids are joined with commas. Users "a" and "b" give "a,b", and an empty selection
            // gives "".
            ArrayList<String> userIds = new ArrayList<>();
            for (EngageUser user : selectedUsers) {
                userIds.add(user.id);
            }
            RequestUtility.shareNoteWithUsers(screenRef.get(), noteId, postPermission, title, message, TextUtils.join(",", userIds));

            // The screen resets and closes right after dispatch, without waiting for the share
            // response.
            resetAndFinish();
        }
    }

    private void showProjectMemberDialog(final Project project) {
        final String[] list = {String.format(getString(R.string.all_team_member_of), project.name), String.format(getString(R.string.specific_team_members_of), project.name)};

        // Preselects "specific team members" (1) when media is attached, otherwise "all team
        // members" (0).
        int checkedItem = isMediaAttached ? 1 : 0;
        final ShareScreen shareScreen = this;
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(screenRef.get());

        int str_sel_awardes = R.string.str_sel_awardes;
        AlertDialog.Builder builder = dialogBuilder
                .setTitle(getString(str_sel_awardes))
                .setSingleChoiceItems(list, checkedItem, (dialogInterface, i) -> shareScreen.onProjectSelected(list, project, dialogInterface, i))
                .setNegativeButton(getString(R.string.cancel_txt), DismissClickListener2.INSTANCE);
        UiUtility.showThemeAlertDialog(builder.create(), screenRef.get(), getString(str_sel_awardes));
    }

    public static void handleConfirmClick(ShareScreen screen, View view) {
        screen.onConfirmDialogClicked(view);
    }

    /**
     * Removes every square bracket from the category's string form. "[A, B]" becomes "A, B", and
     * brackets inside a category name are removed too.
     */
    private String getSelectedCategoryText() {
        return Cache.selectedPostCategory.toString().replace("[", "").replace("]", "");
    }

    private void onRecipientOptionSelected(String[] list, DialogInterface dialog, int index) {
        getString(R.string.share_with_format, getString(R.string.everyone));
        // The switch label follows the chosen recipient. "All my followers" gets the follower
        // wording, and every other option gets the team wording.
        if (list[index].equals(getString(R.string.to_all_my_followers))) {
            ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_follower));
        } else {
            ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_to_all_team_setting));
        }
        onShareTargetSelected(list, index);
        dialog.dismiss();
        // Choosing a recipient drops the preset idea title, so the campaign title is cleared
        // before any later campaign refresh.
        defaultTitle = null;
        updateIdeaCampaignTitle("");
    }

    private void showPeopleTabSelected() {
        isHeaderTeamSelected = false;
        isTeamMode = false;
        // Team mode is cleared before the send button state is recomputed, so the button reflects
        // people mode.
        updateSendButtonState();
        TextView team = findViewById(R.id.select_team_btn);
        team.setBackground(ContextCompat.getDrawable(screenRef.get(), R.drawable.team_selector_bg_unselected));
        LayerDrawable teamBackground = (LayerDrawable) team.getBackground();
        Drawable teamLayer1 = teamBackground.findDrawableByLayerId(R.id.layer1);
        teamLayer1.setColorFilter(ContextCompat.getColor(screenRef.get(), R.color.compose_tab_selected), PorterDuff.Mode.SRC_IN);
        Drawable teamLayer2 = teamBackground.findDrawableByLayerId(R.id.layer2);
        teamLayer2.setColorFilter(ContextCompat.getColor(screenRef.get(), R.color.compose_tab_unselected), PorterDuff.Mode.SRC_IN);
        team.setTextColor(ContextCompat.getColor(screenRef.get(), R.color.compose_tab_selected));
        TextView people = findViewById(R.id.select_people_btn);
        people.setBackground(ContextCompat.getDrawable(screenRef.get(), R.drawable.people_selector_bg_selected));
        LayerDrawable background = (LayerDrawable) people.getBackground();
        Drawable peopleLayer1 = background.findDrawableByLayerId(R.id.layer1);
        peopleLayer1.setColorFilter(ContextCompat.getColor(screenRef.get(), R.color.compose_tab_selected), PorterDuff.Mode.SRC_IN);
        Drawable peopleLayer2 = background.findDrawableByLayerId(R.id.layer2);
        peopleLayer2.setColorFilter(ContextCompat.getColor(screenRef.get(), R.color.compose_tab_selected), PorterDuff.Mode.SRC_IN);
        people.setTextColor(ContextCompat.getColor(screenRef.get(), R.color.ack_done_color));
        // The app-specific text colours are applied after the default colour so that they take
        // precedence. If several flags are set, the last matching branch wins.
        if (getResources().getBoolean(R.bool.isAlteon)) {
            team.setTextColor(ContextCompat.getColor(screenRef.get(), R.color.home_text_color));
        }
        if (getResources().getBoolean(R.bool.isLeapApp) || getResources().getBoolean(R.bool.isColgateApp) || getResources().getBoolean(R.bool.showComposeTabSelectionWhite))
            team.setTextColor(ContextCompat.getColor(screenRef.get(), R.color.ack_done_color));
        // The recipient chip row and its divider stay hidden unless all-members mode or recipient
        // groups are available.
        if (!allMembersFlag && !hasRecipientGroups) {
            if (autoCompleteView != null)
                autoCompleteView.setHint("");
            findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
            findViewById(R.id.to_layout_divider).setVisibility(View.GONE);
        } else {
            if (autoCompleteView != null)
                autoCompleteView.setHint(R.string.select_colleague);
            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
            findViewById(R.id.to_layout_divider).setVisibility(View.VISIBLE);
        }
    }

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

    private boolean hasMentions;

    // Feed state

    // Project / mode flags

    // Upload model

    Boolean isDraft2 = false;

    /**
     * Weak reference to this screen. Toasts, dialogs and requests all take their context from
     * contextRef.get().
     */
    private WeakReference<ShareScreen> contextRef;


    String deliveryJson;
    private String draftTitle;
    private String draftCategories;
    private boolean isOptionSelected;
    ArrayList<Project> teamList;
    ArrayList<String> ccTeamNames = new ArrayList<>();

    private Dialog dialog6;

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

    private PopupWindow emojiconPopup;
    private int shareType;
    Feed composedFeed;
    String screenTitle;

    private boolean hideTeam = false;

    boolean hasWikiDraftDialog;
    Boolean isDiscardFlag = false;

    // Requests the recent direct messages of the chosen members when the selection changed.
    private void fetchRecentDirectMessages(ArrayList<String> selectedMembers) {
        boolean isDataModified = setSelectedIfChanged(selectedMembers);

        // A fetch happens only when the member selection changed and topic-based DMs are off.
        // draftId is cleared on both paths, whatever the selection.
        if (isDataModified && !ConfigurationCache.dmTopicBaseEnabled) {
            draftId = null;
            String[] memberIdArray = new String[selectedMembers.size()];
            selectedMembers.toArray(memberIdArray);
            if (headerBar != null) {
                headerBar.showProgressLoaderInUI();
            }
            RequestUtility.getRecentDirectMessagesRequest(activityRef.get(), activityRef.get(), memberIdArray);
        }else{
            draftId = null;
        }
    }

    // Positive, negative and neutral clicks all submit the same text and then dismiss the dialog,
    // so the pressed button does not change what is sent.
    private void onPositiveDialogClick(String spanText,
                                       DialogInterface dialog, int which) {
        submitShare(spanText);
        dialog.dismiss();
    }

    private void openDirectColleagueSelector() {

        isActivityPerformed = true;
        Intent intent = new Intent(ShareScreen.this.getApplicationContext(), AddCoworkerScreen.class);
        intent.putExtra("action", 1);
        intent.putExtra("list_type", 0);
        intent.putExtra("canServerSearch", true);
        intent.putStringArrayListExtra("colleague_id_list",getMemberIds());
        intent.putExtra("isDirectMessage", true);
        intent.putExtra("allowSpace", true);
        intent.putExtra("fromAward", true);
        intent.putExtra("fromTask", true);
        // The result comes back under request code 203. The picker opens preloaded with the
        // current member ids.
        startActivityForResult(intent, 203);

        // Team targeting is cleared as soon as the picker starts, not when it returns. A cancelled
        // pick still leaves the compose in non-team mode with no project. selectedProjectIds must
        // be non-null here.
        isTeamMode = false;
        project = null;
        selectedProjectIds.clear();
        TextView btnPostType = (TextView) findViewById(R.id.notify_followers_switch);
        btnPostType.setText(getString(R.string.str_notify_follower));
    }

    // Sends a question feed, and null or empty text only shows a toast. With flag true the
    // question targets project, which must then be non-null because its name and id are read. With
    // flag false it is built as a "FAV" feed with no project and an empty visibility.
    private void sendQuestion(String spanText, boolean flag){
        if(spanText == null || spanText.length() <= 0)
        {
            String message = getString(R.string.please_enter)+" "+getString(R.string.str_question);
            Utility.showMandatoryFieldToast(activityRef.get(), message);
            return;
        }
        messageText = spanText;
        Cache.lastComposeMsg = messageInput.getText();
        // composedFeed is this piece's name for feed2, the draft that buildAndMergeFeed builds into
        composedFeed = feed2;
        this.composedFeed.gifList.add(getFirstAttachmentPath());
        // There are three send paths. With media and a queued upload model, the final text goes
        // into that model and the queue sends it. With media and no model, the request is built
        // from the feed's attachment ids. With no media, the question is sent at once with a "[]"
        // attachment list.
        if(galleryItems.size() > 0 || videoItems.size() > 0) {
            if(uploadModel != null) {
                if(flag)
                {
                    String encMessageBodyTemp	= Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "Q", "GRP", "Android", project.name, "", spanText, project.id,currentFeedId,hasRecipients());
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, spanText, project.id, this.project.name, Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
                            String.valueOf(this.project.isPrivate), "Q" , encMessageBodyTemp, getMyImageUrl() , "","","","false",0, "false");
                    composedFeed.prjFeedVisibility = getVisibilityType(this.project);
                    // ccTeamIds and ccTeamNames are parallel lists, so the name at index i belongs
                    // to the id at index i. The loop walks the ids, so the names list must be at
                    // least as long.
                    if(!ccTeamIds.isEmpty() && !ccTeamNames.isEmpty()){
                        for(int i=0; i<ccTeamIds.size(); i++)
                            composedFeed.ccTeamDataMap.put(ccTeamIds.get(i), ccTeamNames.get(i));
                    }
                }
                else
                {
                    String encMessageBodyTemp = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "Q", "FAV", "Android", "", "", spanText, "",currentFeedId,hasRecipients());
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, spanText, "", "", Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()), "", "Q" , encMessageBodyTemp, getMyImageUrl(), "","","","false",0, "false");
                    composedFeed.prjFeedVisibility = "";
                }

                // This is set on the composed feed before it is queued or cached.
                composedFeed.feedRequestResponse = 1;
                MAUploadModel uploadedModel = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                ((Feed)uploadedModel.modelObj).feedMessage =  (spanText);
                ((Feed)uploadedModel.modelObj).projectIdList = new ArrayList<>(selectedProjectIds);
                uploadedModel.isSendClicked = true;
                MAUploadModelQManager.getInstance().sendRequestForFeed(composedFeed,fromPostDetail,feedSendSuccess);
                FeedsCache.getInstance().addFeed(composedFeed, 0);
                FeedsCache.getInstance().addWallFeed(composedFeed, 0);

                // App type 7 also adds the feed to the notification feed list.
                if (EngageApp.getAppType() == 7) {
                    FeedsCache.getInstance().addNotificationFeed(composedFeed);
                }

                completeSharing();
                // Returning here keeps the completeSharing call at the end of the method from
                // running a second time. Every other path reaches that final call exactly once.
                return;

            }
            int feedType = isTeamMode ? R.string.share_with_team : R.string.to_all_my_followers;
            composedFeed.feedRequestResponse = 1;
            // Index 0 holds the attachment id string passed to the request, and index 1 holds the
            // feed's attachment list. When that list has entries, only the queued model is updated
            // here, and this method sends no request.
            Object[] attachments = Utility.getAttachmentIds(composedFeed);
            ArrayList feedAttachments = (ArrayList)attachments[1];
            if(feedAttachments != null && feedAttachments.size()>0) {
                if (attachmentItems2.size() > 0) {
                    attachGalleryItems(attachmentItems2);
                    if(flag)
                    {
                        String encMessageBodyTemp = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "Q", "GRP", "Android", project.name, "", spanText, project.id,currentFeedId,hasRecipients());
                        buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, spanText, project.id,this.project.name, Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
                                String.valueOf(this.project.isPrivate), "Q", encMessageBodyTemp,getMyImageUrl(),"","","","false",0, "false");
                        composedFeed.prjFeedVisibility = getVisibilityType(this.project);
                        if(!ccTeamIds.isEmpty() && !ccTeamNames.isEmpty()){
                            for(int i=0; i<ccTeamIds.size(); i++)
                                composedFeed.ccTeamDataMap.put(ccTeamIds.get(i), ccTeamNames.get(i));
                        }
                    }
                    else
                    {
                        String encMessageBodyTemp = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "Q", "FAV", "Android", "", "", spanText, "",currentFeedId,hasRecipients());
                        buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, spanText, "", "", Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()), "", "Q" , encMessageBodyTemp, getMyImageUrl(),"","","","false",0, "false");
                        composedFeed.prjFeedVisibility = "";
                    }
                    MAUploadModel uploadedModel = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                    ((Feed)uploadedModel.modelObj).feedMessage = (spanText);
                    ((Feed) uploadedModel.modelObj).projectIdList = new ArrayList<>(selectedProjectIds);
                    uploadedModel.isSendClicked = true;

                }
            }
            else{
                // Team questions take the project's visibility; all others send an empty
                // visibility.
                if(flag)
                    composedFeed.prjFeedVisibility = getVisibilityType(this.project);
                else
                    composedFeed.prjFeedVisibility = "";

                // Cc teams go as one comma-joined string; for example, ids 12 and 40 become
                // "12,40". With no cc teams the value is "".
                RequestUtility.sendQuestionFeedRequest((String)attachments[0], spanText, feedType, selectedProjectIds, composedFeed.prjFeedVisibility, currentFeedId,getFirstAttachmentPath(),getHashtagKeys(), activityRef.get(), ccTeamIds.isEmpty() ? "" : TextUtils.join(",", ccTeamIds));
            }
        }
        else{
            int feedType = isTeamMode ? R.string.share_with_team : R.string.to_all_my_followers;
            if(flag)
            {
                String encMessageBodyTemp	= Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "Q", "GRP", "Android", project.name, "", spanText, project.id,currentFeedId,hasRecipients());
                buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, spanText, project.id, this.project.name, Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
                        String.valueOf(this.project.isPrivate), "Q", encMessageBodyTemp,getMyImageUrl() , "","","","false",0, "false");

                composedFeed.prjFeedVisibility = getVisibilityType(this.project);
            }
            else {
                String encMessageBodyTemp	= Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(activityRef.get()), "Q", "FAV", "Android", "", "", spanText, "",currentFeedId,hasRecipients());
                buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, spanText, "", "", Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
                        "", "Q", encMessageBodyTemp,getMyImageUrl() , "","","","false",0, "false");
                composedFeed.prjFeedVisibility = "";
            }
            // With no media, the feed is cached before the request is sent.
            FeedsCache.getInstance().addFeed(composedFeed, 0);
            FeedsCache.getInstance().addWallFeed(composedFeed, 0);

            if (EngageApp.getAppType() == 7) {
                FeedsCache.getInstance().addNotificationFeed(composedFeed);
            }
            RequestUtility.sendQuestionFeedRequest("[]", spanText, feedType, selectedProjectIds,composedFeed.prjFeedVisibility, currentFeedId,getFirstAttachmentPath(),getHashtagKeys(),activityRef.get(), ccTeamIds.isEmpty() ? "" : TextUtils.join(",", ccTeamIds));
        }
        completeSharing();
    }

    private void showDiscardDialog() {
        // Both flags are reset to FALSE every time the dialog opens.
        isDiscardFlag = feedSendSuccess = Boolean.FALSE;
        // Direct message compose with topic-based DMs offers saving a draft instead of discarding.
        boolean isDMTap = (ConfigurationCache.dmTopicBaseEnabled || draftMode)
                && shareType == 0
                && screenTitle != null
                && screenTitle.equals(getString(R.string.send_direct_messages));
        int cancelBtnRes;
        // Share types 217 and 218 always get the cancel-edit label, even when the direct-message
        // draft layout applies.
        if (shareType == 217 || shareType == 218) {
            cancelBtnRes = R.string.str_cancel_edit_text;
        } else {
            cancelBtnRes = isDMTap ? R.string.str_dm_save_as_draft : R.string.str_discard_text;
        }
        int titleRes = isDMTap ? R.string.str_dm_draft_list : R.string.discard;
        activeDialog = UiUtility.getDialogBoxForDiscart(activityRef.get(),
                activityRef.get(),
                titleRes,
                cancelBtnRes);

        // Both buttons carry the same tag, chosen by whether the direct-message draft dialog
        // applies.
        String tag;
        if (isDMTap) {
            activeDialog.findViewById(R.id.signout_yes_btn_id)
                    .setTag(tag = "TAG_DISCARD_DM_DRAFT");
        } else {
            activeDialog.findViewById(R.id.signout_yes_btn_id)
                    .setTag(tag = "TAG_Discard");
        }
        activeDialog.findViewById(R.id.signout_no_btn_id).setTag(tag);
        // On servers passing the 13.2 check, the write-a-post and create-a-wiki screens get a
        // save-as-draft dialog. Every other case gets the two buttons side by side with a 20dp
        // gap.
        if (Utility.isServerVersion13_2(activityRef.get())) {
            if(screenTitle != null ) {
                // Titles are compared with localized strings, so screenTitle must come from the
                // same resources for these branches to match.
                if (screenTitle.equals(getString(R.string.str_write_a_post))) {
                    ((TextView) activeDialog.
                            findViewById(R.id.signout_yes_btn_id)).setText(getString(R.string.str_dm_save_as_draft));
                    activeDialog.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
                    if (post == null) {
                        if (isSchedule)
                            ((TextView) activeDialog.
                                    findViewById(R.id.signout_yes_btn_id)).setText(getString(R.string.str_schedule));

                        // With no existing post, the no button is hidden and the cancel button
                        // takes the discard label.
                        activeDialog.findViewById(R.id.signout_no_btn_id).setVisibility(View.GONE);

                        ((TextView) activeDialog.findViewById(R.id.cancel)).setText(R.string.discard);
                    } else {
                        if (post.isScheduled) {
                            ((TextView) activeDialog.
                                    findViewById(R.id.message_txt)).setText(R.string.str_schedule_post);
                            ((TextView) activeDialog.
                                    findViewById(R.id.signout_no_btn_id)).setText(getString(R.string.str_discard_draft));
                            ((TextView) activeDialog.
                                    findViewById(R.id.title)).setText(getString(R.string.str_schedule));
                            ((TextView) activeDialog.
                                    findViewById(R.id.signout_yes_btn_id)).setText(getString(R.string.str_schedule));


                        } else {
                            ((TextView) activeDialog.
                                    findViewById(R.id.signout_no_btn_id)).setText(getString(R.string.str_discard_draft));
                        }
                    }
                    // This flag is set whenever this dialog variant is shown, for new and existing
                    // posts alike.
                    isDraftPost = true;
                } else if (screenTitle.equals(getString(R.string.create_a_wiki))) {
                    ((TextView) activeDialog.
                            findViewById(R.id.message_txt)).setText(R.string.str_cancel_edit_text);
                    ((TextView) activeDialog.
                            findViewById(R.id.signout_yes_btn_id)).setText(getString(R.string.str_dm_save_as_draft));
                    activeDialog.findViewById(R.id.cancel).setVisibility(View.VISIBLE);
                    if (post == null) {
                        activeDialog.findViewById(R.id.signout_no_btn_id).setVisibility(View.GONE);
                        ((TextView) activeDialog.findViewById(R.id.cancel)).setText(R.string.discard);
                    } else {
                        ((TextView) activeDialog.
                                findViewById(R.id.signout_no_btn_id)).setText(getString(R.string.str_discard_draft));
                    }

                    hasWikiDraftDialog = true;
                } else {
                    ((LinearLayout) activeDialog.findViewById(R.id.signout_btn_layout)).setOrientation(LinearLayout.HORIZONTAL);
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activeDialog.findViewById(R.id.signout_no_btn_id).getLayoutParams();
                    layoutParams.rightMargin = UiUtility.dpToPx(activityRef.get(),20.0f);
                }
            }
            else{
                ((LinearLayout) activeDialog.findViewById(R.id.signout_btn_layout)).setOrientation(LinearLayout.HORIZONTAL);
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activeDialog.findViewById(R.id.signout_no_btn_id).getLayoutParams();
                layoutParams.rightMargin = UiUtility.dpToPx(activityRef.get(),20.0f);
            }
        }else{
            ((LinearLayout) activeDialog.findViewById(R.id.signout_btn_layout)).setOrientation(LinearLayout.HORIZONTAL);
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activeDialog.findViewById(R.id.signout_no_btn_id).getLayoutParams();
            layoutParams.rightMargin = UiUtility.dpToPx(activityRef.get(),20.0f);
        }

        activeDialog.show();
    }

    private String getHashtagKeys() {
        String hashtagKeys = "";
        // Servers failing the 14.2 check get an empty string. Otherwise the result is the selected
        // keys in bracketed list form, for example "[travel, news]", or "[]" when none are
        // selected.
        if(Utility.isServerVersion14_2(activityRef.get())){
            hashtagKeys = Cache.selectedHashTagsForCompose.keySet().toString();
        }
        return hashtagKeys;
    }

    private void onNegativeDialogClick(String spanText,
                                       DialogInterface dialog, int which) {
        submitShare(spanText);
        dialog.dismiss();
    }

    private void openAttachment(Attachment attachment) {

        boolean isVideo = FileUtility.isVideoAttachment(attachment);
        boolean isImage = false;

        // An image needs both a preview URL and an image file extension.
        if(attachment.previewURL != null && FileUtility.isImageExtension(attachment.name))
            isImage = true;

        // Video, streamable and audio checks come first, so a file that also passes the image test
        // opens in the player. An attachment matching neither test opens nothing.
        if(isVideo || Utility.canStreamVideo(attachment) || FileUtility.isAudio(attachment.name))
        {
            Intent intent = new Intent(ShareScreen.this.getApplicationContext(), StreamingView.class);
            // The mobile video URL is used in place of the plain URL when present.
            intent.putExtra("url", attachment.videoURLMobile != null ? attachment.videoURLMobile : attachment.url);
            intent.putExtra("streamingUrl", attachment.mobileStreamingUrl);
            intent.putExtra("videoURL",attachment.videoURL);
            intent.putExtra("content_type",attachment.contentType);
            intent.putExtra("file_name", attachment.name);

            if(FileUtility.isAudio(attachment.name))
            intent.putExtra("isAudio",true);

            isActivityPerformed = true;
            startActivity(intent);
        }
        else if(isImage)
        {
            Intent intent = new Intent(ShareScreen.this.getApplicationContext(), ImagePageViewerActivity.class);
            intent.putExtra("name", attachment.name);
            intent.putExtra("image_url", attachment.previewURL);
            intent.putExtra("fromChat", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            isActivityPerformed = true;
            startActivity(intent);
        }
    }

    // Updates an existing story. An attachment with status 1 is sent by its id. One with any
    // status other than 1 or 2 is uploaded through the queue first. Otherwise the update carries
    // no attachment id.
    private void sendStoryUpdate(){
        // Edit Story
        String title = messageInput.getText().toString();

        if ((galleryItems.size() > 0 || videoItems.size() > 0) || attachmentItems.size() > 0) {
            // attachmentItems2 merges those three lists, so its first entry exists here.
            if (attachmentItems2.get(0).attachmemt.status == 1) {
                RequestUtility.sendUpdateStoryRequest(activityRef.get(), ((MModel) feed).id, title, getFirstAttachmentPath(), ((MModel) attachmentItems2.get(0).attachmemt).id);
            } else if (attachmentItems2.size() > 0 && attachmentItems2.get(0).attachmemt.status != 2){
                attachGalleryItems(attachmentItems2);
                buildAndMergeFeed(((MModel) feed).id, "GRP", Engage.myFullName, title,"" , getFirstAttachmentPath(), Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
                        "", "STORY_COLLECTION_REQUEST", "", getMyImageUrl(), "","","","false",0, "false");
                // uploadModel must be non-null here, and the queued model is marked as
                // sent-clicked.
                MAUploadModel uploadedModel = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                uploadedModel.isSendClicked = true;
            } else {
                RequestUtility.sendUpdateStoryRequest(activityRef.get(), ((MModel) feed).id, title,  getFirstAttachmentPath(), "");
            }
        } else {
            RequestUtility.sendUpdateStoryRequest(activityRef.get(), ((MModel) feed).id, title,  getFirstAttachmentPath(), "");
        }
        // The screen finishes right after the request or upload is started, on every path.
        resetAndFinish();
    }


    private void openFileChooser() {
        isActivityPerformed = true;
        Intent intent = new Intent(activityRef.get(), FileChooserView.class);
        ArrayList<CustomGalleryItem> fileList = new ArrayList<>();
        // Only items whose mimeType starts with "file" are passed as the chooser's pre-selection.
        // Stories pass none, clear the current attachments and allow a single pick.
        if(attachmentItems2.size() > 0 && !isShareStory){
            for(CustomGalleryItem item:attachmentItems2){
                if(item.mimeType != null && item.mimeType.startsWith("file")){
                    fileList.add(item);
                }
            }
        }
        if(isShareStory){
            clearAttachments();
        }

        intent.putExtra("selected_list", fileList);
        intent.putExtra("isMultipleSelection", !isShareStory);
        intent.putExtra("fromCompose", true);
        startActivityForResult(intent, 8);
    }

    // Static entry point that forwards a permission dialog click to the given screen.
    public static void handleDialogClick(ShareScreen activity, TextView view, DialogInterface dialog, int which){
        activity.onPermissionSelected(view,dialog,which);
    }

    private ArrayList<HashtagModel> getSelectedHashtags() {
        ArrayList<HashtagModel> selectedHashtagArrayList = new ArrayList<>();
        // The order follows the map's iteration order. Each value is looked up again by the key's
        // string form, so keys must equal their toString.
        for (Map.Entry entry : Cache.selectedHashTagsForCompose.entrySet()) {
            selectedHashtagArrayList.add(Cache.selectedHashTagsForCompose.get(entry.getKey().toString()));
        }
        return selectedHashtagArrayList;
    }

    private void onNeutralDialogClick(String spanText,
                                      DialogInterface dialog, int which) {
        submitShare(spanText);
        dialog.dismiss();
    }

    private void openCcTeamSelector(){
        isActivityPerformed = true;
        Intent intent = new Intent(ShareScreen.this.getApplicationContext(), SelectProjects.class);
        intent.putExtra("action", 100);
        intent.putExtra("whichTeam", "TEAM");
        intent.putExtra("CCTEAM", true);
        // Current cc teams are passed for pre-selection only when there are any.
        if(ccTeamIds != null && ccTeamIds.size() > 0)
            intent.putExtra("projectId", ccTeamIds);
        startActivityForResult(intent, 5000);
    }

    private void submitShare() {
        String spanText = UiUtility.getTextFromSpan(messageInput.getText());
        boolean isTeamSelected = false;
        if(isTeamMode) {
            // A null team list counts as no team selected, and the share stops with a toast.
            if(selectedProjectIds == null || selectedProjectIds.isEmpty()) {
                Utility.showMandatoryFieldToast(activityRef.get(), getString(R.string.str_plz_select_team));
                return;
            }
            isTeamSelected = true;
        }
        submitShare(spanText,isTeamSelected);
    }

    private boolean isCommentEnabled;
    private RelativeLayout ccLayout;
    TextView titleView;

    AlertDialog confirmationDialog;

    Boolean isPublicPost;
    Boolean isScheduled = false;
    boolean showGraySelection;

    private int primaryLimit;
    private int secondaryLimit;

    private void showOptionsDialog() {
        AlertDialog.Builder footerDialog = new AlertDialog.Builder(screenRef.get());
        footerDialog.setTitle("");
        View footerView = screenRef.get().getLayoutInflater().inflate(R.layout.dialog_share_screen_footer, null);

        footerView.findViewById(R.id.camera_dialog_btn).setOnClickListener(screenRef.get());
        footerView.findViewById(R.id.attach_file_dialog_btn).setOnClickListener(screenRef.get());
        footerView.findViewById(R.id.attach_gif_dialog_btn).setOnClickListener(screenRef.get());

        footerView.findViewById(R.id.record_audio_dialog_btn).setOnClickListener(screenRef.get());

        footerView.findViewById(R.id.gallery_dialog_btn).setOnClickListener(screenRef.get());
        footerView.findViewById(R.id.hashtag_dialog_btn).setOnClickListener(screenRef.get());

        hideGifButtonIfNotAllowed(footerView.findViewById(R.id.attach_gif_dialog_btn));
        hideView(footerView.findViewById(R.id.hashtag_dialog_btn), (TextView) footerView.findViewById(R.id.hashCount));

        // A direct message with share type 217 keeps only the GIF button. Camera, file, audio,
        // gallery and hashtag entries are hidden after their listeners are set.
        if (feed != null && feed instanceof DirectMessage && shareType == 217) {
            footerView.findViewById(R.id.camera_dialog_btn).setVisibility(View.GONE);
            footerView.findViewById(R.id.attach_file_dialog_btn).setVisibility(View.GONE);
            footerView.findViewById(R.id.record_audio_dialog_btn).setVisibility(View.GONE);
            footerView.findViewById(R.id.gallery_dialog_btn).setVisibility(View.GONE);
            footerView.findViewById(R.id.hashtag_dialog_btn).setVisibility(View.GONE);
        }

        footerDialog.setView(footerView);
        alertDialog = footerDialog.create();
        alertDialog.show();
        // The transparent window background leaves only the inflated footer layout's own
        // background visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // Static bridge that forwards a view event to the screen.
    public static void forwardFooterClick(ShareScreen activity, View v) {
        activity.onSeekBarStartTracking(v);
    }

    private void addCapturedItems() {
        // Each captured item goes through addAttachment in list order. A missing extra adds
        // nothing.
        if (getIntent() != null && getIntent().getSerializableExtra("capturedList") != null) {
            ArrayList<CustomGalleryItem> mediaObjectArrayList = (ArrayList<CustomGalleryItem>) getIntent().getSerializableExtra("capturedList");
            for (CustomGalleryItem mediaObject : mediaObjectArrayList) {
                addAttachment(mediaObject);
            }
        }
    }

    private void resetAndFinish() {
        // These selections are static and shared, so they are cleared here to keep them from
        // carrying into the next compose screen.
        Cache.selectedPostCategory.clear();
        Cache.selectedPostHashtags.clear();
        isActivityPerformed = true;
        finish();
    }

    /**
     * The chooser is dismissed before the popup opens at uploadImageBtn. The fragment must be a
     * BlogSettingFragment, or the cast throws.
     */
    private void onUploadImageOptionSelected(Fragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        ((BlogSettingFragment) fragment).showPopupMenu(findViewById(R.id.uploadImageBtn));
    }

    private void openCamera() {
        Intent intent = KUtility.INSTANCE.getCameraIntent(screenRef.get());
        intent.putExtra("fromCompose", true);
        // Both the "video" template and a story collection request open the front camera in mode
        // 2. The match ignores case, and null values fall through to the default camera.
        if (templatename != null && templatename.equalsIgnoreCase("video")) {
            intent.putExtra("cameraFront", true);
            intent.putExtra("mode", 2);
        } else if (shareType2 != null && shareType2.equalsIgnoreCase("STORY_COLLECTION_REQUEST")) {
            intent.putExtra("cameraFront", true);
            intent.putExtra("mode", 2);
        }

        isActivityPerformed = true;
        // The result arrives under request code 8.
        startActivityForResult(intent, 8);
    }

    /**
     * Posts the message either to the selected teams ("GRP") or as a personal post ("FAV"). Each
     * side has three paths: no gallery or video items, a queued upload model, or attachments
     * already on feed2. A null or empty message only shows a mandatory-field toast.
     */
    private void submitShare(String message, boolean isTeam) {
        if (message != null && message.length() > 0) {

            messageText = message;

            // Keeps the raw input text in the shared cache before any branch runs.
            Cache.lastComposeMsg = messageInput.getText();

            if (isTeam) {

                // Neither list can have a negative size, so this only checks that both lists are
                // empty. The request then carries "[]" as its attachment list.
                if (galleryItems.size() <= 0 && videoItems.size() <= 0) {
                    String FeedTitleString = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "", "GRP", "Android", project.name, "", message, project.id, currentFeedId, hasRecipients());
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, message, project.id, project.name, Utility.getFelixID(screenRef.get()), "",
                            String.valueOf(System.currentTimeMillis()), String.valueOf(project.isPrivate), "", FeedTitleString, getMyImageUrl(), "", "", "", "false", 0, "false");
                    feed2.isSecret = project.isSecret;
                    feed2.prjFeedVisibility = getVisibilityType(project);
                    feed2.teamTypeRequest = 202;
                    feed2.gifList.add(getFirstAttachmentPath());
                    feed2.isAcknowledge = acknowledgeRequested;
                    Log.i(TAG, "retTRY request ==> CATEGORY === null  projectId = " + ((MModel) project).id + "  Request TYpe = " + 202);
                    // Index 0 puts the locally built feed at the top of the feed and wall lists
                    // before the server request is sent.
                    FeedsCache.getInstance().addFeed(feed2, 0);
                    FeedsCache.getInstance().addWallFeed(feed2, 0);

                    // App type 7 also lists the new post among notification feeds.
                    if (EngageApp.getAppType() == 7) {
                        FeedsCache.getInstance().addNotificationFeed(feed2);
                    }

                    // Cc team ids are sent comma-joined, or as an empty string when there are
                    // none. For example, ids "12" and "34" become "12,34".
                    RequestUtility.sendTeamRequest("[]", message, 202, selectedProjectIds, currentFeedId, getVisibilityType(project), getFirstAttachmentPath(), screenRef.get(), feed2.isAcknowledge, getHashtagKeys(), ccTeamIds.isEmpty() ? "" : TextUtils.join(",", ccTeamIds));

                } else if (uploadModel != null) {
                    String FeedTitleString = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "", "GRP", "Android", project.name, "", message, project.id, currentFeedId, hasRecipients());
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, message, project.id, project.name, Utility.getFelixID(screenRef.get()), "",
                            String.valueOf(System.currentTimeMillis()), String.valueOf(project.isPrivate), "", FeedTitleString, getMyImageUrl(), "", "", "", "false", 0, "false");
                    feed2.feedRequestResponse = 1;
                    feed2.isSecret = project.isSecret;
                    feed2.prjFeedVisibility = getVisibilityType(project);
                    feed2.teamTypeRequest = 202;
                    feed2.gifList.add(getFirstAttachmentPath());
                    feed2.isAcknowledge = acknowledgeRequested;
                    // ccTeamIds and ccTeamNames are paired by index, so ccTeamNames must hold at
                    // least as many entries as ccTeamIds, or get(i) throws
                    // IndexOutOfBoundsException.
                    if (!ccTeamIds.isEmpty() && !ccTeamNames.isEmpty()) {
                        for (int i = 0; i < ccTeamIds.size(); i++) {
                            feed2.ccTeamDataMap.put(ccTeamIds.get(i), ccTeamNames.get(i));
                        }
                    }

                    // Requires the queue manager to still hold a model under uploadModel.modelId,
                    // since the result is dereferenced directly.
                    MAUploadModel mModelTmp = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                    ((Feed) mModelTmp.modelObj).feedMessage = message;
                    ((Feed) mModelTmp.modelObj).projectIdList = new ArrayList<>(selectedProjectIds);
                    mModelTmp.isSendClicked = true;
                    // The queued model's message and send flag are set before the request is
                    // queued, so the queued send carries the final text.
                    MAUploadModelQManager.getInstance().sendRequestForFeed(feed2, fromPostDetail, feedSendSuccess);

                    FeedsCache.getInstance().addFeed(feed2, 0);
                    FeedsCache.getInstance().addWallFeed(feed2, 0);

                    if (EngageApp.getAppType() == 7) {
                        FeedsCache.getInstance().addNotificationFeed(feed2);
                    }

                } else {
                    // This path reuses the feed2 built earlier on this screen; it is rebuilt only
                    // after attachments are re-attached below.
                    feed2.isAcknowledge = acknowledgeRequested;
                    feed2.feedRequestResponse = 1;
                    // Element 0 is a joined id string and element 1 a list of ids. When the list
                    // is non-empty, the feed is rebuilt only if attachmentItems2 still has items.
                    // Otherwise the string form is sent directly.
                    Object[] attachmentArr = Utility.getAttachmentIds(feed2);
                    ArrayList<String> attachmentIds = (ArrayList<String>) attachmentArr[1];
                    if (attachmentIds != null && attachmentIds.size() > 0) {

                        if (attachmentItems2.size() > 0) {
                            attachGalleryItems(attachmentItems2);

                            String FeedTitleString = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "", "GRP", "Android", project.name, "", message, project.id, currentFeedId, hasRecipients());
                            buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName, message, project.id, project.name, Utility.getFelixID(screenRef.get()), "",
                                    String.valueOf(System.currentTimeMillis()), String.valueOf(project.isPrivate), "", FeedTitleString, getMyImageUrl(), "", "", "", "false", 0, "false");
                            feed2.isSecret = project.isSecret;
                            feed2.prjFeedVisibility = getVisibilityType(project);
                            feed2.teamTypeRequest = 202;
                            feed2.gifList.add(getFirstAttachmentPath());
                            if (!ccTeamIds.isEmpty() && !ccTeamNames.isEmpty()) {
                                for (int i = 0; i < ccTeamIds.size(); i++) {
                                    feed2.ccTeamDataMap.put(ccTeamIds.get(i), ccTeamNames.get(i));
                                }
                            }

                            MAUploadModel mModelTmp = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                            ((Feed) mModelTmp.modelObj).feedMessage = message;
                            ((Feed) mModelTmp.modelObj).projectIdList = new ArrayList<>(selectedProjectIds);
                            mModelTmp.isSendClicked = true;
                        }
                    } else {
                        String sFeedIds = (String) attachmentArr[0];
                        RequestUtility.sendTeamRequest(sFeedIds, message, 202, selectedProjectIds, currentFeedId, getVisibilityType(project), getFirstAttachmentPath(), screenRef.get(), feed2.isAcknowledge, getHashtagKeys(), ccTeamIds.isEmpty() ? "" : TextUtils.join(",", ccTeamIds));
                    }
                }
            } else {

                // Personal posts pass empty project name and id fields to the title and feed
                // builders.
                if (galleryItems.size() <= 0 && videoItems.size() <= 0) {
                    String fTitle = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "", "FAV", "Android", "", "", message, "", currentFeedId, hasRecipients());
                    buildAndMergeFeed(currentFeedId, "FAV", Engage.myFullName, message, "", "", Utility.getFelixID(screenRef.get()), "",
                            String.valueOf(System.currentTimeMillis()), "", "", fTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
                    feed2.feedRequestResponse = 1;
                    FeedsCache.getInstance().addFeed(feed2, 0);
                    FeedsCache.getInstance().addWallFeed(feed2, 0);
                    if (EngageApp.getAppType() == 7) {
                        FeedsCache.getInstance().addNotificationFeed(feed2);
                    }
                    RequestUtility.sendFeedRequest("[]", message, currentFeedId, getFirstAttachmentPath(), getHashtagKeys(), screenRef.get());
                } else {
                    if (uploadModel != null) {

                        String fTitle = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "", "FAV", "Android", "", "", message, "", currentFeedId, hasRecipients());
                        buildAndMergeFeed(currentFeedId, "FAV", Engage.myFullName, message, "", "", Utility.getFelixID(screenRef.get()), "",
                                String.valueOf(System.currentTimeMillis()), "", "", fTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
                        feed2.feedRequestResponse = 1;

                        MAUploadModel mModelTmp = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                        // The personal path skips the text update when the queue no longer has the
                        // model, but still sends and caches feed2.
                        if (mModelTmp != null) {
                            ((Feed) mModelTmp.modelObj).feedMessage = message;
                            mModelTmp.isSendClicked = true;
                        }

                        MAUploadModelQManager.getInstance().sendRequestForFeed(feed2, fromPostDetail, feedSendSuccess);

                        FeedsCache.getInstance().addFeed(feed2, 0);
                        FeedsCache.getInstance().addWallFeed(feed2, 0);
                        if (EngageApp.getAppType() == 7) {
                            FeedsCache.getInstance().addNotificationFeed(feed2);
                        }

                        feed2.gifList.add(getFirstAttachmentPath());
                        // Returns straight after completeSharing so the shared call at the end of
                        // the method does not run a second time.
                        completeSharing();
                        return;
                    }
                    feed2.feedRequestResponse = 1;
                    Object[] attachmentArr = Utility.getAttachmentIds(feed2);
                    ArrayList<String> attachmentIds = (ArrayList<String>) attachmentArr[1];
                    if (attachmentIds != null && attachmentIds.size() > 0) {
                        if (attachmentItems2.size() > 0) {
                            attachGalleryItems(attachmentItems2);

                            String fTitle = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "", "FAV", "Android", "", "", message, "", currentFeedId, hasRecipients());
                            buildAndMergeFeed(currentFeedId, "FAV", Engage.myFullName, message, "", "", Utility.getFelixID(screenRef.get()), "",
                                    String.valueOf(System.currentTimeMillis()), "", "", fTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
                            MAUploadModel mModelTmp = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                            ((Feed) mModelTmp.modelObj).feedMessage = message;
                            mModelTmp.isSendClicked = true;
                            feed2.gifList.add(getFirstAttachmentPath());
                        }
                    } else {
                        String sFeedIds = (String) attachmentArr[0];
                        RequestUtility.sendFeedRequest(sFeedIds, message, currentFeedId, getFirstAttachmentPath(), getHashtagKeys(), screenRef.get());
                    }
                }
            }
            // Runs once for every path that reached this point without returning, including the
            // branches that only attach items.
            completeSharing();
        } else {
            // The message joins the two localized strings with a single space.
            String mandatoryMessage = getString(R.string.please_enter) + " " + getString(R.string.message);
            Utility.showMandatoryFieldToast(screenRef.get(), mandatoryMessage);
        }
    }

    private void updateGifLayout(boolean isUpdate) {
        int visibility;
        // GIF input is shown only when GIFs are enabled app-wide and comments are enabled. When it
        // is hidden and isUpdate is false, footer_inner_layout keeps its current visibility.
        if (Engage.isGIFEnabled && isCommentEnabled) {
            visibility = View.VISIBLE;
            findViewById(R.id.gif_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.gif_layout).setOnClickListener(screenRef.get());
        } else {
            visibility = View.GONE;
            findViewById(R.id.gif_layout).setVisibility(View.GONE);
            if (!isUpdate) return;
        }
        findViewById(R.id.footer_inner_layout).setVisibility(visibility);
    }

    // Static bridge that forwards a checked-state change to the screen.
    public static void forwardCheckedChange(ShareScreen activity, CompoundButton buttonView, boolean isChecked) {
        activity.onOptionToggled(buttonView, isChecked);
    }

    private void updateProjectChipDisplay() {

        Fragment prev = getSupportFragmentManager().findFragmentByTag("CreateWikiFragment");
        Fragment blog_fragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
        // The wiki fragment takes precedence over the blog fragment. Either one is used only when
        // at least one project is selected; otherwise the main input chips are rebuilt.
        if (prev != null && !selectedProjectIds.isEmpty()) {
            ((CreateWikiFragment) prev).addProjectChip();
        } else if (blog_fragment != null && !selectedProjectIds.isEmpty()) {
            ((BlogSettingFragment) blog_fragment).addProjectChip();
        } else {

            // Keep only the trailing input field while the project chips are rebuilt
            AutoCompleteTextView tmp = (AutoCompleteTextView) ((ChipGroup) findViewById(R.id.inputChipGroup)).getChildAt(((ChipGroup) findViewById(R.id.inputChipGroup)).getChildCount() - 1);
            ((ChipGroup) findViewById(R.id.inputChipGroup)).removeAllViews();
            ((ChipGroup) findViewById(R.id.inputChipGroup)).addView(tmp);

            // Rebuilt from selectedProjectIds in id order, so the two lists match after every
            // refresh.
            selectedProjects.clear();

            for (String id : selectedProjectIds) {
                // Every selected id must resolve in MATeamsCache, since the project's fields are
                // read without a null check.
                Project project = MATeamsCache.getProject(id);
                MentionModel mentionModel1 = new MentionModel(project.name, project.hasDefaultPhoto, false, project.profileImageUrl, project, false, project.teamHumanMention);

                selectedProjects.add(project);

                // Called before each chip is added, once per project.
                refreshMentionFlag();
                addMentionChip(mentionModel1, (ChipGroup) findViewById(R.id.inputChipGroup));
            }
        }
    }

    private void updateDeliveryState() {
        // Counts delivery modes whose value is "1". For example, values "1", "0", "1" give 2. With
        // none enabled, the user is told and settings are not shown.
        Iterator<String> iterator = deliveryModeList.values().iterator();
        int counter = 0;
        while (iterator.hasNext()) {
            if (iterator.next().equals("1"))
                counter++;
        }
        if (counter == 0) {
            showNoDeliveryModeDialog();
            return;
        }

        // Drafts get the edit-post title; otherwise the share type string is used as the header.
        configureHeader(isDraftPost ? getString(R.string.str_edit_post) : shareType2, true);

        // Search options switch the post to alert mode once, and only when delivery modes exist.
        if (hasSearchOptions && !deliveryModeList.isEmpty()) {
            isAlert = true;
            hasSearchOptions = false;
        }

        showBlogSettings();
    }

    private void showCcField(View view) {
        // The cc button is hidden and the layout's click listener cleared, so tapping the expanded
        // field does not re-run this setup.
        findViewById(R.id.cc_btn).setVisibility(View.GONE);
        ccLayout.setVisibility(View.VISIBLE);
        ccLayout.setOnClickListener(null);
        ((TextView) findViewById(R.id.cc_plus_icon)).setText(R.string.fal_fa_users_medical);
        findViewById(R.id.cc_plus_icon).setVisibility(View.VISIBLE);
        initCcSelector((AutoCompleteTextView) findViewById(R.id.ccAutoCompleteTextView), (ChipGroup) findViewById(R.id.cc_title_chips));
    }

    private void openColleagueSelection() {
        // The selector opens only after the colleague list is loaded. It returns under request
        // code 203 with the current member ids passed in.
        if (MAColleaguesCache.colleaguesList != null) {
            isActivityPerformed = true;
            Intent intent = new Intent(getApplicationContext(), AddCoworkerScreen.class);
            intent.putExtra("action", 0);
            intent.putExtra("canServerSearch", true);
            intent.putExtra("list_type", 3);
            intent.putStringArrayListExtra("colleague_id_list", getMemberIds());
            startActivityForResult(intent, 203);
        } else {
            MAToast.makeText(getApplicationContext(), getString(R.string.empty_colleague_list_msg), Toast.LENGTH_SHORT);
        }
    }

    private String feedId = null;
    private Boolean blogSettingVisible = false;
    String iconName;
    private boolean isAckChecked;
    int iconColor ;

    private boolean isEditMode2 = false;
    private Boolean hasPeople = false;

    boolean descriptionNotEmpty;
    boolean isOptionEnabled;
    ActivityResultLauncher<Intent> resultLauncher;
    ActivityResultLauncher<Intent> secondResultLauncher;

 
    public static void onViewClicked(ShareScreen target, View view) {
        target.onSecondaryDialogClicked(view);
    }

    private void onPrimaryClicked(View view) {
        showTeamChoiceDialog();
    }
    private void onActionClicked(View view) {
        openCcTeamSelector();
    }

    private void submitPost2() {
        final String messageContent = getComposeText();
        feed2.msgContentType = messageInput.isRichTextEnabled() ? "RICH" : "PLAIN";
        // An archive date is accepted only when it sorts after the schedule date; equal dates are
        // rejected too. The comparison is on the formatDate text, so it orders correctly only as
        // far as that format sorts like the dates it represents.
        if (isSchedule && scheduleDateObj != null &&
                archiveDateObj != null &&
                formatDate(archiveDateObj).compareToIgnoreCase(formatDate(scheduleDateObj)) <= 0) {
            MAToast.makeText(activityRef.get(), R.string.str_achive_date_schedule_error, Toast.LENGTH_LONG);
            // Returning here leaves the compose screen open with its text, so the user can change
            // a date and send again.
            return;
        }

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
        if (fragment instanceof BlogSettingFragment) {
            BlogSettingFragment blogFrag = (BlogSettingFragment) fragment;
            // A path that is already set wins over the fragment's temp file, and an empty temp
            // path never counts as a featured image.
            if (featuredImagePath == null &&
                    blogFrag.getTempFilePath() != null &&
                    !blogFrag.getTempFilePath().isEmpty()) {
                featuredImagePath = blogFrag.getTempFilePath();
            }

            // Without a featured image, ask whether to pick one or post anyway
            if ((!isAlert || !hasDeliveryModes) &&
                    !isDraftPost &&
                    Utility.isServerVersion15_1(activityRef.get()) &&
                    featuredImagePath == null &&
                    (colorSpec == null || colorSpec.isEmpty()) &&
                    !fromPostDetail && !feedSendSuccess) {

                final AlertDialog.Builder alertBuilder =
                        new AlertDialog.Builder(activityRef.get());
                alertBuilder.setTitle(
                        getString(R.string.str_featured_image_title));
                String msg;
                if (isAlert) {
                    msg = String.format(getString(R.string.str_post_feature_image_request),
                            getString(R.string.str_publish).toLowerCase(),
                            getString(R.string.str_send_alert_now));
                    alertBuilder.setMessage(msg);
                    final String btnText = getString(R.string.str_send_alert_now);
                    // In all three branches the negative button continues the post and the
                    // positive button goes back to setting the image, so the button slots stay the
                    // same whatever the wording.
                    alertBuilder.setNegativeButton(btnText, (dialog, which) ->
                            onPositiveDialogClick(
                                    messageContent, dialog, which));
                } else if (hasMentions) {
                    alertBuilder.setMessage(String.format(getString(R.string.str_post_feature_image_request),
                            getString(R.string.str_publish).toLowerCase(), getString(R.string.str_publish_now)));
                    final String btnText = getString(R.string.str_publish_now);
                    alertBuilder.setNegativeButton(btnText, (dialog, which) ->
                            onNegativeDialogClick(
                                    messageContent, dialog, which));
                } else {
                    alertBuilder.setMessage(String.format(getString(R.string.str_post_feature_image_request),
                            getString(R.string.str_schedule).toLowerCase(), getString(R.string.str_schedule_feature_post)));
                    final String btnText = getString(R.string.str_schedule_feature_post);
                    alertBuilder.setNegativeButton(btnText, (dialog, which) ->
                            onNeutralDialogClick(
                                    messageContent, dialog, which));
                }

                alertBuilder.setPositiveButton(getString(R.string.str_set_feature_image),
                        new FeatureImageDialogClickListener(this, fragment, 3));

                final AlertDialog alertDialog = alertBuilder.create();
                UiUtility.showThemeAlertDialog(alertDialog, activityRef.get(), getString(R.string.str_featured_image_title));
                // The share now goes ahead only through one of the dialog's buttons.
                return;
            }
        }
        submitShare(messageContent);
    }


    private void addTeamId(String teamId) {
        // Null, empty and "-1" ids are never added to the selected teams.
        if (teamId != null && !teamId.isEmpty() && !teamId.equals("-1")) {
            selectedProjectIds.add(teamId);
        }
    }
    private void submitCompose() {
        String wikiTitle;
        // An edited item keeps its stored title; only a new one is read from the title field and
        // must hold more than whitespace.
        if (isEditMode2) {
            wikiTitle = this.wikiTitle;
        } else {
            EditText titleView = findViewById(R.id.compose_title);
            wikiTitle = titleView.getText().toString();
            if (wikiTitle.trim().isEmpty()) {
                MAToast.makeText(this, R.string.str_enter_wikiName, Toast.LENGTH_SHORT);
                titleView.requestFocus();
                return;
            }
        }
        final String messageContent = messageInput.getHtml();
        // The typed text is cached before the team and content checks, so it is kept even when one
        // of them stops the submit.
        Cache.lastComposeMsg = messageInput.getText();
        if (selectedProjectIds == null || selectedProjectIds.isEmpty()) {
            MAToast.makeText(this, R.string.str_plz_select_team, Toast.LENGTH_SHORT);
            return;
        }

        if (messageContent.trim().isEmpty()) {
            MAToast.makeText(this, R.string.str_enter_text, Toast.LENGTH_SHORT);
            messageInput.requestFocus();
        } else if (Utility.isNetworkAvailable(activityRef.get())) {
            Object[] ids = Utility.getAttachmentIds(feed2);
            // The casts rely on getAttachmentIds returning the joined file ids as a String at
            // index 0 and the list of file ids at index 1.
            ArrayList<String> attachmentFileIds = (ArrayList<String>) ids[1];

            if (attachmentFileIds != null && attachmentFileIds.size() > 0){
                if (attachmentItems2.size() > 0) {
                    attachGalleryItems(attachmentItems2);

                    // The queued upload model is then looked up by uploadModel.modelId and filled
                    // in; isSendClicked is set last, after every field.
                    buildAndMergeFeed(currentFeedId, "GRP", Engage.myFullName,
                            messageContent, "", "",
                            Utility.getFelixID(activityRef.get()), "", String.valueOf(System.currentTimeMillis()),
                            "", "W", wikiTitle, getMyImageUrl(), "", "", "", "false", 0, "false");
                    MAUploadModel model = MAUploadModelQManager.getInstance().getModelById(uploadModel.modelId);
                    ((Feed) model.modelObj).feedMessage = messageContent;
                    ((Feed) model.modelObj).isEdited = hasWikiDraftDialog;
                    ((Feed) model.modelObj).postVoiceUrl = postId;
                    ((Feed) model.modelObj).isSad = hasMentions;
                    String cc = "";
                    // Only the first selected team is used, and only in team mode; otherwise the
                    // id is sent empty.
                    if (isTeamMode)
                        cc = selectedProjectIds.get(0);
                    ((Feed) model.modelObj).convId = cc;
                    ((Feed) model.modelObj).iconProperties = iconName;
                    ((Feed) model.modelObj).colorCode =
                            KUtility.INSTANCE.getBGColorRGB(iconColor);
                    model.isSendClicked = true;

                }
            }
            else
            {
                String fileIds = (String) ids[0];
                String cc = "";
                if (isTeamMode)
                    cc = selectedProjectIds.get(0);
                RequestUtility.sendCreateWikiRequest(fileIds,wikiTitle,messageContent,
                        cc,activityRef.get(),hasWikiDraftDialog,postId,hasMentions,iconName,
                        KUtility.INSTANCE.getBGColorRGB(iconColor) );
            }
            proceedWithSubmit();
        }
    }
    private void proceedWithSubmit() {
        // Scheduled, acknowledged and draft posts show a progress dialog instead of completing at
        // once.
        if (isSchedule || isAckChecked || isDraft2) {
            ProgressDialogHandler.show(activityRef.get(),
                    getString(R.string.processing_str), true, false, "0");
        } else {
            completeSharing();
        }
    }

    private void openCoworkerPicker2() {
        isActivityPerformed = true;
        Intent intent = new Intent(activityRef.get(), AddCoworkerScreen.class);
        // Selector extras are added only when a selection list exists; with none the picker opens
        // without a preselected list.
        if (selectedUsers != null) {
            intent.putExtra("feedId", ((MModel) feed).id);
            intent.putExtra("action", 1);
            // This selector uses list type 2 and passes the feed id, while openColleagueSelector
            // uses list type 0 with no feed id.
            intent.putExtra("list_type", 2);
            intent.putExtra("list_title", getString(R.string.select_str) + " "
                    + ConfigurationCache.ColleaguePluralName);
            intent.putStringArrayListExtra("colleague_id_list", getMemberIds());
        }
        intent.putExtra("isDirectMessage", true);
        intent.putExtra("canServerSearch", true);
        // Both selectors use request code 42, so the result handler cannot tell them apart by
        // code.
        startActivityForResult(intent, 42);
    }

    private void openColleagueSelector() {
        isActivityPerformed = true;
        Intent intent = new Intent(activityRef.get(), AddCoworkerScreen.class);
        if (selectedUsers != null) {
            intent.putExtra("action", 1);
            intent.putExtra("list_type", 0);
            intent.putExtra("list_title", getString(R.string.select_str) + " "
                    + ConfigurationCache.ColleaguePluralName);
            intent.putStringArrayListExtra("colleague_id_list", getMemberIds());
        }
        intent.putExtra("isDirectMessage", true);
        intent.putExtra("canServerSearch", true);
        startActivityForResult(intent, 42);
    }

    // Rebuilds the chips from the selected users, keeping only the input field
    private void rebuildMentionChips(ChipGroup group) {
        // The input view is looked up before removeAllViews so it can be added back first, keeping
        // it ahead of the chips.
        AutoCompleteTextView inputView = (AutoCompleteTextView) group.findViewById(R.id.autoCompleteTextView);
        group.removeAllViews();
        group.addView(inputView);
        MModelVector<EngageUser> users = new MModelVector<>();
        // selectedUsers must not be null here, and each user becomes one chip in the order of the
        // list.
        users.addAll(selectedUsers);
        for (MentionModel model : MentionMultiAutoCompleteTextView.getCollegueMentionModel(users)) {
            addMentionChip(model, group);
        }
    }

    private void onBlogSettingsClosed(BlogSettingFragment blogFrag) {
        findViewById(R.id.main_view).setVisibility(View.VISIBLE);

        if (blogFrag != null) {
            if (featuredImagePath == null &&
                    blogFrag.getTempFilePath() != null &&
                    !blogFrag.getTempFilePath().isEmpty()) {
                featuredImagePath = blogFrag.getTempFilePath();
            }
            // The fragment is removed only after its temp path has been read.
            getSupportFragmentManager().beginTransaction().remove(blogFrag).commit();
        }

        findViewById(R.id.blog_setting_container).setVisibility(View.GONE);
        String headerText = shareType2;
        // Header text priority is draft edit first, then alert, and otherwise the share type.
        if (isDraftPost) {
            headerText = getString(R.string.str_edit_post);
        } else if (isAlert) {
            headerText = getString(R.string.str_create_an_alert);
        }
        configureHeader(headerText, true);
        blogSettingVisible = false;
    }

    private void setupTextWatchers() {
        EditText titleEdit = findViewById(R.id.compose_title);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text still counts as a title.
                hasTitle = !s.toString().isEmpty();
                updateSendButtonState();
            }
        });

        EditText composeMsg = findViewById(R.id.compose_msg);
        composeMsg.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                descriptionNotEmpty = !s.toString().isEmpty();
                updateSendButtonState();
                // Remaining characters out of a 280 character limit
                if (findViewById(R.id.remainChar).getVisibility() == View.VISIBLE) {
                    TextView remainChar = findViewById(R.id.remainChar);
                    String chars = String.format(getString(R.string.str_char_left),
                            String.valueOf(280 - s.length()));
                    remainChar.setText(chars);
                }

            }
        });

        // Sets the button state for the text already present, before any edit happens.
        updateSendButtonState();

        // Preserve existing text for certain share types
        boolean shouldPreserveText = draftMode || isDraftPost || hasWikiDraftDialog ||
                shareType2.equals(getString(R.string.str_create_a_poll)) ||
                shareType2.equals(getString(R.string.post_an_idea)) ||
                shareType2.equals(getString(R.string.start_an_idea_compaign)) ||
                (isEditMode2 && shareType2.equals(getString(R.string.create_a_wiki)));

        // The clear runs after the watchers are installed, so setText("") also fires
        // afterTextChanged and resets descriptionNotEmpty and the send button.
        if(!shouldPreserveText){
            composeMsg.setText("");
        }
    }

    String secondaryText;
    private ArrayList<String> selectedValues;
    int currentIndex;

    // Static bridge for listener classes that cannot reach the private method.
    public static void applyViewState(ShareScreen shareScreen, View view, boolean focus) {
        shareScreen.adjustSoftInput(view, focus);
    }

    // Static bridge for listener classes that cannot reach the private method.
    public static void handleDialogDismiss(ShareScreen shareScreen, DialogInterface dialogInterface) {
        shareScreen.onDialogDismiss(dialogInterface);
    }

    /**
     * Expects feed to be a DirectMessage, since the cast throws otherwise. users is a
     * comma-separated id list. For "a,b,c" with fromUserId "b", the message ends with ids a,c and
     * names a,c.
     */
    private void addUserNamesToMessage(String users) {
        DirectMessage directMessage = (DirectMessage) feed;
        Vector<?> decodeString = Utility.decodeString(users, ",");
        for (int i = 0; i < decodeString.size(); i++) {
            MUser mUser = MAColleaguesCache.getColleague(decodeString.get(i).toString());
            // A colleague missing from the cache still gets a name entry, so every id adds exactly
            // one name.
            directMessage.addUserNameToList(mUser!= null ? mUser.name : EngageApp.baseAppIntsance.get().getApplicationContext().getResources().getString(R.string.unknown));
        }
        // The id list has to be set before the sender's id is removed below, or setting it would
        // bring the sender back.
        directMessage.setUserIDList(users);
        if (directMessage.fromUserId != null) {
            directMessage.removeIdFromUserIDList(directMessage.fromUserId);
            MUser sender = MAColleaguesCache.getColleague(directMessage.fromUserId);
            if (sender != null) {
                // If the sender is not in the cache, nothing is removed from the names, so the
                // placeholder added for the sender stays in the list.
                directMessage.removeNameFromUserNameList(sender.name);
            }
        }
    }

    /**
     * The wiki label either exits or asks before discarding. Any other label leaves poll settings
     * and removes their fragment.
     */
    private void handleMenuAction(String label) {
        if (label.equals(getString(R.string.create_a_wiki))) {
            // The discard dialog appears only when there is a description, a non-empty title, and
            // either a CC was added or no header team is selected. wikiTitle must be non-null
            // here.
            if (descriptionNotEmpty && !wikiTitle.isEmpty() && (ccAdded || !isHeaderTeamSelected)) {
                showDiscardDialog();
            } else {
                isActivityPerformed = true;
                finish();
            }
        } else {
            Feed feed2 = feed;
            // A feed with category "O" is being edited as a poll. The null checks short-circuit,
            // so equalsIgnoreCase only runs on a real category.
            if (feed2 == null || feed2.category == null || !feed.category.equalsIgnoreCase("O")) {
                configureHeader(shareType2, true);
            } else {
                configureHeader(getString(R.string.edit_poll), false);
            }
            findViewById(R.id.blog_setting_container).setVisibility(View.GONE);
            configureHeader(getString(R.string.str_create_a_poll), true);
            updateSendButtonState();
            findViewById(R.id.blog_setting_container).setVisibility(View.GONE);
            findViewById(R.id.blog_setting_container).setBackgroundResource(R.color.recentPplBg);
            // Expects the fragment tagged PollSettingFragment to be attached when this branch
            // runs.
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag("PollSettingFragment")).commit();
        }
    }

    /**
     * Rebuilds the whole attachment strip on every call. Audio items get an inline player card,
     * other attachments get a gallery tile, and GIFs come last. Child views carry the item's index
     * in attachmentItems2 as their tag, so the list must not change order between rendering and a
     * click without another render.
     */
    private void renderAttachments() {
        ScrollView horizontalScrollViewObj = findViewById(R.id.horizontal_scrollview);
        horizontalScrollViewObj.isSmoothScrollingEnabled();
        LinearLayout linearLayout = findViewById(R.id.container_layout);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Clearing first keeps repeated calls from stacking duplicate tiles.
        linearLayout.removeAllViews();
        // The section stays visible in template mode even with nothing picked, so the add button
        // can be reached.
        if (attachmentItems2.isEmpty() && gifItems.isEmpty() && !fromTemplateAttachment &&  templatename == null) {
            findViewById(R.id.share_attachment_item).setVisibility(View.GONE);
        } else {
            findViewById(R.id.share_attachment_item).setVisibility(View.VISIBLE);
        }

        Log.d("ShareScreen", "horizontalGalleryList size: " + attachmentItems2.size());
        // Sizes are converted from dp for the current density. At density 2.0, 50dp is 100px and
        // 320dp is 640px.
        int pixel = UiUtility.dpToPx(activityRef.get(), 50.0f);
        int pixel2 = UiUtility.dpToPx(activityRef.get(), 60.0f);
        int padding = UiUtility.dpToPx(activityRef.get(), 10.0f);
        int cardRadius = UiUtility.dpToPx(activityRef.get(), 5.0f);
        int videoHeight = UiUtility.dpToPx(activityRef.get(), 320.0f);


        // This method only ever clears the flag. It never sets it to true.
        if (gifItems.isEmpty() && attachmentItems2.isEmpty()) {
            hasAttachments = false;
        }
        for (int i = 0; i < attachmentItems2.size(); i++) {
            // An item is treated as audio if its mime type starts with "audio" or the template is
            // audio, whatever the item's own type.
            View tileView; String imageUri; if(attachmentItems2.get(i).mimeType.startsWith("audio") || (fromTemplateAttachment && templatename.equalsIgnoreCase("audio"))) {
                // Audio items get an inline player card
                View layout = layoutInflater.inflate(R.layout.audio_preview_common_layout, null);
                CardView cardView = new CardView(this);
                // Radius, elevation and margins here are raw pixel values, not dp.
                cardView.setRadius(6);
                cardView.setCardElevation(4);
                cardView.setUseCompatPadding(true);
                LinearLayout.LayoutParams cardLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                cardLayoutParams.setMargins(20, 0,20, 0);
                cardView.setLayoutParams(cardLayoutParams);

                cardView.addView(layout);
                linearLayout.addView(cardView);
                TextView startDurationTextView = layout.findViewById(R.id.start_duration_txt);
                TextView stopDurationTextView = layout.findViewById(R.id.total_duration_txt);
                ImageView backwardImageView = layout.findViewById(R.id.backward);
                ImageView forwardImageView = layout.findViewById(R.id.forward);
                TextView playPauseImageView = layout.findViewById(R.id.img_play);
                SeekBar seekbar = layout.findViewById(R.id.seekBar);
                stopDurationTextView.setText("- "+(attachmentItems2.get(i).duration.equalsIgnoreCase("0")?getString(R.string.str_default_time):attachmentItems2.get(i).duration));
                TextAwesome att_remove_img =  layout.findViewById(R.id.deleteSelected);
                ImageView attstatusImageView =  layout.findViewById(R.id.att_status);
                att_remove_img.setVisibility(View.VISIBLE);
                att_remove_img.setTag(i);
                att_remove_img.setOnClickListener(this);
                // A new player is made for every audio item, and the field keeps only the last
                // one. With three audio items, three players are created and the field holds the
                // third.
                mediaPlayer  = new MAMMediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Each index tag lets the shared listeners find the item. Layout ids become 0..n-1
                // in list order.
                playPauseImageView.setTag(i); backwardImageView.setTag(i); forwardImageView.setTag(i); seekbar.setTag(i); stopDurationTextView.setTag(i); layout.setId(i);
                playPauseImageView.setOnClickListener(new AudioPlayClickListener(this,playPauseImageView,forwardImageView,backwardImageView,seekbar,startDurationTextView,stopDurationTextView));
                mediaPlayer.setOnCompletionListener(ShareScreen.this::onPlaybackCompleted);
                backwardImageView.setOnClickListener(new AudioRewindClickListener(this,1));
                forwardImageView.setOnClickListener(new ClickDispatcher2(this,5));
                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // Only the bar recorded in the seekBar field drives the player; when none
                        // is recorded, any bar does.
                        if(ShareScreen.this.seekBar==null || seekBar.getTag()==ShareScreen.this.seekBar.getTag()) {
                            // fromUser keeps progress updates made from code during playback from
                            // seeking back into the player.
                            if (mediaPlayer!=null && fromUser) {
                                // Progress goes straight to seekTo, which takes milliseconds, so
                                // the bar's range must be in milliseconds.
                                mediaPlayer.seekTo(progress);
                            }
                        }

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }

                });
                Attachment attachment = attachmentItems2.get(i).attachmemt;
                if(attachment!=null) {
                    int statiVal = attachment.status;
                    // Statuses 2 and 3 show the tappable status icon, tagged with the item index.
                    if (statiVal==2||statiVal == 3) {
                        attstatusImageView.setVisibility(View.VISIBLE);
                        attstatusImageView.setTag(i);
                        attstatusImageView.setOnClickListener(this);
                    } else {
                        attstatusImageView.setVisibility(View.GONE);
                    }
                } else {
                    attstatusImageView.setVisibility(View.GONE);
                }
                LinearLayout attProgressView = layout.findViewById(R.id.attachment_progress);
                int status;
                // Every status other than 1, 2 and 3 shows the live progress view. The view is
                // tagged with the attachment's viewId so the transaction queue can drive it.
                if(attachment!=null && (status = attachment.status) !=1 && status !=2 && status != 3) {
                    attProgressView.setTag(attachment.viewId);
                    TransactionQManager.getInstance().setProgressView(attachment, attachment.task, attProgressView);
                    attProgressView.setVisibility(View.VISIBLE);

                } else {
                    attProgressView.setVisibility(View.GONE);
                }
                if(attachment!=null)
                    cardView.setTag(attachment.customGalleryItemId);
            } else {
                // Tile for everything that is not audio.
                tileView = layoutInflater.inflate(R.layout.gallery_item_share_screen, null);
            tileView.setPadding(15, 15, 15, 15);
            SimpleDraweeView imageView = (SimpleDraweeView) tileView.findViewById(R.id.imgView);
            ImageView playImageView = (ImageView) tileView.findViewById(R.id.play_image);
            TextView removeImageView = (TextAwesome) tileView.findViewById(R.id.deleteSelected);
            TextView fileNameTextView = (TextView) tileView.findViewById(R.id.filename);
            ImageView stateImageView = (ImageView)  tileView.findViewById(R.id.att_status);
            View imageQueueView =  tileView.findViewById(R.id.imgQueue);
            imageQueueView.setVisibility(View.GONE);
            linearLayout.addView(tileView);
            imageView.setTag(i);
            imageView.setOnClickListener(this);
            tileView.findViewById(R.id.item_info).setOnClickListener(this);
            tileView.findViewById(R.id.item_info).setTag(i);
            removeImageView.setTag(i);
            removeImageView.setOnClickListener(this);
            try {
                String mimeType = ((CustomGalleryItem) attachmentItems2.get(i)).mimeType;
                if (mimeType != null) {
                    // Image and video tiles span the full width at a fixed 320dp height, with a
                    // larger progress ring and no name or size rows.
                    if (mimeType.startsWith("video") || mimeType.equalsIgnoreCase("video") || mimeType.equalsIgnoreCase("image") || mimeType.startsWith("image")) {
                        RelativeLayout progressStatus =  tileView.findViewById(R.id.progress_bg);
                        ProgressBar progressBar =  tileView.findViewById(R.id.progress_bar);
                        TextView progressUnitTextView =  tileView.findViewById(R.id.progress_bar_unit);
                        progressStatus.getLayoutParams().height = pixel;
                        progressStatus.getLayoutParams().width = pixel;
                        progressBar.getLayoutParams().height = pixel2;
                        progressBar.getLayoutParams().width = pixel2;
                        progressUnitTextView.setTextSize(15);

                        imageView.getLayoutParams().height = videoHeight;
                        imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        tileView.findViewById(R.id.file_name_attachment).setVisibility(View.GONE);
                        tileView.findViewById(R.id.file_size_attachment).setVisibility(View.GONE);

                    } else {
                        tileView.findViewById(R.id.file_name_attachment).setVisibility(View.VISIBLE);
                        tileView.findViewById(R.id.file_size_attachment).setVisibility(View.VISIBLE);
                        ((TextView)tileView.findViewById(R.id.file_name_attachment)).setText(attachmentItems2.get(i).fileName);
                        ((TextView) tileView.findViewById(R.id.file_size_attachment)).setText(FileUtility.getFileSize(attachmentItems2.get(i).fileSize));
                        ((CardView) tileView.findViewById(R.id.container)).setCardBackgroundColor(
                                ContextCompat.getColor(activityRef.get(), R.color.about_screen_bg_color)
                        );
                        ((CardView) tileView.findViewById(R.id.container)).setRadius(cardRadius);
                        // Document tiles drop the image rounding and sit on a flat card with the
                        // name and size instead.
                        imageView.getHierarchy().setRoundingParams(null);
                        tileView.findViewById(R.id.item_info).setPadding(padding,padding,padding,padding);
                    }
                    if (mimeType.startsWith("video") || mimeType.equalsIgnoreCase("video")) {
                        playImageView.setVisibility(View.VISIBLE);
                    } else {
                        playImageView.setVisibility(View.GONE);
                    }
                    if (mimeType.startsWith("video") || mimeType.startsWith("image") ||  mimeType.equalsIgnoreCase("image")) {
                        fileNameTextView.setVisibility(View.GONE);
                    } else {
                        fileNameTextView.setVisibility(View.GONE);
                        fileNameTextView.setText(attachmentItems2.get(i).fileName);
                    }
                }

                Attachment attachment = attachmentItems2.get(i).attachmemt;
                if(attachment!=null) {
                    int statiVal = attachment.status;
                    if (statiVal==2||statiVal == 3) {
                        stateImageView.setVisibility(View.VISIBLE);
                        stateImageView.setTag(i);
                        stateImageView.setOnClickListener(this);
                    } else {
                        stateImageView.setVisibility(View.GONE);
                    }
                } else
                    stateImageView.setVisibility(View.GONE);
               LinearLayout attProgressView = tileView.findViewById(R.id.attachment_progress);
                if(attachment!=null) {
                    int status = attachment.status;
                    if (status !=1 && status !=2 && status != 3) {
                        attProgressView.setTag(attachment.viewId);
                        TransactionQManager.getInstance().setProgressView(attachment, attachment.task, attProgressView);
                        attProgressView.setVisibility(View.VISIBLE);
                    } else {
                        attProgressView.setVisibility(View.GONE);
                    }
                } else {
                    attProgressView.setVisibility(View.GONE);
                }

                if(attachment!=null)
                    tileView.setTag(attachment.customGalleryItemId);

                imageView.setVisibility(View.VISIBLE);
                removeImageView.setVisibility(View.VISIBLE);

                if (mimeType != null && (mimeType.startsWith("video") || mimeType.startsWith("image") || mimeType.equalsIgnoreCase("image") || mimeType.equalsIgnoreCase("video"))) {
                    if (attachmentItems2.get(i).sdcardPath.startsWith("http"))
                        imageUri = attachmentItems2.get(i).attachmemt != null && attachmentItems2.get(i).attachmemt.previewURL != null && !attachmentItems2.get(i).attachmemt.previewURL.isEmpty() ? attachmentItems2.get(i).attachmemt.previewURL : attachmentItems2.get(i).sdcardPath;
                    else
                        imageUri = "file://" + attachmentItems2.get(i).sdcardPath;

                    ControllerListener imageControllerListener = new BaseControllerListener() {
                            @Override
                            public void onFinalImageSet(
                                    String id,
                                    @Nullable Object imageInfos,
                                    @Nullable Animatable animatable) {
                                super.onFinalImageSet(id, imageInfos, animatable);
                                // Resizing on both intermediate and final images lets the tile
                                // follow a progressive image as it sharpens.
                                updateViewSize(imageView, (ImageInfo) imageInfos);
                            }

                            @Override
                            public void onIntermediateImageSet(String id, @Nullable Object imageInfos) {
                                super.onIntermediateImageSet(id, imageInfos);
                                updateViewSize(imageView, (ImageInfo) imageInfos);
                            }

                        };

                        // Passing the old controller lets Fresco reuse it for the same view
                        // instead of building a fresh one.
                        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                .setImageRequest(ImageRequest.fromUri(imageUri))
                                .setOldController(imageView.getController())
                                .setControllerListener(imageControllerListener)
                                .build();

                        imageView.setController(controller);
                } else {
                    // Non-media files show an icon picked by file extension in place of a preview.
                    String ext = FileUtility.getExtentionOfFile(attachmentItems2.get(i).fileName);
                   imageView.getHierarchy().setPlaceholderImage(getResources().getDrawable(FileUtility.getImageForExtension(ext)));
                }
                Log.d("ShareScreen", "File: file://" + attachmentItems2.get(i).sdcardPath + ":no:" + i);

            }catch (Exception e) {
                e.printStackTrace();
            }
            }
        }

        // GIF tiles go after all attachments. Their delete button holds the item itself under the
        // deleteSelected key rather than an index, so the click handler must read that keyed tag.
        for (CustomGalleryItem item:gifItems) {

            View layout = layoutInflater.inflate(R.layout.gallery_item_share_screen, null);
            SimpleDraweeView imageView = (SimpleDraweeView) layout.findViewById(R.id.imgView);
            layout.setPadding(15, 15, 15, 15);
            layout.findViewById(R.id.imgQueue).setVisibility(View.GONE);
            layout.findViewById(R.id.gif_text).setVisibility(View.VISIBLE);
            RelativeLayout progressStatus =  layout.findViewById(R.id.progress_bg);
            ProgressBar progressBar =  layout.findViewById(R.id.progress_bar);
            TextView progressUnitTextView =  layout.findViewById(R.id.progress_bar_unit);
            progressStatus.getLayoutParams().height = pixel;
            progressStatus.getLayoutParams().width =pixel;
            progressBar.getLayoutParams().height  = pixel2;
            progressBar.getLayoutParams().width = pixel2;
            progressUnitTextView.setTextSize(15);
            imageView.getLayoutParams().height =  UiUtility.dpToPx(activityRef.get(), 320.0f);
            imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setVisibility(View.VISIBLE);
            TextAwesome removeImageView = layout.findViewById(R.id.deleteSelected);
            removeImageView.setTag(R.id.deleteSelected,item);
            removeImageView.setOnClickListener(this);
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setProgressBarImage(R.drawable.gif_loading_small);
            ControllerListener controllerListener = new BaseControllerListener() {
                @Override
                public void onFinalImageSet(
                        String id,
                        @Nullable Object imageInfos,
                        @Nullable Animatable anim) {
                    super.onFinalImageSet(id, imageInfos, anim);
                    updateViewSize(imageView,(ImageInfo) imageInfos);
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable Object imageInfos) {
                    super.onIntermediateImageSet(id, imageInfos);
                    updateViewSize(imageView,(ImageInfo) imageInfos);
                }
            };

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(item.sdcardPath)
                    .setAutoPlayAnimations(true)
                    .setControllerListener(controllerListener)
                    .build();

            // The hierarchy is set back after the progress drawable was changed, before the
            // controller is attached.
            imageView.setHierarchy(hierarchy);
            imageView.setController(controller);
            linearLayout.addView(layout);
            imageView.setOnClickListener(new RoutingClickListener(this,item,3));
        }
        AppCompatButton addMoreBtn = findViewById(R.id.addContentBtn);
        MAThemeUtil.INSTANCE.setViewBackgroundColor(addMoreBtn, ContextCompat.getColor(activityRef.get(), R.color.home_text_color));
        // The add button shows only in template mode. With nothing picked yet its label is add
        // podcast, add videos or add photos; otherwise it is the add-more form of audio, videos or
        // photos. Any template other than audio or video counts as photos.
        if(fromTemplateAttachment || templatename != null ) {
            addMoreBtn.setVisibility(View.VISIBLE);
            addMoreBtn.setText((attachmentItems2.isEmpty() && gifItems.isEmpty())?templatename.equalsIgnoreCase("audio")?getString(R.string.str_add_podcast):templatename.equalsIgnoreCase("video")?String.format(getString(R.string.add_format), getString(R.string.videos)):String.format(getString(R.string.add_format),getString(R.string.str_photos)):
                    templatename.equalsIgnoreCase("audio")?String.format(getString(R.string.str_add_more_string),getString(R.string.audio)):
                    templatename.equalsIgnoreCase("video")?String.format(getString(R.string.str_add_more_string),getString(R.string.videos)):
                    String.format(getString(R.string.str_add_more_string), getString(R.string.str_photos)));
            addMoreBtn.setOnClickListener(this::handleOptionClick);
        } else  {
            addMoreBtn.setVisibility(View.GONE);
        }
    }

    private void onShareLinkClick(View view) {
        openCoworkerPicker2();
    }


    private void setPermissionChecked(CompoundButton compoundButton, boolean isChecked) {
        isCoreValueSelected = isChecked;
    }

    /**
     * Request code 10 identifies the GIF picker's result. The transition has to be applied right
     * after starting the activity to take effect.
     */
    private void openGifList() {
        Intent intent = new Intent(activityRef.get(), GifListActivity.class);
        intent.putExtra("fromShare", true);
        isActivityPerformed = true;
        isOverridePendingTransition = true;
        startActivityForResult(intent, 10);
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    /**
     * Leaves the permission screen. It restores the header, drops the NoteSharePermission fragment
     * if it is attached, and shows a link or a lock icon depending on link sharing. noteModel must
     * be non-null whenever the icon view exists.
     */
    private void updateShareIcon() {
        findViewById(R.id.blog_setting_container).setVisibility(View.GONE);
        configureHeader(shareType2, true);
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("NoteSharePermission");
        if (findFragmentByTag != null) {
            getSupportFragmentManager().beginTransaction().remove(findFragmentByTag).commit();
        }
        updateSendButtonState();
        TextView shareIcon = findViewById(R.id.shareIcon);
        // Without the icon view, only the header and fragment steps take place.
        if (shareIcon == null) {
            return;
        }
        if (noteModel.isLinkSharingOn()) {
            shareIcon.getBackground().setColorFilter(activityRef.get().getResources().getColor(R.color.rsvp_attending_border_selected), PorterDuff.Mode.SRC_IN);
            shareIcon.setText(getString(R.string.far_fa_link));
            return;
        }
        shareIcon.getBackground().setColorFilter(activityRef.get().getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_IN);
        shareIcon.setText(getString(R.string.far_fa_lock_alt));
    }

    Boolean isSendEnabled = false;

    private boolean canSetVisibility;
    private boolean isProcessing;

    private String selectedCampaignId;

    ActivityResultLauncher<Intent> categoryLauncher;
    String featuredImageId;

    private void openIdeaCampaignSelection() {
        isActivityPerformed = true;
        Intent intent = new Intent(getApplicationContext(), SelectIdeaCampaign.class);
        // The extra is only sent for a non-empty id, so an empty string never reaches the selector
        // as a selection.
        if (selectedCampaignId != null && !selectedCampaignId.isEmpty()) {
            intent.putExtra("selected_id", selectedCampaignId);
        }
        if (project != null && !((MModel) project).id.isEmpty()) {
            intent.putExtra("projectID", ((MModel) project).id);
        }
        // The shared campaign selection is cleared before launching. The selector then starts
        // empty and only the id passed in "selected_id" marks a prior choice.
        Cache.selectedIdeaCampaigns.clear();
        // Request code 231 must match the code checked when the selector result comes back.
        startActivityForResult(intent, 231);
    }

    private void updateRemainingChars() {
        if (isAlert) {
            findViewById(R.id.remainChar).setVisibility(View.VISIBLE);
            // Alerts are capped at 280 characters. For example, 30 typed characters leave 280 - 30
            // = 250 shown as remaining.
            final int MAX_CHARS_LIMIT = 280;
            setMaxLength(MAX_CHARS_LIMIT);
            ((TextView) findViewById(R.id.remainChar)).setText(String.format(getString(R.string.str_char_left), String.valueOf(MAX_CHARS_LIMIT - messageInput.getText().length())));
        }
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getString(R.string.select_permission));
        builder.setIcon(0);
        final TextView actionTitle = findViewById(R.id.action_title_idea);
        String permission = actionTitle.getText().toString();
        // A value of -1 means no permission has been picked yet, so the index is derived from the
        // current title text. The no-download viewer label is tested before the plain viewer
        // label, so a title containing both maps to 2. If nothing matches, the index stays -1 and
        // no item starts checked.
        if (selectedPermissionIndex == -1)
            if (permission.contains(getString(R.string.str_editor))) selectedPermissionIndex = 0;
            else if (permission.contains(getString(R.string.str_viewer_no_download)))
                selectedPermissionIndex = 2;
            else if (permission.contains(getString(R.string.str_viewer)))
                selectedPermissionIndex = 1;
        builder.setSingleChoiceItems(R.array.note_permission, selectedPermissionIndex, new com.google.android.exoplayer2.ui.PermissionDialogClickListener(ShareScreen.this, actionTitle, 1));
        final AlertDialog alertDialog = builder.create();
        UiUtility.showThemeAlertDialog(alertDialog, activityRef.get(), getString(R.string.select_permission));
    }

    private void showVisibilityDialog() {
        final View visibilityView = LayoutInflater.from(activityRef.get()).inflate(R.layout.share_screen_visibility_dialog, null);
        // These copies are taken when the dialog opens, but the radio buttons and the switch below
        // are set from attachmentLimit and acknowledgeRequested, not from these copies.
        selectedOption = attachmentLimit;
        isBusy = acknowledgeRequested;
        String[] options = getResources().getStringArray(R.array.feed_visibility);
        options[0] = getString(R.string.all) + " " + getString(R.string.members_txt).toLowerCase();

        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), R.style.AppCompatAlertDialogStyle);
        builder.setView(visibilityView);
// Create and show dialog
        final Dialog dialog = builder.create();
        // The dialog is shown before its views are configured. This works because every later
        // change goes to the same inflated visibilityView, which is already the dialog's content.
        dialog.show();

        // This clears canSetVisibility for good, not just for this dialog. Once CC is visible, the
        // visibility radios stay hidden every time the dialog reopens.
        if(ccVisible)
            canSetVisibility =false;

        // Initialize views
        RadioButton allRadio = visibilityView.findViewById(R.id.option_one);
        allRadio.setText(options[0]);
        allRadio.setButtonTintList(ColorStateList.valueOf(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get())));

        RadioButton adminRadio = visibilityView.findViewById(R.id.option_two);
        adminRadio.setText(options[1]);
        adminRadio.setButtonTintList(ColorStateList.valueOf(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get())));

// Conditionally hide views based on permissions
        if (!canSetVisibility){
            visibilityView.findViewById(R.id.visibility_radio_label_top).setVisibility(GONE_VISIBILITY);
            allRadio.setVisibility(GONE_VISIBILITY);
            adminRadio.setVisibility(GONE_VISIBILITY);
        }
// Set selected radio button
        if (attachmentLimit == 0) {
            allRadio.setChecked(true);
            adminRadio.setChecked(false);
        } else {
            adminRadio.setChecked(true);
            allRadio.setChecked(false);
        }

// post_acknowldegement
        SwitchCompat acknowledgeSwitch = visibilityView.findViewById(R.id.ask_for_read_reciept);
        if (acknowledgeRequested) {
            acknowledgeSwitch.setChecked(true);
        } else {
            acknowledgeSwitch.setChecked(false);
        }

// Set listeners
        allRadio.setOnCheckedChangeListener(new MultiCheckChangeListener(this, 1));
        adminRadio.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectionChanged(buttonView, isChecked));
        acknowledgeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSettingCheckedChanged(buttonView, isChecked));

// Apply theme colors
        MAThemeUtil.INSTANCE.setSwitchColor(acknowledgeSwitch);
        MAThemeUtil.INSTANCE.setRadioColor(allRadio);
        MAThemeUtil.INSTANCE.setRadioColor(adminRadio);

// Title styling
        TextView dialogTitle = visibilityView.findViewById(R.id.title);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(dialogTitle);

// OK, Cancel buttons styling
        TextView cancelBtn = visibilityView.findViewById(R.id.dialog_cancel_btn);
        cancelBtn.setTextColor(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get()));
        TextView okBtn = visibilityView.findViewById(R.id.dialog_invite_btn);
        okBtn.setTextColor(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get()));

// Button listeners
        cancelBtn.setOnClickListener(new ViewActionClickListener(dialog,6));
        okBtn.setOnClickListener(new GenericItemClickListener(this, dialog,4));

// Hide read receipt option if template not supported
        if (!isTemplateSupported()) {
            // The read receipt option is shown only when the current template supports it.
            visibilityView.findViewById(R.id.read_receipt_box).setVisibility(View.GONE);
        } else{
            visibilityView.findViewById(R.id.read_receipt_box).setVisibility(View.VISIBLE);
        }
    }

    private void openCategoryFilter(View view) {
        Intent filterIntent = new Intent(activityRef.get(), MediaFilterActivity.class);
        filterIntent.putExtra("projectId", "");
        filterIntent.putExtra("filterId", "idea_categories");
        filterIntent.putExtra("isFromCreatePost", true);
        filterIntent.putExtra("fromPostDetail", fromPostDetail);
        filterIntent.putExtra("filterName", getString(R.string.str_categories));
        isActivityPerformed = true;
        selectionLauncher.launch(filterIntent);
    }

    private void showKeyboardAlways() {
        // The keyboard is asked to stay visible whenever this window has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void updatePreviewImage() {
        if ((alertTemplate.getName().equalsIgnoreCase(getString(R.string.add_photo)) || alertTemplate.getName().equalsIgnoreCase(getString(R.string.video))) && (!attachmentItems2.isEmpty() || !gifItems.isEmpty())) {

            // The preview is only rebuilt when the first attachment differs from the one already
            // featured. This avoids regenerating a video thumbnail on every call.
            if (!attachmentItems2.isEmpty() && (featuredImageId == null || !featuredImageId.equalsIgnoreCase(attachmentItems2.get(0).id))) {

                CustomGalleryItem firstAttachmentItem = attachmentItems2.get(0);

                // Videos get a generated mini thumbnail, and its id is recorded so the next call
                // skips this branch.
                if (firstAttachmentItem.mimeType.startsWith("video")) {
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(attachmentItems2.get(0).sdcardPath, MediaStore.Video.Thumbnails.MINI_KIND);
                    featuredImagePath = String.valueOf(bitmapToUriConverter(bitmap));
                    featuredImageId = attachmentItems2.get(0).id;
                    Log.v("video thumbnail: ", featuredImagePath);
                } else if (!(featuredImagePath != null && featuredImagePath.endsWith(".gif") && !gifItems.isEmpty())) {
                    setPreviewFromItem(firstAttachmentItem);
                } else {
                    featuredImagePath = gifItems.get(0).sdcardPath;
                }
            } else if (!gifItems.isEmpty() && (featuredImageId == null || !featuredImageId.equalsIgnoreCase(gifItems.get(0).id))) {
                featuredImagePath = gifItems.get(0).sdcardPath;
            }

        } else if (!alertTemplate.getImageurl().isEmpty()) {
            featuredImagePath = alertTemplate.getImageurl();
        } else {
            featuredImagePath = null;
        }
    }

    private void showMoreOptionsPopup(View view) {
        final ArrayList<Integer> optionList = new ArrayList<>();
        // Save-as-draft is offered on a draft screen, or when editing a post that is itself a
        // draft.
        if (!isDraftPost) {
            if (post != null && post.isDraft) {
                optionList.add(R.string.save_as_draft_and_close);
            }
        } else {
            optionList.add(R.string.save_as_draft_and_close);
        }
        // Delete is offered for a post not yet created, or when the post is deletable and the
        // current user created it.
        if (post == null || (post.canDelete && post.creatorID.equals(Engage.felixId))) {
            optionList.add(R.string.delete_draft_close);
        }
        // Review actions apply only to non-alert posts. Alerts get the view option instead.
        if (!isAlert && (post == null || !post.isAlertPost)) {
            optionList.add(R.string.str_send_for_review);
            optionList.add(R.string.str_review_history);
        } else {
            optionList.add(R.string.view_txt);
        }
        popupWindow = UiUtility.showMoreOptionsAsPopup(KUtility.INSTANCE.toIntArray(optionList), activityRef.get(),  new ActionItemClickListener(), (getString(R.string.str_mark_everything_as_read) + getString(R.string.str_show_all)));
        View decorView = findViewById(R.id.image_action_btn);
        // The popup is anchored top-end. It is inset by arrow_padding horizontally, and vertically
        // by half the header height plus arrow_padding.
        popupWindow.showAtLocation(decorView, Gravity.TOP | Gravity.END, (int) getResources().getDimension(R.dimen.arrow_padding), (int) (getResources().getDimension(R.dimen.headerbar_height) / 2) + (int) getResources().getDimension(R.dimen.arrow_padding));
    }



    private void showPollSettings() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.blog_setting_container, PollSettingFragment.Companion.getInstanceObj(), "PollSettingFragment").commit();
        findViewById(R.id.blog_setting_container).setBackgroundResource(R.color.white);
        findViewById(R.id.blog_setting_container).setVisibility(View.VISIBLE);
        findViewById(R.id.blog_setting_container).setTag(shareType2);
        // Category "O" marks an existing poll being edited, so the header switches to the edit
        // title.
        if (feed != null && feed.category != null && feed.category.equalsIgnoreCase("O"))
            configureHeader(getString(R.string.edit_poll), false);
        else
            configureHeader(getString(R.string.str_create_a_poll), true);

        headerBar.setBackIcon(R.drawable.logo_with_arrow);
        enableView(headerBar.getActionBtnTextByTag(R.string.str_send));
    }

    private void openHashTagChooser(View view) {
        Intent filterIntent = new Intent(activityRef.get(), ChooseHashTagsActivity.class);
        isActivityPerformed = true;
        pickerLauncher.launch(filterIntent);
    }

    private void showNoteSharePermission() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.blog_setting_container, NoteSharePermission.Companion.getObject(), "NoteSharePermission").commit();
        findViewById(R.id.blog_setting_container).setVisibility(View.VISIBLE);
        findViewById(R.id.blog_setting_container).setTag(shareType2);
        configureHeader(shareType2, true);
    }

    private void setAttachmentClickListeners() {
        findViewById(R.id.attachment_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.camera_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.audio_rec_layout).setOnClickListener(activityRef.get());
        findViewById(R.id.gallery_view_layout).setOnClickListener(activityRef.get());
        updateGifLayout(false);
    }

    private void showApprovalDialog(String message) {
        Dialog dialog = new Dialog(activityRef.get());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the approve or cancel button can close this dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.approve_dialog);
        ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.str_approval_required));
        ((TextView) dialog.findViewById(R.id.message)).setText(KUtility.INSTANCE.fromHtml(message));
        ((TextView) dialog.findViewById(R.id.positiveBtn)).setText(getString(R.string.str_send));
        ((TextView) dialog.findViewById(R.id.icon)).setText(getString(R.string.fa_key));
        TextView iconView = dialog.findViewById(R.id.icon);
        iconView.setTextColor(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get()));
        ((CardView) dialog.findViewById(R.id.btnApproveIt)).setCardBackgroundColor(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get()));
        dialog.findViewById(R.id.btnApproveIt).setOnClickListener(new ApprovalDialogClickListener(this, dialog, 1));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new DialogCancelClickListener(dialog, 3));
        dialog.show();
    }

    private void showReviewPostHistory() {
        findViewById(R.id.main_view).setVisibility(View.GONE);
        findViewById(R.id.blog_setting_container).setVisibility(View.VISIBLE);
        headerBar.setActivityName(String.format(getString(R.string.str_post_review_history), ConfigurationCache.PostLable), activityRef.get(), true);
        headerBar.removeAllActionTextViews();

        headerBar.setBackIcon(R.drawable.logo_with_arrow);
        Bundle b = new Bundle();
        Fragment fragment = new ReviewPostHistoryFragment();
        b.putString("postID", postId);
        b.putBoolean("fromShareScreen", true);
        fragment.setArguments(b);

        Fragment recentNotification = getSupportFragmentManager()
                .findFragmentByTag("ReviewPostHistoryFragment");

        // Any earlier history fragment with this tag is removed before the replace, so only one
        // instance is held.
        if (recentNotification != null)
            getSupportFragmentManager().beginTransaction().remove(recentNotification).commit();

        getSupportFragmentManager().beginTransaction().replace(R.id.blog_setting_container,
                fragment, "ReviewPostHistoryFragment").commit();

        hasPeople = true;
    }

    private void updateIdeaCampaignTitle(MModelVector<IdeaCampaign> modelVector, boolean animate) {

        // This only applies while the title is tagged as posting an idea. Other title states are
        // left untouched.
        if (Utility.getViewTag(findViewById(R.id.action_title_idea)) == R.string.post_an_idea) {
            // With no campaigns and no team header selected, the campaign row collapses, animated
            // or immediately depending on the flag. Otherwise it is shown with the select prompt.
            if (modelVector.isEmpty() && !isHeaderTeamSelected) {
                if (animate) {
                    ExpandCollapseAnimation expandAni = new ExpandCollapseAnimation(findViewById(R.id.title_layout_idea), getResources().getInteger(android.R.integer.config_longAnimTime), 1, activityRef.get());
                    findViewById(R.id.title_layout_idea).startAnimation(expandAni);
                } else {
                    findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.title_layout_idea).setVisibility(View.VISIBLE);
                String title = getString(R.string.select_str) + " " + getString(R.string.str_idea_campaign);
                ((TextView) findViewById(R.id.action_title_idea)).setText(title);
            }
        }
    }

    private void showCcField2(View view) {
        findViewById(R.id.cc_btn).setVisibility(View.GONE);
        ccLayout.setVisibility(View.VISIBLE);
        // Clearing the listener stops taps on the expanded CC area from re-running this expansion.
        ccLayout.setOnClickListener(null);
        ((TextView) findViewById(R.id.cc_plus_icon)).setText(R.string.fal_fa_users_medical);
        findViewById(R.id.cc_plus_icon).setVisibility(View.VISIBLE);
        AutoCompleteTextView autoCompleteTextView = findViewById(R.id.ccAutoCompleteTextView);
        ChipGroup chipGroup = findViewById(R.id.cc_title_chips);
        initCcSelector(autoCompleteTextView, chipGroup);
    }

    private void showShareChoiceDialog(String[] options) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), R.style.AppCompatAlertDialogStyle);
        builder.setIcon(0);
        builder.setTitle(getString(R.string.str_share));

        // While selectedIndex is -1, no item is pre-checked.
        builder.setSingleChoiceItems(options, selectedIndex, new TeamChoiceListener(ShareScreen.this, options, 0));
        final AlertDialog alertDialog = builder.create();
        UiUtility.showThemeAlertDialog(alertDialog, activityRef.get(), getString(R.string.str_share));
        // The share choice cannot be dismissed by tapping outside or by back. Dismissal runs
        // onDialogCancel.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setOnDismissListener(dialog -> onDialogCancel(dialog));
    }

    private void setPreviewFromItem(CustomGalleryItem item) {
        featuredImagePath = item.attachmemt.previewURL;
        fileSize = item.fileSize;
        featuredImageId = item.id;
    }



    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
        AlertDialog dialog = builder.setMessage(KUtility.INSTANCE.fromHtml(message)).setTitle(KUtility.INSTANCE.getAppName(activityRef.get())).setCancelable(true)
                .setPositiveButton(getString(R.string.ok), GenericDialogListener.SHARE_LISTENER).create();
        UiUtility.showThemeAlertDialog(dialog, activityRef.get(), KUtility.INSTANCE.getAppName(activityRef.get()));
    }

    private void setupCreateWikiScreen() {
        headerBar.removeAllActionTextViews();
        headerBar.setActivityName(getString(isEditMode ? R.string.str_edit_properties : R.string.create_a_wiki), activityRef.get(), true, true);
        if (isEditMode)
            headerBar.setLastActionTextBtn(R.string.str_save_details, getString(R.string.str_save_details), activityRef.get());
        else
            headerBar.setTextButtonAction(R.string.str_next, getString(R.string.str_next) + " >", activityRef.get());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.blog_setting_container, CreateWikiFragment.Companion.getObject(), "CreateWikiFragment").commit();
        findViewById(R.id.blog_setting_container).setVisibility(View.VISIBLE);
        findViewById(R.id.blog_setting_container).setTag(shareType2);
        // Giving the container a click listener makes it consume taps, so they do not fall through
        // to the views beneath it.
        findViewById(R.id.blog_setting_container).setOnClickListener(ShareScreen::ignoreClick);
    }

    /**
     * These static entry points let the listener classes reach the private handlers of a given
     * screen instance.
     */
    public static void forwardViewClick(ShareScreen activity, View view) {
        activity.closeDialog(view);
    }

    public static void forwardHideKeyboardClick(ShareScreen activity, View view) {
        activity.onOptionsClick(view);
    }

    public static void forwardDialogClick(ShareScreen activity, Dialog dialog, View view) {
        activity.sendApprovalRequest(dialog, view);
    }

	private static final String logTag11 = "ShareScreen";
	protected String mustReadAckOption=null;
	
	private boolean isDirectMessage;
	
	private boolean forceRichText;
	private boolean hasImageAction;
	private boolean isGroupCompose;

	private String pendingValue;

	private void postFeedComment(boolean fromDraft) {
		if(feedId!=null && !ConfigurationCache.dmTopicBaseEnabled){
			currentFeedId = feedId;
			extras.putString("feedId", currentFeedId);
			// Pre-decrement, so this temporary id is one below the last value handed out, e.g. -7
			// becomes -8. The same id keys the comment, its attachments and the upload model.
			commentId = String.valueOf(--Constants.tempId);
			
			parentComment2 = new FeedCommentCreator().createComment(commentId,"" ,Engage.myFullName, "Android" ,String.valueOf(System.currentTimeMillis()),Utility.getFelixID(activityRef.get()),getMyImageUrl(),false,0,false);
			Feed feed = FeedsCache.getInstance().getFeed(currentFeedId);
			if(feed==null){
				// The direct-message feed is created in the cache and then read back. The null
				// check below still guards the case where that read finds nothing.
				createDirectMessageFeed(currentFeedId, Engage.myFullName, "" ,Utility.getFelixID(activityRef.get()),String.valueOf(System.currentTimeMillis()),"",getMyImageUrl(), joinUserNames(selectedUsers), (messageInput.isRichTextEnabled()?"RICH":"PLAIN"));
				feed = FeedsCache.getInstance().getFeed(currentFeedId);
			}
			if(feed!=null)
				feed.comments.add(parentComment2);
			
			//------for gif-----
			parentComment2.gifList.clear();
			// Clearing first leaves exactly one gif entry on the comment.
			parentComment2.gifList.add(getFirstAttachmentPath());
			
			if(parentComment2.attachments==null) {
				parentComment2.attachments = new ArrayList<>();
			}
			
			// The list is rebuilt from scratch. The contains check below skips duplicate
			// attachments, but the upload-model loop further down adds its items without that
			// check.
			parentComment2.attachments.clear();
			if(attachmentItems.size()>0) {				
				for(int i=0; i< attachmentItems.size(); i++) {
					CustomGalleryItem currItem = attachmentItems.get(i);	
					if(!parentComment2.attachments.contains(currItem.attachmemt))
					parentComment2.attachments.add(currItem.attachmemt);
				}
			}

			if(uploadModel!=null) {
				// Points the pending upload at this comment, so finished uploads attach to it and
				// not to a post.
				uploadModel.modelObj = parentComment2;
				uploadModel.modelType = "comment";
				uploadModel.modelId = parentComment2.id;
				uploadModel.feedId=currentFeedId;
				if(uploadModel.galleryList != null && !uploadModel.galleryList.isEmpty()){
					for(CustomGalleryItem item: uploadModel.galleryList) {
						Attachment att = item.attachmemt;
						att.commentID=commentId;
						att.feedID=currentFeedId;
						parentComment2.attachments.add(att);
					}
				}
			}
			sendComment(0);
		}else{
			// Used when there is no feedId or topic-based direct messages are on.
			sendDirectMessage(fromDraft);
		}
	}

	private void onSendClick(View v){
		openCcTeamSelector();
	}
	
	private void openGalleryPicker(String mediaType,boolean isAction) {
		// Nothing happens unless external storage reports "mounted".
		if (Environment.getExternalStorageState().equalsIgnoreCase("mounted")) {

			ArrayList<CustomGalleryItem> selected = new ArrayList<CustomGalleryItem>();
			if(galleryItems.size()>0) {
				for(CustomGalleryItem item : galleryItems) {					
					// Only items whose MIME type starts with mediaType are preselected, e.g.
					// "image" matches "image/png".
					if(item.mimeType.startsWith(mediaType))
					selected.add(item);
				}
			}

			Intent intent = new Intent(activityRef.get(), CustomGalleryActivity.class);
			intent.putExtra("mediaType", mediaType);
			intent.putExtra("selected_list", selected);
			if(isAction) {
				intent.putExtra("fromCompose", true);
			}
			isActivityPerformed = true;
			// Request code 8 identifies the gallery result.
			startActivityForResult(intent, 8);

		}
	}
	
	private void setMaxLength(int newMaxLength){
		// Existing filters are cleared first so the new limit replaces any earlier length limit
		// instead of stacking with it.
		messageInput.setFilters(new InputFilter[] {});
		InputFilter.LengthFilter filter = new InputFilter.LengthFilter(newMaxLength);
        InputFilter[] filters = messageInput.getFilters();
		if (filters != null && filters.length == 0) {
			messageInput.setFilters(new InputFilter[] { filter });
		} else {
			filters = Utility.addNewFilter(filters, filter);
			messageInput.setFilters(filters);
		}		
	}

	private void setupRichTextBar(SharedPreferences prefs) {
		updateRichTextFlags();

		if (isSelectionRequired) {
			findViewById(R.id.rich_text_btn).setVisibility(View.GONE);

			if(hasImageAction && findViewById(R.id.image_action_btn) != null) {
				findViewById(R.id.image_action_btn).setOnClickListener(new AwardClickDispatcher(this, 4));
			}

			if(isDirectMessage || reviewStatus!=-1 ) {

				// Defaults to true, so rich text stays on unless the user turned it off.
				boolean richTextSelectedByUser = prefs.getBoolean("richTextSelectedByUser", true);

				if (!richTextSelectedByUser) {
					disableRichTextMode();
				}else {
					int resId = R.id.richTextBar;

					// Tagged "sticky" so the bar stays shown for direct messages and reviewed
					// posts.
					findViewById(resId).setTag("sticky");
					activityRef.get().findViewById(resId).setVisibility(View.VISIBLE);
					messageInput.setRichTextEnabled(true);
					enableRichText();
				}
			}
		}else {
			findViewById(R.id.rich_text_btn).setVisibility(View.GONE);
		}
		// Direct-message replies of type 217 lose the plus button when GIFs are disabled.
		if(feed != null && feed instanceof DirectMessage && shareType == 217 && !Engage.isGIFEnabled) {
			findViewById(R.id.rich_text_bar_plus_btn).setVisibility(View.GONE);
		}
		findViewById(R.id.rich_text_bar_plus_btn).setOnClickListener(new ShareScreenClickListener(this,1));
	}

	public static void callDismissRichTextDialog(ShareScreen screen, View view) {
		screen.dismissRichTextDialog(view);
	}
	
	private boolean canUploadToProjects() {

		if(!Utility.canShowImage(activityRef.get())){
			UiUtility.showAlertDialog(activityRef.get(), getString(R.string.str_not_logged_into_box), getString(R.string.str_not_configured));
			return false;
		}

		// Upload is allowed as soon as one selected team allows it
		boolean canUpload = true;
		// The result is false only if at least one team was found and none of the found teams
		// allow uploads. Teams missing from both caches are skipped, so an empty or fully unknown
		// selection allows upload.
		for(String projectId : selectedProjectIds) {
			Project p = MATeamsCache.getProject(projectId);
			if(p == null) {
				p = MATeamsCache.getProjectFromSearchList(projectId);
			}
			if(p == null) {
				continue;
			}
			
			// A team allows upload when uploadAccess is anything but 1, or the user created it, is
			// a domain admin, or is a team admin. The first team that allows it ends the loop.
			if(p.uploadAccess != 1 ||
					(Engage.felixId != null && Engage.felixId.equals(p.creatorID)) || 
					Utility.isDomainAdmin(activityRef.get()) || 
					p.isTeamAdmin) {
				canUpload = true;
				break;
			}
			canUpload = false;
		}
		if(!canUpload) {
			UiUtility.showAlertDialog(activityRef.get(), getString(R.string.str_project_upload_disabled), "");
			return false;
		}
		else {
			return true;
		}
	}

	private void onProjectClick(View view) {
		showPermissionDialog();
	}

	private void openCoworkerPicker(Boolean shouldFetchCoworkers){
		Project project = this.project;
		if(project!=null){
			Vector<EngageUser> projectMemeberList = Cache.getProjectMembers(project);
			// Members are fetched first, 500 from offset 0, only when none are cached. The picker
			// opens on a later call. Both paths use request code 112.
			if(shouldFetchCoworkers && (projectMemeberList==null || projectMemeberList.size() == 0)){
				ProgressDialogHandler.show(activityRef.get(),getString(R.string.processing_str) , true, false, "0");
				RequestUtility.sendTeamMembersRequest(activityRef.get(), "500", "0", project,112, null);
			}
			else {
				Intent intent = new Intent(getApplicationContext(),AddCoworkerScreen.class);
				Log.d("AdvancedTaskDetails", "gotResponse(): projectMemeberList :: $projectMemeberList");
				intent.putExtra("action", 1);
				intent.putStringArrayListExtra("colleague_id_list", getMemberIds());
				intent.putExtra("list_type", 1);
				intent.putExtra("projectId", project.id);

				intent.putExtra("fromAward", true);
				intent.putExtra("isFooter", true);
				intent.putExtra("canServerSearch", true);
				isActivityPerformed = true;
				startActivityForResult(intent, 112);
			}
		}
	}

	private void restoreLastComposeMessage() {
        if (messageInput != null) {
            Editable editable = Cache.lastComposeMsg;
            if(editable!=null && editable.length() != 0) {
                // Restores the saved draft only into an empty input so typed text is never
                // overwritten, and puts the cursor at its end.
                if(messageInput.getText().toString().isEmpty()) {
                    messageInput.setText(Cache.lastComposeMsg);
                    messageInput.setSelection(Cache.lastComposeMsg.length());
                }
            }
        }
    }

	private void refreshRecipientChips() {
		String loginUserFirstName = getString(R.string.str_give);
		// When users are already selected, the chips are rebuilt only for all-member, group or
		// group-compose modes, and the method stops here.
		if(selectedUsers.size()>0) {
			if(allMembersFlag || hasRecipientGroups || isGroupCompose) {
				rebuildMentionChips((ChipGroup) findViewById(R.id.inputChipGroup));
			}
			return;
		}else{
			if(isTeamMode && project!=null && hasRecipientGroups && awardSubCategory == null) {
				openAwardCategoryList();
			}
		}

		if(selectedUsers.size()==0) {
			// The last child of the chip group is the text input. It is kept while all recipient
			// chips are removed.
			AutoCompleteTextView et = (AutoCompleteTextView) ((ChipGroup)findViewById(R.id.inputChipGroup)).getChildAt(((ChipGroup)findViewById(R.id.inputChipGroup)).getChildCount()-1);
			((ChipGroup)findViewById(R.id.inputChipGroup)).removeAllViews();
			((ChipGroup)findViewById(R.id.inputChipGroup)).addView(et);

		}
	}

	public static void callOnRefreshClick(ShareScreen screen, View view) {
		screen.handleOptionClick(view);
	}
	
	private boolean isValidShareSource(String shareSrc,Bundle extras){
		// Valid only for a non-empty source that did not come from the reader.
		return (shareSrc !=null && !shareSrc.isEmpty()) && !extras.getBoolean("fromReader");
	}

	private void updateActionButtonState(boolean isEdit, boolean checkIfButtonEnabled) {
		// Applies only to share type 230.
		if(shareType != 230)
			return;
		Button btn = headerBar.getActionButton();
		if (btn == null) {
			return;
		}
		if(isEdit) {
            // When editing, the button is enabled only once there is at least one attachment.
            if (attachmentItems2.size() <= 0 || btn.isEnabled())
                return;
            btn.setEnabled(true);
        }else {
            // checkIfButtonEnabled forces the button off; otherwise it is turned off only when
            // there are no attachments.
            if (checkIfButtonEnabled) {
                if (btn.isEnabled()) {
                    btn.setEnabled(false);
                }
            } else {
                if (attachmentItems2.isEmpty() && btn.isEnabled()) {
                    btn.setEnabled(false);
                }
            }

        }
	}

	private void openAudioRecorder(){

		Intent intentAddTask = new Intent(activityRef.get(), AudioRecordingForAttachment.class);

		intentAddTask.putExtra("convId", "");
		intentAddTask.putExtra("isChat", false);
		intentAddTask.putExtra("defaultMessage", "");
		intentAddTask.putExtra("fromCompose", true);
		isActivityPerformed = true;
		startActivityForResult(intentAddTask, 6);
	}

	private void applyPollSettings() {
		PollSettingFragment fragment = findPollSettingFragment();

		long pollCloseTime = fragment.getPollCloseTime();
		if(pollCloseTime !=0) {
			// Milliseconds to whole seconds as a string, e.g. 1700000123456 becomes "1700000123".
			// Zero means no close time and gives "".
			feed2.pollCloseTime= ""+pollCloseTime/1000;
		}else {
			feed2.pollCloseTime= "";
		}
		feed2.pollCommentAllowed = fragment.isPollCommentAllowed();
		feed2.pollMultiplVoteAllowed = fragment.isPollMultiplVoteAllowed();
		feed2.pollNotifyVoteAllowed = fragment.isPollNotifyVoteAllowed();
		HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
		ArrayList<String> optionsList;

		feed2.hasCustomLabels = fragment.isCustomPollChoice();
		if(feed2.hasCustomLabels) {
			Vector<String> vec = fragment.getCustomeOpt();
			int optCount = vec.size();
			for(int count=0; count<optCount; count++) {
				map.put(count, 0);
			}
			optionsList = new ArrayList<>(vec);
		}else {
			optionsList = new ArrayList<>(4);
			// Default polls keep an empty placeholder at index 0, so Yes, No and Maybe sit at 1 to
			// 3 and every vote count starts at 0.
			optionsList.add(0, "");
			map.put(0, 0);
			optionsList.add(1, "Yes");
			optionsList.add(2, "No");
			optionsList.add(3, "Maybe");
			map.put(1, 0);
			map.put(2, 0);
			map.put(3, 0);
		}
		// Appends without clearing, so calling this twice on the same feed duplicates the options.
		feed2.pollOptionsList.addAll(optionsList);
		feed2.pollOptionsValuesMap.putAll(map);
	}
	private void restoreRecipientsFromBundle(Bundle extras) {
		boolean _allFlag = extras.getBoolean("allMember");
		boolean _specificFlag = extras.getBoolean("specificMember");

		// Does nothing unless the bundle asks for all members or specific members.
		if(!_allFlag && !_specificFlag) return;
		projectId = extras.getString("projectId");

		if(MATeamsCache.getProject(projectId)!=null) {
			project = MATeamsCache.getProject(projectId);
		}

		String textToDisplay="";

		if(project!=null) {
			if(_allFlag){
				findViewById(R.id.plus_icon).setVisibility(View.GONE);

				if(hasRecipientGroups){
					textToDisplay = project.name;
				}else{
					String allMemberFormat = getString(R.string.all_team_member_of);
					textToDisplay = String.format(allMemberFormat,project.name);
				}


				selectedUsers.clear();
				Cache.selectedComposeUsers.clear();
				if(Cache.selectionMap!=null)
				Cache.selectionMap.clear();

				// Mode 1 means the whole team, so any individual selection is cleared from the
				// screen and the shared caches.
				selectionMode = 1;
			}else if(_specificFlag){

				ArrayList<String> coworkers = extras.getStringArrayList("data");
				ccTeamIds = coworkers;

				if (!coworkers.isEmpty()) {
					collectSelectedUsers();
				} else {
					selectedUsers = new ArrayList<EngageUser>();
				}

				if(!selectedUsers.isEmpty()){
					selectionMode = 2;

					if(selectedUsers.size()>1){
						if(selectedUsers.size()>2) {
							// With more than two users the label names the first and counts the
							// rest, e.g. 4 users gives the first name and "3".
							int count = selectedUsers.size()-1;
							String strMembers = String.format(getString(R.string.pulse_format_member), selectedUsers.get(0).name, "" + count);
							textToDisplay = strMembers;
						}else{
							String singleMember = String.format(getString(R.string.pulse_one_member), selectedUsers.get(0).name);
							textToDisplay =singleMember;
						}
					}else{
						if(project != null){
							if(selectedUsers.size()>0)
								textToDisplay = selectedUsers.get(0).name;
							else
								textToDisplay = "";
						}
						else
							textToDisplay = "";
					}

					textToDisplay = String.format(getString(R.string.str_format_in), textToDisplay, project.name);

				} else {
					String allMemberFormat = getString(R.string.all_team_member_of);
					textToDisplay = String.format(allMemberFormat, project.name);
				}

			}
		}

		findViewById(R.id.plus_icon).setOnClickListener(activityRef.get());

		// Reuses an existing chip at position 0 if there is one; otherwise a mention chip is added
		// for the team.
		if(((ChipGroup)findViewById(R.id.inputChipGroup)).getChildAt(0) instanceof Chip) {
			((Chip) ((ChipGroup) findViewById(R.id.inputChipGroup)).getChildAt(0)).setText(textToDisplay);
			
			String loginUserFirstName = getString(R.string.str_give)+": ";
			if(!hasRecipientGroups) ((TextView) findViewById(R.id.to_text_view)).setText(loginUserFirstName);
			
		} else{
			MentionModel model = new MentionModel(textToDisplay,project.hasDefaultPhoto,false,project.profileImageUrl, project,false,project.teamHumanMention);
			addMentionChip(model,(ChipGroup)findViewById(R.id.inputChipGroup));
		}
		
		((ChipGroup)findViewById(R.id.inputChipGroup)).getChildAt(1).setVisibility(View.GONE);
		
		if(allMembersFlag) {
			findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
			findViewById(R.id.settings_icon).setOnClickListener(p1 -> applySettingsToggle(_specificFlag, p1));
		}
	}

	public  static void callFocusMessageInput(ShareScreen screen,View view) {
		screen.focusMessageInput(view);
	}

	private void updateRichTextFlags() {
		Feed feedRelatedInCacheInfo2 = FeedsCache.getInstance().getFeed(extras.getString("feedId"));
		
		if(!isDirectMessage || forceRichText) {
			// Returns early unless at least one group holds: a reply to a RICH comment (type 218)
			// or type 224, or an idea or campaign post or a cached direct-message feed without
			// forced rich text.
			if(!(shareType == 218 && parentComment!=null && parentComment.msgContentType.equalsIgnoreCase("RICH") || shareType==224) 
					&&  
					!(shareType2!=null && shareType2.equals(getString(R.string.post_an_idea))  || 
					   shareType2!=null && shareType2.equals(getString(R.string.start_an_idea_compaign)) || 
					   feedRelatedInCacheInfo2!=null && feedRelatedInCacheInfo2 instanceof DirectMessage && !forceRichText))
				return;
		}
		
		if(hasInitialProject) {
			isSelectionRequired = true;
			if(isDirectMessage || (feedRelatedInCacheInfo2 !=null && feedRelatedInCacheInfo2 instanceof DirectMessage)) {
				hasImageAction = true;
			}
		}
	}

	private void resetUploadState(){
		hasMentions = false;
		submitCompose();
	}

	private void onPostClick(View view) {
		openCcTeamSelector();
	}

	private void openAwardCategoryList(){
		Intent intentCat = new Intent(activityRef.get(), AwardCategoryListScreen.class);

		if(awardSubCategory!=null)
		intentCat.putExtra("selSubCat", awardSubCategory.id);
		intentCat.putExtra("isGreeting", hasRecipientGroups);
		intentCat.putExtra("isTeam", isTeamMode);
		Bundle extras = getIntent().getExtras();
		// The category list is told a team is selected when the launching bundle names a project
		// or a user.
		if(extras.containsKey("projectId") || extras.containsKey("felixId"))
		intentCat.putExtra("isTeamSelected",true);
		else intentCat.putExtra("isTeamSelected",false);
		
		isActivityPerformed = true;
		this.startActivityForResult(intentCat, 108);
	}
	
	private void applyFeedSettings() {

		feed2.areCommentsEnabled = commentsEnabled;
		feed2.isCompanyMustRead = mustRead;
		feed2.mustReadAckOption = mustReadAckOption;
		feed2.isAnnouncement = feed2.isCompanyAnnouncement = announcement;
		feed2.expireOption = expireOption;
		feed2.expireOn = formatDate(expireOnDate);

		feed2.isPostVoiceEnabled = isVoiceEnable;
		// Several feed fields carry compose settings under unrelated names (isSad is the schedule
		// flag, isWow the template flag, icon_url the archive date, and feedRawTitle,
		// ideaCampTitle and hashtagModelList the acknowledgement texts). Code that reads them back
		// must use the same mapping.
		feed2.isSad = isSchedule;

		feed2.isWow = fromTemplateAttachment || templatename!=null;

		feed2.feedEventStartDate = isSchedule?formatDate(scheduleDateObj):"";

		feed2.icon_url = formatDate(archiveDateObj);
		feed2.isFeedArchived = isArchivePost;
		// Both this method and applyPollSettings write feed2.pollCloseTime, so whichever runs
		// later wins; for a scheduled post this stores the schedule time in that field.
		feed2.pollCloseTime = isSchedule?formatTime(scheduleDateObj):"";
		
		feed2.isEdited = isDraftPost;
		feed2.feedEventID = post!=null?post.id:"";
		feed2.isMention = hasMentions;
		feed2.postCategories = postCategories;
		feed2.featuredImageUrl = featuredImagePath;

		feed2.feedRawTitle = ackTitle;
		feed2.ideaCampTitle = ackMsg;
		feed2.hashtagModelList =ackTitleText;

	}

	private void showSharedNote(){
		findViewById(R.id.sharedNoteLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.progressBarNote).setVisibility(View.VISIBLE);

		// With no known collaborators, the share icon is shown while they are fetched. Otherwise
		// the known ones are drawn first and then refreshed.
		if(noteModel!=null && noteModel.getCollaborator().size()==0) {

			RequestUtility.getNoteShareUser(activityRef.get(), noteId);
			addNoteShareIcon();

		}else {

			loadNoteCollaborators();

			RequestUtility.getNoteShareUser(activityRef.get(), noteId);
		}

		findViewById(R.id.shareWithNote).setOnClickListener(activityRef.get());
	}
	
	public static void callOpenAttachment(ShareScreen screen, CustomGalleryItem item, View view) {
		screen.openAttachment(item, view);
	}

	private void hideTeamSelectorIfDisabled() {
		/*Hide the selector when status updates are disabled or for guest users*/
		if(!ConfigurationCache.isStatusUpdateEnabled || Engage.isGuestUser) {
			findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);
		}
	}

	private void resetGifLayout() {
		findViewById(R.id.gif_layout).setVisibility(View.GONE);
		// Template attachments keep their gif items when the layout is reset.
		if(!fromTemplateAttachment)
			gifItems.clear();
		renderAttachments();
	}
	private void onDismissClick(View view) {
		// The camera is opened before the dialog is dismissed.
		openCamera();
		discardDialog.dismiss();
	}

	private boolean canSend = true;

	private AppCompatDialog dialog3;

	private WeakReference<ShareScreen> selfReference;

	ActivityResultLauncher<Intent> fileLauncher;

	private void openCoreValueSelector() {
		Intent screen = new Intent(selfReference.get(), SelectCoreValueListScreen.class);
		screen.putExtra("selectedCoreValues", coreValues);
		isActivityPerformed = true;
		// Request code 109 must match the core value result handling.
		startActivityForResult(screen, 109);
	}

	private void completeSharing() {
		// A reviewStatus of -1 means no review flow, so the caller gets no RESULT_OK.
		if (reviewStatus != -1) {
			setResult(RESULT_OK);
		}
		// Both flags are boxed Booleans and must be set before this runs, since a null would fail
		// on unboxing. When either is true the loader is shown and the screen stays open;
		// otherwise it resets and finishes at once.
		if (feedSendSuccess || isDiscardFlag) {
			headerBar.showProgressLoaderInUI();
		} else
			resetAndFinish();
	}

	private void hideTeamPeopleSelector() {
		findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);
		setupShareWithMode();
		isTeamMode = true;
	}

	/**
	 * Static entry point that forwards a dialog choice to the private handler.
	 */
	public static void forwardDialogChoice(ShareScreen screen, String[] options, DialogInterface dialog, int which) {
		screen.onTypeSelected(options, dialog,which);
	}

	private void clearAttachments() {
		// Uploads still in progress are cancelled before the lists are emptied, so no upload
		// outlives its item.
		for (CustomGalleryItem item : attachmentItems2) {
			if (item.attachmemt != null && item.attachmemt.task != null) {
				item.attachmemt.task.cancelUpload(item.attachmemt.task);
			}
		}
		attachmentItems2.clear();
		videoItems.clear();
		attachmentItems.clear();
		galleryItems.clear();
		gifItems.clear();
	}

	private void hideRichTextBarExtras() {
		findViewById(R.id.rich_text_bar_plus_btn).setVisibility(View.GONE);
		findViewById(R.id.dividerH).setVisibility(View.GONE);
	}

	private void onMediaTypeChosen(TextView view, View view1) {
		// A tag of 102 opens the image picker and any other value the video picker; the tag must
		// be an Integer, as it is unboxed here.
		openGalleryPicker(((Integer)view.getTag() == 102) ? "image" : "video", true);
		discardDialog.dismiss();
	}


	private void requestPostReview() {
		// The post id is Base64-encoded without '=' padding to form the review link path, so an id
		// of "12" gives "MTI" rather than "MTI=".
		String url = "https://" + Engage.domain + "." + Engage.url + "/mlink/rp/" + Base64.encodeToString(((MModel)post).id.getBytes(), Base64.NO_PADDING);
		String data = String.format(getString(R.string.str_review_msg), url);
		// Opens this same screen again as a direct message pre-filled with the review link and
		// subject; the result comes back through fileLauncher, not onActivityResult.
		Intent returnLoginIntent = new Intent(selfReference.get(), ShareScreen.class);
		returnLoginIntent.putExtra("isDraftPost",true);
		returnLoginIntent.putExtra("postId", ((MModel)post).id);
		returnLoginIntent.putExtra("FILTER_STRING", getString(R.string.send_direct_messages));
		returnLoginIntent.putExtra("isDirectMessage", true);
		returnLoginIntent.putExtra("data", data);
		returnLoginIntent.putExtra("extraReviewData", 3);
		returnLoginIntent.putExtra("subject",String.format(getString(R.string.str_request_to_review_post), ((EditText)findViewById(R.id.compose_title)).getText().toString()));
		isActivityPerformed = true;
		editorLauncher.launch(returnLoginIntent);
	}

	private void collectSelectedUsers() {
		// Every value in the selection map is cast to EngageUser; any other type would throw here.
		Iterator<Object> iterator = Cache.selectionMap.values().iterator();
		selectedUsers = new ArrayList<>();
		while (iterator.hasNext()) {
			EngageUser usr = (EngageUser)iterator.next();
			if (isNewUser(usr))
				selectedUsers.add(usr);
		}

		// The shared map is cleared and then nulled, so later code must null-check it before use.
		Cache.selectionMap.clear();
		Cache.selectionMap = null;
	}

	/**
	 * Returns true when the comment is NOT found, the opposite sense to loadNestedComment. Lookup
	 * order is the feed cache, then the temporary feed, then the temporary comment list.
	 */
	private boolean isCommentMissing(String fid, String cid) {
		feed = FeedsCache.getInstance().getFeed(fid);
		if (feed == null) {
			feed = FeedsCache.tempFeed;
		}
		if (feed != null) {
			parentComment = feed.getComment(cid);
		}
		if (parentComment == null && !Cache.tempCommentList.isEmpty()) {
			parentComment = (Comment)Cache.tempCommentList.getElement(cid);
		}
		Log.d("ShareScreen", "storeCommentFromId()" + feed + " , " + parentComment);
		return (parentComment == null);
	}

	/**
	 * Each filter change starts from a clean target: project ids are rebuilt from projectId alone
	 * and the current project, draft flag and index are reset.
	 */
	private void handleListFilterActions(String selectedFilter) {
		selectedProjectIds.clear();
		addTeamId(projectId);
		project = null;
		isDraft = false;
		selectedIndex = -1;
		shareType2 = selectedFilter;
		// The all-members flag only survives when switching to the award option.
		if (allMembersFlag && !selectedFilter.equals(getString(R.string.str_give_an_award))) {
			allMembersFlag = false;
		}
		if (selectedFilter.equals(getString(R.string.share_an_update)) || selectedFilter.equals(getString(R.string.str_update_team))) {
			Cache.selectedProjects.clear();
			// With a feed id but no project, null is passed; otherwise a missing project becomes
			// "-1". The same rule repeats in the branches below.
			if ((bundleFeedId != null) && projectId == null) {
				setupShareUpdate(selectedFilter, null);
			} else {
				String string = projectId != null ? projectId: "-1";
				setupShareUpdate(selectedFilter, string);
			}
			if (projectId == null) {
				if (!Engage.isGuestUser && (EngageApp.getAppType() != 7) && ConfigurationCache.isStatusUpdateEnabled) {
					if (!needsShareTargetChoice()) {
						if (hideTeam) {
							guestInfoLayout.setVisibility(View.GONE);
							selectedIndex = 1;
							if (selectedFilter.equals(getString(R.string.share_an_update))) {
								if (selectedIndex == 1) {
									messageInput.setHint(ConfigurationCache.defaultHintMessage);
								} else if (selectedIndex == 0) {
									messageInput.setHint(getString(R.string.share_an_update_in) + " " + getString(R.string.team_txt).toLowerCase());
								}
							}
						}
					}
				}
			}
		} else if (selectedFilter.equals(getString(R.string.send_direct_messages))) {
			// Direct messages never target a team, so the project and all earlier recipients are
			// cleared first.
			projectId = null;
			isDirectMessage = true;
			selectedUsers.clear();
			Cache.selectedComposeUsers.clear();
			resetComposeState();
			ArrayList<String> userIDList = null;
			// colleagueFelixId keeps its old value when the extras carry no felixId.
			if(extras.containsKey("felixId")) {
				colleagueFelixId = extras.getString("felixId");
			}

			if(extras.containsKey("userIDList")) {
				userIDList = extras.getStringArrayList("userIDList");
			}
			showComposeView(colleagueFelixId, userIDList);
			headerBar.hideDownIcon();
		} else if (selectedFilter.equals(getString(R.string.str_ask_a_question))) {
			Cache.selectedProjects.clear();
			if (bundleFeedId != null && projectId == null) {
				showAskQuestionScreen(null);
			} else {
				String pjId = projectId != null ? projectId : "-1";
				showAskQuestionScreen(pjId);
			}
			if ((projectId == null) && (!Engage.isGuestUser) && (EngageApp.getAppType() != 7) && (!needsShareTargetChoice()) && ConfigurationCache.isStatusUpdateEnabled) {
				guestInfoLayout.setVisibility(View.GONE);
				selectedIndex = 1;
			}
		} else if (selectedFilter.equals(getString(R.string.post_an_idea))) {
			if (Engage.isGuestUser) {
				ideaCampaignSelected = true;
			}
			// When sending is not allowed, any preset project is dropped.
			if(canSend) {
				if (!isIdeaCamp) {
					if (!Engage.isGuestUser) {
						// A project with ideas disabled cannot hold the idea, so it is dropped and
						// the user picks a new target.
						if (projectId != null && MATeamsCache.getProject(projectId) != null && !MATeamsCache.getProject(projectId).isIdeaEnabled) {
							projectId = null;
							showShareChoiceDialog(Utility.createOptions(selfReference.get(), false));
						}
					} else
						ideaCampaignSelected = true;
				}
			} else {
				projectId = null;
				selectedProjectIds.clear();
			}

			isDraft = true;
			setupIdeaCompose(defaultTitle);
		} else if (selectedFilter.equals(getString(R.string.str_create_a_poll))) {
			Cache.selectedProjects.clear();
			if (bundleFeedId != null && projectId == null) {
				setupPollMode(null);
			} else {
				String pjId = projectId != null ? projectId : "-1";
				setupPollMode(pjId);
			}

			if (projectId == null) {
				if (!Engage.isGuestUser&&(EngageApp.getAppType()!=7)) {
					if (needsShareTargetChoice()) {
						if (ConfigurationCache.isStatusUpdateEnabled) {
							setupShareWithMode();
						}
					} else if (ConfigurationCache.isStatusUpdateEnabled) {
						guestInfoLayout.setVisibility(View.GONE);
						selectedIndex = 1;
					}
				}
			}
		} else if (selectedFilter.equals(getString(R.string.str_write_a_post))) {
			Cache.selectedProjects.clear();
			if (bundleFeedId != null && projectId == null) {
				setupCompose(null);
			} else {
				// A project is kept for a post only when posting is enabled; otherwise "-1" is
				// passed.
				String pjId = (AppManager.isPostEnable && projectId != null) ? projectId : "-1";
				setupCompose(pjId);
			}
			if (projectId == null) {
				if (hasInitialProject) {
					// This branch checks app type 8, unlike the type 7 checks in the other
					// options.
					if (!Engage.isGuestUser && (EngageApp.getAppType() != 8) && (!needsShareTargetChoice())) {
						guestInfoLayout.setVisibility(View.GONE);
						selectedIndex = 1;
					}
				} else {
					if (!Engage.isGuestUser) {
						if (needsShareTargetChoice()) {
							showShareChoiceDialog(Utility.createOptions(selfReference.get(), true));
						} else {
							guestInfoLayout.setVisibility(View.GONE);
							selectedIndex = 1;
						}
					}
				}
			}

		}

		else if (selectedFilter.equals(getString(R.string.str_give_an_award))) {
			Cache.selectedProjects.clear();
			// True when no colleague was chosen; the "Give to" label is shown only when there is
			// neither a project nor a colleague.
			boolean isCategoryEmpty = (colleagueFelixId == null || colleagueFelixId.isEmpty());
			if (bundleFeedId != null && projectId == null) {
				setupAwardMode(null);
			} else {
				String pjId = projectId != null ? projectId : "-1";
				setupAwardMode(pjId);
			}
			if (projectId == null && isCategoryEmpty) {
				((TextView) findViewById(R.id.to_text_view)).setText(getString(R.string.str_give_to));
			}
		}

		else if (selectedFilter.equals(getString(R.string.str_greeting))) {
			Cache.selectedProjects.clear();

			if (bundleFeedId != null && projectId == null) {
				setupAwardCompose(null);
			} else {
				String pjId = projectId != null ? projectId : "-1";
				setupAwardCompose(pjId);
			}

			if ((projectId == null)) {
				((TextView) findViewById(R.id.to_text_view)).setText(getString(R.string.str_give_to));
			}
		} else if (selectedFilter.equals(getString(R.string.create_a_wiki))) {
			Cache.selectedProjects.clear();
			if (bundleFeedId != null && projectId == null) {
				setupWikiView(null);
			} else {
				String pjId = projectId != null ? projectId : "-1";
				setupWikiView(pjId);
			}
		} else if (selectedFilter.equals(getString(R.string.start_an_idea_compaign))) {
			Cache.selectedProjects.clear();

			isTeamMode=true;
			setupIdeaCampaign();
		} else if (selectedFilter.equals(getString(R.string.shared_notes))) {
			Cache.selectedProjects.clear();
			isTeamMode=false;
			configureNoteShare();

		} else if (selectedFilter.equals("STORY_COLLECTION_REQUEST")) {
			Cache.selectedProjects.clear();
			isTeamMode=false;
			setupShareStory();

		}
	}

	/**
	 * Static entry point that forwards a recipient option choice to the private handler.
	 */
	public static void forwardOptionChoice(ShareScreen screen, String[] options, DialogInterface dialog, int which) {
		screen.onRecipientOptionSelected(options, dialog, which);
	}
	private void resetAwardFields() {
		awardSubCategory = category = null;
		findViewById(R.id.awardCategory).setVisibility(View.GONE);
		findViewById(R.id.award_desc_text_view).setVisibility(View.GONE);
		findViewById(R.id.award_preview_image).setVisibility(View.GONE);
		findViewById(R.id.award_desc_text_view).setVisibility(View.GONE);
		findViewById(R.id.reward_points_layout).setVisibility(View.GONE);
		messageInput.setText("");
		((TextView)findViewById(R.id.selectedType)).setText("");
	}

	private void resetComposeState() {
		findViewById(R.id.awardDescLayout).setVisibility(View.GONE);
		findViewById(R.id.awardCategoryLayout).setVisibility(View.GONE);
		((TextView)findViewById(R.id.awardCategory)).setText("");
		findViewById(R.id.awardCategory).setVisibility(View.GONE);
		if (selectedUsers != null) {
			selectedUsers.clear();
			Cache.selectedComposeUsers.clear();
		}
		Cache.selectedProjects.clear();

		// The shared map may already be null after collectSelectedUsers, hence the check.
		if (Cache.selectionMap != null) {
			Cache.selectionMap.clear();
		}

		Cache.selectedComposeUsers.clear();
		Cache.selectedHashTagsForCompose.clear();
		if (selectedProjectIds != null) {
			selectedProjectIds.clear();
		}
		selectedUser = null;
		colleagueFelixId = null;
		awardSubCategory = category = null;
		// The typed message is cleared only when there is no draft text and draft mode is off, so
		// restored drafts keep their text.
		if (draftText == null || draftText.isEmpty()) {
			if (messageInput != null && !draftMode) {
				messageInput.setText("");
			}
		}
		allMembersFlag = false;
	}
	private void onConfirmDialogClicked(View view) {
		openGifList();
		discardDialog.dismiss();
	}

	private void openProjectSelector(int action) {
		isActivityPerformed = true;
		Intent projectsScreen = new Intent(getApplicationContext(), SelectProjects.class);
		projectsScreen.putExtra("action", action);
		projectsScreen.putExtra("whichTeam","TEAM");
		// The preselected ids are sent only when the list is non-empty.
		if (selectedProjectIds != null && selectedProjectIds.size()>0) {
			projectsScreen.putExtra("projectId", selectedProjectIds);
		}
		if (isDraft) {
			projectsScreen.putExtra("shareInIdea", true);
		}
		if (allMembersFlag) {
			projectsScreen.putExtra("fromAward", true);
		}
		// Request code 225 must match the project selection result handling.
		startActivityForResult(projectsScreen, 225);
	}

	private void setComposeText(String text) {
		if (text != null) {
			messageInput.setText(text);
		}
	}

	/**
	 * Returns true when found. cid1 is looked up among the children of cid2. The temporary comment
	 * list is used only when no feed exists at all.
	 */
	private boolean loadNestedComment(String fid, String cid1, String cid2) {
		feed = FeedsCache.getInstance().getFeed(fid);
		if (feed == null) {
			feed = FeedsCache.tempFeed;
		}
		Comment comment = null;
		if (feed != null) {
			if (cid2 != null) {
				comment = feed.getComment(cid2);
			}
		} else {
			if (cid2 != null) {
				comment = (Comment)Cache.tempCommentList.getElement(cid2);
			}
		}
		if (comment != null) {
			parentComment = (Comment)comment.childCommentList.getElement(cid1);
		}
		Log.d("ShareScreen", "storeCommentFromId()" + feed + " , " + parentComment);
		return (parentComment != null);
	}

	/**
	 * Static entry point that forwards a view click to the private CC field handler.
	 */
	public static void forwardViewClick2(ShareScreen screen, View view1) {
		screen.showCcField(view1);
	}

	private void setColleagueHint(String felixId) {
		selectedUser = MAColleaguesCache.getColleague(felixId);
		if (allMembersFlag) {
			messageInput.setHint(R.string.str_you_message_here);
			messageInput.setTag(R.string.str_give_an_award);
		} else {
			if (selectedUser != null) {
				messageInput.setHint(String.format(getString(R.string.str_colleagues_wall_hint), ConfigurationCache.ColleagueSingularName));

			} else {
				messageInput.setHint(String.format(getString(R.string.str_colleagues_wall_hint), ConfigurationCache.ColleagueSingularName));
			}
		}
	}

	private void dismissAlertDialog() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	private void onSecondaryDialogClicked(View view) {
		openAudioRecorder();
		discardDialog.dismiss();
	}

    boolean ccEnabled2 = false;

    // Data State

    private Boolean hasTeams;

    boolean optionFlag;
    boolean secondaryFlag;

    // Rebuilds a saved template into the composer. The hidden input holds metadata for uploaded
    // attachments, and each media row is turned into a selected gallery item linked to that
    // metadata.
    private void loadTemplateContent(String templateHtml) throws JSONException {
        HashMap<String, Attachment> uploadedAttachments = new HashMap<>();
        Element document = Jsoup.parse(templateHtml);

        // 1. Parse hidden tags
        String hiddenValue = document.getElementsByTag("input").attr("value");
        if (hiddenValue != null && !hiddenValue.isEmpty()) {
            uploadedAttachments = KUtility.INSTANCE.parserHiddenTags(hiddenValue);
            // The hidden inputs are removed only from the parsed document, so they stay out of the
            // paragraph text used below. The raw-string branch at the end still contains them.
            document.getElementsByTag("input").remove();
        }

        // 2. Extract Text
        ArrayList<Element> elements = document.getElementsByClass("ps-paragraph-text");
        if(elements != null && !elements.isEmpty()) {
            // 3. Find and Parse Rows (Images, Audio, Video)
            ArrayList<Element> rows = document.getElementsByClass("ps-row ps-row-with-columns");
            for (Element element : rows) {
                // === A. Parse Images (Standard Photos & GIFs) ===
                ArrayList<Element> imgColumns = element.getElementsByClass("ps-column ps-column-view ps_column_image ps-6-column");
                if (!imgColumns.isEmpty()) {
                    hideRichTextBarExtras();
                    templatename = getString(R.string.add_photo);
                    for (Element column : imgColumns) {
                        String attachmentID = column.getElementsByClass("attachment_file").attr("href");

                        if (attachmentID.endsWith(".gif")) {
                            // === GIF HANDLING ===

                            String id = "";
                            String title = "";
                            String thumb = attachmentID;

                            CustomGalleryItem galleryItem = new CustomGalleryItem();
                            galleryItem.id = id;
                            galleryItem.fileName = title;
                            galleryItem.sdcardPath = thumb;
                            galleryItem.mimeType = FileUtility.getMimeType(attachmentID);
                            galleryItem.isSeleted = true;

                            // Look up by row index
                            if (uploadedAttachments.containsKey("FETCH" + rows.indexOf(element))) {
                                Attachment model = uploadedAttachments.get("FETCH" + rows.indexOf(element));
                                galleryItem.attachmemt = model;
                                galleryItem.attachmemt.status = 1;
                                galleryItem.attachmemt.attachmentDetails.put("divDetails",element.toString());
                                // Use the hidden tag info as the URI
                                galleryItem.uri =String.valueOf(galleryItem.attachmemt.attachmentDetails.get("hiddenTagInfo"));
                            }
                            // GIFs go only to gifItems. They are kept out of attachmentItems2 and
                            // videoItems, which hold photos, audio and video.
                            gifItems.add(galleryItem);

                        } else {
                            // === STANDARD IMAGE HANDLING ===
                            String id = attachmentID.split("id=")[1];
                            String title = column.getElementsByClass("attachment_file").attr("title");
                            String thumb = column.getElementsByClass("attachment_file").select("img[src]").attr("src");

                            CustomGalleryItem galleryItem = new CustomGalleryItem();
                            galleryItem.id = id;
                            galleryItem.fileName = title;
                            galleryItem.sdcardPath = thumb;
                            // The mime type comes from the file title here, whereas GIFs derive it
                            // from the link.
                            galleryItem.mimeType = FileUtility.getMimeType(title);
                            galleryItem.isSeleted = true;

                            if (uploadedAttachments.containsKey(id)) {
                                Attachment model = uploadedAttachments.get(id);
                                galleryItem.attachmemt = model;
                                galleryItem.attachmemt.status=1;
                                galleryItem.attachmemt.attachmentDetails.put("divDetails",element.toString());
                            }
                            attachmentItems2.add(galleryItem);
                            videoItems.add(galleryItem);
                        }
                    }
                }

                // === B. Parse Audio ===
                ArrayList<Element> audioColumns = element.getElementsByClass("ps-column ps-column-view ps_column_audio ps-6-column");
                if (!audioColumns.isEmpty()) {
                    hideRichTextBarExtras();
                    // templatename is overwritten by each media type found. The last type matched
                    // in the last row with media decides it, and video wins over audio and photo
                    // within one row.
                    templatename = getString(R.string.audio);

                    for (Element column : audioColumns) {
                        // Extract URL and ID
                        String audioURL = column.select("img[src]").attr("data-video-url");
                        String dataVideoInfo = column.select("img[src]").attr("data-video-info");
                        // The id stays null if data-video-info is not valid JSON or has no "id".
                        // The item is still added, and a null key only matches a null entry in the
                        // map.
                        String id = null;
                        try {
                            JSONObject obj = new JSONObject(dataVideoInfo);
                            id = obj.getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        CustomGalleryItem galleryItem = new CustomGalleryItem();
                        galleryItem.id = id;
                        galleryItem.fileName = "";
                        galleryItem.sdcardPath = audioURL;
                        galleryItem.mimeType = "audio";
                        galleryItem.isSeleted = true;

                        if (uploadedAttachments.containsKey(id)) {
                            Attachment model = uploadedAttachments.get(id);
                            galleryItem.attachmemt = model;

                            // Restore UI State from Metadata
                            galleryItem.attachmemt.status=1;
                            galleryItem.attachmemt.attachmentDetails.put("divDetails",element.toString());
                        }
                        attachmentItems2.add(galleryItem);
                        videoItems.add(galleryItem);
                    }
                }

                // === C. Parse Video ===
                ArrayList<Element> videoColumns = element.getElementsByClass("ps-column ps-column-view ps_column_video ps-6-column");
                if (!videoColumns.isEmpty()) {
                    hideRichTextBarExtras();
                    templatename = getString(R.string.video);

                    for (Element column : videoColumns) {
                        // Extract Video URL, Thumbnail, and ID
                        String videoURL = column.select("img[src]").attr("data-video-url");
                        String dataVideoInfo = column.select("img[src]").attr("data-video-info");
                        column.select("img[src]").attr("src");

                        String id = null;
                        try {
                            JSONObject obj = new JSONObject(dataVideoInfo);
                            id = obj.getString("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        CustomGalleryItem galleryItem = new CustomGalleryItem();
                        galleryItem.id = id;
                        galleryItem.fileName = "";
                        galleryItem.sdcardPath = videoURL;
                        galleryItem.mimeType = "video";
                        galleryItem.isSeleted = true;

                        if (uploadedAttachments.containsKey(id)) {
                            Attachment model = uploadedAttachments.get(id);
                            galleryItem.attachmemt = model;
                            galleryItem.attachmemt.status=1;
                            galleryItem.attachmemt.attachmentDetails.put("divDetails",element.toString());
                        }
                        attachmentItems2.add(galleryItem);
                        videoItems.add(galleryItem);
                    }
                }
            }

            // 4. Final UI Update
            renderAttachments();
            // Attachments are rendered before the text. Only the first paragraph element becomes
            // the message body.
            messageInput.fromHtml(Utility.decodeTags(String.valueOf(elements.get(0))));

        }else{
            // Without a paragraph element the whole template string, hidden inputs included, is
            // decoded into the message.
            messageInput.fromHtml(Utility.decodeTags(templateHtml));
        }
    }

    private void showAskQuestionScreen(String type) {
        showTeamPeopleSelector();
        configureHeader(getString(R.string.str_ask_a_question), true);
        ccLayout.setVisibility(View.GONE);
        composeLayout.setVisibility(View.GONE);
        guestInfoLayout.setVisibility(View.GONE);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        updateGifLayout(false);
        resetComposeState();
        findViewById(R.id.settings_icon).setOnClickListener(screenRef.get());
        findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        messageInput.setHint(getString(R.string.enter_your_question_here));
        messageInput.setTag(R.string.str_ask_a_question);
        findViewById(R.id.plus_icon).setOnClickListener(screenRef.get());
        setupShareWithMode();

        if(ccEnabled2) {
            findViewById(R.id.cc_btn).setOnClickListener(new ViewClickListener3(this, 6));
            findViewById(R.id.cc_plus_icon).setOnClickListener(new SwitchClickListener2(this, 4));
        }
        addTeamId(type);
        // type null means no team was passed, "-1" means no team chosen, and any other value is a
        // project id that selects the first entry.
        if (type!=null) {
            if (type.equals("-1")) {
                guestInfoLayout.setVisibility(View.GONE);
                if (mentionAdapter != null) {
                    updateTeamMentionFlag();
                }
            } else {
                selectedIndex = 0;
                updateProjectSelection(type);
                if (mentionAdapter != null) {
                    updateTeamMentionFlag();
                }
            }

        } else {
            // Guests fall through to the team-based mention flag. Other users get team mentions
            // switched off.
            if(!Engage.isGuestUser) {
                if (mentionAdapter != null)
                    mentionAdapter.setTeamMentionFlag(false);
            }else {
                guestInfoLayout.setVisibility(View.GONE);
                if (mentionAdapter != null) {
                    updateTeamMentionFlag();
                }
            }
        }
        // Prefills only when the draft feed has a non-empty message.
        if (feed2 != null && feed2.feedMessage != null && feed2.feedMessage.length() > 0) {
            messageInput.setText(feed2.feedMessage);
        }
        messageInput.setAdapter(mentionAdapter);
        findViewById(R.id.footer_inner_layout).setVisibility(View.VISIBLE);
        disableRichTextMode();
        setupTextWatchers();
        hideTeamSelectorIfDisabled();
        updateHashTagVisibility();
        restoreLastComposeMessage();
    }

    // Falls back to FeedsCache.tempFeed when the id is not cached. Returns true only when neither
    // source has a feed.
    private boolean loadFeedById(String id) {
        feed = FeedsCache.getInstance().getFeed(id);
        Log.d("ShareScreen", "storeFeedFromId()" + feed);
        if (feed == null) feed = FeedsCache.tempFeed;
        return feed == null;
    }

    // Searches four campaign sources in turn and uses the first hit. A title of "-1" always shows
    // the "select" placeholder, even when a campaign is found.
    private void updateIdeaCampaignTitle(String title) {
        IdeaCampaign ideaCampaign =   Cache.getIdeaCampaign(title);

        if (ideaCampaign == null) {
            ideaCampaign = Cache.getIdeaCampaignFromSearchList(title);
        }
        if (ideaCampaign == null) {
            ideaCampaign = (IdeaCampaign) Cache.ideaCampaignListLite.getElement(title);
        }

        if (ideaCampaign == null) {
            ideaCampaign = (IdeaCampaign) Project.teamIdeaCampaignListLite.getElement(title);
        }
        if(ideaCampaign!=null && !title.equals("-1")) {
            ((TextView) findViewById(R.id.action_title_idea)).setText(ideaCampaign.title);
        }else{
            ((TextView) findViewById(R.id.action_title_idea)).setText(getString(R.string.select_str) + " " + getString(R.string.str_idea_campaign));
        }
    }

    // Hides the GIF button unless the share type is one of the listed kinds or the input is a
    // comment or reply. A disabled GIF feature hides it in every case.
    private void hideGifButtonIfNotAllowed(View byId) {
        if(shareType2 != null  && !shareType2.equals(getString(R.string.share_an_update)) &&
                !shareType2.equals(getString(R.string.str_ask_a_question)) && !shareType2.equals("STORY_COLLECTION_REQUEST") &&
                !shareType2.equals(getString(R.string.send_direct_messages))) {

            // A non-null tag must be an Integer resource id, or these casts throw. The button
            // stays visible for comment, reply and respond inputs.
            if (messageInput.getTag() != null && (int) messageInput.getTag() != R.string.post_feed_comment
                    && ((int) messageInput.getTag() != R.string.reply && (int) messageInput.getTag() != R.string.str_respond) ) {

                byId.setVisibility(View.GONE);
            }
        }
        // This global switch is checked last, so it overrides the exceptions above.
        if(!Engage.isGIFEnabled){
            byId.setVisibility(View.GONE);
        }
    }

    private void openAudioPicker(View byId) {
        Intent intent = new Intent(this, AudioFileManagerActivity.class);
        isActivityPerformed = true;
        // Request code 8 identifies the audio picker result. The flag is set before launching, and
        // discardDialog must already exist because it is dismissed here.
        startActivityForResult(intent, 8);
        discardDialog.dismiss();
    }

    private void setupTeamPostMode() {
        showPeopleTabSelected();
        ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_follower));
        String[] options = Utility.createOptions(screenRef.get(), false);
        // With two or more options the second is preselected. For example, {A, B} selects B, while
        // a single option selects index 0.
        onShareTargetSelected(options, (options.length > 1) ? 1 : 0);
        defaultTitle = null;
        resetComposeState2();
        updateIdeaCampaignTitle("");
        findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
        findViewById(R.id.to_layout_divider).setVisibility(View.GONE);
    }

    private void setupColleagueWallMode(String id) {
        // Cleared first so only the user set up for this id can be added to selectedUsers below.
        selectedUser = null;

        configureHeader(getString(R.string.write_on_wall_txt), false);
        composeLayout.setVisibility(View.GONE);
        ccLayout.setVisibility(View.GONE);
        guestInfoLayout.setVisibility(View.GONE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        messageInput.setTag(R.string.share_on_a_colleagues_wall);
        updateGifLayout(false);

        resetComposeState();

        setupMentionSelector((AutoCompleteTextView) findViewById(R.id.autoCompleteTextView), true, (ChipGroup) findViewById(R.id.inputChipGroup));

        if (id != null) {
            setColleagueHint(id);
            if (isNewUser(selectedUser)) {
                selectedUsers.add(selectedUser);
            }
        } else {
            messageInput.setHint(getString(R.string.str_colleagues_wall_hint) + ConfigurationCache.ColleagueSingularName);
        }

        if (feed2 != null && feed2.feedMessage != null && feed2.feedMessage.length() > 0) {
            messageInput.setText(feed2.feedMessage);
        }

        if(mentionAdapter != null) {
            updateTeamMentionFlag();
        }

        messageInput.setAdapter(mentionAdapter);

        if (!selectedUsers.isEmpty()) {
            ChipGroup chipGroup = findViewById(R.id.inputChipGroup);
            rebuildMentionChips(chipGroup);
            ccAdded = true;
            // An empty string rather than null, so later equals checks on shareType2 do not throw.
            // The text box is hidden because the recipient is fixed by the chips.
            this.shareType2 = ""; // Clear share type
            chipGroup.findViewById(R.id.autoCompleteTextView).setVisibility(View.GONE);
        }
    }

    private void setupShareWithMode() {
        selectTeamTab();

        ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_to_all_team_setting));
        findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
        findViewById(R.id.to_layout_divider).setVisibility(View.VISIBLE);
        findViewById(R.id.inputChipGroup).setVisibility(View.VISIBLE);

        String[] options = Utility.createOptions(screenRef.get(), false);
        // Select the first option by default
        onShareTargetSelected(options, 0);

        // Reset State
        resetComposeState2();

        // Reuse existing title update
        updateIdeaCampaignTitle("");
        String name = getString(R.string.share_with) + ":";
        ((TextView) findViewById(R.id.to_text_view)).setText(name);

        // Visibility rules
        if(shareType2.equals(getString(R.string.str_write_a_post))||shareType2.equals(getString(R.string.post_an_idea))||shareType2.equals(getString(R.string.start_an_idea_compaign))) {
            findViewById(R.id.plus_icon).setVisibility(View.GONE);
        }else {
            findViewById(R.id.cc_btn).setVisibility(View.GONE);
            findViewById(R.id.plus_icon).setVisibility(View.GONE);
            findViewById(R.id.plus_icon).setOnClickListener(screenRef.get());
        }
        findViewById(R.id.settings_icon).setVisibility(View.GONE);


        setupMentionSelector((AutoCompleteTextView) findViewById(R.id.autoCompleteTextView), false, (ChipGroup) findViewById(R.id.inputChipGroup));
    }


    // ptr must be non-null.
    public static void refreshScreen(ShareScreen ptr){
        ptr.setHashTagDismissListener();
    }

    // The first attachment creates the upload model and queues it. Later attachments join that
    // same model, and it is re-processed only while its status is 0. The shareType checks come
    // before isShareStory, so a story opened with type 207, 224, 229 or 230 still uploads as a
    // Comment or File model.
    private void addAttachmentToUpload(CustomGalleryItem model) {
        if (uploadModel == null) {
            if (shareType == 207 ||
                    shareType == 224 ||
                    shareType == 229) {

                this.uploadModel = new MAUploadModel(
                        this.parentComment2,
                        model,
                        this.commentId,
                        "Comment",
                        this.currentFeedId
                );
            } else if (shareType == 230) {
                this.uploadModel = new MAUploadModel(
                        null,
                        model,
                        "",
                        "File",
                        ""
                );
            } else if(isShareStory){
                this.uploadModel = new MAUploadModel(
                        this.feed2,
                        model,
                        this.currentFeedId,
                        "Story",
                        this.currentFeedId
                );
            }else if(!fromTemplateAttachment && templatename==null) {
                this.uploadModel = new MAUploadModel(
                        this.feed2,
                        model,
                        this.currentFeedId,
                        "Feed",
                        this.currentFeedId
                );
            }else{
                this.uploadModel = new MAUploadModel(
                        this.feed2,
                        model,
                        this.currentFeedId,
                        "ContentPost",
                        this.currentFeedId
                );
            }

            // The model is queued before its attachment is mirrored into feed2 or parentComment2.
            // The early returns below leave it queued but not mirrored.
            MAUploadModelQManager.getInstance().addModelToQueue(this.uploadModel);
            if (this.uploadModel.modelType.equals("File")) return;
            Attachment attachment = model.attachmemt;

            boolean isAdded = false;

            // Feed-like models merge by attachment id, so picking the same id twice updates the
            // existing entry rather than adding a second one. Both ids must be non-null for the
            // equals call.
            if (this.uploadModel.modelType.equals("Feed") || this.uploadModel.modelType.equals("Story") || this.uploadModel.modelType.equals("ContentPost")) {
                if (feed2 == null) return;
                for (Attachment tempModel : feed2.attachments) {
                    if (tempModel.id.equals(attachment.id)) {
                        tempModel.merge(attachment);
                        isAdded = true;
                        break;
                    }
                }
                if (!isAdded) {
                    feed2.attachments.add(attachment);
                }
            } else if (this.uploadModel.modelType.equals("Comment")) {
                // Handle standard comments
                if (parentComment2 == null) return;
                // Comment attachments are appended with no id check, so a repeated attachment is
                // added again.
                parentComment2.attachments.add(attachment);
            }

        } else {
            this.uploadModel.updateModelAttachmentList(model);

            if (this.uploadModel.status == 0)
                MAUploadModelQManager.getInstance().processPickedModel(this.uploadModel);

            if (this.uploadModel.modelType.equals("File")) return;
            Attachment attachment = model.attachmemt;
            if (this.uploadModel.modelType.equals("Feed") || this.uploadModel.modelType.equals("ContentPost")) {
                boolean isAdded = false;
                for (Attachment tempModel : feed2.attachments) {
                    if (tempModel.id.equals(attachment.id)) {
                        tempModel.merge(attachment);
                        isAdded = true;
                        break;
                    }
                }
                if (!isAdded) feed2.attachments.add(attachment);
            } else if (this.uploadModel.modelType.equals("Comment")) {
                // Handle standard comments
                parentComment2.attachments.add(attachment);
            }
        }
    }

    // Hides the given view; the text view argument is not used.
    private void hideView(View showView, TextView hideViews) {
        showView.setVisibility(View.GONE);
    }


    private void openAttachment(CustomGalleryItem attachmentToOapen,View view) {

        // Only "https" paths are opened as remote attachments. Anything else, including "http", is
        // treated as a local file.
        if(attachmentToOapen.sdcardPath.startsWith("https")){
            openAttachment(attachmentToOapen.attachmemt);
        }else{
            if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
                MAToast.makeText(screenRef.get(),getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
                // Returning here leaves dialog2 open. It is dismissed only once a file open has
                // been attempted.
                return;
            }
            FileUtility.openAttachmentWithFileFormat(attachmentToOapen.sdcardPath,
                    FileUtility.getExtentionOfFile(attachmentToOapen.sdcardPath), screenRef.get(), 0, mHandler, null);
        }
        dialog2.dismiss();
    }

    // The view tag is an index into attachmentItems2, and the stored path is read as a local file.
    private void playAudioAttachment(View view) {
        try {
            int position = Utility.getViewTag(view);
            String filePath = attachmentItems2.get(position).sdcardPath;
            if (filePath != null) {
                // Set before preparing, so it stays true even if playback then fails.
                isAwardSelected = true;
                // MediaPlayer accepts a data source only in its idle state. Any failure in this
                // block is caught and only printed.
                mediaPlayer.setDataSource(getApplicationContext(), Uri.parse("file://" + filePath));
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        seekBar.setMax(mp.getDuration());
                        seekBar.setProgress(mp.getCurrentPosition());

                    }
                });
                mediaPlayer.prepare();
                // Start playback
                mediaPlayer.start();
                headerText.setText(getString(R.string.fas_fa_pause));
                // pendingAction first runs 100 ms after playback starts.
                playbackHandler.postDelayed(pendingAction, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flag to track if user has requested acknowledgement for the message
     */
	private boolean acknowledgeRequested, isSubmitted;
	ImageView uploadWaitingIcon;
	private Boolean pendingMessage = false;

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
						addMissingAttachments(feed2.attachments, selectedItems);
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
						addMissingAttachments(parentComment2.attachments, selectedItems);
					}
				}
			}
		}

	}

	/**
	 * Adds the attachments of the picked items that the list does not hold yet, matched by url
	 * against the list as it was before this pick (each url must be non-null); one whose upload
	 * failed (status 2) is sent again (-1).
	 */
	private static void addMissingAttachments(ArrayList<Attachment> attachments, Collection<? extends CustomGalleryItem> selectedItems) {
		ArrayList<Attachment> newArr = new ArrayList<>(attachments);
		Log.d("ShareScreen", "createNewUploadModel:: before newTempFeed.attachments.size(): " + attachments.size());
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
				}
				Log.d("ShareScreen", "createNewUploadModel:: add attachment to feed because not present");
				attachments.add(attach);
			} else {
				Log.d("ShareScreen", "createNewUploadModel:: don't add attachment to feed because already present");
			}
		}
		Log.d("ShareScreen", "createNewUploadModel:: after newTempFeed.attachments.size(): " + attachments.size());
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

    private static final String TAG_DISCARD_DM_DRAFT = "TAG_DISCARD_DM_DRAFT";

    private boolean isFromSwipe;
    private TextView ccTitle;

    /**
     * Builds a comma-joined list of names with no space after the comma, leaving out the signed-in
     * user. Returns an empty string when no one else is in the list.
     */
    private String joinUserNames(ArrayList<EngageUser> users) {
        ArrayList<String> names = new ArrayList<>();
        for (EngageUser user : users) {
            if (!user.id.equals(Engage.felixId)) names.add(user.getName());
        }

        return TextUtils.join(",", names);
    }

    /**
     * Static forwarder so listeners holding only a ShareScreen can reach the chip-group click
     * handling.
     */
    public static void onChipGroupChildClick(ShareScreen screen, ChipGroup group, View view) {
        screen.removeProjectChip(group, view);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // The generic Share header is applied here only for these share types.
        if (shareType == 207 || shareType == 213 || shareType == 217 || shareType == 218 || shareType == 224 || shareType == 229 || shareType == 203 || shareType == 230) {
            configureHeader(getString(R.string.str_share), false);
        }

        View[] globalContainers = {
                findViewById(R.id.share_layout_view_id),

        };
        UiUtility.setBackgroundColor(screenRef.get(), globalContainers);


        MAThemeUtil.INSTANCE.setViewThemeDarkBackground(findViewById(R.id.team_people_selector_layout));

        MAThemeUtil.INSTANCE.setViewBackgroundThemeColor(findViewById(R.id.hashTagCount));

        TextView cameraTextView = findViewById(R.id.camera_btn);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(cameraTextView);

        TextView galleryTextView = findViewById(R.id.gallery_view);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(galleryTextView);

        TextView audioRecTextView = findViewById(R.id.audio_rec);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(audioRecTextView);

        TextView attachmentTextView = findViewById(R.id.attachment_btn);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(attachmentTextView);

        TextView richTextTextView = findViewById(R.id.rich_text_icon);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(richTextTextView);
        TextView hashTagsBtnTextView = findViewById(R.id.hashTagsBtn);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(hashTagsBtnTextView);
        TextView gifTextView = findViewById(R.id.gif_btn);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(gifTextView);
        // The GIF button background must be a GradientDrawable or this cast throws. Its fill is
        // made transparent, leaving a 1dp outline in the theme colour.
        GradientDrawable drawable = (GradientDrawable) gifTextView.getBackground();
        drawable.setColor(ContextCompat.getColor(screenRef.get(), R.color.transparentColor));
        drawable.setStroke(UiUtility.dpToPx(screenRef.get(),1.0f), (MAThemeUtil.INSTANCE.getThemeColor(screenRef.get())));
        TextView settingIconTextView = findViewById(R.id.settings_icon);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(settingIconTextView);
        TextView plusIconTextView = findViewById(R.id.plus_icon);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(plusIconTextView);
        TextView ccBtnTextView = findViewById(R.id.cc_btn);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(ccBtnTextView);
        TextView ccTitleTextView = findViewById(R.id.cc_title_txt);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(ccTitleTextView);
        TextView ccPlusIconTextView = findViewById(R.id.cc_plus_icon);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(ccPlusIconTextView);
        TextView richTextBarPlusBtnTextView = findViewById(R.id.rich_text_bar_plus_btn);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(richTextBarPlusBtnTextView);
        ccLayout = findViewById(R.id.cc_layout);
        ccTitle = findViewById(R.id.cc_title);
        ccLayout.setOnClickListener(screenRef.get());
        composeLayout = findViewById(R.id.compose_title_view_id);
        mViewPager = findViewById(R.id.pager);
        attachmentIcon = findViewById(R.id.post_setting);
        attachmentIcon.setOnClickListener(screenRef.get());
        guestInfoLayout = findViewById(R.id.guest_user_team_info_container);
        guestInfoLayout.setOnClickListener(screenRef.get());
        botMsgLayout = findViewById(R.id.bot_msg_layout);

        setAttachmentClickListeners();

        messageInput = findViewById(R.id.compose_msg);
        messageInput.setBackgroundColor(ContextCompat.getColor(screenRef.get(), R.color.whiteDark));
        // Starts AREditText monitoring before the rich-text toolbar is set up below.
        AREditText.startMonitor();

        fontColorPicker = findViewById(R.id.fontColorPicker);
        colorPicker = findViewById(R.id.backgroundColorPicker);
        // Default colors shown by the pickers before anything is selected
        fontColorPicker.setmDefaultColor(Color.DKGRAY);
        colorPicker.setmDefaultColor(ContextCompat.getColor(ShareScreen.this, R.color.white_semi));
        // Each picker is given the other as its second picker, so the font and background pickers
        // are paired both ways.
        fontColorPicker.setSecondColorPicker(colorPicker);
        colorPicker.setSecondColorPicker(fontColorPicker);

        messageInput.requestFocus();
        messageInput.setComposeView(true);
        setupToolbar();
        //Setup Mention Adapter
        ArrayList<EngageUser> usersList = new ArrayList<>();
        mentionAdapter = new MentionPickerAdapter(ShareScreen.this, usersList, R.layout.mention_item_layout,
                messageInput, screenRef.get(), messageInput.getClickListener());
        // Mention suggestions stay off until a mode attaches mentionAdapter, as setupAwardMode
        // does.
        messageInput.setAdapter(null);
        // Touching the input routes through onTouchShowKeyboard so the keyboard opens.
        messageInput.setOnTouchListener((v, event) -> onTouchShowKeyboard(v, event));

        findViewById(R.id.hashTagLayout).setOnClickListener(this);
    }

    private void renameFile(CustomGalleryItem item, View view) {
        EditText editText1 = dialog2.findViewById(R.id.msg_txt);
        Utility.setEmojiFilter(editText1);
        String fileName = editText1.getText().toString().trim();

        // Blank or whitespace-only input is rejected and the dialog is left open.
        if (fileName.length() == 0) {
            MAToast.makeText(screenRef.get(), getString(R.string.str_enter_fileName), Toast.LENGTH_SHORT);
            return;
        }

        String ext = FileUtility.getExtentionOfFile(item.fileName);

        // The typed text is a base name, and the extension of the current file name is always
        // appended. Typing a full name with its own extension therefore leaves two extensions.
        if (ext.length() != 0) fileName += ext;

        // The comparison ignores case, so a rename that only changes letter case is not applied.
        if (!item.fileName.equalsIgnoreCase(fileName)) {
            // The new name is stored before it is validated, so an invalid name stays on the item
            // while the dialog stays open for another try.
            item.fileName = fileName;
            Log.v(TAG, "renamed file is: " + item.sdcardPath + "::" + item.fileName);
        }

        if (!FileUtility.isFilenameValid(item.fileName)) {
            MAToast.makeText(screenRef.get(), getString(R.string.str_invalid_fileName), Toast.LENGTH_SHORT);
            return;
        }

        Utility.hideKeyboard(screenRef.get());
        dialog2.dismiss();
    }

    private void submitPoll() {
        CharSequence description = messageInput.getText();
        String displayText = UiUtility.getTextFromSpan(description);

        boolean hasTeamSelected = false;
        if (isTeamMode) {
            // In team mode at least one team must be chosen. A null or empty selection stops the
            // submit and shows a toast.
            if (selectedProjectIds == null || selectedProjectIds.isEmpty()) {
                Utility.showMandatoryFieldToast(screenRef.get(), getString(R.string.str_plz_select_team));
                return;
            }
            hasTeamSelected = true;
        }
        sendPoll(displayText, hasTeamSelected);
    }

    private void setupAwardMode(String echoProjId) {
        allMembersFlag = true;
        configureHeader(getString(R.string.str_give_an_award), true);
        ((TextView) findViewById(R.id.select_team_btn)).setText(getString(R.string.team_txt));
        ((TextView) findViewById(R.id.select_people_btn)).setText(getString(R.string.intranet_slide_five_header_text));
        findViewById(R.id.select_team_btn).setOnClickListener(screenRef.get());
        findViewById(R.id.select_people_btn).setOnClickListener(screenRef.get());
        guestInfoLayout.setVisibility(View.GONE);
        ccLayout.setVisibility(View.GONE);
        composeLayout.setVisibility(View.GONE);
        attachmentIcon.setVisibility(View.GONE);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
        findViewById(R.id.richTextBar).setVisibility(View.GONE);
        // Award mode carries no attachments or GIF, so earlier picks are dropped here.
        attachmentItems2.clear();
        resetGifLayout();
        findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
        messageInput.setHint(R.string.enter_your_msg_here);
        messageInput.setTag(R.string.str_give_an_award);
        messageInput.setMinLines(1);
        findViewById(R.id.subject_view).setVisibility(View.GONE);
        findViewById(R.id.awardCategoryLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.select_award_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.awardD1).setVisibility(View.VISIBLE);
        findViewById(R.id.awardD2).setVisibility(View.VISIBLE);
        final TextView giveToTxt = findViewById(R.id.giveToTxt);
        giveToTxt.setText(getString(R.string.str_give_to).replace(":",""));
        final View chipGroup = findViewById(R.id.chipGroupParent);
        chipGroup.setVisibility(View.GONE);

        final View to_text_view = findViewById(R.id.to_text_view);
        to_text_view.setVisibility(View.GONE);
        findViewById(R.id.awardGiveTo).setOnClickListener(new MixedActionClickListener(ShareScreen.this, 5));
        findViewById(R.id.select_award_layout).setOnClickListener(screenRef.get());
        ((TextView) findViewById(R.id.awardName)).setText(String.format(getString(R.string.str_select_formatted), getString(R.string.str_award)));
        findViewById(R.id.select_core_value_layout).setOnClickListener(screenRef.get());
        ((SwitchCompat) findViewById(R.id.notify_followers_switch)).setOnCheckedChangeListener(new BlogCommentCheckedListener(ShareScreen.this, 1));
        Utility.setEmojiFilter(messageInput);
        // Mentions are enabled here. initViews builds the adapter but leaves the input without
        // one.
        messageInput.setAdapter(mentionAdapter);
        messageInput.requestFocus();

        // Any existing project puts the screen in team mode. Recipients are restored from the
        // extras only when the project was supplied at start.
        if (project != null) isTeamMode = true;
        if (project != null && hasInitialProject) restoreRecipientsFromBundle(extras);

        if (isCoreValuesEnabled()) {
            findViewById(R.id.select_core_value_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.core_value_select_label)).setText(String.format(getString(R.string.str_select_formatted), ConfigurationCache.CoreValuesLabel));
        } else {
            findViewById(R.id.select_core_value_layout).setVisibility(View.GONE);
            findViewById(R.id.select_core_divider).setVisibility(View.GONE);
        }

        // The notify-followers switch is offered only on servers that pass the 13.1 check. On
        // older servers it is hidden together with its divider.
        if (Utility.isServerVersion13_1(screenRef.get())) {
            findViewById(R.id.notify_followers_switch).setVisibility(View.VISIBLE);
            if (ConfigurationCache.notifyFollowersInAwards) {
                ((SwitchCompat) findViewById(R.id.notify_followers_switch)).setChecked(true);
                isCoreValueSelected = true;
            }
            // In a team context the switch label reads as a team-wide notification instead of a
            // follower notification.
            if (project != null) {
                ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_to_all_team_setting));
            }
        } else {
            findViewById(R.id.notify_follower_divider).setVisibility(View.GONE);
            findViewById(R.id.notify_followers_switch).setVisibility(View.GONE);
        }

        // When both colleague and team awards are allowed, the user first picks a recipient kind
        // through awardGiveTo. Otherwise the chip group is shown directly for the single allowed
        // kind.
        if (ConfigurationCache.allowColleagueAwards && ConfigurationCache.allowTeamAwards) {
            findViewById(R.id.awardGiveTo).setVisibility(View.VISIBLE);
            if (!isAckRequired) showTeamSelectionUi();
            findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify));
        } else {
            findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
            if (ConfigurationCache.allowColleagueAwards) {
                openCoworkerPicker();
                if (autoCompleteView != null)
                    autoCompleteView.setHint(R.string.select_colleague);
                ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_follower));
            } else if (ConfigurationCache.allowTeamAwards) {
                showTeamSelectionUi();
                if (autoCompleteView != null) {
                    if (shareType2.equals(getString(R.string.create_a_wiki)) && findViewById(R.id.blog_setting_container).getVisibility() == View.VISIBLE) {
                        autoCompleteView.setHint(R.string.str_wiki_select_team_hint);
                    } else {
                        autoCompleteView.setHint(R.string.mangoprojects_display_name);
                    }
                }
                ((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_to_all_team_setting));
            } else {
                // With neither award kind allowed, the user is not authorised to give awards.
                showNotAuthorized();
            }
        }

        findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);

        // This local deliberately shadows the field. The field is assigned only when the echoed
        // team qualifies, so an unknown echoProjId leaves the current project untouched.
        Project project = MATeamsCache.getProject(echoProjId);
        // Secret teams are never preselected, and team preselection needs team awards to be
        // allowed. Team preselection wins over a colleague preselection.
        if (project != null && !project.isSecret && ConfigurationCache.allowTeamAwards) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("allMember", true);
            bundle.putString("projectId", project.id);
            this.project = project;
            restoreRecipientsFromBundle(bundle);
            findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
        } else if (colleagueFelixId != null && !colleagueFelixId.isEmpty() && ConfigurationCache.allowColleagueAwards) {
            openCoworkerPicker();
            EngageUser user = MAColleaguesCache.getColleague(colleagueFelixId);
            // An id missing from the colleague cache adds nobody, but the chips are still
            // refreshed.
            if (user != null) selectedUsers.add(user);
            // The colleague id is cleared after use, so a later call to this method does not add
            // the same colleague again.
            colleagueFelixId = "";
            refreshRecipientChips();
            findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);

        }
        disableRichTextMode();

        findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
        setupTextWatchers();
        updateFooterLayout();
    }

    private void updateFolderDisplay() {
        MFolder parentFolderObj = (MFolder) DocsCache.masterDocsList.get(folderId);
        // Only a folder with a parent gets a path such as "Docs > Team > Q1". An unknown or
        // top-level folder falls through to the plain description display.
        if (parentFolderObj != null && parentFolderObj.parentDocID != null && !parentFolderObj.parentDocID.isEmpty()) {
            ArrayList<String> pathList = buildFolderPath(parentFolderObj, new ArrayList<>());
            String folderPath = TextUtils.join(" > ", pathList);

            ((EllipsizeTextView) findViewById(R.id.select_folder)).setText(folderPath);
            // Folders tied to a conversation, or any upload from a project, take a comment capped
            // at 250 characters. Other nested folders take a description of up to 10000
            // characters.
            if ((parentFolderObj.convId != null && !parentFolderObj.convId.isEmpty() || fromProject)) {
                messageInput.setHint(R.string.upload_doc_comment_hint);
                findViewById(R.id.select_folder).setTag("Comment");
                setMaxLength(250);
            } else {
                messageInput.setHint(R.string.str_enter_desc);
                setMaxLength(10000);
                findViewById(R.id.select_folder).setTag("Description");
            }
        } else {
            // A non-blank description is shown in place of the folder label. Otherwise the label
            // asks the user to pick a folder.
            if ((description != null && description.trim().length() > 0)) {
                messageInput.setHint(R.string.str_enter_desc);
                setMaxLength(10000);
                findViewById(R.id.select_folder).setTag("Description");
                ((EllipsizeTextView) findViewById(R.id.select_folder)).setText(description);
            } else {
                messageInput.setHint(R.string.str_enter_desc);
                setMaxLength(10000);
                findViewById(R.id.select_folder).setTag("Description");
                ((EllipsizeTextView) findViewById(R.id.select_folder)).setText(getString(R.string.str_select_folder));
            }
        }
    }

    /**
     * Static forwarder to the instance click handler.
     */
    public static void onViewClick(ShareScreen screen, View view) {
        screen.handleViewClick(view);
    }

    /** The people/team input has nothing to pick when the post goes to everyone or only to the author. */
    private boolean cannotShowAutoComplete(boolean isToEveryone, boolean isMeChecked) {
        return isToEveryone || isMeChecked;
    }

    private Feed createFavFeed(String id, String colleagueId, String payload, String card12, String type, String extra) {
        Feed favFeed = new Feed(id, "FAV", colleagueId, "", "", "", payload,"", "Android", card12, "", "", "", "", "", type, extra,false, "", "", "", "", "", "false", 0, "false");
        favFeed.feedRawTitle = "";
        MUser u = MAColleaguesCache.getColleague("");
        if (u != null) favFeed.feedHeaderTitle = UiUtility.processFeedHeaderTitle(u.name, "", colleagueId, payload, "", "", favFeed.feedRawTitle, "FAV");
        else favFeed.feedHeaderTitle = UiUtility.processFeedHeaderTitle("", "", colleagueId, payload, "", "", favFeed.feedRawTitle, "FAV");

        favFeed.feedHeaderMessage = UiUtility.processFeedHeaderMessage("");
        return favFeed;
    }

    // Stores the given permissions and reports whether they differ from the stored ones
    private boolean setSelectedIfChanged(ArrayList<String> commaSeparatedPermissions) {
        // Both lists are compared as sets, so order and duplicates are ignored: stored [b, a]
        // against [a, b, a] counts as unchanged and returns false. An empty input never clears a
        // non-empty stored list. An empty stored list takes any non-empty input and returns true.
        if (permissionList.size() != 0 || commaSeparatedPermissions.size() == 0) {
            if (commaSeparatedPermissions.size() <= 0
                    || new TreeSet<>(permissionList).equals(new TreeSet<>(commaSeparatedPermissions))) {
                return false;
            }
            // The new list replaces the old one, so the stored list always holds the latest
            // non-empty selection.
            permissionList.clear();
        }

        permissionList.addAll(commaSeparatedPermissions);
        return true;
    }

    private void adjustSoftInput(View view, boolean focus) {
        // The keyboard is forced visible only when focus is gained. Losing focus leaves the input
        // mode as it was. dialog2 must already exist, since its window is used here.
        if (focus) {
            dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void submitDraft() {
        CharSequence questionEditable = messageInput.getText();
        String displayText = UiUtility.getTextFromSpan(questionEditable);

        boolean hasTeamSelected = false;
        if (isTeamMode) {
            // Same team rule as submitPost3: with no team chosen in team mode, nothing is sent.
            if (selectedProjectIds == null || selectedProjectIds.isEmpty()) {
                Utility.showMandatoryFieldToast(screenRef.get(), getString(R.string.str_plz_select_team));
                return;
            }
            hasTeamSelected = true;
        }
        sendQuestion(displayText, hasTeamSelected);
    }

    private boolean isAckRequired;
    /**
     * setupIdeaCompose applies the team selection only while this is true.
     */
    private boolean categoryLoaded = true;
    private boolean closeDialogOnHashTagUpdate;
    private boolean hasBackStack;

    /**
     * Sets up the greeting compose mode by hiding the post-only sections. A team that resolves in
     * MATeamsCache is preselected first; otherwise the colleague in colleagueFelixId is
     * preselected, if there is one.
     */
    private void setupAwardCompose(String teamId) {
        this.hasRecipientGroups = true;
        findViewById(R.id.team_people_selector_layout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.select_team_btn)).setText(getString(R.string.team_txt));
        ((TextView) findViewById(R.id.select_people_btn)).setText(getString(R.string.intranet_slide_five_header_text));
        findViewById(R.id.select_team_btn).setOnClickListener(screenRef.get());
        findViewById(R.id.select_people_btn).setOnClickListener(screenRef.get());
        configureHeader(getString(R.string.str_greeting),  true);

        updateProjectSelection(teamId);
        this.guestInfoLayout.setVisibility(View.GONE);
        this.ccLayout.setVisibility(View.GONE);
        this.composeLayout.setVisibility(View.GONE);
        this.attachmentIcon.setVisibility(View.GONE);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
        this.attachmentItems2.clear();
        resetGifLayout();
        findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
        this.messageInput.setHint(R.string.enter_your_msg_here);
        this.messageInput.setTag((int) R.string.str_greeting);
        this.messageInput.setMinLines(1);
        findViewById(R.id.subject_view).setVisibility(View.GONE);
        findViewById(R.id.awardCategoryLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.select_award_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.select_award_layout).setOnClickListener(screenRef.get());
        Utility.setEmojiFilter(this.messageInput);
        this.messageInput.setAdapter(mentionAdapter);
        this.messageInput.requestFocus();
        findViewById(R.id.plus_icon).setOnClickListener(new ActionClickListener4(this,5));

        ((TextView) findViewById(R.id.awardName)).setText(String.format(getString(R.string.str_select_formatted), getString(R.string.str_greeting)));
        findViewById(R.id.awardD1).setVisibility(View.VISIBLE);

        // A team already assigned to the draft puts the greeting into team mode.
        if(project != null)
            isTeamMode = true;

        findViewById(R.id.select_core_value_layout).setVisibility(View.GONE);
        findViewById(R.id.notify_follower_divider).setVisibility(View.GONE);
        findViewById(R.id.select_core_divider).setVisibility(View.GONE);
        findViewById(R.id.notify_followers_switch).setVisibility(View.GONE);

        // The team picker is offered unless the people picker was opened (openCoworkerPicker).
        if (!isAckRequired){
            showTeamSelectionUi();
        }
        // A synthetic bundle selects all members of the preselected team. The colleague branch is
        // not used when the team is found.
        final Project preselectedTeam = MATeamsCache.getProject(teamId);
        if (preselectedTeam != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("allMember", true);
            bundle.putString("projectId", preselectedTeam.id);
            this.project = preselectedTeam;
            restoreRecipientsFromBundle(bundle);
        } else if (this.colleagueFelixId != null && !this.colleagueFelixId.isEmpty()) {
            openCoworkerPicker();
            EngageUser preselected = MAColleaguesCache.getColleague(this.colleagueFelixId);
            if (preselected != null) {
                this.selectedUsers.add(preselected);
            }
            // Clearing the id makes the colleague preselection apply only once, so a later call
            // does not add the same user again.
            this.colleagueFelixId = "";
            refreshRecipientChips();
            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
        }
        disableRichTextMode();
        // Hidden again after disableRichTextMode, so the footer stays hidden whatever that call
        // changes.
        findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
        setupTextWatchers();
        updateFooterLayout();
    }

    /**
     * Keeps at most one GIF: the first entry, and only when it is non-null and not blank. gifList
     * itself must not be null.
     */
    private void setGifItems(ArrayList<String> gifList) {
        gifItems.clear();
        if (!gifList.isEmpty()) {
            CustomGalleryItem customGalleryItem = new CustomGalleryItem();
            if(gifList.get(0) != null && !gifList.get(0).trim().isEmpty()) {
                // The URL serves as id, preview URL and path. The current time stamps the item as
                // the newest.
                customGalleryItem.id = "" + gifList.get(0);
                customGalleryItem.updatedAt = System.currentTimeMillis();
                customGalleryItem.gifSmallUrl = gifList.get(0);
                customGalleryItem.sdcardPath = gifList.get(0);
                gifItems.add(customGalleryItem);
            }
        }
    }

    public static void handleItemClick(final ShareScreen shareScreen, final CustomGalleryItem data, final View v) {
         shareScreen.renameFile(data, v);
    }

    /**
     * Prepares the draft object. A feed found in the cache is reused unless this is a story;
     * otherwise a placeholder feed or a placeholder comment is created under a new temporary id.
     */
    private void loadFeedFromBundle(Bundle bundle){

        // 207, 224 and 229 create a comment; 217 and 218 create nothing; all other types create a feed
        if(shareType != 207 && shareType != 224 && shareType != 229){
            if (shareType != 218 && shareType != 217) {
                bundleFeedId = bundle.getString("feedId");
                boolean feedLoaded = false;
                // A story always starts a fresh feed, even when the bundle names one.
                if (bundleFeedId != null && !isShareStory) {
                    currentFeedId = bundleFeedId;
                    feed2 = FeedsCache.getInstance().getFeed(currentFeedId);
                    if (feed2 != null) {
                        if(feed2.attachments != null && feed2.attachments.size() > 0){
                            for (Attachment a : feed2.attachments) {
                                // The File is built only to derive the mime type from the
                                // attachment's name.
                                File file = new File(a.url, a.name);
                                CustomGalleryItem customGalleryItem = new CustomGalleryItem();
                                // The status is written on the cached Attachment itself, so the
                                // change is also seen through feed2.attachments.
                                a.status = 1;
                                customGalleryItem.id = a.id;
                                customGalleryItem.fileName = a.name;
                                customGalleryItem.fileSize = String.valueOf(a.size);
                                customGalleryItem.sdcardPath = a.url;
                                customGalleryItem.mimeType = FileUtility.getMimeType(file.getAbsolutePath());
                                customGalleryItem.updatedAt = a.attachmentDownloadedTime;
                                customGalleryItem.isSeleted = true;
                                customGalleryItem.attachmemt = a;
                                attachmentItems.add(customGalleryItem);
                            }
                        }
                        findViewById(R.id.share_attachment_item).setVisibility(View.VISIBLE);
                        // The merged list is replaced outright, and the global count below follows
                        // its size.
                        attachmentItems2.clear();
                        attachmentItems2.addAll(attachmentItems);
                        setGifItems(feed2.gifList);
                        Cache.SELECTED_ATTACHMENT_COUNT = attachmentItems2.size();
                        feedLoaded = true;
                    }
                } else {
                    // Pre-decrementing gives each draft a lower id than the previous one. For
                    // example, a counter at -5 yields "-6".
                    currentFeedId = String.valueOf(--Constants.tempId);
                }

                // A placeholder feed is also created when the bundle names a feed that is not in
                // the cache.
                if (!feedLoaded) {
                    String feedss = Utility.processFeedTitleJSON("", "", Engage.myFullName, Utility.getFelixID(screenRef.get()), "",
                            "FAV", "Android", "", "", "", "", currentFeedId, hasRecipients());
                    feed2 = createFavFeed(currentFeedId, Engage.myFullName,
                            Utility.getFelixID(screenRef.get()), String.valueOf(System.currentTimeMillis()), feedss, getMyImageUrl());
                }
                // Runs for both a reused feed and a placeholder feed, so the draft is always
                // registered in the master list.
                FeedsCache.getInstance().addFeedToMaster(feed2);
            }
        } else {
            // Comments draw from the same counter as feeds, so their temporary ids never collide.
            commentId = String.valueOf(--Constants.tempId);
            FeedCommentCreator commentCreator = new FeedCommentCreator();
            parentComment2 = commentCreator.createComment(commentId, "", Engage.myFullName, "Android",
                    String.valueOf(System.currentTimeMillis()),
                    Utility.getFelixID(screenRef.get()), getMyImageUrl(), false, 0, false);
        }
    }

    // Returns false when the user is already among the selected users
    private boolean isNewUser(EngageUser pObj) {
        // A null or empty list counts every user as new. Users are compared by id only, so pObj.id
        // must not be null.
        if(selectedUsers != null){
            if (selectedUsers.isEmpty())
                return true;
            int len = selectedUsers.size();
            for (int i = 0; i<len; i++) {
                EngageUser userObj = selectedUsers.get(i);
                if (pObj.id.equals(userObj.id)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    // Handles a pick in the team/people type dialog
    private void onTypeSelected(final String[] types, final DialogInterface dialog, final int which) {
        // Remembers the picked dialog index.
        pendingRequestCode3 = which;

        // Matching uses the localized label, ignoring case. Any label other than the team label
        // opens the people picker.
        if (types[which].equalsIgnoreCase(getString(R.string.team_txt))) {
            isTeamMode = true;
            showTeamSelectionUi();
        } else {
            isTeamMode = false;
            openCoworkerPicker();
        }
        findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.selectedType)).setText(types[which]);
        dialog.dismiss();
    }

    // Applies the chosen "share with" target (team, followers or everyone)
    private void onShareTargetSelected(String[] items, int which) {
        // Any saved state is dropped as soon as a target is picked.
        savedState = null;
        // The team option is handled only when groups, projects or departments are active. Outside
        // these, only the followers and everyone options change state.
        if (AppManager.isMangoGroups || AppManager.isMangoProjects || AppManager.isMangoDepartments) {
            // Items are matched by their displayed text, so both label formats for the team option
            // are accepted.
            if (items[which].equals(getString(R.string.str_In) + " " + getString(R.string.team_txt)) || items[which].equals(getString(R.string.share_with_format, getString(R.string.team_txt)))) {
                guestInfoLayout.setVisibility(View.GONE);
                    if (shareType2 != null && shareType2.equals(getString(R.string.str_write_a_post))) {
                        if (mentionAdapter != null) {
                            mentionAdapter.setTeamMentionFlag(false);
                        }
                        if (ccEnabled) {
                            ccLayout.setVisibility(View.VISIBLE);
                            ccTitle.setTag((int) R.string.share_with_team);
                        }
                        // This runs after the cc row is shown, so on that server version the cc
                        // row stays hidden even when cc is enabled.
                        if (Utility.isServerVersion13_1(screenRef.get()))
                            ccLayout.setVisibility(View.GONE);
                    } else {
                        if (mentionAdapter != null) {
                            updateTeamMentionFlag();
                        }
                    }

            } else if (items[which].equals(getString(R.string.to_all_my_followers))) {
                ccLayout.setVisibility(View.GONE);
                guestInfoLayout.setVisibility(View.GONE);
                // Choosing followers or everyone clears the global project selection and
                // projectId, so no team remains attached to the draft.
                Cache.selectedProjects.clear();
                selectedProjectIds = new ArrayList<>();
                if (shareType2 != null && shareType2.equals(getString(R.string.share_an_update))) {
                    String shareWith = (getString(R.string.share_with)) + ":";

                    ((TextView) findViewById(R.id.to_text_view)).setText(shareWith);
                }
                projectId = null;
                if (mentionAdapter != null) {
                    mentionAdapter.setTeamMentionFlag(false);
                }
                updateIdeaCampaignSection();

            } else if (items[which].equals(getString(R.string.to_everyone)) || items[which].equals(getString(R.string.share_with_format, getString(R.string.everyone)))) {
                ccLayout.setVisibility(View.GONE);
                guestInfoLayout.setVisibility(View.GONE);
                selectedProjectIds = new ArrayList<>();
                Cache.selectedProjects.clear();
                projectId = null;
                if (mentionAdapter != null) {
                    mentionAdapter.setTeamMentionFlag(false);
                }
            }
        } else {
            if (items[which].equals(getString(R.string.to_all_my_followers))) {
                ccLayout.setVisibility(View.GONE);
                guestInfoLayout.setVisibility(View.GONE);
                Cache.selectedProjects.clear();
                selectedProjectIds = new ArrayList<>();
                if (shareType2 != null && shareType2.equals(getString(R.string.share_an_update))) {
                    String shareWith = (getString(R.string.share_with)) + ":";

                    ((TextView) findViewById(R.id.to_text_view)).setText(shareWith);
                }
                projectId = null;
                if (mentionAdapter != null) {
                    mentionAdapter.setTeamMentionFlag(false);
                }
                updateIdeaCampaignSection();

            } else if (items[which].equals(getString(R.string.to_everyone)) || items[which].equals(getString(R.string.share_with_format, getString(R.string.everyone)))) {
                ccLayout.setVisibility(View.GONE);
                guestInfoLayout.setVisibility(View.GONE);
                selectedProjectIds = new ArrayList<>();
                Cache.selectedProjects.clear();
                projectId = null;
                if (mentionAdapter != null) {
                    mentionAdapter.setTeamMentionFlag(false);
                }
            }
        }
        // Recorded even when the label matched none of the options.
        selectedIndex = which;

        if (shareType2 != null && shareType2.equals(getString(R.string.share_an_update))) {
            messageInput.setHint(R.string.enter_your_update_here);
        }
    }

    /**
     * Sets up the idea compose mode with its title, category, hashtag and campaign rows. The
     * campaign list is requested from the server at most once, by the first call that needs it.
     */
    private void setupIdeaCompose(String teamId){
        configureHeader(getString(R.string.post_an_idea), true);

        composeLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        this.messageInput.setHint(R.string.str_idea_hint);
        this.messageInput.setTag((int) R.string.post_an_idea);
        EditText titleEditText = findViewById(R.id.compose_title);
        findViewById(R.id.subject_view).setVisibility(View.GONE);
        titleEditText.setHint(R.string.idea_title_hint);
        MAThemeUtil.INSTANCE.setEdittextCursorDrawable(titleEditText);
        Utility.setEmojiFilter(titleEditText);
        Utility.setEmojiFilter(messageInput);
        titleEditText.requestFocus();
        findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
        //checking idea sharing with followers is enabled or not
        if(ConfigurationCache.enableIdeaSharingWithFollowers && !Engage.isGuestUser)
            showTeamPeopleSelector();
        else
            findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);

        if (ideaCategoryEnabled) {
            // The category row appears when categories exist or when the combined category and
            // hashtag setting is on.
            if (ConfigurationCache.ideaCategoryCount > 0 || categoryAndHashTagLogicSetting) {
                findViewById(R.id.categoryLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.categoryLayout).setOnClickListener(new CategoryLayoutClickListener(ShareScreen.this,0));
            }

            if (AppManager.isMangoHashTag || categoryAndHashTagLogicSetting) {
                findViewById(R.id.hashtagLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.hashtagLayout).setOnClickListener(new ViewClickDispatcher4(ShareScreen.this,10));
            }

            // The configured default team applies only when no team was passed in.
            // selectedProjectIds must not be null at this point.
            MModel defaultTeam = ConfigurationCache.getIdeaDefaultTeam(screenRef.get());
            if(defaultTeam != null && teamId == null) {
                resetComposeState2();
                updateProjectSelection(defaultTeam.id);
                projectId = defaultTeam.id;
                selectedProjectIds.add(projectId);
            }
        }
        setupShareWithMode();

        enableRichText();
        addTeamId(projectId);

        if (categoryLoaded) {
            // With no team, a guest still gets selectedIndex 1 and an empty project selection,
            // since projectId is null in this branch.
            if (projectId == null) {
                if (!Engage.isGuestUser) {
                    if (mentionAdapter != null) {
                        mentionAdapter.setTeamMentionFlag(false);
                    }
                } else {
                    selectedIndex = 1;
                    updateProjectSelection(projectId != null ? projectId : "");
                }
            } else if (!projectId.equals("-1")) {
                selectedIndex = 1;
                updateProjectSelection(projectId);
            }
        }
        if (ideaCampaignEnabled && ConfigurationCache.enableIdeaCampaigns) {
            int icId = R.id.title_layout_idea;
            // The campaign row is hidden only when the list has been fetched, is empty, and no
            // header team is selected.
            if (Cache.isIdeaCampaignListFetched && Cache.getIdeaCampaignsForShare().isEmpty() && !this.isHeaderTeamSelected)
                findViewById(icId).setVisibility(View.GONE);
            else
                findViewById(icId).setVisibility(View.VISIBLE);
            findViewById(icId).setOnClickListener(screenRef.get());
            if (!Engage.isGuestUser) {
                if (teamId == null) {
                    Vector filteredList = Cache.getIdeaCampaignsForShare();
                    // On a later call after the list has arrived, the campaign is marked selected
                    // without sending another request.
                    if (ideaCampaignRequested && Cache.isIdeaCampaignListFetched) {
                        ideaCampaignSelected = true;
                        TextView campaignTv = findViewById(R.id.action_title_idea);
                        campaignTv.setTag((int) R.string.post_an_idea);
                        findViewById(R.id.title_layout_idea).setVisibility(View.VISIBLE);
                    } else {
                        // Flags the request so that the next call takes the branch above.
                        ideaCampaignRequested = true;
                        ideaCampaignSelected = !filteredList.isEmpty();
                        String title = getString(R.string.select_str) + " " + getString(R.string.str_idea_campaign);
                        ((TextView) findViewById(R.id.action_title_idea)).setText(title);
                        findViewById(R.id.action_title_idea).setTag((int) R.string.post_an_idea);
                        // The page size is at least 20. For example, 7 cached campaigns request
                        // 20, and 35 cached campaigns request 35.
                        int size = Cache.ideaCampaignList.size();
                        if (size < 20) {
                            size = 20;
                        }
                        // With a team chosen, no request is sent and the campaign counts as
                        // selected.
                        if ((projectId != null) && !projectId.isEmpty())
                            ideaCampaignSelected = true;
                        else {
                            // The loader is shown before the request starts.
                            headerBar.showProgressLoaderInUI();
                            RequestUtility.sendGetIdeaCampaignRequestLite(screenRef.get(),0, size, true, projectId);
                        }
                    }
                } else {
                    updateIdeaCampaignTitle(teamId);
                    findViewById(R.id.action_title_idea).setTag((int) R.string.post_an_idea);
                }
            } else {
                updateIdeaCampaignTitle(teamId != null ? teamId : "");
                ideaCampaignSelected = true;
                findViewById(R.id.action_title_idea).setTag((int) R.string.post_an_idea);
            }
        } else {
            findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
            findViewById(R.id.title_layout_idea).setOnClickListener(null);
        }
        // Refills the body and the title from a draft loaded in loadFeedFromBundle.
        if((feed2 != null) && ((feed2.feedMessage != null) && feed2.feedMessage.length() > 0)) {
            messageInput.setText(feed2.feedMessage);
        }
        if((feed2 != null) && ((feed2.ideaTitle != null) && (feed2.ideaTitle.length() > 0))) {
            titleEditText.setText(feed2.ideaTitle);
        }
        if (mentionAdapter != null) {
            mentionAdapter.setTeamMentionFlag(false);

        }
        // Removing the adapter turns off mention suggestions in idea bodies.
        messageInput.setAdapter(null);

        // Guests never see the team/people selector, even if showTeamPeopleSelector ran above.
        if(Engage.isGuestUser){
            findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);
        }
        setupTextWatchers();
    }

    /**
     * When closeDialogOnHashTagUpdate is set, the next update closes the dialog instead of
     * refreshing the count, and then clears the flag.
     */
    private void updateHashTagCount() {
        if (!closeDialogOnHashTagUpdate) {
            TextView hashTagCount = findViewById(R.id.hashTagCount);
            if (Cache.selectedHashTagsForCompose.isEmpty()) {
                hashTagCount.setVisibility(View.GONE);
            } else {
                hashTagCount.setVisibility(View.VISIBLE);
                hashTagCount.setText(Cache.selectedHashTagsForCompose.size() + "");
            }
        } else {
            closeDialogOnHashTagUpdate = false;
            dismissAlertDialog();
        }
    }

    public static void handleItemLongClick(final ShareScreen shareScreen, final CustomGalleryItem data, final View v) {
         shareScreen.openGifPreview(data, v);
    }

    /**
     * The item is removed from all three kind lists. The merged list is then rebuilt and re-sorted
     * by updated time.
     */
    private void removeAttachment(CustomGalleryItem data) {
        if (galleryItems.size() > 0) {
            galleryItems.remove(data);
        }
        if (videoItems.size() > 0) {
            videoItems.remove(data);
        }
        if (attachmentItems.size() > 0) {
            attachmentItems.remove(data);
        }
        final ArrayList<CustomGalleryItem> remaining = new ArrayList<>();
        if (videoItems.size() > 0) {
            remaining.addAll(videoItems);
        }
        if (galleryItems.size() > 0) {
            remaining.addAll(galleryItems);
        }
        if (attachmentItems.size() > 0) {
            remaining.addAll(attachmentItems);
        }
        Cache.getInstance().sortListByUpdatedTime(remaining);
        attachmentItems2.clear();
        attachmentItems2.addAll(remaining);
        if (uploadModel != null) {
            uploadModel.removeAttachment(data);
            // While the upload model has status 0, the picked model in the queue manager is
            // updated as well.
            if (uploadModel.status == 0) {
                MAUploadModelQManager.getInstance().removeAttachmentFromPickedModel(data);
            }
        }
        // A feed draft takes precedence over a comment draft when its attachment is removed.
        if(feed2 != null) {
            feed2.attachments.remove(data.attachmemt);
        } else if(parentComment2 != null) {
            parentComment2.attachments.remove(data.attachmemt);
        }
        // The attachment row is hidden once nothing is left.
        if (remaining.size() <= 0) {
            findViewById(R.id.share_attachment_item).setVisibility(View.GONE);
        }
        renderAttachments();
        updateActionButtonState(false, false);
        Cache.SELECTED_ATTACHMENT_COUNT = attachmentItems2.size();
    }

    private boolean needsShareTargetChoice() {
        return	(AppManager.isMangoDepartments || AppManager.isMangoGroups || AppManager.isMangoProjects);
    }

    private static void dismissDialog2(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    /**
     * A null user does nothing and leaves the image's visibility unchanged.
     */
    private void loadUserPhoto(SimpleDraweeView image, ShareUser userModel) {
        if(userModel != null) {
            image.setVisibility(View.VISIBLE);
            // With a photo shape value of 2, the existing rounding params are switched to a
            // circle. If there are no rounding params, nothing changes.
            if(Utility.getPhotoShape(screenRef.get()) == 2) {
                RoundingParams roundingParams = image.getHierarchy().getRoundingParams();
                if(roundingParams != null) {
                    roundingParams.setRoundAsCircle(true);
                    image.getHierarchy().setRoundingParams(roundingParams);
                }
            }
            // The placeholder is set first, so it shows while the photo loads and whenever the URI
            // is empty.
            image.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(screenRef.get(),userModel.getName()));
            Uri uri;
            // A default photo or a null photo gets Uri.EMPTY, so only the placeholder is shown.
            if (Utility.isDefaultPhoto(userModel.getPhoto()) || userModel.getPhoto() == null){
                uri = Uri.EMPTY;
            }else {
                // Only spaces are escaped. For example, "a b.png" becomes "a%20b.png".
                uri = Uri.parse(userModel.getPhoto().replaceAll(" ", "%20"));
            }
            image.setImageURI(uri);
        }
    }

  private RelativeLayout botMsgLayout;

  private void setupIdeaCampaign() {
    String titleText = getString(R.string.start_an_idea_compaign);
    configureHeader(titleText, true);

    composeLayout.setVisibility(View.VISIBLE);
    findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
    findViewById(R.id.upload_file_layout).setVisibility(View.GONE);

    messageInput.setHint(R.string.idea_camp__desc_hint);
    messageInput.setTag(R.string.start_an_idea_compaign);

    EditText title = (EditText) findViewById(R.id.compose_title);
    findViewById(R.id.subject_view).setVisibility(View.GONE);
    title.setHint(R.string.idea_camp__title_hint);

    MAThemeUtil.INSTANCE.setEdittextCursorDrawable(title);
    Utility.setEmojiFilter(title);
    Utility.setEmojiFilter(messageInput);

    // The title takes focus first because it is the first field of the campaign form.
    title.requestFocus();

    findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);

    showTeamPeopleSelector();
    enableRichText();

    // The share-with mode is set up only in team mode.
    if (isTeamMode) setupShareWithMode();

    // A configured default idea team replaces projectId. Without one, the current field value is
    // kept, and addTeamId still receives it even when it is null.
    MModel model = ConfigurationCache.getIdeaDefaultTeam(screenRef.get());
    if (model != null) {
      projectId = model.id;
    }
    addTeamId(projectId);
    if (projectId != null) updateProjectSelection(projectId);

    // The team/people selector stays only when idea sharing with followers is enabled and the user
    // is not a guest.
    if (!(ConfigurationCache.enableIdeaSharingWithFollowers && !Engage.isGuestUser)) {
      findViewById(R.id.team_people_selector_layout).setVisibility(View.GONE);
    }

    setupTextWatchers();
  }

  private void configureHeader(String name, boolean isNewFeed) {
    // The toolbar wrapper is built once and then reused. Clearing the action views first stops
    // repeated calls from stacking buttons.
    if (headerBar == null) {
      Toolbar toolbar = (Toolbar) findViewById(R.id.headerBar);
      headerBar = new MAToolBar(screenRef.get(), toolbar);
    }

    headerBar.removeAllActionViews();

    headerBar.hideDownIcon();
    String shareScreenTitle;
    // Draft mode always uses the edit-message title, whatever name was passed in.
    if (draftMode) {
      shareScreenTitle = getString(R.string.str_edit_message);
      headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
    } else {
      if (!isNewFeed) {
        // In edit mode, the generic direct-message label is swapped for the app's own
        // direct-message name.
        if (name.equalsIgnoreCase(getString(R.string.send_direct_messages)))
          name = Utility.getDirectMessageName(screenRef.get());
        shareScreenTitle = name;

        headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        headerBar.setTitleToCentre();
      } else {
        headerBar.setActivityName("", screenRef.get(), true, true);

        if (name.equalsIgnoreCase(getString(R.string.str_greeting))) {
          shareScreenTitle = getString(R.string.send_a_greeting);
          headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        } else if (name.equals(getString(R.string.str_write_a_post))) {
          shareScreenTitle = getString(R.string.str_write_a_post);
          headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        } else if (name.equals(getString(R.string.send_direct_messages))) {
          shareScreenTitle = Utility.getDirectMessageName(screenRef.get());
          headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        } else if (name.equals(getString(R.string.str_create_a_poll))) {
          shareScreenTitle = getString(R.string.str_create_a_poll);
          headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        } else if (name.equals(getString(R.string.shared_notes))) {
          shareScreenTitle = getString(R.string.share_note);
          headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        } else {
          shareScreenTitle = name;
          headerBar.setActivityName(shareScreenTitle, screenRef.get(), true, true);
        }
      }
    }

    // Which action button appears depends on name matching a localized title string exactly. Only
    // the greeting title is matched ignoring case. In draft mode the title was replaced above, but
    // this choice still uses the name that was passed in.
    if (name.equals(getString(R.string.write_response))) {
      headerBar.setTextButtonAction(R.string.str_send, getString(R.string.str_post_as), screenRef.get());
    } else if (name.equals(getString(R.string.write_reply))) {
      if (hasImageAction) {
        // The pen-nib action is added only for replies to a DirectMessage, and only when shareType
        // is not 229.
        if (feed != null && feed instanceof DirectMessage && shareType != 229) {
          headerBar.setTextAwesomeButtonAction(R.string.fal_fa_pen_nib, R.string.fal_fa_pen_nib, screenRef.get());

          if (shareType == 224 && reviewStatus == -1) disableRichTextMode();
        }
      }

      if (shareType == 229) {
        headerBar.setActivityName(getString(R.string.str_add_coworkers), screenRef.get(), true, true);
        headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.reply), screenRef.get());
      } else {
        // A reviewStatus of -1 keeps the plain "Reply" label. Any other value uses "Post as" and,
        // below, replaces the title.
        headerBar.setLastActionTextBtn(R.string.str_send, getString(reviewStatus == -1 ? R.string.reply : R.string.str_post_as), screenRef.get());
      }

      if (reviewStatus != -1) {
        // A reviewStatus of 1 shows "request changes"; any other value except -1 shows "review
        // complete".
        int id = reviewStatus == 1 ? R.string.str_request_changes : R.string.str_review_complete;
        headerBar.setActivityName(getString(id), screenRef.get(), true, true);
      }
    } else if (name.equals(getString(R.string.edit_poll))) {
      // While the settings container is hidden, the first button is "Next". Once it is visible,
      // the button becomes the final send. This method therefore has to be called again after the
      // container's visibility changes.
      if (findViewById(R.id.blog_setting_container).getVisibility() != View.VISIBLE) {
        headerBar.setTextButtonAction(R.string.str_next, getString(R.string.str_next), screenRef.get());
      } else {
        headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_send), screenRef.get());
      }
    } else if (shareType == 217 || shareType == 218) {
      if (feed != null && feed instanceof DirectMessage)
        headerBar.setTextAwesomeButtonAction(R.string.fal_fa_pen_nib, R.string.fal_fa_pen_nib, screenRef.get());

      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.save_txt), screenRef.get());
    } else if (name.equals(getString(R.string.str_create_a_poll))) {
      if (findViewById(R.id.blog_setting_container).getVisibility() != View.VISIBLE) {
        headerBar.setTextButtonAction(R.string.str_next, getString(R.string.str_next) + " >", screenRef.get());
      } else {
        headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.create), screenRef.get());
      }
    } else if (name.equals(getString(R.string.str_ask_a_question))) {
      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_ask), screenRef.get());
    } else if (name.equals(getString(R.string.str_create_an_alert)) || name.equals(getString(R.string.str_write_a_post)) || name.equals(getString(R.string.str_edit_post))) {
      headerBar.setTextButtonAction(R.string.str_next, getString(R.string.str_next) + " >", screenRef.get());
    } else if (name.equals(getString(R.string.write_comment))) {
      headerBar.setTextButtonAction(R.string.str_send, getString(R.string.one_comment_str), screenRef.get());
    } else if (name.equals(getString(R.string.str_upload_file_headername))) {
      headerBar.setTextButtonAction(R.string.str_send, getString(R.string.actionbar_upload), screenRef.get());
    } else if (name.equals(getString(R.string.str_give_an_award))) {
      hasPendingUpload = true;
      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_give), screenRef.get());
    } else if (name.equals(getString(R.string.send_direct_messages)) || name.equalsIgnoreCase(getString(R.string.str_greeting))) {
      updateRichTextFlags();

      if (hasImageAction)
        headerBar.setTextAwesomeButtonAction(R.string.fal_fa_pen_nib, R.string.fal_fa_pen_nib, screenRef.get());

      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_send), screenRef.get());
    } else if (name.equals(getString(R.string.share_an_update))) {
      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_share), screenRef.get());
    } else if (name.equals(getString(R.string.create_a_wiki)) || name.equals(getString(R.string.edit_wiki))) {
      headerBar.setLastActionTextBtn(R.string.str_publish, getString(R.string.str_publish), screenRef.get());
    } else if (name.equals(getString(R.string.str_edit_wiki_content))) {
      headerBar.setLastActionTextBtn(R.string.str_publish, getString(R.string.str_save_n_publish), screenRef.get());
    } else if (name.equals(getString(R.string.post_an_idea)) || name.equals(getString(R.string.start_an_idea_compaign))) {
      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_share), screenRef.get());
    } else if (name.equals(getString(R.string.shared_notes))) {
      if (findViewById(R.id.blog_setting_container).getVisibility() == View.GONE) {
        headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_share), screenRef.get());
      } else {
        headerBar.setActivityName(getString(R.string.manage_current_permission), screenRef.get(), true);
      }
    } else if (name.equals(getString(R.string.str_share_your_story))) {
      headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_post_as), screenRef.get());
    } else {
      headerBar.setTextButtonAction(R.string.str_send, getString(R.string.str_share), screenRef.get());
    }

    Button actionView = headerBar.getActionButton();
    if (actionView != null) {
      if (name.equals(getString(R.string.str_upload_file_headername))) {
        // The upload button stays disabled until there is a folder, a description and at least one
        // attachment. A null value and an empty value count the same, so "" for folderId or
        // description also disables it.
        if (folderId == null || folderId.isEmpty() || description == null || description.isEmpty() || attachmentItems2.isEmpty())
          actionView.setEnabled(false);
        else
          actionView.setEnabled(true);
      } else {
        actionView.setEnabled(true);
      }
    }

    // Once set, for example by the award branch above, this also removes the dropdown click, even
    // when the title was just reconfigured.
    if (hasPendingUpload) {
      headerBar.hideDownIcon();
      headerBar.removeDropDownActionClick();
    }
  }

  public static void forwardClick(ShareScreen shareScreen, View view) {
    shareScreen.stopPlaybackForView(view);
  }

  private void removeTemplateAttachment(CustomGalleryItem attachmentItem) {
    // Removing an item that is not in the list leaves the list unchanged. The attachments are
    // still redrawn and the action button state refreshed either way.
    gifItems.remove(attachmentItem);
    renderAttachments();
    updateActionButtonState(false, false);
  }

  private void onProjectSelected(String[] teamNames, Project model, DialogInterface dialog, int which) {
    // The "all members" row is recognised by comparing its text case-insensitively with the
    // formatted all_team_member_of string for this team. If that label changes, the row falls
    // through to the coworker picker. The which value must be a valid index into teamNames.
    boolean isAllMembersOption = teamNames[which].equalsIgnoreCase(String.format(getString(R.string.all_team_member_of), model.name));

    dialog.dismiss();

    if (isAllMembersOption) {
      Bundle b = new Bundle();
      b.putBoolean("allMember", true);
      b.putString("projectId", model.id);
      project = model;
      restoreRecipientsFromBundle(b);
      findViewById(R.id.settings_icon).setTag(1);
    } else {
      project = model;
      openCoworkerPicker(true);
      findViewById(R.id.settings_icon).setTag(2);
    }
  }

  private void setupShareUpdate(String titleText, String projectId) {
    configureHeader(titleText, true);

    showTeamPeopleSelector();

    // The compose state is reset before the sections are hidden and reconfigured for a plain
    // update.
    resetComposeState();
    botMsgLayout.setVisibility(View.GONE);
    composeLayout.setVisibility(View.GONE);
    guestInfoLayout.setVisibility(View.GONE);
    updateGifLayout(false);

    findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);

    findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
    findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
    findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
    messageInput.setTag(R.string.share_an_update);
    messageInput.setHint(R.string.enter_your_update_here);

    // The share-with mode is set up before the team id is added, so the team is applied on top of
    // that mode.
    setupShareWithMode();
    addTeamId(projectId);

    if (ccEnabled2) {
      findViewById(R.id.cc_btn).setOnClickListener(v -> openCoworkerPicker(false));
      findViewById(R.id.cc_plus_icon).setOnClickListener(v -> openCoworkerPicker(false));
    }
    findViewById(R.id.settings_icon).setOnClickListener(screenRef.get());

    if (projectId != null) {
      // With the "-1" project id, the cog action is hidden and visibility can be set only by
      // non-guest users.
      if (projectId.equals("-1")) {
        if (headerBar.getActionBtnByTag(R.string.fa_cog) != null)
          headerBar.getActionBtnByTag(R.string.fa_cog).setVisibility(View.GONE);
        guestInfoLayout.setVisibility(View.GONE);

        canSetVisibility = !Engage.isGuestUser;

        if(mentionAdapter != null) {
          updateTeamMentionFlag();
        }
      } else {
        // With a real team id, the first visibility option is preselected; -1 means nothing is
        // chosen yet.
        selectedIndex = 0;
        if (!Engage.isGuestUser) {
          EngageApp.getAppType();
        }
        getResources().getStringArray(R.array.feed_visibility)[0] =
                (getString(R.string.all) + " " + getString(R.string.members_txt).toLowerCase());

        updateProjectSelection(projectId);
        if(mentionAdapter != null) {
          updateTeamMentionFlag();
        }
      }
    } else {
      // With no team at all, a non-guest user gets team mentions switched off, while a guest user
      // gets the settings icon shown instead.
      if (!Engage.isGuestUser) {
        if(mentionAdapter != null) {
          mentionAdapter.setTeamMentionFlag(false);
        }
      } else {
        findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
        guestInfoLayout.setVisibility(View.GONE);

        if(mentionAdapter != null) {
          updateTeamMentionFlag();
        }
      }
    }
    // Text from feed2 is prefilled only when its message is non-empty, so an empty message never
    // clears the input.
    if (feed2 != null && feed2.feedMessage != null && feed2.feedMessage.length() > 0) {
      messageInput.setText(feed2.feedMessage);
    }
    messageInput.setAdapter(mentionAdapter);

    findViewById(R.id.footer_inner_layout).setVisibility(View.VISIBLE);

    // Plain updates always use non-rich text.
    disableRichTextMode();

    setupTextWatchers();

    hideTeamSelectorIfDisabled();
    updateHashTagVisibility();
    restoreLastComposeMessage();
  }

  private void addNoteShareIcon() {
    FlowLayout shareWithNoteLayout = (FlowLayout) findViewById(R.id.shareWithNote);
    // The icon is inflated against the flow layout so it gets that parent's layout params, and
    // then added explicitly. Each call adds one more icon. noteModel must be non-null here.
    LayoutInflater inflater = LayoutInflater.from(screenRef.get());
    TextAwesome noteIcon = (TextAwesome) inflater.inflate(R.layout.note_share_icon, shareWithNoteLayout, false);
    // When link sharing is on, the icon shows a tinted link symbol; otherwise it shows a grey
    // lock.
    if (noteModel.isLinkSharingOn()) {
      noteIcon.getBackground().setColorFilter(screenRef.get().getResources().getColor(R.color.rsvp_attending_border_selected), PorterDuff.Mode.SRC_IN);
      noteIcon.setText(R.string.far_fa_link);
    } else {
      noteIcon.getBackground().setColorFilter(screenRef.get().getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_IN);
      noteIcon.setText(R.string.far_fa_lock_alt);
    }
    shareWithNoteLayout.addView(noteIcon);
  }

  public static void onDialogItemClick(DialogInterface dialog, int which) {
    dismissDialog11(dialog, which);
  }

  /**
   * The chosen index is ignored; any choice just closes the dialog.
   */
  private static void dismissDialog3(DialogInterface currentDialog, int which) {
    currentDialog.dismiss();
  }

    private String extraInfo;
    private boolean richTextToggledByUser;
    private boolean v_location_check;

    /**
     * Static forwarders that let listeners reach the dialog and instance handlers.
     */
    public static void confirmDialogAction(AlertDialog dialog, View v) {
        dismissDialog(dialog, v);
    }

    public static void onRemoveDialogClick(ShareScreen screen, AlertDialog dialog, View v) {
        screen.refreshSettingsView(dialog, v);
    }

    public static void forwardViewClick3(ShareScreen screen, View v) {
        screen.closeDialog(v);
    }

    public static void onDraftClick(ShareScreen screen, View v) {
        screen.onProjectClick(v);
    }

    public static void onDialogDismissClick(Dialog dialog, View view) {
        dismissDialog(dialog, view);
    }

    /**
     * Click handler that deliberately does nothing.
     */
    private static void ignoreClick(View view) {}

    private void setupWikiView(String feedData) {
        configureHeader(getString(R.string.create_a_wiki), true);
        updateGifLayout(false);
        setupShareWithMode();
        addTeamId(feedData);
        updateProjectSelection(feedData);
        attachmentItems2.clear();
        messageInput.setHint(R.string.wiki_hint_desc);
        messageInput.setTag(R.string.create_a_wiki);
        composeLayout.setVisibility(View.VISIBLE);
        EditText titleEdit = findViewById(R.id.compose_title);
        titleEdit.setHint(R.string.wiki_hint);
        MAThemeUtil.INSTANCE.setEdittextCursorDrawable(titleEdit);
        findViewById(R.id.subject_view).setVisibility(View.GONE);

        findViewById(R.id.plus_icon).setVisibility(View.GONE);

        enableRichText();
        // Only an existing wiki (one with a draft dialog and a postId) is preloaded. A new wiki
        // keeps the empty title and body.
        if (hasWikiDraftDialog && postId != null) {
            // The draft copy is looked up first, so an unpublished draft wins over the published
            // post with the same id.
            post = Cache.masterPostDraftList.get(postId);
            if (post == null) {
                post = Cache.masterPostList.get(postId);
            }
            if (post != null) {
                configureHeader(isEditMode2 ? getString(R.string.str_edit_wiki_content) : getString(R.string.edit_wiki),
                        true);
                titleEdit.setText(post.getName());
                titleEdit.setSelection(titleEdit.length());
                wikiTitle = post.getName();
                // iconProperties is "name:color". For example "star:#FF0000" gives iconName "star"
                // and a red iconColor. Without a colon, iconName is kept and a palette color is
                // picked.
                if (post.iconProperties != null && post.iconProperties.contains(":")) {
                    String[] iconProps = post.iconProperties.split(":");
                    iconName = iconProps[0];
                    iconColor = Color.parseColor(iconProps[1]);
                } else {
                    iconColor = ContextCompat.getColor(screenRef.get(), UiUtility.getNextColor());
                }
                hasTitle = post.getName().length() > 0;
                // If the post's team is not cached, a placeholder Project is cached with posting
                // enabled. This lets addTeamId and the selection below find it, so the second
                // check always passes.
                if (MATeamsCache.getProject(post.conversation_id + "") == null) {
                    isTeamMode = true;
                    Project p = new Project(post.conversation_id + "", post.teamName);
                    p.isPostEnabled = true;
                    MATeamsCache.master.put(post.conversation_id + "", p);
                }
                if (MATeamsCache.getProject(post.conversation_id + "") != null) {
                    addTeamId(post.conversation_id + "");
                    updateProjectSelection(post.conversation_id + "");
                    // An existing wiki stays in its team, so the team chips are hidden.
                    findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
                }
                setAttachmentItems(post.attachments);
            }
            // The button state is refreshed even when the post was not found in either cache.
            updateSendButtonState();
            // The lock check runs only when online, and the progress dialog is shown only then.
            // Offline, the screen opens with no lock request.
            if (Utility.isNetworkAvailable(screenRef.get())) {
                ProgressDialogHandler.show(screenRef.get(), getString(R.string.processing_str), true, false,
                        "2");
                RequestUtility.sendWikiCheckOrAssignLockRequest(screenRef.get(), postId);
            }
        }
        setupTextWatchers();
        restoreLastComposeMessage();
        // Only content editing goes past here. Creating or editing a wiki's details ends after the
        // text watchers and saved message are set up.
        if (!isEditMode2) {
            return;
        }
        findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
        findViewById(R.id.compose_title_view_id).setVisibility(View.GONE);

        // An archived wiki opened outside isEditMode only gets its header updated. Otherwise the
        // post is reloaded (draft first) for the create-wiki screen.
        if (isEditMode || !isArchived) {
            post = Cache.masterPostDraftList.get(postId);
            if (post == null) {
                post = Cache.masterPostList.get(postId);
            }
            if (post != null) {
                wikiTitle = post.getName();
                if (post.iconProperties != null && post.iconProperties.contains(":")) {
                    String[] iconProps = post.iconProperties.split(":");
                    iconName = iconProps[0];
                    // A malformed color part makes parseColor throw. It falls back to the next
                    // palette color instead.
                    try {
                        iconColor = Color.parseColor(iconProps[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        iconColor = ContextCompat.getColor(screenRef.get(), UiUtility.getNextColor());
                    }
                } else {
                    iconColor = ContextCompat.getColor(screenRef.get(), UiUtility.getNextColor());
                }
            }
            setupCreateWikiScreen();
            return;
        }
        updatedWikiHeader();
    }

    private void setupPollMode(String feedId) {
        showTeamPeopleSelector();
        configureHeader(getString(R.string.str_create_a_poll), true);
        setupShareWithMode();
        addTeamId(feedId);
        updateProjectSelection(feedId);
        findViewById(R.id.settings_icon).setOnClickListener(screenRef.get());
        ccLayout.setVisibility(View.GONE);
        composeLayout.setVisibility(View.GONE);
        guestInfoLayout.setVisibility(View.GONE);

        disableRichTextMode();
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);

        findViewById(R.id.title_layout_idea).setVisibility(View.GONE);
        resetGifLayout();
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);

        messageInput.setHint(getString(R.string.str_poll_hint));
        messageInput.setTag(R.string.str_create_a_poll);

        // An existing feed message is prefilled only when it is non-empty, so the poll hint still
        // shows for a blank message.
        if (feed2 != null && feed2.feedMessage != null && feed2.feedMessage.length() > 0) {
            messageInput.setText(feed2.feedMessage);
        }

        messageInput.setAdapter(mentionAdapter);
        setupTextWatchers();

        hideTeamSelectorIfDisabled();
        updateHashTagVisibility();
        restoreLastComposeMessage();
    }

    private void showTeamPeopleSelector() {
        findViewById(R.id.team_people_selector_layout).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.select_team_btn)).setText(getString(R.string.team_txt));
        ((TextView) findViewById(R.id.select_people_btn)).setText(getString(R.string.my_followers));
        findViewById(R.id.select_team_btn).setOnClickListener(screenRef.get());
        findViewById(R.id.select_people_btn).setOnClickListener(screenRef.get());
    }

    private void showSelectedColleagues(final ArrayList<String> list) {
        final ChipGroup inputChipGroup = findViewById(R.id.inputChipGroup);
        // A non-empty list rebuilds the chips. An empty list removes every chip but keeps the
        // group's last child, which must be the text input.
        if (list.size() > 0) {
            rebuildMentionChips(inputChipGroup);
        } else {
            // Keep only the trailing text input of the chip group
            View picker = inputChipGroup.getChildAt(inputChipGroup.getChildCount() - 1);
            inputChipGroup.removeAllViews();
            inputChipGroup.addView(picker);
        }
        // Recent direct messages are fetched only in direct-message mode and never while editing a
        // draft.
        if (shareType2 != null && shareType2.equals(getString(R.string.send_direct_messages)) && !draftMode) {
            fetchRecentDirectMessages(list);
        }
    }

    private void loadNoteCollaborators() {
        FlowLayout imagesContainer = findViewById(R.id.shareWithNote);
        imagesContainer.removeAllViews();
        findViewById(R.id.progressBarNote).setVisibility(View.GONE);
        ArrayList<String> list = new ArrayList<>();

        // One photo view is added per collaborator. Their ids are then marked as selected in the
        // picker adapter, so existing collaborators count as already chosen.
        for (ShareUser user : noteModel.getCollaborator()) {

            SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(screenRef.get())
                    .inflate(R.layout.note_share_ppl_layout, imagesContainer, false);

            loadUserPhoto(view, user);
            imagesContainer.addView(view);
            list.add(user.getId());
        }
        addNoteShareIcon();

        ((TeamPeopleSelector) autoCompleteView.getAdapter()).getSelectedUsersIds().addAll(list);
    }

    private void openGifPreview(CustomGalleryItem item, View itemView) {
        Utility.openGIFView(screenRef.get(), item.sdcardPath);
    }

    private void handleOptionClick(View view) {
        showTemplateOptionsDialog();
    }

    /**
     * The chip's Project tag gives the id and name to remove, each by value. Once no CC team is
     * left, the hint returns to the team prompt.
     */
    private void removeProjectChip(ChipGroup inputChip, View chipView) {
        inputChip.removeView(chipView);
        ccTeamIds.remove(((Project) chipView.getTag()).id);
        ccTeamNames.remove(((Project) chipView.getTag()).name);
        if (ccTeamIds.isEmpty()) {
            activeAutoComplete.setHint(R.string.mangoprojects_display_name);
        }
    }

    private void removeMentionChip(AutoCompleteTextView autoCompleteTextView, Fragment fragment,
                                   ChipGroup chipGroup, View chipView) {
        // The chip tag holds a MentionModel whose object is either an EngageUser or, otherwise, a
        // Project.
        MentionModel model = (MentionModel) chipView.getTag();
        Object obj = model.getObj();
        if (obj instanceof EngageUser) {
            selectedUsers.remove(obj);
            ((TeamPeopleSelector) autoCompleteTextView.getAdapter()).removeSelectedMentionModel(model);
            // Users are also dropped from the shared compose selection, keyed by email.
            Cache.selectedComposeUsers.remove(((EngageUser) obj).emailId);
        } else {
            // Outside DM mode, a draft post or wiki draft that has a project keeps its team chips.
            // Returning here leaves the chip in place.
            if (!isDmMode && (hasWikiDraftDialog || isDraftPost) && project != null) {
                return;
            }
            selectedProjects.remove(obj);
            selectedProjectIds.remove(((Project) obj).getId());
            ((TeamPeopleSelector) autoCompleteTextView.getAdapter()).removeSelectedMentionModel(model);
            refreshMentionFlag();

            // Removing a team hides the CC option in the blog settings fragment, when one is
            // given.
            if (fragment != null) {
                ((BlogSettingFragment) fragment).hideCC();
            }
        }
        chipGroup.removeView((Chip) chipView);
        resetComposeState(chipGroup);
    }

    private void removeAttachments(Collection<? extends CustomGalleryItem> attachments) {
        // Nothing happens for a null or empty collection or without an upload model.
        if (attachments != null && attachments.size() > 0 && uploadModel != null) {
            uploadModel.removeAttachment(attachments);
            // A model still at status 0 is also updated in the queue manager's picked model.
            if (uploadModel.status == 0) {
                MAUploadModelQManager.getInstance().removeAttachmentFromPickedModel(uploadModel);
            }
            for (CustomGalleryItem item : attachments) {
                // modelType decides whether the feed's or the comment's attachment list is pruned.
                // Other types only update the upload model.
                if (uploadModel.modelType.equals("Feed")) {
                    Log.d("ShareScreen", "removeAttachmentFromModel() before newTempFeed.attachments.size(): " + feed2.attachments.size());
                    feed2.attachments.remove(item.attachmemt);
                    Log.d("ShareScreen", "removeAttachmentFromModel() after remove newTempFeed.attachments.size(): " + feed2.attachments.size());
                } else if (uploadModel.modelType.equals("Comment")) {
                    Log.d("ShareScreen", "removeAttachmentFromModel() before newTempComment.attachments.size(): " + parentComment2.attachments.size());
                    parentComment2.attachments.remove(item.attachmemt);
                    Log.d("ShareScreen", "removeAttachmentFromModel() after remove newTempComment.attachments.size(): " + parentComment2.attachments.size());
                }
            }
        }
    }

    private void dispatchAction(int id) {
        switch (id) {
            // Ids 211 and 215 both open the camera. Ids not listed are ignored.
            case 211:
            case 215:
                openCamera();
                break;
            case 212:
                openAudioRecorder();
                break;
        }
    }

    private void hideRichTextEditor() {
        AREditText.stopMonitor();
        findViewById(R.id.rich_text_icon).setBackground(ContextCompat.getDrawable(screenRef.get(), R.drawable.theme_ring));
        ((TextView) findViewById(R.id.rich_text_icon)).setTextColor(ContextCompat.getColor(screenRef.get(), R.color.theme_color));
        // The isAndrewsApp resource overrides the theme text color with white.
        if (getResources().getBoolean(R.bool.isAndrewsApp)) {
            ((TextView) findViewById(R.id.rich_text_icon)).setTextColor(ContextCompat.getColor(screenRef.get(), R.color.white));
        }
        ((MentionMultiAutoCompleteTextView) findViewById(R.id.compose_msg)).setRichTextEnabled(false);
        SharedPreferences.Editor editor = getSharedPreferences(Constants.PULSE_PREF, 0).edit();
        // The preference is written only for a user toggle and only ever as true. Turning rich
        // text off does not store false.
        if (richTextToggledByUser) {
            editor.putBoolean("richTextSelectedByUser", true);
        }
        findViewById(R.id.footer_inner_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.richTextBar).setVisibility(View.GONE);
        editor.apply();
    }

    /**
     * Sets the header action button for the current mode. shareType 229 is checked before
     * shareType2. A null shareType2 leaves the button unchanged. Mode names are compared ignoring
     * case.
     */
    private void updateSendButtonState() {
        TextView btn;
        if (shareType == 229) {
            btn = headerBar.getActionBtnTextByTag(R.string.str_send);
            if (descriptionNotEmpty && ccAdded) {
                enableView(btn);
            } else {
                disableView(btn);
            }
        } else if (shareType2 == null) {
            return;
        } else {
            if (shareType2.equalsIgnoreCase(getString(R.string.send_direct_messages))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);
                if (descriptionNotEmpty && ccAdded) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.share_an_update)) || shareType2.equalsIgnoreCase(getString(R.string.str_ask_a_question))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);
                // Updates and questions need a body, plus a CC team whenever the header team
                // option is selected.
                if (descriptionNotEmpty && (ccAdded || !isHeaderTeamSelected)) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.str_give_an_award))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);
                // Awards need a recipient and a subcategory but no body. Greetings below also need
                // a body.
                if (ccAdded && awardSubCategory != null) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.str_greeting))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);
                if (ccAdded && awardSubCategory != null && descriptionNotEmpty) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.str_create_a_poll))) {
                // Poll and post use a Next button, which is dimmed and loses its listener instead
                // of being disabled.
                btn = headerBar.getActionBtnTextByTag(R.string.str_next);

                // The header may lack the button for this mode. In that case the state is left
                // alone.
                if (btn == null) {
                    return;
                }
                if (descriptionNotEmpty && (ccAdded || !isHeaderTeamSelected)) {
                    btn.setAlpha(1.0f);
                    btn.setOnClickListener(screenRef.get());
                } else {
                    btn.setAlpha(0.5f);
                    btn.setOnClickListener(null);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.create_a_wiki))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_publish);

                if (btn == null) {
                    return;
                }
                // This reads as (edit and body) or (body, CC and title). Editing wiki content
                // needs only a body.
                if (isEditMode2 && descriptionNotEmpty || (descriptionNotEmpty && ccAdded && hasTitle)) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.str_write_a_post))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_next);

                if (btn == null) {
                    return;
                }
                // A pending feed skips the CC requirement but still needs a title and body.
                if (hasPendingFeed && descriptionNotEmpty && hasTitle) {
                    btn.setAlpha(1.0f);
                    btn.setOnClickListener(screenRef.get());
                } else if (descriptionNotEmpty && (ccAdded || !isHeaderTeamSelected) && hasTitle) {
                    btn.setAlpha(1.0f);
                    btn.setOnClickListener(screenRef.get());
                } else {
                    btn.setAlpha(0.5f);
                    btn.setOnClickListener(null);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.post_an_idea))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);

                if (btn == null) {
                    return;
                }
                if (descriptionNotEmpty && (ccAdded || !isHeaderTeamSelected) && hasTitle) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.start_an_idea_compaign))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);

                if (btn == null) {
                    return;
                }

                if (descriptionNotEmpty && (ccAdded || !isHeaderTeamSelected) && hasTitle) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if (shareType2.equalsIgnoreCase(getString(R.string.shared_notes))) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);

                if (btn == null) {
                    return;
                }
                if (descriptionNotEmpty && ccAdded) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            } else if ("STORY_COLLECTION_REQUEST".equalsIgnoreCase(shareType2)) {
                btn = headerBar.getActionBtnTextByTag(R.string.str_send);

                if (btn == null) {
                    return;
                }
                // A story request is ready with either text or at least one attachment.
                if (descriptionNotEmpty || hasAttachments) {
                    enableView(btn);
                } else {
                    disableView(btn);
                }
            }
        }
    }

    private void disableView(View view) {
        view.setEnabled(false);
    }

    /**
     * Makes the appended part of the DM hint clickable. The first string plus one space is
     * skipped. For example, a 20-character first string puts the span from 21 to the end.
     */
    private void setupDmAppendHint() {
        TextView dmHint = findViewById(R.id.direct_msg_append_hint);
        String str = getString(R.string.str_dm_append_hint);
        str += " " + getString(R.string.str_dm_append_hint_1);
        dmHint.setText(KUtility.INSTANCE.fromHtml(str));
        int start = getString(R.string.str_dm_append_hint).length() + 1;
        int end = str.length();
        SpannableString spannableString = new SpannableString(str);

        ClickableSpan forwardSpanClickable = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View textView) {
                // With no feedId the link does nothing.
                if (feedId != null) {
                    Intent i = new Intent(screenRef.get(), FeedDetailsView.class);
                    i.putExtra("feedId", feedId);
                    i.putExtra("FROM_LINK", true);
                    i.putExtra("dm_hint", true);
                    i.putExtra("fromReadOnlyDMView", true);
                    // Set before startActivity, so the base activity can tell this navigation was
                    // started from here.
                    isActivityPerformed = true;
                    startActivity(i);
                }
            }

        };
        spannableString.setSpan(forwardSpanClickable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dmHint.setMovementMethod(LinkMovementMethod.getInstance());
        dmHint.setText(spannableString);
    }

    /**
     * Sizes the view from the loaded image. For an 800×400 image the ratio is 2.0. Height -2 is
     * WRAP_CONTENT, letting the ratio set the height. Without image info the size is unchanged.
     */
    private void updateViewSize(SimpleDraweeView view, @Nullable ImageInfo info) {
        if (info != null) {
            view.setAspectRatio((float) info.getWidth() / info.getHeight());
            view.getLayoutParams().height = -2;
        }
    }

    // Views

    // Transient state
    boolean isUserSeeking;

    Boolean isPublicShare2 = false;
    private String oldFolderId = "";

    /**
     * Runs when the bound audio attachment finishes playing. It acts only once a row has been
     * bound through headerText. It resets the player and sets isAudioPrepared, so the next tap
     * prepares the player again instead of calling start() on a reset player.
     */
    private void onPlaybackCompleted(MediaPlayer mp) {
        if (headerText != null) {
            isAwardSelected = false;
            mediaPlayer.reset();
            seekBar.setProgress(0);
            headerText.setText(getString(R.string.fas_fa_play));
            headerTextView.setText(getString(R.string.str_default_time));
            // The hintText tag must be an Integer index into attachmentItems2. Any other tag type
            // throws ClassCastException here.
            hintText.setText("- " + attachmentItems2.get((Integer) hintText.getTag()).duration);
            isAudioPrepared = true;
        }
    }

    public static void onTextViewClick(ShareScreen self, TextView headerText, View v) {
        self.onMediaTypeChosen(headerText, v);
    }

    public static void onPlayClick(ShareScreen self, TextView headerText, ImageView playIcon, ImageView pauseIcon, SeekBar seekBar, TextView headerTextView, TextView hintText, View view) {
        self.togglePlayback(headerText, playIcon, pauseIcon, seekBar, headerTextView, hintText, view);
    }

    /**
     * Play/pause for one audio row. The tag on headerText is the row's index into
     * attachmentItems2. On a draft post, an attachment whose path starts with "https" is opened
     * instead of being played.
     */
    private void togglePlayback(TextView headerText, ImageView playIcon, ImageView pauseIcon, SeekBar seekBar, TextView headerTextView, TextView hintText, View view) {
        final CustomGalleryItem customGalleryItem = attachmentItems2.get((Integer) headerText.getTag());
        if (isDraftPost && customGalleryItem.sdcardPath.startsWith("https")) {
            openAttachment(customGalleryItem.attachmemt);
        } else {
            // The tapped row counts as the bound row when its tag is the same object as the bound
            // row's tag. On the first tap, or on the same row, the row's views simply become the
            // bound ones.
            if (this.headerText == null || view.getTag() == this.headerText.getTag()) {
                this.headerText = headerText;
                this.playIcon = playIcon;
                this.pauseIcon = pauseIcon;
                this.seekBar = seekBar;
                this.headerTextView = headerTextView;
                this.hintText = hintText;
            } else {
                // Switching rows stops and resets the single shared MediaPlayer, so only one
                // attachment ever plays. Every other row is set back to its idle look. The tapped
                // row is bound and marked for a fresh prepare.
                mediaPlayer.stop();
                mediaPlayer.reset();
                int i = 0;
                int size = attachmentItems2.size();
                while (i < size) {
                    if ((Integer) view.getTag() != i) {
                        isAwardSelected = false;
                        // Each row's root view is found by an id equal to its index. Every row
                        // must therefore have been given that id when it was added.
                        View payload = findViewById(i);
                        ((SeekBar) payload.findViewById(R.id.seekBar)).setProgress(0);
                        ((TextView) payload.findViewById(R.id.start_duration_txt)).setText(getString(R.string.str_default_time));
                        ((TextView) payload.findViewById(R.id.total_duration_txt)).setText("- " + attachmentItems2.get(i).duration);
                        ((TextView) payload.findViewById(R.id.img_play)).setText(getString(R.string.fas_fa_play));
                    } else {
                        this.headerText = headerText;
                        this.playIcon = playIcon;
                        this.pauseIcon = pauseIcon;
                        this.seekBar = seekBar;
                        this.headerTextView = headerTextView;
                        this.hintText = hintText;
                        isAudioPrepared = true;
                    }
                    ++i;
                }
            }
            // There are three states. If a prepare is pending, load and play from the start. If
            // audio is playing, pause and stop progress ticks. Otherwise resume and schedule the
            // first progress tick after 100 ms.
            if (isAudioPrepared) {
                playAudioAttachment(view);
                isAudioPrepared = false;
            } else if (mediaPlayer.isPlaying()) {
                isAwardSelected = false;
                mediaPlayer.pause();
                this.headerText.setText(getString(R.string.fas_fa_play));
                playbackHandler.removeCallbacksAndMessages(pendingAction);
            } else {
                isAwardSelected = true;
                mediaPlayer.start();
                playbackHandler.postDelayed(pendingAction, 100L);
                this.headerText.setText(getString(R.string.fas_fa_pause));
            }
        }
    }

    // Stops the progress updates while the user drags the seek bar of the playing item
    private void onSeekBarStartTracking(View view) {
        // Only a drag on the bound row's bar while audio is playing stops the ticks, or any drag
        // if no row is bound yet.
        if ((pauseIcon == null || view.getTag() == pauseIcon.getTag()) && mediaPlayer.isPlaying()) {
            isUserSeeking = true;
            playbackHandler.removeCallbacksAndMessages(pendingAction);
        }
    }

    private void enableView(View view) {
        if (view != null) {
            view.setEnabled(true);
        }
    }

    /**
     * The picked item's object must be a Project, or the cast throws. Its id is recorded in
     * ccTeamIds and also shown as a chip, and the typed text is cleared.
     */
    private void onMentionItemClick(AutoCompleteTextView autoCompleteView, ChipGroup inputChipGroup, AdapterView<?> parent, View view, int position, long id) {
        autoCompleteView.setText("");
        MentionModel mentionObject = (MentionModel) parent.getItemAtPosition(position);
        ccTeamIds.add(((Project) mentionObject.getObj()).getId());
        addProjectChip2(inputChipGroup, ((Project) mentionObject.getObj()).getId());
        updateAutoCompleteVisibility(autoCompleteView);
    }

    private static void onAutoCompleteFocusChange(TeamPeopleSelector selector, AutoCompleteTextView autoCompleteView, View v, boolean hasFocus) {
        // The list is refreshed before the dropdown opens, so the full set of choices shows
        // without any typing.
        if (hasFocus) {
            selector.updateOriginalList();
            autoCompleteView.showDropDown();
        } else {
            autoCompleteView.clearFocus();
        }
    }

    /**
     * Sets up a reply to a direct message. The feed is cast to DirectMessage below, so it must be
     * non-null and of that type. Earlier user selections are cleared first.
     */
    private void showReplyComposer(String initialText) {
        selectedUser = null;
        Cache.selectedComposeUsers.clear();
        updateRichTextFlags();
        configureHeader(getString(R.string.write_reply), false);
        composeLayout.setVisibility(View.GONE);

        guestInfoLayout.setVisibility(View.GONE);
        // Any reviewStatus other than -1 shows the review banner. Status 2 gets the completion
        // message; every other value gets the request-change tooltip.
        if (reviewStatus != -1) {
            guestInfoLayout.setVisibility(View.VISIBLE);
            guestInfoLayout.setBackgroundColor(ContextCompat.getColor(screenRef.get(), R.color.post_review_info_bg));
            guestInfoLayout.findViewById(R.id.guest_team_info_icon).setVisibility(View.GONE);
            String statusMessage = getString(R.string.str_request_change_tooltip);
            if (reviewStatus == 2) {
                statusMessage = getString(R.string.str_review_complete_info_msg);
            }
            ((TextView) this.guestInfoLayout.findViewById(R.id.guest_team_info_view)).setTextColor(ContextCompat.getColor(screenRef.get(), R.color.black));
            ((TextView) this.guestInfoLayout.findViewById(R.id.guest_team_info_view)).setText(statusMessage);
            ((TextView) this.guestInfoLayout.findViewById(R.id.guest_team_info_view)).setCompoundDrawables(null, null, null, null);
        }

        shareType2 = "";
        final AutoCompleteTextView autoCompleteView = findViewById(R.id.autoCompleteTextView);
        setupMentionSelector(autoCompleteView, true, findViewById(R.id.inputChipGroup));
        updateGifLayout(false);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        messageInput.setTag(R.string.post_feed_reply);

        // Share type 229 hides the footer and shows the chip group with the plus icon for picking
        // colleagues.
        if (shareType == 229) {
            findViewById(R.id.footer_layout).setVisibility(View.GONE);
            findViewById(R.id.plus_icon).setOnClickListener(screenRef.get());
            if (autoCompleteView != null) {
                autoCompleteView.setHint(R.string.select_colleague);
            }
        }

        // With "NTO" order the pending reply goes to the head of the list; otherwise it goes to
        // the tail. cleanupUnsentPost takes it out again if it is never sent.
        if (ConfigurationCache.dmRepliesOrder.equalsIgnoreCase("NTO")) {
            feed.comments.add(0, parentComment2);
        } else {
            feed.comments.add(parentComment2);
        }

        currentFeedId = feed.feedId;

        if (((DirectMessage) feed).toUsers != null && ((DirectMessage) feed).toUsers.size() > 0) {
            ccUsers.addAll(((DirectMessage) feed).toUsers);
        }

        if (mentionAdapter != null) {
            updateTeamMentionFlag();
        }

        // No mention adapter is set, so replies here get no mention suggestions.
        messageInput.setAdapter(null);
        if (shareType == 229) {
            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
            findViewById(R.id.plus_icon).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
        }

        setupTextWatchers();
        if (initialText != null && initialText.length() > 0) {
            messageInput.setText(initialText);
            messageInput.setSelection(initialText.length());
        } else {
            messageInput.setHint(R.string.str_reply_to_all);
        }

        // A review status overrides whichever hint was set above.
        if (reviewStatus != -1) {
            messageInput.setHint(R.string.enter_your_msg_here);
        }
    }

    private void clearMentionLists() {
        ccTeamIds.clear();
        ccTeamNames.clear();
        resetCcField();
    }

    /**
     * Picks the composer mode. With no feed, no reader origin and no parent comment, it composes a
     * plain comment. With a parent comment it composes a reply, with rich text off. Otherwise it
     * writes a response to a "Q" category feed, a direct message reply, or an ordinary comment.
     */
    private void showCommentComposer(String commentText) {
        configureHeader(getString(R.string.write_comment), false);
        composeLayout.setVisibility(View.GONE);
        ccLayout.setVisibility(View.GONE);

        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        if (extras.getString("docId") != null) {
            showComposeFooter();
        }

        // The guest-users banner appears only for non-guest users when ideaCampaignEnabled is set.
        // The feed's own guest flag counts only when its visibility is null or "DEFAULT".
        // Otherwise the project is looked up, first in the team cache and then in the search list.
        if (!Engage.isGuestUser && ideaCampaignEnabled) {
            if (feed != null && feed.convHasGuestUsers && (feed.prjFeedVisibility == null || feed.prjFeedVisibility.equals("DEFAULT"))) {
                guestInfoLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.guest_layout_divider).setVisibility(View.GONE);
                String channelName = getString(R.string.this_team);
                if (feed != null && feed.convName != null && !feed.convName.isEmpty()) {
                    channelName = feed.convName;
                }
                ((TextView) guestInfoLayout.findViewById(R.id.guest_team_info_view)).setText(String.format(getString(R.string.str_has_guest_users), channelName));
            } else {
                Project p = MATeamsCache.getProject(projectId);
                if (p == null) {
                    p = MATeamsCache.getProjectFromSearchList(projectId);
                }
                if (p != null && p.hasGuestUsers) {
                    guestInfoLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.guest_layout_divider).setVisibility(View.GONE);
                    String channelName = getString(R.string.this_team);
                    if (p.name != null && !p.name.isEmpty()) {
                        channelName = p.name;
                    }
                    ((TextView) guestInfoLayout.findViewById(R.id.guest_team_info_view)).setText(String.format(getString(R.string.str_has_guest_users), channelName));
                } else {
                    guestInfoLayout.setVisibility(View.GONE);
                }
            }
        } else {
            guestInfoLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
        messageInput.setTag(R.string.post_feed_comment);

        if (feed == null && !extras.getBoolean("fromReader") && parentComment == null) {
            if (commentText != null && commentText.length() > 0) {
                messageInput.setText(commentText);
                messageInput.setSelection(commentText.length());
                Utility.linkifyMentionWithHashTags(messageInput, screenRef.get(), true, false);
            } else {
                messageInput.setHint(R.string.str_write_comment);
            }
        } else if (parentComment != null) {
            if (commentText != null && commentText.length() > 0) {
                messageInput.setText(commentText);
                messageInput.setSelection(commentText.length());
                Utility.linkifyMentionWithHashTags(messageInput, screenRef.get(), true, false);
            } else {
                messageInput.setHint(R.string.str_reply_to_all);
            }
            configureHeader(getString(R.string.write_reply), false);
            messageInput.setTag(R.string.reply);
            findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
            findViewById(R.id.adjust_space).setVisibility(View.GONE);
            disableRichTextMode();
        } else {
            // A feed in this branch must have a non-null category, or equals() throws.
            if (feed != null && feed.category.equals("Q")) {
                configureHeader(getString(R.string.write_response), false);
                messageInput.setTag(R.string.str_respond);
                if (commentText != null && commentText.length() > 0) {
                    messageInput.setText(commentText);
                } else {
                    messageInput.setHint(R.string.str_write_response);
                }
                disableRichTextMode();
            } else if (feed != null && feed instanceof DirectMessage) {
                if (commentText != null && commentText.length() > 0) {
                    messageInput.setText(commentText);
                    messageInput.setSelection(commentText.length());
                } else {
                    messageInput.setHint(R.string.str_reply_to_all);
                }
            } else {
                disableRichTextMode();
                if (commentText != null && commentText.length() > 0) {
                    messageInput.setText(commentText);
                    messageInput.setSelection(commentText.length());
                    Utility.linkifyMentionWithHashTags(messageInput, screenRef.get(), true, false);
                } else {
                    messageInput.setHint(R.string.str_write_comment);
                }
            }

            // add parent comment as this is new to comments list
            if (feed != null) {
                // Direct messages follow dmRepliesOrder; every other feed follows
                // Engage.commentsOrder.
                String order = Engage.commentsOrder;
                if (isDirectMessage) {
                    order = ConfigurationCache.dmRepliesOrder;
                }
                if (order.equalsIgnoreCase("NTO")) {
                    // In "NTO" order an accepted answer at index 0 stays first, so the new comment
                    // goes in at index 1.
                    if (!feed.comments.isEmpty() && feed.comments.get(0).isAcceptedAnswer) {
                        feed.comments.add(1, parentComment2);
                    } else {
                        feed.comments.add(0, parentComment2);
                    }
                } else {
                    feed.comments.add(parentComment2);
                }
                currentFeedId = feed.feedId;
            }
        }

        // When opened from the reader, the comment is also tracked in Cache.tempCommentList, which
        // cleanupUnsentPost clears.
        if (extras.getBoolean("fromReader")) {
            Cache.tempCommentList.add(parentComment2);
        }

        if (mentionAdapter != null) {
            updateTeamMentionFlag();
            // Team mentions are off only when the conversation's project is known and secret. An
            // unknown project leaves them on.
            if (feed != null && feed.convId != null && !feed.convId.isEmpty()) {
                Project p = MATeamsCache.getProject(feed.convId);
                if (p != null && p.isSecret) {
                    mentionAdapter.setTeamMentionFlag(false);
                } else {
                    mentionAdapter.setTeamMentionFlag(true);
                }
            }
        }

        messageInput.setAdapter(mentionAdapter);
    }

    private void resetComposeState2() {
        selectedUsers.clear();
        selectedProjectIds.clear();
        selectedProjects.clear();
        Cache.selectedComposeUsers.clear();
        ccAdded = false;
        // The autocomplete field is expected to be the last child of the chip group. It is kept,
        // every chip is removed, and the field is added back. An empty group yields null here, and
        // the call below then throws.
        final ChipGroup projectChipGroup = findViewById(R.id.inputChipGroup);
        AutoCompleteTextView autoCompleteView = (AutoCompleteTextView) projectChipGroup.getChildAt(projectChipGroup.getChildCount() - 1);
        ((ChipGroup) findViewById(R.id.inputChipGroup)).removeAllViews();
        ((ChipGroup) findViewById(R.id.inputChipGroup)).addView(autoCompleteView);
        autoCompleteView.setVisibility(View.VISIBLE);
        clearMentionLists();
        // This runs after selectedProjects is cleared, so the guest state is rebuilt from an empty
        // list.
        updateGuestUsers(selectedProjects);
        findViewById(R.id.cc_btn).setVisibility(View.GONE);
    }

    private void showDocCommentComposer() {
        configureHeader("Doc Comment", false);
        composeLayout.setVisibility(View.GONE);
        ccLayout.setVisibility(View.GONE);
        guestInfoLayout.setVisibility(View.GONE);
        findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
        findViewById(R.id.compose_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.upload_file_layout).setVisibility(View.GONE);
        messageInput.setTag(R.string.str_write_comment);
        messageInput.setHint(R.string.str_write_comment);
        if (mentionAdapter != null) {
            updateTeamMentionFlag();
        }

        messageInput.setAdapter(mentionAdapter);
        findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
    }

    // Re-enables the action button once every attachment has either finished or failed
    private void updateAttachmentProgress() {
        // Status 1 counts as done and status 2 as failed; any other status is still in progress.
        // The button comes back only when done plus failed equals the item count. For example, 3
        // items with 2 done and 1 failed enable it, while 2 done and 1 pending do not. Items
        // without an attachment count toward the total but never finish.
        if (attachmentItems2.size() > 0) {
            int failCount = 0;
            int attachmentCount = attachmentItems2.size();
            int doneCount = 0;
            for (int i = 0; i < attachmentItems2.size(); i++) {
                CustomGalleryItem item = attachmentItems2.get(i);
                if (item != null && item.attachmemt != null) {
                    Attachment attachment = item.attachmemt;
                    if (attachment.status == 1) {
                        doneCount++;
                        updateProgressUI(attachment.customGalleryItemId, attachment.status);
                    } else if (attachment.status == 2) {
                        failCount++;
                        updateProgressUI(attachment.customGalleryItemId, attachment.status);
                    }
                }
            }

            if (doneCount == attachmentCount || failCount == attachmentCount || doneCount + failCount == attachmentCount) {
                updateActionButtonState(true, false);
            }
        }
    }

    private void enableRichText() {
        AREditText.startMonitor();
        if (findViewById(R.id.image_action_btn) != null) {
            ((TextAwesome) findViewById(R.id.image_action_btn)).setTextColor(ContextCompat.getColor(screenRef.get(), R.color.header_bar_title_txt_color));
        }

        findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
        findViewById(R.id.richTextBar).setVisibility(View.VISIBLE);
        findViewById(R.id.rich_text_icon).setBackground(ContextCompat.getDrawable(screenRef.get(), R.drawable.theme_circle));
        ((TextView) findViewById(R.id.rich_text_icon)).setTextColor(ContextCompat.getColor(screenRef.get(), R.color.white));
        ((MentionMultiAutoCompleteTextView) findViewById(R.id.compose_msg)).setRichTextEnabled(true);
        // The rich-text choice is saved only for direct messages. apply() writes it
        // asynchronously.
        SharedPreferences.Editor editor = getSharedPreferences(Constants.PULSE_PREF, Context.MODE_PRIVATE).edit();
        if (isDirectMessage) {
            editor.putBoolean("richTextSelectedByUser", true);
        }
        editor.apply();
    }

    // Drops the unsent post or comment and its attachments from the caches
    private void discardDraft() {
        // Gallery and video items are cleaned up in one batch.
        ArrayList<CustomGalleryItem> pendingItems = new ArrayList<>();
        if (galleryItems.size() > 0) {
            pendingItems.addAll(galleryItems);
        }
        if (videoItems.size() > 0) {
            pendingItems.addAll(videoItems);
        }
        if (pendingItems.size() > 0) {
            removeAttachments(pendingItems);
        }
        // The unsent feed is removed from the master cache and from every list it may be in. A
        // direct message lives only in the direct message list; other feeds are dropped from the
        // primary, secondary, wall, team and colleagues lists.
        if (feed2 != null) {
            Feed cachedFeed = FeedsCache.getInstance().getFeed(feed2.feedId);
            if (cachedFeed != null) {
                FeedsCache.getInstance().removeFeedFromMaster(cachedFeed);
                ArrayList<Feed> feedList;
                if (isDirectMessage) {
                    feedList = FeedsCache.directMessagesList;
                } else {
                    FeedsCache.primaryFeedsList.remove(cachedFeed);
                    FeedsCache.secondaryFeedsList.remove(cachedFeed);
                    FeedsCache.myWallFeedsList.remove(cachedFeed);
                    Project.masterTeamFeedsList.remove(cachedFeed);
                    feedList = FeedsCache.colleaguesFeedsList;
                }
                feedList.remove(cachedFeed);
                ArrayList<Attachment> attachments = feed2.attachments;
                if (attachments != null && attachments.size() > 0) {
                    // The attachments are cleared in place on the feed object.
                    feed2.attachments.clear();
                }
                feed2 = null;
            }
        }
        // Undoes the insertion of the pending comment made when the composer was shown.
        MModel comment = parentComment2;
        if (comment != null) {
            if (feed != null) {
                feed.comments.remove(comment.id);
                feed.updateProperties();
            }
            if (!Cache.tempCommentList.isEmpty()) {
                Cache.tempCommentList.remove(((MModel) parentComment2).id);
            }
            ArrayList<Attachment> attachments = parentComment2.attachments;
            if (attachments != null && attachments.size() > 0) {
                parentComment2.attachments.clear();
            }
            parentComment2 = null;
        }
        // Share type 230 returns the old folder id with Activity.RESULT_CANCELED.
        if (shareType == 230) {
            Intent intent = new Intent();
            intent.putExtra("oldFolderId", oldFolderId);
            setResult(RESULT_CANCELED, intent);
        }
    }

    public static void onConfirmDialog(DialogInterface dialog, int which) {
        dismissDialog3(dialog, which);
    }

	private WeakReference<ShareScreen> selfRef;
	private boolean extraFlag;
	TextView statusTextView;
	private boolean localFlag;
	private Boolean optionalState;
	Boolean optionalSetting;
	String extraText;
	private String extraValue;
	private int fixedValue;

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
			onAutoCompleteFocusChange(adapter, inputTextView, view, hasFocus);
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
				handleChipBackspace(inputChipGroup, isGroupCompose, inputTextView, v, keyCode, event));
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
				colleagueIds = com.amazonaws.util.SubstringHelper.dropLast(colleagueIds, 1, 0);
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
					feed.updateProperties();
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
		MAToast.makeText(this, getString(R.string.not_authorized), Toast.LENGTH_SHORT);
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

    private static final String TYPE_USER_FLAG = "2";

    void addMentionChip(MentionModel mentionModel, ChipGroup inputChipGroup) {
        Chip chip = (Chip) LayoutInflater.from(this).inflate(R.layout.input_chip, inputChipGroup, false);
        chip.setTag(mentionModel);
        chip.setText(mentionModel.getName());

        // Width is 0 until the group has been laid out. Setting the limit then would give a
        // negative max width, so the chip stays unlimited. For example, a 600 px group caps each
        // chip at 500 px.
        if(inputChipGroup.getWidth() != 0) {
            chip.setMaxWidth(inputChipGroup.getWidth() - 100);
        }
        Fragment alertFragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
        Fragment wikiFragment = getSupportFragmentManager().findFragmentByTag("CreateWikiFragment");
        // The wiki fragment's input takes precedence over the blog settings input, and both over
        // the activity's own view. The close handler below acts on whichever was picked at the
        // time the chip was added.
        AutoCompleteTextView autoCompleteView = this.autoCompleteView;
        if(wikiFragment != null) {
            autoCompleteView = ((CreateWikiFragment)wikiFragment).getAutoComplete();
        } else if(alertFragment != null) {
            autoCompleteView = ((BlogSettingFragment)alertFragment).getAutoComplete();
        }
        AutoCompleteTextView finalView = autoCompleteView;
        Fragment finalAlertFragment = alertFragment;
        chip.setOnCloseIconClickListener(view -> {
            if(shareType2.equalsIgnoreCase(getString(R.string.send_direct_messages))||shareType2.equalsIgnoreCase(getString(R.string.str_create_a_poll))) {

                if(!(ccVisible || Engage.isGuestUser)){
                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                }
                if(shareType2.equalsIgnoreCase(getString(R.string.str_create_a_poll))){
                    findViewById(R.id.plus_icon).setVisibility(View.GONE);
                }
            } else if (shareType2 != null && ((shareType2.equals(getString(R.string.str_give_an_award)) || shareType2.equals(getString(R.string.shared_notes))))) {
                if (isTeamMode) {
                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                    findViewById(R.id.plus_icon).setVisibility(View.VISIBLE);
                    findViewById(R.id.plus_icon).setOnClickListener(activityRef.get());
                }
            } else {
                findViewById(R.id.settings_icon).setVisibility(View.GONE);
                findViewById(R.id.plus_icon).setVisibility(View.GONE);
            }
            inputChipGroup.removeView(view);
            ccAdded = false;
            updateSendButtonState();
            // The adapter type follows whether the wiki fragment is attached when the chip is
            // closed, not when it was added.
            if(getSupportFragmentManager().findFragmentByTag("CreateWikiFragment") != null)
                ((PeopleSelector) finalView.getAdapter()).notifyChipRemoved(((MentionModel)view.getTag()).getId());
            else ((TeamPeopleSelector) finalView.getAdapter()).notifyChipRemoved(((MentionModel)view.getTag()).getId());

            // When the post goes to everyone and the input is hidden, closing a chip unchecks the
            // first delivery mode row. findViewHolderForAdapterPosition returns null for a row
            // that is not laid out, so the uncheck is skipped then.
            if(finalAlertFragment != null && ((BlogSettingFragment)finalAlertFragment).getisToEveryone() && shareType2 != null && shareType2.equalsIgnoreCase(getString(R.string.str_write_a_post))){
                if(finalView.getVisibility() == View.GONE){
                    RecyclerView recyclerView = finalAlertFragment.getView().findViewById(R.id.recycler_view);
                    if(recyclerView.findViewHolderForAdapterPosition(0) != null) {
                        CheckBox checkBox = recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delivery_mode_checkbox);
                        checkBox.setChecked(false);
                    }
                }
            }

            // Removing a chip can bring the selection back under its limit, so the input is shown
            // again. updateAutoCompleteVisibility then recomputes whether it should really stay
            // visible.
            if(finalView.getVisibility() == View.GONE){
                finalView.setVisibility(View.VISIBLE);
            }

            finalView.requestFocus();
            updateAutoCompleteVisibility(finalView);
            if ((!finalView.getText().toString().isEmpty()))
                submitPost2();
            if(((PeopleSelector) finalView.getAdapter()).getSelectedUsersIds().size() > 0) {
                findViewById(R.id.cc_btn).setVisibility(View.GONE);
            }else{
                if(inputChipGroup != null) {
                    if(inputChipGroup.getTag() instanceof Project) {
                        Project project = (Project) inputChipGroup.getTag();
                        if (project != null && !project.isSecret && (shareType2.equals(getString(R.string.post_an_idea)) || shareType2.equals(getString(R.string.start_an_idea_compaign)))) {
                            findViewById(R.id.cc_btn).setVisibility(View.VISIBLE);
                        }
                    }
                }else if(shareType2 != null && shareType2.equalsIgnoreCase(getString(R.string.str_write_a_post))){
                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                }
            }

            // Everything below compares shareType2 without a null check, so a null type stops
            // here.
            if (shareType2 == null)
                return;

            // The rest only runs when the pager has a single page and nothing is typed in the
            // input.
            if (mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() == 1 && finalView.getText().toString().isEmpty()) {
                // This rewrites shareType2 itself, so every later check in this handler, and any
                // later caller, sees create_a_wiki.
                if(findViewById(R.id.blog_setting_container).getVisibility()==View.VISIBLE && getSupportFragmentManager().findFragmentByTag("CreateWikiFragment") != null && ((CreateWikiFragment) getSupportFragmentManager().findFragmentByTag("CreateWikiFragment")).getTeamName().isEmpty()) {
                    shareType2 = getString(R.string.create_a_wiki);
                }
                if (shareType2.equals(getString(R.string.send_direct_messages))) {
                    findViewById(R.id.add_people).setVisibility(View.VISIBLE);
                } else {
                    if(shareType2.equals(getString(R.string.share_an_update))||shareType2.equals(getString(R.string.str_ask_a_question)))
                        if(ccVisible)
                            findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                    if (mViewPager.getAdapter() != null) {
                        final EngageAdapter pagerAdapter = (EngageAdapter) mViewPager.getAdapter();
                        if (shareType2.equalsIgnoreCase(getString(R.string.str_write_a_post))) {
                            if (findViewById(R.id.blog_setting_container).getVisibility() != View.VISIBLE) {
                                findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                            }
                            if(ccEnabled2){
                                if(Engage.isGuestUser){
                                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                                    if(mViewPager.getCurrentItem() == 1 && finalAlertFragment != null && cannotShowAutoComplete(((BlogSettingFragment)finalAlertFragment).getisToEveryone(), ((BlogSettingFragment)finalAlertFragment).getIsMeChecked())){
                                        findViewById(R.id.settings_icon).setVisibility(View.GONE);
                                    }
                                }else{
                                    if(findViewById(R.id.blog_setting_container).getVisibility()==View.VISIBLE && getSupportFragmentManager().findFragmentByTag("CreateWikiFragment") != null){
                                        if (((CreateWikiFragment)getSupportFragmentManager().findFragmentByTag("CreateWikiFragment")).getBlogSelectedType().equalsIgnoreCase(getString(R.string.for_me))) {
                                            findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                                        }
                                    } else if (findViewById(R.id.pager).getVisibility() == View.VISIBLE)
                                        if(pagerAdapter != null && pagerAdapter.getProject(mViewPager.getCurrentItem()) != null && pagerAdapter.getProject(mViewPager.getCurrentItem()).teamType == 3 ||  pagerAdapter.getProject(mViewPager.getCurrentItem()) == null && mViewPager.getCurrentItem() != 0) {
                                            findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                                        }
                                }
                            }else{
                                findViewById(R.id.cc_btn).setVisibility(View.GONE);
                                    if(findViewById(R.id.blog_setting_container).getVisibility()==View.VISIBLE && getSupportFragmentManager().findFragmentByTag("CreateWikiFragment") != null){
                                        if (((CreateWikiFragment)getSupportFragmentManager().findFragmentByTag("CreateWikiFragment")).getBlogSelectedType().equalsIgnoreCase(getString(R.string.for_me))) {
                                            findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                                        }
                                    } else if (findViewById(R.id.pager).getVisibility() == View.VISIBLE){
                                        if (pagerAdapter.getProject(mViewPager.getCurrentItem()) == null && mViewPager.getCurrentItem() != 0) {
                                            findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                                        } else {
                                            findViewById(R.id.settings_icon).setVisibility(View.GONE);
                                        }
                                    }
                            }
                        } else {
                            if (shareType2.equalsIgnoreCase(getString(R.string.str_give_an_award))||(shareType2.equalsIgnoreCase(getString(R.string.share_an_update))||shareType2.equalsIgnoreCase(getString(R.string.str_ask_a_question))) && ccEnabled2) {
                                if (mViewPager.getAdapter() != null) {
                                    mViewPager.setCurrentItem(0);

                                    // The tag object is passed to remove(Object), which drops the
                                    // first equal id. It does nothing if the id is absent or the
                                    // tag is null.
                                    selectedProjectIds.remove(view.getTag(R.id.chip_data));
                                }

                            } else if (shareType2.equalsIgnoreCase(getString(R.string.post_an_idea)) || shareType2.equalsIgnoreCase(getString(R.string.start_an_idea_compaign))) {
                                if (findViewById(R.id.blog_setting_container).getVisibility() == View.VISIBLE) {
                                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                                    // The chip was already removed above, so a count of 1 means no
                                    // chips remain.
                                    if (inputChipGroup.getChildCount() == 1) {
                                        findViewById(R.id.cc_btn).setVisibility(View.GONE);
                                    }
                                }
                            } else if (findViewById(R.id.blog_setting_container).getVisibility() != View.VISIBLE && (shareType2.equalsIgnoreCase(getString(R.string.share_an_update)) && ccEnabled2 || shareType2.equalsIgnoreCase(getString(R.string.str_ask_a_question)))) {
                                if(ccVisible)
                                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                            } else {

                                findViewById(R.id.settings_icon).setVisibility(View.GONE);
                                findViewById(R.id.plus_icon).setVisibility(View.GONE);
                            }
                        }
                    } else {
                        findViewById(R.id.settings_icon).setVisibility(View.GONE);
                    }
                }
            }
        });

        // This gives the icons their state for the newly added chip. For direct messages, polls,
        // awards and shared notes it follows the same rules as the start of the close handler.
        if (this.shareType2 != null) {
            if (this.shareType2.equalsIgnoreCase(getString(R.string.send_direct_messages))||shareType2.equalsIgnoreCase(getString(R.string.str_create_a_poll))) {
                if(!(ccVisible || Engage.isGuestUser)){
                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                }
                if(shareType2.equalsIgnoreCase(getString(R.string.str_create_a_poll))){
                    findViewById(R.id.plus_icon).setVisibility(View.GONE);
                }
            } else if ((shareType2.equals(getString(R.string.str_give_an_award))||shareType2.equals(getString(R.string.shared_notes)))) {
                if(isTeamMode){
                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                    findViewById(R.id.plus_icon).setVisibility(View.VISIBLE);
                    findViewById(R.id.plus_icon).setOnClickListener(activityRef.get());
                }
            } else {
                findViewById(R.id.settings_icon).setVisibility(View.GONE);
                findViewById(R.id.plus_icon).setVisibility(View.GONE);
            }
        }else{
            findViewById(R.id.settings_icon).setVisibility(View.GONE);
            findViewById(R.id.plus_icon).setVisibility(View.GONE);
        }

        chip.setClickable(true);
        disableChip(chip);
        // Inserting at getChildCount() - 1 keeps the group's existing last child at the end, so
        // chips always come before it. With no chips the group holds just that one child, which is
        // why other code treats a child count of 1 as "nothing selected".
        inputChipGroup.addView(chip,inputChipGroup.getChildCount() - 1);

        ccAdded = true;
        updateSendButtonState();

        if(finalView != null)
            finalView.setHint("");
        // Because && binds tighter than ||, ccEnabled2 only gates the update and question types. A
        // write-a-post chip shows cc_btn whatever ccEnabled2 is, provided the chip's object is a
        // non-secret Project and the user is not a guest.
        if(inputChipGroup.getChildCount()>1&&shareType2!=null && (shareType2.equalsIgnoreCase(getString(R.string.str_write_a_post)) || (shareType2.equalsIgnoreCase(getString(R.string.share_an_update))||shareType2.equalsIgnoreCase(getString(R.string.str_ask_a_question)))&&ccEnabled2) && mentionModel
            .getObj() instanceof Project && !((Project) mentionModel.getObj()).isSecret && !Engage.isGuestUser) {
            findViewById(R.id.cc_btn).setVisibility(View.VISIBLE);
        }
    }
    // ccVisible is reset here and becomes true if any project in the list has teamType 3, whether
    // or not that project has guests.
    void updateGuestUsers(ArrayList<Project> list){

        ArrayList<String> guestTeamNames = new ArrayList<>();
        ccVisible = false;
        boolean isGuestExists = false;
        for(Project project: list){
            if(project != null && project.hasGuestUsers){
                // The guest banner is shown as soon as one project has guests. It is hidden again
                // below if none of those projects had a non-empty name.
                guestInfoLayout.setVisibility(View.VISIBLE);
                findViewById(R.id.guest_layout_divider).setVisibility(View.GONE);
                isGuestExists = true;
                if(project.name != null && !project.name.isEmpty()) {
                    guestTeamNames.add(project.name);
                }
                if(project.teamType == 3){
                    ccVisible = true;
                }
            }else{
                if(project.teamType == 3){
                    ccVisible = true;
                }
            }
        }
        // Names are joined with ", ", so teams "A" and "B" give the text "A, B" inside the format
        // string.
        String guestUserText = String.format(getString(R.string.str_has_guest_users), TextUtils.join(", ", guestTeamNames));
        if(guestTeamNames.isEmpty()){
            guestInfoLayout.setVisibility(View.GONE);
        }else{
            ((TextView)guestInfoLayout.findViewById(R.id.guest_team_info_view)).setText(guestUserText);
        }
        // Write-a-post never shows the guest banner, even when guest teams were found above.
        if(shareType2.equals(getString(R.string.str_write_a_post))){
            guestInfoLayout.setVisibility(View.GONE);
        }else if(shareType2.equals(getString(R.string.post_an_idea))||shareType2.equals(getString(R.string.start_an_idea_compaign))||shareType2.equals(getString(R.string.str_greeting))||shareType2.equals(getString(R.string.create_a_wiki))){
            findViewById(R.id.settings_icon).setVisibility(View.GONE);
        }else if(shareType2.equalsIgnoreCase(getString(R.string.str_give_an_award))||shareType2.equalsIgnoreCase(getString(R.string.send_direct_messages)) || (shareType2.equalsIgnoreCase(getString(R.string.share_an_update))||shareType2.equals(getString(R.string.str_ask_a_question)) || shareType2.equals(getString(R.string.str_create_a_poll)))){
            // An empty list hides the settings icon for these types. Otherwise award outside team
            // mode hides it, and a teamType 3 team keeps it only for share-an-update.
            if(!list.isEmpty()){
                findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                if(shareType2.equalsIgnoreCase(getString(R.string.str_give_an_award)) && !isTeamMode){
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                }else if(ccVisible){
                    if(shareType2 != null && shareType2.equals(getString(R.string.share_an_update))) {
                        findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                    }else
                        findViewById(R.id.settings_icon).setVisibility(View.GONE);
                }

                if(shareType2.equals(getString(R.string.str_create_a_poll))&&Engage.isGuestUser){
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
                }
            }else{
                findViewById(R.id.settings_icon).setVisibility(View.GONE);
            }
        }else{
            // For the remaining types the icon follows whether any guest team exists, then a
            // teamType 3 team overrides that the same way as above.
            findViewById(R.id.settings_icon).setVisibility(isGuestExists ? View.VISIBLE : View.GONE);
            if(ccVisible){
                if(shareType2 != null&&shareType2.equals(getString(R.string.share_an_update))){
                    findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
                }else
                    findViewById(R.id.settings_icon).setVisibility(View.GONE);
            }
        }
    }

    // Codes 340 and 680 are passed to mHandler as message 1, with the code in arg1 and 3 in arg2,
    // instead of touching views here. Other codes go to the base class.
    @Override public void UIStale(int object) {
        switch(object) {
            case 340:
            case 680:
                mHandler.sendMessage(mHandler.obtainMessage(1, object, 3));
                break;
            default:
                super.UIStale(object);
        }
    }

    @SuppressWarnings("unchecked")
    @Override public void UIStale(int object, Object s) {
        switch(object) {
            case 340:
                // The payload must be a map whose "data" map holds a non-empty "posts" ArrayList.
                // Only the first post is forwarded, and an empty list throws
                // IndexOutOfBoundsException.
                Post post = (Post) (((ArrayList<Post>) ((HashMap<String, Object>) ((HashMap<String, Object>) s).get(
                    "data")).get("posts")).get(0));
                mHandler.sendMessage(mHandler.obtainMessage(1, object, 3, post));
                break;
            default:
                super.UIStale(object, s);
                break;
        }
    }

    void updateHashTagVisibility() {
        if(Engage.canCreateHashTagFromCompose) {
            findViewById(R.id.hashTagLayout).setVisibility(View.VISIBLE);
            // Earlier hashtag selections are cleared before popular tags load, so they do not
            // carry into this compose.
            Cache.selectedHashTagsForCompose.clear();
            loadPopularHashtags();
        }
        else
            findViewById(R.id.hashTagLayout).setVisibility(View.GONE);
    }

    void updateAutoCompleteVisibility(AutoCompleteTextView autoCompleteTextView) {
        // The cc input hides once ccTeamIds holds 5 entries, except for update and question. The
        // main input hides after one team is picked in team mode for award, or for update and
        // question when ccEnabled2 is set. It also hides once any user is picked for a wiki, or
        // for a post outside the cc input, and for every type once 5 users are picked.
        if(autoCompleteTextView.getId() == R.id.ccAutoCompleteTextView ?
                !shareType2.equalsIgnoreCase(getString(R.string.share_an_update)) && !shareType2
                .equalsIgnoreCase(getString(R.string.str_ask_a_question)) && ccTeamIds.size() == 5 :
            isTeamMode && (shareType2.equals(getString(R.string.str_give_an_award))||(shareType2
                    .equalsIgnoreCase(getString(R.string.share_an_update))||shareType2
                    .equalsIgnoreCase(getString(R.string.str_ask_a_question)))&&ccEnabled2)
                    && selectedProjectIds.size() == 1|| ((TeamPeopleSelector) autoCompleteTextView
                    .getAdapter())
                    .getSelectedUsersIds().size() != 0 && (shareType2.equals(
                            getString(R.string.create_a_wiki)) || shareType2.equals(getString(R.string.str_write_a_post))&&autoCompleteTextView!=findViewById(R.id.ccAutoCompleteTextView) || ((TeamPeopleSelector) autoCompleteTextView
                    .getAdapter()).getSelectedUsersIds().size()==5)) {
            autoCompleteTextView.setVisibility(View.GONE);
        } else {
            autoCompleteTextView.setVisibility(View.VISIBLE);
        }
        // The hint shows only while no chips are present. A people adapter asks for a colleague,
        // and a team adapter gets the wiki team hint while wiki settings are open.
        if(((ChipGroup)findViewById(R.id.inputChipGroup)).getChildCount() == 1) {
            autoCompleteTextView.setHint(!((TeamPeopleSelector) autoCompleteTextView.getAdapter()).isPeopleModel() ? (shareType2.equals(getString(R.string.create_a_wiki)) &&findViewById(R.id.blog_setting_container).getVisibility()==View.VISIBLE) ? R.string.str_wiki_select_team_hint:R.string.mangoprojects_display_name:R.string.select_colleague);
        } else {
            autoCompleteTextView.setHint("");
        }
    }

    void updateFooterLayout() {
        if(Engage.canCreateHashTagFromCompose) {
            findViewById(R.id.footer_inner_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.hashTagLayout).setVisibility(View.VISIBLE);

            // In hashtag mode the footer swaps every media option for the hashtag row.
            findViewById(R.id.camera_layout).setVisibility(View.GONE);
            findViewById(R.id.gallery_view_layout).setVisibility(View.GONE);
            findViewById(R.id.audio_rec_layout).setVisibility(View.GONE);
            findViewById(R.id.attachment_layout).setVisibility(View.GONE);
            findViewById(R.id.gif_layout).setVisibility(View.GONE);

            loadPopularHashtags();
        } else {
            findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
            findViewById(R.id.hashTagLayout).setVisibility(View.GONE);
        }
    }

    // The audience row of the blog settings shows or hides the CC field.
    void toggleCCVisibility() {
        ccLayout.setVisibility(ccLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    // The cc button of the blog settings opens the team picker for the post's CC list.
    void showPostCCUserList(boolean show) {
        if (show) openCcTeamSelector();
    }

    void showDeliveryModeFragment(HashMap<String,String> mapTeamSelected) {
        headerBar.removeAllActionViews();
        headerBar.setBackIcon(R.drawable.logo_with_arrow);
        headerBar.setActivityName(getString(R.string.str_delivery_modes), activityRef.get(), true);
        AlertPostDeliveryModeFragment alertPostDeliveryModeFragment =
            AlertPostDeliveryModeFragment.Companion.getInstanceObj();
        // This expects a fragment tagged BlogSettingFragment to be attached. Both transactions are
        // committed asynchronously and run in commit order.
        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag(
            "BlogSettingFragment")).commit();
        getSupportFragmentManager().beginTransaction().
            replace(R.id.blog_setting_container,
                    alertPostDeliveryModeFragment).commit();
        hasSearchOptions = true;
    }

    void showBlogSettings() {
        Bundle bundle = new Bundle();
        // Saved state is copied first, so the keys written below override any stale values in it.
        if (savedState != null) {
            bundle.putAll(savedState);
        }

        // Only team mode writes toEveryone, as false. It also passes the project's announcement
        // and admin flags when a project is set.
        int hint = isTeamMode ? R.string.share_with_team : R.string.to_all_my_followers;
        if (hint == R.string.share_with_team) {
            bundle.putBoolean("toEveryone", false);
            if (project != null) {
                bundle.putBoolean("canPostAnnouncement", project.canPostAnnouncement);
                bundle.putBoolean("isTeamAdmin", project.isTeamAdmin);
            }
        } else if (hint == R.string.to_everyone) {
            bundle.putBoolean("toEveryone", true);
        }
        if (featuredImagePath != null) {
            bundle.putString("featuredImagePath", featuredImagePath);
        }

        if(fileSize != null) {
            bundle.putString("filesize", fileSize);
        }

        if(featuredImageId != null) {
            bundle.putString("featuredImageId", featuredImageId);
        }

        if (fromPostDetail) {
            bundle.putBoolean("fromPostDetail", fromPostDetail);
        }
        if (isAlert) {
            bundle.putBoolean("isAlertPost", isAlert);
        }
        if (hasDeliveryModes) {
            // Having delivery modes is passed to the fragment under the key isFirstTimePostDraft.
            bundle.putBoolean("isFirstTimePostDraft", true);
        }
        // The compose view is hidden and the container shown before the fragment is swapped in, so
        // only the settings are visible.
        findViewById(R.id.main_view).setVisibility(View.GONE);
        findViewById(R.id.blog_setting_container).setVisibility(View.VISIBLE);
        this.headerBar.removeAllActionViews();
        // Servers matching isServerVersion15_2 get an overflow icon; others get a Publish button,
        // which is enabled straight away.
        if(Utility.isServerVersion15_2(activityRef.get())){
            this.headerBar.setTextAwesomeButtonAction(R.string.far_fa_ellipsis_v,R.string.far_fa_ellipsis_v,activityRef.get());
        }else {
            this.headerBar.setLastActionTextBtn(R.string.str_publish, getString(R.string.str_publish), activityRef.get());
            enableView(headerBar.getActionBtnTextByTag(R.string.str_publish));
        }
        this.headerBar.setBackIcon(R.drawable.logo_with_arrow);
        Fragment fragmentByTag = BlogSettingFragment.Companion.getInstanceObj();
        fragmentByTag.setArguments(bundle);
        // The tag is what addMentionChip and showDeliveryModeFragment use to find this fragment.
        getSupportFragmentManager().beginTransaction().
            replace(R.id.blog_setting_container,
                    fragmentByTag, "BlogSettingFragment").commit();
        blogSettingVisible = true;
    }

    // Marks the post as a draft and clears the mention flag before submitting.
    void validateAndSubmit() {
        hasMentions = false;
        isDraftPost = true;
        // The toast does not stop the submit; submitPost2 still runs after it.
        if (isHeaderTeamSelected && project == null) {
            Utility.showMandatoryFieldToast(activityRef.get(),getString(R.string.str_plz_select_team));
        }
        submitPost2();
    }

    /**
     * Writes the bitmap to a private file to find its size.
     *
     * @param bitmap the bitmap
     * @return Uri of the written file, or null on failure
     */
    public Uri bitmapToUriConverter(Bitmap bitmap) {
        Uri file = null;
        try {
            // nextInt() can be negative, giving a name like "Image-42.jpeg". A repeated number
            // overwrites the earlier file.
            File file1 = new File(this.getFilesDir(), "Image" + new Random().nextInt() + ".jpeg");
            // openFileOutput writes into getFilesDir(), the same directory as file1, so file1's
            // path points to the bytes written here.
            FileOutputStream out = this.openFileOutput(file1.getName(), Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            String realPath = file1.getAbsolutePath();
            File file2 = new File(realPath);
            // fileSize holds the byte count as a string and is later passed to the blog settings
            // as "filesize". On failure it keeps its previous value.
            fileSize = String.valueOf(file2.length());
            file = Uri.fromFile(file2);
        } catch (Exception e) {
            Log.e("bitmapToUriConverter", e.getMessage());
        }
        return file;
    }

	private static final int STATE_FLAGS = 8;

	TextView titleText;
	private boolean isTaskPending;

	@Override
	public MResponse cacheModified(MTransaction transaction)
	{
		Log.d("Share", "cacheModified() - BEGIN ");
		HashMap<String, Object> response = transaction.mResponse.response;
		// The base class runs first. This screen only acts on responses it leaves unhandled.
		MResponse mResponse = super.cacheModified(transaction);
		Log.d("Share", "cacheModified() - BEGIN " + mResponse);

		if (!mResponse.isHandled)
		{
			int requesttype = transaction.requestType;
			if (mResponse.isError)
			{
				// Progress dialogs tagged "1", "0" and "2" are all dismissed on any error, because
				// the shown code does not track which one is open.
				ProgressDialogHandler.dismiss(activityRef.get(),"1");
				String errorDescription = mResponse.errorString;
				if (errorDescription != null && errorDescription.trim().length() > 0) {
					Message message = mHandler.obtainMessage(-1, 0, 0, errorDescription);
					mHandler.sendMessage(message);
				}
				ProgressDialogHandler.dismiss(activityRef.get(),"0");
				ProgressDialogHandler.dismiss(activityRef.get(),"2");
				// A failed 566 or 568 closes the screen. Failed 340, 680, 537 and 386 requests
				// keep it open, drop the pending upload and report failure with arg2 4.
				if (requesttype == 566 || requesttype == 568) {
					resetAndFinish();
				} else if (requesttype == 340 || requesttype == 680 || requesttype == 537) {
					mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 4));
					uploadModel = null;
				} else if (requesttype == 386)
				{
					mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 4, errorDescription));
					uploadModel = null;
				}
			} else {
				switch (requesttype)
				{
					case 112:
						mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3));
						return mResponse;
					case 352:
					{
						ProgressDialogHandler.dismiss(activityRef.get(), "1");
						HashMap<String, Object> result = (HashMap<String, Object>) response.get("data");
						// Concatenating with "" turns a missing value into the text "null", not
						// "". The default text is therefore used only when the server sends an
						// empty string.
						String status_message = "" + result.get("status_message");
						if (status_message.isEmpty()) {
							status_message = getString(R.string.doc_uploaded_successfully);
						}
						MAToast.makeText(activityRef.get(), status_message, Toast.LENGTH_SHORT);
						Intent i = new Intent();
						i.putExtra("folderId", folderId);
						Cache.lastUploadFolderId = folderId;
						// Result code 102 returns the target folder to the caller. The same id is
						// also kept in Cache.lastUploadFolderId.
						setResult(102, i);
						resetAndFinish();
						return mResponse;
					}
					case 340:
					case 537:
					case 680:
					{
						// Both Booleans must be non-null here, since unboxing a null throws. When
						// either is true, data.posts must hold at least one post, because only the
						// first one is forwarded.
						if (isPublished || isDraft2 || feedSendSuccess)
						{
							HashMap<String, Object> data = (HashMap<String, Object>) mResponse.response.get("data");
							ArrayList<Post> feeds = (ArrayList<Post>) data.get("posts");
							Post feedItems = feeds.get(0);
							mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, feedItems));
						} else {
							Handler handler = mHandler;
							Message message = handler.obtainMessage(1, requesttype, 3);
							handler.sendMessage(message);
						}
						return mResponse;
					}
					case 386:
					case 549:
						mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3));
						return mResponse;

					case 406:
					case 407:
					{
						ideaCampaignSelected = true;
						headerBar.hideProgressLoaderInUI();
						MModelVector<IdeaCampaign> mainList = Cache.getIdeaCampaignsForShare();
						if (requesttype == 405) {
							Cache.teamLastIdeaCampaignID = projectId;
							mainList.clear();
							mainList.addAll(Project.teamIdeaCampaignListLite);
						}
						updateIdeaCampaignTitle(mainList, true);
						return mResponse;
					}
					case 422:
					{
						HashMap<String, Object> data = (HashMap<String, Object>) response.get("data");
						if (data != null && data.get("feed_id") != null) {
							// feedId is reset to null when the response carries no id, so a value
							// from an earlier request is never reused.
							feedId = (String) data.get("feed_id");
						} else {
							feedId = null;
						}
						mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, feedId));
						return mResponse;
					}
					case 523:
					{
						HashMap<String, Object> data = (HashMap<String, Object>) response.get("data");
						mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, data));
						return mResponse;
					}
					case 524:
					{
						HashMap<String, Object> feedData = (HashMap<String, Object>) response.get("data");
						if (feedData.containsKey("feed")) {
							Feed feed = (Feed) feedData.get("feed");
							mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, feed));
						}
					}
					// falls through: the feed is also handled as for 527
					case 527:
					{
						HashMap<String, Object> feedData = (HashMap<String, Object>) response.get("data");
						if (!feedData.containsKey("feed")) {
							return mResponse;
						}
						Feed feed = (Feed) feedData.get("feed");
						mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, feed));
						return mResponse;
					}
					case 679:
					{
						if (mResponse.response.get("data") == null ||
								!(mResponse.response.get("data") instanceof HashMap)){
							return mResponse;
						}
						ArrayList<HashMap<String, Object>> messageList = new ArrayList<>();
						if (mResponse.response.get("data") != null)
							messageList = (ArrayList<HashMap<String, Object>>) ((HashMap<String, Object>) mResponse.response.get("data")).get("history");
						mHandler.sendMessage(mHandler.obtainMessage(1, 3, requesttype,
								messageList));
						return mResponse;
					}
					case 539:
					{
						// Search responses are forwarded only when their searchString still
						// matches the selector's current constraint, ignoring case. Results for
						// text the user has since changed are dropped.
						String searchText = "" + ((HashMap<String, Object>) transaction.extraInfo).get("searchString");
						Fragment createWikiFragment = getSupportFragmentManager().findFragmentByTag("CreateWikiFragment");
						Fragment setiingFragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
						TeamPeopleSelector teamPeopleSelector = null;
						AutoCompleteTextView currentAutoCompleteTextView = null;
						if(createWikiFragment != null && ((CreateWikiFragment) createWikiFragment).getAdapter() != null){
							teamPeopleSelector = ((CreateWikiFragment) createWikiFragment).getAdapter();
						}
						else if(setiingFragment != null){
							BlogSettingFragment fragment = (BlogSettingFragment) setiingFragment ;
							if(fragment.getAutoComplete().isFocused() && fragment.getAutoComplete().getAdapter() != null){
								teamPeopleSelector = fragment.getAdapter();
							}
							else {
								if (fragment.getCcAutoComplete().getAdapter() != null) {
									currentAutoCompleteTextView = fragment.getCcAutoComplete();
									teamPeopleSelector = (TeamPeopleSelector) currentAutoCompleteTextView.getAdapter();
								}
							}
						}
						else {
							if (autoCompleteView.isFocused()) {
								currentAutoCompleteTextView = autoCompleteView;
								teamPeopleSelector = (TeamPeopleSelector) currentAutoCompleteTextView.getAdapter();
							} else {
								currentAutoCompleteTextView = activeAutoComplete;
								if (currentAutoCompleteTextView == null) {
									return mResponse;
								}
								teamPeopleSelector = (TeamPeopleSelector) currentAutoCompleteTextView.getAdapter();
							}
						}
						if (teamPeopleSelector != null) {
							String myConstraint = teamPeopleSelector.getMyFilter().getMyConstraint();
							if (myConstraint != null && searchText.equalsIgnoreCase(myConstraint)) {
								mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, Boolean.TRUE));
							}
						}
						return mResponse;
					}
					case 290:
					{
						if (messageInput == null) {
							return mResponse;
						}
						HashMap<String, Object> extraInfo = (HashMap<String, Object>) transaction.extraInfo;
						String searchText1 = "" + extraInfo.get("searchString");
						// fromTo must be present in extraInfo. It chooses between the recipient
						// field and the mention picker in the message body.
						if (!((Boolean) extraInfo.get("fromTo"))) {
							if (messageInput.getAdapter() == null
									|| ((MentionPickerAdapter) messageInput.getAdapter()).contactFilter == null) {
								return mResponse;
							}
							CharSequence currentConstraint = ((MentionPickerAdapter) messageInput.getAdapter()).contactFilter.currentConstraint;
							if (currentConstraint != null
									&& searchText1.equalsIgnoreCase(currentConstraint.toString())) {
								mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3));
							} else {
								return mResponse;
							}
						} else {
							TeamPeopleSelector teamPeopleSelector1 = (TeamPeopleSelector) autoCompleteView.getAdapter();
							String myConstraint = teamPeopleSelector1.getMyFilter().getMyConstraint();
							if (myConstraint != null && searchText1.equalsIgnoreCase(myConstraint)) {
								mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3, Boolean.TRUE));
							} else {
								return mResponse;
							}
						}
						return mResponse;
					}
					case 611:
					{
						if (messageInput == null) {
							return mResponse;
						}
						String searchText2 = "" + ((HashMap<String, Object>) transaction.extraInfo).get("searchString");
						if (messageInput.getAdapter() != null
								&& ((MentionPickerAdapter) messageInput.getAdapter()).contactFilter != null) {
							CharSequence currentConstraint = ((MentionPickerAdapter) messageInput.getAdapter()).contactFilter.currentConstraint;
							if (currentConstraint != null
									&& searchText2.equalsIgnoreCase(currentConstraint.toString())) {
								mHandler.sendMessage(mHandler.obtainMessage(1, requesttype, 3));
							}
						}
						return mResponse;
					}
					case 614:
					case 615:
						mHandler.sendMessage(mHandler.obtainMessage(2, requesttype, 3));
						return mResponse;
					case 566:
					{
						HashMap<String, Object> data_map = (HashMap<String, Object>) response.get("data");
						// data must contain a boolean success, because unboxing a missing value
						// throws. On failure the server message is passed as text, and it reads
						// "null" when absent.
						if ((boolean) data_map.get("success")) {
							Handler handler = mHandler;
							Message message = handler.obtainMessage(1, requesttype,
									3,
									data_map);
							handler.sendMessage(message);
						} else {
							Object errorMsg = "" + data_map.get("message");
							Handler handler = mHandler;
							Message message = handler.obtainMessage(1, requesttype,
									4,
									errorMsg);
							handler.sendMessage(message);
						}
						return mResponse;
					}
					case 568:
					{
						HashMap<String, Object> data_map = (HashMap<String, Object>) response.get("data");
						if ((boolean) data_map.get("success")) {
							// The post's attachments are replaced, not merged, with the list the
							// server returns.
							if(data_map.containsKey("attachmentList")){
								ArrayList attachmentList = (ArrayList) data_map.get("attachmentList");
								if(post != null){
									post.attachments.clear();
									post.attachments.addAll(attachmentList);
								}
							}
							Handler handler = mHandler;
							Message message = handler.obtainMessage(1, requesttype,
									3,
									data_map);
							handler.sendMessage(message);
						} else {
							Object errorMsg = "" + data_map.get("message");
							Handler handler = mHandler;
							Message message = handler.obtainMessage(1, requesttype,
									4,
									errorMsg);
							handler.sendMessage(message);
						}
						return mResponse;
					}
				}
			}
		}
		return mResponse;
	}

	/**
	 * Push notifications are ignored by this screen.
	 */
	@Override
	public void gotPush(HashMap pushNotificationDict)
	{
	}

	Boolean isPublished = false;


	/**
	 * Builds the delivery JSON by appending to deliveryModeJson, which must be non-null. While
	 * that field is "", the first entry gets no leading comma. A non-empty deliveryModeList must
	 * contain mobile_popup, mobile_push_notification and web_popup, or the lookups below throw.
	 */
	String buildDeliveryJson(Boolean send_fbposttodevices)
	{
		String mobile_delivery = "0";
		String pc_delivery = "0", web_banner = "0", is_system_banner = "0", story_background = "", custom_banner_url = "";
		String show_title_on_banner = "0";
		String web_banner_color = "";
		// An empty map is filled with all six modes switched on and stays filled afterwards.
		if (deliveryModeList.isEmpty())
		{
			deliveryModeList.put("mobile_popup", "1");
			deliveryModeList.put("mobile_push_notification", "1");
			deliveryModeList.put("text_sms", "1");
			deliveryModeList.put("web_popup", "1");
			deliveryModeList.put("desktop_push_notification", "1");
			deliveryModeList.put("email", "1");
		}
		// HashMap iteration order is unspecified, so the key order in the JSON can vary between
		// runs.
		for (String deliveryMode : deliveryModeList.keySet())
		{
			if (deliveryModeJson.equals(""))
				deliveryModeJson += "\"" + deliveryMode + "\":\"" + deliveryModeList.get(deliveryMode) + "\"";
			else
				deliveryModeJson += ",\"" + deliveryMode + "\":\"" + deliveryModeList.get(deliveryMode) + "\"";

		}

		// Example: with mobile_popup "0", mobile_push_notification "1" and web_popup "0", and no
		// post, the result ends with "mobile_delivery":"1","web_delivery":"0".
		if (deliveryModeList.get("mobile_popup").equals("1") || deliveryModeList.get("mobile_push_notification").equals("1"))
		{
			mobile_delivery = "1";
		}
		if (deliveryModeList.get("web_popup").equals("1") || (post !=null && post.webBanner.equals("1")))
		{
			pc_delivery = "1";
		}


		// The banner and story fields are always sent with their fixed defaults: "0" for the flags
		// and "" for background, URL and colour.
		deliveryModeJson += ",\"" + "mobile_delivery" + "\":\"" + mobile_delivery + "\",\"" + "web_delivery" + "\":\"" + pc_delivery + "\",\"" + "web_banner" + "\":\"" + web_banner + "\",\""
				+ "is_system_banner" + "\":\"" + is_system_banner + "\",\"" + "story_background" + "\":\"" + story_background + "\",\"" + "custom_banner_url" + "\":\"" + custom_banner_url + "\",\""
				+ "show_title_on_banner" + "\":\"" + show_title_on_banner + "\",\"" + "story_text_color" + "\":\"" + web_banner_color + "\"";


		return "{" + deliveryModeJson + "}";
	}

	private boolean guestInfoEnabled;
	private boolean ccEnabledForPost;
	Project selectedProject;
	private Bundle postSettings = null;
	boolean isDmMode = false;
	boolean ccEnabledForUpdate = false;
	private boolean showVisibilityOption;
	boolean isSpecialTeam;
	private boolean hasGuestEnabledTeam;
	boolean isGuestInfoApplicable;

	@Override
	public void handleUI(Message msg) {

		if(msg.what == 1) {
			switch(msg.arg1) {
				case 340:
				case 680:
				case 537:
					ProgressDialogHandler.dismiss(activityRef.get(), "0");
					// Here arg2 == 4 is the failure path and msg.obj carries the error text to
					// toast. The approval cases below instead act only on arg2 == 3.
					if (msg.arg2 != 4) {
						if(isDiscardFlag || feedSendSuccess || isDraft2){
							if (msg.obj != null) {
								headerBar.hideProgressLoaderInUI();
								post = (Post) msg.obj;
								// The fetched post is added to the draft cache and its id kept, so
								// the preview, history and review steps all use it.
								Cache.draftPost.add(post);
								postId = ((MModel) post).id;

								// isDraft2 is checked before isDiscardFlag, so a fetched draft
								// opens its preview even when discard is also set. The preview
								// result comes back under request code 2022.
								if (isDraft2) {
									String url = "https://" + Engage.domain + "." + Engage.url + "/user/posts/" + postId + "/mobile_post_preview";
									Intent si = new Intent(activityRef.get(), MAWebView.class);
									si.putExtra("url", url);
									si.putExtra("title", getString(R.string.view_txt));
									si.putExtra("showHeaderBar", true);
									isActivityPerformed = true;
									startActivityForResult(si, 2022);
								} else if (isDiscardFlag) {
									showReviewPostHistory();
								} else {
									requestPostReview();
								}

							}

						}else{
							// Any result other than a discard, a successful send or a draft closes
							// the screen.
							resetAndFinish();
						}
					} else {
						Object obj = msg.obj;
						if (obj != null && !((String) obj).isEmpty()) {
							MAToast.makeText(activityRef.get(), (String) msg.obj, Toast.LENGTH_LONG);
						}
					}
					break;
				case 112:
					if (msg.arg2 != 4) {
						ProgressDialogHandler.dismiss(activityRef.get(), "0");
						openCoworkerPicker(Boolean.FALSE);
					} else {
						MAToast.makeText(activityRef.get(), (String) msg.obj, Toast.LENGTH_LONG);
					}
					break;
				case 386:
					if (msg.arg2 != 4) {

						try {
							if (post != null) {
								// The icon is stored as "<class>:#RRGGBB", keeping only the low 24
								// bits of the colour. For example, 0xFF3366CC becomes "#3366CC".
								// Any exception here is swallowed, so the dialog is still
								// dismissed and the screen still finishes.
								post.iconProperties =
										Utility.getIconClass(iconName.split(" "))
												+ ":" + String.format("#%06X", (0xFFFFFF & iconColor));
							}

						} catch (Exception ignored) {
						}

						ProgressDialogHandler.dismiss(activityRef.get(), "2");
						isActivityPerformed = true;
						finish();
					} else {
						MAToast.makeText(activityRef.get(), (String) msg.obj, Toast.LENGTH_LONG);
					}
					break;
				case 566:
					if (msg.arg2 != 4) {
						if (msg.obj != null) {
							HashMap<String, String> postObj = (HashMap<String, String>) msg.obj;
							final String descrip = "" + postObj.get("description");
							if (postObj.containsKey("")) {
								String mTitle = "" + postObj.get("title");
								EditText compose_title = (EditText) findViewById(R.id.compose_title);
								compose_title.setText(mTitle);
								compose_title.setSelection(compose_title.length());
								MAThemeUtil.INSTANCE.setEdittextCursorDrawable(compose_title);
							}
							// Descriptions that start with this root div are loaded as templates.
							// If that fails, the error is only printed and the input is left as it
							// was.
							if (descrip.startsWith("<div data-reactroot=")) {
								try {
									loadTemplateContent(descrip);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								messageInput.fromHtml(Utility.decodeTags(descrip));
							}
							messageInput.setRichTextEnabled(true);
							messageInput.setSelection(messageInput.length());

							headerBar.hideProgressLoaderInUI();
							// The send button state depends on this flag, so set it before
							// updating the button.
							descriptionNotEmpty = !(descrip.isEmpty());

							updateSendButtonState();
							updateRemainingChars();
						}
					} else {
						MAToast.makeText(activityRef.get(), (String) msg.obj, Toast.LENGTH_LONG);
						resetAndFinish();
					}
					ProgressDialogHandler.dismiss(activityRef.get(), "2");
					break;

				case 568:
					if(msg.arg2 != 4) {
						if(msg.obj != null) {
							HashMap<String, String> postObj = (HashMap<String, String>) msg.obj;
							final String descrip = ""+postObj.get("description");

							String mTitle = ""+postObj.get("title");
							EditText compose_title = (EditText) findViewById(R.id.compose_title);
							compose_title.setText(mTitle);
							compose_title.setSelection(compose_title.length());
							MAThemeUtil.INSTANCE.setEdittextCursorDrawable(compose_title);
							messageInput.fromHtml(Utility.decodeTags(descrip));
							messageInput.setRichTextEnabled(true);
							messageInput.setSelection(messageInput.length());

							headerBar.hideProgressLoaderInUI();

							setAttachmentItems(post.attachments);
							renderAttachments();

							descriptionNotEmpty = !(descrip.isEmpty());
							updateSendButtonState();
						}
					} else {
						MAToast.makeText(activityRef.get(), (String) msg.obj, Toast.LENGTH_LONG);
						resetAndFinish();
					}
					ProgressDialogHandler.dismiss(activityRef.get(), "2");
					break;

				case 523:
					ProgressDialogHandler.dismiss(activityRef.get(), "2");
					// Only arg2 == 3 is handled. A success flag submits the recognition. Otherwise
					// a "REJECTED" status shows a message dialog and any other status shows an
					// approval dialog. The text defaults to "" when "message" is absent, and
					// nothing is shown when "status" is absent.
					if (msg.arg2 == 3) {
						HashMap<String, Object> obj = ((HashMap<String, Object>) msg.obj);
						if (obj.containsKey("success")) {
							if ((Boolean) obj.get("success")) {
								submitRecognition(true);
							} else {
								String status = "";
								if (obj.containsKey("status")) {
									if (obj.containsKey("message")) {
										status = (String) obj.get("message");
									}
									if (((String) obj.get("status")).equals("REJECTED")) {
										showMessageDialog(status);
									} else {
										showApprovalDialog(status);
									}
								}
							}
						}
					}
					break;

				case 524:
					ProgressDialogHandler.dismiss(activityRef.get(), "2");

					if (msg.arg2 == 3) {
						MAToast.makeText(activityRef.get(), getString(R.string.str_approval_sent_successfully), Toast.LENGTH_SHORT);
						finish();
					}
					break;

				case 527:
					if (msg.arg2 == 3) {
						HashMap<String, String> messageObj = ((HashMap<String, String>) msg.obj);
						if (messageObj.containsKey("message")) {
							String infoMessage = messageObj.get("message");
							if (infoMessage != null && !infoMessage.isEmpty()) {
								MAToast.makeText(activityRef.get(), infoMessage, Toast.LENGTH_SHORT);
							}
						}
					}
					break;

				case 290:
					// A null or false result resets the mention list to all searched colleagues
					// and teams and turns filtering off. A true result only refreshes the team and
					// people dropdown.
					if (msg.obj == null || !((Boolean) msg.obj)) {
						if(mentionAdapter == null) {
							// Without a mention adapter, the whole handler returns here.
							return;
						}
						// make contactFilteringON to
						// false.
						if (mentionAdapter.contactFilter != null) {
							mentionAdapter.contactFilter.isFilteringON = false;
						}
						ArrayList<MentionModel> usersModelsOverall = MentionMultiAutoCompleteTextView.getAllMentionModel(MAColleaguesCache.searchColleaguesList,
								new Vector<>(MATeamsCache.searchProjectsList), activityRef.get());
						mentionAdapter.setContactList(usersModelsOverall);
					} else {
						((TeamPeopleSelector) autoCompleteView.getAdapter()).updateSearchResult();
						autoCompleteView.showDropDown();
					}
					break;

				case 611:
					if(mentionAdapter == null) {
						return;
					}
					// make contactFilteringON to
					// false.
					if (mentionAdapter.contactFilter != null) {
						mentionAdapter.contactFilter.isFilteringON = false;
					}
					ArrayList<MentionModel> usersModels = MentionMultiAutoCompleteTextView.getHashTagModel(Cache.searchHashtagList);
					mentionAdapter.setContactList(usersModels);
					break;

				case 539:
					final Fragment wikiFragment = getSupportFragmentManager().findFragmentByTag("CreateWikiFragment");
					final Fragment blogFragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
					// Refresh priority: a focused wiki autocomplete first, then the blog settings
					// fragment (its own field if focused, otherwise its cc field), then the
					// focused autoCompleteView, and last activeAutoComplete. When the popup is
					// already showing, the handler returns without calling showDropDown again.
					if (wikiFragment != null && ((CreateWikiFragment) wikiFragment).getAutoComplete() != null
							&& ((CreateWikiFragment) wikiFragment).getAutoComplete().isFocused()) {

						((CreateWikiFragment) wikiFragment).getAdapter().updateSearchResult();
						try {
							if (((CreateWikiFragment) wikiFragment).getAutoComplete().isPopupShowing())
								return;
							((CreateWikiFragment) wikiFragment).getAutoComplete().showDropDown();
						} catch (Exception ignored) {
						}

					} else if (blogFragment != null && ((BlogSettingFragment) blogFragment).getAutoComplete() != null) {
						if (((BlogSettingFragment) blogFragment).getAutoComplete().isFocused()) {
							((BlogSettingFragment) blogFragment).getAdapter().updateSearchResult();
							try {
								if (((BlogSettingFragment) blogFragment).getAutoComplete().isPopupShowing())
									return;
								((BlogSettingFragment) blogFragment).getAutoComplete().showDropDown();
							} catch (Exception ignored) {
							}
						} else {
							((TeamPeopleSelector) ((BlogSettingFragment) blogFragment).getCcAutoComplete().getAdapter()).updateSearchResult();
							try {
								if (((BlogSettingFragment) blogFragment).getCcAutoComplete().isPopupShowing())
									return;
								((BlogSettingFragment) blogFragment).getCcAutoComplete().showDropDown();
							} catch (Exception ignored) {
							}
						}
					} else if (autoCompleteView.isFocused() && autoCompleteView.getAdapter() != null) {
						((TeamPeopleSelector) autoCompleteView.getAdapter()).updateSearchResult();
						autoCompleteView.showDropDown();
					} else if (activeAutoComplete.getAdapter()!=null) {
						((TeamPeopleSelector) activeAutoComplete.getAdapter()).updateSearchResult();
						activeAutoComplete.showDropDown();
					}
					break;

				case 422:
					if (headerBar != null) {
						headerBar.hideProgressLoaderInUI();
					}
					findViewById(R.id.direct_msg_hint_container).setVisibility(View.GONE);
					break;

				case 549:
					loadNoteCollaborators();
					break;

				default:
					if (msg.arg2 == 679) {
						Fragment fragment = getSupportFragmentManager().findFragmentByTag("ReviewPostHistoryFragment");
						// Review history data is applied only while that fragment has a view.
						if (fragment != null && fragment instanceof ReviewPostHistoryFragment) {
							if (fragment.getView() != null) {
								((ReviewPostHistoryFragment) fragment).setData((ArrayList) msg.obj);
							}
						}
					}
					break;
			} 
		} else if(msg.what == 2) {
			switch(msg.arg1) {
				case 614:
				case 615:
					// The hashtag list is refreshed only while its fragment is visible.
					if (hashTagFragment != null && hashTagFragment.isVisible()) {
						hashTagFragment.setData();
					}
					break;
				case -216: {
					String filePath = (String) msg.obj;
					final Fragment fragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
					// A null path clears the featured image. An unsupported file only shows a
					// toast. For a supported file, publish is disabled before the upload starts.
					// It is disabled through the fragment on 15.2 servers and through the header
					// button otherwise. Case -217 clears the image and enables publish again.
					if (filePath != null) {
						if (FileUtility.isFileSupportedToUploadForProfile(filePath)) {
							if (fragment != null) {
								if (Utility.isServerVersion15_2(activityRef.get())) {
									((BlogSettingFragment) fragment).disablePublishBtn();
								} else {
									disableView(headerBar.getActionBtnTextByTag(R.string.str_publish));
								}
								BlogSettingFragment blogSettingFragment = (BlogSettingFragment) fragment;
								blogSettingFragment.setFeaturedImage(filePath);
								blogSettingFragment.uploadFile(filePath);
							}
						} else {
							Utility.showHeaderToast(activityRef.get(), getString(R.string.file_not_supported), Toast.LENGTH_SHORT);
						}
					} else if (fragment != null) {
						((BlogSettingFragment) fragment).setEmptyFeaturedImage();
					}
					break;
				}
				case -217: {
					final Fragment fragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
					if (fragment != null) {
						((BlogSettingFragment) fragment).setEmptyFeaturedImage();
					}
					// Without the fragment, the header publish button is enabled even on 15.2
					// servers.
					if(Utility.isServerVersion15_2(activityRef.get()) && fragment != null) {
						((BlogSettingFragment) fragment).enablePublishBtn();
					} else {
						enableView(headerBar.getActionBtnTextByTag(R.string.str_publish));
					}
					break;
				}
			}
		}
	}

	/**
	 * Looks up the chosen team and updates the recipient area, the cc button and the guest users info for it.
	 */
	void updateProjectSelection(String teamId) {
		// Reset first so the flag reflects only the current selection, not an earlier one.
		hasGuestEnabledTeam = false;
		// Teams missing from the main cache are looked up in the search results instead. The same
		// fallback is used for each id in the loop below.
		if ((selectedProject = MATeamsCache.getProject(teamId)) == null) {
			selectedProject = MATeamsCache.getProjectFromSearchList(teamId);
		}
		Project project = this.project = selectedProject;
		boolean showOption = true;
		String guestInfo;
		if (project != null) {
			if (project.hasGuestUsers && !Engage.isGuestUser && guestInfoEnabled) {
				guestInfo = String.format(getString(R.string.str_has_guest_users), selectedProject.name);
			} else {
				guestInfo = "";
			}
			if (selectedProject.isGuestEnabled) {
				hasGuestEnabledTeam = true;
			}
			if (selectedProject.teamType == 3) {
				isSpecialTeam = true;
			}
		} else {
			guestInfo = "";
		}
		ArrayList<String> teamIds = selectedProjectIds;
		// With more than one team selected, the guest notice lists every team with guest users,
		// joined by ", " (for example "A, B"). This replaces the single-team text. If no team
		// qualifies, the single-team text is kept. hasGuestEnabledTeam becomes true if any
		// selected team is guest enabled.
		if (teamIds != null && teamIds.size() > 1) {
			ArrayList<String> guestTeamNames = new ArrayList<>();
			for (String id : selectedProjectIds) {
				Project team = MATeamsCache.getProject(id);
				if (team == null) {
					team = MATeamsCache.getProjectFromSearchList(id);
				}
				if (team != null) {
					if (team.hasGuestUsers && !Engage.isGuestUser && guestInfoEnabled) {
						guestTeamNames.add(team.name);
					}
					if (team.isGuestEnabled) {
						hasGuestEnabledTeam = true;
					}
				}
			}
			if (guestTeamNames.size() != 0) {
				guestInfo = String.format(getString(R.string.str_has_guest_users), TextUtils.join(", ", guestTeamNames));
			}
		}
		if (selectedProject != null) {
			int viewTag = Utility.getViewTag(messageInput);
			int writePostTag = R.string.str_write_a_post;
			if (viewTag == writePostTag) {
				((TextView) findViewById(R.id.to_text_view)).setText(getString(R.string.share_with_format, ":"));
			} else {
				findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
				findViewById(R.id.to_layout_divider).setVisibility(View.VISIBLE);
			}
			refreshRecipientChips();
			if (autoCompleteView != null) {
				updateProjectChipDisplay();
				updateAutoCompleteVisibility(autoCompleteView);
			}
			int shareUpdateTag = R.string.share_an_update;
			if (viewTag != shareUpdateTag && viewTag != R.string.str_ask_a_question) {
				findViewById(R.id.plus_icon).setVisibility(View.GONE);
			} else {
				((TextView) findViewById(R.id.to_text_view)).setText(getString(R.string.share_with_format, ":"));
			}
			// Views other than write-a-post and post-an-idea set up the settings icon and
			// visibility option. Those two views set up the cc button instead.
			if (viewTag != writePostTag && viewTag != R.string.post_an_idea) {
				if (viewTag == R.string.str_create_a_poll) {
					findViewById(R.id.plus_icon).setVisibility(View.GONE);
				} else if (hasGuestEnabledTeam && !Engage.isGuestUser) {
					isGuestInfoApplicable = true;
					if (viewTag == shareUpdateTag || viewTag == R.string.str_ask_a_question) {
						findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
						if (viewTag == shareUpdateTag) {
							headerBar.removeAllActionViews();
							headerBar.setLastActionTextBtn(R.string.str_send, getString(R.string.str_share),
									activityRef.get());
						}
					}
				} else {
					if (viewTag == shareUpdateTag && headerBar.getActionBtnTextByTag(R.string.fa_cog) == null) {
						findViewById(R.id.settings_icon).setVisibility(View.VISIBLE);
					}
					isGuestInfoApplicable = true;
					if (!selectedProject.hasGuestUsers || Engage.isGuestUser || !guestInfoEnabled) {
						if (Engage.isGuestUser) {
							showVisibilityOption = false;
						} else {
							int askQuestionTag = R.string.str_ask_a_question;
							getString(askQuestionTag);
							// A non-guest user gets the visibility option only when shareType is
							// share-an-update or ask-a-question and none of the selected teams
							// shows the guest notice.
							if (!shareType2.equals(getString(shareUpdateTag)) && !shareType2.equals(getString(askQuestionTag))) {
								showOption = false;
							}
							showVisibilityOption = showOption;
						}
					} else {
						showVisibilityOption = showOption;
					}
				}
			} else {
				guestInfoLayout.setVisibility(View.GONE);
				updateIdeaCampaignTitle("");
				projectId = selectedProject.id;
				if (viewTag == writePostTag) {
					// The cc button is hidden for secret teams and for guest users. It is shown
					// only when cc is enabled for this kind of post and the cc layout is not
					// already open.
					if (selectedProject.isSecret || Engage.isGuestUser) {
						findViewById(R.id.cc_btn).setVisibility(View.GONE);
					} else if (ccEnabledForPost && ccLayout.getVisibility() != View.VISIBLE) {
						findViewById(R.id.cc_btn).setVisibility(View.VISIBLE);
					}
				} else if ((viewTag == shareUpdateTag || viewTag == R.string.str_ask_a_question) && ccEnabledForUpdate
						&& ccLayout.getVisibility() != View.VISIBLE) {
					findViewById(R.id.cc_btn).setVisibility(View.VISIBLE);
				}
				if (Engage.isGuestUser) {
					// Guest users never keep post settings.
					postSettings = null;
				}
			}
			// The guest notice needs non-empty text, a non-guest user, the feature enabled, an
			// applicable view, and no direct-message mode. Any other case hides it.
			if (!guestInfo.isEmpty() && !Engage.isGuestUser && guestInfoEnabled && isGuestInfoApplicable && !isDmMode) {
				((TextView) guestInfoLayout.findViewById(R.id.guest_team_info_view)).setText(guestInfo);
				guestInfoLayout.setVisibility(View.VISIBLE);
			} else {
				guestInfoLayout.setVisibility(View.GONE);
			}
		} else {
			// Reached when the team is in neither cache.
			findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
			findViewById(R.id.to_layout_divider).setVisibility(View.VISIBLE);
			ChipGroup chipGroup = (ChipGroup) findViewById(R.id.inputChipGroup);
			// keep only the last child of the group and remove every chip before it
			while (chipGroup.getChildCount() > 1) {
				chipGroup.removeViewAt(0);
			}
			guestInfoLayout.setVisibility(View.GONE);
		}
		// An empty or missing selection always hides the guest notice, whatever was decided above.
		ArrayList<String> ids = selectedProjectIds;
		if (ids == null || ids.size() == 0) {
			guestInfoLayout.setVisibility(View.GONE);
		}
	}

	private Dialog postAsDialog;
	Feed messageFeed;
	private boolean isOpenAttachmentContainer;
	private final ArrayList<CustomGalleryItem> mGalleryItem = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> mVideoItem = new ArrayList<>();
	private ArrayList<CustomGalleryItem> mGifItem = new ArrayList<>();
	private Bundle savedInstanceState = null;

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
			if (shareType2.equals(getString(R.string.str_ask_a_question)) || shareType2.equals(getString(R.string.share_an_update))) {
				setupShareWithMode();
			} else if (shareType2.equals(getString(R.string.str_give_an_award)) ||shareType2.equals(getString(R.string.str_greeting))) {
				showTeamSelectionUi();
			} else {
				if (shareType2.equals(getString(R.string.str_create_a_poll))) {
					setupPollMode("-1");
				}else if(shareType2.equals(getString(R.string.post_an_idea))){
					setupIdeaCompose("-1");
				}else if (shareType2.equals(getString(R.string.start_an_idea_compaign))){
					setupIdeaCampaign();
				}else if (!shareType2.equals(getString(R.string.str_write_a_post))){
					return;
				}
				setupShareWithMode();
			}
		} else if (id == R.id.select_people_btn) {
			isTeamMode = false;
			if (shareType2.equals(getString(R.string.str_ask_a_question)) || shareType2.equals(getString(R.string.share_an_update))) {
				setupTeamPostMode();
			} else if (shareType2.equals(getString(R.string.str_give_an_award))){
				openCoworkerPicker();
				setupAwardMode("-1");
			} else if(shareType2.equals(getString(R.string.str_greeting))){
				openCoworkerPicker();
				setupAwardCompose("-1");
			}else {
				if(shareType2.equals(getString(R.string.str_create_a_poll))){
					setupPollMode("-1");
				}else if(shareType2.equals(getString(R.string.post_an_idea))){
					setupIdeaCompose("-1");
				}else if (shareType2.equals(getString(R.string.start_an_idea_compaign))){
					setupIdeaCampaign();
				}else if (!shareType2.equals(getString(R.string.str_write_a_post))){
					return;
				}
				setupTeamPostMode();
			}
		} else if (id == R.id.action_btn) {
			Utility.hideKeyboard(activityRef.get());

			// The action button dispatches on the string resource id stored as the message input's
			// view tag, not on shareType2. That tag decides which submit path runs.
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
				sendColleagueWallPost();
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
					replyComment.titleForFeed = UiUtility.formatFromUser(replyComment.fromUserId, replyComment.senderName);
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
					replyComment.titleForFeed = UiUtility.formatFromUser(replyComment.fromUserId, replyComment.senderName);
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
					if(Utility.isServerVersion16_0(activityRef.get()) && alertTemplate != null && !alertTemplate.getName().equals(getString(R.string.str_blank)) && !attachmentItems2.isEmpty()){
						loop:
						for (CustomGalleryItem customGalleryItem : attachmentItems2) {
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
			if (shareType2!=null && shareType2.equalsIgnoreCase(getString(R.string.create_a_wiki))) {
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
						MAToast.makeText(activityRef.get(), getString(R.string.not_specified_recipients), Toast.LENGTH_SHORT);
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
			if (shareType2 != null) {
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
				if ((attachmentItems2.size() > 0 || !text.equals(""))) {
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
			// Otherwise the plain tag is an index into attachmentItems2.
			if(v.getTag(R.id.deleteSelected) != null) {
				if(fromTemplateAttachment || templatename != null) {
					removeTemplateAttachment((CustomGalleryItem) v.getTag(R.id.deleteSelected));
				} else {
					gifItems.clear();
					renderAttachments();
					hasAttachments = false;
				}
			} else {
				removeAttachment(attachmentItems2.get((int) v.getTag()));
			}
		}else if(id == R.id.att_status) {
			CustomGalleryItem item = attachmentItems2.get((int) v.getTag());
			// The status is reset to -1 before the item is retried and queued again for upload.
			item.attachmemt.status = -1;
			retryFailedUpload(item);
			addAttachmentToUpload(item);
		}else if(id == R.id.imgView || id == R.id.item_info){
			CustomGalleryItem item = attachmentItems2.get((int) v.getTag());
			if(fromTemplateAttachment || templatename != null) {
				// For template attachments, an https path means the file is remote. It is opened
				// directly rather than shown in the local attachment dialog.
				if (item.sdcardPath.startsWith("https")) {
					openAttachment(item.attachmemt);
					return;
				}
			}
			showAttachmentDialog(attachmentItems2.get((int) v.getTag()));
		}else if(id == R.id.to_layout) {
			int tag = Utility.getViewTag(messageInput);
			if (tag == R.string.share_on_a_colleagues_wall) {
				openColleagueSelection();
			} else if (tag == R.string.post_feed_reply) {
				openColleagueSelector();
			}
		} else if(id == R.id.plus_icon) {
			int tag = Utility.getViewTag(messageInput);
			if (tag == R.string.send_direct_messages) {
				openDirectColleagueSelector();
			} else if(tag == R.string.str_write_a_post) {
				if (R.string.share_with_team != 0 && R.string.to_everyone != 0) {
					return;
				} else {
					openProjectSelector(10);
				}
			} else if(tag == R.string.post_an_idea || tag == R.string.create_a_wiki) {
				openProjectSelector(10);
			} else if(tag == R.string.str_greeting || tag == R.string.shared_notes){
				if(isTeamMode) {
					openProjectSelector(10);
					return;
				}
				isActivityPerformed = true;
				// The greeting and shared-note pickers and the award picker all use request code
				// 203.
				Intent intent = new Intent(getApplicationContext(), AddCoworkerScreen.class);
				intent.putExtra("action", 1);
				intent.putExtra("list_type", 0);
				intent.putExtra("canServerSearch", true);
				intent.putStringArrayListExtra("colleague_id_list", getMemberIds());
				intent.putExtra("isDirectMessage", true);
				intent.putExtra("allowSpace", true);
				intent.putExtra("fromAward", true);
				intent.putExtra("fromTask", true);
				startActivityForResult(intent, 203);
				((TextView) findViewById(R.id.notify_followers_switch)).setText(getString(R.string.str_notify_follower));
			} else if (tag == R.string.share_an_update || tag == R.string.str_ask_a_question) {
				openProjectSelector(100);
			} else if(tag == R.string.str_give_an_award){
				// In team mode the plus icon does nothing for awards.
				if(isTeamMode){
					return;
				}
				isActivityPerformed = true;
				Intent intent = new Intent(getApplicationContext(), AddCoworkerScreen.class);
				intent.putExtra("action", 1);
				intent.putExtra("list_type", 0);
				intent.putExtra("canServerSearch", true);
				intent.putStringArrayListExtra("colleague_id_list", getMemberIds());
				intent.putExtra("isDirectMessage", true);
				intent.putExtra("allowSpace", true);
				intent.putExtra("fromAward", true);
				intent.putExtra("fromTask", true);
				startActivityForResult(intent, 203);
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
				MAToast.makeText(activityRef.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG);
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

    private Intent launchIntent;
    private String blogTitle;
    private final File emptyFile = null;
    String loginId;
    private int userPickerRequestCode;
    private int mediaPickerRequestCode;
    private ArrayList<String> selectedHashTags;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            final Fragment blogSettingFragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
            final int resId = R.id.blog_setting_container;
            // This must come before the generic tag check below, which would also match a
            // container tagged as shared notes.
            if (findViewById(resId).getVisibility()==View.VISIBLE && (findViewById(resId).getTag() != null && findViewById(resId).getTag().equals(getString(R.string.shared_notes)))){
               updateShareIcon();
                return true;
            }
            else if (findViewById(resId).getVisibility()==View.VISIBLE && findViewById(resId).getTag() != null){
                // The visible container's tag is passed as the menu action, so that panel's own
                // handling decides how it closes.
                handleMenuAction(""+ findViewById(resId).getTag());
                return true;
            }

            else if (blogSettingFragment instanceof BlogSettingFragment) {
                // A draft opened from post detail finishes the screen instead of just closing the
                // settings fragment, and returns RESULT_OK only when it is not a public share.
                if(isDraftPost && fromPostDetail) {
                    isActivityPerformed = true;
                    savedState = null;
                    if (!isPublicShare) {
                        setResult(RESULT_OK, new Intent());
                    }
                    finish();
                }else {
                    BlogSettingFragment fragment = (BlogSettingFragment) blogSettingFragment;
                    onBlogSettingsClosed(fragment);
                    return true;
                }
            }
            else if (extras.containsKey("subject")) {
                isActivityPerformed = true;
                savedState = null;
                finish();
            } else if (hasPeople) {
                // Clearing the flag means the next back press gets past this branch.
                hasPeople = Boolean.FALSE;
                configureHeader(getString(R.string.str_write_a_post), true);
                showBlogSettings();
                return true;
            } else if (isEditMode && shareType2 != null && shareType2.equals(getString(R.string.create_a_wiki)) && !isArchived) {
                setupCreateWikiScreen();
                return true;
            } else if (hasSearchOptions) {
                updateDeliveryState();
                return true;
            }

            if (mMenuDrawer != null) {

                final int drawerState = mMenuDrawer.getDrawerState();
                // 8 and 4 are the open and opening drawer states
                if (drawerState != 8 && drawerState != 4) {
                    // When opened from side navigation, the stored landing tab is selected again
                    // so the drawer and active screen match the screen being returned to.
                    if (getIntent().hasExtra("from_side_navigation")) {
                        final int lastAppliedTab = PulsePreferencesUtility.INSTANCE.get(selfRef.get()).getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
                        MenuDrawer.setSelectedIndex(lastAppliedTab);
                        Utility.setActiveScreenPosition(selfRef.get(), lastAppliedTab);
                    }
                    final String textInChatBox = messageInput.getText().toString();
                    // Any typed text or attachment asks before discarding; only an empty compose
                    // is dropped silently. Only attachmentItems are counted here, not gifItems.
                    if (attachmentItems.size() > 0 || textInChatBox.length() > 0) {
                        this.showDiscardDialog();
                        return true;
                    } else {
                        discardDraft();
                        savedState = null;
                        resetAndFinish();
                        return true;
                    }

                } else {
                    mMenuDrawer.closeMenu();
                    return true;
                }

            } else {
                // Without a drawer the same rule applies, but the screen finishes directly and the
                // static hash-tag selection is cleared so it does not carry over to the next
                // compose.
                final String textInChatBox = messageInput.getText().toString();
                if (attachmentItems.size() > 0 || textInChatBox.length() > 0) {
                    this.showDiscardDialog();
                    return true;
                } else {
                    discardDraft();
                    isActivityPerformed = true;
                    savedState = null;
                    Cache.selectedHashTagsForCompose.clear();
                    finish();
                    return true;
                }
            }

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("Share", "onActivityResult() requestCode : " + requestCode + " resultCode : " + resultCode);
        super.onMAMActivityResult(requestCode, resultCode, data);

        // Cleared on every result; only request 8 with shareType 230 stores an intent here again.
        launchIntent = null;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 6: {
                if (data == null) {
                    return;
                }
                // The returned list is copied, but only its first item is attached.
                ArrayList<CustomGalleryItem> items = new ArrayList<>((ArrayList<CustomGalleryItem>) data.getSerializableExtra("updated_list"));
                findViewById(R.id.share_attachment_item).setVisibility(View.VISIBLE);
                // In a story share the new attachment replaces any existing ones instead of being
                // added to them.
                if (isShareStory) {
                    clearAttachments();
                }
                hasAttachments = true;
                addAttachment(items.get(0));
                break;
            }
            case 42: {
                ArrayList<String> userIds = data.getExtras().getStringArrayList("data");
                // Both selections are cleared first, so the returned ids replace the earlier
                // choice; a missing id list leaves no one selected.
                selectedUsers.clear();
                Cache.selectedComposeUsers.clear();
                if (userIds != null) {
                    for (String userId : userIds) {
                        EngageUser colleague = MAColleaguesCache.getColleague(userId);
                        selectedUsers.add(colleague);
                    }
                    showSelectedColleagues(userIds);
                }
                break;
            }
            case 112: {
                final Bundle bundle = new Bundle();
                ArrayList<String> tracker = new ArrayList<>();
                // A missing list falls back to an empty one, so the bundle always holds "data" and
                // is shaped as a specific-members selection.
                if (data != null && data.getExtras() != null && data.getExtras().getStringArrayList("data") != null) {
                    tracker = data.getExtras().getStringArrayList("data");
                }
                bundle.putBoolean("allMember", false);
                bundle.putBoolean("specificMember", true);
                bundle.putStringArrayList("data", tracker);
                if (allMembersFlag && hasInitialProject) {
                    restoreRecipientsFromBundle(bundle);
                }
                break;
            }
            case 203: {
                ArrayList<String> updatedFelixIds = data.getExtras().getStringArrayList("data");
                // Only the first returned id is kept; an empty or missing list clears the
                // colleague.
                if (updatedFelixIds != null && updatedFelixIds.size() > 0) {
                    colleagueFelixId = updatedFelixIds.get(0);
                }else{
                    colleagueFelixId = null;
                }
                // The colleague hint is not updated in all-members mode.
                if (!allMembersFlag) {
                    setColleagueHint(colleagueFelixId);
                }
                if(Cache.selectionMap != null) {
                    collectSelectedUsers();
                }
                if(allMembersFlag || hasRecipientGroups || isGroupCompose){
                    refreshRecipientChips();
                }
                break;
            }
            case 205: {
                File file = emptyFile;
                if (file == null) {
                    return;
                }
                ArrayList<Bitmap> bitmaps = FileUtility.getRotatedBitamp(file.getAbsolutePath());
                if (bitmaps == null || bitmaps.size() <= 0) {
                    return;
                }
                Bitmap bitmap = bitmaps.get(0);
                FileOutputStream out;
                try {
                    out = new FileOutputStream(emptyFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                findViewById(R.id.share_attachment_item).setVisibility(View.VISIBLE);

                final CustomGalleryItem customGalleryItem = new CustomGalleryItem();
                customGalleryItem.id = System.currentTimeMillis() + "";
                customGalleryItem.fileName = emptyFile.getName();
                customGalleryItem.fileSize = "" + emptyFile.length();
                customGalleryItem.sdcardPath = emptyFile.getPath();
                customGalleryItem.mimeType = "image";
                customGalleryItem.updatedAt = System.currentTimeMillis();
                customGalleryItem.isSeleted = true;
                if (isShareStory) {
                    clearAttachments();
                }
                hasAttachments = true;
                updateSendButtonState();
                addAttachment(customGalleryItem);
                break;
            }
            case 225: {
                // In all-members mode that began with a project, the returned extras restore the
                // recipients and the project handling below is skipped.
                if (allMembersFlag && hasInitialProject) {
                    restoreRecipientsFromBundle(data.getExtras());
                    return;
                }
                selectedProjectIds = data.getExtras().getStringArrayList("data");
                // The first returned id becomes projectId unless it already matches, ignoring
                // case. For example, with projectId "A": ["A","B"] keeps "A", ["B","A"] gives "B",
                // and an empty or missing list gives "".
                if (selectedProjectIds != null && selectedProjectIds.size() > 0) {
                    String firstProjectId = selectedProjectIds.get(0);
                    if (firstProjectId.equalsIgnoreCase(this.projectId)) {
                        if (selectedProjectIds != null && selectedProjectIds.size() > 1)
                            this.projectId = firstProjectId;
                    } else {
                        this.projectId = firstProjectId;
                    }
                } else {
                    this.projectId = "";
                }
                updateProjectSelection(this.projectId);
                // Changing the project clears the idea campaign title.
                defaultTitle = null;
                updateIdeaCampaignTitle("");
                findViewById(R.id.autoCompleteTextView).requestFocus();

                if (allMembersFlag || hasRecipientGroups) {
                    refreshRecipientChips();
                }
                break;
            }
            case 231:
                if (data != null && data.getExtras() != null) {
                    Bundle extras = data.getExtras();
                    if (extras.get("ideaCampId") != null) {
                        // The title changes only when the extra is present; otherwise the previous
                        // defaultTitle is applied again.
                        defaultTitle = (String) extras.get("ideaCampId");
                    }
                    updateIdeaCampaignTitle(defaultTitle);
                }
                break;
            case 2022:
                isDraft = Boolean.FALSE;
                break;
            case 5000: {
                ccTeamIds = data.getExtras().getStringArrayList("data");
                ccTeamNames = new ArrayList<>();
                // Selecting cc teams clears projectId, unless the first selected project equals it
                // and is the only one. For example, selectedProjectIds ["A"] with projectId "A"
                // keeps "A", while ["A","B"] clears it. An empty cc list also clears it and hides
                // the plus icon.
                if (ccTeamIds != null && ccTeamIds.size() > 0) {
                    if (selectedProjectIds.get(0).equalsIgnoreCase(projectId)) {
                        if (selectedProjectIds != null && selectedProjectIds.size() > 1) {
                            projectId = null;
                        }
                    } else {
                        projectId = null;
                    }

                    ((TextView)findViewById(R.id.cc_plus_icon)).setText(R.string.fal_fa_users_medical);
                    findViewById(R.id.cc_plus_icon).setVisibility(View.VISIBLE);
                }else if (ccTeamIds == null || ccTeamIds.size() == 0){
                    projectId = null;
                    findViewById(R.id.cc_plus_icon).setVisibility(View.GONE);
                }

                int tag = Utility.getViewTag(messageInput);
                // Chips are rebuilt only for post, update and question composes, and only while
                // the cc row is visible.
                if (tag == R.string.str_write_a_post || tag == R.string.share_an_update || tag == R.string.str_ask_a_question) {
                    if (ccLayout.getVisibility() == View.VISIBLE) {

                        if (ccTeamIds != null && !ccTeamIds.isEmpty()) {
                            ChipGroup comma_separated_view = (ChipGroup) findViewById(R.id.cc_title_chips);
                            // The cc field is reset before adding chips, so they replace the old
                            // set instead of accumulating.
                            resetCcField();
                            for (String companyId: ccTeamIds) {
                                addProjectChip2(comma_separated_view,companyId);
                            }
                            ccTitle.setVisibility(View.INVISIBLE);
                            comma_separated_view.setVisibility(View.VISIBLE);
                        }else {
                           resetCcField();
                            ccTitle.setText("");
                            findViewById(R.id.cc_plus_icon).setVisibility(View.VISIBLE);
                        }

                    }
                }

                // Focus returns to the message input so the cc field does not keep it.
                if (findViewById(R.id.ccAutoCompleteTextView).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.ccAutoCompleteTextView).clearFocus();
                    messageInput.requestFocus();
                }

                break;
            }
            case 108: {
                String awardId = data.getExtras().getString("selAward");
                awardCategoryId = data.getExtras().getString("selCatAward");

                // hasRecipientGroups decides whether the award is looked up among greeting
                // categories or award categories.
                boolean isGreeting = hasRecipientGroups;
                AwardSubCategoryModel subcatModel = isGreeting ? (AwardSubCategoryModel) ((AwardCategoryModel) Cache.greetingCategoryList.getElement(awardCategoryId)).subAwards.getElement(awardId) :
                        (AwardSubCategoryModel) ((AwardCategoryModel) Cache.awardCategoryList.getElement(awardCategoryId)).subAwards.getElement(awardId);

                awardSubCategory = category = subcatModel;
                if (awardSubCategory != null) {
                    showAwardDetails();
                }
                // The recipient flow runs only for give-an-award launched without a "projectId" or
                // "felixId" extra.
                if (shareType2.equals(getString(R.string.str_give_an_award)) && !getIntent().getExtras().containsKey("projectId") &&
                        !getIntent().getExtras().containsKey("felixId")) {

                    // pendingRequestCode records the recipient kind in use: 0 after the team UI, 1
                    // after the coworker picker. When the new category needs the other kind than
                    // the one already chosen, the compose state is reset before the matching
                    // picker opens.
                    if (pendingRequestCode == 0 && !selectedProjectIds.isEmpty() && ((AwardCategoryModel) Cache.awardCategoryList
                            .getElement(awardCategoryId)).recipientPermission.equalsIgnoreCase("PEOPLE")) {
                        resetComposeState2();
                        findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
                        ((TextView) findViewById(R.id.selectedType)).setText("");
                        openCoworkerPicker();
                        findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
                        findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
                        pendingRequestCode = 1;
                    } else if (!selectedUsers.isEmpty() && ((AwardCategoryModel) Cache.awardCategoryList
                            .getElement(awardCategoryId)).recipientPermission.equalsIgnoreCase("TEAM")) {
                        resetComposeState2();
                        ((TextView) findViewById(R.id.selectedType)).setText("");
                        findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
                        showTeamSelectionUi();
                        findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
                        findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
                        pendingRequestCode = 0;
                    } else {
                        // When the kind does not change, a picker opens only if nothing has been
                        // chosen yet.
                        if (((AwardCategoryModel) Cache.awardCategoryList.getElement(awardCategoryId)).recipientPermission.equalsIgnoreCase("TEAM")) {
                            if(selectedProjectIds.isEmpty()) {
                                showTeamSelectionUi();
                            }
                            findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
                            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
                            pendingRequestCode = 0;
                        } else if (((AwardCategoryModel) Cache.awardCategoryList.getElement(awardCategoryId)).recipientPermission.equalsIgnoreCase("PEOPLE")) {
                            if (selectedUsers.isEmpty()) {
                                openCoworkerPicker();
                            }
                            findViewById(R.id.awardGiveTo).setVisibility(View.GONE);
                            findViewById(R.id.chipGroupParent).setVisibility(View.VISIBLE);
                            pendingRequestCode = 1;
                        }
                        // A "BOTH" category shows the give-to row only when colleague and team
                        // awards are both allowed; its label follows pendingRequestCode.
                        if (ConfigurationCache.allowColleagueAwards && ConfigurationCache.allowTeamAwards && ((AwardCategoryModel) Cache.awardCategoryList.getElement(awardCategoryId)).recipientPermission.equalsIgnoreCase("BOTH")) {
                            findViewById(R.id.awardGiveTo).setVisibility(View.VISIBLE);
                            String awardGiveTo = "";
                            if (pendingRequestCode == 0) {
                                awardGiveTo = getString(R.string.team_txt);
                            } else if (pendingRequestCode == 1) {
                                awardGiveTo = getString(R.string.intranet_slide_five_header_text);
                            }
                            ((TextView) findViewById(R.id.selectedType)).setText(awardGiveTo);
                        }
                    }
                }
                // The send button is re-evaluated after every award result, whether or not a
                // sub-award was found.
                updateSendButtonState();
                break;
            }
            case 109:
                coreValues = data.getExtras().getParcelableArrayList("selectedCoreValues");
                if (coreValues != null) {
                    final FlowLayout flowLayout = (FlowLayout) findViewById(R.id.flowlayout_core_value);
                    // Core values are redrawn from scratch, so the returned list replaces what was
                    // shown.
                    flowLayout.removeAllViews();
                    UiUtility.showCoreValues(coreValues, flowLayout, true, false, null);
                }
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    // For shareType 230 the result intent is kept in launchIntent and nothing is
                    // attached here.
                    if (shareType == 230) {
                        launchIntent = data;
                        return;
                    }
                    if (data != null) {
                        // A single captured item is attached directly; any other result is treated
                        // as a selection list.
                        if (data.hasExtra("captured_item")) {
                            CustomGalleryItem customGalleryItem = (CustomGalleryItem) data.getSerializableExtra("captured_item");
                            if (isShareStory) {
                                clearAttachments();
                            }
                            addAttachment(customGalleryItem);
                        } else {
                            if (isShareStory) {
                                clearAttachments();
                            }
                            handleSelectedAttachments(data);
                        }
                        hasAttachments = true;
                        updateSendButtonState();
                    }
                }
                break;
            case 9:
                if (data != null && data.getExtras() != null) {
                    // The whole bundle is kept in savedState. expireOption becomes "C" for a
                    // non-empty expiry other than "NEVER" (case ignored), otherwise "N"; for
                    // example "never" gives "N".
                    savedState = data.getExtras();
                    commentsEnabled = savedState.getBoolean(Constants.COMMENT_ENABLE);
                    mustRead = savedState.getBoolean(Constants.MUST_READ);
                    mustReadAckOption = savedState.getString(Constants.MUST_READ_OPT);
                    announcement = savedState.getBoolean(Constants.ANNOUNCEMENT);
                    expireOn = savedState.getString(Constants.EXPIRE_ON);
                    if (expireOn != null && expireOn.length() > 0 && !expireOn.equalsIgnoreCase("NEVER")) {
                        expireOption = "C";
                    } else {
                        expireOption = "N";
                    }

                }

                break;
            case 10:
                if (data != null) {
                    ArrayList<CustomGalleryItem> listExtra = new ArrayList<>((ArrayList<CustomGalleryItem>) data.getSerializableExtra("captured_list"));
                    // Only the first returned GIF is recorded as recent.
                    Utility.addGifUrlToRecent(selfRef.get(), listExtra.get(0).sdcardPath, listExtra.get(0).gifSmallUrl);
                    if (isShareStory) {
                        clearAttachments();
                    }
                    hasAttachments = true;
                    updateSendButtonState();
                    // The GIF list is replaced, except for template attachments or a named
                    // template, where the new GIFs are appended.
                    if (!fromTemplateAttachment && templatename == null) {
                        gifItems = listExtra;
                    } else {
                        gifItems.addAll(listExtra);
                    }
                    renderAttachments();
                    Log.d("", listExtra.toString());
                }
                break;
            default:
                break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if(getIntent().hasExtra("action")){
                finish();
            }
        } else if (resultCode == 501) {
            if (requestCode == 100 && data != null) {
                // The folder path is stored in description, and the folder display and attachment
                // progress are refreshed.
                description = data.getStringExtra("docFolderPath");
                folderId = data.getStringExtra("folderId");
                updateFolderDisplay();
                updateAttachmentProgress();
            }
        } else if (resultCode == RESULT_CANCELED) {
            setResult(RESULT_CANCELED);
            resetAndFinish();
        }
    }

	private boolean hideDropDown;

	private Boolean isPublicShare = null;
	Boolean postOptionFlag;
	String pendingText;
	ImageView iconImageView;
	String selectedTag;
	Boolean isOptionChecked;
	private int primaryCode;
	private int secondaryCode;
	private ArrayList<String> selectedItemIds;

	@Override
	public void onMAMCreate(Bundle savedInstanceState)
	{
		Log.d("ShareScreen", "ShareScreen onCreate() :: START ::");

		super.onMAMCreate(savedInstanceState);
		activityRef = new WeakReference<>(this);
		screenRef = new WeakReference<>(this);
		contextRef = new WeakReference<>(this);
		selfReference = new WeakReference<>(this);
		selfRef = new WeakReference<>(this);
		final SharedPreferences sharedPreferences = getSharedPreferences(Constants.PULSE_PREF, Context.MODE_PRIVATE);
		setContentView(R.layout.share_screen_layout);

		final SharedPreferences pulsePref = PulsePreferencesUtility.INSTANCE.get(activityRef.get());


		final boolean loggedFlag = pulsePref.getBoolean("last_logged_in", true);

		isAckChecked = getResources().getBoolean(R.bool.isYard4App);

		// These selections live in static Cache fields that outlive an activity, so each compose
		// session starts with none.
		Cache.selectedPostCategory.clear();
		Cache.selectedPostHashtags.clear();

		// When this flag is true, a sign-in prompt naming the app is posted and the screen closes
		// before any extras are read. Nothing below runs.
		if (loggedFlag) {
			Message msg = mHandler.obtainMessage(-1);

			msg.arg1 = 1;
			msg.arg2 = 1;
			msg.obj = getString(R.string.please_sign_in_text) + " " + Utility.getApplicationName(this);
			mHandler.sendMessage(msg);
			finish();
			return;
		}

		final boolean isPdfDocument = sharedPreferences.getBoolean("isImportDocumentFlow", false);

		ideaCampaignEnabled = Utility.isLatestServer(activityRef.get()) == 1;

		String savedResponse = pulsePref.getString("mangoapps_current_version", "0.0");

		// Server version flags compare the versions part by part as numbers, and any result of zero
		// or above enables the feature. For example, "12.95" against "12.91" is on, while "12.90"
		// stays off. The default "0.0" is below "12.91", so every flag stays off when no version
		// is saved.
		isPostEdited = AppVersionChecker.compare(savedResponse, "12.91") >= 0;

		isCommentEnabled = AppVersionChecker.compare(savedResponse, "12.92") >= 0;

		ccEnabled = AppVersionChecker.compare(savedResponse, "12.93") >= 0;

		hasInitialProject = AppVersionChecker.compare(savedResponse, "12.94") >= 0;

		isEditMode2 = Utility.isServerVersion15_5(activityRef.get());

		hasPendingFeed = Utility.isServerVersion15_6(activityRef.get());

		ccEnabled2 = Utility.isServerVersion15_7(activityRef.get());

		ideaCategoryEnabled = Utility.isServerVersion16_1(activityRef.get());

		canSend =  isVersionSupported();

		selectedUsers = new ArrayList<>();

		wikiTitle = "";

		extras = getIntent().getExtras();

		// Every later step reads extras, so a launch without them closes the screen at once.
		if (extras == null) {
			resetAndFinish();
			return;
		}


		isDirectMessage = extras.getBoolean("isDirectMessage");
		fromProject = extras.getBoolean("isProject");
		isColleague = extras.getBoolean("isColleague");

		shareType = extras.getInt(getString(R.string.share_value));

		if (extras.containsKey("projectId")) {
			projectId = extras.getString("projectId");
			selectedProjectIds.add(projectId);
		}

		if(extras.containsKey("felixId")){
			colleagueFelixId = extras.getString("felixId");
		}

		if(extras.containsKey("ideaCampId")){
			defaultTitle = extras.getString("ideaCampId");
		}

		if(extras.containsKey("isIdeaCamp")){
			isIdeaCamp = extras.getBoolean("isIdeaCamp");
		}

		if(extras.containsKey("isDraft")){
			draftMode = extras.getBoolean("isDraft");
		}

		if(extras.containsKey("hideDropDown")){
			hideDropDown = extras.getBoolean("hideDropDown");
		}

		if(extras.containsKey("noteId")){
			noteId = extras.getString("noteId");
		}

		// The wiki blocks below also write postId, so when several keys are present the later
		// wikiID value replaces the "postId" extra.
		if (extras.containsKey("isDraftPost")){
			isDraftPost = extras.getBoolean("isDraftPost");
			if (extras.containsKey("postId")){
				postId = extras.getString("postId");
			}
		}

		if (extras.containsKey("isDraftWiki")){
			hasWikiDraftDialog = extras.getBoolean("isDraftWiki");
			isArchived = extras.getBoolean("onlyContain");
			if (extras.containsKey("wikiID")){
				postId = extras.getString("wikiID");
			}
		}

		if(extras.containsKey("isRenameWiki")){
			isEditMode = extras.getBoolean("isRenameWiki");
			if (extras.containsKey("wikiID")){
				postId = extras.getString("wikiID");
			}
		}

		if(extras.containsKey("isApproval")){
			forceRichText = extras.getBoolean("isApproval");
			if(forceRichText){
				findViewById(R.id.footer_inner_layout).setVisibility(View.GONE);
			}
		}

		if(extras.containsKey("isStoreShare")){
			isShareStory = extras.getBoolean("isStoreShare");
		}

		if(extras.containsKey("extraReviewData")){
			// The -1 default applies only when the key exists. Without the key, reviewStatus keeps
			// its field default of 0.
			reviewStatus = extras.getInt("extraReviewData", -1);
		}

		if (extras.containsKey("fromPostDetail")){
			fromPostDetail = extras.getBoolean("fromPostDetail");
		}

		draftText = extras.getString(Intent.EXTRA_TEXT);

		Engage.isAdmin = Utility.isDomainAdmin(activityRef.get());
		Engage.isIntranetAdmin = Utility.isIntranetAdmin(activityRef.get());

		fromNotification = extras.getBoolean("fromNotification");

		updateRichTextFlags();

		initViews();

		// Type 230 skips the bundle feed load. onStart is the only place its attachments are
		// picked up, through launchIntent.
		if (shareType != 230) {
			loadFeedFromBundle(extras);
		}

		// With FILTER_STRING present, handleShareBundle is skipped and the EXTRA_TEXT draft is
		// never put into the compose box.
		if(extras.containsKey("FILTER_STRING")){
			shareType2 = extras.getString("FILTER_STRING");
		} else {
			handleShareBundle(extras);

			if (draftText != null) {
				shareType2 = getString(R.string.share_an_update);
				setComposeText(draftText);
			}
		}

		// -1 means no action was passed.
		if (extras.getInt("action", -1) != -1) {
			dispatchAction(extras.getInt("action", -1));
		}

		// Team selection is hidden only when "showTeam" is present and false. A missing key keeps
		// it shown.
		if(extras.containsKey("showTeam") && !extras.getBoolean("showTeam")){
			hideTeam = true;
		}

		if(extras.containsKey("templateContent")){
			alertTemplate = Utility.gson.fromJson(extras.getString("templateContent",""), AlertPostTemplate.class);
		}

		if(extras.containsKey("isAlert")){
			isAlert = extras.getBoolean("isAlert",false);
		}

		// Rich text extras are hidden for alerts and for any template whose icon properties are
		// not "000".
		if(alertTemplate != null && (isAlert || !alertTemplate.getIconProperties().equals("000"))){
			hideRichTextBarExtras();
		}

		if(extras.containsKey("fromTemplateAttachment")){
			fromTemplateAttachment = extras.getBoolean("fromTemplateAttachment");
		}

		if(extras.containsKey("templatename")){
			templatename = extras.getString("templatename");
		}

		// "updated_list" wins over "captured_list". Updated items are added one at a time.
		// Captured items replace gifItems as a whole and are not passed through addAttachment.
		if (fromTemplateAttachment && extras.containsKey("updated_list")) {
			@SuppressWarnings("unchecked")
			ArrayList<CustomGalleryItem> updatedPaths = new ArrayList<>((ArrayList<CustomGalleryItem>) extras.getSerializable("updated_list"));
			( findViewById(R.id.share_attachment_item)).setVisibility(View.VISIBLE);
			if(isShareStory) {
				clearAttachments();
			}
			hasAttachments = true;
			for(CustomGalleryItem item : updatedPaths){
				addAttachment(item);
			}
		}else if(fromTemplateAttachment && extras.containsKey("captured_list")){

			@SuppressWarnings("unchecked")
			ArrayList<CustomGalleryItem> updatedPaths = new ArrayList<>((ArrayList<CustomGalleryItem>) extras.getSerializable("captured_list"));
			( findViewById(R.id.share_attachment_item)).setVisibility(View.VISIBLE);
			if(isShareStory) {
				clearAttachments();
			}
			hasAttachments = true;
			gifItems = updatedPaths;
		}

		// Outside the import-document flow, the stored import path, mime type and flag are reset.
		// A stale import then cannot carry into this or a later compose.
		if(!isPdfDocument){
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("temp_import_doc_path", null);
			editor.putBoolean("isImportDocumentFlow", false);
			editor.putString("temp_import_doc_mime_type", null);
			editor.apply();
		}


		// selectionMap is static and may be null or empty. Recent messages are fetched only for
		// direct messages that have selected keys.
		if(isDirectMessage && Cache.selectionMap != null && !Cache.selectionMap.isEmpty()){
			fetchRecentDirectMessages(new ArrayList<>(Cache.selectionMap.keySet()));
		}

		if(shareType2 != null && !shareType2.isEmpty()){
			handleListFilterActions(shareType2);
		}

		addCapturedItems();

		// The attachment count is reset after captured items are added.
		Cache.SELECTED_ATTACHMENT_COUNT = 0;

		findViewById(R.id.scroll_linear_child).setOnClickListener(new ViewClickDispatcher3(this, 10));

		Log.d("ShareScreen", "onCreate() :: END ::");

		setupRichTextBar(sharedPreferences);

		if(isDraftPost && fromPostDetail){
			showBlogSettings();
		}

	}


	@Override
	public void onMAMDestroy()
	{
		Log.d("Share", "onDestroy() :: START ::");

		super.onMAMDestroy();
		resetComposeState();

		wikiTitle = "";

		Cache.SELECTED_ATTACHMENT_COUNT = 0;

		Log.d("Share", "onDestroy() :: END ::");

	}


	@Override
	public void onMAMPause()
	{
		Log.d("Share", "onPause() :: START ::");

		Utility.hideKeyboard(activityRef.get());

		super.onMAMPause();
		// Unregistering here pairs with registering in onMAMResume, so pushes reach this screen
		// only while it is in the foreground. The service may not exist yet.
		PushService pushService = PushService.getPushService();
		if (pushService != null)
			pushService.unRegisterPushNotifier(activityRef.get());

		Log.d("Share", "onPause() :: END ::");

	}


	@Override
	public void onMAMResume()
	{
		Log.d("Share", "onResume() :: START ::");

		super.onMAMResume();
		PushService pushService = PushService.getPushService();
		if (pushService != null)
			pushService.registerPushNotifier(activityRef.get());

		renderAttachments();

		showKeyboardAlways();

		Log.d("Share", "onResume() :: END ::");

	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		final int id = item.getItemId();

		// Branches are checked in order and the first match wins. Branches that return true
		// consume the event. The rest break out to super.onOptionsItemSelected.
		switch (id)
		{
		case android.R.id.home:

			Fragment fragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");

			if (findViewById(R.id.blog_setting_container).getVisibility() == View.VISIBLE && findViewById(R.id.blog_setting_container).getTag() != null && findViewById(R.id.blog_setting_container).getTag().equals(getString(R.string.shared_notes))){
				updateShareIcon();
				return true;
			}
			else if (findViewById(R.id.blog_setting_container).getVisibility() == View.VISIBLE && findViewById(R.id.blog_setting_container).getTag() != null){
				handleMenuAction("" + findViewById(R.id.blog_setting_container).getTag());
				return true;
			} else if (fragment != null && fragment instanceof BlogSettingFragment) {
				if (isDraftPost && fromPostDetail){
					isActivityPerformed = true;
					savedState = null;

					// RESULT_OK is set only for a non-public share. Otherwise the caller gets the
					// default result.
					if (!isPublicShare){
						setResult(RESULT_OK, new Intent());
					}

					finish();
				} else {
					onBlogSettingsClosed((BlogSettingFragment) fragment);
					return true;
				}
			} else if(hasSearchOptions) {
				updateDeliveryState();
			} else if(extras.containsKey("subject") ){
				isActivityPerformed = true;
				savedState = null;
				finish();
			} else if(hasPeople) {
				hasPeople = false;
				configureHeader(getString(R.string.str_write_a_post), true);
				showBlogSettings();
				return true;
			} else if(shareType2 != null && shareType2.equals(getString(R.string.create_a_wiki)) && isEditMode2 && !isArchived) {
				setupCreateWikiScreen();
				return true;
			} else {

				Utility.hideKeyboard(activityRef.get());

				if(mMenuDrawer == null) {

					String shareText = messageInput.getText().toString();

					// With no attachments, blank text and no draft mode, the draft is discarded
					// and the screen closes without asking.
					if (attachmentItems2.size() <= 0 && shareText.trim().isEmpty() && !draftMode) {

						discardDraft();

						isActivityPerformed = true;
						savedState = null;
						Cache.selectedHashTagsForCompose.clear();
						finish();

					} else if (feed != null && feed instanceof DirectMessage && shareType2 != null && shareType2.equals(getString(R.string.send_direct_messages))) {

						// The discard dialog appears only when description, title and cc are all
						// set. Otherwise the screen closes, and the draft is dropped only if feed2
						// is not a saved draft.
						if (!descriptionNotEmpty  || !hasTitle || !ccAdded) {

							if (feed2 != null){
								if (!FeedsCache.isDraftFeedID(feed2.id))
									discardDraft();
							}

							isActivityPerformed = true;
							savedState = null;
							finish();
						} else {
							showDiscardDialog();
						}
					} else if (shareType2 != null && ((shareType2.equals(getString(R.string.str_write_a_post)) || shareType2.equals(getString(R.string.create_a_wiki)))) && (!hasPendingFeed || alertTemplate == null)) {
						if (!descriptionNotEmpty  || !hasTitle || (!ccAdded && isHeaderTeamSelected)) {
							isActivityPerformed = true;
							savedState = null;
							finish();
						} else {
							showDiscardDialog();
						}
					} else {
						showDiscardDialog();
					}
					return true;
				}
			}
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 1000 goes only to the blog settings fragment, and only if it is attached. It never
		// reaches super.
		if (requestCode == 1000){
			// Check if the fragment is attached
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
			if (fragment != null && fragment instanceof BlogSettingFragment) {
				((BlogSettingFragment) fragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onServiceStartCompleted()
	{
		Log.d("Share", "onServiceStartCompleted() : BEGIN ");
		super.onServiceStartCompleted();
		// This re-reads the launch extras after the service starts and repeats the filter handling
		// from onMAMCreate.
		Intent intent = getIntent();
		if(intent.getExtras() != null)
		{
			Bundle  extras = intent.getExtras();
			if (extras == null) {
				resetAndFinish();
				return;
			}

			isDirectMessage = extras.getBoolean("isDirectMessage");
			fromProject = extras.getBoolean("isProject");
			isColleague = extras.getBoolean("isColleague");
			shareType = extras.getInt(getString(R.string.share_value));


			if(extras.containsKey("FILTER_STRING")){
				shareType2 = extras.getString("FILTER_STRING");
			} else {
				handleShareBundle(extras);
			}

			if(shareType2 != null && !shareType2.isEmpty()){
				handleListFilterActions(shareType2);
			}
		}
		Log.d("Share", "onServiceStartCompleted() : END ");
	}

	@Override
	protected void onStart() {

		Log.d("Share", "onStart() :: START ::");

		super.onStart();
		// launchIntent is used at most once. It is cleared on every start, so a later restart does
		// not add the same attachments again.
		if (shareType == 230 && launchIntent != null) {

			if(launchIntent.hasExtra("captured_item")){
				addAttachment((CustomGalleryItem) launchIntent.getSerializableExtra("captured_item"));
			} else {
				handleSelectedAttachments(launchIntent);
			}
		}

		launchIntent = null;

		Intent intent = getIntent();
		String type = intent.getType();

		if (Intent.ACTION_SEND.equals(intent.getAction()) && type != null) {
			if (type.equalsIgnoreCase("text/plain")) {
				String sharedText = intent.getStringExtra( Intent.EXTRA_TEXT);
				String sharedSubject = intent.getStringExtra(Intent.EXTRA_SUBJECT);

				// The subject goes above the text on its own line. For example, subject "Hi" and
				// text "there" give "Hi\nthere".
				if (sharedSubject != null)
					sharedText = sharedSubject + "\n" + sharedText;

				messageInput.setText(sharedText);
			}
		}


		Log.d("Share", "onStart() :: END ::");
	}


	@Override
	protected void onStop() {
		Log.d("Share", "onStop() :: START ::");

		super.onStop();

		Log.d("Share", "onStop() :: END ::");
	}

	void refreshMentionFlag(){

		boolean isSecretProjectsSelected = false;

		// Any one secret project among the selected teams turns team mentions off.
		for(Project item : selectedProjects){
			if(item.isSecret){
				isSecretProjectsSelected = true;
				break;
			}
		}

		if(shareType2.equals(getString(R.string.create_a_wiki)))
		{
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("CreateWikiFragment");
			if (fragment != null)
				((CreateWikiFragment)fragment).enableNextBtn();
		}

		mentionAdapter.setTeamMentionFlag(!isSecretProjectsSelected);
	}

	void validateAndShare(){

		// Mentions are turned on only for posts that are not scheduled.
		hasMentions = !isSchedule;

		int recipientValue = isTeamMode ? R.string.share_with_team : R.string.to_all_my_followers ;

		// Team posts need a chosen project. When photos or videos are attached and
		// canUploadToProjects returns false, nothing is submitted.
		if(recipientValue == R.string.share_with_team){
			if(project == null){
				Utility.showMandatoryFieldToast(activityRef.get(), getString(R.string.str_plz_select_team));
			}else if((galleryItems.size() > 0 || videoItems.size() > 0)  && !canUploadToProjects()){
			}else {
				submitPost2();
			}
		}else if(recipientValue == R.string.to_all_my_followers || recipientValue == R.string.to_everyone) {
			if((galleryItems.size() > 0 || videoItems.size() > 0) && !canUploadToProjects()){
			}else {
				submitPost2();
			}
		}
	}

	void disableChip(Chip chip){
		chip.setEnabled(false);
	}



	void updateTeamMentionFlag(){

		// Project secrecy is checked first. Without a project, a "FAV" feed turns team mentions
		// off. Every other case turns them on.
		if(project != null){
			if(project.isSecret){
				mentionAdapter.setTeamMentionFlag(false);
			}else {
				mentionAdapter.setTeamMentionFlag(true);
			}
		}else if (feed != null){

			if (feed.feedType.equalsIgnoreCase("FAV")){
				mentionAdapter.setTeamMentionFlag(false);
			}else {
				mentionAdapter.setTeamMentionFlag(true);
			}
		} else {
			mentionAdapter.setTeamMentionFlag(true);
		}

	}

	@Override
	public void onUploadFileHandled(Object result, Object name)
	{

		Log.d(TAG, "onUploadFileHandled BEGIN ");

		updateAttachmentProgress();

		// Upload results are ignored unless blog settings are visible, and only results named
		// "hashtable" are parsed.
		if(blogSettingVisible) {

			if(findViewById(R.id.pic_progress_bar)!=null)
			{
				findViewById(R.id.pic_progress_bar).setVisibility(View.GONE);
			}

			Message msg;
			try
			{
				String type = (String) name;

				if (type != null && type.equalsIgnoreCase("hashtable"))
				{
					Hashtable table = (Hashtable) result;
					String data =null;
					if (table != null)
					{
						data = (String) table.get("extra_info");

						if (data != null && data.trim().length() > 0)
						{

							// The payload must look like {"info":[{"storageURL":...}]}. A missing
							// key throws JSONException, which is only logged, so no error message
							// is posted in that case.
							JSONObject jobject = new JSONObject(data);
							JSONArray data2 = jobject.getJSONArray("info");
							JSONObject info = data2.getJSONObject(0);

							// A blank, missing or "error" result all post message 2 with -217 in
							// both args. A usable URL enables publishing, in the fragment on 15.2+
							// servers and in the header action on older ones.
							if (info.getString("storageURL") != null	&& !info.getString("storageURL").equalsIgnoreCase("error"))
							{
								featuredImagePath = info.getString("storageURL");
								if (Utility.isServerVersion15_2(activityRef.get())) {
									Fragment fragment = getSupportFragmentManager().findFragmentByTag("BlogSettingFragment");
									if (fragment != null) {
										((BlogSettingFragment) fragment).enablePublishBtn();
									}
								} else {
									enableView(headerBar.getActionBtnTextByTag(R.string.str_publish));
								}
							}
							else
							{
								msg = mHandler.obtainMessage(2);

								msg.arg1 = -217;
								msg.arg2 = -217;
								mHandler.sendMessage(msg);
							}
						}
						else
						{
							msg = mHandler.obtainMessage(2);

							msg.arg1 = -217;
							msg.arg2 = -217;
							mHandler.sendMessage(msg);
						}
					}
					else
					{
						msg = mHandler.obtainMessage(2);

						msg.arg1 = -217;
						msg.arg2 = -217;
						mHandler.sendMessage(msg);
					}
				}
			}
			catch (JSONException e)
			{
				Log.e("JSONERROR", e.getMessage());
			}
		}
		Log.d(TAG, "onUploadFileHandled END ");
	}

	void resetCcField(){
		// The chip group also holds the cc input view, so one child is not a chip. With 3 children
		// (the input plus 2 chips), 3 - 1 = 2 >= 1, so all views are removed and only the input is
		// added back.
		if(((ChipGroup) findViewById(R.id.cc_title_chips)).getChildCount() -1 >=1){

			AutoCompleteTextView tv = findViewById(R.id.ccAutoCompleteTextView);
			((ChipGroup) findViewById(R.id.cc_title_chips)).removeAllViews();
			((ChipGroup) findViewById(R.id.cc_title_chips)).addView(tv);
		}
		findViewById(R.id.cc_btn).setVisibility(View.GONE);
	}
	public void setProgressUI(Attachment attachment){
		Utility.setAttachmentUploadProgressUI(attachment, (LinearLayout) findViewById(R.id.container_layout),activityRef.get());
	}

    public void updateProgressUI(String file_path, int progress) {
        LinearLayout container_layout = findViewById(R.id.container_layout);
        Utility.handleAttachmentUploadProgressUI(file_path, progress, container_layout,
                screenRef.get());
    }

    // The content step of a new wiki: as when editing content, the team chips and title row give way to the body.
    private void showWikiContentEditor() {
        findViewById(R.id.chipGroupParent).setVisibility(View.GONE);
        composeLayout.setVisibility(View.GONE);
        messageInput.requestFocus();
    }

    public void updatedWikiHeader() {
        ((TextView) findViewById(R.id.wikiTitle)).setText(wikiTitle);
        TextAwesome wikiIcon = findViewById(R.id.wikiIcon);
        if (iconName.startsWith("fa ")) {
            wikiIcon.setFont("");
        } else if (iconName.startsWith("fab")) {
            wikiIcon.setFont("fab");
        } else {
            wikiIcon.init();
        }
        if (iconName.contains(" ")) {
            Utility.getStringResourceByName(screenRef.get(),iconName,wikiIcon);
        }
        else
            wikiIcon.setText(Utility.getStringResourceByName(screenRef.get(),iconName));
        // Shape 2 gets the circle background. Both drawables must inflate as GradientDrawable for
        // the cast below.
        wikiIcon.setBackgroundResource(Utility.getPhotoShape(screenRef.get()) == 2 ?
                R.drawable.gray_circle1 : R.drawable.gray_round_couner);
        ((GradientDrawable) wikiIcon.getBackground()).setColorFilter(
                iconColor, PorterDuff.Mode.SRC_IN);

        findViewById(R.id.wikiHeader).setVisibility(View.VISIBLE);
    }

    class ActionItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Each action row's tag must be an Integer holding its label's string resource id. A
            // null tag throws when unboxed, so every row needs one.
            if ((int) view.getTag() == R.string.save_as_draft_and_close) {
                isPublicShare=true;
                if (isDraftPost && Utility.isServerVersion13_2(screenRef.get())){
                    validateAndSubmit();
                    // validateAndSubmit may leave a feed send pending. The screen then stays open,
                    // and only closes here when nothing is pending.
                    if (!hasPendingFeed) {
                        savedState = null;
                        resetAndFinish();
                    }
                }
            }
            else if ((int) view.getTag() == R.string.delete_draft_close) {
                isPublicShare=true;
                // The discard request needs a non-empty id and a loaded post. Result 2020 and
                // finishing happen either way.
                if (isDraftPost && !postId.isEmpty() && post!=null) {
                    RequestUtility.sendPostDiscardDraftRequest((ICacheModifiedListener) screenRef.get(),postId);
                }
                setResult(2020);
                resetAndFinish();
            }
            else if ((int) view.getTag() == R.string.str_send_for_review) {
                // A post already in Cache.draftPost goes straight to review. Otherwise the draft
                // is submitted first.
                if (Cache.draftPost.contains(post)){
                    requestPostReview();
                } else if (isDraftPost && Utility.isServerVersion13_2(screenRef.get()) && !feedSendSuccess){
                    feedSendSuccess=true;
                    validateAndSubmit();
                }
            }
            else if ((int) view.getTag() == R.string.str_review_history) {
                if (Cache.draftPost.contains(post)){
                    showReviewPostHistory();
                }
                else if (!isDiscardFlag){
                    // Both flags are raised before submitting, so this path runs at most once.
                    isDiscardFlag=true;
                    feedSendSuccess=true;
                    validateAndSubmit();
                }
            }
            else if ((int) view.getTag() == R.string.view_txt) {
                isDraft2=true;
                validateAndSubmit();
            }
            // Reached for every tag, including unmatched ones, so the popup always closes.
            popupWindow.dismiss();
        }
    }
}

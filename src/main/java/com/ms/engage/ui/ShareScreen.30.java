package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.AlertPostTemplate;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier
{

	private static final String TAG;

	private Intent launchIntent;
	private boolean ideaCampaignEnabled;
	boolean isPostEdited;
	private boolean isCommentEnabled;
	private boolean ccEnabled;
	private WeakReference<ShareScreen> activityRef;
	Project project;
	private boolean isIdeaCamp;
	ArrayList<EngageUser> selectedUsers;
	Feed feed;
	String projectId;
	private String defaultTitle;
	private String colleagueFelixId;
	MentionMultiAutoCompleteTextView messageInput;
	private String draftText;
	private String noteId;
	AlertPostTemplate alertTemplate;
	public MAToolBar headerBar;
	protected boolean isSchedule;
	private boolean isDirectMessage;
	private boolean fromProject;
	private boolean isColleague;
	private int shareType;
	Feed feed2;
	private boolean hideDropDown;
	TextView headerTextView;
	public String templatename;
	boolean hasTitle;
	String shareType2;
	private boolean hasAttachments;
	private MentionPickerAdapter mentionAdapter;
	boolean descriptionNotEmpty;
	private Bundle extras;

	private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> videoItems = new ArrayList<>();
	private ArrayList<CustomGalleryItem> gifItems = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();

	private Bundle savedState = null;
	private boolean fromNotification = false;
	private boolean hasInitialProject = false;
	private boolean isEditMode2 = false;
	boolean hasPendingFeed = false;
	boolean ccEnabled2 = false;
	boolean ideaCategoryEnabled = false;
	private boolean hideTeam = false;
	private boolean canSend = true;
	private boolean draftMode = false;
	private boolean forceRichText;
	public boolean isHeaderTeamSelected;
	boolean isDraftPost;
	boolean hasWikiDraftDialog;
	private boolean isArchived;
	boolean isEditMode;
	private boolean hasMentions;
	public boolean isShareStory;
	String postId;
	private boolean isAckChecked;
	String featuredImagePath;
	private Boolean blogSettingVisible;
	private Boolean isPublicShare = null;
	Boolean postOptionFlag;
	private Boolean fromPostDetail;
	private Boolean hasPeople;
	private int reviewStatus;
	String wikiTitle;
	boolean isAlert;
	boolean hasSearchOptions;
	String pendingText;
	public boolean fromTemplateAttachment;
	ImageView iconImageView;
	String selectedTag;
	Boolean isOptionChecked;
	boolean ccAdded;
	boolean isTeamMode;
	private String draftId;
	final ArrayList<Project> selectedProjects;
	ArrayList<String> selectedProjectIds;
	private final int primaryCode;
	private final int secondaryCode;
	ActivityResultLauncher<Intent> resultLauncher;
	private final ArrayList<String> selectedItemIds;
	int selectedPosition;

	@Override
	public void onMAMCreate(Bundle savedInstanceState)
	{
		Log.d("ShareScreen", "ShareScreen onCreate() :: START ::");

		super.onMAMCreate(savedInstanceState);
		activityRef = new WeakReference<>(this);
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

		// Server version flags compare strings lexically, and any result of zero or above enables
		// the feature. For example, "12.95".compareTo("12.91") is 4, so the flag is on, while
		// "12.90" gives -1 and it stays off. The default "0.0" against "12.91" gives -1, so every
		// flag stays off when no version is saved.
		isPostEdited = savedResponse.compareTo("12.91") > -1;

		isCommentEnabled = savedResponse.compareTo("12.92") > -1;

		ccEnabled = savedResponse.compareTo("12.93") > -1;

		hasInitialProject = savedResponse.compareTo("12.94") > -1;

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

		setAdjustResizeInputMode();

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

}

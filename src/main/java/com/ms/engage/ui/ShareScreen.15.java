package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.google.android.material.chip.Chip;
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
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.FeedCommentCreator;
import com.ms.engage.model.AlertPostTemplate;
import com.ms.engage.model.AwardSubCategoryModel;
import com.ms.engage.model.NoteModel;
import com.ms.engage.upload.MAUploadModel;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier{

	private static final String TAG_DISCARD = "TAG_Discard";
	private static final int MAX_ITEM_COUNT = 9;
	ActivityResultLauncher<Intent> activityLauncher;
	public String templatename;
	public String ackMsg;
	public String ackTitle;
	public MAToolBar headerBar;
	public boolean fromTemplateAttachment;
	private static final String logTag11 = "ShareScreen";
	private boolean ccAdded;
	protected boolean isVoiceEnable;
	ArrayList<String> selectedProjectIds;
	ArrayList<String> ccTeamIds;
	protected boolean commentsEnabled = true;
	String projectId;
	protected boolean isArchivePost;
	protected boolean isSchedule;
	protected String expireOption="N";
	protected Date archiveDateObj;
	protected Date scheduleDateObj;
	protected Date expireOnDate;
	protected boolean announcement;
	protected boolean mustRead;
	protected String mustReadAckOption=null;
	Project project;
	private static final String QUESTION_COMMENT = "QuestionComment";
	private Comment parentComment;
	private String currentFeedId ="";
	MentionMultiAutoCompleteTextView messageInput;
	private String commentId ="";
	
	private boolean isDirectMessage;
	Feed feed;
	ArrayList<EngageUser> selectedUsers;
	private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<CustomGalleryItem>();
	private final ArrayList<CustomGalleryItem> attachmentItems = new ArrayList<CustomGalleryItem>();
	private ArrayList<CustomGalleryItem> gifItems = new ArrayList<CustomGalleryItem>();
	private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<CustomGalleryItem>();
	
	private int shareType;
	String shareType2;

	private WeakReference<ShareScreen> activityRef;
	private boolean hasInitialProject = false;
	NoteModel noteModel;
	private String noteId;
	private Boolean isSelectionRequired;
	private boolean forceRichText;
	private boolean hasImageAction;
	private boolean isGroupCompose;

	boolean isDraftPost;
	private int selectionMode;
	private boolean hasMentions;
	private String postCategories;
	private boolean allMembersFlag;
	String featuredImagePath;
	Boolean feedSendSuccess;
	private boolean hasRecipientGroups;
	private Boolean hasPeople;
	AlertDialog discardDialog;
	private int reviewStatus;
	int alertTextColor;
	AlertPostTemplate alertTemplate;
	boolean hasSearchOptions;
	private static final String DISCARD_DM_DRAFT_TAG = "TAG_DISCARD_DM_DRAFT";
	private RelativeLayout ccLayout;
	private ColorPickerView colorPicker;
	private Dialog dialog;

	private AwardSubCategoryModel awardSubCategory;

	private String awardCategoryId;
	private PopupWindow popupWindow;
	Feed feed2;
	boolean isTeamMode;
	private Comment parentComment2;
	private Runnable pendingAction;
	private String pendingSubject;
	boolean hasPendingUpload;
	private MAUploadModel uploadModel;
	private String isCoreValueRequired;
	private String pendingValue;
	Post post;
	private Bundle extras;
	private String feedId = null;
	private String ackTitleText;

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

	public static void callDismissRichTextDialog(ShareScreen fragment, View p1) {
		fragment.dismissRichTextDialog(p1);
	}
	
	private boolean checkPermissionToUpload() {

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

	public static void callOnRefreshClick(ShareScreen fragment, View p1) {
		fragment.onRefreshClick(p1);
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

	private void showCcField(View view) {
		findViewById(R.id.cc_btn).setVisibility(View.GONE);

		ccLayout.setVisibility(View.VISIBLE);
		ccLayout.setOnClickListener(null);

		TextView ccIcon = findViewById(R.id.cc_plus_icon);
		ccIcon.setText(R.string.fal_fa_users_medical);
		ccIcon.setVisibility(View.VISIBLE);

		initCcSelector(findViewById(R.id.ccAutoCompleteTextView), (ChipGroup) findViewById(R.id.cc_title_chips));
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

	private void onPostClick(View p1) {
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
	
	public static void callOpenAttachment(ShareScreen fragment, CustomGalleryItem p1, View p2) {
		fragment.openAttachment(p1, p2);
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
}

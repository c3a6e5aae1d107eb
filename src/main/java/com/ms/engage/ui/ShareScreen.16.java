package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.model.AwardSubCategoryModel;
import com.ms.engage.model.CoreValue;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import ms.imfusion.model.MModel;

@SuppressLint("InflateParams")
public class ShareScreen extends EngageBaseActivity implements IPushNotifier{
	private Bundle extras;
	private boolean isIdeaCamp;
	private boolean isDirectMessage;
	ArrayList<EngageUser> selectedUsers;
	private boolean hideTeam = false;
	private boolean isDraft = false;
	private boolean canSend = true;
	private EngageUser selectedUser;
	private Boolean fromPostDetail;
	private boolean draftMode = false;

	Feed feed;
	private Comment parentComment;

	private String draftText;

	private final Handler playbackHandler;

	private boolean allMembersFlag;

	private MediaPlayer mediaPlayer;
	private AlertDialog alertDialog;

	private AwardSubCategoryModel awardSubCategory;

	private AppCompatDialog dialog3;

	private WeakReference<ShareScreen> selfReference;

	private final int requestCode;
	private boolean hasPendingUpload;

	private String colleagueFelixId;
	private ColorPickerView colorPicker, fontColorPicker;

	private final ArrayList<CustomGalleryItem> galleryItems = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> videoItems = new ArrayList<>();
	private final ArrayList<CustomGalleryItem> attachmentItems = new ArrayList<>();
	private ArrayList<CustomGalleryItem> gifItems = new ArrayList<>();

	private final ArrayList<CustomGalleryItem> attachmentItems2 = new ArrayList<>();

	AlertDialog discardDialog;
	private String defaultTitle;

	ArrayList<String> selectedProjectIds;

	Post post;
	Project project;

	public MAToolBar headerBar;
	private boolean hasInitialProject = false;

	private boolean ideaCampaignSelected = false;
	MentionMultiAutoCompleteTextView messageInput;
	boolean isTeamMode;
	/**
	 * -1 means no share target index is chosen; it is reset on every filter change.
	 */
	private int selectedIndex = -1;

	private String bundleFeedId = null;
	private int reviewStatus;

	private ArrayList<CoreValue> coreValues;
	private RelativeLayout guestInfoLayout;
	Boolean feedSendSuccess,isDiscardFlag;
	String colorSpec;
	String shareType2;

	String projectId;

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
		fileLauncher.launch(returnLoginIntent);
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
		awardSubCategory = null;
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
		awardSubCategory = null;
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
}

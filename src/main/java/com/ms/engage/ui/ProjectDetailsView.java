/*
 * Shows one team (a `Project`) as a screen: a single module tab hosted through a
 * `LocalActivityManager` inside a `TabHost`, a right-hand drawer listing the team's modules, a
 * compose button, and join views for non-members. `onMAMCreate` reads the launch extras and looks
 * the team up in `MATeamsCache`. It then either shows the showcase or calls `loadTeamDetails`,
 * which sends a team details request. `cacheModified` receives that response, rebuilds the shared
 * static `Cache.tempprojectActionsList`, builds the tab with `setupTabs`, and opens any module the
 * caller asked for with `openLandingTab`. Most labels, icons and landing checks index that static
 * list with `project.landingPageIndex`, so it must be rebuilt for this team before they run. Every
 * path that starts another screen or finishes first calls `markActivityAsPerformed`, which also
 * flags the embedded tab activity.
 */
package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.Cache.Project;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.reactactivity.RoosterReactActivity;
import com.ms.engage.service.AudioExoService;
import com.ms.engage.tour.IShowcaseListener;
import com.ms.engage.tour.MaterialShowcaseView;
import com.ms.engage.ui.docs.DocsListView;
import com.ms.engage.ui.feed.team.ProjectWallScreen;
import com.ms.engage.ui.ideas.IdeaListView;
import com.ms.engage.ui.learns.LMSActivity;
import com.ms.engage.ui.post.CreatePostConfigurationScreen;
import com.ms.engage.ui.trackers.TrackersListView;
import com.ms.engage.ui.wikis.WikiListView;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.HeaderIconUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import com.ms.engage.widget.menudrawer.Position;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MModel;

/**
 * Team screen host: it is its own click listener for header actions, join buttons, compose options
 * and drawer items, its own touch listener for the compose button, and the `TabHost` change
 * listener. Module screens run embedded as tab activities, or are started as separate activities
 * from the drawer.
 */
@SuppressLint({"NewApi", "InflateParams"})
public class ProjectDetailsView extends EngageBaseActivity implements TabHost.OnTabChangeListener, AdapterView.OnItemClickListener, OnHeaderItemClickListener, OnComposeActionTouch {
	// Tag passed to `ProgressDialogHandler.show` and `dismiss`, so the dismiss calls in
	// `cacheModified` close the same dialog that `openDocs` and the join actions opened.
	private static final String PROGRESS_TAG = "3";
	// Request code for the share and post composers; a `RESULT_OK` result makes `updateTabDetails`
	// refresh the members tab if it is the current tab.
	private static final int REQUEST_SHARE = 55;
	// Shares its result handling with `REQUEST_PROJECT_EDIT`: on `RESULT_OK` the cached member
	// list of the project is emptied.
	private static final int REQUEST_DOCS_LIST = 52;
	// Results with this code are forwarded to the embedded `TaskListNewScreen` when it is the
	// current tab.
	private static final int REQUEST_TASK_LIST = 1;

	// Tab tag used for the single members tab built in adhoc mode.
	private static final String TAB_MEMBERS_TAG = "tab1";
	// Label shown by `createTabIndicator` when it is called with index -1.
	private static final String MORE_MODULES_LABEL = "More Modules";

	private static final int REQUEST_PROJECT_EDIT = 53;
	// Code used by `openGroupSettings`; result 1015 cleans the project data and passes 1015 on to
	// the caller, and result 1016 restarts this screen.
	private static final int REQUEST_GROUP_SETTINGS = 54;
	// Request codes after which the project data is cleaned and the screen closes
	private static final int REQUEST_CLEAN_PROJECT = 5000;
	private static final int REQUEST_CLEAN_PROJECT_ALT = 5001;

	// Team id from the "projectId" extra, or from "ID_FROM_LINK" when that extra is absent; it
	// stays "" only when the intent has no extras at all.
	private String projectId = "";
	// Created only by `setupTabs` on its non-join branch, so it is null in join mode and while the
	// join fragment is shown. The lifecycle callbacks forward to it only when set.
	public LocalActivityManager mLocalActivityManager;
	public TabHost tabHost;
	private LayoutInflater layoutInflater;
	// The team shown. It may be replaced in `cacheModified` with a fresh cache instance or
	// `MATeamsCache.tempProject`, or built as a placeholder in `loadTeamDetails` when opened from
	// a link.
	protected Project project;
	// Intent most recently built by `buildTabIntent`; each call reassigns it and returns it as the
	// content of the tab being added.
	private Intent pendingIntent = null;
	// True while the user is viewing a team they have not joined. It suppresses the tab setup and
	// the drawer button, and `handleUI` clears it after a successful join.
	private boolean joinMode;
	// Adhoc groups get a single members tab and no module list in the drawer.
	private boolean adhocMode;
	// When set, chat entries finish this screen instead of opening a new chat, so the user returns
	// to the chat that launched it.
	private boolean fromChat;
	// Passed on to module screens as "FROM_LINK". Opening the media gallery, trackers or learns
	// tab resets it to false, which also re-enables `selectFirstTab` in `onMAMResume`.
	private boolean fromLink;
	// Message shown by `setupTabs` when the team has no module to show.
	private TextView noModuleText;
	// Right-side `MenuDrawer`, attached only when bottom navigation is off. Otherwise it is null
	// and the `DrawerLayout` with `nav_view` plays that role, so many branches check it to choose
	// between the two.
	private MenuDrawer rightDrawer;
	// Grid of module entries in the drawer, filled by `refreshRhsOptions`.
	private RecyclerView optionsList;
	// True between `onMAMPause` and the next `onMAMResume`; other code can read it through
	// `isParentOnPauseCalled`.
	private boolean parentOnPauseCalled = false;
	// Recomputed after `setupTabs` from the action list. It gates the team-feeds shortcut in
	// `openLandingTab` and whether `openShareScreen` preselects this team.
	private boolean hasWallTab = false;
	// Raw filter string from the "mediaGalleryFilters" extra, turned into `Cache.teamMediaFilter`
	// when the media gallery opens.
	private String mediaFilterValue = "";
	private boolean newServer;
	// Folder last reported by the docs tab through `updateCurrentDocId`; the upload action sends
	// folder details only when it is neither null nor "0".
	private String currentDocId = "";
	// Resource string of the action shown in the tab; `onRHSItemClick` compares titles with it so
	// that choosing the module already on screen only closes the drawer.
	private String landingTabTag = "";
	// True while the showcase overlay is shown. The module header setters do nothing then, and the
	// dismiss listener applies the right header afterwards.
	private boolean showcasePending;
	// Saved instance state kept from creation so `setupTabs` can replay it when the tabs are built
	// later, after the team response arrives.
	private Bundle savedState;

	// The `open*` flags come from launch extras and name a module to open once the team details
	// load. `openLandingTab` acts on the first one that applies.
	boolean openCalendar;
	boolean openMembers;
	boolean openTeamFeeds;
	boolean openWiki;
	boolean openPost;
	boolean openFile;
	boolean openIdea;
	boolean openTask;
	boolean openChatFlag;
	boolean openPage;
	boolean openMediaGallery;
	boolean openTrackers;
	boolean openLearns;
	// Compose options shown in the compose dialog; rebuilt on every compose tap and by
	// `onMoreClick`.
	protected ArrayList<String> list;
	// Static layout params for tab indicators. `setupTabs` must create them before
	// `createTabIndicator` runs, because the indicator applies them directly.
	private static LinearLayout.LayoutParams tabLayoutParams;
	private TabWidget tabWidget;
	// Toolbar wrapper, created lazily by `setHeaderBarName` or `setHeaderBarUI`; `showShowcase`
	// and `showHeaderBarUploadAction` expect it to exist already.
	public MAToolBar headerBar;
	private WeakReference<ProjectDetailsView> activityRef;
	// `Opened` means no landing work is outstanding. `cacheModified` sets `NoteOpen` just before
	// `openLandingTab`, which sets `Opened`, or `Failed` when the screen is stopped. `onStart`
	// retries `openLandingTab` for any state other than `Opened`.
	ProjectDetailsView.LoadState screenState = ProjectDetailsView.LoadState.Opened;
	// Set in `onStop` and cleared in `onStart`; `openLandingTab` starts nothing while it is true.
	private boolean stopped;

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		activityRef = new WeakReference<>(this);
		// `project` is still null here, so the `refreshRhsOptions` call made inside
		// `setMenuDrawer` with bottom navigation returns early; the drawer is filled later.
		setMenuDrawer(BaseActivity.isBottomNavigationOn ? R.layout.project_details_layout_navigation : R.layout.project_details_layout);
		savedState = savedInstanceState;

		// Cleared so that `onMAMResume` restarts the screen only for a join that completes after
		// this point.
		Cache.isTeamJoin = false;
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		
		// Missing keys leave each flag at false and `mediaFilterValue` at "".
		if (extras != null) {
			projectId = extras.getString("projectId");
			joinMode  = extras.getBoolean("join");
			adhocMode = extras.getBoolean("isAdhoc");
			if(extras.containsKey("fromChat"))
			fromChat = extras.getBoolean("fromChat");

			if(extras.containsKey("FROM_LINK")){
				fromLink = extras.getBoolean("FROM_LINK");
			}

			if(projectId == null && extras.containsKey("ID_FROM_LINK"))
				projectId = extras.getString("ID_FROM_LINK");

			if(extras.containsKey("openCalendar")){
				openCalendar = extras.getBoolean("openCalendar");
			}

			if(extras.containsKey("openMembers")){
				openMembers = extras.getBoolean("openMembers");
			}

			if(extras.containsKey("openTeamFeeds")){
				openTeamFeeds = extras.getBoolean("openTeamFeeds");
			}

			if(extras.containsKey("showWiki")){
				openWiki = extras.getBoolean("showWiki");
			}

			if(extras.containsKey("showPost")){
				openPost = extras.getBoolean("showPost");
			}

			if(extras.containsKey("showFile")){
				openFile = extras.getBoolean("showFile");
			}

			if(extras.containsKey("showIdea")){
				openIdea = extras.getBoolean("showIdea");
			}

			if(extras.containsKey("showTask")){
				openTask = extras.getBoolean("showTask");
			}

			if(extras.containsKey("showChat")){
				openChatFlag = extras.getBoolean("showChat");
			}

			if(extras.containsKey("showPage")){
				openPage = extras.getBoolean("showPage");
			}
			if(extras.containsKey("showMediaGallery")){
				openMediaGallery = extras.getBoolean("showMediaGallery");
			}
			if(extras.containsKey("showTrackers")){
				openTrackers = extras.getBoolean("showTrackers");
			}
			if(extras.containsKey("showLearns")){
				openLearns = extras.getBoolean("showLearns");
			}
			if(extras.containsKey("mediaGalleryFilters")) {
				mediaFilterValue = extras.getString("mediaGalleryFilters");
			}
		}
		// `isLatestServer` returning 1 selects the newer join message and the newer upload flow.
		newServer	= Utility.isLatestServer(ProjectDetailsView.this) == 1;

		MAThemeUtil.INSTANCE.setProgressBarColor((ProgressBar) findViewById(R.id.progressloader));

		// May be null when the team is not cached, for example when opened from a link;
		// `loadTeamDetails` then builds or finds it.
		project = MATeamsCache.getProject(projectId);
		Log.d("ProjectDetailsView","project :: " + project);
		//If the team type is disabled, abort tasks
        if(finishIfTeamTypeDisabled()) {
            return;
        }
		//Check for special type - All teams
		if (project == null || project.convSubType == null || !project.convSubType.equalsIgnoreCase("C")) {
			noModuleText = findViewById(R.id.no_module_enabled_txt);
			View composeBtn = findViewById(R.id.compose_btn);
			Utility.setComposeBtnColor(ProjectDetailsView.this, composeBtn);
			// Press and release on the compose button are handled in `onTouch`, which rebuilds
			// `list` and opens the compose dialog.
			composeBtn.setOnTouchListener(ProjectDetailsView.this);

			String action = intent.getAction();
			// The preference defaults to true when it was never written.
			boolean loggedIn = PulsePreferencesUtility.INSTANCE.get(ProjectDetailsView.this).getBoolean("last_logged_in", true);

			// When a shortcut launch finds "last_logged_in" true, this branch starts `LoginView`
			// and then falls through to the finish at the end of the method.
			if ("com.ms.engage.action.SHORTCUT_CLICKED".equals(action) && loggedIn) {
				//Shortcut launch while last_logged_in is set: show the login screen
				Intent lIntent = new Intent(getApplicationContext(), LoginView.class);
				lIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				startActivity(lIntent);
			} else {
				// Creates `headerBar`, which `showShowcase` reads right after.
				setHeaderBarUI("");

				if ("com.ms.engage.action.SHORTCUT_CLICKED".equals(action)) {
					// Builds `Cache.tempprojectActionsList` for this team before
					// `updateUniversalComposeOptions` reads the landing page from it.
					Cache.getInstance().buildProjectActionList(getApplicationContext(), project);
				}

				updateUniversalComposeOptions();

				// Outside join mode the team details load after the showcase: either from its
				// dismiss listener, or after 200 ms when the showcase is not visible. Join mode
				// loads them at once.
				if (!joinMode) {
					showShowcase();
				} else {
					loadTeamDetails();
				}
				return;
			}
		}
		markActivityAsPerformed();
		finish();
	}

	// Points `activityRef` at this instance again when it was never set or its referent has been
	// cleared.
	private void checkActivityInstance() {
		if (activityRef == null || activityRef.get() == null) {
			activityRef = new WeakReference<>(this);
		}
	}

	// For a member team that is not archived and has chat enabled, opens `MAComposeScreen` on the
	// team's conversation. When no cached conversation exists, the team is added as a stale chat
	// first, and "FROM_NOTIFICATION" is sent only when it was not stale. Any other case opens the
	// conversation list; a null team opens nothing.
	private void openChat() {
		
		checkActivityInstance();
		Intent iSnd;
		if (project != null) {
			if(!project.isArchived && project.isMyGroup && project.isChatEnabled) {
				iSnd = new Intent(ProjectDetailsView.this, MAComposeScreen.class);
				if (((MModel)project).id != null && !((MModel)project).id.isEmpty() &&  Cache.getConversation(((MModel)project).id) == null) {
					project.isDataStale = true;
					Cache.getInstance().addChat(project);
				}

				iSnd.putExtra("conv_id", ((MModel)project).id);
				iSnd.putExtra("conv_name", project.name);
				iSnd.putExtra("isNewConversation", false);

				iSnd.putExtra("fromInfo", true);
				iSnd.putExtra("fromProject", true);
				if(!project.isDataStale)
				   iSnd.putExtra("FROM_NOTIFICATION", true);
			}
			else {
				iSnd = new Intent(ProjectDetailsView.this, MAConversationScreen.class);
			}

			markActivityAsPerformed();
			startActivity(iSnd);
		}	
	}

	// Returns true after finishing when the team's module is off. Example: `teamType` 2 with
	// `isMangoGroups` false fails the second clause and finishes. A `teamType` outside 1–3 always
	// passes, and an unknown team passes when any of the three module flags is on.
	private boolean finishIfTeamTypeDisabled() {
		if (project == null) {
			if (AppManager.isMangoProjects || AppManager.isMangoGroups || AppManager.isMangoDepartments) {
				return false;
			}
		} else {
			int teamType = project.teamType;
			if ((teamType != 1 || AppManager.isMangoProjects) && (teamType != 2 || AppManager.isMangoGroups)
					&& (teamType != 3 || AppManager.isMangoDepartments)) {
				return false;
			}
		}
		markActivityAsPerformed();
		finish();
		return true;
	}

	// Opens the team's pages as a temporary company info screen, titled with the pages string.
	private void openCompanyInfo(){
		Intent pageIntent = new Intent(this, CompanyInfoActivity.class);
		pageIntent.putExtra("projectId", ((MModel)project).id);
		pageIntent.putExtra("isTemp", true);
		pageIntent.putExtra("teamType", project.teamType);
		pageIntent.putExtra("headerName", getString(R.string.str_pages));

		markActivityAsPerformed();
		startActivity(pageIntent);
	}

	// Opens the post composer: `CreatePostConfigurationScreen` on servers matching the 15.6 check,
	// `ShareScreen` otherwise. The team is preselected only when posts are enabled and the team is
	// usable (not adhoc, not archived, and joined, listed in `MATeamsCache.projects`, or public).
	// Does nothing when `project` is null.
	private void openCreatePost(String titleName){
		
		checkActivityInstance();
		if (project != null) {
			Intent iShare = new Intent(ProjectDetailsView.this, Utility.isServerVersion15_6(ProjectDetailsView.this) ?
					CreatePostConfigurationScreen.class : ShareScreen.class);
			iShare.putExtra("FILTER_STRING", titleName);
			//Set project data
			if (!Utility.isAdhocGroup(project) && project.isPostEnabled && !project.isArchived
					&& (project.isMyGroup || MATeamsCache.projects.contains(project) || !project.isPrivate)) {
				iShare.putExtra("projectId", ((MModel)project).id);
			}
			iShare.putExtra("isProject", true);
			markActivityAsPerformed();
			startActivityForResult(iShare, REQUEST_SHARE);
		}
	}

	// Opens `ShareScreen` for the chosen compose title; the team id is attached only when the
	// relevant module rules allow it. Without the id, the composer opens with no team preselected.
	private void openShareScreen(String titleName) {
		
		checkActivityInstance();

		Intent iShare = new Intent(ProjectDetailsView.this, ShareScreen.class);
		iShare.putExtra("FILTER_STRING", titleName);
		//Set project data
		if (getString(R.string.create_a_wiki).equalsIgnoreCase(titleName)) {
			if (project != null && !Utility.isAdhocGroup(project) && !project.isArchived && project.isWikiEnabled && (project.isMyGroup || MATeamsCache.projects.contains(project) || !project.isPrivate)) {
				iShare.putExtra("projectId", ((MModel)project).id);
			}
		} else if (getString(R.string.post_an_idea).equalsIgnoreCase(titleName)){
			if (project != null && !Utility.isAdhocGroup(project) && !project.isArchived && project.isIdeaEnabled && (project.isMyGroup || MATeamsCache.projects.contains(project) || !project.isPrivate)) {
				iShare.putExtra("projectId", ((MModel)project).id);
			}
		}else {
			// The generic branch requires a feed tab (`hasWallTab`). "Give an award" on servers
			// matching the 13.1 check also needs team awards allowed and a non-secret team, and
			// then asks for all members.
			if (project != null && !Utility.isAdhocGroup(project) && !project.isArchived && hasWallTab && (project.isMyGroup || MATeamsCache.projects.contains(project) || !project.isPrivate)) {
				if (Utility.isServerVersion13_1(ProjectDetailsView.this) && getString(R.string.str_give_an_award).equalsIgnoreCase(titleName)) {
					if (ConfigurationCache.allowTeamAwards && !project.isSecret) {
						iShare.putExtra("projectId", project.id);
						iShare.putExtra("allMember", true);
					}
				} else {
					iShare.putExtra("projectId", ((MModel) project).id);
				}
			}
		}
		markActivityAsPerformed();
		startActivityForResult(iShare, REQUEST_SHARE);
	}

	// Expects `project` to be non-null because it reads `project.name`; searches only within this
	// team.
	private void openProjectSearch(View view){
		HeaderIconUtility.INSTANCE.openSearch(this, this, projectId, project.name, true);
		markActivityAsPerformed();
	}

	// Empty id and name with false search the whole network instead of this team.
	private void openGlobalSearch(View view){
		HeaderIconUtility.INSTANCE.openSearch(this, this, "", "", false);
		markActivityAsPerformed();
	}

	// Opens the ideas list as a separate screen, with its own header.
	private void openIdeaList() {
		Intent iIdea = new Intent(this, IdeaListView.class);
		iIdea.putExtra("projectId", ((MModel)project).id);
		iIdea.putExtra("FROM_LINK", fromLink);
		iIdea.putExtra("showHeader", true);
		markActivityAsPerformed();
		startActivity(iIdea);

	}

	// Opens the task list for this team as a separate screen. "extra_info" is 7 here and 1 in the
	// embedded tab built by `buildTabIntent`.
	private void openTasks(boolean isTeamChatNavigation) {
		
		Intent iTask = new Intent(ProjectDetailsView.this, TaskListNewScreen.class);
		iTask.putExtra("fromProject", true);

		if(isTeamChatNavigation) iTask.putExtra("isChat", true);
		iTask.putExtra("extra_info", 7);
		iTask.putExtra("hName","");
		iTask.putExtra("project_id", projectId);

		markActivityAsPerformed();
		startActivity(iTask);
	}
	
	// Compose options depend on the landing module label. An empty list hides the compose button.
	// While `AudioExoService` has a player, the button's bottom margin is set to 90 dp.
	private void updateUniversalComposeOptions() {

		String[] arrComposeOptions = Utility.getAppsRelatedShareActions(ProjectDetailsView.this, getLandingPageLabel(), false);
		list = new ArrayList<>(Arrays.asList(arrComposeOptions));

		if(list.isEmpty()){
			findViewById(R.id.compose_btn).setVisibility(View.GONE);
		}else {
			if(AudioExoService.Companion.getPlayer() != null) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.findViewById(R.id.compose_btn).getLayoutParams();
				params.bottomMargin = UiUtility.dpToPx(this, 90);
			}
		}

	}

	// After a successful share, only a current members tab reloads; other tab activities are left
	// as they are.
	private void updateTabDetails() {

		if (mLocalActivityManager != null) {
			Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
			if (a instanceof ProjectMembersScreen) {
				((ProjectMembersScreen)a).refreshTeamMembers();
			}
				
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(rightDrawer != null) {
			rightDrawer.closeMenu();
		} else {
			toggleDrawerLayoutNew();
		}
	}

	// Rebuilds the drawer. First the team's action list and header, then one label and icon per
	// action, then the share, join and search rows, then a two-column grid adapter. Entries in
	// `Cache.tempprojectActionsList` are string resource ids, which is why `getString(action)` can
	// compare them with labels.
	private void refreshRhsOptions(){

		if(project == null)
			return;

		Cache.getInstance().buildProjectActionList(this, project);

		findViewById(R.id.nav_view).findViewById(R.id.headerLayout).setVisibility(View.VISIBLE);
		bindProjectHeader();

		int landingPageIndex = project.landingPageIndex;
		ArrayList<Integer> imageTitle = new ArrayList<>();
		ArrayList<String> actionsArrayString = new ArrayList<>();
		// Adhoc mode skips the module entries; adhoc groups get only the members entry added
		// below.
		if (!adhocMode && Cache.tempprojectActionsList.size() > 0) {
			final int[] actionsArray = new int[Cache.tempprojectActionsList.size()];

			for(int i = 0 ; i < Cache.tempprojectActionsList.size(); i++){
				int action = Cache.tempprojectActionsList.get(i);

				// Wall and calendar use their own labels
				if(action == Constants.PROJECT_ACTIONS_WALL){
					// Wall and calendar use alternate resource strings both for the fallback label
					// and for the icon lookup; every other action uses its own id.
					actionsArray[i] = R.string.tab_feeds_str;
				}else if(action == Constants.PROJECT_ACTIONS_CALENDAR) {
					actionsArray[i] = R.string.str_calendar;
				}else{
					actionsArray[i] = action;
				}

				String actionString = getString(action);

				// Configurable labels replace the default text. Example: an action whose string
				// equals `str_tasks` shows `TaskCache.taskNamePlural`. An action that matches none
				// of the checks shows `getString(actionsArray[i])`, the remapped id for wall and
				// calendar.
				String str = actionString.equalsIgnoreCase(getString(R.string.str_pages)) ?
						project.pageLable : actionString.equalsIgnoreCase(getString(R.string.str_tasks)) ?
						TaskCache.taskNamePlural : actionString.equalsIgnoreCase(getString(R.string.str_media_galleries)) ?
						ConfigurationCache.mediaGalleryLabel : actionString.equalsIgnoreCase(getString(R.string.str_trackers_module_title)) ?
						ConfigurationCache.TrackersLabel : actionString.equalsIgnoreCase(getString(R.string.str_learns_module_project)) ?
						ConfigurationCache.LearnsLabel : actionString.equalsIgnoreCase(getString(R.string.str_wikis)) ?
						ConfigurationCache.WikisLabel : actionString.equalsIgnoreCase(getString(R.string.tab_wall_str)) ?
						ConfigurationCache.InboxLabel : actionString.equalsIgnoreCase(getString(R.string.str_files)) ?
						ConfigurationCache.FilesLabel : actionString.equalsIgnoreCase(getString(R.string.str_posts)) ?
						ConfigurationCache.PostLable : getString(actionsArray[i]);

				actionsArrayString.add(str);
				imageTitle.add(iconForTab(actionsArray[i]));
			}
		}

		if (Utility.isAdhocGroup(project)) {
			actionsArrayString.add(getString(R.string.members_txt));
			imageTitle.add(iconForTab(R.string.members_txt));
		}

		/* Show the share option when the current tab is the media gallery */
		if (mLocalActivityManager != null && tabHost != null && tabHost.getCurrentTabTag() != null) {
			Activity activity = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
			if(activity instanceof MediaGalleryListActivity){
				((TextView)findViewById(R.id.nav_view).findViewById(R.id.share)).setText(getString(R.string.str_share) + " " + ConfigurationCache.mediaGalleryLabel);
				findViewById(R.id.nav_view).findViewById(R.id.rhsShare).setVisibility(View.VISIBLE);
				// The share row delegates to the gallery tab's `showShareLinkDialog` and is hidden
				// for every other tab.
				findViewById(R.id.nav_view).findViewById(R.id.rhsShare).setOnClickListener(v -> ((MediaGalleryListActivity)activity).showShareLinkDialog());
			}else{
				findViewById(R.id.nav_view).findViewById(R.id.rhsShare).setVisibility(View.GONE);
			}
		}

		//No join layout for app type 7 when the project was created by the felix user
		if(!(EngageApp.getAppType() == 7 && project.creatorID.equals(Engage.felixId))) {
			// Public, non-archived teams show the join panel in join mode or to non-members;
			// private or archived teams show it only to non-members. Example: a public team the
			// user belongs to, opened in join mode, still shows the panel.
			boolean showJoin = (!project.isPrivate && !project.isArchived) ? (joinMode || !project.isMyGroup) : !project.isMyGroup;
			if (showJoin) {
				showTeamJoinLayout();
				bindTeamJoinLayout();
			} else {
				hideTeamJoinLayout();
			}
		}

		setupRhsSearchOptions();

		// The landing tag lets the adapter mark the module already on screen.
		RHSCustomOptionAdapter rhsCustomOptionAdapter = new RHSCustomOptionAdapter(actionsArrayString, imageTitle, landingPageIndex, this, ProjectDetailsView.this);
		rhsCustomOptionAdapter.setLandingPage(landingTabTag);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		optionsList.setLayoutManager(gridLayoutManager);
		optionsList.setHasFixedSize(true);
		optionsList.setAdapter(rhsCustomOptionAdapter);
	}

	// Maps a string resource to an icon glyph by comparing its text in a fixed order; the first
	// match wins and anything unmatched gets the inbox glyph. Some checks use `startsWith`, so a
	// title beginning with `ConfigurationCache.TrackersLabel` gets the table glyph even with extra
	// text after it. Expects `project` to be non-null for the pages check.
	private int iconForTab(int titleRes) {
		String title = getString(titleRes);
		if (title.equalsIgnoreCase(getString(R.string.members_txt))) {
			return R.string.far_fa_user;
		}
		if (title.equalsIgnoreCase(getString(R.string.tab_wall_str))) {
			return R.string.far_fa_inbox;
		}
		if (title.equalsIgnoreCase(getString(R.string.str_files))) {
			return R.string.far_fa_file;
		}
		if (title.equalsIgnoreCase(getString(R.string.str_tasks)) || title.equalsIgnoreCase(TaskCache.taskNamePlural)) {
			return R.string.far_fa_tasks;
		}
		if (title.equalsIgnoreCase(getString(R.string.str_posts))) {
			return R.string.far_fa_quote_left;
		}
		if (title.equalsIgnoreCase(getString(R.string.str_wikis)) || title.startsWith(ConfigurationCache.WikisLabel)) {
			return R.string.far_fa_file_word;
		}
		if (title.equalsIgnoreCase(getString(R.string.settings_str))) {
			return R.string.far_fa_cog;
		}
		if (title.equalsIgnoreCase(getString(R.string.str_pages)) || title.equalsIgnoreCase(project.pageLable)) {
			return R.string.far_fa_file;
		}
		if (title.equalsIgnoreCase(ConfigurationCache.IdeaLabel) || title.equalsIgnoreCase(getString(R.string.str_ideas))) {
			return R.string.far_fa_lightbulb;
		}
		if (title.equalsIgnoreCase(getString(R.string.str_messenger))) {
			return R.string.far_fa_comment;
		}
		if (title.startsWith(getString(R.string.str_calendar))) {
			return R.string.far_fa_calendar;
		}
		if (title.startsWith(ConfigurationCache.mediaGalleryLabel) || title.startsWith(getString(R.string.str_media_gallery))
				|| title.startsWith(getString(R.string.str_media_galleries))) {
			return R.string.far_fa_video;
		}
		if (title.startsWith(ConfigurationCache.TrackersLabel) || title.startsWith(getString(R.string.str_trackers_module_title))) {
			return R.string.far_fa_table;
		}
		if (title.startsWith(ConfigurationCache.LearnsLabel) || title.startsWith(getString(R.string.str_learns_module_title))) {
			return R.string.far_fa_book_reader;
		}
		return R.string.far_fa_inbox;
	}

	// Search rows appear only when the server passes the 16.0 check and the configuration uses
	// Solr-based search. Searching within the team also needs a public team or membership. The
	// listeners are set whether or not the rows are visible.
	private void setupRhsSearchOptions() {
		boolean isQualify = Utility.isServerVersion16_0(ProjectDetailsView.this) && ConfigurationCache.isSolrBaseSearch;
		if(isQualify && (!project.isPrivate || project.isMyGroup))
		{
			((TextView)findViewById(R.id.nav_view).findViewById(R.id.searchInText)).setText(String.format(ProjectDetailsView.this.getString(R.string.str_search_in_project), project.name));
			findViewById(R.id.nav_view).findViewById(R.id.rhsSearchIn).setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.nav_view).findViewById(R.id.rhsSearchIn).setVisibility(View.GONE);
		}

		if(isQualify)
			findViewById(R.id.nav_view).findViewById(R.id.rhsSearchFullNetwork).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.nav_view).findViewById(R.id.rhsSearchFullNetwork).setVisibility(View.GONE);

		findViewById(R.id.nav_view).findViewById(R.id.rhsSearchIn).setOnClickListener(view -> openProjectSearch(view));
		findViewById(R.id.nav_view).findViewById(R.id.rhsSearchFullNetwork).setOnClickListener(v -> openGlobalSearch(v));
		findViewById(R.id.nav_view).findViewById(R.id.rhsSettings).setOnClickListener(v -> onGroupSettingsClick(v));
	}

	// Initialises the project task map before opening tasks, as `buildTabIntent` does for the
	// tasks tab.
	private void openTasksDirect() {
		TaskCache.initProjectTaskMap();
		openTasks(false);
	}

	// For a private team the user has not joined, this opens `ProjectDummyActivity` with an empty
	// tag and index 0 instead of the module. The learns, media gallery and calendar openers follow
	// the same rule.
	private void openTrackers() {

		checkActivityInstance();
		Intent iInbox = null;
		if (project != null) {
			if(!project.isMyGroup && project.isPrivate){
				iInbox = new Intent(ProjectDetailsView.this, ProjectDummyActivity.class);
				iInbox.putExtra("projectId", projectId);
				iInbox.putExtra("selTag","");
				iInbox.putExtra("selTagIndex",0);
			}else {
				iInbox = new Intent(ProjectDetailsView.this, TrackersListView.class);
				iInbox.putExtra("projectId", ((MModel) project).id);
				iInbox.putExtra("projectName", project.name);
			}

			markActivityAsPerformed();
			startActivity(iInbox);
		}
	}

	private void openLms(){

		checkActivityInstance();
		Intent iInbox = null;
		if (project != null) {
			if (!project.isMyGroup && project.isPrivate) {
				iInbox = new Intent(ProjectDetailsView.this, ProjectDummyActivity.class);
				iInbox.putExtra("projectId", projectId);
				iInbox.putExtra("selTag", "");
				iInbox.putExtra("selTagIndex", 0);
			} else {
				iInbox = new Intent(ProjectDetailsView.this, LMSActivity.class);
				iInbox.putExtra("projectId", ((MModel) project).id);
				iInbox.putExtra("projectName", project.name);
			}

			markActivityAsPerformed();

			startActivity(iInbox);
		}
	}

	// Opens at most one requested module, and only for members. The flags are checked in a fixed
	// priority order, and each is skipped when that module is already the landing action. It
	// expects `project.landingPageIndex` to index `Cache.tempprojectActionsList`. Example:
	// `openFile` set while Files is the landing action falls through to the later flags.
	private void openLandingTab(){
		
		// While stopped, nothing starts and the state becomes `Failed`, so `onStart` runs this
		// again once the screen is visible.
		if(!stopped) {
			screenState = LoadState.Opened;
			if (project.isMyGroup) {
				boolean isOpen = false;
				if (openMembers && project.isMemberEnabled && Cache.tempprojectActionsList.get(project.landingPageIndex) != Constants.PROJECT_ACTIONS_MEMBERS) {
					openMembers();
					isOpen = true;
				}else if (openCalendar && project.isCalendarEnabled && Cache.tempprojectActionsList.get(project.landingPageIndex) != Constants.PROJECT_ACTIONS_CALENDAR) {
					openCalendar();
					isOpen = true;
				}else if (openTeamFeeds && hasWallTab && Cache.tempprojectActionsList.get(project.landingPageIndex) != Constants.PROJECT_ACTIONS_WALL) {
					openWall();
					isOpen = true;
				} else if (openWiki && project.isWikiEnabled && Cache.tempprojectActionsList.get(project.landingPageIndex) != Constants.PROJECT_ACTIONS_GET_WIKIS) {
					openWikis();
					isOpen = true;
				} else if (openFile && project.isFileEnabled && Cache.tempprojectActionsList.get(project.landingPageIndex) != Constants.PROJECT_ACTIONS_GET_FILES) {
					openDocs();
					isOpen = true;
				} else if (openIdea && project.isIdeaEnabled && Cache.tempprojectActionsList.get(project.landingPageIndex) != Constants.PROJECT_ACTIONS_GET_IDEAS) {
					openIdeaList();
					isOpen = true;
				} else if (openPost && project.isPostEnabled && Cache.tempprojectActionsList.get(project.landingPageIndex) != Constants.PROJECT_ACTIONS_GET_POSTS) {
					openPostList();
					isOpen = true;
				} else if (openTask && project.isTaskEnabled && Cache.tempprojectActionsList.get(project.landingPageIndex) != Constants.PROJECT_ACTIONS_GET_TASKS) {
					openTasks(false);
					isOpen = true;
				} else if (openChatFlag && project.isChatEnabled && Cache.tempprojectActionsList.get(project.landingPageIndex) != Constants.PROJECT_ACTIONS_CHAT) {
					openChat();
					isOpen = true;
				} else if (openPage && project.isPageEnabled && Cache.tempprojectActionsList.get(project.landingPageIndex) != Constants.PROJECT_ACTIONS_GET_PAGES) {
					openCompanyInfo();
					isOpen = true;
				} else if (openMediaGallery && AppManager.isMangoMediaGallery && Cache.tempprojectActionsList.get(project.landingPageIndex) != Constants.PROJECT_ACTIONS_MEDIA_GALLERY) {
					openMediaGallery();
					isOpen = true;
				} else if (openTrackers && AppManager.isMangoTrackers && Cache.tempprojectActionsList.get(project.landingPageIndex) != Constants.PROJECT_ACTIONS_TRACKERS) {
					openTrackers();
					isOpen = true;
				} else if (openLearns && AppManager.isMangoLearns && Utility.isServerVersion14_3(this) && Constants.isLMSEnable && Cache.tempprojectActionsList.get(project.landingPageIndex) != Constants.PROJECT_ACTIONS_LEARNS) {
					openLms();
					isOpen = true;
				}

				// setupTabs creates mLocalActivityManager and tabHost, and cacheModified calls setupTabs
				// just before openLandingTab. In join mode they do not exist, so no tab activity is read.
				Activity activity = (mLocalActivityManager != null && tabHost != null) ? mLocalActivityManager.getActivity(tabHost.getCurrentTabTag()) : null;

				// After a module opens, the screen closes one second later. That happens when
				// `fromCustomLanding` is set, or for a link launch not from the menu drawer where
				// company list landing is off and the current tab is `CompanyInfoActivity`.
				if (isOpen && (fromCustomLanding || (getIntent() != null && !getIntent().hasExtra("from_menu_drawer") &&
						fromLink && !getResources().getBoolean(R.bool.showCompanyListAsLanding) && activity instanceof CompanyInfoActivity))) {
					mHandler.postDelayed(() -> closeActivity(), 1000);
				}
			}
		} else {
			screenState = LoadState.Failed;
		}
	}

	// Before opening the gallery, maps the filter string to indexes by substring: "4" gives "0",
	// "6" gives "1", "5" gives "2", and "2,8" gives "3", kept in that order. Example: "6,2,8"
	// gives "1,3" in `Cache.teamMediaFilter`.
	private void openMediaGallery() {

		checkActivityInstance();
		Intent iInbox = null;
		if (project != null) {
			if (!project.isMyGroup && project.isPrivate) {
				iInbox = new Intent(ProjectDetailsView.this, ProjectDummyActivity.class);
				iInbox.putExtra("projectId", projectId);
				iInbox.putExtra("selTag", "");
				iInbox.putExtra("selTagIndex", 0);
			} else {
				iInbox = new Intent(ProjectDetailsView.this, MediaGalleryListActivity.class);
				iInbox.putExtra("projectId", ((MModel) project).id);
				iInbox.putExtra("projectName", project.name);
				if(mediaFilterValue != null && !mediaFilterValue.isEmpty()){
					ArrayList<String> filters = new ArrayList<>();
					if (mediaFilterValue.contains("4")){
						filters.add("0");
					}
					if (mediaFilterValue.contains("6")){
						filters.add("1");
					}
					if (mediaFilterValue.contains("5")){
						filters.add("2");
					}
					if (mediaFilterValue.contains("2,8")){
						filters.add("3");
					}
					Cache.teamMediaFilter = TextUtils.join(",", filters);
				}
			}

			markActivityAsPerformed();
			startActivity(iInbox);
		}
	}

	// Opens the team's posts as a separate `PostListView` with type 0.
	private void openPostList(){
		
		Intent iMainSetting = new Intent(ProjectDetailsView.this, PostListView.class);

		iMainSetting.putExtra("action", "Posts");
		iMainSetting.putExtra("type",0);
		iMainSetting.putExtra("id", ((MModel)project).id);

		markActivityAsPerformed();
		startActivity(iMainSetting);
	}

	// Type 1 opens posts with type 0 and type 2 opens `WikiListView` with type 1. Any other value
	// opens `PostListView` with only the team id attached.
	private void openPostsOrWikis(int type){
		
		Intent iMainSetting = new Intent(ProjectDetailsView.this, PostListView.class); //Default type - post
		if (type == 1) {
			iMainSetting.putExtra("action", getString(R.string.str_posts));
			iMainSetting.putExtra("type",0);     //0 for Posts
		} else	if (type == 2) {
			iMainSetting = new Intent(ProjectDetailsView.this, WikiListView.class);
			iMainSetting.putExtra("action", ConfigurationCache.WikisLabel);
			iMainSetting.putExtra("type",1);     //1 for Wiki
		}

		iMainSetting.putExtra("id", ((MModel)project).id);

		markActivityAsPerformed();
		startActivity(iMainSetting);
	}

	// Reached from the drawer header's profile row.
	private void openSummary() {
		
		Intent iSetting = new Intent(ProjectDetailsView.this, ProjectSummaryScreen.class);
		iSetting.putExtra("projectId", ((MModel)project).id);
		iSetting.putExtra("FROM_LINK", fromLink);
		markActivityAsPerformed();
		startActivity(iSetting);
	}

	private void openMembers() {
		
		Intent iMember = new Intent(ProjectDetailsView.this, ProjectMembersScreen.class);
		iMember.putExtra("projectId", ((MModel)project).id);
        iMember.putExtra("FROM_LINK", fromLink);
        iMember.putExtra("showHeader", true);
		markActivityAsPerformed();
		startActivity(iMember);
	}
	
	private void openWall() {
		
		Intent iInbox = new Intent(ProjectDetailsView.this, ProjectWallScreen.class);
		iInbox.putExtra("showHeader", true);
		iInbox.putExtra("projectId", ((MModel)project).id);
        iInbox.putExtra("FROM_LINK", fromLink);
		markActivityAsPerformed();
		startActivity(iInbox);
	}
	
	// Needs a cached team. If the team's root folder is already in `DocsCache`, it is opened
	// directly with `parentDocID` set to "0". Otherwise a progress dialog shows while the folder
	// is requested; `cacheModified` dismisses it with `PROGRESS_TAG`.
	private void openDocs() {
		
		if (project != null && MATeamsCache.getProject(projectId) != null) {
			MFolder folder =  DocsCache.getInstance().getDocFromTeamId(projectId, project.folderID);
			
			if(folder != null) {
				folder.parentDocID = "0";
				openDocFolder(folder);
			} else {
				ProgressDialogHandler.show(ProjectDetailsView.this, getString(R.string.processing_str), true, false, PROGRESS_TAG);
				RequestUtility.sendDocFolderRequestWithTeamID(ProjectDetailsView.this, project.folderID, getApplicationContext());
			}
		}
	}

	// Opens the docs list at the given folder, marked as reached from a team action rather than a
	// share or shortcut flow.
	private void openDocFolder(MFolder doc_folder) {
		
		Intent iDoc = new Intent(ProjectDetailsView.this, DocsListView.class);
		iDoc.putExtra("intentDocId", doc_folder.id);
		iDoc.putExtra("isShareFlow", false);
		iDoc.putExtra("isShortcutFlow", false);
		iDoc.putExtra("isFromProjectAction", true);
		iDoc.putExtra("projectId", projectId);

		markActivityAsPerformed();
		startActivity(iDoc);
	}
	
	private void openWikis() {
		
		Intent iSetting = new Intent(ProjectDetailsView.this, WikiListView.class);
		iSetting.putExtra("action", getResources().getString(R.string.str_wikis));
		iSetting.putExtra("type",1);     //1 for Wikis
		iSetting.putExtra("id", ((MModel)project).id);

		markActivityAsPerformed();
		startActivity(iSetting);
	}

	// Started for a result so that leave and reload outcomes (1015, 1016) reach
	// `onMAMActivityResult`.
	private void openGroupSettings() {
		
		Intent iSettings = new Intent(ProjectDetailsView.this, MAGroupSettingsScreen.class);
		iSettings.putExtra("projectId", ((MModel)project).id);
		iSettings.putExtra("fromProjectList", true);

		markActivityAsPerformed();
		startActivityForResult(iSettings, REQUEST_GROUP_SETTINGS);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		stopped = false;

		if (project != null) {
			Cache.getInstance().buildProjectActionList(ProjectDetailsView.this, project);
			if(screenState != LoadState.Opened) {
				openLandingTab();
			}
		}
		Log.d("ProjectDetailsView", "onStart()");
	}

	// Calendar runs in `RoosterReactActivity` in "calendarproject" mode with `calendar_mode` 2;
	// private teams the user has not joined get the placeholder screen.
	private void openCalendar() {
		
		checkActivityInstance();
		Intent iCalendar = null;
		if (project != null) {
			if(!project.isMyGroup && project.isPrivate){
				iCalendar = new Intent(ProjectDetailsView.this, ProjectDummyActivity.class);
				iCalendar.putExtra("projectId", projectId);
				iCalendar.putExtra("selTag","");
				iCalendar.putExtra("selTagIndex",0);
			}else {
				iCalendar = new Intent(ProjectDetailsView.this, RoosterReactActivity.class);
				iCalendar.putExtra("conv_id", ((MModel)project).id);
				iCalendar.putExtra("screenType", "calendarproject");
				iCalendar.putExtra("conv_name", project.name);
				iCalendar.putExtra("calendar_mode", 2);
			}

			markActivityAsPerformed();
			startActivity(iCalendar);
		}	
	}

	// Marks the screen as performed before finishing, like every other exit here.
	private void closeActivity(){
		markActivityAsPerformed();
		finish();
	}

	// Static entry point that closes the given instance.
	public static void closeView(ProjectDetailsView activity){
		activity.closeActivity();
	}

	// Builds a hidden tab indicator, so the tab strip itself never shows; modules are switched
	// through the drawer. `index` is an action string id, or -1 for the "More Modules" label.
	// Tasks, pages, media gallery, trackers and learns use configurable labels.
	private View createTabIndicator(int index)
	{
		View tab;
		
		/* Inflate layout */
		tab = layoutInflater.inflate(R.layout.info_tab_layout, tabWidget, false);
		tab.setLayoutParams(tabLayoutParams);
		
		/* Set tab name */

		((TextView) tab.findViewById(R.id.tabLabel)).setText((index!=-1) ?
                (index==Constants.PROJECT_ACTIONS_WALL ?
                        getResources().getString(R.string.tab_feeds_str) : (index == Constants.PROJECT_ACTIONS_GET_TASKS ? TaskCache.taskNamePlural :
					(index == Constants.PROJECT_ACTIONS_GET_PAGES ? getString(R.string.str_pages) : (index == Constants.PROJECT_ACTIONS_MEDIA_GALLERY ? ConfigurationCache.mediaGalleryLabel :
						(index == Constants.PROJECT_ACTIONS_TRACKERS ? ConfigurationCache.TrackersLabel : (index == Constants.PROJECT_ACTIONS_LEARNS ? ConfigurationCache.LearnsLabel : getResources().getString(index)))))))
                : MORE_MODULES_LABEL);
		
		tab.setVisibility(View.GONE);
		return tab;
	}

	// Picks the join prompt by privacy and team type. Private types 1 and 2 use the special
	// message when the team is special or closed to others. `teamType` 3 uses department strings,
	// and on the public side a server-dependent variant. Any other type fills the format with the
	// literal "Opportunity".
	private String buildJoinMessage() {
		String retString;
		if (project.isPrivate) {
			if (project.teamType == 1) {
				if (project.convSpecialType || !project.otherUsersCanJoin) {
					retString = String.format(getResources().getString(R.string.str_special_team_join_msg), "'" + project.name + "' ", ConfigurationCache.ProjectSingularName);
				} else {
					retString = String.format(getResources().getString(R.string.str_join_private_team), "'" + project.name + "' " + ConfigurationCache.ProjectSingularName, ConfigurationCache.ProjectSingularName, ConfigurationCache.ProjectSingularName, ConfigurationCache.ProjectSingularName);
				}
			} else if (project.teamType == 2) {
				if (project.convSpecialType || !project.otherUsersCanJoin) {
					retString = String.format(getResources().getString(R.string.str_special_team_join_msg), "'" + project.name + "' ", ConfigurationCache.GroupSingularName);
				} else {
					retString = String.format(getResources().getString(R.string.str_join_private_team), "'" + project.name + "' " + ConfigurationCache.GroupSingularName, ConfigurationCache.GroupSingularName, ConfigurationCache.GroupSingularName, ConfigurationCache.GroupSingularName);
				}

			} else {
				if(project.teamType == 3 ){
					retString = String.format(getResources().getString(R.string.str_join_pvt_dept), "'" +project.name +"' "+ ConfigurationCache.DepartmentSingularName, ConfigurationCache.DepartmentSingularName, ConfigurationCache.DepartmentSingularName);
				}else{
					retString = String.format(getResources().getString(R.string.str_join_private_team), "'" + project.name + "' " + "Opportunity","Opportunity", "Opportunity", "Opportunity");
				}
			}
		} else {
			if (project.teamType == 1) {
				retString = String.format(getResources().getString(R.string.str_join_public_team), ConfigurationCache.ProjectSingularName, ConfigurationCache.ProjectSingularName);
			} else if (project.teamType == 2) {
				retString = String.format(getResources().getString(R.string.str_join_public_team), ConfigurationCache.GroupSingularName, ConfigurationCache.GroupSingularName);
			} else {
				if(project.teamType == 3 ){
					if(!newServer) {
						retString = String.format(getResources().getString(R.string.str_join_public_dept_old_server), ConfigurationCache.DepartmentSingularName,	ConfigurationCache.DepartmentSingularName);
					}else{
						retString = String.format(getResources().getString(R.string.str_join_public_dept), ConfigurationCache.DepartmentSingularName,	ConfigurationCache.DepartmentSingularName);
					}
				}else{
					retString = String.format(getResources().getString(R.string.str_join_public_team), "Opportunity", "Opportunity");
				}

			}
		}
		return retString;
	}

	// Fills the drawer's join panel. A non-empty description replaces the built join message. The
	// button shows only for non-special, open, non-department teams. A request already recorded in
	// `Cache.jointReqTeamList` hides the button and shows the stored summary instead.
	private void bindTeamJoinLayout() {
		String msgString = "";
		String description;
		boolean isDepartment = false;

		View profileJoinLayout = findViewById(R.id.nav_view).findViewById(R.id.teamJoinLayout);
		TextView joinGroupTextView = profileJoinLayout.findViewById(R.id.join_txt);

		if (project.teamType == 3 ) {
			isDepartment = true;
		}

		description = project.description;
		if(description != null && !description.isEmpty()){
			msgString = project.description ;
		} else {
			msgString =  buildJoinMessage();
		}

		TextView joinGroupButton = profileJoinLayout.findViewById(R.id.join_btn);
		if (!project.convSpecialType && project.otherUsersCanJoin && !isDepartment) {
			joinGroupButton.setVisibility(View.VISIBLE);
			// This tag makes the join click in `onClick` close the `DrawerLayout` when there is no
			// legacy drawer; the older profile header's button has no tag.
			joinGroupButton.setTag("from");
			joinGroupButton.setOnClickListener(ProjectDetailsView.this);
		} else
			joinGroupButton.setVisibility(View.GONE);
		joinGroupButton.setBackgroundColor(ContextCompat.getColor(this, R.color.compose_final_action_color));

		if(Cache.jointReqTeamList.containsKey(((MModel)project).id)){
			joinGroupButton.setVisibility(View.GONE);
			String text = Cache.jointReqTeamList.get(((MModel)project).id);
			((TextView)findViewById(R.id.nav_view).findViewById(R.id.teamJoinLayout).findViewById(R.id.joinSummary)).setText(text);
			findViewById(R.id.nav_view).findViewById(R.id.teamJoinLayout).findViewById(R.id.joinSummary).setVisibility(View.VISIBLE);
		}

		joinGroupTextView.setText(msgString);
	}

	// Does nothing when the layout has no `nav_view`; the hide method below follows the same rule.
	private void showTeamJoinLayout() {
		if (findViewById(R.id.nav_view) != null) {
			findViewById(R.id.nav_view).findViewById(R.id.teamJoinLayout).setVisibility(View.VISIBLE);
		}
	}

	private void hideTeamJoinLayout() {
		if (findViewById(R.id.nav_view) != null) {
			findViewById(R.id.nav_view).findViewById(R.id.teamJoinLayout).setVisibility(View.GONE);
		}
	}

	@SuppressLint("StringFormatMatches")
	private void setupProfileHeader(){
		if (Utility.isServerVersion13_1(this)) {
			setHeaderBarUI("");
			showJoinFragment();
		} else {
			setHeaderBarName("");
			LinearLayout lay = findViewById(R.id.profile_layout);

			findViewById(R.id.join_layout).setVisibility(View.VISIBLE);
			findViewById(android.R.id.tabhost).setVisibility(View.GONE);

			TextView joinGroupTextView = lay.findViewById(R.id.join_txt);

			//Preliminary team details request yields name "tempProject". we show name from previous screen in that case
			if (project.name != null && project.name.equalsIgnoreCase("tempProject")) {
				project.name = Cache.tempProjectName;
				Cache.tempProjectName = "";
			}

			// Department teams never get the inline join button.
			if(project.teamType == 3){
				lay.findViewById(R.id.join_btn).setVisibility(View.GONE);
			}

			String description = project.description;
			if(description != null && !description.isEmpty()){
				joinGroupTextView.setText(project.description);
			}else {
				joinGroupTextView.setText(buildJoinMessage());
			}

			if (!project.convSpecialType && project.otherUsersCanJoin) {
				lay.findViewById(R.id.join_btn).setOnClickListener(ProjectDetailsView.this);
			} else
				lay.findViewById(R.id.join_btn).setVisibility(View.GONE);

			SimpleDraweeView teamProfileImage = lay.findViewById(R.id.profile_img);

			TextView teamNameTxt = lay.findViewById(R.id.project_name);
			teamNameTxt.setText(project.name);

			teamProfileImage.setVisibility(View.VISIBLE);
			if (Utility.getPhotoShape(ProjectDetailsView.this) == 2) {
				RoundingParams rp = teamProfileImage.getHierarchy().getRoundingParams();
				if (rp != null) {
					rp.setRoundAsCircle(true);
					teamProfileImage.getHierarchy().setRoundingParams(rp);
				}
			}
			// A `bgColor` of 0 counts as unset, so the team gets the next color from `UiUtility`
			// before its placeholder drawable is built.
			if (project.bgColor == 0) {
				project.bgColor = UiUtility.getNextColor();
			}

			teamProfileImage.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromConvName(ProjectDetailsView.this, project), ScalingUtils.ScaleType.CENTER_CROP) ;
			// A team with the default photo, or without a URL, loads `Uri.EMPTY` so only the
			// placeholder shows; spaces in the URL are encoded as %20.
			Uri uri = !project.hasDefaultPhoto ?
					project.profileImageUrl != null ? Uri.parse(project.profileImageUrl.replaceAll(" ", "%20")) : Uri.EMPTY : Uri.EMPTY;
			teamProfileImage.setImageURI(uri);
		}
	}

	// Makes sure a team object exists, then sends the team details request that `cacheModified`
	// handles. For an uncached link, it builds a placeholder type-1 team named "tempProject" or
	// the passed name. Otherwise it falls back to `Cache.searchTeams`, finishes for a missing team
	// or one with subtype "C", shows the loader and clears the shared team feeds list.
	private void loadTeamDetails() {

		Bundle bundle = getIntent().getExtras();

		if(fromLink && project == null) {
			findViewById(R.id.join_layout).setVisibility(View.GONE);
			findViewById(R.id.loader_layout).setVisibility(View.VISIBLE);
			String projectName = "tempProject";
			if(bundle != null && bundle.containsKey("projectName")){
				projectName = "" + bundle.getString("projectName") ;
			}
			project = new Project(projectId, projectName);
			project.teamType = 1;
		}else {
			if (project == null) {
				Vector<Project> projects = Cache.searchTeams;

				if (projects != null && !projects.isEmpty()) {
					project = MATeamsCache.getProject(projects, projectId);
				}
			}

			if(project == null){
				markActivityAsPerformed();
				finish();
			}

			//Check for special type - All teams
			if(project != null) {
				String tempConvType = project.convSubType;
				if (tempConvType != null && tempConvType.equalsIgnoreCase("C")) {
					markActivityAsPerformed();
					finish();
				}
			}else{
				//Project is null
				markActivityAsPerformed();
				finish();
			}
			bindProjectHeader();

			findViewById(R.id.loader_layout).setVisibility(View.VISIBLE);

			//flushing team feeds list
			Project.masterTeamFeedsList.clear();
		}

		if(project != null) {
			// The request is made only when a team object is present; its response arrives in
			// `cacheModified`.
			RequestUtility.sendTeamDetailsRequest(ProjectDetailsView.this, project, ProjectDetailsView.this, fromLink);
		}
	}

	// Guests need `canGuestInviteMembers`; every user also needs a guest-enabled team they belong
	// to. Example: a guest in a member team with that flag false gets false.
	private boolean canGuestInvite(){
		return ((!Engage.isGuestUser || (Engage.isGuestUser && project.canGuestInviteMembers)) && project.isGuestEnabled && project.isMyGroup);
	}

	// `&&` binds tighter than `||`, so this reads: domain admin, team admin, or (can invite and
	// invitations on), and in every case a non-guest member.
	private boolean canAddMembersCheck() {
		return (Utility.isDomainAdmin(this) || project.isTeamAdmin || project.canInviteMembers && project.invitationSettings)
				&& (!Engage.isGuestUser && project.isMyGroup);
	}

	// Decides what the screen body shows once details are loaded. Guests outside the team leave
	// unless `fromCustomLanding` is set. Some non-member cases get the join fragment. Join mode
	// gets the profile header. Everything else gets the tab host with exactly one tab.
	private void setupTabs(Bundle savedInstanceState) {


        if(Engage.isGuestUser && !project.isMyGroup && !fromCustomLanding) {
            MAToast.makeText(this, getString(R.string.str_you_do_not_permission), Toast.LENGTH_SHORT);
            isActivityPerformed = true;
            finish();
            return;
        }

        bindProjectHeader();

        if ((!project.isMyGroup ) && project.landingPage != null && project.landingPage.equals(Constants.PROJECT_LANDING_PAGE_DEFAULT) && !project.modulePrefs.isEmpty() &&
				project.modulePrefs.get(0).equalsIgnoreCase("chats")) {
			setHeaderBarName(getString(R.string.str_messenger));
			showJoinFragment();
		} else if (!project.isMyGroup && project.isPrivate && isLandingPageUnsupported()) {
			showJoinFragment();
		} else {
			if (!joinMode) {
				findViewById(R.id.join_layout).setVisibility(View.GONE);
				findViewById(android.R.id.tabhost).setVisibility(View.VISIBLE);
				tabHost = findViewById(android.R.id.tabhost);
				tabWidget = findViewById(android.R.id.tabs);

				// `TabHost.setup` needs the manager before intent content can be added, and
				// `dispatchCreate` restores the embedded activities' state from the saved bundle.
				mLocalActivityManager = new LocalActivityManager(this, true);
				mLocalActivityManager.dispatchCreate(savedInstanceState);
				tabHost.setup(mLocalActivityManager);
				// Must be set before `createTabIndicator` runs just below.
				tabLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
				layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				//For adding tabs
				if (adhocMode) {
					tabHost.addTab(tabHost.newTabSpec(TAB_MEMBERS_TAG)
							.setIndicator(createTabIndicator(R.string.members_txt))
							.setContent(buildTabIntent(Constants.PROJECT_ACTIONS_MEMBERS)));

					landingTabTag = getString(R.string.members_txt);
					if (project != null) {
						mLocalActivityManager.dispatchResume();
					}
				} else if (Cache.tempprojectActionsList.size() > 0 && Cache.tempprojectActionsList.size() > project.landingPageIndex) {
					if (project.landingPage != null && (project.landingPage.equals(Constants.PROJECT_LANDING_PAGE_PAGES)||project.landingPage.equals(Constants.PROJECT_LANDING_PAGE_WALL))) {

						landingTabTag = getString(Cache.tempprojectActionsList.get(project.landingPageIndex));

						tabHost.addTab(tabHost.newTabSpec(landingTabTag)
								.setIndicator(createTabIndicator(Cache.tempprojectActionsList.get(project.landingPageIndex)))
								.setContent(buildTabIntent(Cache.tempprojectActionsList.get(project.landingPageIndex))));

					} else {
						landingTabTag = getString(Cache.tempprojectActionsList.get(0));
						tabHost.addTab(tabHost.newTabSpec(landingTabTag)
								.setIndicator(createTabIndicator(Cache.tempprojectActionsList.get(0)))
								.setContent(buildTabIntent(Cache.tempprojectActionsList.get(0))));

					}

					// Resumes the tab activity that was just added through the manager.
					if (project != null) {
						mLocalActivityManager.dispatchResume();
					}
				}

				//Add Event listeners for tab selection changes
				tabHost.setOnTabChangedListener(ProjectDetailsView.this);


				if (adhocMode) {

					noModuleText.setVisibility(View.GONE);
					findViewById(android.R.id.tabhost).setVisibility(View.VISIBLE);

					//Given so that first tab is selected always
					tabHost.setCurrentTab(0);
					selectFirstTab();

				} else if(Cache.tempprojectActionsList.size() >=1){
					tabHost.setCurrentTab(0);
					selectFirstTab();

					noModuleText.setVisibility(View.GONE);
					findViewById(android.R.id.tabhost).setVisibility(View.VISIBLE);
				}else{
					noModuleText.setVisibility(View.VISIBLE);
					findViewById(android.R.id.tabhost).setVisibility(View.GONE);
				}
			} else {
				setupProfileHeader();
			}
		}
	}

	// Uses `commitAllowingStateLoss` because it is also reached from response handling, where
	// state may already be saved.
	void showJoinFragment(){
		findViewById(R.id.container).setVisibility(View.VISIBLE);
		ProjectJoinFragment fragment = new ProjectJoinFragment();
		fragment.setProject(project);
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "tag").commitAllowingStateLoss();
	}

	// Fills the drawer header: the profile row opens the summary, the close control toggles the
	// drawer, and the name, last-activity time and photo come from `project`.
	private void bindProjectHeader(){
		findViewById(R.id.nav_view).findViewById(R.id.profile_layout).setOnClickListener(this);
		findViewById(R.id.nav_view).findViewById(R.id.closeDrawer).setOnClickListener(view -> toggleDrawer(view));
		SimpleDraweeView teamProfileImage = findViewById(R.id.nav_view).findViewById(R.id.profile_image);
		TextView teamNameTxt = findViewById(R.id.nav_view).findViewById(R.id.project_name);
		if (project != null) {
			teamNameTxt.setText(project.name != null && !project.name.isEmpty() ? project.name : "");

			((TextView)findViewById(R.id.nav_view).findViewById(R.id.last_active_time)).setText(getString(R.string.last_activity)+" "+ TimeUtility.formatTime(project.getTimeOfLastActivity()));

			teamProfileImage.setVisibility(View.VISIBLE);
			if (Utility.getPhotoShape(ProjectDetailsView.this) == 2) {
				RoundingParams rp = teamProfileImage.getHierarchy().getRoundingParams();
				if (rp != null) {
					rp.setRoundAsCircle(true);
					teamProfileImage.getHierarchy().setRoundingParams(rp);
				}
			}

			if (project.bgColor == 0) {
				project.bgColor = UiUtility.getNextColor();
			}

			teamProfileImage.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromConvName(ProjectDetailsView.this, project,UiUtility.dpToPx(this ,110)));
			Uri uri = !project.hasDefaultPhoto ? project.profileImageUrl != null ? Uri.parse(project.profileImageUrl.replaceAll(" ", "%20")) : Uri.EMPTY : Uri.EMPTY;

			teamProfileImage.setImageURI(uri);
		}
	}


	// True when any entry of the action list is the wall action; a null or empty list gives false.
	private boolean hasWallTab() {
		if (Cache.tempprojectActionsList != null && Cache.tempprojectActionsList.size() > 0) {
			boolean foundTab = Cache.tempprojectActionsList.get(0) == Constants.PROJECT_ACTIONS_WALL;

			if (!foundTab) {
				for (int wallLoopCounter = 1; wallLoopCounter < Cache.tempprojectActionsList.size(); wallLoopCounter++) {
					if (Cache.tempprojectActionsList.get(wallLoopCounter) == Constants.PROJECT_ACTIONS_WALL) {
						foundTab = true;
						break;
					}
				}
			}
			return foundTab;
		} else
			return false;
	}

	// Builds the embedded activity intent for one action, usually with "showHeader" false because
	// this screen owns the toolbar. Some branches also adjust the header bar or compose button.
	// The team id and `fromLink` are added to every intent after the branch.
	private Intent buildTabIntent(int tabAction) {
		
		if(tabAction == Constants.PROJECT_ACTIONS_GET_TASKS) {
			TaskCache.initProjectTaskMap();
			Intent iTask = new Intent(ProjectDetailsView.this, TaskListNewScreen.class);
			iTask.putExtra("project_id", projectId);
			iTask.putExtra("showHeader", false);
			iTask.putExtra("fromProject", true);

			iTask.putExtra("hName","");
			iTask.putExtra("project_id", projectId);
			iTask.putExtra("extra_info", 1);
			pendingIntent = iTask;

			// Applies the tasks title without clearing the existing header actions.
			setTasksHeaderBar();
		} else if(tabAction == Constants.PROJECT_ACTIONS_GET_FILES) {
			pendingIntent = new Intent(ProjectDetailsView.this, DocsListView.class);
			pendingIntent.putExtra("showHeader", false);
			
			MFolder doc_folder = DocsCache.getInstance().getDocFromTeamId(projectId, project.folderID);
			
			if(doc_folder != null) {
				doc_folder.parentDocID = "0";
				pendingIntent.putExtra("intentDocId", doc_folder.id);
                pendingIntent.putExtra("isShareFlow", false);
                pendingIntent.putExtra("isShortcutFlow", false);
                pendingIntent.putExtra("isFromProjectAction", true);
				// The upload button is shown only when the team's root folder is already cached,
				// since upload needs a folder to target.
				showHeaderBarUploadAction();
			}
			
			if (joinMode) {
				setHeaderBarUI(project.name);
			}
		} else if (tabAction == Constants.PROJECT_ACTIONS_GET_WIKIS) {
			pendingIntent = new Intent(ProjectDetailsView.this, WikiListView.class);
			pendingIntent.putExtra("id", ((MModel)project).id);
			pendingIntent.putExtra("action", "Wikis");
			pendingIntent.putExtra("type", 1);     //1 for Wiki
			pendingIntent.putExtra("showHeader", false);
		} else if (tabAction == Constants.PROJECT_ACTIONS_GET_POSTS) {
			pendingIntent = new Intent(ProjectDetailsView.this, PostListView.class);
			pendingIntent.putExtra("action", "Posts");
			pendingIntent.putExtra("id", ((MModel)project).id);
			pendingIntent.putExtra("type", 0);     //0 for Posts
			pendingIntent.putExtra("showHeader", false);
		} else if (tabAction == Constants.PROJECT_ACTIONS_GET_PAGES) {
			pendingIntent = new Intent(ProjectDetailsView.this, CompanyInfoActivity.class);
			pendingIntent.putExtra("projectId", ((MModel)project).id);
			pendingIntent.putExtra("isProjectLanding", true);
			pendingIntent.putExtra("isTemp", true);
			pendingIntent.putExtra("teamType", project.teamType);
			pendingIntent.putExtra("headerName", getString(R.string.str_pages));
			pendingIntent.putExtra("showHeader", false);
			// The pages screen is told it came from a team shortcut when any of the calendar,
			// members or feed flags was set.
			pendingIntent.putExtra("fromTeamShortcut", openCalendar | openMembers | openTeamFeeds);
		} else if (tabAction == Constants.PROJECT_ACTIONS_MEMBERS) {
			pendingIntent = new Intent(ProjectDetailsView.this, ProjectMembersScreen.class);
			pendingIntent.putExtra("projectId", ((MModel)project).id);
			pendingIntent.putExtra("FROM_LINK", fromLink);
			pendingIntent.putExtra("showHeader", false);
			setMembersHeaderBar();
		}else if (tabAction == Constants.PROJECT_ACTIONS_SUMMARY) {
			pendingIntent = new Intent(ProjectDetailsView.this, ProjectSummaryScreen.class);
			pendingIntent.putExtra("projectId", ((MModel)project).id);
			pendingIntent.putExtra("FROM_LINK", fromLink);
			pendingIntent.putExtra("showHeader", false);
		}else if(tabAction == Constants.PROJECT_ACTIONS_WALL){
			pendingIntent = new Intent(ProjectDetailsView.this, ProjectWallScreen.class);
			pendingIntent.putExtra("showHeader", false);
			pendingIntent.putExtra("projectId", ((MModel)project).id);
			pendingIntent.putExtra("FROM_LINK", fromLink);
		}else if(tabAction == Constants.PROJECT_ACTIONS_GET_IDEAS){
			pendingIntent = new Intent(ProjectDetailsView.this, IdeaListView.class);
			pendingIntent.putExtra("showHeader", false);
			pendingIntent.putExtra("projectId", ((MModel)project).id);
			pendingIntent.putExtra("FROM_LINK", fromLink);
			setIdeasHeaderBar();
		}else if(tabAction == Constants.PROJECT_ACTIONS_CHAT){
			pendingIntent = new Intent(ProjectDetailsView.this, MAComposeScreen.class);

			// When no conversation is cached for the team yet, it is added as a stale chat so the
			// compose screen has one to open.
			if (((MModel) project).id != null && !((MModel)project).id.isEmpty() && Cache.getConversation(((MModel) project).id) == null) {
				project.isDataStale = true;
				Cache.getInstance().addChat(project);
			}

			pendingIntent.putExtra("conv_id", ((MModel)project).id);
			pendingIntent.putExtra("conv_name", project.name);
			pendingIntent.putExtra("isNewConversation", false);
			pendingIntent.putExtra("fromInfo", true);
			pendingIntent.putExtra("fromProject", true);
			final RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) findViewById(R.id.compose_btn).getLayoutParams();
			// The compose button's bottom margin is set to 25 dp while the chat tab is built.
			btnParams.bottomMargin = UiUtility.dpToPx(this ,25);
		}else if (tabAction == Constants.PROJECT_ACTIONS_CALENDAR) {

			String id = ((MModel)project).id;

			// A calendar intent is built only when the team id is non-empty.
			if (id != null && !id.isEmpty()) {
				pendingIntent = new Intent(ProjectDetailsView.this, RoosterReactActivity.class);
				pendingIntent.putExtra("conv_id", ((MModel)project).id);
				pendingIntent.putExtra("screenType", "calendarproject");
				pendingIntent.putExtra("conv_name", project.name);
			}
		}else if(tabAction == Constants.PROJECT_ACTIONS_MEDIA_GALLERY){
			pendingIntent = new Intent(ProjectDetailsView.this, MediaGalleryListActivity.class);
			pendingIntent.putExtra("showHeader", false);
			pendingIntent.putExtra("projectId", ((MModel)project).id);
			// Clearing `fromLink` here changes the extra sent below and lets `onMAMResume` run
			// `selectFirstTab`; trackers and learns do the same.
			fromLink = false;
			if(mediaFilterValue != null && !mediaFilterValue.isEmpty()){
				ArrayList<String> filters = new ArrayList<>();
				if (mediaFilterValue.contains("4")){
					filters.add("0");
				}
				if (mediaFilterValue.contains("6")){
					filters.add("1");
				}
				if (mediaFilterValue.contains("5")){
					filters.add("2");
				}
				if (mediaFilterValue.contains("2,8")){
					filters.add("3");
				}
				Cache.teamMediaFilter = TextUtils.join(",", filters);
			}
			setMediaGalleryHeaderBar();
		}else if(tabAction == Constants.PROJECT_ACTIONS_TRACKERS){
			pendingIntent = new Intent(ProjectDetailsView.this, TrackersListView.class);
			pendingIntent.putExtra("showHeader", false);
			pendingIntent.putExtra("projectId", ((MModel)project).id);
			fromLink = false;
			setTrackersHeaderBar();
		}else if(tabAction == Constants.PROJECT_ACTIONS_LEARNS){
			pendingIntent = new Intent(ProjectDetailsView.this, LMSActivity.class);
			pendingIntent.putExtra("showHeader", false);
			pendingIntent.putExtra("projectId", ((MModel)project).id);
			fromLink = false;
			setLearnsHeaderBar();
		}else if(tabAction == -1){
			pendingIntent = new Intent(ProjectDetailsView.this, EmptyActivity.class);
		}

		pendingIntent.putExtra("projectId", ((MModel)project).id);
		pendingIntent.putExtra("FROM_LINK", fromLink);

		return pendingIntent;
	}

	// Highlights the current tab indicator and, when it exists, sets `isActivityPerformed` and
	// writes the app lock preferences "isMinimized" false and "isPasscodeScreenShown" true.
	private void selectFirstTab() {
		clearTabSelection();
		if (tabHost != null) {
			View tabView = tabHost.getCurrentTabView();
			if (tabView != null) {
				tabView.findViewById(R.id.tabSelectedDivider).setVisibility(View.VISIBLE);
				((TextView) tabView.findViewById(R.id.tabLabel)).setTextColor(getResources().getColor(R.color.theme_color));
				isActivityPerformed = true;

				//App Lock Feature
				SharedPreferences.Editor prefEditor = PulsePreferencesUtility.INSTANCE.get(ProjectDetailsView.this).edit();
				prefEditor.putBoolean("isMinimized", false);
				prefEditor.putBoolean("isPasscodeScreenShown", true);
				prefEditor.apply();
			}
		}
	}

	// Resets every indicator to the unselected divider and text colour before one is highlighted
	// again.
	private void clearTabSelection() {
		if (tabWidget != null) {
			for (int tabCounter = 0; tabCounter < tabWidget
					.getChildCount(); tabCounter++) {
				View tempView = tabWidget.getChildAt(tabCounter);
				tempView.findViewById(R.id.tabSelectedDivider).setVisibility(
						View.GONE);

				((TextView) tempView.findViewById(R.id.tabLabel))
                        .setTextColor(getResources().getColor(R.color.chat_bubble_text_color));
			}
		}
	}

	@Override
    protected void setMenuDrawer(int resource) {
		if (BaseActivity.isBottomNavigationOn) {
			super.setMenuDrawer(resource);
			View rightDrawerView = findViewById(R.id.nav_view);
			optionsList = rightDrawerView.findViewById(R.id.options_list_id);
			optionsList.setVisibility(View.VISIBLE);

			refreshRhsOptions();
		} else {
			rightDrawer = MenuDrawer.attach(BaseActivity.baseIntsance.get(), 1, Position.RIGHT);
			rightDrawer.setContentView(resource);
			View inflated = getLayoutInflater().inflate(R.layout.team_modules_right_drawer, null);
			rightDrawer.setMenuView(inflated);
			optionsList = rightDrawer.findViewById(R.id.options_list_id);
			optionsList.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onTabChanged(String s) {
		if(mLocalActivityManager != null)
			mLocalActivityManager.dispatchResume();

		selectFirstTab();
	}

	private void toggleDrawer(View view) {
		toggleDrawerLayoutNew();
	}

	// Drawer states 8 and 4 lead to closing; any other state opens the menu. Does nothing without
	// the legacy drawer.
	private void toggleRightDrawer() {
		if (rightDrawer != null) {
			int drawerState = rightDrawer.getDrawerState();
			if (drawerState != 8 && drawerState != 4) {
				rightDrawer.openMenu();
			} else {
				rightDrawer.closeMenu();
			}
		}
	}

	// Rebuilds the options list when the drawer reaches state 8 or 4. Each module header below
	// installs its own listener with the same test.
	private void onTabDrawerChanged(int oldState, int newState) {
		if(newState == 8 || newState == 4){
			refreshRhsOptions();
		}
	}

	// Each module header setter does nothing while the showcase is pending. It clears the actions,
	// sets the module title, adds module buttons and the drawer button, and installs a drawer
	// listener that refreshes the options.
	private void setIdeasHeaderBar(){
		if (headerBar != null && !showcasePending) {
			headerBar.removeAllActionViews();
			headerBar.setActivityName(getString(R.string.str_ideas), ProjectDetailsView.this, true);
			headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, ProjectDetailsView.this);
			if (rightDrawer != null) {
				rightDrawer.setOnDrawerStateChangeListener((oldState, newState) -> ProjectDetailsView.this.onIdeasDrawerChanged(oldState, newState));
			}
		}
	}

	private void onIdeasDrawerChanged(int oldState, int newState){
		if(newState == 8 || newState == 4){
			refreshRhsOptions();
		}
	}

	private void setMediaGalleryHeaderBar(){
		if (headerBar != null && !showcasePending) {
			headerBar.removeAllActionViews();
			headerBar.setActivityName(ConfigurationCache.mediaGalleryLabel, ProjectDetailsView.this, true);
            // Filter and more buttons appear only for members with the media gallery module on;
            // `onClick` routes their tags to the gallery tab.
            if (AppManager.isMangoMediaGallery && project.isMyGroup) {
                headerBar.setTextAwesomeButtonAction(R.drawable.feed_filter, R.string.far_fa_filter, ProjectDetailsView.this);
                headerBar.setTextAwesomeButtonAction(R.drawable.more_action, R.string.far_fa_ellipsis_v, ProjectDetailsView.this);
            }
			headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, ProjectDetailsView.this);
			if (rightDrawer != null) {
				rightDrawer.setOnDrawerStateChangeListener((oldState, newState) -> ProjectDetailsView.this.onMediaDrawerChanged(oldState, newState));
			}
		}
	}

	private void onMediaDrawerChanged(int oldState, int newState){
		if(newState == 8 || newState == 4){
			refreshRhsOptions();
		}
	}

	private void setTrackersHeaderBar(){
		if (headerBar != null && !showcasePending) {
			headerBar.removeAllActionViews();
			headerBar.setActivityName(ConfigurationCache.TrackersLabel, ProjectDetailsView.this, true);
			// The sort button routes through `onClick` to the trackers tab's `showSortPopup`.
			if (AppManager.isMangoTrackers && project.isMyGroup) {
				headerBar.setTextAwesomeButtonAction(R.drawable.sort_action, R.string.far_fa_exchange, ProjectDetailsView.this);
			}
			headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, ProjectDetailsView.this);
			if (rightDrawer != null) {
				rightDrawer.setOnDrawerStateChangeListener((oldState, newState) -> ProjectDetailsView.this.onTrackersDrawerChanged(oldState, newState));
			}
		}
	}

	private void onTrackersDrawerChanged(int oldState, int newState){
		if(newState == 8 || newState == 4){
			refreshRhsOptions();
		}
	}

	private void setLearnsHeaderBar(){
		if (headerBar != null && !showcasePending) {
			headerBar.removeAllActionViews();
			headerBar.setActivityName(ConfigurationCache.LearnsLabel, ProjectDetailsView.this, true);
			headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, ProjectDetailsView.this);
			if (rightDrawer != null) {
				rightDrawer.setOnDrawerStateChangeListener((oldState, newState) -> ProjectDetailsView.this.onLearnsDrawerChanged(oldState, newState));
			}
		}
	}

	private void onLearnsDrawerChanged(int oldState, int newState){
		if(newState == 8 || newState == 4){
			refreshRhsOptions();
		}
	}

	private void setMembersHeaderBar(){
		if (headerBar != null && !showcasePending) {
			headerBar.removeAllActionViews();
			headerBar.setActivityName(getString(R.string.members_txt), ProjectDetailsView.this, true);
			// The add-member button needs a non-special team the user belongs to, a non-guest
			// user, and invite rights from either check.
			if (project.isMyGroup && !project.convSpecialType &&
					(!Engage.isGuestUser && (canGuestInvite() || canAddMembersCheck()))) {
				headerBar.setTextAwesomeButtonAction(R.drawable.action_add, R.string.far_fa_plus_circle, ProjectDetailsView.this);
			}
			headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, ProjectDetailsView.this);
			if (rightDrawer != null) {
				rightDrawer.setOnDrawerStateChangeListener((oldState, newState) -> ProjectDetailsView.this.onMembersDrawerChanged(oldState, newState));
			}
		}
	}

	private void onMembersDrawerChanged(int oldState, int newState){
		if(newState == 8 || newState == 4){
			refreshRhsOptions();
		}
	}

	// Creates the toolbar wrapper on first use. Unlike `setHeaderBarUI` it keeps the existing
	// action buttons, which is why `cacheModified` uses it while the showcase is pending.
	public void setHeaderBarName(String buttonName) {
		if (headerBar == null) {
			Toolbar headerBarMain = findViewById(R.id.header_bar);
			headerBar = new MAToolBar(ProjectDetailsView.this, headerBarMain);
		}
		headerBar.setActivityName(buttonName, ProjectDetailsView.this, true);
		headerBar.toolbar.setVisibility(View.VISIBLE);
	}

	// Not blocked by `showcasePending`, and keeps the existing action buttons; it only retitles
	// the header and sets the drawer listener.
	private void setTasksHeaderBar(){
		if (headerBar != null) {
			headerBar.setActivityName(TaskCache.taskNamePlural, ProjectDetailsView.this, true);
			if (rightDrawer != null) {
				rightDrawer.setOnDrawerStateChangeListener((oldState, newState) -> ProjectDetailsView.this.onTasksDrawerChanged(oldState, newState));
			}
		}
	}

	private void onTasksDrawerChanged(int oldState, int newState){
		if(newState == 8 || newState == 4){
			refreshRhsOptions();
		}
	}

	// Rebuilds the toolbar for the landing module. A member team landing on Files gets a sort
	// button. The title comes from the landing action when details are available; otherwise it
	// becomes "". The drawer button is added and the upload button is hidden.
	protected void setHeaderBarUI(String buttonName) {
		if (headerBar == null) {
			Toolbar headerBarMain = findViewById(R.id.header_bar);
			headerBar = new MAToolBar(ProjectDetailsView.this, headerBarMain);
		}

		headerBar.removeAllActionViews();

		headerBar.setActivityName(buttonName, ProjectDetailsView.this, true);
		((TextView)headerBar.getTitleView()).setSingleLine(true);
		((TextView)headerBar.getTitleView()).setEllipsize(TextUtils.TruncateAt.END);

		if (project != null) {
			if (Cache.tempprojectActionsList.size() > 0 && Cache.tempprojectActionsList.size() > project.landingPageIndex &&
                    project.isMyGroup && project.landingPageIndex != -1 &&
					(Cache.tempprojectActionsList.get(project.landingPageIndex) == Constants.PROJECT_ACTIONS_GET_FILES ||
							Cache.tempprojectActionsList.get(project.landingPageIndex) == Constants.PROJECT_ACTIONS_CALENDAR)) {
				if (Cache.tempprojectActionsList.get(project.landingPageIndex) == Constants.PROJECT_ACTIONS_GET_FILES) {
					headerBar.setTextAwesomeButtonAction(R.drawable.sort_action, R.string.far_fa_exchange, ProjectDetailsView.this);
				}
			}

			// Example: with actions [Wall, Files] and index 1 on a loaded team, the title becomes
			// `ConfigurationCache.FilesLabel`. The pages title is used only for private teams the
			// user has not joined; otherwise it is "".
			if (Cache.tempprojectActionsList.size() > 0 && Cache.tempprojectActionsList.size() > project.landingPageIndex) {

				String str = "";
				if (project.landingPageIndex != -1 && project.isDetailsAvailable) {
					int actionInt = Cache.tempprojectActionsList.get(project.landingPageIndex);
					if (actionInt == Constants.PROJECT_ACTIONS_GET_POSTS) {
						str = ConfigurationCache.PostLable;
					} else if (actionInt == Constants.PROJECT_ACTIONS_GET_WIKIS) {
						str = ConfigurationCache.WikisLabel;
					} else if (actionInt == Constants.PROJECT_ACTIONS_CHAT) {
						str = getString(R.string.str_messenger);
					} else if (actionInt == Constants.PROJECT_ACTIONS_GET_PAGES) {
						if (!project.isMyGroup && project.isPrivate) {
							str = project.pageLable;
						}
					} else if (actionInt == Constants.PROJECT_ACTIONS_CALENDAR) {
						str = getString(R.string.str_calendar);
					} else if (actionInt == Constants.PROJECT_ACTIONS_WALL) {
						str = getString(R.string.str_feeds_module_title);
					} else if (actionInt == Constants.PROJECT_ACTIONS_MEDIA_GALLERY) {
						str = ConfigurationCache.mediaGalleryLabel;
					} else if (actionInt == Constants.PROJECT_ACTIONS_TRACKERS) {
						str = ConfigurationCache.TrackersLabel;
					} else if (actionInt == Constants.PROJECT_ACTIONS_LEARNS) {
						str = ConfigurationCache.LearnsLabel;
					} else if (actionInt == Constants.PROJECT_ACTIONS_GET_FILES){
						str = ConfigurationCache.FilesLabel;
					} else {
						str = getString(Cache.tempprojectActionsList.get(project.landingPageIndex));
					}
				}

				headerBar.setActivityName(str, ProjectDetailsView.this, true);
			}
		}

		headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, ProjectDetailsView.this);
		TextView menuBtn = headerBar.getActionBtnTextByTag(R.drawable.main_menu_logo);
		if(menuBtn != null) {
			// The drawer listener is installed only for the legacy drawer; with bottom navigation,
			// `toggleDrawerLayoutNew` refreshes the options when it opens.
			if (rightDrawer != null) {
				menuBtn.setVisibility(View.VISIBLE);
				rightDrawer.setOnDrawerStateChangeListener((oldState, newState) -> ProjectDetailsView.this.onTabDrawerChanged(oldState, newState));
			}
		}

		ImageView uploadBtn = headerBar.getActionBtnByTag(R.drawable.md_upload);
		if(uploadBtn != null){
			uploadBtn.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View view) {
		if(view.getId()== R.id.image_action_btn) {
			final int actionTag = (int) view.getTag();
			if (actionTag == R.drawable.main_menu_logo) {

				// The drawer button does nothing in join mode.
				if (!joinMode) {
					Utility.hideKeyboard(ProjectDetailsView.this);
					if(BaseActivity.isBottomNavigationOn){
						toggleDrawerLayoutNew();
					}else {
						toggleRightDrawer();
					}
				}

			} else if(actionTag == R.drawable.md_upload) {
				// Without image access, uploading stops with an alert.
				if(!Utility.canShowImage(ProjectDetailsView.this)) {
					UiUtility.showAlertDialog(ProjectDetailsView.this, getString(R.string.str_not_logged_into_box), getString(R.string.str_not_configured));
					return;
				}
				Intent iShare;
				int uploadFileRequestCode;
				// Newer servers upload through `ShareScreen` with share value 230, older ones
				// through `UploadImportedDocument`. Both use request code 103, which
				// `onMAMActivityResult` forwards to the docs tab.
				if(newServer){
					iShare = new Intent(ProjectDetailsView.this, ShareScreen.class);
					iShare.putExtra("isProject", true);
					iShare.putExtra("shareValue", 230);
					uploadFileRequestCode = 103;
				}else {
					iShare = new Intent(getApplicationContext(), UploadImportedDocument.class);
					iShare.putExtra("isShareFlow", true);
					uploadFileRequestCode = 103;
				}
				/*
				 * Need to send folder info here
				 */
				if(currentDocId != null && !currentDocId.equalsIgnoreCase("0")) {
					// The folder is looked up in the master docs list first and then in the search
					// results; only a folder adds its name and id to the upload intent.
					AdvancedDocument doc = DocsCache.masterDocsList.get(currentDocId);
					if (doc == null) {
						doc = (AdvancedDocument) DocsCache.searchDocsList.getElement(currentDocId);
					}
					if(doc != null && doc.isFolder) {
						Project tProj = MATeamsCache.getProjectByFolderId(currentDocId);

						//Check if user can upload
						if (tProj!=null && tProj.uploadAccess == 1 &&
								!Engage.felixId.equals(tProj.creatorID) && !Utility.isDomainAdmin(ProjectDetailsView.this) && !tProj.isTeamAdmin) {
							showRestrictedUploadDialog(tProj.id);
							return;
						}

						iShare.putExtra("docFolderPath", doc.name);
						iShare.putExtra("folderId", currentDocId);
					}
				}

				markActivityAsPerformed();
				startActivityForResult(iShare, uploadFileRequestCode);
			} else if (actionTag == R.drawable.action_add) {

				// The add button is delegated to the idea, calendar, members or tasks tab,
				// whichever is current.
				if (mLocalActivityManager != null && tabHost != null) {
					Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
					if(a instanceof IdeaListView) {
						((IdeaListView)a).onClick(view);
					}else if(a instanceof RoosterReactActivity){
						((RoosterReactActivity)a).onClick(view);
					}else if(a instanceof ProjectMembersScreen) {
						((ProjectMembersScreen)a).onClick(view);
					}else if(a instanceof TaskListNewScreen){
						((TaskListNewScreen)a).onClick(view);
					}
				}
			} else if (actionTag == R.drawable.sort_action){
				if (mLocalActivityManager != null && tabHost != null) {
					Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
					if(a instanceof TrackersListView) {
						((TrackersListView) a).showSortPopup();
					}
				}
			} else if (actionTag == R.drawable.feed_filter){

				// On servers below the 14.4 check, the gallery shows its own filter dialog. Newer
				// ones open `MediaFilterActivity` with code 1200, whose result
				// `onMAMActivityResult` hands back to the gallery tab.
				if (mLocalActivityManager == null || tabHost == null) return;

				Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());

				if(!(a instanceof MediaGalleryListActivity)) return;

				if(!Utility.isServerVersion14_4(ProjectDetailsView.this)){
					((MediaGalleryListActivity)a).showMediaFilterDialog();
					return;
				}

				Intent mediaFilterIntent = new Intent(ProjectDetailsView.this, MediaFilterActivity.class);
				mediaFilterIntent.putExtra("projectId", projectId);
				markActivityAsPerformed();
				startActivityForResult(mediaFilterIntent, 1200);


			} else if (actionTag == R.drawable.more_action){

				if (mLocalActivityManager == null || tabHost == null) return;

				Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());

				if(a instanceof MediaGalleryListActivity){
					((MediaGalleryListActivity)a).showMoreOptionDialog();
				}

			} 
		} else if (view.getId() == R.id.profile_layout){
			openSummary();
		} else if (view.getId() == R.id.activity_title_logo || view.getId() == R.id.app_header_logo) {
			markActivityAsPerformed();
			finish();
		} else if (view.getId() == R.id.join_btn) {
			if(Engage.isGuestUser) {
				MAToast.makeText(ProjectDetailsView.this, getString(R.string.not_authorized), Toast.LENGTH_SHORT);
				return;
			}

			if (Utility.isNetworkAvailable(ProjectDetailsView.this)) {
				if(rightDrawer != null){
					rightDrawer.closeMenu();
				}else {
					if (view.getTag() != null)
						toggleDrawerLayoutNew();
				}
				hideTeamJoinLayout();
				ProgressDialogHandler.show(ProjectDetailsView.this, getString(R.string.processing_str), true, false, PROGRESS_TAG);
				RequestUtility.sendTeamJoinRequest(ProjectDetailsView.this, project, 126);
			}
		} else if(view.getId() == R.id.status_update_btn) {
			String titleName = getString(R.string.share_an_update);
			openShareScreen(titleName);
		} else if (view.getId() == R.id.send_im_btn) {
			if(!fromChat) {
				openChat();
			} else {
				markActivityAsPerformed();
				finish();
			}
		} else if (view.getId() == R.id.compose_title || view.getId() == R.id.compose_image){
			String titleName = (String) view.getTag();

			// Wiki & Poll
			if (titleName.equalsIgnoreCase(getString(R.string.create_a_wiki)) ||
					titleName.equalsIgnoreCase(getString(R.string.str_create_a_poll))) {
				openShareScreen(titleName);
				// Note
			} else if (titleName.equalsIgnoreCase(getString(R.string.create_a_note))) {
				UiUtility.showNoteDialog(ProjectDetailsView.this, null, 538);
				// Post
			} else if (titleName.equalsIgnoreCase(getString(R.string.str_write_a_post))) {
				openCreatePost(titleName);
				// Task
			} else if (titleName.startsWith(getString(R.string.str_create_a))) {
				Intent intent = new Intent(ProjectDetailsView.this, AdvancedTaskDetails.class);
				intent.putExtra("feed_to_task", false);
				//Set project data
				if (project != null && !Utility.isAdhocGroup(project) && !project.isArchived && project.isTaskEnabled && (project.isMyGroup || MATeamsCache.projects.contains(project) || !project.isPrivate)) {
					intent.putExtra("createTaskForProjectID", ((MModel)project).id);
				}
				markActivityAsPerformed();
				startActivity(intent);
				//Image
			} else if (titleName.equals(getString(R.string.add_to_media_lib))) {
				// Media is tied to the team only when the user can upload team media and the
				// team's modules include media galleries.
				if (project != null && Utility.canUploadTeamMedia(project) && project.modulePrefs.contains(getString(R.string.str_media_galleries))) {
					UiUtility.showAddMediaDialog(ProjectDetailsView.this, projectId);
				} else {
					UiUtility.showAddMediaDialog(ProjectDetailsView.this, null);
				}
				//ToDo
			} else if (titleName.equalsIgnoreCase(getString(R.string.add_a_todo))) {
				UiUtility.showAddTODOs(ProjectDetailsView.this);
				//Reminder
			} else if (titleName.startsWith(getString(R.string.str_set_reminder))) {
				Intent mIntent = new Intent(ProjectDetailsView.this, RoosterReactActivity.class);
				mIntent.putExtra("eventID", "");
				mIntent.putExtra("conv_id" , projectId);
				mIntent.putExtra("screenType", "setreminder");

				markActivityAsPerformed();
				startActivity(mIntent);
				//Chat
			} else if (titleName.startsWith(getString(R.string.start_chat))) {
				if(!fromChat) {
					openChat();
				} else {
					markActivityAsPerformed();
					finish();
				}
				//Shutter
			} else if (titleName.startsWith(getString(R.string.str_post_photo_video))) {
				String folderId = project != null ? project.folderID : null;
				UiUtility.showTakePhotoVideoDialog(ProjectDetailsView.this, folderId, projectId);
				//Event
			} else if (titleName.startsWith(getString(R.string.str_plan_an_event))) {
				// Event creation is blocked when team event categories are off for a known team,
				// or when no event category exists.
				if((project != null && !Utility.checkTeamEventCategoryIsEnabled())|| Utility.checkEventCategoryIsNull()){
					Utility.showHeaderToast(EngageApp.baseAppIntsance.get().getApplicationContext(),getString(R.string.str_not_allowed_to_create_event), Toast.LENGTH_LONG);
					return;
				}
				Intent mIntent = new Intent(ProjectDetailsView.this, RoosterReactActivity.class);
				mIntent.putExtra("eventID", "");
				mIntent.putExtra("screenType", "createevent");
				if(project != null && project.isCalendarEnabled) {
					mIntent.putExtra("conv_id" , project.id);
					mIntent.putExtra("conv_name" , project.name);
				}
				markActivityAsPerformed();
				startActivity(mIntent);
			} else {
				openShareScreen(titleName);
			}
		} else if (view.getId() == R.id.activity_title) {
			if (mLocalActivityManager != null && tabHost != null) {
				Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
				if (a instanceof PostListView) {
				}
			}
		} else if (view.getId() == -1 && view.getTag() != null){
			// Item of the right-hand options list
			onRHSItemClick(view, ((RHSCustomOptionAdapter.ViewHolder)view.getTag()).getLayoutPosition());
		}
	}

	// The local `project` shadows the field; when the team is not cached, the generic
	// restricted-access message is shown.
	private void showRestrictedUploadDialog(String teamId) {

		Project project = MATeamsCache.getProject(teamId);
		String msg = getString(R.string.str_disbale_upload_access);

		if (project != null) {
			msg = String.format(getString(R.string.str_restricted_access), project.name);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(ProjectDetailsView.this, R.style.customMaterialDialogNoTiitle);
		builder.setMessage(msg);
		builder.setPositiveButton(getString(R.string.ok), ProjectDetailsView::dismissDialog);
		UiUtility.showThemeAlertDialog(builder.create(),ProjectDetailsView.this,null);
	}

	private static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	// Points a showcase at the drawer button. Its dismiss listener applies the header that fits
	// the current tab and then loads the team details. The 200 ms check loads the details at once
	// when the showcase did not become visible.
	private void showShowcase(){
		if(headerBar.getActionBtnTextByTag(R.drawable.main_menu_logo) != null) {
			final MaterialShowcaseView showcaseView = new MaterialShowcaseView.Builder(ProjectDetailsView.this)
					.setGravity(Gravity.RIGHT
							| Gravity.TOP)
					.setShapePadding(-10)
					.setTarget(headerBar.getActionBtnTextByTag(R.drawable.main_menu_logo))
					.setDismissText(getResources().getString(R.string.showcase_dismiss_text))
					.setContentText(getResources().getString(R.string.project_showcase_text_one))
					.setDelay(100)
					.singleUse("projects") //here provide any unique id for showcase
					.setDismissOnTouch(false)
					.setListener(new IShowcaseListener() {
						@Override
						public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
							// Clearing the flag first lets the module header setters called next
							// take effect.
							showcasePending = false;
							if(mLocalActivityManager != null && tabHost != null && tabHost.getCurrentTabTag() != null){
								Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
								if(a instanceof TaskListNewScreen || a instanceof IdeaListView){
									if (a instanceof IdeaListView) {
										setIdeasHeaderBar();
									} else if (a instanceof ProjectMembersScreen) {
										setMembersHeaderBar();
									} else if (a instanceof MediaGalleryListActivity) {
										setMediaGalleryHeaderBar();
									}  else if (a instanceof TrackersListView) {
                                        setTrackersHeaderBar();
                                    }
								}else{
									setHeaderBarUI((project != null ? project.name :""));
								}
							}else{
								setHeaderBarUI((project != null ? project.name :""));
							}
							loadTeamDetails();
						}

						@Override
						public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {
							showcasePending = true;
						}
					})
					.show();
			mHandler.postDelayed(() -> {
				if(showcaseView.getVisibility() != View.VISIBLE) {
					loadTeamDetails();
				}
			},200);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Restore the menu drawer's selected index when opened from the menu drawer
				if (getIntent() != null && getIntent().hasExtra("from_menu_drawer")) {
					int index  = PulsePreferencesUtility.INSTANCE.get(ProjectDetailsView.this).getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
					MenuDrawer.setSelectedIndex(index);
				}
			   handleBackKey();
			   return true;
		}
			
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLowMemory() {
		Log.d("ProjectDetailsView", "onLowMemory : BEGIN");
		Utility.handleLowMemory();
		super.onLowMemory();
		Log.d("ProjectDetailsView", "onLowMemory : END");
	}

	@Override
	public void finish() {
		super.finish();
	}
	
	// Cleans the team's cached data before finishing.
	public void handleBackKey() {
		markActivityAsPerformed();
		Utility.cleanProjectData(project);
		finish();
	}

    @Override
    public void handleUI(Message msg) {

            if (msg.what == 1) {
                if (msg.arg1 == 126) {
                    HashMap<String, Object> hMap = (HashMap<String, Object>) msg.obj;
                    Project addedProject = (Project) hMap.get("addedProject");
                    Project selectedProject = (Project) hMap.get("selProject");

                    String successStr ;
                    // A non-null added team means the join succeeded: the team becomes a member
                    // team, the message names it with the plural for its type, join mode ends and
                    // the header is rebuilt. Tabs are rebuilt only on newer servers or for private
                    // teams.
                    if (addedProject != null) {
                        selectedProject.isMyGroup = true;
                        successStr = getString(R.string.str_you_have_joined) + " '"+ selectedProject.name + "' " + (selectedProject.teamType == 2
                                ? ConfigurationCache.GroupPluralName : (selectedProject.teamType  == 3 ? ConfigurationCache.DepartmentPluralName : ConfigurationCache.ProjectPluralName)) + " " + getString(R.string.successfully) + ".";
                        Cache.getInstance().buildProjectActionList(getApplicationContext(), addedProject);
						joinMode = false;
						setHeaderBarUI(selectedProject.name);
						if(newServer || selectedProject.isPrivate) {
							setupTabs(savedState);
						}
                    } else {
                        successStr = (String) hMap.get("successString");
                    }

                    // For a private team, the message is stored in `Cache.jointReqTeamList`, which
                    // `bindTeamJoinLayout` shows in place of the join button.
                    if(selectedProject != null && selectedProject.isPrivate){
                        Cache.jointReqTeamList.put(projectId, successStr);
                    }
					MAToast.makeText(ProjectDetailsView.this, successStr, Toast.LENGTH_SHORT);

					// This tests the field project, not selectedProject from the message. A public team
					// restarts the screen, and a private one shows the join fragment.
					if(!project.isPrivate) {
						markActivityAsPerformed();
						finish();
						startActivity(getIntent());
					}else
						showJoinFragment();

                } else if (msg.arg1 == 286) {
                    if (msg.arg2 == 3) {
                        String muteToast = getResources().getString(R.string.str_mute_response_success);
                        // The "until" suffix is added only when `muteEndTime` is non-empty and not
                        // "0"; it is parsed as a long and formatted with the device's time zone
                        // offset.
                        if (project != null && project.isGroup && project.muteEndTime.length() != 0 && !project.muteEndTime.equals("0")) {
                            muteToast = getResources().getString(R.string.str_mute_response_success) + " " +
                                    getString(R.string.str_until) + " " + TimeUtility.formatTimeForMuteNotification(TimeUtility.formatTimeForMute(Long.parseLong(project.muteEndTime))
                                    , "" + TimeUtility.getTimeZoneOffset());
                        }
                        Utility.showHeaderToast(ProjectDetailsView.this, muteToast, Toast.LENGTH_SHORT);
                    }
                } else if (msg.arg1 == 287) {
                    if (msg.arg2 == 3) {
                        Utility.showHeaderToast(ProjectDetailsView.this, getResources().getString(R.string.str_unmute_response_success), Toast.LENGTH_SHORT);
                    }
                } else {
                    super.handleUI(msg);
                }
            } else {
                super.handleUI(msg);
            }
    }

	@Override
	public MResponse cacheModified(final MTransaction transaction) {

		HashMap<String, Object> respMap = transaction.mResponse.response;
        Log.d("ProjectDetailsView", "cacheModified() "+ respMap);

		MResponse resp = super.cacheModified(transaction);
		int transactionType = transaction.requestType;
		
		if (!resp.isHandled) {
			if (!resp.isError) {
				if (transactionType == 121) {

					HashMap<String, Object> extraInfo = (HashMap<String, Object>) transaction.extraInfo;

					// For a link launch, the team comes from `MATeamsCache.tempProject`. Otherwise
					// it is reloaded from the cache by its own id, or by the id of the "conv"
					// extra when no team was held.
					if(extraInfo.get("isFromLink")!=null && (boolean) extraInfo.get("isFromLink")){
						project = MATeamsCache.tempProject;
					}

					if (project == null) {
						if(extraInfo.get("conv")!=null) {
							MConversation conversation = (MConversation) extraInfo.get("conv");

							project = (Project) MATeamsCache.getProject(conversation.id);
						}
					} else {
						project = (Project) MATeamsCache.getProject(((MModel)project).id);
					}
					if(project != null) {
						Cache.getInstance().buildProjectActionList(ProjectDetailsView.this, project);
						// A private team the user has not joined, whose landing module is not
						// Wikis, Pages or Files, gets the join view. On servers below the 13.1
						// check, the drawer header is hidden and the feed flag is cleared.
						if(!project.isMyGroup && project.isPrivate && isLandingPageUnsupported()){
							findViewById(R.id.loader_layout).setVisibility(View.GONE);
							project.isPrivate = true;
							setupProfileHeader();
							if(!Utility.isServerVersion13_1(ProjectDetailsView.this)) {
								bindProjectHeader();
								headerBar.removeAllActionViews();
								if(rightDrawer != null) {
									findViewById(R.id.nav_view).findViewById(R.id.headerLayout).setVisibility(View.GONE);
									rightDrawer.setTouchMode(0);
								}
								hasWallTab = false;
							}
						}else {
							if (showcasePending) {
								setHeaderBarName(project.name);
							} else {
								setHeaderBarUI(project.name);
							}
							findViewById(R.id.loader_layout).setVisibility(View.GONE);
							// The order matters: `setupTabs` creates the manager and tab,
							// `hasWallTab` must be set before `openLandingTab` reads it, and
							// `NoteOpen` lets `onStart` retry if the screen stops now.
							setupTabs(savedState);
							hasWallTab = hasWallTab();
							screenState = LoadState.NoteOpen;

							openLandingTab();
						}
					}else{
						if(rightDrawer != null) {
							rightDrawer.setTouchMode(0);
						}
					}
				} else if (transactionType == 126) {
					// A public team restarts the screen after a join so it reloads as a member. A
					// private one turns the response into the map that `handleUI` reads and
					// records the server message for the join panel.
					if (!project.isPrivate) {
						project.isDetailsAvailable = false;
						
						markActivityAsPerformed();
						finish();
						startActivity(getIntent());
					} else {
						ProgressDialogHandler.dismiss(ProjectDetailsView.this, PROGRESS_TAG);
						findViewById(R.id.loader_layout).setVisibility(View.GONE);
						HashMap<String, Object> hMap = (HashMap<String, Object>) transaction.extraInfo;
						Project teamObj = (Project) hMap.get("project");
						Project addedProject = (Project) hMap
								.get("addedProject");
						HashMap<String, Object> dataMap = (HashMap<String, Object>) respMap
								.get("data");
						HashMap<String, Object> joinResult = new HashMap<>();
						joinResult.put("selProject", teamObj);
						joinResult.put("addedProject", addedProject);
						joinResult.put("successString", dataMap.get("message"));
						Message msg2 = mHandler
								.obtainMessage(1,
										transactionType,
										3, joinResult);
						mHandler.sendMessage(msg2);

						if (addedProject != null
								&& addedProject.isPrivate)
							Cache.jointReqTeamList.put(
									projectId,
									dataMap.get("message") + "");
					}
                } else if (transactionType == 154) {
                    // Marks the response handled only when "last_logged_in" is false, and
                    // dismisses the progress dialog in either case.
                    if (!PulsePreferencesUtility.INSTANCE.get(ProjectDetailsView.this).getBoolean("last_logged_in", true)) {
                        resp.isHandled = true;
                    }
                    ProgressDialogHandler.dismiss(ProjectDetailsView.this, PROGRESS_TAG);
                } else if(transactionType == 278) {
					ProgressDialogHandler.dismiss(ProjectDetailsView.this, PROGRESS_TAG);
					// While "last_logged_in" is true, the response is left unhandled. Otherwise
					// the folder keyed by the transaction's extra info is opened, or a message
					// with `what` -1 reports an empty list.
					if (PulsePreferencesUtility.INSTANCE.get(ProjectDetailsView.this).getBoolean("last_logged_in", true)) {
                        return resp;
                    }
					
					final MFolder model = (MFolder) DocsCache.masterDocsList.get(transaction.extraInfo);
					resp.isHandled = true;
					if (model != null) {
						openDocFolder(model);
					} else {
						Message msg = mHandler.obtainMessage(
								-1, 0, 0, getString(R.string.empty_doc_list_msg));
						mHandler.sendMessage(msg);
					}
				} else if (transactionType == 286 || transactionType == 287) {
                    Message msg = mHandler.obtainMessage(1, transactionType, 3);
                    mHandler.sendMessage(msg);
                } else if (transactionType == 283) {
					setResult(1015);
					markActivityAsPerformed();
					finish();
				}
			} else {
				ProgressDialogHandler.dismiss(ProjectDetailsView.this, PROGRESS_TAG);

				// Code "1003" clears the error text, and link launches replace it with the "team
				// info not available" string. The error map's "status" is read to tell a
				// non-member from other failures.
				if (resp.code != null && resp.code.trim().length() > 0 && resp.code.equalsIgnoreCase("1003"))
					resp.errorString = null;
				if (fromLink)
					resp.errorString = getApplicationContext().getString(R.string.team_info_not_available);

				String errorStr = resp.errorString;

				String statusString = "";
				if (respMap.get("error") != null) {
					HashMap<String, Object> error = (HashMap<String, Object>) respMap.get("error");
					statusString = error.get("status") + "";

				}

				if (transactionType == 121) {
					// A non-member error turns the held team into a private type-1 team and shows
					// the join view; other errors report the message and finish.
					if (statusString.equals(getApplicationContext().getString(R.string.not_member_status))) {
						findViewById(R.id.loader_layout).setVisibility(View.GONE);
						project.isPrivate = true;
						project.teamType = 1;
						setupProfileHeader();
						if(!Utility.isServerVersion13_1(ProjectDetailsView.this)) {
							bindProjectHeader();
							headerBar.removeAllActionViews();
							if (rightDrawer != null) {
								findViewById(R.id.nav_view).findViewById(R.id.headerLayout).setVisibility(View.GONE);
								rightDrawer.setTouchMode(0);
							}
							hasWallTab = hasWallTab();
						}
					} else {
						if (errorStr != null && errorStr.trim().length() > 0) {

							Message msg = mHandler.obtainMessage(
									-1, 0, 0, errorStr);
							mHandler.sendMessage(msg);
						}
						//Finish in all other cases
						markActivityAsPerformed();
						finish();
					}
				} else if (transactionType == 126) {
					// Team Join Request Error UI
					if (errorStr != null && errorStr.trim().length() > 0
							&& !errorStr.equals(getApplicationContext().getString(R.string.group_info_not_available))) {
						Message msg = mHandler.obtainMessage(
								-1, 0, 0, errorStr);
						mHandler.sendMessage(msg);
					}
					findViewById(R.id.loader_layout).setVisibility(View.GONE);
				}
			}

		}
		return resp;
	}
	
	@Override
	public void onMoreClick() {

        String titleName = getLandingPageLabel();
		String[] arrMoreActions = Utility.getAppsRelatedShareActions(ProjectDetailsView.this, titleName, true);
		this.list = new ArrayList<>(Arrays.asList(arrMoreActions));

		if (!this.list.contains(getString(R.string.str_more))) {

			if(Engage.isGuestUser && AppManager.isMangoChat && (project != null && project.isChatEnabled && project.canGuestDoChat)){
				if (getResources().getBoolean(R.bool.isTeamHealthApp))
					this.list.add(this.list.size() - 1, getString(R.string.start_chat));
				else
					this.list.add(getString(R.string.start_chat));
			}else if (project != null && !project.isChatEnabled) {
				this.list.remove(getString(R.string.start_chat));
			}

			if (getResources().getBoolean(R.bool.isTeamHealthApp)
					&& Utility.isServerVersionLatest(ProjectDetailsView.this)
					&& AppManager.isMangoAwards
					&& (ConfigurationCache.allowTeamAwards)
					&& (project != null
					&& (project.isMyGroup || !project.isPrivate)
					&& !project.isSecret))
				this.list.add(0, getString(R.string.str_give_an_award));
		}
		Utility.openComposeDialog(ProjectDetailsView.this, this.list).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			if (mLocalActivityManager != null && tabHost != null && tabHost.getCurrentTabTag() != null) {
				Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
				if (a != null && (a instanceof DocsListView || a instanceof PostListView || a instanceof LMSActivity)) {
					a.onOptionsItemSelected(item);
				} else {
					handleBackKey();
				}
			} else {
				handleBackKey();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopped = true;
		if (mLocalActivityManager != null)
			mLocalActivityManager.dispatchStop();
	}

	@Override
	public void onMAMResume() {
		setParentOnPauseCalled(false);
		super.onMAMResume();
		if (mLocalActivityManager != null)
			mLocalActivityManager.dispatchResume();
		
		// Link launches skip the tab highlight until a tab branch in `buildTabIntent` clears
		// `fromLink`.
		if (!fromLink)
			selectFirstTab();
		
		if (Cache.isTeamJoin && project != null
				&& project.isMyGroup) {
			markActivityAsPerformed();
			finish();
			
			Cache.isTeamJoin = false;
			startActivity(getIntent());
		}
		Utility.hideKeyboard(ProjectDetailsView.this);
	}
	
	public boolean isParentOnPauseCalled() {
		return this.parentOnPauseCalled;
	}

	private void setParentOnPauseCalled(boolean parentOnPauseCalled) {
		this.parentOnPauseCalled = parentOnPauseCalled;
	}

	@Override
	public void onMAMPause() {
		setParentOnPauseCalled(true);
		super.onMAMPause();
		if (mLocalActivityManager != null)
			mLocalActivityManager.dispatchPause(isFinishing());
	}

	@Override
	public void onMAMDestroy() {
		if (mLocalActivityManager != null)
			mLocalActivityManager.dispatchDestroy(true);
		super.onMAMDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		
	}

	// Called before starting another screen or finishing. It sets this screen's flag and the
	// current tab activity's flags through `updateChildActivityPerformed`.
	public void markActivityAsPerformed() {
		isActivityPerformed = true;
		updateChildActivityPerformed();
	}

	// Sets `isActivityPerformed` on the current tab activity of each known type, and the
	// key-pressed flag where that type has one. Post lists, compose and calendar screens get only
	// the first flag.
	public void updateChildActivityPerformed() {
		if(mLocalActivityManager != null && tabHost != null && tabHost.getCurrentTabTag() != null){
			Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
			if (a != null){
				if (a instanceof ProjectWallScreen) {
					((ProjectWallScreen)a).isActivityPerformed = true;
					((ProjectWallScreen)a).isKeyPressed = true;
				} else if (a instanceof ProjectMembersScreen) {
					((ProjectMembersScreen)a).isActivityPerformed = true;
					((ProjectMembersScreen)a).isKeyPressed = true;
				} else if (a instanceof ProjectSummaryScreen) {
					((ProjectSummaryScreen)a).isActivityPerformed = true;
					((ProjectSummaryScreen)a).isKeyPressed = true;
				} else if (a instanceof TaskListNewScreen) {
					((TaskListNewScreen)a).isActivityPerformed = true;
					((TaskListNewScreen)a).isKeyPressed = true;
				} else if (a instanceof PostListView) {
					((PostListView)a).isActivityPerformed = true;
				} else if (a instanceof CompanyInfoActivity) {
					((CompanyInfoActivity)a).isActivityPerformed = true;
					((CompanyInfoActivity)a).isKeyPressed = true;
				}  else if(a instanceof IdeaListView){
					((IdeaListView)a).isActivityPerformed = true;
					((IdeaListView)a).setKeyPressed(true);
				}  else if(a instanceof MAComposeScreen){
					((MAComposeScreen)a).isActivityPerformed = true;
				}  else if(a instanceof RoosterReactActivity){
					((RoosterReactActivity)a).isActivityPerformed = true;
				} else if (a instanceof MediaGalleryListActivity){
					((MediaGalleryListActivity)a).isActivityPerformed = true;
					((MediaGalleryListActivity)a).isKeyPressed = true;
				}
			}
		}
	}

	// True when a landing index is set, the list is non-empty, and the landing action is not
	// Wikis, Pages or Files. Example: a Wall landing gives true, so private non-members get the
	// join view. An index of -1 gives false.
	private boolean isLandingPageUnsupported(){
		return project.landingPageIndex != -1 && !Cache.tempprojectActionsList.isEmpty() &&
                !(Cache.tempprojectActionsList.get(project.landingPageIndex) == Constants.PROJECT_ACTIONS_GET_WIKIS ||
                Cache.tempprojectActionsList.get(project.landingPageIndex) == Constants.PROJECT_ACTIONS_GET_PAGES ||
                Cache.tempprojectActionsList.get(project.landingPageIndex) == Constants.PROJECT_ACTIONS_GET_FILES);
	}

	@Override
	public void handleListFilterActions(int actionID) {
		
		if (mLocalActivityManager != null && tabHost != null && tabHost.getCurrentTabTag() != null) {
			Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
			if (a != null){
				if (a instanceof TaskListNewScreen) {
					setTasksHeaderBar();
					((TaskListNewScreen)a).handleListFilterActions(actionID);
				}
			}
		}
	}

	@Override
	public void handleListFilterActions(String filter) {
		
	}

	@Override
	public void setFilterListActions(String placeHolder) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		
		if (mLocalActivityManager != null && tabHost != null) {
			final Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
			if(a instanceof  MAComposeScreen){
				a.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("ProjectDetailsView", "onActivityResult() BEGIN" + requestCode + resultCode);

		if (requestCode == REQUEST_SHARE) {
			if(resultCode == RESULT_OK){
				updateTabDetails();
			}
		} else if (requestCode == REQUEST_PROJECT_EDIT || requestCode == REQUEST_DOCS_LIST) {
			if (resultCode == RESULT_OK) {
				this.project.members.clear();
			}
		} else if ((requestCode == REQUEST_CLEAN_PROJECT_ALT) || (requestCode == REQUEST_CLEAN_PROJECT)) {
			Utility.cleanProjectData(project);
			markActivityAsPerformed();
			finish();
		} else if (requestCode == REQUEST_GROUP_SETTINGS) {
			// 1015 means the user has left or removed the team: its data is cleaned and the code
			// is passed on to the caller. 1016 restarts this screen with the same intent.
			if (resultCode == 1015) {
				Utility.cleanProjectData(project);
				markActivityAsPerformed();
				setResult(1015);
				finish();
			} else if (resultCode == 1016) {
				markActivityAsPerformed();
				finish();
				startActivity(getIntent());
			}
		}else if (requestCode == REQUEST_TASK_LIST) {
			if(mLocalActivityManager != null && tabHost != null && tabHost.getCurrentTabTag() != null){
				Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
				if (a != null && a instanceof TaskListNewScreen){
						((TaskListNewScreen)a).onActivityResult(requestCode, resultCode, data);
				}
			}
		}else if(requestCode == 103  || requestCode == 107 || requestCode == 6 ||requestCode == 8 || requestCode == 2){
			//requestCode == 103 -- upload file
			if (mLocalActivityManager !=null && tabHost != null && tabHost.getCurrentTabTag() != null) {
				Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
				if(a != null ){
					if(a instanceof DocsListView){
						((DocsListView)a).handleOnActivityResult(requestCode,resultCode,data);
					}else if(a instanceof MAComposeScreen){
						((MAComposeScreen)a).onActivityResult(requestCode, resultCode, data);
					}
				}
			}
		}else if (requestCode == 10001 || requestCode == 40001){
			if (mLocalActivityManager !=null && tabHost != null && tabHost.getCurrentTabTag() != null) {
				Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
				if(a != null ){
					if(a instanceof PostListView){
						((PostListView)a).onActivityResult(requestCode, resultCode, data);
					}else if(a instanceof MAComposeScreen) {
						((MAComposeScreen)a).onActivityResult(requestCode, resultCode, data);
					}
				}
			}
		}else if((mLocalActivityManager != null && tabHost != null && tabHost.getCurrentTabTag() != null) && mLocalActivityManager.getActivity(tabHost.getCurrentTabTag()) instanceof MAComposeScreen){

			Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
			if (a != null && a instanceof MAComposeScreen){
				((MAComposeScreen)a).onActivityResult(requestCode, resultCode, data);
			}

		}else if(resultCode == 3001){
			if(data != null) {
				Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
				if (a != null && a instanceof MAComposeScreen) {
					((MAComposeScreen) a).onActivityResult(requestCode, resultCode, data);
				}
			}
		} else if(requestCode == 1200) {
			Activity a = mLocalActivityManager.getActivity(tabHost.getCurrentTabTag());
			if (a != null && a instanceof MediaGalleryListActivity){
				((MediaGalleryListActivity)a).onActivityResult(requestCode, resultCode, data);
			}
		}
		super.onMAMActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (view.getId() == R.id.compose_btn) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				view.startAnimation(UiUtility.getAnimation(1.0f, 0.5f));
			} else if (action == MotionEvent.ACTION_UP) {
				view.startAnimation(UiUtility.getAnimation(0.5f, 1.0f));
				if (view.getId() == R.id.compose_btn) {
					updateUniversalComposeOptions();
					if (UiUtility.isActivityAlive(ProjectDetailsView.this)) {
						Utility.openComposeDialog(ProjectDetailsView.this, list).show();
					}
				}
			} else if (action == MotionEvent.ACTION_CANCEL) {
				view.startAnimation(UiUtility.getAnimation(0.5f, 1.0f));
			}
		} else {
			super.onTouch(view, event);
		}
		return true;
	}

	@Override
	public void showComposeBtn() {
		findViewById(R.id.compose_btn).setAlpha(1);
		findViewById(R.id.compose_btn).setVisibility(View.VISIBLE);
	}

	@Override
	public void hideComposeBtn() {
		findViewById(R.id.compose_btn).setAlpha(0);
		findViewById(R.id.compose_btn).setVisibility(View.GONE);
	}

	// Called by the docs tab so the upload action knows the folder being viewed.
	public void updateCurrentDocId(String docId) {
		this.currentDocId = docId;
	}

	// Expects `headerBar` to exist; shows the upload button only if the toolbar already has one.
	public void showHeaderBarUploadAction() {
		ImageView uploadBtn = headerBar.getActionBtnByTag(R.drawable.md_upload);
		if (uploadBtn != null) {
			uploadBtn.setVisibility(View.VISIBLE);
		}
	}

	@NonNull
	private String getLandingPageLabel() {
		String titleName = "Messages";
		if (project != null && project.landingPageIndex != -1  && project.isDetailsAvailable && !Cache.tempprojectActionsList.isEmpty() && Cache.tempprojectActionsList.size() > project.landingPageIndex) {
			int landingPageValue = Cache.tempprojectActionsList.get(project.landingPageIndex);

            if (landingPageValue == Constants.PROJECT_ACTIONS_GET_POSTS) {
                titleName = "Posts";
            } else if (landingPageValue == Constants.PROJECT_ACTIONS_GET_WIKIS) {
                titleName = "Wikis";
            } else if (landingPageValue == Constants.PROJECT_ACTIONS_CHAT) {
                titleName = "MangoTalk";
            } else if (landingPageValue == Constants.PROJECT_ACTIONS_GET_PAGES) {
                titleName = "Company";
            } else if (landingPageValue == Constants.PROJECT_ACTIONS_CALENDAR) {
                titleName = "Calendar";
            } else if (landingPageValue == Constants.PROJECT_ACTIONS_MEMBERS) {
                titleName = "Colleagues";
            } else if (landingPageValue == Constants.PROJECT_ACTIONS_GET_FILES){
                titleName = "MangoDocs";
            } else if (landingPageValue == Constants.PROJECT_ACTIONS_GET_TASKS) {
                titleName = "MangoTasks";
            } else if (landingPageValue == Constants.PROJECT_ACTIONS_GET_IDEAS) {
                titleName = "Ideas";
            } else if (landingPageValue == Constants.PROJECT_ACTIONS_MEDIA_GALLERY) {
                titleName = "Media Gallery";
            } else if (landingPageValue == Constants.PROJECT_ACTIONS_TRACKERS) {
                titleName = "Trackers";
            } else if (landingPageValue == Constants.PROJECT_ACTIONS_LEARNS) {
                titleName = "Learns";
            }
		}
		return titleName;
	}

	// Handles a drawer entry, whose tag holds its title. Private modules of teams the user has not
	// joined open the placeholder screen at that position. Otherwise the title selects a module,
	// and choosing the one already in the tab only closes the legacy drawer. Most branches end by
	// toggling the `DrawerLayout`; an unknown title changes nothing.
	public void onRHSItemClick(View view, int position){
		if (view.getTag() != null) {

			String title = view.getTag().toString();
			if (isPrivateModule(title)) {
				toggleDrawerLayoutNew();
				Intent iInbox = new Intent(ProjectDetailsView.this, ProjectDummyActivity.class);
				iInbox.putExtra("projectId", projectId);
				iInbox.putExtra("selTag", title);
				iInbox.putExtra("selTagIndex", position);
				markActivityAsPerformed();
				startActivity(iInbox);
			} else {
				if (title.equals(getString(Constants.PROJECT_ACTIONS_GET_TASKS)) || title.equals(TaskCache.taskNamePlural)) {
					// With the `DrawerLayout`, choosing the current module skips the inner return
					// and falls to the toggle at the end, which closes the drawer.
					if (landingTabTag.equals(getString(Constants.PROJECT_ACTIONS_GET_TASKS)) || landingTabTag.equals(TaskCache.taskNamePlural)) {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					} else
						openTasksDirect();
				} else if (title.equals(getString(Constants.PROJECT_ACTIONS_GET_FILES)) || title.equals(ConfigurationCache.FilesLabel)) {
					if (landingTabTag.equals(title)) {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					} else {
						if (!Utility.canShowImage(ProjectDetailsView.this)) {
							UiUtility.showAlertDialog(ProjectDetailsView.this, getString(R.string.str_not_logged_into_box), getString(R.string.str_not_configured));
							return;
						}
						openDocs();
					}
				} else if (title.equals(getString(Constants.PROJECT_ACTIONS_GET_WIKIS)) || title.equals(ConfigurationCache.WikisLabel)) {
					if (landingTabTag.equals(title)) {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					} else {
						openPostsOrWikis(2);  //2 for Wikis
					}
				} else if (title.equals(getString(Constants.PROJECT_ACTIONS_GET_POSTS)) || title.equals(ConfigurationCache.PostLable)) {
					if (landingTabTag.equals(title)) {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					} else
						openPostsOrWikis(1);    //1 for Posts
				} else if (title.equals(getString(Constants.PROJECT_ACTIONS_WALL)) || title.equals(getString(R.string.tab_feeds_str)) || title.equals(ConfigurationCache.InboxLabel)) {
					if (landingTabTag.equals(getString(Constants.PROJECT_ACTIONS_WALL)) || landingTabTag.equals(getString(R.string.tab_feeds_str))) {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					} else
						openWall();
				} else if (title.equals(getString(Constants.PROJECT_ACTIONS_MEMBERS))) {
					if (!landingTabTag.equals(title))
						openMembers();
					else {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					}
				} else if (title.equals(getString(Constants.PROJECT_ACTIONS_GET_IDEAS))) {
					if (!landingTabTag.equals(title))
						openIdeaList();
					else {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					}
				} else if(title.equals(getString(Constants.PROJECT_ACTIONS_SETTINGS))){
					if (!landingTabTag.equals(title))
						openGroupSettings();
					else {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					}
				} else if (title.equals(getString(Constants.PROJECT_ACTIONS_GET_PAGES)) || title.equals(project.pageLable)) {
					if (!landingTabTag.equals(getString(Constants.PROJECT_ACTIONS_GET_PAGES)) && !landingTabTag.equals(project.pageLable)) {
						openCompanyInfo();
					} else {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					}
				} else if (title.equals(getString(R.string.share_an_update))) {
					openShareScreen(title);
					return;
				} else if (title.equals(getString(R.string.str_send_im))) {

					// Members open team chat, or return to the chat that launched this screen.
					// Non-members get the tasks screen in chat mode and then the drawer toggle.
					if (project.isMyGroup) {
						if (fromChat) {
							markActivityAsPerformed();
							finish();
							return;
						}
						openChat();
						return;
					} else {
						openTasks(true);
					}
				} else if (title.equals(getString(R.string.str_join))) {
					// Joining from the drawer closes it first, even for guests, who are then
					// refused.
					if (rightDrawer != null) {
						rightDrawer.closeMenu();
					} else {
						toggleDrawerLayoutNew();
					}
					//Check for Guest User
					if(Engage.isGuestUser) {
						MAToast.makeText(ProjectDetailsView.this, getString(R.string.not_authorized), Toast.LENGTH_SHORT);
						return;
					}

					ProgressDialogHandler.show(ProjectDetailsView.this, getString(R.string.processing_str), true, false, PROGRESS_TAG);
					RequestUtility.sendTeamJoinRequest(ProjectDetailsView.this, project, 126);
				} else if (title.equals(getString(Constants.PROJECT_ACTIONS_CHAT))) {
					if (!project.isMyGroup) {
						openTasks(true);
					} else if (landingTabTag.equals(title)) {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					} else
						openChat();
				} else if (title.equals(getString(Constants.PROJECT_ACTIONS_CALENDAR)) || title.equals(getString(R.string.str_calendar))) {
					if (landingTabTag.startsWith(title)) {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					} else
						openCalendar();
				} else if (title.equals(getString(Constants.PROJECT_ACTIONS_MEDIA_GALLERY)) || title.equals(getString(R.string.str_media_gallery)) || title.equals(ConfigurationCache.mediaGalleryLabel)) {
					if (landingTabTag.equals(title)) {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					}else {
						openMediaGallery();
					}
				}else if (title.equals(getString(Constants.PROJECT_ACTIONS_TRACKERS)) || title.equals(getString(R.string.str_trackers_module_title)) || title.equals(ConfigurationCache.TrackersLabel)) {
					if (landingTabTag.equals(title)) {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					}else {
						openTrackers();
					}
				}else if (title.equals(getString(Constants.PROJECT_ACTIONS_LEARNS)) || title.equals(getString(R.string.str_learns_module_title)) || title.equals(ConfigurationCache.LearnsLabel)) {
					if (landingTabTag.equals(title)) {
						if (rightDrawer != null) {
							rightDrawer.closeMenu();
							return;
						}
					}else {
						openLms();
					}
				} else {
					return;
				}

				toggleDrawerLayoutNew();
			}
		}
	}

	// Settings, wikis, files and pages are never treated as private. Any other module is private
	// only for a private team the user has not joined.
	private boolean isPrivateModule(String title){
		return (!title.equals(getString(Constants.PROJECT_ACTIONS_SETTINGS)) && !title.equals(getString(Constants.PROJECT_ACTIONS_GET_WIKIS)) &&
				!title.equals(getString(Constants.PROJECT_ACTIONS_GET_FILES)) && !title.equals(getString(Constants.PROJECT_ACTIONS_GET_PAGES))) && (!project.isMyGroup && project.isPrivate);

	}

	private void onGroupSettingsClick(View view) {
		openGroupSettings();
	}

	@SuppressLint("WrongConstant")
	public void toggleDrawerLayoutNew() {
		if (findViewById(R.id.drawer_layout) != null) {
			boolean isOpened = ((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.END);
			if (isOpened) {
				((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.END);
			} else {
				((DrawerLayout) findViewById(R.id.drawer_layout)).openDrawer(Gravity.END);
				if(project != null){
					Cache.getInstance().buildProjectActionList(ProjectDetailsView.this, project);
				}
				refreshRhsOptions();
			}
		}
	}

	// Landing progress states; see `screenState`.
	enum LoadState {Opened, NoteOpen, Failed}

	// The static methods below forward to the private handlers of the given instance.
	public static void dismissDialog9(DialogInterface dialog, int which) {
		dismissDialog(dialog, which);
	}

	public static void onDrawerStateChanged(ProjectDetailsView activity, int oldState, int newState) {
		activity.onTabDrawerChanged(oldState, newState);
	}

	public static void onGlobalSearchClick(ProjectDetailsView activity, View view) {
		activity.openGlobalSearch(view);
	}

	public static void onGroupSettingsClickStatic(ProjectDetailsView activity, View view) {
		activity.onGroupSettingsClick(view);
	}

	public static void onToggleDrawerClick(ProjectDetailsView activity, View view) {
		activity.toggleDrawer(view);
	}
}

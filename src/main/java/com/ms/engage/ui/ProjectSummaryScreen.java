/*
 * Activity showing a team's summary details and, when the server and account allow it, a paged
 * list of recognition awards with core-value tags. onMAMCreate resolves the project from the
 * intent's id, binds the details at once or after a details request, and requests the first award
 * page one second later. Replies arrive in cacheModified, which updates shared state
 * (project.isDetailsAvailable, noMoreData, project.coreValues) and posts messages that handleUI
 * turns into view updates. Award pages collect in the static FeedsCache.teamAwardFeedList. The
 * page, loading and noMoreData fields gate onLoadMore so it sends nothing while a page is pending.
 * Pushes received between resume and stop become handler messages that rebind the details.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.AwardListViewModel;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class ProjectSummaryScreen extends ProjectBaseActivity implements IPushNotifier, OnLoadMoreListener, UiUtility.CoreValueCallBack {
	/**
	 * Static, so static helpers and request calls can reach the current instance; replaced in each
	 * onMAMCreate, and as a weak reference it does not keep a finished screen alive.
	 */
	private static WeakReference<ProjectSummaryScreen> screenRef;
	/**
	 * Static, so it keeps the last opened id across instances; it is overwritten only when the
	 * intent has extras.
	 */
	private static String projectId = "";
	private Project project;
	private MAToolBar toolBar;
	/**
	 * Set when the screen closes by back, home or logo. onMAMPause skips its parent check while
	 * this is true, and onMAMResume clears it.
	 */
	public boolean isKeyPressed = false;
	private boolean fromLink;
	private boolean showHeader = true;
	private EmptyRecyclerView awardRecyclerView;
	AwardListAdapter awardAdapter;
	/**
	 * 1-based index of the latest award page requested; a failed page request lowers it again so
	 * that the next load-more retries the same page.
	 */
	int page = 1;
	/**
	 * True after an award reply whose FEED_LIST is missing or empty; it stops onLoadMore from
	 * requesting more.
	 */
	boolean noMoreData = false;
	private boolean footerFlag=true;
	/**
	 * Starts true so onLoadMore sends nothing before the first page is shown; updateAwardList and
	 * a failed award request clear it.
	 */
	private boolean loading=true;
	private ProgressBar progressBar;

	/**
	 * Static entry used by the delayed start in onMAMCreate.
	 */
	public static void refreshAwards(ProjectSummaryScreen activity) {
		activity.reloadAwardList();
	}

	/**
	 * Maps every cached award feed to a row model in cache order; the list is rebuilt in full
	 * after each page, so rows from all loaded pages appear.
	 */
	private List<AwardListViewModel> buildAwardViewModels() {
		List<AwardListViewModel> viewModels = new ArrayList<AwardListViewModel>();

		for (int i = 0 ; i < FeedsCache.teamAwardFeedList.size() ; i++) {
			Feed feed = FeedsCache.teamAwardFeedList.get(i);
			AwardListViewModel viewModel = new AwardListViewModel(feed.pollLable1, feed.name,
					feed.activityImgurl, feed.gamificationPoints,
					feed.createdAt, feed.mLink,
					feed.recFeedCoreValues, feed.rewardPoints, feed);
			viewModels.add(viewModel);
		}
		return viewModels;
	}

	private void reloadAwardList() {
		// The award cache is static, so clearing it drops every row loaded so far before page 1 is
		// fetched again.
		FeedsCache.teamAwardFeedList.clear();
		page = 1;
		findViewById(R.id.progressloader).setVisibility(View.VISIBLE);
		requestAwardPage(page);
	}

	/**
	 * Ignores a null or empty url, trims whitespace, and hands the VIEW intent to
	 * LinkifyWithMangoApps instead of starting it directly.
	 */
	private void openLink(String mUrl) {

		if(mUrl!=null && !mUrl.isEmpty()) {
			mUrl=mUrl.trim();

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
			LinkifyWithMangoApps linkify = new LinkifyWithMangoApps(this,intent);
			linkify.handleLinkifyText();
		}
	}

	/**
	 * Reads the instance from screenRef, so it can run only after onMAMCreate has set it.
	 */
	private void requestAwardPage(int pageIndex) {
		RequestUtility.sendTeamAwardListRequest(screenRef.get(), project,
				screenRef.get(), pageIndex);
	}

	/**
	 * A total that is not a multiple of 10 counts as a short last page. For example, 23 rows gives
	 * 23 % 10 = 3, so the footer goes off; 20 rows keeps it on unless noMoreData is set.
	 */
	private void updateAwardList() {
		if (awardAdapter != null) {
			int totalItems = FeedsCache.teamAwardFeedList.size();

			if (!FeedsCache.teamAwardFeedList.isEmpty()) {
				boolean isNextPageAvailable = !(totalItems % 10 == 0);
				if (isNextPageAvailable || noMoreData) {
					// The end-of-list toast is skipped while any core values are selected in
					// Cache.selectedCoreValues.
					if(Cache.selectedCoreValues.isEmpty())
						MAToast.makeText(this, getString(R.string.no_more_awards_available), Toast.LENGTH_SHORT);
					footerFlag=false;
				} else {
					footerFlag=true;
				}
			} else {
				footerFlag=false;
			}

			awardAdapter.setData(buildAwardViewModels());
			awardAdapter.setFooterFlag(footerFlag);
		} else {
			// The first reply creates and attaches the adapter without a toast, using the same
			// modulo-10 test; 0 rows counts as a multiple of 10.
			awardAdapter = new AwardListAdapter(buildAwardViewModels(),this,this);
			awardRecyclerView.setAdapter(awardAdapter);
			boolean isNextPageAvailable = !(FeedsCache.teamAwardFeedList.size() % 10 == 0);
			if (isNextPageAvailable || noMoreData) {
				footerFlag=false;
			} else {
				footerFlag=true;
			}
			awardAdapter.setFooterFlag(footerFlag);
		}

		// Both branches end here, hiding the page loader and letting onLoadMore send again.
		progressBar.setVisibility(View.GONE);
		loading=false;
	}

	/**
	 * Hides the whole core-values block when the project has no tags; otherwise it puts the
	 * project name into the heading and lays out the tags, with this screen as the callback.
	 */
	private void bindCoreValues() {
		if(project.coreValues.isEmpty()) {
			findViewById(R.id.core_values_parent_layout).setVisibility(View.GONE);
		} else  {
			findViewById(R.id.core_values_parent_layout).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.recognize_to)).setText(String.format(getString(R.string.is_recognice_for),project.name));
			UiUtility.showCoreValues(project.coreValues,(FlowLayout)findViewById(R.id.core_values_flow_layout),true,true,this);
		}
	}

	private void bindSummaryDetails() {
		// The order matters: ad-hoc groups first, then teamType 1, then opportunities, then
		// teamType 2 and 3; if none match, the label keeps its layout text.
		if(Utility.isAdhocGroup(project)) {
			((TextView)findViewById(R.id.project_summary_label)).setText(getResources().getString(R.string.str_group_summary));
		} else if(project.teamType == 1) {
			((TextView)findViewById(R.id.project_summary_label)).setText(getResources().getString(R.string.str_project_summary));
		} else if(project.isOpportunity) {
			((TextView)findViewById(R.id.project_summary_label)).setText(getResources().getString(R.string.summary_str));
		} else if(project.teamType == 2) {
			((TextView)findViewById(R.id.project_summary_label)).setText(getResources().getString(R.string.str_group_summary));
		} else if(project.teamType == 3) {
			((TextView)findViewById(R.id.project_summary_label)).setText(getResources().getString(R.string.str_department_summary));
		}


		// Each detail row is hidden when its value is null, empty or 0, so no blank rows are
		// shown.
		String desc = project.description;
		if (desc != null && !desc.isEmpty()) {
			((TextView)findViewById(R.id.project_summary_txt)).setText(project.description);
		} else {
			findViewById(R.id.project_summary).setVisibility(View.GONE);
		}

		if (project.creatorName != null && !project.creatorName.isEmpty()) {
			((TextView)findViewById(R.id.owner_txt)).setText(project.creatorName);
		} else {
			findViewById(R.id.ownerLayout).setVisibility(View.GONE);
		}

		if (project.getTimeOfLastActivity() == 0) {
			findViewById(R.id.last_activityLayout).setVisibility(View.GONE);
		} else {
			((TextView)findViewById(R.id.last_activity_txt)).setText(TimeUtility.formatTime(project.getTimeOfLastActivity()));
		}

		if (project.createdAt == 0) {
			findViewById(R.id.created_at_layout).setVisibility(View.GONE);
		} else {
			((TextView)findViewById(R.id.created_at_txt)).setText(TimeUtility.formatTime(project.createdAt));
		}
	}

	/**
	 * Builds the MAToolBar once and reuses it on later calls; when the intent sets showHeader to
	 * false, no toolbar is set up.
	 */
	private void setupToolbar() {
		if (showHeader) {
			if (toolBar == null) {
				Toolbar tbar = findViewById(R.id.headerBar);
				toolBar = new MAToolBar(screenRef.get(), tbar);
			}
			toolBar.removeAllActionViews();
			toolBar.setActivityName(getString(R.string.str_view_summary), screenRef.get(),true);
		}
	}

	/**
	 * Flags a user-driven close on this activity and, when hosted, on the parent, which the cast
	 * requires to be a ProjectDetailsView; callers then call finish().
	 */
	private void makeActivityPerfromed() {
		isKeyPressed = true;
		isActivityPerformed = true;
		if (getParent() != null) {
			((ProjectDetailsView) getParent()).isActivityPerformed = true;
		}
	}

	@SuppressWarnings("unchecked")
	private void update(HashMap body) {
		if (body != null && body.size() > 0){
			if (body.containsKey("pushType")) {
				int type = (Integer) body.get("pushType");
				switch (type) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 8:
					Message message = mHandler.obtainMessage(2, -139, -139);
					mHandler.sendMessage(message);
					break;
				}
			}
		}
	}

	/**
	 * Handle UI updation
	 */
	@Override
	public void handleUI(Message msg) {
		// what 1 carries request results: arg1 is the request type and arg2 3 means success; arg1
		// 4 is an error with text in obj and the request type in arg2. what 2 is a push refresh.
		switch (msg.what) {
		case 1:
			switch (msg.arg1) {
			// A details reply with arg2 other than 3 changes nothing, so the spinner stays
			// visible.
			case 121:
				if (msg.arg2 != 3) {
					break;
				}
				findViewById(R.id.progress_large).setVisibility(View.GONE);
				bindSummaryDetails();
				break;
			case 484:
				// cacheModified has already copied any CoreValueTags from this reply into
				// project.coreValues, so bindCoreValues shows them.
				if (msg.arg2 == 3) {
					findViewById(R.id.progress_large).setVisibility(View.GONE);
					updateAwardList();
					bindCoreValues();
				}
				break;
			case 4:
				String errorMsg = (String) msg.obj;
				findViewById(R.id.progress_large).setVisibility(View.GONE);
				// A failed award page rolls page back: a failed request for page 3 leaves page at
				// 2, so the next onLoadMore asks for 3 again; page 1 is never lowered.
				if (msg.arg2 == 484) {
					if (page > 1)
						page--;
					findViewById(R.id.progressloader).setVisibility(View.GONE);
					loading = false;
				}
				// Blank messages, including those nulled for code 1003 in cacheModified, show no
				// toast.
				if (errorMsg != null && errorMsg.trim().length() > 0) {
					MAToast.makeText(screenRef.get(), errorMsg, Toast.LENGTH_SHORT);
				}
				break;
			}
			break;
		case 2:
			switch (msg.arg1) {
			case -139:
				bindSummaryDetails();
				break;
			}

			break;
		}
	}

	//Push Notification handler

	/**
	 * Process push if came when screen is on
	 */
	@Override
	public void gotPush(HashMap body) {
		// A body with a code is acted on only for the four listed codes, posting what -1 with its
		// text; a body without a code goes to update instead.
		if (body != null && body.size() > 0) {
			if (body.containsKey("code")) {
				String code = (String) body.get("code");
				if(code.equals("MSSUB_001") || code.equals("MSSUB_002") || code.equals("ERR_001") || code.equals("ERR_002")) {
					String msgText = (String) body.get("text");
					Message message = mHandler.obtainMessage(-1, 1, 1, msgText);
					mHandler.sendMessage(message);
				}
			} else {
				update(body);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The award row's tag holds its link and the action button's tag holds a drawable id; only
		// the main-menu drawable opens the drawer.
		int id = v.getId();
		if (id == R.id.activity_title_logo || id == R.id.app_header_logo) {
			makeActivityPerfromed();
			finish();
		} else if (id == R.id.award_container) {
			openLink((String)v.getTag());
		} else if (id == R.id.image_action_btn) {
			int imageID = (Integer)v.getTag();
			if (imageID == R.drawable.main_menu_logo) {
				toggleDrawerLayoutNew();
			}
		}
	}
	
	/**
	 * On back press, close this activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen after flagging the user action and consumes the key; other keys
		// go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			makeActivityPerfromed();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		
		// Sets the content layout, so it must run before any findViewById below.
		setProjectMenuDrawer(R.layout.project_summary_layout,true);

		// Set before any request, because requests and the delayed award load read the instance
		// from screenRef.
		screenRef = new WeakReference<ProjectSummaryScreen>(this);

		Bundle extras = getIntent().getExtras();

		// Without extras, projectId keeps the static value from the previous instance.
		if (extras != null) {
			projectId = extras.getString("projectId");
			if(extras.containsKey("FROM_LINK")){
				fromLink = extras.getBoolean("FROM_LINK");
			}
			if(extras.containsKey("showHeader")){
				showHeader = extras.getBoolean("showHeader");
			}
		}

		// Looks in the team cache first, then in the search results. Without a project the screen
		// closes before any view is bound, since everything below reads project.
		if ((project = MATeamsCache.getProject(projectId)) == null) {
			Vector<Project> searchTeams = Cache.searchTeams;
			if(searchTeams!=null && !searchTeams.isEmpty())
				project = MATeamsCache.getProject(searchTeams,projectId);
		}

		if (project == null) {
			finish();
			return;
		}

		setupToolbar();

		if (getParent() != null) {
			if (getSupportActionBar() != null) {
				getSupportActionBar().hide();
			}
		}

		// Cached details bind at once; otherwise the spinner stays until a type 121 success
		// reaches handleUI.
		if (project.isDetailsAvailable) {
			findViewById(R.id.progress_large).setVisibility(View.GONE);
			bindSummaryDetails();
		} else {
			findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
			RequestUtility.sendTeamDetailsRequest(screenRef.get(), project, screenRef.get(), fromLink);

		}

		// The award section needs Utility.isServerVersion13_00 to pass, AppManager.isMangoAwards
		// or a guest user, and project.isMyGroup; otherwise the award and core-value blocks are
		// hidden.
		if (Utility.isServerVersion13_00(screenRef.get()) && (AppManager.isMangoAwards || Engage.isGuestUser)
				&& project.isMyGroup) {
			((TextView) findViewById(R.id.project_award_title)).setText(ConfigurationCache.RecognitionPluralName);
			awardRecyclerView = findViewById(R.id.award_recyclerview);
			awardRecyclerView.setVisibility(View.VISIBLE);

			awardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
			awardRecyclerView.setEmptyView(findViewById(R.id.awards_empty_label));
			((TextView) findViewById(R.id.awards_empty_label))
					.setText(String.format(getString(R.string.str_format_no_available),
							ConfigurationCache.RecognitionPluralName));
			awardRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
			progressBar=findViewById(R.id.progressloader);
			progressBar.setVisibility(View.VISIBLE);

				// The first award page is requested through refreshAwards after a one-second
				// delay; the anonymous Runnable holds this activity until it runs.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						refreshAwards(ProjectSummaryScreen.this);
					}
				}, 1000);
		} else {
			findViewById(R.id.project_award_title_layout).setVisibility(View.GONE);
			findViewById(R.id.core_values_parent_layout).setVisibility(View.GONE);
		}
	}

	@Override
	public void onMAMDestroy() {
		super.onMAMDestroy();
		// The core-value selection is static, so it is cleared here to keep it from carrying into
		// the next screen.
		Cache.selectedCoreValues.clear();
	}
	
	@Override
	public void onMAMPause() {
		// Unless a key closed the screen, isActivityPerformed becomes the inverse of the parent's
		// isParentOnPauseCalled().
		if (!isKeyPressed) {
			if (getParent() != null) {
				isActivityPerformed = !((ProjectDetailsView) getParent()).isParentOnPauseCalled();
			}
		}
		super.onMAMPause();
	}
	
	@Override
	public void onMAMResume() {
		// Cleared on every resume so the next onMAMPause checks the parent again.
		isKeyPressed = false;
		super.onMAMResume();
		// Register for push notification listener
		PushService service = PushService.getPushService();
		// Paired with the unregister in onStop, so this screen is a push notifier only between
		// resume and stop.
		if(service != null && screenRef != null && screenRef.get() != null)
			service.registerPushNotifier(screenRef.get());
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Home closes the screen like back, but the item is still passed to the superclass.
		if (itemId == android.R.id.home) {
			makeActivityPerfromed();
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStop () {
		super.onStop();
		// Unregister for push notification listener	
		PushService service = PushService.getPushService();
		if(service != null && screenRef != null && screenRef.get() != null)
			service.unRegisterPushNotifier(screenRef.get());
	}
	/**
	 * ***************************************************Receiver********************************
	 * ******************************************************************************	 */
	@Override
	public MResponse cacheModified(MTransaction transaction) {
		HashMap responseMap;
		Log.v("ProjectWallScreen", "cacheModified() " + transaction.mResponse.response);
		MResponse mResponse = super.cacheModified(transaction);
		Message message;
		int reqType = transaction.requestType;
		// Skips replies that the superclass already marked handled.
		if(!mResponse.isHandled) {
			if (mResponse.isError) {
				// Award-page errors are marked handled here; every error is posted as what 1, arg1
				// 4, with the request type in arg2.
				if (reqType == 484)
					mResponse.isHandled = true;
				// Code 1003 posts the error with a null string, so handleUI shows no toast for it.
				if (null != mResponse.code
						&& mResponse.code.trim().length() > 0
						&& mResponse.code.equalsIgnoreCase("1003")){
					mResponse.errorString = null;
				}
				message = mHandler.obtainMessage(1,
						4, reqType, mResponse.errorString);
				mHandler.sendMessage(message);
			} else {
				switch (reqType) {
				case 121:
					// Marks the details as loaded on this Project object before handleUI binds
					// them.
					project.isDetailsAvailable = true;
					message = mHandler.obtainMessage(1, reqType,
							3);
					mHandler.sendMessage(message);
					break;

				case 484:
					mResponse.isHandled = true;
					responseMap = (HashMap) mResponse.response.get("data");
					// A missing or empty FEED_LIST sets noMoreData; a reply without a data map
					// leaves the flag unchanged.
					if(responseMap != null) {
						ArrayList fetchedFeedList = (ArrayList) responseMap.get("FEED_LIST");
						noMoreData = (fetchedFeedList == null || fetchedFeedList.isEmpty());
					}

					// Server tags replace the project's list only when no core values are
					// selected, so filtered replies leave the tags already shown.
					if(Cache.selectedCoreValues.isEmpty() && mResponse.response.get("CoreValueTags") != null) {
						ArrayList<String> coreValueTags = (ArrayList<String>) mResponse.response.get("CoreValueTags");
						project.coreValues.clear();
						project.coreValues.addAll(coreValueTags);
					}

					message = mHandler.obtainMessage(1, reqType,
							3);
					mHandler.sendMessage(message);
					break;
				}
			}
		}

		return super.cacheModified(transaction);
	}

	@Override
	public void updateCoreValues() {
		FeedsCache.teamAwardFeedList.clear();
		page = 1;
		findViewById(R.id.progressloader).setVisibility(View.VISIBLE);
		requestAwardPage(page);
	}

	@Override
	public void onLoadMore() {
		// Pre-increments page, so after page 1 the next request is for page 2; loading blocks
		// repeat requests until updateAwardList or an error clears it.
		if (!loading && !noMoreData) {
			loading = true;
			requestAwardPage(++page);
		}
	}
}

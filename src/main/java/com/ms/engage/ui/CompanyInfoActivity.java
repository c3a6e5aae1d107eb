/*
 * Shows the list or grid of company information pages, either for the root company or for a
 * project, and routes taps on a page to the news, location or page-detail screens. onMAMCreate
 * sets activityRef and calls initFromIntent. That method reads the extras and preferences, picks
 * list or grid from the server version, builds the views in init, and then shows a spinner, the
 * list, or the first subpage right away. Page requests go out through RequestUtility. Their
 * results arrive in cacheModified and are posted as Messages through mHandler to handleUI, which
 * swaps in the new CompanyInfoModel and refreshes the adapter. The static banner fields and the
 * Companion page state are shared across instances.
 */
package com.ms.engage.ui;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.microsoft.intune.mam.client.app.MAMAlertDialogBuilder;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.callback.SearchBarListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.CompanyInfoModel;
import com.ms.engage.tour.MaterialShowcaseSequence;
import com.ms.engage.tour.ShowcaseConfig;
import com.ms.engage.ui.company.CompanyPageSearchFragment;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.HeaderIconModel;
import com.ms.engage.utils.HeaderIconUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as its own listener for feed counts, pushes, header items, compose-button touches and the
 * search bar, and is passed as that listener to adapters and toolbars.
 */
public class CompanyInfoActivity extends ProjectBaseActivity implements IUpdateFeedCountListener, IPushNotifier, OnHeaderItemClickListener, OnComposeActionTouch, SearchBarListener {
	/**
	 * Filled from the "projectId" extra, so it is null when that key is absent. A non-null,
	 * non-empty value selects the project drawer, the project header and the
	 * Cache.tempRootCompanyInfo subpages.
	 */
	private String projectId2 = "";
	/**
	 * isTempCompany picks Cache.tempRootCompanyInfo over rootCompanyInfo and the request parent id
	 * "-2" over "-1". When showList is false, a loaded page set opens its first subpage instead of
	 * listing.
	 */
	private boolean isTempCompany = false, showList = false;
	boolean fromTeamShortcut = false;
	private boolean showHeaderBar = true;
	private SwipeRefreshLayout swipeRefresh;
	public MAToolBar headerBar;
	/**
	 * useListLayout is set from the server version in initFromIntent. isProjectLanding is only
	 * forwarded to the page-detail screen opened by openFirstSubpage.
	 */
	private boolean useListLayout = true, isProjectLanding = false;
	/**
	 * Read from the "domain_landing_page" preference, with "D" as the default. The value "I"
	 * changes drawer closing, back handling, UIStale and the compose showcase.
	 */
	private String landingPage2 = "";
	private View composeButton;
	ArrayList<String> composeOptions2 = null;
	private TextView emptyView;
	private ProgressBar progressBar;
	private boolean fromSideNavigation = false;
	public boolean showCompanyListAsLanding = false;
	SharedPreferences prefs;
	LinearLayoutManager layoutManager;
	protected PopupWindow moreOptionsPopup;
 	/**
 	 * Set before super.onMAMCreate, because init and initFromIntent dereference activityRef.get().
 	 * onServiceStartCompleted rebuilds it if it was cleared.
 	 */
 	private WeakReference<CompanyInfoActivity> activityRef;
	private CompanyInfoModel companyInfo;
	/**
	 * Set when the first subpage could not be opened or refreshed yet, for example while a
	 * passcode screen is up. onMAMResume consumes it.
	 */
	boolean pendingNewsRefresh = false;
	/**
	 * Gates openFirstSubpage. Set on create and resume, cleared on pause and stop, so a page is
	 * only launched while this screen is in front.
	 */
	private boolean isResumed;
	/**
	 * Holds the header icons actually shown ("Chat", "NOTIFICATION"). addMoreMenu uses the count
	 * to decide whether a "more" menu is added.
	 */
	ArrayList<String> headerMenuItems = new ArrayList<>();
	public CompanyAdapterNew adapter;
	/**
	 * Set by onLoadSubItem. The next 330/327/328 message then only repaints the adapter and skips
	 * the rest of the handling.
	 */
	boolean pendingAdapterRefresh = false;
	private String headerName;
	/**
	 * Set by makeActivityPerfromed before a deliberate navigation and cleared on resume. While it
	 * is true, onMAMPause leaves isActivityPerformed alone.
	 */
	public boolean isKeyPressed = false;

	/**
	 * Static, so the latest banner flag and URL outlive a single instance. They are seeded from
	 * preferences in init, overwritten by responses in cacheModified, and read by
	 * updateBannerImage.
	 */
	private static boolean showBannerFlag;
	static String coverImageUrl;

	private EmptyRecyclerView recyclerView;

	/**
	 * Used as the search button's click lambda. rootView is passed through, and the work is done
	 * by headerBar.activateSearch.
	 */
	public static void onSearchButtonClick(CompanyInfoActivity activity, final View rootView) {
		activity.activateHeaderSearch(rootView);
	}

	/**
	 * Must run after prefs, projectId2, isTempCompany, showList and useListLayout are set, since
	 * it reads all of them. initFromIntent keeps that order.
	 */
	private void init() {
		if (projectId2 != null && !projectId2.isEmpty()) {
			super.setProjectMenuDrawer(R.layout.company_info_layout_navigation_list, true);
		} else {
			super.setMenuDrawer(R.layout.company_info_layout);
		}
		fromSideNavigation = getIntent().getBooleanExtra("from_side_navigation", false);

		// Loads the last known banner values so the banner can show before any response arrives.
		coverImageUrl = prefs.getString(Constants.COVER_IMAGE_URL, null);
		showBannerFlag = prefs.getBoolean("show_banner_flag", false);

		if (!isTempCompany) {
			companyInfo = Cache.rootCompanyInfo;
		} else {
			companyInfo = Cache.tempRootCompanyInfo;

			// In temp mode without a list, the cached subpages are emptied. The size check in
			// initFromIntent then shows the spinner, and callOnStart requests fresh pages because
			// the list is empty.
			if (!showList)
				companyInfo.subpages.clear();
		}

		progressBar = (ProgressBar) findViewById(R.id.company_info_progressbar);
		MAThemeUtil.INSTANCE.setProgressBarColor(progressBar);
		emptyView = (TextView) findViewById(R.id.info_empty_view);
		emptyView.setText(new StringBuilder().append("No ").append(ConfigurationCache.CompanyInfoLabelName).append(" Available").toString());
		composeButton = findViewById(R.id.compose_btn);
		Utility.setComposeBtnColor(activityRef.get(), composeButton);
		composeButton.setOnTouchListener(activityRef.get());
		// For the root company opened from side navigation or as the landing list, the title is
		// companyInfo.toString(), falling back to the configured label when that string is empty.
		// In every other case it is headerName, falling back to the label when headerName is null
		// or empty.
		final String headerBarName = ((projectId2 == null && (fromSideNavigation || showCompanyListAsLanding) ?
				(companyInfo.toString().equals("") ? ConfigurationCache.CompanyInfoLabelName : companyInfo.toString())
				: ((headerName == null || headerName.isEmpty()) ? ConfigurationCache.CompanyInfoLabelName : headerName)));
		setHeaderBarUI(headerBarName);

		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.company_info_gridview);
		UiUtility.setSwipeRefreshLayoutColor(swipeRefresh, activityRef.get());
		recyclerView = (EmptyRecyclerView ) findViewById(R.id.company_list_id);
		recyclerView.setBackgroundColor(getResources().getColor(R.color.company_list_bg_color));
		recyclerView.setEmptyView(emptyView);

		// Gives 5 grid columns in landscape and 3 otherwise, including an undefined orientation.
		// Only the grid branch uses the count.
		int columnCount = 3;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			columnCount = 5;
		else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			columnCount = 3;

		if (useListLayout) {
			layoutManager = new LinearLayoutManager(activityRef.get());
			UiUtility.setRecyclerDecoration(recyclerView,emptyView.getId(), activityRef.get(), swipeRefresh);

		} else {
			layoutManager = new GridLayoutManager(activityRef.get(), columnCount);
			recyclerView.setLayoutManager(layoutManager);
		}

		if (swipeRefresh != null) {
			swipeRefresh.setEnabled(true);
			// Re-enables pull-to-refresh 500 ms after the user scrolls up onto the first item or
			// when the list has no children. This keeps refresh available at the top of the list.
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);

					// Check if the RecyclerView is at the top or if it's empty
					if (((dy <= 0 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
							|| CompanyInfoActivity.this.recyclerView.getChildCount() == 0)) {
						swipeRefresh.postDelayed(new Runnable() {
							@Override
							public void run() {
								swipeRefresh.setEnabled(true);
							}
						}, 500);

					}
				}
			});
		}
	}

	/**
	 * In list mode an existing adapter just gets the new subpages. Without an adapter, showList
	 * decides between building one and jumping to the first subpage. Grid mode always builds a
	 * fresh CompanyAdapter.
	 */
	private void refreshPageList() {
		if (useListLayout) {
			if (adapter != null) {
				adapter.setData(companyInfo.subpages);
			} else if (showList) {
				setupPageAdapter();
			} else {
				openFirstSubpage();
			}
		} else {
			CompanyAdapter gridViewAdapter = new CompanyAdapter(activityRef.get(), companyInfo.subpages, R.layout.company_grid_item, activityRef.get(), 1);
			recyclerView.setAdapter(gridViewAdapter);
		}
	}
	/**
	 * Called from onStart and onServiceStartCompleted. It registers push and feed listeners only
	 * for a top-level page (parent null), matching the unregistering in onStop. It also requests
	 * pages when they are missing.
	 */
	private void callOnStart() {
		if (companyInfo != null && companyInfo.parent == null) {
			if (activityRef != null && activityRef.get() != null) {
				PushService pushService = PushService.getPushService();

				if (pushService != null) {
					registerFeedCountListener(activityRef.get());
					pushService.registerPushNotifier(activityRef.get());
					pushService.setGotIMListener(activityRef.get());
				}
			}
		}

		// On the "I" landing mode the drawer is closed on each start if its state is 8 or 4.
		if (landingPage2.equalsIgnoreCase("I")) {
			if (activityRef != null && activityRef.get() != null && mMenuDrawer != null) {
				int state = mMenuDrawer.getDrawerState();

				if (state == 8 || state == 4) {
					mMenuDrawer.closeMenu();
				}
			}
		}

		if (activityRef != null && activityRef.get() != null && Utility.isNetworkAvailable(activityRef.get())) {
			if (companyInfo != null) {
				if (companyInfo.subpages == null || companyInfo.subpages.isEmpty()) {
					// For a project, the request parent is a new model whose id comes from
					// getRequestParentId (for example "-2" when isTempCompany). Otherwise
					// companyInfo itself is passed.
					RequestUtility.sendCompanyInfoRequest(companyInfo.id, projectId2, activityRef.get(), (projectId2 != null ? new CompanyInfoModel(getRequestParentId()) : companyInfo), isTempCompany, false);
				}
			}
		} else {
			// Offline, the spinner is dropped and the list container is shown, so cached pages or
			// the empty view are visible instead of an endless spinner.
			progressBar.setVisibility(View.GONE);
			swipeRefresh.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * With no extras the activity marks itself performed and finishes at once. Otherwise the steps
	 * below run in order: flags from extras, readIntent, preferences, layout choice, init, then
	 * the first display.
	 */
	private void initFromIntent() {
		isResumed = true;
		Intent passedData = getIntent();
		Bundle extras = passedData.getExtras();
		headerName = ConfigurationCache.CompanyInfoLabelName;
		showCompanyListAsLanding = getResources().getBoolean(R.bool.showCompanyListAsLanding);

		if (extras != null) {
			projectId2 = extras.getString("projectId");

			if (extras.containsKey("headerName"))
				headerName = extras.getString("headerName");

			if (extras.containsKey("isProjectLanding")) {
				isProjectLanding = extras.getBoolean("isProjectLanding");
			}
			
			if(extras.containsKey("isTemp")) 
				isTempCompany = extras.getBoolean("isTemp");
			
			if (extras.containsKey("showHeader"))
				showHeaderBar = extras.getBoolean("showHeader");

			if(extras.containsKey("showList"))
				showList = extras.getBoolean("showList");

			// The shortcut flag drives both fields, so a team shortcut always lists its pages.
			if (extras.containsKey("fromTeamShortcut"))
				showList = fromTeamShortcut = extras.getBoolean("fromTeamShortcut");

			readIntent();	

			prefs = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
			landingPage2 = prefs.getString("domain_landing_page", "D");
			String currentVersion = prefs.getString ("mangoapps_current_version", "0.0");
			// The version is compared numerically, part by part. For example, "13.0" or "12.6"
			// selects the list layout, while "12.5" or the default "0.0" selects the grid. The
			// comparison is numeric.
			useListLayout = AppVersionChecker.compare(currentVersion, "12.6") >= 0;
			// init must follow the preference read above, because it reads prefs and
			// useListLayout.
			init();

			// Applied after init, so the header title computed in init still sees the original
			// fromSideNavigation. Later display decisions then treat the landing list as a plain
			// list.
			if(showCompanyListAsLanding) {
				showList = true;
				fromSideNavigation= false;
			}

			// The root case checks Cache.rootCompanyInfo directly, while the project case checks
			// companyInfo. An empty list keeps the spinner until handleUI receives pages.
			if (projectId2 == null) {
				if(Cache.rootCompanyInfo.subpages.size() <= 0) {
					progressBar.setVisibility(View.VISIBLE);
					swipeRefresh.setVisibility(View.GONE);
				} else {
					progressBar.setVisibility(View.GONE);
					swipeRefresh.setVisibility(View.VISIBLE);

					if (fromSideNavigation)
						openFirstSubpage();
					else
						setupPageAdapter();
				}
			} else {
				if(companyInfo.subpages.size() <= 0) {
					progressBar.setVisibility(View.VISIBLE);
					swipeRefresh.setVisibility(View.GONE);
				} else {
					progressBar.setVisibility(View.GONE);
					swipeRefresh.setVisibility(View.VISIBLE);

					if (!showList)
						openFirstSubpage();
					else
						setupPageAdapter();
				}
			}

			// Pull-to-refresh resets CompanyInfoHandler.currentPageId to "-1" and resends the same
			// request as callOnStart. Offline, it stops the refresh indicator immediately.
			swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					if (Utility.isNetworkAvailable(activityRef.get())) {
						CompanyInfoHandler.currentPageId = "-1";
						RequestUtility.sendCompanyInfoRequest(companyInfo.id, projectId2, activityRef.get(), (projectId2 != null ? new CompanyInfoModel(getRequestParentId()) : companyInfo), isTempCompany, false);
					} else {
						swipeRefresh.setRefreshing(false);
					}
				}
			});

			// An empty compose option list hides the button. Otherwise the one-step compose tour
			// runs for the root page when the app type is 7 or the landing mode is "I".
			composeOptions2 = updateUniversalComposeOptionsCust();
			if (composeOptions2.isEmpty()) {
				findViewById(R.id.compose_btn).setVisibility(View.GONE);
			} else {
				if((EngageApp.getAppType() == 7 || landingPage2.equalsIgnoreCase("I")) && projectId2 == null) {
					showComposeShowcase();
				}
			}

			openScreenFromPendingIntent(passedData);

			// Reopens the page detail the user last opened when the activity stack is kept. The
			// type "post", "location" or "page" and the stored id and name were saved in
			// onItemClick. "post" needs only an id, while the other two also need a name.
			if (Cache.activityStackMaintainedOrNot && !showList) {
				if (Companion.getWhichPageDetailsOpened().equalsIgnoreCase("post")) {
					if (!Companion.getStoredPageId().isEmpty()) {
						openNewsScreen(Companion.getStoredPageId(), Companion.getStoredPageName());
					}
				} else if (Companion.getWhichPageDetailsOpened().equalsIgnoreCase("location")) {
					if (!Companion.getStoredPageId().isEmpty() && !Companion.getStoredPageName().isEmpty()) {
						openLocationScreen(Companion.getStoredPageId(), Companion.getStoredPageName());
					}
				} else if (Companion.getWhichPageDetailsOpened().equalsIgnoreCase("page")) {
					if (!Companion.getStoredPageId().isEmpty() && !Companion.getStoredPageName().isEmpty()) {
						openPageDetail(Companion.getStoredPageId(), Companion.getStoredPageName(), Companion.getStoredHasSubPage(), null);
					}
				}
			}
		} else {
			isActivityPerformed = true;
			finish();
		}
	}

	/**
	 * In list mode, one subpage on a 13.2 server with showList off is opened at once through
	 * onItemClick, and the adapter is still built. In grid mode the adapter is a local variable,
	 * so the adapter field stays null and the adapter != null checks elsewhere skip grid mode.
	 */
	private void setupPageAdapter() {
		updateBannerImage();
		Log.d("CompanyInfoActivity", "cache modifies.._______________________________.must ve got response :" + Cache.rootCompanyInfo.subpages.size());
		if (useListLayout) {

			if (companyInfo.subpages.size() == 1 && Utility.isServerVersion13_2(activityRef.get()) && !showList) {
				onItemClick(companyInfo.subpages.get(0), null);
			}

			adapter = new CompanyAdapterNew(activityRef.get(), companyInfo.subpages, R.layout.company_grid_item, activityRef.get(), 1);

			if (projectId2 != null && !projectId2.isEmpty())
				adapter.isProjectPage(true);

			recyclerView.setAdapter(adapter);
		} else {
			CompanyAdapter adapter = new CompanyAdapter(activityRef.get(), companyInfo.subpages, R.layout.company_grid_item, activityRef.get(), 1);
			recyclerView.setAdapter(adapter);
		}
	}

	private String getRequestParentId() {
		return isTempCompany ? "-2" : "-1";
	}

	/**
	 * Needs at least one subpage in the cache it reads: tempRootCompanyInfo for a project,
	 * rootCompanyInfo otherwise. When not resumed or a passcode screen is shown, nothing opens.
	 * pendingNewsRefresh is set instead, if a post notification or passcode caused it and the push
	 * service exists.
	 */
	private void openFirstSubpage() {
		if (isResumed && !Cache.isPasscodeScreenShown) {
			CompanyInfoModel firstSubpage;
			if(projectId2 !=null)
				firstSubpage = Cache.tempRootCompanyInfo.subpages.get(0);
			else
				firstSubpage = Cache.rootCompanyInfo.subpages.get(0);
			if (firstSubpage.isNewsPage) {
				// showCompanyListAsLanding picks the stacked screen classes. Otherwise the
				// "AsLandingPage" variants are used, and this activity finishes after launching
				// them.
				Intent intent = new Intent(activityRef.get(), showCompanyListAsLanding ? CompanyNewsScreen.class : CompanyNewsScreenAsLandingPage.class);
				ConfigurationCache.CompanyNewsLabelName = firstSubpage.name;

				// CLEAR_TOP is skipped when opened from a notification, so the notification's back
				// stack is kept.
				if (!fromNotification)
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				intent.putExtra("id", firstSubpage.id);
				intent.putExtra("projectId", projectId2);
				startActivityForResult(intent, 10100);
			} else {
				if (companyInfo != null && companyInfo.subpages.size() > 0) {
					firstSubpage.parent = companyInfo;
					Intent intent = new Intent(activityRef.get(), showCompanyListAsLanding ? PageDetailActivity.class : NewReaderPostDetailActivityAsLandingPage.class);
					intent.putExtra("id", firstSubpage.id);
					intent.putExtra("projectID", projectId2);
					intent.putExtra("hasSubpage", firstSubpage.hasSubpage);
					intent.putExtra("isProjectLanding", isProjectLanding);
					intent.putExtra("post_type", "C");
					intent.putExtra("headertitle", firstSubpage.shortName);
					intent.putExtra("showHeaderBar", true);

					if ( (projectId2 == null || projectId2.isEmpty()) && !fromNotification)
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					startActivity(intent);
				}
			}

			// Marks the navigation as deliberate on the ProjectDetailsView host when embedded, or
			// on this activity itself.
			if (getParent() != null) {
				((ProjectDetailsView)getParent()).markActivityAsPerformed();
			} else {
				isActivityPerformed = true;
			}

			if(!showCompanyListAsLanding)
				finish();
		} else {
			if (Cache.isFromPostNotification || Cache.isPasscodeScreenShown) {
				if (PushService.getPushService() != null) {
					pendingNewsRefresh = true;
				}
			}
		}
	}

	@Override
	protected void refreshView() {
		RequestUtility.sendCompanyInfoRequest(companyInfo.id, projectId2, activityRef.get(), (projectId2 != null ? new CompanyInfoModel(getRequestParentId()) : companyInfo), isTempCompany, false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(mMenuDrawer != null) {
				int drawerState = mMenuDrawer.getDrawerState();
				if(drawerState == MenuDrawer.STATE_OPEN || drawerState == MenuDrawer.STATE_OPENING) {
					mMenuDrawer.closeMenu();
					return true;
				}
			}
			return handleBackNavigation();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 10002) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
				return;
			}
		}
		super.onMAMActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Always finishes and returns true. For a root page whose landing mode is not "I", it first
	 * restores the saved "landing_page_index" into MenuDrawer and the active screen position. It
	 * re-reads the landing preference into a local variable that shadows the field.
	 */
	private boolean handleBackNavigation() {
		if (projectId2 != null) {
			makeActivityPerfromed();
			if (getParent() != null)
				Utility.cleanProjectData(getProject());
		} else {
			SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
			String landingPage2 = prefs.getString("domain_landing_page", "D");
			if (!landingPage2.equalsIgnoreCase("I")) {
				int index = prefs.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
				MenuDrawer.setSelectedIndex(index);
				Utility.setActiveScreenPosition(activityRef.get(), index);
				makeActivityPerfromed();
			}
		}

		finish();

		return true;
	}

	/**
	 * Assumes the toolBarContainer's layout params are CollapsingToolbarLayout.LayoutParams, or
	 * the cast throws. Zeroing the bottom margin removes the gap left by the hidden button.
	 */
	private void hideSearchButton() {
		final View searchBtn = findViewById(R.id.searchBtn);
		searchBtn.setVisibility(View.GONE);
		LinearLayout searchContainer = (LinearLayout) findViewById(R.id.toolBarContainer);
		CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) searchContainer.getLayoutParams();
		params.bottomMargin = 0;
	}

	/**
	 * Inside a ProjectDetailsView host, the host's toolbar gets the title and this activity's
	 * action bar and search button are hidden. Standalone, a project shows the "Pages" string or
	 * the team's pageLable, while the root page gets the search button and header icons.
	 */
	private void setHeaderBarUI(final String barName) {
		Toolbar app_bar = (Toolbar) findViewById(R.id.headerBar);

		headerBar = new MAToolBar(activityRef.get(), app_bar);

		if (getParent() != null && getSupportActionBar() != null) {
			getSupportActionBar().hide();
			hideSearchButton();
			((ProjectDetailsView)getParent()).headerBar.setActivityName(barName, this);
			((ProjectDetailsView)getParent()).headerBar.setActivityTitleToCentre(true);
		} else {
			headerBar.removeAllActionViews();
			String pageTitle = barName;
			if (projectId2 != null && !projectId2.isEmpty()) {
				pageTitle = getString(R.string.str_pages);
				if (MATeamsCache.getTeam(projectId2) != null) {
					Project prj = MATeamsCache.getTeam(projectId2);

					if (!prj.pageLable.isEmpty()) {
						pageTitle = prj.pageLable;
					}
				}
				headerBar.setActivityName(pageTitle,this ,true);
			} else {
				headerBar.setActivityName(pageTitle, this);
			}

			if (projectId2 != null && !projectId2.isEmpty()) {
				hideSearchButton();
				headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, activityRef.get());
			} else {
				MAThemeUtil.INSTANCE.setViewThemeDarkBackground(findViewById(R.id.appBar));

				if (KUtility.INSTANCE.canDoModuleSearch(findViewById(R.id.searchBtn),activityRef.get())) {
					headerBar.setSearchBar(this);
					headerBar.hideSearchIcon();
					MAThemeUtil.INSTANCE.setSearchBtnTheme((LinearLayout)findViewById(R.id.searchContainer));
					findViewById(R.id.searchBtn).setVisibility(View.VISIBLE);
					findViewById(R.id.searchBtn).setOnClickListener(view -> onSearchButtonClick(this, view));
				} else {
					findViewById(R.id.searchBtn).setVisibility(View.GONE);
					headerBar.setSearchBar(this);
				}

				// The list is rebuilt on every call, so repeated header setups do not pile up
				// duplicate entries. With fewer than 3 icons and Solr-based search, a "more" menu
				// is added.
				headerMenuItems.clear();
				if (headerBar.setWhatsNewIcon(activityRef.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)) {
					headerMenuItems.add("Chat");
				}

				if (headerBar.showNotificationIcon(activityRef.get()))
					headerMenuItems.add("NOTIFICATION");

				if (headerMenuItems.size() < 3 && ConfigurationCache.isSolrBaseSearch) {
					addMoreMenu(true);
				}
			}
		}
	}

	/**
	 * With atStart false it proceeds only when exactly 2 header items exist. With atStart true it
	 * always builds the "page" universal menu items and returns whether HeaderIconUtility showed
	 * the more dialog.
	 */
	private boolean addMoreMenu(boolean atStart) {
		if (headerMenuItems.size() != 2 && !atStart)
			return false;

		ArrayList<HeaderIconModel> headerSettingsModels = new ArrayList<>();

		HeaderIconUtility util = HeaderIconUtility.INSTANCE;
		util.addUniversalMenuItems(headerMenuItems, headerSettingsModels, getString(R.string.str_pages), "page", activityRef.get());
		return util.showMoreDialog(headerSettingsModels, headerBar, activityRef.get());
	}

	/**
	 * Hides the page list and puts a CompanyPageSearchFragment under the tag
	 * "CompanyPageSearchFragment". filterQuery, searchOnServer and handleUI look it up by that
	 * tag. commitAllowingStateLoss avoids an exception if state was already saved.
	 */
	private void showSearchFragment() {
		findViewById(R.id.container).setVisibility(View.VISIBLE);
		findViewById(R.id.company_info_gridview).setVisibility(View.GONE);

		FragmentManager fragmentManager = getSupportFragmentManager();

		if (fragmentManager != null) {
			CompanyPageSearchFragment searchFragment = new CompanyPageSearchFragment();
			fragmentManager.beginTransaction().replace(R.id.container, searchFragment, "CompanyPageSearchFragment").commitAllowingStateLoss();
		}
	}

	/**
	 * Reverses showSearchFragment, restoring the list container and removing the tagged fragment
	 * if present.
	 */
	private void hideSearchFragment() {
		findViewById(R.id.container).setVisibility(View.GONE);
		findViewById(R.id.company_info_gridview).setVisibility(View.VISIBLE);

		FragmentManager fragmentManager = getSupportFragmentManager();

		Fragment fragment = fragmentManager.findFragmentByTag("CompanyPageSearchFragment");

		if (fragment != null) {
			fragmentManager.beginTransaction().remove(fragment).commit();
		}
	}

	private void activateHeaderSearch(final View rootView) {
		headerBar.activateSearch();
	}

	/**
	 * Sizes the banner to the image's proportions. For example, a 1200×400 image gives 1200f/400 =
	 * 3.0. A null ImageInfo leaves the view unchanged.
	 */
	private void updateViewSize(SimpleDraweeView simpleDraweeView, @Nullable ImageInfo imageInfo) {
		if (imageInfo != null) {
			int width = imageInfo.getWidth();
			int height = imageInfo.getHeight();
			float aspectRatio = (float) width / height;
			simpleDraweeView.setAspectRatio(aspectRatio);
		}
	}

	@Override
	public void UIStale(int type) {
		if (type == 135) {
			if (landingPage2.equalsIgnoreCase("I")) {
				Message msg = mHandler.obtainMessage (1, type, 3);
				mHandler.sendMessage (msg);
				Utility.showSetPasscodeScreen(activityRef.get());
				return;
			}
		} else if (type == 69) {
			Message msg = mHandler.obtainMessage (1, 3, type);
			mHandler.sendMessage (msg);
			return;
		}

		super.UIStale(type);
	}

	@SuppressWarnings ("unchecked")
	@Override
	public MResponse cacheModified(MTransaction trans) {
		final MResponse response = super.cacheModified(trans);
		final int requestType = trans.requestType;
		final String errorMessage = response.errorString;
		Message message;

		if (!response.isHandled) {
			if (!response.isError) {
				if (requestType == 330 || requestType == 327) {
					if (response.response.containsKey("show_banner_flag"))
						showBannerFlag = Boolean.valueOf((String) response.response.get("show_banner_flag"));

					// Overwritten even when the key is absent, giving null, and updateBannerImage
					// then hides the banner.
					coverImageUrl = (String) response.response.get(Constants.COVER_IMAGE_URL);
				} else if (requestType == 328) {

					if (response.response.containsKey("show_banner_flag")) {
						showBannerFlag = Boolean.valueOf((String) response.response.get("show_banner_flag"));
					}
					coverImageUrl = (String) response.response.get(Constants.COVER_IMAGE_URL);
				} else if(requestType == 666) {
					// Search results are added to the request's own extraInfo map under "list".
					// That map also carries the "page" and "text" that handleUI reads to match the
					// current query.
					HashMap<String, Object> searchResp = (HashMap<String, Object>) trans.mResponse.response;
					HashMap<String, Object> extras = (HashMap<String, Object>) trans.extraInfo;
					if (searchResp.get("data") != null) {
						HashMap<String, Object> jSolrSearch = (HashMap<String, Object>) searchResp.get("data");

						if (jSolrSearch.get("site_pages") != null) {

							extras.put("list", (ArrayList<HashMap<String, Object>>) jSolrSearch.get("site_pages"));
							message = mHandler.obtainMessage (1, 3, requestType, extras);
							mHandler.sendMessage (message);
						}
					}
				}

				// The extraInfo map goes to handleUI, which reads its "parent" entry to tell
				// whether the response belongs to the page shown.
				if (requestType == 330 || requestType == 327 || requestType == 328 || requestType == 324) {
					message = mHandler.obtainMessage (1, 3, requestType, trans.extraInfo);
					mHandler.sendMessage (message);
				}
			} else {
				if (errorMessage != null && errorMessage.trim().length() > 0) {
					message = mHandler.obtainMessage (-1, 0, 0, errorMessage);
					mHandler.sendMessage (message);
				}

				// Type 69 only stops the refresh indicator. Page requests also make the list
				// container visible again so the spinner state is left.
				if (requestType == 69) {
					if (swipeRefresh != null) {
						swipeRefresh.setRefreshing(false);
					}
				} else if (requestType == 330 || requestType == 327 || requestType == 328) {
					swipeRefresh.setVisibility(View.VISIBLE);
					swipeRefresh.setRefreshing(false);
				}
			}
		} else {
			if (response.isError) {
				message = mHandler.obtainMessage (2, -149, -149);
				mHandler.sendMessage (message);

				if (swipeRefresh != null) {
					swipeRefresh.setRefreshing(false);
				}
			}
		}

		return response;
	}

	/**
	 * Marks the navigation deliberate so pause logic leaves isActivityPerformed set. Unless the
	 * list is the landing screen, this activity finishes before the news screen starts.
	 */
	private void openNewsScreen(final String id, String name) {
		Intent intent = new Intent(activityRef.get(), showCompanyListAsLanding ? CompanyNewsScreen.class : CompanyNewsScreenAsLandingPage.class);
		ConfigurationCache.CompanyNewsLabelName = name;
		intent.putExtra("id", id);
		makeActivityPerfromed();

		if(!showCompanyListAsLanding)
			finish();
		startActivityForResult(intent, 10100);
	}

	/**
	 * Same flow as openNewsScreen, but launches the location screen with the page name as an
	 * extra.
	 */
	private void openLocationScreen(final String id, String name) {
		Intent intent = new Intent(activityRef.get(), showCompanyListAsLanding ? LocationScreen.class : LocationScreenAsLandingPage.class);
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		makeActivityPerfromed();

		if(!showCompanyListAsLanding)
			finish();
		startActivityForResult(intent, 10100);
	}

	/**
	 * Always uses CLEAR_TOP. With a source view it tries a scale-up animation from that view. If
	 * that cannot be built or startActivity throws, it falls back to a plain start with the zoom
	 * transition.
	 */
	private void openPageDetail(final String id, String name, boolean hasSubPage, View v) {
		Intent intent = new Intent(activityRef.get(),PageDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("projectID", projectId2);
		intent.putExtra("hasSubpage", hasSubPage);
		if (projectId2 != null)
			intent.putExtra("isProjectLanding", false);
		intent.putExtra("post_type", "C");
		intent.putExtra("headertitle", name);
		intent.putExtra("showHeaderBar", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		makeActivityPerfromed();

		if (v != null) {
			ActivityOptions options = ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(),
					v.getHeight());

			if (options != null) {
				Bundle bundle = options.toBundle();
				if (bundle != null) {
					try {
						startActivity(intent, bundle);
						return;
					} catch (Exception ignored){

					}
				}
			}
		}

		startActivity(intent);
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

	/**
	 * Builds a one-item tour under the id "feeds", pointing at the compose button with a 100 ms
	 * delay.
	 */
	private void showComposeShowcase() {
		final String id = "feeds";
		ShowcaseConfig config = new ShowcaseConfig(activityRef.get());
		config.setDelay(100);

		MaterialShowcaseSequence sequence2 = new MaterialShowcaseSequence(activityRef.get(), id);
		sequence2.setConfig(config);

		sequence2.addSequenceItem(composeButton, this.getString(R.string.feed_showcase_text_two),
				this.getString(R.string.showcase_dismiss_text), 85, 10);

		sequence2.start();
	}

	/**
	 * The banner shows only when the URL is non-empty and the flag is set, and is hidden
	 * otherwise. The listener resizes the view on both intermediate and final images.
	 * setOldController reuses the existing controller.
	 */
	private void updateBannerImage() {
		final String TAG = getLocalClassName();
		Log.d(TAG, "setBannerImage: " + coverImageUrl);
		final SimpleDraweeView b = (SimpleDraweeView) findViewById(R.id.banner_img);
		if (coverImageUrl != null && !coverImageUrl.isEmpty() && showBannerFlag) {
			ControllerListener controllerListener = new BaseControllerListener() {
				@Override
				public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
					super.onFinalImageSet(id, imageInfo, animatable);
					updateViewSize(b, (ImageInfo) imageInfo);
				}

				@Override
				public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
					super.onIntermediateImageSet(id, imageInfo);
					updateViewSize(b, (ImageInfo) imageInfo);
				}
			};

			DraweeController controller = Fresco.newDraweeControllerBuilder()
					.setImageRequest(ImageRequest.fromUri(coverImageUrl))
					.setOldController(b.getController())
					.setControllerListener(controllerListener)
					.setAutoPlayAnimations(false)
					.build();

			b.setController(controller);
			b.setVisibility(View.VISIBLE);
		} else {
			b.setVisibility(View.GONE);
		}
	}

	@Override
	public void handleUI(Message msg) {
		if (msg.what == 1) {
			if (msg.arg1 == 4) {
				String errorMessage = (String) msg.obj;
				if (errorMessage != null && errorMessage.trim().length() > 0) {
					MAToast.makeText(CompanyInfoActivity.this, errorMessage, Toast.LENGTH_SHORT);
				}
			} else if (msg.arg1 == 3) {
				if (msg.arg2 == 330 || msg.arg2 == 327 || msg.arg2 == 328) {
					@SuppressWarnings ("unchecked") HashMap<String, Object> extras = (HashMap<String, Object>) msg.obj;
					CompanyInfoModel parent = (CompanyInfoModel) extras.get("parent");

					// After onLoadSubItem the response only repaints the adapter. This path does
					// not check adapter for null.
					if (pendingAdapterRefresh) {
						adapter.notifyDataSetChanged();
						pendingAdapterRefresh = false;
						return;
					}

					Log.d("CompanyInfo ", "server parent" + parent);

					final int type = msg.arg2;
					// A response applies only when its parent id matches the page shown. The root
					// then adopts the response's parent model, and a project re-reads
					// Cache.tempRootCompanyInfo.
					if (companyInfo != null && parent != null && companyInfo.id.equals(parent.id)) {
						companyInfo = ((projectId2 == null || projectId2.isEmpty()) ? parent : Cache.tempRootCompanyInfo);

						if (companyInfo != null && (companyInfo.subpages == null || companyInfo.subpages.size() == 0)) {
							progressBar.setVisibility(View.GONE);

							// Type 328 uses the "Pages" wording for the empty text, and others use
							// the company info label.
							if (msg.arg2 == 328) {
								emptyView.setText(String.format(getString(R.string.str_format_no_available), getString(R.string.str_pages)));
							} else {
								emptyView.setText(String.format(getString(R.string.str_format_no_available), ConfigurationCache.CompanyInfoLabelName));
							}
							swipeRefresh.setVisibility(View.VISIBLE);

							// When a project has no pages and the user is not a member, a join
							// fragment is attached in the container.
							Project project = MATeamsCache.getProject(projectId2);
							if (project != null && !project.isMyGroup) {
								findViewById(R.id.container).setVisibility(View.VISIBLE);
								attacheProjectJoinFragment(R.id.container, project);
							}
						} else {
							refreshPageList();

							if(showCompanyListAsLanding)
								updateBannerImage();

							progressBar.setVisibility(View.GONE);
							swipeRefresh.setVisibility(View.VISIBLE);
						}
					}
					swipeRefresh.setRefreshing(false);
				} else if(msg.arg2 == 69) {
					// Type 69 only refreshes when the shown page is the root ("-1"). The empty
					// text is also set when no subpages exist, and the banner is refreshed either
					// way.
					if (companyInfo != null && companyInfo.id.equals("-1")) {
						if (companyInfo.subpages != null && companyInfo.subpages.size() != 0) {
							refreshPageList();
							swipeRefresh.setVisibility(View.VISIBLE);
						} else {
							refreshPageList();
							emptyView.setText(String.format(getString(R.string.str_format_no_available), ConfigurationCache.CompanyInfoLabelName));
						}
					}
					updateBannerImage();
				} else if (msg.arg2 == 324) {
					if (adapter != null)
						adapter.notifyDataSetChanged();
				} else if(msg.arg2 == 666) {
					if(msg.obj!=null) {
						@SuppressWarnings ("unchecked") HashMap<String, Object> extras = (HashMap<String, Object>) msg.obj;
						ArrayList<CompanyInfoModel> list = (ArrayList<CompanyInfoModel>) extras.get("list");
						int from = (int) extras.get("page");
						String text = (String) extras.get("text");
						// Results are used only if the search box still holds the query they were
						// made for, so answers to older queries are dropped.
						if (headerBar.searchQuery().equals(text)) {
							Fragment fragment = getSupportFragmentManager().findFragmentByTag("CompanyPageSearchFragment");
							if (fragment != null) {
								CompanyPageSearchFragment searchFragment = (CompanyPageSearchFragment) fragment;
								searchFragment.setServerData(list, text, from);
							}
						}
					}
				} else {
					super.handleUI(msg);
					return;
				}
			}

			// Handles the message posted by UIStale for type 135. The "I" landing rebuilds the
			// header with the company label before updating the drawer.
			if (msg.arg1 == 135) {
				if (landingPage2.equalsIgnoreCase("I")) {
					setHeaderBarUI(ConfigurationCache.CompanyInfoLabelName);
					updateMenuDrawer(true);
					return;
				}

				updateMenuDrawer(false);
				return;
			}
			super.handleUI(msg);
		} else if(msg.what == 2) {
			// -133 comes from updateCounts and repaints the bottom menu badges, but only for a
			// standalone root page showing its header.
			if(msg.arg1 == -133) {
				if (headerBar != null && showHeaderBar && projectId2 == null) {
					if (bottomMenuAdapter != null) {
						bottomMenuAdapter.notifyDataSetChanged();
					}
				}
			} else if(msg.arg1 == -193 && Cache.isFromPostNotification) {
				companyInfo = !isTempCompany ? Cache.rootCompanyInfo : Cache.tempRootCompanyInfo;
				pendingNewsRefresh = true;
			} else {
				super.handleUI(msg);
			}
		} else if (msg.what == -1) {
			MAToast.makeText(CompanyInfoActivity.this, (String) msg.obj, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Lets other code run the base handler directly, bypassing this override's dispatch.
	 */
	public void superHandleUI(Message msg) {
		super.handleUI(msg);
	}

	@Override
	protected void onStart() {
		super.onStart();
		callOnStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isResumed = false;

		if (companyInfo != null && companyInfo.parent == null) {
			PushService pushService = PushService.getPushService();
			if(pushService != null) {
				unRegisterFeedCountListener();
				pushService.unRegisterPushNotifier(activityRef.get());
			}
		}
	}

	@Override
	public void onMoreClick() {
		ArrayList<String> options = new ArrayList<> (Arrays.asList(Utility.getAppsRelatedShareActions(activityRef.get(), "Company", true)));
		android.app.Dialog alertDialog = Utility.openComposeDialog(activityRef.get(), options);
		alertDialog.show();
	}

	@Override
	public void onMAMPause() {
		if(!isKeyPressed) {
			if (getParent() != null) {
				if (((ProjectDetailsView) getParent()).isParentOnPauseCalled()) {
					isActivityPerformed = false;
				} else {
					isActivityPerformed = true;
				}
			}
		}

		super.onMAMPause();
		isResumed = false;

		if (companyInfo != null && companyInfo.parent == null) {
			PushService pushService = PushService.getPushService();
			if(pushService != null)
				pushService.setGotIMListener(null);
		}
	}

	@Override
	public void onMAMResume() {
		isKeyPressed = false;
		isResumed = true;

		if (Cache.isFromPostNotification && pendingNewsRefresh) {
			if (companyInfo.subpages != null && !companyInfo.subpages.isEmpty()) {
				if (getIntent().hasExtra("from_side_navigation") || pendingNewsRefresh) {
					refreshPageList();
					pendingNewsRefresh = false;
				}
			} else {
				RequestUtility.sendCompanyInfoRequest(companyInfo.id, projectId2, activityRef.get(), (projectId2 != null ? new CompanyInfoModel(getRequestParentId()) : companyInfo), isTempCompany, false);
				progressBar.setVisibility(View.VISIBLE);
				swipeRefresh.setVisibility(View.GONE);
			}
		}

		super.onMAMResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (swipeRefresh != null) {
			int columnCount = 3;
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
				columnCount = 5;
			else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
				columnCount = 3;

			if (useListLayout)
				layoutManager = new LinearLayoutManager(activityRef.get());
			else {
				layoutManager = new GridLayoutManager(activityRef.get(), columnCount);
			}
			recyclerView.setLayoutManager(layoutManager);
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();

		if (vid == R.id.activity_title_logo || vid == R.id.app_header_logo) {
			if (mMenuDrawer != null) {
				mMenuDrawer.toggleMenu();
			}
		} else if (vid == R.id.image_action_btn) {
			toggleDrawerLayoutNew();
		} else
			super.onClick(v);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() == R.id.compose_btn) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					Animation animation = UiUtility.getAnimation(1.0f, 0.5f);
					v.startAnimation(animation);
					break;
				case MotionEvent.ACTION_UP:

					animation = UiUtility.getAnimation(1.0f, 0.5f);
					v.startAnimation(animation);

					final int id = v.getId();
					if (id == R.id.compose_btn) {
						composeOptions2 = updateUniversalComposeOptionsCust();
						android.app.Dialog alertDialog = Utility.openComposeDialog (activityRef.get(), composeOptions2);
						alertDialog.show ();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
					animation = UiUtility.getAnimation(0.5f, 1.0f);
					v.startAnimation(animation);
					break;
			}
		} else
			super.onTouch(v, event);

		return true;
	}

	/**
	 * Builds the compose option list from the "Company" share actions with the flag false. An
	 * empty result hides the compose button in initFromIntent.
	 */
	public ArrayList<String> updateUniversalComposeOptionsCust() {
		String[] universalComposeOptionsStrings = Utility.getAppsRelatedShareActions(activityRef.get(), "Company",false);
		return new ArrayList<> (Arrays.asList(universalComposeOptionsStrings));
	}

	@Override
	public void handleListFilterActions(int position) {
		makeActivityPerfromed();
		Intent intent;
		switch (position) {
			case 0:
				intent = new Intent(activityRef.get(), CompanyNewsScreen.class);
				intent.putExtra("from_side_navigation", true);
				startActivity(intent);
				break;
			case 1:
				intent = new Intent(activityRef.get(), CompanyInfoActivity.class);
				startActivity(intent);
				break;
		}
		finish();
	}

	@Override
	public void handleListFilterActions(String header_name) {
	}

	@Override
	public void setFilterListActions(String header_name) {
		AlertDialog.Builder builder = new MAMAlertDialogBuilder (activityRef.get());
		builder.setIcon (0);
		String[] values;
		values = new String[] { ConfigurationCache.CompanyNewsLabelName, ConfigurationCache.CompanyInfoLabelName };

		List<String> list = new ArrayList<> (Arrays.asList(values));
		int index = list.indexOf(header_name);
		builder.setSingleChoiceItems (values, index, new DialogInterface.OnClickListener () {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which != index) {
					handleListFilterActions(which);
				}
				dialog.dismiss ();
			}
		});

		AlertDialog alertDialog = builder.create ();
		alertDialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
		alertDialog.show ();
	}

	@Override
	public void onServiceStartCompleted() {
		super.onServiceStartCompleted();
		Log.d("CompanyInfoActivity", "onServiceStartCompleted:BEGIN");
		if (activityRef == null || activityRef.get() == null) {
			activityRef = new WeakReference<>(this);
		}

		if (companyInfo == null || companyInfo.subpages != null) {
			companyInfo = !isTempCompany ? Cache.rootCompanyInfo : Cache.tempRootCompanyInfo;

			if (Cache.isFromPostNotification) {
				pendingNewsRefresh = true;
			}
		}

		callOnStart();
		isKeyPressed = false;
		Log.d("CompanyInfoActivity", "onServiceStartCompleted:END");
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		activityRef = new WeakReference<>(this);
		super.onMAMCreate(savedInstanceState);

		if (getParent() != null)
			setTheme(R.style.AppThemeNoTitle);

		initFromIntent();
	}

	/**
	 * Marks the next pause as a deliberate navigation, both here and on the ProjectDetailsView
	 * host when embedded.
	 */
	public void makeActivityPerfromed() {
		isKeyPressed = true;
		isActivityPerformed = true;
		if (getParent() != null) {
			((ProjectDetailsView) getParent()).isActivityPerformed = true;
		}
	}

	@Override
	public void isSearchUIEnable(boolean flag) {
		if (flag) {
			showSearchFragment();
			hideComposeBtn();
			findViewById(R.id.compose_btn).setVisibility(View.GONE);
			findViewById(R.id.bottomNavigation).setVisibility(View.GONE);
			headerBar.hideWhatsNewIcon();
			findViewById(R.id.searchBtn).setVisibility(View.GONE);
		} else {
			if (composeOptions2 != null && !composeOptions2.isEmpty()) {
				findViewById(R.id.compose_btn).setVisibility(View.VISIBLE);
				showComposeBtn();
			}

			findViewById(R.id.searchBtn).setVisibility(View.VISIBLE);

			hideSearchFragment();
			findViewById(R.id.bottomNavigation).setVisibility(View.VISIBLE);

			if (projectId2 == null)
				headerBar.setWhatsNewIcon(activityRef.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount);
		}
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

	@Override
	public void updateCounts() {
		if (companyInfo != null && companyInfo.parent == null) {
			if (mHandler != null) {
				Message msg = mHandler.obtainMessage(2, -133, -133);
				mHandler.sendMessage(msg);
			}
		}
	}

	@Override
	public void updateWhatsNewChats() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
	}

	/**
	 * Tapping the root cache's first subpage, matched by id case-insensitively, goes through
	 * openFirstSubpage. Otherwise news and location pages open their screens and other pages open
	 * page detail. With the activity stack kept, each branch stores the type, id and name that
	 * initFromIntent uses to reopen it.
	 */
	public void onItemClick(CompanyInfoModel item, View view) {
		if (!Cache.rootCompanyInfo.subpages.isEmpty() && Cache.rootCompanyInfo.subpages.get(0).id.equalsIgnoreCase(item.id)) {
			openFirstSubpage();
			return;
		}

		if (item.isNewsPage) {
			if (Cache.activityStackMaintainedOrNot) {
				Companion.setPageDetailsOpen(true);
				Companion.setStoredPageId(item.id);
				Companion.setStoredPageName(item.name);
				Companion.setWhichPageDetailsOpened("post");
			}

			openNewsScreen(item.id, item.name);
		} else if (item.isLocationPage) {
			if (Cache.activityStackMaintainedOrNot) {
				Companion.setPageDetailsOpen(true);
				Companion.setStoredPageId(item.id);
				Companion.setStoredPageName(item.name);
				Companion.setWhichPageDetailsOpened("location");
			}

			openLocationScreen(item.id, item.name);
		} else {
			// Page detail opens only when companyInfo has subpages. The item gets companyInfo as
			// its parent before launch.
			if (companyInfo != null && companyInfo.subpages.size() > 0) {
				item.parent = companyInfo;

				isActivityPerformed = true;

				if(!showCompanyListAsLanding)
					finish();

				if (Cache.activityStackMaintainedOrNot) {
					Companion.setPageDetailsOpen(true);
					Companion.setStoredPageId(item.id);
					Companion.setStoredPageName(item.shortName);
					Companion.setStoredHasSubPage(item.hasSubpage);
					Companion.setWhichPageDetailsOpened("page");
				}

				openPageDetail(item.id, item.shortName, item.hasSubpage, view);
			}
		}
	}

	/**
	 * Requests the item's children with companyInfo as parent and true as the last argument.
	 * pendingAdapterRefresh makes the matching handleUI message only repaint the adapter.
	 */
	public void onLoadSubItem(CompanyInfoModel item) {
		pendingAdapterRefresh = true;
		RequestUtility.sendCompanyInfoRequest(item.id, null, this, companyInfo, isTempCompany, true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				if(mMenuDrawer != null) {
					if(companyInfo == Cache.rootCompanyInfo) {
						mMenuDrawer.toggleMenu();
					} else {
						return handleBackNavigation();
					}
				} else {
					makeActivityPerfromed();
					finish();
				}
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void gotPush(HashMap pushInfo) {
		Log.d("CompanyInfoActivity", "gotPush - begin -" + pushInfo);
		if(pushInfo != null && pushInfo.size() > 0 && pushInfo.containsKey("pushType")) {
			int type = (int) pushInfo.get("pushType");
			if(type == 1 || type == 3 || type == 5) {
				updateNotificationList(type);
			}
		}
	}

	@Override
	public void filterQuery(@NotNull String query) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("CompanyPageSearchFragment");
		if (fragment != null) {
			CompanyPageSearchFragment searchFragment = (CompanyPageSearchFragment) fragment;
			searchFragment.doFilter(query);
		}
	}

	@Override
	public void searchOnServer(@NotNull String query) {
		RequestUtility.searchCompanyPages(activityRef.get(), 1, query);
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("CompanyPageSearchFragment");
		if (fragment != null) {
			CompanyPageSearchFragment searchFragment = (CompanyPageSearchFragment) fragment;
			searchFragment.changerSearchHint();
		}
	}

	@NotNull
	@Override
	public String getHintText() {
		final String hint = getString(R.string.str_search_in) + " " + getString(R.string.str_pages);
		((TextView) findViewById(R.id.filter_edit_text)).setText(hint);
		return hint;
	}
}

/*
 * Hosts the media gallery screen for either the whole network (no project id) or one team, and
 * keeps its filter and sort state in two fields that later server requests and share links read.
 * Creation picks a layout from the intent, fills the compose actions, builds the header (filter,
 * sort and optional search, more-menu and notification icons), and then attaches the list
 * fragment. There are two filter models, chosen by the server-version check: an index string set
 * by a local dialog, or a key-to-values map set by MediaFilterActivity and turned into a query
 * string. Global choices go to shared preferences, while team choices go to static Cache fields.
 * Filter, sort and push events call forceRefresh, which posts to mHandler. Server results come
 * back through cacheModified and mHandler into handleUI, which passes them to whichever of the
 * list or search fragments is present.
 */
package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.SearchBarListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.ui.mediagallery.search.MediaGallerySearchFragment;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.HeaderIconModel;
import com.ms.engage.utils.HeaderIconUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.FontDrawable;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

import org.jetbrains.annotations.NotNull;

/**
 * Besides the activity callbacks, it serves four listener roles: feed-count updates, push
 * delivery, touches on the compose button, and the header search bar.
 */
public class MediaGalleryListActivity extends ProjectBaseActivity implements IUpdateFeedCountListener, IPushNotifier, OnComposeActionTouch, SearchBarListener {

	private static final String TAG = MediaGalleryListActivity.class.getSimpleName();

	/**
	 * Replaced by a fresh toolbar wrapper on every setupHeader call, so any reference taken
	 * earlier can go stale after search mode is closed.
	 */
	public MAToolBar headerBar;
	/**
	 * On older servers this holds comma-joined dialog indices such as "0,3". On servers that pass
	 * the version check it holds a query string built by setDefaultValuesFromMap. An empty value
	 * means no filter is applied.
	 */
	protected String defaultValues;
	/**
	 * 0 means the recently-updated order and 1 the pinned order, matching the two options in the
	 * sort dialog.
	 */
	protected int sortBy;
	protected PopupWindow moreOptionsPopup;
	/**
	 * Set by makeActivityPerfromed and cleared again on resume and after the service starts;
	 * onMAMPause reads it to decide whether to sync with a parent activity.
	 */
	public boolean isKeyPressed=false;
	/**
	 * True only when the activity was opened with a non-empty project id while the push service
	 * was present; init uses it to decide whether the compose button shows.
	 */
	private boolean isProjectNavigation;
	/**
	 * Every place that needs a context or listener passes activityRef.get() rather than this.
	 */
	private WeakReference<MediaGalleryListActivity> activityRef;
	/**
	 * A null value selects the global gallery, which uses preferences for storage and allows
	 * search. A non-null value selects the team gallery, which uses the Cache team fields.
	 */
	public String projectId;
	public Project project;
	FontDrawable checkDrawable;
	/**
	 * A link launch hides the filter, sort and search controls and forces empty filters with sort
	 * 0.
	 */
	protected boolean isFromLink;
	/**
	 * Raw filter strings copied from the launch extras when they are present.
	 */
	String extraFilters,encodedFilters;
	/**
	 * Settings preferences holding media_gallery_filters, media_gallery_sort_by and the JSON map
	 * under MediaFilter.
	 */
	SharedPreferences preferences;
	/**
	 * Gson's form of an empty map, "{}", set in init. It serves as the MediaFilter default and as
	 * the reset value. composeActions is filled by updateUniversalComposeOptions before init reads
	 * it.
	 */
	String emptyFiltersJson; private ArrayList<String> composeActions;
	/**
	 * The indices currently ticked in the older filter dialog; they are rebuilt from defaultValues
	 * each time the dialog opens.
	 */
	ArrayList<Integer> selectedFilterIndices = new ArrayList<>();
	boolean isNewServer;
	/**
	 * Labels of the header actions added so far; the size of this list controls whether the more
	 * menu is added.
	 */
	ArrayList<String> headerActions = new ArrayList<>();

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		activityRef = new WeakReference<>(this);
		Intent _intent = getIntent();
		Log.d(TAG, "onCreate:");
		if (PushService.getPushService() != null) // Checking for Push Service
		{

			// A non-empty projectId selects the project drawer layout; otherwise the
			// bottom-navigation flag or a side-navigation launch selects the menu drawer, and
			// anything else gets a plain content view.
			if (_intent!=null && _intent.getExtras()!=null && _intent.getExtras().getString("projectId")!=null && !_intent.getExtras().getString("projectId").isEmpty()) {
				super.setProjectMenuDrawer(R.layout.media_gallery_navigation,true);
				isProjectNavigation = true;
			}

			// condition for opening layout for general navigation or caps navigation
			else if(BaseActivity.isBottomNavigationOn || getIntent().hasExtra("from_side_navigation")) {
				super.setMenuDrawer(R.layout.media_gallery_view);
			} else {
				setContentView(R.layout.media_gallery_view);
			}

			if (_intent!=null && _intent.getExtras()!=null) {

				Bundle extras = _intent.getExtras();

				// The pending intent is handled before the extras are read into fields.
				openScreenFromPendingIntent(_intent);

				projectId = extras.getString("projectId");

				if (extras.containsKey("FROM_LINK")) {
					isFromLink = extras.getBoolean("FROM_LINK");
				}
				if(extras.containsKey("mediaGalleryFilters")){
					extraFilters = extras.getString("mediaGalleryFilters");
				}
				if(extras.containsKey("mediaGalleryEncodedFilters")){
					encodedFilters = extras.getString("mediaGalleryEncodedFilters");
				}

				project = MATeamsCache.getProject(projectId);
				// The temporary project is used only for link launches whose id is not in the
				// teams cache, so project stays null in other cache misses.
				if(project == null && projectId != null && isFromLink) {
					project  =MATeamsCache.tempProject;
				}
			} else {
				// finish() does not return, so the setup steps below still run for this instance.
				makeActivityPerfromed();
				finish();
			}

			// The order matters: the server check and preferences are needed by setupHeader,
			// composeActions is needed by init, and setupHeader settles defaultValues and sortBy
			// before the list fragment is attached.
			isNewServer = Utility.isServerVersion14_4(activityRef.get());
			preferences = SettingPreferencesUtility.INSTANCE.get(activityRef.get());
			readIntent();
			updateUniversalComposeOptions();
			init();
			setupHeader();
			showListFragment();

		} else // No Push Service found
		{
			openScreenFromPendingIntent(_intent);
		}
	}

	@Override
	public void onMAMDestroy() {
		super.onMAMDestroy();
		// Clears the shared static list of temporary media items so they do not survive this
		// screen.
		Cache.tempMediaGalleryItems.clear();
	}

	@Override
	public void isSearchUIEnable(boolean isUIShow) {
		if (isUIShow) {
			attachSearchFragment();
			findViewById(R.id.filterHeader).setVisibility(View.GONE);


			hideComposeBtn();
			findViewById(R.id.compose_btn).setVisibility(View.GONE);

			findViewById(R.id.bottomNavigation).setVisibility(View.GONE);
			headerBar.hideWhatsNewIcon();
			findViewById(R.id.searchBtn).setVisibility(View.GONE);
			((AppBarLayout) findViewById(R.id.appBar)).setExpanded(true);
		} else {
			showComposeBtn();
			showListFragment();
			setupHeader();

			// The compose button is shown again only when share actions exist, which overrides the
			// showComposeBtn call just above.
			if(!composeActions.isEmpty()) {
				findViewById(R.id.compose_btn).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.compose_btn).setVisibility(View.GONE);
				hideComposeBtn();
			}

            // The filter row exists only for servers that pass the version check.
            findViewById(R.id.filterHeader).setVisibility(isNewServer ? View.VISIBLE : View.GONE);
			findViewById(R.id.bottomNavigation).setVisibility(View.VISIBLE);
			// setupHeader has just set the title, but only the global gallery sets it again here.
			if(projectId == null) {
				headerBar.setActivityName(ConfigurationCache.mediaGalleryLabel, activityRef.get(), projectId!=null||isFromLink);
			}
            findViewById(R.id.searchBtn).setVisibility(View.VISIBLE);
		}
	}

	private void setupHeader() {

		// A new toolbar wrapper is made and its action views and the headerActions list are
		// emptied, so repeated calls do not stack duplicate icons.
		headerBar = new MAToolBar(activityRef.get(), (Toolbar) findViewById(R.id.media_headerBar));
		headerBar.removeAllActionViews();

		headerActions.clear();

		if(projectId == null) {

			headerBar.setActivityName(ConfigurationCache.mediaGalleryLabel, activityRef.get(), projectId!=null||isFromLink);
			// An inline search bar is offered only for the global gallery on a newer server when
			// not launched from a link; every other case removes the search button and its margin.
			if(Utility.isServerVersion14_4(activityRef.get()) && !isFromLink) {

				headerBar.setSearchBar(this);
				MAThemeUtil.INSTANCE.setViewThemeDarkBackground(findViewById(R.id.appBar));
				MAThemeUtil.INSTANCE.setSearchBtnTheme((LinearLayout) findViewById(R.id.searchBtn).findViewById(R.id.searchContainer));
				headerBar.hideSearchIcon();
				findViewById(R.id.searchBtn).setVisibility(View.VISIBLE);
				findViewById(R.id.searchBtn).setOnClickListener(this::startSearch);
			} else {
				hideSearchButton();
			}

		} else {
			hideSearchButton();
		}

		// Filter and sort are added first, so headerActions has exactly two entries when the first
		// addMoreMenu(false) check runs.
		if (!isFromLink) {
			headerBar.setTextAwesomeButtonAction(R.drawable.feed_filter, R.string.far_fa_filter, activityRef.get());
			headerActions.add("FILTER");
			headerBar.setTextAwesomeButtonAction(R.drawable.sort_action, R.string.far_fa_exchange, activityRef.get());
			headerActions.add("SORT");

			if (projectId == null) {
				// With FILTER and SORT present the size is 2, so addMoreMenu tries the more menu.
				// The chat icon is added only if that returns false and the what's-new icon could
				// be shown.
				if (!addMoreMenu(false) && headerBar.setWhatsNewIcon(activityRef.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)) {
					headerActions.add("Chat");
				}
                // If chat was added the size is 3, so addMoreMenu(false) returns false at once and
                // the notification icon is tried. If the more menu was shown here, the
                // notification icon is skipped.
                if (!addMoreMenu(false) && headerBar.showNotificationIcon(activityRef.get())) {
					headerActions.add("NOTIFICATION");
				}
				// Forces the more menu when fewer than three actions were placed and Solr-based
				// search is on.
				if(headerActions.size()<3 && ConfigurationCache.isSolrBaseSearch) {
					addMoreMenu(true);
				}
			}

			// On newer servers team filters come from the team map, and sortBy keeps its current
			// value. On older servers both come from the Cache team fields.
			if (projectId != null) {
				if(Utility.isServerVersion14_4(activityRef.get())) {
					if (Cache.teamSelectedFilterHashMap != null && Cache.teamSelectedFilterHashMap.size() > 0) {
						setDefaultValuesFromMap(Cache.teamSelectedFilterHashMap);
					} else {
						defaultValues = "";
					}
				}
				else {
					defaultValues = Cache.teamMediaFilter;
					sortBy = Cache.teamMediaSortBy;
				}
			} else {

				if(isNewServer){
					// The saved JSON map is loaded into the global cache first, so the map check
					// below sees the stored filters.
					loadSavedFilters();
					if (Cache.selectedFilterHashMap != null && Cache.selectedFilterHashMap.size() > 0) {
						setDefaultValuesFromMap(Cache.selectedFilterHashMap);
					} else {
						defaultValues = "";
					}
				}
				else {
					defaultValues = preferences.getString("media_gallery_filters", "");
				}

				// Global sort is read from preferences for both server kinds, with 0 as the
				// default.
				sortBy = preferences.getInt("media_gallery_sort_by", 0);
			}
			// Colours the filter icon only after defaultValues is settled.
			updateFilterIcon();
		} else {
			defaultValues = "";
			sortBy = 0;
		}

		// When embedded in a parent activity, the support action bar is hidden.
		if(getParent()!=null) {
			if(getSupportActionBar()!=null) {
				getSupportActionBar().hide();
			}
		}
		// A standalone team screen gets the gallery title and a cubes button, which onClick maps
		// to the drawer toggle.
		if(getParent()==null && projectId!=null && !projectId.isEmpty()) {
			headerBar.setActivityName(ConfigurationCache.mediaGalleryLabel, activityRef.get(), true);
			headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, activityRef.get());
		}
	}

	private void hideSearchButton() {
		// Besides hiding the button, the bottom margin of the collapsing container's layout params
		// is set to 0.
		findViewById(R.id.searchBtn).setVisibility(View.GONE);
		CollapsingToolbarLayout toolBarContainer = findViewById(R.id.toolBarContainer);
		AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolBarContainer.getLayoutParams();
		params.bottomMargin = 0;
	}

	/**
	 * The tag given here is the one handleUI, searchOnServer and filterQuery use to find the
	 * search fragment. commitAllowingStateLoss lets the swap go ahead even after state has been
	 * saved.
	 */
	private void attachSearchFragment() {

		FragmentTransaction fragmentTransaction;
		FragmentManager fragmentManager;

		fragmentManager = getSupportFragmentManager();

		if (fragmentManager != null) {

			Bundle bundle = new Bundle();
			bundle.putString("projectId", projectId);
			Fragment fragment = new MediaGallerySearchFragment();
			fragment.setArguments(bundle);
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container, fragment, "MediaGallerySearchFragment").commitAllowingStateLoss();
		}
	}

	/**
	 * Does nothing and returns false unless exactly two header actions exist or the call is
	 * forced. It builds a Share item followed by the universal items and returns whether
	 * showMoreDialog displayed the menu.
	 */
	private boolean addMoreMenu(boolean isForceVisible) {
		if (headerActions.size() != 2 && !isForceVisible) {
			return false;
		}
		ArrayList<HeaderIconModel> moreMenuModels = new ArrayList<>();
		HeaderIconModel iconModel2 = new HeaderIconModel(getString(R.string.str_share), 0, 3, this::onShareLinkButton, "");
		moreMenuModels.add(iconModel2);
		HeaderIconUtility utility = HeaderIconUtility.INSTANCE;
		utility.addUniversalMenuItems(headerActions, moreMenuModels, "", "", activityRef.get());
		return utility.showMoreDialog(moreMenuModels, headerBar, activityRef.get());
	}

	private void init() {
		// Compose button rules: it shows with a touch listener for side-navigation launches that
		// have actions, shows without a listener for project navigation with actions, and is
		// hidden in all other cases.
		View fab = findViewById(R.id.compose_btn);
		Utility.setComposeBtnColor(activityRef.get(), fab);
		prepareLayout();

		if(getIntent().hasExtra("from_side_navigation") && composeActions!=null && !composeActions.isEmpty()) {
			fab.setVisibility(View.VISIBLE);
			fab.setOnTouchListener(activityRef.get());
		} else if(isProjectNavigation) {
			if(composeActions!=null && !composeActions.isEmpty()) {
				fab.setVisibility(View.VISIBLE);
			} else {
				fab.setVisibility(View.GONE);
			}
		} else {
			fab.setVisibility(View.GONE);
		}
		// Check-mark glyph in the theme colour at 18dp, used by updateSortUI to mark the active
		// sort option.
		checkDrawable = new FontDrawable.Builder(activityRef.get(), '\uf00c', ResourcesCompat.getFont(activityRef.get(), R.font.fa_regular_400))
				.setColor(getResources().getColor(R.color.theme_color)).setSizeDp(18).build();
		emptyFiltersJson = new Gson().toJson(new HashMap<String, ArrayList<String>>());
	}

	private void prepareLayout() {}

	/**
	 * Tagged with MediaGalleryListFragment.TAG so handleUI can find it and forward messages to it.
	 */
	private void showListFragment() {
		Fragment fragment = new MediaGalleryListFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, MediaGalleryListFragment.TAG).commitAllowingStateLoss();
	}

	@Override
	protected void refreshView() {
		super.refreshView();

	}

	/**
	 * Builds the older-server filter segment for share links. For projectId 12 and defaultValues
	 * "0,3" the text is {"team_id"=>12,"media_types"=>"4,2,8"}, Base64-encoded without line wraps.
	 * The mapping is 0→4, 1→6, 2→5, 3→"2,8". With no project and no filter it returns an empty
	 * string.
	 */
	private String buildFilterParam() {
		String urlEncoded = "";
		String filterStr = "{";
		boolean isEncode = false;

		if (projectId != null) {
			filterStr += "\"team_id\"=>" + projectId;
			isEncode = true;
		}

		if (!defaultValues.isEmpty()) {

			if (isEncode) {
				filterStr += ",";
			}
			isEncode = true;
			ArrayList<String> filters = new ArrayList<>();
			if (defaultValues.contains("0")) {
				filters.add("4");
			}
			if (defaultValues.contains("1")) {
				filters.add("6");
			}
			if (defaultValues.contains("2")) {
				filters.add("5");
			}
			if (defaultValues.contains("3")) {
				filters.add("2,8");
			}
			filterStr += "\"media_types\"=>\"" + TextUtils.join(",", filters) + "\"}";

		}
		else if (isEncode) {
			filterStr += "}";
		}

		if (isEncode) {
			urlEncoded = Base64.encodeToString(filterStr.getBytes(), Base64.NO_WRAP);
		}
		return urlEncoded;
	}

	@Override
	protected void onStart() {

		super.onStart();

		// Listeners are registered only while the push service is running; onStop removes the push
		// notifier.
		if (PushService.isRunning) {

			PushService service = PushService.getPushService();
			if (service != null) {
				service.registerPushNotifier(activityRef.get()); // Registering
				// the
				// IPushNotifier
				// when
				// screen is
				// focused
				service.setGotIMListener(activityRef.get());
			}
			registerFeedCountListener(activityRef.get());

			// Refreshes when the force flag is set, the launch is not from a link, and either the
			// launch is not from a post notification or the main list is empty. When only that
			// second condition holds, it returns early and the flag stays set. In the remaining
			// case the flag is cleared without a refresh.
			if ((Cache.mediaGalleryForceRefresh && (!isFromLink)) && (!Cache.isFromPostNotification || Cache.mainMediaGalleryItems.isEmpty())){
				forceRefresh();
			} else if (!Cache.isFromPostNotification || Cache.mainMediaGalleryItems.isEmpty()) {
				return;
			}

			Cache.mediaGalleryForceRefresh = false;
		}
	}

	/** Forced server call */
	void forceRefresh() {
		// Posts a message with what 2, arg1 -130 and arg2 3 to mHandler; every filter, sort and
		// result path in this activity reloads through this method.
		Message msg = mHandler.obtainMessage(2, 130 * -1, 3);
		mHandler.sendMessage(msg);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The feed-count listener is removed only when the service instance still exists.
		PushService service = PushService.getPushService();
		if (service != null) {
			service.unRegisterPushNotifier(activityRef.get());
			unRegisterFeedCountListener();
		}
	}

	@SuppressLint({"ApplySharedPref", "CommitPrefEdits"})
	@Override
	public void onMAMPause() {
		// Clearing the IM listener when screen is not in focus
		PushService service = PushService.getPushService();
		if (service != null) {
			service.setGotIMListener(null);
		}

		// Unless this pause comes from an explicit navigation, an embedded screen copies the
		// opposite of the parent's paused-state flag into isActivityPerformed.
		if (!isKeyPressed) {

			if (getParent() != null) {
				isActivityPerformed = !((ProjectDetailsView) getParent()).isParentOnPauseCalled();

			}

		}

		super.onMAMPause();
	}

	@Override
	@SuppressLint({"ApplySharedPref", "CommitPrefEdits"})
	public void onClick(final View v) {
		// Header buttons carry their drawable id as the view tag; the cubes logo toggles the
		// drawer, the filter icon opens filters, and the sort icon opens the sort dialog.
		if (v.getId() == R.id.image_action_btn) {
			int id = (int) v.getTag();
			if (id == R.drawable.main_menu_logo) {
				toggleDrawerLayoutNew();

			} else if (id == R.drawable.feed_filter) {
				showMediaFilters();

			} else if (id == R.drawable.sort_action) {
				showMoreOptionDialog();
			}
		} else {
		super.onClick(v);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, @NotNull MotionEvent event) {

	// Only the compose button is animated here: it scales down on press, scales back and opens the
	// compose dialog on release, and scales back on cancel. The method returns true for every
	// view, including those passed to super.
	if (view.getId() == R.id.compose_btn) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					view.startAnimation(UiUtility.getAnimation(1.0f, 0.5f));
					break;
				case MotionEvent.ACTION_UP:
					view.startAnimation(UiUtility.getAnimation(0.5f, 1.0f));
					if (view.getId() == R.id.compose_btn) {
						Utility.openComposeDialog(activityRef.get(), composeActions).show();
					}
			break;
				case MotionEvent.ACTION_CANCEL:
					view.startAnimation(UiUtility.getAnimation(0.5f, 1.0f));
					break;
			}
	} else {
		super.onTouch(view, event);
	}
		return true;
	}

	@Override
	public void showComposeBtn() {
		// Alpha and visibility are set together, so a button left at alpha 0 by hideComposeBtn
		// becomes visible again.
		findViewById(R.id.compose_btn).setAlpha(1);
		findViewById(R.id.compose_btn).setVisibility(View.VISIBLE);
	}

	@Override
	public void hideComposeBtn() {
		findViewById(R.id.compose_btn).setAlpha(0);
		findViewById(R.id.compose_btn).setVisibility(View.GONE);
	}

	@Override
	public void onMoreClick() {
		// Uses the same share-action lookup as updateUniversalComposeOptions but with the flag set
		// to true, and shows the result in the compose dialog.
		String[] arrName = Utility.getAppsRelatedShareActions(activityRef.get(), "Media Gallery", true);
		var arrList = new ArrayList<>(Arrays.asList(arrName));
		var projectsListBottomSheetFragment = Utility.openComposeDialog(activityRef.get(), arrList);
		projectsListBottomSheetFragment.show();
	}

	@SuppressLint("ApplySharedPref")
	@Override
	public void onServiceStartCompleted() {
		super.onServiceStartCompleted();
		isKeyPressed = false;
	}

	@Override
	public void UIStale(int pReqType) {

	}


	@NotNull
	@Override
	public MResponse cacheModified(MTransaction pTransaction) {
		// The raw response is read before super runs, and super's result decides whether this
		// activity handles it at all.
		Object response = pTransaction.mResponse.response;
		MResponse	mResponse = super.cacheModified(pTransaction);
		int requestType = pTransaction.requestType;

		if (!mResponse.isHandled) {
			if (mResponse.isError) {
				response = mResponse.errorString;
				// Errors are posted as what 1, arg1 4, with the request type in arg2 and the error
				// string as obj.
				Message msg = mHandler.obtainMessage(1, 4, requestType, response);
				mHandler.sendMessage(msg);
			} else {
				switch (requestType) {

					case 368:
					case 649:
					case 562:
					case 563:
					case 564:
					case 565: {

						// Only these request types are passed on, as what 1, arg1 3, with the
						// request type in arg2 and the response as obj; handleUI uses arg2 to
						// choose a fragment.
						Message msg = mHandler.obtainMessage(1, 3, requestType, response);
						mHandler.sendMessage(msg);
					}
	                break;

					default:
						break;
				}
			}
		}

		return mResponse;
	}

	@Override
	public void onMAMResume() {
		isKeyPressed = false;
		super.onMAMResume();
		String action = getIntent().getAction();


		if (Intent.ACTION_VIEW.equals(action)) {
			isKeyPressed = false;
		} else if (Intent.ACTION_SEARCH.equals(action)) {
			findViewById(R.id.progress_large).setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Home first closes an open search view; otherwise it marks the navigation and finishes.
		// Any other item is consumed without calling super.
		if (item.getItemId() == android.R.id.home) {
			if (headerBar.isSearchViewVisible()) {

				headerBar.cancelSearchView();
			} else {
				makeActivityPerfromed();
				finish();
			}
			return super.onOptionsItemSelected(item);
		} else {
			return true;
		}
	}

	public void clearHeaderBarOptions() {
		TextView filterIconView = headerBar.getActionBtnTextByTag(R.drawable.feed_filter);
		// An embedded team screen keeps its icons on the parent's header bar, so the lookup is
		// redirected there.
		if(getParent()!=null && projectId!=null && !projectId.isEmpty()) {
			filterIconView = ((ProjectDetailsView)getParent()).headerBar.getActionBtnTextByTag(R.drawable.feed_filter);
		}
		if (filterIconView != null) {
			filterIconView.setVisibility(View.GONE);
		}

		TextView moreIconView = headerBar.getActionBtnTextByTag(R.drawable.more_action);
		if(getParent()!=null && projectId!=null && !projectId.isEmpty()) {
			moreIconView = ((ProjectDetailsView)getParent()).headerBar.getActionBtnTextByTag(R.drawable.more_action);
		}
		if (moreIconView != null) {
			moreIconView.setVisibility(View.GONE);
		}

	}

	public void setJointFragment() {
		clearHeaderBarOptions();
		findViewById(R.id.container).setVisibility(View.VISIBLE);
		// Filter and more icons are hidden before the join fragment takes over the container.
		attacheProjectJoinFragment(R.id.container,project);
	}

	public void showHeaderBarOptions() {
		TextView filterIconView = headerBar.getActionBtnTextByTag(R.drawable.feed_filter);
		// Here the redirect to the parent's bar happens only when this bar also has the icon.
		if (filterIconView != null) {
			if(getParent()!=null && projectId!=null && !projectId.isEmpty()) {
				filterIconView = ((ProjectDetailsView)getParent()).headerBar.getActionBtnTextByTag(R.drawable.feed_filter);
			}
			filterIconView.setVisibility(View.VISIBLE);
		}

		TextView moreIconView = headerBar.getActionBtnTextByTag(R.drawable.more_action);
		if (moreIconView != null) {
			if(getParent()!=null && projectId!=null && !projectId.isEmpty()) {
				moreIconView = ((ProjectDetailsView)getParent()).headerBar.getActionBtnTextByTag(R.drawable.more_action);
			}
			moreIconView.setVisibility(View.VISIBLE);
		}
	}

	protected void showMediaFilters() {
		// Newer servers open the full filter screen with request code 1200, whose result is read
		// in onMAMActivityResult; older servers use the four-option dialog.
		if(isNewServer) {

            final Intent mdfilterIntent = new Intent(activityRef.get(), MediaFilterActivity.class);
            mdfilterIntent.putExtra("projectId", projectId);
            makeActivityPerfromed();
			isOverridePendingTransition = true;
			startActivityForResult(mdfilterIntent,1200);
			overridePendingTransition(R.anim.slide_in_up, R.anim.stay);

        }
		else {
			showMediaFilterDialog();
		}
	}

	/**
	 * Opens media filter dialog for applying filter on Media Gallery items
	 */
	@SuppressLint("ApplySharedPref")
	protected void showMediaFilterDialog() {

		AlertDialog.Builder adb = new AlertDialog.Builder(activityRef.get(),R.style.CustomAlertDialogStyleCapsOff);
		adb.setTitle(getString(R.string.str_filter));
		adb.setIcon(0);
		adb.setCancelable(true);
		selectedFilterIndices.clear();
		// Ticks and selectedFilterIndices are rebuilt from defaultValues, so an index string of
		// "1,3" ticks the second and fourth options and the list becomes [1, 3].
		final boolean[] checkedItems = new boolean[]{false, false, false, false};
		if (defaultValues.contains("0")) {
			checkedItems[0] = true;
			selectedFilterIndices.add(0);
		}

		if (defaultValues.contains("1")) {
			checkedItems[1] = true;
			selectedFilterIndices.add(1);
		}

		if (defaultValues.contains("2")) {
			checkedItems[2] = true;
			selectedFilterIndices.add(2);
		}

		if (defaultValues.contains("3")) {
			checkedItems[3] = true;
			selectedFilterIndices.add(3);
		}

		adb.setMultiChoiceItems(getResources().getStringArray(R.array.media_filter), checkedItems,
                (dialog, index, isChecked) -> {

                    // The index is boxed so that remove(Object) removes the value rather than the
                    // element at that position.
                    Integer lIndex = index;
                    if (isChecked) {
                        selectedFilterIndices.add(lIndex);
                    } else {
                        selectedFilterIndices.remove(lIndex);
                    }
                }).create();

		adb.setNegativeButton(getResources().getString(R.string.str_apply_filter), (dialog, which) -> {
			// For example, ticking 0 and then 3 from an empty filter gives "0,3". Because that
			// differs from "", it is stored, the icon is recoloured and the list reloads. Global
			// filters go to preferences with commit, which writes synchronously; team filters go
			// to Cache.
			String lFilters = TextUtils.join(",", selectedFilterIndices);
			if (!lFilters.equals(defaultValues)) {
				defaultValues = lFilters;
				if (projectId == null) {
					preferences.edit().putString("media_gallery_filters", defaultValues).commit();
				} else {
					Cache.teamMediaFilter = lFilters;
				}

				updateFilterIcon();
				forceRefresh();
			}
			dialog.dismiss();

		});

		adb.setPositiveButton(getResources().getString(R.string.str_reset), (dialog, which) -> {
			// Reset acts only when a filter was set, then clears it in the same global or team
			// store and reloads.
			if (!defaultValues.isEmpty()) {
				defaultValues = "";
				if (projectId == null) {
					preferences.edit().putString("media_gallery_filters", defaultValues).commit();
				} else {
					Cache.teamMediaFilter = defaultValues;
				}
				updateFilterIcon();

				forceRefresh(); // For refreshing the Media Gallery list with server call
			}
			dialog.dismiss();

		});

		AlertDialog alertDialog = adb.create();
		UiUtility.showThemeAlertDialog(alertDialog, activityRef.get(), getString(R.string.str_filter));
	}

	@SuppressLint("ApplySharedPref")
	protected void showMoreOptionDialog() {
		AlertDialog.Builder adb = new AlertDialog.Builder(activityRef.get());
		View moreOptionView = getLayoutInflater().inflate(R.layout.media_more_action_layout, null);
		adb.setView(moreOptionView);
		MAThemeUtil.INSTANCE.setTextViewThemeColor(moreOptionView.findViewById(R.id.dialog_title2));

		final AlertDialog dialog = adb.create();
		CheckedTextView recentUpdatedView = moreOptionView.findViewById(R.id.order_by_recent_updated);
		CheckedTextView pinnedView = moreOptionView.findViewById(R.id.order_by_pinned);
		updateSortUI(moreOptionView);

		// The sort value at the moment the dialog opens is captured, so choosing the option that
		// was already active just closes the dialog without saving or reloading.
		int lSortType = sortBy;
		recentUpdatedView.setOnClickListener(view -> {
			sortBy = 0;
			if (lSortType != 0) {
				updateSortUI(moreOptionView);
				if (projectId == null) {
					preferences.edit().putInt("media_gallery_sort_by", sortBy).commit();
				} else {
					Cache.teamMediaSortBy = sortBy;
				}
				forceRefresh();
			}
			dialog.dismiss();
		});

		pinnedView.setOnClickListener(view -> {
			sortBy = 1;
			if (lSortType != 1) {
				updateSortUI(moreOptionView);
				if (projectId == null) {
					preferences.edit().putInt("media_gallery_sort_by", sortBy).commit();
				} else {
					Cache.teamMediaSortBy = sortBy;
				}
				forceRefresh();
			}
			dialog.dismiss();

		});

		dialog.show();
	}

	private void updateSortUI(View view) {
		CheckedTextView recentUpdatedView = view.findViewById(R.id.order_by_recent_updated);
		CheckedTextView pinnedView = view.findViewById(R.id.order_by_pinned);
		// Only the checked option gets the check-mark drawable.
		if (sortBy == 0) {
			recentUpdatedView.setChecked(true);
			recentUpdatedView.setCheckMarkDrawable(checkDrawable);
			pinnedView.setChecked(false);
		} else {
			recentUpdatedView.setChecked(false);
			pinnedView.setChecked(true);
			pinnedView.setCheckMarkDrawable(checkDrawable);
		}
	}

	/**
	 * Method-reference target for the Share item in the more menu, and also reached through
	 * onShareLinkClick.
	 */
	private void onShareLinkButton(View v) {
		showShareLinkDialog();
	}

	private void startSearch(View pSearchBtn) {
		headerBar.activateSearch();
	}

	public void showShareLinkDialog() {

		AlertDialog.Builder adb = new AlertDialog.Builder(activityRef.get(), R.style.CustomAlertDialogStyleCapsOff);

		LayoutInflater layoutInflater = getLayoutInflater();
		View parentView = layoutInflater.inflate(R.layout.media_link_generator_dialog, null);
		adb.setView(parentView);
		adb.setIcon(0);
		adb.setCancelable(true);

		adb.setNegativeButton(getResources().getString(R.string.str_get_link), (dialog, which) -> {
			// Link layout: the domain host, /mlink/mg/, the encoded filter segment, then the
			// auto_scroll, auto_rotate and view query parameters. The view value is the
			// lower-cased text of the selected spinner item.
			String baseURL = "https://" + Engage.domain + "." + Engage.url + "/mlink/mg/";
			if(isNewServer) {
				String filterURL = "";
				// The team map is encoded for a team screen and the global map otherwise; older
				// servers use buildFilterParam.
				HashMap<String, ArrayList<String>> selectedFilters = projectId != null ? Cache.teamSelectedFilterHashMap : Cache.selectedFilterHashMap;
				filterURL = encodeFilterMap(selectedFilters);
				baseURL += filterURL;
			} else {
				baseURL += buildFilterParam();
			}
			baseURL += "?auto_scroll=" + ((SwitchCompat) parentView.findViewById(R.id.auto_scroll_switch)).isChecked();
			baseURL += "&auto_rotate=" + ((SwitchCompat) parentView.findViewById(R.id.auto_rotate_switch)).isChecked();
			baseURL += "&view=" + ((AppCompatSpinner) parentView.findViewById(R.id.link_share_view_spinner)).getItemAtPosition(((AppCompatSpinner) parentView.findViewById(R.id.link_share_view_spinner)).getSelectedItemPosition()).toString().toLowerCase();

			// The confirmation toast appears only when the copy succeeded; the dialog closes
			// either way.
			if (Utility.copytext(baseURL, activityRef.get())) {
				MAToast.makeText(activityRef.get(), getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT);
			}
			dialog.dismiss();
		});

		adb.setPositiveButton(getResources().getString(R.string.cancel_txt), (dialog, which) -> dialog.dismiss());

		AlertDialog alertDialog = adb.create();
		UiUtility.showThemeAlertDialog(alertDialog, activityRef.get(), getString(R.string.str_share));
	}

	/**
	 * Updates Filter Icon on basis whether filter is applied or not
	 */
	void updateFilterIcon() {
		// An empty defaultValues gives the default header colour, and any filter gives the active
		// filter colour; the parent's icon is used for an embedded team screen.
		TextView tv_filter = headerBar.getActionBtnTextByTag(R.drawable.feed_filter);
		if(getParent()!=null && projectId!=null && !projectId.isEmpty()) {
			tv_filter = ((ProjectDetailsView)getParent()).headerBar.getActionBtnTextByTag(R.drawable.feed_filter);
		}
		if (tv_filter != null) {
			if (defaultValues.isEmpty()) {

				tv_filter.setTextColor(ContextCompat.getColor(activityRef.get(), Utility.getHeaderBarDefaultFilterColor(activityRef.get())));

			} else {
				tv_filter.setTextColor(ContextCompat.getColor(activityRef.get(), Utility.getHeaderBarFilterColor(activityRef.get())));
			}
		}

	}

	@Override
	public void updateCounts() {
		// Posts what 2 with both args set to -133.
		Message msg = mHandler.obtainMessage(2, 133 * -1, 133 * -1);
		mHandler.sendMessage(msg);
	}

	@Override
	public void updateWhatsNewChats() {
	}

	@Override
	public void updateUniversalComposeOptions() {
		String[] arrName = Utility.getAppsRelatedShareActions(activityRef.get(), "Media Gallery", false);
		// composeActions is rebuilt here each time; an empty result hides the compose button but a
		// non-empty one does not show it.
		composeActions = new ArrayList<>(Arrays.asList(arrName));
		if (composeActions.isEmpty()) {
			findViewById(R.id.compose_btn).setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is first passed to an embedded screen's parent, then handled here as well.
			if (getParent() != null) {
				getParent().onKeyDown(keyCode, event);
			}
			if (headerBar != null && headerBar.isSearchViewVisible()) {

				headerBar.cancelSearchView();
				return true;
			} else {
				// Back is consumed here only when a drawer exists; otherwise it falls through to
				// super.
				if (mMenuDrawer != null) {
					int drawerState = mMenuDrawer.getDrawerState();
					// Drawer open (8) or opening (4)
					if (drawerState == 8 || drawerState == 4) {
						mMenuDrawer.closeMenu();
					} else {

						SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
						// Unless the media gallery is the configured landing page, the drawer and
						// active-screen position are reset to the landing index before finishing.
						if(!preferences.getString("domain_landing_page", "D").equalsIgnoreCase("MEDIA")) {

							int index = preferences.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
							MenuDrawer.setSelectedIndex(index);
							Utility.setActiveScreenPosition(activityRef.get(), index);
							makeActivityPerfromed();
						}
						finish();
					}
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void makeActivityPerfromed() {
		// Marks this screen, and its parent when embedded, as having started a deliberate
		// navigation.
		isKeyPressed = true;
		isActivityPerformed = true;

		if (getParent() != null) {
			((ProjectDetailsView) getParent()).isActivityPerformed = true;
		}
	}

	/** Clears the saved and selected media filters and reloads the list. */
	@SuppressLint("ApplySharedPref")
	void resetMediaFilters() {
		// Stores "{}" as the saved map, then clears whichever map matches the screen, so the next
		// loadSavedFilters call leaves the cache as it is.
		preferences.edit().putString("MediaFilter", emptyFiltersJson).commit();
		(projectId != null ? Cache.teamSelectedFilterHashMap : Cache.selectedFilterHashMap).clear();
		defaultValues = "";
		forceRefresh();
		updateFilterIcon();
	}

	@SuppressLint("ApplySharedPref")
	private void loadSavedFilters() {
		// Load Saved Media Filters From Shared Prefrence
		String jsonText = preferences.getString("MediaFilter", emptyFiltersJson);
		Type type = new TypeToken<HashMap<String, ArrayList<String>>>() {}.getType();
		HashMap<String, ArrayList<String>> mapOfMedia = new Gson().fromJson(jsonText, type);
		if (mapOfMedia != null && mapOfMedia.size() > 0) {
			Cache.selectedFilterHashMap.clear();
			Cache.selectedFilterHashMap.putAll(mapOfMedia);
		}
	}

	/** Returns the filter values to pass with the media request. */
	@NonNull
	public String getFilterValuesForRequest() {

		// Newer servers send the query string already built from the map.
		if(isNewServer) {
			return defaultValues;
		}

		// For example "1,2" becomes "media_types=6,5" and "3" becomes "media_types=2,8"; an empty
		// value returns "".
		if (defaultValues != null && !defaultValues.isEmpty()) {
			ArrayList<String> filters = new ArrayList<>();
			if (defaultValues.contains("0")) {
				filters.add("4");
			}
			if (defaultValues.contains("1")) {
				filters.add("6");
			}
			if (defaultValues.contains("2")) {
				filters.add("5");
			}
			if (defaultValues.contains("3")) {
				filters.add("2,8");
			}

			return "media_types=" + TextUtils.join(",", filters);
		}
		return "";
	}

	/** Creates valid filter string as in server format from hash-map. */
	private void setDefaultValuesFromMap(HashMap<String, ArrayList<String>> mapOfMedia) {
		// For {categories:[a,b], size:[L]} the result is "categories=a,b&dimensions[size][]=L".
		// Known keys are matched without regard to case. Every other key becomes a repeated
		// dimensions[key][] pair, and those pairs are appended after the known keys whatever the
		// map order. Trailing ampersands are trimmed.
		Set<String> keys = mapOfMedia.keySet();
		Iterator<String> it = keys.iterator();

		String filterValues = "";
		String dimension="";
		while (it.hasNext()) {
			String key = it.next();
			ArrayList<String> value = mapOfMedia.get(key);

			if(key.equalsIgnoreCase("categories")) {
				filterValues+="categories="+TextUtils.join(",",mapOfMedia.get(key))+"&";
			} else if(key.equalsIgnoreCase("hashtags")) {
				filterValues+="hashtags="+TextUtils.join(",",mapOfMedia.get(key))+"&";
			} else if(key.equalsIgnoreCase("media_types")) {
				filterValues+="media_types="+TextUtils.join(",",mapOfMedia.get(key))+"&";
			} else	{

				ArrayList<String> valueList = mapOfMedia.get(key);

				for(int i=0; i<valueList.size(); i++) {
					dimension+="dimensions["+key+"][]="+valueList.get(i).toString()+"&";
				}
			}
		}
		if(!dimension.equalsIgnoreCase("")){
			if( dimension.endsWith("&")) {

				dimension = dimension.substring(0, dimension.length() - 1);
			}
			filterValues+=dimension;
		}

		if (filterValues.endsWith("&")) {
			filterValues = filterValues.substring(0, filterValues.length() - 1);
		}
		defaultValues = filterValues;
	}

	/**
	 * Creates valid filter string as in server format from hash-map before passing it as a parameter to get server data.
	 *
	 * @param mapOfMedia:
	 *            HashMap containing filters
	 */
	private String encodeFilterMap(HashMap<String, ArrayList<String>> mapOfMedia) {
		// For projectId null and {media_types:[4], size:[L]} the text is
		// {"media_types"=>"4","dimensions"=>{"size"=>["L"]}}. It is URL-safe Base64 with newlines
		// stripped. A team with an empty map gives {"team_id"=>id}, and neither gives "".
		String str = "{";
		String jsonStr = "";
		String encodeString = "";
		boolean isEncode = false;
		if (projectId != null) {
			str += "\"team_id\"=>" + projectId;
			isEncode = true;
		}

		// Reloads the global cache from preferences before the map is read, and for the global
		// gallery the map passed in is that same cache.
		loadSavedFilters();

		if (mapOfMedia != null && mapOfMedia.size() > 0) {
			if (isEncode) {
				str += ",";
			}
			isEncode = true;

			Set<String> keys = mapOfMedia.keySet();
			Iterator<String> it = keys.iterator();

			while (it.hasNext()) {
				String key = it.next();
				ArrayList<String> value = mapOfMedia.get(key);

				if(key.equalsIgnoreCase("categories")) {
					str += "\"categories\"=>" + "\""+TextUtils.join(",",mapOfMedia.get(key))+"\""+",";
				} else if(key.equalsIgnoreCase("hashtags")) {
					str += "\"hashtags\"=>" + "\""+TextUtils.join(",",mapOfMedia.get(key))+"\""+",";
				} else if(key.equalsIgnoreCase("media_types")) {
					str += "\"media_types\"=>" + "\""+TextUtils.join(",",mapOfMedia.get(key))+"\""+",";
				} else	{

					jsonStr +="\""+key+"\""+ "=>" + "[\"" + TextUtils.join("\",\"", mapOfMedia.get(key)) + "\"]"+",";
				}
			}
			if(!jsonStr.equalsIgnoreCase("")){
				if( jsonStr.endsWith(",")) {
					jsonStr = jsonStr.substring(0, jsonStr.length() - 1);
				}
				str+="\"dimensions\"=>{"+jsonStr+"}";
			}

			if (str.endsWith(",")) {
				str = str.substring(0, str.length() - 1);
			}
			str = str + "}";
		}

		else if (isEncode) {
			str += "}";
		}

		if (isEncode) {
			encodeString = Base64.encodeToString(str.getBytes(), Base64.URL_SAFE).replace("\n", "");
		}

		return encodeString;
	}

	@Override
	public void gotPush(HashMap hm) {
		Log.d(TAG, "gotPush - begin -" + hm);

		int pushType = 0;
		if (hm != null) {

			// Only push types 1, 3 and 5 refresh the notification list; a map without pushType is
			// ignored.
			if (hm.size() > 0 && hm.containsKey("pushType")) {
				pushType = (Integer) hm.get("pushType");
				if (pushType == 1
						|| pushType == 3
						|| pushType == 5) {
					updateNotificationList(pushType);
				}
			}
		}
	}

	@Override // Capturing Response from Server
	public void handleUI(Message msg) {
		// Request type 649, which cacheModified places in arg2, updates the search fragment with
		// the current query. Other messages go to the list fragment when it is visible, and
		// otherwise to the search fragment if one exists.
		if (msg.arg2 == 649) {

			Fragment fragment = getSupportFragmentManager().findFragmentByTag("MediaGallerySearchFragment");
			if (fragment != null) {
				MediaGallerySearchFragment asFragment = (MediaGallerySearchFragment) fragment;
				asFragment.setServerData(headerBar.searchQuery());
			}
		} else {
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(MediaGalleryListFragment.TAG);
			if (fragment!=null && fragment.isVisible()) {
				if (fragment instanceof MediaGalleryListFragment) {
					((MediaGalleryListFragment) fragment).handleUI(msg);
				}
			} else {
				fragment = getSupportFragmentManager().findFragmentByTag("MediaGallerySearchFragment");
				if (fragment != null) {
					MediaGallerySearchFragment asFragment = (MediaGallerySearchFragment) fragment;
					asFragment.handleUI(msg);
				}
			}
		}
	}

	public void superHandleUI(Message msg) {
		// Gives callers the inherited handleUI without the fragment routing done in this override.
		super.handleUI(msg);
	}

	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
		super.onMAMActivityResult(requestCode, resultCode, data);
		// After the filter screen returns, defaultValues is rebuilt from the team or global map,
		// or emptied when that map is null or empty, and the list reloads.
		if (requestCode == 1200 && resultCode == RESULT_OK) {

			if(projectId!=null) {

				if(Cache.teamSelectedFilterHashMap==null || Cache.teamSelectedFilterHashMap.size()<=0) {
					defaultValues="";
				} else {
					setDefaultValuesFromMap(Cache.teamSelectedFilterHashMap);
				}
			} else {
				if(Cache.selectedFilterHashMap==null || Cache.selectedFilterHashMap.size()<=0) {
					defaultValues="";
				} else {
					setDefaultValuesFromMap(Cache.selectedFilterHashMap);
				}
			}
			forceRefresh();
			updateFilterIcon();
		}
	}

	@NotNull
	@Override
	public String getHintText() {
		// Besides returning the hint, it writes the same text into the filter edit text.
		String searchString =getString(R.string.str_search_in)+" " + ConfigurationCache.mediaGalleryLabel;
		TextView editText = findViewById(R.id.filter_edit_text);
		editText.setText(searchString);
		return searchString;
	}

	@Override
	public void searchOnServer(@NotNull String pSearchQuery) {

		String lFieldValue = getFilterValuesForRequest();
		// The query is sent with the current filters and sort for page 1, and the search fragment
		// is then told to change its hint.
		RequestUtility.getMediaGalleryItems(activityRef.get(), projectId,lFieldValue,sortBy,1,pSearchQuery);
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("MediaGallerySearchFragment");
		if (fragment != null) {
			MediaGallerySearchFragment asFragment = (MediaGallerySearchFragment) fragment;
			asFragment.changerSearchHint();
		}
	}

	@Override
	public void filterQuery(@NotNull String pQuery) {
		// Filtering is passed to the search fragment when it is attached; otherwise the query is
		// dropped.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("MediaGallerySearchFragment");
		if (fragment != null) {
			MediaGallerySearchFragment asFragment = (MediaGallerySearchFragment) fragment;
			asFragment.doFilter(pQuery);
		}
	}

	/**
	 * Static forwarder to the private share handler for callers outside the instance.
	 */
	public static void onShareLinkClick(MediaGalleryListActivity activity, View view) {
		activity.onShareLinkButton(view);
	}

	public static void onViewClick(MediaGalleryListActivity activity, View view) {
		activity.onClick(view);
	}

	/** The filter dialog's apply button: stores the ticked filters and refreshes when they changed. */
	public static void onApplyFilterClick(MediaGalleryListActivity activity, android.content.DialogInterface dialog, int which) {
		// Same logic as the dialog's apply lambda, but reading the indices and preferences through
		// the given activity.
		String lFilters = TextUtils.join(",", activity.selectedFilterIndices);
		if (!lFilters.equals(activity.defaultValues)) {
			activity.defaultValues = lFilters;
			if (activity.projectId == null) {
				activity.preferences.edit().putString("media_gallery_filters", activity.defaultValues).commit();
			} else {
				Cache.teamMediaFilter = lFilters;
			}
			activity.updateFilterIcon();
			activity.forceRefresh();
		}
		dialog.dismiss();
	}

	/** The filter dialog's reset button: clears the filters and refreshes when one was set. */
	public static void onDialogButtonClick(MediaGalleryListActivity activity, android.content.DialogInterface dialog, int which) {
		// Mirrors the reset lambda: the icon is recoloured before the reload here.
		if (!activity.defaultValues.isEmpty()) {
			activity.defaultValues = "";
			if (activity.projectId == null) {
				activity.preferences.edit().putString("media_gallery_filters", activity.defaultValues).commit();
			} else {
				Cache.teamMediaFilter = activity.defaultValues;
			}
			activity.updateFilterIcon();
			activity.forceRefresh();
		}
		dialog.dismiss();
	}
}

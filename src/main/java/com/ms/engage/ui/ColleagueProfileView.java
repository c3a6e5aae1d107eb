/*
 * Shows one colleague's profile as an activity whose body is a fragment swapped into
 * R.id.container, chosen from a right-hand drawer list of Info, Timeline, Badges, recognition and
 * Learn entries. onMAMCreate resolves the user id from the launch intent, finds the user in the
 * caches or requests the office card when opened from a link, then builds the header, the drawer
 * and the Info tab. Server results arrive in cacheModified and are reposted through mHandler to
 * handleUI, which, like gotPush and onMAMActivityResult, hands each kind to the fragment that owns
 * it. A popup menu drives chat, wall posts, following, link copying, contact export and vCard
 * sharing.
 */
package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Browser;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.microsoft.intune.mam.client.widget.MAMPopupMenu;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.NewAddress;
import com.ms.engage.Cache.RecentCache;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IFileDownloadListener;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.PushService;
import com.ms.engage.datetimepicker.SlideDateTimeListener;
import com.ms.engage.datetimepicker.SlideDateTimePicker;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.DownloadTransaction;
import com.ms.engage.model.Transaction;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.UsersTable;
import com.ms.engage.ui.learns.fragments.ColleagueLearnFragment;
import com.ms.engage.utils.AddContactIntentBuilder;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.PressEffectHelper;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.BaseGridModel;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MModel;

/**
 * The drawer is opened and closed with the raw gravity 5, which equals Gravity.RIGHT, so the RTL
 * lint check is suppressed for the class. The listener interfaces cover the vCard download, live
 * pushes while resumed and taps in the drawer list.
 */
@SuppressLint("RtlHardcoded")
public class ColleagueProfileView extends EngageBaseActivity implements IFileDownloadListener, IPushNotifier, AdapterView.OnItemClickListener{

	/**
	 * Wraps the layout's Toolbar. It is created lazily in setupHeaderBar, and updateHeaderActions
	 * clears and refills its actions on every tab change.
	 */
	public MAToolBar headerBar;
	public TextView name;
	/**
	 * Read from the FROM_LINK extra. When the user is not cached, a true value sends an
	 * office-card request instead of showing a placeholder user.
	 */
	public boolean isFromLink;
	/** Set when the profile card opens the award composer, whose result comes back as request 13. */
	public boolean isLaunchingForResult;
	protected SimpleDraweeView profileImg = null;
	/**
	 * The user on show. It is null only on the link path until a response replaces it, and most
	 * methods below dereference it without a check.
	 */
	protected EngageUser colleague;
	protected EditText editName;
	/**
	 * Static, so every instance of this screen shares one value and each create overwrites it.
	 * sendDirectMessage, openShareScreen and the get-link action read this field rather than
	 * colleague.id.
	 */
	public static String felixId = "";

	/**
	 * Created in onMAMCreate before any other step; callbacks, dialogs and utilities get
	 * weakSelf.get() as their context.
	 */
	private WeakReference<ColleagueProfileView> weakSelf;

	/**
	 * From the fromChat extra. When set, the chat button and the send-IM menu entry finish this
	 * screen instead of opening a new composer.
	 */
	private boolean openedFromChat;
	/**
	 * The two choice labels (hdr_work, dashboard_title) offered by the call, SMS and map dialogs;
	 * the tapped index, 0 or 1, becomes the choice argument.
	 */
	private CharSequence[] tabTitles;
	/**
	 * Tab ids kept in currentTab. handleBack and updateHeaderActions switch on them to pick the
	 * back behaviour and the toolbar title.
	 */
	private static final int TAB_NONE = 0;
	private static final int TAB_INFO = 1;
	private static final int TAB_DEFAULT = TAB_INFO;
	private static final int TAB_WALL = 2;
	private static final int TAB_BADGES = 3;
	private static final int TAB_AWARDS = 4;
	private static final int TAB_LEARN = 5;
	/**
	 * Set first by each show*Fragment method, so that updateHeaderActions, called later in the
	 * same method, already reads the new tab.
	 */
	private int currentTab = TAB_DEFAULT;
	/**
	 * Timeline filter choice: 0 all, 1 unwatch, 2 mentioned, 3 date range. The sort rows and
	 * applyDateRangeFilter set it, and showSortPopup reads it back to place the checkmark.
	 */
	public int wallFilterPosition = 0;
	/**
	 * From the openLearnModule extra. It opens Learn shortly after create, keeps the Learn index
	 * when the drawer is rebuilt after a response, and changes what back does on the Learn tab.
	 */
	private boolean openLearnModuleOnStart = false;
	private TextView designationText, locationText;

	private TextView totalScoreText, currentLevelText, totalPointsText;

	private Intent launchIntent;

	/**
	 * Type code handed to UiUtility.handleReportUserProfile by the report-user menu entry.
	 */
	private static final String REPORT_PROFILE_TYPE = "11";

	// RHS views and variables
	private androidx.drawerlayout.widget.DrawerLayout drawerLayout;
	/**
	 * Drawer list. Row 0 is profileHeaderView added as a list header, so each entry's row is one
	 * more than its index in rhsLabels.
	 */
	private ListView optionsListView;
	private SimpleDraweeView headerImage;
	private View profileHeaderView;
	/**
	 * String resource ids of the popup entries. Each id is also used as the menu item id that
	 * MenuItemClickListener compares against.
	 */
	private final ArrayList<Integer> menuOptionIds = new ArrayList<>();
	private PopupMenu popupMenu;

	/**
	 * Set when sharing had to ask for storage permission, so onRequestPermissionsResult starts the
	 * vCard download once permission is granted.
	 */
	boolean pendingDownload = false;

	//TitleList
	private final ArrayList<Integer> rhsIconIds = new ArrayList<>();
	/**
	 * Kept parallel to rhsIconIds: one label per drawer entry, in the same order as the icon
	 * string ids, and both are rebuilt together.
	 */
	private final ArrayList<String> rhsLabels = new ArrayList<>();

	/**
	 * The timeline filter dialog. onClick dismisses it from the filter rows, and those rows only
	 * exist after showSortPopup has created it.
	 */
	private AlertDialog sortDialog;

	/**
	 * Index into rhsLabels of the selected drawer entry, which is the drawer row minus one because
	 * of the header row.
	 */
	private int selectedNavIndex = 0;

	/**
	 * Date range bounds in epoch milliseconds. 0 means unset, and in that case the pickers start
	 * at the current time.
	 */
	long fromDateMillis, toDateMillis;

	/**
	 * Read from preferences with true as the default, and reloaded by loadUploadPermissions.
	 */
	protected boolean canUploadPhoto, allowNameChange;

	/**
	 * Builds the screen in a fixed order: read the intent, resolve the user, find the views, build
	 * the drawer header, then either request the office card or fill the header, and last show the
	 * Info tab. The later steps read colleague and headerBar, so they cannot move ahead of the
	 * lookup and the toolbar setup.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		Log.d("ColleagueProfileView", "onCreate() - "+ Runtime.getRuntime().freeMemory());
		// Without extras the plain layout is used, and the static felixId keeps whatever value an
		// earlier instance left in it.
		launchIntent = getIntent();
		if(launchIntent == null || launchIntent.getExtras() == null){
			setContentView(R.layout.colleague_profile_layout);
		} else {
			Bundle bundle = launchIntent.getExtras();
			// ID_FROM_LINK overrides felixId when present, so a link-opened screen shows the
			// linked id.
			felixId = bundle.getString("felixId");
			if(bundle.containsKey("ID_FROM_LINK"))
				felixId = bundle.getString("ID_FROM_LINK");
			// An id of "0" finishes the screen before any views are looked up, marked as performed
			// first.
			if(felixId != null && felixId.equals("0")){
				markActivityAsPerformed();
				finish();
				return;
			}
			if(bundle.containsKey("FROM_LINK"))
				isFromLink = bundle.getBoolean("FROM_LINK");
			if(bundle.containsKey("fromChat"))
				openedFromChat = bundle.getBoolean("fromChat");

			if(bundle.containsKey("openLearnModule"))
				openLearnModuleOnStart = bundle.getBoolean("openLearnModule");

			// With bottom navigation on, or when launched from side navigation, the base class
			// wraps the layout in its menu drawer; onKeyDown and onClick later branch on whether
			// mMenuDrawer exists.
			if(BaseActivity.isBottomNavigationOn||launchIntent.hasExtra("from_side_navigation"))
				super.setMenuDrawer(R.layout.colleague_profile_layout_navigation);
			else setContentView(R.layout.colleague_profile_layout_navigation);
		}

		weakSelf = new WeakReference<>(ColleagueProfileView.this);
		// setUser may return null. Outside the link flow a placeholder user holding only the id is
		// made instead, while a link-opened screen keeps colleague null so the office-card request
		// below runs.
		colleague = setUser();
		if(colleague == null && !isFromLink){
			colleague = new EngageUser(felixId,"");
		}

		// Country and state tables are loaded on first use, when the map is empty; the contact
		// export resolves country and state names from them.
		if(Utility.countryMap.size() == 0){
			Utility.loadCountryAndStateData();
		}
		// Index 0 and 1 of these labels map to work and home in callPhoneNumber,
		// sendSmsToColleague and findAddressByType.
		tabTitles = new CharSequence[2];
		tabTitles[0] = getString(R.string.hdr_work);
		tabTitles[1] = getString(R.string.dashboard_title);



		// The navigation view's own header is hidden, and refreshNavigationOptions adds
		// profileHeaderView as a header row of the options list instead.
		drawerLayout = findViewById(R.id.drawer_layout);
		View navigationView = findViewById(R.id.nav_view);
		navigationView.findViewById(R.id.headerLayout).setVisibility(View.GONE);
		optionsListView = (ListView)navigationView.findViewById(R.id.user_options_list_id);
		optionsListView.setVisibility(View.VISIBLE);
		optionsListView.setOnItemClickListener(weakSelf.get());

		editName = findViewById(R.id.edit_name_txt);
		name = findViewById(R.id.name_txt);
		designationText = findViewById(R.id.designation_txt);
		locationText = findViewById(R.id.location_txt);

		totalScoreText = findViewById(R.id.total_score);
		currentLevelText = findViewById(R.id.current_level);
		totalPointsText = findViewById(R.id.total_points);

		RelativeLayout progressBarLayout = findViewById(R.id.progressbar_layout);
		progressBarLayout.setOnClickListener(weakSelf.get());
		setupHeaderBar();

		SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(weakSelf.get());



			// Inflated once; refreshNavigationOptions removes and re-adds this same view as the
			// list header on every rebuild.
			if (profileHeaderView == null)
				profileHeaderView = LayoutInflater.from(weakSelf.get()).inflate(R.layout.user_profile_header_layout, null, false);
		profileHeaderView.findViewById(R.id.profile_layout).setOnClickListener(weakSelf.get());
		headerImage = profileHeaderView.findViewById(R.id.profile_image);
		bindHeaderView(headerImage);


		// Both permissions default to true when the preference has never been stored.
		canUploadPhoto = prefs.getBoolean("can_upload_photo",true);
		allowNameChange = prefs.getBoolean("allow_name_change",true);

		if(headerBar == null){
			Toolbar toolbar = findViewById(R.id.headerBar);
			headerBar = new MAToolBar(weakSelf.get(), toolbar);
		}

		// Opened from a link with no cached user: a stub user holding the id is created,
		// officeCardRequestSent is set to 1, and the office card is requested, with the older
		// request form for servers that are not on the latest version. The header setup in the
		// else branch is skipped here.
		if(isFromLink && colleague == null){
			colleague = new EngageUser(felixId,"");
			colleague.officeCardRequestSent = 1;
			if(!Utility.isServerVersionLatest(weakSelf.get()))
				RequestUtility.sendOfficeCardRequest(weakSelf.get(), colleague.id,isFromLink, true,Cache.responseHandler,weakSelf.get());
			else RequestUtility.sendOfficeCardRequestNewV2(weakSelf.get(), colleague.id,isFromLink, true,Cache.responseHandler,weakSelf.get());
		} else {
			// Known user: fill the header now, rebuild the shared colleague action list and wire
			// the follow button.
			updateHeaderActions(false);
			updateCustomStatus();
			Cache.getInstance().buildColleaguesActionList(getApplicationContext());
			setListeners();
		}

		// The drawer and the Info tab both need colleague. The shared course and certificate lists
		// are cleared so data from a profile shown before cannot appear under this one.
		if(colleague != null) {
			refreshNavigationOptions();
			Cache.otherCourse.clear();
			Cache.profileCertificateModelArrayList.clear();
			showInfoFragment();
		}

		// May finish the screen right away for a user of type "N".
		setData();

		// Posted 200 ms later so the Learn transaction runs after the Info commit queued above;
		// the index is stored first so the drawer keeps Learn selected.
		if(colleague != null && openLearnModuleOnStart){
			selectedNavIndex = findLearnTabIndex();
			mHandler.postDelayed(this::openLearnTab, 200);
		}
	}

	/**
	 * Fills the drawer's header row with the name and photo; it returns at once when there is no
	 * user. Photo shape 2 switches the rounding to a circle, and a default photo or a null URL
	 * leaves Uri.EMPTY, so only the name-based placeholder is drawn.
	 */
	private void bindHeaderView(SimpleDraweeView header) {
		if(colleague == null) return;
		TextView profileName = profileHeaderView.findViewById(R.id.project_name);
		profileName.setText(colleague.name);
		profileHeaderView.findViewById(R.id.last_active_time).setVisibility(View.GONE);
		header.setVisibility(View.VISIBLE);

		if(Utility.getPhotoShape(weakSelf.get()) == 2)
		{
			RoundingParams roundingParams = header.getHierarchy().getRoundingParams();
			if(roundingParams != null){
				roundingParams.setRoundAsCircle(true);
				header.getHierarchy().setRoundingParams(roundingParams);
			}
		}

		// The colour is picked once and stored on the user object, so later binds reuse the same
		// placeholder background.
		if(colleague.bgColor == 0)
			colleague.bgColor = UiUtility.getNextColor();
		header.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromUserName(weakSelf.get(),colleague,UiUtility.dpToPx(weakSelf.get(),110)));
		Uri imageUri = Uri.EMPTY;
		// Uri.parse does not escape spaces, so they are replaced by hand; for example "a b.png"
		// becomes "a%20b.png".
		if(!colleague.hasDefaultPhoto && colleague.imageUrl != null )
			imageUri = Uri.parse(colleague.imageUrl.replaceAll(" ", "%20"));
		header.setImageURI(imageUri);
		ImageView presenceIv = profileHeaderView.findViewById(R.id.presence_bottom_imageview);
		presenceIv.setVisibility(View.GONE);
	}



	/*
	 * Navigation drawer item click
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows count the header as 0, so 1 is Info and 2 the timeline. Badges, recognition and
		// Learn are optional entries, so rows 3 and 4 are told apart by the row's tag compared
		// with the configured labels; for example, row 3 tagged with RecognitionPluralName opens
		// awards, and any other non-Learn tag opens badges.
		switch(position)
		{
			case 2: showWallFragment(); break;
			case 3:
				if(!view.getTag().toString().equals( ConfigurationCache.LearnsLabel))
					if(view.getTag().toString().equals( ConfigurationCache.RecognitionPluralName))
						showAwardsFragment(position);
					else   showBadgesFragment(position);
				else  showLearnFragment(position);
				break;
			case 4: if(!view.getTag().toString().equals( ConfigurationCache.LearnsLabel))
				showAwardsFragment(position);
				else showLearnFragment(position);
				break;
			case 5: showLearnFragment(position);break;
			default: showInfoFragment();
		}
		// 5 is Gravity.RIGHT, the same edge that onClick and handleBack use for the drawer.
		drawerLayout.closeDrawer(5);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Paired with the registration in onMAMResume, so pushes reach gotPush only between resume
		// and stop.
		PushService pushService = PushService.getPushService();
		if (pushService != null)
			pushService.unRegisterPushNotifier(weakSelf.get());
	}

	/**
	 * Passed to the timeline fragment when one exists; on other tabs a long press does nothing.
	 */
	public void onLongRecyclerItem(View view, int position) {
		Fragment fragmentInstance = getWallFragment();
		if (fragmentInstance != null && fragmentInstance instanceof ColleagueWallFragment) {
			((ColleagueWallFragment) fragmentInstance).onLongRecyclerItem(view, position);
		}
	}

	/**
	 * Scans the adapter rows from 1, skipping the header, for the Learn label and returns its row
	 * minus one. For example, rows header, Info, Timeline, Learn put Learn at row 3, so 2 is
	 * returned. It falls back to 1 when there is no list, no adapter or no match.
	 */
	private int findLearnTabIndex() {
		if(optionsListView == null || optionsListView.getAdapter() == null) return 1;
		int items = optionsListView.getAdapter().getCount();
		for (int i = 1; i < items; i++) {
			if(((String)optionsListView.getAdapter().getItem(i)).equalsIgnoreCase( ConfigurationCache.LearnsLabel)){
				return i - 1;
			}
		}
		return 1;
	}

	/**
	 * Reuses an Info fragment already registered under its tag or makes a new one, passes the
	 * colleague id, replaces the container and pushes a back-stack entry. It then shows the
	 * collapsing header again, which the other tabs hide, and expands the app bar. A non-null
	 * colleague is required.
	 */
	private void showInfoFragment() {
		currentTab = TAB_INFO;
		Bundle data = new Bundle();
		data.putString("colleagueId", this.colleague.id);
		ColleagueInfoFragment colleagueInfoFragment;
		if(getSupportFragmentManager().findFragmentByTag(ColleagueInfoFragment.TAG)!= null)
			colleagueInfoFragment = (ColleagueInfoFragment) getSupportFragmentManager().findFragmentByTag(ColleagueInfoFragment.TAG);
		else colleagueInfoFragment = new ColleagueInfoFragment();
		if(colleagueInfoFragment != null) {
			colleagueInfoFragment.setArguments(data);
			// The back-stack name is the fragment's tag, the same as in the wall, badges and
			// awards variants.
			getSupportFragmentManager().beginTransaction().replace(R.id.container, colleagueInfoFragment, ColleagueInfoFragment.TAG).addToBackStack(ColleagueInfoFragment.TAG).commit();
			updateHeaderActions(false);
			selectedNavIndex = 0;
			findViewById(R.id.collapsing_toolbar).setVisibility(View.VISIBLE);
			((AppBarLayout)findViewById(R.id.appBar)).setExpanded(true, true);
		}
	}

	/**
	 * Same pattern as showInfoFragment, but the selected index is fixed at 1 and the collapsing
	 * header is hidden to give the timeline the full height.
	 */
	private void showWallFragment() {
		currentTab = TAB_WALL;
		Bundle data = new Bundle();
		data.putString("colleagueId", colleague.id);
		Fragment colleagueWallFragment;
		if(getSupportFragmentManager().findFragmentByTag(ColleagueWallFragment.TAG)!= null)
			colleagueWallFragment = (ColleagueWallFragment) getSupportFragmentManager().findFragmentByTag(ColleagueWallFragment.TAG);
		else colleagueWallFragment = new ColleagueWallFragment();
		if(colleagueWallFragment != null) {
			colleagueWallFragment.setArguments(data);
			getSupportFragmentManager().beginTransaction().replace(R.id.container, colleagueWallFragment, ColleagueWallFragment.TAG).addToBackStack(ColleagueWallFragment.TAG).commit();
			updateHeaderActions(false);
			selectedNavIndex = 1;
			findViewById(R.id.collapsing_toolbar).setVisibility(View.GONE);
		}
	}

	/**
	 * position is the drawer row, so subtracting one for the header row gives the entry's index in
	 * rhsLabels.
	 */
	private void showBadgesFragment(int position) {
		currentTab = TAB_BADGES;
		Bundle data = new Bundle();
		data.putString("colleagueId", colleague.id);
		BadgesListViewFragment badgesListViewFragment;
		if(getSupportFragmentManager().findFragmentByTag(BadgesListViewFragment.TAG)!= null)
			badgesListViewFragment = (BadgesListViewFragment) getSupportFragmentManager().findFragmentByTag(BadgesListViewFragment.TAG);
		else
			badgesListViewFragment = new BadgesListViewFragment();
		if(badgesListViewFragment != null) {
			badgesListViewFragment.setArguments(data);
			getSupportFragmentManager().beginTransaction().replace(R.id.container, badgesListViewFragment, BadgesListViewFragment.TAG).addToBackStack(BadgesListViewFragment.TAG).commit();
			updateHeaderActions(false);
			selectedNavIndex = position - 1;
			findViewById(R.id.collapsing_toolbar).setVisibility(View.GONE);
		}
	}

	/**
	 * Same as showBadgesFragment but for the recognition list; the local variable name is reused
	 * from there.
	 */
	private void showAwardsFragment(int position) {
		currentTab = TAB_AWARDS;
		Bundle data = new Bundle();
		data.putString("colleagueId", colleague.id);
		ColleagueAwardsListViewFragment badgesListViewFragment;
		if(getSupportFragmentManager().findFragmentByTag(ColleagueAwardsListViewFragment.TAG)!= null)
			badgesListViewFragment = (ColleagueAwardsListViewFragment) getSupportFragmentManager().findFragmentByTag(ColleagueAwardsListViewFragment.TAG);
		else
			badgesListViewFragment = new ColleagueAwardsListViewFragment();
		if(badgesListViewFragment != null) {
			badgesListViewFragment.setArguments(data);
			getSupportFragmentManager().beginTransaction().replace(R.id.container, badgesListViewFragment, ColleagueAwardsListViewFragment.TAG).addToBackStack(ColleagueAwardsListViewFragment.TAG).commit();
			updateHeaderActions(false);
			selectedNavIndex = position - 1;
			findViewById(R.id.collapsing_toolbar).setVisibility(View.GONE);
		}
	}

	/**
	 * Unlike the other tabs, Learn is not added to the back stack, so handleBack decides what back
	 * does on it. commitAllowingStateLoss does not throw if state has already been saved, which
	 * matters for the 200 ms delayed call from onMAMCreate. The loader and progress layouts are
	 * hidden as well.
	 */
	private void showLearnFragment(int position) {
		currentTab = TAB_LEARN;
		Bundle data = new Bundle();
		data.putString("colleagueId", colleague.id);
		ColleagueLearnFragment learnListViewFragment;
		if(getSupportFragmentManager().findFragmentByTag("ColleagueLearnFragment")!= null)
			learnListViewFragment = (ColleagueLearnFragment) getSupportFragmentManager().findFragmentByTag("ColleagueLearnFragment");
		else
			learnListViewFragment = new ColleagueLearnFragment();
		// A fresh fragment is always attached
		learnListViewFragment = new ColleagueLearnFragment();
		learnListViewFragment.setArguments(data);
		getSupportFragmentManager().beginTransaction().replace(R.id.container, learnListViewFragment, "ColleagueLearnFragment").commitAllowingStateLoss();
		updateHeaderActions(false);
		selectedNavIndex = position - 1;
		findViewById(R.id.collapsing_toolbar).setVisibility(View.GONE);
		findViewById(R.id.progressbar_layout).setVisibility(View.GONE);
		findViewById(R.id.loader_layout).setVisibility(View.GONE);
	}

	/**
	 * Fragments are found by tag, so each getter returns null until the matching show method has
	 * committed that tab.
	 */
	private Fragment getWallFragment() {
		return getSupportFragmentManager().findFragmentByTag(ColleagueWallFragment.TAG);
	}

	private Fragment getBadgesFragment() {
		return getSupportFragmentManager().findFragmentByTag(BadgesListViewFragment.TAG);
	}

	private Fragment getAwardsFragment() {
		return getSupportFragmentManager().findFragmentByTag(ColleagueAwardsListViewFragment.TAG);
	}
	private ColleagueLearnFragment getLearnFragment() {
		return (ColleagueLearnFragment) getSupportFragmentManager().findFragmentByTag("ColleagueLearnFragment");
	}
	public Fragment getInfoFragment() {
		return getSupportFragmentManager().findFragmentByTag(ColleagueInfoFragment.TAG);
	}

	/**
	 * Rebuilds the drawer from scratch: both lists are cleared, the header row is replaced, and
	 * entries are appended in a fixed order that onItemClick and findLearnTabIndex rely on. Info
	 * always comes first.
	 */
	private void refreshNavigationOptions() {
		rhsIconIds.clear();
		rhsLabels.clear();
		//remove if previously added
		if(optionsListView.getHeaderViewsCount()!= 0){
			// Removing before re-adding keeps a single header row; without it every rebuild would
			// add another copy.
			optionsListView.removeHeaderView(profileHeaderView);
		}

		optionsListView.addHeaderView(profileHeaderView);

		bindHeaderView(headerImage);
		// The current selection is captured before the lists are refilled and passed to the new
		// adapter.
		int selectedIndex = selectedNavIndex;
		rhsIconIds.add(R.string.far_fa_info_circle);
		rhsLabels.add(getString(R.string.info_str));
		String label = getString(R.string.str_timeline);
		// && binds tighter than ||: the timeline is listed for every non-guest viewer, and for a
		// guest only on their own SelfProfileView.
		if(Engage.isGuestUser && Utility.getFelixID(weakSelf.get())!= null && colleague != null && Utility.getFelixID(weakSelf.get()).equalsIgnoreCase(colleague.id) && weakSelf.get() instanceof SelfProfileView
				|| !Engage.isGuestUser) {
			rhsIconIds.add(R.string.far_fa_comments);
			rhsLabels.add(label);
		}
		// Badges need gamification plus either a user whose type is not "G", or one's own profile
		// viewed as a non-guest.
		if((colleague != null && colleague.userType != null && !colleague.userType.equals("G") || colleague != null  && Utility.getFelixID(weakSelf.get())!= null && Utility.getFelixID(weakSelf.get()).equalsIgnoreCase(colleague.id) && !Engage.isGuestUser) && AppManager.isGamification){
			rhsIconIds.add(R.string.far_fa_award);
			rhsLabels.add(getString(R.string.tab_badges_str));
		}
		// On servers 13.00 or later the recognition entry appears when awards are on; with awards
		// off it is still listed for users of type "G".
		if(Utility.isServerVersion13_00(weakSelf.get())) {
			if (AppManager.isMangoAwards) {
				rhsIconIds.add(R.string.far_fa_trophy);
				rhsLabels.add(ConfigurationCache.RecognitionPluralName);
			} else {
				if (colleague != null && colleague.userType != null) {
					if (colleague.userType.equals("G")) {
						rhsIconIds.add(R.string.far_fa_trophy);
						rhsLabels.add(ConfigurationCache.RecognitionPluralName);
					}
				}
			}
		}
		// Learn needs a 14.3 or later server, the learning module, and LMS enabled in Constants.
		if(Utility.isServerVersion14_3(weakSelf.get()) && AppManager.isMangoLearns && Constants.isLMSEnable) {
					rhsIconIds.add(R.string.far_fa_book_reader);
					rhsLabels.add(ConfigurationCache.LearnsLabel);
		}

		ProfileRHSCustomOptionAdapter rhsBaseAdapter = new ProfileRHSCustomOptionAdapter(rhsLabels, rhsIconIds, selectedIndex,weakSelf.get());
		optionsListView.setAdapter(rhsBaseAdapter);
	}

	protected EngageUser setUser(){
		if(launchIntent.getDataString()!= null){
			// Overwrites the static felixId, with null when no mention matches.
			felixId = Cache.getUserIdFromMentionName("@"+launchIntent.getDataString(),MAColleaguesCache.allColleagues);
			Log.d("", "FELIX ID " + felixId);
			if(felixId != null)
			{
				colleague = MAColleaguesCache.getColleague(felixId);
			}
			else colleague = null;

		}else if(launchIntent.getExtras() != null){
			colleague = MAColleaguesCache.getColleague(felixId);
		}

		if(colleague == null && !isFromLink){
			Vector<EngageUser> searchedUsers = Cache.searchColleagues;
			if(searchedUsers != null && !searchedUsers.isEmpty()){
				colleague = MAColleaguesCache.getUserFromList(searchedUsers,felixId);
				if(colleague != null)
					MAColleaguesCache.addColleaguetoMasterAll(colleague);
			}
		}
		return colleague;
	}

	/**
	 * Hides profile_layout and finishes the screen for user type "N", returning false so
	 * updateColleagueHeaderDetails skips recording the visit. It returns true in every other case,
	 * including a null colleague.
	 */
	protected boolean setData(){
		View profileLayout = findViewById(R.id.profile_layout);
		profileLayout.setVisibility(View.GONE);
		if(colleague != null)
		{
			if(colleague.userType != null && colleague.userType.equalsIgnoreCase("N"))
			{
				super.isActivityPerformed = true;
				finish();
				return false;
			}
		}
		return true;
	}


	/**
	 * For guest, "N" or "D" users, for one's own profile, or in app type 7, hides the edit button,
	 * the presence icon and whichever name editor is showing. In every other case, including a
	 * null colleague, the same controls are hidden and the follow view is wired to onClick.
	 */
	protected void setListeners(){

		if(colleague != null && (colleague.userType != null && (colleague.userType.equalsIgnoreCase("G") || colleague.userType.equalsIgnoreCase("N") || colleague.userType.equalsIgnoreCase("D")) || Utility.getFelixID(weakSelf.get()).equalsIgnoreCase(colleague.id) || EngageApp.getAppType() == 7))
		{
			View profileEditBtn = findViewById(R.id.profile_edit_btn);
			profileEditBtn.setVisibility(View.GONE);
			View presence_icon = findViewById(R.id.profile_image1);
			presence_icon.setVisibility(View.GONE);
			// If the inline editor is showing, its whole layout is hidden; otherwise only the text
			// field is.
			if (findViewById(R.id.edit_name_txt).getVisibility() == View.VISIBLE)
				findViewById(R.id.edit_name_layout).setVisibility(View.GONE);
			else findViewById(R.id.edit_name_txt).setVisibility(View.GONE);
		}
		else {
			EditText editName = findViewById(R.id.edit_name_txt);
			editName.setVisibility(View.GONE);
			View profileEditBtn = findViewById(R.id.profile_edit_btn);
			profileEditBtn.setVisibility(View.GONE);
			View presence_icon = findViewById(R.id.profile_image1);
			presence_icon.setVisibility(View.GONE);

			View follow_layout = findViewById(R.id.follow);

			follow_layout.setOnClickListener(weakSelf.get());
		}
	}

	/**
	 * Starts from buildPopupOptions and trims per viewer. For someone else the follow slot reads
	 * follow or unfollow from IAmFollowing, app type 7 drops IM and follow, wall posting goes when
	 * configuration forbids it, and type "G" users lose the plain follow entry. For oneself the
	 * wall, follow, call, SMS and map entries are removed. No menu is shown when colleague is null
	 * or nothing is left.
	 */
	public void showMoreOptionPopup(boolean isFromMentionProfileView, View view) {

		buildPopupOptions(isFromMentionProfileView);
		int[] optionIds = null;
		if(colleague !=null){
			if(!colleague.id.equalsIgnoreCase(Utility.getFelixID(weakSelf.get()))) {
				int follow_label_txt = R.string.follow_txt;
				if (colleague.IAmFollowing != null) {
					if (colleague.IAmFollowing.equalsIgnoreCase("Y"))
						follow_label_txt = R.string.un_follow_txt;
				}
				// Finds the follow slot under either label and overwrites it in place, keeping its
				// position; for example, with IAmFollowing "Y" the slot becomes un_follow_txt.
				int indexOfFollowString = menuOptionIds.indexOf(R.string.follow_txt);
				if(indexOfFollowString == -1)
					indexOfFollowString = menuOptionIds.indexOf(R.string.un_follow_txt);
				menuOptionIds.set(indexOfFollowString, follow_label_txt);

				if(EngageApp.getAppType() == 7) {
					// Integer.valueOf makes remove match by value; remove(int) would remove by
					// position instead.
					menuOptionIds.remove(Integer.valueOf(R.string.str_send_im));
					menuOptionIds.remove(Integer.valueOf(follow_label_txt));
				}

				if(!ConfigurationCache.AllowUserToWriteOnWall){
					menuOptionIds.remove(Integer.valueOf(R.string.write_on_wall_txt));
				}

				if (colleague.userType != null &&  colleague.userType.equalsIgnoreCase("G"))
					menuOptionIds.remove(Integer.valueOf(R.string.follow_txt));

				if(!menuOptionIds.isEmpty()){
					optionIds = new int[menuOptionIds.size()];
					for (int index = 0; index < menuOptionIds.size(); index++) {
						optionIds[index] = menuOptionIds.get(index);
					}
				}

			}else if(colleague.id.equalsIgnoreCase(Utility.getFelixID(weakSelf.get())) || (colleague.userType != null && colleague.userType.equalsIgnoreCase("G"))){
				menuOptionIds.remove(Integer.valueOf(R.string.write_on_wall_txt));
				menuOptionIds.remove(Integer.valueOf(R.string.follow_txt));
				menuOptionIds.remove(Integer.valueOf(R.string.call_txt));
				menuOptionIds.remove(Integer.valueOf(R.string.sms_txt));
				menuOptionIds.remove(Integer.valueOf(R.string.map_txt));

				if(EngageApp.getAppType() == 7)
				{
					menuOptionIds.remove(Integer.valueOf(R.string.str_send_im));
				}

				if(!menuOptionIds.isEmpty()){
					optionIds = new int[menuOptionIds.size()];
					for (int index = 0; index < menuOptionIds.size(); index++) {
						optionIds[index] = menuOptionIds.get(index);
					}
				}

			}
		}

		if(optionIds != null){
			// The Intune MAM wrapper of PopupMenu, anchored to the tapped view with a style that
			// overlaps the anchor.
			popupMenu = new MAMPopupMenu(ColleagueProfileView.this,view,Gravity.CENTER,0, R.style.PopupMenuOverlapAnchor);

			for (int index = 0; index < optionIds.length; index++) {
				// Group and order are both the loop index, so items keep list order, and the item
				// id is the string id read back in onMenuItemClick.
				popupMenu.getMenu().add(index,optionIds[index], index, getString(optionIds[index]));
			}

			popupMenu.setOnMenuItemClickListener(new MenuItemClickListener());


			popupMenu.show();
		}

	}

	/**
	 * Resets menuOptionIds to the base entries in a fixed order. Send-IM is included only with
	 * chat enabled and outside a mention profile view, and report-user only in the community build
	 * for one specific domain.
	 */
	private void buildPopupOptions(boolean isFromMentionProfileView) {
		menuOptionIds.clear();

		if(AppManager.isMangoChat && !isFromMentionProfileView)
			menuOptionIds.add(R.string.str_send_im);

		menuOptionIds.add(R.string.write_on_wall_txt);
		menuOptionIds.add(R.string.follow_txt);
		menuOptionIds.add(R.string.str_get_link);
		menuOptionIds.add(R.string.str_add_to_contacts);
		menuOptionIds.add(R.string.str_share_profile);

		if(getResources().getBoolean(R.bool.isCommunityApp) && Engage.domain.equals("cableinc"))
			menuOptionIds.add(R.string.str_report_user);


	}

	/**
	 * One click handler for the header, the follow view, the profile photo and the rows of the
	 * sort dialog; views are told apart by id.
	 */
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.activity_title_logo || view.getId() == R.id.app_header_logo){
			// With a side menu drawer the logo toggles it; without one the logo closes the screen.
			if (mMenuDrawer != null) {
				mMenuDrawer.toggleMenu();
			}else{
				markActivityAsPerformed();
				finish();
			}

		}else if(view.getId() == R.id.chat_btn){
			if(!openedFromChat)
				openComposeChat();
			else{
				super.isActivityPerformed = true;
				finish();
			}
		}else if(view.getId() == R.id.image_action_btn){
			// The action button's tag is compared with the drawable ids that updateHeaderActions
			// passes to setTextAwesomeButtonAction: edit_bg toggles edit mode, feed_filter opens
			// the timeline filter, and any other tag (the list button) opens the drawer.
			if((int)view.getTag() == R.drawable.edit_bg) {
				toggleEditMode();
			} else if((int)view.getTag() == R.drawable.feed_filter) {
				showSortPopup(wallFilterPosition,view);
			} else {
				// The drawer is rebuilt before it opens, so entries reflect the current flags and
				// the current selection.
				if (drawerLayout != null) {
					refreshNavigationOptions();
					drawerLayout.openDrawer(5);
				}
			}
		}
		else if(view.getId() == R.id.direct_msg_btn){
			sendDirectMessage();
		}
		else if(view.getId() == R.id.write_on_wall_btn){
			if(Engage.isGuestUser){
				MAToast.makeText(weakSelf.get(), getString(R.string.not_authorized), Toast.LENGTH_SHORT);
			} else {
				openShareScreen();
			}
		}
		else if(view.getId() == R.id.follow){
			handleFollowUnfollow();
		}else if(view.getId() == R.id.profile_img){
			if(colleague != null){
				Dialog dialog = UiUtility.getProfilePicDialog(weakSelf.get(),colleague);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}
		}
		// Sort popup
		else if(view.getId() == R.id.by_sequence){
			wallFilterPosition = 0;
			sortDialog.dismiss();
			createViews();
		}else if(view.getId() == R.id.by_priority){
			wallFilterPosition = 1;
			sortDialog.dismiss();
			createViews();
		}else if(view.getId() == R.id.by_due_date){
			wallFilterPosition = 2;
			sortDialog.dismiss();
			createViews();
		}else if(view.getId() == R.id.sort_by_desc){
			// The date range row only opens its own dialog; position 3 is stored later, when that
			// dialog's range is applied.
			sortDialog.dismiss();
			showDateRangeDialog();
		}
	}

	/**
	 * setEditMode on the Info fragment returns the new edit state, which picks the pencil or check
	 * icon in the header.
	 */
	private void toggleEditMode() {
		Fragment infoFrag = getInfoFragment();
		if(infoFrag != null && infoFrag instanceof  ColleagueInfoFragment)
			updateHeaderActions(((ColleagueInfoFragment)infoFrag).setEditMode());
	}


	/**
	 * Opens the chat composer for this user's conversation. When a conversation id is set but not
	 * cached, a two-member chat of oneself and the colleague is added to the cache first.
	 */
	private void openComposeChat() {

		Intent openMAComposeScreen;
		openMAComposeScreen = new Intent(weakSelf.get(), MAComposeScreen.class);
		MConversation chat = null;
		if(colleague.conversationId != null && colleague.conversationId.trim().length() != 0){
			chat = Cache.getConversation(colleague.conversationId);
			if(chat == null)
				chat = Cache.getInstance().addChat(colleague.conversationId,new String[] {Utility.getFelixID(weakSelf.get()),colleague.id});
		}
		openMAComposeScreen.putExtra("conv_id", colleague.conversationId);
		openMAComposeScreen.putExtra("colleague_felix_id", colleague.id);
		openMAComposeScreen.putExtra("isNewConversation", false);
		openMAComposeScreen.putExtra("fromInfo", true);
		// FROM_NOTIFICATION is added only for a cached chat whose data is not stale.
		if(chat != null  && !chat.isDataStale)
			openMAComposeScreen.putExtra("FROM_NOTIFICATION", true);

		markActivityAsPerformed();
		// Request 13 comes back through onMAMActivityResult to the timeline fragment.
		startActivityForResult(openMAComposeScreen, 13);
	}

	/**
	 * Opens ShareScreen in direct-message mode. The recipient is preselected by replacing the
	 * shared Cache.selectionMap with a fresh map that holds only this user. Guests get a toast and
	 * nothing else.
	 */
	private void sendDirectMessage(){
		Intent openMAComposeScreen;
		openMAComposeScreen = new Intent(weakSelf.get(), ShareScreen.class);

		if(Engage.isGuestUser) {
			MAToast.makeText(weakSelf.get(), getString(R.string.not_authorized), Toast.LENGTH_SHORT);
			return;
		}
		openMAComposeScreen.putExtra("FILTER_STRING", getString(R.string.send_direct_messages));
		openMAComposeScreen.putExtra("felixId", felixId);
		openMAComposeScreen.putExtra("isDirectMessage", true);
		Cache.selectionMap = new HashMap<>();
		Cache.selectionMap.put(colleague.id, colleague);
		markActivityAsPerformed();
		startActivityForResult(openMAComposeScreen, 13);
	}

	/**
	 * Opens ShareScreen to post on this user's wall, addressed by the static felixId; the result
	 * returns as request 13.
	 */
	private void openShareScreen() {
		Intent openShareScreen;
		openShareScreen = new Intent(weakSelf.get(), ShareScreen.class);
		openShareScreen.putExtra("shareValue", 203);
		openShareScreen.putExtra("felixId", felixId);
		markActivityAsPerformed();
		startActivityForResult(openShareScreen, 13);
	}

	/**
	 * Geocodes the chosen address (0 work, 1 home) to its first match and opens a geo: URI
	 * labelled with the name. A blank address, no match or a geocoder IOException all end in the
	 * "address not available" message.
	 */
	final void openMapForAddress(int id, String name){

		String strLatitude = "", strLongitude = "";
		String address = findAddressByType(id);
		if(address != null && address.trim().length() > 0){
			Geocoder codeCoder = new Geocoder(weakSelf.get(), Locale.getDefault());
			try {
				List<Address> geoResults = codeCoder.getFromLocationName(address, 1);
				if(!geoResults.isEmpty()){
					Address addr = geoResults.get(0);
					strLatitude = "" + addr.getLatitude();
					strLongitude = "" + addr.getLongitude();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

			if(strLatitude.trim().length() > 0 && strLongitude.trim().length() > 0){

				// With latitude 12.5 and longitude 77.25 the URI is
				// geo:12.5,77.25?q=12.5%2C77.25(Name), since Uri.encode escapes the comma and
				// keeps the parentheses.
				String uriBegin = "geo:" + Double.parseDouble(strLatitude) + "," + Double.parseDouble(strLongitude);
				String query = Double.parseDouble(strLatitude) + "," + Double.parseDouble(strLongitude) +  "("+name+")";
				String encodedQuery = Uri.encode(query);
				String uriString = uriBegin + "?q=" + encodedQuery;
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(uriString));
				startActivity(intent);
				return;
			}
		}

		// what -1 with text in obj is shown as a toast by handleUI.
		Message msgObj = mHandler.obtainMessage(-1, 0, 0, getString(R.string.address_not_available));
		mHandler.sendMessage(msgObj);
	}
	/**
	 * Choice 0 takes WORK or MOBILE_WORK entries and 1 takes HOME or MOBILE_HOME; blank numbers
	 * are skipped and a later match overwrites an earlier one. For example, WORK "111" followed by
	 * MOBILE_WORK "222" dials 222.
	 */
	final void callPhoneNumber(int choice){
		String strPhoneNumber = "";
		for (int i = 0; i < colleague.phone.size(); i++) {
			String number = colleague.phone.get(i).phoneNumber;
			String type = colleague.phone.get(i).phoneType;
			if(choice == 0 && (type.equals("MOBILE_WORK") || type.equals("WORK")) ){
				if (number != null && number.trim().length() > 0)
					strPhoneNumber = number;
			}else if(choice == 1 && (type.equals("MOBILE_HOME") || type.equals("HOME")) ){
				if (number != null && number.trim().length() > 0)
					strPhoneNumber = number;
			}
		}
		if(strPhoneNumber.trim().length() > 0){
			Utility.call(strPhoneNumber.trim(), weakSelf.get());
		} else {
			MAToast.makeText(weakSelf.get(), getString(R.string.phone_not_available), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Only mobile types count: 0 MOBILE_WORK, 1 MOBILE_HOME. The last matching entry wins whatever
	 * its number, and a null or blank result ends in the toast.
	 */
	final void sendSmsToColleague(int choice){
		String strPhoneNumber = "";
		for (int i = 0; i < colleague.phone.size(); i++) {
			String number  = colleague.phone.get(i).phoneNumber;
			String type = colleague.phone.get(i).phoneType;
			if(choice == 0 && type.equals("MOBILE_WORK") ){
				strPhoneNumber = number;
			}else if(choice == 1 && type.equals("MOBILE_HOME") ){
				strPhoneNumber = number;
			}
		}
		if(strPhoneNumber != null && strPhoneNumber.trim().length() > 0){
			String smsBody = "";
			// Only app type 0 prefills the SMS body.
			if(EngageApp.getAppType() == 0)
				smsBody = Utility.getAppSmsBodyName(weakSelf.get());
			Utility.sendSMS(strPhoneNumber, weakSelf.get(), smsBody);}
		else
		{
			MAToast.makeText(weakSelf.get(), getString(R.string.phone_not_available), Toast.LENGTH_SHORT);
		}
	}


	/**
	 * Asks the timeline fragment, if one exists, to reload.
	 */
	private void createViews(){
		Fragment wallFragment = getWallFragment();
		if(wallFragment != null){
			ColleagueWallFragment colleagueWallFragment = (ColleagueWallFragment) getWallFragment();
			if (colleagueWallFragment != null) {
				colleagueWallFragment.onRefresh();
			}
		}
	}

	/**
	 * Overridable hook; updateHeaderActions calls it on every header rebuild.
	 */
	protected void setUserName(){
		name.setText(colleague.name);
	}

	/**
	 * Only reaches the Info fragment when its view exists and it is visible, so the call made
	 * during create, before Info is committed, normally does nothing.
	 */
	protected void updateCustomStatus(){
		ColleagueInfoFragment colleagueInfoFragment = (ColleagueInfoFragment) getInfoFragment();
		if(colleagueInfoFragment != null && colleagueInfoFragment.getView() != null && colleagueInfoFragment.isVisible()){
			colleagueInfoFragment.updateStatus();
		}
	}

	/**
	 * Info is refreshed only when a timeline fragment also exists, because both calls sit inside
	 * the wall-fragment check.
	 */
	protected void updateTabDetails(){
		Fragment wallFragment = getWallFragment();
		Fragment infoFragment = getInfoFragment();
		if(wallFragment != null){
			if(wallFragment instanceof ColleagueWallFragment)
				((ColleagueWallFragment)wallFragment).refreshColleagueWall();
			if(infoFragment instanceof ColleagueInfoFragment)
				((ColleagueInfoFragment)infoFragment).refreshColleagueInfo();
		}
	}

	/**
	 * Same binding as bindHeaderView but for the page's profile_img at 100 dp, and a tap on it
	 * opens the photo dialog through onClick. A non-null colleague is required.
	 */
	public void processColleagueProfileImage(){
		profileImg = (SimpleDraweeView)findViewById(R.id.profile_img);
		profileImg.setOnClickListener(weakSelf.get());
		profileImg.setVisibility(View.VISIBLE);
		if(Utility.getPhotoShape(weakSelf.get()) == 2){
			RoundingParams roundingParams = profileImg.getHierarchy().getRoundingParams();
			if(roundingParams != null){
				roundingParams.setRoundAsCircle(true);
				profileImg.getHierarchy().setRoundingParams(roundingParams);
			}
		}
		profileImg.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromUserName(weakSelf.get(),colleague,UiUtility.dpToPx(weakSelf.get(),100)));
		Uri imageUri = Uri.EMPTY;
		if(!colleague.hasDefaultPhoto && colleague.imageUrl != null )
			imageUri = Uri.parse(colleague.imageUrl.replaceAll(" ", "%20"));
		profileImg.setImageURI(imageUri);

	}

	/**
	 * Sets the base-class isActivityPerformed flag; this screen calls it before starting another
	 * activity or finishing.
	 */
	public void markActivityAsPerformed(){
		isActivityPerformed = true;
	}

	/**
	 * Does nothing offline, and guests get a toast. Otherwise a GET to /follow or /unfollow is
	 * queued depending on IAmFollowing, and local state changes at once without waiting for the
	 * reply: following adds the user to the colleague list and sorts it by presence, while
	 * unfollowing removes the user and clears the flag in the users table. The follow view,
	 * presence icon and Info fragment are then redrawn.
	 */
	public void handleFollowUnfollow() {

		if(!Utility.isNetworkAvailable(weakSelf.get()))
			;
		else{
			if(Engage.isGuestUser){
				MAToast.makeText(weakSelf.get(), getString(R.string.not_authorized), Toast.LENGTH_SHORT);
				return;
			}
			// parameters[2] holds the new state, "Y" to follow; it flips to "N", with the unfollow
			// URL, when the user is already followed.
			String parameters[] = {Engage.sessionId, colleague.id, "Y"};
			String url = "https://"+Engage.domain+"."+Engage.url+"/follow?follower_id="+colleague.id;
			if (colleague.IAmFollowing != null && colleague.IAmFollowing.equals("Y")){
				parameters[2] = "N";
				url = "https://"+Engage.domain+"."+Engage.url+"/unfollow?follower_id="+colleague.id;
			}

			Transaction mTransaction = new Transaction(1,
					"GET", url, Utility.getCookie(),
					15, parameters, Cache.responseHandler, weakSelf.get(), null, 1);

			// Adding to the Q
			TransactionQManager.getInstance().addRoRToQueue(mTransaction);
			// The flag is flipped right after queuing, so both this UI update and the type 15
			// handling in cacheModified see the new state.
			if (parameters[2].trim().equals("Y") )
				colleague.IAmFollowing = "Y";
			else colleague.IAmFollowing = "N";
			int followImage;
			String followText;
			int IAmFollowing;
			if (colleague.IAmFollowing.equals("Y")) {
				MAColleaguesCache.addColleague(colleague);
				Cache.sortColleaguesByPresence(MAColleaguesCache.colleaguesList);
				followImage = R.drawable.following;
				followText = EngageApp.baseAppIntsance.get().getApplicationContext().getString(R.string.following_txt);
				IAmFollowing = 1;// Following.
			} else {
				MModel tmp = MAColleaguesCache.getColleague(colleague.id);

				if(tmp != null){
					MAColleaguesCache.colleaguesList.remove(tmp);
					// A writable database is opened just for this flag update and closed right
					// after.
					DBManager db_inst = new DBManager(EngageApp.baseAppIntsance.get().getApplicationContext());
					SQLiteDatabase sql_inst = db_inst.getWritableDatabase();
					UsersTable.updateUserIMFollowingFlag(sql_inst,tmp.id);
					sql_inst.close();
				}
				followImage = R.drawable.follow;
				followText = EngageApp.baseAppIntsance.get().getApplicationContext().getString(R.string.follow_txt);
				IAmFollowing = 0; //Follow
			}
			ColleagueInfoFragment colleagueInfoFragment = (ColleagueInfoFragment) getInfoFragment();
			if(colleagueInfoFragment != null){
				colleagueInfoFragment.updateFollowIcon(false);
			}
			// Outside app type 7 the presence badge follows the new state: shown when following,
			// hidden otherwise.
			if(EngageApp.getAppType() != 7 ) {
				if(IAmFollowing != 0) {
					updatePresenceIcon(View.VISIBLE);
				}
				else {
					updatePresenceIcon(View.GONE);
				}
			}
			else {
				findViewById(R.id.presence_bottom_imageview).setVisibility(View.GONE);
			}
			((TextView)findViewById(R.id.follow)).setText(followText);
			((TextView)findViewById(R.id.follow)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(weakSelf.get(), followImage), null, null, null);
			((TextView)findViewById(R.id.follow)).setCompoundDrawablePadding(10);
			// Users of type "G" always show the guest label with no icon, overriding the text set
			// just above.
			if(colleague != null && colleague.userType != null &&colleague.userType.equalsIgnoreCase("G")){
				findViewById(R.id.follow).setVisibility(View.VISIBLE);
				((TextView)findViewById(R.id.follow)).setText(KUtility.INSTANCE.fromHtml(getString(R.string.str_guest)));
				((TextView)findViewById(R.id.follow)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}

		}

	}

	/**
	 * On one's own SelfProfileView the bottom badge is hidden, and for square photos the other
	 * presence icon is moved to the square margins. For anyone else the badge is placed by photo
	 * shape and default photo, and visibility applies only while one's own presence is not
	 * Offline, presence may be shown for the user, and chat is on.
	 */
	private void updatePresenceIcon(int visibility) {
		ImageView presence_icon = findViewById(R.id.presence_bottom_imageview);
		SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(weakSelf.get());
		String selfPresence = prefs.getString("self_presence","Offline");
		if(Utility.getFelixID(weakSelf.get()).equalsIgnoreCase(colleague.id)&&  weakSelf.get() instanceof SelfProfileView){
			presence_icon.setVisibility(View.GONE);
			ImageView self_presence_icon = findViewById(R.id.profile_image1);
			if(Utility.getPhotoShape(weakSelf.get()) != 2){
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)self_presence_icon.getLayoutParams();
				int leftMargin = 0;
				int topMargin = (int)getResources().getDimension(R.dimen.margin_top_square);
				int rightMargin = (int)getResources().getDimension(R.dimen.margin_right_square);
				params.setMargins(leftMargin, topMargin, rightMargin, 0);
				self_presence_icon.setLayoutParams(params);
			}
		}
		else {
			if(!selfPresence.equalsIgnoreCase("Offline") && Utility.canShowPresence(colleague)){
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)presence_icon.getLayoutParams();
				int leftMargin,topMargin;
				if(Utility.getPhotoShape(weakSelf.get()) == 2){
					if(colleague.hasDefaultPhoto)
						leftMargin = (int)getResources().getDimension(R.dimen.margin_left_circle_for_default_photo);
					else leftMargin = (int)getResources().getDimension(R.dimen.margin_left_circle);
					topMargin = (int)getResources().getDimension(R.dimen.margin_top_circle);
				}else{
					leftMargin = (int)getResources().getDimension(R.dimen.margin_left_square);
					topMargin = (int)getResources().getDimension(R.dimen.margin_top_square_for_presence);
				}

				int rightMargin = 0;
				int bottomMargin= 0;
				params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
				presence_icon.setLayoutParams(params);
				if(AppManager.isMangoChat)
					presence_icon.setVisibility(visibility);
				else  presence_icon.setVisibility(View.GONE);
				presence_icon.setImageResource(UiUtility.getPresenceStatusIcon(colleague));
			}else presence_icon.setVisibility(View.GONE);
			// For one's own id outside SelfProfileView the badge image is still refreshed,
			// whatever visibility was set above.
			if(Utility.getFelixID(weakSelf.get()).equalsIgnoreCase(colleague.id)){
				presence_icon.setImageResource(UiUtility.getPresenceStatusIcon(colleague));
			}
		}
	}

	/**
	 * Receives each finished transaction. The base class gets the first pass; if it has not
	 * handled the transaction, errors and successes are routed by request type, mostly by posting
	 * what=1 messages to mHandler so handleUI does the view work. Apart from the awards branches,
	 * which return the fragment's response, the method ends by calling the base class again and
	 * returning that response.
	 */
	@Override
	public MResponse cacheModified(MTransaction transaction) {
		MResponse response = super.cacheModified(transaction);
		if (!response.isHandled) {
			Fragment wallFragment;
			Fragment awardsFragment;
			int requestType = transaction.requestType;
			if (response.isError) {
				// Errors of types 88 and 99 go only to the timeline fragment and skip the error
				// toast below.
				if (requestType == 88 || requestType == 99) {
					wallFragment = getWallFragment();
					if (wallFragment != null && wallFragment instanceof ColleagueWallFragment)
						((ColleagueWallFragment) wallFragment).cacheModified(transaction, response);
					return super.cacheModified(transaction);
				}
				// A "Not Specified" code clears the error text, so no toast is posted for it.
				if (response.code != null && response.code.trim().length() > 0 && response.code.equalsIgnoreCase("Not Specified"))
					response.errorString = null;
				if (response.errorString != null && response.errorString.trim().length() > 0) {
					Message msgObj = mHandler.obtainMessage(-1, 1, 1, response.errorString);
					mHandler.sendMessage(msgObj);
				}
				switch (requestType) {
					case 6:
					case 7:
					case 20:
					case 44:
					case 58:
					case 63:
					case 84:
					case 129:
					case 342:
					case 343:
					case 367:
						wallFragment = getWallFragment();
						if (wallFragment != null && wallFragment instanceof ColleagueWallFragment)
							((ColleagueWallFragment) wallFragment).cacheModified(transaction, response);
						break;
					// Even on error the follow grid model is rebuilt from the local IAmFollowing,
					// which handleFollowUnfollow has already flipped, and posted with arg2 4 so
					// handleUI redraws the follow view.
					case 15: {
						if (response.errorString != null && response.errorString.trim().length() > 0) {
							Message msgObj = mHandler.obtainMessage(-1, 0, 0, response.errorString);
							mHandler.sendMessage(msgObj);
						}
						BaseGridModel colleaguesGridModel = Cache.getColleaguesGridModel(3);
						if (colleaguesGridModel != null) {
							if (colleague.IAmFollowing != null && colleague.IAmFollowing.equals("Y")) {
								colleaguesGridModel.iconResourceId = R.drawable.following;
								colleaguesGridModel.showUpdateIcon = true;
								colleaguesGridModel.displayName = getString(R.string.following_txt);
							} else {
								colleaguesGridModel.iconResourceId = R.drawable.follow;
								colleaguesGridModel.showUpdateIcon = false;
								colleaguesGridModel.displayName = getString(R.string.follow_txt);
							}
						}
						mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 4, colleaguesGridModel));
						break;
					}
					// Errors of these types close the screen through closeActivity after 500 ms.
					case 111:
					case 426:
					case 437:
					case 474:
						mHandler.postDelayed(this::closeActivity, 500);
						break;
					case 485:
						awardsFragment = getAwardsFragment();
						if (awardsFragment != null && awardsFragment instanceof ColleagueAwardsListViewFragment)
							return ((ColleagueAwardsListViewFragment) awardsFragment).cacheModified(transaction);
						break;
					// These three first post a message without text and then fall through to post
					// one carrying the error text; handleUI refreshes the Learn fragment for both.
					case 593:
					case 597:
					case 598:
						mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 4));
						// fall through: the error text is delivered as well
					case 602:
					case 651:
						mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 4, response.errorString));
						break;
					// 596 posts without text; handleUI then reloads all Learn courses.
					case 596:
						mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 4));
						break;
					default:
						break;
				}
			} else {
				// Successes of types 88 and 99 are routed to the timeline like the other wall
				// types.
				switch (requestType) {
					case 6:
					case 7:
					case 20:
					case 44:
					case 58:
					case 63:
					case 88:
					case 99:
					case 129:
					case 342:
					case 343:
					case 367:
						wallFragment = getWallFragment();
						if (wallFragment != null && wallFragment instanceof ColleagueWallFragment)
							((ColleagueWallFragment) wallFragment).cacheModified(transaction, response);
						break;
					case 111:
					case 426:
					case 437:
					case 474: {
						// extraInfo must be a HashMap for these types; a missing isFromLink key
						// counts as false. A link-opened screen then takes
						// MAColleaguesCache.tempColleague as its user, and arg2 2 goes to
						// handleUI, which refreshes Info, badges and the drawer.
						HashMap extraInfo = (HashMap) transaction.extraInfo;
						if (extraInfo.get("isFromLink") != null ? (Boolean) extraInfo.get("isFromLink") : false)
							colleague = MAColleaguesCache.tempColleague;
						mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 2));
						break;
					}
					case 485:
						awardsFragment = getAwardsFragment();
						if (awardsFragment != null && awardsFragment instanceof ColleagueAwardsListViewFragment)
							return ((ColleagueAwardsListViewFragment) awardsFragment).cacheModified(transaction);
						break;
					case 593:
					case 596:
					case 597:
					case 598:
					case 651:
						mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 2));
						break;
					default:
						break;
				}
			}
		}
		// The value returned for every path that reaches the end of the method.
		return super.cacheModified(transaction);
	}

	/**
	 * Handles messages posted to mHandler. what=1 carries a request or push type in arg1 and goes
	 * to the fragment that owns it, and unknown types go to the base class; what=2 hides the
	 * loader or routes a few timeline and awards cases; what=-1 shows obj as a toast.
	 */
	@Override
	public void handleUI(Message msg){
		Fragment wallFragment;
		Fragment info_fragment;
		Fragment badgesFragment;
		Fragment awardsFragment;
		switch (msg.what) {
			case 1: {
				switch (msg.arg1) {
					// Posted by update() for a type 8 push sent by the viewed user; the Info
					// fragment reloads if its view exists.
					case -139: {
						if (getSupportFragmentManager().findFragmentByTag(ColleagueInfoFragment.TAG) != null) {
							ColleagueInfoFragment colleagueInfoFragment = (ColleagueInfoFragment) getSupportFragmentManager().findFragmentByTag(ColleagueInfoFragment.TAG);
							if (colleagueInfoFragment != null && colleagueInfoFragment.getView() != null)
								colleagueInfoFragment.updateUIonPush();
						}
					}
					break;
					case 15:
					{
						// arg2 4 marks the message from cacheModified's follow handling with a
						// grid model in obj, and the follow view is redrawn only while visible.
						// Info's follow icon is refreshed for every type 15 message.
						if(msg.arg2 == 4){
							BaseGridModel gridModel = (BaseGridModel) msg.obj;
							TextView followView = findViewById(R.id.follow);

							if (followView.getVisibility() == View.VISIBLE && gridModel != null) {
								if(EngageApp.getAppType() != 7 ) {
									if(gridModel.showUpdateIcon) {
										updatePresenceIcon(View.VISIBLE);
									}
									else {
										updatePresenceIcon(View.GONE);
									}
								}
								else {
									findViewById(R.id.presence_bottom_imageview).setVisibility(View.GONE);
								}
								((TextView)findViewById(R.id.follow)).setText(gridModel.displayName);
								((TextView)findViewById(R.id.follow)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(weakSelf.get(), gridModel.iconResourceId), null, null, null);
								((TextView)findViewById(R.id.follow)).setCompoundDrawablePadding(10);
							}
						}
						ColleagueInfoFragment colleagueInfoFragment = (ColleagueInfoFragment) getInfoFragment();
						if(colleagueInfoFragment != null){
							colleagueInfoFragment.updateFollowIcon(false);
						}
					}
					break;
					// A result for these types refreshes Info and badges only when an Info
					// fragment exists, then always rebuilds the drawer, which may now list more
					// entries. With openLearnModuleOnStart the Learn index is looked up first so
					// the rebuild keeps it selected.
					case 111:
					case 426:
					case 474:
					case 437:
						info_fragment = getInfoFragment();
						if(info_fragment != null){
							if(info_fragment instanceof ColleagueInfoFragment){
								((ColleagueInfoFragment)info_fragment).handleUI(msg);
							}
							badgesFragment = getBadgesFragment();
							if(badgesFragment instanceof BadgesListViewFragment)
								((BadgesListViewFragment)badgesFragment).refreshBadges();
						}
						if(colleague != null && openLearnModuleOnStart)
							selectedNavIndex = findLearnTabIndex();
						refreshNavigationOptions();
						break;
					// Also covers push types 1 to 5, which update() posts with the feed id in obj.
					case 203:
					case 8:
					case 216:
					case 44:
					case 343:
					case 6:
					case 342:
					case 20:
					case 58:
					case 7:
					case 107:
					case 1:
					case 5:
					case 3:
					case 4:
					case 2:
					case 367:
					case 84:
					case 88:
					case 99:
						wallFragment = getWallFragment();
						if (wallFragment != null && wallFragment instanceof ColleagueWallFragment)
							((ColleagueWallFragment)wallFragment).handleUI(msg);
						break;
					case 485:
						awardsFragment = getAwardsFragment();
						if(awardsFragment != null && awardsFragment instanceof ColleagueAwardsListViewFragment) {
							((ColleagueAwardsListViewFragment) awardsFragment).handleUI(msg);
						}
						break;
					// 602 shows its text and then falls through to refresh the Learn fragment like
					// the other Learn types.
					case 602:
					{
						if(msg.arg2 == 4 && msg.obj != null)
							MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT);
					}
					case 593:
					case 597:
					case 598:
					case 651:
						{
							ColleagueLearnFragment learnsFragment = getLearnFragment();
							if(learnsFragment != null && learnsFragment.getView() != null){
								learnsFragment.refreshLearn();
							}
						}
						break;
					case 596:
					{
						ColleagueLearnFragment learnsFragment = getLearnFragment();
						if(learnsFragment != null && learnsFragment.getView() != null){
							learnsFragment.updateAllCourse();
						}
					}
					break;
					default:
						super.handleUI(msg);
						break;
				}
			}
			break;
			case 2:
				switch (msg.arg1) {
					// -149 only hides the header progress loader.
					case -149:
						headerBar.hideProgressLoaderInUI();
						break;
					case -203:
					case -131:
					case 403:
						wallFragment = getWallFragment();
						if(wallFragment != null && wallFragment instanceof ColleagueWallFragment){
							((ColleagueWallFragment)wallFragment).handleUI(msg);
						}
						break;
					case 485:
						awardsFragment = getAwardsFragment();
						if(awardsFragment != null && awardsFragment instanceof ColleagueAwardsListViewFragment){
							((ColleagueAwardsListViewFragment)awardsFragment).handleUI(msg);
						}
						break;
					default:
						break;
				}
				break;
			// The error and notice texts this screen and SelfProfileView post.
			case -1:
				// Toasts for the error and notice texts that cacheModified, gotPush and
				// openMapForAddress post.
				if (msg.obj != null)
					MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT);
				break;

			default:
				break;
		}
	}

	/**
	 * Handles the popup items, whose ids are string resource ids. Each matched branch dismisses
	 * the menu, and the method returns false in every case.
	 */
	class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
		/** The screen this menu belongs to, for the call and SMS choice dialogs. */
		final ColleagueProfileView owner = ColleagueProfileView.this;
		final ColleagueProfileView profileView = ColleagueProfileView.this;

		@Override
		public boolean onMenuItemClick(MenuItem item)  {

			boolean returnValue = false;
			int itemId = item.getItemId();
			if (itemId == R.string.send_direct_messages) {
				popupMenu.dismiss();
				sendDirectMessage();
			} else if (itemId == R.string.str_send_im) {
				popupMenu.dismiss();
				if(!openedFromChat)
					openComposeChat();
				else {
					isActivityPerformed = true;
					finish();
				}
			} else if (itemId == R.string.write_on_wall_txt) {
				popupMenu.dismiss();
				if(!Engage.isGuestUser)
					openShareScreen();
				else MAToast.makeText(weakSelf.get(), getString(R.string.not_authorized), Toast.LENGTH_SHORT);
			} else if (itemId == R.string.follow_txt) {
				popupMenu.dismiss();
				handleFollowUnfollow();
			} else if (itemId == R.string.un_follow_txt) {
				popupMenu.dismiss();
				handleFollowUnfollow();
			} else if (itemId == R.string.call_txt) {
				popupMenu.dismiss();
				// The dialog lists the two tabTitles, and the tapped index is the choice: 0 work,
				// 1 home.
				AlertDialog.Builder builder = new AlertDialog.Builder(weakSelf.get(),R.style.AppCompatAlertDialogStyle).setTitle(getString(R.string.select_str)).setItems(tabTitles
						, (dialog, which) -> {
							callPhoneNumber(which);
						});
				AlertDialog alertDialog = builder.create();
				UiUtility.showThemeAlertDialog(alertDialog, weakSelf.get(), getString(R.string.select_str));
			} else if (itemId == R.string.sms_txt) {
				popupMenu.dismiss();
				AlertDialog.Builder builder = new AlertDialog.Builder(weakSelf.get(),R.style.AppCompatAlertDialogStyle).setTitle(getString(R.string.select_str)).setItems(tabTitles
						,(dialog, which) -> {sendSmsToColleague(which);});
				AlertDialog alertDialog = builder.create();
				UiUtility.showThemeAlertDialog(alertDialog, weakSelf.get(), getString(R.string.select_str));
			} else if (itemId == R.string.map_txt) {
				popupMenu.dismiss();
				AlertDialog.Builder builder = new AlertDialog.Builder(weakSelf.get(),R.style.AppCompatAlertDialogStyle).setTitle(getString(R.string.select_str)).setItems(tabTitles,
						(dialog, which) -> {
							openMapForAddress(which,colleague.name);

						});
				AlertDialog alertDialog = builder.create();
				UiUtility.showThemeAlertDialog(alertDialog, weakSelf.get(), getString(R.string.select_str));
			} else if (itemId == R.string.cancel_txt) {
				popupMenu.dismiss();
			} else if (itemId == R.string.str_get_link) {
				popupMenu.dismiss();
				// With no id nothing is copied and no toast is shown.
				if(felixId == null)
					return returnValue;
				String finalEncodedUrl = Base64.encodeToString(felixId.getBytes(), Base64.NO_WRAP);
				Utility.copytext("https://"+Engage.domain+"."+Engage.url+"/mlink/user/"+finalEncodedUrl,weakSelf.get());
				MAToast.makeText(weakSelf.get(), getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT);
			} else if (itemId == R.string.str_add_to_contacts) {
				// Builds an insert-contact intent from the profile: the full name, then every
				// phone number, every email and every address, each given a contact type from its
				// label. The job title is added when set, and the intent is started from the
				// application context.
				final String fullName =colleague.getProfileFirstName()+" "+ colleague.getProfileLastName();
				final ArrayList<KeyValue> AllPhoneNumberList = colleague.getProfileAllPhoneNumberList();
				final ArrayList<KeyValue> AllEmailList = colleague.getProfileAllEmailList();

				AddContactIntentBuilder contactBuilder = new AddContactIntentBuilder(fullName);
				int i = 0;
				int j;

				// Labels outside the three listed keep the work type set before the switch.
				while(i<AllPhoneNumberList.size()) {
					KeyValue cursorData = AllPhoneNumberList.get(i);
					int phoneTypeIos = 3; // Phone.TYPE_WORK
					String phone = cursorData.value;
					String label = cursorData.label;
					switch (label) {
						case "work_landline":
							phoneTypeIos = 3; // Phone.TYPE_WORK
							break;
						case "work_mobile":
							phoneTypeIos = 17; // Phone.TYPE_WORK_MOBILE
							break;
						case "work_fax":
							phoneTypeIos = 4; // Phone.TYPE_FAX_WORK
							break;
					}
					// Phone numbers are trimmed; emails are added as they are.
					contactBuilder.addPhone(phone.trim(), phoneTypeIos);
					i++;
				}
				i = 0;

				// work_email maps to the work type and email_id to home; any other label keeps the
				// work type.
				while(i<AllEmailList.size()){
					KeyValue cursorData = AllEmailList.get(i);
					int emailTypeIos = 3;
					String email = cursorData.value;
					String label = cursorData.label;
					switch (label) {
						case "work_email":
							emailTypeIos = 3; // Email.TYPE_WORK
							break;
						case "email_id":
							emailTypeIos = 2; // Email.TYPE_HOME
							break;

					}
					contactBuilder.addEmail(email,emailTypeIos);
					i++;
				}

				// Before API 23 each address is added as one formatted string typed from its
				// label; from API 23 on, structured postal addresses are built field by field.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
					ArrayList<KeyValue> AllAddressList = colleague.getProfileAllAddress();
					i = 0;
					while(i<AllAddressList.size()){
						KeyValue cursorData = AllAddressList.get(i);
						int typeIos = 2; // StructuredPostal.TYPE_WORK
						String addr = cursorData.value;
						String addressType = cursorData.label;
						switch (addressType) {
							case "Home":
								typeIos = 1; // StructuredPostal.TYPE_HOME
								break;
							case "Work":
								typeIos = 2; // StructuredPostal.TYPE_WORK
								break;
							// "Other" is filed under the same type as "Home".
							case "Other":
								typeIos = 1;
								break;
						}
						contactBuilder.addFormattedAddress(addr, typeIos);
						i++;
					}

				} else{ArrayList<NewAddress> AllPostalAddressList = colleague.getProfileAllPostalAddress();

					if(AllPostalAddressList != null){
						i = 0;
						while(i<AllPostalAddressList.size()){
							NewAddress cursorData = AllPostalAddressList.get(i);
							// Addresses without a field list are skipped entirely.
							if(cursorData.addresslist != null){
								String city = "", state = "", code = "",country = "";
								StringBuilder addr = new StringBuilder();
								int typeIos = 2;
								j = 0;
								while(j<cursorData.addresslist.size()){
									KeyValue data = cursorData.addresslist.get(j);
									// address_type only sets the postal type; the key is also
									// checked again by the switch below.
									if(data.key.equalsIgnoreCase("address_type")){
										switch (data.value) {
											case "Home":
												typeIos = 1; // StructuredPostal.TYPE_HOME
												break;
											case "Work":
												typeIos = 2; // StructuredPostal.TYPE_WORK
												break;
											case "Other":
												typeIos = 1;
												break;
										}
									}
									switch (data.key){
										case "address_line_1":
											addr = new StringBuilder(data.value);
											break;
										case "address_line_2":
											addr.append(" ").append(data.value);
											break;
										case "country":
											country = Utility.getCountryName(data.value);
											break;
										case "city":
											city = data.value;
											break;
										case "state":
											// The state name is resolved against the value at
											// index 6 of the same address list, or against no
											// country when the list is shorter.
											state = Utility.getStateName(data.value,cursorData.addresslist.size() > 6 ? cursorData.addresslist.get(6).value : "");
											break;
										case "zip":
											code = data.value;
											break;
									}
									j++;
								}
								// Fields missing from the list stay empty strings.
								contactBuilder.addPostalAddress(addr.toString(), city, state, code, country, typeIos);
							}
							i++;

						}
					}
				}

				Intent addContactIntent = contactBuilder.build();
				if(colleague.title != null && !colleague.title.isEmpty())
					addContactIntent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE,colleague.title);
				markActivityAsPerformed();
				// Starting an activity from a non-activity context requires
				// FLAG_ACTIVITY_NEW_TASK.
				addContactIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(addContactIntent);

				popupMenu.dismiss();
			} else if (itemId == R.string.str_share_profile) {
				shareProfileWithPermission();
				popupMenu.dismiss();
			} else if (itemId == R.string.str_give_ward_to) {
				popupMenu.dismiss();
				if(!Engage.isGuestUser){
					Intent openShareScreen = new Intent(weakSelf.get(), ShareScreen.class);
					openShareScreen.putExtra("FILTER_STRING", getString(R.string.str_give_an_award));
					openShareScreen.putExtra("felixId", colleague.id);
					Cache.selectionMap = new HashMap<>();
					Cache.selectionMap.put(colleague.id, colleague);
					// Marks the award launch, whose result comes back as request 13.
					isLaunchingForResult = true;
					markActivityAsPerformed();
					startActivityForResult(openShareScreen, 13);
				}else MAToast.makeText(weakSelf.get(), getString(R.string.not_authorized), Toast.LENGTH_SHORT);
			} else if (itemId == R.string.str_report_user) {
				popupMenu.dismiss();
				UiUtility.handleReportUserProfile(weakSelf.get(),REPORT_PROFILE_TYPE);
			}
			return returnValue;
		}

	}

	/**
	 * Downloads at once when storage permission is held; otherwise it asks for it and sets
	 * pendingDownload so the permission callback resumes the download.
	 */
	private void shareProfileWithPermission() {
		pendingDownload = false;
		if(PermissionUtil.checkStoragePermission(weakSelf.get()))
			downloadVCard();
		else
		{
			PermissionUtil.askStorageStatePermission(weakSelf.get());
			pendingDownload = true;
			markActivityAsPerformed();
		}
	}

	/**
	 * Shows the header loader and downloads the user's vCard into the app's download directory as
	 * <name>.vcf; onFileHandled hides the loader and offers the file for sharing.
	 */
	private void downloadVCard() {
		headerBar.showProgressLoaderInUI();
		MFile mFile = new MFile(Constants.MobileDirectory+ Constants.DOWNLOAD_DIRECTORY +File.separator+"",colleague.name+".vcf","","","","","","","","","","","","","0","","","N","N","N","","");
		RequestUtility.downloadVCard(buildVCardTransaction(mFile),colleague.id,mFile);
	}

	/**
	 * Download type 284 with this screen as the listener; the params and flags go to
	 * DownloadTransaction as given.
	 */
	private DownloadTransaction buildVCardTransaction(MFile mFile) {
		String[] params = {null, null};
		DownloadTransaction downloadTransaction = new DownloadTransaction(284,params,this,mFile,new boolean[]{false,false,true,false,false,true});
		return downloadTransaction;
	}

	/**
	 * Returns the address of the last WORK (choice 0) or HOME (choice 1) entry, or an empty string
	 * when none matches, which openMapForAddress treats as unavailable.
	 */
	private String findAddressByType(int choice){
		String address = "";
		for (int i = 0; i < colleague.address.size(); i++) {
			String addr = colleague.address.get(i).address;
			String type = colleague.address.get(i).addressType;
			if( choice == 0 && type.equals("WORK") ||  choice == 1 && type.equals("HOME")   ){
				address = addr;
			}
		}
		return address;
	}

	/**
	 * ACTION_VIEW intents that carry this app's own package as the browser application id, as taps
	 * on links in text views do, are first offered to LinkifyWithMangoApps to open inside the app.
	 * Only unhandled intents are started, after marking the screen as performed.
	 */
	@Override
	public void startActivity(Intent intent) {
		boolean isLinkHandled = false;
		if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
			String packageName = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID);
			if(TextUtils.equals(getApplicationContext().getPackageName(), packageName))
				isLinkHandled = new LinkifyWithMangoApps(weakSelf.get(), intent).handleLinkifyText();
		}
		if(!isLinkHandled) {
			markActivityAsPerformed();
			super.startActivity(intent);
		}
	}

	/**
	 * Shows from and to fields filled from the stored bounds; a tap on either opens a date picker.
	 * Apply is enabled only while both fields have text, and the dialog cannot be cancelled by
	 * touching outside or by back.
	 */
	@SuppressLint("InflateParams")
	private void showDateRangeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(weakSelf.get(), R.style.AppCompatAlertDialogStyle);
		builder.setTitle(getResources().getString(R.string.str_date_range));
		final View alertDate = getLayoutInflater().inflate(R.layout.date_range_dialog_layout, null);
		builder.setView(alertDate);
		// A null listener here; the real handler is attached in setOnShowListener, because the
		// default one would dismiss the dialog before the range is checked.
		builder.setPositiveButton(getString(R.string.str_apply), null);
		builder.setNegativeButton(getString(R.string.cancel_txt), (dialog, which) -> dialog.dismiss());

		((TextView)alertDate.findViewById(R.id.from_text_view)).setText(TimeUtility.formatTimeOfByUserDate(fromDateMillis));

		((TextView)alertDate.findViewById(R.id.to_text_view)).setText(TimeUtility.formatTimeOfByUserDate(toDateMillis));

		final AlertDialog dialog = builder.create();

		TextWatcher watcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after either field's text changes, which happens when a picker sets a date.
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(!((TextView) alertDate.findViewById(R.id.to_text_view)).getText().toString().trim().isEmpty() && !((TextView) alertDate.findViewById(R.id.from_text_view)).getText().toString().trim().isEmpty());
			}
		};

		((TextView) alertDate.findViewById(R.id.to_text_view)).addTextChangedListener(watcher);
		((TextView) alertDate.findViewById(R.id.from_text_view)).addTextChangedListener(watcher);

		alertDate.findViewById(R.id.from_text_view).setOnClickListener(view -> pickStartDate(view));

		alertDate.findViewById(R.id.to_text_view).setOnClickListener(view -> pickEndDate(view));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// The positive button validates the range before dismissing the dialog
		dialog.setOnShowListener(dialog1 -> ((AlertDialog) dialog1).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> applyDateRangeFilter(alertDate, dialog1, view)));
		UiUtility.showThemeAlertDialog(dialog, weakSelf.get(), getString(R.string.str_date_range));
	}
	/**
	 * Date-only picker that starts at the stored start, or now when unset, and allows no date
	 * after today. A pick stores the epoch milliseconds and shows the formatted date in the tapped
	 * field.
	 */
	private void pickStartDate(View dateView)
	{
		new SlideDateTimePicker.Builder(weakSelf.get().getSupportFragmentManager())
				.setListener(new SlideDateTimeListener() {
					@Override
					public void onDateTimeSet(Date date) {
						fromDateMillis = date.getTime();
						((TextView)dateView).setText(TimeUtility.formatTimeOfByUserDate(fromDateMillis));
					}

					@Override
					public void onDateTimeCancel() {
					}

					@Override
					public void onDateTimeClear() {
					}
				})
				.setInitialDate(new Date(fromDateMillis == 0? System.currentTimeMillis(): fromDateMillis))
				.setMaxDate(new Date(System.currentTimeMillis()))
				.setShowDateOnly(true)
				.build()
				.show();
	}
	/**
	 * Same as pickStartDate but for the end bound and the to field.
	 */
	private void pickEndDate(View dateView)
	{
		new SlideDateTimePicker.Builder(weakSelf.get().getSupportFragmentManager())
				.setListener(new SlideDateTimeListener() {
					@Override
					public void onDateTimeSet(Date date) {
						toDateMillis = date.getTime();
						((TextView)dateView).setText(TimeUtility.formatTimeOfByUserDate(toDateMillis));
					}

					@Override
					public void onDateTimeCancel() {
					}

					@Override
					public void onDateTimeClear() {
					}
				})
				.setInitialDate(new Date(toDateMillis == 0? System.currentTimeMillis(): toDateMillis))
				.setMaxDate(new Date(System.currentTimeMillis()))
				.setShowDateOnly(true)
				.build()
				.show();
	}
	/**
	 * Builds the timeline filter dialog from a task sort layout, relabelling its four rows as all,
	 * unwatch, mentioned and date range. The unwatch row is shown only on one's own profile, and
	 * row clicks go to onClick.
	 */
	private void showSortPopup(int selectedItem, View anchorView) {
		LayoutInflater inflator = (LayoutInflater) LayoutInflater.from(weakSelf.get());
		View sortView = inflator.inflate(R.layout.task_sort_layout, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		sortDialog = builder.setTitle(getResources().getString(R.string.str_sort_by)).setView(sortView).create();
		sortDialog.setCanceledOnTouchOutside(true);

		TextView bySequence = (TextView) sortView.findViewById(R.id.by_sequence);
		TextView byPriority = (TextView) sortView.findViewById(R.id.by_priority);
		TextView byDueDate = (TextView) sortView.findViewById(R.id.by_due_date);
		TextView byDescription = (TextView) sortView.findViewById(R.id.sort_by_desc);

		if(!Utility.getFelixID(weakSelf.get()).equals(colleague.id))
			byPriority.setVisibility(View.GONE);
		bySequence.setText(R.string.all);
		byPriority.setText(R.string.unwatch);
		byDueDate.setText(R.string.str_my_mentioned);
		byDescription.setText(R.string.str_date_range);
		byDescription.setVisibility(View.VISIBLE);

		bySequence.setOnClickListener(this);
		byPriority.setOnClickListener(this);
		byDueDate.setOnClickListener(this);
		byDescription.setOnClickListener(this);

		PressEffectHelper.attach(bySequence);
		PressEffectHelper.attach(byPriority);
		PressEffectHelper.attach(byDueDate);
		PressEffectHelper.attach(byDescription);

		// The row for selectedItem gets a checkmark; any value above 2 marks the date range row.
		TextView selectedTextView = bySequence;

		switch (selectedItem) {
			case 0:
				selectedTextView = bySequence;
				break;
			case 1:
				selectedTextView = byPriority;
				break;
			case 2:
				selectedTextView = byDueDate;
				break;
			default:
				selectedTextView = byDescription;
				break;
		}
		selectedTextView.setEms(8);
		selectedTextView.setCompoundDrawablePadding(4);
		Drawable img = getResources().getDrawable( R.drawable.checkmark);
		// The checkmark is tinted with the theme colour except in app type 6.
		if(EngageApp.getAppType()!=6)
			img.setColorFilter(weakSelf.get().getResources().getColor(R.color.theme_color), PorterDuff.Mode.SRC_IN);
		selectedTextView.setCompoundDrawablesWithIntrinsicBounds(null,null,img,null);
		sortDialog.setOnDismissListener(dialog -> dialog = null);
		UiUtility.showThemeAlertDialog(sortDialog, weakSelf.get(), getString(R.string.str_sort_by));
	}
	/**
	 * Rejects a start after the end with a toast and keeps the dialog open. When both fields show
	 * the same text the order check is skipped. Otherwise the dialog is dismissed, filter 3 is
	 * stored and the timeline reloads.
	 */
	private void applyDateRangeFilter(View alertDate, DialogInterface dialog, View clickedView)
	{
		Date fromDate, toDate;
		fromDate = new Date(fromDateMillis);
		toDate = new Date(toDateMillis);

		if(!((TextView)alertDate.findViewById(R.id.from_text_view)).getText().equals((((TextView)alertDate.findViewById(R.id.to_text_view)).getText()))) {
			if (fromDate.after(toDate)) {
				MAToast.makeText(weakSelf.get(), getString(R.string.str_fromtodate_error), Toast.LENGTH_SHORT);
				return;
			}
		}
		dialog.dismiss();
		wallFilterPosition = 3;
		createViews();
	}

	/**
	 * Used by the delayed close in cacheModified.
	 */
	private void closeActivity()
	{
		isActivityPerformed = true;
		finish();
	}
	private void openLearnTab() {

		// Adding one turns the list index back into a drawer row, which showLearnFragment reduces
		// by one again for selectedNavIndex.
		showLearnFragment(findLearnTabIndex() + 1);
	}

	/**
	 * Results are passed to the timeline fragment only when it exists.
	 */
	private void forwardResultToWallFragment(int requestCode, int resultCode, Intent data) {
		Fragment wallFragment = getWallFragment();
		if(wallFragment != null && wallFragment instanceof ColleagueWallFragment)
			wallFragment.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Turns a push map into a handler message. pushType 1 to 5 carry the feed id as text, null
	 * when absent, with arg2 3 for the timeline; type 8 sent by the viewed user posts -139 so Info
	 * reloads. Other types and maps without pushType post nothing.
	 */
	private void update(HashMap hashmap) {
		int i;
		if(hashmap != null && hashmap.size() > 0 && hashmap.containsKey("pushType") && hashmap.get("pushType") != null )
		{
			// The pushType value must be an Integer for this unboxing cast.
			i = (int)hashmap.get("pushType") ;
			Message msgObj = null;
			switch (i) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:{

					String feedId = null;
					// The feed id is turned into a string, so a numeric 9001 becomes "9001".
					if(hashmap.get("feedId") != null)
						feedId = "" + hashmap.get("feedId");
					msgObj = mHandler.obtainMessage(1, i, 3, feedId);

				}
				break;
				case 8: {
					String follower = "" + hashmap.get("from");
					if(colleague != null && colleague.id.equals(follower)){
						msgObj = mHandler.obtainMessage(1, -139, -139);
					}
				}
				break;
			}
			if(msgObj != null)
				mHandler.sendMessage(msgObj);
		}
	}

	/**
	 * Push entry point while registered. A map with a code shows its text as a toast only for the
	 * four listed codes; a map without a code is handed to update. Null or empty maps are ignored.
	 */
	@Override
	public void gotPush(HashMap hashmap) {
		Log.d("ColleagueProfileView", "hm "+hashmap);
		if(hashmap == null || hashmap.size()<=0)
			return;
		if (hashmap.containsKey("code")) {
			String code = (String) hashmap.get("code");
			if (code != null && (code.equals("MSSUB_001") || code.equals("MSSUB_002")|| code.equals("ERR_001")|| code.equals("ERR_002"))){
				String text = (String) hashmap.get("text");
				Message msgObj = mHandler.obtainMessage(-1, 1, 1, text);
				mHandler.sendMessage(msgObj);
			}
		}else{
			update(hashmap);
		}

	}

	/**
	 * Timeline-related types go to the wall fragment, and 135 re-runs the user-type check, the
	 * upload permissions and the listeners. Anything else goes to the base class.
	 */
	@Override
	public void UIStale(int appConstant) {
		Fragment wallFragment;
		switch (appConstant) {
			case 203:
			case 8:
			case 216:
			case 44:
			case 403:
			case 343:{
				wallFragment = getWallFragment();
				if(wallFragment != null && wallFragment instanceof ColleagueWallFragment)
					((ColleagueWallFragment)wallFragment).UIStale(appConstant);
			}
			break;
			case 135:
				setData();
				loadUploadPermissions();
				setListeners();
				break;
			default:
				super.UIStale(appConstant);
				break;

		}
	}

	@Override
	public void OnDownloadCancel() {
		Log.d("ColleagueProfileView", "OnDownloadCancel : BEGIN");
	}

	@Override
	public void OnDownloadFailure(String error) {
		Log.d("ColleagueProfileView", "OnDownloadFailure : BEGIN");
	}

	@Override
	public void OnDownloadSuccess() {
		Log.d("ColleagueProfileView", "OnDownloadSuccess : BEGIN");
	}

	@Override
	public void onDownloadStarted(Object file, Object data) {
		Log.d("ColleagueProfileView", "onDownloadStarted : BEGIN");
	}

	/**
	 * The status is parsed as an int, -1 when missing, so it must be numeric when present. Status
	 * 2 offers the downloaded file as text/x-vcard through a chooser, using a FileProvider URI;
	 * other statuses only hide the loader.
	 */
	@Override
	public void onFileHandled(Object fileObject, String status) {
		Log.d("ColleagueProfileView", "onFileHandled : BEGIN");
		headerBar.hideProgressLoaderInUI();
		int downloadStatus = status != null && !status.isEmpty() ? Integer.parseInt(status) : -1;
		MFile mFile = (MFile) fileObject;
		mFile.fileDownloadStatus = downloadStatus;
		Log.d("ColleagueProfileView", "onFileHandled Status: " + mFile.fileDownloadStatus);
		if (mFile.fileDownloadStatus == 2) {
			Log.d("ColleagueProfileView", "onFileHandled RESPONSE_SUCCESSFUL: ");
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/x-vcard");
			File vCardFile = new File(mFile.localStorageDownloadedPath);
			shareIntent.putExtra(Intent.EXTRA_STREAM, Utility.getFileProvider(getBaseContext(), vCardFile));
			startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.str_share)));
		}
	}

	@Override
	public void onFileOpened() {
		Log.d("ColleagueProfileView", "onFileOpened : BEGIN");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With a menu drawer neither open nor opening, back is a page back,
		// and the landing index is restored first when opened from side navigation. Otherwise back
		// just closes the menu.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mMenuDrawer != null) {
				int drawerState = mMenuDrawer.getDrawerState();
				if (drawerState != MenuDrawer.STATE_OPEN && drawerState != MenuDrawer.STATE_OPENING) {
					if (getIntent().hasExtra("from_side_navigation")) {
						int landingIndex = PulsePreferencesUtility.INSTANCE.get(weakSelf.get()).getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
						MenuDrawer.setSelectedIndex(landingIndex);
						Utility.setActiveScreenPosition(weakSelf.get(), landingIndex);
					}
					handleBack();
					return true;
				}
				mMenuDrawer.closeMenu();
				return true;
			}
			handleBack();
			return true;
		}
		// Keys other than back keep the base class behaviour.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLowMemory() {
		Log.d("ColleagueProfileView", "onLowMemory : BEGIN");
		Utility.handleLowMemory();
		super.onLowMemory();
		Log.d("ColleagueProfileView", "onLowMemory : END");
	}

	/**
	 * Requests 13, 4 and 4000 go to the timeline fragment (13 is used by the chat, direct message,
	 * wall post and award launches), and 1515 and 300 go to the Info fragment. The base class sees
	 * every result afterwards.
	 */
	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 13 || requestCode == 4 || requestCode == 4000) {
			forwardResultToWallFragment(requestCode, resultCode, data);
		} else if (requestCode == 1515 || requestCode == 300) {
			Fragment infoFragment = getInfoFragment();
			if (infoFragment != null && infoFragment instanceof ColleagueInfoFragment) {
				infoFragment.onActivityResult(requestCode, resultCode, data);
			}
		}
		super.onMAMActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onMAMDestroy() {
		// The shared tempColleague is cleared so a later link-opened profile cannot pick up this
		// screen's user.
		MAColleaguesCache.tempColleague = null;
		super.onMAMDestroy();
		Log.d("ColleagueProfileView", "onDestroy() - " + Runtime.getRuntime().freeMemory());
	}

	@Override
	public void onMAMPause() {
		super.onMAMPause();
	}

	@Override
	public void onMAMResume() {
		super.onMAMResume();
		// Pushes reach gotPush from here until onStop unregisters the notifier.
		PushService pushService = PushService.getPushService();
		if (pushService != null)
			pushService.registerPushNotifier(weakSelf.get());
	}

	/**
	 * Home finishes directly only when there is a side menu drawer and bottom navigation is off,
	 * restoring the landing index first if launched from the menu drawer; otherwise it does the
	 * same as back.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			if (mMenuDrawer != null && !BaseActivity.isBottomNavigationOn) {
				markActivityAsPerformed();
				setLandingPageIndexIfRequired();
				finish();
			} else {
				handleBack();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * For request 1000, a permission that still needs a rationale, or that is not granted, stops
	 * the scan, and a denied one opens the settings dialog. The download resumes only when
	 * pendingDownload is set and every permission was granted; an empty list counts as not
	 * granted.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		boolean permissionGranted = false;
		if (requestCode == 1000) {
			boolean allGranted = false;
			for (String permission : permissions) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
					allGranted = false;
					break;
				}
				if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
					PermissionUtil.showPermissionDialogSetting(weakSelf.get(), permission, false);
					allGranted = false;
					break;
				}
				allGranted = true;
			}
			permissionGranted = allGranted;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (permissionGranted && pendingDownload)
			downloadVCard();
	}

	/**
	 * Goes back one level by tab. Learn first leaves its view-all list, then returns to Info
	 * unless Learn was the start tab, in which case an open drawer is closed. Timeline, badges and
	 * awards return to Info, and Info closes an open drawer. Any other case finishes the screen,
	 * restoring the landing index when needed.
	 */
	private void handleBack() {
		switch (currentTab) {
			case TAB_LEARN:
				if (getLearnFragment().isViewAllShown()) {
					getLearnFragment().showViewPager();
					updateHeaderActions(false);
					return;
				}
				if(!openLearnModuleOnStart){
					currentTab = TAB_INFO;
					showInfoFragment();
					return;
				}
				if (drawerLayout.isDrawerOpen(5)) {
					drawerLayout.closeDrawer(5);
					return;
				}
				break;
			case TAB_AWARDS:
			case TAB_BADGES:
			case TAB_WALL:
				currentTab = TAB_INFO;
				showInfoFragment();
				return;
            // Info and any other tab reach here.
            default:
				if (drawerLayout.isDrawerOpen(5)) {
					drawerLayout.closeDrawer(5);
					return;
				}
                break;
		}

		markActivityAsPerformed();
		setLandingPageIndexIfRequired();
		finish();
	}


	/**
	 * Creates the toolbar wrapper only once; onMAMCreate also checks headerBar afterwards and
	 * finds it already set.
	 */
	private void setupHeaderBar() {
		if(headerBar == null){
			Toolbar toolbar = findViewById(R.id.headerBar);
			headerBar = new MAToolBar(weakSelf.get(), toolbar);
		}
		headerBar.setActivityName("", weakSelf.get(), true);
	}

	/**
	 * Rebuilds the toolbar for currentTab: clears all actions, sets the title (Profile on one's
	 * own SelfProfileView, otherwise blank, then the tab's own title), fills the designation,
	 * location and level text, may add the edit button, and ends with the drawer list button.
	 */
	private void updateHeaderActions(boolean isOnEditMode) {
			headerBar.removeAllActionViews();
		if (weakSelf != null && weakSelf.get() != null) {
			if(colleague != null && Utility.getFelixID(weakSelf.get()).equalsIgnoreCase(colleague.id) && weakSelf.get() instanceof SelfProfileView)
				headerBar.setActivityName(getString(R.string.str_profile), weakSelf.get(), true);
			else headerBar.setActivityName("", weakSelf.get(), true);
			setUserName();
		}

		switch (currentTab) {
			case TAB_WALL: {
				String titleString = getString(R.string.str_timeline);
				headerBar.setActivityName(titleString, weakSelf.get(), true);
				if (Utility.isServerVersion13_2(weakSelf.get()))
					headerBar.setTextAwesomeButtonAction(R.drawable.feed_filter, R.string.far_fa_filter, weakSelf.get());
				break;
			}
			case TAB_BADGES: {
				headerBar.setActivityName(getString(R.string.tab_badges_str), weakSelf.get(), true);
				break;
			}
			case TAB_AWARDS: {
				if (weakSelf != null) {
					headerBar.setActivityName(ConfigurationCache.RecognitionPluralName, weakSelf.get(), true);
				}
				break;
			}
			case TAB_LEARN:
				headerBar.setActivityName(ConfigurationCache.LearnsLabel, weakSelf.get(), true);
				break;
		}
		if(colleague.title!= null && !colleague.title.isEmpty()){
			designationText.setText(colleague.title);
			designationText.setVisibility(View.VISIBLE);
		}else designationText.setVisibility(View.GONE);
		if(colleague.location!= null && !colleague.location.isEmpty()){
			locationText.setText(colleague.location);
			locationText.setVisibility(View.VISIBLE);
		}else locationText.setVisibility(View.GONE);

		// Gamification details are hidden for guest viewers and for users of type "N", "D" or "G".
		if(AppManager.isGamification && !Engage.isGuestUser){
			if(colleague.userType != null && (colleague.userType.equalsIgnoreCase("N") || colleague.userType.equalsIgnoreCase("D") || colleague.userType.equalsIgnoreCase("G"))){
				findViewById(R.id.level_layout).setVisibility(View.GONE);
				findViewById(R.id.progressbar_layout).setVisibility(View.GONE);
			}else{

				// For example, currentPoints "40" and pointsToClearNextLevel "100" show "40/100 ".
				if(colleague.currentPoints != null && colleague.pointsToClearNextLevel != null  &&  colleague.currentPoints.length() > 0 &&  colleague.pointsToClearNextLevel.length() > 0 ){
					String score = colleague.currentPoints +"/"+ colleague.pointsToClearNextLevel+" ";
					totalScoreText.setText(score);
				}else {
					totalScoreText.setText("");
				}
				String currentscore = "Level "+colleague.currentLevel;
				String	totalscore = "Total Points:"+colleague.TotalPoints;
				currentLevelText.setText(currentscore);
				totalPointsText.setText(totalscore);
				findViewById(R.id.progressbar_layout).setVisibility(View.VISIBLE);
			}

		}
		else {
			findViewById(R.id.level_layout).setVisibility(View.GONE);
			findViewById(R.id.progressbar_layout).setVisibility(View.GONE);
		}
		// Compares the stored server version, default "0.0", with 12.6; a result above -1 means
		// equal or newer.
		boolean isEditVisible = AppVersionChecker.compareVersion(PulsePreferencesUtility.INSTANCE, weakSelf.get(), "mangoapps_current_version", "0.0", "12.6") > -1;

		// && binds tighter than ||: this branch runs when the user type is null, or when the user
		// is not of type "G", is not oneself, and the viewer is not a guest. Another branch covers
		// the rest.
		if(colleague.userType == null || !colleague.userType.equalsIgnoreCase("G") && !Utility.getFelixID(weakSelf.get()).equalsIgnoreCase(colleague.id) && !Engage.isGuestUser){
			// For "N" and "D" users in this branch the method returns before the drawer list
			// button is added.
			if (colleague.userType != null && (colleague.userType.equalsIgnoreCase("N") || colleague.userType.equalsIgnoreCase("D")))
				return;
			if(currentTab == TAB_INFO && Utility.getFelixID(weakSelf.get()).equals(colleague.id) && isEditVisible && ConfigurationCache.canEditProfile)
				headerBar.setTextAwesomeButtonAction(R.drawable.edit_bg, !isOnEditMode ? R.string.far_fa_pencil_alt : R.string.far_fa_check, weakSelf.get());
		}else if(currentTab == TAB_INFO && Utility.getFelixID(weakSelf.get()).equals(colleague.id) && isEditVisible && ConfigurationCache.canEditProfile)
			headerBar.setTextAwesomeButtonAction(R.drawable.edit_bg, !isOnEditMode ? R.string.far_fa_pencil_alt : R.string.far_fa_check, weakSelf.get());


		// The drawer list button; its tag sends the action click to the drawer branch of onClick.
		headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_list, weakSelf.get());
	}

	/**
	 * Only for screens launched with from_menu_drawer, the menu drawer selection goes back to the
	 * saved landing index.
	 */
	private void setLandingPageIndexIfRequired() {
		if(getIntent() != null && getIntent().hasExtra("from_menu_drawer")){
			MenuDrawer.setSelectedIndex(PulsePreferencesUtility.INSTANCE.get(weakSelf.get()).getInt("landing_page_index",Constants.DEFAULT_MODEL_POSITION));
		}
	}
	/**
	 * Clears the timeline fragment's isFromDetails flag when that fragment exists.
	 */
	public void updateWallTabDetails() {
		Fragment wallFragment = getWallFragment();
		if(wallFragment != null && wallFragment instanceof ColleagueWallFragment){
			((ColleagueWallFragment)wallFragment).isFromDetails = false;
		}
	}
	/**
	 * Same preference reads and defaults as in onMAMCreate.
	 */
	private void loadUploadPermissions() {
		SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(weakSelf.get());
		canUploadPhoto = prefs.getBoolean("can_upload_photo",true);
		allowNameChange = prefs.getBoolean("allow_name_change",true);
	}


	/**
	 * Refreshes the header and the shared action list after the user's data changes. The user goes
	 * into recently accessed people only when setData kept the screen open and the profile is not
	 * one's own.
	 */
	public void updateColleagueHeaderDetails(){
		updateHeaderActions(false);
		Cache.getInstance().buildColleaguesActionList(getApplicationContext());
		if (setData() && (!colleague.id.equalsIgnoreCase(Engage.felixId)))
			RecentCache.INSTANCE.getRecentlyAccessedPeople().add(colleague);
		loadUploadPermissions();
		setListeners();
	}

	/** The call dialog's choice: 0 calls the work mobile, 1 the home mobile. */
	void handleDialogOption(int which) {
		callPhoneNumber(which);
	}

	/**
	 * Static wrappers that run a dismissal or one of this class's private steps for a given dialog
	 * or screen.
	 */
	public static void dismissDialogFor(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	public static void openLearnTabFor(ColleagueProfileView activity) {
		activity.openLearnTab();
	}

	public static void pickStartDateFor(ColleagueProfileView activity, View view) {
		activity.pickStartDate(view);
	}

	public static void pickEndDateFor(ColleagueProfileView activity, View view) {
		activity.pickEndDate(view);
	}
}

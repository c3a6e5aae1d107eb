/*
 * Hosts a React Native component named "RoosterApp" for the work schedule, calendar, team
 * calendar, holiday calendar, search, event details, event editing and reminder screens, and picks
 * the layout, header bar and launch props from the "screenType" intent extra. onMAMCreate builds a
 * props Bundle with session, theme, format, permission, server-version, team and saved filter
 * values. It starts the React app at once, or on newer servers only after the custom event
 * settings are in Cache; that request comes back through cacheModified and handleUI. Filter
 * choices from EventFilterChooserView, picker results and more-menu actions are saved to
 * preferences where needed and sent to the JS side as local broadcasts with action
 * "my-custom-event". Event permissions passed to setEventDetailsFlag decide the more-options
 * popup, and the lifecycle and back-key callbacks are forwarded to the ReactInstanceManager.
 */
package com.ms.engage.reactactivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.github.yamill.orientation.OrientationPackage;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.CustomEventSettingItem;
import com.ms.engage.ui.AddCoworkerScreen;
import com.ms.engage.ui.PostCommentListView;
import com.ms.engage.ui.ProgressDialogHandler;
import com.ms.engage.ui.ProjectBaseActivity;
import com.ms.engage.ui.ProjectDetailsView;
import com.ms.engage.utils.ColorConfigureUtil;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.HeaderIconModel;
import com.ms.engage.utils.HeaderIconUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import com.oblador.vectoricons.VectorIconsPackage;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class RoosterReactActivity extends ProjectBaseActivity implements DefaultHardwareBackBtnHandler, IUpdateFeedCountListener, OnHeaderItemClickListener, OnComposeActionTouch {
    private final String logTag = "RoosterReactActivity";
    /**
     * Weak self-reference used as the Context and listener in almost every call below; it is set
     * first in onMAMCreate, so nothing may use it before that.
     */
    WeakReference<RoosterReactActivity> activityRef;
    /**
     * String state read from the intent in onMAMCreate. screenType selects layout, header and
     * start timing, and is "" rather than null after onMAMCreate. customFilterSelected holds the
     * comma-joined custom filter selection restored from preferences.
     */
    String screenType, conversationId = "", eventId = "", conversationName = "", reminderEventId = "", reminderTitle = "", reminderId = "", agendaText = "", locationId = "", customFilterSelected = "";
    public MAToolBar headerBar;
    /**
     * True only on the "calendar" screen; it chooses the "Calendar" rather than the "Schedules"
     * share actions for the compose button and more menu.
     */
    public boolean isCalendarModuleActivated = false;
    /**
     * Set to true by handleCalendarProjectScreen. When true, the add button opens event creation
     * directly instead of the create/reminder chooser, and openCreateEvent passes the conversation
     * along.
     */
    boolean hasConversation = false;
    private ReactRootView reactRootView;
    private ProgressBar progressBar;
    private ReactInstanceManager reactInstanceManager;
    /**
     * Given to the builder as the initial host state; pause and resume keep it in step, but the
     * built instance is driven by onHostPause and onHostResume.
     */
    private LifecycleState lifecycleState = LifecycleState.BEFORE_RESUME;
    /**
     * One of the filter constants below, persisted under "calendar_filter" and turned into text by
     * getFilterLabel.
     */
    private int calendarFilter = 0;
    private PopupWindow moreOptionsPopup;
    Bundle screenParams;
    /**
     * Filter ids 0 to 8 match the order used by getFilterIndex and getFilterLabel.
     * REQUEST_FILTER_CHOOSER shares the value 8 with RESOURCE_RESERVATION but is a request code,
     * compared only against requestCode.
     */
    private static final int SPECIAL_DATE_FILTER = 1;
    private static final int REQUEST_FILTER_CHOOSER = 8;
    public static final int EVERYTHING = 0, BIRTHDAY = 2, REMINDER = 3, EVENTS = 4, ALLEVENTS = 5, CUSTOMEVENTS = 6, PROJECT_EVENT = 7, RESOURCE_RESERVATION = 8;
    /**
     * The two server flags come from the version check in onMAMCreate; the remaining permission
     * flags are filled by setEventDetailsFlag and read by showMoreOptionsPopup.
     */
    boolean isLatestServer1212 = false, isLatestServer1300 = false, fromEventDetailsScreen = false, isRsvpOnBehalfOf, canEditReminder, canCancelEvent;
    boolean canSetReminder, isJoinRequestSent, canSendJoinRequest, canJoin, canRsvp, canEditEventDetails, hasEventDetails;
    /**
     * Event data stored by setEventDetailsFlag. feedId opens comments, and the title, location,
     * description and times feed launchEditEventCalendar.
     */
    String feedId = "", eventBeginTime = "", eventEndTime = "", eventLocation = "", eventDescription = "", rsvpLabel = "", eventTitle = "";
    /**
     * Chooser dialog from showOptionDialog; onClick dismisses it before opening event creation or
     * a reminder.
     */
    Dialog optionDialog;
    /**
     * Set once the custom event settings request has actually been sent, so
     * onServiceStartCompleted does not send it a second time.
     */
    boolean customEventsRequested = false;
    /**
     * Saved team and resource selections, restored from their JSON preference strings and passed
     * back into the filter chooser. selectedResources holds location entries when
     * resourcesFilterBy is not 0.
     */
    ArrayList<String> selectedTeams = new ArrayList<String>();
    ArrayList<String> selectedResources = new ArrayList<String>();
    /**
     * Keys of the icons placed in the header bar. Its size decides whether the universal more menu
     * is added: at exactly two keys, or forced when fewer than three.
     */
    ArrayList<String> headerMenuKeys = new ArrayList<String>();
    /**
     * calendarMode comes from the intent and is passed to React unchanged. resourcesFilterBy 0
     * selects the resource form ("8#"), and any other value, including the -1 default, selects the
     * location form ("9#").
     */
    int calendarMode=0, resourcesFilterBy=0;


    /**
     * Reads the intent, builds the layout, header bar and React instance, fills screenParams, sets
     * up the screen-specific header and filter state, then starts RoosterApp unless the start must
     * wait for custom event settings.
     */
    @Override
    public void onMAMCreate(@Nullable Bundle savedInstanceState) {
        Log.d("ReactActivity", "ReactActivity - onCreate - Start");
        super.onMAMCreate(savedInstanceState);
        activityRef = new WeakReference<RoosterReactActivity>(RoosterReactActivity.this);
        hasConversation = false;
        Intent intent = getIntent();
        screenType = intent.getStringExtra("screenType");
        eventId = intent.getStringExtra("eventID");
        String organizerName = intent.getStringExtra("OrganizerName");
        // conv_id is skipped for intents that carry "FROM_NOTIFICATION". With no extras at all it
        // is skipped too, so conversationId keeps its "" default.
        if (intent.getExtras() != null && !intent.getExtras().containsKey("FROM_NOTIFICATION")) {
            conversationId = intent.getStringExtra("conv_id");
        }
        locationId = intent.getStringExtra("location_id");
        conversationName = intent.getStringExtra("conv_name");
        agendaText = intent.getStringExtra("agendaText");
        reminderEventId = intent.getStringExtra("reminder_eventID");
        reminderTitle = intent.getStringExtra("reminder_Title");
        reminderId = intent.getStringExtra("reminder_ID");
        calendarMode = getIntent().getIntExtra("calendar_mode",0);
        fromEventDetailsScreen = intent.getBooleanExtra("fromEventDetailsScreen", false);
        // Normalising to "" keeps the many equalsIgnoreCase calls below from throwing; an empty or
        // unknown type falls through to the event-details branch.
        if (screenType == null) {
            screenType = "";
        }
        // requestWindowFeature has to run before any content view is set, which is why this comes
        // ahead of the layout choice below.
        if (screenType.equalsIgnoreCase("search")) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        readIntent();
        // Top-level screens get the full menu-drawer layout. One second later,
        // handleOktaSessionLogin is called with the shared preferences and 0.
        if (fromCustomLanding || screenType.equalsIgnoreCase("rooster") || screenType.equalsIgnoreCase("calendar") || screenType.equalsIgnoreCase("search") || screenType.equalsIgnoreCase("locationcalendar")) {
            super.setMenuDrawer(R.layout.roosterview_layout);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    handleOktaSessionLogin(PulsePreferencesUtility.INSTANCE.get(activityRef.get()), 0);
                }
            }, 1000);
        } else {
            // Inside a conversation the project drawer is used. The bottom navigation bar is shown
            // on every screen type except the editor and reminder types listed.
            if (conversationId != null && !conversationId.isEmpty()) {
                setProjectMenuDrawer(R.layout.roosterview_layout_navigation, true);
                if(!screenType.equals("eventedit") && !screenType.equals("createevent") && !screenType.equals("setreminder") && !screenType.equals("setreminderforevent") && !screenType.equals("editreminderforevent"))
                    KUtility.INSTANCE.showHideBottomBarNav((CardView) findViewById(R.id.bottom_navigation));
            } else {
                // Outside a conversation, the drawer and bottom bar are used only when the
                // configuration enables it for inner views and the screen is not an editor.
                // Otherwise the plain layout is set with no drawer. Note that this list also
                // excludes "reminderedit".
                if (ConfigurationCache.isBottomBarEnabledForInnerViews && !screenType.equals("eventedit") && !screenType.equals("createevent") && !screenType.equals("setreminder") && !screenType.equals("setreminderforevent") && !screenType.equals("reminderedit") && !screenType.equals("editreminderforevent")) {
                    super.setMenuDrawer(R.layout.roosterview_layout);
                    KUtility.INSTANCE.showHideBottomBarNav((CardView) findViewById(R.id.bottom_navigation));
                } else {
                    setContentView(R.layout.roosterview_layout);
                }
            }
        }

        // getParent() is non-null when this activity runs embedded in a parent activity; the
        // support action bar is then hidden so only the custom toolbar shows.
        Toolbar headerToolBar = findViewById(R.id.headerBar);
        headerBar = new MAToolBar(activityRef.get(), headerToolBar);
        if (getParent() != null && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        progressBar = findViewById(R.id.progress_bar);
        // Server version from preferences. It defaults to "0.0", which leaves both newer-server
        // flags false.
        String latestVersion = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getString("mangoapps_current_version", "0.0");
        // The versions are compared part by part as numbers. With "12.93" only isLatestServer1212
        // is set; with "12.94" or above both start true. The default "0.0" leaves both false.
        isLatestServer1212 = AppVersionChecker.compare(latestVersion, "12.92") >= 0;
        isLatestServer1300 = AppVersionChecker.compare(latestVersion, "12.94") >= 0;
        // After this reset at most one flag is true, so checks written as isLatestServer1212 ||
        // isLatestServer1300 cover both newer ranges.
        if (isLatestServer1300) {
            isLatestServer1212 = false;
        }
        // The page is marked loaded at once for every screen except "calendar" and
        // "calendarproject", and for every screen on older servers. Otherwise it keeps its
        // inherited value, and the add and more actions in onClick do nothing until it becomes
        // true.
        if (!screenType.equalsIgnoreCase("calendar") && !screenType.equalsIgnoreCase("calendarproject")) {
            isReactPageLoadedSuccessfully = true;
        }
        if (!isLatestServer1212 && !isLatestServer1300) {
            isReactPageLoadedSuccessfully = true;
        }

        reactRootView = findViewById(R.id.react_rooster_rootview);
        // Runs the packaged "index.android.bundle" asset with developer support off. It registers
        // the main, Rooster, orientation and vector-icon packages and starts in BEFORE_RESUME
        // until onMAMResume calls onHostResume.
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath("index")
                .addPackage(new MainReactPackage())
                .addPackage(new RoosterReactPackage())
                .addPackage(new OrientationPackage())
                .addPackage(new VectorIconsPackage())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(lifecycleState)
                .build();

        // Launch props read by the JS side under these exact keys. Colors go in as six uppercase
        // hex digits with the alpha byte masked off; for example 0xFF1A2B3C & 0xFFFFFF formats as
        // "1A2B3C".
        screenParams = new Bundle();
        screenParams.putString("mangocookie", Utility.getCookie());
        screenParams.putString("mangouserID", Engage.felixId);
        screenParams.putString("mangodomainURL", "https://" + Engage.domain + "." + Engage.url);
        screenParams.putString("screenType", screenType);
        screenParams.putString("localeinfo", Utility.getSupportedLocale(activityRef.get()));
        // In the build flagged by isStphApp, the tab indicator color stands in as the theme color.
        if (getResources().getBoolean(R.bool.isStphApp)) {
            screenParams.putString("mangodomainthemeColor", String.format("%06X", 0xFFFFFF & ContextCompat.getColor(activityRef.get(), R.color.tab_indicator_color)));
        } else {
            screenParams.putString("mangodomainthemeColor", String.format("%06X", 0xFFFFFF & ContextCompat.getColor(activityRef.get(), R.color.theme_color)));
        }
        screenParams.putString("dateformat", Engage.orignalDateFormat);
        screenParams.putString("timeformat", Engage.orignalTimeFormat);
        screenParams.putString("timeZone", Engage.timeZone);
        screenParams.putString("eventID", eventId);
        screenParams.putBoolean("isAdmin", Utility.isDomainAdmin(activityRef.get()));
        screenParams.putString("OrganizerName", organizerName);
        screenParams.putString("conv_id", conversationId);
        screenParams.putString("conv_name", conversationName);
        screenParams.putString("agendaText", agendaText);
        screenParams.putBoolean("canCreatePrivateEvent", Engage.canCreatePrivateEvent);
        screenParams.putBoolean("canCreatePublicEvent", Engage.canCreatePublicEvent);
        screenParams.putBoolean("canInviteOONUsersToEvent", Engage.canInviteOONUsersToEvent);
        screenParams.putString("headerbarcolor", String.format("%06X", 0xFFFFFF & ContextCompat.getColor(activityRef.get(), R.color.theme_color_dark)));
        screenParams.putString("header_bar_title_txt_color", String.format("%06X", 0xFFFFFF & ContextCompat.getColor(activityRef.get(), R.color.selected_tab_text_color)));
        screenParams.putString("header_bar_title_txt_nonselected_color", String.format("%06X", 0xFFFFFF & ContextCompat.getColor(activityRef.get(), R.color.default_tab_text_color)));
        screenParams.putString("header_bar_tab_indicator_color", String.format("%06X", 0xFFFFFF & ContextCompat.getColor(activityRef.get(), R.color.tab_indicator_color)));
        screenParams.putBoolean("isLatestServer_12_12", isLatestServer1212);
        screenParams.putBoolean("isLatestServer_13_00", isLatestServer1300);
        screenParams.putBoolean("fromEventDetailsScreen", fromEventDetailsScreen);
        screenParams.putString("reminder_eventID", reminderEventId);
        screenParams.putString("reminder_Title", reminderTitle);
        screenParams.putString("reminder_ID", reminderId);
        screenParams.putString("fontAwesomeIconStyle", ConfigurationCache.fontAwesomeIconStyle + "");
        screenParams.putBoolean("photoStyleSquare", Utility.getPhotoShape(activityRef.get()) == 1);
        screenParams.putString("brandingColorArray", ColorConfigureUtil.INSTANCE.getPalettesColor(activityRef.get()));
        screenParams.putBoolean("isResourceReservationEnabled",ConfigurationCache.enableResourceReservation);
        screenParams.putBoolean("isDarkMode", KUtility.INSTANCE.isDarkModeOn(activityRef.get()));
        screenParams.putInt("calendar_mode", calendarMode);
        Log.d(logTag, "MAColleaguesCache.master>>>>>>>>>" + MAColleaguesCache.master.size());
        // Each calendar-enabled team becomes "name#:#id#:#creatorID", for example
        // "Design#:#42#:#7". Any exception while walking the cache is swallowed, so the list may
        // hold only the entries added before it.
        ArrayList<String> teamsArray = new ArrayList<>();
        try {
            for (Project project : MATeamsCache.master.values()) {
                if (project != null && project.isCalendarEnabled) {
                    Log.d(logTag, "MAColleaguesCache.project.getName()>>>>>>>>>" + project.getName());
                    teamsArray.add(project.getName() + "#:#" + project.id + "#:#" + project.creatorID);
                }
            }
        } catch (Exception e) {
        }

        // Copies the app session cookie into the WebView CookieManager. All existing cookies are
        // removed first, then the cookie is set for the domain URL with and without a trailing
        // slash, and flush writes it to storage.
        if (Utility.getCookie() != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String sessionCookieValue = Utility.getCookie();
            if (sessionCookieValue != null) {
                cookieManager.removeAllCookies(null);
                cookieManager.setCookie("https://" + Engage.domain + "." + Engage.url, sessionCookieValue + " ; Domain=" + Engage.url);
                cookieManager.setCookie("https://" + Engage.domain + "." + Engage.url + "/", sessionCookieValue);
                cookieManager.flush();
                Log.d(logTag, "session cookie set");
            }
        }

        // toArray with a presized array yields a String[] in the order the teams were added.
        String[] array = teamsArray.toArray(new String[teamsArray.size()]);
        screenParams.putStringArray("teams", array);
        screenParams.putString("profilephotoshape", Utility.getPhotoShape(activityRef.get()) + "");
        // Work schedule screen: the title comes from the configured label, and the chat and
        // notification icons add their keys when shown. The universal menu is added when fewer
        // than three icons are present and Solr-based search is configured.
        if (screenType.equalsIgnoreCase("rooster")) {
            isCalendarModuleActivated = false;
            headerBar.setActivityName(ConfigurationCache.WorkSchedulesLabel, activityRef.get(), false, false, true);
            if (headerBar.setWhatsNewIcon(activityRef.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)) {
                headerMenuKeys.add("Chat");
            }
            if (headerBar.showNotificationIcon(activityRef.get())) {
                headerMenuKeys.add("NOTIFICATION");
            }

            if(headerMenuKeys.size()<3 && ConfigurationCache.isSolrBaseSearch) {
                showUniversalMenu(true,false);
            }
        } else if (screenType.equalsIgnoreCase("calendar")) {
            // Calendar screen: the saved filter comes back from preferences, defaulting to
            // EVERYTHING (0).
            isCalendarModuleActivated = true;
            calendarFilter = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getInt("calendar_filter", EVERYTHING);
            // The custom selection string is restored only when the saved filter is CUSTOMEVENTS.
            if(calendarFilter == CUSTOMEVENTS ) {
                customFilterSelected = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getString("calendar_custom_filter_selected", "");
            }
            if (calendarFilter == PROJECT_EVENT) {
                String team = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getString("calendar_team_filter_selected","");
                if (!team.isEmpty()) {
                    // The team selection is stored as a JSON string list; Gson needs the TypeToken
                    // to rebuild the generic ArrayList type.
                    Type type = new TypeToken<ArrayList<String>>() {}.getType();
                    selectedTeams = Utility.gson.fromJson(team, type);
                }
            }

            if (calendarFilter == RESOURCE_RESERVATION ) {
                String resources = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getString("calendar_resources_filter_selected","");
                // -1 is the stored default when no resource or location choice was ever saved.
                resourcesFilterBy=PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getInt("calendar_resources_filter_by",-1);
                if (!resources.isEmpty()) {
                    Type type = new TypeToken<ArrayList<String>>() {}.getType();
                    selectedResources = Utility.gson.fromJson(resources, type);
                }
            }


            // "currentfiltermenu" is "<filter>" or "<filter>#<comma list>". For example, team
            // filter 7 with teams a and b gives "7#a,b", and a resource list r1 with
            // resourcesFilterBy 0 gives "8#r1".
            if(calendarFilter == PROJECT_EVENT && !selectedTeams.isEmpty())
                screenParams.putString("currentfiltermenu", calendarFilter + "#" + TextUtils.join(",", selectedTeams));
            else if(calendarFilter == RESOURCE_RESERVATION && !selectedResources.isEmpty()){
                if(ConfigurationCache.enableResourceReservation) {
                    screenParams.putString("currentfiltermenu", (resourcesFilterBy == 0 ? "8#" : "9#") + TextUtils.join(",", selectedResources));
                    screenParams.putString("filterType", getString(resourcesFilterBy == 0 ? R.string.str_resource : R.string.location_str).toLowerCase());
                }else{
                    // When resource reservation is turned off, the saved resource filter is
                    // dropped, all three preference keys are reset, and React receives "0".
                    calendarFilter=0;
                    PulsePreferencesUtility.INSTANCE.get(activityRef.get()).edit().putString("calendar_resources_filter_selected", "").apply();
                    PulsePreferencesUtility.INSTANCE.get(activityRef.get()).edit().putInt("calendar_resources_filter_by", -1).apply();
                    PulsePreferencesUtility.INSTANCE.get(activityRef.get()).edit().putInt("calendar_filter", calendarFilter).apply();
                    screenParams.putString("currentfiltermenu", calendarFilter + "");
                }
            }
            else if(!customFilterSelected.isEmpty()) {
                screenParams.putString("currentfiltermenu", calendarFilter + "#" + customFilterSelected);
            }
            else {
                screenParams.putString("currentfiltermenu", calendarFilter + "");
            }

            // true lets refreshHeaderBar start the React app itself when custom settings are
            // already cached on a newer server.
            refreshHeaderBar(true);
        } else if (screenType.equalsIgnoreCase("search")) {
            isCalendarModuleActivated = false;
            // The search screen runs without any header bar.
            headerBar.hide();
        } else if (screenType != null && !screenType.isEmpty() && screenType.trim().equalsIgnoreCase("eventedit")) {
            // On newer servers the edit screen needs the custom event definitions in its props
            // before the start near the end of onMAMCreate. With an empty cache no array is added.
            if (isLatestServer1300) {
                putCustomEventsArray();
            }
            headerBar.setActivityName(getString(R.string.str_edit_event_details), activityRef.get(), true, true);
        } else if (screenType != null && !screenType.isEmpty() && (screenType.trim().equalsIgnoreCase("reminderedit") || screenType.trim().equalsIgnoreCase("editreminderforevent"))) {
            headerBar.setActivityName(getString(R.string.str_edit_reminder_details), activityRef.get(), true, true);
        } else if (screenType != null && !screenType.isEmpty() && (screenType.trim().equalsIgnoreCase("setreminder") || screenType.trim().equalsIgnoreCase("setreminderforevent"))) {
            headerBar.setActivityName(getString(R.string.str_set_reminder), activityRef.get(), true, true);
        } else if (screenType != null && !screenType.isEmpty() && screenType.trim().equalsIgnoreCase("calendarproject")) {
            headerBar.setActivityName(getString(R.string.str_calendar), activityRef.get(), true);
            // handleCalendarProjectScreen starts the app itself, or requests the settings first,
            // on newer servers.
            handleCalendarProjectScreen(true);
        } else if (screenType != null && !screenType.isEmpty() && screenType.trim().equalsIgnoreCase("locationcalendar")) {
            // location_id is passed to React only for the holiday calendar.
            screenParams.putString("location_id", locationId);
            headerBar.setActivityName(getString(R.string.str_holidays), activityRef.get(), true);
        } else {
            // Event details, event creation and any unlisted type end up here. hasEventDetails
            // stays false until setEventDetailsFlag runs, which keeps the more-options popup
            // closed.
            hasEventDetails = false;
            if (isLatestServer1300) {
                handleEventDetailsScreen(true);
            } else {
                if (screenType != null && !screenType.isEmpty() && screenType.trim().equalsIgnoreCase("createevent")) {
                    headerBar.setActivityName(getString(R.string.str_plan_an_event), activityRef.get(), true, true);
                } else {
                    headerBar.setActivityName(getString(R.string.str_event_details_header), activityRef.get(), true);
                }
            }
        }

        // On older servers every screen starts here. On newer servers the calendar, team calendar,
        // details and create screens start from refreshHeaderBar, the handle methods or handleUI
        // instead, once custom settings exist, so they are not started twice.
        if (!isLatestServer1300 || (!screenType.equalsIgnoreCase("calendar") && !screenType.equalsIgnoreCase("calendarproject") && !screenType.equalsIgnoreCase("showeventdetails") && !screenType.equalsIgnoreCase("createevent"))) {
            reactRootView.startReactApplication(reactInstanceManager, "RoosterApp", screenParams);
        }

        // On the calendar screen the launching intent is handed to openScreenFromPendingIntent.
        if (getIntent().getExtras() != null) {
            if (screenType.equalsIgnoreCase("calendar")) {
                openScreenFromPendingIntent(getIntent());
            }
        }

        updateUniversalComposeOptions();
    }

    /**
     * On newer servers, requests custom settings when the cache is empty, or shows the React view
     * and starts the team calendar with the custom events array. In every case it marks the screen
     * as conversation-based and, when not embedded, adds the drawer button that onClick maps to
     * toggleDrawerLayoutNew.
     */
    private void handleCalendarProjectScreen(boolean needToStartReactApp) {
        if (isLatestServer1300) {
            if (Cache.customEventSettings.size() == 0) {
                requestCustomEventSettings();
            } else {
                hideProgressBar();
                if (needToStartReactApp) {
                    if (screenType.equalsIgnoreCase("calendarproject")) {
                        putCustomEventsArray();
                        reactRootView.startReactApplication(reactInstanceManager, "RoosterApp", screenParams);
                    }
                }
            }
        }
        hasConversation = true;
        if (getParent() == null) {
            headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, activityRef.get());
        }
    }

    /**
     * Called only on newer servers. Starts the details or create screen once custom settings are
     * cached, otherwise requests them. It then sets the title, and for details adds the
     * more-options button whose tag onClick maps to showMoreOptionsPopup.
     */
    private void handleEventDetailsScreen(boolean needToStartReactApp) {
        if (isLatestServer1300) {
            if (Cache.customEventSettings.size() == 0) {
                requestCustomEventSettings();
            } else {
                hideProgressBar();
                if (needToStartReactApp) {
                    if (screenType.equalsIgnoreCase("showeventdetails") || screenType.equalsIgnoreCase("createevent")) {
                        putCustomEventsArray();
                        reactRootView.startReactApplication(reactInstanceManager, "RoosterApp", screenParams);
                    }
                }
            }
        }

        if (screenType.equalsIgnoreCase("showeventdetails")) {
            headerBar.setActivityName(getString(R.string.str_event_details_header), activityRef.get(), true);
            headerBar.setTextAwesomeButtonAction(R.drawable.more_action, R.string.far_fa_ellipsis_v,activityRef.get());
        } else if (screenType.equalsIgnoreCase("createevent")) {
            headerBar.setActivityName(getString(R.string.str_plan_an_event), activityRef.get(), true, true);
        }
    }

    /**
     * Builds the more-menu entries from headerMenuKeys through HeaderIconUtility and returns
     * whether showMoreDialog reported showing it. It runs only at exactly two keys or when forced,
     * and returns false otherwise. With calendar options it passes the calendar label and "event"
     * as the filter label.
     */
    private boolean showUniversalMenu(boolean needToRecheckActions, boolean needToShowCalOptions) {
        if(headerMenuKeys.size()==2 || needToRecheckActions) {
            String calnederlabel = "", calendarFilterlabel = "";
            ArrayList<HeaderIconModel> optionsList = new ArrayList<>();
            if (needToShowCalOptions) {
                calnederlabel = ConfigurationCache.CalendarLabel;
                calendarFilterlabel = "event";
            }
            HeaderIconUtility.INSTANCE.addUniversalMenuItems(headerMenuKeys, optionsList, calnederlabel, calendarFilterlabel, activityRef.get());
            return HeaderIconUtility.INSTANCE.showMoreDialog(optionsList, headerBar, activityRef.get());
        }
        return false;
    }

    /**
     * The flag is inverted: true collapses the app bar with animation, and false expands it.
     */
    private void setAppBarExpanded(boolean flag) {
        AppBarLayout app_bar_layout = findViewById(R.id.appBar);
        app_bar_layout.setExpanded(!flag, true);
    }

    /**
     * The change is posted through mHandler, so it runs on that handler's thread rather than the
     * caller's.
     */
    public void showToolBar(boolean flag) {
        mHandler.post(() -> setAppBarExpanded(flag));
    }

    /**
     * Rebuilds the calendar header from scratch, with FILTER always as the first key. With FILTER
     * and Chat the list holds two keys, so the calendar more menu is tried. When it shows, the
     * notification icon is left out. When the list is still under three keys and Solr search is
     * configured, the menu is forced.
     */
    private void refreshHeaderBar(Boolean needToRefreshCalendar) {
        String calnederlabel = ConfigurationCache.CalendarLabel;
        headerBar.removeAllActionViews();
        headerMenuKeys.clear();
        headerBar.setActivityName(calnederlabel, activityRef.get(), false, false, true);
        headerBar.setTextAwesomeButtonAction(R.drawable.feed_filter,R.string.far_fa_filter,activityRef.get());
        headerMenuKeys.add("FILTER");

        if (headerBar.setWhatsNewIcon(activityRef.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)) {
            headerMenuKeys.add("Chat");
        }

        boolean isMoreActionShown = showUniversalMenu(false,true);
        if(!isMoreActionShown) {
            if (headerBar.showNotificationIcon(activityRef.get())) {
                headerMenuKeys.add("NOTIFICATION");
            }
        }

        if( headerMenuKeys.size()<3 && ConfigurationCache.isSolrBaseSearch) {
            showUniversalMenu(true,true);
        }

        // The filter button was added above under the feed_filter tag, so this lookup finds its
        // text view to tint.
        TextView filter_icon = headerBar.getActionBtnTextByTag(R.drawable.feed_filter);
        filter_icon.setTextColor(ContextCompat.getColor(activityRef.get(), Utility.getHeaderBarFilterColor(activityRef.get())));

        // On newer servers, this either sends the settings request or, when asked and on the
        // calendar screen, starts React with custom events. Callers after a filter change pass
        // false so a running app is not started again.
        if (isLatestServer1300) {
            if (Cache.customEventSettings.size() == 0) {
                requestCustomEventSettings();
            } else {
                hideProgressBar();
                if (needToRefreshCalendar && screenType.equalsIgnoreCase("calendar")) {
                    putCustomEventsArray();
                    reactRootView.startReactApplication(reactInstanceManager, "RoosterApp", screenParams);
                }
            }
        }
    }

    /**
     * Hides the React view behind the progress bar. The request goes out only while PushService
     * runs; otherwise customEventsRequested stays false and onServiceStartCompleted retries. The
     * reply arrives in cacheModified as request type 497.
     */
    private void requestCustomEventSettings() {
        showProgressBar();
        if (PushService.isRunning) {
            customEventsRequested = true;
            RequestUtility.sendCustomEventSettingsRequest(this,false);
        }
    }

    /**
     * Each setting becomes seven fields joined by "#:#": id, name, category, privacy, details
     * hash, day-based flag and additional info. With an empty cache nothing is put, so an earlier
     * "customEventArray" value, if any, stays.
     */
    private void putCustomEventsArray() {
        hideProgressBar();
        if (Cache.customEventSettings.size() > 0) {
            ArrayList<String> customEventsArrayList = new ArrayList<>();
            int size = Cache.customEventSettings.size();
            StringBuilder sb;
            for (int i = 0; i < size; i++) {
                CustomEventSettingItem item = Cache.customEventSettings.get(i);
                sb = new StringBuilder();
                sb.append(item.getID()).append("#:#").append(item.getName());
                sb.append("#:#").append(item.getEventCategory()).append("#:#");
                sb.append(item.getPrivacy()).append("#:#").append(item.getEventDetailsHash()).append("#:#");
                sb.append(item.getDayBasedFlag()).append("#:#").append(item.getAdditionalInfo());
                customEventsArrayList.add(sb.toString());
            }
            String[] eventsArray = customEventsArrayList.toArray(new String[customEventsArrayList.size()]);
            screenParams.putStringArray("customEventArray", eventsArray);
        }
    }

    /**
     * The add button on a non-conversation screen opens the chooser dialog. On a conversation
     * screen it opens creation once the page is loaded. The create row behaves the same after
     * dismissing the dialog. Every other header tag either acts and returns or does nothing, and
     * unknown views go to the base class.
     */
    @Override
    public void onClick(View v) {
        Log.d(logTag, "onClick() :: BEGIN " );

        if (v.getId() == R.id.image_action_btn) {
            // Header buttons carry their drawable id as the Integer tag, which is why tags are
            // compared with R.drawable values.
            int tag = (Integer) v.getTag();
            if (tag == R.drawable.action_add) {
                if (!hasConversation) {
                    showOptionDialog(headerBar);
                    return;
                } else if (!isReactPageLoadedSuccessfully) {
                    return;
                }
            } else if (tag == R.drawable.main_menu_logo) {
                toggleDrawerLayoutNew();
                return;
            } else if (tag == R.drawable.feed_filter) {
                openFilterChooser();
                return;
            } else if (tag == R.drawable.more_action) {
                if (!isReactPageLoadedSuccessfully) {
                    return;
                }
                isActivityPerformed = true;
                showMoreOptionsPopup();
                return;
            } else {
                return;
            }
        } else if (v.getId() == R.id.create_event_layout) {
            Log.d(logTag, "onClick() :: create_event_layout " );
            if (!isReactPageLoadedSuccessfully) {
                return;
            }
            if (optionDialog != null) {
                optionDialog.dismiss();
            }
        } else if (v.getId() == R.id.set_reminder_layout) {
            Log.d(logTag, "onClick() :: set_reminder_layout " );
            if (!isReactPageLoadedSuccessfully) {
                return;
            }
            if (optionDialog != null) {
                optionDialog.dismiss();
            }
            openSetReminder();
            return;
        } else {
            super.onClick(v);
            return;
        }
        // Reached only by the add button on a loaded conversation screen and by the create row of
        // the chooser dialog.
        openCreateEvent();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        super.onItemClick(parent, v, position, id);
    }

    /**
     * Back first notifies an embedding parent. For drawer states other than 8 and 4, back goes to
     * React, and the drawer selection may be moved to the landing page. In states 8 and 4 the
     * drawer is closed instead. Without a drawer, the base class handles the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getParent() != null) {
                getParent().onKeyDown(keyCode, event);
            }
            if (mMenuDrawer != null) {
                int drawerState = mMenuDrawer.getDrawerState();
                if (drawerState != 8 && drawerState != 4) {
                    SharedPreferences sharedPreferences = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
                    String landingPage = sharedPreferences.getString("domain_landing_page", "D");
                    // Leaving moves the drawer to the landing page unless this screen is the
                    // configured landing page. Rooster with "WORK_SCHEDULE" gives false, and
                    // rooster with "CALENDAR" gives true.
                    boolean isNavigateLandingPage = (screenType.equalsIgnoreCase("rooster") && !landingPage.equalsIgnoreCase("WORK_SCHEDULE")) || (screenType.equalsIgnoreCase("calendar") && !landingPage.equalsIgnoreCase("CALENDAR"));
                    if (isNavigateLandingPage) {
                        int position = sharedPreferences.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
                        MenuDrawer.setSelectedIndex(position);
                        Utility.setActiveScreenPosition(activityRef.get(), position);
                        isActivityPerformed = true;
                    }
                    reactInstanceManager.onBackPressed();
                    return true;
                }
                mMenuDrawer.closeMenu();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every result goes to React first. Then 70 handles members picked for an event, 71 a team, 72
     * members for the search filter, and REQUEST_FILTER_CHOOSER a filter change. Result codes 100,
     * 200 and 101 close the screen, but only when the request code is not 70 to 72. Anything else
     * goes to the base class.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("ReactActivity", "ReactActivity - onActivityResult - Start::" + requestCode);
        if (reactInstanceManager != null) {
            reactInstanceManager.onActivityResult(activityRef.get(), requestCode, resultCode, data);
        }
        if (requestCode == 70) {
            if (data != null && data.getExtras().getStringArrayList("data") != null) {
                ArrayList<String> selection = data.getExtras().getStringArrayList("data");
                ArrayList<String> selectedList = new ArrayList<String>();
                // Each picked id becomes "id#:#name" from the colleague cache and is broadcast as
                // "MemberData". The shared selection caches are then cleared for the next picker.
                for (String colleagueId : selection) {
                    EngageUser engageUser = MAColleaguesCache.getInstance().getColleague(colleagueId);
                    selectedList.add(engageUser.id + "#:#" + engageUser.name);
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("my-custom-event").putExtra("my-extra-data", "MemberData").putStringArrayListExtra("members", selectedList));
                Cache.selectionMap.clear();
                Cache.selectedComposeUsers.clear();
            }
        } else if (requestCode == 71) {
            if (data != null && data.getExtras().getStringArrayList("data") != null) {
                ArrayList<String> selection = data.getExtras().getStringArrayList("data");
                String teamID = "";
                if (selection != null) {
                    if (!selection.isEmpty()) {
                        // Only the first selected team is used; appending to "" turns it into the
                        // team id string.
                        teamID = teamID + selection.get(0);
                    }
                }
                // An empty or "-1" id sends a blank id and name, so the JS side clears its team
                // choice.
                if (!teamID.isEmpty() && !teamID.equalsIgnoreCase("-1")) {
                    Project project = MATeamsCache.getInstance().getProject(teamID);
                    if (project != null) {
                        String json = "{\"id\":\"" + project.id + "\",\"name\":\"" + project.name + "" + "\"}";
                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("my-custom-event").putExtra("my-extra-data", "SelectedTeamData").putExtra("selectedTeamDetails", json));
                    }
                } else {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("my-custom-event").putExtra("my-extra-data", "SelectedTeamData").putExtra("selectedTeamDetails", "{\"id\":\"\",\"name\":\"\"}"));
                }
            }
        }else if (requestCode == 72) {
            if (data != null && data.getExtras().getStringArrayList("data") != null) {
                ArrayList<String> selection = data.getExtras().getStringArrayList("data");
                ArrayList<String> selectedList = new ArrayList<String>();
                // Same "id#:#name" mapping as request 70, but sent as "searchfiltermembers" and
                // without clearing the selection caches.
                for (String colleagueId : selection) {
                    EngageUser engageUser = MAColleaguesCache.getInstance().getColleague(colleagueId);
                    selectedList.add(engageUser.id + "#:#" + engageUser.name);
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("my-custom-event").putExtra("my-extra-data", "searchfiltermembers").putStringArrayListExtra("searchfiltermembersArray", selectedList));
            }
        } else if (resultCode == 100 || resultCode == 200 || resultCode == 101) {
            isActivityPerformed = true;
            finish();
        } else if(requestCode == REQUEST_FILTER_CHOOSER) {
            if (data != null) {
                if (data.getExtras() != null) {
                    if (data.getExtras().containsKey("SELECTED_EVENT_FILTER")) {
                        int customEventsSelected = 0;
                        String selectedFilter = data.getExtras().getString("SELECTED_EVENT_FILTER");
                        String customFilterSelectedStr = "";
                        ArrayList<String> selectedTeams = data.getExtras().getStringArrayList("team_list");
                        ArrayList<String> selectedResources = data.getExtras().getStringArrayList("resources_list");
                        ArrayList<String> selectedLocations = data.getExtras().getStringArrayList("location_list");
                        int selectedResourceFilterInfo = data.getExtras().getInt("resource_filter_by");

                        if(selectedFilter != "0") {
                            // A comma marks a multi-item custom selection. For "12,15," the
                            // trailing comma is cut to "12,15", which is saved, and the label is
                            // replaced by the custom label so getFilterIndex returns 6.
                            if (selectedFilter.contains(",")) {
                                if (selectedFilter.endsWith(",")) {
                                    selectedFilter = selectedFilter.substring(0, selectedFilter.length() - 1);
                                }
                                SharedPreferences.Editor editor = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).edit();
                                editor.putString("calendar_custom_filter_selected", selectedFilter);
                                customFilterSelectedStr = selectedFilter;
                                selectedFilter = getString(R.string.str_calendar_filter_custom);
                                customEventsSelected = 1;
                                editor.apply();
                            }
                            int calendarFilterId = getFilterIndex(selectedFilter);
                            // A team or resource filter chosen with an empty list is dropped
                            // without saving anything. Both the resource and the location checks
                            // test the resource reservation label.
                            if (selectedFilter.equalsIgnoreCase(getString(R.string.str_my_team_events_only)) && selectedTeams != null && selectedTeams.isEmpty()) { //selected my teams filter but not selected any team
                                return;
                            }
                            else if (selectedFilter.equalsIgnoreCase(getString(R.string.str_resource_reservation_only)) && selectedResources != null && selectedResources.isEmpty()) {//selected resources filter but not selected any resource
                                return;
                            }
                            else if (selectedFilter.equalsIgnoreCase(getString(R.string.str_resource_reservation_only)) && selectedLocations != null && selectedLocations.isEmpty()) {//selected locations filter but not selected any location
                                return;
                            }
                            else if (!(calendarFilter == calendarFilterId && customEventsSelected ==0 && selectedTeams==null && selectedResources==null && selectedLocations==null)) {
                                SharedPreferences.Editor editor = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).edit();
                                calendarFilter = calendarFilterId;
                                editor.putInt("calendar_filter", calendarFilter);
                                if (calendarFilter != CUSTOMEVENTS) {
                                    editor.putString("calendar_custom_filter_selected", "");
                                }
                                if(calendarFilter != PROJECT_EVENT) {
                                    editor.putString("calendar_team_filter_selected", "");
                                }
                                if(calendarFilter != RESOURCE_RESERVATION) {
                                    editor.putString("calendar_resources_filter_selected", "");
                                    editor.putInt("calendar_resources_filter_by",-1);
                                }
                                editor.apply();
                                refreshHeaderBar(false);
                                // Broadcast forms are "filterMenu=7#a,b" for teams,
                                // "filterMenu=8#..." with filterType "resource",
                                // "filterMenu=9#..." with filterType "location",
                                // "filterMenu=6#12,15" for custom and plain "filterMenu=<id>".
                                // Resources and locations share one preference key, told apart by
                                // "calendar_resources_filter_by".
                                if (customFilterSelectedStr.isEmpty()) {
                                    if(selectedTeams!=null&&!selectedTeams.isEmpty()&&
                                            selectedFilter.equalsIgnoreCase(getString(R.string.str_my_team_events_only))) {
                                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("my-custom-event").putExtra("my-extra-data", "filterMenu=" + calendarFilter + "#" + TextUtils.join(",", selectedTeams)));
                                        PulsePreferencesUtility.INSTANCE.get(activityRef.get()).edit().putString("calendar_team_filter_selected", Utility.gson.toJson(selectedTeams)).apply();
                                        this.selectedTeams = selectedTeams;
                                    }
                                    else if(selectedResources!=null&&!selectedResources.isEmpty()&&
                                            selectedFilter.equalsIgnoreCase(getString(R.string.str_resource_reservation_only))) {
                                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("my-custom-event").putExtra("my-extra-data", "filterMenu=8#" + TextUtils.join(",", selectedResources))
                                                    .putExtra("filterType", getString(R.string.str_resource).toLowerCase()));
                                        PulsePreferencesUtility.INSTANCE.get(activityRef.get()).edit()
                                                .putString("calendar_resources_filter_selected", Utility.gson.toJson(selectedResources))
                                                .putInt("calendar_resources_filter_by", selectedResourceFilterInfo)
                                                .apply();
                                        this.selectedResources = selectedResources;
                                        resourcesFilterBy = selectedResourceFilterInfo;
                                    }
                                    else if(selectedLocations!=null&&!selectedLocations.isEmpty()&&
                                            selectedFilter.equalsIgnoreCase(getString(R.string.str_resource_reservation_only))) {
                                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("my-custom-event").putExtra("my-extra-data", "filterMenu=9#" + TextUtils.join(",", selectedLocations))
                                                .putExtra("filterType", getString(R.string.location_str).toLowerCase()));
                                        PulsePreferencesUtility.INSTANCE.get(activityRef.get()).edit()
                                                .putString("calendar_resources_filter_selected", Utility.gson.toJson(selectedLocations))
                                                .putInt("calendar_resources_filter_by", selectedResourceFilterInfo)
                                                .apply();
                                        this.selectedResources = selectedLocations;
                                        resourcesFilterBy = selectedResourceFilterInfo;
                                    }
                                    else {
                                        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("my-custom-event").putExtra("my-extra-data", "filterMenu=" + calendarFilter));
                                    }
                                } else {
                                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("my-custom-event").putExtra("my-extra-data", "filterMenu=" + calendarFilter + "#" + customFilterSelectedStr));
                                }
                            }
                        }
                    }
                }
            }
        } else {
            super.onMAMActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Maps a localized filter label back to its id by case-insensitive match; an unknown label
     * gives 0 (EVERYTHING). Custom maps to 6 and all events to 5.
     */
    private int getFilterIndex(String selected) {
        int rtn = 0;
        if (selected.equalsIgnoreCase(getString(R.string.everything_str))) {
            rtn = 0;
        } else if (selected.equalsIgnoreCase(getString(R.string.str_calendar_filter_specialDate))) {
            rtn = 1;
        } else if (selected.equalsIgnoreCase(getString(R.string.str_calendar_filter_birthday))) {
            rtn = 2;
        } else if (selected.equalsIgnoreCase(getString(R.string.str_calendar_filter_reminder))) {
            rtn = 3;
        } else if (selected.equalsIgnoreCase(getString(R.string.str_calendar_filter_event))) {
            rtn = 4;
        } else if (selected.equalsIgnoreCase(getString(R.string.str_calendar_filter_custom))) {
            rtn = 6;
        } else if (selected.equalsIgnoreCase(getString(R.string.str_calendar_filter_allevent))) {
            rtn = 5;
        } else if (selected.equalsIgnoreCase(getString(R.string.str_my_team_events_only))) {
            rtn = 7;
        } else if (selected.equalsIgnoreCase(getString(R.string.str_resource_reservation_only))) {
            rtn = 8;
        }
        return rtn;
    }

    /**
     * The reverse of getFilterIndex. ALLEVENTS (5) has no case of its own and shares the final
     * branch with any unlisted value, so both give the all-events label.
     */
    private String getFilterLabel(int calendarFilter) {
        String filter = getString(R.string.everything_str);
        if (calendarFilter == EVERYTHING) {
            filter = getString(R.string.everything_str);
        } else if (calendarFilter == SPECIAL_DATE_FILTER) {
            filter = getString(R.string.str_calendar_filter_specialDate);
        } else if (calendarFilter == BIRTHDAY) {
            filter = getString(R.string.str_calendar_filter_birthday);
        } else if (calendarFilter == REMINDER) {
            filter = getString(R.string.str_calendar_filter_reminder);
        } else if (calendarFilter == EVENTS) {
            filter = getString(R.string.str_calendar_filter_event);
        } else if (calendarFilter == CUSTOMEVENTS) {
            filter = getString(R.string.str_calendar_filter_custom);
        } else if (calendarFilter == PROJECT_EVENT) {
            filter = getString(R.string.str_my_team_events_only);
        } else if (calendarFilter == RESOURCE_RESERVATION) {
            filter = getString(R.string.str_resource_reservation_only);
        } else {
            filter = getString(R.string.str_calendar_filter_allevent);
        }
        return filter;
    }


    /**
     * After the base handling, only stale type 135 also refreshes the menu drawer.
     */
    @Override
    public void UIStale(int type) {
        super.UIStale(type);
        if ( type == 135) {
            updateMenuDrawer(false);

        }
    }

    /**
     * The base class handles the response first, and only unhandled ones are used here. Errors
     * dismiss the progress dialog, post any non-empty text as message -1, and for request 107
     * close the screen as canceled. Request 112 opens the colleague picker whose result returns as
     * request code 70. Request 497 posts the custom settings arrival to handleUI.
     */
    @Override
    public MResponse cacheModified(MTransaction transaction) {
        Log.d("AdvancedTaskDetails", "cacheModified(): BEGIN");
        Log.d("AdvancedTaskDetails", "cacheModified response: "+transaction.mResponse.response);
        MResponse response = super.cacheModified(transaction);
        int result = transaction.requestType;
        if (!response.isHandled) {
            if (response.isError) {
                String error = response.errorString;
                ProgressDialogHandler.dismiss(activityRef.get(), "1");
                if (!error.isEmpty()) {
                    Message reactmessage = mHandler.obtainMessage(-1, 0, 0, error);
                    mHandler.sendMessage(reactmessage);
                }
                if (result == 107) {
                    setResult(RESULT_CANCELED);
                    isActivityPerformed = true;
                    finish();
                }
            } else if (result == 112) {
                ProgressDialogHandler.dismiss(activityRef.get(), "1");
                isActivityPerformed = true;
                Intent intent = new Intent(activityRef.get(), AddCoworkerScreen.class);
                intent.putExtra("action", 1);
                intent.putExtra("list_type", 0);
                intent.putExtra("list_title", getString(R.string.select_str) + " " + ConfigurationCache.ColleaguePluralName);
                // The request's extra info is expected to be a String map. A missing or empty
                // "ProjectId" keeps list_type 0; a project id switches to that project's member
                // list with footer and server search off.
                HashMap<String, String> info = (HashMap<String, String>) transaction.extraInfo;
                String projectID = info.get("ProjectId");
                if (projectID != null && !projectID.isEmpty()) {
                    intent.putExtra("list_type", 1);
                    intent.putExtra("projectId", projectID);
                    intent.putExtra("isFooter", false);
                    intent.putExtra("canServerSearch", false);
                }
                activityRef.get().startActivityForResult(intent, 70);
            } else if (result == 497) {
                // what 2 with arg1 497 is the case handleUI treats as custom settings arrival;
                // arg2 3 is not read there.
                Message msg = mHandler.obtainMessage(2, result, 3, transaction.extraInfo);
                mHandler.sendMessage(msg);
            }
        }
        Log.d("AdvancedTaskDetails", "cacheModified(): END");
        return response;
    }

    /**
     * Shows the two-row create/reminder chooser, whose row clicks go to onClick. On newer servers
     * the row texts stay disabled until the React page is marked loaded.
     */
    private void showOptionDialog(MAToolBar tabLayout) {

        optionDialog = new Dialog(activityRef.get());
        optionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        optionDialog.setContentView(R.layout.calendar_add_dialog_layout);
        optionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        optionDialog.setCanceledOnTouchOutside(true);
        optionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();

            }
        });
        optionDialog.findViewById(R.id.create_event_layout).setOnClickListener(activityRef.get());
        optionDialog.findViewById(R.id.set_reminder_layout).setOnClickListener(activityRef.get());
        if (isLatestServer1212 || isLatestServer1300) {
            optionDialog.findViewById(R.id.create_event_txt).setEnabled(isReactPageLoadedSuccessfully);
            optionDialog.findViewById(R.id.create_reminder_txt).setEnabled(isReactPageLoadedSuccessfully);
        }
        optionDialog.show();
    }

    /**
     * INVISIBLE rather than GONE keeps the React view's space in the layout while the spinner
     * shows.
     */
    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        reactRootView.setVisibility(View.INVISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        reactRootView.setVisibility(View.VISIBLE);
    }

    /**
     * React Native calls this when JS does not consume back. It goes straight to
     * super.onBackPressed because this class's own onBackPressed would hand the press back to
     * React.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        Log.d("ReactActivity", "ReactActivity - invokeDefaultOnBackPressed - Start");
        super.onBackPressed();
    }

    /**
     * Back is given to React first; React calls invokeDefaultOnBackPressed when it does not handle
     * it.
     */
    @Override
    public void onBackPressed() {
        Log.d("ReactActivity", "ReactActivity - onBackPressed - Start");
        if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * On the schedule and calendar screens any menu item toggles the drawer. On other screens,
     * home tells React, lets an embedding ProjectDetailsView handle the back key and finishes. The
     * item is reported as handled in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (screenType != null && (screenType.equalsIgnoreCase("rooster") || screenType.equalsIgnoreCase("calendar"))) {
            mMenuDrawer.toggleMenu();
        } else if (item.getItemId() == android.R.id.home) {
            isActivityPerformed = true;
            reactInstanceManager.onBackPressed();
            if (getParent() != null) {
                ((ProjectDetailsView) getParent()).handleBackKey();
            }
            finish();
        }
        return true;
    }

    @Override
    public void onMAMPause() {
        super.onMAMPause();
        Log.d("ReactActivity", "ReactActivity - onPause - Start");
        try {
            // Marks the host as not resumed and pauses React. Exceptions are caught and printed so
            // pausing cannot crash the activity.
            lifecycleState = LifecycleState.BEFORE_RESUME;
            if (reactInstanceManager != null) {
                reactInstanceManager.onHostPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        Log.d("ReactActivity", "ReactActivity - onResume - Start");
        lifecycleState = LifecycleState.RESUMED;
        if (reactInstanceManager != null) {
            // React needs the activity and a back handler on resume; this class serves as both.
            reactInstanceManager.onHostResume(activityRef.get(), activityRef.get());
        }
    }

    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        // handleOktaSessionLogin is called with the shared preferences and 0, as in the delayed
        // call from onMAMCreate.
        handleOktaSessionLogin(PulsePreferencesUtility.INSTANCE.get(activityRef.get()), 0);
        try {
            Log.d("ReactActivity", "ReactActivity - onDestroy - Start");
            if (reactInstanceManager != null) {
                reactInstanceManager.destroy();
            }
            // The root view is unmounted 200 ms after the instance is destroyed, and the reference
            // is cleared then.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    reactRootView.unmountReactApplication();
                    reactRootView = null;
                }
            }, 200);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles what 2 with arg1 497, custom settings arrived, and arg1 -133, counts changed; every
     * other message goes to the base class.
     */
    @Override
    public void handleUI(Message msg) {
        if (msg.what == 2) {
            if (msg.arg1 == 497) {
                hideProgressBar();
                // Starts React on the four screens that waited for custom settings. The
                // AssertionError that ReactRootView raises when an app is already started on it is
                // caught and logged, so a repeated arrival does not crash.
                if (screenType.equalsIgnoreCase("calendar") || screenType.equalsIgnoreCase("calendarproject") || screenType.equalsIgnoreCase("showeventdetails") || screenType.equalsIgnoreCase("createevent")) {
                    putCustomEventsArray();
                    try {
                        reactRootView.startReactApplication(reactInstanceManager, "RoosterApp", screenParams);
                    }catch (AssertionError e){
                        Log.d(logTag,"AssertionError ---> startReactApplication");
                    }
                }
                return;
            }else if (msg.arg1 == -133) {
                // Only the schedule and search screens redraw the chat icon here; the calendar
                // header is rebuilt by refreshHeaderBar instead.
                if (headerBar != null) {
                    if(screenType.equalsIgnoreCase("rooster") || screenType.equalsIgnoreCase("search")) {
                        headerBar.removeAllActionViews();
                        headerBar.setWhatsNewIcon(activityRef.get(), Cache.allUnreadNotifyCount, MAConversationCache.getInstance().convUnreadCount);
                    }
                }
                return;
            }
        }
        super.handleUI(msg);
    }

    /**
     * Applies a filter id chosen elsewhere only when it differs from the current one. It saves the
     * id, rebuilds the header without restarting React and broadcasts "filterMenu=<id>".
     */
    @Override
    public void handleListFilterActions(int filter) {
        Log.d("ReactActivity", "handleListFilterActions>>>>>>>>" + filter);
        if (calendarFilter != filter) {
            SharedPreferences.Editor editor = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).edit();
            calendarFilter = filter;
            editor.putInt("calendar_filter", filter);
            editor.apply();
            refreshHeaderBar(false);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("my-custom-event").putExtra("my-extra-data", "filterMenu=" + calendarFilter));
        }
    }

    @Override
    public void handleListFilterActions(String data) {
        Log.d("ReactActivity", "setFilterListActions 11>>>>>>>>" + data);
    }

    @Override
    public void setFilterListActions(String data) {
        android.util.Log.d("ReactActivity", "setFilterListActions>>>>>>>>"+data);
    }

    /**
     * Opens the chooser with the current filter label and, for team or resource filters, the saved
     * list and mode. The result comes back to onMAMActivityResult under REQUEST_FILTER_CHOOSER,
     * and the chooser slides up over this screen.
     */
    private void openFilterChooser(){
        Intent i = new Intent(activityRef.get(), EventFilterChooserView.class);
        i.putExtra(Constants.SELECTED_LOCATION, getFilterLabel(calendarFilter));
        if(calendarFilter == PROJECT_EVENT) {
            i.putExtra("team_list", selectedTeams);
        }
        else if(calendarFilter == RESOURCE_RESERVATION) {
            i.putExtra("resources_list", selectedResources);
            i.putExtra("resources_filter_by", resourcesFilterBy);
        }
        isActivityPerformed = true;
        startActivityForResult(i, REQUEST_FILTER_CHOOSER);
        isOverridePendingTransition = true;
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }

    /**
     * Opens only after setEventDetailsFlag has run. At most one of RSVP, send join request, join
     * or request sent comes first, in that priority. "Add to calendar" and "get link" are always
     * listed. For example, canRsvp plus canEditEventDetails gives RSVP, add to calendar, edit
     * event and get link.
     */
    private void showMoreOptionsPopup() {
        if (!hasEventDetails) {
            return;
        }
        ArrayList<Integer> moreOptions = new ArrayList<>();
        if (canRsvp) {
            // The RSVP row reads "RSVP now" when the label from React equals that string, and
            // "change RSVP" otherwise.
            moreOptions.add(rsvpLabel.equalsIgnoreCase(getString(R.string.str_rsvp_now)) ? R.string.str_rsvp_now : R.string.str_change_rsvp);
        } else if (canSendJoinRequest) {
            moreOptions.add(R.string.str_event_send_join_request);
        } else if (canJoin) {
            moreOptions.add(R.string.str_join);
        } else if (isJoinRequestSent) {
            moreOptions.add(R.string.str_join_request_sent);
        }

        if (isRsvpOnBehalfOf) {
            moreOptions.add(R.string.str_rsvp_onbehalf_of);
        }
        moreOptions.add(R.string.str_add_to_calendar);
        if (canEditEventDetails) {
            moreOptions.add(R.string.str_edit_event_details);
        }
        if (canSetReminder) {
            moreOptions.add(R.string.str_set_reminder);
        }
        if(canEditReminder){
            moreOptions.add(R.string.str_edit_reminder);
        }
        if (canCancelEvent) {
            moreOptions.add(R.string.str_cancel_event);
        }
        moreOptions.add(R.string.str_get_link);

        int[] optionsArray = new int[moreOptions.size()];
        for (int i = 0; i < moreOptions.size(); i++) {
            optionsArray[i] = moreOptions.get(i);
        }
        moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(optionsArray, activityRef.get(), new MoreOptionsClickListener(), "Share an Update Share");
        // The popup is anchored at the top right of the window, offset by the arrow padding across
        // and by half the header height plus that padding down, so it sits below the more button.
        moreOptionsPopup.showAtLocation((View) findViewById(R.id.image_action_btn), Gravity.TOP | Gravity.RIGHT, (int) getResources().getDimension(R.dimen.arrow_padding), ((int)(getResources().getDimension(R.dimen.headerbar_height)/2) + (int)getResources().getDimension(R.dimen.arrow_padding)));
    }

    /**
     * Turns a tapped row into an action name that is broadcast as "EventActionSelected=<action>"
     * for React to carry out. The comments, add-to-calendar and get-link rows are handled
     * natively, and for those no broadcast is sent.
     */
    private class MoreOptionsClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int selected = 0;
            String actionString = "";
            if (parent.getId() == R.id.more_option_list) {
                // Each row's tag is the string resource id it was built from, so it is compared
                // with R.string values.
                selected = (int) view.getTag();
                if (selected == R.string.str_rsvp_now || selected == R.string.str_change_rsvp) {
                    moreOptionsPopup.dismiss();
                    actionString = "RSVPNOW";
                } else if (selected == R.string.str_event_send_join_request) {
                    moreOptionsPopup.dismiss();
                    actionString = "SendJoinRequest";
                } else if (selected == R.string.str_rsvp_onbehalf_of) {
                    moreOptionsPopup.dismiss();
                    actionString = "RSVPOnBehalfOf";
                } else if (selected == R.string.str_join) {
                    moreOptionsPopup.dismiss();
                    actionString = "Join";
                } else if (selected == R.string.str_join_request_sent) {
                    moreOptionsPopup.dismiss();
                    actionString = "JoinRequestSent";
                } else if (selected == R.string.str_edit_event_details) {
                    moreOptionsPopup.dismiss();
                    actionString = "EditEvent";
                } else if (selected == R.string.str_edit_reminder || selected == R.string.str_set_reminder) {
                    moreOptionsPopup.dismiss();
                    actionString = "SetReminder";
                } else if (selected == R.string.str_cancel_event) {
                    moreOptionsPopup.dismiss();
                    actionString = "CancelEvent";
                } else if (selected == R.string.str_view_comments) {
                    moreOptionsPopup.dismiss();
                    if (feedId != null && feedId.length() > 0) {
                        Intent intent = new Intent(activityRef.get(), PostCommentListView.class);
                        intent.putExtra("feedId", feedId);
                        intent.putExtra("isPostRefreshed", true);
                        activityRef.get().isActivityPerformed = true;
                        startActivity(intent);
                    }
                    return;
                } else if (selected == R.string.str_add_to_calendar) {
                    moreOptionsPopup.dismiss();
                    launchEditEventCalendar();
                } else if (selected == R.string.str_get_link) {
                    moreOptionsPopup.dismiss();
                    // The link is the domain URL plus "/mlink/event/" plus the Base64 (DEFAULT
                    // flags) of the event id's bytes. A confirmation is posted as message -1 only
                    // when the copy succeeds.
                    if (Utility.copytext("https://" + Engage.domain + "." + Engage.url + "/mlink/event/" + Base64.encodeToString(eventId.getBytes(), Base64.DEFAULT), activityRef.get())) {
                        Message alertmMsg = mHandler.obtainMessage(-1, 0, 0, getString(R.string.copy_to_clipboard));
                        mHandler.sendMessage(alertmMsg);
                    }
                }
            }

            if (!actionString.isEmpty()) {
                LocalBroadcastManager.getInstance(activityRef.get()).sendBroadcast(new Intent("my-custom-event").putExtra("my-extra-data", "EventActionSelected=" + actionString));
            }

        }
    }

    /**
     * Stores the event permissions and data shown by the details page and sets hasEventDetails so
     * the more popup can open. When all nine action flags are false, the header actions are
     * removed on the UI thread so no empty menu is offered.
     */
    public void setEventDetailsFlag(boolean canEditEventDetails, boolean canCancelEvent, boolean canRsvp, boolean canJoin, boolean canSendJoinRequest, boolean isJoinRequestSent, String rsvpLabel, String feedId, boolean canSetReminder, boolean canEditReminder, String eventTitle, String eventLocation, String eventDescription, String eventBeginTime, String eventEndTime, boolean isRsvpOnBehalfOf) {
        this.canEditEventDetails = canEditEventDetails;
        this.canCancelEvent = canCancelEvent;
        this.canRsvp = canRsvp;
        this.canJoin = canJoin;
        this.canSendJoinRequest = canSendJoinRequest;
        this.isJoinRequestSent = isJoinRequestSent;
        this.rsvpLabel = rsvpLabel;
        this.feedId = feedId;
        this.canSetReminder = canSetReminder;
        this.canEditReminder = canEditReminder;
        this.eventTitle = eventTitle;
        this.eventLocation = eventLocation;
        this.eventDescription = eventDescription;
        this.eventBeginTime = eventBeginTime;
        this.eventEndTime = eventEndTime;
        this.isRsvpOnBehalfOf = isRsvpOnBehalfOf;
        if (!canEditEventDetails && !canCancelEvent && !canRsvp && !canJoin && !canSendJoinRequest && !isJoinRequestSent && !canSetReminder && !isRsvpOnBehalfOf && !canEditReminder) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    headerBar.removeAllActionViews();
                }
            });
        }
        hasEventDetails = true;
    }

    /**
     * Opens the device calendar's edit screen prefilled with this event. The begin and end strings
     * must be numeric epoch milliseconds: Long.parseLong throws for anything else, including the
     * initial "" values.
     */
    private void launchEditEventCalendar() {
        Intent calIntent = new Intent(Intent.ACTION_EDIT);
        calIntent.setType("vnd.android.cursor.item/event");
        calIntent.putExtra(CalendarContract.Events.TITLE, eventTitle);
        calIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation);
        calIntent.putExtra(CalendarContract.Events.DESCRIPTION, eventDescription);
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, Long.parseLong(eventBeginTime));
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, Long.parseLong(eventEndTime));
        isActivityPerformed = true;
        startActivity(calIntent);
    }

    private void openCreateEvent(){
        // Creation is refused with a toast on a conversation screen whose team event category is
        // disabled, or when the event category check reports null. Otherwise a new instance of
        // this activity opens in "createevent" mode with the conversation attached when present.
        if ((hasConversation && !Utility.checkTeamEventCategoryIsEnabled()) || Utility.checkEventCategoryIsNull()) {
            Utility.showHeaderToast(EngageApp.baseAppIntsance.get().getApplicationContext(), getString(R.string.str_not_allowed_to_create_event), Toast.LENGTH_LONG);
        } else {
            isActivityPerformed = true;
            Intent intent = new Intent(activityRef.get(), RoosterReactActivity.class);
            intent.putExtra("eventID", "");
            intent.putExtra("screenType", "createevent");
            if(hasConversation) {
                intent.putExtra("conv_id", conversationId);
                intent.putExtra("conv_name", conversationName);
            }
            startActivity(intent);
        }
    }

    private void openSetReminder(){
        isActivityPerformed = true;
        Intent intent = new Intent(activityRef.get(), RoosterReactActivity.class);
        intent.putExtra("eventID", "");
        intent.putExtra("screenType", "setreminder");
        // The compose button is hidden before the reminder screen opens.
        findViewById(R.id.compose_btn).setVisibility(View.GONE);
        startActivity(intent);
    }

    @Override
    public void updateCounts() {
        // Posts what 2 with arg1 -133 so the icon refresh runs in handleUI on the handler's
        // thread, whatever thread reported the new counts.
        Message message = mHandler.obtainMessage(2,-133,-133);
        mHandler.sendMessage(message);
    }

    @Override
    public void updateWhatsNewChats() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The feed count listener is registered only while PushService is running; onStop
        // unregisters whenever a service instance exists.
        if(PushService.isRunning) {
            registerFeedCountListener(activityRef.get());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(PushService.getPushService() != null) {
            unRegisterFeedCountListener();
        }
    }

    @Override
    public void onServiceStartCompleted() {
        super.onServiceStartCompleted();
        // Sends the custom settings request held back while the service was down, unless it was
        // already sent.
        if (!customEventsRequested) {
            requestCustomEventSettings();
        }
    }

    /**
     * Opens the comment list for the given feed; a null or empty id does nothing.
     */
    void openEventComments(String feedId) {
        if (feedId != null && feedId.length() > 0) {
            Intent intent = new Intent(activityRef.get(), PostCommentListView.class);
            intent.putExtra("feedId", feedId);
            intent.putExtra("isPostRefreshed", true);
            activityRef.get().isActivityPerformed = true;
            startActivity(intent);
        }
    }

    @Override
    public void hideComposeBtn() {
        // Alpha is changed rather than visibility, so the button keeps its place in the layout.
        findViewById(R.id.compose_btn).setAlpha(0);
    }

    @Override
    public void showComposeBtn() {
        findViewById(R.id.compose_btn).setAlpha(1);
    }

    @Override
    public void updateUniversalComposeOptions() {
        // The compose button shows only on list-type screens, not on editors, reminders or event
        // details, and only when at least one share action exists for "Calendar" or "Schedules".
        boolean fromCal = isCalendarModuleActivated || screenType.trim().equalsIgnoreCase("calendarproject");
        String[] shareTypes = Utility.getAppsRelatedShareActions(activityRef.get(),fromCal?"Calendar":"Schedules",false);
        ArrayList<String> shareTypeList = new ArrayList<>(Arrays.asList(shareTypes));
        if(!screenType.equals("setreminder") && !screenType.equals("eventedit") && !screenType.equals("reminderedit") && !screenType.equals("createevent") && !screenType.equals("setreminderforevent") && !screenType.equals("editreminderforevent") && !screenType.equals("showeventdetails") && !shareTypeList.isEmpty()) {
            findViewById(R.id.compose_btn).setVisibility(View.VISIBLE);
            Utility.setComposeBtnColor(activityRef.get(), findViewById(R.id.compose_btn));
            findViewById(R.id.compose_btn).setOnTouchListener(activityRef.get());
        } else {
            findViewById(R.id.compose_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == (R.id.compose_btn)) {
            // A press dims the button from 1.0 to 0.5 alpha, and release or cancel restores it.
            // Only release opens the compose dialog with the current share actions.
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    v.startAnimation(UiUtility.getAnimation((float) 1.0, (float) 0.5));

                    break;
                case MotionEvent.ACTION_UP:
                    v.startAnimation(UiUtility.getAnimation((float) 0.5, (float) 1.0));

                    if (v.getId() == R.id.compose_btn) {
                        boolean fromCal = isCalendarModuleActivated || screenType.trim().equalsIgnoreCase("calendarproject");
                        String[] arr = Utility.getAppsRelatedShareActions(activityRef.get(), fromCal ? "Calendar" : "Schedules", false);
                        ArrayList<String> shareTypeList = new ArrayList<>(Arrays.asList(arr));
                        Utility.openComposeDialog(activityRef.get(), shareTypeList).show();
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    v.startAnimation(UiUtility.getAnimation((float) 0.5, (float) 1.0));
                    break;
            }
        } else {
            super.onTouch(v, event);
        }
        // Touches are reported as consumed for the compose button and for every other view after
        // the base class handles them.
        return true;
    }

    @Override
    public void onMoreClick() {
        // Unlike the compose button, this picks "Calendar" from isCalendarModuleActivated alone,
        // so the team calendar gets "Schedules" here. It passes true as the third argument.
        String[] shareTypes = Utility.getAppsRelatedShareActions(activityRef.get(),isCalendarModuleActivated?"Calendar":"Schedules",true);
        ArrayList<String> shareTypeList = new ArrayList<>(Arrays.asList(shareTypes));
        Utility.openComposeDialog(activityRef.get(),shareTypeList).show();
    }


}

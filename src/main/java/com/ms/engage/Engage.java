/*
 * Acts as the app's launch activity: it shows a splash layout, registers itself for the background
 * database step, and, when that step completes, chooses between the login screen and the signed-in
 * flow using the stored "last_logged_in" preference. The decision is posted to mHandler and acted
 * on in handleUI. The signed-in flow leads to one of three places: the password screen, the
 * profile photo screen, or the configured landing screen. Activity results chain profile setup
 * into the intro tour and the tour into the landing screen, and a cancelled child screen finishes
 * this activity. A soft reference to the live instance and many public static fields give other
 * code shared access to this activity and to app-wide state.
 */
package com.ms.engage;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.breceiver.NetworkStateReceiver;
import com.ms.engage.callback.IBackgroundDBProcess;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.CustomStatusModel;
import com.ms.engage.profileImageDownloader.ImageProcessor;
import com.ms.engage.tour.AppIntroAnimation;
import com.ms.engage.tour.PrefsManager;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.ui.CompanyInfoActivity;
import com.ms.engage.ui.DashboardWebView;
import com.ms.engage.ui.LoginView;
import com.ms.engage.ui.MAChangePhotoScreen;
import com.ms.engage.ui.SetPasswordScreen;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * Implements IBackgroundDBProcess so that, once registered through registerBackgroundDBProcess,
 * this activity is told when the background database work ends.
 */
public class Engage extends BaseActivity implements IBackgroundDBProcess {

    /**
     * Created and registered only in the first onStart, because the null check there skips any
     * later start. It is unregistered in onMAMDestroy, and only if it was created.
     */
    NetworkStateReceiver networkStateReceiver;
    /**
     * Request code for the profile photo screen. It keeps that result apart from request code 1
     * (login, password and landing screens) and request code 6 (intro tour) in
     * onMAMActivityResult.
     */
    public final int SET_UP_PROFILE = 7;
    /**
     * A soft reference lets the collector reclaim the activity. It is set in onMAMCreate, restored
     * by checkActivityInstance and cleared in onMAMDestroy, so readers must expect null.
     */
    public static SoftReference<Engage> _instance;


    public static CustomStatusModel customStatusModel;


    public static String myCustomStatus;
    public static EngageUser myUser;
    public static String sessionId = "";
    public static String felixId;

    public static ArrayList<Feed> myWallFeeds = new ArrayList<Feed>();
    public static boolean userChanged = true;
    /**
     * Holds the most recent landing intent built by showLandingScreen, which overwrites it on
     * every call.
     */
    public static Intent i = null;
    public static boolean isGuestUser = false;

    public static String loginUrl;
    public static String completeUrl;
    public static String pushUrl;
    public static String securePushUrl;
    public static String unsecurePushUrl;
    public static int pushPort;
    public static int securePushPort;
    public static int unsecurePushPort;
    public static String url;
    public static String password;
    public static String domain;
    public static String loginId;
    public static String deviceToken = "";
    /**
     * This default is replaced in onMAMCreate by Utility.getAppID(), so it only applies before
     * creation.
     */
    public static String app_id = "com.ms.engage";
    public static boolean isAdmin = false;
    /**
     * Domain Setting . . .
     */
    public static boolean isDomainLDAPDisabled = false;
    public static String inviteOtherEmployeesAccess = "";
    public static boolean isInviteAllowedToOtherContacts = false;
    public static boolean isAckSettingsEnable = false;
    public static boolean isDomainUpgrade = false;
    public static boolean isGIFEnabled = true;
    public static boolean isOfficeLocation = false;
    public static boolean canExternalShare = false;
    public static boolean canSendImportantMessage = true;
    public static String dateFormat = "EEE MMM dd, yyyy";
    public static String timeFormat = "h:mm a";
    public static String pollTimeFormat = "h:mm a";

    public static String storageLocation = "";
    public static String commentsOrder = "NTO";
    public static String timeZone = "NA";

    public static String myName;
    public static String myMentionName;
    public static String myFullName;

    public static boolean isFirstTimeLogin = false;
    public static boolean isAlreadyLoggedin = false;

    public static boolean isIntranetAdmin = false;
    public static boolean isDemo = false;
    public static String teamChatSettings = "U";
    public static boolean autoDestruct = false;
    public static String privateChatSettings = "U";
    public static int alreadyLoggedInWithBox = -1;
    public static boolean canSendSpecialMessage = true;
    public static String teamCreationSettings = Constants.ANY_DOMAIN_USER;

    public static String orignalDateFormat = "YYYY/MM/DD";
    public static String orignalTimeFormat="hh:mm A";

    public static boolean isFeedTeamFilterEnable = false;

    public static boolean canCreateSecretProject = true;
    public static boolean canCreateSecretGroup = true;
    public static boolean canCreatePublicEvent = true;
    public static boolean canCreatePrivateEvent = true;
    public static boolean emailProfileSubfieldEnabled = true;
    public static boolean canInviteOONUsersToEvent = false;
    public static boolean canCreateHashTags = false;
    public static boolean canApplySuperHashTags = false;
    public static boolean canCreateHashTagFromCompose = false;

    /**
     * Returns null in two cases: when no reference is held (never set, or after onMAMDestroy) and
     * when the referent has already been collected.
     */
    public static Engage getInstance() {
        SoftReference<Engage> reference = _instance;
        if (reference != null) {
            return reference.get();
        }
        return null;
    }

    /**
     * Builds a new reference only if none exists or the old one was cleared, so a live reference
     * to another instance is kept. It runs before showDashboard and showLoginScreen because both
     * use _instance.get() as the Intent context.
     */
    protected void checkActivityInstance() {
        if (_instance == null || _instance.get() == null) {
            _instance = new SoftReference<Engage>(this);
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // The locale is applied before setContentView, so the splash layout is inflated after the
        // locale change.
        super.onMAMCreate(savedInstanceState);
        Utility.setApplicationLocale(getBaseContext());
        FirebaseApp.initializeApp(Engage.this);
        Log.d("Engage", "onCreate() - BEGIN");
        // Assigned unconditionally here, replacing any reference left over from an earlier
        // instance.
        _instance = new SoftReference<Engage>(this);
        PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getBoolean("last_logged_in", true);

        // When an exit was requested, the flag is reset and the activity finishes before any
        // layout or registration. That relaunch closes at once, and the next launch proceeds
        // normally.
        if (Cache.exitFromApp) {
            Cache.exitFromApp = false;

            finish();
            return;
        }

        setContentView(R.layout.splash_screen_view);
        showSplash();

        app_id = Utility.getAppID();
        // From here on, this activity receives onBackgroundDBProcessCompleted. It is unregistered
        // in onMAMDestroy and when a child screen is cancelled.
        registerBackgroundDBProcess(_instance.get());
        Log.d("Engage", "PushService.isRunning " + PushService.isRunning);
        // Records the free heap of the current runtime in Cache.memAvailable at startup.
        Cache.memAvailable = Runtime.getRuntime().freeMemory();

        isBottomNavigationOn = getResources().getBoolean(R.bool.isBottomNavigation);
        Log.d("Engage", "onCreate() - END");
    }


    /**
     * Handles only messages with what 2. An arg1 of -198 leads to showDashboard and -199 to the
     * auto-login screen, while -206 is passed to the base class. Any other arg1, and any other
     * what value, is dropped without reaching super.
     */
    @Override
    public void handleUI(Message msg) {

        // what 2: background DB process finished; arg1 tells which screen follows
        if (msg.what == 2) {
            if (msg.arg1 == -198) {
                checkActivityInstance();
                showDashboard();
            } else if (msg.arg1 == -199) {
                checkActivityInstance();
                showLoginScreen(true);
            } else if (msg.arg1 == -206) {
                super.handleUI(msg);
            }
        }
    }

    @Override
    public void onMAMDestroy() {
        Log.d("Engage", "Engage :: onDestroy() : START");
        super.onMAMDestroy();
        unRegisterBackgroundDBProcess();
        if (Cache.imageProcessor != null)
            Cache.imageProcessor.clear();
        // The receiver is registered once, in the first onStart, and is held here.
        if (networkStateReceiver != null)
            unregisterReceiver(networkStateReceiver);
        _instance = null;
        Log.d("Engage", "Engage :: onDestroy() : END");
    }

    /**
     * Registers this activity as the database listener again before the base class runs. It
     * replaces the shared image processor with a fresh one only when one already existed, and
     * never creates one from nothing.
     */
    @Override
    public void onServiceStartCompleted() {
        Log.d("Engage", "onServiceStartCompleted() - begin ");
        registerBackgroundDBProcess(this);
        super.onServiceStartCompleted();
        if (Cache.imageProcessor != null) {
            Cache.imageProcessor.clear();
            Cache.imageProcessor = new ImageProcessor();
        }
    }

    public static int autoLoginCounter;

    /**
     * "last_logged_in" defaults to true, so a missing preference sends the user to login; only a
     * stored false leads to the dashboard. For example, after appStateCleanUp writes true, the
     * next completion posts (2, -199) and handleUI opens LoginView.
     */
    @Override
    public void onBackgroundDBProcessCompleted() {
        Log.d("Engage", "onBackgroundDBProcessCompleted() - begin ");
        boolean lastLoggedIn = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getBoolean("last_logged_in", true);
        Log.d("Engage", "onBackgroundDBProcessCompleted() - begin logout " + lastLoggedIn);
        Message msg;
        if (!lastLoggedIn)
            msg = mHandler.obtainMessage(2, -198, -198);
        else
            msg = mHandler.obtainMessage(2, -199, -199);

        mHandler.sendMessage(msg);
        Log.d("Engage", "onBackgroundDBProcessCompleted() - end ");

    }


    protected void showSplash() {
    }

    /**
     * Works out isActivityPerformed step by step. With pin_required true and an empty passcode it
     * is false, and a non-empty passcode forces it to true and resets the shown-passcode flag. It
     * then routes first-login or MFA users to SetPasswordScreen, users not yet marked as logged in
     * to MAChangePhotoScreen, and everyone else straight to the landing screen.
     */
    public void showDashboard() {
        Log.d("Engage", "showDashboard() begin");
        updateBackgroundJobFlag();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null)
            isActivityPerformed = !intent.getExtras().getBoolean("isMinimized");

        Intent mainIntent;
        SharedPreferences pref = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());

        SharedPreferences prefs = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get());

        boolean isPinRequired = pref.getBoolean("pin_required", false);
        String pinCode = prefs.getString("passcode_lock_string", "");

        if (isPinRequired)
            isActivityPerformed = !pinCode.isEmpty();
        else
            isActivityPerformed = true;

        if (!pinCode.isEmpty()) {
            isActivityPerformed = true;
            Utility.setIsPasscodeScreenShown(false, getApplicationContext());
        }
        // Auto refresh starts before routing, so it runs whichever screen follows.
        startAutoRefresh();

        // detect first time user flow.
        isFirstTimeLogin = pref.getBoolean("first_login", false);
        isAlreadyLoggedin = pref.getBoolean("user_already_logged_in", false);

        new PrefsManager(_instance.get(), "app_tour").getSequenceStatus();

        boolean isMfaEnable = KUtility.INSTANCE.isMfaEnable(_instance.get());

        if (isFirstTimeLogin || isMfaEnable) {
            mainIntent = new Intent(_instance.get(), SetPasswordScreen.class);
            isActivityPerformed = true;
            // With CLEAR_TOP and SINGLE_TOP set, an existing SetPasswordScreen in the task is
            // brought forward and receives the intent, instead of a second copy being stacked.
            if (isMfaEnable) {
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }

            // Request code 1 means a cancelled password screen finishes this activity in
            // onMAMActivityResult.
            startActivityForResult(mainIntent, 1);

        } else {
            if (!isAlreadyLoggedin) {
                mainIntent = new Intent(_instance.get(), MAChangePhotoScreen.class);
                isActivityPerformed = true;
                startActivityForResult(mainIntent, SET_UP_PROFILE);
            } else {
                showLandingScreen();
            }

        }
        Log.d("Engage", "showDashboard() end");
    }

    /**
     * Writes true to "last_logged_in", which makes the next database completion route to login. It
     * also blanks the stored session values. commit() writes synchronously, so the change is on
     * disk before this method returns.
     */
    public void appStateCleanUp() {
        Log.d("Engage", "appStateCleanUp() ");
        SharedPreferences settings = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("last_logged_in", true);
        editor.putString("session_id", "");
        editor.putString("felix_id", "");
        editor.putString("my_name", "");
        editor.putBoolean("skip_dialog", false);

        editor.commit();
    }

    /**
     * Uses request code 1, so backing out of login (RESULT_CANCELED or 1020) finishes this
     * activity instead of leaving the splash on screen.
     */
    protected void showLoginScreen(boolean isAutoLogin) {
        updateBackgroundJobFlag();
        isActivityPerformed = true;
        Log.d("Engage", "showLoginScreen() : isAutoLogin" + isAutoLogin);
        Intent loginScreen = new Intent(_instance.get(), LoginView.class);
        loginScreen.putExtra("isAutoLogin", isAutoLogin);
        startActivityForResult(loginScreen, 1);
    }


    /**
     * Stops the background job through the running push service. When no service exists, it clears
     * the isBGJobTriggered preference directly with a synchronous commit.
     */
    protected void updateBackgroundJobFlag() {
        if (PushService.getPushService() != null)
            PushService.getPushService().stopBackgroundJob();
        else
            PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).edit().putBoolean("isBGJobTriggered", false).commit();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.d("Engage", "*********************MEMORY IS LOW*********************** ");
    }


    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        Log.d("Engage", "onActivityResult resultCode :: " + resultCode + "  requestCode :: " + requestCode);

        if (requestCode == 1) {
            if (resultCode == RESULT_CANCELED || resultCode == 1020) {
                unRegisterBackgroundDBProcess();

                Cache.feedsListner = null;
                Cache.exitFromApp = false;
                finish();
            }
        } else if (requestCode == SET_UP_PROFILE) {
            // Only a completed profile setup leads to the tour.
            if (resultCode == RESULT_OK) {
                startAppTour();
            } else if (resultCode == RESULT_CANCELED || resultCode == 1020) {
                unRegisterBackgroundDBProcess();

                Cache.feedsListner = null;
                Cache.exitFromApp = false;
                finish();
            }
        } else if (requestCode == 6) {
            // The tour leads to the landing screen whether it is finished or cancelled, and other
            // result codes do nothing.
            if (resultCode == RESULT_CANCELED || resultCode == RESULT_OK) {
                showLandingScreen();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("Engage", "onStart() - begin");
        Log.d("Engage", "Cache.isDataAvailable()" + Cache.isDataAvailable());
        KUtility.INSTANCE.updateCrashlyticsInfo(baseIntsance.get());
        if (PushService.isRunning) {
            if (!Cache.isDataAvailable()) {
                SharedPreferences settings = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
                restoreAndRefresh(settings);
            } else {
                cleanDB();
            }
        }

        if (networkStateReceiver == null) {
            // Listens for the platform connectivity-change broadcast action, passed as its literal
            // string.
            IntentFilter intentFilter = new IntentFilter(
                    "android.net.conn.CONNECTIVITY_CHANGE");
            networkStateReceiver = new NetworkStateReceiver();
            registerReceiver(networkStateReceiver, intentFilter);
        }

        Log.d("Engage", "onStart() - end");
    }

    @Override
    protected void onStop() {
        Log.d("Engage", "onStop() - begin");
        super.onStop();
        Log.d("Engage", "onStop() - end");
    }

    @Override
    public void onMAMPause() {
        Log.d("Engage", "onPause() - begin");
        super.onMAMPause();
        Log.d("Engage", "onPause() - end");
    }

    @Override
    public void onMAMResume() {
        Log.d("Engage", "onResume() - begin");
        super.onMAMResume();
        Log.d("Engage", "onResume() - end");
    }

    // Shows the intro tour if it was never started in this app, otherwise the landing screen.
    private void startAppTour() {
        PrefsManager prefsManager = new PrefsManager(this, "app_tour");
        // The package name check means builds under any other application id skip the tour even on
        // first run.
        if (prefsManager.getSequenceStatus() == Constants.SEQUENCE_NEVER_STARTED
                && getPackageName().equals("com.ms.engage")) {
            Intent tourIntent = new Intent(this, AppIntroAnimation.class);
            tourIntent.putExtra("from_login", true);
            isActivityPerformed = true;
            startActivityForResult(tourIntent, 6);
        } else {
            showLandingScreen();
        }
    }

    /**
     * Picks the target from "domain_landing_page": "I" opens company info, "O" a web dashboard,
     * and "D" (also used when the key is unset) the last selected screen. Any other value is
     * delegated to Utility.getLandingPageIntent. The stored landing index also sets the drawer
     * selection and the active screen position.
     */
    private void showLandingScreen() {
        SharedPreferences pref = PulsePreferencesUtility.INSTANCE.get(Engage.this);
        int landingPage = pref.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
        String domainLandingPage = pref.getString("domain_landing_page", "D");
        Class<?> cls;
        MenuDrawer.setSelectedIndex(landingPage);
        if (domainLandingPage.equalsIgnoreCase("I")) {
            cls = CompanyInfoActivity.class;
            i = new Intent(getInstance(), cls);
            i.putExtra("from_side_navigation", true);
        } else if (domainLandingPage.equalsIgnoreCase("O")) {
            cls = DashboardWebView.class;
            i = new Intent(getInstance(), cls);
            i.putExtra("from_side_navigation", true);

            String dashboardScreenUrl = "https://" + Utility.getDomainUrl(Engage.this) + "/mobile/pages/dashboard";
            if (Cache.shourtcutUrlMap.containsKey("HOME_URL")) {
                dashboardScreenUrl = Cache.shourtcutUrlMap.get("HOME_URL");
            }

            i.putExtra("url", dashboardScreenUrl);
            i.putExtra("headertitle", ConfigurationCache.DashboardLabel);

        } else if (domainLandingPage.equalsIgnoreCase("D")) {
            cls = Utility.getLastSelectedClass();
            i = new Intent(getInstance(), cls);
            i.putExtra("FromLogin", true);
            i.putExtra("fromFilter", true);
            i.putExtra("showAppListDialog", false);
        } else {
            i = Utility.getLandingPageIntent(Engage.this);
        }
        Utility.setActiveScreenPosition(getApplicationContext(),landingPage);
        // CLEAR_TOP removes activities above an existing copy of the target. Request code 1 makes
        // a cancelled landing screen finish this activity too.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(i, 1);
    }

}

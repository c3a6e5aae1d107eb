/*
 * Base activity that the app's screens extend. It tracks the current screen in the static soft
 * reference baseIntsance, and it owns a MangoUIHandler on which callbacks from other threads post
 * Message objects for handleUI to act on. It builds the slide drawer and the bottom navigation bar
 * from the grid models in GridData. onStart starts PushService when it is not running. When the
 * app comes back from the background while a user is logged in, it restores caches from
 * preferences and SQLite (restoreAppState2, then restoreMAState2 or restoreOCState2) and
 * refreshes; onStop after minimizing writes the caches back through storeAppState. Almost every
 * path branches on two preferences: "last_logged_in", where true means logged out (a fresh login
 * is needed), and "isMinimized", where true means the user left the app rather than moving to
 * another screen.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.cardview.widget.CardView;
import com.google.gson.reflect.TypeToken;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IBackgroundDBProcess;
import com.ms.engage.callback.IGotIMPushCallback;
import com.ms.engage.callback.IGotOKTAResponse;
import com.ms.engage.callback.IPushQueueSizeNotifier;
import com.ms.engage.callback.IRefreshListener;
import com.ms.engage.callback.IServiceStartedCallback;
import com.ms.engage.callback.IUIHandlerListener;
import com.ms.engage.callback.IUIStaleListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.INetworkStateChangeNotifier;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.room.MARecentDatabase;
import com.ms.engage.service.AudioExoService;
import com.ms.engage.storage.ConfigurationPreferencesManager;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.MATeamsTable;
import com.ms.engage.storage.RequestPreferencesManager;
import com.ms.engage.tasks.ClearDataTask;
import com.ms.engage.tasks.LogoutTask;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomErrorDialog;
import com.ms.engage.widget.CustomProgressDialog;
import com.ms.engage.widget.SectionedAdapter;
import com.ms.engage.widget.exoplyer2.IReleasePlayer;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Timer;
import java.util.Vector;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.model.BaseGridModel;
import androidx.appcompat.app.AlertDialog;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.ToDoItem;
import com.ms.engage.Cache.ToDosCache;
import com.ms.engage.Engage;
import com.ms.engage.model.UserMentionModel;
import com.ms.engage.storage.CustomStatusTable;
import com.ms.engage.storage.FeedTable;
import com.ms.engage.storage.FollowingColleaguesTable;
import com.ms.engage.storage.IntegrationUserTable;
import com.ms.engage.storage.MAConversationTable;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import ms.imfusion.model.MUser;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Message;
import android.widget.AbsListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.RecentCache;
import com.ms.engage.utils.MAContextWrapper;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import ms.imfusion.comm.MResponse;
import android.content.res.Resources;
import android.view.animation.Animation;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.callback.IGotConversationDetailsListener;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.storage.CompanyNewsFeedTable;
import com.ms.engage.storage.DownloadedAttachmentTable;
import com.ms.engage.storage.ProjectsTable;
import com.ms.engage.storage.ReminderWidgetTable;
import com.ms.engage.storage.UsersTable;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.ui.feed.team.ProjectWallScreen;
import com.ms.engage.widget.ExpandCollapseAnimation;
import ms.imfusion.comm.IHttpTransactionListener;
import ms.imfusion.comm.MTransaction;
import android.app.NotificationManager;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.communication.PushListener;
import com.ms.engage.utils.EncryptDecryptUtility;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.OkHttpHandler;
import com.ms.engage.utils.WebViewCookieHandler;
import org.json.JSONObject;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import com.ms.engage.widget.NotificationToast;
import android.view.MotionEvent;
import com.ms.engage.Cache.GridData;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.model.CompanyInfoModel;
import com.ms.engage.storage.AdvancedDocumentsTable;
import com.ms.engage.storage.CompanyInfoTable;
import com.ms.engage.storage.DownloadedDocsTable;
import com.ms.engage.storage.MentionFeedTable;
import com.ms.engage.storage.MyFeedTable;
import com.ms.engage.storage.PrimaryFeedTable;
import com.ms.engage.storage.SavedDocsTables;
import com.ms.engage.storage.SecondaryFeedTable;
import com.ms.engage.storage.UnreadFeedTable;
import com.ms.engage.storage.WatchedFeedTable;
import android.app.Activity;
import android.view.LayoutInflater;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ms.engage.widget.menudrawer.Position;
import com.ms.engage.Cache.Feed;

/**
 * Base activity of the app's screens. Holds the current instance and handles the common UI messages.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class BaseActivity extends MAMAppCompatActivity implements IRefreshListener, IServiceStartedCallback, ICacheModifiedListener, MenuDrawer.OnDrawerStateChangeListener, IGotIMPushCallback,
		INetworkStateChangeNotifier, IUIStaleListener, IUIHandlerListener, DialogInterface.OnClickListener, View.OnTouchListener, IPushQueueSizeNotifier, IGotOKTAResponse {


	private static final String TAG = "BaseActivity";
	private static final String SHORT_TAG = "BA";
	// Starts as SHORT_TAG. onMAMCreate replaces it with Utility.getTag for the new instance, and
	// because the field is static every live instance logs under the tag of the screen created
	// most recently.
	private static String logTag = SHORT_TAG;

    /*
     * Model to track current activity
     */
	public static Class selectedModel;
	// Defaults to true and is reset from R.bool.isBottomNavigation at the end of
	// onServiceStartCompleted. It is static, so it decides for every screen whether the bottom bar
	// is built and whether the home button toggles the drawer.
	public static boolean isBottomNavigationOn = true;
	// Set together with selectedModel by isBottomMenuItemSelected when a top-level bottom bar
	// model's actionClass matches this screen's class.
	public static String selectedModelName;

	public static boolean firstTimeRefresh;
	// Points at the screen created or started most recently; onMAMCreate and onStart both reassign
	// it. Most methods work through it rather than through this, so a call made on an older
	// instance acts on the newest screen. get() returns null once the referent has been collected,
	// and the field itself is null before any instance has been created.
	public static SoftReference<BaseActivity> baseIntsance;
	// The pending PeriodicRefresh. startAutoRefresh posts it on mHandler and its run method posts
	// it again. Null means no refresh loop is scheduled, and run returns at once when it finds
	// this null, which is how stopAutoRefreshThread ends the loop.
	public static PeriodicRefresh mPeriodicRefresh;
	// The no-network or socket-status banner, tagged 1400, that has been added to the content
	// view. While it is non-null, handleNoNetworkMessage and the -194 branch of handleUI do not
	// add another; hideNoNetworkLayout removes the banner and sets this back to null.
	private LinearLayout bottomLayout;
	// Set when attachMenuDrawer adds the mini audio player. onStart reads it so that it does not
	// add the player a second time.
	protected boolean isPlayerUIShown;
	private boolean isRefreshPaused;
	// When set, onMAMPause and onMAMDestroy release its player and URL, and onConfigurationChanged
	// tells it about the configuration change.
	public IReleasePlayer releasePlayer;
    /*
     * Slide Menu
     */
	public MenuDrawer mMenuDrawer;
    /*
     * Handler common
     */
  // UI handler to update the UI
	public MangoUIHandler mHandler;
	// Built only by attachMenuDrawer, and only when bottom navigation is on and the activity has
	// no parent; it stays null otherwise.
	public BottomMenuAdapter bottomMenuAdapter;
	// Created by showProgressDialog. dismissProgressDialog, the -191 message and request type 251
	// in cacheModified dismiss it.
	public CustomProgressDialog progressDialog_new;
    /**
     * variable for holding is activity performed
     */
    /*
     * Helps to track screen view and toggle min. changed on every visible tick
     */
	public boolean isActivityPerformed;
	// Set to true when the -170 network-lost message reaches handleUI.
	public boolean isViewStale = false;
	public boolean isReactPageLoadedSuccessfully = false;
	// When true, onMAMResume clears BottomMenuAdapter.selIndex in the same way as when a top-level
	// bottom bar item matches this screen.
	public boolean fromCustomLanding;
	CustomProgressDialog customProgressDialog;
    /*
     * Menu Adapter
     */
	SlideMenuAdapter slideMenuAdapter;
	CardView cardView;
	// exitApp dismisses it before finishing.
	protected Dialog dialog;
	private Dialog alertDialog;
	// Created on the first showErrorDialog call and reused by later calls.
	private CustomErrorDialog errorDialog;
	// When false and bottom navigation is on, onMAMPause turns off the transition animation of the
	// pause.
	public boolean isOverridePendingTransition;
	// restoreAppState2 cancels this task and clearTimer and sets both to null before a restore
	// begins.
	ClearDataTask clearDataTask;
	Timer clearTimer;
	// handleLogoutFailure schedules this task on logoutTimer; cancelLogoutTask, called from
	// onStop, cancels both.
	LogoutTask logoutTask;
	Timer timer;
	boolean isPending = false;

	// One-shot callback that is told when a background restore or clean-up finishes. Each path
	// that fires it calls unRegisterBackgroundDBProcess right after, so it fires once per
	// registration. Worker threads and the main thread read it without a lock, which is why
	// several paths copy it to a local before the null check and the call.
	protected IBackgroundDBProcess backgroundDBProcessNotifier;

	protected static boolean isSessionExpired;

	Timer logoutTimer;
    // Set in onStart when PushService was not running and gets started. onServiceStartCompleted
    // then runs restoreAppState2 even though the app is not marked minimized.
    boolean isManuallyChangedMinFlag=false;

	// Reached only through forwardDismissDialog; the button index is ignored.
	private static void dismissDialog(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}

	// Fires the registered notifier and drops it, so a second call does nothing. Reached through
	// forwardCompleteBackgroundDBProcess.
	private void completeBackgroundDBProcess() {
		if (backgroundDBProcessNotifier != null) {
			Log.d(logTag, "onStart()backgroundDBProcessNotifier2:" + backgroundDBProcessNotifier);
			backgroundDBProcessNotifier.onBackgroundDBProcessCompleted();
			unRegisterBackgroundDBProcess();
		}
	}

	private static void restoreSettingsOnThread()
	{
		// Runs on the thread that restoreMangoState starts. Lowering that thread to background
		// priority keeps the preference read from competing with the UI thread.
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		ConfigurationPreferencesManager.getInstance().restoreSetting();
	}

	private void showModerationDialog2(String message) {
		// Shows the dialog on getBaseInstance() rather than on this. showModerationDialog reaches
		// it through showModerationFragment 100 ms after being called.
		UiUtility.showAlertDialog(getBaseInstance().get(), message, getString(R.string.moderation_dialog_title));
	}

	// Runs on the thread of the caller (restoreMAState2) before that method starts its worker.
	// When logged in and online, it refills empty caches from the database, checks the session
	// timeout, and sends the configuration request and related requests, or falls back to
	// skipConfigurationRequest. It then resets the request flags so screens fetch again. Offline,
	// it only restores configuration from preferences.
	private void restoreMangoState() {
		Log.d(logTag, "refreshFeedData() : START -- " + PushService.isRunning);

		SharedPreferences preferences_pulse = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		SharedPreferences preferences = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get());
		boolean isStatus = preferences_pulse.getBoolean("last_logged_in", true);
		// Logged in with the push service already running: cached data counts as available even
		// before the network check below.
		if (!isStatus && PushService.isRunning)
			Cache.setDataAvailable(true);
		// The network check gates every request in this block. Offline, the method goes straight
		// to skipConfigurationRequest and then to the steps after the block.
		if (Utility.isNetworkAvailable(baseIntsance.get())) {
			if (!isStatus) {
				// Each restore below runs only when its cache is empty, so a process that still
				// holds its data keeps what is in memory.
				if (MAColleaguesCache.everyone.isEmpty()) {
					MARecentDatabase.Companion.reStoreUserModel(getBaseInstance().get());
					Log.d(TAG, "reStoreUserModel");
				}
				if (MATeamsCache.teamsList.size() == 0) {
					// A failed teams read is ignored and the teams cache stays empty; later
					// requests or restoreAppStateUI can fill it.
					try {
						DBManager db1 = new DBManager(baseIntsance.get());
						SQLiteDatabase database = db1.getReadableDatabase();
						MATeamsTable.loadToCache(database);
						database.close();
					} catch (Exception ignore) {
					}
				}
				if (MAConversationCache.pinnedConvList.isEmpty() && MAConversationCache.activeConvList.isEmpty()) {
					MARecentDatabase.Companion.restoreTrackerModel(getBaseInstance().get());
					Log.d(TAG, "reStoreConversationModel");
				}
				Cache.setDataAvailable(true);
				// The map was written as JSON by storeAppState under "shortcut_url_map". The
				// TypeToken is needed because Gson cannot recover the generic HashMap<String,
				// String> type from a class literal.
				String shortcutUrlString = preferences_pulse.getString("shortcut_url_map", "");
				if (!shortcutUrlString.isEmpty()) {
					Type type1 = new TypeToken<HashMap<String, String>>() {
					}.getType();
					Cache.shourtcutUrlMap = Utility.gson.fromJson(shortcutUrlString, type1);
				}

				// The session check is skipped while the current screen is SingleSignOnWebView.
				if (baseIntsance.get() == null || !(baseIntsance.get() instanceof SingleSignOnWebView)) {
					boolean isEnabled = preferences.getBoolean("passcode_lock", false);
					preferences_pulse.getBoolean("last_logged_in", true);
					// With the passcode off, the value stays Constants.NEVER;
					// shouldRefreshByTimestamp then stores TIME_STAMP 0 and returns false, and
					// handleOktaSessionLogin runs with isSessionRequired 0. With the passcode on,
					// pin_value is used, and a stored NEVER becomes ALWAYS.
					String timeStamp = Constants.NEVER;
					int isSessionRequired = 0;
					if (isEnabled) {
						timeStamp = preferences_pulse.getString("pin_value", Constants.NEVER);
						if (timeStamp.equalsIgnoreCase(Constants.NEVER))
							timeStamp = Constants.ALWAYS;
					}
					// handleOktaSessionLogin runs only when this is false. Example: pin_value "4"
					// and a stored stamp 2 hours old: elapsed whole hours is 2, which is below 4,
					// so the result is false and the check runs with isSessionRequired 1. With
					// ALWAYS the interval is 0, the result is true, and the check is skipped.
					boolean isTokenExpired = shouldRefreshByTimestamp(timeStamp);
					if (!timeStamp.equalsIgnoreCase(Constants.NEVER))
						isSessionRequired = 1;
					if (!isTokenExpired)
						handleOktaSessionLogin(preferences_pulse, isSessionRequired);
				}
				// True when the launch intent's extras carry the FROM_NOTIFICATION key, whatever
				// its value.
				boolean isfromNotification = isFromNotification();
				RequestPreferencesManager.initializeInstance(baseIntsance.get());
				ConfigurationPreferencesManager.initializeInstance(baseIntsance.get());
				// Reads "enable_events_app" from the REQUEST_TIME_PREF_NAME file. The flag gates
				// the custom event settings request below.
				AppManager.isMangoCalendar = baseIntsance.get().getSharedPreferences(
						Constants.REQUEST_TIME_PREF_NAME, 0).getBoolean(
						"enable_events_app", false);
				// Java binds && tighter than ||, so this reads ((not from notification and
				// canSendConfigurationReq) or isAppKilledState != 1) and not
				// isFromPostNotification. Example: after storeAppState has set isAppKilledState to
				// 1, a launch from a notification sends nothing here and restores settings from
				// preferences instead.
				if ((!isfromNotification && RequestPreferencesManager.getInstance().canSendConfigurationReq() || Cache.isAppKilledState != 1)
						&& !Cache.isFromPostNotification) {
					try {
						// The settings restore runs off the main thread, and the configuration
						// request below is sent at once without waiting for it.
						Thread restoreSettingsThread = new Thread(BaseActivity::restoreSettingsOnThread);
						restoreSettingsThread.start();
					} catch (Exception e1)
					{
						e1.printStackTrace();
					}
					RequestUtility.sendConfigurationRequest(baseIntsance.get(), baseIntsance.get(), false);
					((EngageApp) baseIntsance.get().getApplication()).updateOTAAppListFromServer();
					SharedPreferences settingPreferences = SettingPreferencesUtility.INSTANCE.get(this);
					// "send_teams_request" defaults to true and is cleared right after getMyGroups
					// is called, so later restores skip the groups request.
					if (settingPreferences.getBoolean("send_teams_request", true)) {
						SharedPreferences.Editor editor = settingPreferences.edit();
						Utility.getMyGroups(baseIntsance.get(), baseIntsance.get());
						editor.putBoolean("send_teams_request", false);
						editor.apply();
					}
				} else {
					skipConfigurationRequest();
				}
				Log.d(logTag, "restoreMAState1() : START5");

				// The team filter comes from preferences only when the in-memory set is empty;
				// storeAppState writes it under "recentSelectedTeam".
				if (Cache.selectedFilterTeam.isEmpty()) {
					Cache.selectedFilterTeam = preferences_pulse.getStringSet("recentSelectedTeam", new LinkedHashSet<>());
				}

				Log.d(logTag, "restoreMAState1() : START6");
				Log.d(TAG, "re store selected team: " + Cache.selectedFilterTeam);

				// Custom event settings are requested only for users who are not former employees,
				// on launches not opened from a notification, with the calendar enabled, when no
				// settings are cached and the launch is not from a post notification.
				if (!ConfigurationCache.isFormerEmployee) {
					if (!isfromNotification && AppManager.isMangoCalendar) {
						if (Cache.customEventSettings.isEmpty() && !Cache.isFromPostNotification) {
							RequestUtility.sendCustomEventSettingsRequest(baseIntsance.get(), false);
						}
					}
				}

				// These assignments clear every "response received" and "request not sent" flag
				// for feeds and direct messages, so those screens treat their data as not yet
				// fetched and request it again after the restore.
				Cache.unreadMentionFeedRequestResponse = false;
				Cache.mentionFeedRequestResponse = false;
				Cache.refreshUnreadFeedsRequestNotSent = false;
				Cache.refreshFeedsRequestNotSent = false;
				Cache.unreadSecondaryFeedRequestResponse = false;
				Cache.secondaryFeedRequestResponse = false;

				Cache.watchedFeedRequestResponse = false;
				Cache.urgentWatchedFeedRequestResponse = false;
				Cache.importantWatchedFeedRequestResponse = false;
				Cache.followWatchedFeedRequestResponse = false;
				Cache.rememberWatchedFeedRequestResponse = false;
				Cache.whatsnewFeedRequestResponse = false;
				Cache.isDirectMessageReqSend = false;
				Cache.unreadMyFeedRequestResponse = false;

				Cache.refreshMyFeedsRequestNotSent = false;
				Cache.refreshRecommendedFeedsRequestNotSent = false;
				Cache.isPinnedChatListDirty = false;
				FeedsCache.directMessagesParsed = false;
				FeedsCache.isUnreadDirectMessagesParsed = false;
				FeedsCache.isPinnedDirectMessagesParsed = false;
				FeedsCache.isDraftDirectMessagesParsed = false;
				FeedsCache.isActionItemDirectMessagesParsed = false;
				FeedsCache.isArchiveDirectMessagesParsed = false;

				if (!ConfigurationCache.isFormerEmployee) {
					// The notification flags request goes out when the state is not the
					// stored-state marker 1, or when there are no unread conversations and the
					// server version check passes. It is never sent on a launch from a post
					// notification.
					if (Cache.isAppKilledState != 1 || (MAConversationCache.convUnreadCount == 0 && Utility.isServerVersion13_1(baseIntsance.get()))) {
						if (!Cache.isFromPostNotification)
							RequestUtility.sendNotificationsFlagsRequest(baseIntsance.get());
					}
				}
				// Poll for notifications when push notifications are turned off.
				if (EngageApp.getAppType() == 7 && !preferences.getBoolean("push_notification_pref", true)) {
					// Schedules polling 60000 ms (one minute) from now; onStop cancels the alarm
					// for app type 7 when the app is minimized.
					TimeUtility.setAlarmForNotificationPolling(baseIntsance.get(), System.currentTimeMillis() + 60000);
				}
			}
		} else {
			// Offline: configuration is restored from preferences, but only when isAppKilledState
			// is 0 (see skipConfigurationRequest).
			skipConfigurationRequest();
		}

		// Runs whatever the network or login state, unlike the restore inside the online block
		// above.
		if (MAConversationCache.pinnedConvList.isEmpty() && MAConversationCache.activeConvList.isEmpty()) {
			MARecentDatabase.Companion.reStoreConversationModel(getBaseInstance().get());
			Log.d(TAG, "reStoreConversationModel");
		}

		// Each selected category ID falls back to "0" when nothing is stored.
		Cache.selectedProjectCategoryID = preferences
				.getString("selected_project_category_id", "0");
		Cache.selectedGroupCategoryID = preferences
				.getString("selected_group_category_id", "0");
		Cache.selectedDepartmentCategoryID = preferences
				.getString("selected_department_category_id",
						"0");

		// "hyper_real_time" is reset to false on every restore in which it is found on.
		if(preferences.getBoolean("hyper_real_time",false)) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("hyper_real_time", false);
			editor.apply();
		}

		Log.d(logTag, "restoreMAState1() : END");
	}

	// Chooses the restore path. Logged out (last_logged_in true) there is nothing to restore, so
	// the notifier fires at once. App type 6 goes to restoreOCState2; any other type first cancels
	// a pending ClearDataTask and its timer, then runs restoreMAState2.
	private void restoreAppState2() {
		Log.d(logTag, "restoreAppState() : BEGIN");
		if (PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getBoolean("last_logged_in", true)) {
			if (backgroundDBProcessNotifier != null) {
				backgroundDBProcessNotifier.onBackgroundDBProcessCompleted();
				unRegisterBackgroundDBProcess();
			}
		} else {
			if (EngageApp.getAppType() == 6) {
				restoreOCState2();
			} else {
				Log.e(logTag, "restoreAppState() clearDataTask: " + clearDataTask);
				if (clearDataTask != null) {
					Log.e(logTag, "restoreAppState() cancel clearDataTask: ");
					clearDataTask.cancel();
					clearDataTask = null;
				}
				if (clearTimer != null) {
					Log.e(logTag, "restoreAppState() cancel clearTime: ");
					// purge drops cancelled tasks from the timer's queue and cancel ends its
					// thread. Setting the field to null lets the next restore's null check see
					// that no timer remains.
					clearTimer.purge();
					clearTimer.cancel();
					clearTimer = null;
				}
				restoreMAState2();
			}
		}
		Log.d(logTag, "restoreAppState() : END");
	}

	/************************************************************
	 * Common View function for all base activities
	 *************************************************************************************************/

	private void stopAudioPlayer(View view) {
		// Stops the audio service, then removes the mini player. cleanPlayerBottom acts only when
		// AudioExoService.Companion.getPlayer() returns null; onMAMResume calls it again. The next
		// two methods do the same for the banner and close buttons.
		Intent intent = new Intent(this, AudioExoService.class);
		stopService(intent);
		cleanPlayerBottom();
	}

	private void stopAudioPlayerFromBanner(View view) {
		Intent intent = new Intent(this, AudioExoService.class);
		stopService(intent);
		cleanPlayerBottom();
	}

	private void stopAudioPlayerFromClose(View view) {
		Intent intent = new Intent(this, AudioExoService.class);
		stopService(intent);
		cleanPlayerBottom();
	}


	// View holder kept in the header view's tag, so a recycled convertView reuses its TextView
	// instead of searching for it again.
	class HeaderHolder {

		TextView label = null;
	}

	// SectionedAdapter whose section headers come from main_menu_header_item; only the header view
	// is defined here.
	public final SectionedAdapter adapter = new SectionedAdapter() {

		@Override
		protected View getHeaderView(String caption, int index, View convertView, ViewGroup parent, Integer typeId) {
			HeaderHolder holder;
			// A null convertView gets a fresh inflate and holder. A recycled one already carries
			// its holder in the tag, and setting the tag again below is harmless.
			if (convertView == null) {
				holder = new HeaderHolder();
				convertView = (RelativeLayout)getLayoutInflater().inflate(R.layout.main_menu_header_item, null);
				holder.label = convertView.findViewById(R.id.headerTitle);
			} else {
				holder = (HeaderHolder)convertView.getTag();
			}
			convertView.setTag(holder);
			holder.label.setText(caption);
			return convertView;
		}
	};

	// Rebuilds the drawer list and the bottom bar from setDataInMenuList. The first model stays at
	// the top of the drawer; the next models, up to BOTTOM_NAVIGATION_COUNT, go to the bar and are
	// taken out of the drawer list. The cacheModified branch for request type 135 calls this with
	// false through the -206 message.
	public void updateMenuDrawer(boolean restoreMenuDrawer) {
		if (restoreMenuDrawer) {
			SharedPreferences preff = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
			// With restoreMenuDrawer and no bottom bar, the drawer selection returns to the stored
			// "landing_page_index", or DEFAULT_MODEL_POSITION when none is stored.
			int index = preff.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
			if (!isBottomNavigationOn)
				MenuDrawer.setSelectedIndex(index);
		}
		if (mMenuDrawer != null) {
			View menuView = mMenuDrawer.getMenuView();
			ListView menuListView;
			Vector<BaseGridModel> vector;
			ArrayList<BaseGridModel> list;
			if (menuView != null) {
				menuListView = menuView.findViewById(R.id.menu_list_view);
				list = setDataInMenuList();
				// size is the smaller of list.size() and COUNT + 1. Example: with 3 models and a
				// larger COUNT, size is 3 and the bar is given models 1 and 2.
				int size = list.size() < Constants.BOTTOM_NAVIGATION_COUNT + 1 ? list.size() : Constants.BOTTOM_NAVIGATION_COUNT + 1;
				if (BaseActivity.isBottomNavigationOn) {
					if (bottomMenuAdapter != null && list.size() != 0) {
						// The bar is taken from index 1, so the first model stays in the drawer.
						// This branch runs only when the list is non-empty and the adapter exists.
						vector = new Vector<>(list.subList(1, size));
						// Trimming runs only when the bar would hold at least two models (size
						// above 2). It takes index 1 out of the drawer list for each bar model
						// that is not "Settings", and "Settings" is dropped from the bar instead.
						if (size > 2)
							for (int i = 0; i < vector.size(); i++) {
								if (!vector.get(i).name.equals("Settings")) {
									list.remove(1);
								} else {
									vector.remove(i);
								}
							}
						// The adapter keeps its own items list, so the list is replaced in place
						// and then redrawn.
						bottomMenuAdapter.items.clear();
						bottomMenuAdapter.items.addAll(vector);
						bottomMenuAdapter.notifyDataSetChanged();
					}
				}
			} else {
				// No menu view yet, so the drawer layout is inflated here. This path assumes at
				// least COUNT + 1 models, because subList(1, COUNT + 1) and the COUNT removals
				// need them.
				menuView = getLayoutInflater().inflate(R.layout.baselayout, null);
				menuListView = menuView.findViewById(R.id.menu_list_view);
				list = setDataInMenuList();
				if (BaseActivity.isBottomNavigationOn) {
					if (bottomMenuAdapter != null) {
						vector = new Vector<>(list.subList(1, Constants.BOTTOM_NAVIGATION_COUNT + 1));
						for (int i = 0; i < Constants.BOTTOM_NAVIGATION_COUNT; i++) {
							list.remove(1);
						}
						bottomMenuAdapter.items.clear();
						bottomMenuAdapter.items.addAll(vector);
						bottomMenuAdapter.notifyDataSetChanged();
					}
				}
			}
			// Creates a new SlideMenuAdapter and attaches the view to the drawer.
			setupMenuListView(menuListView, menuView, list);
		} else {

			// Without a drawer, only the bar and an existing slideMenuAdapter are updated.
			ArrayList<BaseGridModel> list = setDataInMenuList();
			if (BaseActivity.isBottomNavigationOn) {
				if (bottomMenuAdapter != null) {
					// Unlike the drawer paths, the bar here takes models from index 0 through
					// COUNT, and the drawer list still loses COUNT models starting at index 1.
					Vector<BaseGridModel> vector = new Vector<>(list.subList(0, Constants.BOTTOM_NAVIGATION_COUNT + 1));
					for (int i = 0; i < Constants.BOTTOM_NAVIGATION_COUNT; i++) {
						list.remove(1);
					}
					bottomMenuAdapter.items.clear();
					bottomMenuAdapter.items.addAll(vector);
					bottomMenuAdapter.notifyDataSetChanged();
				}
			}
			if (slideMenuAdapter != null) {
				slideMenuAdapter.updateItemList(list);
				slideMenuAdapter.notifyDataSetChanged();
			}
		}
	}

	// Called from onStop when app type 6 is minimized. On a worker thread holding Cache.lock, it
	// writes the last message of each conversation in convList and importnatConvList inside one
	// transaction.
	private void addConversationsToDB() {

		new Thread() {

			public void run() {
				// Background priority keeps this database write from competing with the UI thread.
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				// Holding Cache.lock keeps this write from overlapping storeAppState and the
				// restoreMAState2 worker, which hold the same lock.
				synchronized (Cache.lock) {
					SQLiteDatabase db = null;
					try {
						DBManager dbManager = new DBManager(getApplicationContext());
						db = dbManager.getWritableDatabase();
						// One transaction for all rows. setTransactionSuccessful is reached only
						// when no exception is thrown, so endTransaction in finally rolls back a
						// partly written batch.
						db.beginTransaction();
						Log.d("BaseActivity", "---------- addDataToDB START");
						// Both sizes are read once, before the loops start.
						int size = MAConversationCache.convList.size();
						int importnatSize = MAConversationCache.importnatConvList.size();
						for (int indx = 0; indx < size; indx++) {
							MAConversationTable.updateLastMessage(db, MAConversationCache.convList.get(indx));
						}

						for (int indx = 0; indx < importnatSize; indx++) {
							MAConversationTable.updateLastMessage(db, MAConversationCache.importnatConvList.get(indx));
						}

						db.setTransactionSuccessful();
						Log.d("BaseActivity", "---------- addDataToDB END");
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (db != null) {
							db.endTransaction();
							db.close();
						}

					}
				}
			}
		}.start();
	}

	private void restoreAllModels() {
		try {
			// Each model type is restored in turn from MARecentDatabase. All steps share one try,
			// so an exception skips the remaining restores and is only printed. restoreMAState2
			// calls this when the server version check passes.
			MARecentDatabase.Companion companion = MARecentDatabase.Companion;
			companion.restoreRecentModel(getBaseInstance().get(), "EngageUser");
			Log.d("BaseActivity", "restoreRecentModel EngageUser ");

			companion.restoreRecentModel(getBaseInstance().get(), "Project");
			Log.d("BaseActivity", "restoreRecentModel Project ");

			companion.restoreRecentModel(getBaseInstance().get(), "MediaGalleryItem");
			Log.d("BaseActivity", "restoreRecentModel MediaGalleryItem ");

			companion.restoreMediaModel(getBaseInstance().get());
			Log.d("BaseActivity", "restoreMediaModel");

			companion.restoreTrackerModel(getBaseInstance().get());
			Log.d("BaseActivity", "restoreTrackerModel");

			companion.restoreNoteModel(getBaseInstance().get());
			Log.d("BaseActivity", "restoreNoteModel");

			companion.restoreDirectMessage(getBaseInstance().get());
			Log.d("BaseActivity", "restoreDirectMessage ");

			companion.restoreFeed(getBaseInstance().get());
			Log.d("BaseActivity", "restoreFeed ");

			// Restores the root wiki through Utility, between the feed and post restores.
			Utility.restoreRootWiki(getBaseInstance().get());

			companion.restorePost(getBaseInstance().get());
			Log.d("BaseActivity", "restorePost ");

			companion.restoreLibraryModel(getBaseInstance().get());
			Log.d("BaseActivity", "restoreLibraryModel ");

			companion.restoreLearnSectionModel(getBaseInstance().get());
			Log.d("BaseActivity", "restoreLearnSectionModel ");

			companion.restoreCourseCategoryModel(getBaseInstance().get());
			Log.d("BaseActivity", "restoreCourseCategoryModel");

			// Set to true once the media and post models have been restored.
			Cache.mediaGalleryForceRefresh = true;
			Log.d("BaseActivity", "restoreRecentModel " + "Recent search hint ");

			// The models stored under the simple class name "String" hold the recent search hints
			// that saveStateToDatabase writes.
			companion.restoreRecentModel(getBaseInstance().get(), String.class.getSimpleName());
			Log.d("BaseActivity", "recordings list ");

			companion.restoreRecordings(getBaseInstance().get());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void restoreMAState2() {
		// The preference and request part runs on the caller's thread first; the cache and
		// database part runs below on a worker thread that holds Cache.lock.
		restoreMangoState();
		new Thread() {

			public void run() {
				try {
					// Shares Cache.lock with storeAppState and addConversationsToDB, so a restore
					// and a store of the same caches never overlap.
					synchronized (Cache.lock) {
						Log.d(logTag, "restoreMAState() : BEGIN");

						// The documents cache is initialised only when its master list is empty;
						// Cache.init runs on every restore.
						if(DocsCache.masterDocsList.isEmpty())
							DocsCache.getInstance().init();

						Cache.getInstance().init();
						SharedPreferences settings = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
						loadCredentials(settings,baseIntsance.get());
						boolean lastLoggedIn = settings.getBoolean("last_logged_in", true);
						// A logged-in user with no stored device token registers for one here.
						if (Utility.getDeviceToken(baseIntsance.get()).length() == 0 && !lastLoggedIn) {
							Utility.registerForDeviceToken(baseIntsance.get(),"YOUR_SENDER_ID");
						}

						boolean isDummyRecAvailable = false;
						Engage.isDemo = false;
						// Guest status is recomputed from "my_user_type" only while isGuestUser is
						// false: "G" sets it to true, and once true it stays true for the process.
						if(!Engage.isGuestUser) {
							String userType = settings.getString("my_user_type", "");
							if (userType.equals("G")) {
								Engage.isGuestUser = true;
							} else {
								Engage.isGuestUser = false;
							}
						}
						// The team filter flag and the two JSON maps below were written by
						// storeAppState. A value that fails to parse is ignored and leaves the
						// earlier value in place.
						Engage.isFeedTeamFilterEnable = settings.getBoolean("recentSelectedTeam_enable", false);
						try {
							String todoStr = settings.getString("todoPriority", "");
							if(!todoStr.isEmpty()) {
								Type type = new TypeToken<LinkedHashMap<Integer, ToDoItem.Priority>>() {}.getType();
								ToDosCache.toDoPriorityMaster = Utility.gson.fromJson(todoStr, type);
							}
						}catch (Exception ignore) {}

						try {
							String mapstr = settings.getString("mentionMap", "");
							if(!mapstr.isEmpty()) {
								Type type = new TypeToken<Hashtable<String, UserMentionModel>>() {}.getType();
								Cache.userMentionTags = Utility.gson.fromJson(mapstr, type);
							}
						}catch (Exception ignore) {}

						// Logged-in users have their notification settings checked against the
						// server.
						if(!lastLoggedIn) {
							Utility.checkForNotificationSettings(baseIntsance.get(),baseIntsance.get(),getIHttpTransactionListener());
						}

						Log.d(logTag, "restoreMAState() : FeedsCache.masterFeedsList " + FeedsCache.getMasterFeedsList().size());
						// Fast path: the feed cache still holds data, so the method marks data as
						// available, may ask for colleague presence, marks the inbox requests for
						// a fresh send, fires the notifier after 1.5 s and returns. It skips
						// FeedsCache.init and every database read below.
						if (FeedsCache.getMasterFeedsList().size() > 0) {
							Log.d(logTag, "restoreMAState() : Already have data in Cache");
							Cache.setDataAvailable(true);
							Log.d(logTag, "Sending colleague presence request");
							//fetch latest colleagues presence
							if (PushService.isRunning && EngageApp.getAppType()!=7) {
								// The presence request goes out only when the push service runs,
								// the app type is not 7, the launch did not come from a
								// notification, and RequestPreferencesManager allows it.
								RequestPreferencesManager.initializeInstance(baseIntsance.get());

								if(!isFromNotification() && RequestPreferencesManager.getInstance().canSendColleaguesPresenceReq()) {
									if (!Cache.isFromPostNotification)
										RequestUtility.sendColleaguesPresenceRequest(baseIntsance.get(),getIHttpTransactionListener());
								}

								// -1 clears the "request sent" state (restoreOCState2 sends only
								// when the value is not 1), so the inbox and unread inbox are
								// requested again.
								Cache.inboxRequestResponse = -1;
								Cache.unreadInboxRequestResponse = -1;
							}

							Log.d(logTag, "restoreMAState()  backgroundDBProcessNotifier1  "+ backgroundDBProcessNotifier);
							// The first check happens before the 1.5 s sleep. The field is read
							// again into a local afterwards, because it may have been unregistered
							// during the wait.
							if (backgroundDBProcessNotifier != null) {
								Thread.sleep(1500);
								IBackgroundDBProcess notifier = backgroundDBProcessNotifier;
								if (notifier != null) {
									notifier.onBackgroundDBProcessCompleted();
									unRegisterBackgroundDBProcess();
								}
							}
							return;
						}

						// Slow path: the feed cache is initialised, and with the newer server
						// version every stored model is restored first.
						FeedsCache.getInstance().init();

						if (Utility.isServerVersion13_2(baseIntsance.get()))
							restoreAllModels();

						// "deviceReboot" together with the login state decides below whether
						// cached tables are loaded into memory.
						boolean isPhoneRebooted = settings.getBoolean("deviceReboot", false);

						//check whether myuser available in Cache
						EngageUser currentLoggedInUser = MAColleaguesCache.getColleague(Engage.felixId);

						// myUser takes the cached colleague entry whenever one exists. When there
						// is none, a new EngageUser is built from felixId and myFullName and added
						// to the master list, so later lookups find it.
						if(Engage.myUser==null) {
							Engage.myUser = currentLoggedInUser;
							Log.d("BaseActvity", "loadCredentials() from Master "+ Engage.myUser);
						} else if(currentLoggedInUser!=null) {
							Engage.myUser = currentLoggedInUser;
						}

						if (Engage.myUser==null) {
							Log.d("BaseActvity", "loadCredentials() New user "+ Engage.myUser);
							Engage.myUser = new EngageUser(Engage.felixId, Engage.myFullName);
							MAColleaguesCache.addColleaguetoMaster(Engage.myUser);
						}

						// check whether the dummy feed record is in the DB
						SQLiteDatabase db = null;
						try {
							DBManager dbManager = new DBManager(baseIntsance.get());
							db = dbManager.getReadableDatabase();

							// storeAppState writes the "dummy" record after the primary feeds, so
							// its presence shows that an earlier store reached that point.
							isDummyRecAvailable = FeedTable.isDummyRecordAvailable(db, "dummy");

							// Custom status options are read from the database only when none are
							// cached.
							if(Cache.customStatusOptions.size()==0)
								CustomStatusTable.loadStatusdbtoCache(db);

							db.close();
							Log.d(logTag, "restoreMAState():isDummyRecAvailable " + isDummyRecAvailable);

							if (!isDummyRecAvailable)
								Log.d(logTag, "restoreMAState() : setting logout " + lastLoggedIn);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (db != null && db.isOpen()) {
								db.close();
							}
						}

						// After a reboot, or when logged out, the thread waits 1.5 s and loads no
						// tables. Otherwise restoreAppStateUI loads them, on this worker thread,
						// when the dummy record exists or the app type is 7.
						if (isPhoneRebooted || lastLoggedIn) {
							Thread.sleep(1500);
						} else {
							Log.d(logTag, "restoreMAState() : 2---deviceReboot logout " + isPhoneRebooted + " " + lastLoggedIn);
							if(isDummyRecAvailable || EngageApp.getAppType() == 7)
								restoreAppStateUI();
						}
						// The calendar notifications service is started on every slow-path
						// restore.
						Utility.startCalendarNotificationsService(getApplicationContext());
						Log.d(logTag, "restoreMAState()  backgroundDBProcessNotifier2  "+ backgroundDBProcessNotifier);
						IBackgroundDBProcess notifier = backgroundDBProcessNotifier;
						if (notifier != null) {
							notifier.onBackgroundDBProcessCompleted();
							unRegisterBackgroundDBProcess();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				Log.d(logTag, "restoreMAState() : END");
			}
		}.start();

		// Runs right after the worker starts, without waiting for it to finish.
		Utility.markWikiAsDarty();
	}

	// Restore for app type 6. On a worker thread, and without Cache.lock, it loads credentials,
	// sets up myUser and its presence, fills empty colleague, integration user, conversation and
	// team caches from the database, and requests presence and conversations.
	private  void restoreOCState2(){
		Log.d(logTag, "restoreOCState() : BEGIN");
		new Thread() {

			public void run() {
				SQLiteDatabase db = null;
				try {
					SharedPreferences settings = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
					boolean lastLoggedIn = settings.getBoolean("last_logged_in", true);
					boolean isAppMinimized = settings.getBoolean("isMinimized", false);
					Log.w(logTag, "restoreOCState:"+isAppMinimized+"::"+isActivityPerformed+ baseIntsance.get());

					// Credentials are loaded before myUser is looked up, because the lookup uses
					// Engage.felixId.
					loadCredentials(settings,baseIntsance.get());
					if (Utility.getDeviceToken(baseIntsance.get()).length() == 0 && !lastLoggedIn) {
						Utility.registerForDeviceToken(baseIntsance.get(),"YOUR_SENDER_ID");
					}

					// A missing user is first looked up among cached colleagues, and only then
					// created and added to the master list.
					if(Engage.myUser == null)
						Engage.myUser = MAColleaguesCache.getColleague(Engage.felixId);
					if(Engage.myUser == null) {
						Engage.myUser = new EngageUser(Engage.felixId, Engage.myFullName);
						MAColleaguesCache.addColleaguetoMaster(Engage.myUser);
					}
					// Presence is restored from "self_presence", default "Offline", into both the
					// string form and the numeric form.
					String presence = settings.getString("self_presence", "Offline");
					MUser me = Engage.myUser;
					me.presenceStr = presence;
					me.presence = Utility.getMyPresenceValueFromString(presence);

					Engage.isDemo = false;
					DBManager dbManager = new DBManager(baseIntsance.get());
					db = dbManager.getReadableDatabase();

					if(MAColleaguesCache.colleaguesList.size()==0) {
						FollowingColleaguesTable.loadToCache(db);
						Cache.sortColleaguesByName(MAColleaguesCache.colleaguesList);
					}
					if(Cache.integrationsUserList.size()==0) {
						IntegrationUserTable.loadUserToCache(db);
					}
					//fetch latest colleagues presence
					if (!isFromNotification() && MAColleaguesCache.colleaguesList.size()!=0) {
						if(!Cache.isFromPostNotification)
							RequestUtility.sendColleaguesPresenceRequest(baseIntsance.get(),getIHttpTransactionListener());
					}

					// Conversations are reloaded when either list is empty, and both inbox flags
					// go to -1 so the requests below are sent.
					if(MAConversationCache.convList.size()==0 || MAConversationCache.importnatConvList.size()==0) {
						MAConversationTable.loadToCache(db, getApplicationContext());
						Cache.inboxRequestResponse = -1;
						Cache.unreadInboxRequestResponse = -1;
					}

					// "messenger_filter" chooses the request: the unread-only filter asks for
					// unread conversations, and any other filter asks for all of them. Each
					// request sets its flag to 1, so a second restore before the response arrives
					// does not send it again.
					String filter = settings.getString("messenger_filter",getResources().getString(R.string.all));
					//fetch latest conversations
					if(UiUtility.isActivityAlive(baseIntsance.get())) {
						if(!Cache.isFromPostNotification) {
							if (filter.equalsIgnoreCase(getResources().getString(R.string.str_unread_only))
									&& Cache.unreadInboxRequestResponse != 1) {
								// The request is given the number of conversations already cached,
								// here unread and important unread combined.
								int length = MAConversationCache.unreadConvList.size() + MAConversationCache.unreadImportnatConvList.size();
								RequestUtility.sendOCGetUnreadConversationsRequest(baseIntsance.get(), length, getApplicationContext(), "0", false,getIHttpTransactionListener());
								Cache.unreadInboxRequestResponse = 1;
							} else if (Cache.inboxRequestResponse != 1) {
								int length = MAConversationCache.convList.size() + MAConversationCache.importnatConvList.size();
								RequestUtility.sendOCGetConversationsRequest(baseIntsance.get(), length, getApplicationContext(), "0", getIHttpTransactionListener());
								Cache.inboxRequestResponse = 1;
							}
						}
					}

					if(MATeamsCache.teamsList.size()==0) {
						MATeamsTable.loadToCache(db);
					}

					// Data counts as available only when colleagues are cached; the other two
					// parts of the test check for null only.
					if(MAColleaguesCache.colleaguesList!=null && MAColleaguesCache.colleaguesList.size()>0 && (MAConversationCache.convList!=null || MAConversationCache.importnatConvList!=null)
							&& MATeamsCache.teamsList != null){
						Cache.setDataAvailable(true);
					}

					// Address-book contacts are read only when none are cached.
					if(MAColleaguesCache.addressBookcolleaguesList.isEmpty())
						MAColleaguesCache.addressBookcolleaguesList = Utility.fetchContactsFromAddressBook(getApplicationContext());

					if(!lastLoggedIn) {
						Utility.checkForNotificationSettings(baseIntsance.get(),baseIntsance.get(),getIHttpTransactionListener());
					}
				} catch (Exception e) {
					e.printStackTrace();
					Cache.setDataAvailable(false);
				} finally {
					if (db != null) {
						db.close();
					}
				}
			}
		}.start();
		Log.d(logTag, "restoreOCState() : END");
	}

	private void showUpdateDialog(String url, String message) {
		String drawerUrl = url;
		if(!url.startsWith("http://") && !url.startsWith("https://"))
			drawerUrl = "http://"+url;
		final String targetUrl = drawerUrl;
		AlertDialog.Builder builder = new AlertDialog.Builder(baseIntsance.get(), R.style.customMaterialDialogNoTiitle);
		builder.setMessage(message);
		// The update button opens BaseWebView on the URL. It sets isActivityPerformed so that the
		// pause which follows does not count as minimizing.
		builder.setPositiveButton(getString(R.string.update_str), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(baseIntsance.get(), BaseWebView.class);
				intent.putExtra("url", targetUrl);
				isActivityPerformed = true;
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_to_top_fast,0);
			}
		});

		builder.setNegativeButton(getString(R.string.cancel_txt), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = builder.create();
		UiUtility.showThemeAlertDialog(alertDialog,baseIntsance.get(),null);
	}

	private void showErrorDialog(String msg) {
		if(errorDialog==null)
			errorDialog = new CustomErrorDialog(baseIntsance.get());
		errorDialog.showDialog(msg,true);
	}

	// These static helpers take the instance as a parameter so that code outside the instance can
	// reach the private methods; addMiniPlayer's close button uses onPlayerCloseClick, and
	// showModerationDialog uses showModerationFragment.
	public static void showModerationFragment(BaseActivity thisArg, String msg) {
		thisArg.showModerationDialog2(msg);
	}

	public static void forwardOpenMfaConfigLink(BaseActivity thisArg, DialogInterface dialog, int which) {
		thisArg.openMfaConfigLink(dialog, which);
	}

	public static void forwardDismissDialog(DialogInterface dialog, int which) {
		dismissDialog(dialog, which);
	}

	public static void forwardStopAudioPlayerFromBanner(BaseActivity thisArg, View view) {
		thisArg.stopAudioPlayerFromBanner(view);
	}

	public static void onPlayerCloseClick(BaseActivity thisArg, View view) {
		thisArg.stopAudioPlayerFromClose(view);
	}

	public static void forwardStopAudioPlayer(BaseActivity thisArg, View view) {
		thisArg.stopAudioPlayer(view);
	}

	public static void forwardCompleteBackgroundDBProcess(BaseActivity thisArg) {
		thisArg.completeBackgroundDBProcess();
	}

	// Called from the storeAppState worker after its SQLite database is closed. It writes recents,
	// media, trackers, notes, direct messages, feeds, posts, learning data, users, conversations,
	// search hints and recordings to MARecentDatabase. It catches Throwable, so one failure stops
	// the remaining writes but not storeAppState.
	private void saveStateToDatabase() {

		try {
			Log.d(TAG, "StoreRecentModel EngageUser ");
			MARecentDatabase.Companion.storeRecentModel(RecentCache.INSTANCE.getRecentlyAccessedPeople(), "EngageUser", getBaseInstance().get());
			Log.d(TAG, "StoreRecentModel Project ");
			MARecentDatabase.Companion.storeRecentModel(RecentCache.INSTANCE.getRecentlyAccessedTeam(), "Project", getBaseInstance().get());
			Log.d(TAG, "StoreRecentModel MediaGalleryItem ");
			MARecentDatabase.Companion.storeRecentModel(RecentCache.INSTANCE.getRecentlyAccessedMedia(), "MediaGalleryItem", getBaseInstance().get());
			Log.d(TAG, "StoreMediaModel"+Cache.mainMediaGalleryItems.size());
			MARecentDatabase.Companion.storeMediaModel(Cache.mainMediaGalleryItems, getBaseInstance().get());
			Log.d(TAG, "StoreTrackerModel");
			MARecentDatabase.Companion.storeTrackerModel(Cache.allTrackerList, getBaseInstance().get());

			Log.d(TAG, "StoreNoteModel master size ::"+ Cache.masterNotes.size());

			// Notes have no delete step, so an empty list leaves the notes stored earlier in
			// place.
			if (!Cache.allNotes.isEmpty()) {
				MARecentDatabase.Companion.storeNoteModel(Cache.allNotes, "ALL", getBaseInstance().get());
			}
			if (!Cache.myNotes.isEmpty()) {
				MARecentDatabase.Companion.storeNoteModel(Cache.myNotes, "MY", getBaseInstance().get());
			}
			if (!Cache.pinnedNotes.isEmpty()) {
				MARecentDatabase.Companion.storeNoteModel(Cache.pinnedNotes, "PINNED", getBaseInstance().get());
			}

			// Direct messages are deleted first and then written per non-empty list, 20 at most
			// each, so a list that has become empty leaves no rows behind.
			MARecentDatabase.Companion.deleteDirectMessage(getBaseInstance().get());
			if (!FeedsCache.unreadDirectMessagesList.isEmpty())
				MARecentDatabase.Companion.storeDirectMessage(limitToTwentyItems(FeedsCache.unreadDirectMessagesList), "DM_UNREAD", getBaseInstance().get());
			if (!FeedsCache.directMessagesList.isEmpty())
				MARecentDatabase.Companion.storeDirectMessage(limitToTwentyItems(FeedsCache.directMessagesList), "DM_INBOX", getBaseInstance().get());
			if (!FeedsCache.pinnedDirectMessagesList.isEmpty())
				MARecentDatabase.Companion.storeDirectMessage(limitToTwentyItems(FeedsCache.pinnedDirectMessagesList), "DM_PINNED", getBaseInstance().get());
			if (!FeedsCache.draftDirectMessagesList.isEmpty())
				MARecentDatabase.Companion.storeDirectMessage(limitToTwentyItems(FeedsCache.draftDirectMessagesList), "DM_DRAFT", getBaseInstance().get());
			if (!FeedsCache.approvalsDirectMessagesList.isEmpty())
				MARecentDatabase.Companion.storeDirectMessage(limitToTwentyItems(FeedsCache.approvalsDirectMessagesList), "DM_ACTION_ITEM", getBaseInstance().get());
			if (!FeedsCache.archivedDirectMessagesList.isEmpty())
				MARecentDatabase.Companion.storeDirectMessage(limitToTwentyItems(FeedsCache.archivedDirectMessagesList), "DM_ARCHIVED", getBaseInstance().get());

			// Post feeds follow the same delete-then-store pattern, with 20 items for posts and 10
			// for greetings, hashtags, recognition and questions.
			MARecentDatabase.Companion.deletePostFeed(getBaseInstance().get());
			if (!FeedsCache.postAll.isEmpty())
				MARecentDatabase.Companion.storeFeed(limitToTwentyItems(FeedsCache.postAll), "POST_ALL_FEED", getBaseInstance().get());
			if (!FeedsCache.postAnnouncement.isEmpty())
				MARecentDatabase.Companion.storeFeed(limitToTwentyItems(FeedsCache.postAnnouncement), "ANNOUNCEMENT_POST_FEED", getBaseInstance().get());
			if (!FeedsCache.postMustRead.isEmpty())
				MARecentDatabase.Companion.storeFeed(limitToTwentyItems(FeedsCache.postMustRead), "MUST_READ_POST_FEED", getBaseInstance().get());
			if (!FeedsCache.postPinned.isEmpty())
				MARecentDatabase.Companion.storeFeed(limitToTwentyItems(FeedsCache.postPinned), "PINNED_POST_FEED", getBaseInstance().get());
			if (!FeedsCache.allGreetring.isEmpty())
				MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.allGreetring), "GREETINGS_FEED", getBaseInstance().get());
			if (!FeedsCache.hashTagsFeeds.isEmpty())
				MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.hashTagsFeeds), "HASHTAG_FEED", getBaseInstance().get());
			if(!FeedsCache.recognitionFeedList.isEmpty()){
				MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.recognitionFeedList), "RECOGNITION_FEED", getBaseInstance().get());
			}
            if (!FeedsCache.allQuestions.isEmpty())
                MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.allQuestions), "QUESTION_ALL_FEED", getBaseInstance().get());
            if (!FeedsCache.answeredQuestions.isEmpty())
                MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.answeredQuestions), "QUESTION_ANSWERED_FEED", getBaseInstance().get());
            if (!FeedsCache.unansweredQuestions.isEmpty())
                MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.unansweredQuestions), "QUESTION_UNRESPONDED_FEED", getBaseInstance().get());
            if (!FeedsCache.pinnedQuestions.isEmpty())
                MARecentDatabase.Companion.storeFeed(limitToTenItems(FeedsCache.pinnedQuestions), "QUESTION_PINNED_FEED", getBaseInstance().get());

			// Draft and scheduled posts keep 10 items each. The wiki lists below keep 20, except
			// ALL_WIKIS_ID, which is stored whole.
			MARecentDatabase.Companion.deletePost(getBaseInstance().get());
			if (!Cache.draftPost.isEmpty())
				MARecentDatabase.Companion.storePost(limitToTenItems(Cache.draftPost), "DRAFT_POST", getBaseInstance().get());
			if (!Cache.schedulePost.isEmpty())
				MARecentDatabase.Companion.storePost(limitToTenItems(Cache.schedulePost), "SCHEDULE_POST", getBaseInstance().get());
			// Each wiki entry may be absent from masterPostList, hence the null checks before
			// storing.
			Post postModel = Cache.masterPostList.get(Constants.RECENT_WIKI_ID);
			if(postModel != null && !postModel.posts.isEmpty())
				MARecentDatabase.Companion.storePost(limitToTwentyItems(postModel.posts), Constants.RECENT_WIKI_ID, getBaseInstance().get());
			postModel = Cache.masterPostList.get(Constants.MY_WIKIS_ID);
			if(postModel != null && !postModel.posts.isEmpty())
				MARecentDatabase.Companion.storePost(limitToTwentyItems(postModel.posts), Constants.MY_WIKIS_ID, getBaseInstance().get());
			postModel = Cache.masterPostList.get(Constants.ALL_WIKIS_ID);
			if(postModel != null && !postModel.posts.isEmpty())
				MARecentDatabase.Companion.storePost(postModel.posts, Constants.ALL_WIKIS_ID, getBaseInstance().get());
			postModel = Cache.masterPostList.get(Constants.DRAFT_WIKIS_ID);
			if(postModel != null && !postModel.posts.isEmpty())
				MARecentDatabase.Companion.storePost(limitToTwentyItems(postModel.posts), Constants.DRAFT_WIKIS_ID, getBaseInstance().get());
			postModel = Cache.masterPostList.get(Constants.PINNED_WIKI_ID);
			if(postModel != null && !postModel.posts.isEmpty())
				MARecentDatabase.Companion.storePost(limitToTwentyItems(postModel.posts), Constants.PINNED_WIKI_ID, getBaseInstance().get());

			MARecentDatabase.Companion.storeLearnSectionModel(Cache.myLearningList, getBaseInstance().get());
			MARecentDatabase.Companion.storeCourseCategoryModel(Cache.courseCategoriesHashMap, getBaseInstance().get());

			//Store in DB
			MARecentDatabase.Companion.storeUserModel(MAColleaguesCache.everyone, getBaseInstance().get());
			// Users and conversations are stored with no delete step and no item limit.
			MARecentDatabase.Companion.storeConversationModel(MAConversationCache.getStoreList(), getBaseInstance().get());
			Log.d(TAG, "StoreRecentModel RecentlySearchHints ");
			MARecentDatabase.Companion.storeRecentModel(RecentCache.INSTANCE.getRecentlySearchHints(),  String.class.getSimpleName(), getBaseInstance().get());
			Log.d(TAG, "StoreRecordings ");
			MARecentDatabase.Companion.storeRecordings(Cache.mainMyRecordingsItems, getBaseInstance().get());
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}

	// Returns the static reference itself, which is null before the first onMAMCreate and whose
	// get() can be null.
	public static SoftReference<BaseActivity> getBaseInstance() {
		return baseIntsance;
	}

	// A list of 10 or more items gives a new list holding the first 10; a shorter list is returned
	// as the same object. Example: 25 items give a 10-item copy, and 7 items give the caller's own
	// list back.
	private ArrayList limitToTenItems(ArrayList inputList) {
		if (inputList.size() >= 10) {
			return new ArrayList(inputList.subList(0, 10));
		}
		return inputList;
	}

	// Same rule with 20: 35 items give a 20-item copy, and 12 items return the original list.
	private ArrayList limitToTwentyItems(ArrayList inputList) {
		if (inputList.size() >= 20) {
			return new ArrayList(inputList.subList(0, 20));
		}
		return inputList;
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context with the app's chosen language before the activity is created, so
		// every resource lookup resolves in that locale.
		super.attachBaseContext(MAContextWrapper.wrap(newBase, Utility.getAppLocale(newBase).getLanguage()));
	}

	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		// The locale comes from the current base instance rather than from this activity.
		overrideConfiguration.setLocale(Utility.getAppLocale(getBaseInstance().get()));
		super.applyOverrideConfiguration(overrideConfiguration);
	}

	private void saveHttpsSetting(HashMap<String, Object> result) {
		String sec = (String) result.get("SEC");
		if (sec != null) {
			SharedPreferences.Editor editor = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).edit();
			// "SEC" equal to "Y" stores 1, and any other value stores 0; a missing key leaves the
			// preference unchanged. commit writes synchronously.
			editor.putInt("is_https", sec.equals("Y") ? 1 : 0);
			editor.commit();
		}
	}

	private void setupMenuListView(ListView menuList, View rootVeiw, ArrayList<BaseGridModel> list) {
		rootVeiw.setBackgroundColor(getResources().getColor(R.color.sliding_menu_list_item_bg_default));
		// A new adapter is built on every call, so earlier adapter state is discarded.
		slideMenuAdapter = new SlideMenuAdapter(baseIntsance.get(), list, mMenuDrawer);
		menuList.setAdapter(slideMenuAdapter);

		menuList.setOnItemClickListener(new MenuItemClickListener(baseIntsance.get(), mMenuDrawer));
		menuList.setVisibility(View.VISIBLE);
		mMenuDrawer.setMenuView(rootVeiw);

		menuList.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The drawer is redrawn on every scroll callback, keeping it in step with the
				// list's scroll position.
				mMenuDrawer.invalidate();
			}
		});

		// The current base instance receives drawer state changes, which hide the keyboard and
		// refresh the menu.
		mMenuDrawer.setOnDrawerStateChangeListener(baseIntsance.get());
	}

	private void setBottomLayoutColorCode(){
		// Runs only for the package "com.ms.engage" when the server version check passes. An empty
		// branding map gets these fixed defaults; a map that is null or already filled is left
		// alone.
		if(Utility.isServerVersion16_0(baseIntsance.get()) && baseIntsance.get().getPackageName().equals("com.ms.engage")) {
			if(ConfigurationCache.brandingColorHashmap != null && ConfigurationCache.brandingColorHashmap.isEmpty()){
				ConfigurationCache.brandingColorHashmap.put("header_bar_title_txt_color", "#FFFFFF");
				ConfigurationCache.brandingColorHashmap.put("header_bar_icon_txt_color", "#FFFFFF");
				ConfigurationCache.brandingColorHashmap.put("theme_color_dark", "#333C49");
				ConfigurationCache.brandingColorHashmap.put("bottom_menu_bg_color", "#333C49");
				ConfigurationCache.brandingColorHashmap.put("selected_tab_text_color", "#FFFFFF");
				ConfigurationCache.brandingColorHashmap.put("default_tab_text_color", "#8CFFFFFF");
				Log.d("brandingcolor", Utility.gson.toJson(ConfigurationCache.brandingColorHashmap));
			}
		}
	}

	private void skipConfigurationRequest() {
		Log.d(TAG, "callRestoreConfigSetting: isAppKilledState "+Cache.isAppKilledState);
		// Returns unless the killed-state value is 0, so after storeAppState has set 1 this
		// fallback does nothing.
		if (Cache.isAppKilledState != 0) {
			return;
		}
		ConfigurationPreferencesManager.initializeInstance(baseIntsance.get());
		try {
			// Configuration is restored from stored preferences instead of from the server; a
			// failure here is printed and the steps below still run.
			ConfigurationPreferencesManager.getInstance().restoreSetting();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(baseIntsance.get() != null){
			// When the R.bool.isWatson resource is true, the email profile subfield is turned off.
			if(this.getResources().getBoolean(R.bool.isWatson)){
				Engage.emailProfileSubfieldEnabled = false;
			}
		}
		PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		// Fills ConfigurationCache from the stored settings.
		ConfigurationCache.restoreConfigurationSetting(baseIntsance.get());
	}

	@Override
	public void UIStale(int message) {
		Log.d(logTag, "UIStale");
	}

	@Override
	public void UIStale(int type, Object data) {

	}

	@Override
	public void NotifyCount() {
		if (Utility.isAppInBG(baseIntsance.get())) {
			// Sent only while the app is in the background, through the push service.
			RequestUtility.sendUnSubscribeOverHttp(PushService.getPushService(), "N");
		}
	}

	private void dismissAlertPostFragment() {
		// Fragment transactions throw on a finishing or destroyed activity or fragment manager, so
		// each of these cases returns before the lookup.
		if (isFinishing() || isDestroyed()) return;
		FragmentManager fragmentManager = getSupportFragmentManager();
		if(fragmentManager.isDestroyed()) return;
		// Dismisses the "AlertPostFragment" dialog only when it is showing.
		Fragment fragment = fragmentManager.findFragmentByTag("AlertPostFragment");
		if (fragment != null && fragment.isVisible()) {
			((PostAlertDialog)fragment).dismiss();
		}
	}

	// Same guards as dismissAlertPostFragment, applied to the "TOSFragment" dialog.
	private void dismissTermsFragment(){
		if (isFinishing() || isDestroyed()) return;
		FragmentManager fragmentManager = getSupportFragmentManager();
		if(fragmentManager.isDestroyed()) return;
		Fragment fragment = fragmentManager.findFragmentByTag("TOSFragment");
		if (fragment != null && fragment.isVisible()) {
			((TermAndServiceDialog)fragment).dismiss();
		}
	}

	private void setOfflinePresence(){
		String self_presence = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getString("self_presence", "Offline");
		// Runs only when the stored presence is not already "Offline". It marks all colleagues
		// offline, stores "Offline", sets myUser's presence to 2, stops the push listener and
		// clears the three push message id tables.
		if (!self_presence.equals("Offline")) {
			Cache.makeColleaguesOffline(MAColleaguesCache.allColleagues);
			SharedPreferences.Editor edit = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).edit();
			edit.putString("self_presence", "Offline");
			Cache.getInstance().storeMyLastKnownPresence(edit, "Offline");
			edit.commit();
			if (Engage.myUser != null){
				Engage.myUser.presence = 2;
				Engage.myUser.presenceStr = "Offline";
				//Close the socket connection
				if(PushService.getPushService() != null){
					PushService.getPushService().stopPushListener();
				}
			}
			//Clear Table
			FeedsCache.pushFeedsIdTable.clear();
			Cache.pushMsgIdTable.clear();
			Cache.pushAckMsgIdTable.clear();
		}
	}

	private void handleDeviceDisabled(HashMap<String, Object> map, MResponse mResponse){
		// Acts only when "SP" is "Y". The "DS" text goes to the handler with what -1, and the
		// response is marked as an error but not handled, so the caller still sees the error.
		if (map.get("SP") != null && map.get("SP").equals("Y")) {
			String deniedMessage = (String) map.get("DS");
			Message message = mHandler.obtainMessage(-1, 1, 1, deniedMessage);
			mHandler.sendMessage(message);
			mResponse.isError = true;
			mResponse.isHandled = false;
			try {
				// The logout runs after the message is posted; a failure in it is only printed.
				logoutOnDeviceDisabled();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	private boolean isProfileOrProjectView(Intent intent, boolean isVideoCategory) {
		if (intent != null) {
			String className = getClass().getSimpleName();
			// True only for a non-null intent when the class is ColleagueProfileView or
			// ProjectDetailsView, or when the flag is true. onStop passes isPasscodeScreenShown as
			// the flag, so those screens and a shown passcode screen skip storeAppState.
			if (!(className.equalsIgnoreCase("ColleagueProfileView") || className.equalsIgnoreCase("ProjectDetailsView") || isVideoCategory)) {
				return false;
			}
			return true;
		}
		return false;
	}

	// Matches this screen against the bottom bar models, but only while a bar index is selected. A
	// match on a child model sets selIndex to that model's position, clears the drawer selection
	// and returns false. A match on a top-level model sets selectedModel and its name and returns
	// true; onMAMResume then resets selIndex to -1. Any exception gives false.
	private boolean isBottomMenuItemSelected() {
		if (BottomMenuAdapter.selIndex > -1) {
			try {
				int i = -1;
				for (BaseGridModel gridModel : bottomMenuAdapter.menuItems) {
					i++;
					Class<?> baseActivityActionClass;
					// An activity hosted in a parent is matched by the parent's class.
					if(getParent() != null) {
						baseActivityActionClass = getParent().getClass();
					} else {
						baseActivityActionClass = this.getClass();
					}
					@SuppressWarnings("rawtypes")
					ArrayList<BaseGridModel> childGridModels = gridModel.childGridModels;
					for (BaseGridModel model : childGridModels) {
						Class<?> modelActionClass = model.actionClass;
						// Both landing-page variants count as CompanyInfoActivity when child
						// models are compared.
						if (baseActivityActionClass == NewReaderPostDetailActivityAsLandingPage.class || baseActivityActionClass == CompanyNewsScreenAsLandingPage.class) {
							baseActivityActionClass = CompanyInfoActivity.class;
						}
						if (modelActionClass == baseActivityActionClass) {
							BottomMenuAdapter.selIndex = i;
							MenuDrawer.setSelectedIndex(-1);
							return false;
						}
					}
					// On ProjectDetailsView the current selection is kept when the selected bar
					// model's class is this one.
					if(this instanceof ProjectDetailsView) {
						if(bottomMenuAdapter.menuItems.get(BottomMenuAdapter.selIndex).actionClass == this.getClass())
							return false;

					}
					// For top-level matching, NewReaderPostDetailActivityAsLandingPage counts as
					// CompanyInfoActivity only when the intent has extras and no "projectID"
					// extra.
					if (((baseActivityActionClass == NewReaderPostDetailActivityAsLandingPage.class && getIntent() != null && getIntent().getExtras() != null
							&& getIntent().getExtras().getString("projectID") == null)
							|| baseActivityActionClass == CompanyNewsScreenAsLandingPage.class)) {
						baseActivityActionClass = CompanyInfoActivity.class;
					}
					if (gridModel.actionClass == baseActivityActionClass) {
						selectedModel = gridModel.actionClass;
						selectedModelName = gridModel.displayName;
						return true;
					}
				}
				// No bar model matched, but the drawer has a selection, which also counts as
				// selected.
				if (MenuDrawer.getSelectedIndex() != -1) {
					return true;
				}
			} catch (Exception e) {
			}
		}

		return false;
	}

	// Decides from the stored TIME_STAMP whether the given interval in hours has passed. NEVER
	// stores 0 and returns false; ALWAYS becomes "0"; any other value is parsed as hours.
	private boolean shouldRefreshByTimestamp(String hours) {
		SharedPreferences sppf = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		if (hours.equalsIgnoreCase(Constants.NEVER)) {
			SharedPreferences.Editor edit = sppf.edit();
			edit.putLong(Constants.TIME_STAMP, 0);
			edit.commit();
			return false;
		} else {
			if (hours.equalsIgnoreCase(Constants.ALWAYS)) {
				hours = "0";
			}
			// Parsed outside the try, so a value that is not a number and not NEVER or ALWAYS
			// throws NumberFormatException to the caller.
			int intervalHours = Integer.parseInt(hours.trim());
			try {
				long timeStamp = sppf.getLong(Constants.TIME_STAMP, 0);
				// No stored stamp, or an interval of 0 (ALWAYS), returns true at once.
				if (timeStamp != 0 && intervalHours != 0) {
					long diff = System.currentTimeMillis() - timeStamp;
					// The same variable holds seconds, then minutes, then hours. 60 seconds or
					// less, or 60 minutes or less, gives false before any hours are compared.
					long elapsedHOurs = TimeUnit.MILLISECONDS.toSeconds(diff);
					Log.d("seconds", "" + elapsedHOurs);
					if (elapsedHOurs > 60) {
						elapsedHOurs = TimeUnit.MILLISECONDS.toMinutes(diff);
						Log.d("minutes", "" + elapsedHOurs);
						if (elapsedHOurs > 60) {
							elapsedHOurs = TimeUnit.MILLISECONDS.toHours(diff);
							Log.e("hours", "" + elapsedHOurs);
							// Whole hours are compared. Example: interval 1 with 90 minutes
							// elapsed gives 1 hour, so true; 50 minutes stops at the minutes step
							// with false; interval 3 with 2 hours 59 minutes elapsed gives 2, so
							// false.
							if (elapsedHOurs >= intervalHours) {
								return true;
							} else {
								return false;
							}
						} else {
							return false;
						}
					} else {
						return false;
					}
				} else {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception while reading the stamp counts as time elapsed.
				return true;
			}
		}

	}

	private void openMfaConfigLink(DialogInterface dialog, int which) {
		dialog.dismiss();
		String configLink = getString(R.string.mfa_configration_link);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configLink));
		// Marks the base instance, not this one, so the pause caused by the browser does not count
		// as minimizing.
		baseIntsance.get().isActivityPerformed = true;
		startActivity(intent);
	}
	
	// Subclasses can return their own listener; the default is the shared Cache.responseHandler.
	protected IHttpTransactionListener getIHttpTransactionListener(){
		return Cache.responseHandler;
	}
	
	// Called with each finished transaction. It checks the parsed response map, acts on known
	// error strings and request types, and returns the same MResponse with isError, isHandled,
	// code or errorString adjusted for the caller. The block at the end sets failure flags or
	// closes the screen for error responses.
	@Override
	public MResponse cacheModified(MTransaction transaction) {
		HashMap<String, Object> responseHashMap = transaction.mResponse.response;
		Log.d(logTag,"cacheModified() :BEGIN ");
		
		MResponse response = transaction.mResponse;

		SharedPreferences loginPrefs = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		// Despite the name, true means the stored state is logged out. Several branches read it
		// again before using it.
		boolean isLoggedOut = loginPrefs.getBoolean("last_logged_in", true);
		
		// -1 marks a transaction that returned no response data
		int requestType = -1;
		// An empty or missing response keeps requestType at -1. When logged in it becomes a
		// network error, which the failure block at the end turns into a message from
		// handleGotTransactionResposne.
		if (responseHashMap == null || !(responseHashMap.size() > 0)) {
			if (!isLoggedOut) {
				response.isError = true;
				response.errorString = "Network connection error";
			}
		} else {
			requestType = transaction.requestType;
			Log.w(logTag, "cacheModified:RC:"+requestType);

			// Request type 10 returns at once, skipping every step below, including the failure
			// flags.
			if(requestType == 10){
				return response;
			}

			
			if (response.isError) {
				Message msg; 
				// An error without an error string goes back to the caller unchanged.
				if (response.errorString == null) {
					return response;
				}

				isLoggedOut = loginPrefs.getBoolean("last_logged_in", true);
				
				// DEVICE_DISABLED logs out only while logged in; WIPEOUT_DEVICE below wipes
				// whatever the login state.
				if (response.errorString.equals("DEVICE_DISABLED")
						&& !isLoggedOut) {
					try {
						logoutOnDeviceDisabled();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}else if(response.errorString.equals("WIPEOUT_DEVICE")){
					try {
						clearDataOnDeviceWipeOutPending();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} 
				else if (response.errorString.equals("INVALID_FELIX_USER")) {
					// INVALID_FELIX_USER only closes the progress dialogs here.
					dismissProgressDialog();
				} else if (response.errorString.equals("No data network available") && !isLoggedOut) {
					// A missing network is rewritten to code "1003" with an empty string and
					// marked handled, so the caller shows nothing of its own. The -168 message
					// posted below shows the no-network banner instead.
					response.code = "1003";
					response.errorString = "";
					response.isError = true;
					response.isHandled = true;

					msg = mHandler.obtainMessage(
							2,
							-168, -168, requestType);
					mHandler.sendMessage(msg);
				} else if (response.errorString.equals(getString(R.string.in_airplane_mode)
						+ " " + getString(R.string.app_name))) {
					// Matches the text built from the airplane-mode string plus the app name; the
					// -192 message shows a header toast.
					response.isError = true;
					msg = mHandler.obtainMessage(
							2,
							-192, -192);
					mHandler.sendMessage(msg);
				}else if (requestType == 495) {
					ProgressDialogHandler.dismiss(baseIntsance.get(), "5121");

					@SuppressWarnings({ "rawtypes" })
					HashMap errorDict = (HashMap) responseHashMap.get("error");
					if(errorDict != null){
						String errorToDisplay = (String) errorDict.get("message");
						if(errorToDisplay != null && !errorToDisplay.isEmpty()){
							msg = mHandler.obtainMessage(
									-1, 1, 1, errorDict.get("message"));
							mHandler.sendMessage(msg);
						}
					}
				} 
				
			} else if (responseHashMap != null && responseHashMap.get("data") != null && ((HashMap<?, ?>)responseHashMap.get("data")).containsKey("Service_Down")) {
				// A successful response whose data.Service_Down is "15" posts arg1 15, which shows
				// the server-down dialog.
				if(((String)((HashMap<?, ?>)responseHashMap.get("data")).get("Service_Down")).equals("15")){
					Message msg = mHandler.obtainMessage(
							2,
							15, 15);
					mHandler.sendMessage(msg);
				}

			} else if (requestType == 1) {
				// Request type 1: marked handled only while logged in, and the progress dialogs
				// close.
				isLoggedOut = loginPrefs.getBoolean("last_logged_in", true);
				Log.d(logTag, "cacheModified() :isLoggedOut " + isLoggedOut);

				if (!isLoggedOut)
					response.isHandled = true;

				Log.d(logTag, "cacheModified() : activity -------------- " + this + " isfinishing "
						+ !UiUtility.isActivityAlive(BaseActivity.baseIntsance.get()));

				dismissProgressDialog();

			} else if (requestType == 251) {

                isLoggedOut = loginPrefs.getBoolean("last_logged_in", true);

                // Request type 251 closes only progressDialog_new.
                if (progressDialog_new != null && progressDialog_new.isShowing()) {
                    progressDialog_new.dismiss();
                }

                Log.d(logTag, "cacheModified() : activity -------------- " + this + " isfinishing "
                        + !UiUtility.isActivityAlive(BaseActivity.baseIntsance.get()));

			} else if (requestType == 135) {
				if (transaction.cacheModifiedListener.getClass() != LoginView.class) {
					Log.d(logTag,"cacheModified() : activity -------------- "+this+" calling handleConfigurationSettings");
					Utility.handleConfigurationSettings(getApplicationContext(), response.response, this, transaction.extraInfo);
					Log.d(logTag,"cacheModified() : activity -------------- "+this+" Ending handleConfigurationSettings");
					dismissProgressDialog();
					
					Message msg = mHandler.obtainMessage(2,
							-206, -206);
					mHandler.sendMessage(msg);
					ToDosCache.isConfigurationReqCompeleted = true;
				}
			} else if (requestType == 61) {
				// For types 61, 24, 31 and 55 only isHandled changes, and only while logged in: 61
				// and 24 set it false, 31 and 55 set it true.
				if (!loginPrefs.getBoolean("last_logged_in", true)) {
					response.isHandled = false;
				}
			} else if (requestType == 67) {
				isLoggedOut = loginPrefs.getBoolean("last_logged_in", true);
				
				if (!isLoggedOut) {
					response.isHandled = false;

					// Type 67 while logged in: the whats-new chats flag is set before the
					// registered feed count listener is told.
					Cache.whatsnewChatRequestResponse = true;
					IUpdateFeedCountListener notifier = Cache.notifier;
					if(notifier!=null){
					    notifier.updateWhatsNewChats();
					}
				}

			} else if (requestType == 51) {
				isLoggedOut = loginPrefs.getBoolean("last_logged_in", true);

				if (!isLoggedOut) {
					response.isHandled = false;
					dismissProgressDialog();
					// Type 51 while logged in also tells the push service's colleague listener
					// that colleague details have arrived.
					if(PushService.getPushService()!=null && PushService.getPushService().colleagueDataNotfyListener!=null){
						PushService.getPushService().colleagueDataNotfyListener.gotColleagueDetails();
					}
				}
			} else if (requestType == 31) {
				if (!loginPrefs.getBoolean("last_logged_in", true)) {
					response.isHandled = true;
				}
			} else if (requestType == 24) {
				if (!loginPrefs.getBoolean("last_logged_in", true)) {
					response.isHandled = false;
				}
			} else if (requestType == 55) {
				if (!loginPrefs.getBoolean("last_logged_in", true)) {
					response.isHandled = true;
				}
			} else if (requestType == 51 || requestType == 263 || requestType == 275) {
				// Types 263 and 275 tell the conversation details listener, with an empty string,
				// and the push service's colleague listener.
				Log.d(logTag, "cacheModified::Cache.gotConvDetailsListener " + Cache.gotConvDetailsListener + requestType);
				IGotConversationDetailsListener gotConvDetailsListener = Cache.gotConvDetailsListener;
				if (gotConvDetailsListener != null) {
					gotConvDetailsListener.gotConversationDetails("");
				}
				if(PushService.getPushService()!=null && PushService.getPushService().colleagueDataNotfyListener!=null){
					PushService.getPushService().colleagueDataNotfyListener.gotColleagueDetails();
				}
			} else if (requestType == 226) {
                // Type 226 offers the update dialog when a non-empty updateUrl is cached and the
                // app type is not 6.
                if (!(EngageApp.getAppType() == 6) && (Cache.updateUrl != null && !Cache.updateUrl.isEmpty())) {
                    showUpdateDialog(Cache.updateUrl, getString(R.string.greater_version_available));
                }
			} else if (requestType == 495) {
				if (!response.isError) {
					// A successful type 495 posts arg1 495 with the response data; handleUI then
					// starts AudioExoService when the data carries a voice_url.
					Message msg = mHandler.obtainMessage(2, requestType, 3,
							transaction.mResponse.response.get("data"));
					mHandler.sendMessage(msg);
				}
				ProgressDialogHandler.dismiss(baseIntsance.get(), "5121");
			} else if (requestType == 403) {
				// Type 403: the mobile streaming URL is preferred over the plain one, and
				// conversion_status is read for when neither is present.
				HashMap<?, ?> responseData=(HashMap<?, ?>)transaction.mResponse.response.get("data");
				String streaming_url="";
				String conversion_status = "";
				if(responseData !=null){
					
					if(responseData.get("mobile_streaming_url")!=null && !("" + responseData.get("mobile_streaming_url")).isEmpty()){
						streaming_url =("" + responseData.get("mobile_streaming_url"));
					}
					else if(responseData.get("streaming_url")!=null && !("" + responseData.get("streaming_url")).isEmpty())
						streaming_url =("" + responseData.get("streaming_url"));
							
					// A missing status gives the string "null", which matches neither "Q" nor "I",
					// so no message is shown.
					conversion_status = "" + responseData.get("convertion_status");
				}
					
				// A streaming URL posts arg1 3 and skips the conversion message.
				if(!streaming_url.isEmpty()){
					Message video_msg = mHandler.obtainMessage(2, 3, 3);
					mHandler.sendMessage(video_msg);
				}
				else if (conversion_status.equalsIgnoreCase("Q") || conversion_status.equalsIgnoreCase("I")) {
					Message videoMsg;
					SharedPreferences pref = getSharedPreferences(Constants.SETTINGS_SHARED_PREF_NAME, Context.MODE_PRIVATE);
					// "is_auto_play_video" defaults to 1. With value 2 the in-progress message is
					// always shown; otherwise it is shown only on screens other than feed details,
					// project wall, feed lists and colleague profile.
					int preference = pref.getInt("is_auto_play_video",1);

					if(preference == 2) {
						videoMsg = mHandler.obtainMessage(
								-1, 0,
								0, baseIntsance.get().getString(R.string.video_conv_in_progress));
						mHandler.sendMessage(videoMsg);
					}else {
						boolean cross_cache = (this instanceof FeedDetailsView);
						cross_cache = cross_cache || (this instanceof ProjectWallScreen) || (this instanceof BaseFeedListActivity) || (this instanceof ColleagueProfileView);

						if(!cross_cache){
							videoMsg = mHandler.obtainMessage(
									-1, 0,
									0, baseIntsance.get().getString(R.string.video_conv_in_progress));
							mHandler.sendMessage(videoMsg);
						}
					}

					// Set whenever the video is still converting, whichever message branch ran.
					isActivityPerformed = true;

				}
			} else if (requestType == 617) {
				// 617 shows the alert post straight away, while 616 shows it only when its details
				// are cached. Both pass isFromLogin true, so missing details are not fetched
				// again, and both mark the response handled.
				showAlertPostDialog(Cache.alertPostID, true);
				response.isHandled = true;
			} else if (requestType == 616) {
				HashMap<String, String> alertInfo = Cache.currentAlertPostDetails;
				if (alertInfo != null && !alertInfo.isEmpty()) {
					showAlertPostDialog(Cache.alertPostID, true);
				}
				response.isHandled = true;
			} else if (requestType == 645){
				if(transaction.mResponse.response.get("data")!=null){
					if(((HashMap<?, ?>)transaction.mResponse.response.get("data")).get("keys")!=null){
						String k_value = (String) ((HashMap<?, ?>)transaction.mResponse.response.get("data")).get("keys");
						// The "keys" value is split on "::", and the first two parts are stored as
						// TRANSLATION_K1 and TRANSLATION_K2. Example: "x::y" stores "x" and "y";
						// any parts after the second are dropped. apply writes asynchronously.
						if(k_value!=null && !k_value.isEmpty() && k_value.contains("::")){
							String []str = k_value.split("::");
							//Save in shared preff
							SharedPreferences settingsPref = SettingPreferencesUtility.INSTANCE.get(BaseActivity.getBaseInstance().get());
							SharedPreferences.Editor settingsPrefsEditor = settingsPref.edit();
							settingsPrefsEditor.putString("TRANSLATION_K1",str[0]);
							settingsPrefsEditor.putString("TRANSLATION_K2",str[1]);
							settingsPrefsEditor.apply();
						}
					}

				}
				response.isHandled = true;
			}
		}

		// Failure handling after the branches. Types 1, 135 and 251 close the progress dialogs and
		// mark data unavailable. A response that had no data (-1) gets its error text from
		// handleGotTransactionResposne. Every other type only sets its failure flags in Cache.
		if (response.isError) {
			if (requestType != 1
					&& requestType != 135
					&& requestType != 251) {
				if (requestType != -1) {
					Cache.setResponseFailureFlags(requestType);
				} else {
					String errorMsg = Utility.handleGotTransactionResposne(getApplicationContext(), transaction);

					if(errorMsg!=null && errorMsg.trim().length()>0) {
						response.isError = true;
						response.errorString = errorMsg;
					}

					dismissProgressDialog();
				}
			} else {
				Log.d(logTag,"cacheModified() : activity " + this + "::"
						+ !UiUtility.isActivityAlive(BaseActivity.baseIntsance.get()));

				dismissProgressDialog();
				Cache.setDataAvailable(false);

				// A failed type 1 request on any screen except LoginView ends the current screen
				// with result 1020, if that screen is still alive.
				if (requestType == 1
						&& !(BaseActivity.baseIntsance.get() instanceof LoginView)) {
					if (UiUtility.isActivityAlive(BaseActivity.baseIntsance.get())) {
						isActivityPerformed = true;
						this.setResult(1020);
						BaseActivity.baseIntsance.get().finish();

					}
				}
			}
		}

		Log.d(logTag,"cacheModified() : END ");

		return response;
	}

	protected void cleanDB() {
		// Clean-up on a worker thread, without Cache.lock. It deletes users, company news,
		// downloaded attachments, reminder notifications and conversations, reloads projects into
		// the cache, then fires the notifier.
		new Thread() {
			@Override
			public void run() {
				Log.d(logTag,"cleanDB() : BEGIN");
				
				SQLiteDatabase db = null;
				try {
					DBManager dbManager = new DBManager(BaseActivity.baseIntsance.get());
					db = dbManager.getWritableDatabase();

					UsersTable.deleteRecord(db);
					CompanyNewsFeedTable.deleteFeeds(db, true);
					// Projects are loaded into the cache, not deleted, in the middle of the
					// clean-up.
					ProjectsTable.loadToCache(db);
					DownloadedAttachmentTable.deleteAttachments(db);
					ReminderWidgetTable.deleteReminderNotifications(db);
					MAConversationTable.deleteRecord(db);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (db != null && db.isOpen())
						db.close();
				}
				Log.d(logTag,"cleanDB()  backgroundDBProcessNotifier3  "+backgroundDBProcessNotifier);
				// Copied to a local so that a concurrent unregister between the check and the call
				// cannot make it null.
				IBackgroundDBProcess notifier = backgroundDBProcessNotifier;
				if(notifier!=null){
					notifier.onBackgroundDBProcessCompleted();
					unRegisterBackgroundDBProcess();
				}
				Log.d(logTag,"cleanDB() : END");
			}
		}.start();
	}
	
	public void dismissProgressDialog() {
		
		// progressDialog_new is dismissed only while the current screen is alive.
		if(progressDialog_new != null && UiUtility.isActivityAlive(BaseActivity.baseIntsance.get()))
			progressDialog_new.dismiss();	
		
		// Closes the progress dialog tagged "IMPLICIT_LOGGING", the one the -190 message shows,
		// while the fragment manager is still usable.
		if(getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed()){
			ProgressDialogHandler.dismiss(BaseActivity.baseIntsance.get(), "IMPLICIT_LOGGING");
		}
	}
	
	public void clearDataOnDeviceWipeOutPending() throws Exception{
		
		// commit() writes synchronously, so the wiped flag is stored before caches are cleared and the
		// login screen opens. Without a session id (another reply found it gone first, its silent login is
		// under way) the wipe is taken as a pushed one is.
		if(Engage.sessionId != null) {
			Log.d(logTag,"clearDataOnDeviceWipeOutPending() : BEGIN");
			// Queued transactions are dropped first, so no queued request runs after the wipe.
			TransactionQManager.getInstance().clearAllTransactions();
			SharedPreferences pref = PulsePreferencesUtility.INSTANCE.get(BaseActivity.baseIntsance.get());
			SharedPreferences.Editor prefEditor = pref.edit();
			prefEditor.putBoolean("device_wiped_out", true);
			// the wipe ends the session: the next start shows the login screen
			prefEditor.putString("session_id", "");
			prefEditor.putBoolean("last_logged_in", true);
			prefEditor.commit();
			
			// The in-memory caches are cleared only after the commit above has stored the wiped,
			// logged-out state.
			Cache.imageProcessor.clear();
			Cache.clear();
			TaskCache.clear();
			DocsCache.getInstance().clearAll();

			if(PushService.getPushService()!=null)
				PushService.getPushService().stopPushListener();

			// Finishes the current screen and opens the login screen, unless the app is minimized.
			showLoginScreenUI();
				
		} else if(!PulsePreferencesUtility.INSTANCE.get(this).getBoolean("device_wiped_out", false))
			Utility.clearDataOnDeviceWipeoutWithApi(this, null, "WO");
		// Without a session id the wipe goes through the API with "WO", but only when no earlier
		// wipe has been stored.
		Log.d(logTag,"clearDataOnDeviceWipeOutPending() : END");
	}

	// Called from onStop, so a logout retry scheduled by handleLogoutFailure never fires after the
	// screen stops.
	public void cancelLogoutTask() {
		if (logoutTask != null) {
			Log.d("BaseActivity", "cancelLogoutTask() cancel logoutTask");
			logoutTask.cancel();
			logoutTask = null;
		}
		if(logoutTimer!=null) {
			logoutTimer.purge();
			logoutTimer.cancel();
			logoutTimer = null;
		}
	}
	
	public void exitApp() {
		SharedPreferences pref = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		SharedPreferences.Editor prefEditor = pref.edit();

		Log.d("DashBoardView", "exitApp() - setting LOGGEDOUT false");
		// Stores false (not logged out), so the next start restores the session instead of asking
		// for login. commit makes this synchronous before finish.
		prefEditor.putBoolean("last_logged_in", false);
		prefEditor.commit();

		// Marks the pause as moving within the app, so onMAMPause stores isMinimized as false.
		isActivityPerformed = true;
		if (dialog != null)
			dialog.dismiss();

		stopAutoRefreshThread();

		// Both feed refresh flags are cleared before finish.
		Cache.refreshFeedsRequestNotSent = false;
		Cache.refreshUnreadFeedsRequestNotSent = false;

		finish();
	}

	// ProjectDetailsView never gets the mini player.
	protected boolean canAddPlayer() {
		return !(baseIntsance.get() instanceof ProjectDetailsView);
	}

	public void cleanPlayerBottom() {
		// Acts only after the audio service's static player is gone. The exoPlayer view collapses
		// with ExpandCollapseAnimation over the system long animation time, and it is removed from
		// its parent when the animation ends.
		if ( AudioExoService.Companion.getPlayer() == null) {
			View view = this.findViewById(R.id.exoPlayer);
			if (view != null) {
				final RelativeLayout parentView = (RelativeLayout) view.getParent();
				if (parentView != null) {
					// collapse the player view, then remove it from its parent
					Animation animation = new ExpandCollapseAnimation(view, getResources().getInteger(android.R.integer.config_longAnimTime), 1, baseIntsance.get());
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							parentView.removeView(view);
							// When the player sat inside a ProjectDetailsView parent, the compose
							// button's bottom margin goes back to 10 dp.
							if (BaseActivity.baseIntsance.get().getParent() != null &&  BaseActivity.baseIntsance.get().getParent() instanceof ProjectDetailsView) {
								RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)  BaseActivity.baseIntsance.get().getParent().findViewById(R.id.compose_btn).getLayoutParams();
								params.bottomMargin = UiUtility.dpToPx(BaseActivity.baseIntsance.get(), 10.0F);
							}
						}
					});
					view.startAnimation(animation);
				}
			}
		}
	}

	@Override
	public Resources getResources() {
		// Both branches return the same thing. When the application instance is reachable,
		// resources come from its getLocalResObject wrapped around the activity's own resources;
		// otherwise the current base instance's resources are returned.
		if (getPackageName().equals("com.ms.engage")) {
			if (EngageApp.baseAppIntsance != null && EngageApp.baseAppIntsance.get() != null) {
				return EngageApp.baseAppIntsance.get().getLocalResObject(super.getResources());
			}
		}
		if (EngageApp.baseAppIntsance != null && EngageApp.baseAppIntsance.get() != null) {
			return EngageApp.baseAppIntsance.get().getLocalResObject(super.getResources());
		} else {
			return baseIntsance.get().getResources();
		}
	}
    /**
     * Starts the leave conversation flow for messages of sub type 5 or 12.
     */
    @Override
    public void gotIM(EngageMMessage message) {
        if (message.subType == 5 || message.subType == 12) {
            handleLeaveConversationFlow(message);
        }
    }

    /**
     * this method having okta failure callback
     */
    @Override
    public void gotOKTAResponse(String errorMessage, String OKTAEvent) {

        // The dialog appears only when the message contains "Error". "Update now" opens
        // SingleSignOnWebView on domain + "." + url with the SAML and OKTA extras and from set to
        // byte 3; "Continue anyways" only closes the dialog.
        if (errorMessage.contains("Error")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(baseIntsance.get(), R.style.AppCompatAlertDialogStyle);

            builder.setTitle(R.string.str_zenith_okta_pwd_change);

            builder.setMessage(getString(R.string.str_okta_relogin_dialog_title));

            builder.setPositiveButton(getString(R.string.str_update_now), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {

                    dialog.dismiss();

                    Intent signInPage = new Intent(baseIntsance.get(), SingleSignOnWebView.class);
                    signInPage.putExtra("url", Engage.domain + "."+ Engage.url);
                    signInPage.putExtra("isSAML", true);
                    signInPage.putExtra("from", (byte) 3);
                    signInPage.putExtra("OKTA", true);
                    isActivityPerformed = true;
                    startActivity(signInPage);

                }
            });

            builder.setNegativeButton(getString(R.string.str_continue_anyways), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            UiUtility.showThemeAlertDialog(alert, this,getString(R.string.str_zenith_okta_pwd_change));
        }
    }
    @Override
    public void hideProgressDialog(int requestCode){}

    // Only the presence of the "FROM_NOTIFICATION" key counts, not its value.
    public boolean isFromNotification()  {
        if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().containsKey("FROM_NOTIFICATION"))
            return true;
        else
            return false;
    }

    // Shows the text as a long header toast on the application context.
    protected void handleAirplaneModeMessage(String msgTobeShown) {
        Utility.showHeaderToast(getApplicationContext(), msgTobeShown,Toast.LENGTH_LONG);
    }
    /**
     * Cancels the conversation notification and deletes the conversation.
     * @param message EngageMMessage
     */
    protected void handleLeaveConversation(EngageMMessage message) {
        // Cancels the notification posted under the id R.layout.feed_details_layout, then deletes
        // the conversation from the message.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(R.layout.feed_details_layout);
        }
        Utility.deleteConv(baseIntsance.get(), message.conv.id);

    }
    /**
     * Posts the leave conversation message to the UI handler.
     * @param message EngageMMessage
     */
    protected void handleLeaveConversationFlow(EngageMMessage message) {
        Log.d(logTag, "handleLeaveConversationFlow() BEGIN");
        // The -163 message makes handleUI build the leave dialog on the handler's thread.
        Message msgObj = mHandler.obtainMessage(2, -163, -163, message);
        mHandler.sendMessage(msgObj);
        Log.d(logTag, "handleLeaveConversationFlow() END");

    }

    // Schedules one LogoutTask 15000 ms (15 s) later; while a task is pending, further calls do
    // nothing. onStop cancels it through cancelLogoutTask.
    public void handleLogoutFailure()
    {
        if(logoutTask==null)
        {
            Log.e("BaseActivity", "handleLogoutFailure() init LogoutTask and schedule time");
            logoutTimer = new Timer();
            logoutTask = new LogoutTask();
            logoutTimer.schedule(logoutTask, 15000);
        }
    }
    public void handleNoNetworkMessage(String msgTobeShown) {

        View root = baseIntsance.get().getLayoutInflater().inflate(R.layout.no_network_layout,null);
        String cls = baseIntsance.get().getClass().getSimpleName();
        // true means logged out, and no banner is added in that case.
        boolean last_logged_in = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getBoolean("last_logged_in", true);

        Log.d("handleNoNetworkMessage",last_logged_in+"BaseActivity");
        // The banner is built once; while bottomLayout is non-null, later calls return without
        // adding another.
        if(bottomLayout==null) {
            bottomLayout = (LinearLayout) root.findViewById(R.id.toast_layout_root);
            // Tag 1400 is how hideNoNetworkLayout finds the banner among the content view's
            // children.
            bottomLayout.setTag(1400);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The banner sits below the header bar, unless the tabs view is visible (visibility 0
            // is View.VISIBLE), in which case its top margin is 0.
            params.topMargin = (int)getResources().getDimension(R.dimen.headerbar_height);
            if (findViewById(R.id.tabs) != null && findViewById(R.id.tabs).getVisibility()==0)
                params.topMargin = 0;

            // Colleague selection screens, Engage, OCNewHomeScreen and the logged-out state get no
            // banner.
            if(cls.equals("MASelectGoogleColleaguesListScreen") || cls.equals("MASelectAddressbookColleaguesListScreen") || cls.equals("MASelectLinkedinColleaguesListScreen") || cls.equals("MASelectDomainColleaguesListScreen") || cls.equals("Engage") || cls.equals("OCNewHomeScreen") || last_logged_in) {
                return;
            }
            addContentView(bottomLayout, params);
            Log.v("handleNoNetworkMessage ","Layout id is 1"+bottomLayout+"::"+isRefreshPaused);
            // Compose, invite and LinkedinWebView screens get a banner that ignores taps. On other
            // screens a tap removes it and calls refreshView.
            if (cls.equals("MAAddInviteColleagueScreen") || cls.equals("LinkedinWebView") || cls.equals("SelectColleaguesScreen") || cls.equals("MAComposeScreen") || cls.equals("ComposeScreen")) {
                bottomLayout.setClickable(false);
            }
            else {
                bottomLayout.setClickable(true);
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.v("handleNoNetworkMessage ","Layout id is 2"+bottomLayout);
                        hideNoNetworkLayout();
                        refreshView();
                    }
                });
            }
        }
    }
    /**
     * method for handling okta session
     */
    protected void handleOktaSessionLogin(SharedPreferences pref, final int mRequestType)
    {
        // Runs only when "is_google_login" is true, a session token and an OKTA_URL are stored,
        // and the current screen is not MFALoginAuthentication.
        Log.d("BaseActivity","handleOktaSessionLogin-- BEGIN");
       if (pref.getBoolean("is_google_login",false)) {
        String oktaToken = pref.getString("SessionToken","");
        String oktaUrl = pref.getString("OKTA_URL", "");
        if (!oktaToken.isEmpty() && !oktaUrl.isEmpty() && !(baseIntsance.get() instanceof MFALoginAuthentication)) {
            Log.w("BaseActivity", "request for validating okta session");
            try {
                // The cookie jar is a WebViewCookieHandler, so this GET carries the session
                // cookies that the WebView holds.
                OkHttpClient client = new OkHttpClient.Builder()
                        .cookieJar(new WebViewCookieHandler())
                        .build();
                okhttp3.Request requestLogin = new okhttp3.Request.Builder()
                        .url(oktaUrl + Constants.OKTA_USER_API)
                        .get()
                        .build();
                client.cookieJar();
                // enqueue runs the request asynchronously, so both callbacks run on OkHttp's
                // thread, not the UI thread; a failure only cancels the call.
                client.newCall(requestLogin).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call call, final Response inputResponse) throws IOException {
                        Log.w("BaseActivity", "onResponse:" + inputResponse.code() + ":Request url :" + oktaUrl + "/users/me:" + mRequestType);
                        boolean last_logged_in = pref.getBoolean("last_logged_in", true);
                        // Only an unsuccessful reply while logged in starts a new authentication.
                        if (!inputResponse.isSuccessful() && !last_logged_in) {
                            OkHttpHandler handler = new OkHttpHandler(baseIntsance.get(), baseIntsance.get());
                            StringBuilder finalOutString = new StringBuilder();
                            finalOutString.append("{");
                            String username = EncryptDecryptUtility.getDecryptedValue("O_UN_KEY", getApplicationContext());
                            String password = EncryptDecryptUtility.getDecryptedValue("O_PW_KEY", getApplicationContext());
                            finalOutString.append("\"username\":");
                            // JSONObject.quote wraps each value in quotes and escapes it, so the
                            // hand-built body stays valid JSON.
                            finalOutString.append(JSONObject.quote(username));
                            finalOutString.append(",");
                            finalOutString.append("\"password\":");
                            finalOutString.append(JSONObject.quote(password));
                            finalOutString.append(",");
                            finalOutString.append("\"options\":{");
                            finalOutString.append("\"multiOptionalFactorEnroll\": true,");
                            finalOutString.append("\"warnBeforePasswordExpired\": true");
                            finalOutString.append("}");
                            finalOutString.append("}");
                            // The body is POSTed to OKTA_URL + OKTA_AUTH_API through
                            // OkHttpHandler, together with the caller's request type.
                            handler.execute(oktaUrl + Constants.OKTA_AUTH_API, Constants.REQUEST_TYPE_POST, finalOutString.toString(), mRequestType);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        }
    }

    protected void handleSignOutBackEnd() throws Exception {
        Log.d(logTag,"handleSingOutBackEnd() - begin");
        SharedPreferences utils = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
        SharedPreferences.Editor edit = utils.edit();
        // The logged-out state is committed synchronously before any other sign-out step.
        edit.putBoolean("last_logged_in", true);
        edit.commit();
        ConfigurationPreferencesManager.initializeInstance(baseIntsance.get());
        ConfigurationPreferencesManager cacheManager = ConfigurationPreferencesManager.getInstance();
        // The stored MFA result is reset so that the next login checks MFA again.
        cacheManager.setValue("IS_MFA_SUCCESS",false);
        cacheManager.setValue("MFA_LAST_SUCCESS_TIME",-1L);
        if(PushService.getPushService()!=null)
        {
            PushService.getPushService().stopPushListener();
            PushService.getPushService().resetConnectionFlags();
        }
        // Temporary files are deleted, and the session id and push flags are cleared, before the
        // login screen appears.
        FileUtility.deleteTempFiles(baseIntsance.get());
        Engage.sessionId= null;
        Cache.isHTTPFallback = false;
        Cache.isPushSubscribedSuccessfully = false;

        showLoginScreenUI();

        Log.d(logTag,"handleSingOutBackEnd() - end");
    }

    public void handleSocketConnectionMessage( int socketConnectionStatus, String msgTobeShown) {
        Message message;
        // App type 6 sends every status with its text as -194. Other types react only to status 1,
        // with -196 and obj 2, which hides the banner and calls socketConnected.
        if(EngageApp.getAppType() == 6) {
            HashMap<String, Object> serverData = new HashMap<String, Object>();
            serverData.put("status", socketConnectionStatus);
            serverData.put("msgTobeShown", msgTobeShown);
            message = mHandler.obtainMessage(2, -194, -194, serverData);
            mHandler.sendMessage(message);
        }else {
            if (socketConnectionStatus == 1){
                message = mHandler.obtainMessage(2, -196, -196, 2);
                mHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void handleUI(Message msg) {
        Log.d(logTag,"handleUI");
        // Runs on the handler's thread. Only what 2 is handled, and arg1 chooses the action.
        // Messages with what -1, which other paths send, do nothing here.
        switch(msg.what) {
            case 2:
                // -190 shows the "IMPLICIT_LOGGING" progress dialog that loggingIn asks for.
                if( msg.arg1 == -190) {
                    if(UiUtility.isActivityAlive(BaseActivity.baseIntsance.get())){
                        ProgressDialogHandler.show(BaseActivity.baseIntsance.get(),getString(R.string.please_wait_txt), false, false,"IMPLICIT_LOGGING");
                    }
                }else if(msg.arg1 == -191) {
                    // -191 closes progressDialog_new when it exists, and otherwise closes the
                    // IMPLICIT_LOGGING dialog.
                    if(progressDialog_new!=null && UiUtility.isActivityAlive(BaseActivity.baseIntsance.get()))
                    {
                        progressDialog_new.dismiss();
                    } else if(UiUtility.isActivityAlive(BaseActivity.baseIntsance.get()) && getSupportFragmentManager()!=null && !getSupportFragmentManager().isDestroyed())
                        ProgressDialogHandler.dismiss(BaseActivity.baseIntsance.get(),"IMPLICIT_LOGGING");
                }
                else if(msg.arg1 == -168){
                    // -168 comes from cacheModified's no-network branch and shows the banner.
                    String msgTobeShown = getString(R.string.no_network_connection);
                    handleNoNetworkMessage(msgTobeShown);
                }
                else if (msg.arg1 == -192) {
                    handleAirplaneModeMessage(getString(R.string.in_airplane_mode)+" "+KUtility.INSTANCE.getAppName(getBaseInstance().get()));
                } else if(msg.arg1 == -171){

                    // -171, network back: the push listener restarts when a push URL is known. The
                    // banner, inbox refresh and refreshView below run only when a banner is
                    // showing.
                    if(PushService.getPushService()!=null && Engage.pushUrl!=null)
                        PushService.getPushService().startPushListener(Engage.pushUrl);

                    if(bottomLayout!=null && bottomLayout.getVisibility()==View.VISIBLE) {
                        hideNoNetworkLayout();

                        refreshView();

                        if(EngageApp.getAppType() == 6) {

                            String inboxSelection = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getString("messenger_filter",getString(R.string.all));
                            if (inboxSelection.equalsIgnoreCase(getString(R.string.str_unread_only)))
                            {
                                // For app type 6 the conversation request follows the
                                // "messenger_filter": the unread-only filter asks for unread
                                // conversations, and any other filter asks for all of them.
                                RequestUtility.sendOCGetUnreadConversationsRequest(baseIntsance.get(), 0, baseIntsance.get(), "0",false, getIHttpTransactionListener());
                                Cache.inboxRequestResponse =1;
                            } else {
                                RequestUtility.sendOCGetConversationsRequest(baseIntsance.get(), 0, baseIntsance.get(), "0",getIHttpTransactionListener());
                            }
                        }
                    }
                } else if(msg.arg1 == -170) {
                    // -170, network lost: the push socket is cleaned up, the view is marked stale,
                    // and the banner appears.
                    if (PushListener.getInstance() != null) {
                        PushListener.getInstance().socketCleanup();
                    }
                    isViewStale = true;
                    handleNoNetworkMessage("");
                }else if (msg.arg1 == -163) {
                    final EngageMMessage leaveMessage = (EngageMMessage) msg.obj;
                    AlertDialog.Builder builder = new AlertDialog.Builder(baseIntsance.get(), R.style.customMaterialDialogNoTiitle);

                    // Builds the text from the message's bytes with the platform default charset.
                    // The dialog cannot be cancelled, so it closes only through OK, which runs the
                    // leave handling.
                    String message = new String(leaveMessage.data);
                    builder.setMessage(message);

                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            handleLeaveConversation(leaveMessage);
                        }
                    });
                    builder.setCancelable(false);
                    AlertDialog alert= builder.create();
                    UiUtility.showThemeAlertDialog(alert, baseIntsance.get(), null);
                } else if (msg.arg1 == -193) {
                    // -193, posted by restoreAppStateUI, asks the current screen to load its
                    // feeds.
                    if(baseIntsance.get()!=null)
                        baseIntsance.get().loadFeeds();
                } else if(msg.arg1 == -195) {
                        // -195 removes any banner.
                        if (bottomLayout != null) {
                            hideNoNetworkLayout();
                        }
                } else if(msg.arg1 == -196) {
                    if (bottomLayout != null) {
                        hideNoNetworkLayout();
                    }
                    // -196 removes the banner; socketConnected is called only when obj is the
                    // Integer 2.
                    if(msg.obj!=null && msg.obj.equals(2)) {
                        socketConnected();
                    }
                }
                else if (msg.arg1 == -194) {
                    // -194 carries a map with "status" and "msgTobeShown" from
                    // handleSocketConnectionMessage.
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> serverData = (HashMap<String, Object>) msg.obj;
                    int socketConnectionStatus = (int)serverData.get("status");
                    String msgToShow = (String)serverData.get("msgTobeShown");
                    View root = getLayoutInflater().inflate(R.layout.no_network_layout, null);
                    String cls = baseIntsance.get().getClass().getSimpleName();
                    // Status 3 while offline shows nothing.
                    if(socketConnectionStatus == 3 && !Utility.isNetworkAvailable(baseIntsance.get()))   return;
                    // Built only when no banner exists, and not added at all on the colleague
                    // selection screens.
                    if(bottomLayout==null) {
                        bottomLayout = (LinearLayout) root.findViewById(R.id.toast_layout_root);
                        bottomLayout.setTag(1400);
                        Log.v("MSG_SOCKET_CONNECTION ","Layout id is4"+bottomLayout);
                        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if (cls.equals("MASelectGoogleColleaguesListScreen") || cls.equals("MASelectAddressbookColleaguesListScreen") || cls.equals("MASelectLinkedinColleaguesListScreen") || cls.equals("MASelectDomainColleaguesListScreen") || cls.equals("SelectColleaguesScreen")) {
                                return;
                            }
                        addContentView(bottomLayout, params);
                        if (cls.equals("MAAddInviteColleagueScreen") || cls.equals("LinkedinWebView") || cls.equals("SelectColleaguesScreen")) {
                            bottomLayout.setClickable(false);
                        }
                        else {
                            bottomLayout.setClickable(true);
                            bottomLayout.setOnClickListener(null);

                            TextView messageTV = (TextView) bottomLayout.findViewById(R.id.textView);
                            messageTV.setText(msgToShow);

                            bottomLayout.findViewById(R.id.progressView).setVisibility(View.GONE);

                            // Status 1 shows green and removes itself after 4000 ms through a -196
                            // message that has no obj, so socketConnected is not called.
                            if (socketConnectionStatus == 1) {
                                bottomLayout.setBackgroundColor(getResources().getColor(R.color.green));
                                Message message1 = mHandler.obtainMessage(2, -196, -196);
                                mHandler.sendMessageDelayed(message1, 4000);
                            } else if (socketConnectionStatus == 2) {
                                // Status 2 shows light red with the progress view visible.
                                bottomLayout.setBackgroundColor(getResources().getColor(R.color.light_red));
                                bottomLayout.findViewById(R.id.progressView).setVisibility(View.VISIBLE);
                            } else {
                                // Any other status shows red, and a tap restarts the push
                                // connection with the stored endpoint and session values.
                                bottomLayout.setBackgroundColor(getResources().getColor(R.color.red));
                                Log.w(logTag, "MSG_SOCKET_CONNECTION::" + socketConnectionStatus);
                                bottomLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.w(logTag, "MSG_SOCKET_CONNECTION::onclick ");
                                        if (PushService.getPushService() != null) {
                                            PushService.getPushService().cleanupPush();
                                            PushService.getPushService().startPushListener(Engage.pushUrl, Engage.pushPort, Engage.myFullName, Engage.sessionId, Engage.felixId);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                else if(msg.arg1== -162)
                {
                    // -162 shows the push connection error text followed by the error string.
                    String error= (String) msg.obj;
                    Utility.showHeaderToast(getApplicationContext(), getString(R.string.push_connection_err)+error,Toast.LENGTH_LONG);
                }
                else if(msg.arg1 == -206)
                {
                    // -206 is posted after the configuration response and rebuilds the drawer and
                    // bar lists.
                    updateMenuDrawer(false);
                }
                else if (msg.arg1 == 15) {
                    // 15 shows the server-down dialog.
                    showErrorDialog(getResources().getString(R.string.str_server_temp_down));
                }
                else if(msg.arg1== 495) {
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> serverData = (HashMap<String, Object>) msg.obj;
                        // 495 starts AudioExoService in the foreground with the response's
                        // voice_url and title, but only when voice_url is non-empty.
                        if (serverData != null && (serverData.get("voice_url") != null &&
                                !((String) serverData.get("voice_url")).isEmpty())) {
                            Intent audioServiceIntent = new Intent(baseIntsance.get(), AudioExoService.class);
                            audioServiceIntent.putExtra("url", (String) serverData.get("voice_url"));
                            audioServiceIntent.putExtra("name", (String) serverData.get("title"));
                            ContextCompat.startForegroundService(baseIntsance.get(), audioServiceIntent);
                        }
                 }
                break;
        }
    }

    protected void hideNoNetworkLayout() {
        ViewGroup root =  findViewById(android.R.id.content);
        // Only direct children of the content view are checked. The first with tag 1400 is removed
        // and bottomLayout is cleared, so a later banner can be built.
        for(int i=0; i<root.getChildCount();i++){
            if(root.getChildAt(i).getTag()!=null && (Integer)root.getChildAt(i).getTag() == 1400){
                Log.v("hideNoNetworkLayout :: ", " Layout id is 3 "+root.getChildAt(i)+bottomLayout);
                root.removeView(root.getChildAt(i));
                bottomLayout=null;
                break;
            }
        }
    }

    /**
     * method for hide a NoNetworkLayout
     */
    public void hideNoNetworkMsgView() {
        Log.d(logTag, "hideNoNetworkMsgView() : BEGIN");
        if( mHandler!=null )
        {
            // Posts -195, which removes the banner on the handler's thread. hideSocketNotifMessage
            // below posts the same message.
            Message msg = mHandler.obtainMessage( 2, -195, -195);
            mHandler.sendMessage(msg);
        }
        Log.d(logTag, "hideNoNetworkMsgView() : END");
    }
    /**
     * Posts a message that hides the socket status layout.
     */
    public void hideSocketNotifMessage() {
        Log.d(logTag, "hideSSocketNotifMessage() : BEGIN");
        if( mHandler!=null )
        {
            Message msg = mHandler.obtainMessage( 2, -195, -195);
            mHandler.sendMessage(msg);
        }
        Log.d(logTag, "hideSSocketNotifMessage() : END");
    }

	public boolean isMinimaized()
	{
		// load values
		SharedPreferences _preferences = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		// true when the last onMAMPause stored that the user left the app.
		return _preferences.getBoolean("isMinimized", false);
	}

	protected void loadCredentials(SharedPreferences preferences, Context context){
        // Fingerprint hardware support is checked before the stored credentials are loaded.
        Utility.hasFingerPrintHardwareSupport(context);
        Utility.loadCredentials(preferences, context);
	}

	protected void login()
	{
		Log.d(logTag, "login() : BEGIN ");
		// The current base instance is passed as both callback arguments, so it receives
		// loggingIn, loggedInSuccessfully and the responses.
		Utility.login(getApplicationContext(), baseIntsance.get(), baseIntsance.get());
		Log.d(logTag, "login() : END ");
	}


	@Override
	public void loggingIn() {
		// Send logging-in state to Main UI thread
		Log.d(logTag, "loggingIn() : BEGIN");

		// -190 makes handleUI show the IMPLICIT_LOGGING progress dialog.
		Message msg = mHandler.obtainMessage(2, -190, -190);
		mHandler.sendMessage(msg);

		Log.d(logTag, "loggingIn() : END");
	}

	@Override
	public void loggedInSuccessfully() {
		Log.d("BaseActivty", "loggedInSuccessfully() : BEGIN");

		// Send success state to Main UI thread
		Message msg = mHandler.obtainMessage(2, -191, -191);
		// The -191 message makes handleUI close the progress dialog.
		mHandler.sendMessage(msg);

		Log.d("BaseActivty", "loggedInSuccessfully() : END");
	}


	// Hook that handleUI calls for -193 once restoreAppStateUI has filled the caches.
	protected void loadFeeds()
	{
		/* This has to be overridden by sub class */
	}

    public void notifyMenuAdapter()
    {
    	if(mMenuDrawer == null)
    		return;
    	int state = mMenuDrawer.getDrawerState();
    	// The adapter is refreshed only while the drawer reports state 8 or 4, the same two states
    	// that onConfigurationChanged closes.
    	if((state == 8) || (state == 4) )
		{
    		if(slideMenuAdapter != null)
    			slideMenuAdapter.notifyDataSetChanged();
		}
    }

	public void notifyBottomMenuAdapter(){
    	if(bottomMenuAdapter != null)
    		bottomMenuAdapter.notifyDataSetChanged();
    }
    
	@Override
	public void onServiceInitialized() {
	}

    @Override
	public void onServiceStart() {
    }

    // PushService calls this once it has started. It rebuilds the handler, may show the passcode
    // screen, then restores and refreshes when the app was minimized. When the app was not
    // minimized, it fires any pending notifier after 1.5 s and forces an inbox refresh unless this
    // is a fresh login.
    @Override
    public void onServiceStartCompleted()
	{
		Log.w(logTag, "onServiceStartCompleted:BEGIN");

        registerHandlerListener(baseIntsance.get());
        // Replaces the handler built in onMAMCreate with one built against the listener just
        // registered.
        mHandler = new MangoUIHandler(baseIntsance.get(), Cache.getHandlerListener());
		setUrls();
		Intent launchingIntent = getIntent();
		Log.w(logTag, "onServiceStartCompleted:Extras:" + launchingIntent.getExtras());
		SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		boolean min = preferences.getBoolean("isMinimized", false);
		Log.w(logTag, "onServiceStartCompleted:min:" + min);

        boolean isPasscodeEnabled = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get()).getBoolean("passcode_lock", false);

        boolean isFreshLogin = preferences.getBoolean("last_logged_in", true);

        boolean isPasscodeScreenShown = preferences.getBoolean("isPasscodeScreenShown", false);

        // Defaults to "N", and a stored "n" (any case) becomes "A". shouldRefreshByTimestamp
        // treats Constants.NEVER and Constants.ALWAYS specially and parses any other value as
        // hours.
        String lockType = "N";
        if(isPasscodeEnabled){
            lockType = preferences.getString("pin_value", Constants.NEVER);
            if(lockType.equalsIgnoreCase("n")){
                lockType = "A";
            }
        }

        Log.d(logTag, "onServiceStartCompleted() : isPasscodeScreenShown ---------------------------- " + isPasscodeScreenShown);

        // The passcode screen appears only when a passcode is set and has not been shown yet, the
        // screen is not Engage or MAIntentChooserActivity, the user is logged in and the timeout
        // has passed.
        if(isPasscodeEnabled && !isPasscodeScreenShown && (!(baseIntsance.get() instanceof Engage))&& (!(baseIntsance.get() instanceof MAIntentChooserActivity)) && !isFreshLogin && shouldRefreshByTimestamp(lockType)) {

            // The "shown" mark is committed before the screen starts, so onMAMResume's own
            // passcode check does not open a second one.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isPasscodeScreenShown",true);
            editor.commit();

            isActivityPerformed = true;

            Intent passScreen = new Intent(getApplicationContext(), PasscodeScreen.class);
            passScreen.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            passScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 200 is handled in onMAMActivityResult, where a cancel finishes this
            // screen.
            startActivityForResult(passScreen, 200);

        }


        Log.d(logTag, "onServiceStartCompleted() backgroundDBProcessNotifier val is :" + backgroundDBProcessNotifier);
        Log.d(logTag, "onServiceStartCompleted() isManuallyChangedMinFlag" +
                "" + isManuallyChangedMinFlag);
        Log.d(logTag, "onServiceStartCompleted() isDataAvailable" + Cache.isDataAvailable());
        Log.d(logTag, "onServiceStartCompleted() min" + min);
        // Coming back from the background: restore, then refresh.
        if (min) {

            // Refresh SlideMenu Count
            restoreAppState2();
            refresh();
        } else {
            // Not minimized, but the service was started by onStart in this visit, so the caches
            // still need restoring.
            if(isManuallyChangedMinFlag)
                restoreAppState2();

            if(backgroundDBProcessNotifier != null){
                // The notifier fires on the handler 1500 ms later, if it is still registered then.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(backgroundDBProcessNotifier != null){
                            backgroundDBProcessNotifier.onBackgroundDBProcessCompleted();
                            unRegisterBackgroundDBProcess();
                        }
                    }
                }, 1500);
            }

            // App was in background and this is not a fresh login: refresh the inbox and unread inbox
            if(!min && !isFreshLogin) {
                // Force refresh for Inbox, UnreadMessage
                Cache.inboxRequestResponse = -1;
                // Together with the line above, marks both inbox requests for a fresh send before
                // refresh.
                Cache.unreadInboxRequestResponse = -1;
                refresh();
            }
        }
        // The bottom bar setting is re-read from resources after every service start.
        isBottomNavigationOn=getResources().getBoolean(R.bool.isBottomNavigation);
        Log.d(logTag, "onServiceStartCompleted() isDataAvailable 2" + Cache.isDataAvailable());

        Log.w(logTag, "onServiceStartCompleted:END");
    }

	public void onSessionExpiry() {
		Log.w(logTag, "onSessionExpiry:BEGIN");

		// If Session is expired in Login activity, we are in loop. For that
		// login
		// may not be re-attempted

		if(!(this instanceof LoginView))
		{
			// Stop push service port.
			if(PushService.getPushService() != null) {
				PushService.getPushService().stopPushListener();
			}

			// Logs in again, except on LoginView.
			login();
		}

		Log.w(logTag, "onSessionExpiry:BEGIN");
	}

	public void onLiveSessionExpiry()
	{
		Log.w(logTag, "onLiveSessionExpiry:BEGIN");

		if(PushService.getPushService() != null)
			PushService.getPushService().stopPushListener();

		// Mark isReconnect flag to handle the reconnect after Push fail.
		SharedPreferences preferences = getSharedPreferences(Constants.PULSE_PREF, 0);
		SharedPreferences.Editor editor = preferences.edit();
		Log.d("", "isReconnect TRUE");
		// Written to the PULSE_PREF file opened directly in mode 0 (private); commit makes the
		// write synchronous.
		editor.putBoolean("isReconnect",true);
		editor.commit();

		Log.w(logTag, "onLiveSessionExpiry:END");
	}

    public void logoutOnDeviceDisabled() throws Exception {

        Log.d(logTag, "logoutOnDeviceDisabled() :: Start");

		// Runs only while a session id exists. handleSignOutBackEnd sets it to null, so repeated
		// disabled responses sign out once.
		if(Engage.sessionId != null) {
			TransactionQManager.getInstance().clearAllTransactions();
            Utility.clearCache();

            handleSignOutBackEnd();
        }
    }


	protected void logoutOnDeviceDisabledJSONResponse(HashMap<String, Object> hmAllParsed, MResponse response)
	{
		// Both flags are reset first. The method returns unchanged unless "access" is a map
		// holding both "status" and "message".
		response.isError = false;
		response.isHandled = false;
		if(!hmAllParsed.containsKey("access") || hmAllParsed.get("access")==null || !(hmAllParsed.get("access") instanceof HashMap) || !(((HashMap) hmAllParsed.get("access")).containsKey("status") &&
                ((HashMap) hmAllParsed.get("access")).containsKey("message"))){
            return;
        }

			String status = (String)((HashMap) hmAllParsed.get("access")).get("status");
			Log.d(logTag, "handelDeviceDisabledResponse() device status :: " + status);

			// A non-blank status marks the response as a handled error and shows the message. "DP"
			// then logs out and "WP" wipes; any other status only shows the message. Example:
			// {"access":{"status":"DP","message":"m"}} shows "m" and signs out.
			if(status!=null && status.trim().length()>0){
				response.isError = true;
				response.isHandled = true;
				response.errorString = (String)((HashMap) hmAllParsed.get("access")).get("message");

                Message msg = mHandler.obtainMessage(-1, 1, 1, response.errorString);
                mHandler.sendMessage(msg);

				if(status.equalsIgnoreCase("DP")) {
                    try {
                        logoutOnDeviceDisabled();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if(status.equalsIgnoreCase("WP")) {
                    try {
                        clearDataOnDeviceWipeOutPending();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }

		return;
	}

	@Override
	public void onMAMPause() {
		Log.d(logTag, "onPause() : BEGIN ");
		Log.d(logTag, "onPause()  " + isActivityPerformed);
		Log.d(logTag, "minValueSetbyObserver  " + Cache.minValueSetbyObserver);
		// The stale listener registered in onStart is dropped while the screen is paused.
		unRegisterUIStaleListener();
		super.onMAMPause();
		NotificationToast.dismissPopUp();

        // The push queue count goes to this screen while it is paused; onMAMResume unregisters it.
        registerPushQCountNotifier(baseIntsance.get());

		SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		SharedPreferences.Editor edit = preferences.edit();

		// When the observer set the minimized value during a post-notification launch, nothing is
		// stored and isActivityPerformed is not reset.
		if (Cache.minValueSetbyObserver &&  Cache.isFromPostNotification) {
			Log.d(logTag, "onPause()  : NOT storing min val " + this);
		} else {
			// Moving within the app stores isMinimized as false; leaving the app stores true.
			if (isActivityPerformed) {
				Log.d(logTag, "onPause()  : storing min val as false.... for " + this);
				edit.putBoolean("isMinimized", false);
			} else {
				// Put into the background
				Log.d(logTag, "onPause()  : storing min val as true.... for " + this);
				edit.putBoolean("isMinimized", true);

				// On leaving the app the passcode "shown" mark is cleared unless the in-memory
				// flag says the passcode screen is up, so the next resume can ask again.
				if(!Cache.isPasscodeScreenShown)
					edit.putBoolean("isPasscodeScreenShown", false);

				// With autoDestruct on, the last messages and the current conversation are cleaned
				// when the user leaves.
				if(Engage.autoDestruct)
					Utility.cleanLastMessagesAndCurrentConv(baseIntsance.get());
			}
			// Reset after every stored decision, so each pause needs a fresh mark.
			isActivityPerformed = false;
			edit.commit();
		}
		Log.d(logTag, "onPause() : END ");

		if(releasePlayer != null){
			releasePlayer.cleanUpPlayer();
			releasePlayer.cleanUpURL();
		}

		// (0, 0) removes the transition animation.
		if(isBottomNavigationOn && !isOverridePendingTransition)
				overridePendingTransition(0,0);
	}

	@Override
	public void onMAMResume() {
		super.onMAMResume();

        Handler handler = mHandler;
        // Uses mHandler without a null check, so onMAMCreate must have run before this.
        handler.post(new RunnableDispatcher(NotificationToast.INSTANCE, 0));
		
		// An activity hosted in a parent records the parent's class as the selected model.
		selectedModel = getParent() != null ? getParent().getClass():getClass();

		unRegisterPushQCountNotifier();

        // update selection for common model for slide and bottom menu
        if(bottomMenuAdapter != null) {
			// A top-level bar match or a custom landing clears selIndex before the bar redraws.
			if ((isBottomMenuItemSelected() || fromCustomLanding)){
				BottomMenuAdapter.selIndex = -1;
            }
            bottomMenuAdapter.notifyDataSetChanged();
        }

		if (PushService.isRunning) {
			SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
            SharedPreferences settingPreferences = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get());
            boolean isPasscodeEnabled = settingPreferences.getBoolean("passcode_lock", false);

            boolean isFreshLogin = preferences.getBoolean("last_logged_in", true);

            // The passcode timeout value: NEVER when no passcode is set, and a stored NEVER
            // becomes ALWAYS.
            String lockType = Constants.NEVER;
            if(isPasscodeEnabled){
                lockType = preferences.getString("pin_value", lockType);
                if(lockType.equalsIgnoreCase(Constants.NEVER)){
                    lockType = Constants.ALWAYS;
                }
            }

            boolean isPasscodeScreenShown = preferences.getBoolean("isPasscodeScreenShown", false);
            // "ENTER_PIN_SHOWN" defaults to true; a stored false sends the user to set a passcode
            // below.
            boolean isEnterPinShown = preferences.getBoolean("ENTER_PIN_SHOWN", true);

            Log.d(logTag, "onResume() : isPasscodeScreenShown ---------------------------- " + isPasscodeScreenShown);
            Log.d(logTag, "onResume() : isEnterPinShown ---------------------------- " + isEnterPinShown);

            // Neither passcode check runs when logged out.
            if(!isFreshLogin) {

                // Besides the checks in onServiceStartCompleted, this one also requires
                // KUtility.canShowNotification, and it sets the in-memory flag that onMAMPause
                // checks.
                if (isPasscodeEnabled && !isPasscodeScreenShown && (!(baseIntsance.get() instanceof Engage))&& (!(baseIntsance.get() instanceof MAIntentChooserActivity)) && shouldRefreshByTimestamp(lockType) && KUtility.INSTANCE.canShowNotification(baseIntsance.get())) {

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isPasscodeScreenShown", true);
                    editor.commit();

                    isActivityPerformed = true;
                    Intent passScreen = new Intent(baseIntsance.get(), PasscodeScreen.class);
                    passScreen.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    passScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(passScreen, 200);

                    Cache.isPasscodeScreenShown = true;


                }else if ((isMinimaized() || !isEnterPinShown) && (!(baseIntsance.get() instanceof Engage)) && KUtility.INSTANCE.canShowNotification(baseIntsance.get()) && EngageApp.getAppType() != 6) {
                    // When the minimized check or a false ENTER_PIN_SHOWN lets this branch run,
                    // the set-passcode screen opens if "pin_required" is true and no passcode
                    // string is stored; it does not run for app type 6.
                    if (preferences.getBoolean("pin_required", false) && settingPreferences.getString("passcode_lock_string", "").trim().isEmpty()) {
                        Intent passScreen = new Intent(baseIntsance.get(), SetPasscodeScreen.class);

                        isActivityPerformed = true;

                        Log.d(logTag, "onResume() : setPasscode push ---------------------------- ");
                        passScreen.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        passScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(passScreen, 200);
                    }
                }
            }
		}
		
		// Removes the mini player on every resume once playback has stopped.
		cleanPlayerBottom();

	}

	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		super.onMAMActivityResult(requestCode, resultCode, data);
		Log.d("BaseAtivity", "requestCode " + requestCode + " resultCode " + resultCode);

		// Cancelling the passcode screen hands the same result to this screen's caller and
		// finishes it.
		if (requestCode == 200 && resultCode == RESULT_CANCELED) {
			setResult(resultCode, data);
			finish();
		} else if (requestCode == 200 && resultCode == RESULT_OK && data != null && data.getExtras() != null
				&& data.getExtras().containsKey("FROM_PASSCODE") && EngageApp.getAppType() != 6) {
			// After a correct passcode, with the FROM_PASSCODE extra and an app type other than 6,
			// the session check runs 200 ms later with request type 0, except on
			// SingleSignOnWebView.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (baseIntsance.get() == null || !(baseIntsance.get() instanceof SingleSignOnWebView)) {
						handleOktaSessionLogin(PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()), 0);
					}
				}
			}, 200);
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			// Back on the task root leaves the app, so the pause stores isMinimized as true; back
			// on any other screen counts as moving within the app.
			if(isTaskRoot())
				isActivityPerformed = false;
			else
				isActivityPerformed = true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home toggles the drawer only in drawer layout. The event always goes on to super as
			// well.
			if (mMenuDrawer != null && !isBottomNavigationOn)
				mMenuDrawer.toggleMenu();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// A drawer in state 8 or 4 is closed before the configuration changes.
		if (mMenuDrawer != null) {
			int state = mMenuDrawer.getDrawerState();
			if ((state == 8) || (state == 4))
				mMenuDrawer.closeMenu();
		}

		if (releasePlayer != null)
			releasePlayer.notifyAdapterForConfigChange();

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onNetworkConnected() {
		// -171 restarts push and, if a banner shows, refreshes.
		Message msg = mHandler.obtainMessage(2, -171, -171);
		mHandler.sendMessage(msg);
	}

	@Override
	public void onNetworkDisconnected() {
		// While minimized no message is posted, so no banner is queued in the background.
		if (!isMinimaized()) {
			Message msg = mHandler.obtainMessage(2, -170, -170);
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onMAMDestroy() {
		Log.d(logTag, "onDestroy() :: BEGIN ");
		super.onMAMDestroy();
		Log.d(logTag, "onDestroy() :: END ");

		if(releasePlayer != null){
			releasePlayer.cleanUpPlayer();
			releasePlayer.cleanUpURL();
		}

		// Both dialog fragments are dismissed through guards that return when the activity is
		// finishing or destroyed.
		dismissTermsFragment();
		dismissAlertPostFragment();
        // Resets the drawer's selected parent to "-1".
        SlideMenuAdapter.selParentID = "-1";

		PushService.unregisterServiceStateCallback();
	}

	@Override
	public void onDrawerStateChange(int oldState, int newState) {
		// The keyboard hides when the drawer opens fully, and the menu list refreshes while it
		// opens and once it is open.
		if(newState == MenuDrawer.STATE_OPEN){
			Utility.hideKeyboard(baseIntsance.get());
		}

        if((newState == MenuDrawer.STATE_OPEN) || (newState == MenuDrawer.STATE_OPENING) )
            if(slideMenuAdapter != null)
                slideMenuAdapter.notifyDataSetChanged();
	}


    @Override
    public void onMAMCreate(Bundle savedInstanceState){
		// The theme is set before super.onMAMCreate, because Android applies a theme only when it
		// is set before any view is inflated; portal builds of the circle or leap variants then
		// get RamtoolAppThemeNoTitle.
		Utility.setTheme(this);
    	if (getResources().getBoolean(R.bool.isPortalApp) && (getResources().getBoolean(R.bool.isCircleApp) || getResources().getBoolean(R.bool.isLeapApp))){
    		setTheme(R.style.RamtoolAppThemeNoTitle);
    		Log.v("setTheme", "Custom style set");
    	}
		super.onMAMCreate(savedInstanceState);

		// Assigns baseIntsance first, then derives logTag from this instance.
		logTag = Utility.getTag((baseIntsance = new SoftReference<>(this)).get(), TAG, SHORT_TAG);

        registerHandlerListener(baseIntsance.get());
        mHandler = new MangoUIHandler(baseIntsance.get(), Cache.getHandlerListener());

		// The preference helpers are created here, before any code of this screen reads them.
		PulsePreferencesUtility.INSTANCE.create(this);
		SettingPreferencesUtility.INSTANCE.create(this);
		if (getIntent() != null) {
			if(!Cache.isFromPostNotification){
				Bundle b = getIntent().getExtras();
				if(b!=null){
					// A "makeFromPostNotif" extra sets the flag for the process; nothing in this
					// class sets it back.
					if(b.containsKey("makeFromPostNotif"))
						Cache.isFromPostNotification = true;
				}
			}
        }


		Log.d(SHORT_TAG,"Cache.isFromPostNotification--"+Cache.isFromPostNotification);
		Log.d("TIME_CHECK", "BA  onCreate -- END  "+System.currentTimeMillis());
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This can be overridden by sub class
    }

	@Override
	public void mfaParsing(boolean isSuccess,String exception) {
		if (!isSuccess) {
			AlertDialog.Builder builder = new AlertDialog.Builder(baseIntsance.get(), R.style.AppCompatAlertDialogStyle);
			builder.setTitle(R.string.authentication_error);
			builder.setMessage(R.string.str_not_configured_factor);
			// On failure, "Configure" goes to DialogClickListener2 with this screen and 0, and
			// cancel does nothing. On success, SingleSignOnWebView opens with ShowMFAPage, except
			// from MFALoginAuthentication.
			builder.setNegativeButton(getString(R.string.text_configure), new DialogClickListener2(this, 0));
			builder.setPositiveButton(getString(R.string.cancel_txt), (dialogInterface, which) -> {
			});
			UiUtility.showThemeAlertDialog(builder.create(), this, getString(R.string.authentication_error));
		}else{
			if (!(baseIntsance.get() instanceof MFALoginAuthentication)) {
				Intent cameraIntent = new Intent(baseIntsance.get(), SingleSignOnWebView.class);
				cameraIntent.putExtra("url", Engage.domain + "."+ Engage.url);
				cameraIntent.putExtra("isSAML", true);
				cameraIntent.putExtra("from", (byte) 3);
				cameraIntent.putExtra("OKTA", true);
				cameraIntent.putExtra("ShowMFAPage",true);
				isActivityPerformed = true;
				startActivity(cameraIntent);
			}
		}
	}

    @Override
    protected void onStart() {
        Log.d(logTag, "onStart() : BEGIN " + getIntent() + baseIntsance.get() + "::" + bottomLayout);
        super.onStart();
        // A screen coming to the front becomes the current base instance again.
        baseIntsance = new SoftReference<>(this);
        SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
        // Pairs with the unregister in onMAMPause.
        registerUIStaleListener(baseIntsance.get());

        if (!PushService.isRunning)
        {
            // On Android O or later the minimized mark is cleared before the service starts.
            if(Utility.isAndroidO(baseIntsance.get()))
            {
                SharedPreferences.Editor editor = prefs.edit();
                Log.d(logTag, "onPause()  : storing min val as false.... for "+this);
                editor.putBoolean("isMinimized", false);
                editor.commit();
            }
            isManuallyChangedMinFlag = true;
            // The rest continues in onServiceStartCompleted once the service reports that it has
            // started.
            startService();
        }

        Log.d(logTag, "onStart() : PushService.isRunning "
                + PushService.isRunning);
        final Intent thisIntent = getIntent();
        if (PushService.isRunning)
        {
            SharedPreferences s_prefs = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get());
            Log.d(logTag, "onStart() : thisIntent.getExtras() "
                    + thisIntent.getExtras());


            boolean isMinimized = prefs.getBoolean("isMinimized", false);
            Log.w(logTag, "onStart:min:"+isMinimized);
            boolean isLastLoggedIn = prefs.getBoolean("last_logged_in", true);
            // Back from the background and logged in: the background job stops and the state is
            // restored and refreshed once (see restoreAndRefresh).
            if(isMinimized && !isLastLoggedIn){
                PushService service = (PushService) PushService
                        .getPushService();
                service.stopBackgroundJob();
                prefs.getBoolean("is_google_login",false);
                restoreAndRefresh(prefs);
            }
            else
            {
                Log.d(logTag, "onStart()backgroundDBProcessNotifier1:" + backgroundDBProcessNotifier);
                if(backgroundDBProcessNotifier != null){
                    // A pending notifier leads to restoreAppStateUI on the main thread 1 s later;
                    // the notifier is then dropped without being called.
                    mHandler.postDelayed(() -> {
                        if(backgroundDBProcessNotifier != null){
                            restoreAppStateUI();
                            backgroundDBProcessNotifier = null;
                        }
                    },1000L);
                }
            }

            if (isMinimaized() && EngageApp.getAppType()==6 && s_prefs.getBoolean("can_send_fb_event",true))
            {
                Log.d(logTag,"onStart()  : sending activate to FB..."
                        +baseIntsance.get().getClass().getSimpleName());
            }
            // Checked on every start while the service runs; upgradeApp does nothing when logged
            // out.
            upgradeApp(isLastLoggedIn);
        }

        // The service reports its state to the current base instance.
        PushService.registerServiceStateCallback(baseIntsance.get());

        // Offline at start, the banner appears straight away.
        if (!Utility.isNetworkAvailable(getApplicationContext())) {
            handleNoNetworkMessage("");
        }

        Log.d(logTag, "onStart() : END ");

        // The mini player is added when audio is playing, the screen has no exoPlayer view and
        // none was shown, or when this is NewReaderPostDetailActivity and none was shown.
        if( (AudioExoService.Companion.getPlayer()!=null &&
                (findViewById(R.id.exoPlayer) == null && !isPlayerUIShown))
        || (AudioExoService.Companion.getPlayer()!=null && this instanceof  NewReaderPostDetailActivity && !isPlayerUIShown))
        {
            showPlayerBottom();
        }
    }

    @Override
    protected void onStop()
    {
        Log.d(logTag, "onStop() Start");
        super.onStop();
        // Posts -195, so the banner is removed on the handler.
        hideNoNetworkMsgView();
        final Intent thisIntent = getIntent();
        Log.d(logTag, "onStop() thisIntent "
                + thisIntent);
        SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
        Log.d(logTag, "onStop() isMinimaized "
                + prefs.getBoolean("isMinimized", false));
        boolean isPasscodeScreenShown = prefs.getBoolean(
                "isPasscodeScreenShown", false);
        Log.d(logTag, "onStop() isPasscodeScreenShown "
                + isPasscodeScreenShown);
        // For any app type but 6, leaving the app stores the caches once, except on the profile
        // and project screens or while the passcode screen is shown.
        if (prefs.getBoolean("isMinimized", false) && EngageApp.getAppType()!=6) {
            boolean isLastLoggedIn = prefs.getBoolean("last_logged_in", true);
            SharedPreferences.Editor edit = prefs.edit();
            boolean isStoreAppState = prefs.getBoolean("storeAppState", false);
            Log.d(logTag, "onStop() isStoreAppState "
                    + isStoreAppState);
            // "storeAppState" and "restoreAppState" alternate: this sets storeAppState true and
            // restoreAppState false, and restoreAndRefresh sets the reverse. Example: two onStop
            // calls in one background stay store once, and the next start restores once.
            if (!isStoreAppState) {
                if(!isProfileOrProjectView(thisIntent,isPasscodeScreenShown)) {
                    edit.putBoolean("restoreAppState", false);
                    edit.putBoolean("storeAppState", true);
                    edit.commit();
                    storeAppState();
                }
            }
            // App type 7 stops notification polling while in the background.
            if (EngageApp.getAppType() == 7) {
                TimeUtility.cancelAlarmForNotificationPolling(baseIntsance.get());
            }
        }

        if (prefs.getBoolean("isMinimized", false)
                && EngageApp.getAppType()==6) {
            boolean isLastLoggedIn = prefs.getBoolean("last_logged_in", true);
            // App type 6 saves only the conversations' last messages.
            addConversationsToDB();

        }

        SharedPreferences s_prefs = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get());
        if (isMinimaized() && EngageApp.getAppType()==6 && s_prefs.getBoolean("can_send_fb_event",true))
        {
            Log.d(logTag,"onStop()  : sending deactivate to FB..."
                    +baseIntsance.get().getClass().getSimpleName());
        }
        // A pending logout retry is cancelled, and any notification popup is closed.
        cancelLogoutTask();
        NotificationToast.dismissPopUp();
        Log.d(logTag, "onStop() End");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Passes the touch to the activity's own onTouchEvent.
        return super.onTouchEvent(event);
    }

    @Override
    public void presentProgressDialog(int msgID) {
    }



    public void refresh()
    {
        Log.w(logTag, "refresh:BEGIN");
        // Utility does the refresh; the flag below records that no background job is pending.
        Utility.refresh(getApplicationContext(), baseIntsance.get(), mHandler, baseIntsance.get());
        SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("isBGJobTriggered", false);
        edit.commit();
        Log.w(logTag, "refresh:END");
    }

    public void sendLogoutRequest() {
        RequestUtility.sendLogoutRequest(null, baseIntsance.get());
    }

    protected void refreshView() {
    }

    // One slot: a later registration replaces an earlier one, and each firing clears it.
    protected void registerBackgroundDBProcess(IBackgroundDBProcess backgroundDBProcessNotifier) {
        this.backgroundDBProcessNotifier = backgroundDBProcessNotifier;
    }

    // Cache holds a single listener, so the screen registered last receives the calls.
    protected void registerUIStaleListener(IUIStaleListener listener) {
        Cache.getInstance().UIStaleListener = listener;
    }

    protected void registerHandlerListener(IUIHandlerListener listener){
        Cache.setHandlerListener(listener);
    }

    public void restoreAndRefresh(SharedPreferences prefs) {
        Log.d(logTag, "restoreAndRefresh ");
        // For types other than 6, returns when a restore already ran in this cycle; otherwise it
        // marks the restore before running it. Type 6 restores every time.
        if(EngageApp.getAppType()!=6) {
            SharedPreferences.Editor edit = prefs.edit();
            boolean isRestoreAppState = prefs.getBoolean("restoreAppState",
                    false);
            Log.d(logTag, "restoreAndRefresh isRestoreAppState "
                    + isRestoreAppState);
            if (isRestoreAppState) return;
            edit.putBoolean("storeAppState", false);
            edit.putBoolean("restoreAppState", true);
            edit.commit();
        }
        // restoreAppState2 returns quickly when logged out; refresh runs either way.
        restoreAppState2();
        refresh();
    }

    /**
     * Reloads the caches that are still empty from the local database.
     */
    protected void restoreAppStateUI() {
        Log.d("Base", "restoreAppStateUI begin");
        // Opens two connections, one to read and one to write, and finally closes both. It runs
        // from restoreMAState2's worker and from onStart's delayed runnable on the main thread.
        SQLiteDatabase readableDatabase = new DBManager(baseIntsance.get()).getReadableDatabase();
        SQLiteDatabase writableDatabase = new DBManager(baseIntsance.get()).getWritableDatabase();
        try {
            try {
                // When the users table cannot be read, it is dropped and recreated, so the next
                // store can write to it.
                if (MAColleaguesCache.allColleagues.size() == 0) {
                    Log.d(logTag, "restoreAppState() colleague load to cache");
                    UsersTable.loadToCache(readableDatabase);
                }
            } catch (Exception e) {
                // the users table could not be read, so it is recreated
                try {
                    writableDatabase.execSQL("DROP TABLE IF EXISTS users_table");
                    new DBManager(baseIntsance.get()).createUsersTable(writableDatabase);
                } catch (Exception ignored) {
                }
                e.printStackTrace();
            }
            try {
                if (EngageApp.getAppType() != 7) {
                    try {
                        if (FeedsCache.primaryFeedsList.size() == 0) {
                            // Each feed table is loaded only when its cache is empty, and its rows
                            // are deleted right after with the flag false, so each stored snapshot
                            // is read once.
                            PrimaryFeedTable.loadToCache(writableDatabase);
                            PrimaryFeedTable.deleteFeeds(writableDatabase, false);
                        }
                        if (FeedsCache.myUnreadFeedsList.size() == 0) {
                            UnreadFeedTable.loadToCache(writableDatabase);
                            UnreadFeedTable.deleteFeeds(writableDatabase, false);
                        }
                        if (FeedsCache.myFeedsList.size() == 0) {
                            MyFeedTable.loadToCache(writableDatabase);
                            MyFeedTable.deleteFeeds(writableDatabase, false);
                        }
                        if (FeedsCache.secondaryFeedsList.size() == 0) {
                            SecondaryFeedTable.loadToCache(writableDatabase);
                            SecondaryFeedTable.deleteFeeds(writableDatabase, false);
                        }
                        if (FeedsCache.myWatchedFeedsList.size() == 0) {
                            WatchedFeedTable.loadToCache(writableDatabase);
                            WatchedFeedTable.deleteFeeds(writableDatabase, false);
                        }
                        if (FeedsCache.myMentionedFeedsList.size() == 0) {
                            MentionFeedTable.loadToCache(writableDatabase);
                            MentionFeedTable.deleteFeeds(writableDatabase, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (FeedsCache.companyNewsFeedsList.size() == 0) {
                    CompanyNewsFeedTable.loadToCache(writableDatabase);
                    CompanyNewsFeedTable.deleteFeeds(writableDatabase, false);
                }
                // Then FeedTable's rows are deleted with the flag true.
                FeedTable.deleteFeeds(writableDatabase, true);
                // Company info is reloaded from its table only when the root has an empty subpage
                // list; a null root or a null list skips it.
                CompanyInfoModel rootCompanyInfo = Cache.rootCompanyInfo;
                if (rootCompanyInfo != null) {
                    ArrayList<CompanyInfoModel> subpages = rootCompanyInfo.subpages;
                    if (subpages != null && subpages.size() == 0) {
                        CompanyInfoTable.loadCompanyInfoToCache(writableDatabase);
                        CompanyInfoTable.deleteCompanyInfoTable(writableDatabase);
                    }
                }
                Log.d(logTag, "restoreAppState() - Feedtable END---");
                // -193 makes handleUI call loadFeeds on the current screen.
                Message message = mHandler.obtainMessage(2, -193, -193);
                mHandler.sendMessage(message);
                Log.d(logTag, "restoreAppState() - ProjectsTable END---");
                if (EngageApp.getAppType() != 7) {
                    // The folder stored under key "0" is cast to MFolder; documents load when it
                    // has no subfolders.
                    if (((MFolder) DocsCache.masterDocsList.get("0")).folders.size() == 0) {
                        AdvancedDocumentsTable.loadToCache(readableDatabase);
                    }
                    if (Cache.donwLoadAttachments.size() == 0) {
                        DownloadedAttachmentTable.loadToCache(writableDatabase);
                        DownloadedAttachmentTable.deleteAttachments(writableDatabase);
                    }
                }
                Log.d(logTag, "restoreAppState() - DownloadedAttachmentTable END---");
                if (MATeamsCache.teamsList.size() == 0) {
                    MATeamsTable.loadToCache(readableDatabase);
                }
                if (EngageApp.getAppType() != 7 && (MAConversationCache.convList.size() == 0
                        || MAConversationCache.importnatConvList.size() == 0)) {
                    MAConversationTable.loadToCache(readableDatabase, getApplicationContext());
                }
                if (MATeamsCache.projects.size() == 0) {
                    Log.d(logTag, "restoreAppState() - ProjectsTable.loadToCache");
                    ProjectsTable.loadToCache(readableDatabase);
                    // Projects loaded from the table set the projects response value to 2 and mark
                    // the full list as fetched.
                    Cache.projectsRequestResponse = 2;
                    Cache.isCompleteProjectListFetched = true;
                }
                if (EngageApp.getAppType() != 7 && Cache.downloadedDocs.size() == 0) {
                    Log.d(logTag, "restoreAppState() - DownloadedDocsTable.loadToCache");
                    DownloadedDocsTable.loadToCache(readableDatabase);
                }
                Log.d(logTag, "restoreAppState() - DownloadedDocsTable END---");
                if (DocsCache.downloadDocuments.size() == 0) {
                    Log.d(logTag, "restoreAppState() - SavedDocsTables.loadToCache");
                    SavedDocsTables.loadToCache(readableDatabase);
                }
                Log.d(logTag, "restoreAppState() - SavedDocsTables END---");
                // Presence is requested when colleagues are cached, data is available, the last
                // stored status is "Online" or "Busy", and the same gates as restoreMAState2 pass.
                if (EngageApp.getAppType() != 7 && MAColleaguesCache.allColleagues.size() != 0
                        && Cache.isDataAvailable()) {
                    String presenceStatus = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get())
                            .getString("last_known_presence_status", "Offline");
                    if (presenceStatus.equals("Online") || presenceStatus.equals("Busy")) {
                        Log.d("BaseActivity::", "Sending colleague presence request");
                        if (PushService.isRunning) {
                            RequestPreferencesManager.initializeInstance(baseIntsance.get());
                            if (!isFromNotification() && RequestPreferencesManager.getInstance()
                                    .canSendColleaguesPresenceReq() && !Cache.isFromPostNotification) {
                                RequestUtility.sendColleaguesPresenceRequest(baseIntsance.get(),
                                        getIHttpTransactionListener());
                            }
                        }
                    }
                }
                // A non-zero count stored by storeAppState becomes the feed unread count and marks
                // the whats-new request as sent.
                int whatsNewCount = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get())
                        .getInt("whats_new_count", 0);
                if (whatsNewCount != 0) {
                    Cache.feedUnreadCount = whatsNewCount;
                    Cache.isWhatsNewRequestSent = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            if (writableDatabase != null) {
                writableDatabase.close();
            }
        }
        Log.d("Base", "restoreAppStateUI end");
    }

    public void registerPushQCountNotifier(IPushQueueSizeNotifier queueCountNotifier){
        Cache.queueNotifier = queueCountNotifier;
    }

    // Feeds
    public void registerFeedCountListener(IUpdateFeedCountListener listener){
        // Cache holds a single feed count listener; cacheModified calls it for request type 67.
        Cache.notifier = listener;
    }



    protected void refreshFeeds(boolean isShowInUI) {
        Log.d("Base", "Refresh Call refreshFeeds");
    }

    protected ArrayList<BaseGridModel> setDataInMenuList() {
        ArrayList<BaseGridModel> menuList = null;
        ArrayList<BaseGridModel> mainGridArrayList = new ArrayList<>();
        ArrayList<BaseGridModel> otherGridArrayList = new ArrayList<>();
        ArrayList<BaseGridModel> extraGridArrayList = new ArrayList<>();
        menuList = new ArrayList<>();

        // Models come from GridData for this app type at slot 0. A list that exists but is empty
        // is first filled from the database.
        int appType = EngageApp.getAppType();
        if (GridData.getApps(appType, 0) != null && GridData.getApps(appType, 0).isEmpty()) {
            Utility.loadAppsFromDB(baseIntsance.get());
            Log.w("BaseActivity", "BaseGridModel list load from db");
        }
        Vector<BaseGridModel> baseGridModelList = GridData.getApps(appType, 0);
        if (baseGridModelList != null && !baseGridModelList.isEmpty()) {
            // The first model is always kept, at index 0. After it come only top-level models
            // (parent "-1") that have an action class or a non-empty child list. Example: [Home,
            // A(parent -1, action), B(parent X), C(parent -1, no action, no children)] gives
            // [Home, A].
            mainGridArrayList.add(baseGridModelList.get(0));
            for (int i = 1; i < baseGridModelList.size(); i++) {
                BaseGridModel baseGridModel = baseGridModelList.get(i);
                if (baseGridModel.modelParentID.equals("-1")) {
                    if(baseGridModel.actionClass != null || (baseGridModel.hasChild && !baseGridModel.childGridModels.isEmpty())){
                        otherGridArrayList.add(baseGridModelList.get(i));
                    }
                }
            }
            menuList.addAll(mainGridArrayList);
            menuList.addAll(otherGridArrayList);
            // extraGridArrayList is added but never filled here, so it adds nothing.
            menuList.addAll(extraGridArrayList);
        }
        Log.w("BaseActivity", "BaseGridModel list size" + menuList.size());
        return menuList;
    }


  protected void setMenuDrawer(int content) {
    // The layout-id variant also applies the default branding colours, and the View variant does
    // not.
    attachMenuDrawer(() -> mMenuDrawer.setContentView(content), true);
  }

  protected void setMenuDrawer(View content) {
    attachMenuDrawer(() -> mMenuDrawer.setContentView(content), false);
  }

  /** Attaches the drawer, sets its content (setContent), then the bottom bar (coloured when colorCode) and the drawer list. */
  private void attachMenuDrawer(Runnable setContent, boolean colorCode) {
    // Both branches attach the drawer, set the content and build the model list. An empty list
    // returns before the bar and the drawer list are set up.
    Log.d("BA", "BA  setMenuDrawer  " + isBottomNavigationOn + getParent() + getClass().getSimpleName());
    ArrayList<BaseGridModel> modelList;
    // The bottom bar is used only by activities without a parent; those get a drawer on the right.
    if (isBottomNavigationOn && getParent() == null) {
      mMenuDrawer = MenuDrawer.attach(baseIntsance.get(), 1, Position.RIGHT);
      setContent.run();

      modelList = setDataInMenuList();
      if (modelList.isEmpty()) {
        return;
      }
      cardView = findViewById(R.id.bottom_navigation);
      RelativeLayout includeLayout = findViewById(R.id.bottomNavigation);
      // When audio is playing, the mini player goes into the bar layout, and the bar card is moved
      // below it unless the player went into the screen's own player view.
      if (AudioExoService.Companion.getPlayer() != null && includeLayout != null && canAddPlayer()) {

        boolean isBookMarkPost = addMiniPlayer(includeLayout, this instanceof NewReaderPostDetailActivity);

        if (!isBookMarkPost) {
          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
          params.addRule(RelativeLayout.BELOW, R.id.exoPlayer);
          cardView.setLayoutParams(params);
        }

        isPlayerUIShown = true;
      }

      // Example: with 3 models and a larger COUNT, size is 3 and the bar takes models 1 and 2;
      // model 0 stays in the drawer.
      int size = Constants.BOTTOM_NAVIGATION_COUNT + 1;

      if (modelList.size() < Constants.BOTTOM_NAVIGATION_COUNT + 1) {
        size = modelList.size();
      }

      if (cardView != null) {
        Vector<BaseGridModel> bootomNavigationList = new Vector<>(modelList.subList(1, size));
        // This loop runs only when the bar has at least two items. It removes each bar item other
        // than "Settings" from modelList, taking that entry out of the drawer list.
        // "Settings" is dropped from the bar instead, so it stays in the drawer.
        if (size > 2) {
          for (int index = 0; index < bootomNavigationList.size(); index++) {
            if (!bootomNavigationList.get(index).name.equals("Settings")) {
              modelList.remove(bootomNavigationList.get(index));
            } else {
              // index-- makes the next pass look at the element that has moved into the removed
              // slot.
              bootomNavigationList.remove(index--);
            }
          }
        }

        RecyclerView recyclerView = cardView.findViewById(R.id.bottomListView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(baseIntsance.get(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The bar adapter holds the trimmed list; a horizontal LinearLayoutManager lays it out in
        // one row.
        bottomMenuAdapter = new BottomMenuAdapter(baseIntsance.get(), bootomNavigationList, cardView);
        recyclerView.setAdapter(bottomMenuAdapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        cardView.setVisibility(View.VISIBLE);
        recyclerView.setBackgroundColor(ContextCompat.getColor(baseIntsance.get(), R.color.theme_color_dark));

        int selectedView = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
        Log.d("BaseActivity", "selected index from slide d: " + selectedView);
        if (colorCode)
          setBottomLayoutColorCode();
      }
    } else {
      // No bottom bar: a drawer in its default position and no bar.
      mMenuDrawer = MenuDrawer.attach(baseIntsance.get(), 1);
      setContent.run();

      modelList = setDataInMenuList();

      if (modelList.isEmpty()) {
        return;
      }

    }

    // The drawer list is built from modelList after the bar has taken its models.
    View menuView = this.getLayoutInflater().inflate(R.layout.baselayout, null);
    ListView listView = menuView.findViewById(R.id.menu_list_view);
    setupMenuListView(listView, menuView, modelList);

  }

  protected void setUrls() {
    Utility.setURLs();
  }

  /*
   * Schedules a periodic refresh while offline and push notifications are off
   */
  public void startAutoRefresh() {
    Log.w(logTag, "startAutoRefresh:BEGIN:" + mPeriodicRefresh);
    SharedPreferences settingPrefs = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get());
    String presence = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getString("last_known_presence_status", "Offline");
    if (presence.equals("Offline") && !settingPrefs.getBoolean("push_notification_pref", true)) {
      // The interval defaults to the first entry of refresh_interval_arr. The entry at index 5
      // means no scheduling.
      String refreshInterval = settingPrefs.getString("refresh_interval", getResources().getStringArray(R.array.refresh_interval_arr)[0]);
      Log.d(logTag, " startAutoRefresh() : refreshInterval.equals(getResources().getStringArray(R.array.refresh_interval_arr)[5]) " + refreshInterval.equals(getResources().getStringArray(R.array.refresh_interval_arr)[5]));
      if (!refreshInterval.equals(getResources().getStringArray(R.array.refresh_interval_arr)[5])) {
        long timeout = Utility.getRefreshIntervalInMillis(baseIntsance.get(), refreshInterval);
        mPeriodicRefresh = new PeriodicRefresh();
        // Posted on mHandler as a Runnable, so run executes on the handler's thread; the Thread
        // itself is never started.
        mHandler.postDelayed(mPeriodicRefresh, timeout);
      }
    }
    Log.w(logTag, "startAutoRefresh:END");
  }

  public void stopAutoRefreshThread() {
    try {
      if (mPeriodicRefresh != null) {
        // Removing the callback stops the loop; interrupt only sets the unused thread's flag.
        mHandler.removeCallbacks(mPeriodicRefresh);
        mPeriodicRefresh.interrupt();
        mPeriodicRefresh = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void startService() {
    Log.d(logTag, "startService() - begin");
    try {
      // Any failure to start the service is printed and swallowed.
      startService(new Intent(getApplicationContext(), PushService.class));
    } catch (Throwable e) {
      e.printStackTrace();
    }
    Log.d(logTag, "startService() - end");
  }

  protected void stopService() {
    Log.d(logTag, "stopService() - begin");
    try {
      if (PushService.getPushService() != null) {
        // Asks the running service instance to stop itself, if there is one.
        PushService.getPushService().stopSelf();
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    Log.d(logTag, "stopService() - end");
  }

  // Hook called when the -196 message carries obj 2.
  protected void socketConnected() {

  }

  /**
   * Show the Login Screen
   */
  public void showLoginScreenUI() {
    Log.w(logTag, "showLoginScreenUI()");

    // Stops periodic refresh before the current screen finishes with RESULT_OK.
    stopAutoRefreshThread();

    if (baseIntsance != null && baseIntsance.get() != null) {
      baseIntsance.get().setResult(RESULT_OK);
      baseIntsance.get().isActivityPerformed = true;
      baseIntsance.get().finish();
    }

    // The login screen opens in a new, cleared task only when the app is not minimized; in the
    // background the screen simply finishes.
    if (baseIntsance != null && baseIntsance.get() != null && !baseIntsance.get().isMinimaized()) {
      Intent intent = new Intent(baseIntsance.get(), LoginView.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    } else {
      Log.d("BaseActivity", "showLoginScreenUI() : app is minimized / in background");
    }
  }

  public void showProgressDialog() {
    progressDialog_new = new CustomProgressDialog(baseIntsance.get(), R.layout.progress_component_layout);
    // The new dialog replaces the reference even when the activity is not alive and nothing is
    // shown.
    if (UiUtility.isActivityAlive(baseIntsance.get())) {
      progressDialog_new.show();
    }
  }

  public void showProgressDialog(Activity activity) {
    progressDialog_new = new CustomProgressDialog(activity, R.layout.progress_component_layout);
    if (UiUtility.isActivityAlive(activity)) {
      progressDialog_new.show();
    }
  }


  // Returns false here; subclasses can override it.
  public boolean showExitDialog() {
    return false;
  }


  /**
   * Adds the mini player of the audio playing (AudioExoService), with its name and close button, to
   * the screen's player_view when inPlayerView, else to includeLayout. Returns inPlayerView.
   */
  private boolean addMiniPlayer(RelativeLayout includeLayout, boolean inPlayerView) {
    View exoPlayer = LayoutInflater.from(this).inflate(R.layout.exo_player_bottom, null);
    // The player row is 80 dp high and as wide as its parent.
    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtility.dpToPx(this, 80f));
    if (inPlayerView) {
      RelativeLayout container = findViewById(R.id.player_view);
      container.addView(exoPlayer, param);
    } else {
      includeLayout.addView(exoPlayer, param);
    }

    SimpleExoPlayerView player = (SimpleExoPlayerView) exoPlayer;
    player.setVisibility(View.VISIBLE);
    player.setPlayer(AudioExoService.Companion.getPlayer());
    // With hiding on touch turned off and a timeout of 0, the controls stay visible.
    player.setControllerHideOnTouch(false);
    player.setControllerShowTimeoutMs(0); // stay always
    player.showController();

    TextView playerName = player.findViewById(R.id.name);
    // The track name is rendered from HTML.
    playerName.setText(KUtility.INSTANCE.fromHtml(AudioExoService.Companion.getName()));

    exoPlayer.findViewById(R.id.close).setOnClickListener(v -> onPlayerCloseClick(this, v));
    return inPlayerView;
  }

  public void showPlayerBottom() {
    RelativeLayout includeLayout = findViewById(R.id.bottomNavigation);
    if (AudioExoService.Companion.getPlayer() != null && includeLayout != null && canAddPlayer()) {

      // The screen's own player view is used only on NewReaderPostDetailActivity when player_view
      // is a RelativeLayout; otherwise the bar card is moved below the player.
      boolean isBookMarkPost = addMiniPlayer(includeLayout,
          this instanceof NewReaderPostDetailActivity && findViewById(R.id.player_view) instanceof RelativeLayout);

      if (!isBookMarkPost) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) includeLayout.findViewById(R.id.bottom_navigation).getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.exoPlayer);
        includeLayout.findViewById(R.id.bottom_navigation).setLayoutParams(params);
      }

    }
  }


  public void showModerationDialog(String moderationMsg) {
    // The dialog opens 100 ms later through showModerationFragment.
    mHandler.postDelayed(() -> showModerationFragment(this, moderationMsg), 100L);
  }

  public void showAlertPostDialog(String postId, final boolean isFromLogin) {
    Log.d("BaseActivity", "showAlertPostDialog::" + postId);
    if (postId != null && !postId.isEmpty()) {
      // The work runs 100 ms later on the handler, so the fragment manager is read at that moment.
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (Cache.currentAlertPostDetails != null && !Cache.currentAlertPostDetails.isEmpty()) {
            Log.d("BaseActivity", "showAlertPostDialog 2::" + postId);
            // The dialog is shown only while the activity is resumed and not finishing or
            // destroyed.
            if (!BaseActivity.this.isFinishing() && !isDestroyed() && getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
              FragmentManager fragmentManager = getSupportFragmentManager();
              if (!fragmentManager.isDestroyed()) {
                Fragment prev = fragmentManager.findFragmentByTag("AlertPostFragment");
                if (prev != null) {
                  // An existing fragment that is neither visible nor added is shown again.
                  // Otherwise it gets the new post id and reloads its data. In both cases it
                  // cannot be cancelled.
                  if (!prev.isVisible() && !prev.isAdded()) {
                    PostAlertDialog df = (PostAlertDialog) prev;
                    df.show(fragmentManager, "AlertPostFragment");
                  } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("postID", postId);
                    PostAlertDialog df = (PostAlertDialog) prev;
                    df.setArguments(bundle);
                    df.setData();
                  }
                  ((PostAlertDialog) prev).setCancelable(false);
                } else {
                  // With no fragment yet, a new PostAlertDialog is created with the post id as its
                  // argument.
                  PostAlertDialog df = new PostAlertDialog();
                  Bundle bundle = new Bundle();
                  bundle.putString("postID", postId);
                  df.setArguments(bundle);
                  df.show(fragmentManager, "AlertPostFragment");
                }
              }
            }
          } else if (!isFromLogin) {
            // Missing details are fetched for the post unless the call came after login
            // (cacheModified), in which case nothing happens.
            RequestUtility.getDataForAlertPost(baseIntsance.get(), postId);
          }

        }
      }, 100L);
    }
  }





	/**
	 * Stores the first twenty feeds of list with add, after clearing the table with delete when
	 * there are any (an empty list leaves the stored rows in place); the first table cleared
	 * (clearedBefore false) also loses its marker record.
	 * Returns whether a table has been cleared so far.
	 */
	private boolean storeFeeds(SQLiteDatabase db, ArrayList<Feed> list, boolean clearedBefore,
			BiConsumer<SQLiteDatabase, Boolean> delete, BiConsumer<SQLiteDatabase, Feed> add) {
		// Copies the limited list, so the cache list is never passed on to the table code.
		ArrayList<Feed> feeds = new ArrayList<>(limitToTwentyItems(list));
		if (!feeds.isEmpty()) {
			// Clears the table only when there is something to write. The first clear in a run
			// gets true, and later clears get false.
			delete.accept(db, !clearedBefore);
			clearedBefore = true;
		}
		for (Feed feed : feeds) {
			add.accept(db, feed);
		}
		// Example: unread feeds empty and my feeds holding 5 gives no clear for unread, then
		// MyFeedTable cleared with true, and true is returned for the later tables.
		return clearedBefore;
	}

	protected void storeAppState() {
		new Thread() {
			@Override
			@SuppressWarnings({ "incomplete-switch", "unchecked" })
			public void run() {
				// Holds Cache.lock, the same lock used by restoreMAState2's worker and
				// addConversationsToDB.
				synchronized (Cache.lock) {
					// Set first; restoreMangoState and skipConfigurationRequest read it on the
					// next return.
					Cache.isAppKilledState = 1;
					Log.w(logTag, "storeAppState:BEGIN");
					SQLiteDatabase db = null;
					try {
						SharedPreferences.Editor editor = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).edit();
						// Unread counts go to the configuration preferences, and the whats-new
						// count also goes to the pulse preferences for restoreAppStateUI.
						ConfigurationPreferencesManager.initializeInstance(baseIntsance.get());
						ConfigurationPreferencesManager.getInstance().setValue("whats_new_count", Cache.feedUnreadCount);
						ConfigurationPreferencesManager.getInstance().setValue("unread_feeds_count", Cache.feedUnreadCount);
						ConfigurationPreferencesManager.getInstance().setValue("primary_unread_count", Cache.primaryUnreadFeedCount);
						ConfigurationPreferencesManager.getInstance().setValue("secondary_unread_count", Cache.secondaryUnreadFeedCount);
						ConfigurationPreferencesManager.getInstance().setValue("mention_count", Cache.mentionFeedCount);
						ConfigurationPreferencesManager.getInstance().setValue("unread_notification_count", Cache.allUnreadNotifyCount);
						ConfigurationPreferencesManager.getInstance().setValue("convUnreadCount", MAConversationCache.convUnreadCount);
						ConfigurationPreferencesManager.getInstance().setValue("dirMsgFeedCount", Cache.dirMsgFeedCount);

						editor.putInt("whats_new_count", Cache.feedUnreadCount);
						editor.commit();
						db = new DBManager(baseIntsance.get()).getWritableDatabase();
						int ucount = 0;
						boolean isDeleteFirst = false;
						Feed feed = null;
						ArrayList<Feed> feeds = new ArrayList<>();
						
						// App type 7 stores no feed tables.
						if (EngageApp.getAppType() != 7) {
							AppManager.isMangoInbox = false;
							// Feeds are stored in this order: unread, my, primary, the dummy
							// record, secondary, unread primary and unread secondary not already
							// stored, watched and mentions.
							isDeleteFirst = storeFeeds(db, FeedsCache.myUnreadFeedsList, isDeleteFirst, UnreadFeedTable::deleteFeeds, UnreadFeedTable::addRecord);
							
							isDeleteFirst = storeFeeds(db, FeedsCache.myFeedsList, isDeleteFirst, MyFeedTable::deleteFeeds, MyFeedTable::addRecord);

							// Primary Feed
							isDeleteFirst = storeFeeds(db, FeedsCache.primaryFeedsList, isDeleteFirst, PrimaryFeedTable::deleteFeeds, PrimaryFeedTable::addRecord);
							
							Log.d(logTag, "storeAppState() : Adding dummy record");
							// The dummy record is what restoreMAState2 looks for to decide whether
							// stored tables may be loaded.
							FeedTable.addDumyRecord(db);

							// Secondary Feed
							isDeleteFirst = storeFeeds(db, FeedsCache.secondaryFeedsList, isDeleteFirst, SecondaryFeedTable::deleteFeeds, SecondaryFeedTable::addRecord);

							// Unread Primary Feed not already stored
							feeds.clear();
							feeds.addAll(limitToTwentyItems(FeedsCache.unreadPrimaryFeedsList));
							ucount = feeds.size();

							for (int i = 0; i < ucount; i++) {
								feed = feeds.get(i);
								// An unread feed is added only when the primary list does not
								// already contain it (compared with equals).
								if (!FeedsCache.primaryFeedsList.contains(feed)) {
									PrimaryFeedTable.addRecord(db, feeds.get(i));
								}
							}

							// Unread Secondary Feed not already stored
							feeds.clear();
							feeds.addAll(limitToTwentyItems(FeedsCache.unreadSecondaryFeedsList));
							ucount = feeds.size();

							for (int i = 0; i < ucount; i++) {
								feed = feeds.get(i);
								if (!FeedsCache.secondaryFeedsList.contains(feed)) {
									SecondaryFeedTable.addRecord(db, feeds.get(i));
								}
							}

							isDeleteFirst = storeFeeds(db, FeedsCache.myWatchedFeedsList, isDeleteFirst, WatchedFeedTable::deleteFeeds, WatchedFeedTable::addRecord);

							isDeleteFirst = storeFeeds(db, FeedsCache.myMentionedFeedsList, isDeleteFirst, MentionFeedTable::deleteFeeds, MentionFeedTable::addRecord);
							Log.d(logTag, "storeAppState() : Adding feed list end---");
						}

						// Users are rewritten only when colleagues are cached; an empty cache
						// leaves the stored rows in place.
						ucount = MAColleaguesCache.allColleagues.size();
						if (ucount > 0) {
							UsersTable.deleteRecord(db);
							for (int i = 0; i < ucount; i++) {
								EngageUser user = MAColleaguesCache.allColleagues.get(i);
								String isColleague = "N";
								// "Y" marks users who are also in colleaguesList.
								if (MAColleaguesCache.colleaguesList.contains(user)) {
									isColleague = "Y";
								}
								UsersTable.addRecord(db, user.conversationId, user.name, user.imageUrl, user.id, user.contactId, user.emailId, user.aboutMe, user.aka, user.platform, isColleague, user.followingMe, user.followerCount, user.followingCount, user.presenceStr, "" + (int) user.presence, user.address, user.fax, user.phone, user.userType, user.userMentionName, user.userHumanMentionName, user.activeAt, user.serverEmailId, user.title);
							}
							Log.d(logTag, "storeAppState() : Adding collegues  end---" + ucount);

							feeds.clear();
							feeds.addAll(FeedsCache.companyNewsFeedsList);
							ucount = feeds.size();
							// Company news and company info are stored only inside this block,
							// that is, only when colleagues are cached.
							if (ucount > 0) {
								if (isDeleteFirst) {
									CompanyNewsFeedTable.deleteFeeds(db, !isDeleteFirst);
								} else {
									CompanyNewsFeedTable.deleteFeeds(db, !isDeleteFirst);
								}
							}

							for (int i = 0; i < ucount; i++) {
								CompanyNewsFeedTable.addRecord(db, feeds.get(i));
							}
							Log.d(logTag, "storeAppState() : Adding companynews list  end---");

							if (Cache.rootCompanyInfo != null && Cache.rootCompanyInfo.subpages != null) {
								ucount = Cache.rootCompanyInfo.subpages.size();
								if (ucount > 0) {
									// The info table is replaced only when there are subpages.
									CompanyInfoTable.deleteCompanyInfoTable(db);
									for (int i = 0; i < ucount; i++) {
										CompanyInfoTable.addRecord(db, Cache.rootCompanyInfo.subpages.get(i));
									}
									Log.d(logTag, "storeAppState() : Adding companyinfo list  end---" + ucount);
								}
							}
						}
						
						Log.d("BaseActivity", "store selected team: " + Cache.selectedFilterTeam);

						// apply queues these writes; the commit further on writes the mention map.
						editor.putStringSet("recentSelectedTeam", Cache.selectedFilterTeam).apply();
						editor.putBoolean("recentSelectedTeam_enable", Engage.isFeedTeamFilterEnable).apply();

						try {
							// save mention tags
							if (!Cache.userMentionTags.isEmpty()) {
								// An empty mention map is stored as "", which restoreMAState2
								// skips.
								String mentionMap = Utility.gson.toJson(Cache.userMentionTags);
								editor.putString("mentionMap", mentionMap);
							} else {
								editor.putString("mentionMap", "");
							}
							editor.commit();
						} catch (Exception e) {
						}
						// The SQLite connection closes before the MARecentDatabase writes.
						db.close();

						try {
							saveStateToDatabase();
							// The to-do priorities are stored only when saveStateToDatabase
							// returns normally; an exception skips them.
							String jsonPriority = Utility.gson.toJson(ToDosCache.toDoPriorityMaster);
							editor.putString("todoPriority", jsonPriority).apply();
						} catch (Exception e) {
						}

						try {
							// The shortcut map is saved as JSON for restoreMangoState.
							String jsonShortcutUrl = Utility.gson.toJson(Cache.shourtcutUrlMap);
							editor.putString("shortcut_url_map", jsonShortcutUrl);
							editor.apply();
						} catch (Throwable t) {
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (db != null && db.isOpen()) {
							db.close();
						}
					}
					Log.w(logTag, "storeAppState() : END");					
				}
			}
		}.start();

	}

	

	protected void unRegisterBackgroundDBProcess() {
		backgroundDBProcessNotifier = null;
		Log.d(logTag, "unRegisterBackgroundDBProcess() : END");
	}

	public void unRegisterFeedCountListener() {
		Cache.notifier = null;
	}
	
	public void unRegisterPushQCountNotifier() {
		Cache.queueNotifier = null;
	}

	protected void unRegisterUIStaleListener() {
		Cache.getInstance().UIStaleListener = null;
	}
	
	
	public void updateTOSData() {

		// Returns when the activity is finishing or destroyed, or its fragment manager is
		// destroyed; otherwise a visible "TOSFragment" reloads its data.
		if (isFinishing() || isDestroyed()) {
			return;
		}

		FragmentManager fragmentManager =
				getSupportFragmentManager();

		if (fragmentManager.isDestroyed()) {
			return;
		}

		Fragment prev = fragmentManager.findFragmentByTag("TOSFragment");
		if (prev != null && prev.isVisible()) {
			TermAndServiceDialog tosDialog = (TermAndServiceDialog) prev;
			tosDialog.setData();
		}

	}

	public void upgradeApp(boolean isfirstLogin) {
		// Only for logged-in users.
		if (!isfirstLogin) {
			int versionCode = Utility.getAppVersionCode(getApplicationContext());
			SharedPreferences settingsPref = SettingPreferencesUtility.INSTANCE.get(getBaseInstance().get());
			int lastKnownVersionCode = settingsPref.getInt("last_version_code", 0);
			Log.d("BaseActivity", "upgradeApp: lastVersionCode:" + lastKnownVersionCode + " versionCode:" + versionCode);
			// Sent once per new version: stored 118 and current 120 sends the request and stores
			// 120. Nothing stored counts as 0, so the first check sends it.
			if (versionCode > lastKnownVersionCode) {
				RequestUtility.sendOnUpgradeRequest(baseIntsance.get(), baseIntsance.get());
				settingsPref.edit().putInt("last_version_code", versionCode).commit();
			}
		}
	}

	// Used as a Runnable posted to mHandler rather than as a thread. Each run refreshes feeds and
	// posts itself again after the interval, while presence is "Offline" and push notifications
	// are off; otherwise it clears mPeriodicRefresh, which ends the loop.
	public class PeriodicRefresh extends Thread {
		@Override
		public void interrupt() {
			super.interrupt();
		}

		@Override
		public void run() {
			Log.d(logTag, "PeriodicRefresh : run() : BEGIN");
			// A null reference means stopAutoRefreshThread ended the loop, so this run does
			// nothing.
			if (mPeriodicRefresh == null) {
				return;
			}
			SharedPreferences settingsPref = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get());
			SharedPreferences pulsePref = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
			final String presence = pulsePref.getString("last_known_presence_status", "Offline");
			boolean isPushEnabled = settingsPref.getBoolean("push_notification_pref", true);
			if (presence.equals("Offline") && !isPushEnabled) {
				String[] intervals = getResources().getStringArray(R.array.refresh_interval_arr);
				String defVale = intervals[0];
				String refValue = settingsPref.getString("refresh_interval", defVale);
				long interval = Utility.getRefreshIntervalInMillis(baseIntsance.get(), refValue);
				// an interval of 0 means periodic refresh is disabled
				if (interval == 0L) {
					mPeriodicRefresh = null;
					return;
				}
				// Feeds are refreshed only with a network and not on a post-notification launch;
				// the reschedule happens either way.
				if (Utility.isNetworkAvailable(baseIntsance.get()) && !Cache.isFromPostNotification) {
					RequestUtility.refreshFeeds(baseIntsance.get(), getApplicationContext());
				}
				// Posts mPeriodicRefresh, so whatever object the field holds at that moment runs
				// next.
				mHandler.postDelayed(mPeriodicRefresh, interval);
				Log.d(logTag, "PeriodicRefresh : run() : END");
			} else {
				mPeriodicRefresh = null;
			}
		}
	}

}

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
import androidx.appcompat.app.AppCompatActivity;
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

public class BaseActivity extends AppCompatActivity implements IRefreshListener, IServiceStartedCallback, ICacheModifiedListener, MenuDrawer.OnDrawerStateChangeListener, IGotIMPushCallback,
		INetworkStateChangeNotifier, IUIStaleListener, IUIHandlerListener, DialogInterface.OnClickListener, View.OnTouchListener, IPushQueueSizeNotifier, IGotOKTAResponse {


	private static final String TAG = "BaseActivity";
	private static final String SHORT_TAG = "BA";
	private static String logTag = SHORT_TAG;

	public static Class selectedModel;
	public static boolean isBottomNavigationOn = true;
	public static String selectedModelName;

	public static boolean firstTimeRefresh;
	public static SoftReference<BaseActivity> baseIntsance;
	public static PeriodicRefresh mPeriodicRefresh;
	private LinearLayout bottomLayout;
	protected boolean isPlayerUIShown;
	private boolean isRefreshPaused;
	public IReleasePlayer releasePlayer;
	public MenuDrawer mMenuDrawer;
	public MangoUIHandler mHandler;
	public BottomMenuAdapter bottomMenuAdapter;
	public CustomProgressDialog progressDialog_new;
	public boolean isActivityPerformed;
	public boolean isViewStale = false;
	public boolean isReactPageLoadedSuccessfully = false;
	public boolean fromCustomLanding;
	CustomProgressDialog customProgressDialog;
	SlideMenuAdapter slideMenuAdapter;
	CardView cardView;
	protected Dialog dialog;
	private Dialog alertDialog;
	private CustomErrorDialog errorDialog;
	public boolean isOverridePendingTransition;
	ClearDataTask clearDataTask;
	Timer clearTimer;
	LogoutTask logoutTask;
	Timer timer;
	boolean isPending = false;

	protected IBackgroundDBProcess backgroundDBProcessNotifier;

	protected static boolean isSessionExpired;

	private static void dismissDialog(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}

	/**
	 * The listener is notified once and then unregistered, so a second call does nothing.
	 */
	private void completeBackgroundDBProcess() {
		if (backgroundDBProcessNotifier != null) {
			Log.d(logTag, "onStart()backgroundDBProcessNotifier2:" + backgroundDBProcessNotifier);
			backgroundDBProcessNotifier.onBackgroundDBProcessCompleted();
			unRegisterBackgroundDBProcess();
		}
	}

	private static void restoreSettingsOnThread()
	{
		// This runs off the UI thread at background priority.
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		ConfigurationPreferencesManager.getInstance().restoreSetting();
	}

	private void showModerationAlert(String message) {
		UiUtility.showAlertDialog(getBaseInstance().get(), message, getString(R.string.moderation_dialog_title));
	}

	private void restoreMAState1() {
		Log.d(logTag, "refreshFeedData() : START -- " + PushService.isRunning);

		SharedPreferences preferences_pulse = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		SharedPreferences preferences = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get());
		// The default is true, so with no stored value the caches are not restored from the local
		// database.
		boolean isStatus = preferences_pulse.getBoolean("last_logged_in", true);
		// Even without network, data is marked available when the push service is already running.
		if (!isStatus && PushService.isRunning)
			Cache.setDataAvailable(true);
		if (Utility.isNetworkAvailable(baseIntsance.get())) {
			if (!isStatus) {
				// Each cache is reloaded from local storage only when it is empty, so data already
				// in memory is not replaced.
				if (MAColleaguesCache.everyone.isEmpty()) {
					MARecentDatabase.Companion.reStoreUserModel(getBaseInstance().get());
					Log.d(TAG, "reStoreUserModel");
				}
				if (MATeamsCache.teamsList.size() == 0) {
					try {
						DBManager db1 = new DBManager(baseIntsance.get());
						SQLiteDatabase database = db1.getReadableDatabase();
						MATeamsTable.loadToCache(database);
						// The database is closed only on success. Any exception while loading
						// teams is swallowed and the teams list stays empty.
						database.close();
					} catch (Exception ignore) {
					}
				}
				if (MAConversationCache.pinnedConvList.isEmpty() && MAConversationCache.activeConvList.isEmpty()) {
					MARecentDatabase.Companion.restoreTrackerModel(getBaseInstance().get());
					Log.d(TAG, "reStoreConversationModel");
				}
				Cache.setDataAvailable(true);
				String shortcutUrlString = preferences_pulse.getString("shortcut_url_map", "");
				if (!shortcutUrlString.isEmpty()) {
					Type type1 = new TypeToken<HashMap<String, String>>() {
					}.getType();
					Cache.shourtcutUrlMap = Utility.gson.fromJson(shortcutUrlString, type1);
				}

				// The passcode and OKTA session check is skipped while the single sign-on web view
				// is the current instance.
				if (baseIntsance.get() == null || !(baseIntsance.get() instanceof SingleSignOnWebView)) {
					boolean isEnabled = preferences.getBoolean("passcode_lock", false);
					preferences_pulse.getBoolean("last_logged_in", true);
					String timeStamp = Constants.NEVER;
					int isSessionRequired = 0;
					// With the passcode lock on, a stored pin value of NEVER is treated as ALWAYS,
					// so a session is then always required.
					if (isEnabled) {
						timeStamp = preferences_pulse.getString("pin_value", Constants.NEVER);
						if (timeStamp.equalsIgnoreCase(Constants.NEVER))
							timeStamp = Constants.ALWAYS;
					}
					boolean isTokenExpired = shouldRefreshByTimestamp(timeStamp);
					if (!timeStamp.equalsIgnoreCase(Constants.NEVER))
						isSessionRequired = 1;
					// The OKTA session login runs only when shouldRefreshByTimestamp returns false
					// for the chosen timestamp.
					if (!isTokenExpired)
						handleOktaSessionLogin(preferences_pulse, isSessionRequired);
				}
				boolean isfromNotification = isFromNotification();
				RequestPreferencesManager.initializeInstance(baseIntsance.get());
				ConfigurationPreferencesManager.initializeInstance(baseIntsance.get());
				AppManager.isMangoCalendar = baseIntsance.get().getSharedPreferences(
						Constants.REQUEST_TIME_PREF_NAME, 0).getBoolean(
						"enable_events_app", false);
				// && binds tighter than ||, so this reads ((not from notification and a
				// configuration request is due) or app not in killed state 1), and in every case
				// not opened from a post notification.
				if ((!isfromNotification && RequestPreferencesManager.getInstance().canSendConfigurationReq() || Cache.isAppKilledState != 1)
						&& !Cache.isFromPostNotification) {
					try {
						// Settings are restored on a separate low-priority thread so the
						// configuration request below is not held up. A failure to start the
						// thread is only logged.
						Thread restoreSettingsThread = new Thread(BaseActivity::restoreSettingsOnThread);
						restoreSettingsThread.start();
					} catch (Exception e1)
					{
						e1.printStackTrace();
					}
					RequestUtility.sendConfigurationRequest(baseIntsance.get(), baseIntsance.get(), false);
					((EngageApp) baseIntsance.get().getApplication()).updateOTAAppListFromServer();
					SharedPreferences settingPreferences = SettingPreferencesUtility.INSTANCE.get(this);
					// The teams request is sent once. The flag is then stored as false, so later
					// restores skip it.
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

				// The filter team set is taken from preferences only when nothing is selected in
				// memory.
				if (Cache.selectedFilterTeam.isEmpty()) {
					Cache.selectedFilterTeam = preferences_pulse.getStringSet("recentSelectedTeam", new LinkedHashSet<>());
				}

				Log.d(logTag, "restoreMAState1() : START6");
				Log.d(TAG, "re store selected team: " + Cache.selectedFilterTeam);

				if (!ConfigurationCache.isFormerEmployee) {
					if (!isfromNotification && AppManager.isMangoCalendar) {
						if (Cache.customEventSettings.isEmpty() && !Cache.isFromPostNotification) {
							RequestUtility.sendCustomEventSettingsRequest(baseIntsance.get(), false);
						}
					}
				}

				// All feed request and parse flags are reset so the feed screens issue fresh
				// requests after the restore.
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
					if (Cache.isAppKilledState != 1 || (MAConversationCache.convUnreadCount == 0 && Utility.isServerVersion13_1(baseIntsance.get()))) {
						if (!Cache.isFromPostNotification)
							RequestUtility.sendNotificationsFlagsRequest(baseIntsance.get());
					}
				}
				// Poll for notifications when push notifications are turned off.
				if (EngageApp.getAppType() == 7 && !preferences.getBoolean("push_notification_pref", true)) {
					// The polling alarm is set one minute (60000 ms) from now.
					TimeUtility.setAlarmForNotificationPolling(baseIntsance.get(), System.currentTimeMillis() + 60000);
				}
			}
		} else {
			skipConfigurationRequest();
		}

		// The conversation model is restored whether or not the network is available.
		if (MAConversationCache.pinnedConvList.isEmpty() && MAConversationCache.activeConvList.isEmpty()) {
			MARecentDatabase.Companion.reStoreConversationModel(getBaseInstance().get());
			Log.d(TAG, "reStoreConversationModel");
		}

		// "0" is the fallback category ID when none has been saved.
		Cache.selectedProjectCategoryID = preferences
				.getString("selected_project_category_id", "0");
		Cache.selectedGroupCategoryID = preferences
				.getString("selected_group_category_id", "0");
		Cache.selectedDepartmentCategoryID = preferences
				.getString("selected_department_category_id",
						"0");

		// hyper_real_time is always switched off on restore. The write happens only when it is
		// currently on.
		if(preferences.getBoolean("hyper_real_time",false)) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("hyper_real_time", false);
			editor.apply();
		}

		Log.d(logTag, "restoreMAState1() : END");
	}

	private void restoreAppState2() {
		Log.d(logTag, "restoreAppState() : BEGIN");
		// A true last_logged_in only releases any waiting background listener. Otherwise the app
		// state is restored.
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
				// A pending clear-data task and its timer are cancelled before the restore, so
				// they cannot run against the data restored next.
				if (clearDataTask != null) {
					Log.e(logTag, "restoreAppState() cancel clearDataTask: ");
					clearDataTask.cancel();
					clearDataTask = null;
				}
				if (clearTimer != null) {
					Log.e(logTag, "restoreAppState() cancel clearTime: ");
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
		Intent intent = new Intent(this, AudioExoService.class);
		stopService(intent);
		cleanPlayerBottom();
	}

	private void stopAudioPlayerFromBanner(View view) {
		Intent intent = new Intent(this, AudioExoService.class);
		stopService(intent);
		cleanPlayerBottom();
	}

	private void stopAudioPlayerFromBottom(View view) {
		Intent intent = new Intent(this, AudioExoService.class);
		stopService(intent);
		cleanPlayerBottom();
	}


	class HeaderHolder {

		TextView label = null;
	}

	public final SectionedAdapter adapter = new SectionedAdapter() {

		@Override
		protected View getHeaderView(String caption, int index, View convertView, ViewGroup parent, Integer typeId) {
			HeaderHolder holder;
			// The holder is created only for a freshly inflated header. Recycled views reuse the
			// holder stored in their tag.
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

	public void updateMenuDrawer(boolean restoreMenuDrawer) {
		// The saved landing page index is applied to the drawer selection only when bottom
		// navigation is off.
		if (restoreMenuDrawer) {
			SharedPreferences preff = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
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
				// The bottom bar gets at most BOTTOM_NAVIGATION_COUNT entries, taken from index 1
				// on. With 7 menu items and a count of 4, size is 5 and items 1 to 4 go to the
				// bar. With 3 items, size is 3 and only items 1 and 2 go.
				int size = list.size() < Constants.BOTTOM_NAVIGATION_COUNT + 1 ? list.size() : Constants.BOTTOM_NAVIGATION_COUNT + 1;
				if (BaseActivity.isBottomNavigationOn) {
					if (bottomMenuAdapter != null && list.size() != 0) {
						// Item 0 always stays in the drawer list and never goes to the bottom bar
						// in this branch.
						vector = new Vector<>(list.subList(1, size));
						// Each item moved to the bar is removed from the drawer list by repeatedly
						// dropping index 1. An item named "Settings" is instead kept in the drawer
						// and dropped from the bar.
						if (size > 2)
							for (int i = 0; i < vector.size(); i++) {
								if (!vector.get(i).name.equals("Settings")) {
									list.remove(1);
								} else {
									vector.remove(i);
								}
							}
						bottomMenuAdapter.items.clear();
						bottomMenuAdapter.items.addAll(vector);
						bottomMenuAdapter.notifyDataSetChanged();
					}
				}
			} else {
				// When the drawer has no menu view yet, the base layout is inflated just to get a
				// list view to bind the menu into.
				menuView = getLayoutInflater().inflate(R.layout.baselayout, null);
				menuListView = menuView.findViewById(R.id.menu_list_view);
				list = setDataInMenuList();
				if (BaseActivity.isBottomNavigationOn) {
					if (bottomMenuAdapter != null) {
						// This assumes the list holds at least BOTTOM_NAVIGATION_COUNT + 1 items.
						// With fewer, subList throws IndexOutOfBoundsException.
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
			bindMenuList(menuListView, menuView, list);
		} else {

			ArrayList<BaseGridModel> list = setDataInMenuList();
			if (BaseActivity.isBottomNavigationOn) {
				if (bottomMenuAdapter != null) {
					// Unlike the branches above, the bar here starts at item 0. The list still
					// loses items 1 to COUNT, so item 0 appears in both the bar and the slide
					// menu.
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

}

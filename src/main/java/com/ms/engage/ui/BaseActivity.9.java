package com.ms.engage.ui;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.ToDosCache;
import com.ms.engage.Engage;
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
import com.ms.engage.handler.INetworkStateChangeNotifier;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.storage.CompanyInfoTable;
import com.ms.engage.storage.CompanyNewsFeedTable;
import com.ms.engage.storage.ConfigurationPreferencesManager;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.FeedTable;
import com.ms.engage.storage.MentionFeedTable;
import com.ms.engage.storage.MyFeedTable;
import com.ms.engage.storage.PrimaryFeedTable;
import com.ms.engage.storage.SecondaryFeedTable;
import com.ms.engage.storage.UnreadFeedTable;
import com.ms.engage.storage.UsersTable;
import com.ms.engage.storage.WatchedFeedTable;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import ms.imfusion.comm.ICacheModifiedListener;

/**
 * This is the base activity that registers for cache, push, network and drawer callbacks. It also
 * holds the shared handler and the periodic refresh loop.
 */
@SuppressWarnings("rawtypes")
public class BaseActivity extends AppCompatActivity implements
		IRefreshListener, IServiceStartedCallback, ICacheModifiedListener,
		MenuDrawer.OnDrawerStateChangeListener, IGotIMPushCallback, INetworkStateChangeNotifier, IUIStaleListener, IUIHandlerListener,  DialogInterface.OnClickListener, View.OnTouchListener, IPushQueueSizeNotifier, IGotOKTAResponse {


	private Dialog dialog;



	private static String logTag = "BA";
	public MangoUIHandler mHandler;
	/**
	 * Setting this to null stops the refresh loop, because run() returns at once when it is null.
	 */
	public static PeriodicRefresh mPeriodicRefresh;
	/**
	 * Held softly, so get() can return null once the activity is no longer strongly reachable.
	 */
	public static SoftReference<BaseActivity> baseIntsance;
	protected IBackgroundDBProcess backgroundDBProcessNotifier;





	protected void storeAppState() {
		new Thread() {
			@Override
			@SuppressWarnings({ "incomplete-switch", "unchecked" })
			public void run() {
				// The whole save runs under Cache.lock on its own thread, so other code taking the
				// same lock waits until the snapshot is complete.
				synchronized (Cache.lock) {
					Cache.isAppKilledState = 1;
					Log.w(logTag, "storeAppState:BEGIN");
					SQLiteDatabase db = null;
					try {
						SharedPreferences.Editor editor = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).edit();
						ConfigurationPreferencesManager.initializeInstance(baseIntsance.get());
						// Both whats_new_count and unread_feeds_count take feedUnreadCount.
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
						int ucount = 0, mcount;
						// Each feed table's deleteFeeds gets true only for the first non-empty
						// list in this sequence, and false for every later one. Secondary,
						// watched, mention and company news follow the same rule.
						boolean isDeleteFirst = false;
						Feed feed = null;
						ArrayList<Feed> feeds = new ArrayList<>();
						
						// Feed tables are written only when the app type is not 7. Users, company
						// news and company info are written for every app type.
						if (EngageApp.getAppType() != 7) {
							AppManager.isMangoInbox = false;
							feeds.addAll(limitToTwentyItems(FeedsCache.myUnreadFeedsList));
							ucount = feeds.size();
							// A table is cleared only when its new list is non-empty, so an empty
							// cache list leaves the previously stored rows in place.
							if (ucount > 0) {
								UnreadFeedTable.deleteFeeds(db, true);
								isDeleteFirst = true;
							}
							for (int i = 0; i < ucount; i++) {
								UnreadFeedTable.addRecord(db, feeds.get(i));
							}
							
							feeds.clear();
							feeds.addAll(limitToTwentyItems(FeedsCache.myFeedsList));
							ucount = feeds.size();
							if (ucount > 0) {
								MyFeedTable.deleteFeeds(db, !isDeleteFirst);
								isDeleteFirst = true;
							}

							for (int i = 0; i < ucount; i++) {
								MyFeedTable.addRecord(db, feeds.get(i));
							}

							// Primary Feed
							feeds.clear();
							feeds.addAll(limitToTwentyItems(FeedsCache.primaryFeedsList));
							ucount = feeds.size();
							if (ucount > 0) {
								PrimaryFeedTable.deleteFeeds(db, !isDeleteFirst);
								isDeleteFirst = true;
							}

							for (int i = 0; i < ucount; i++) {
								PrimaryFeedTable.addRecord(db, feeds.get(i));
							}
							
							Log.d(logTag, "storeAppState() : Adding dummy record");
							FeedTable.addDumyRecord(db);

							// Secondary Feed
							feeds.clear();
							feeds.addAll(limitToTwentyItems(FeedsCache.secondaryFeedsList));
							ucount = feeds.size();
							if (ucount > 0) {
								if (isDeleteFirst) {
									SecondaryFeedTable.deleteFeeds(db, !isDeleteFirst);
								} else {
									SecondaryFeedTable.deleteFeeds(db, !isDeleteFirst);
									isDeleteFirst = true;
								}
								
							}

							for (int i = 0; i < ucount; i++) {
								SecondaryFeedTable.addRecord(db, feeds.get(i));
							}

							// Unread Primary Feed not already stored
							feeds.clear();
							// Unread primary feeds are added only if the full primary list does
							// not contain them, so a feed already written above is not stored
							// twice.
							feeds.addAll(limitToTwentyItems(FeedsCache.unreadPrimaryFeedsList));
							ucount = feeds.size();

							for (int i = 0; i < ucount; i++) {
								feed = feeds.get(i);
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

							feeds.clear();
							feeds.addAll(limitToTwentyItems(FeedsCache.myWatchedFeedsList));
							ucount = feeds.size();
							if (ucount > 0) {
								if (isDeleteFirst) {
									WatchedFeedTable.deleteFeeds(db, !isDeleteFirst);
								} else {
									WatchedFeedTable.deleteFeeds(db, !isDeleteFirst);
									isDeleteFirst = true;
								}
							}
							for (int i = 0; i < ucount; i++) {
								WatchedFeedTable.addRecord(db, feeds.get(i));
							}

							feeds.clear();
							feeds.addAll(limitToTwentyItems(FeedsCache.myMentionedFeedsList));
							mcount = feeds.size();
							if (mcount > 0) {
								if (isDeleteFirst) {
									MentionFeedTable.deleteFeeds(db, !isDeleteFirst);
								} else {
									MentionFeedTable.deleteFeeds(db, !isDeleteFirst);
									isDeleteFirst = true;
								}
							}

							for (int i = 0; i < mcount; i++) {
								MentionFeedTable.addRecord(db, feeds.get(i));
							}
							Log.d(logTag, "storeAppState() : Adding feed list end---");
						}

						ucount = MAColleaguesCache.allColleagues.size();
						// Company news and company info are saved only inside this block, so they
						// are skipped whenever the colleague cache is empty.
						if (ucount > 0) {
							UsersTable.deleteRecord(db);
							for (int i = 0; i < ucount; i++) {
								EngageUser user = MAColleaguesCache.allColleagues.get(i);
								String isColleague = "N";
								if (MAColleaguesCache.colleaguesList.contains(user)) {
									isColleague = "Y";
								}
								// isColleague is "Y" only for users that are also in
								// colleaguesList. Presence is stored as its int value in string
								// form.
								UsersTable.addRecord(db, user.conversationId, user.name, user.imageUrl, user.id, user.contactId, user.emailId, user.aboutMe, user.aka, user.platform, isColleague, user.followingMe, user.followerCount, user.followingCount, user.presenceStr, "" + (int) user.presence, user.address, user.fax, user.phone, user.userType, user.userMentionName, user.userHumanMentionName, user.activeAt, user.serverEmailId, user.title);
							}
							Log.d(logTag, "storeAppState() : Adding collegues  end---" + ucount);

							feeds.clear();
							// Unlike the feed lists above, company news is stored without
							// limitToTwentyItems.
							feeds.addAll(FeedsCache.companyNewsFeedsList);
							ucount = feeds.size();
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
									CompanyInfoTable.deleteCompanyInfoTable(db);
									for (int i = 0; i < ucount; i++) {
										CompanyInfoTable.addRecord(db, Cache.rootCompanyInfo.subpages.get(i));
									}
									Log.d(logTag, "storeAppState() : Adding companyinfo list  end---" + ucount);
								}
							}
						}
						
						Log.d("BaseActivity", "store selected team: " + Cache.selectedFilterTeam);

						editor.putStringSet("recentSelectedTeam", Cache.selectedFilterTeam).apply();
						editor.putBoolean("recentSelectedTeam_enable", Engage.isFeedTeamFilterEnable).apply();

						// Each inner try swallows its own failure, so later preferences are still
						// written.
						try {
							// save mention tags
							if (!Cache.userMentionTags.isEmpty()) {
								String mentionMap = Utility.gson.toJson(Cache.userMentionTags);
								editor.putString("mentionMap", mentionMap);
							} else {
								// An empty string is written so that a stale map from an earlier
								// save is overwritten.
								editor.putString("mentionMap", "");
							}
							editor.commit();
						} catch (Exception e) {
						}
						// The database is closed before saveStateToDatabase. The finally block
						// closes it only if an exception skipped this line.
						db.close();

						try {
							saveStateToDatabase();
							String jsonPriority = Utility.gson.toJson(ToDosCache.toDoPriorityMaster);
							editor.putString("todoPriority", jsonPriority).apply();
						} catch (Exception e) {
						}

						try {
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

	/**
	 * These unregister methods clear static references in Cache, so Cache stops calling back into
	 * this activity.
	 */
	public void unRegisterFeedCountListener() {
		Cache.notifier = null;
	}
	
	public void unRegisterPushQCountNotifier() {
		Cache.queueNotifier = null;
	}

	protected void unRegisterUIStaleListener() {
		Cache.getInstance().UIStaleListener = null;
	}



	class HeaderHolder {
		TextView label = null;
	}
	
	
	public void updateTOSData() {

		// No fragment lookup is done once the activity or its FragmentManager is being torn down.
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
			// This cast assumes the fragment tagged "TOSFragment" is always a
			// TermAndServiceDialog. It is refreshed only while visible.
			TermAndServiceDialog tosDialog = (TermAndServiceDialog) prev;
			tosDialog.setData();
		}

	}

	/**
	 * Sends the upgrade request once per new version code. It is skipped on first login.
	 */
	public void upgradeApp(boolean isfirstLogin) {
		if (!isfirstLogin) {
			int versionCode = Utility.getAppVersionCode(getApplicationContext());
			SharedPreferences settingsPref = SettingPreferencesUtility.INSTANCE.get(getBaseInstance().get());
			// Defaults to 0, so on the first non-first-login run after install any positive
			// version code counts as an upgrade.
			int lastKnownVersionCode = settingsPref.getInt("last_version_code", 0);
			Log.d("BaseActivity", "upgradeApp: lastVersionCode:" + lastKnownVersionCode + " versionCode:" + versionCode);
			if (versionCode > lastKnownVersionCode) {
				RequestUtility.sendOnUpgradeRequest(baseIntsance.get(), baseIntsance.get());
				// The new code is stored only after the request is sent, and commit writes it
				// synchronously. If the request call throws, the next launch tries again.
				settingsPref.edit().putInt("last_version_code", versionCode).commit();
			}
		}
	}

	/**
	 * It is reposted through mHandler with postDelayed, so its run() is driven by the handler
	 * rather than by a started thread.
	 */
	public class PeriodicRefresh extends Thread {
		@Override
		public void interrupt() {
			super.interrupt();
		}

		@Override
		public void run() {
			Log.d(logTag, "PeriodicRefresh : run() : BEGIN");
			if (mPeriodicRefresh == null) {
				return;
			}
			SharedPreferences settingsPref = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get());
			SharedPreferences pulsePref = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
			final String presence = pulsePref.getString("last_known_presence_status", "Offline");
			boolean isPushEnabled = settingsPref.getBoolean("push_notification_pref", true);
			// Polling is used only while the last known presence is Offline and push notifications
			// are disabled. In any other state the loop ends.
			if (presence.equals("Offline") && !isPushEnabled) {
				String[] intervals = getResources().getStringArray(R.array.refresh_interval_arr);
				// If no interval was ever saved, the first entry of refresh_interval_arr is used
				// as the default.
				String defVale = intervals[0];
				String refValue = settingsPref.getString("refresh_interval", defVale);
				long interval = Utility.getRefreshIntervalInMillis(baseIntsance.get(), refValue);
				// an interval of 0 means periodic refresh is disabled
				if (interval == 0L) {
					mPeriodicRefresh = null;
					return;
				}
				// Without a network, or while isFromPostNotification is set, this cycle's fetch is
				// skipped, but the next run is still scheduled.
				if (Utility.isNetworkAvailable(baseIntsance.get()) && !Cache.isFromPostNotification) {
					RequestUtility.refreshFeeds(baseIntsance.get(), getApplicationContext());
				}
				mHandler.postDelayed(mPeriodicRefresh, interval);
				Log.d(logTag, "PeriodicRefresh : run() : END");
			} else {
				mPeriodicRefresh = null;
			}
		}
	}


}

package com.ms.engage.ui;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.reflect.TypeToken;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.ToDoItem;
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
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.INetworkStateChangeNotifier;
import com.ms.engage.model.UserMentionModel;
import com.ms.engage.room.MARecentDatabase;
import com.ms.engage.storage.CustomStatusTable;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.FeedTable;
import com.ms.engage.storage.FollowingColleaguesTable;
import com.ms.engage.storage.IntegrationUserTable;
import com.ms.engage.storage.MAConversationTable;
import com.ms.engage.storage.MATeamsTable;
import com.ms.engage.storage.RequestPreferencesManager;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomErrorDialog;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.LinkedHashMap;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.model.MUser;

@SuppressWarnings({"rawtypes","unchecked"})
public class BaseActivity extends AppCompatActivity implements IRefreshListener,IServiceStartedCallback,
        ICacheModifiedListener, MenuDrawer.OnDrawerStateChangeListener,IGotIMPushCallback, INetworkStateChangeNotifier, IUIStaleListener,
        IUIHandlerListener, DialogInterface.OnClickListener, View.OnTouchListener, IPushQueueSizeNotifier, IGotOKTAResponse {

	private static String logTag="BA";
	public static SoftReference<BaseActivity> baseIntsance;
	private CustomErrorDialog errorDialog;
	public boolean isActivityPerformed = false;
	private Dialog dialog;
	protected IBackgroundDBProcess backgroundDBProcessNotifier;

	// Writes the last message of every conversation in both lists to the database on a background
	// thread. Cache.lock is held for the whole pass, so other code holding the same lock cannot
	// change the lists in the middle of it.
	private void addConversationsToDB() {

		new Thread() {

			public void run() {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				synchronized (Cache.lock) {
					SQLiteDatabase db = null;
					try {
						DBManager dbManager = new DBManager(getApplicationContext());
						db = dbManager.getWritableDatabase();
						db.beginTransaction();
						Log.d("BaseActivity", "---------- addDataToDB START");
						// Both sizes are read once before the loops, and the lists are then read
						// by index while the lock is held.
						int size = MAConversationCache.convList.size();
						int importnatSize = MAConversationCache.importnatConvList.size();
						for (int indx = 0; indx < size; indx++) {
							MAConversationTable.updateLastMessage(db, MAConversationCache.convList.get(indx));
						}

						for (int indx = 0; indx < importnatSize; indx++) {
							MAConversationTable.updateLastMessage(db, MAConversationCache.importnatConvList.get(indx));
						}

						// endTransaction commits only if this line was reached. If any
						// updateLastMessage throws, this is skipped and every row written in the
						// pass is rolled back.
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

	// All restores share one try block. An exception in any step skips every later step, including
	// the media refresh flag and restoreRecordings.
	private void restoreAllModels() {
		try {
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

			Utility.restoreRootWiki(getBaseInstance().get());

			companion.restorePost(getBaseInstance().get());
			Log.d("BaseActivity", "restorePost ");

			companion.restoreLibraryModel(getBaseInstance().get());
			Log.d("BaseActivity", "restoreLibraryModel ");

			companion.restoreLearnSectionModel(getBaseInstance().get());
			Log.d("BaseActivity", "restoreLearnSectionModel ");

			companion.restoreCourseCategoryModel(getBaseInstance().get());
			Log.d("BaseActivity", "restoreCourseCategoryModel");

			// Reached only if every earlier restore finished without throwing.
			Cache.mediaGalleryForceRefresh = true;
			Log.d("BaseActivity", "restoreRecentModel " + "Recent search hint ");

			companion.restoreRecentModel(getBaseInstance().get(), String.class.getSimpleName());
			Log.d("BaseActivity", "recordings list ");

			companion.restoreRecordings(getBaseInstance().get());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// restoreMangoState runs on the calling thread before the worker starts. markWikiAsDarty runs
	// right after start(), so it can run before the worker does anything.
	private void restoreMAState2() {
		restoreMangoState();
		new Thread() {

			public void run() {
				try {
					// The whole restore holds Cache.lock. Both 1500 ms sleeps below happen inside
					// it, so other holders of the lock wait at least that long.
					synchronized (Cache.lock) {
						Log.d(logTag, "restoreMAState() : BEGIN");

						if(DocsCache.masterDocsList.isEmpty())
							DocsCache.getInstance().init();

						Cache.getInstance().init();
						SharedPreferences settings = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
						loadCredentials(settings,baseIntsance.get());
						// Defaults to true when the key is absent, which skips token registration
						// and notification-settings checks.
						boolean lastLoggedIn = settings.getBoolean("last_logged_in", true);
						if (Utility.getDeviceToken(baseIntsance.get()).length() == 0 && !lastLoggedIn) {
							Utility.registerForDeviceToken(baseIntsance.get(),"YOUR_SENDER_ID");
						}

						boolean isDummyRecAvailable = false;
						Engage.isDemo = false;
						// Derived only while the flag is false. A guest flag that is already true
						// is never cleared here.
						if(!Engage.isGuestUser) {
							String userType = settings.getString("my_user_type", "");
							if (userType.equals("G")) {
								Engage.isGuestUser = true;
							} else {
								Engage.isGuestUser = false;
							}
						}
						Engage.isFeedTeamFilterEnable = settings.getBoolean("recentSelectedTeam_enable", false);
						// A parse failure is ignored and leaves the previous priority map in
						// place. The mention map below is handled the same way.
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

						if(!lastLoggedIn) {
							Utility.checkForNotificationSettings(baseIntsance.get(),baseIntsance.get(),getIHttpTransactionListener());
						}

						Log.d(logTag, "restoreMAState() : FeedsCache.masterFeedsList " + FeedsCache.getMasterFeedsList().size());
						// If feeds are already cached, the database reload is skipped. The
						// notifier is still called, after a 1500 ms delay, before returning early.
						if (FeedsCache.getMasterFeedsList().size() > 0) {
							Log.d(logTag, "restoreMAState() : Already have data in Cache");
							Cache.setDataAvailable(true);
							Log.d(logTag, "Sending colleague presence request");
							//fetch latest colleagues presence
							if (PushService.isRunning && EngageApp.getAppType()!=7) {
								RequestPreferencesManager.initializeInstance(baseIntsance.get());

								if(!isFromNotification() && RequestPreferencesManager.getInstance().canSendColleaguesPresenceReq()) {
									if (!Cache.isFromPostNotification)
										RequestUtility.sendColleaguesPresenceRequest(baseIntsance.get(),getIHttpTransactionListener());
								}

								// -1 clears the "request sent" marker, which is 1, so the next
								// conversation fetch is allowed.
								Cache.inboxRequestResponse = -1;
								Cache.unreadInboxRequestResponse = -1;
							}

							Log.d(logTag, "restoreMAState()  backgroundDBProcessNotifier1  "+ backgroundDBProcessNotifier);
							if (backgroundDBProcessNotifier != null) {
								Thread.sleep(1500);
								// Read into a local so the null check and the call use the same
								// reference.
								IBackgroundDBProcess notifier = backgroundDBProcessNotifier;
								if (notifier != null) {
									notifier.onBackgroundDBProcessCompleted();
									unRegisterBackgroundDBProcess();
								}
							}
							return;
						}

						FeedsCache.getInstance().init();

						if (Utility.isServerVersion13_2(baseIntsance.get()))
							restoreAllModels();

						boolean isPhoneRebooted = settings.getBoolean("deviceReboot", false);

						//check whether myuser available in Cache
						EngageUser currentLoggedInUser = MAColleaguesCache.getColleague(Engage.felixId);

						// A colleague found in the cache replaces any existing myUser. The
						// existing value is kept only when the lookup returns null.
						if(Engage.myUser==null) {
							Engage.myUser = currentLoggedInUser;
							Log.d("BaseActvity", "loadCredentials() from Master "+ Engage.myUser);
						} else if(currentLoggedInUser!=null) {
							Engage.myUser = currentLoggedInUser;
						}

						// If neither source has the user, a new one is created and added to the
						// master list so later lookups find it.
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

							// Whether this record exists decides whether restoreAppStateUI runs
							// below.
							isDummyRecAvailable = FeedTable.isDummyRecordAvailable(db, "dummy");

							if(Cache.customStatusOptions.size()==0)
								CustomStatusTable.loadStatusdbtoCache(db);

							// Closed here on success. The finally block closes it again only if an
							// exception left it open.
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

						// After a reboot, or while last_logged_in is true, the UI restore is
						// skipped and the thread only waits.
						if (isPhoneRebooted || lastLoggedIn) {
							Thread.sleep(1500);
						} else {
							Log.d(logTag, "restoreMAState() : 2---deviceReboot logout " + isPhoneRebooted + " " + lastLoggedIn);
							// The UI state is restored only when the dummy record exists or the
							// app type is 7.
							if(isDummyRecAvailable || EngageApp.getAppType() == 7)
								restoreAppStateUI();
						}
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

		Utility.markWikiAsDarty();
	}

	// Unlike the MA restore, this runs without Cache.lock. "END" is logged as soon as the thread
	// starts, not when it finishes.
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

					loadCredentials(settings,baseIntsance.get());
					if (Utility.getDeviceToken(baseIntsance.get()).length() == 0 && !lastLoggedIn) {
						Utility.registerForDeviceToken(baseIntsance.get(),"YOUR_SENDER_ID");
					}

					if(Engage.myUser == null)
						Engage.myUser = MAColleaguesCache.getColleague(Engage.felixId);
					if(Engage.myUser == null) {
						Engage.myUser = new EngageUser(Engage.felixId, Engage.myFullName);
						MAColleaguesCache.addColleaguetoMaster(Engage.myUser);
					}
					// Defaults to "Offline" when no presence has been saved.
					String presence = settings.getString("self_presence", "Offline");
					// Never null here, because the two steps above create the user when the lookup
					// fails.
					MUser me = Engage.myUser;
					me.presenceStr = presence;
					me.presence = Utility.getMyPresenceValueFromString(presence);

					Engage.isDemo = false;
					DBManager dbManager = new DBManager(baseIntsance.get());
					db = dbManager.getReadableDatabase();

					// Tables are loaded only into empty lists, so data already in memory is kept.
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

					// Reloads when either list is empty, even if the other one already holds data.
					if(MAConversationCache.convList.size()==0 || MAConversationCache.importnatConvList.size()==0) {
						MAConversationTable.loadToCache(db, getApplicationContext());
						Cache.inboxRequestResponse = -1;
						Cache.unreadInboxRequestResponse = -1;
					}

					String filter = settings.getString("messenger_filter",getResources().getString(R.string.all));
					//fetch latest conversations
					if(UiUtility.isActivityAlive(baseIntsance.get())) {
						if(!Cache.isFromPostNotification) {
							// Sends only when the marker is not 1, then sets it to 1, so repeated
							// restores do not resend until it is reset to -1. The request size is
							// the sum of both unread lists, for example 3 + 2 = 5.
							if (filter.equalsIgnoreCase(getResources().getString(R.string.str_unread_only))
									&& Cache.unreadInboxRequestResponse != 1) {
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

					// Marked available only when at least one colleague is loaded.
					if(MAColleaguesCache.colleaguesList!=null && MAColleaguesCache.colleaguesList.size()>0 && (MAConversationCache.convList!=null || MAConversationCache.importnatConvList!=null)
							&& MATeamsCache.teamsList != null){
						Cache.setDataAvailable(true);
					}

					if(MAColleaguesCache.addressBookcolleaguesList.isEmpty())
						MAColleaguesCache.addressBookcolleaguesList = Utility.fetchContactsFromAddressBook(getApplicationContext());

					if(!lastLoggedIn) {
						Utility.checkForNotificationSettings(baseIntsance.get(),baseIntsance.get(),getIHttpTransactionListener());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure during the restore marks the data as unavailable.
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
		builder.setPositiveButton(getString(R.string.update_str), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(baseIntsance.get(), BaseWebView.class);
				intent.putExtra("url", targetUrl);
				// Set before startActivity so lifecycle callbacks triggered by the launch can see
				// it.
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

	// One dialog instance is created lazily and reused for every later message.
	private void showErrorDialog(String msg) {
		if(errorDialog==null)
			errorDialog = new CustomErrorDialog(baseIntsance.get());
		errorDialog.showDialog(msg,true);
	}
}

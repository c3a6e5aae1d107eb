/*
 * Runs as a sticky Android background service that keeps the server push channel alive, reloads
 * cached data from SQLite, queues outgoing chat and presence transactions and turns incoming
 * pushes into notifications. onCreate stores the service in the static SoftReference _instance,
 * which the rest of the class reads. Each start then either only reconnects, when an alarm intent
 * carries ACTION_RECONNECT, or re-reads URLs, rebuilds the processors and uses the preferences
 * last_logged_in, isMinimized and last_known_presence_status to choose between the background job
 * and the database loader thread. Outgoing sends go through PushQHandler, which
 * initializeProcessors binds to a fresh PushQProcessor, and the same processor is handed to
 * PushListener, so initializeProcessors must run before a socket is opened. Incoming data arrives
 * through gotPush, gotRawIM and cacheModified, which dispatch to single-slot listener fields that
 * screens register and unregister.
 */
package com.ms.engage.communication;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.microsoft.intune.mam.client.app.MAMPendingIntent;
import com.microsoft.intune.mam.client.app.MAMService;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.MFolder;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IGotColleagueDetailsNotifier;
import com.ms.engage.callback.IGotIMPushCallback;
import com.ms.engage.callback.IGotTaskListener;
import com.ms.engage.callback.IMsgDeliveryStatusPollNotifier;
import com.ms.engage.callback.IPushListener;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IRefreshListener;
import com.ms.engage.callback.IServiceStartedCallback;
import com.ms.engage.callback.ISocketStateChanged;
import com.ms.engage.handler.INetworkStateChangeNotifier;
import com.ms.engage.handler.PushHandler;
import com.ms.engage.handler.PushQHandler;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.ChatRenderModel;
import com.ms.engage.model.Transaction;
import com.ms.engage.processor.EngageHeartbeatProcessor;
import com.ms.engage.processor.MessageAckPollProcessor;
import com.ms.engage.processor.MessageAckProcessor;
import com.ms.engage.processor.PushQProcessor;
import com.ms.engage.processor.TypingTimeoutProcessor;
import com.ms.engage.reminderwidget.FeedMarkAsReadReceiver;
import com.ms.engage.room.MARecentDatabase;
import com.ms.engage.storage.AdvancedDocumentsTable;
import com.ms.engage.storage.CompanyNewsFeedTable;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.DownloadedAttachmentTable;
import com.ms.engage.storage.DownloadedDocsTable;
import com.ms.engage.storage.FeedNotificationTable;
import com.ms.engage.storage.FeedTable;
import com.ms.engage.storage.IntegrationUserTable;
import com.ms.engage.storage.MAConversationTable;
import com.ms.engage.storage.MATeamsTable;
import com.ms.engage.storage.MentionFeedTable;
import com.ms.engage.storage.MyFeedTable;
import com.ms.engage.storage.PrimaryFeedTable;
import com.ms.engage.storage.ProjectsTable;
import com.ms.engage.storage.SavedDocsTables;
import com.ms.engage.storage.SecondaryFeedTable;
import com.ms.engage.storage.UnreadFeedTable;
import com.ms.engage.storage.UsersTable;
import com.ms.engage.storage.WatchedFeedTable;
import com.ms.engage.tasks.RefreshInboxTask;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.ui.CompanyInfoActivity;
import com.ms.engage.ui.DashboardWebView;
import com.ms.engage.ui.FeedDetailsView;
import com.ms.engage.ui.MAComposeScreen;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.ServiceUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.NotificationToast;

import java.lang.ref.SoftReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.IHttpTransactionListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMember;
import ms.imfusion.model.MModel;
import ms.imfusion.model.MUser;

/**
 * Acts as the IPushListener that receives parsed pushes and raw chat text, and as the
 * ICacheModifiedListener to which completed transactions are reported through cacheModified; the
 * MAM base class supplies the onMAM lifecycle methods overridden below.
 */
public class PushService extends MAMService implements IPushListener, ICacheModifiedListener {
	
	/**
	 * Android may restart this sticky service with a null intent. A start carrying
	 * ACTION_RECONNECT (sent by the alarm from scheduleReconnect) only reconnects, after setting
	 * up URLs and processors if this instance has none yet. Every other
	 * start re-reads URLs, rebuilds the processors and decides from preferences whether to reload
	 * cached data.
	 */
	@Override
	public int onMAMStartCommand(Intent intent, int flags, int startId) {
		Log.w(tag, "onStartCommand:BEGIN ");
		// Marked running on every start, including the reconnect-only path; onDestroy is the only
		// place in this class that sets it back to false.
		setRunning(true);
		Log.d(tag, "onStartCommand() intent " + intent);
		Log.d(tag, "onStartCommand() BEGIN flags " + flags);
		Log.d(tag, "onStartCommand() BEGIN flags val " + (flags & Service.START_FLAG_REDELIVERY));
		Log.d(tag, "onStartCommand() Cache.isHTTPFallback " + Cache.isHTTPFallback);
		// The returned cache is discarded; the call is made only for the set-up that getInstance
		// performs.
		Cache.getInstance();
		// The transaction executor is started at the top of every start, so it is running in both
		// branches before anything is queued.
		startThreadExecutor();
		if(intent != null && intent.getAction() != null && intent.getAction().equals(ACTION_RECONNECT)) {
			// A null pushQProcessor means this instance has not run a full start yet, for example
			// when the alarm recreated the service after it was killed. URLs and processors are
			// therefore built first, because startPushListener hands pushQProcessor to
			// PushListener and would otherwise pass null.
			if(pushQProcessor == null) {
				setUrls();
				initializeProcessors();
			}
			// The static pushUrl holds the address from the last startPushListener call that found
			// a network; until such a call has happened, the global Engage.pushUrl is used.
			reconnectIfNecessary(pushUrl != null ? pushUrl : Engage.pushUrl);
	    } else {
			setUrls();
			initializeProcessors();
			// _instance is set in onCreate, and Android runs onCreate before the first
			// onStartCommand, so get() is populated here unless the soft reference has been
			// cleared.
			SharedPreferences pulsePrefs = PulsePreferencesUtility.INSTANCE.get(_instance.get());
			boolean isAppMinimized = pulsePrefs.getBoolean("isMinimized", false);
			String presence = pulsePrefs.getString("last_known_presence_status", "Offline");

			// A null value can only come from a stored null under this key; it is treated the same
			// as an explicit Offline.
			if(presence == null) {
				presence = "Offline";
			}
            boolean lastLoggedIn = pulsePrefs.getBoolean("last_logged_in", true);
            if(intent != null) {
                // Written to preferences at once because the database loader thread reads
                // deviceReboot from preferences rather than from this field.
                deviceReboot = intent.getBooleanExtra("deviceReboot", false);
                Log.d(tag, "from intent " + deviceReboot);
                SharedPreferences.Editor e = pulsePrefs.edit();
                e.putBoolean("deviceReboot", deviceReboot);
                e.commit();
                Log.d(tag, "from intent " + deviceReboot  + "loggedout---" + lastLoggedIn);
                // Decision for a boot start with last_logged_in false. If presence is anything
                // other than Offline and the app is minimised, Utility.registerC2DM is called and
                // the background refresh job starts. If presence is not Offline but the app is in
                // the foreground, nothing happens. If presence is Offline, the database loader
                // runs instead.
                if(deviceReboot && !lastLoggedIn) {
                    if(!presence.equals("Offline")) {
							Log.d(tag, "onStartCommand() --------- calling refresh ");
							if(isAppMinimized) {
								Utility.registerC2DM(getApplicationContext());
								startBackgroundJob();
							}
					}else {
						Log.d(tag, "dbThread.start()--------------");
						startDBThread();
					}
                }else if(deviceReboot) {
                    Log.d(tag, "onStartCommand() deviceReboot :: " + deviceReboot);
                }else if((flags & Service.START_FLAG_REDELIVERY) == 0) {
                    if(!lastLoggedIn && !presence.equals("Offline")) {
                        Log.d(tag, "isAppMinimized " + isAppMinimized);
                        if(isAppMinimized)
                        {
                            Utility.registerC2DM(getApplicationContext());
                            startBackgroundJob();
                        }
                    }
                    recoverAfterCrash();
                }
            } else if((flags & Service.START_FLAG_REDELIVERY) == 0) {
                if(!lastLoggedIn && !presence.equals("Offline")) {
                    Log.d(tag, "isAppMinimized " + isAppMinimized);
                    if(isAppMinimized)
                    {
                        Utility.registerC2DM(getApplicationContext());
                        startBackgroundJob();
                    }
                }
                recoverAfterCrash();
            }

            Log.d(tag, "onStartCommand() deviceReboot ---2 :: " + deviceReboot);
            // The base class start is called only after the branches above have decided what to
            // load.
            super.onMAMStartCommand(intent, flags, startId);
            // The callback is static, so a callback registered before the service existed is still
            // told once this start has finished.
            if(serviceStartedCallback != null){
			    serviceStartedCallback.onServiceStartCompleted();
            }
            // The reboot flag is cleared in both the field and the preferences, so the next start
            // is not treated as a boot.
            SharedPreferences.Editor e = pulsePrefs.edit();
			deviceReboot = false;
			e.putBoolean("deviceReboot", false);
			e.commit();
			Cache.cacheAttachementPlaceHolder(_instance.get());
			Cache.cacheSystemImagePlaceHolder(_instance.get());
			// setAlarm has an empty body in this class; this condition only matters to a subclass
			// that overrides it.
			if(!lastLoggedIn & isAppMinimized) {
				setAlarm();
			}
			Log.w(tag, "onStartCommand:END ");
        }
		// Returned from both branches, so a service that was started only to reconnect is also
		// recreated after its process dies.
		return START_STICKY;
	}

	/**
	 * Protected hook for subclasses. Here recovery is just a fresh run of the database loader,
	 * which itself decides from the preferences what to load.
	 */
	protected void recoverAfterCrash() {
		Log.w(tag, "recoverAfterCrash:BEGIN");
		startDBThread();
		Log.w(tag, "recoverAfterCrash:END");
	}
	
	/**
	 * Returns the shared heartbeat processor bound to the service's soft reference rather than to
	 * a strong reference to this object.
	 */
	protected EngageHeartbeatProcessor getHeartbeatProcessor() {
		return EngageHeartbeatProcessor.getInstance(_instance);
	}

	/**
	 * Rebuilds the exact intent that scheduleReconnect uses: same class, same action and request
	 * code 0. PendingIntent matching ignores extras but needs these to be equal, otherwise cancel
	 * would not find the repeating alarm.
	 */
	private void cancelReconnect() {
		Log.d(tag, "cancelReconnect() - begin");
		Intent i = new Intent();
		i.setClass(_instance.get(), PushService.class);
		i.setAction(ACTION_RECONNECT);
		PendingIntent pi = MAMPendingIntent.getService(_instance.get(), 0, i, 0);
		AlarmManager alarmManager = (AlarmManager)_instance.get().getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pi); // cancel the alarm manager of the pending intent
        Log.d(tag, "cancelReconnect() - end");
	}

	/**
	 * Does nothing when no screen has registered an IM listener.
	 */
	private void notifyGotIM(EngageMMessage message) {
		if(gotImListener != null) {
			gotImListener.gotIM(message);
		}
	}

	/**
	 * Restarts the push channel (over HTTP for app type 6, otherwise the socket listener)
	 * and stores the last known presence again.
	 *
	 * @param url push url
	 */
	private void reconnectIfNecessary(String url) {
		// Called from an alarm restart with either the static pushUrl or Engage.pushUrl, and from
		// onNetworkStateChanged with the static pushUrl.
		Log.d(tag, "reconnectIfNecessary");
		
		// App type 6 subscribes over HTTP instead of opening a socket, so the fallback flag is
		// cleared before it subscribes again.
		if(EngageApp.getAppType() == 6){
			Cache.isHTTPFallback = false;
			Utility.handleSuscribeOverHTTP();
		} else {
			startPushListener(url);
		}
		
		SharedPreferences sharedPreferences = PulsePreferencesUtility.INSTANCE.get(_instance.get());
        SharedPreferences.Editor e = sharedPreferences.edit();
        // Stores the presence again with its own value. The default here is Online, unlike the
        // Offline default used by the other reads of this key in the class, so a missing key ends
        // up stored as Online.
        Cache.getInstance().storeMyLastKnownPresence(e, sharedPreferences.getString("last_known_presence_status", "Online"));
        e.commit();
	}

	/**
	 * Paired with refreshInboxTask: both are null when no background refresh is pending, and
	 * startBackgroundJob only schedules when both are null.
	 */
	Timer refreshTimer;
	RefreshInboxTask refreshInboxTask;
	/**
	 * Set by subPush and checkSocketAndConnect; told of a login in cacheModified and passed to
	 * PushHandler with each push map.
	 */
	public IRefreshListener refreshListener;
	public boolean deviceReboot;
	/**
	 * Static, so it survives between service instances; written by startPushListener and read by
	 * the reconnect paths.
	 */
	protected static String pushUrl;
    protected String errString = "";
	
	/**
	 * Matched in onMAMStartCommand; the alarm intents built in scheduleReconnect and
	 * cancelReconnect carry this action.
	 */
	public static final String ACTION_RECONNECT = "com.ms.pulse.RECONNECT";

	/**
	 * Set in onCreate. A SoftReference may be cleared by the garbage collector under memory
	 * pressure, after which get() returns null.
	 */
	protected static SoftReference<PushService> _instance;
	private static final String defaultTag = "PushService", defaultShortTag = "PS";
	/**
	 * Starts as the short tag and is replaced in onCreate by the tag that Utility.getTag picks.
	 */
	private static String tag = defaultShortTag;
	private static IServiceStartedCallback serviceStartedCallback;

	/**
	 * Returns null until onCreate has run at least once.
	 */
	public static PushService getPushService() {
		if(_instance != null)
			return _instance.get();
		return null;
	}

	public static void registerServiceStateCallback(IServiceStartedCallback serviceCallback){
		serviceStartedCallback = serviceCallback;
	}

	public static void setRunning(boolean flag){
		isRunning = flag;
	}

	public static void unregisterServiceStateCallback(){
		serviceStartedCallback = null;
	}

	public void setConvCacheStale(boolean freshConvLoaded) {}
	/**
	 * True from the start of each onMAMStartCommand until onDestroy.
	 */
	public static boolean isRunning;

	/**
	 * Static, so one ack processor is shared across service instances; it is created lazily by
	 * startMessageStatusChecking and released by stopMessageStatusChecking.
	 */
	public static MessageAckProcessor msgProcessor;

	/**
	 * Non-null only between startMessagePollStatusChecking and stopMessagePollStatusChecking.
	 */
	MessageAckPollProcessor messageAckPollProcessor;

	/**
	 * Replaced by every initializeProcessors call; PushQHandler and any listener started
	 * afterwards receive the current instance.
	 */
	public PushQProcessor pushQProcessor;

	public TypingTimeoutProcessor typingTimeoutProcessor;

	private Timer typingTimer;

	/**
	 * Ticks every 1000 ms with no initial delay on a fresh Timer. Each call cancels the previous
	 * Timer before making another, and onDestroy cancels the most recent task.
	 */
	public void startTypingTimeoutProcessor() {
		Log.d(tag, "startTypingTimeoutProcessor() : BEGIN");
		// Cancelling the previous Timer ends its thread and discards its task, so two typing
		// tickers never run at the same time.
		if(typingTimer != null)
			typingTimer.cancel();
		// A TimerTask can be scheduled only once, so a new processor is made on each call instead
		// of the old one being rescheduled.
		typingTimeoutProcessor= new TypingTimeoutProcessor();
		Timer timer = new Timer();
		typingTimer = timer;
		try {
			timer.schedule(typingTimeoutProcessor, 0, 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(tag, "startTypingTimeoutProcessor() : END");
	}

	/**
	 * With no network nothing happens, and pushUrl is not updated either. An existing listener is
	 * kept as it is, so a new url does not rebuild the current socket.
	 */
	public void startPushListener(String url) {
		Log.w(tag, "startPushListener:BEGIN:"+_instance.get()+":"+PushListener.getInstance()+":"+Utility.isNetworkAvailable(getApplicationContext()));
		if(Utility.isNetworkAvailable(getApplicationContext())) {
			if(PushListener.getInstance() == null) {
				Log.d(tag, "startPushListener() - begin socket with url :: " + PushListener.getInstance() + PushQProcessor.getSocketConnectStatus());
				// pushQProcessor becomes the listener's processor, so initializeProcessors must
				// have run before this call.
				PushListener.getInstance(_instance.get(), Engage.myFullName, Engage.sessionId, Engage.felixId, url, Engage.pushPort, _instance, pushQProcessor);
			}
			pushUrl = url;
		}
		Log.w(tag, "startPushListener:END");
	}

	/**
	 * Unlike the single-argument form, this overload checks neither the network nor whether a
	 * listener already exists before calling PushListener.getInstance with explicit credentials.
	 * It records url as pushUrl unconditionally.
	 */
	public void startPushListener(String url, int port,
			String uName, String sessionId, String userId) {
		Log.w(tag, "startPushListener:BEGIN:"+_instance.get()+":"+PushListener.getInstance()+":"+Utility.isNetworkAvailable(getApplicationContext()));
		PushListener.getInstance(_instance.get(), uName, sessionId, userId, url, port, _instance, pushQProcessor);
		pushUrl = url;
		Log.w(tag, "startPushListener:END");
	}

	/**
	 * Same as the credential overload, except that a socket state listener is passed in place of
	 * pushQProcessor.
	 */
	public void startPushListener(String url, int port,
			String uName, String sessionId, String userId,
			ISocketStateChanged socketStateChangedListener) {
		Log.w(tag, "startPushListener:BEGIN:"+_instance.get()+":"+PushListener.getInstance()+":"+Utility.isNetworkAvailable(getApplicationContext()));
		PushListener.getInstance(_instance.get(), uName, sessionId, userId, url, port, _instance, socketStateChangedListener);
		pushUrl = url;
		Log.w(tag, "startPushListener:END");
	}



	/**
	 * Each send method wraps data in a Transaction with id -1, empty strings and a fixed request
	 * type: 274 here, then 264, 214, 66, 12 and 688 below. It passes the service and the optional
	 * message, then queues the transaction on PushQHandler, which initializeProcessors binds to
	 * the current PushQProcessor.
	 */
	public void sendTypingText(String[] data, EngageMMessage msg){
		Log.d(tag, "<message sendTypingText()");
		Transaction transaction = new Transaction(-1, "", "", "", 274, data, _instance.get(), msg);

		PushQHandler.add(transaction);
	}

	public void sendTypingStatus(String[] data, EngageMMessage msg){
		Log.d(tag, "<message sendTypingStatus()");
		Transaction transaction = new Transaction(-1, "", "", "", 264, data, _instance.get(), msg);
		PushQHandler.add(transaction);
	}

	public void sendCustomStatus(String[] data){
		Log.d(tag, "<message sendCustomStatus()");
        Transaction transaction = new Transaction(-1, "", "", "", 214, data, _instance.get(), null);
        PushQHandler.add(transaction);
	}
	
	public void sendAck(String[] data){
	    Transaction transaction = new Transaction(-1, "", "", "", 66, data, _instance.get(), null);
		PushQHandler.add(transaction);
	}
	
	public void sendIM(String[] data, EngageMMessage msg){
        // Request type 12 is the same type that sendIM(Transaction) checks when no socket exists.
        Transaction transaction = new Transaction(-1, "", "", "", 12, data, _instance.get(), msg);
        PushQHandler.add(transaction);
	}

	public void sendReactionM(String[] data, EngageMMessage msg){
        Transaction transaction = new Transaction(-1, "", "", "", 688, data, _instance.get(), msg);
        PushQHandler.add(transaction);
	}

	/**
	 * Loader body. Only one run proceeds at a time under Cache.lock. It exits early if feeds are
	 * already in memory, resets state when the feed table lacks its dummy record, and otherwise
	 * fills each empty in-memory cache from its SQLite table. startDBThread runs this body on a
	 * new Thread each time through dbLoader, which keeps a reference to this original object.
	 */
	public Thread dbThread = new Thread(){
		@Override
		public void run(){
			// The lock is created on first use, so the synchronized block has a monitor even
			// before Cache has set one.
			if(Cache.lock == null)
				Cache.lock = new Object();
            synchronized (Cache.lock) 
			{
                Log.w(tag, "dbThread:run() : BEGIN");
                try {
                    // The MFolder under key "0" of masterDocsList is read further down, so the
                    // docs cache is initialised here when it is empty.
                    if(DocsCache.masterDocsList.isEmpty()) {
                        DocsCache.getInstance().init();
                    }

                    SharedPreferences sharedPreferences = PulsePreferencesUtility.INSTANCE.get(_instance.get());
                    // Engage.felixId and Engage.myFullName are read right below, so credentials
                    // are reloaded from preferences first.
                    loadCredentials(sharedPreferences, _instance.get());

                    // Falls back from the colleague cache to a minimal user built from id and
                    // name, so Engage.myUser is non-null after this point.
                    if(Engage.myUser == null){
                        MAColleaguesCache.getInstance();
                        Engage.myUser = MAColleaguesCache.getColleague(Engage.felixId);
                    }

                    if(Engage.myUser == null){
                        Engage.myUser = new EngageUser(Engage.felixId, Engage.myFullName);
                    }

                    Engage.isDemo = false;

                    // A guest flag that is already true stays true; otherwise it becomes true only
                    // when my_user_type is G.
                    if(!Engage.isGuestUser) {
                        if(sharedPreferences.getString("my_user_type", "").equals("G")) {
                            Engage.isGuestUser = true;
                        }else
                            Engage.isGuestUser = false;
                    }

                    Log.d(tag, "dbThread:run() : FeedsCache.masterFeedsList " + FeedsCache.getMasterFeedsList());
                    // Returning here marks data as available and also skips the 1500 ms sleep at
                    // the end; leaving the synchronized block releases Cache.lock.
                    if(FeedsCache.getMasterFeedsList().size() > 0) {
                        Log.d(tag,"dbThread:run() : Already have data in Cache");
                        Cache.getInstance();
                        Cache.setDataAvailable(true);
                        return;
                    }
                    // Read once, before the dummy-record check, so a reset of last_logged_in
                    // inside that check does not change this local value.
                    boolean lastLoggedIn = sharedPreferences.getBoolean("last_logged_in", true);
                    SQLiteDatabase db = null;

                    try {
                        boolean deviceReboot = sharedPreferences.getBoolean("deviceReboot", false);
                        db = (new DBManager(PushService._instance.get())).getReadableDatabase();
                        // The readable connection is closed right after the probe; each later step
                        // opens its own connection.
                        boolean isDmAvl = FeedTable.isDummyRecordAvailable(db, "dummy");
                        db.close();
                        Log.d(tag, "dbThread:run():isDummyRecAvailable " + isDmAvl);
                        // Without the dummy record, last_logged_in is set to true, the push socket
                        // is closed on a background thread, and the in-memory caches and chat list
                        // are cleared.
                        if(!isDmAvl){
                            SharedPreferences.Editor editor = PulsePreferencesUtility.INSTANCE.get(_instance.get()).edit();
                            editor.putBoolean("last_logged_in", true);
                            editor.commit();

                            if ( getPushService() != null ) {
                                getPushService().stopPushListener();
                            }

                            Utility.clearCache();
                            Cache.chatList.clear();
                        }

                        Log.d(tag, "dbThread:run() : 1---deviceReboot logout " + deviceReboot +" " + lastLoggedIn);
                        // Tables are loaded only on a start that is not a boot while
                        // last_logged_in is false. Each block below reads a table only when its
                        // in-memory cache is still empty, so a repeat run does not load the same
                        // data twice.
                        if(!deviceReboot && !lastLoggedIn) {
                            Log.d(tag, "dbThread:run() : 2---deviceReboot logout " + deviceReboot +" " + lastLoggedIn);
                            MAColleaguesCache.getInstance();
                            if(MAColleaguesCache.allColleagues.size() == 0){
                                try {
                                    db = (new DBManager(PushService._instance.get())).getReadableDatabase();
                                    // Create colleagues
                                    UsersTable.loadToCache(db);
                                }catch(Exception ex) {
                                    // If loading the users table throws, the table is dropped and
                                    // created again so the next load finds a fresh schema; errors
                                    // during that rebuild are swallowed.
                                    try {
                                        db.execSQL("DROP TABLE IF EXISTS users_table");
                                        DBManager dbManager = new DBManager(PushService._instance.get());
                                        dbManager.createUsersTable(db);
                                    }catch(Exception e) {
                                        // ignore, the table is rebuilt on the next load
                                    }
                                    ex.printStackTrace();
                                } finally {
                                    db.close();
                                }
                            }
                            // All feed tables share one writable connection. Each table is read
                            // into the cache first and then its delete call runs, so every delete
                            // must stay after its load.
                            if(FeedsCache.primaryFeedsList.size() == 0) {
                                FeedsCache.getInstance().init();
                                Cache.getInstance().init();

                                db = (new DBManager(PushService._instance.get())).getWritableDatabase();

                                //Feeds Table
                                FeedTable.loadToCache(db);
                                FeedTable.deleteFeeds(db, true);

                                //Unread Feeds Table
                                UnreadFeedTable.loadToCache(db);
                                UnreadFeedTable.deleteFeeds(db, true);

                                //My Feed Table
                                MyFeedTable.loadToCache(db);
                                MyFeedTable.deleteFeeds(db, true);

                                //Primary Feed Table
                                PrimaryFeedTable.loadToCache(db);
                                PrimaryFeedTable.deleteFeeds(db, true);

                                //Secondary Feed Table
                                SecondaryFeedTable.loadToCache(db);
                                SecondaryFeedTable.deleteFeeds(db, true);

                                //Watched Feed Table
                                WatchedFeedTable.loadToCache(db);
                                WatchedFeedTable.deleteFeeds(db, true);

                                //Mention Feed Table
                                MentionFeedTable.loadToCache(db);
                                MentionFeedTable.deleteFeeds(db, true);

                                //FeedNotificationTable
                                FeedNotificationTable.loadToCache(db);
                                FeedNotificationTable.deleteNotifications(db);

                                //CompanyNews Feed Table
                                CompanyNewsFeedTable.loadToCache(db);
                                CompanyNewsFeedTable.deleteFeeds(db, true);

                                db.close();
                            }

                            MATeamsCache.getInstance();
                            if(MATeamsCache.projects.size() == 0){
                                db = (new DBManager(PushService._instance.get())).getReadableDatabase();
                                Log.d(tag, "dbThread:run() - ProjectsTable.loadToCache");
                                ProjectsTable.loadToCache(db);
                                db.close();
                            }

                            /*
                             * Store downloaded attachments list in cache
                             */
                            if(Cache.donwLoadAttachments.size() == 0){
                                // Same load-then-delete order as the feed tables, here for the
                                // downloaded attachments list.
                                db = (new DBManager(PushService._instance.get())).getWritableDatabase();
                                DownloadedAttachmentTable.loadToCache(db);
                                DownloadedAttachmentTable.deleteAttachments(db);
                                db.close();
                            }

                            MAConversationCache.getInstance();
                            // Reloaded when either the full conversation list or the important
                            // list is empty, so one non-empty list on its own does not skip the
                            // load.
                            if(MAConversationCache.convList.size() == 0 || MAConversationCache.getInstance().importnatConvList.size() == 0) {
                                db = (new DBManager(PushService._instance.get())).getReadableDatabase();
                                MAConversationTable.loadToCache(db, getApplicationContext());
                                db.close();
                            }

                            if (Cache.integrationsUserList.size() == 0) {
                                db = (new DBManager(PushService._instance.get())).getReadableDatabase();
                                IntegrationUserTable.loadUserToCache(db);
                                db.close();
                            }
                            MATeamsCache.getInstance();
                            //ma_teams_table
                            if(MATeamsCache.teamsList.size()==0){
                                db = (new DBManager(PushService._instance.get())).getReadableDatabase();
                                MATeamsTable.loadToCache(db);
                                db.close();
                            }

                            // Expects an MFolder under key "0"; an exception here is handled like
                            // any other in this block.
                            if(((MFolder) DocsCache.masterDocsList.get("0")).folders.size()==0){
                                db = (new DBManager(PushService._instance.get())).getReadableDatabase();
                                AdvancedDocumentsTable.loadToCache(db);
                                db.close();
                            }

                            if(Cache.downloadedDocs.size() == 0){
                                db = (new DBManager(PushService._instance.get())).getReadableDatabase();
                                DownloadedDocsTable.loadToCache(db);
                                db.close();
                            }

                            if(DocsCache.downloadDocuments.size()==0){
                                db = (new DBManager(PushService._instance.get())).getReadableDatabase();
                                SavedDocsTables.loadToCache(db);
                                db.close();
                            }

                            MAColleaguesCache.getInstance();
                            // Colleague presence is requested only when the colleague cache is
                            // still empty after loading, data is marked as available, and the
                            // stored presence is exactly Online or Busy; responses go to
                            // Cache.responseHandler.
                            if(MAColleaguesCache.allColleagues.size() == 0 && Cache.isDataAvailable()){
                                String temp = PulsePreferencesUtility.INSTANCE.get(_instance.get()).getString("last_known_presence_status", "Offline");
                                if(temp.equals("Online") || temp.equals("Busy")){
                                    Log.d("PushService::", "Sending colleague presence request-----51");
                                    RequestUtility.sendColleaguesPresenceRequest(PushService._instance.get(), getIHttpTransactionListener());
                                }
                            }

                            // A stored non-zero count restores the in-memory unread count and sets
                            // isWhatsNewRequestSent; zero leaves both untouched.
                            final int feedUnreadCount = PulsePreferencesUtility.INSTANCE.get(_instance.get()).getInt("whats_new_count", 0);
                            if(feedUnreadCount != 0){
                                Cache.feedUnreadCount = feedUnreadCount;
                                Cache.isWhatsNewRequestSent = true;
                            }

                            MARecentDatabase.Companion.reStoreConversationModel(_instance.get());
                            Log.d("PushService","reStoreConversationModel");
                        }
                    }catch(Exception ex) {
                        // An exception in any loading step is printed and ends the loading, so
                        // every cache after the failing step stays as it was until the next run.
                        ex.printStackTrace();
                    } finally {
                        // Closes a connection that was left open when a step threw before reaching
                        // its own close.
                        if(db != null && db.isOpen())
                            db.close();
                    }
                    // The sleep happens while Cache.lock is still held, so a second run waits at
                    // least 1500 ms behind this one.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    // interrupted while waiting, nothing to do
                }
                Log.w(tag, "dbThread:run() : END");
            }
		}
	};
	
	/**
	 * Returns the http request listener.
	 */
	public IHttpTransactionListener getIHttpTransactionListener(){
		return Cache.responseHandler;
	}

	@Override
	public IBinder onMAMBind(Intent intent) {
		Log.d(tag, "onBind() - begin");
		Log.d(tag, "onBind() - deviceReboot :: " + intent.getBooleanExtra("deviceReboot", false));
		return null;
	}

	@Override
	public void onCreate() {
		Log.d(tag, "onCreate() BEGIN ");
		super.onCreate();
		// Set before anything else in onCreate, because Utility.getTag and loadCredentials receive
		// _instance.get().
		_instance	= new SoftReference<PushService>(this);

        tag = Utility.getTag(_instance.get(), defaultTag, defaultShortTag);

		SharedPreferences sharedPreferences = PulsePreferencesUtility.INSTANCE.get(this);
		loadCredentials(sharedPreferences, _instance.get());
		Log.d(tag, "onCreate() END ");
		
	}
	
	/**
	 * Protected so subclasses can extend it. The fingerprint hardware check runs before the
	 * credentials are read, and the bottom navigation flag is copied from a resource into
	 * BaseActivity.
	 */
	protected void loadCredentials(SharedPreferences sharedPreferences, Context context) {
		Log.d(tag, "loadCredentials() BEGIN ");
		Utility.hasFingerPrintHardwareSupport(context);
		Utility.loadCredentials(sharedPreferences, context);
		BaseActivity.isBottomNavigationOn = getResources().getBoolean(R.bool.isBottomNavigation);
		Log.d(tag, "loadCredentials() END ");
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onMAMStart(Intent intent, int startId) {
		super.onMAMStart(intent, startId);
	}
	 
	/**
	 * Each call replaces pushQProcessor and rebinds PushQHandler to it, initialises the
	 * transaction queue and service utility with the application context, and restarts the typing
	 * timer. It runs on every full start, and on an alarm start that finds no processor.
	 */
	protected void initializeProcessors() {
		Log.w(tag, "initializeProcessors:BEGIN");
		
		pushQProcessor = new PushQProcessor(getApplicationContext());
		PushQHandler.init(pushQProcessor);
		
		TransactionQManager.getInstance().init(getApplicationContext());
		
		ServiceUtility.getInstance().init(getApplicationContext());
		
		startTypingTimeoutProcessor();
		
		Log.w(tag, "initializeProcessors:END");
	}

	/**
	 * Protected hook, so a subclass may change how the URLs are set.
	 */
	protected void setUrls() {
		Utility.setURLs();
	}

    @Override
	public void onDestroy() {
		Log.w(tag, "onDestroy:BEGIN");
		super.onDestroy();
		setRunning(false);
		TransactionQManager.getInstance().clearAllTransactions();
		if(typingTimeoutProcessor!=null)
		typingTimeoutProcessor.cancel();

		Log.w(tag, "onDestroy:END:running:"+isRunning);
	}
	 
	/**
	 * Asks the shared TransactionQManager to start its executor; called at the top of every start.
	 */
	protected void startThreadExecutor() {
		Log.d(tag, "startThreadExecutor() ");
		TransactionQManager.getInstance().startThreadExecutor();
	}

	/**
	 * Field initialisers run in declaration order and dbThread is declared above, so this holds
	 * the original loader object, and the final field never changes.
	 */
	private final Thread dbLoader = dbThread;

	/**
	 * A Thread object can be started only once, so each call wraps dbLoader as a Runnable in a new
	 * Thread and stores that in dbThread. Overlapping runs are kept apart by Cache.lock inside the
	 * body.
	 */
	protected void startDBThread() {
		dbThread = new Thread(dbLoader);
		dbThread.start();
	}

	/**
	 * Reads isMinimized from the preferences on every call instead of caching it.
	 */
	public boolean isMinimaized(){
		return PulsePreferencesUtility.INSTANCE.get(_instance.get()).getBoolean("isMinimized", false);
	}

	protected void refresh() {
		Utility.refresh(_instance.get(), null, null, null);
	}

	/**
	 * Empty here; onNetworkStateChanged calls it after handling a lost connection, so a subclass
	 * can act on it.
	 */
	protected void cleanUpCacheIfRequired() {
		Log.d(tag, "cleanUpCacheIfRequired() ");
	}

	/**
	 * Example with last_logged_in false and presence Online. A connected info with
	 * isBGJobTriggered false reconnects. A disconnected info with no network at all closes the
	 * socket and clears the HTTP fallback. A disconnected info while another network is still up,
	 * or a connected one while the background job is flagged, leaves the socket alone. With
	 * presence Offline all of this is skipped, but the notifier calls below still run.
	 */
	public void onNetworkStateChanged(NetworkInfo info) {
		Log.w(tag, "onNetworkStateChanged:BEGIN:" + info);
		SharedPreferences sharedPreferences = PulsePreferencesUtility.INSTANCE.get(_instance.get());
		String presence = sharedPreferences.getString("last_known_presence_status", "Offline");
		boolean isAppMinimized = sharedPreferences.getBoolean("isMinimized", false);
		boolean isBgJobTriggered = sharedPreferences.getBoolean("isBGJobTriggered", false);
		Log.w(tag, "onNetworkStateChanged:presence:" + presence);
		Log.w(tag, "onNetworkStateChanged:isAppMinimized:" + isAppMinimized);
		Log.w(tag, "onNetworkStateChanged:isBgJobTriggered:" + isBgJobTriggered);
		boolean lastLoggedIn = sharedPreferences.getBoolean("last_logged_in", true);
		if(!lastLoggedIn && !presence.equals("Offline")) {
			if(info != null && info.isConnected() && !isBgJobTriggered) {
				reconnectIfNecessary(pushUrl);
			} else {
				if(!Utility.isNetworkAvailable(getApplicationContext())) {
					// setConvCacheStale is empty here; it is called only when a NetworkInfo was
					// supplied.
					if(info != null)
						setConvCacheStale(true);
					Log.w(tag, "onNetworkStateChanged:No network available:Unsubscribe");
					stopPushListener();
					Cache.isHTTPFallback = false;
					String model = Build.MODEL;
					// Two specific device models also get isReconnect set to true in the
					// preferences.
					if(model.equalsIgnoreCase("MB865") || model.equalsIgnoreCase("Galaxy Nexus")) {
						Log.d(tag, "NetworkBroadcastHandler() : disconnect socket now for " + model);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						Log.d("", "isReconnect TRUE");
						editor.putBoolean("isReconnect", true);
						editor.commit();
					}
				}
				cleanUpCacheIfRequired();
			}
		}
		// The screen notifier depends only on last_logged_in and a non-null info, not on presence.
		if(!lastLoggedIn && info != null) {
			if(info.isConnected()) {
				Log.d(tag, "onNetworkStateChanged() Connected :: networkChangeNotifier " + networkChangeNotifier);
				if(networkChangeNotifier != null)
					networkChangeNotifier.onNetworkConnected();
			} else {
				Log.d(tag, "onNetworkStateChanged() Disconnected :: networkChangeNotifier " + networkChangeNotifier);
				if(networkChangeNotifier != null)
					networkChangeNotifier.onNetworkDisconnected();
			}
		}
		Log.w(tag, "onNetworkStateChanged:END");
	}

	/**
	 * An active HTTP fallback is torn down first: unread polling stops (empty here), an
	 * unsubscribe with "N" is sent and the flag is cleared. The refresh task runs once after 2000
	 * ms, and its fields are not cleared when it finishes, so later calls do nothing until
	 * stopBackgroundJob sets both fields back to null.
	 */
	public void startBackgroundJob() {
		Log.w(tag, "startBackgroundJob:BEGIN");
		boolean lastLoggedIn = PulsePreferencesUtility.INSTANCE.get(_instance.get()).getBoolean("last_logged_in", true);
		if(Cache.isHTTPFallback) {
			Log.w(tag, "UNSUB over HTTP channel");
			if(getPushService() != null) {
				getPushService().stopUnreadConvPollStatusChecking();
			}
			RequestUtility.sendUnSubscribeOverHttp(getPushService(), "N");
			Cache.isHTTPFallback = false;
		}
		if(!lastLoggedIn && refreshTimer == null && refreshInboxTask == null) {
			refreshTimer = new Timer();
			refreshInboxTask = new RefreshInboxTask();
			refreshTimer.schedule(refreshInboxTask, 2000);
		}
		Log.w(tag, "startBackgroundJob:END");
	}

	/**
	 * Resets isBGJobTriggered, which onNetworkStateChanged checks before it reconnects; the task
	 * is cancelled before the timer, and cancelling the timer also ends its thread.
	 */
	public void stopBackgroundJob() {
		Log.w(tag, "stopBackgroundJob:BEGIN");
		PulsePreferencesUtility.INSTANCE.get(_instance.get()).edit().putBoolean("isBGJobTriggered", false).commit();
		if(refreshInboxTask != null) {
			refreshInboxTask.cancel();
			refreshInboxTask = null;
		}
		if(refreshTimer != null) {
			refreshTimer.purge();
			refreshTimer.cancel();
			refreshTimer = null;
		}
		Log.w(tag, "stopBackgroundJob:END");
	}

	/**
	 * Only the first call's interval and listener take effect; later calls are ignored until
	 * stopMessagePollStatusChecking clears the processor.
	 */
	public void startMessagePollStatusChecking(long interval, IMsgDeliveryStatusPollNotifier listener) {

		Log.w(tag, "startMessagePollStatusChecking() : BEGIN");

		if (messageAckPollProcessor == null) {

			messageAckPollProcessor = new MessageAckPollProcessor(interval, listener);
		}
		Log.w(tag, "startMessagePollStatusChecking() : END");
	}

	public void stopMessagePollStatusChecking() {

		Log.w(tag, "stopMessagePollStatusChecking() : BEGIN");

		if (messageAckPollProcessor != null) {

			messageAckPollProcessor.stopCheckingStatus();
			messageAckPollProcessor = null;
		}
		Log.w(tag, "stopMessagePollStatusChecking() : END");
	}

	/**
	 * Creates the static ack processor once; repeat calls keep the existing one.
	 */
	public void startMessageStatusChecking() {
		Log.w(tag, "startMessageStatusChecking:BEGIN");
		if(msgProcessor == null) {
			msgProcessor = new MessageAckProcessor();
		}
		Log.w(tag, "startMessageStatusChecking:END");
	}

	/**
	 * Example: a startTime 30 s ago gives an elapsed 30000, below 120000, so retryInMillis is
	 * min(480000, 120000) = 120000; a startTime 10 min ago also gives 120000. The alarm first
	 * fires at now + 120000 and repeats every 120000 ms, waking the device, and retry_interval is
	 * stored as 120000.
	 */
	public void scheduleReconnect(long startTime) {
		Log.d(tag, "scheduleReconnect() - begin");
		SharedPreferences sharedPreferences = PulsePreferencesUtility.INSTANCE.get(_instance.get());
        SharedPreferences.Editor e = sharedPreferences.edit();
        
		sharedPreferences.getLong("retry_interval", 120000L);
        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        long retryInMillis;
        
        if (elapsed < 120000L)
            retryInMillis = Math.min(480000L, 120000L);
        else
        	retryInMillis = 120000L;

        Log.d("", "Rescheduling connection in " + retryInMillis + "ms.");
        e.putLong("retry_interval", 120000L).commit();
		e.commit();
        Intent i = new Intent();
    	i.setClass(_instance.get(), PushService.class);
    	i.setAction(ACTION_RECONNECT);
    	// Same class, action and request code as cancelReconnect, so a second call resolves to the
    	// same PendingIntent and setRepeating replaces the earlier alarm rather than adding
    	// another.
    	PendingIntent pi = MAMPendingIntent.getService(_instance.get(), 0, i, 0);
    	AlarmManager alarmManager = (AlarmManager)_instance.get().getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, now + retryInMillis, retryInMillis, pi);
		Log.d(tag, "scheduleReconnect() - end");
	}

	/**
	 * Precondition: a PushListener must already exist, because getInstance() is dereferenced here
	 * without a null check.
	 */
	public void resetConnectionFlags() {
		PushListener.getInstance().cleanupFlags();
	}


	/**
	 * Example: with a live listener, the result of sendRequest is returned. With none, a request
	 * type 12 transaction gets IM_ACK set to 1 in its response map and the method returns false;
	 * any other type just returns false.
	 */
	public boolean sendIM(Transaction transaction) {
		Log.d(tag, "Send IM : " + transaction);
		if (PushListener.getInstance() != null) {
			return PushListener.getInstance().sendRequest(transaction);

		} else {

			if (transaction.requestType == 12) {
				transaction.mResponse.response.put("IM_ACK", 1);
			}
		}

		return false;
	}

	/**
	 * Runs in order: error handling first, then dispatch on the data map, then the login
	 * notification; the transaction's own response object is returned.
	 */
	@Override
	public MResponse cacheModified(MTransaction transaction) {

		Log.d(tag, " cacheModified transaction " + transaction);
		MResponse mResponse = transaction.mResponse;
		HashMap<String, Object> map = mResponse.response;
		int requestType = transaction.requestType;
		
		// String concatenation turns a missing CO entry into the text "null", so the comparisons
		// below never see a null code.
		String code = "" + transaction.mResponse.response.get("CO");

		// Each BaseActivity call has its own try, because baseIntsance or the activity it refers
		// to can be null; the exception is printed and ignored.
		if(mResponse.isError) {

			if(mResponse.errorString.equals("DEVICE_DISABLED")){
				try{
					BaseActivity.baseIntsance.get().logoutOnDeviceDisabled();
				}catch(Exception e){
					e.printStackTrace();
				}
			}else if(mResponse.errorString.equals("WIPEOUT_DEVICE")){
				try{
					BaseActivity.baseIntsance.get().clearDataOnDeviceWipeOutPending();
				}catch(Exception e){
					e.printStackTrace();
				}
			}else if(code.equals("DEVICE_DISABLED") || code.equals("WIPEOUT_DEVICE")){
				try{
					BaseActivity.baseIntsance.get().showLoginScreenUI();
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			// For request types 1 and 251, any error logs out and shows the login screen; the
			// toast is posted only when the error text is not blank.
			if(requestType == 1 || requestType == 251) {
				final String errorMessage = mResponse.errorString;
				if(errorMessage != null && errorMessage.trim().length() > 0) {

					// new Handler() binds to the calling thread's Looper, so this path needs a
					// thread that has one; the toast then runs on that thread.
					new Handler().post(new Runnable() {

						@Override
						public void run() {

							Utility.showHeaderToast(PushService._instance.get(), errorMessage, Toast.LENGTH_LONG);
						}
					});
					
				}	
				
				Utility.logoutOnDeviceDisabledForService(_instance.get(), getIHttpTransactionListener(), "");
				showLoginUI();
			}
		} 
		// A response whose data contains Service_Down skips the per-type dispatch. A value of "15"
		// sends message what 2, with arg1 and arg2 both 15, to the current activity's handler.
		if(map != null && map.size() > 0){
			if(map.get("data") != null && ((HashMap<?, ?>)map.get("data")).containsKey("Service_Down")){
				if(((String)((HashMap<?, ?>)map.get("data")).get("Service_Down")).equals("15")){
					if(BaseActivity.baseIntsance!=null &&  BaseActivity.baseIntsance.get()!=null){
						Message message = BaseActivity.baseIntsance.get().mHandler.obtainMessage(2, 15, 15);
						BaseActivity.baseIntsance.get().mHandler.sendMessage(message);
					}
				}
			}else if(requestType == 14 || requestType == 24){
				PulsePreferencesUtility.INSTANCE.get(_instance.get()).getBoolean("last_logged_in", true);
			}else if(requestType != 31 && requestType != 142){
				// requests 31 and 142 need no handling here
				if(requestType == 107){
					// Type 107 notifies the task listener only when data holds a non-null task
					// entry.
					HashMap<?, ?> dataMap = (HashMap<?, ?>)transaction.mResponse.response.get("data");
					if(dataMap != null && dataMap.containsKey("task")){
						if(dataMap.get("task") != null){
							if(gotAdTaskListener != null)
								gotAdTaskListener.gotTask();
						}
					}
				}else if(requestType == 51){
					handleColleaguesPresence(transaction);
				}else if(requestType == 111){
					Log.d(tag, " cacheModified  _instance.get() " + _instance.get());
					handleColleagueOfficeCardResponse(transaction);
				}else if(requestType == 121){
					// Type 121 tells the colleague listener first and then the conversation
					// details observer; extraInfo is cast to a map, which may carry the
					// conversation under "conv".
					HashMap<?, ?> dataMap = (HashMap<?, ?>)transaction.mResponse.response.get("data");
					if(dataMap != null){
						if(colleagueDataNotfyListener != null)
							colleagueDataNotfyListener.gotColleagueDetails();
						// Notify conversation details observer
						if(Cache.gotConvDetailsListener != null){
							HashMap<?, ?> extraInfo = (HashMap<?, ?>)transaction.extraInfo;
							if(extraInfo.containsKey("conv")){
								MConversation conv = (MConversation)extraInfo.get("conv");
								if(conv != null)
								Cache.gotConvDetailsListener.gotConversationDetails(conv.id);
							}
						}
					}
				}
			}
		}
		// Runs without checking isError, so for types 1 and 251 the listener is also called after
		// the error path above.
		if(requestType == 2 || requestType == 1 || requestType == 251){
			if(refreshListener != null){
				refreshListener.loggedInSuccessfully();
			}
		}
		return mResponse;
	}

	/**
	 * felixId comes from extraInfo, and a missing entry becomes the text "null", which matches no
	 * colleague. The stored self_presence (default Offline) is merged with the response data, and
	 * a linked conversation takes the merged colleague's name.
	 */
	protected void handleColleagueOfficeCardResponse(MTransaction transaction) {
		Log.d(tag, "handleColleagueOfficeCardResponse()----");
		String presence = PulsePreferencesUtility.INSTANCE.get(_instance.get()).getString("self_presence", "Offline");
		HashMap dataMap = (HashMap)transaction.mResponse.response.get("data");
		if(dataMap != null){
			HashMap<?, ?> extraInfo = (HashMap<?, ?>)transaction.extraInfo;
			String felixId = "" + extraInfo.get("felixId");
			MAColleaguesCache.getInstance();
			EngageUser colleague = MAColleaguesCache.getColleague(felixId);
			if(colleague != null){
				Log.d(tag, "handleColleagueOfficeCardResponse()----"+colleague);
				MAColleaguesCache.getInstance();
				colleague = MAColleaguesCache.mergeColleagueModel(dataMap, presence, colleague, getApplicationContext());
				String convId = colleague.conversationId;
				if(convId != null){
					MConversation conv = Cache.getConversation(convId);
					if(conv != null){
						conv.name = colleague.name;
						Log.d(tag, "handleColleagueOfficeCardResponse()----" + conv.name);
					}
				}
				if(colleagueDataNotfyListener != null)
					colleagueDataNotfyListener.gotColleagueDetails();
			}
		}
	}

	/**
	 * Empty hook that cacheModified calls for request type 51, so subclasses can override it.
	 */
	protected void handleColleaguesPresence(MTransaction transaction) {
	}
	
	/**
	 * A Thread object, so like any Thread it can be started only once.
	 */
	Thread colleaguesThread = new Thread() {
		@Override
		public void run() {
			RequestUtility.sendColleaguesRequest(_instance.get(), getApplicationContext());
		}
	};
	
	// Callback handling
		public IGotIMPushCallback gotImListener;
		public IGotTaskListener gotAdTaskListener;

		public IPushNotifier pushNotfyListener;

		public IGotColleagueDetailsNotifier colleagueDataNotfyListener;
		private INetworkStateChangeNotifier networkChangeNotifier;
		
		public void registerNetworkChangeNotifier(INetworkStateChangeNotifier listener){
			networkChangeNotifier = listener;
			Log.d(tag, "registerNetworkChangeNotifier() :: " + networkChangeNotifier);
		}
		

		/**
		 * register got IM callback
		 * 
		 * @param listener
		 */
		public void setGotIMListener( IGotIMPushCallback listener ) {

			Log.d(tag, "setGotIMListener()"+"gotImListener "+listener);
			gotImListener = listener;
			Log.d(tag, "setGotIMListener()"+"this.gotImListener "+ gotImListener);
		}

		public void registerGotColleagueDataNotifier( IGotColleagueDetailsNotifier listener ) {

			colleagueDataNotfyListener = listener;
		}
		
		/**
		 * Clears the field only when the same listener is passed, so a screen that unregisters
		 * late does not remove a listener registered after it.
		 */
		public void unRegisterGotColleagueDataNotifier( IGotColleagueDetailsNotifier listener ) {

			if ( listener != null && listener.equals(colleagueDataNotfyListener)) {

				colleagueDataNotfyListener = null;
			}
		}

		/**
		 * unregister got Push callback
		 *
		 * @param listener
		 */
		public void unRegisterPushNotifier(IPushNotifier listener ) {

			// Same guard as for the colleague notifier.
			if ( listener != null && listener.equals(pushNotfyListener)) {
				pushNotfyListener = null;
			}
		}

		/**
		 * unregister network change callback
		 */
		public void unregisterNetworkChangeNotifier() {
			// Clears the field unconditionally, unlike the guarded unregister methods.
			networkChangeNotifier = null;
			Log.d(tag, "unregisterNetworkChangeNotifier() :: " + networkChangeNotifier);
		}

		/**
		 * register got Push callback
		 * 
		 * @param listener
		 */
		public void registerPushNotifier(IPushNotifier listener) {

			pushNotfyListener = listener;
		}
		
		/**
		 * Always returns true. When no listener exists, it starts one through the credential
		 * overload, so no network check is made; the listener argument is kept for later login
		 * notifications.
		 */
		public boolean checkSocketAndConnect(IRefreshListener listener) {
			
			Log.d(tag, "subPush(): BEGIN");
			refreshListener = listener;
			Log.d(tag, "subPush(): PushListener.getInstance() "+PushListener.getInstance());
			if(PushListener.getInstance() != null) {
    			return true;
            } else {
            	startPushListener(Engage.pushUrl, Engage.pushPort, Engage.myFullName, Engage.sessionId, Engage.felixId);
            }
			Log.d(tag, "subPush(): END");
			
			return true;
		}

		/**
		 * True when the custom status says DND or the own user's presence value is 4.
		 */
		public boolean isMeInDNDMode() {
			if((Engage.customStatusModel!=null && Engage.customStatusModel.isDND()) || (Engage.myUser!=null && (Engage.myUser).presence==4))
				return true;
			return false;
    	}
		
		/**
		 * Returns true at once while the subscription runs on a background thread. When no socket
		 * exists, that thread starts one instead of sending, so the encoded subscription is not
		 * sent in that run.
		 */
		public boolean subPush(IRefreshListener listener) {
			
			Log.d(tag, "subPush(): BEGIN");
			refreshListener = listener;
			Log.d(tag, "subPush(): PushListener.getInstance() "+PushListener.getInstance());
			Log.w(tag, "subPush() Device ID:" + Utility.getDeviceId(getPushService()));
			Log.w(tag, "subPush() Device token:" + Utility.getDeviceToken(getPushService()));
			new Thread() {

				@Override
				public void run() {
					
					Log.w(tag, "subPush() PUSH_SUBSCRIPTION:"+Cache.isPushSubscribedSuccessfully);
					// Encodes request type 4 with ten fields; the last field is "true" while
					// isPushSubscribedSuccessfully is false and "false" once it is set.
					String encodedResponse = RequestEncoder.getInstance()
							.encode(
									4,
									new String[] {
											Engage.felixId,
											Engage.sessionId,
											Engage.myFullName,
											Utility.getDeviceId(getPushService()),
											Utility.getDeviceToken(getPushService()),
											Utility.getAppID(),
											EngageApp.supportTypingIndicator ? "true" : "false",
											EngageApp.supportHyperRealTimeIndicator ? "true" : "false",
											Utility.getAppVersion(getPushService()),
											Cache.isPushSubscribedSuccessfully ? "false" : "true"
									});
					if(PushListener.getInstance() != null) {
		    			PushListener.getInstance().sendRequest(encodedResponse.getBytes());
		            } else {
		        		startPushListener(Engage.pushUrl, Engage.pushPort, Engage.myFullName, Engage.sessionId, Engage.felixId);
		            }
				}

			}.start();
			Log.d(tag, "subPush(): END");
			return true;
		}
		
		@Override
		public void gotPush(Transaction transaction) {
			// Passes only the response map on; nothing happens when no push notifier is
			// registered.
			Log.d(tag, " gotPush(Transaction) : BEGIN");
			if(pushNotfyListener != null)
				pushNotfyListener.gotPush(transaction.mResponse.response);
			
			Log.d(tag, " gotPush(Transaction) : END");
		}

		@Override
		public void gotPush(HashMap map) {
			Log.d(tag, "gotPush() - begin - " + map);
			// PushHandler does all parsing and routing, and receives the refresh and push
			// listeners that are registered at this moment.
			PushHandler.getInstance().gotPush(map, getApplicationContext(), refreshListener, pushNotfyListener);
			Log.d(tag, "gotPush() - end");
		}


	public void cleanupPush() {

		Log.w(tag, "cleanupPush:BEGIN");
		// The close runs on a new thread so the caller is not blocked; it passes false to
		// closeConnection, whereas stopPushListener passes true.
		new Thread() {
			@Override
			public void run() {
				if (PushListener.getInstance() != null && PushListener.getInstance().isConnectionON()) { 
					PushListener.getInstance().closeConnection(false);
				}
			}
		}.start();
	}

	/**
	 * Empty hooks in this class; startBackgroundJob calls stopUnreadConvPollStatusChecking.
	 */
	public void stopUnreadConvPollStatusChecking(){}

	public void startUnreadConvPollStatusChecking(){}

	public void stopMessageStatusChecking() {
		Log.w(tag, "stopMessageStatusChecking:BEGIN");
		if (msgProcessor != null) {
			msgProcessor.stopCheckingStatus();
			msgProcessor = null;
		}
		Log.w(tag, "stopMessageStatusChecking:END");
	}

	public void stopPushListener() {
		Log.w(tag, "stopPushListener:BEGIN");
		new Thread() {
			@Override
			public void run() {
				// When no connection is open, the current activity's progress dialog is dismissed
				// from this background thread instead of anything being closed.
				if (PushListener.getInstance() != null
						&& PushListener.getInstance().isConnectionON()) {
					
					PushListener.getInstance().closeConnection(true);
					 
				}else{
					if(BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null){
						BaseActivity.getBaseInstance().get().dismissProgressDialog();
					}
				}
			}
		}.start();
		Log.d(tag, "stopPushListener:END");
	}

	public void stopNotificationListener() {
		Log.d(tag, "stopNotificationListener:BEGIN");
		// The state is checked again inside the thread because it can change between the two
		// checks. When no connection is open, the subscription flag is cleared at once, which
		// makes the next subPush send "true" in its last field.
		if (PushListener.getInstance() != null && PushListener.getInstance().isConnectionON()) {
			new Thread() {
				
				@Override
				public void run() {
					if (PushListener.getInstance() != null
							&& PushListener.getInstance().isConnectionON()) {
						
						PushListener.getInstance().closeConnection(false);
						
					}
				}
			}.start();
		}else{
			Cache.isPushSubscribedSuccessfully = false;
		}
		Log.d(tag, "stopNotificationListener:END");
	}
	
	/**
	 * Only the Engage globals change; nothing is reconnected here.
	 */
	public void switchToUnsecure() {
		Engage.pushUrl = Engage.unsecurePushUrl;
		Engage.pushPort = Engage.unsecurePushPort;
	}

	/**
	 * Sends the push notifier a built map with pushType 12 and the conversation id under "to".
	 */
	public void updateAckCountListener(String convId) {
		if(pushNotfyListener != null) {
			HashMap<String, Object> inputParams = new HashMap<String, Object>();
			inputParams.put("pushType", 12);
			inputParams.put("to", convId);
			pushNotfyListener.gotPush(inputParams);
		}
	}

	public boolean updatePresenceStatus(String[] data) {
		Log.d(tag, "updatePresenceStatus() - begin");
		// Returns false when no listener exists.
		boolean isUpdated = PushListener.getInstance() != null ? PushListener.getInstance().updatePresence(data) : false;
		Log.d(tag, "updatePresenceStatus() - end");
		return isUpdated;
	}

	@Override
	public void gotRawIM(String raw) {
		
		// Raw chat text is queued with id "-1" and the IM listener that is current now, for
		// rendering on the transaction queue.
		TransactionQManager.getInstance().addChatRenderToQueue(new ChatRenderModel("-1", raw, gotImListener));
	}

	public void showNotif(String message, String feedId, String from,String eventId, String noteId, String senderId, String senderName,
						  String senderImage, String feedSource,String attachmentUrl, String sound,int notifType) {
		Log.d(tag, "showNotif() - BEGIN");
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Cleared at the start of a feed notification; showChatNotif and showNotification set it
		// for chat sounds.
		Cache.notifSoundPath = null;
		String loadUrl;
		Intent intent;
		String landingPageForCurrentDomain = PulsePreferencesUtility.INSTANCE.get(_instance.get()).getString("domain_landing_page", "D");
		if(landingPageForCurrentDomain.equalsIgnoreCase("I")){
			intent = new Intent(_instance.get(), CompanyInfoActivity.class);
			intent.putExtra("from_side_navigation", true);
		}else if(landingPageForCurrentDomain.equalsIgnoreCase("O")){
			intent = new Intent(_instance.get(), DashboardWebView.class);
			intent.putExtra("from_side_navigation", true);
			loadUrl = "https://" + Utility.getDomainUrl(PushService._instance.get()) + "/mobile/pages/dashboard";
			if(Cache.shourtcutUrlMap.containsKey("HOME_URL")){
				loadUrl = Cache.shourtcutUrlMap.get("HOME_URL");
			}
			intent.putExtra("url", loadUrl);
			intent.putExtra("headertitle", ConfigurationCache.DashboardLabel);
		}else if(landingPageForCurrentDomain.equalsIgnoreCase("D")){
			intent = new Intent(_instance.get(), BaseFeedListActivity.class);
		}else{
			intent = Utility.getLandingPageIntent(PushService._instance.get());
		}
		Utility.addPostNotificationIntent(feedSource, intent, attachmentUrl);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("FROM_NOTIFICATION", true);
		intent.putExtra("feed_Id",feedId);
		if(eventId != null) {
			intent.putExtra("eventIDFromNotification", eventId);
		}
		if(noteId != null) {
			intent.putExtra("noteIDFromNotification", noteId);
		}
        intent.putExtra("from", from);
        
        intent.setAction("dummy2");
        Log.d("PUSH SERVICE", "PUSH SERVICE FEED ID :"+feedId);
		Log.d("PUSH SERVICE", "PUSH SERVICE FROM :"+from);
        if(feedId != null) {
			boolean isUpdating = FeedsCache.getInstance().isUpdating(feedId);
			FeedsCache.getInstance().updateIsUpdatingFlag(feedId, isUpdating);
        }
		// The request code is the current time cast to int, so each notification gets its own
		// PendingIntent instead of updating an earlier one.
		PendingIntent pendingIntent = MAMPendingIntent.getActivity(_instance.get(),
				(int) System.currentTimeMillis(), intent, KUtility.INSTANCE.getPendingIntentFlag());
		PendingIntent markAsReadIntent = null;
		// A mark-as-read broadcast is attached only when there is a feed id.
		if(feedId != null) {
			Intent intentRead = new Intent(_instance.get(), FeedMarkAsReadReceiver.class);
			intentRead.putExtra("feed_Id", feedId);
			markAsReadIntent = MAMPendingIntent.getBroadcast(_instance.get(), (int) System.currentTimeMillis(), intentRead, KUtility.INSTANCE.getChatMessagePendingIntentFlag());

		}
		String decodedText = Utility.decodeTags(message);

		if (Utility.isAndroidO(_instance.get())) {
			if(Utility.isServerVersion16_1(PushService._instance.get())){
				Utility.buildNotificationChannels16_1(_instance.get(),notificationManager,sound,notifType);
			}else {
				Utility.buildNotificationChannels(_instance.get(),notificationManager);
			}
		}
		// Example: server 13.2 features are on, the app is in the foreground and no passcode
		// screen is up. An in-app toast is shown only when sender image and name are both present,
		// and the method returns either way, so no system notification is posted in the
		// foreground.
		if(Utility.isServerVersion13_2(this) && !isMinimaized() && !Cache.isPasscodeScreenShown){
			// app is in foreground: show an in-app toast instead of a system notification
			if(senderImage!=null && senderName!=null) {
				NotificationToast.INSTANCE.makeText(decodedText, intent, senderImage,senderName, false, 10000L,Utility.isServerVersion16_1(_instance.get()),sound,notifType);
			}
			return;
		}
		// Reached when the app is minimised, the passcode screen is up, or the server version
		// check fails.
		KUtility.INSTANCE.showNotification(_instance.get(), feedId, decodedText, pendingIntent, markAsReadIntent,sound,notifType);
		Log.d(tag, "showNotif() -END");
    }

    public void callSetpasscodescreen() {

    }

	/**
	 * Any exception, including a missing activity, is printed and ignored.
	 */
	protected void showLoginUI() {

		try {
			BaseActivity.baseIntsance.get().showLoginScreenUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showChatNotif(EngageMMessage message, String sound,int notifType) {
		// Returns at once for an empty message body; after that, nothing happens unless
		// canShowNotification allows it.
		if(message.data==null || message.data.length==0)
			return;
		Log.d(tag, "showChatNotif :: BEGIN ");
		SharedPreferences prefs = getSharedPreferences(Constants.PULSE_PREF, MODE_PRIVATE);
    	if(KUtility.INSTANCE.canShowNotification(this)) {
			Intent intent;
			String loadUrl;
			String landingPageForCurrentDomain = prefs.getString("domain_landing_page", "D");
			if(landingPageForCurrentDomain.equalsIgnoreCase("I")){
				intent = new Intent(_instance.get(), CompanyInfoActivity.class);
				intent.putExtra("from_side_navigation", true);
			}else if(landingPageForCurrentDomain.equalsIgnoreCase("O")){
				intent = new Intent(_instance.get(), DashboardWebView.class);
				intent.putExtra("from_side_navigation", true);
				loadUrl = "https://" + Utility.getDomainUrl(PushService._instance.get()) + "/mobile/pages/dashboard";
				if(Cache.shourtcutUrlMap.containsKey("HOME_URL")){
					loadUrl = Cache.shourtcutUrlMap.get("HOME_URL");
				}
				intent.putExtra("url", loadUrl);
				intent.putExtra("headertitle", ConfigurationCache.DashboardLabel);
			}else if(landingPageForCurrentDomain.equalsIgnoreCase("D")){
				intent = new Intent(_instance.get(), BaseFeedListActivity.class);
			}else{
				intent = Utility.getLandingPageIntent(PushService._instance.get());
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			int unreadConvCount = MAConversationCache.convUnreadCount;
			intent.putExtra("FROM_NOTIFICATION", true);
			int status = 1;
			String convId = "-1";
			if(message.conv!=null)
				convId = message.conv.id;
			intent.putExtra("unread_count", unreadConvCount);
			intent.putExtra("conv_id", convId);

			Utility.addPostNotificationIntent(null, intent, null);

			MConversation conv = null;
			MATeamsCache.getInstance();
			// A conversation found in the teams cache counts as a team chat (status 2). Otherwise
			// status stays 1, and the last member who is not the current user becomes userId.
			conv = MATeamsCache.getProject(convId);
			String userId = null;
			if (conv != null)
				status = 2;
			else {

				if (message.conv != null) {
					for (int i = 0; i < message.conv.members.size(); i++) {

						MMember member = message.conv.members.get(i);
						MModel user = member.user;
						if (user != null && user.id != null && !user.id.equals(Engage.felixId))
							userId = ((MModel)member.user).id;

					}

				}
			}

			String contentText = "" + new String(message.data);
			intent.putExtra("colleague_felix_id", userId);
			intent.setAction("dummy1");


			if (userId != null) {
				try {

					// When a cached user with a name exists, it is sent as conv_name with
					// isUserExistInDB false; otherwise isUserExistInDB is true. A failed lookup is
					// printed and leaves both extras unset.
					MUser muser = MARecentDatabase.Companion.getUserModel(PushService._instance.get(), userId);
					if (muser != null && muser.name != null) {
						Log.v("@@", "Push Service...User exist in DB");
						intent.putExtra("conv_name", muser.name);
						intent.putExtra("isUserExistInDB", false);
					} else {
						intent.putExtra("isUserExistInDB", true);
					}

				}catch (Exception e){
					e.printStackTrace();
				}
			}

			MAMPendingIntent.getActivity(_instance.get(),
					(int) System.currentTimeMillis(), intent, KUtility.INSTANCE.getPendingIntentFlag());
			Log.d(tag, "showChatNotif :: message :: " + Utility.decodeTags(contentText));

			// A notification is created when the message is not for the conversation open in a
			// visible compose screen (or the app is minimised), and either DND is off or the ack
			// type is 5 or 1. Example: DND on, the same conversation open but minimised, ack type
			// 1: a notification is shown.
			if((message.conv==null || message.conv.id==null || BaseActivity.getBaseInstance()==null || BaseActivity.getBaseInstance().get()==null || !(BaseActivity.getBaseInstance().get() instanceof MAComposeScreen) || ((MAComposeScreen)BaseActivity.getBaseInstance().get()).conv==null || !((MModel)message.conv).id.equals(((MModel)((MAComposeScreen)BaseActivity.getBaseInstance().get()).conv).id) || (((BaseActivity)BaseActivity.getBaseInstance().get()).isMinimaized())) && (!isMeInDNDMode() || message.messageAckType==5 || message.messageAckType==1)){
				SharedPreferences settingPrefs = SettingPreferencesUtility.INSTANCE.get(this);

				if(status==1){
					// The sound path comes from the colleague setting for one-to-one chats and
					// from the team setting for team chats.
					Cache.notifSoundPath = settingPrefs.getString("colleague_sound", null);
				} else if(status==2){
					Cache.notifSoundPath = settingPrefs.getString("team_sound", null);
				}
				// Any subType other than 13 is notified.
				if(message.subType==0 || message.subType!= 13){
					Utility.createCustomNotification(message,PushService._instance.get(), true, convId, true, sound,notifType);
				}
			}
			// The pushType 7 refresh and the IM callback fire only when a push notifier is
			// registered; gotIM is posted to the main thread.
			if(pushNotfyListener != null){
				HashMap<String, Object> inputParams = new HashMap<String, Object>();
                inputParams.put("pushType", 7);
                pushNotfyListener.gotPush(inputParams);
                
                if(gotImListener != null){ 
                	Handler handler = new Handler(Looper.getMainLooper());
                	handler.post(() -> notifyGotIM(message));
                }
			}
		}
		Log.d(tag, "showChatNotif :: END ");
	}

	/**
	 * Nothing happens unless last_logged_in is false, push notifications are enabled in settings
	 * and canShowNotification allows it. Each case that shows its own notification sets
	 * isShowNotification back to false, so the generic notification at the end appears only when a
	 * case left the flag true.
	 */
	public void showNotification(HashMap inputParam) {
		Log.d(tag, "showNotification() - start");
		SharedPreferences sharedPreferences = PulsePreferencesUtility.INSTANCE.get(_instance.get());
		boolean lastLoggedIn = sharedPreferences.getBoolean("last_logged_in", true);
		boolean isappMinimized = sharedPreferences.getBoolean("isMinimized", false);
		SharedPreferences mSharedPrefs = SettingPreferencesUtility.INSTANCE.get(this);
		boolean isPushNotificationEnabled = mSharedPrefs.getBoolean("push_notification_pref", true);
		Log.d(tag, "showNotification() - isMinimized: " + isappMinimized + " , isPushNotificationEnabled: " + isPushNotificationEnabled);
		if(!lastLoggedIn && isPushNotificationEnabled && KUtility.INSTANCE.canShowNotification(this)){

			String sound = null;
			if(inputParam != null && inputParam.size() > 0 && inputParam.containsKey("notify_sound"))
				sound = (String)inputParam.get("notify_sound");
			int notifType = -1;
			String title = "";
			String contentText = "";
			PendingIntent pIntent = null;
			boolean isShowNotification = false;
			String feedId = null;
			if(inputParam != null && inputParam.size() > 0 && inputParam.containsKey("pushType")){
				int pushType = (Integer)inputParam.get("pushType");
				// Other types clear the stored sound path; type 7 may set it below from the chat
				// settings.
				if(pushType != 7) Cache.notifSoundPath = null;

				ArrayList<?> values = (ArrayList<?>)inputParam.get("attachmentsList");
				// Only the first attachment is inspected.
				HashMap<?, ?> attachmentMap = values != null && values.size() > 0 ? (HashMap<?, ?>)values.get(0) : null;
				try{
					switch (pushType) {
					case 1: {
						// Example: fromUser equal to Engage.felixId, DND on or a popup alert id
						// suppresses it. An attachment whose action is not add empties the
						// message, so only the title remains before the " - ".
						isShowNotification = true;
						feedId = (String)inputParam.get("feedId");
						String from = (String)inputParam.get("fromUser");
						notifType = 2;
						title = (String)inputParam.get("notification");
						contentText = (String)inputParam.get("message");

						if(from != null){
							if(from.equals(Engage.felixId)){
								isShowNotification = false;
							}
						}

						// only added attachments keep the message text
						if(attachmentMap != null && !"add".equalsIgnoreCase((String)attachmentMap.get("action"))){
							contentText = "";
						}

						if(isMeInDNDMode()){
							isShowNotification = false;
						}

						// A popup alert id shows the alert dialog on the current activity, if
						// there is one, instead of a notification.
						Object object = inputParam.get("mobile_popup_alert_id");
						if(object != null){
							if(BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null){
								Cache.currentAlertPostDetails = new HashMap<String, String>();
								String titleText = "";
								if(inputParam.get("message") != null && ((String)inputParam.get("message")).trim().length() > 0){
									titleText = Utility.decodeArrowTags((String)inputParam.get("message"));
								}
								Cache.currentAlertPostDetails.put("title", titleText);
								Cache.currentAlertPostDetails.put("icon_properties", inputParam.get("iconProperties") != null ? "" + inputParam.get("iconProperties") : "");
								Cache.currentAlertPostDetails.put("image_url", inputParam.get("imageUrl") != null ? "" + inputParam.get("imageUrl") : "");
								Cache.currentAlertPostDetails.put("description", inputParam.get("description_formatted") != null ? URLDecoder.decode("" + inputParam.get("description_formatted"), "UTF-8") : "" + inputParam.get("description"));
								Cache.currentAlertPostDetails.put("alert_title_color", inputParam.get("alert_bg_color") != null ? "" + inputParam.get("alert_bg_color") : "#FF0000");
								((BaseActivity)BaseActivity.getBaseInstance().get()).showAlertPostDialog("" + inputParam.get("mobile_popup_alert_id"), false);
							}
							isShowNotification = false;
						}

						if(isShowNotification){
							String clickMsg = Utility.decodeArrowTags(Utility.decodeTags(UiUtility.processMentionString(title + " - " + contentText)));

							String posterName;
							if(inputParam.get("from_user_name") != null)
								posterName = "" + inputParam.get("from_user_name");
							else
								posterName = "" + inputParam.get("user_name");
							String posterImageUrl;
							if(inputParam.get("from_user_photo_medium") != null)
								posterImageUrl = "" + inputParam.get("from_user_photo_medium");
							else
								posterImageUrl = "" + inputParam.get("image_url");
							showNotif(clickMsg, (String)inputParam.get("feedId"), "push", (String)inputParam.get("event_id"), (String)inputParam.get("note_id"), from, posterName, posterImageUrl, null, null, sound, 2);
							isShowNotification = false;
						}
						break;
					}

					case 2:
						title = "";
						break;

					case 3: {
						feedId = (String)inputParam.get("feedId");
						String from = (String)inputParam.get("fromUser");
						title = (String)inputParam.get("notification");
						contentText = (String)inputParam.get("message");
						// only added attachments keep the message text
						if(attachmentMap != null && !"add".equalsIgnoreCase((String)attachmentMap.get("action"))){
							contentText = "";
						}
						notifType = 2;

						// Unlike type 1, a missing sender counts as someone else; a
						// FeedDetailsView showing this feed in the foreground also suppresses the
						// notification.
						isShowNotification = from == null || !from.equals(Engage.felixId);

						if(BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null){
                            if(BaseActivity.getBaseInstance().get() instanceof FeedDetailsView){
                                	if(((FeedDetailsView)BaseActivity.getBaseInstance().get()).feed != null){
											if(feedId.equals(((MModel)((FeedDetailsView)BaseActivity.getBaseInstance().get()).feed).id)){
												if(!(((BaseActivity)BaseActivity.getBaseInstance().get()).isMinimaized())){
														isShowNotification = false;
												}
											}
                                	}
                            }
						}
						if(isShowNotification){
							isShowNotification = !isMeInDNDMode();
						}

						Object object = inputParam.get("mobile_popup_alert_id");
						if(object != null){
							if(BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null){
								Cache.currentAlertPostDetails = new HashMap<String, String>();
								String titleText = "";
								if(inputParam.get("message") != null && !((String)inputParam.get("message")).isEmpty()){
									titleText = Utility.decodeArrowTags((String)inputParam.get("message"));
								}
								Cache.currentAlertPostDetails.put("title", titleText);
								Cache.currentAlertPostDetails.put("icon_properties", inputParam.get("iconProperties") != null ? "" + inputParam.get("iconProperties") : "");
								Cache.currentAlertPostDetails.put("image_url", inputParam.get("imageUrl") != null ? "" + inputParam.get("imageUrl") : "");
								Cache.currentAlertPostDetails.put("description", inputParam.get("description_formatted") != null ? URLDecoder.decode("" + inputParam.get("description_formatted"), "UTF-8") : "" + inputParam.get("description"));
								Cache.currentAlertPostDetails.put("alert_title_color", inputParam.get("alert_bg_color") != null ? "" + inputParam.get("alert_bg_color") : "#FF0000");
								((BaseActivity)BaseActivity.getBaseInstance().get()).showAlertPostDialog("" + inputParam.get("mobile_popup_alert_id"), false);
							}
							isShowNotification = false;
						}

						if(isShowNotification){
							// The " - " separator is added only when there is message text.
							String messagePart = contentText != null && !contentText.isEmpty() ? " - " + contentText : "";
							String clickMsg = Utility.decodeArrowTags(Utility.decodeTags(UiUtility.processMentionString(title + messagePart)));

							String posterName;
							if(inputParam.get("from_user_name") != null)
								posterName = "" + inputParam.get("from_user_name");
							else
								posterName = "" + inputParam.get("user_name");
							String posterImageUrl;
							if(inputParam.get("from_user_photo_medium") != null)
								posterImageUrl = "" + inputParam.get("from_user_photo_medium");
							else
								posterImageUrl = "" + inputParam.get("image_url");
							showNotif(clickMsg, feedId, "push", null, null, from, posterName, posterImageUrl, null, null, sound, 2);
							isShowNotification = false;
						}
						break;
					}

					case 4:
						break;

					case 5:
						// Returns without any notification when the feed is not cached; otherwise
						// only the title is set and nothing is shown.
						if(FeedsCache.getInstance().getFeed((String) inputParam.get("feedId")) == null)
							return;
						title = (String)inputParam.get("from_user_name");
						if(title == null || title.trim().length() == 0) {
							title = getString(R.string.unknown);
						}
						break;

					case 7: {
						contentText = "";
						// The title is "name says: " and becomes "name in team says: " below for
						// team chats.
						String userName = Utility.decodeTags((String)inputParam.get("userName"));
						title = userName + " " + getString(R.string.str_says) + ": ";

						String convId = (String)inputParam.get("to");
						MConversation conv = MAConversationCache.getInstance().getConversationFromMaster(convId);
						String userId = (String)inputParam.get("from");
						// The sender falls back from "from" to "userId"; a message sent by the
						// current user is suppressed, and userId is swapped for the other member
						// found from the conversation.
						if(userId == null) {
							userId  = (String)inputParam.get("userId"); 
						}
						if(userId != null){
							if(userId.equalsIgnoreCase(Engage.felixId)){
								MAColleaguesCache.getInstance();
								MModel user = MAColleaguesCache.getUserFromConvID(convId);
								if(user != null)
									userId = user.id;
								isShowNotification = false;
							} else {
								isShowNotification = true;
							}
						} else {
							isShowNotification = true;
						}
						
						if(inputParam.containsKey("msgSubType")) {
							String type = ((String)inputParam.get("msgSubType"));
							// These sub types never notify unless ack type T below forces it.
							if(type.equalsIgnoreCase("UUP")|| type.equalsIgnoreCase("DCM") || 
									type.equalsIgnoreCase("VCC")) {	
								isShowNotification = false;
							}
						}
						
						boolean isCurrentlyShowingScreen = false;
						if(conv != null){
							if(pushNotfyListener != null && (BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null) && (BaseActivity.getBaseInstance().get() instanceof MAComposeScreen) && ((MAComposeScreen)BaseActivity.getBaseInstance().get()).conv != null
									&& conv.id.equals(((MModel)((MAComposeScreen)BaseActivity.getBaseInstance().get()).conv).id)){

								Log.d(tag, "showNotification() - currently showing this conversation");
								isShowNotification = false;
								isCurrentlyShowingScreen = true;
							}
						}

						String chatType = (String)inputParam.get("type");
						if(chatType != null){
							if(chatType.equalsIgnoreCase("chat")){
								if(!mSharedPrefs.getBoolean("one_o_one_val_pref", true))
									isShowNotification = false;
								Cache.notifSoundPath = mSharedPrefs.getString("colleague_sound", null);
							} else if(chatType.equalsIgnoreCase("groupchat")){
								if(!mSharedPrefs.getBoolean("team_chats_val_pref", true))
									isShowNotification = false;
								Cache.notifSoundPath = mSharedPrefs.getString("team_sound", null);
							}
						}
						
						if(isShowNotification){
							isShowNotification = !isMeInDNDMode();
						}

						String ackType = (String)inputParam.get("ack_type");
						// Ack type T forces a notification past DND and the chat settings, unless
						// this conversation is open.
						if(ackType != null && ackType.equalsIgnoreCase("T") && !isCurrentlyShowingScreen) {
							isShowNotification = true;
						}
						
						if(isShowNotification){
							Intent intent;
							String domainLandingPage = sharedPreferences.getString("domain_landing_page", "D");
							if (domainLandingPage.equalsIgnoreCase("I")) {
								intent = new Intent(_instance.get(), CompanyInfoActivity.class);
								intent.putExtra("from_side_navigation", true);
							} else if (domainLandingPage.equalsIgnoreCase("O")) {
								intent = new Intent(_instance.get(), DashboardWebView.class);
								intent.putExtra("from_side_navigation", true);
								String loadUrl = "https://" + Utility.getDomainUrl(PushService._instance.get()) + "/mobile/pages/dashboard";
								if (Cache.shourtcutUrlMap.containsKey("HOME_URL")) {
									loadUrl = Cache.shourtcutUrlMap.get("HOME_URL");
								}
								intent.putExtra("url", loadUrl);
								intent.putExtra("headertitle", ConfigurationCache.DashboardLabel);
							} else if (domainLandingPage.equalsIgnoreCase("D")) {
								intent = new Intent(_instance.get(), BaseFeedListActivity.class);
							} else {
								intent = Utility.getLandingPageIntent(PushService._instance.get());
							}

							Utility.addPostNotificationIntent(null, intent, null);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
							int unreadConvCount = MAConversationCache.convUnreadCount;
							intent.putExtra("FROM_NOTIFICATION", true);

							intent.putExtra("conv_id", convId);
							intent.putExtra("unread_count", unreadConvCount);

							MATeamsCache.getInstance();
							MConversation project = MATeamsCache.getProject(convId);
							if (project != null) {

								title = Utility.decodeTags((String)inputParam.get("userName")) + " " + getString(R.string.str_in) + " "
										+ project.name + " " + getString(R.string.str_says) + ": ";

								// Team chats send no colleague id; one-to-one chats send the last
								// member who is not the current user.
								userId = null;
							}else {
								if(conv != null){
									for(int i=0; i < conv.members.size(); i++){
										if(!((MModel)conv.members.get(i).user).id.equals(Engage.felixId)){
											userId = ((MModel)conv.members.get(i).user).id;
										}
									}
								}
							}

							contentText = "";
							if (!inputParam.containsKey("attachmentName")){
								if(inputParam.containsKey("msgSubType") && ((String) inputParam.get("msgSubType")).equalsIgnoreCase("EIM")) {
									contentText = title + " ";
									String body = (String)inputParam.get("body");
									// An EIM body that contains both a link tag and "target" is
									// cut at the first "<a href", keeping only the text before it.
									if(body.contains("<a href") && body.contains("target")) {
										body = body.substring(0,body.indexOf("<a href"));
									}
									contentText = contentText+body;
								}else if(inputParam.containsKey("msgSubType") && ((String) inputParam.get("msgSubType")).equalsIgnoreCase("GIF")) {
									contentText = "" + title.replace(getString(R.string.str_says)+":", "")+getString(R.string.str_has_sent);
								}else {
									contentText = title + " ";
									contentText = contentText+(String)inputParam.get("body");

									// Bodies holding the domain's /ss/ or /vc/ links get those
									// links turned into a join button.
									if(contentText.contains(("https://"+ Engage.domain+"."+Engage.url).toLowerCase()+"/ss/") || contentText.contains(("https://"+ Engage.domain+"."+Engage.url).toLowerCase()+"/vc/")) {
										contentText = UiUtility.changeScreenShareUrlToJoinButton(_instance.get(), contentText, true);
									}
								}
							}else {
								if(inputParam.containsKey("is_ack_required") && inputParam.get("is_ack_required").toString().equalsIgnoreCase("TRUE")) {
									contentText = "";
									contentText = contentText+ title + " ";
									contentText = contentText+(String)inputParam.get("body");

								}else {
									contentText = "";
									contentText = contentText+(String)inputParam.get("body");
								}
							}

							intent.putExtra("colleague_felix_id", userId);
							contentText = Utility.decodeTags(contentText);
							intent.setAction("dummy1");
							pIntent = MAMPendingIntent.getActivity(_instance.get(), (int) System.currentTimeMillis(),
									intent, KUtility.INSTANCE.getPendingIntentFlag());
						}
						Log.d(tag, "showNotification() - contentText" + title + ": " + contentText);
							
						if(isShowNotification){
							try {
								if(inputParam.size() > 0 && inputParam.containsKey("msgID")) {
									// With msgID, the message is taken from the cached
									// conversation; a missing conversation or message throws, and
									// the generic notification at the end then uses pIntent.
									EngageMMessage msg = (EngageMMessage) conv.getMessageById((String)inputParam.get("msgID"));
									msg.senderImageUrl = (String)inputParam.get("userImage");
									Utility.createCustomNotification(msg, PushService._instance.get(), true, convId,contentText, false,sound,1);
								}else {
									Utility.createNotification(_instance.get(), contentText,pIntent, sound, 1);
								}
								isShowNotification = false;
							} catch (Exception e) {
								// the plain notification below is shown instead
								e.printStackTrace();
							}
						}
						// For the generic notification at the end, chat uses notification type 1
						// and no feed id.
						notifType = 1;
						feedId = null;
						break;
					}

					case 15: {
						// The feed id is poll_id when present, else source_id only when status is
						// A; otherwise it stays null.
						if(inputParam.containsKey("poll_id"))
							feedId = "" + (String)inputParam.get("poll_id");
						else if(inputParam.containsKey("source_id") && inputParam.get("source_id") != null && inputParam.containsKey("status") && (""+inputParam.get("status")).equals("A"))
							feedId = "" + (String)inputParam.get("source_id");

						String noteId = inputParam.get("note_id") != null ? (String)inputParam.get("note_id") : null;
						String from = (String)inputParam.get("sender_user_id");
						contentText = (String)inputParam.get("body");
						notifType = 2;

						isShowNotification = from == null || !from.equals(Engage.felixId);

						if(BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null){
							if(BaseActivity.getBaseInstance().get() instanceof FeedDetailsView){
								if(((FeedDetailsView)BaseActivity.getBaseInstance().get()).feed != null){
									if(feedId != null && feedId.equals(((MModel)((FeedDetailsView)BaseActivity.getBaseInstance().get()).feed).id)){
										if(!(((BaseActivity)BaseActivity.getBaseInstance().get()).isMinimaized())){
											isShowNotification = false;
										}
									}
								}
							}
						}

						if(isShowNotification){
							isShowNotification = !isMeInDNDMode();
						}
						if(isShowNotification){
							String decodeText = Utility.decodeArrowTags(Utility.decodeTags(contentText));
							String senderName;
							if(inputParam.get("from_user_name") != null)
								senderName = "" + inputParam.get("from_user_name");
							else
								senderName = "" + inputParam.get("user_name");
							String senderImage;
							if(inputParam.get("from_user_photo_medium") != null)
								senderImage = "" + inputParam.get("from_user_photo_medium");
							else
								senderImage = "" + inputParam.get("image_url");
							// HTML in the decoded text is flattened to plain text before it is
							// shown.
							String notificationMesg = KUtility.INSTANCE.fromHtml(decodeText).toString();
							showNotif(notificationMesg,feedId,"push",null,noteId,from,senderName,senderImage,null, null,sound,2);
							title = "";
							isShowNotification = false;
						}
						break;
					}

					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Shown only when a case left the flag true, for example a chat notification that
			// threw while it was being built.
			if(isShowNotification){
				try {
					KUtility.INSTANCE.showNotification(_instance.get(), feedId, contentText,
							pIntent, null,sound,notifType);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Empty hook, called from onMAMStartCommand when last_logged_in is false and the app is
	 * minimised.
	 */
	protected void setAlarm(){}

}

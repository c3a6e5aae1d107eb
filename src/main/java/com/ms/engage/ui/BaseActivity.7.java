package com.ms.engage.ui;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.GridData;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.MFolder;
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
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.INetworkStateChangeNotifier;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.model.CompanyInfoModel;
import com.ms.engage.service.AudioExoService;
import com.ms.engage.storage.AdvancedDocumentsTable;
import com.ms.engage.storage.CompanyInfoTable;
import com.ms.engage.storage.CompanyNewsFeedTable;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.DownloadedAttachmentTable;
import com.ms.engage.storage.DownloadedDocsTable;
import com.ms.engage.storage.FeedTable;
import com.ms.engage.storage.MAConversationTable;
import com.ms.engage.storage.MATeamsTable;
import com.ms.engage.storage.MentionFeedTable;
import com.ms.engage.storage.MyFeedTable;
import com.ms.engage.storage.PrimaryFeedTable;
import com.ms.engage.storage.ProjectsTable;
import com.ms.engage.storage.RequestPreferencesManager;
import com.ms.engage.storage.SavedDocsTables;
import com.ms.engage.storage.SecondaryFeedTable;
import com.ms.engage.storage.UnreadFeedTable;
import com.ms.engage.storage.UsersTable;
import com.ms.engage.storage.WatchedFeedTable;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.NotificationToast;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Vector;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.model.BaseGridModel;

public class BaseActivity extends AppCompatActivity implements IRefreshListener, IServiceStartedCallback,ICacheModifiedListener, MenuDrawer.OnDrawerStateChangeListener,IGotIMPushCallback, INetworkStateChangeNotifier,IUIStaleListener,IUIHandlerListener,
        DialogInterface.OnClickListener, View.OnTouchListener, IPushQueueSizeNotifier, IGotOKTAResponse {

    private static String logTag = "BA";
    public MangoUIHandler mHandler;
    public static SoftReference<BaseActivity> baseIntsance;
    protected IBackgroundDBProcess backgroundDBProcessNotifier;
    private LinearLayout bottomLayout;
    protected boolean isPlayerUIShown;
    boolean isManuallyChangedMinFlag = false;

    @Override
    protected void onStart() {
        Log.d(logTag, "onStart() : BEGIN " + getIntent() + baseIntsance.get() + "::" + bottomLayout);
        super.onStart();
        // Each start replaces the shared soft reference, so static callers reach the activity
        // started most recently, and the reference does not keep a stopped activity alive.
        baseIntsance = new SoftReference<>(this);
        SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
        registerUIStaleListener(baseIntsance.get());

        if (!PushService.isRunning)
        {
            if(Utility.isAndroidO(baseIntsance.get()))
            {
                // On Android O and later, "isMinimized" is cleared before the service is started
                // from a foreground activity.
                SharedPreferences.Editor editor = prefs.edit();
                Log.d(logTag, "onPause()  : storing min val as false.... for "+this);
                editor.putBoolean("isMinimized", false);
                editor.commit();
            }
            isManuallyChangedMinFlag = true;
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
            // The restore path runs only when the app was minimized and "last_logged_in" is false.
            // The background job is stopped before any state is restored from the database.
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
                    // The notifier is checked again inside the delayed task and then cleared, so
                    // one registration reloads the caches at most once, about 1000 ms after a
                    // start.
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
            upgradeApp(isLastLoggedIn);
        }

        PushService.registerServiceStateCallback(baseIntsance.get());

        if (!Utility.isNetworkAvailable(getApplicationContext())) {
            handleNoNetworkMessage("");
        }

        Log.d(logTag, "onStart() : END ");

        // The player bar is shown when a player exists, it is not already shown, and the layout
        // has no exoPlayer view. NewReaderPostDetailActivity gets the bar even when it has that
        // view.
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
        // For app types other than 6, going to the background stores the app state. App type 7
        // also cancels its notification polling alarm.
        if (prefs.getBoolean("isMinimized", false) && EngageApp.getAppType()!=6) {
            boolean isLastLoggedIn = prefs.getBoolean("last_logged_in", true);
            SharedPreferences.Editor edit = prefs.edit();
            boolean isStoreAppState = prefs.getBoolean("storeAppState", false);
            Log.d(logTag, "onStop() isStoreAppState "
                    + isStoreAppState);
            // The "storeAppState" flag makes the state stored only once per minimize, even across
            // several stops. Clearing "restoreAppState" here lets restoreAndRefresh run again on
            // the next return, so storing and restoring alternate.
            if (!isStoreAppState) {
                if(!isProfileOrProjectView(thisIntent,isPasscodeScreenShown)) {
                    edit.putBoolean("restoreAppState", false);
                    edit.putBoolean("storeAppState", true);
                    edit.commit();
                    storeAppState();
                }
            }
            if (EngageApp.getAppType() == 7) {
                TimeUtility.cancelAlarmForNotificationPolling(baseIntsance.get());
            }
        }

        // App type 6 does not store app state. It writes conversations to the database instead.
        if (prefs.getBoolean("isMinimized", false)
                && EngageApp.getAppType()==6) {
            boolean isLastLoggedIn = prefs.getBoolean("last_logged_in", true);
            addConversationsToDB();

        }

        SharedPreferences s_prefs = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get());
        if (isMinimaized() && EngageApp.getAppType()==6 && s_prefs.getBoolean("can_send_fb_event",true))
        {
            Log.d(logTag,"onStop()  : sending deactivate to FB..."
                    +baseIntsance.get().getClass().getSimpleName());
        }
        cancelLogoutTask();
        NotificationToast.dismissPopUp();
        Log.d(logTag, "onStop() End");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are passed to the activity's own touch handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void presentProgressDialog(int msgID) {
    }



    public void refresh()
    {
        Log.w(logTag, "refresh:BEGIN");
        Utility.refresh(getApplicationContext(), baseIntsance.get(), mHandler, baseIntsance.get());
        SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
        SharedPreferences.Editor edit = prefs.edit();
        // The flag is cleared only after Utility.refresh has returned.
        edit.putBoolean("isBGJobTriggered", false);
        edit.commit();
        Log.w(logTag, "refresh:END");
    }

    public void sendLogoutRequest() {
        RequestUtility.sendLogoutRequest(null, baseIntsance.get());
    }

    protected void refreshView() {
    }

    /**
     * A registered notifier makes a later start with the service running reload the caches from
     * the database.
     */
    protected void registerBackgroundDBProcess(IBackgroundDBProcess backgroundDBProcessNotifier) {
        this.backgroundDBProcessNotifier = backgroundDBProcessNotifier;
    }

    protected void registerUIStaleListener(IUIStaleListener listener) {
        // Cache holds a single listener, so each registration replaces the previous one.
        Cache.getInstance().UIStaleListener = listener;
    }

    protected void registerHandlerListener(IUIHandlerListener listener){
        Cache.setHandlerListener(listener);
    }

    public void restoreAndRefresh(SharedPreferences prefs) {
        Log.d(logTag, "restoreAndRefresh ");
        if(EngageApp.getAppType()!=6) {
            SharedPreferences.Editor edit = prefs.edit();
            boolean isRestoreAppState = prefs.getBoolean("restoreAppState",
                    false);
            Log.d(logTag, "restoreAndRefresh isRestoreAppState "
                    + isRestoreAppState);
            // If a restore already ran since the last store, this call does nothing. App type 6
            // skips these flags and always restores and refreshes.
            if (isRestoreAppState) return;
            edit.putBoolean("storeAppState", false);
            edit.putBoolean("restoreAppState", true);
            edit.commit();
        }
        restoreAppState2();
        refresh();
    }

    /**
     * Reloads the caches that are still empty from the local database.
     */
    protected void restoreAppStateUI() {
        Log.d("Base", "restoreAppStateUI begin");
        SQLiteDatabase readableDatabase = new DBManager(baseIntsance.get()).getReadableDatabase();
        SQLiteDatabase writableDatabase = new DBManager(baseIntsance.get()).getWritableDatabase();
        try {
            try {
                // Every cache below is loaded only while it is empty, so data already in memory is
                // neither replaced nor duplicated.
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
                    // A failure in one feed table skips the feed tables after it. Company news
                    // below still loads, because it sits outside this inner try.
                    try {
                        if (FeedsCache.primaryFeedsList.size() == 0) {
                            // deleteFeeds runs right after each load, so it must stay after
                            // loadToCache for the same table.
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
                // This runs on every call, whether or not any feed table was loaded above.
                FeedTable.deleteFeeds(writableDatabase, true);
                CompanyInfoModel rootCompanyInfo = Cache.rootCompanyInfo;
                if (rootCompanyInfo != null) {
                    ArrayList<CompanyInfoModel> subpages = rootCompanyInfo.subpages;
                    // Company info is loaded only when a root exists and its subpage list is
                    // non-null and empty. A null root skips it.
                    if (subpages != null && subpages.size() == 0) {
                        CompanyInfoTable.loadCompanyInfoToCache(writableDatabase);
                        CompanyInfoTable.deleteCompanyInfoTable(writableDatabase);
                    }
                }
                Log.d(logTag, "restoreAppState() - Feedtable END---");
                // The handler message is posted once feeds and company info are in the caches, and
                // before documents, teams and conversations are loaded.
                Message message = mHandler.obtainMessage(2, -193, -193);
                mHandler.sendMessage(message);
                Log.d(logTag, "restoreAppState() - ProjectsTable END---");
                if (EngageApp.getAppType() != 7) {
                    // This assumes a folder stored under key "0". If it is missing, the exception
                    // goes to the outer catch, and every load after this point is skipped.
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
                // Conversations are reloaded when either the main list or the important list is
                // empty.
                if (EngageApp.getAppType() != 7 && (MAConversationCache.convList.size() == 0
                        || MAConversationCache.importnatConvList.size() == 0)) {
                    MAConversationTable.loadToCache(readableDatabase, getApplicationContext());
                }
                if (MATeamsCache.projects.size() == 0) {
                    Log.d(logTag, "restoreAppState() - ProjectsTable.loadToCache");
                    ProjectsTable.loadToCache(readableDatabase);
                    // A list read from the database is marked as fully fetched, with response
                    // state 2.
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
                // A presence request goes out only when all of these hold: colleagues are loaded,
                // data is available, the last known status is Online or Busy, the service is
                // running, the start did not come from a notification, and the request manager
                // allows it. With no stored status the default is "Offline", so nothing is sent.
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
                int whatsNewCount = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get())
                        .getInt("whats_new_count", 0);
                // A stored count of zero leaves Cache.feedUnreadCount as it was.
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

        int appType = EngageApp.getAppType();
        // The database is read only when the list exists but is empty. A null list skips both the
        // load and the menu build.
        if (GridData.getApps(appType, 0) != null && GridData.getApps(appType, 0).isEmpty()) {
            Utility.loadAppsFromDB(baseIntsance.get());
            Log.w("BaseActivity", "BaseGridModel list load from db");
        }
        Vector<BaseGridModel> baseGridModelList = GridData.getApps(appType, 0);
        if (baseGridModelList != null && !baseGridModelList.isEmpty()) {
            // The first entry is always the first menu item, whatever its parent ID. Later entries
            // are added only when they are top level ("-1") and have an action class or at least
            // one child.
            mainGridArrayList.add(baseGridModelList.get(0));
            for (int i = 1; i < baseGridModelList.size(); i++) {
                BaseGridModel baseGridModel = baseGridModelList.get(i);
                if (baseGridModel.modelParentID.equals("-1")) {
                    if(baseGridModel.actionClass != null || (baseGridModel.hasChild && !baseGridModel.childGridModels.isEmpty())){
                        otherGridArrayList.add(baseGridModelList.get(i));
                    }
                }
            }
            // The order is the main item, then the other items, then the extra items. The extra
            // list is always empty here.
            menuList.addAll(mainGridArrayList);
            menuList.addAll(otherGridArrayList);
            menuList.addAll(extraGridArrayList);
        }
        Log.w("BaseActivity", "BaseGridModel list size" + menuList.size());
        // Never null. The list is empty when no apps are available.
        return menuList;
    }

}

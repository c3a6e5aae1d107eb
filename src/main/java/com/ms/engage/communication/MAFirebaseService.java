package com.ms.engage.communication;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.protobuf.ListHelper;
import com.microsoft.intune.mam.client.app.MAMPendingIntent;
import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.IntegrationMessage;
import com.ms.engage.Cache.IntegrationUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.MFile;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.callback.IServiceStartedCallback;
import com.ms.engage.reminderwidget.FeedMarkAsReadReceiver;
import com.ms.engage.reminderwidget.MessageReplyMarkAsReadReceiver;
import com.ms.engage.room.MARecentDatabase;
import com.ms.engage.storage.Crypto;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.ProjectsTable;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.ui.CompanyInfoActivity;
import com.ms.engage.ui.CustomNotification;
import com.ms.engage.ui.DashboardWebView;
import com.ms.engage.ui.MAComposeScreen;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.SendMail;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

import java.util.Vector;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.IHttpTransactionListener;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMessage;
import ms.imfusion.model.MModel;

public class MAFirebaseService extends FirebaseMessagingService implements IServiceStartedCallback
{
    private Context appContext;
    private RemoteMessage pendingMessage;
    protected static boolean isServiceInitialised = false;
    private Context cachedContext;

    /**
     * Called when message is received.
     *
     * @param message of type RemoteMessage represents the data from Firebase.
     */
    @Override
    public void onMessageReceived(RemoteMessage message)
    {
        appContext = getApplicationContext();
        Log.d(LOG_TAG, "From: " + message.getFrom());

        // Check if message contains a data payload.
        if (message.getData().size() > 0)
        {
            Log.d(LOG_TAG, "Message data payload: " + message.getData());
            KUtility.INSTANCE.updateCrashlyticsInfo(appContext);
            dispatchPushMessage(message);
        }

        // Check if message contains a notification payload.
        if (message.getNotification() != null)
            Log.d(LOG_TAG, "Message Notification Body: " + message.getNotification().getBody());
    }

    @Override
    public void onServiceStart() { }

    @Override
    public void onServiceStartCompleted()
    {
        Log.d(LOG_TAG, "onServiceStartCompleted() BEGIN ");
        if (tempUser != null)
        {
            Log.d(LOG_TAG, "onServiceStartCompleted :: tempUser" + tempUser);
            Utility.sendColleagueDetailsRequest(tempUser);
        }
        showChatNotification();
        Log.d(LOG_TAG, "onServiceStartCompleted() END ");
    }

    @Override
    public void onServiceInitialized() { }

    @Override
    public void onNewToken(String token)
    {
        appContext = getApplicationContext();
        Log.d(LOG_TAG, "token -- received");
        Utility.storeDeviceToken(appContext, token);
        Log.d(LOG_TAG, "registered Successfully");

        SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(appContext);
        boolean isLoggedOut = prefs.getBoolean("last_logged_in", true);

        if (!isLoggedOut)
        {
            sendUpdateDeviceTokenRequest(appContext);
        }

        boolean isLoginClicked = PulsePreferencesUtility.INSTANCE.get(appContext).getBoolean("login_clicked", false);
        // login request is sent only when login was clicked by the user
        if (isLoginClicked)
        {
            if (BaseActivity.baseIntsance != null && BaseActivity.baseIntsance.get() != null)
            {
                sendLoginRequest(prefs, prefs.getString("login_id", ""), prefs.getString("pwd", ""), appContext);
            }
        }
        else
        {
            if (SettingPreferencesUtility.INSTANCE.get(appContext).getBoolean("push_notification_pref", true) && !PulsePreferencesUtility.INSTANCE.get(appContext).getBoolean("last_logged_in", true))
            {
                refreshFeeds(appContext);
            }
        }
    }

    protected void sendLoginRequest(SharedPreferences prefs, String loginId, String pwd, Context context) {
        clearTempData(prefs);
        RequestUtility.sendLoginRequest(BaseActivity.baseIntsance.get(), BaseActivity.baseIntsance.get().getApplicationContext(), loginId, pwd);
    }

    protected void sendUpdateDeviceTokenRequest(Context context) {
        RequestUtility.sendUpdateDeviceTokenRequest(context);
    }

    protected void sendColleagueRequest(EngageUser user, String colleageID) { }

    protected void refreshFeeds(Context context) {
        RequestUtility.refreshFeeds(null, context);
    }

    protected void sendTeamRequest(MConversation conv, Context appContext) {
        SharedPreferences pulseSettingPreference = SettingPreferencesUtility.INSTANCE.get(MAFirebaseService.this.appContext);
        pulseSettingPreference.edit().putString("conv_req", conv.id).apply();
    }

    /**
     * Handle FCM Messages
     *
     * @param message of type RemoteMessage represents the data from Firebase.
     */
    protected void handleMessage(RemoteMessage message)
    {
        cachedContext = appContext;
        Log.d(LOG_TAG, "handleMessage " + message.getData().keySet());

        String pushBody = Utility.decodeTags(message.getData().get("payload"));
        String feedId = message.getData().get("HI");
        String convId = message.getData().get("CI");
        String unReadCount = message.getData().get("collapse_key");
        String eventId = message.getData().get("event_id");
        String noteId = message.getData().get("NI");
        String unreadFeedsCount = message.getData().get("unread_feeds_count");
        String ack_active_flag = "" + message.getData().get("IA");
        String dmCount = "" + message.getData().get("dm_count");
        String _push_type = "" + message.getData().get("ST");
        String objectType = "" + message.getData().get("object_type");
        String objectId = message.getData().get("object_id");
        String senderName = null;

        if (message.getData().containsKey("SN"))
            senderName = message.getData().get("SN");
        boolean showPushNotif = true;

        //process mention string only for bulletin mention, not for colleague mention
        if (convId == null)
            pushBody = UiUtility.processMentionString(pushBody);
        if (unReadCount == null)
        {
            try
            {
                unReadCount = message.getData().get("UC");
                Log.d(LOG_TAG, "handleMessage  UC:" + unReadCount);
            }
            catch (Exception e)
            {
            }
        }
        pushBody = Utility.decodeArrowTags(pushBody);

        Log.w(LOG_TAG, "handleMessage " + feedId
                + " : " + convId
                + " : ::" + unReadCount
                + " ::: " + dmCount);

        Log.d(LOG_TAG, "handleMessage HI: " + feedId
                + " CI: " + convId
                + " - payload- " + pushBody
                + "- coll_key:: " + unReadCount + " dm_count:: "
                + dmCount + " unread_feeds_count:: " + unreadFeedsCount + " eventID:: " + eventId);
        if (_push_type != null)
        {
            if (_push_type.equalsIgnoreCase("WP"))
            {
                Utility.clearDataOnDeviceWipeoutWithApi(appContext, getIHttpTransactionListener(), "WP");
                Utility.createNotification(appContext, pushBody, getLauncherIntent(appContext), senderName, -1);
            }
            else if (_push_type.equalsIgnoreCase("DP"))
            {
                Utility.logoutOnDeviceDisabledWithApi(appContext, getIHttpTransactionListener(), "DP");
                Utility.createNotification(appContext, pushBody, getLauncherIntent(appContext), senderName, -1);
            }
            else if (_push_type.equalsIgnoreCase("DL"))
            {
                showPushNotif = false;
                SendMail sendMail = new SendMail(appContext);
                sendMail.doInBackground();
            }
        }
        if (isServiceRunning())
        {
            if (convId != null)
            {
                handleChatPush(ack_active_flag, appContext, convId, unReadCount, message);
            }
            else if (feedId != null && eventId != null && noteId != null)
            {
                showPushNotif = false;
            }

            if (feedId != null)
            {
                String gcmPref = Constants.PULSE_PREF; // $NON-NLS-1$
                appContext.getSharedPreferences(gcmPref, Context.MODE_PRIVATE);
                String msgUserId = message.getData().get("RI");

                if (unReadCount != null && !(unReadCount.trim().length() == 0) && !unReadCount.equals("null"))
                {
                    try
                    {
                        int dropdown_counter = Integer.parseInt(unReadCount);
                        Cache.allUnreadNotifyCount = dropdown_counter;
                        if (unreadFeedsCount != null && !unreadFeedsCount.equals("null") && unreadFeedsCount.trim().length() > 0)
                        {
                            int _unread_count = Integer.parseInt(unreadFeedsCount);
                            if (_unread_count != 0)
                            {
                                Cache.feedUnreadCount = _unread_count;
                            }
                        }

                        if (dmCount != null && !dmCount.equals("null") && !(dmCount.trim().length() == 0))
                        {
                            int _dm_cnt = Integer.parseInt(dmCount);
                            if (_dm_cnt != 0)
                                Cache.dirMsgFeedCount = _dm_cnt;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if (Cache.notifier != null)
                        Cache.notifier.updateCounts();
                }
                boolean alreadyContainsFeed = false;
                if (!FeedsCache.pushFeedsIdTable.containsKey(feedId))
                {
                    Log.d(LOG_TAG, "handle new message ");
                    FeedsCache.pushFeedsIdTable.put(feedId, new Vector<String>());
                    if (PushService.getPushService() != null && pushBody != null && !(pushBody.trim().length() == 0))
                    {
                        Cache.isWhatsNewRequestSent = true;
                        if (KUtility.INSTANCE.canShowNotification(appContext))
                        {
                            KUtility.INSTANCE.resetFeedRequestTimeOut(appContext);
                            PushService.getPushService().showNotif(pushBody, feedId, "c2dm", eventId, noteId, null, null, null, objectId, objectType, senderName, 2);
                            if (Cache.gcmCallbackListener != null)
                                Cache.gcmCallbackListener.onGCMReceived();
                        }
                    }
                }

                if (msgUserId != null)
                { //msg Newly Arrived

                    Vector<String> msgUserIDs = (Vector) FeedsCache.pushFeedsIdTable.get(feedId);
                    if (msgUserIDs == null)
                        msgUserIDs = new Vector<>();

                    for (int indx = 0; indx < msgUserIDs.size(); indx++)
                    {
                        if (msgUserIDs.get(indx).equals(msgUserId))
                        {
                            alreadyContainsFeed = true;
                            break;
                        }
                    }
                    if (!alreadyContainsFeed)
                    { // Notification has to shown
                        msgUserIDs.add(msgUserId);
                        if (FeedsCache.unreadFeedsList.containsKey(feedId))
                        {
                            FeedsCache.unreadFeedsList.remove(feedId);
                        }

                        FeedsCache.pushFeedsIdTable.put(feedId, msgUserIDs);
                        if (PushService.getPushService() != null && pushBody != null && !(pushBody.trim().length() == 0))
                        {
                            Cache.isWhatsNewRequestSent = true;
                            if (KUtility.INSTANCE.canShowNotification(appContext))
                            {
                                KUtility.INSTANCE.resetFeedRequestTimeOut(appContext);
                                PushService.getPushService().showNotif(pushBody, feedId, "c2dm", eventId, noteId, null, null, null, objectId, objectType, senderName, 2);
                                if (Cache.gcmCallbackListener != null)
                                    Cache.gcmCallbackListener.onGCMReceived();
                            }
                        }
                    }
                }
            }
            else
            {
                if (convId == null)
                {
                    // Feed Notification
                    if (PushService.getPushService() != null && pushBody != null && !(pushBody.trim().length() == 0))
                    {
                        Cache.isWhatsNewRequestSent = true;
                        if (KUtility.INSTANCE.canShowNotification(appContext) && showPushNotif)
                        {
                            PushService.getPushService().showNotif(pushBody, feedId, "c2dm", eventId, noteId, null, null, null, objectId, objectType, senderName, 2);
                            if (Cache.gcmCallbackListener != null)
                                Cache.gcmCallbackListener.onGCMReceived();
                        }
                    }
                }

                if (unReadCount != null && !(unReadCount.trim().length() == 0))
                {
                    try
                    {
                        Cache.isWhatsNewRequestSent = true;
                        int dropdown_counter = Integer.parseInt(unReadCount);
                        Cache.allUnreadNotifyCount = dropdown_counter;
                        if (unreadFeedsCount != null && !unreadFeedsCount.equals("null") && unreadFeedsCount.trim().length() > 0)
                        {
                            int _unread_count = Integer.parseInt(unreadFeedsCount);
                            if (_unread_count != 0)
                            {
                                Cache.feedUnreadCount = _unread_count;
                            }
                        }

                        if (dmCount != null && !dmCount.equals("null") && !(dmCount.trim().length() == 0))
                        {
                            int _dm_cnt = Integer.parseInt(dmCount);
                            if (_dm_cnt != 0)
                                Cache.dirMsgFeedCount = _dm_cnt;
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if (Cache.notifier != null)
                        Cache.notifier.updateCounts();
                }
            }
        }
        else
        {
            // push service is not running
            pendingMessage = message;
            if (!Utility.isAndroidO(appContext) && !isServiceInitialised)
                startService(appContext);

            if (!isServiceRunning())
                showNotificationServiceNotRunning(pendingMessage, appContext);
        }
    }

    protected void startService(Context context) {
        startPushService(context);
    }

    /**
     * Method called when the push service is not running
     * @param message
     * @param context
     */
    protected void showNotificationServiceNotRunning(RemoteMessage message, Context context)
    {
        Log.d(LOG_TAG, "showNotificationServiceNotRunning() - BEGIN");

        String convId = message.getData().get("CI");

        if (convId != null)
            showChatNotificationServiceNotRunning(message, context);
        else
        {
            showFeedNotificationServiceNotRunning(message, context);
            KUtility.INSTANCE.resetFeedRequestTimeOut(context);
        }
        Log.d(LOG_TAG, "showNotificationServiceNotRunning() - END");
    }

    protected void showNotificationWithAction(EngageMMessage emm, String alert) { }

    protected boolean isServiceRunning() {
        return PushService.isRunning;
    }

    private void resetState() { }

    /**
     * Start running service
     */
    private void startPushService(Context context)
    {
        Log.d(LOG_TAG, "startPushService() - BEGIN");
        try
        {
            isServiceInitialised = true;
            context.startService(new Intent(context, PushService.class));
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
        Log.d(LOG_TAG, "startPushService() - END");
    }

    protected PendingIntent getLauncherIntent(Context context)
    {
        Intent launcherIntent = MAMPackageManagement.getLaunchIntentForPackage(context.getPackageManager(), context.getPackageName());
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return MAMPendingIntent.getActivity(context, (int) System.currentTimeMillis(), launcherIntent, KUtility.INSTANCE.getPendingIntentFlag());
    }

    protected void showChatNotification()
    {
        Log.d(LOG_TAG, "showChatNotification() BEGIN ");
        if (pendingMessage != null && cachedContext != null)
        {
            String msgId = pendingMessage.getData().get("MI");
            String senderName = null;
            if (pendingMessage.getData().containsKey("SN"))
                senderName = pendingMessage.getData().get("SN");
            if (msgId != null)
            {
                if (!Cache.pushMsgIdTable.containsKey(msgId))
                {
                    if (PushService.isRunning)
                    {
                        EngageMMessage emm = buildMessageFromPush(pendingMessage, cachedContext);

                        if (emm != null)
                        {
                            Cache.pushMsgIdTable.put(msgId, emm);
                            Log.d(LOG_TAG, "showChatNotification Chat Message handled via GCM");
                            if (emm.subType != 0 && emm.subType == 19 ||
                                    emm.subType != 0 && emm.subType == 18)
                            {
                                notifyFordeletePush(emm);
                            }
                            else
                            {
                                if (PushService.getPushService() != null)
                                    PushService.getPushService().showChatNotif(emm, senderName, 1);
                            }
                        }
                    }
                }
            }
        }
        Log.d(LOG_TAG, "showChatNotification() END ");
    }

    protected void notifyFordeletePush(EngageMMessage emm)
    {
        if (emm.subType == 19 ||
                emm.subType == 18)
        {
            if (emm.conv != null)
            {
                if (BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null)
                {
                    if (BaseActivity.getBaseInstance().get() instanceof MAComposeScreen && ((MAComposeScreen) BaseActivity.getBaseInstance().get()).conv != null)
                    {
                        if (((MModel) emm.conv).id.equals(((MModel) ((MAComposeScreen) BaseActivity.getBaseInstance().get()).conv).id))
                        {
                            if (getServiceInstance().gotImListener != null)
                                getServiceInstance().gotImListener.gotIM(emm);
                        }
                    }
                }
            }
        }
    }

    public void showFeedNotificationServiceNotRunning(RemoteMessage message, Context context) {
        Log.d(LOG_TAG, "showFeedNotificationServiceNotRunning() - BEGIN");
        String msgId = message.getData().get("MI");
        String collKey = message.getData().get("UI");
        String pushBody = Utility.decodeTags(message.getData().get("payload"));
        String eventID = message.getData().get("event_id"); // $NON-NLS-1$
        String noteID = message.getData().get("NI"); // $NON-NLS-1$
        String _obj = "" + message.getData().get("object_type"); // $NON-NLS-1$
        String objectId = message.getData().get("object_id"); //$NON-NLS-1$
        String senderName = null;
        if (message.getData().containsKey("SN"))
            senderName = message.getData().get("SN");

        String feedId = message.getData().get("HI");
        String notificationType = message.getData().get("type");

        if (feedId != null && eventID != null && noteID != null)
        {
            return;
        }

        Log.d(LOG_TAG, "showNotif() - BEGIN :: msg is --" + pushBody);

        Cache.notifSoundPath = null;
        Class<?> intentClass;
        SharedPreferences settingsPref = PulsePreferencesUtility.INSTANCE.get(context);
        String landingPage = settingsPref.getString("domain_landing_page", "D");

        Intent notificationIntent;
        if (landingPage.equalsIgnoreCase("I"))
        {
            intentClass = CompanyInfoActivity.class;
            notificationIntent = new Intent(context, intentClass);
            notificationIntent.putExtra("from_side_navigation", true);
        }
        else if (landingPage.equalsIgnoreCase("O"))
        {
            intentClass = DashboardWebView.class;
            notificationIntent = new Intent(context, intentClass);
            notificationIntent.putExtra("from_side_navigation", true);
            String dashboardUrl = "https://" + Utility.getDomainUrl(context) + "/mobile/pages/dashboard";
            if (Cache.shourtcutUrlMap.containsKey("HOME_URL"))
                dashboardUrl = Cache.shourtcutUrlMap.get("HOME_URL");
            notificationIntent.putExtra("url", dashboardUrl);
            notificationIntent.putExtra("headertitle", ConfigurationCache.DashboardLabel);
        }
        else if (landingPage.equalsIgnoreCase("D"))
        {
            intentClass = BaseFeedListActivity.class;
            notificationIntent = new Intent(context, intentClass);
        }
        else
        {
            notificationIntent = Utility.getLandingPageIntent(context);
        }

        Utility.addPostNotificationIntent(objectId, notificationIntent, _obj);

        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.putExtra("FROM_NOTIFICATION", true); // $NON-NLS-1$
        if (notificationType != null)
            notificationIntent.putExtra("NOTIFICATION_TYPE", notificationType); // $NON-NLS-1$
        notificationIntent.putExtra("feed_Id", feedId); // $NON-NLS-1$

        if (eventID != null)
            notificationIntent.putExtra("eventIDFromNotification", eventID); // $NON-NLS-1$
        if (noteID != null)
            notificationIntent.putExtra("noteIDFromNotification", noteID); // $NON-NLS-1$

        notificationIntent.putExtra("from", collKey);
        notificationIntent.setAction("dummy2");

        if (feedId != null)
        {
            boolean isUpdating = FeedsCache.getInstance().isUpdating(feedId);
            FeedsCache.getInstance().updateIsUpdatingFlag(feedId, isUpdating);
        }

        int uniqueKey = (int) System.currentTimeMillis();
        PendingIntent contentIntent = MAMPendingIntent.getActivity(context, uniqueKey, notificationIntent, KUtility.INSTANCE.getPendingIntentFlag());

        PendingIntent readAction = null;
        if (feedId != null)
        {
            Intent readIntent = new Intent(context, FeedMarkAsReadReceiver.class);
            readIntent.putExtra("feed_Id", feedId);
            readAction = MAMPendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), readIntent, KUtility.INSTANCE.getChatMessagePendingIntentFlag());
        }

        // no notification for an empty payload
        if (pushBody != null && pushBody.trim().isEmpty())
        {
            return;
        }

        KUtility.INSTANCE.showNotification(context, feedId, Utility.decodeTags(Utility.decodeArrowTags(pushBody)), contentIntent, readAction, senderName, 2);
        Log.d(LOG_TAG, "showFeedNotificationServiceNotRunning() - END");
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public void showChatNotificationServiceNotRunning(RemoteMessage message, Context context) {
        Log.d(LOG_TAG, "showChatNotificationServiceNotRunning() - BEGIN");
        if (!KUtility.INSTANCE.canShowNotification(context))
        {
            Log.d(LOG_TAG, "showChatNotificationServiceNotRunning() - END");
            return;
        }

        String msgId = message.getData().get("MI");
        String collKey = message.getData().get("UI");
        String pushBody = Utility.decodeTags(message.getData().get("payload"));
        if (pushBody.contains(("https://" + Engage.domain + "." + Engage.url).toLowerCase() + "/ss/") || pushBody.contains(("https://" + Engage.domain + "." + Engage.url).toLowerCase() + "/vc/"))
            pushBody = UiUtility.changeScreenShareUrlToJoinButton(context, pushBody, true);
        String convId = message.getData().get("CI");
        String unReadCount = message.getData().get("collapse_key");
        String unreadFeedsCount = message.getData().get("unread_feeds_count");
        String ack_active_flag = message.getData().get("IA");
        String dmCount = message.getData().get("dm_count");
        String _push_type = "" + message.getData().get("ST");
        String type = message.getData().get("TP");
        String senderName = null;
        if (message.getData().containsKey("SN"))
            senderName = message.getData().get("SN");

        try
        {
            if (pushBody.trim().isEmpty())
                return;

            int ID = 0;
            if (!msgId.isEmpty())
                ID = (int) Long.parseLong(msgId);

            MConversation conv;
            Class<?> intentClass;
            int convType = 0;
            SharedPreferences settingsPref = context.getSharedPreferences(Constants.PULSE_PREF, Context.MODE_PRIVATE);

            String landingPage = settingsPref.getString("domain_landing_page", "D");

            Intent notificationIntent;
            if (landingPage.equalsIgnoreCase("I"))
            {
                intentClass = CompanyInfoActivity.class;
                notificationIntent = new Intent(context, intentClass);
                notificationIntent.putExtra("from_side_navigation", true);
            }
            else if (landingPage.equalsIgnoreCase("O"))
            {
                intentClass = DashboardWebView.class;
                notificationIntent = new Intent(context, intentClass);
                notificationIntent.putExtra("from_side_navigation", true);
                String dashboardUrl = "https://" + Utility.getDomainUrl(context) + "/mobile/pages/dashboard";
                if (Cache.shourtcutUrlMap.containsKey("HOME_URL"))
                    dashboardUrl = Cache.shourtcutUrlMap.get("HOME_URL");
                notificationIntent.putExtra("url", dashboardUrl);
                notificationIntent.putExtra("headertitle", ConfigurationCache.DashboardLabel);
            }
            else if (landingPage.equalsIgnoreCase("D"))
            {
                intentClass = BaseFeedListActivity.class;
                notificationIntent = new Intent(context, intentClass);
            }
            else
            {
                notificationIntent = Utility.getLandingPageIntent(context);
            }

            Utility.addPostNotificationIntent(null, notificationIntent, null);

            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            notificationIntent.putExtra("FROM_NOTIFICATION", true); // $NON-NLS-1$
            notificationIntent.putExtra("isRedirect", true);
            notificationIntent.putExtra("unread_count", unReadCount); // $NON-NLS-1$
            notificationIntent.putExtra("conv_id", convId); // $NON-NLS-1$

            if (pushBody.contains(":"))
            {
                notificationIntent.putExtra("conv_name", pushBody.split(":")[0]); // $NON-NLS-1$
            }

            conv = MAConversationCache.getInstance().getConversationFromMaster(convId);

            if (conv != null)
            {
                conv.isDataStale = true;
            }

            notificationIntent.setAction("dummy1");

            if (type != null && type.equalsIgnoreCase("G" /*team*/))
            {
                convType = 2;
            }
            else
            {
                convType = 1;
                notificationIntent.putExtra("colleague_felix_id", collKey);
            }

            String convName = null;
            if (conv == null)
            {
                if (convType == 1)
                {
                    try
                    {
                        EngageUser engageUser = null;
                        engageUser = MARecentDatabase.Companion.getUserModel(context, collKey);
                        if (engageUser != null && engageUser.name != null)
                        {
                            Log.v("@@", "Service not running...User exist in DB"); // $NON-NLS-1$
                            notificationIntent.putExtra("conv_name", engageUser.name); // $NON-NLS-1$
                            notificationIntent.putExtra("isUserExistInDB", false); // $NON-NLS-1$
                        }
                        else
                        {
                            notificationIntent.putExtra("isUserExistInDB", true); // $NON-NLS-1$
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else if (convType == 2)
                {
                    try
                    {
                        if (message.getData().containsKey("CN"))
                            convName = message.getData().get("CN");
                        if (convName == null)
                        {
                            conv = MATeamsCache.getProject(convId);
                            if (conv == null || conv.name.isEmpty())
                            {
                                conv = MARecentDatabase.Companion.getConversationModel(context, convId);
                            }

                            if (conv == null || conv.name.isEmpty())
                            {
                                DBManager dbManager = new DBManager(MAFirebaseService.this);
                                SQLiteDatabase db = dbManager.getReadableDatabase();
                                convName = ProjectsTable.getProjectName(db, Long.parseLong(convId));
                                db.close();
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            PendingIntent contentIntent;
            int uniqueKey = (int) System.currentTimeMillis();
            contentIntent = MAMPendingIntent.getActivity(context, uniqueKey, notificationIntent, KUtility.INSTANCE.getPendingIntentFlag());

            SharedPreferences prefs = SettingPreferencesUtility.INSTANCE.get(context);
            if (convType == 1)
            {
                if (!prefs.contains("colleague_sound") || prefs.getString("colleague_sound", null) != null)
                {
                    Cache.notifSoundPath = prefs.getString("colleague_sound", null);
                }
                else
                    Cache.notifSoundPath = "NONE";
            }
            else if (convType == 2)
            {
                if (!prefs.contains("team_sound") || prefs.getString("team_sound", null) != null)
                {
                    Cache.notifSoundPath = prefs.getString("team_sound", null);
                }
                else
                    Cache.notifSoundPath = "NONE";
            }

            int noti_sctyle = 1;
            int notify_id = convType;

            if (_push_type.equals("T"))
            {
                notify_id = 9;
                noti_sctyle = 3;
            }

            Intent readIntent = null;
            PendingIntent snoozeAction = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                readIntent = new Intent(context, MessageReplyMarkAsReadReceiver.class);
                readIntent.putExtra("key_text_mark_as_read", "key_text_mark_as_read");
            }
            else
            {
                readIntent = new Intent(context, CustomNotification.class);
            }

            readIntent.putExtra("messageId", msgId);
            readIntent.putExtra("senderId", collKey);
            readIntent.putExtra("convId", convId);
            readIntent.putExtra("appId", "MangoMobile");
            readIntent.putExtra("notifyId", ID);
            readIntent.putExtra("isGroupConv", notify_id == 2);
            readIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent replyIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                if (!_push_type.equals("R"))
                {
                    replyIntent = MAMPendingIntent.getBroadcast(context, ID, readIntent, KUtility.INSTANCE.getChatMessagePendingIntentFlag());
                }

                if (!_push_type.equals("T") && !_push_type.equals("R"))
                {
                    snoozeAction = MAMPendingIntent.getBroadcast(context, ID, readIntent, KUtility.INSTANCE.getChatMessagePendingIntentFlag());
                }
            }
            else
            {
                replyIntent = MAMPendingIntent.getActivity(context, ID, readIntent, KUtility.INSTANCE.getPendingIntentFlag());
            }
            KUtility.INSTANCE.showChatNotification(context, pushBody
                    , contentIntent
                    , notify_id
                    , _push_type
                    , replyIntent
                    , conv
                    , convId
                    , -1
                    , snoozeAction
                    , convName
                    , senderName
                    , noti_sctyle);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        Log.d(LOG_TAG, "showChatNotificationServiceNotRunning() - END");
    }

    EngageUser tempUser = null;
    protected void handleChatPush(String ack_active_flag, Context context, String convId, String unreadCount, RemoteMessage message)
    {
        String messageId = message.getData().get("MI");
        String senderId = message.getData().get("UI");
        String messageData = Utility.decodeTags(message.getData().get("payload"));
        if (messageData.contains(("https://" + Engage.domain + "." + Engage.url).toLowerCase() + "/ss/") || messageData.contains(("https://" + Engage.domain + "." + Engage.url).toLowerCase() + "/vc/"))
            messageData = UiUtility.changeScreenShareUrlToJoinButton(context, messageData, true);
        String senderName = null;
        if (message.getData().containsKey("SN"))
            senderName = message.getData().get("SN");

        Log.d(LOG_TAG, "messageID " + messageId);

        String _push_type = message.getData().get("ST");

        int domain_app_type = 9;
        if (context != null)
            domain_app_type = PulsePreferencesUtility.INSTANCE.get(context).getInt("domain_app_type", 9);

        if (_push_type != null && _push_type.equals("VCC"))
        {
            //home & dm
            if (convId != null && convId.length() != 0 && messageId != null)
            {
                MConversation confObj = MAConversationCache.getInstance().getConversationFromMaster(convId);

                String docPeviewUrl = message.getData().get("DU");
                if (confObj != null)
                {
                    EngageMMessage emm = (EngageMMessage) confObj.getMessageById(messageId);
                    if (emm != null && emm.mfile != null)
                    {
                        if (docPeviewUrl != null)
                            emm.mfile.docPreviewUrl = docPeviewUrl;
                    }
                }

                ContentValues cv = new ContentValues();
                cv.put("preview_url", docPeviewUrl);
                Utility.UpdateVideoPreviewUrl(convId, context, messageId, cv);
            }
        }
        else if (messageId != null && !Cache.pushMsgIdTable.containsKey(messageId))
        {
            if (!isServiceRunning())
                return;

            if (convId != null && convId.length() != 0 && ack_active_flag != null && ack_active_flag.equals("true"))
            {

                MConversation confObj = MAConversationCache.getInstance().getConversationFromMaster(convId);

                if (domain_app_type == 6)
                {
                    EngageMMessage emm = null;
                    if (confObj != null)
                    {
                        emm = (EngageMMessage) confObj.getMessageById(messageId);
                        if (emm != null && unreadCount != null && !"".equals(unreadCount.trim()))
                        {
                            try
                            {
                                emm.messageAckCount = Integer.parseInt(unreadCount);
                                emm.lastTimeMsgAcked = System.currentTimeMillis() / 1000;
                                if (senderId.equals(Engage.felixId))
                                {
                                    emm.haveIAcked = true;

                                    //If not Acked and it's a workflow message then remove from important list
                                    if (emm.messageAckType == 1 && !Cache.pushAckMsgIdTable.containsKey(emm.id))
                                    {
                                        Cache.pushAckMsgIdTable.put(emm.id, emm);
                                        confObj.importantMessageCount--;
                                        if (confObj.importantMessageCount <= 0) //handle count inconsistency
                                        {
                                            confObj.hasImportantMessage = 0;
                                            MAConversationCache.importnatConvList.remove(confObj.id);
                                            MAConversationCache.unreadImportnatConvList.remove(confObj.id);
                                            if (!MAConversationCache.convList.contains(confObj)) {
                                                MAConversationCache.convList.add(confObj);
                                            }
                                        }
                                    }

                                    if (messageData != null && messageData.length() != 0)
                                    {
                                        messageData = messageData.trim();
                                        emm.data = messageData.trim().getBytes();
                                    }
                                }

                                UiUtility.setAttachmentBubbleType(emm);
                                UiUtility.setNormalMessageBubbleType(emm);
                                if (getServiceInstance() != null)
                                    getServiceInstance().updateAckCountListener(convId);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                    ContentValues cv = new ContentValues();
                    if (senderId.equals(Engage.felixId))
                    {
                        cv.put("have_i_acked", 1);

                        if (messageData != null && messageData.length() != 0)
                        {
                            cv.put("data", messageData);
                        }
                    }
                    if (unreadCount != null && !"".equals(unreadCount.trim()))
                        cv.put("workflow_participants_count", Integer.parseInt(unreadCount));

                    if (senderId.equals(Engage.felixId) && emm != null && emm.haveIAcked && emm.messageAckType != 0 && emm.messageAckType == 3)
                    {
                        Utility.deleteSingleMessagesFromDB(convId, context, messageId);
                    }
                    else
                    {
                        if (senderId.equals(Engage.felixId))
                        {
                            //for self acked message delete check
                            Utility.checkForDeleteTypeMessage(convId, context, messageId);
                        }
                        else
                        {
                            Utility.updateAckCountOrSelfAck(convId, context, messageId, cv);
                        }
                    }
                }

                return;
            }

            MConversation conv = MAConversationCache.getInstance().getConversationFromMaster(convId);
            EngageMMessage emm = buildMessageFromPush(message, context);

            if (conv == null)
                conv = MAConversationCache.getInstance().getConversationFromMaster(convId);

            Cache.pushMsgIdTable.put(messageId, emm);

            notifyFordeletePush(emm);

            if (conv != null && conv.hasImportantMessage == 1)
            {
                MModelVector<MConversation> unreadList = MAConversationCache.unreadImportnatConvList;

                if (!unreadList.contains(conv))
                    unreadList.add(conv);

                MModelVector<MConversation> convList = MAConversationCache.importnatConvList;
                if (!convList.contains(conv))
                    convList.add(conv);

                MModelVector<MConversation> unreadConvList = MAConversationCache.unreadConvList;
                unreadConvList.remove(conv.id);

                MAConversationCache.convList.remove(conv.id);

                if (domain_app_type != 6)
                {
                    MAConversationCache.getInstance();
                    MAConversationCache.convUnreadCount++;
                    if (Cache.notifier != null)
                        Cache.notifier.updateCounts();
                }
            }

            if (conv != null && conv.hasImportantMessage == 0)
            {
                MModelVector<MConversation> convList = MAConversationCache.unreadConvList;

                if (!convList.contains(conv))
                    convList.add(conv);

                MModelVector<MConversation> convUnreadList = MAConversationCache.unreadImportnatConvList;
                convUnreadList.remove(conv.id);

                MModelVector<MConversation> importanConvUnreadList = MAConversationCache.importnatConvList;
                importanConvUnreadList.remove(conv.id);

                MModelVector<MConversation> convList2 = MAConversationCache.convList;
                if (!convList2.contains(conv))
                    convList2.add(conv);

                if (domain_app_type != 6)
                {
                    MAConversationCache.getInstance();
                    MAConversationCache.convUnreadCount++;
                    if (Cache.notifier != null)
                        Cache.notifier.updateCounts();
                }
            }

            if (Utility.isServerVersion15_5(context))
            {
                if (conv != null && MAConversationCache.activeConvList.contains(conv))
                {
                    MAConversationCache.activeConvList.remove(convId);
                    MAConversationCache.activeConvList.add(0, conv);
                }

                SharedPreferences settingsPref = PulsePreferencesUtility.INSTANCE.get(context);

                if (conv != null && !settingsPref.getBoolean("pinned_lock", true) && getResources().getBoolean(R.bool.pinnedChatSorting))
                {
                    if (MAConversationCache.pinnedConvList.contains(conv))
                    {
                        MAConversationCache.pinnedConvList.remove(convId);
                        MAConversationCache.pinnedConvList.add(0, conv);
                    }
                }
            }

            Log.d(LOG_TAG, "Chat Message handled via GCM handleChatPush");
            Log.d(LOG_TAG, "handleChatPush" + getServiceInstance());

            if (getServiceInstance() == null)
            {
                return;
            }

            Log.d(LOG_TAG, "handleChatPush" + unreadCount + conv);
            if (unreadCount == null || (unreadCount.trim().length() == 0) || conv == null)
                return;

            boolean show_toaster_enabled = SettingPreferencesUtility.INSTANCE.get(context).getBoolean("show_toaster", true);
            emm = (EngageMMessage) conv.getMessageById(messageId);

            Log.d(LOG_TAG, "handleChatPush" + unreadCount);
            if (domain_app_type == 6)
            {
                try
                {
                    MAConversationCache.getInstance();
                    MAConversationCache.convUnreadCount = Integer.parseInt(unreadCount);
                    Utility.addConvUnreadCountToPref(context);
                }
                catch (Exception e)
                {
                }

                if (Cache.notifier != null)
                    Cache.notifier.updateCounts();
            }
            else
            {
                Log.d(LOG_TAG, "handleChatPush" + getServiceInstance() + emm);
                if (!show_toaster_enabled && domain_app_type == 6 && (emm == null || emm.ackStatus != 1)
                        || getServiceInstance() == null || emm == null)
                {
                    return;
                }

                PushService pushSer = getServiceInstance();
                pushSer.showChatNotif(emm, senderName, 1);
                return;
            }

            if (Cache.notifier != null || !Utility.isMinimaized(context))
            {
                Log.d(LOG_TAG, "Chat Message handled via GCM and toaster setting is --- " + show_toaster_enabled);
                if (getServiceInstance() != null && emm != null)
                {
                    getServiceInstance().showChatNotif(emm, senderName, 1);
                }
                return;
            }

            if (Utility.isMinimaized(context) && emm != null)
                showNotificationWithAction(emm, convId);
        }
        else
        {
            if (messageId != null && ack_active_flag != null && ack_active_flag.equals("true") && domain_app_type == 6)
            {
                if (convId != null && convId.length() != 0)
                {
                    MConversation confObj = MAConversationCache.getInstance().getConversationFromMaster(convId);
                    EngageMMessage emm = null;
                    if (confObj != null)
                    {
                        emm = (EngageMMessage) confObj.getMessageById(messageId);
                        if (emm != null && unreadCount != null && unreadCount.trim().length() != 0)
                        {
                            try
                            {
                                emm.messageAckCount = Integer.parseInt(unreadCount);
                                emm.lastTimeMsgAcked = System.currentTimeMillis() / 1000;
                                if (senderId.equals(Engage.felixId))
                                {
                                    emm.haveIAcked = true;

                                    if (emm.messageAckType == 1 && !Cache.pushAckMsgIdTable.containsKey(emm.id))
                                    {
                                        Log.e(LOG_TAG, "count reduce");
                                        Cache.pushAckMsgIdTable.put(emm.id, emm);
                                        confObj.importantMessageCount--;
                                        if (confObj.importantMessageCount <= 0)
                                        {
                                            confObj.hasImportantMessage = 0;
                                            MAConversationCache.importnatConvList.remove(confObj.id);
                                            MAConversationCache.unreadImportnatConvList.remove(confObj.id);
                                            if (!MAConversationCache.convList.contains(confObj)) {
                                                MAConversationCache.convList.add(confObj);
                                            }
                                        }
                                    }

                                    boolean workFLowFlag = messageData != null;
                                    if (workFLowFlag & messageData.length() != 0)
                                    {
                                        messageData = messageData.trim();
                                        emm.data = messageData.trim().getBytes();
                                    }
                                }

                                UiUtility.setAttachmentBubbleType(emm);
                                UiUtility.setNormalMessageBubbleType(emm);
                                if (getServiceInstance() != null)
                                    getServiceInstance().updateAckCountListener(convId);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                    try
                    {
                        ContentValues cv = new ContentValues();
                        if (senderId.equals(Engage.felixId))
                        {
                            cv.put("have_i_acked", 1);

                            boolean workFLowFlag = messageData != null;
                            if (workFLowFlag & messageData.length() != 0)
                            {
                                cv.put("data", new Crypto(context).dbEncrypt(messageData.trim().getBytes()));
                            }
                        }
                        cv.put("workflow_participants_count", Integer.parseInt(unreadCount));

                        if (senderId.equals(Engage.felixId) && emm != null && emm.haveIAcked && emm.messageAckType != 0 && emm.messageAckType == 3)
                        {
                            Utility.deleteSingleMessagesFromDB(convId, context, messageId);
                        }
                        else if (senderId.equals(Engage.felixId))
                        {
                            Utility.checkForDeleteTypeMessage(convId, context, messageId);
                        }
                        else
                        {
                            Utility.updateAckCountOrSelfAck(convId, context, messageId, cv);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                return;
            }

            if (messageId != null || domain_app_type != 6 || !isServiceRunning() || getServiceInstance() == null
                    || unreadCount == null || unreadCount.trim().length() == 0)
                return;

            int newUnreadCount = Integer.parseInt(unreadCount);
            MAConversationCache.getInstance();
            if (newUnreadCount == MAConversationCache.convUnreadCount)
                return;

            try
            {
                MAConversationCache.getInstance();
                MAConversationCache.convUnreadCount = Integer.parseInt(unreadCount);
                Utility.addConvUnreadCountToPref(context);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            if (domain_app_type == 6)
            {
                MConversation conv = MAConversationCache.getInstance().getConversationFromMaster(convId);
                if (conv != null && MAConversationCache.unreadConvList != null && MAConversationCache.unreadConvList.contains(conv))
                    MAConversationCache.unreadConvList.remove(convId);
                if (conv != null && MAConversationCache.unreadImportnatConvList != null && MAConversationCache.unreadImportnatConvList.contains(conv))
                    MAConversationCache.unreadImportnatConvList.remove(convId);
            }

            if (Cache.notifier != null)
            {
                Cache.notifier.updateCounts();
                return;
            }

            MConversation conv = MAConversationCache.getInstance().getConversationFromMaster(convId);
            if (conv == null || messageId == null)
                return;

            EngageMMessage emm = (EngageMMessage) conv.getMessageById(messageId);
            if (emm == null || !Utility.isMinimaized(context))
                return;

            showNotificationWithAction(emm, convId);
        }
    }

    /*
     * Builds the chat message carried by the push and adds it to its conversation.
     */
    private EngageMMessage buildMessageFromPush(RemoteMessage message, Context context)
    {
        String convID = message.getData().get("CI");
        String senderId = message.getData().get("UI");
        String messageID = message.getData().get("MI");
        String data = Utility.decodeTags(message.getData().get("payload"));
        if (data.contains(("https://" + Engage.domain + "." + Engage.url).toLowerCase() + "/ss/") || data.contains(("https://" + Engage.domain + "." + Engage.url).toLowerCase() + "/vc/"))
            data = UiUtility.changeScreenShareUrlToJoinButton(context, data, true);
        String _push_type = message.getData().get("ST");
        String anim = message.getData().get("ANIM");
        EngageMMessage emmsg = new EngageMMessage(senderId, messageID, Utility.decodeUnicode(data) != null ? Utility.decodeUnicode(data).getBytes() : new byte[0], (byte) ((_push_type == null || _push_type.equals("S") || _push_type.equals("T")) ? 0 : 1), Byte.parseByte("8"), Long.parseLong("" + messageID), "");

        MAConversationCache.getInstance();
        MConversation conv = MAConversationCache.master.get(convID);
        if (anim != null)
            emmsg.anim = anim;
        if (_push_type != null)
        {
            if (_push_type.equals("S") || _push_type.equals("T") || _push_type.equals("D") || _push_type.equals("R"))
            {
                if (_push_type.equals("S"))
                    emmsg.messageAckType = 2;
                else if (_push_type.equals("T"))
                    emmsg.messageAckType = 1;
                else if (_push_type.equals("D"))
                    emmsg.messageAckType = 3;
                else if (_push_type.equals("R"))
                    emmsg.messageAckType = 5;

                emmsg.type = 0;
                emmsg.haveIAcked = false;
                if (senderId.equals(Engage.felixId))
                    emmsg.haveIAcked = true;
            }

            if (message.getData().containsKey("MT") && message.getData().get("MT").equalsIgnoreCase("u"))
            {
                emmsg.type = 0;
            }

            if (_push_type.equals("UDC"))
            {
                emmsg.type = 1;
                emmsg.subType = 12;
                if (Utility.isAppInBG(context))
                    Utility.deleteConv(context, convID);
            }
            else if (_push_type.equals("LEC") && senderId.equals(Engage.felixId))
            {
                emmsg.type = 1;
                emmsg.subType = 11;
            }
            else if (_push_type.equals("UTP"))
            {
                emmsg.type = 1;
                emmsg.subType = 10;
            }
            else if (_push_type.equals("UMC"))
            {
                emmsg.type = 1;
                emmsg.subType = 16;
            }
            else if (_push_type.equals("UUC"))
            {
                emmsg.type = 1;
                emmsg.subType = 15;
            }
            else if (_push_type.equals("GIF"))
            {
                emmsg.type = 0;
                emmsg.bubbleUIFileType = 3;
                emmsg.subType = 20;
                emmsg.bubbleUIFileType = 3;
            }
            else if (_push_type.equals("AVC"))
            {
                emmsg.type = 0;
                emmsg.subType = 21;
            }
            else if (_push_type.equalsIgnoreCase("EIM"))
            {
                emmsg.subType = 17;
                IntegrationMessage im = new IntegrationMessage();
                if (message.getData().containsKey("EI"))
                    im.id = message.getData().get("EI") + "";
                if (message.getData().containsKey("VD"))
                    im.integrationUrl = message.getData().get("VD") + "";

                IntegrationUser iu = Cache.integrationsUserList.get(im.id);

                if (iu != null)
                {
                    im.externalUserName = iu.name;
                    im.externalUrl = iu.imageUrl;
                }

                emmsg.integrationMessage = im;
            }
            else if (_push_type.equalsIgnoreCase("DCM"))
            {
                String deletedMsgID = message.getData().get("ID");

                if (deletedMsgID != null && deletedMsgID.length() != 0)
                {
                    emmsg.subType = 18;
                    String deletedMsgIDArray[] = deletedMsgID.split(",");

                    Utility.clearDeletedMessagesFromDB(convID, context, deletedMsgID);

                    if (conv != null)
                    {
                        emmsg.conv = conv;
                        for (int i = 0; i < deletedMsgIDArray.length; i++)
                        {
                            EngageMMessage deletedMsg = (EngageMMessage) conv.getMessageById(deletedMsgIDArray[i]);
                            if (deletedMsg != null)
                            {
                                deletedMsg.isDeleted = true;
                                conv.convers.remove(deletedMsg.id);
                            }
                        }

                        if (conv.lastMessage != null)
                        {

                            if (conv.convers.size() > 1)
                            {
                                conv.lastMessage = (MMessage) ListHelper.getFromEnd(conv.convers, 1);
                            }
                        }
                    }
                }
                else
                {
                    emmsg.subType = 19;

                    Utility.clearAllMessagesFromDB(convID, context);

                    if (conv != null)
                    {
                        emmsg.conv = conv;
                        conv.convers.clear();
                        conv.lastMessage = null;
                        conv.isUnread = false;
                    }
                }
                return emmsg;
            }

            String attachID = message.getData().get("AI");
            if (attachID != null)
            {
                String documentURL = message.getData().get("DU");
                String mimeType = message.getData().get("CT");
                String attachName = message.getData().get("AN");
                String contentMetadata = message.getData().get("MT");

                emmsg.type = contentMetadata.equalsIgnoreCase("s") ? (byte) 16 : (byte) 2;

                Log.d(LOG_TAG, "Attachment AI: " + attachID
                        + " DU: " + documentURL
                        + " - CT- " + mimeType
                        + "- AN:: " + attachName + "- MT:: " + contentMetadata);

                MFile file = new MFile(attachID, "" + attachName, "", documentURL, "", emmsg.dateTime + "", "", "", emmsg.sender + "", "", "", mimeType, emmsg.fromUserName, "", "", "", "", "N", "N", "N", "", "");

                if (mimeType.startsWith("video"))
                {
                    file.videoMobileURL = documentURL;
                }

                DocsCache.masterDocsList.put(file.id, file);
                emmsg.mfile = file;

                UiUtility.setAttachmentBubbleType(emmsg);
            }

            if (_push_type.equals("COF"))
            {
                emmsg.type = 2;
                emmsg.bubbleUIFileType = 1;
            }
        }
        UiUtility.setNormalMessageBubbleType(emmsg);

        Log.d(LOG_TAG, "addPushedMessageToConversation :: conv :: from ::msg " + conv + ": " + senderId + ":" + data);

        if (Engage.felixId == null)
        {
            SharedPreferences settings = context.getSharedPreferences(Constants.PULSE_PREF, Context.MODE_PRIVATE);
            String felixId = settings.getString("felix_id", "");
            if (felixId.length() != 0)
                Engage.felixId = felixId;
        }

        if (conv == null)
        {
            MATeamsCache cache = MATeamsCache.getInstance();
            MConversation team = cache.getTeam(convID);

            if (team != null)
            {
                MAColleaguesCache colleagueCache = MAColleaguesCache.getInstance();
                EngageUser user = colleagueCache.getColleague(senderId);
                if (user != null)
                {
                    if (user != null && senderId.equals(Engage.felixId))
                    {
                        emmsg.fromUserName = Engage.myName;
                    }
                    else
                    {
                        emmsg.fromUserName = user.name;
                    }
                }

                if (user == null && senderId.equals(Engage.felixId))
                {
                    emmsg.fromUserName = Engage.myName;
                }

                if (user == null)
                {
                    user = getUserFromDB(context, senderId);
                }

                if (user == null)
                {
                    user = new EngageUser(senderId, parseGCMMessageForUserName(Utility.decodeTags(data)));
                    user.conversationId = convID;
                    user.presence = 1;
                    user.presenceStr = "";
                    user.userType = "";

                    colleagueCache = MAColleaguesCache.getInstance();
                    colleagueCache.addColleaguetoMasterAll(user);

                    sendColleagueRequest(user, senderId); // Send request to
                    // server for
                    // userdetails
                }
                if (emmsg.messageAckType == 1)
                {
                    team.hasImportantMessage = 1;
                    if (team.importantMessageCount == -1)
                        team.importantMessageCount = 1;
                    else
                        team.importantMessageCount = team.importantMessageCount + 1;
                }

                MAConversationCache cache1 = MAConversationCache.getInstance();
                cache1.addConversation(team, context, true);
                conv = team;
                tempUser = user;
            }
            else
            {
                String type = message.getData().get("TP");
                Log.d(LOG_TAG, "addPushedMessageToConversation :: type :: " + type);
                if (type != null)
                {
                    if (type.equalsIgnoreCase("G" /* Group */))
                    {
                        MConversation team1 = new Project(convID, "New_Conversation");
                        team1.isGroup = true;
                        if (emmsg.messageAckType == 1)
                        {
                            team1.hasImportantMessage = 1;
                            if (team1.importantMessageCount == -1)
                                team1.importantMessageCount = 1;
                            else
                                team1.importantMessageCount = team1.importantMessageCount + 1;
                        }

                        MAConversationCache cache2 = MAConversationCache.getInstance();
                        team1 = cache2.addConversation(team1, context, true);
                        conv = team1;
                        sendTeamRequest(conv, context);
                    }
                    else
                    {
                        EngageUser user = MAColleaguesCache.getUserFromConvID(convID);
                        Log.d(LOG_TAG, "addPushedMessageToConversation :: user :: " + user);
                        if (user == null)
                        {
                            user = getUserFromDB(context, senderId);
                        }
                        if (user != null)
                        {
                            Log.d(LOG_TAG, "addPushedMessageToConversation :: ----1 ");
                            Log.d(LOG_TAG, "addPushedMessageToConversation :: user isDetailsAvailable :: " + user.isDetailsAvailable);

                            MAConversationCache cache2 = MAConversationCache.getInstance();
                            MConversation chatConv = cache2.addChat(convID, new String[]{Engage.felixId, user.id}, context, true, true, user.name);
                            if (chatConv != null)
                                chatConv.isDataStale = true;

                            conv = chatConv;

                            Log.d(LOG_TAG, "addPushedMessageToConversation :: from me conv---" + conv);
                        }
                        else
                        {
                            Log.d(LOG_TAG, "addPushedMessageToConversation :: ----2 ");
                            user = new EngageUser(senderId, parseGCMMessageForUserName(Utility.decodeTags(data)));
                            user.conversationId = convID;
                            user.presence = 1;
                            user.presenceStr = "";
                            user.userType = "";

                            MAColleaguesCache colleagueCache = MAColleaguesCache.getInstance();
                            colleagueCache.addColleaguetoMaster(user);
                            Log.d(LOG_TAG, "addPushedMessageToConversation :: user isDetailsAvailable :: " + user.isDetailsAvailable);
                            sendColleagueRequest(user, senderId); // Send request to server for userdetails

                            MAConversationCache cache2 = MAConversationCache.getInstance();
                            MConversation chatConv = cache2.addChat(convID, new String[]{Engage.felixId, user.id}, context, true, true, user.name);

                            if (chatConv != null)
                                chatConv.isDataStale = true;
                            conv = chatConv;

                            Log.d(LOG_TAG, "addPushedMessageToConversation :: from other colleague conv :: " + conv);
                        }
                        tempUser = user;
                        if (senderId.equals(Engage.felixId))
                        {
                            emmsg.fromUserName = Engage.myName;
                        }
                        else
                        {
                            emmsg.fromUserName = user.name;
                            emmsg.ackStatus = 2;
                        }
                    }
                }
            }
        }
        else
        {
            Log.d(LOG_TAG, "addPushedMessageToConversation :: conv is not null :: START");
            MAColleaguesCache cache2 = MAColleaguesCache.getInstance();
            EngageUser user = cache2.getColleague(senderId);
            if (user == null)
            {
                user = getUserFromDB(context, senderId);
            }
            if (user != null)
            {
                if (user != null && senderId.equals(Engage.felixId))
                {
                    emmsg.fromUserName = Engage.myName;
                }
                else
                {
                    emmsg.fromUserName = user.name;
                    emmsg.ackStatus = 2;
                }
            }

            if (user == null && senderId.equals(Engage.felixId))
            {
                emmsg.fromUserName = Engage.myName;
            }
            else if (user == null && conv.members != null)
            {
                // take the sender's name from the conversation members
                for (int i = 0; i < conv.members.size(); i++)
                {

                    if (senderId.equalsIgnoreCase(((MModel) conv.members.elementAt(i).user).id))
                    {
                        emmsg.fromUserName = conv.members.elementAt(i).getName();
                        user = (EngageUser) conv.members.elementAt(i).user;
                        user.conversationId = convID;
                        user.userType = "";
                        break;
                    }
                }
                emmsg.ackStatus = 2;
            }
            else if (user == null)
            {
                user = new EngageUser(senderId, parseGCMMessageForUserName(Utility.decodeTags(data)));
                user.conversationId = convID;
                user.presence = 1;
                user.presenceStr = "";
                user.userType = "";
                emmsg.fromUserName = user.name;

                cache2 = MAColleaguesCache.getInstance();
                cache2.addColleaguetoMaster(user);
                sendColleagueRequest(user, senderId); // Send request to server for userdetails
            }
            tempUser = user;
            Log.d(LOG_TAG, "addPushedMessageToConversation :: conv is not null :: END");
        }

        if ((emmsg.fromUserName == null || emmsg.fromUserName.trim().length() == 0) || (_push_type != null && _push_type.equalsIgnoreCase("EIM")))
        {
            emmsg.fromUserName = parseGCMMessageForUserName(Utility.decodeTags(data));
        }

        if (conv != null)
        {
            if (emmsg.messageAckType == 1)
            {
                conv.hasImportantMessage = 1;
                if (conv.importantMessageCount == -1)
                    conv.importantMessageCount = 1;
                else
                    conv.importantMessageCount = conv.importantMessageCount + 1;

                if (conv.isUnread)
                {
                    MModelVector<MConversation> unreadList = MAConversationCache.unreadImportnatConvList;
                    if (!unreadList.contains(conv))
                        unreadList.add(conv);

                    MModelVector<MConversation> convList = MAConversationCache.importnatConvList;
                    if (!convList.contains(conv))
                        convList.add(conv);

                    unreadList = MAConversationCache.unreadConvList;
                    unreadList.remove(conv.id);

                    unreadList = MAConversationCache.convList;
                    unreadList.remove(conv.id);
                }
                else
                {
                    MModelVector<MConversation> convList = MAConversationCache.importnatConvList;
                    if (!convList.contains(conv))
                        convList.add(conv);

                    convList = MAConversationCache.convList;
                    convList.remove(conv.id);

                    convList = MAConversationCache.unreadConvList;
                    convList.remove(conv.id);
                }
            }

            emmsg.conv = conv;
            String body = "";
            body = parseGCMMessage(Utility.decodeTags(data), conv);

            String gcmMsgConvModel = body;
            EngageMMessage emmsgLocal = new EngageMMessage(senderId, messageID, gcmMsgConvModel.getBytes(), emmsg.type, Byte.parseByte("8"), Long.parseLong("" + messageID), "");
            emmsgLocal.fromUserName = Utility.decodeTags(emmsg.fromUserName);
            emmsgLocal.messageAckType = emmsg.messageAckType;
            emmsgLocal.haveIAcked = emmsg.haveIAcked;
            emmsgLocal.subType = emmsg.subType;
            emmsgLocal.integrationMessage = emmsg.integrationMessage;
            emmsgLocal.ackStatus = emmsg.ackStatus;
            emmsgLocal.bubbleUIFileType = emmsg.bubbleUIFileType;
            emmsgLocal.mfile = emmsg.mfile;
            emmsgLocal.anim = emmsg.anim;
            if (emmsgLocal.messageAckType != 0 && senderId.equals(Engage.felixId))
                emmsgLocal.haveIAcked = true;
            emmsgLocal.conv = emmsg.conv;
            if (conv.isGroup && conv.isMute)
                conv.isMute = false;
            conv.addMessage(emmsgLocal);
            conv.setLastActiveAt(emmsg.dateTime);

            Log.d(LOG_TAG, "addPushedMessageToConversation :: conv.isOpen--- " + conv.isOpen);

            boolean minimized = PulsePreferencesUtility.INSTANCE.get(context).getBoolean("isMinimized", false);
            Log.w("MAFirebaseService", "min " + minimized);
            if (minimized)
            {
                conv.isUnread = true;
            }
            else if (!conv.isOpen)
            { // if msg is already not opened
                conv.isUnread = true;
                Log.d(LOG_TAG, "addPushedMessageToConversation : via Firebase from : " + senderId);
                Log.d(LOG_TAG, "addPushedMessageToConversation :: sending ack via Firebase" + messageID);

                Utility.sendFullAck(senderId, "", "D", "", conv.id, messageID);
            }
            else
            {// send ACK, full - delivered & read
                Log.d(LOG_TAG, "addPushedMessageToConversation :: sending ack via Firebase" + messageID);
                Utility.sendFullAck(senderId, "", "F", "", conv.id, messageID);
            }
            conv.isDataStale = true;
            conv.lastMessage = emmsgLocal;

            if (!conv.isOpen && isStorableMessageType(_push_type))
            {
                Utility.addPushedMessageDataToDB(emmsgLocal, context, conv);
                conv.isMsgReceivedInBG = true;
            }
        }

        return emmsg;
    }

    private boolean isStorableMessageType(String _push_type)
    {
        if (_push_type == null)
            return true;
        if (!_push_type.equals("UTP") && !_push_type.equals("UDC"))
            return true;
        return false;
    }

    protected PushService getServiceInstance()
    {
        if (PushService.getPushService() != null)
            return PushService.getPushService();
        return null;
    }

    public String parseGCMMessage(String payload, MConversation conv)
    {
        String message = payload.substring(payload.indexOf(":") + 1).trim();
        if (conv.isGroup)
        {
            int endPos = message.lastIndexOf(">");
            if (endPos != -1)
            {
                message = message.substring(0, endPos);
            }
        }
        return message;
    }

    public String parseGCMMessageForUserName(String payload)
    {
        Log.d(LOG_TAG, "parseGCMMessageForUserName() BEGIN " + payload);
        String userName = "Unknown";
        int endPos = payload.indexOf(":");
        if (endPos != -1)
        {
            userName = payload.substring(0, endPos);
        }
        Log.d(LOG_TAG, "parseGCMMessageForUserName() END " + userName.trim());
        return userName.trim();
    }

    private EngageUser getUserFromDB(Context context, String id)
    {
        try
        {
            EngageUser userModel = MARecentDatabase.Companion.getUserModel(context, id);
            if (userModel != null && userModel.name != null)
            {
                Log.v("@@", "checkUserExistInDB User exist in DB"); // $NON-NLS-1$
                MAColleaguesCache.addColleaguetoMaster(userModel);
                return userModel;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private void dispatchPushMessage(RemoteMessage message)
    {
        SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(appContext);
        SharedPreferences settingsPref = SettingPreferencesUtility.INSTANCE.get(appContext);

        boolean isLoggedOut = prefs.getBoolean("last_logged_in", true);
        settingsPref.getBoolean("push_pref", true);
        if (!isLoggedOut)
        {
            final Context context = appContext;
            if (!Utility.isAndroidO(context) && !PushService.isRunning && PushService.getPushService() != null)
            {
                PushService.getPushService().registerServiceStateCallback(this);

                new Thread()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            Intent intent = new Intent(context, PushService.class);
                            context.startService(intent);
                        }
                        catch (Throwable t)
                        {
                            t.printStackTrace();
                        }
                    }
                }.start();
            }
            handleMessage(message);
        }
    }

    public void clearTempData(SharedPreferences prefs)
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("login_id", "");
        editor.putString("pwd", "");
        editor.commit();
    }

    private static final String LOG_TAG = "MAFirebaseService";
    private static final String TAG = "MAFirebaseService";

    protected IHttpTransactionListener getIHttpTransactionListener() {
        return Cache.responseHandler;
    }
}

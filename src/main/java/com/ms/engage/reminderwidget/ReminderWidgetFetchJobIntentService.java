/*
 * Fetches the user's reminders for the widget, saves them, and turns each future reminder into an
 * alarm that fires NotificationPublisher. Work arrives through enqueueWork; onHandleWork either
 * sends the notification setting (request type 416) or, when the stored login flag allows it,
 * queues a reminders request (type 409) whose reply reaches processResult through gotResponse.
 * getReminderDataFromServerAndParse does the same over OkHttp with ReminderListCallback. Both
 * paths snapshot the old cache into pendingReminders, replace Cache.reminderArrayList with the
 * sorted new list, persist it on a background thread, fill the static listItemList, cancel alarms
 * for reminders that vanished, and broadcast a widget refresh action.
 */
package com.ms.engage.reminderwidget;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.microsoft.intune.mam.client.app.MAMPendingIntent;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Reminder;
import com.ms.engage.Engage;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.Transaction;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.ReminderWidgetTable;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import ms.imfusion.comm.IHttpTransactionListener;
import ms.imfusion.comm.MTransaction;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ReminderWidgetFetchJobIntentService extends JobIntentService implements IHttpTransactionListener {
    /**
     * Job id under which enqueueWork queues this service; JobIntentService needs the same id for
     * every enqueue of one service class.
     */
    static final int jobId = 1000;
    final String logTag = "ReminderWidgetFetchJobIntentService";
    /**
     * Static, so these lists outlive one service instance and are written by ReminderListCallback
     * as well; listReminderList becomes the cache itself after a successful fetch.
     */
    public static ArrayList<Reminder> listReminderList;
    public static ArrayList<ListItem> listItemList;
    /**
     * Set true by enqueueWork and reset in onDestroy.
     */
    public static boolean isRemoteFetchServiceRunning = false;
    private final Random random = new Random();
    private int appWidgetId = 0;
    private String fetchUrl = "http://sample-blog.example/2013/07/widgetlist.key";
    /**
     * Whether future reminders get alarms; filled from the server reply or, on an invalid session,
     * from the reminder_notify_on_mobile preference.
     */
    boolean notifyOnMobile = false;
    /**
     * This is created in onHandleWork. setNotificationFlag, fetchDataFromWeb and processResult
     * dereference it, so they need onHandleWork to have run on this instance first.
     */
    private WeakReference<ReminderWidgetFetchJobIntentService> serviceRef;
    /**
     * Copy of the cache taken before a fetch replaces it; processing removes each reminder still
     * returned, so what is left at the end is the set whose alarms cancelAlarms cancels.
     */
    ArrayList<Reminder> pendingReminders;

    // Handler that runs on the main thread
    final Handler mainHandler = new Handler();

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        // The flag is raised before the job is queued, and onDestroy clears it once all work is
        // done.
        setRemoteFetchServiceRunning(true);
        enqueueWork(context, ReminderWidgetFetchJobIntentService.class, jobId, work);
    }

    /**
     * A true "last_logged_in" is treated as logged out, as in fetchDataFromWeb, and true is the
     * default. So the setting is sent only when the preference exists and is false. The flag
     * string goes out as extraInfo and comes back in gotResponse under type 416.
     */
    private void setNotificationFlag(String flag) {
        if (!PulsePreferencesUtility.INSTANCE.get(serviceRef.get()).getBoolean("last_logged_in", true)) {
            // PushService must be running first; startService only starts it, and returns true,
            // below Android O, so on newer versions the setting is sent only when PushService is
            // already running.
            final boolean started = PushService.isRunning ? true : startService();
            if (started) {
                Log.d("ReminderWidget", "SetReminderNotificationFlag() Setting flag to ::" + flag);
                String[] extraMSG = {Engage.sessionId, flag};
                String serverURL = "https://" + Engage.domain + "." + Engage.url + "/api/v2/set_user_settings.json";
                // Request type 416 routes the reply to the matching case in gotResponse.
                Transaction transaction = new Transaction(1, "POST", serverURL, Utility.getCookie()
                        , 416, extraMSG,
                        this, flag, 1);
                TransactionQManager.getInstance().addRoRToQueue(transaction);
            }
        }
    }

    /**
     * Each PendingIntent is rebuilt with the reminder id as request code and an intent to
     * NotificationPublisher, matching the one scheduleNotification created; extras are ignored in
     * that match, so the bare intent is enough for AlarmManager.cancel to find the alarm. A
     * non-numeric reminder id throws NumberFormatException to the caller.
     */
    final void cancelAlarms() {
        if (this.pendingReminders != null && this.pendingReminders.size() > 0) {
            int pSize = this.pendingReminders.size();
            for (int i = 0; i < pSize; i++) {
                final int alarmId = Integer.valueOf(this.pendingReminders.get(i).reminder_id);

                Intent notificationIntent = new Intent(getApplicationContext(), NotificationPublisher.class);
                PendingIntent broadcast = MAMPendingIntent.getBroadcast(getApplicationContext(), alarmId, notificationIntent, KUtility.INSTANCE.getPendingIntentFlagEvent());
                AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(broadcast);
                Log.d("ReminderWidget", "Alarm Cancel for >>>>>>>>>::" + alarmId);
            }
        }
    }

    /**
     * Removes at most the first entry with this id; the break is needed because removal shifts
     * later entries down and psize no longer matches the list.
     */
    final void removePendingReminder(String reminderID) {
        if (this.pendingReminders != null && this.pendingReminders.size() > 0) {
            int psize = this.pendingReminders.size();
            for (int i = 0; i < psize; i++) {
                if (this.pendingReminders.get(i).reminder_id.equals(reminderID)) {
                    this.pendingReminders.remove(i);
                    break;
                }
            }
        }
    }

    private void fetchDataFromWeb() {
        // Reset before the login check, so even the logged-out path leaves an empty item list.
        listItemList = new ArrayList<>();

        //Detect if user is logged out and populate widget with not logged in message...
        if (PulsePreferencesUtility.INSTANCE.get(serviceRef.get()).getBoolean("last_logged_in", true)) {
            Log.d("ReminderWidget", "fetchDataFromWeb() Calling populateWidgetNotLoggedIn");
            populateWidgetNotLoggedIn();
        } else {
            // The request is queued only if PushService is running or could be started; otherwise
            // the widget is left untouched.
            final boolean started = PushService.isRunning ? true : startService();
            if (started) {
                Log.d("ReminderWidget", "fetchDataFromWeb() Sending reminders.json request");

                fetchUrl = "https://" + Engage.domain + "." + Engage.url + "/api/v2/reminders.json?except=approval,flagged";
                // Request type 409 sends the reply to processResult through gotResponse; the extra
                // array is an empty one of length one.
                Transaction trasaction = new Transaction(1
                        , "GET"
                        , fetchUrl
                        , Utility.getCookie()
                        , 409
                        , new String[1]
                        , this
                        , null
                        , 1
                );

                TransactionQManager.getInstance().addRoRToQueue(trasaction);
            }
        }
    }

    /**
     * Used by processResult with this service as context; buildNotificationForContext below builds
     * the same notification from a given context for ReminderListCallback.
     */
    private Notification buildNotification(String sourceText) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle("Scheduled Notification");
        builder.setContentText(sourceText);
        builder.setSmallIcon(Utility.getNotificationIcon());

        return builder.build();
    }

    final Notification buildNotificationForContext(String sourceText, Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle("Scheduled Notification");
        builder.setContentText(sourceText);
        builder.setSmallIcon(Utility.getNotificationIcon());
        return builder.build();
    }

    private void populateWidgetInvalidSession() {
        Log.d("ReminderWidget", "populateWidgetInvalidSession() setAction() - INVALID_SESSION");
        WidgetProvider.sendRefreshBroadcast("com.ms.engage.INVALID_SESSION", this.getApplicationContext());
    }

    private void populateWidgetNotLoggedIn() {
        Log.d("ReminderWidget", "populateWidgetNotLoggedIn() setAction() - NOT_LOGGEDIN");
        WidgetProvider.sendRefreshBroadcast("com.ms.engage.NOT_LOGGEDIN", this.getApplicationContext());
    }

    public static void setRemoteFetchServiceRunning(boolean isRunning) {
        isRemoteFetchServiceRunning = isRunning;
    }

    /**
     * Packs everything NotificationPublisher needs into the intent extras, including the built
     * Notification, and sets a wake-up alarm on wall-clock time. Because the reminder id is the
     * PendingIntent request code, scheduling the same id again matches the earlier PendingIntent
     * and AlarmManager.set replaces the earlier alarm rather than adding one.
     */
    private void scheduleNotification(Notification notification, Calendar triggerTime, int notificationId, String requestSourceText,
                                      String requestShortnotes, String requestFeedLink, String requestDate, String reminder_color,
                                      String startTime, String actual_source, String source_id, String source_feed_id) {
        Intent notificationIntent = new Intent(this, NotificationPublisher.class);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, notificationId);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_SOURCE_TEXT, requestSourceText);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_SHORT_NOTE, requestShortnotes);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_FEED_LINK, requestFeedLink);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_START_DATE, requestDate);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_START_TIME, startTime);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_COLOR, reminder_color);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ACTUAL_SOURCE, actual_source);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_SOURCE_ID, source_id);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_SOURCE_FEED_ID, source_feed_id);

        PendingIntent broadcast = MAMPendingIntent.getBroadcast(this, notificationId, notificationIntent, KUtility.INSTANCE.getPendingIntentFlagEvent());
        final long futureInMillis = triggerTime.getTimeInMillis();
        final AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, broadcast);
    }

    /**
     * Same alarm setup as scheduleNotification, built from the given context; ReminderListCallback
     * uses it.
     */
    final void scheduleNotificationForContext(Context context, Notification notification, Calendar triggerTime, int notificationId, String requestSourceText,
                                              String requestShortnotes, String requestFeedLink, String requestDate, String reminder_color,
                                              String startTime, String actual_source, String source_id, String source_feed_id) {
        Intent notificationIntent = new Intent(context, NotificationPublisher.class);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, notificationId);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_SOURCE_TEXT, requestSourceText);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_SHORT_NOTE, requestShortnotes);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_FEED_LINK, requestFeedLink);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_START_DATE, requestDate);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_START_TIME, startTime);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_COLOR, reminder_color);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ACTUAL_SOURCE, actual_source);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_SOURCE_ID, source_id);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_SOURCE_FEED_ID, source_feed_id);

        PendingIntent broadcast = MAMPendingIntent.getBroadcast(context, notificationId, notificationIntent, KUtility.INSTANCE.getPendingIntentFlagEvent());
        final long futureInMillis = triggerTime.getTimeInMillis();
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, broadcast);
    }

    /**
     * Counts calendar days by stepping the first date's midnight forward one day at a time until
     * it is no longer before the second's midnight. For example 23:50 today against 00:10 tomorrow
     * gives 1; a second date on the same day or earlier gives 0, never a negative number.
     */
    public long daysBetween(Date firstDate, Date secondDate) {

        Calendar firstCal = getDatePart(firstDate);
        Calendar secondCal = getDatePart(secondDate);

        long daysBetween = 0;
        while (firstCal.before(secondCal)) {
            firstCal.add(Calendar.DAY_OF_MONTH, 1);
            daysBetween++;
        }
        return daysBetween;
    }

    public Calendar getDatePart(Date date) {
        Calendar cal = Calendar.getInstance();       // get calendar instance
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);            // set hour to midnight
        cal.set(Calendar.MINUTE, 0);                 // set minute in hour
        cal.set(Calendar.SECOND, 0);                 // set second in minute
        cal.set(Calendar.MILLISECOND, 0);            // set millisecond in second

        return cal;                                  // return the date part
    }

    /**
     * This is the OkHttp alternative to fetchDataFromWeb. Parsing happens later in
     * ReminderListCallback, and an IOException here is only logged.
     */
    public void getReminderDataFromServerAndParse(Context context) {
        // The callback appends to this list, so it must exist before the request is sent.
        listItemList = new ArrayList<>();

        try {
            requestRemindersFromServer(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotResponse(MTransaction trans) {
        // 409 is the reminders request from fetchDataFromWeb and 416 the settings update from
        // setNotificationFlag; other types are ignored.
        switch (trans.requestType) {
            case 409:
                processResult(trans.mResponse.response);
                break;
            case 416:
                Log.d("ReminderWidget", "gotResponse() GET_REMINDERS_FEEDS Response Message::" + trans.mResponse.response.get("message"));
                // extraInfo carries the flag string handed to the Transaction; Boolean.valueOf
                // maps "true" to true and anything else to false, and that is what gets saved.
                String flag = trans.extraInfo.toString();
                SharedPreferences.Editor editor = SettingPreferencesUtility.INSTANCE.get(this).edit();
                editor.putBoolean("reminder_notify_on_mobile", Boolean.valueOf(flag));
                editor.commit();
                break;
        }
    }

    /**
     * JobIntentService destroys itself once its queue drains, so the running flag drops only after
     * all enqueued work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        setRemoteFetchServiceRunning(false);
        Log.wtf(logTag, "All work complete");
    }

    @Override
    protected void onHandleWork(Intent intent) {

        // Created only once per instance, before any branch below dereferences it.
        if (serviceRef == null)
            serviceRef = new WeakReference<ReminderWidgetFetchJobIntentService>(this);

        int times = intent.getIntExtra("times", 1);
        Log.d("ReminderWidget", "RemoteFetchService ---> onStartCommand");

        // Only one action runs per intent, checked in this order, so a flag extra wins over a
        // fetch request.
        if (intent.hasExtra("SET_REMINDER_NOTIFICATION_FLAG_TRUE")) {
            setNotificationFlag("true");

        } else if (intent.hasExtra("SET_REMINDER_NOTIFICATION_FLAG_FALSE")) {
            setNotificationFlag("false");

        } else if (intent.hasExtra("appWidgetId") || intent.hasExtra("com.ms.engage.FETCH_CALENDAR_REMINDER_DATA")) {
            // appWidgetId defaults to 0 when only the calendar-data extra is present.
            this.appWidgetId = intent.getIntExtra("appWidgetId", 0);
            Log.d("ReminderWidget", "onStartCommand>>>fetchDataFromWeb");
            fetchDataFromWeb();
        }
    }

    /**
     * Builds the widget's time label from a 24-hour hour and minute; only those two calendar
     * fields are used. For example 14:05 gives hour 2, PM and "2:05 PM" plus the local zone name,
     * and 00:07 gives hour 0, which becomes "12:07 AM". The prefix is the tomorrow string for
     * isTomorrow or, when isDayAfterTomorrow is set, the month abbreviation and day parsed from
     * specificDateRequired, which overrides the tomorrow prefix. If that parse fails the exception
     * is printed and only the prefix, possibly empty, is returned.
     */
    public String onTimeSet(int selectedHour, int selectedMinute, boolean isTomorrow, boolean isDayAfterTomorrow, String specificDateRequired, Context context) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, selectedHour);
        cal.set(Calendar.MINUTE, selectedMinute);

        String delimiter = ":";
        int hour = cal.get(Calendar.HOUR);
        int hour24 = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int AM_PM = cal.get(Calendar.AM_PM);
        String mytime = "";

        // Pads the minute to two digits, e.g. 5 becomes "05".
        if (minute < 10) {
            mytime = "0" + minute;
        } else {
            mytime = minute + "";
        }
        String am_pm = "AM";
        if (AM_PM == 0) {
            am_pm = "AM";
        } else {
            am_pm = "PM";
        }
        if (hour == 0) {
            hour = 12;
        }
        String tmp_texttime = "";
        if (isTomorrow) {
            tmp_texttime = context.getResources().getString(R.string.str_tomorrow) + ". ";
        }
        try {
            if (isDayAfterTomorrow) {
                specificDateRequired = specificDateRequired.trim();
                SimpleDateFormat boomformatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                Date boommydate = boomformatter.parse(specificDateRequired);
                SimpleDateFormat sdformat = new SimpleDateFormat("MMM d", Locale.ENGLISH);

                tmp_texttime = sdformat.format(boommydate) + ". ";
            }

            tmp_texttime = tmp_texttime + hour + delimiter + mytime + " " + am_pm + " " + TimeUtility.getLocalTimeZoneDisplayName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp_texttime;
    }

    /**
     * Broadcasts DATA_FETCHED through WidgetProvider once processResult has refilled listItemList.
     */
    public void populateWidget() {
        Log.d("ReminderWidget", "populateWidget() setAction() - DATA_FETCHED");
        WidgetProvider.sendRefreshBroadcast("com.ms.engage.DATA_FETCHED", this.getApplicationContext());
    }

    public void populateWidgetAndOpenApplication() {
        WidgetProvider.sendRefreshBroadcast("com.ms.engage.PUSH_SERVICE_ERROR_OPEN_APP", this.getApplicationContext());
    }

    /**
     * Handles the reply of the 409 request. An error reply keeps the cached reminders, loading
     * them from the database only if the cache is empty, and reads notifyOnMobile from
     * preferences; a good reply replaces the cache and starts a background save. Either way the
     * cache is then walked in order to fill listItemList and schedule or cancel alarms, and any
     * exception aborts the rest and is only printed.
     */
    public void processResult(HashMap result) {
        listItemList = new ArrayList<ListItem>();
        int pSize = 0;
        SQLiteDatabase db = null;
        boolean isInvalidSession = false;
        try {
            // The result counts as an error when CO holds one of the listed codes; without CO,
            // when gotResponse reports no network or an exception; and without either, when
            // server_error_msg is present. A reply with none of these keys is treated as data.
            isInvalidSession =
                    (result.containsKey("CO")) ?
                            (result.get("CO").equals("INVALID_SESSION")
                                    || result.get("CO").equals("exp_io")
                                    || result.get("CO").equals("wrong_url")
                                    || result.get("CO").equals(Integer.valueOf(15)))
                            : (result.containsKey("gotResponse") ?
                            result.get("gotResponse").equals("No data network available")
                                    || result.get("gotResponse").equals("exception") : (result.containsKey("server_error_msg"))
                    );
            if (isInvalidSession) {
                // The database is read only when the cache is empty, so an error reply never
                // overwrites reminders already in memory.
                if (Cache.reminderArrayList.size() == 0) {
                    try {

                        DBManager manager = new DBManager(serviceRef.get());
                        db = manager.getWritableDatabase();
                        ReminderWidgetTable.loadToCache(db);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (db != null) {
                            db.close();
                        }
                    }
                    Log.d("ReminderWidget", "isInvalidSession - loaded Widget from DB::" + Cache.reminderArrayList.size());
                }
                // The default true applies when no reply has ever stored the setting.
                notifyOnMobile = SettingPreferencesUtility.INSTANCE.get(this).getBoolean("reminder_notify_on_mobile", true);
            } else {
                // The reply's data map must hold a reminders list and a Boolean
                // is_notification_on_mobile; a missing flag fails unboxing and skips the rest.
                HashMap html_data = (HashMap) result.get("data");
                listReminderList = ((ArrayList<Reminder>) html_data.get("reminders"));
                notifyOnMobile = ((Boolean) html_data.get("is_notification_on_mobile"));
                SharedPreferences.Editor editor = SettingPreferencesUtility.INSTANCE.get(this).edit();
                editor.putBoolean("reminder_notify_on_mobile", notifyOnMobile);
                editor.commit();

                // Keep the previous reminders so that their alarms can be cancelled later
                this.pendingReminders = new ArrayList<Reminder>();
                this.pendingReminders = (ArrayList<Reminder>) Cache.reminderArrayList.clone();
                Cache.reminderArrayList.clear();

                sortRemindersOnDateAndTime(listReminderList);
                // From here the cache and listReminderList are one list object, which the thread
                // below reads.
                Cache.reminderArrayList = listReminderList;

                // Writes the new cache to the database off the job thread, the same way
                // DbWriterThread does; a failure before setTransactionSuccessful rolls the delete
                // back.
                new Thread() {
                    public void run() {
                        SQLiteDatabase db = null;
                        try {
                            DBManager manager = new DBManager(serviceRef.get());
                            db = manager.getWritableDatabase();
                            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                            db.beginTransaction();
                            ReminderWidgetTable.deleteReminderNotifications(db);
                            int rSize = Cache.reminderArrayList.size();
                            if (rSize > 0) {
                                for (int k = 0; k < rSize; k++) {
                                    ReminderWidgetTable.addRecord(db, Cache.reminderArrayList.get(k));
                                }
                            }
                            db.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("ReminderWidget", "Error");
                        } finally {
                            if (db != null) {
                                if (db.inTransaction()) {
                                    db.endTransaction();
                                }
                                db.close();
                            }
                        }
                    }
                }.start();
                Log.d("ReminderWidget", "gotResponse-reminders.json::" + listReminderList.size() + "::" + notifyOnMobile);
            }
            pSize = Cache.reminderArrayList.size();

            if (pSize > 0) {
                for (int i = 0; i < pSize; i++) {
                    final Reminder toBeScheduled = Cache.reminderArrayList.get(i);
                    // A reminder that is still present keeps its alarm
                    if (this.pendingReminders != null && this.pendingReminders.size() > 0) {
                        removePendingReminder(toBeScheduled.reminder_id);
                    }
                    ListItem item = new ListItem();

                    // today is taken in the device zone before the formatter is switched to the
                    // app's time zone for parsing the reminder date.
                    SimpleDateFormat boomformatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                    Date today = boomformatter.parse(boomformatter.format(new Date()));
                    boomformatter.setTimeZone(TimeUtility.getTimeZoneObject());
                    Date parsedDate = boomformatter.parse(toBeScheduled.reminder_date.trim());
                    String specificDateRequired = boomformatter.format(parsedDate);

                    boomformatter = new SimpleDateFormat("EEE MMM dd, yyyy hh:mm a", Locale.ENGLISH);
                    boomformatter.setTimeZone(TimeZone.getDefault());

                    // Formatting and reparsing with the display pattern in the device zone keeps
                    // the same instant at minute precision; the HH:mm formatter then gives the
                    // device-local hour and minute, e.g. a reminder stored as 09:30 in a zone
                    // three hours behind the device shows as 12:30.
                    parsedDate = boomformatter.parse(boomformatter.format(parsedDate));//Modified to display time in requested time zone
                    SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");

                    timeFormatter.setTimeZone(TimeZone.getDefault());

                    String parsedDateStr = timeFormatter.format(parsedDate);

                    boolean isDayAfterTomorrow = false;
                    boolean isTomorrow = false;

                    // Days are counted on the device-local dates of now and the reminder: 1 marks
                    // tomorrow and 2 or more switches onTimeSet to a date prefix.
                    long daysDiff = daysBetween(today, parsedDate);

                    if (daysDiff == 1) {
                        isTomorrow = true;
                    } else if (daysDiff >= 2) {
                        isDayAfterTomorrow = true;
                    }

                    //populate list item
                    item.reminder_id = toBeScheduled.reminder_id;
                    item.reminder_short_note = toBeScheduled.short_note;
                    item.reminder_source_text = toBeScheduled.source_text;
                    item.reminder_source = toBeScheduled.reminder_source;
                    item.reminder_actual_source = toBeScheduled.reminder_actual_source;
                    item.reminder_source_id = toBeScheduled.source_id;
                    item.reminder_source_feed_id = toBeScheduled.source_feed_id;
                    // parsedDateStr is always HH:mm, so the split yields the hour and minute.
                    String[] temp_date_display = parsedDateStr.split(":");

                    // onTimeSet parses the date, rendered here in the device zone, to build the
                    // date prefix.
                    item.reminder_starttime = onTimeSet(Integer.parseInt(temp_date_display[0])
                            , Integer.parseInt(temp_date_display[1])
                            , isTomorrow
                            , isDayAfterTomorrow
                            , new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(parsedDate)
                            , this);
                    item.reminder_iconURL = toBeScheduled.reminder_icon;
                    // An empty color falls back to black on both the cached Reminder and the item.
                    if (toBeScheduled.reminder_color.equals("")) {
                        toBeScheduled.reminder_color = "#000000";
                    }
                    item.reminder_color = toBeScheduled.reminder_color;
                    item.reminder_mlink = toBeScheduled.reminder_link;

                    //Android native reminders
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(parsedDate);
                    calendar.set(Calendar.SECOND, 0);

                    // Notification text prefers source_text, then short_note, then the link.
                    String startTimeText = item.reminder_source_text;
                    if( startTimeText == null || TextUtils.isEmpty(startTimeText)) {
                        startTimeText = item.reminder_short_note;
                    }
                    if( startTimeText == null || TextUtils.isEmpty(startTimeText)) {
                        startTimeText = item.reminder_mlink;
                    }

                    // The else branch runs for every reminder that is not scheduled and clears
                    // only that reminder's own notification.
                    if (notifyOnMobile && ( calendar.getTimeInMillis() > System.currentTimeMillis())) {
                        // Only future reminders get an alarm when notifications are on; the
                        // reminder id is the request code and must parse as an integer.
                        scheduleNotification(buildNotification(startTimeText), calendar, Integer.valueOf(toBeScheduled.reminder_id), item.reminder_source_text, item.reminder_short_note,
                                toBeScheduled.reminder_link
                                , toBeScheduled.reminder_date.trim(), toBeScheduled.reminder_color, item.reminder_starttime, item.reminder_actual_source, item.reminder_source_id, item.reminder_source_feed_id);
                    } else {
                        // The posted notification is cancelled under the negated reminder id, e.g.
                        // id 42 cancels -42.
                        NotificationManager notifManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                        notifManager.cancel(-Integer.valueOf(toBeScheduled.reminder_id));
                    }

                    listItemList.add(item);
                }

            }
            // What remains are reminders the server no longer returns, so their alarms are
            // cancelled.
            if (this.pendingReminders != null && this.pendingReminders.size() > 0) {
                cancelAlarms();
            }
            // The refresh is broadcast for both error and data replies, after alarms are settled.
            populateWidget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same reminders URL as fetchDataFromWeb from the stored domain, sends the session
     * cookie, and queues the call on OkHttp's dispatcher, so ReminderListCallback runs on a
     * background thread after this method returns.
     */
    void requestRemindersFromServer(Context context) throws IOException {
        OkHttpClient client = new OkHttpClient();
        String url = "https://"
                + Utility.getDomainUrl(context) + "/api/v2"
                + "/reminders.json?except="
                + "approval,flagged";
        Request request = new Request.Builder().header("Cookie", Utility.getSessionCookie(context)).url(url).build();
        client.newCall(request).enqueue(new ReminderListCallback(this, context));
    }

    /**
     * Starts PushService only below Android O and returns true then; on O and above, or when
     * starting throws, it returns false and callers skip their request.
     */
    public boolean startService() {
        Log.d("ReminderWidget", "startService() - begin");

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                this.startService(new Intent(this.getApplicationContext(), PushService.class));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Log.d("ReminderWidget", "startService() - end");
        return false;
    }

    void showToast(final CharSequence text) {
        // Posted to the main-thread handler because onHandleWork runs on a worker thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MAToast.makeText(ReminderWidgetFetchJobIntentService.this, text.toString(), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Orders reminders by reminder_date parsed as yyyy-MM-dd'T'HH:mm in the device zone, earliest
     * first: 09:00 against 10:30 on the same day gives -1, equal times give 0, later gives 1. A
     * date that fails to parse gives -1 whichever side it is on.
     */
    public class AdvancedDateComparator implements Comparator<Reminder> {

        @Override
        public int compare(Reminder o1, Reminder o2) {
            int retval = -1;

            try {
                String o1Str = o1.reminder_date;
                o1Str = o1Str.trim();
                String o2Str = o2.reminder_date;
                o2Str = o2Str.trim();

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");

                Date d1 = formatter.parse(o1Str);

                Date d2 = formatter.parse(o2Str);

                Calendar c1 = Calendar.getInstance();
                c1.setTime(d1);
                Calendar c2 = Calendar.getInstance();
                c2.setTime(d2);

                if (c1.getTimeInMillis() == c2.getTimeInMillis()) {
                    retval = 0;
                } else if (c1.getTimeInMillis() >= c2.getTimeInMillis()) {
                    retval = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return retval;
        }
    }

    /**
     * Sorts the list in place, so the caller's list, which becomes the cache, is reordered; an
     * exception from sorting is printed and not rethrown.
     */
    public void sortRemindersOnDateAndTime(final ArrayList<Reminder> list) {
        try {
            Collections.sort(list, new AdvancedDateComparator());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

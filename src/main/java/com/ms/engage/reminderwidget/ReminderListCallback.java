/*
 * Handles the OkHttp reply to the reminders request sent by
 * ReminderWidgetFetchJobIntentService.requestRemindersFromServer, doing the same work
 * processResult does for the transaction path. A 200 reply is parsed into Reminder objects and the
 * mobile-notification setting is saved to preferences. The previous cache is kept in
 * service.pendingReminders before the cache is replaced by the new list sorted by date. Each new
 * reminder then gets a ListItem, is struck off pendingReminders, and has an alarm scheduled or its
 * notification cancelled. The leftovers have their alarms cancelled and the widget is sent
 * DATA_FETCHED.
 */
package com.ms.engage.reminderwidget;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Reminder;
import com.ms.engage.utils.SettingPreferencesUtility;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

class ReminderListCallback implements Callback {
    final ReminderWidgetFetchJobIntentService service;
    /**
     * Context for preferences, resources, system services and DBManager; the helpers on service
     * that take a Context are given this one.
     */
    final Context context;

    ReminderListCallback(final ReminderWidgetFetchJobIntentService service, final Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure only cancels the call; the cache, widget and alarms are left as they
        // were.
        call.cancel();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Only a 200 reply is parsed; any other status just closes the response, and an empty 200
        // body changes nothing.
        if (response.code() == 200) {
            String responseString = response.body().string();
            if (responseString.length() > 0) {
                try {
                    // A missing ms_response or a malformed body throws and lands in the catch at
                    // the end, so nothing below runs.
                    JSONObject object = new JSONObject(responseString).getJSONObject("ms_response");
                    JSONArray remindersJSONArray = object.optJSONArray("reminders");
                    // The list is rebuilt from scratch each time; a missing reminders array leaves
                    // it empty, which later empties the cache.
                    service.listReminderList = new ArrayList<>();
                    if (null != remindersJSONArray) {
                        for (int i = 0; i < remindersJSONArray.length(); i++) {
                            JSONObject reminderObject = remindersJSONArray.getJSONObject(i);
                            // optString returns an empty string for an absent key, so every field
                            // is non-null; the toString calls do not change the value.
                            String reminder_id_str = reminderObject.optString("reminder_id").toString();
                            String reminder_color_str = reminderObject.optString("color").toString();
                            String reminder_source_str = reminderObject.optString("source").toString();
                            String reminder_actual_source_str = reminderObject.optString("actual_source").toString();
                            String reminder_link_str = reminderObject.optString("link").toString();
                            String reminder_source_text_str = reminderObject.optString("source_text").toString();
                            String reminder_short_note_str = reminderObject.optString("short_note").toString();
                            String reminder_source_id_str = reminderObject.optString("source_id").toString();
                            String reminder_icon_str = reminderObject.optString("icon").toString();
                            String reminder_date_str = reminderObject.optString("date").toString();
                            String reminder_start_time_str = reminderObject.optString("start_time").toString();
                            String reminder_end_time_str = reminderObject.optString("end_time").toString();
                            String reminder_dayofmonth_str = reminderObject.optString("dayOfMonth").toString();
                            String reminder_source_feed_id_str = reminderObject.optString("source_feed_id").toString();
                            Reminder reminderObj = new Reminder(reminder_id_str, reminder_color_str, reminder_source_str, reminder_link_str, reminder_source_text_str,
                                    reminder_short_note_str, reminder_source_id_str, reminder_icon_str, reminder_date_str, reminder_start_time_str,
                                    reminder_end_time_str, reminder_dayofmonth_str, reminder_source_feed_id_str, reminder_actual_source_str);

                            service.listReminderList.add(reminderObj);
                        }
                    }
                    // getJSONObject and getBoolean throw when the setting is missing, which aborts
                    // the update after listReminderList was already filled but before the cache is
                    // touched.
                    JSONObject reminderSettingObject = object.getJSONObject("reminder_setting");
                    service.notifyOnMobile = reminderSettingObject.getBoolean("is_notification_on_mobile");
                    // Stored so the invalid-session path in processResult can fall back to the
                    // last known value.
                    SharedPreferences.Editor editor = SettingPreferencesUtility.INSTANCE.get(context).edit();
                    editor.putBoolean("reminder_notify_on_mobile", service.notifyOnMobile);
                    editor.commit();

                    service.pendingReminders = new ArrayList<>();
                    // The clone is a separate list, so clearing the cache two lines down does not
                    // empty it.
                    service.pendingReminders = (ArrayList<Reminder>) Cache.reminderArrayList.clone();

                    Cache.reminderArrayList.clear();
                    service.sortRemindersOnDateAndTime(service.listReminderList);
                    // From here the cache and service.listReminderList are the same list object,
                    // which DbWriterThread reads on its own thread.
                    Cache.reminderArrayList = service.listReminderList;
                    new DbWriterThread(this).start();
                    Log.d("ReminderWidget", "gotResponse-reminders.json::" + service.listReminderList.size() + "::" + service.notifyOnMobile);
                    int pSize = Cache.reminderArrayList.size();
                    if (pSize > 0) {
                        for (int i = 0; i < pSize; i++) {
                            final Reminder toBeScheduled = Cache.reminderArrayList.get(i);
                            // Striking each returned reminder off pendingReminders leaves only the
                            // ones the server dropped, for cancelAlarms below.
                            if (service.pendingReminders != null && service.pendingReminders.size() > 0) {
                                service.removePendingReminder(toBeScheduled.reminder_id);
                            }
                            ListItem item = new ListItem();
                            SimpleDateFormat boomformatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
                            // Formatting then parsing with the minute pattern drops seconds and
                            // milliseconds from now, in the device zone.
                            Date today = boomformatter.parse(boomformatter.format(new Date()));
                            Date parsedDate = boomformatter.parse(toBeScheduled.reminder_date.trim());
                            // daysBetween compares calendar days: a reminder later today or in the
                            // past gives 0, tomorrow gives 1, and two or more days ahead selects
                            // the date prefix in onTimeSet.
                            long daysDiff = service.daysBetween(today, parsedDate);
                            boolean isDayAfterTomorrow = false;
                            boolean isTomorrow = false;
                            if (daysDiff == 1) {
                                isTomorrow = true;
                            } else if (daysDiff >= 2) {
                                isDayAfterTomorrow = true;
                            }
                            item.reminder_id = toBeScheduled.reminder_id;
                            item.reminder_short_note = toBeScheduled.short_note;
                            item.reminder_source_text = toBeScheduled.source_text;
                            item.reminder_source = toBeScheduled.reminder_source;
                            item.reminder_actual_source = toBeScheduled.reminder_actual_source;
                            item.reminder_source_id = toBeScheduled.source_id;
                            item.reminder_source_feed_id = toBeScheduled.source_feed_id;
                            // start_time must be HH:mm; for example 14:05 splits into 14 and 5 and
                            // onTimeSet renders it as 2:05 PM with the zone name. A value without
                            // a colon or with non-digits throws and stops the whole loop.
                            String[] temp_date_display = toBeScheduled.start_time.trim().split(":");
                            item.reminder_starttime = service.onTimeSet(Integer.parseInt(temp_date_display[0])
                                    , Integer.parseInt(temp_date_display[1])
                                    , isTomorrow
                                    , isDayAfterTomorrow
                                    , toBeScheduled.reminder_date
                                    , context);
                            item.reminder_iconURL = toBeScheduled.reminder_icon;
                            // An empty color falls back to black, written back onto the cached
                            // Reminder as well as the item.
                            if (toBeScheduled.reminder_color.equals("")) {
                                toBeScheduled.reminder_color = "#000000";
                            }
                            item.reminder_color = toBeScheduled.reminder_color;
                            item.reminder_mlink = toBeScheduled.reminder_link;
                            // The alarm time is reminder_date itself, not start_time, with seconds
                            // zeroed.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(parsedDate);
                            calendar.set(Calendar.SECOND, 0);

                            // The notification text falls back from source_text to short_note to
                            // link, taking the first non-empty one.
                            String startTimeText = item.reminder_source_text;
                            if( startTimeText == null || TextUtils.isEmpty(startTimeText)) {
                                startTimeText = item.reminder_short_note;
                            }
                            if( startTimeText == null || TextUtils.isEmpty(startTimeText)) {
                                startTimeText = item.reminder_mlink;
                            }
                            // As in processResult, a reminder that is not scheduled clears only its
                            // own notification.
                            if (service.notifyOnMobile && ((calendar.getTimeInMillis() > System.currentTimeMillis()))) {
                                // The reminder id doubles as the alarm request code and
                                // notification id, so it must be a numeric string; a non-numeric
                                // id throws NumberFormatException and ends the loop.
                                service.scheduleNotificationForContext(context,service.buildNotificationForContext(startTimeText, context), calendar, Integer.valueOf(toBeScheduled.reminder_id), item.reminder_source_text, item.reminder_short_note,
                                        toBeScheduled.reminder_link
                                        , toBeScheduled.reminder_date.trim(), toBeScheduled.reminder_color, item.reminder_starttime,
                                        item.reminder_actual_source, item.reminder_source_id, item.reminder_source_feed_id);
                            } else {
                                // Cancels the notification posted under the negated reminder id,
                                // e.g. id 42 cancels notification -42; a null service lookup is
                                // skipped.
                                NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                if (notifManager != null)
                                    notifManager.cancel(-Integer.valueOf(toBeScheduled.reminder_id));
                            }
                            // service.listItemList must have been created, as
                            // getReminderDataFromServerAndParse does, before this runs.
                            service.listItemList.add(item);
                        }
                    }
                    // Alarms of reminders no longer returned are cancelled through the service's
                    // application context.
                    if (service.pendingReminders != null && service.pendingReminders.size() > 0) {
                        service.cancelAlarms();
                    }
                    WidgetProvider.sendRefreshBroadcast("com.ms.engage.DATA_FETCHED", context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            response.close();
        }
    }
}

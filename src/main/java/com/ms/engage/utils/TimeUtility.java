package com.ms.engage.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import com.microsoft.intune.mam.client.app.MAMPendingIntent;
import com.ms.engage.communication.PushService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Date and time formatting. Times are epoch milliseconds unless a method says otherwise.
 */
public class TimeUtility {

    private static final String DATE_FORMAT = "EEE MMM dd, yyyy";
    private static final String TIME_FORMAT = "h:mm a";
    private static final String POLL_TIME_FORMAT = "h:mm a";
    // Month-day-year, the form the task screens split on "-".
    private static final String TASK_DUE_FORMAT = "MM-dd-yyyy";
    private static final String MUTE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** The application context, for callers that format or check settings without a screen at hand. */
    public static Context getContext() {
        return com.ms.engage.EngageApp.baseAppIntsance != null ? com.ms.engage.EngageApp.baseAppIntsance.get() : null;
    }

    private static String format(long time, String pattern, TimeZone zone) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.ENGLISH);
        formatter.setTimeZone(zone);
        return formatter.format(new Date(time));
    }

    private static String format(long time, String pattern) {
        return format(time, pattern, getTimeZoneObject());
    }

    private static long parse(String date, String pattern, TimeZone zone) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.ENGLISH);
        formatter.setTimeZone(zone);
        try {
            return formatter.parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static TimeZone getTimeZoneObject() {
        return TimeZone.getDefault();
    }

    public static String getTimeZoneObjectDisplayName() {
        TimeZone zone = getTimeZoneObject();
        return zone.getDisplayName(zone.inDaylightTime(new Date()), TimeZone.SHORT);
    }

    public static String getLocalTimeZoneDisplayName() {
        TimeZone zone = TimeZone.getDefault();
        return zone.getDisplayName(zone.inDaylightTime(new Date()), TimeZone.SHORT);
    }

    /** Offset of the user's zone from UTC now, in minutes. */
    public static int getTimeZoneOffset() {
        return getTimeZoneObject().getOffset(System.currentTimeMillis()) / 60000;
    }

    /** Relative text ("5 minutes ago", "Yesterday") within a week, else date and time. */
    public static String formatTime(long time) {
        long now = System.currentTimeMillis();
        if (Math.abs(now - time) < DateUtils.WEEK_IN_MILLIS)
            return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
        return formatTimeOfFeedToString(time);
    }

    public static String formatTimeOfFeedToString(long time) {
        return formatTimeOfFeedToString(time, TIME_FORMAT);
    }

    /** Date followed by the time in timeFormat; an empty timeFormat gives the date only. */
    public static String formatTimeOfFeedToString(long time, String timeFormat) {
        return format(time, timeFormat.isEmpty() ? DATE_FORMAT : DATE_FORMAT + " " + timeFormat);
    }

    public static String formatTimeOfByUserDate(long time) {
        return format(time, DATE_FORMAT);
    }

    public static String formatTimeOfByUserDateWithoutTimezone(long time) {
        return format(time, DATE_FORMAT, TimeZone.getDefault());
    }

    public static String formatTimeOfByUserDateYear(long time) {
        return format(time, DATE_FORMAT);
    }

    public static String formatTimeOfByUserDateWithoutYear(long time) {
        return format(time, "MMM dd");
    }

    /** Date only, in the device zone, so it can be parsed back with the same pattern. */
    public static String formatDateOnlyToString(long time) {
        return format(time, DATE_FORMAT, TimeZone.getDefault());
    }

    public static String formatTimeForEvent(long time) {
        return format(time, DATE_FORMAT);
    }

    public static String getTimeFormateForEventStart(String time) {
        return format(Long.parseLong(time), TIME_FORMAT);
    }

    public static String formatPollDate(long time) {
        return format(time, DATE_FORMAT + " " + POLL_TIME_FORMAT);
    }

    /** Only the time for today, else date and time. */
    public static String formatMessegeTime(long time) {
        String day = format(time, DATE_FORMAT);
        if (day.equals(format(System.currentTimeMillis(), DATE_FORMAT)))
            return format(time, TIME_FORMAT);
        return day + " " + format(time, TIME_FORMAT);
    }

    public static String getAckFormatTime(long time) {
        return format(time, DATE_FORMAT + " " + TIME_FORMAT);
    }

    public static String formatActiveAtTime(long time, boolean withTime) {
        return format(time, withTime ? DATE_FORMAT + " " + TIME_FORMAT : DATE_FORMAT);
    }

    public static String formatDate(long time) {
        return format(time, DATE_FORMAT + " " + TIME_FORMAT);
    }

    public static String formatTimeForColleagueDateFilter(long time) {
        return format(time, DATE_FORMAT);
    }

    public static String formatTimeForMilestone(long time) {
        return format(time, DATE_FORMAT);
    }

    public static String changeDateFormat(long time, String pattern) {
        return format(time, pattern, TimeZone.getDefault());
    }

    public static String attachFileFormatDateAndTimeWithMileSecond(long time) {
        return format(time, "yyyyMMdd_HHmmssSSS", TimeZone.getDefault());
    }

    public static String formatTimeForTaskDue(long time) {
        return format(time, TASK_DUE_FORMAT, TimeZone.getDefault());
    }

    /** Epoch seconds to a task due date. */
    public static String convertEpochTimeToDate(String seconds) {
        return format(Long.parseLong(seconds) * 1000, TASK_DUE_FORMAT, TimeZone.getDefault());
    }

    /** A task due date to epoch milliseconds at the start of that day. */
    public static long convertDateToEpochTime(String date) {
        return parse(date, TASK_DUE_FORMAT, TimeZone.getDefault());
    }

    /** A date with its zone offset (e.g. a session's expiry "2024-05-01 12:30:00 +0000") to epoch milliseconds, 0 if unreadable. */
    public static long formatDateWithZone(String date) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss Z", "yyyy-MM-dd'T' HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssZ"}) {
            try {
                return parse(date.trim(), pattern, TimeZone.getTimeZone("UTC"));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return 0;
    }

    /** Calendar days from 'from' to 'to'; negative when 'to' is the earlier day. */
    public static long dateDifference(long from, long to) {
        return Math.round((startOfDay(to) - startOfDay(from)) / (double) DateUtils.DAY_IN_MILLIS);
    }

    public static long dateDiffInDays(long time1, long time2) {
        return dateDifference(time2, time1);
    }

    /** Calendar days from today to time; negative for a past day. */
    public static int compareDayWithCurrent(long time) {
        return (int) dateDifference(System.currentTimeMillis(), time);
    }

    /** Mute times go to the server as local time in the user's zone, with getTimeZoneOffset. */
    public static String formatTimeForMute(long time) {
        return format(time, MUTE_FORMAT);
    }

    /** A formatTimeForMute value, with its offset in minutes, as date and time. */
    public static String formatTimeForMuteNotification(String muteTime, String offset) {
        TimeZone zone = new SimpleTimeZone(Integer.parseInt(offset) * 60000, "GMT");
        return format(parse(muteTime, MUTE_FORMAT, zone), DATE_FORMAT + " " + TIME_FORMAT, zone);
    }

    /** A duration in minutes as days, hours or minutes, e.g. "7 days". */
    public static String formatTimeDay(int minutes) {
        if (minutes % (24 * 60) == 0)
            return count(minutes / (24 * 60), "day");
        if (minutes % 60 == 0)
            return count(minutes / 60, "hour");
        return count(minutes, "minute");
    }

    private static String count(int value, String unit) {
        return value + " " + unit + (value == 1 ? "" : "s");
    }

    /** The start of the push service that the notification polling alarm sends. */
    private static PendingIntent notificationPollingIntent(Context context) {
        return MAMPendingIntent.getService(context, 7, new Intent(context, PushService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * With push notifications off, wakes the push service at the given time (epoch ms), whose background job
     * then fetches what is new.
     */
    public static void setAlarmForNotificationPolling(Context context, long at) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, at, notificationPollingIntent(context));
    }

    public static void cancelAlarmForNotificationPolling(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(notificationPollingIntent(context));
    }
}

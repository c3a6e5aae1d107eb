/*
 * Runs reminder actions that arrive as start commands: it opens a reminder, dismisses its
 * notification, or dismisses it and sets an alarm to show it again in 15 minutes or 24 hours.
 * onMAMStartCommand picks the path from the intent action, and each path reads the reminder's
 * "rem_*" string extras from that intent. Snoozing cancels the shown notification and builds a
 * replacement Notification. It then hands all the reminder fields to scheduleAlarm, which packs
 * them into a broadcast for NotificationPublisher that AlarmManager fires later. Opening forwards
 * the fields to ReminderRowActivity under new extra keys and then stops the service.
 */
package com.ms.engage.reminderwidget;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.microsoft.intune.mam.client.app.MAMPendingIntent;
import com.microsoft.intune.mam.client.app.MAMService;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.Utility;

import java.util.Calendar;

public class NotificationService extends MAMService {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	 /**
	  * Binding is not supported, so the service is used only through start commands.
	  */
	 @Override
	    public IBinder onMAMBind(Intent intent) {

	        return null;
	    }



	/**
	 * Removes the notification posted for this reminder, then leaves the foreground state and
	 * stops the service. The "rem_id" extra must hold a decimal integer; a null or non-numeric
	 * value makes Integer.valueOf throw NumberFormatException.
	 */
	private void cancelReminder(Intent intent) {
		//get cancel notification id and pass it on notification manager
		String notificationID = intent.getStringExtra("rem_id");
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The id is negated before cancelling, so a "rem_id" of "42" cancels notification -42.
		notificationManager.cancel(-Integer.valueOf(notificationID));
		
		// Passing true also removes any notification tied to the foreground state; stopSelf asks
		// the system to end the service once this command is handled.
		stopForeground(true);
		stopSelf();
	}

	/**
	 * The notification is not posted here; it travels inside the alarm broadcast built by
	 * scheduleAlarm.
	 */
	private Notification buildNotification(String message) {
	  Notification.Builder builder = new Notification.Builder(this);
	  builder.setContentTitle("Scheduled Notification");
	  builder.setContentText(message);
	  builder.setSmallIcon(Utility.getNotificationIcon());
	  return builder.build();
	}

	/**
	 * Snoozes the reminder for 24 hours, following the same steps as scheduleAfter15MinReminder
	 * but passing true as the delay flag.
	 */
	private void scheduleTomorrowReminder(Intent intent) {
		// When reminders on mobile are turned off (the default is on), this clears only the
		// reminder's notification instead of rescheduling.
		boolean isRemmindOnMobile = SettingPreferencesUtility.INSTANCE.get(this).getBoolean("reminder_notify_on_mobile", true);
		if(isRemmindOnMobile) {
			final String notificationID 	= intent.getStringExtra("rem_id");
			String reminder_startDate 		= intent.getStringExtra("rem_startdate");
			String reminder_startTime 		= intent.getStringExtra("rem_starttime");
			final String reminder_link 		= intent.getStringExtra("rem_link");
			final String reminder_shortNote = intent.getStringExtra("rem_shortnote");
			final String reminder_sourceText= intent.getStringExtra("rem_sourcetext");
			final String reminder_color = intent.getStringExtra("rem_color");
			final String reminder_actualSource = intent.getStringExtra("rem_actualsource");
			final String reminder_sourceID = intent.getStringExtra("rem_sourceid");
			final String source_feed_id = intent.getStringExtra("rem_source_feed_id");

			cancelReminder(intent);
			
			Calendar calendar = Calendar.getInstance();
			// The text falls back in order: source text, then short note, then link. With source
			// text "" and short note "Call Sam", the text is "Call Sam"; if both are null or
			// empty, the link is used even if it is null.
			String notification_title = (reminder_sourceText != null && !TextUtils.isEmpty(reminder_sourceText)) 
					? reminder_sourceText : reminder_shortNote;
			notification_title = (notification_title != null && !TextUtils.isEmpty(notification_title))
					? notification_title : reminder_link;
			Notification notification = buildNotification(notification_title);
			// The reminder id becomes the alarm's request code, and true selects the 24-hour delay
			// in scheduleAlarm.
			scheduleAlarm(notification, calendar, Integer.valueOf(notificationID), 
										reminder_sourceText, reminder_shortNote, 
										reminder_link, reminder_startDate, reminder_color,
										reminder_startTime, true, reminder_actualSource,
										reminder_sourceID, source_feed_id);
		} else {
			cancelReminder(intent);
		}
	}

	/**
	 * Snoozes the reminder for 15 minutes, or only clears its notification when reminders on
	 * mobile are turned off (the default is on).
	 */
	private void scheduleAfter15MinReminder(Intent intent) {
		boolean isRemindMobile = SettingPreferencesUtility.INSTANCE.get(this).getBoolean("reminder_notify_on_mobile", true);
		if(isRemindMobile) {
			final String notificationID 	= intent.getStringExtra("rem_id");
			String reminder_startDate 		= intent.getStringExtra("rem_startdate");
			String reminder_startTime 		= intent.getStringExtra("rem_starttime");
			final String reminder_link 		= intent.getStringExtra("rem_link");
			final String reminder_shortNote = intent.getStringExtra("rem_shortnote");
			final String reminder_sourceText= intent.getStringExtra("rem_sourcetext");
			final String reminder_color 	= intent.getStringExtra("rem_color");
			final String reminder_actualSource = intent.getStringExtra("rem_actualsource");
			final String reminder_sourceID = intent.getStringExtra("rem_sourceid");
			final String source_feed_id = intent.getStringExtra("rem_source_feed_id");

			cancelReminder(intent);
			
			Calendar calendar = Calendar.getInstance();
			String notification_title = (reminder_sourceText != null && !TextUtils.isEmpty(reminder_sourceText)) 
					? reminder_sourceText : reminder_shortNote;
			notification_title = (notification_title != null && !TextUtils.isEmpty(notification_title))
					? notification_title : reminder_link;
			Notification notification = buildNotification(notification_title);
			scheduleAlarm(notification, calendar, Integer.valueOf(notificationID), 
					reminder_sourceText, reminder_shortNote, 
					reminder_link, reminder_startDate, reminder_color,
					reminder_startTime, false, reminder_actualSource,
					reminder_sourceID, source_feed_id);
		} else {
			cancelReminder(intent);
		}		
	}
	
	/**
	 * Opens the reminder in ReminderRowActivity by copying six "rem_*" extras to the
	 * "com.ms.engage.REMINDER_*" keys that activity reads. It then stops the service without
	 * cancelling the shown notification.
	 */
	private void openReminderRow(Intent intent) {
		final String reminder_mlink = intent.getStringExtra("rem_mlink");
		final String reminder_shortNote = intent.getStringExtra("rem_shortnote");
		final String reminder_sourceText= intent.getStringExtra("rem_sourcetext");
		final  String reminder_sourceID = intent.getStringExtra("rem_sourceid");
		final String reminder_actualSource = intent.getStringExtra("rem_actualsource");
		final String source_feed_id = intent.getStringExtra("rem_source_feed_id");

		Intent mAcIntent = new Intent(Intent.ACTION_MAIN);
		mAcIntent.setClass(this, ReminderRowActivity.class);
		mAcIntent.putExtra("com.ms.engage.REMINDER_MLINK", reminder_mlink);
		mAcIntent.putExtra("com.ms.engage.REMINDER_SHORT_NOTE", reminder_shortNote);
		mAcIntent.putExtra("com.ms.engage.REMINDER_SOURCE_TEXT", reminder_sourceText);
		mAcIntent.putExtra("com.ms.engage.REMINDER_SOURCE", reminder_actualSource);
		mAcIntent.putExtra("com.ms.engage.REMINDER_SOURCEID", reminder_sourceID);
		mAcIntent.putExtra("com.ms.engage.REMINDER_SOURCE_FEED_ID", source_feed_id);

		// A service has no task of its own, so it needs FLAG_ACTIVITY_NEW_TASK to start an
		// activity.
		mAcIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mAcIntent);

		// Closes system dialogs such as the notification shade, but only below Android 12, where
		// apps may still send this broadcast.
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
			Intent intent1 = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			sendBroadcast(intent1);
		}
		stopSelf();
	}
	
	/**
	 * Sets a one-shot alarm that later broadcasts the reminder fields and the prebuilt
	 * notification to NotificationPublisher. The delay counts from this call: 86,400,000 ms when
	 * tomorrowMinutes is true and 900,000 ms when it is false.
	 */
	private void scheduleAlarm(Notification notification, Calendar currentTime, int uniqueId, 
			String reminder_sourceText, String reminder_shortNote, 
			String reminder_mlink, String reminder_startDate, String reminder_color, 
			String reminder_startTime, boolean tomorrowMinutes, String reminder_actualSource, 
			String reminder_sourceID,String source_feed_id) {
		
		Intent notificationIntent = new Intent(this, NotificationPublisher.class);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, uniqueId);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_SOURCE_TEXT, reminder_sourceText);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_SHORT_NOTE, reminder_shortNote);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_FEED_LINK, reminder_mlink);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_START_DATE, reminder_startDate);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_START_TIME, reminder_startTime);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_COLOR, reminder_color);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ACTUAL_SOURCE, reminder_actualSource);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_SOURCE_ID, reminder_sourceID);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_SOURCE_FEED_ID, source_feed_id);

		// uniqueId is the request code, so reminders with different ids get separate
		// PendingIntents and therefore separate alarms.
		PendingIntent pendingIntent = MAMPendingIntent.getBroadcast(this, uniqueId, notificationIntent, KUtility.INSTANCE.getPendingIntentFlag());

		long currentTimeMillis  = System.currentTimeMillis();
		long timeToShowInMillis = 0;
		long timeAfter24Hr 		= 24 * 60 * 60 * 1000; //1 day
		long timeAfter15Min		= 15 * 60 * 1000; //15 mins
		// Example: a call at 09:00 with tomorrowMinutes false fires at 09:15; with true, it fires
		// at 09:00 the next day.
		timeToShowInMillis = (tomorrowMinutes) ? timeAfter24Hr : timeAfter15Min;
		currentTimeMillis = currentTimeMillis + timeToShowInMillis;

		// RTC_WAKEUP uses wall-clock time and wakes the device if it is asleep when the alarm is
		// due.
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		//Schedule				  
		alarmManager.set(AlarmManager.RTC_WAKEUP, currentTimeMillis, pendingIntent);
	}

	/**
	 * Dispatches on the intent action; a null intent, a null action or an unknown action does
	 * nothing.
	 */
	@Override
	public int onMAMStartCommand(Intent intent, int flags, int startId) {
		if(intent != null && intent.getAction() != null && 
				intent.getAction().equals(Constants.VIEW_FEED_REMINDER_ACTION)) {
			openReminderRow(intent);
		} else if(intent != null && intent.getAction() != null && 
				intent.getAction().equals(Constants.CANCEL_FEED_REMINDER_ACTION)) {
			cancelReminder(intent);
		} else if(intent != null && intent.getAction() != null && 
				intent.getAction().equals(Constants.REMINDER_AFTER_15_MIN_ACTION)) {
			scheduleAfter15MinReminder(intent);
		} else if(intent != null && intent.getAction() != null && 
				intent.getAction().equals(Constants.REMINDER_TOMORROW_ACTION)) {
			scheduleTomorrowReminder(intent);
		}
		// START_STICKY lets the system recreate the service after it is killed and redeliver a
		// null intent, which the checks above ignore.
		return Service.START_STICKY;
	}
}

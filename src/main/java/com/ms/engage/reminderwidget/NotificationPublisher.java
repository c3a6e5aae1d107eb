/*
 * Posts a high-priority notification for one reminder. This happens only when a reminder broadcast
 * arrives, reminders on mobile are enabled and the reminder widget is active. createNotification
 * reads the reminder fields from intent extras and builds a collapsed and an expanded custom
 * layout. Tapping the notification and its buttons starts NotificationService with an action to
 * view the reminder, cancel it, remind again after 15 minutes or remind tomorrow. After posting,
 * it asks the widget to refresh. The static reminderRequestLastFetchTime throttles this to at most
 * one refresh broadcast per minute. Any exception is caught and printed, so a failure just leaves
 * no notification.
 */
package com.ms.engage.reminderwidget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.microsoft.intune.mam.client.app.MAMNotificationManagement;
import com.microsoft.intune.mam.client.app.MAMPendingIntent;
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.Utility;

import java.lang.ref.SoftReference;

public class NotificationPublisher extends MAMBroadcastReceiver {

	/**
	 * Extra keys under which the sender of this broadcast puts the reminder's fields.
	 * createNotification reads them back and hands them on under its own "rem_" keys.
	 */
	public static String NOTIFICATION_ID 		 = "notification-id";
	public static String NOTIFICATION 		 = "notification";
	public static String NOTIFICATION_SOURCE_TEXT =  "notification-source-text";
	public static String NOTIFICATION_SHORT_NOTE =  "notification-short-note";
	public static String NOTIFICATION_FEED_LINK = "notification-feed-link";
	public static String NOTIFICATION_START_DATE = "notification-start-date";
	public static String NOTIFICATION_COLOR = "notification-color";
	public static String NOTIFICATION_START_TIME = "notification_starttime";
    public static String NOTIFICATION_ACTUAL_SOURCE = "notification_actual_source";
	public static String NOTIFICATION_SOURCE_FEED_ID = "notification_source_feed_id";
    public static String NOTIFICATION_SOURCE_ID = "notification_source_id";

	/**
	 * Time in milliseconds of the last widget refresh request. 0 means no notification has been
	 * handled yet in this process.
	 */
	public static long reminderRequestLastFetchTime;
	
    
	 private void createNotification(Context context, Intent intent) {
			
			try
			{
			NotificationManager mCompatNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			// A missing id reads as 0. The id is passed as a string under "rem_id" to every
			// service intent and, negated, becomes the notification id.
			int itemId = intent.getIntExtra(NOTIFICATION_ID, 0);
			String sourcetext = intent.getStringExtra(NOTIFICATION_SOURCE_TEXT);
			String shortNote = intent.getStringExtra(NOTIFICATION_SHORT_NOTE);
			// The note is turned from HTML into plain text here. Both the layouts and the snooze
			// intents therefore receive the plain form.
			shortNote = KUtility.INSTANCE.fromHtml(shortNote).toString();
			String mlink = intent.getStringExtra(NOTIFICATION_FEED_LINK);
			String startdate = intent.getStringExtra(NOTIFICATION_START_DATE);
			String color = intent.getStringExtra(NOTIFICATION_COLOR);
			String startTime = intent.getStringExtra(NOTIFICATION_START_TIME);
	        String actualSource = intent.getStringExtra(NOTIFICATION_ACTUAL_SOURCE);
			String rem_sourceid = intent.getStringExtra(NOTIFICATION_SOURCE_ID);
            String rem_source_feed_id = intent.getStringExtra(NOTIFICATION_SOURCE_FEED_ID);

			Log.d("NotificationPublisher", "createNotification1");

				// Android 8.0 notification channels
				if(Utility.isAndroidO(context)) {
					// The channels built here match the branch that picks the builder's channel
					// just below: the 16.1 helpers with the same arguments (null, 2), or else the
					// default set with channel 0.
					if(Utility.isServerVersion16_1(context)) {
						Utility.buildNotificationChannels16_1(context,mCompatNotificationManager,null,2);
					}else{
						Utility.buildNotificationChannels(context,mCompatNotificationManager);
					}
				}				

				NotificationCompat.Builder notificationBuilder;
				if(Utility.isServerVersion16_1(context)) {
					String channelID = Utility.getNotificationChannel16_1(context,null,2);
					notificationBuilder = new NotificationCompat.Builder(context,channelID);
					notificationBuilder.setChannelId(channelID);
				}else{
					notificationBuilder = new NotificationCompat.Builder(context,Utility.getNotificationChannel(0));
					notificationBuilder.setChannelId(Utility.getNotificationChannel(0));
				}				
				
				Intent viewIntent = new Intent(context,  NotificationService.class);

				viewIntent.setAction(Constants.VIEW_FEED_REMINDER_ACTION);
				viewIntent.putExtra("rem_id", Integer.toString( itemId));
				viewIntent.putExtra("rem_mlink", mlink);
                viewIntent.putExtra("rem_actualsource", actualSource);

				viewIntent.putExtra("rem_sourcetext", sourcetext);
				viewIntent.putExtra("rem_shortnote", shortNote);
				viewIntent.putExtra("rem_sourceid", rem_sourceid);
				viewIntent.putExtra("rem_source_feed_id", rem_source_feed_id);
				 
				// Negating the time keeps this request code apart from the positive, time-based
				// codes used for the button intents.
				PendingIntent inPendingIntent = MAMPendingIntent.getService(context, -(int)System.currentTimeMillis(),
						viewIntent,KUtility.INSTANCE.getPendingIntentFlag());
				
				notificationBuilder.setContentIntent(inPendingIntent);
				notificationBuilder.setTicker(context.getResources().getString(R.string.app_name));
				notificationBuilder.setSmallIcon(Utility.getNotificationIcon(context));
				// Auto-cancel removes the notification when the user taps it.
				notificationBuilder.setAutoCancel(true);

				notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
				
				Notification notification = notificationBuilder.build();
				
				Log.d("NotificationPublisher", "createNotification2");

				// The collapsed layout. It gets the same texts and icon as the expanded one but no
				// button click handlers.
				RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
						R.layout.reminder_notification_layout);

				// On Android 12 and later, the text colors are set explicitly to follow dark mode,
				// and the content, button-bar and button backgrounds are made transparent.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					if(KUtility.INSTANCE.isDarkModeOn(context)){
						remoteViews.setTextColor(R.id.txtview1, ContextCompat.getColor(context, R.color.white));
						remoteViews.setTextColor(R.id.title_view, ContextCompat.getColor(context, R.color.white));
						remoteViews.setTextColor(R.id.summary_view, ContextCompat.getColor(context, R.color.white));
						remoteViews.setTextColor(R.id.btnremindafter15min, ContextCompat.getColor(context, R.color.white));
						remoteViews.setTextColor(R.id.btnremindtomorrow, ContextCompat.getColor(context, R.color.white));
						remoteViews.setTextColor(R.id.divider1, ContextCompat.getColor(context, R.color.white));
						remoteViews.setTextColor(R.id.divider2, ContextCompat.getColor(context, R.color.white));
					}else{
						remoteViews.setTextColor(R.id.txtview1, ContextCompat.getColor(context, R.color.black));
						remoteViews.setTextColor(R.id.title_view, ContextCompat.getColor(context, R.color.black));
						remoteViews.setTextColor(R.id.summary_view, ContextCompat.getColor(context, R.color.black));
						remoteViews.setTextColor(R.id.btnremindafter15min, ContextCompat.getColor(context, R.color.black));
						remoteViews.setTextColor(R.id.btnremindtomorrow, ContextCompat.getColor(context, R.color.black));
						remoteViews.setTextColor(R.id.divider1, ContextCompat.getColor(context, R.color.black));
						remoteViews.setTextColor(R.id.divider2, ContextCompat.getColor(context, R.color.black));
					}

					remoteViews.setInt(R.id.contentLinearLayout,"setBackgroundResource", R.color.transparentColor);
					remoteViews.setInt(R.id.buttonLinearLayout,"setBackgroundResource", R.color.transparentColor);
					remoteViews.setInt(R.id.btnremindafter15min,"setBackgroundResource", R.color.transparentColor);
					remoteViews.setInt(R.id.btnremindtomorrow,"setBackgroundResource", R.color.transparentColor);

				}
				// Portal builds load the icon through getResources, which may be the app's local
				// resource object, and draw it as a bitmap. If that fails in any way, the plain
				// resource id is used instead.
				if (context.getResources().getBoolean(R.bool.isPortalApp)) {
					try
					{
						Drawable d = getResources(context).getDrawable(R.drawable.app_icon);
						remoteViews.setImageViewBitmap(R.id.imageView, KUtility.INSTANCE.getBitmapFromDrawable(d));
					}catch(Exception e)
					{
						remoteViews.setImageViewResource(R.id.imageView,R.drawable.app_icon);
						e.printStackTrace();
					}

				} else {
					remoteViews.setImageViewResource(R.id.imageView,R.drawable.app_icon);
				}
				
				remoteViews.setTextViewText(R.id.txtview1,String.format(context.getString(R.string.str_reminder_notif_title), KUtility.INSTANCE.getAppName(context)));
				
				// Text rules: with source text, the title is the source and the summary is the
				// note, or hidden if there is none. Without source text, the title is the note and
				// the summary is hidden. If both are empty, the layout's own texts stay. For
				// example, source "Project X" with an empty note shows only "Project X".
				if(sourcetext != null && TextUtils.isEmpty(sourcetext) == false){
					remoteViews.setCharSequence(R.id.title_view, "setText", sourcetext);
					
					if(shortNote != null && TextUtils.isEmpty(shortNote) == false){
						remoteViews.setCharSequence(R.id.summary_view, "setText", shortNote);
					}else{
						remoteViews.setViewVisibility(R.id.summary_view, View.GONE);
					}
				}
				else{
					if(shortNote != null && TextUtils.isEmpty(shortNote) == false){
						remoteViews.setCharSequence(R.id.title_view, "setText", shortNote);
						remoteViews.setViewVisibility(R.id.summary_view, View.GONE);
					}
				}
				
				// The collapsed view is attached before the variable is reused for a new
				// RemoteViews that becomes the expanded view.
				notification.contentView = remoteViews;

				Log.d("NotificationPublisher", "createNotification3");

				// A fresh instance for the expanded view. It repeats the collapsed content and
				// adds the click handlers for the cancel, 15-minute and tomorrow buttons.
				remoteViews  = new RemoteViews(context.getPackageName(),
						R.layout.reminder_notification_layout);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					if(KUtility.INSTANCE.isDarkModeOn(context)){
						remoteViews.setTextColor(R.id.txtview1, ContextCompat.getColor(context, R.color.white));
						remoteViews.setTextColor(R.id.title_view, ContextCompat.getColor(context, R.color.white));
						remoteViews.setTextColor(R.id.summary_view, ContextCompat.getColor(context, R.color.white));
						remoteViews.setTextColor(R.id.btnremindafter15min, ContextCompat.getColor(context, R.color.white));
						remoteViews.setTextColor(R.id.btnremindtomorrow, ContextCompat.getColor(context, R.color.white));
						remoteViews.setTextColor(R.id.divider1, ContextCompat.getColor(context, R.color.white));
						remoteViews.setTextColor(R.id.divider2, ContextCompat.getColor(context, R.color.white));
					}else{
						remoteViews.setTextColor(R.id.txtview1, ContextCompat.getColor(context, R.color.black));
						remoteViews.setTextColor(R.id.title_view, ContextCompat.getColor(context, R.color.black));
						remoteViews.setTextColor(R.id.summary_view, ContextCompat.getColor(context, R.color.black));
						remoteViews.setTextColor(R.id.btnremindafter15min, ContextCompat.getColor(context, R.color.black));
						remoteViews.setTextColor(R.id.btnremindtomorrow, ContextCompat.getColor(context, R.color.black));
						remoteViews.setTextColor(R.id.divider1, ContextCompat.getColor(context, R.color.black));
						remoteViews.setTextColor(R.id.divider2, ContextCompat.getColor(context, R.color.black));
					}

					remoteViews.setInt(R.id.contentLinearLayout,"setBackgroundResource", R.color.transparentColor);
					remoteViews.setInt(R.id.buttonLinearLayout,"setBackgroundResource", R.color.transparentColor);
					remoteViews.setInt(R.id.btnremindafter15min,"setBackgroundResource", R.color.transparentColor);
					remoteViews.setInt(R.id.btnremindtomorrow,"setBackgroundResource", R.color.transparentColor);


				}

				if (context.getResources().getBoolean(R.bool.isPortalApp)) {
					try
					{
						Drawable d = getResources(context).getDrawable(R.drawable.app_icon);
						remoteViews.setImageViewBitmap(R.id.imageView, KUtility.INSTANCE.getBitmapFromDrawable(d));
					}catch(Exception e)
					{
						remoteViews.setImageViewResource(R.id.imageView,R.drawable.app_icon);
						e.printStackTrace();
					}

				} else {
					remoteViews.setImageViewResource(R.id.imageView,R.drawable.app_icon);
				}

				remoteViews.setTextViewText(R.id.txtview1,String.format(context.getString(R.string.str_reminder_notif_title), KUtility.INSTANCE.getAppName(context)));

				if(sourcetext != null && TextUtils.isEmpty(sourcetext) == false){
					remoteViews.setTextViewText(R.id.title_view, sourcetext);
					
					if(shortNote != null && TextUtils.isEmpty(shortNote) == false){
						remoteViews.setTextViewText(R.id.summary_view, shortNote);
					}else{
						remoteViews.setViewVisibility(R.id.summary_view, View.GONE);
					}
				}
				else{
					if(shortNote != null && TextUtils.isEmpty(shortNote) == false){
						remoteViews.setTextViewText(R.id.title_view, shortNote);
						remoteViews.setViewVisibility(R.id.summary_view, View.GONE);
					}
				}

				Log.d("NotificationPublisher", "createNotification4");

				
				// The cancel request carries only the reminder id.
				Intent cancelRemainderSelectedIntent = new Intent(context, NotificationService.class);
				
				cancelRemainderSelectedIntent.setAction(Constants.CANCEL_FEED_REMINDER_ACTION);
				 
				cancelRemainderSelectedIntent.putExtra("rem_id", Integer.toString( itemId));
				 
		        // The three button intents differ by action. Intent matching compares actions, so
		        // each gets its own PendingIntent even when their time-based request codes come
		        // out equal.
		        PendingIntent cancelRemainderIntent =  MAMPendingIntent.getService(context,(int)System.currentTimeMillis() , cancelRemainderSelectedIntent,KUtility.INSTANCE.getPendingIntentFlag());
		 
		        remoteViews.setOnClickPendingIntent(R.id.status_bar_collapse, cancelRemainderIntent);
		        
		        // remind again after 15 minutes
		        Intent afterReminderSelectedIntent = new Intent(context, NotificationService.class);
				
		        // The 15-minute snooze carries every field of the reminder, including start date,
		        // start time and color, so NotificationService can schedule it again from this
		        // intent alone.
		        afterReminderSelectedIntent.setAction(Constants.REMINDER_AFTER_15_MIN_ACTION);
		        afterReminderSelectedIntent.putExtra("rem_id", Integer.toString( itemId));
		        afterReminderSelectedIntent.putExtra("rem_startdate", startdate);
		        afterReminderSelectedIntent.putExtra("rem_link", mlink);
		        afterReminderSelectedIntent.putExtra("rem_sourcetext", sourcetext);
		        afterReminderSelectedIntent.putExtra("rem_shortnote", shortNote);
		        afterReminderSelectedIntent.putExtra("rem_color", color);
		        afterReminderSelectedIntent.putExtra("rem_starttime", startTime);
                afterReminderSelectedIntent.putExtra("rem_actualsource", actualSource);
				afterReminderSelectedIntent.putExtra("rem_sourceid", rem_sourceid);
				afterReminderSelectedIntent.putExtra("rem_source_feed_id", rem_source_feed_id);
		        
		        PendingIntent afterReminderIntent =  MAMPendingIntent.getService(context,(int)System.currentTimeMillis() , afterReminderSelectedIntent,KUtility.INSTANCE.getPendingIntentFlag());
		 
		        remoteViews.setOnClickPendingIntent(R.id.btnremindafter15min, afterReminderIntent);
		        
		        // remind again tomorrow at the same time
		        Intent tomorrowReminderIntent = new Intent(context, NotificationService.class);
				
		        // The tomorrow snooze carries the same fields as the 15-minute one and differs
		        // only in its action.
		        tomorrowReminderIntent.setAction(Constants.REMINDER_TOMORROW_ACTION);
		        tomorrowReminderIntent.putExtra("rem_id", Integer.toString( itemId));
		        tomorrowReminderIntent.putExtra("rem_startdate", startdate);
		        tomorrowReminderIntent.putExtra("rem_starttime", startTime);
		        tomorrowReminderIntent.putExtra("rem_link", mlink);
		        tomorrowReminderIntent.putExtra("rem_sourcetext", sourcetext);
		        tomorrowReminderIntent.putExtra("rem_shortnote", shortNote);
		        tomorrowReminderIntent.putExtra("rem_color", color);
                tomorrowReminderIntent.putExtra("rem_actualsource", actualSource);
				tomorrowReminderIntent.putExtra("rem_sourceid", rem_sourceid);
				tomorrowReminderIntent.putExtra("rem_source_feed_id", rem_source_feed_id);


		        PendingIntent tomorrowReminderBtnIntent =  MAMPendingIntent.getService(context,(int)System.currentTimeMillis() , tomorrowReminderIntent,KUtility.INSTANCE.getPendingIntentFlag());
		 
		        remoteViews.setOnClickPendingIntent(R.id.btnremindtomorrow, tomorrowReminderBtnIntent);
		        
		        // The expanded view is the one that holds the action buttons.
		        notification.bigContentView = remoteViews;	 	 

				Log.d("NotificationPublisher", "createNotification5");
				
				try
				{
					// Sound or vibration and a green light blinking 300 ms on, 1000 ms off are set
					// on the notification itself only before Android 8.0. From 8.0 on, these come
					// from the channel. A failure here is caught on its own, so the notification
					// is still posted.
					if(Utility.isAndroidO(context)==false) {
						notification = Utility.vibrateOrPlaySound(context, notification);

						notification.flags |= Notification.FLAG_SHOW_LIGHTS;
						notification.ledARGB = Color.GREEN;
						notification.ledOnMS = 300;
						notification.ledOffMS = 1000;
					}
				}catch(Exception e)
				{
					e.printStackTrace();
				}

                // The negated item id is the notification id, so reminder 42 posts as -42. Posting
                // the same reminder again replaces its earlier notification.
                MAMNotificationManagement.notify(mCompatNotificationManager, -itemId, notification);
				
				 Log.d("NotificationPublisher", "createNotification6");
				 
				 // Throttling example: after a refresh at time t, a notification at t+30 s gives
				 // 0.5 minutes and sends nothing. One at t+90 s gives 1.5 minutes, sends a refresh
				 // if PushService is running, and resets the time. In both branches the time is
				 // updated whether or not PushService is running.
				 if(reminderRequestLastFetchTime == 0)
				 {
					 reminderRequestLastFetchTime = System.currentTimeMillis();
					 if(PushService.isRunning){
						 Log.d("ReminderWidget", "createNotification()---1 WidgetProvider.SYNC_REFRESH");
						 WidgetProvider.sendRefreshBroadcast("com.ms.engage.REMINDER_REFRESH",context);
					 }

					 
				 }else
				 {
					 double minutes = (System.currentTimeMillis() - reminderRequestLastFetchTime) / (1000 * 60.0);
					 if(minutes >= 1)
					 {
						 if(PushService.isRunning){
							 Log.d("ReminderWidget", "createNotification()---2 WidgetProvider.SYNC_REFRESH");
							 WidgetProvider.sendRefreshBroadcast("com.ms.engage.REMINDER_REFRESH",context);
						 }
						 reminderRequestLastFetchTime = System.currentTimeMillis();
					 }

				 }
				 Log.d("NotificationPublisher", "createNotification7");
				 

			}catch(Exception e)
			{
				e.printStackTrace();
			}
		 
		  }

	/**
	 * Uses the local resource object of the live EngageApp instance when its soft reference still
	 * holds one. Otherwise it uses the context's own resources.
	 */
	public Resources getResources(Context context)
	{
		SoftReference<EngageApp> baseAppIntsance = EngageApp.baseAppIntsance;
		if(baseAppIntsance != null && baseAppIntsance.get() != null)
			return EngageApp.baseAppIntsance.get().getLocalResObject();
		else
			return context.getResources();

	}

	@Override
	public void onMAMReceive(Context context, Intent intent) {
		try {
			KUtility.INSTANCE.updateCrashlyticsInfo(context);
			if (intent != null) {
				// The preference defaults to true, so reminders notify until the user turns the
				// setting off. The widget must also be active. Otherwise the broadcast is ignored.
				if (SettingPreferencesUtility.INSTANCE.get(context).getBoolean("reminder_notify_on_mobile", true)
							&& WidgetProvider.isWidgetActive(context)) {
					createNotification(context,intent);
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}

	}

}

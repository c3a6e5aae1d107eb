/*
 * onUpdate and REMINDER_REFRESH show the loading header and queue one fetch per widget.
 * DATA_FETCHED redraws the widget and makes its list reload its rows. Each of the three error
 * actions shows a message naming the app, and tapping that message opens the app. onReceive
 * applies every action to all placed widgets rather than to a single id. buildViews rebuilds the
 * whole RemoteViews each time, so every update carries the click intents and the list adapter
 * again.
 */
package com.ms.engage.reminderwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import com.microsoft.intune.mam.client.app.MAMPendingIntent;
import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement;
import com.ms.engage.R;
import com.ms.engage.utils.KUtility;

import java.util.Date;

/**
 * The reminder list home-screen widget: an update or REMINDER_REFRESH starts
 * ReminderWidgetFetchJobIntentService, whose result broadcasts redraw the widget.
 */
public class WidgetProvider extends AppWidgetProvider {

	/**
	 * These are the actions handled in onReceive; sendRefreshBroadcast and the refresh button
	 * deliver them addressed to this class.
	 */
	public static final String DATA_FETCHED = "com.ms.engage.DATA_FETCHED";
	public static final String NOT_LOGGEDIN = "com.ms.engage.NOT_LOGGEDIN";
	public static final String INVALID_SESSION = "com.ms.engage.INVALID_SESSION";
	public static final String PUSH_SERVICE_ERROR_OPEN_APP = "com.ms.engage.PUSH_SERVICE_ERROR_OPEN_APP";
	public static final String REMINDER_REFRESH = "com.ms.engage.REMINDER_REFRESH";

	/** Sends one of the widget actions above to this provider. */
	public static void sendRefreshBroadcast(String action, Context context) {
		Intent intent = new Intent(action);
		// An explicit component lets a manifest-declared receiver get this custom broadcast, which
		// recent Android versions no longer deliver implicitly.
		intent.setComponent(new ComponentName(context, WidgetProvider.class));
		context.sendBroadcast(intent);
	}

	/** True when at least one reminder widget is on the home screen. */
	public static boolean isWidgetActive(Context context) {
		int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
		// A null or empty id array means no widget is placed.
		return ids != null && ids.length > 0;
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			// The loading views go out first, so the refresh button is replaced by the progress
			// indicator until a result action redraws the widget.
			appWidgetManager.updateAppWidget(appWidgetId, buildViews(context, appWidgetId, true, null));
			fetchReminders(context, appWidgetId);
		}
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The base class first dispatches standard widget actions such as update to onUpdate; the
		// custom actions fall through to the switch below.
		super.onReceive(context, intent);
		String action = intent.getAction();
		if (action == null)
			return;
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		// Every placed widget is updated, so one broadcast refreshes them all; with none placed,
		// the loop does nothing.
		int[] ids = manager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
		String appName = KUtility.INSTANCE.getAppName(context);
		for (int appWidgetId : ids) {
			switch (action) {
				case REMINDER_REFRESH:
					manager.updateAppWidget(appWidgetId, buildViews(context, appWidgetId, true, null));
					fetchReminders(context, appWidgetId);
					break;
				case DATA_FETCHED:
					manager.updateAppWidget(appWidgetId, buildViews(context, appWidgetId, false, null));
					// Makes the list's factory reload its rows; without this call, the list keeps
					// showing the rows it had before the fetch.
					manager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listViewWidget);
					break;
				case NOT_LOGGEDIN:
					// Each error message is formatted with the app name, and buildViews makes it
					// open the app when tapped.
					manager.updateAppWidget(appWidgetId, buildViews(context, appWidgetId, false,
							String.format(context.getString(R.string.str_widget_not_logged_in), appName)));
					break;
				case INVALID_SESSION:
					manager.updateAppWidget(appWidgetId, buildViews(context, appWidgetId, false,
							String.format(context.getString(R.string.str_widget_session_expired), appName)));
					break;
				case PUSH_SERVICE_ERROR_OPEN_APP:
					manager.updateAppWidget(appWidgetId, buildViews(context, appWidgetId, false,
							String.format(context.getString(R.string.str_widget_open_app), appName)));
					break;
				// Any other action, including the standard ones the base class already handled,
				// leaves the views as they are.
				default:
					break;
			}
		}
	}

	private static void fetchReminders(Context context, int appWidgetId) {
		Intent work = new Intent(context, ReminderWidgetFetchJobIntentService.class);
		// The intent carries the widget id, so each fetch is tied to the widget that asked for it.
		work.putExtra("appWidgetId", appWidgetId);
		// enqueueWork runs the fetch as queued background work, off the main thread that delivers
		// broadcasts.
		ReminderWidgetFetchJobIntentService.enqueueWork(context, work);
	}

	/**
	 * The widget's views: header with title and refresh button (or the progress while loading),
	 * the reminder list and its empty view. A message replaces the empty text and opens the app.
	 */
	private static RemoteViews buildViews(Context context, int appWidgetId, boolean loading, String message) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		views.setTextViewText(R.id.title, String.format(context.getString(R.string.reminder_list_title),
				KUtility.INSTANCE.getAppName(context)));
		// The progress indicator and the refresh button are switched together, so exactly one of
		// them is visible.
		views.setViewVisibility(R.id.progress_large, loading ? View.VISIBLE : View.GONE);
		views.setViewVisibility(R.id.refresh_reminder_layout, loading ? View.GONE : View.VISIBLE);

		Intent refresh = new Intent(REMINDER_REFRESH);
		refresh.setComponent(new ComponentName(context, WidgetProvider.class));
		// Using the widget id as the request code keeps each widget's PendingIntent distinct;
		// otherwise the widgets would share one intent, because PendingIntent matching ignores
		// extras.
		views.setOnClickPendingIntent(R.id.btn_refresh_reminder,
				MAMPendingIntent.getBroadcast(context, appWidgetId, refresh, KUtility.INSTANCE.getPendingIntentFlag()));

		// The service intent's data makes it unique per widget, so each widget gets its own factory.
		Intent serviceIntent = new Intent(context, WidgetService.class);
		serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
		views.setRemoteAdapter(R.id.listViewWidget, serviceIntent);
		// The empty view is shown whenever the adapter has no rows, whether it holds the
		// no-reminders text or an error message.
		views.setEmptyView(R.id.listViewWidget, R.id.reminder_empty_view);

		// Each row's fill-in intent (ListProvider) completes this template, so it must be mutable.
		Intent rowIntent = new Intent(context, ReminderRowActivity.class);
		views.setPendingIntentTemplate(R.id.listViewWidget,
				MAMPendingIntent.getActivity(context, appWidgetId, rowIntent, KUtility.INSTANCE.getChatMessagePendingIntentFlag()));

		if (message != null) {
			views.setTextViewText(R.id.reminder_empty_view, message);
			// The launch intent can be null when the package has no launcher activity; the message
			// is then shown without a tap action.
			Intent launch = MAMPackageManagement.getLaunchIntentForPackage(context.getPackageManager(), context.getPackageName());
			if (launch != null)
				views.setOnClickPendingIntent(R.id.reminder_empty_view,
						MAMPendingIntent.getActivity(context, appWidgetId, launch, KUtility.INSTANCE.getPendingIntentFlag()));
		} else {
			views.setTextViewText(R.id.reminder_empty_view, context.getString(R.string.str_widget_no_reminders));
		}
		// The sync time is written only for a finished fetch without an error, using the device's
		// 12- or 24-hour setting, such as 3:05 PM or 15:05.
		if (!loading && message == null)
			views.setTextViewText(R.id.last_synced_at, String.format(context.getString(R.string.str_widget_last_synced),
					DateFormat.getTimeFormat(context).format(new Date())));
		return views;
	}
}

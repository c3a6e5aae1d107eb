package com.ms.engage.reminderwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The reminder widget on the home screen, filled from the reminders the server holds, and their alarms. */
@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {

    /**
     * The user puts the widget on the home screen; the system then runs the fetch job the widget
     * queued (JobScheduler is the host's part: here it runs the job's work on a worker thread).
     */
    static int addWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.widget_layout);
        ReminderWidgetFetchJobIntentService service = Robolectric.buildService(ReminderWidgetFetchJobIntentService.class).create().get();
        Thread job = new Thread(() -> service.onHandleWork(new Intent().putExtra("appWidgetId", id)));
        job.start();
        job.join();
        StartApp.follow(StartApp.follow(null));
        return id;
    }

    /** The rows as the home screen's host shows them: through the widget's RemoteViewsService. */
    static RemoteViewsService.RemoteViewsFactory rows(int id) {
        WidgetService service = Robolectric.buildService(WidgetService.class).create().get();
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        factory.onDataSetChanged();
        return factory;
    }

    @Test
    public void theWidgetListsTheServersRemindersAndARowOpensIt() throws Exception {
        Activity feed = StartApp.loggedIn();
        int id = addWidget();
        Application app = RuntimeEnvironment.getApplication();
        android.view.View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        assertEquals(String.format(app.getString(R.string.reminder_list_title), app.getString(R.string.app_name)),
                ((TextView) widget.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) widget.findViewById(R.id.last_synced_at)).getText().length() > 0);

        RemoteViewsService.RemoteViewsFactory rows = rows(id);
        assertEquals(1, rows.getCount());
        RemoteViews row = rows.getViewAt(0);
        FrameLayout parent = new FrameLayout(app);
        TextView heading = row.apply(app, parent).findViewById(R.id.remheading);
        assertEquals("Due soon", heading.getText().toString());

        // A tap on the row starts the widget's row activity with the row's details
        Intent open = new Intent(app, ReminderRowActivity.class).putExtra("com.ms.engage.REMINDER_SHORT_NOTE", "Due soon")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(open);
        Activity top = StartApp.follow(feed);
        assertEquals(ReminderRowActivity.class, top.getClass());
        // The reminder's dialog, titled with the widget's title (the domain's privacy-policy prompt shows over it)
        String shownNote = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            if (dialog.isShowing() && title != null && title.getText().toString().equals(
                    String.format(app.getString(R.string.reminder_list_title), app.getString(R.string.app_name))))
                shownNote = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        }
        assertEquals("Due soon", shownNote);
    }

    @Test
    public void aComingReminderIsScheduledRingsAndSnoozes() throws Exception {
        StartApp.loggedIn();
        addWidget();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        java.util.Calendar due = java.util.Calendar.getInstance();
        due.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(2030, due.get(java.util.Calendar.YEAR));

        alarm.operation.send();
        StartApp.follow(null);
        android.app.Notification shown = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications().get(0);
        assertTrue(shown.toString(), shown.contentView != null || shown.bigContentView != null);

        // "Remind me in 15 minutes" on the notification: it goes, and the alarm rings again in 15 minutes
        android.view.View expanded = shown.bigContentView.apply(app, new FrameLayout(app));
        long tapped = System.currentTimeMillis();
        expanded.findViewById(R.id.btnremindafter15min).performClick();
        StartApp.follow(null);
        assertTrue(shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications().isEmpty());
        long again = alarms.getNextScheduledAlarm().getTriggerAtMs() - tapped;
        assertTrue(String.valueOf(again), again >= 15 * 60000L && again < 16 * 60000L);
    }

    @Test
    public void aReminderTheServerNoLongerHoldsDoesNotRing() throws Exception {
        StartApp.loggedIn();
        addWidget();
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        int scheduled = alarms.getScheduledAlarms().size();
        // the user's only reminder is gone on the server (dealt with on the web); the widget fetches again
        StartApp.server.records("reminders").get(0).put("user_id", "2");
        addWidget();
        assertEquals(scheduled - 1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void aPastReminderLeavesTheAppsOtherNotificationsShown() throws Exception {
        StartApp.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        android.app.NotificationManager manager = app.getSystemService(android.app.NotificationManager.class);
        // a notification the app shows for something else (a chat message, say)
        manager.notify(7, new android.app.Notification());
        // the user also has a reminder that is already over
        java.util.Map<String, Object> past = new java.util.HashMap<>(StartApp.server.records("reminders").get(0));
        past.remove("id");
        past.put("reminder_id", "1102");
        past.put("date", "2020-01-25T09:00");
        StartApp.server.add("reminders", past, "alice");
        addWidget();
        assertTrue(shadowOf(manager).getNotification(7) != null);
    }
}

/*
 * A started and bound service that owns the playback notification while audio plays in the
 * background. onMAMStartCommand reads the intent's action: the start and stop actions show or
 * remove the foreground notification, and play or pause rebuild it. Each notification button sends
 * a start intent back to this service with the opposite action and fromNotification set, and only
 * those taps are passed to the registered listener. fileName is kept between commands, so later
 * rebuilds reuse it.
 */
package com.ms.engage.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.microsoft.intune.mam.client.app.MAMPendingIntent;
import com.microsoft.intune.mam.client.app.MAMService;
import com.ms.engage.R;
import com.ms.engage.utils.KUtility;

/**
 * Keeps the audio of StreamingView playing in the background: "startforeground" (extras file_name
 * and state, the player's play-when-ready) shows an ongoing notification with the file name and a
 * play/pause button, "stopforeground" removes it. The button's "play" or "pause" goes to the bound
 * screen (registerActivity) through AudioCallbackListener.getAudioAction.
 */
public class AudioService extends MAMService {

    /** Told when the notification asks to play or pause. */
    public interface AudioCallbackListener {
        void getAudioAction(String action);
    }

    public class LocalBinder extends Binder {
        public AudioService getService() {
            return AudioService.this;
        }
    }

    private static final String CHANNEL_ID = "media_playback_channel";
    private static final int NOTIFICATION_ID = 102;

    private final IBinder binder = new LocalBinder();
    /**
     * Set by registerActivity; while it is null, notification taps still flip the button, but
     * nothing tells the screen to play or pause.
     */
    private AudioCallbackListener listener;
    /**
     * Starts empty and keeps the last non-empty file_name, so a play or pause intent without that
     * extra reuses it.
     */
    private String fileName = "";

    public void registerActivity(AudioCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public IBinder onMAMBind(Intent intent) {
        return binder;
    }

    @Override
    public int onMAMStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        // A null intent, or one without an action, does nothing.
        if (action == null)
            return START_NOT_STICKY;
        if (intent.hasExtra("file_name") && !intent.getStringExtra("file_name").isEmpty())
            fileName = intent.getStringExtra("file_name");
        if (action.equalsIgnoreCase("startforeground")) {
            // A playing player offers pause, a paused one play.
            startForeground(NOTIFICATION_ID, buildNotification(intent.getBooleanExtra("state", true) ? "pause" : "play"));
        } else if (action.equalsIgnoreCase("stopforeground")) {
            // true removes the notification; stopSelf ends the started state, while bound clients
            // keep the service until they unbind.
            stopForeground(true);
            stopSelf();
        } else if (action.equalsIgnoreCase("play") || action.equalsIgnoreCase("pause")) {
            // Intents from the screen itself lack fromNotification, so they only update the button
            // and are not echoed back to the listener.
            if (listener != null && intent.getBooleanExtra("fromNotification", false))
                listener.getAudioAction(action);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The button shows the opposite action: after a tap on pause, the listener gets pause
            // and the button becomes play.
            manager.notify(NOTIFICATION_ID, buildNotification(action.equalsIgnoreCase("play") ? "pause" : "play"));
        }
        return START_NOT_STICKY;
    }

    /** nextAction is what a tap on the button does: "play" or "pause". */
    private android.app.Notification buildNotification(String nextAction) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel is created once, on API 26 and later; low importance shows it without
            // sound.
            if (manager.getNotificationChannel(CHANNEL_ID) == null)
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Media playback", NotificationManager.IMPORTANCE_LOW));
        }
        // A tap starts this service with nextAction as the action, which onMAMStartCommand passes
        // to the listener and to a rebuilt notification.
        Intent tap = new Intent(this, AudioService.class).setAction(nextAction).putExtra("fromNotification", true);
        PendingIntent pendingIntent = MAMPendingIntent.getService(this, 0, tap, KUtility.INSTANCE.getPendingIntentFlag());
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.exoplayer_notification);
        views.setTextViewText(R.id.name, fileName);
        views.setImageViewResource(R.id.exo_play, nextAction.equals("play") ? android.R.drawable.ic_media_play
                : android.R.drawable.ic_media_pause);
        views.setOnClickPendingIntent(R.id.exo_play, pendingIntent);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setColor(ContextCompat.getColor(this, R.color.theme_color))
                .setSmallIcon(R.drawable.app_icon)
                .setContent(views)
                .setContentText(fileName)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .build();
    }
}

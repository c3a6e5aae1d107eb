/*
 * Plays audio for one media URL at a time through a single ExoPlayer held in the companion, and
 * shows an ongoing custom notification with a play/pause toggle and a close button. Callers send
 * an intent carrying "url" and "name", or one with the action "play", "pause" or "stop".
 * onMAMStartCommand passes both kinds to handlePlaybackAction, which either creates the player or
 * flips playWhenReady. The player reports its state changes to onPlayerStateChanged, which
 * rebuilds the pending intents and reposts the notification so the toggle offers the opposite
 * action. onDestroy releases the player, clears the shared reference, removes the notification and
 * cleans the base activity's bottom player.
 */
package com.ms.engage.service

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.widget.RemoteViews

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.session.MediaButtonReceiver

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.microsoft.intune.mam.client.app.MAMPendingIntent
import com.microsoft.intune.mam.client.app.MAMService
import com.ms.engage.EngageApp
import com.ms.engage.R
import com.ms.engage.ui.BaseActivity
import com.ms.engage.utils.KUtility
import com.ms.engage.widget.FontDrawable

class AudioExoService : MAMService(), AudioService.AudioCallbackListener, Player.EventListener {
    /**
     * Glyph icons are built once in onCreate and kept as bitmaps, because the notification layout
     * takes them through setImageViewBitmap.
     */
    var stop: Bitmap? = null
    var play: Bitmap? = null
    var pause: Bitmap? = null
    /**
     * Set before stopSelf and in onDestroy; onPlayerStateChanged reads it so it stops reposting
     * the "pause" notification once stopping has begun.
     */
    var isStopSelf: Boolean = false
    private var mediaUrl: String = ""
    /**
     * Holds the URL the current player was prepared with. A new "url" intent rebuilds the player
     * only when the URL differs, compared ignoring case, so "A.mp3" after "a.mp3" keeps the old
     * player.
     */
    private var lastMediaUrl: String = ""
    /**
     * One fixed id, so each showNotification call replaces the previous notification instead of
     * adding another.
     */
    private val notificationId: Int = 101
    private var actionPendingIntent: PendingIntent? = null
    private var stopPendingIntent: PendingIntent? = null
    private var notificationManager: NotificationManagerCompat? = null
    private var channelId: String = "media_playback_channel"

    companion object {
        const val TAG: String = "AudioExoService"

        @SuppressLint("StaticFieldLeak")
        var player: SimpleExoPlayer? = null

        /**
         * Track title shown in the notification; each "url" intent overwrites it.
         */
        var name: String = ""

        /**
         * Sends a "pause" action without a url, so onMAMStartCommand takes its action branch; does
         * nothing when no player exists.
         */
        fun stopPlaying(activity: Activity) {
            if (player != null) {
                activity.startService(Intent(activity, AudioExoService::class.java).apply {
                    action = "pause"
                    putExtra("action", true)
                })
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("service", "onCreate")

        notificationManager = NotificationManagerCompat.from(this)
        // Passing true here is the only place that goes through startForeground on API 26+; every
        // later call passes false and just updates the notification through notify.
        showNotification("pause", true)

        // Each icon is a black 12dp glyph from the bundled font, converted to a Bitmap for the
        // notification layout.
        stop = FontDrawable.Builder(this, '\uf00d', "fontawesome-webfont.ttf")
            .setColor(ContextCompat.getColor(baseContext, android.R.color.black)).setSizeDp(12)
            .build()
            .toBitmap()

        play = FontDrawable.Builder(this, '\uf04b', "fontawesome-webfont.ttf")
            .setColor(ContextCompat.getColor(baseContext, android.R.color.black)).setSizeDp(12)
            .build()
            .toBitmap()

        pause = FontDrawable.Builder(this, '\uf04c', "fontawesome-webfont.ttf")
            .setColor(ContextCompat.getColor(baseContext, android.R.color.black)).setSizeDp(12)
            .build()
            .toBitmap()
    }

    private fun createDataSourceFactory(): DataSource.Factory {
        // A new bandwidth meter is built on each call, so each player created gets its own.
        val engageApp = application as EngageApp
        return engageApp.buildDataSourceFactory(DefaultBandwidthMeter.Builder(applicationContext).build())
    }

    @RequiresApi(26)
    private fun createNotificationChannel() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created only once; later calls find the existing channel and change
        // nothing.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            // Low importance posts without sound, and public lockscreen visibility lets the
            // controls appear on the lock screen.
            val channel =
                NotificationChannel(channelId, "Media playback", NotificationManager.IMPORTANCE_LOW)

            channel.description = "Media playback controls"
            channel.setShowBadge(false)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Any action other than "play" or "pause" leaves the toggle image unset. Click targets come
     * from the pending-intent fields, so createPendingIntents must run first for the buttons to
     * work.
     */
    private fun buildRemoteViews(action: String): RemoteViews {
        return RemoteViews(packageName, R.layout.exoplayer_notification).apply {
            setTextViewText(R.id.name, name)
            setImageViewBitmap(R.id.close, stop)
            if (action.equals("play", ignoreCase = true)) {
                setImageViewBitmap(R.id.exo_play, play)
            } else if (action.equals("pause", ignoreCase = true)) {
                setImageViewBitmap(R.id.exo_play, pause)
            }

            setOnClickPendingIntent(R.id.exo_play, actionPendingIntent)
            setOnClickPendingIntent(R.id.close, stopPendingIntent)
        }
    }

    // Intent functions

    private fun createPendingIntents(action: String) {
        // Both intents use request code 0 but have different actions, so the system keeps them as
        // separate PendingIntents. The toggle intent carries the action to perform next.
        actionPendingIntent = MAMPendingIntent.getService(
            this,
            0,
            Intent(this, AudioExoService::class.java).apply {
                this.action = action
                putExtra("action", true)
            },
            KUtility.getPendingIntentFlag()
        )
        stopPendingIntent = MAMPendingIntent.getService(
            this,
            0,
            Intent(this, AudioExoService::class.java).apply {
                this.action = "stop"
            },
            KUtility.getPendingIntentFlag()
        )
    }

    private fun showNotification(action: String, status: Boolean = false) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        // Ongoing keeps the notification from being swiped away, and setOnlyAlertOnce keeps the
        // frequent reposts silent. The delete intent sends a stop media-button event.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setColor(ContextCompat.getColor(this, R.color.theme_color))
            .setContent(buildRemoteViews(action))
            .setSmallIcon(R.drawable.app_icon)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setContentTitle(KUtility.getAppName(this))
            .setContentText(name)
            .setOngoing(true)
            .setDeleteIntent(
                MediaButtonReceiver.buildMediaButtonPendingIntent(
                    this, PlaybackStateCompat.ACTION_STOP
                )
            )

        if (status && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(notificationId, notificationBuilder.build())
        } else {
            notificationManager?.notify(notificationId, notificationBuilder.build())
        }
    }

    /**
     * With no player, any action builds one from mediaUrl and starts playback. With a player,
     * "play" and "pause" flip playWhenReady, "stop" ends the service, and unknown actions are
     * ignored.
     */
    private fun handlePlaybackAction(action: String?) {
        if (player == null) {
            Log.d("@@", "player init ")
            val trackSelectionFactory = AdaptiveTrackSelection.Factory()
            player =
                ExoPlayerFactory.newSimpleInstance(this, DefaultTrackSelector(trackSelectionFactory))
            val uri = Uri.parse(mediaUrl)
            // Recorded here so onMAMStartCommand can tell a new URL from a repeated one.
            lastMediaUrl = mediaUrl
            val mediaSource =
                ProgressiveMediaSource.Factory(createDataSourceFactory()).createMediaSource(uri)
            player?.prepare(mediaSource)
            // The listener keeps the notification in step with playback through
            // onPlayerStateChanged.
            player?.addListener(this)
            // A freshly created player starts playing right away
            player!!.playWhenReady = true
            createPendingIntents("pause")
            showNotification("pause")
        } else {
            when (action) {
                "play" -> {
                    if (player == null) return
                    else player?.playWhenReady = true
                    createPendingIntents("pause")
                    showNotification("pause")
                }

                "pause" -> {
                    if (player != null) {
                        player!!.playWhenReady = false
                        // The toggle now offers the opposite of the current state.
                        createPendingIntents("play")
                        showNotification("play")
                    }
                }

                "stop" -> {
                    // The flag is set first so state callbacks during teardown do not repost the
                    // "pause" notification.
                    isStopSelf = true
                    stopSelf()
                }

                else -> return
            }
        }
    }

    /**
     * Example: a url u1 with no player builds a player and sets lastMediaUrl to u1. Sending u1
     * again keeps that player and resumes it. Sending u2 releases it, cleans the bottom player and
     * builds a fresh player for u2. Every path returns START_NOT_STICKY, so the system does not
     * recreate the service after killing it.
     */
    override fun onMAMStartCommand(intent: Intent, flag: Int, startId: Int): Int {
        Log.d("service", "onStartCommand")
        if (intent.extras != null) {
            val extras = intent.extras!!
            if (extras.containsKey("url")) {
                mediaUrl = extras.getString("url", "")
                name = extras.getString("name", "")

                // The player null check skips the release on the first request, when lastMediaUrl
                // is still empty.
                if (!lastMediaUrl.equals(mediaUrl, ignoreCase = true) && player != null) {
                    player?.release()
                    player = null
                    // update PlayerBottom function if it is available
                    if (BaseActivity.getBaseInstance() != null) {
                        BaseActivity.getBaseInstance()?.get()?.cleanPlayerBottom()
                    }
                }
                handlePlaybackAction("play")

                // update PlayerBottom function if it is available
                if (BaseActivity.getBaseInstance() != null) {
                    BaseActivity.getBaseInstance()?.get()?.showPlayerBottom()
                } else {
                    return START_NOT_STICKY
                }
                return START_NOT_STICKY
            }
        }

        // Action intents without a url are dropped when no player exists, so a late notification
        // tap cannot start playback.
        if (intent.action != null && player != null) {
            handlePlaybackAction(intent.action)
        }

        return START_NOT_STICKY
    }

    /**
     * Called through AudioService.AudioCallbackListener and assumes a live player, since the !!
     * throws when it is null. The notification update follows through onPlayerStateChanged.
     */
    override fun getAudioAction(action: String) {
        if (action.equals("play", ignoreCase = true)) {
            player!!.playWhenReady = true
        } else if (action.equals("pause", ignoreCase = true)) {
            player!!.playWhenReady = false
        }
    }

    override fun onDestroy() {
        // Marks stopping before player.stop, so the resulting state callback does not repost
        // "pause".
        isStopSelf = true
        // Releases the player and clears the shared reference, so a later start builds a new
        // player.
        if (player != null) {
            player!!.stop()
            player!!.release()
            player = null
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // true drops foreground state and removes the notification. Below API 26 it was
            // posted through notify, so it is cancelled instead.
            stopForeground(true)
        } else {
            notificationManager!!.cancel(notificationId)
        }

        if (BaseActivity.getBaseInstance() != null) BaseActivity.getBaseInstance()?.get()
            ?.cleanPlayerBottom()
    }

    /**
     * Started-only service: binding is refused by returning null.
     */
    override fun onMAMBind(intent: Intent): IBinder? = null

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onLowMemory() {}

    /**
     * Example: at STATE_ENDED the player rewinds to 0 and pauses, then falls through to post
     * "play", so the track can be replayed from the start. A playing state posts "pause" unless
     * stopping has begun, and any paused state posts "play".
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            player!!.seekTo(0)
            player!!.playWhenReady = false
        } else if (playWhenReady) {
            if (!isStopSelf) {
                createPendingIntents("pause")
                showNotification("pause")
            }
            return
        }
        createPendingIntents("play")
        showNotification("play")
    }

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        super.onShuffleModeEnabledChanged(shuffleModeEnabled)
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        // On API 26+ the foreground service keeps playing after its task is swiped away; older
        // versions stop here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            isStopSelf = true
            stopSelf()
        }
        super.onTaskRemoved(rootIntent)
    }

    override fun onPlayerError(error: ExoPlaybackException?) {
        super.onPlayerError(error)
        // The next request for any URL, even the same one, rebuilds the player.
        lastMediaUrl = ""
    }

    /**
     * This and the following overrides only defer to the Player.EventListener defaults.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        super.onPositionDiscontinuity(reason)
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
        super.onPlaybackParametersChanged(playbackParameters)
    }

    override fun onSeekProcessed() {
        super.onSeekProcessed()
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray?,
        trackSelections: TrackSelectionArray?,
    ) {
        super.onTracksChanged(trackGroups, trackSelections)
    }

    override fun onTimelineChanged(
        timeline: Timeline?,
        manifest: Any?,
        reason: Int,
    ) {
        super.onTimelineChanged(timeline, manifest, reason)
    }
}

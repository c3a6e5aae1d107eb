package com.ms.engage.utils

import android.app.NotificationManager
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.app.NotificationCompat
import com.ms.engage.ui.PageDetailActivity
import java.lang.ref.WeakReference

/**
 * The page's "JSOUT" bridge. When page audio or video plays or pauses, a notification (id -2021)
 * shows the page with a pause or play button; NotificationListner handles that button.
 */
class JsInterface(activity: PageDetailActivity) {

    private val context: Context = activity.applicationContext

    init {
        webView = WeakReference(activity.binding.pageWebView)
    }

    @JavascriptInterface
    fun mediaAction(playing: String) {
        val isPlaying = playing.toBoolean()
        Companion.isPlaying = isPlaying
        val view = if (isPlaying) KUtility.getPodcastPauseView(context) else KUtility.getPodcastPlayView(context)
        val notification = NotificationCompat.Builder(context, Utility.getNotificationChannel(-1))
            .setSmallIcon(Utility.getNotificationIcon(context))
            .setCustomContentView(view)
            .setCustomBigContentView(view)
            .setOngoing(isPlaying)
            .setOnlyAlertOnce(true)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val NOTIFICATION_ID = -2021

        /** The web view whose media the notification controls. */
        var webView: WeakReference<WebView>? = null
        var isPlaying = false
    }
}

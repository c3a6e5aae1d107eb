package com.ms.engage.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The play/pause button of the page media notification: toggles the media element the page last
 * reported. The page's onplay/onpause handlers then update the notification through JsInterface.
 */
class NotificationListner : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val webView = JsInterface.webView?.get() ?: return
        webView.post {
            webView.evaluateJavascript(
                "if (typeof mediaElement !== 'undefined' && mediaElement) { if (mediaElement.paused) { mediaElement.play(); } else { mediaElement.pause(); } }",
                null
            )
        }
    }
}

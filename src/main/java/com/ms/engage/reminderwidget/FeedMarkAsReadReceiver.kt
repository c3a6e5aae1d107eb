/*
 * Handles a notification action for a feed item. onMAMReceive stores the intent's feed id on the
 * receiver instance and starts a new thread that sends an authenticated GET with that id appended
 * to the API path. On an exact 200 response it cancels the notification whose id is that same feed
 * id. The companion functions read feedId from the receiver they are passed, so onMAMReceive must
 * set it before starting the thread. An IOException is only printed, and the notification then
 * stays.
 */
package com.ms.engage.reminderwidget

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Log
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver
import com.ms.engage.utils.Constants
import com.ms.engage.utils.Utility
import java.io.IOException
import java.util.Hashtable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class FeedMarkAsReadReceiver : MAMBroadcastReceiver() {

    private var feedId: String? = null

    companion object {
        const val TAG = "FeedMarkAsReadReceiver"

        @JvmStatic
        fun runMarkAsRead(context: Context?, receiver: FeedMarkAsReadReceiver) {
            sendMarkAsReadRequest(context, receiver)
        }

        /**
         * Builds a new client on each call, with a 30 s connect, 10 s write and 60 s read timeout;
         * execute() blocks, so this must run off the main thread.
         */
        private fun sendMarkAsReadRequest(context: Context?, receiver: FeedMarkAsReadReceiver) {
            try {
                val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build()
                val url = "https://" + Utility.getDomainUrl(context) + "/api/" + Constants.JSON_UNREAD_FEEDS_URL + receiver.feedId
                Log.v("Feed url:", url)
                Log.v("Feed arr:", "${receiver.feedId}")

                val request = Request.Builder()
                    .addHeader("Cookie", Utility.getSessionCookie(context))
                    .url(url)
                    .get()
                    .build()
                // use closes the response once either branch finishes; any status other than
                // exactly 200 only logs.
                client.newCall(request).execute().use { response ->
                if (response.isSuccessful && response.code() == 200) {
                    Log.v(TAG, "isSuccessful: $response")
                    receiver.cancelNotification(context)
                } else {
                    Log.v(TAG, "isFail: $response")
                }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun cancelNotification(context: Context?) {
        val notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The feed id doubles as the notification id, so it must parse as an Int: "4821" cancels
        // notification 4821, and a non-numeric id throws NumberFormatException.
        notificationManager.cancel(feedId!!.toInt())
    }

    override fun onMAMReceive(context: Context?, intent: Intent?) {
        // Set before the thread starts because sendMarkAsReadRequest and cancelNotification read
        // it from this instance.
        feedId = intent!!.getStringExtra("feed_Id")
        val data = Hashtable<String, Any>()
        data["from"] = 9
        data["isDirectMessage"] = false
        data["fromTab"] = ""
        Log.v(TAG, "markAsReadActionRequest")

        // Performing the below operation through background thread.
        val t = Thread { runMarkAsRead(context, this) }
        t.start()
    }
}

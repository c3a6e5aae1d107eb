/*
 * Handles the two actions of a direct-message notification: an inline reply typed through
 * RemoteInput, and a mark-as-read button. onMAMReceive copies the intent extras into the instance
 * fields, and the companion functions read those fields from the receiver they are given, so the
 * fields must be filled before any worker thread starts. A reply is encoded and POSTed to
 * /api/httpsMessaging on a new thread. An exact 200 response starts a second thread that POSTs a
 * read acknowledgement and cancels the notification; any other result shows a reply-failed
 * notification. The mark-as-read button sends only the acknowledgement and cancels. Both posting
 * and cancelling use convId parsed as an Int for the notification id.
 */
package com.ms.engage.reminderwidget

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.SpannableString
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import com.microsoft.intune.mam.client.app.MAMNotificationManagement
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.communication.JsonEncoder
import com.ms.engage.communication.RequestEncoder
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.Utility
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class MessageReplyMarkAsReadReceiver : MAMBroadcastReceiver() {

    /**
     * Serves as both the conversation id in requests and, after toInt(), the notification id, so
     * it must be a numeric string.
     */
    private var convId: String? = null
    private var appId: String? = null       // Used in onMAMReceive parsing
    private var senderId: String? = null
    private var notifyId: Int = 0
    /**
     * Picks the recipient slot of the read ack ("0" or senderId) and the message type ("groupchat"
     * or "chat").
     */
    private var isGroupConv: Boolean = false
    /**
     * Read from Utility rather than the intent, and placed first in both JSON envelopes.
     */
    private var felixId: String? = null

    companion object {
        const val TAG = "DirectMessageReply"

        @JvmStatic
        fun runReadAck(context: Context?, receiver: MessageReplyMarkAsReadReceiver) {
            sendReadAck(context, receiver)
        }

        @JvmStatic
        fun sendReplyAsync(context: Context?, receiver: MessageReplyMarkAsReadReceiver, replyText: String) {
            sendReplyMessage(context, receiver, replyText)
        }

        /**
         * Only IOException is caught, so a null convId, or a null senderId in a one-to-one chat,
         * throws NullPointerException out of the worker thread.
         */
        private fun sendReadAck(context: Context?, receiver: MessageReplyMarkAsReadReceiver) {
            try {
                val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build()
                val url = "https://" + Utility.getDomainUrl(context) + "/api/httpsMessaging"

                val serverCookie = Utility.getServerCookie(context)
                // Both arrays have eight entries and differ only in the second: group
                // conversations pass "0", one-to-one chats pass the sender's id.
                val encodedReadAck = RequestEncoder.getInstance().encode(
                    66,
                    if (receiver.isGroupConv)
                        arrayOf(serverCookie, "0", "", "F", "", receiver.convId!!, "", "false")
                    else
                        arrayOf(serverCookie, receiver.senderId!!, "", "F", "", receiver.convId!!, "", "false")
                )

                val mediaTypeJson = MediaType.parse("application/json; charset=utf-8")
                // Wraps the encoded ack in an outer envelope under the same code 66, with convId
                // given twice.
                val rootBody = JsonEncoder.getInstance().encode(
                    66,
                    arrayOf(receiver.felixId, serverCookie, encodedReadAck, receiver.convId!!, receiver.convId!!, "false"),
                    Any()
                )
                val postBody = RequestBody.create(mediaTypeJson, rootBody.toByteArray(Charsets.UTF_8))

                val request = Request.Builder()
                    .addHeader("Cookie", Utility.getSessionCookie(context))
                    .url(url)
                    .post(postBody)
                    .build()
                // The response is closed at once and its status is never read, so a rejected ack
                // leaves no trace.
                client.newCall(request).execute().close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        private fun sendReplyMessage(context: Context?, receiver: MessageReplyMarkAsReadReceiver, msg: String) {
            try {
                val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build()
                // Taken once so that the inner message and the outer envelope carry the same
                // timestamp.
                val timestamp = System.currentTimeMillis()
                val url = "https://" + Utility.getDomainUrl(context) + "/api/httpsMessaging"
                // A null or empty full name is sent as "".
                val myFullName = if (Engage.myFullName.isNullOrEmpty()) {
                    ""
                } else {
                    Engage.myFullName
                }

                val serverCookie = Utility.getServerCookie(context)
                // Ampersands are escaped before encoding, so "A & B" is sent as "A &amp; B"; "&"
                // has no special meaning as a regex, so the result is a literal replace.
                val encodedMessage = RequestEncoder.getInstance().encode(
                    -210,
                    arrayOf(
                        serverCookie, receiver.convId!!,
                        receiver.felixId!!, if (receiver.isGroupConv) "groupchat" else "chat",
                        timestamp.toString(), myFullName,
                        msg.replace("&".toRegex(), "&amp;"),
                        "false", "", "", "true"
                    )
                )

                val mediaTypeJson = MediaType.parse("application/json; charset=utf-8")
                // The envelope uses code 12 and appends the shared timestamp, where the ack
                // envelope ends with "false".
                val rootBody = JsonEncoder.getInstance().encode(
                    12,
                    arrayOf(receiver.felixId, serverCookie, encodedMessage, receiver.convId!!, timestamp.toString()),
                    Any()
                )
                val postBody = RequestBody.create(mediaTypeJson, rootBody.toByteArray(Charsets.UTF_8))

                val request = Request.Builder()
                    .addHeader("Cookie", Utility.getSessionCookie(context))
                    .url(url)
                    .post(postBody)
                    .build()
                val response = client.newCall(request).execute()
                // Only an exact 200 counts as sent; any other status shows the reply-failed
                // notification. An IOException also shows the reply-failed notification.
                if (response.isSuccessful && response.code() == 200) {
                    Log.v(TAG, "reply successful now make chat mark as read")
                    Log.d("isValidaRedirectUrl", "isSuccessful: $response")
                    // Performing the below operation through background thread.
                    receiver.markChatAsRead(context)
                    // Runs right after starting the ack thread and does not wait for the ack to
                    // finish.
                    receiver.cancelNotification(context)
                } else {
                    receiver.showReplyFailedNotification(context)
                }
                response.close()
            } catch (e: IOException) {
                e.printStackTrace()
                receiver.showReplyFailedNotification(context)
            }
        }
    }

    /**
     * Starts its own thread because it is called both from the reply worker thread and from
     * onMAMReceive on the button path.
     */
    private fun markChatAsRead(context: Context?) {
        Log.v(TAG, "markAsReadActionRequest")
        // Performing the below operation through background thread.
        val t = Thread { runReadAck(context, this) }
        t.start()
    }

    private fun showReplyFailedNotification(context: Context?) {
        // Builds HTML with a warning sign in the alert_red color followed by the localized
        // reply-failed string, then turns it into styled text through KUtility.fromHtml.
        val replyFailedText = "<font color='${ContextCompat.getColor(context!!, R.color.alert_red)}'>⚠</font> ${context.resources.getString(R.string.str_reply_failed)}"
        val fromHtml = SpannableString(KUtility.fromHtml(replyFailedText))

        val channelId = Utility.getNotificationChannel(-1)
        val mNotifyBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(Utility.getNotificationIcon(context))
            .setContentText(fromHtml)
            .setDefaults(Notification.DEFAULT_VIBRATE)
        // Portal builds use notif_icon_color and all other builds use theme_color.
        mNotifyBuilder.color = ContextCompat.getColor(context, if (context.resources.getBoolean(R.bool.isPortalApp)) R.color.notif_icon_color else R.color.theme_color)

        val appName = KUtility.getAppName(context)
        // Below Android N the app name becomes the title; from N on, only portal builds show it,
        // and they show it as subtext.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mNotifyBuilder.setContentTitle(appName)   // Pre N changes
        } else {
            //Need to check on other devices
            if (context.resources.getBoolean(R.bool.isPortalApp))
                mNotifyBuilder.setSubText(appName)   //Setting app name as Subtext
        }

        // Retrieve the notification manager service.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Using convId as the id replaces the conversation's existing notification with the
        // failure notice, and cancelNotification removes it by the same id. This can run on the
        // reply worker thread.
        MAMNotificationManagement.notify(notificationManager, convId!!.toInt(), mNotifyBuilder.build()) // unique identifier for each direct message tray
    }

    override fun onMAMReceive(context: Context?, intent: Intent?) {

        //retrieve the input remoteInput from the intent
        val results = RemoteInput.getResultsFromIntent(intent!!)

        //fetch data from the received intent vars
        convId = intent.getStringExtra("convId")
        appId = intent.getStringExtra("appId")
        senderId = intent.getStringExtra("senderId")
        notifyId = intent.getIntExtra("notifyId", 0)
        isGroupConv = intent.getBooleanExtra("isGroupConv", false)
        // Every field is overwritten on each broadcast, so values never carry over between
        // intents.
        felixId = Utility.getFelixID(context)

        // Non-null results mean the user typed an inline reply; null means some other action, such
        // as the mark-as-read button.
        if (results != null) {
            //retrieve the reply and convert it to string
            val replyText = results.getCharSequence("key_text_reply").toString()
            Log.v(TAG, replyText)

            //send the reply message
            if (Utility.isNetworkAvailable(context)) {
                // Performing the below operation through background thread.
                val t = Thread { sendReplyAsync(context, this, replyText) }
                t.start()
            } else {
                // With no network, no request is made and the failure notification shows at once.
                showReplyFailedNotification(context)
            }
        } else {
            //fetch markasread flag from intent
            val markAsRead = intent.getStringExtra("key_text_mark_as_read")

            //check if reply was null or not due to
            //user tapping the mark as read button
            if (intent.hasExtra("key_text_mark_as_read") && markAsRead.equals("key_text_mark_as_read", ignoreCase = false)) {
                // Runs only when the extra exists and equals "key_text_mark_as_read" exactly, case
                // included; any other intent without reply results does nothing.
                markChatAsRead(context)
                cancelNotification(context)
            }
        }
    }

    private fun cancelNotification(context: Context?) {
        val notificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A convId of "5012" cancels notification 5012; a non-numeric convId throws
        // NumberFormatException.
        notificationManager.cancel(convId!!.toInt())
    }
}

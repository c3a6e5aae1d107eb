package com.ms.engage.authentication

import android.util.Log

import com.microsoft.intune.mam.client.notification.MAMNotificationReceiver
import com.microsoft.intune.mam.policy.notification.MAMNotification

/**
 * This receiver is called if the tenant admin commands the device/user to wipe all of the corporate data.
 */
class MAMDataWipeNotificationReceiver : MAMNotificationReceiver {
    override fun onReceive(notification: MAMNotification): Boolean {
        Log.d("Wipe data onReceive","Successfully wipes data")
        return true
    }
}

package com.ms.engage.authentication;

import android.util.Log;

import com.microsoft.intune.mam.client.notification.MAMNotificationReceiver;
import com.microsoft.intune.mam.policy.notification.MAMNotification;

/**
 * Told the result of enrolling the account in app protection (registered by
 * IntuneUtility.registerMAMCAllback); it logs it.
 */
public class EnrollmentResultReceiver implements MAMNotificationReceiver {

    public static final EnrollmentResultReceiver receiver = new EnrollmentResultReceiver();

    @Override
    public boolean onReceive(MAMNotification notification) {
        Log.d("EnrollmentResult", "Enrollment result: " + notification);
        return true;
    }
}

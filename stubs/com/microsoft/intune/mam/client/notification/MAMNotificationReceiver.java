// Stand-in for the Intune MAM SDK's MAMNotificationReceiver (the SDK is not available here).
package com.microsoft.intune.mam.client.notification;

import com.microsoft.intune.mam.policy.notification.MAMNotification;

public interface MAMNotificationReceiver {

    boolean onReceive(MAMNotification notification);
}

// Stand-in for the Intune MAM SDK's MAMNotificationReceiverRegistry (the SDK is not available here).
// No management service is present, so no notification is ever sent and registering does nothing.
package com.microsoft.intune.mam.client.notification;

import com.microsoft.intune.mam.policy.notification.MAMNotificationType;

public class MAMNotificationReceiverRegistry {

    public void registerReceiver(MAMNotificationReceiver receiver, MAMNotificationType type) {
    }
}

// Stand-in for the Intune MAM SDK's MAMComponents (the SDK is not available here).
// It hands out the stand-in enrollment manager and notification registry, which hold no account;
// any other type gives null.
package com.microsoft.intune.mam.client.app;

import com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry;
import com.microsoft.intune.mam.policy.MAMEnrollmentManager;

public final class MAMComponents {

    private static final MAMEnrollmentManager ENROLLMENT_MANAGER = new MAMEnrollmentManager();
    private static final MAMNotificationReceiverRegistry RECEIVER_REGISTRY = new MAMNotificationReceiverRegistry();

    private MAMComponents() {
    }

    public static <T> T get(Class<T> type) {
        if (type == MAMEnrollmentManager.class) {
            return type.cast(ENROLLMENT_MANAGER);
        }
        if (type == MAMNotificationReceiverRegistry.class) {
            return type.cast(RECEIVER_REGISTRY);
        }
        return null;
    }
}

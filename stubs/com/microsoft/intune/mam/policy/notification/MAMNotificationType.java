// Stand-in for the Intune MAM SDK's MAMNotificationType (the SDK is not available here).
package com.microsoft.intune.mam.policy.notification;

public enum MAMNotificationType {
    MAM_ENROLLMENT_RESULT,
    WIPE_USER_DATA
}

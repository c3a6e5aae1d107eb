// Stand-in for the Intune MAM SDK's MAMNotification (the SDK is not available here).
package com.microsoft.intune.mam.policy.notification;

public interface MAMNotification {
}

// Stand-in for React Native's com.facebook.react.common.LifecycleState (react-android not
// available).
package com.facebook.react.common;

public enum LifecycleState {
    BEFORE_CREATE,
    BEFORE_RESUME,
    RESUMED
}

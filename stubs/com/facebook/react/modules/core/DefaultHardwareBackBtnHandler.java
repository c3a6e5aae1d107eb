// Stand-in for React Native's com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
// (react-android not available).
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}

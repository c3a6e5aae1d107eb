// Stand-in for React Native's com.facebook.react.bridge.NativeModule (react-android not
// available): a module a ReactPackage hands to the JS host.
package com.facebook.react.bridge;

public interface NativeModule {
}

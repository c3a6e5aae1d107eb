// Stand-in for React Native's com.facebook.react.uimanager.ViewManager (react-android not
// available): a native view a ReactPackage hands to the JS host.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}

// Stand-in for React Native's com.facebook.react.shell.MainReactPackage (react-android not
// available).
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
}

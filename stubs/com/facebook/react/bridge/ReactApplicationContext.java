// Stand-in for React Native's com.facebook.react.bridge.ReactApplicationContext (react-android
// not available): the context a ReactPackage's modules and view managers are made with.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    public ReactApplicationContext(Context base) {
        super(base);
    }
}

// Stand-in for React Native's com.facebook.react.ReactPackage (react-android not available; a JS
// host runtime). It declares the two factories a package must give, as React Native's does; the
// stand-in manager runs no JS and asks for neither.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    List<ViewManager> createViewManagers(ReactApplicationContext reactContext);
}

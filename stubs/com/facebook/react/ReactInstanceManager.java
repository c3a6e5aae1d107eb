// Stand-in for React Native's com.facebook.react.ReactInstanceManager (react-android not
// available; a JS host runtime). It runs no JS: with no JS to handle back, a back press goes to
// the default handler of the resumed host, as React Native does without a running instance.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class ReactInstanceManager {
    private DefaultHardwareBackBtnHandler defaultBackButtonHandler;

    ReactInstanceManager() {
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonHandler) {
        this.defaultBackButtonHandler = defaultBackButtonHandler;
    }

    public void onHostPause() {
        defaultBackButtonHandler = null;
    }

    public void destroy() {
        defaultBackButtonHandler = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // No JS module is waiting for a result.
    }

    public void onBackPressed() {
        if (defaultBackButtonHandler != null) {
            defaultBackButtonHandler.invokeDefaultOnBackPressed();
        }
    }
}

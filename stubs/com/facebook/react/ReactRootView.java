// Stand-in for React Native's com.facebook.react.ReactRootView (react-android not available): an
// empty FrameLayout. No JS app runs, so it shows nothing.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Like React Native, a root view can be started only once until it is unmounted. */
    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      Bundle initialProperties) {
        if (this.reactInstanceManager != null) {
            throw new AssertionError("This root view has already been attached to an instance manager");
        }
        this.reactInstanceManager = reactInstanceManager;
    }

    public void unmountReactApplication() {
        reactInstanceManager = null;
    }
}

// Stand-in for React Native's com.facebook.react.ReactInstanceManagerBuilder (react-android not
// available). The stand-in manager loads no bundle, so the settings are not kept.
package com.facebook.react;

import android.app.Application;
import com.facebook.react.common.LifecycleState;

public class ReactInstanceManagerBuilder {
    public ReactInstanceManagerBuilder setApplication(Application application) {
        return this;
    }

    public ReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
        return this;
    }

    public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        return this;
    }

    public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
        return this;
    }

    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState) {
        return this;
    }

    /**
     * Unlike React Native's builder, this build never throws when the application or JS bundle was
     * not set.
     */
    public ReactInstanceManager build() {
        return new ReactInstanceManager();
    }
}

// Stand-in for the Intune MAM SDK's MAMApplication (the SDK is not available here).
// Application.onCreate goes to onMAMCreate, which runs the normal Application behaviour.
package com.microsoft.intune.mam.client.app;

import android.app.Application;

public class MAMApplication extends Application {

    @Override
    public void onCreate() {
        onMAMCreate();
    }

    public void onMAMCreate() {
        super.onCreate();
    }
}

/*
 * Extends EngageApp to enable MultiDex once the base context is attached and, after the parent's
 * create step has finished, keeps a soft reference to itself in baseAppIntsance.
 */
package com.ms.andrews;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.ms.engage.EngageApp;

import java.lang.ref.SoftReference;

public class BrewViewApp extends EngageApp {

    public static String TAG = "BrewViewApp";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after the super call so that the base context is already set when MultiDex is
        // installed.
        MultiDex.install(this);
    }

    @Override
    public void onMAMCreate() {
        Log.d(TAG, "onCreate() : BEGIN");
        super.onMAMCreate();

        baseAppIntsance = new SoftReference<>(this);
        Log.d(TAG, "onCreate() : END");
    }


}

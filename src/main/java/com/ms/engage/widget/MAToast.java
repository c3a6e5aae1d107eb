/*
 * Wraps Toast.makeText with an immediate show, taking either literal text or a string resource id.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message as a Toast.
 */
public final class MAToast {

    /**
     * Private, so the class is never instantiated.
     */
    private MAToast() {
    }

    public static void makeText(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void makeText(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}

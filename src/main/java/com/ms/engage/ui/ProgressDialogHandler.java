package com.ms.engage.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows and dismisses the progress dialogs of an activity, one per tag.
 */
public class ProgressDialogHandler {

    private static final Map<Activity, Map<String, ProgressDialog>> dialogs = new WeakHashMap<>();

    public static void show(Activity activity, String message, boolean indeterminate, boolean cancelable, String tag) {
        if (activity == null || activity.isFinishing())
            return;
        dismiss(activity, tag);
        ProgressDialog dialog = ProgressDialog.show(activity, null, message, indeterminate, cancelable);
        Map<String, ProgressDialog> shown = dialogs.get(activity);
        if (shown == null) {
            shown = new HashMap<>();
            dialogs.put(activity, shown);
        }
        shown.put(tag, dialog);
    }

    public static void dismiss(Activity activity, String tag) {
        Map<String, ProgressDialog> shown = dialogs.get(activity);
        ProgressDialog dialog = shown == null ? null : shown.remove(tag);
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed())
            dialog.dismiss();
    }
}

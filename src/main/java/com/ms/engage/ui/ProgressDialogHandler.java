/*
 * Keeps, for each activity, a map from tag to a weak reference to the ProgressDialog shown under
 * that tag. Showing with a tag first closes any dialog already under it, and dismiss finds a
 * dialog by tag later. The outer WeakHashMap lets an activity's entry go once the activity is
 * collected.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows and dismisses the progress dialogs of an activity, one per tag.
 */
public class ProgressDialogHandler {

    private static final Map<Activity, Map<String, WeakReference<ProgressDialog>>> dialogs = new WeakHashMap<>();

    public static void show(Activity activity, String message, boolean indeterminate, boolean cancelable, String tag) {
        if (activity == null || activity.isFinishing())
            return;
        // Showing twice with the same tag leaves only the second dialog open.
        dismiss(activity, tag);
        ProgressDialog dialog = ProgressDialog.show(activity, null, message, indeterminate, cancelable);
        Map<String, WeakReference<ProgressDialog>> shown = dialogs.get(activity);
        if (shown == null) {
            shown = new HashMap<>();
            dialogs.put(activity, shown);
        }
        shown.put(tag, new WeakReference<>(dialog));
    }

    public static void dismiss(Activity activity, String tag) {
        Map<String, WeakReference<ProgressDialog>> shown = dialogs.get(activity);
        // The entry is removed, so a tag is dismissed at most once; an unknown activity or tag
        // does nothing.
        WeakReference<ProgressDialog> ref = shown == null ? null : shown.remove(tag);
        ProgressDialog dialog = ref == null ? null : ref.get();
        // Skipped when the weak reference was cleared, the dialog is already hidden, or the
        // activity is destroyed.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed())
            dialog.dismiss();
    }
}

package com.ms.engage.ui;

import android.view.View;

/**
 * Looks up a child of a row layout by id, falling back to a second id when the first is absent.
 */
public final class TrackerViewFinder {

    private TrackerViewFinder() {
    }

    public static View findView(View root, int id, int flags, int fallbackId) {
        View view = root.findViewById(id);
        return view != null ? view : root.findViewById(fallbackId);
    }

    public static View find(View root, int id, int flags, int fallbackId) {
        return findView(root, id, flags, fallbackId);
    }
}

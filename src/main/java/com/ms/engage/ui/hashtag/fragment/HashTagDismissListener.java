/*
 * Dialog button callback that dismisses whichever dialog it is attached to and ignores which
 * button was pressed. It holds no state, so one shared instance can serve every dialog.
 */
package com.ms.engage.ui.hashtag.fragment;

import android.content.DialogInterface;

/**
 * Dialog button listener that simply dismisses the dialog.
 */
public final class HashTagDismissListener implements DialogInterface.OnClickListener {

    public static final HashTagDismissListener INSTANCE = new HashTagDismissListener();

    private HashTagDismissListener() {
        // Singleton
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseHashTagFeedFragment.Companion companion = BaseHashTagFeedFragment.Companion;
        dialogInterface.dismiss();
    }
}

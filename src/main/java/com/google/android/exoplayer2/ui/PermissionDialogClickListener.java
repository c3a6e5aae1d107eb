package com.google.android.exoplayer2.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ms.engage.ui.ShareScreen;

/**
 * Click listener of ShareScreen's permission dialog: the chosen item goes to the screen, which
 * shows it in the given label. caseId 1 is the only case the screen uses.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    private final ShareScreen activity;
    private final TextView permissionView;

    public PermissionDialogClickListener(ShareScreen activity, TextView permissionView, int caseId) {
        this.activity = activity;
        this.permissionView = permissionView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShareScreen.handleDialogClick(activity, permissionView, dialog, which);
    }
}

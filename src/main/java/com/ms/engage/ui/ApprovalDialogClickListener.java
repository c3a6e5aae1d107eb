/*
 * Passes a click on to ShareScreen.forwardDialogClick together with the screen and dialog it was
 * built with, so the handler knows which dialog to act on.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Click dispatcher for the approval dialog's send button of ShareScreen.
 */
public class ApprovalDialogClickListener implements View.OnClickListener {
    private final ShareScreen screen;
    private final Dialog dialog;
    private final int type;

    public ApprovalDialogClickListener(ShareScreen screen, Dialog dialog, int type) {
        this.screen = screen;
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        ShareScreen.forwardDialogClick(screen, dialog, view);
    }
}

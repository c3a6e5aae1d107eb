/*
 * Dialog click listener with two shared instances: kind 0 simply dismisses the dialog, and any
 * other kind passes the dialog and button index to ProjectDetailsView.dismissDialog9.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    public static final DialogDismissListener2 DISMISS_CLICK = new DialogDismissListener2(0);
    public static final DialogDismissListener2 PROJECT_CLICK = new DialogDismissListener2(1);
    public final int kind;
    public DialogDismissListener2(int kind) { this.kind = kind; }
    @Override public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: dialog.dismiss(); break;
            default: ProjectDetailsView.dismissDialog9(dialog, which); break;
        }
    }
}

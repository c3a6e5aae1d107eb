/*
 * Dialog button listener with two shared instances. Kind 0 (ACTION_INSTANCE) hands the dialog and
 * the pressed button to NewReaderPostDetailActivity.onDismissClick, and any other kind
 * (DISMISS_INSTANCE) only dismisses the dialog.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {

    public static final DialogActionClickListener ACTION_INSTANCE = new DialogActionClickListener(0);
    public static final DialogActionClickListener DISMISS_INSTANCE = new DialogActionClickListener(1);

    public final int kind;

    public DialogActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind != 0) {
            dialog.dismiss();
        } else {
            NewReaderPostDetailActivity.onDismissClick(dialog, which);
        }
    }
}

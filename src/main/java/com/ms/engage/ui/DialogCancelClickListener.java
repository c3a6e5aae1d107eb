package com.ms.engage.ui;

import android.app.Dialog;
import android.view.View;

/** Cancel button of a custom dialog: closes the dialog. */
public final class DialogCancelClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogCancelClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

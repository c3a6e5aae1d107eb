package com.ms.engage.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.ms.engage.R;

/**
 * Dialog telling the user of an error, with an OK button.
 */
public class CustomErrorDialog {

    private final Context context;
    private AlertDialog dialog;

    public CustomErrorDialog(Context context) {
        this.context = context;
    }

    public void showDialog(Context context, String message) {
        show(context, message, true);
    }

    /** Shows message; cancelable tells whether back or a tap outside closes it. */
    public void showDialog(String message, boolean cancelable) {
        show(context, message, cancelable);
    }

    public Dialog getDialog() {
        return dialog;
    }

    private void show(Context context, String message, boolean cancelable) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context, R.style.customMaterialDialogNoTiitle)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.ok, (d, which) -> d.dismiss())
                .show();
    }
}

/*
 * Writes a chosen string into the edit field of a text input layout, then dismisses the dialog
 * that offered the choice.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputLayout;

public final class DialogTextHelper {
    public static void setTextAndDismiss(TextInputLayout textInputLayout,
                                         String str, DialogInterface dialogInterface) {
        textInputLayout.getEditText().setText(str);
        dialogInterface.dismiss();
    }
}

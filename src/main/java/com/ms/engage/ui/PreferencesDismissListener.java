/*
 * Single shared dismiss listener that calls dismiss on the dialog it receives. The private
 * constructor makes instance the only object of this class.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class PreferencesDismissListener implements DialogInterface.OnDismissListener {
    public static final PreferencesDismissListener instance = new PreferencesDismissListener();

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }

    private PreferencesDismissListener() {
    }
}

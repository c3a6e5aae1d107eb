/*
 * Stateless, single-instance dialog button callback that dismisses the dialog for every button
 * index.
 */
package com.ms.engage.ui.learns.adapters;

import android.content.DialogInterface;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {

    public static final DialogDismissListener2 INSTANCE = new DialogDismissListener2();

    private DialogDismissListener2() {
        // Singleton
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

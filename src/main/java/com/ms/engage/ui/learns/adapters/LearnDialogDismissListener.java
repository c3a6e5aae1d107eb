/*
 * Stateless dialog button callback, used through one shared instance, that dismisses the dialog on
 * any button.
 */
package com.ms.engage.ui.learns.adapters;

import android.content.DialogInterface;

public final class LearnDialogDismissListener implements DialogInterface.OnClickListener {

    public static final LearnDialogDismissListener INSTANCE = new LearnDialogDismissListener();

    private LearnDialogDismissListener() {
        // Singleton
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

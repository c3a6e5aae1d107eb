/*
 * Dismisses the dialog again when it reports being dismissed; the fragment passed to the
 * constructor is not kept.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    DialogDismissListener(TouchIDFragment touchIDFragment) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();

    }
}

/*
 * Only dismisses the dialog it is attached to. Two shared instances are kept in static fields so
 * callers can reuse them rather than build new ones.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    public static final DismissDialogListener experienceDismissListener = new DismissDialogListener(0);
    public static final DismissDialogListener preferencesDismissListener = new DismissDialogListener(1);
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 and every other kind both just dismiss, whatever button index is passed.
        switch (this.kind) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}

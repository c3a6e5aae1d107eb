/*
 * Button handler that ignores the clicked dialog and instead dismisses the dialog held by the
 * owning AttachmentsDialogFragment.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

class DismissDialogClickListener3 implements DialogInterface.OnClickListener {
    final AttachmentsDialogFragment host;

    DismissDialogClickListener3(AttachmentsDialogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.dialog.dismiss();
    }
}

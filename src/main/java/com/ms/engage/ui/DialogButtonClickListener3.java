/*
 * Dialog button handler whose behavior is picked by an integer type: type 0 only dismisses the
 * clicked dialog, and any other value passes the dialog and the pressed button to
 * NewReaderPostDetailActivity.onAlertButtonClicked.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DialogButtonClickListener3 implements DialogInterface.OnClickListener {
    public static final DialogButtonClickListener3 DISMISS =new DialogButtonClickListener3(0);
    public static final DialogButtonClickListener3 OTHER =new  DialogButtonClickListener3(1);
    public final int type;

    public DialogButtonClickListener3(int type) {
        this.type = type;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                dialog.dismiss();
                break;
            default:
                NewReaderPostDetailActivity.onAlertButtonClicked(dialog, which);
                break;
        }
    }
}

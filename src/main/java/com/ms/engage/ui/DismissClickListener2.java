package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Single shared instance. Its only effect is dismissing the clicked dialog.
     */
    public static final DismissClickListener2 INSTANCE =new  DismissClickListener2();
    private DismissClickListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

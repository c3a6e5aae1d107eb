package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Single shared instance. Its only effect is dismissing the clicked dialog; the tag read
     * changes nothing.
     */
    public static final DismissClickListener2 INSTANCE =new  DismissClickListener2();
    private DismissClickListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String tag = EditProfileFragment.TAG;
        dialog.dismiss();
    }
}

/*
 * Relays a dialog's dismiss event to the fragment that showed it. Kind 0 goes to
 * BlogSettingFragment's expiry handler, and any other kind goes to BaseDocsFragment. The cast
 * happens at dismiss time, so the fragment must be of the type its kind expects.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.ms.engage.ui.docs.BaseDocsFragment;

public final class DialogDismissDispatcher2 implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissDispatcher2(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                BlogSettingFragment.onExpireDialogDismiss((BlogSettingFragment) this.target, dialogInterface);
                return;
            default:
                BaseDocsFragment.handleDismiss((BaseDocsFragment) this.target, dialogInterface);
                return;
        }
    }
}

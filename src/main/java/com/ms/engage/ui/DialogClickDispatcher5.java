/*
 * Forwards a dialog button click, with the dialog and the which value, to one of two owners chosen
 * by kind. Kind 0 goes to PreferencesFragment and anything else goes to RecentSearchAdapter.
 * Because the target is stored as Object, a mismatched kind fails only on click, with a
 * ClassCastException.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DialogClickDispatcher5 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickDispatcher5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                PreferencesFragment.handleDialogClick((PreferencesFragment) this.target, dialogInterface, which);
                return;
            default:
                RecentSearchAdapter.clearRecent((RecentSearchAdapter) this.target, dialogInterface, which);
                return;
        }
    }
}

/*
 * A single dialog click listener that chooses its handler by caseId. Case 0 calls
 * NewReaderPostDetailActivity.onDialogConfirm, and any other value calls
 * PreferencesFragment.onDialogClick. The target must be of the type its case casts to, or a
 * ClassCastException follows.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int caseId;
    public final Object target;

    public DialogClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch(this.caseId) {
            case 0:
                NewReaderPostDetailActivity.onDialogConfirm((NewReaderPostDetailActivity)this.target, dialog, which);
                return;
            default:
                PreferencesFragment.onDialogClick((PreferencesFragment)this.target, dialog, which);
        }
    }
}

/*
 * One dialog click listener serves three screens: type chooses the static handler, which receives
 * the target, the dialog and the button index.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DialogClickDispatcher2 implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickDispatcher2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                ColleagueWallFragment.onDialogClick((ColleagueWallFragment) this.target, dialog, which);
                return;
            case 1:
                MFALoginAuthentication.onSkipDialogClick((MFALoginAuthentication) this.target, dialog, which);
                return;
            // Any type other than 0 or 1 lands here, so target must then be a SingleSignOnWebView
            // or the cast fails.
            default:
                SingleSignOnWebView.onMfaConfigClick((SingleSignOnWebView) this.target, dialog, which);
                return;
        }
    }
}

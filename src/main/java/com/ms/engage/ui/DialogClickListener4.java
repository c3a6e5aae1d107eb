/*
 * Dialog button listener whose type chooses the handler. Type 0 passes the clicked index to the
 * profile view's SMS method and dismisses the dialog, type 1 goes to the base activity's upgrade
 * retry, and any other value goes to the media gallery handler.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DialogClickListener4 implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The target's class must match type, since onClick casts it by type without checking.
     */
    public DialogClickListener4(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                ColleagueProfileView.MenuItemClickListener menuItemClickListener = (ColleagueProfileView.MenuItemClickListener) this.target;
                menuItemClickListener.owner.sendSmsToColleague(which);
                // Only this branch dismisses the dialog in this class; the other branches hand the
                // dialog to their handlers.
                dialogInterface.dismiss();
                return;
            case 1:
                EngageBaseActivity.handleUpgradeRetry((EngageBaseActivity) this.target, dialogInterface, which);
                return;
            default:
                MediaGalleryListActivity.onDialogButtonClick((MediaGalleryListActivity) this.target, dialogInterface, which);
                return;
        }
    }
}

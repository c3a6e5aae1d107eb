/*
 * Supplies five shared dialog button listeners, one for each kind from 0 to 4. Kinds 0, 1 and 4
 * only dismiss the dialog, kind 2 hands the click to EngageBaseActivity and kind 3 hands it to
 * LoginView. The instances carry nothing but their kind, so one can serve any number of dialogs.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

public final class DialogButtonClickListener2 implements DialogInterface.OnClickListener {
    public static final DialogButtonClickListener2 dismissBlog = new DialogButtonClickListener2(0);
    public static final DialogButtonClickListener2 dismissEditAddress;
    public static final DialogButtonClickListener2 engageBaseAction;
    public static final DialogButtonClickListener2 loginAction;
    public static final DialogButtonClickListener2 dismissTeamActivities = new DialogButtonClickListener2(4);
    public final int kind;

    static {
        // Static initializers run in textual order, so kinds 0 and 4 are built in their field
        // initializers and kinds 1 to 3 here. All five exist before the class is first used.
        dismissEditAddress = new DialogButtonClickListener2(1);
        engageBaseAction = new DialogButtonClickListener2(2);
        loginAction = new DialogButtonClickListener2(3);
    }

    /**
     * Public, so more instances can be made. Any kind other than 0 to 3 behaves like a plain
     * dismiss.
     */
    public DialogButtonClickListener2(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                EngageBaseActivity.dismissOnClick(dialogInterface, which);
                return;
            case 3:
                LoginView.dismissDialogClick(dialogInterface, which);
                return;
            // Reached by kind 4 and by any value outside 0 to 3.
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}

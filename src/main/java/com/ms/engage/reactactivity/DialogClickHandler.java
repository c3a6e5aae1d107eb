/*
 * Dialog button listener that does one of three things by its kind code. Kind 0 passes the click
 * and button index to the event chooser adapter's location handler. Kind 1 sends a
 * mark-notifications-as-read request from the team activities fragment's host and closes the
 * dialog. Any other kind hands the click to a project wall feed fragment.
 */
package com.ms.engage.reactactivity;

import android.content.DialogInterface;

import com.ms.engage.ui.BaseActivity;
import com.ms.engage.ui.TeamActivitiesFragment;
import com.ms.engage.ui.feed.team.BaseProjectWallFeedsListFragment;
import com.ms.engage.utils.RequestUtility;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                EventChooserViewItemCheckboxBaseAdapter.onLocationChoiceClicked((EventChooserViewItemCheckboxBaseAdapter) this.target, dialogInterface, which);
                return;
            case 1:
                TeamActivitiesFragment fragment = (TeamActivitiesFragment) this.target;
                // The fragment's activity is cast to BaseActivity, so the fragment must be hosted
                // by one when the button is pressed.
                RequestUtility.sendMarkNotificationAsReadRequest((BaseActivity) fragment.getActivity(), "", true);
                dialogInterface.dismiss();
                return;
            default:
                BaseProjectWallFeedsListFragment.onDialogClick((BaseProjectWallFeedsListFragment) this.target, dialogInterface, which);
                return;
        }
    }
}

/*
 * Routes a dialog button click to one of several handlers, chosen by an integer type code fixed at
 * construction. The stored target is cast to whatever class that branch expects. Most branches
 * pass the dialog and button index on to a static method. Type 2 does its work here instead.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

import com.ms.engage.R;
import com.ms.engage.ui.hashtag.fragment.BaseHashTagFeedFragment;
import com.ms.engage.utils.RequestUtility;

final public class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final Object target;
    /**
     * Picks the branch in onClick. The target must match that branch's class, or the click throws
     * ClassCastException.
     */
    public final int type;

    public DialogClickListener2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        switch (type) {
            case 0:
                BaseActivity.forwardOpenMfaConfigLink((BaseActivity) target, dialogInterface, which);
                break;
            case 1:
                BlogSettingFragment.clearFeaturedImage((BlogSettingFragment) target, dialogInterface, which);
                break;
            case 2:
                TeamActivitiesFragment teamActivatiesFragment = (TeamActivitiesFragment) target;
                // Shows the progress dialog before the request is sent, and only then dismisses
                // the confirmation dialog.
                ProgressDialogHandler.show(teamActivatiesFragment.getActivity(), teamActivatiesFragment.getString(R.string.processing_str), true, false, "3");
                RequestUtility.sendDeleteAllNotifications((BaseActivity) teamActivatiesFragment.getActivity());
                dialogInterface.dismiss();
                break;
            // Any type other than 0, 1 or 2, including negative values, lands here.
            default:
                BaseHashTagFeedFragment.onDeleteFeedConfirmed((BaseHashTagFeedFragment) target, dialogInterface, which);
                break;

        }
    }
}

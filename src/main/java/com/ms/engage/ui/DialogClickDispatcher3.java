/*
 * Routes a dialog button click to a static handleDialogClick on one of three screens, chosen by
 * the kind given at construction: 0 for ColleagueWallFragment, 1 for BaseFeedListActivity, and any
 * other value for CertificatePreviewActivity.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.ui.learns.CertificatePreviewActivity;

public final class DialogClickDispatcher3 implements DialogInterface.OnClickListener {
    public final int          kind;
    public final Object target;
    /**
     * The target must be an instance of the class that matches kind, or the cast in onClick throws
     * ClassCastException.
     */
    public DialogClickDispatcher3(Object target, int kind) { this.kind = kind; this.target = target; }
    @Override public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: ColleagueWallFragment.handleDialogClick((ColleagueWallFragment) target, dialog, which); break;
            case 1: BaseFeedListActivity.handleDialogClick((BaseFeedListActivity) target, dialog, which); break;
            default: CertificatePreviewActivity.handleDialogClick((CertificatePreviewActivity) target, dialog, which); break;
        }
    }
}

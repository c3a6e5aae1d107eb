/*
 * Handles dialog buttons for two screens. The kind decides whether the target is a
 * CompanyNewsScreen or a BaseGreetingFeedFragment, and the dialog and pressed index go to that
 * type's static handler.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

import com.ms.engage.ui.feed.greeting.BaseGreetingFeedFragment;

public final class DialogClickListener5 implements android.content.DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 goes to the news screen and every other value to the greeting fragment, so a
        // mismatched target throws ClassCastException.
        switch (this.kind) {
            case 0:
                CompanyNewsScreen screen = (CompanyNewsScreen) this.target;
                CompanyNewsScreen.dispatchLinkChoice(screen, dialog, which);
                break;
            default:
                BaseGreetingFeedFragment fragment = (BaseGreetingFeedFragment) this.target;
                BaseGreetingFeedFragment.onGreetingDialogClick(fragment, dialog, which);
                break;
        }
    }
}

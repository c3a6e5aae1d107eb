/*
 * Forwards a checked-state change to one of two fragments, picked by kind. Kind 0 stores the new
 * state in an EditEucationFragment field, and any other kind hands the button and state to
 * NoteSharePermission. The fragment passed in must match the kind, or the cast fails.
 */
package com.ms.engage.ui;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

public final class CheckedChangeDispatcher2 implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeDispatcher2(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ((EditEucationFragment) this.target).checkboxChecked = isChecked;
                return;
            default:
                NoteSharePermission.onLinkSharingToggled((NoteSharePermission) this.target, compoundButton, isChecked);
                return;
        }
    }
}

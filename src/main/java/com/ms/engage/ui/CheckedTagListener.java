/*
 * Stores a multi-choice dialog's checked states in a boolean array kept as the tag of a
 * TextInputLayout, writing each click's new state into that array and setting it back as the tag.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputLayout;

public final class CheckedTagListener implements DialogInterface.OnMultiChoiceClickListener {
    public final TextInputLayout layout;

    @Override // android.content.DialogInterface.OnMultiChoiceClickListener
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The tag must already hold a boolean array with at least as many entries as the dialog
        // has items, or the cast or the index fails.
        boolean[] guestChecked = (boolean[]) this.layout.getTag();
        if (isChecked) {
            guestChecked[which] = true;
        } else {
            guestChecked[which] = false;
        }
        this.layout.setTag(guestChecked);
    }

    public CheckedTagListener(TextInputLayout layout) {
        this.layout = layout;
    }
}

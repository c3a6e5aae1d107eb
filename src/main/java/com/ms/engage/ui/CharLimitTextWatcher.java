/*
 * Updates the remaining-character counter in CreateTeamFragment on each edit and marks the form as
 * changed.
 */
package com.ms.engage.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ms.engage.R;

class CharLimitTextWatcher implements TextWatcher {

    final CreateTeamFragment fragment;

    CharLimitTextWatcher(CreateTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // remaining characters out of a 2000 character limit
        fragment.charCountView.setText(String.format(fragment.getString(R.string.str_char_left), String.valueOf(2000 - text.length())));
        // Set on every change, even one that restores the original text.
        fragment.isDirty = true;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

/*
 * Focus listener bound to one edit text. When focus is gained it shows the soft keyboard for that
 * stored field, not for the view argument. Losing focus does nothing, so the keyboard is not
 * hidden here.
 */
package com.ms.engage.ui.learns.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.ms.engage.utils.KUtility;

public final class EditTextFocusListener implements View.OnFocusChangeListener {

    public final AppCompatEditText editText;

    public EditTextFocusListener(AppCompatEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AppCompatEditText editText = this.editText;
        if (hasFocus) KUtility.INSTANCE.showKeyboard(editText);
    }
}

/*
 * Focus listener that shows the soft keyboard for its stored edit text whenever focus arrives. The
 * kind value selects between two branches that behave the same at runtime. Both call showKeyboard
 * on gaining focus and do nothing on focus loss.
 */
package com.ms.engage.ui.learns.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.UiUtility;

public final class FocusKeyboardListener implements View.OnFocusChangeListener {

    public final AppCompatEditText editText;
    /**
     * 0 = show the keyboard on focus (reviews adapter)
     * otherwise = show the keyboard on focus (UiUtility)
     */
    public final int kind;

    public FocusKeyboardListener(AppCompatEditText editText, int kind) {
        this.editText = editText;
        this.kind     = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                AppCompatEditText editText = this.editText;
                AllReviewsAdapter.Companion companion = AllReviewsAdapter.Companion;
                if (hasFocus) KUtility.INSTANCE.showKeyboard(editText);
                break;
            }
            // Kind 1 and every other value land here.
            case 1:
            default: {
                AppCompatEditText editText = this.editText;
                int copyLink               = UiUtility.COPY_LINK;
                if (hasFocus) KUtility.INSTANCE.showKeyboard(editText);
                break;
            }
        }
    }
}

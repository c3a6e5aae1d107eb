/*
 * Shows an AutoCompleteTextView's suggestion list when the watched view gains focus, and clears
 * that text view's focus when the view loses it.
 */
package com.ms.engage.ui

import android.view.View
import android.widget.AutoCompleteTextView

class AutoCompleteFocusListener(val autoCompleteTextView: AutoCompleteTextView) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            autoCompleteTextView.showDropDown()
        } else {
            autoCompleteTextView.clearFocus()
        }
    }
}

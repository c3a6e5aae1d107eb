/*
 * Opens the AutoCompleteTextView's suggestion dropdown as soon as it gains focus, and clears its
 * focus once focus is lost.
 */
package com.ms.engage.ui

import android.view.View
import android.widget.AutoCompleteTextView

class AutoCompleteFocusListener2(
    @JvmField val autoCompleteTextView: AutoCompleteTextView,
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            autoCompleteTextView.showDropDown()
        } else {
            autoCompleteTextView.clearFocus()
        }
    }
}

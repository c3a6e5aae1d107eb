/*
 * When the field gains focus, refreshes the TeamPeopleSelector's list before opening the dropdown,
 * so the dropdown shows the refreshed list. Clears focus when the field loses it.
 */
package com.ms.engage.ui

import android.view.View
import android.widget.AutoCompleteTextView

class TeamSelectorFocusListener(
    @JvmField val selectorAdapter: TeamPeopleSelector,
    @JvmField val autoCompleteTextView: AutoCompleteTextView
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus){
            selectorAdapter.updateOriginalList()
            autoCompleteTextView.showDropDown()
        }
        else autoCompleteTextView.clearFocus()
    }
}

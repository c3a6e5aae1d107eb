package com.ms.engage.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Typing in the CC field returns the newest CC chip to its disabled state, so the next backspace
 * edits the text instead of starting the two-step chip removal.
 */
class CcAutocompleteWatcher(
    @JvmField val chipGroup: ChipGroup,
    @JvmField val blogSettingFragment: BlogSettingFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (s.isNotEmpty()) {
            val childCount = chipGroup.childCount
            // The last child is the text input itself.
            if (childCount != 1) {
                val chip = chipGroup.getChildAt(childCount - 2) as Chip
                if (chip.isEnabled) blogSettingFragment.parentActivity.disableChip(chip)
            }
        }
    }
}

/*
 * Handles backspace in a ChipGroup of team chips for BlogSettingFragment, removing a chip in two
 * steps: a backspace on a disabled chip only enables it, and the next one removes it. Each removal
 * drops the chip's Project id from both the parent activity's ccTeamIds and the TeamPeopleSelector
 * adapter's selectedUsersIds, which keeps both in step with the visible chips.
 */
package com.ms.engage.ui

import android.view.KeyEvent
import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ms.engage.Cache.Project

class ChipBackspaceKeyListener2(
    @JvmField val chipGroup: ChipGroup,
    @JvmField val blogSettingFragment: BlogSettingFragment,
    @JvmField val autoCompleteTextView: AutoCompleteTextView
) : View.OnKeyListener {

    override fun onKey(
        v: View?,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Only non-down actions act, so a key press is handled on release while down events
            // fall through.
            if (event.action != KeyEvent.ACTION_DOWN) {
                val chipCount = chipGroup.childCount
                if (chipCount > 0) {
                    // With a single child there is no chip before it, so the release is consumed
                    // and nothing changes.
                    if (chipCount == 1) {
                        return true
                    }
                    // The child second from the end is the target; with 3 children that is index
                    // 1.
                    var selectedChip = chipGroup.getChildAt(chipCount - 2) as Chip
                    if (selectedChip.isEnabled) {
                        blogSettingFragment.parentActivity.ccTeamIds.remove((selectedChip.tag as Project).id)
                        var adapter = (autoCompleteTextView.adapter as com.ms.engage.ui.TeamPeopleSelector).selectedUsersIds
                        adapter.remove((selectedChip.tag as Project).id)
                        chipGroup.removeViewAt(chipCount - 2)

                    } else {
                        selectedChip.isEnabled = true
                    }
                }
            }
        }
        return false
    }

}

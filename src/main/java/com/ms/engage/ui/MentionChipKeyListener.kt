/*
 * Uses the same backspace handling as the team chip listener, but for mention chips whose tags are
 * MentionModel objects wrapping a Project. A removal updates three records together: the parent
 * activity's selectedProjects and selectedProjectIds, and the TeamPeopleSelector adapter's
 * selected mention models. Only then is the view removed and the compose state reset.
 */
package com.ms.engage.ui

import com.ms.engage.mentions.MentionModel
import android.view.KeyEvent
import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ms.engage.Cache.Project

class MentionChipKeyListener(
    @JvmField val chipGroup: ChipGroup,
    @JvmField val blogSettingFragment: BlogSettingFragment,
    @JvmField val autoCompleteTextView: AutoCompleteTextView
) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (event.action != KeyEvent.ACTION_DOWN) {
                val chipCount = chipGroup.childCount
                if (chipCount > 0) {
                    // With only one child, the key release is consumed and nothing changes.
                    if (chipCount == 1) {
                        return true
                    }
                    // The chip before the last child is checked. If it is disabled, this backspace
                    // only enables it, and the next one removes it.
                    var selectedChip = chipGroup.getChildAt(chipCount - 2) as Chip
                    if (selectedChip.isEnabled) {
                        blogSettingFragment.parentActivity.selectedProjects.remove((selectedChip.tag as MentionModel).obj)
                        blogSettingFragment.parentActivity.selectedProjectIds.remove(((selectedChip.tag as MentionModel).obj as Project).id)
                        var adapter = (autoCompleteTextView.adapter as com.ms.engage.ui.TeamPeopleSelector)
                        adapter.removeSelectedMentionModel(selectedChip.tag as MentionModel)
                        chipGroup.removeViewAt(chipCount - 2)
                        // Runs after removeViewAt, so the reset sees the group without the removed
                        // chip.
                        blogSettingFragment.parentActivity.resetComposeState(chipGroup)
                    } else {
                        selectedChip.isEnabled = true
                    }
                }
            }
        }
        return false
    }

}

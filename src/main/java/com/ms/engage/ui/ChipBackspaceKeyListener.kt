/*
 * Handles the delete key on the chip input: each backspace release either removes the chip before
 * the group's last child, undoing its project selection in the parent activity and the adapter, or
 * first re-enables a disabled chip so that the next backspace removes it.
 */
package com.ms.engage.ui

import com.ms.engage.mentions.MentionModel
import android.view.KeyEvent
import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ms.engage.Cache.Project

class ChipBackspaceKeyListener(
    private val inputChipGroup: ChipGroup,
    private val wikiFragment: CreateWikiFragment,
    private val autoCompleteTextView: AutoCompleteTextView
) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only acts when the event is not ACTION_DOWN, so one key press is handled once, on
        // release.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action != KeyEvent.ACTION_DOWN) { // Actual Logic for Delete Chip
            val chipsCount = inputChipGroup.childCount
            if (chipsCount > 0) {
                if (chipsCount != 1) {
                    // The last child is never removed; with 4 children, index 2 is the chip
                    // removed.
                    val index = chipsCount - 2
                    val chip = inputChipGroup.getChildAt(index) as Chip
                    if (chip.isEnabled) {
                        wikiFragment.parentActivity.selectedProjects.remove((chip.tag as MentionModel).obj)
                        wikiFragment.parentActivity.selectedProjectIds.remove(((chip.tag as MentionModel).obj as Project?)!!.id)
                        (autoCompleteTextView.adapter as com.ms.engage.ui.TeamPeopleSelector).removeSelectedMentionModel(chip.tag as com.ms.engage.mentions.MentionModel)
                        inputChipGroup.removeViewAt(index)

                        wikiFragment.parentActivity.resetComposeState(inputChipGroup)

                        // update View
                        wikiFragment.enableNextBtn()
                    } else {
                        // A disabled chip is enabled instead of removed, which makes deletion a
                        // two-press step.
                        chip.isEnabled = true
                    }
                } else {
                    // With a single child there is nothing removable, so the key is consumed.
                    return true
                }
            }

        }
        return false
    }
}

/*
 * Turns a picked suggestion into a selected project: it clears the typed text, adds a chip, and
 * records the project in the parent activity's id and object lists and in the adapter's selection.
 * It then refreshes the mention, visibility, guest-user and Next-button state.
 */
package com.ms.engage.ui

import com.ms.engage.mentions.MentionModel
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import com.google.android.material.chip.ChipGroup
import com.ms.engage.Cache.Project

class ChipSuggestionClickListener(
    private val autoCompleteTextView: AutoCompleteTextView,
    private val wikiFragment: CreateWikiFragment,
    private val inputChipGroup: ChipGroup
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        autoCompleteTextView.setText("")
        val item = parent.getItemAtPosition(position)
        val mentionModel = item as com.ms.engage.mentions.MentionModel
        wikiFragment.parentActivity.addMentionChip(item, inputChipGroup)


        // Add new project to selected Projects ID and Name List
        wikiFragment.parentActivity.selectedProjectIds
            .add((mentionModel.obj as Project).id)
        wikiFragment.parentActivity.selectedProjects.add(mentionModel.obj as Project)
        wikiFragment.parentActivity.refreshMentionFlag()
        // The first project picked becomes the activity's main project; later picks leave it
        // unchanged.
        if (wikiFragment.parentActivity.project == null) {
            wikiFragment.parentActivity.project = mentionModel.obj as Project
        }
        val v = autoCompleteTextView.adapter as com.ms.engage.ui.TeamPeopleSelector
        // Marks the model as selected in the adapter, the counterpart of
        // removeSelectedMentionModel in the backspace listener.
        v.addSelectedMentionModelId(mentionModel)

        wikiFragment.parentActivity.updateAutoCompleteVisibility(autoCompleteTextView)
        wikiFragment.parentActivity.updateGuestUsers(wikiFragment.parentActivity.selectedProjects)

        // update View
        wikiFragment.enableNextBtn()
    }
}

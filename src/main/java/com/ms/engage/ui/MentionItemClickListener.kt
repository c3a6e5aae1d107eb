/*
 * Turns a suggestion picked in the team AutoCompleteTextView into a cc team chip on a
 * BlogSettingFragment, and records the Project id in the parent activity's ccTeamIds.
 */
package com.ms.engage.ui

import com.ms.engage.mentions.MentionModel
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import com.google.android.material.chip.ChipGroup
import com.ms.engage.Cache.Project

class MentionItemClickListener(
    @JvmField val autoCompleteTextView: AutoCompleteTextView,
    @JvmField val blogSettingFragment: BlogSettingFragment,
    @JvmField val chipGroup: ChipGroup
) : AdapterView.OnItemClickListener {

    override fun onItemClick(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The typed query is cleared first, so the field is empty by the time the chip appears.
        autoCompleteTextView.setText("")
        val selectedItem = adapterView.getItemAtPosition(position) as MentionModel

        // obj must be a Project. Its id joins ccTeamIds before the chip is built.
        val project = selectedItem.obj as Project
        blogSettingFragment.parentActivity.ccTeamIds.add(project.id)
        blogSettingFragment.addChipToCcTeam(chipGroup, project.id)
        // This is the last step, run once both the id and the chip are in place.
        blogSettingFragment.parentActivity.updateAutoCompleteVisibility(autoCompleteTextView)
    }

}

/*
 * Applies the poll type picked in a choice dialog to a PollSettingFragment. It writes the chosen
 * label into the poll choice row, shows or hides the custom-choice and multiple-vote layouts
 * together, and then closes the dialog.
 */
package com.ms.engage.ui

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.ms.engage.R

class CategoryChoiceClickListener(
    @JvmField val pollSettingFragment: PollSettingFragment,
    @JvmField val categoryTypes: Array<String>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        //poll type
        pollSettingFragment.binding.pollChoiceItemView.findViewById<TextView>(R.id.poll_choice_type).text = categoryTypes[which]
        var pollCustomLayout = pollSettingFragment.binding.pollCustomChoiceLayout
        var visibility = View.GONE
        // Index 0 hides both layouts. Any other index shows them and moves focus to the custom
        // choice field.
        if (which == 0) {
            visibility = View.GONE
            pollCustomLayout.visibility = visibility
        } else {
            visibility = View.VISIBLE
            pollCustomLayout.visibility = visibility
            pollSettingFragment.binding.customChoiceEditText.requestFocus()
        }

        pollSettingFragment.binding.pollMultipleVoteLayout.visibility = visibility
        // A null dialog throws here, after the views have already been updated.
        dialog!!.dismiss()

    }

}

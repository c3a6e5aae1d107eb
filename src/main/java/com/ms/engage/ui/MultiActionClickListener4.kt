/*
 * Handles two click actions, chosen by kind. Kind 0 forwards to ShareScreen. Any other kind
 * submits a poll vote: it reads the choice from the single-vote RadioGroup or the multi-vote
 * CheckBox list, puts it into a map that becomes the clicked view's tag, and hands that view to
 * the PollFeedHolder's clickListener.
 */
package com.ms.engage.ui

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.chip.ChipGroup
import com.ms.engage.R
import com.ms.engage.Cache.Feed
import com.ms.engage.ui.feed.holder.PollFeedHolder
import com.ms.engage.widget.MAToast
import java.util.HashMap

class MultiActionClickListener4(
    @JvmField val target: Any,
    @JvmField val anchorView: View,
    @JvmField val extra: Any,
    @JvmField val group: ViewGroup,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ShareScreen.onTeamSelectionChanged(
                target as ShareScreen,
                anchorView as AutoCompleteTextView,
                extra as Fragment,
                group as ChipGroup,
                v
            )
            else -> {
                val pollDataObj = target as Feed
                val singleVote = anchorView as RadioGroup
                val rootView = extra as PollFeedHolder
                val multiVote = group as LinearLayout
                // The map always carries the Feed under "feed", and optionID is added only when
                // something is selected.
                val map = HashMap<String, Any>()
                map["feed"] = pollDataObj
                if (singleVote.visibility == View.VISIBLE) {
                    // checkedRadioButtonId is -1 when no button is checked. The checked id doubles
                    // as the index into pollOptionsList, so each radio button's id must equal its
                    // option's position.
                    val selectedRadioTxtId = singleVote.checkedRadioButtonId
                    if (selectedRadioTxtId != -1) {
                        val response = pollDataObj.pollOptionsList[selectedRadioTxtId]
                        map["optionID"] = "" + selectedRadioTxtId
                        map["optionString"] = response
                        // The tag must be set before the call, because the holder's listener
                        // receives only the view.
                        v.tag = map
                        rootView.clickListener.onClick(v)
                        return
                    }
                } else {
                    // If neither vote view is visible, the click returns without doing anything.
                    if (multiVote.visibility != View.VISIBLE) {
                        return
                    }
                    val selected = StringBuilder()
                    for (index in 0 until multiVote.childCount) {
                        val checkBox = multiVote.getChildAt(index) as CheckBox
                        if (checkBox.isChecked) {
                            // The indexes of checked boxes are joined with commas. With boxes 0
                            // and 2 checked this builds "0,2,", and the trailing comma is cut
                            // below to give "0,2". Every child is cast to CheckBox.
                            selected.append(index).append(",")
                        }
                    }
                    if (selected.isNotEmpty()) {
                        val selectedTxtIds = selected.substring(0, selected.length - 1)
                        map["optionID"] = selectedTxtIds
                        v.tag = map
                        rootView.clickListener.onClick(v)
                        return
                    }
                }
                // Nothing selected: ask the user to pick a choice
                MAToast.makeText(
                    rootView.context,
                    rootView.context.resources.getString(R.string.str_select_poll_choice),
                    Toast.LENGTH_SHORT
                )
            }
        }
    }
}

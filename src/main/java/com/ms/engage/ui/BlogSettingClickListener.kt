package com.ms.engage.ui

import android.content.Intent
import android.view.View

class BlogSettingClickListener(
    @JvmField val fragment: BlogSettingFragment,
    @JvmField val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            // Opens the team picker for CC teams; its result returns under request code 5000.
            0 -> {
                val frag = fragment
                frag.getParentActivity().isActivityPerformed = true
                val intent = Intent(frag.requireContext(), SelectProjects::class.java)
                intent.putExtra("action", 100)
                intent.putExtra("whichTeam", "TEAM")
                intent.putExtra("CCTEAM", true)
                // Current CC team ids go along only when the list is non-empty, so an empty
                // selection sends no projectId extra.
                if (frag.getParentActivity().ccTeamIds != null && frag.getParentActivity().ccTeamIds.size > 0) {
                    intent.putExtra("projectId", frag.getParentActivity().ccTeamIds)
                }
                frag.startActivityForResult(intent, 5000)
            }
            else -> {
            val frag = fragment
            frag.getParentActivity()
                .showDeliveryModeFragment(frag.getParentActivity().deliveryModeList)
        }
        }
    }
}

/*
 * Handles two clicks on the blog settings fragment, chosen by actionId. Id 0 opens the project
 * picker in team mode and waits for its result. Any other id shows the parent activity's delivery
 * mode choices.
 */
package com.ms.engage.ui

import android.content.Intent
import android.view.View

class BlogSettingClickListener(
    @JvmField val fragment: BlogSettingFragment,
    @JvmField val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // The flag is set on the parent activity before the launch.
                fragment.getParentActivity().isActivityPerformed = true
                val intent = Intent(fragment.requireContext(), SelectProjects::class.java)
                intent.putExtra("action", 100)
                intent.putExtra("whichTeam", "TEAM")
                intent.putExtra("CCTEAM", true)
                // Preselected team ids are sent only when the list exists and has at least one
                // entry. Otherwise the picker opens with no projectId extra.
                if (fragment.getParentActivity().ccTeamIds != null && fragment.getParentActivity().ccTeamIds.size > 0) {
                    intent.putExtra("projectId", fragment.getParentActivity().ccTeamIds)
                }
                // The picker's result reaches this fragment's onActivityResult with request code
                // 5000.
                fragment.startActivityForResult(intent, 5000)
            }
            else -> {
            fragment.getParentActivity()
                .showDeliveryModeFragment(fragment.getParentActivity().deliveryModeList)
        }
        }
    }
}

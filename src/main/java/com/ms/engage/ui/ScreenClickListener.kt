package com.ms.engage.ui

import android.view.View

/**
 * Click dispatcher: type selects the handler and target must match that branch's cast.
 */
class ScreenClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> AwardSelectionMemberScreen.onSpecificMembersClicked(target as AwardSelectionMemberScreen, v)
            1 -> (target as ColleagueInfoRecyclerAdapterCard).sendIM()
            else -> SpecialEffectPreviewActivity.onSendClick(target as SpecialEffectPreviewActivity, v)
        }
    }
}

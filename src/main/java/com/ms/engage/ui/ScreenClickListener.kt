package com.ms.engage.ui

import android.content.Intent
import android.view.View
import com.ms.engage.Cache.Cache
import com.ms.engage.utils.Utility
import ms.imfusion.model.MConversation
import ms.imfusion.model.MModel

/**
 * Click dispatcher: type selects the handler and target must match that branch's cast.
 */
class ScreenClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> AwardSelectionMemberScreen.onSpecificMembersClicked(target as AwardSelectionMemberScreen, v)
            1 -> sendIM(target as ColleagueInfoRecyclerAdapterCard)
            else -> SpecialEffectPreviewActivity.onSendClick(target as SpecialEffectPreviewActivity, v)
        }
    }

    /**
     * Opens the chat with the card's colleague, adding the conversation to the cache when its id
     * is known but not cached.
     */
    private fun sendIM(card: ColleagueInfoRecyclerAdapterCard) {
        val parentActivity = card.parentActivity
        val colleague = card.colleague
        val intent = Intent(parentActivity, MAComposeScreen::class.java)
        var conversation: MConversation? = null
        if (colleague.conversationId != null && colleague.conversationId.trim { it <= ' ' }.isNotEmpty()) {
            conversation = Cache.getConversation(colleague.conversationId)
            if (conversation == null) {
                conversation = Cache.getInstance().addChat(colleague.conversationId,
                    arrayOf(Utility.getFelixID(parentActivity), (colleague as MModel).id))
            }
        }
        intent.putExtra("conv_id", colleague.conversationId)
        intent.putExtra("colleague_felix_id", (colleague as MModel).id)
        intent.putExtra("isNewConversation", false)
        intent.putExtra("fromInfo", true)
        if (conversation != null && !conversation.isDataStale) {
            intent.putExtra("FROM_NOTIFICATION", true)
        }
        parentActivity.markActivityAsPerformed()
        parentActivity.startActivityForResult(intent, 13)
    }
}

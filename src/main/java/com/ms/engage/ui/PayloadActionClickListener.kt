/*
 * Dispatches a click to a static handler chosen by an integer action code, casting target and
 * payload to the types that action expects. A mismatched pairing fails with ClassCastException
 * only when the view is clicked.
 */
package com.ms.engage.ui

import android.app.Dialog
import android.view.View
import com.ms.engage.R
import com.ms.engage.Cache.EngageMMessage
import com.ms.engage.Cache.Feed
import com.ms.engage.model.ILTSessionModel
import com.ms.engage.ui.feed.holder.RecognizeHolder
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.learns.adapters.CurriculumAdapter
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.UiUtility

/**
 * target and payload are untyped, so the creator must pair them with the action code.
 */
class PayloadActionClickListener(
    val target: Any,
    val payload: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            ACTION_REPLY_MESSAGE -> MAComposeScreen.onMessageClick(target as MAComposeScreen, payload as EngageMMessage, view)
            ACTION_FORWARDDIALOG_CLICK -> ShareScreen.forwardDialogClick(target as ShareScreen, payload as Dialog, view)
            ACTION_RECOGNIZE -> {
                val holder = target as RecognizeHolder
                val item = payload as Feed
                UiUtility.openShowMyStory(holder.activity as BaseActivity, item)
            }
            ACTION_ILT_SESSION_FILTER -> CourseDetailsActivity.dispatchEnrollSessionClick(target as CourseDetailsActivity, payload as ILTSessionModel, view)
            ACTION_CURRICULUM_SECTION_SHOW_MORE -> {
                val adapter = payload as CurriculumAdapter
                CurriculumAdapter.toggleShowMore(target as CurriculumAdapter.SectionViewHolder, adapter, view)
            }
            else -> { // header "more" options popup
                val activity = target as BaseActivity
                val mCustomParameteres = payload as ArrayList<HeaderIconModel>
                // Dimensions are in pixels. Example: a header height of 56 and arrow padding of 8
                // give -28 + 8 = -20, so the popup sits 20 px above the anchor's bottom.
                val yOffset = (-(activity.resources.getDimension(R.dimen.headerbar_height) / 2)) + activity.resources.getDimension(R.dimen.arrow_padding)
                val popup = HeaderIconUtility.showMoreOptionsAsPopup(
                    mCustomParameteres,
                    activity,
                    activity.getString(R.string.str_search_in_full_nw),
                )
                popup.showAsDropDown(view, activity.resources.getDimension(R.dimen.arrow_padding).toInt(), yOffset.toInt())
            }
        }
    }

    companion object {
        const val ACTION_REPLY_MESSAGE = 0
        const val ACTION_FORWARDDIALOG_CLICK = 1
        const val ACTION_RECOGNIZE = 2
        private const val ACTION_ILT_SESSION_FILTER = 3
        private const val ACTION_CURRICULUM_SECTION_SHOW_MORE = 4
    }
}

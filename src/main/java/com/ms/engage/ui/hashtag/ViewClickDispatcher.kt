/*
 * Each dispatcher pairs one target object with one integer action code. onClick switches on the
 * code, casts the target to the type that code expects and calls that type's handler, passing the
 * clicked view along. A code that does not match its target only fails at click time, with a
 * ClassCastException.
 */
package com.ms.engage.ui.hashtag

import android.view.View
import android.widget.TextView

import com.ms.engage.ui.hashtag.fragment.HashTagsListFragment
import com.ms.engage.ui.ideas.activities.IdeaDetailView
import com.ms.engage.ui.learns.ILTSessionFilterActivity
import com.ms.engage.ui.post.AlertPostDeliveryModeFragment
import com.ms.engage.ui.wikis.WikiListView
import com.ms.engage.widget.exoplyer2.StreamingView

/**
 * A single [View.OnClickListener] that sends the click to the handler picked
 * by [action] on the captured [target].
 */
class ViewClickDispatcher(
    val target: Any,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            ACTION_REMOVE_CHIP -> ChooseHashTagFragment.removeChip(target as ChooseHashTagFragment, view)
            // The fragment's host activity must implement HashTagFilter. While the fragment is
            // detached its activity is null, and this cast throws.
            ACTION_ATTACH_SUPER_CATEGORY -> ((target as HashTagsListFragment).activity as HashTagFilter).attacheCategoryHashTags("SUPER")
            ACTION_DISMISS_ALERT_DIALOG -> IdeaDetailView.onDismissAlertDialogClick(target as IdeaDetailView, view)
            ACTION_LOCATION_ROW_CLICK -> ILTSessionFilterActivity.onLocationRowClick(target as ILTSessionFilterActivity, view)
            ACTION_MB_POPUP_CLICKED -> AlertPostDeliveryModeFragment.onMbPopupClicked(target as AlertPostDeliveryModeFragment, view)
            ACTION_VIEW_WIKI_DETAIL -> WikiListView.onWikiViewClick(target as WikiListView, view)
            // callOnClick runs the TextView's attached listener directly, without the
            // accessibility event that performClick reports.
            ACTION_PERFORM_CLICK -> (target as TextView).callOnClick()
            // ACTION_FORWARD_LIKE_COUNT_CLICK and any other code
            else -> StreamingView.forwardLikeCountClick(target as StreamingView, view)
        }
    }

    /**
     * Codes run from 0 to 7 and must stay distinct. A code with no branch of its own, such as 7,
     * reaches the else branch and is handled as a StreamingView like-count click.
     */
    companion object {
        const val ACTION_PERFORM_CLICK = 6
        const val ACTION_FORWARD_LIKE_COUNT_CLICK = 7

        const val ACTION_REMOVE_CHIP = 0
        const val ACTION_ATTACH_SUPER_CATEGORY = 1

        const val ACTION_DISMISS_ALERT_DIALOG = 2
        const val ACTION_LOCATION_ROW_CLICK = 3
        const val ACTION_MB_POPUP_CLICKED = 4
        const val ACTION_VIEW_WIKI_DETAIL = 5
    }
}

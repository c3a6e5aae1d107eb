/*
 * Serves as a single click listener that picks its action by kind and casts target to the type
 * that action needs: the follow-by-me category on a HashTagFilter, dialog dismissal, a search,
 * opening chat, or a streaming view handler for any unlisted kind. The casts are unchecked, so
 * pairing a kind with the wrong target type fails only when the view is clicked.
 */
package com.ms.engage.ui.hashtag.fragment

import android.view.View

import androidx.appcompat.app.AppCompatDialog

import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.hashtag.HashTagFilter
import com.ms.engage.ui.ideas.activities.IdeaDetailView
import com.ms.engage.ui.myrecordings.MyRecordingsActivity
import com.ms.engage.ui.search.TypeHeadSearchAdapter
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.widget.exoplyer2.StreamingView

class SwitchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                ((target as HashTagsListFragment).activity as HashTagFilter).attacheCategoryHashTags("FOLLOW")
            }

            1 -> IdeaDetailView.onDismissAlertDialogClick(target as IdeaDetailView, view)
            // For kind 2, target must be a function that accepts a nullable View.
            2 -> (target as (View?) -> Unit).invoke(view)
            3 -> MyRecordingsActivity.dispatchSearchClick(target as MyRecordingsActivity, view)
            4 -> (target as TypeHeadSearchAdapter).fullSearch()
            5 -> HeaderIconUtility.openChatScreen(target as BaseActivity)
            6 -> (target as AppCompatDialog).dismiss()
            else -> StreamingView.onStreamingViewClick(target as StreamingView, view)
        }
    }
}

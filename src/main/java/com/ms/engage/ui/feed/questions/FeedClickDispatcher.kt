/*
 * Routes a dialog button click to one of three handlers, chosen by kind, and casts target to the
 * type that kind expects.
 */
package com.ms.engage.ui.feed.questions

import android.content.DialogInterface
import com.ms.engage.ui.hashtag.fragment.BaseHashTagFeedFragment
import com.ms.engage.ui.learns.adapters.ILTSessionFilterAdapter

class FeedClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // target must match kind or the cast throws ClassCastException: kind 0 and 1 pass the
        // dialog and button index on, while any other value only sets the holder's itemView tag to
        // -1.
        when (kind) {
            0 -> BaseQuestionsFeedListFragment.onChoiceSelected(target as BaseQuestionsFeedListFragment, dialog, which)
            1 -> BaseHashTagFeedFragment.deleteFeedFromCache(target as BaseHashTagFeedFragment, dialog, which)
            else -> {
                val holder = target as ILTSessionFilterAdapter.ViewHolder
                holder.itemView.tag = -1
            }
        }
    }
}

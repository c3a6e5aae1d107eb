/*
 * Routes a click to one of several handlers, chosen by the integer kind fixed at construction. The
 * target is cast to whatever type the chosen branch expects, so a mismatched target and kind
 * throws ClassCastException only when the view is clicked. Kind 3 treats the target as a lambda
 * taking the view. Any kind outside 0 to 7 goes to StreamingView.
 */
package com.ms.engage.ui.feed

import android.view.View

import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity
import com.ms.engage.ui.ideas.IdeaListView
import com.ms.engage.ui.learns.fragments.QuestionDetailsFragment
import com.ms.engage.ui.myrecordings.MyRecordingsActivity
import com.ms.engage.ui.post.AlertPostDeliveryModeFragment
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.widget.exoplyer2.StreamingView

import kotlin.jvm.functions.Function1

/**
 * The target must match the kind. For example, kind 5 needs a MyRecordingsActivity and kind 3
 * needs a (View) -> Unit.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> com.ms.engage.ui.feed.BaseFeedListActivity.onRefreshClicked(target as com.ms.engage.ui.feed.BaseFeedListActivity, v)
            1 -> ChooseHashTagsActivity.onResourceApplyClick(target as ChooseHashTagsActivity, v)
            2 -> IdeaListView.onFilterClick(target as IdeaListView, v)
            // The cast is unchecked at runtime because of type erasure, so any Function1 passes
            // the cast and a wrong parameter type fails only inside invoke.
            3 -> (target as Function1<View, Unit>).invoke(v)
            4 -> QuestionDetailsFragment.onQuestionDetailsClick(target as QuestionDetailsFragment, v)
            5 -> MyRecordingsActivity.onDeleteRecordingClick(target as MyRecordingsActivity, v)
            6 -> AlertPostDeliveryModeFragment.onMbPushClicked(target as AlertPostDeliveryModeFragment, v)
            // Unlike the other branches, this one does not pass the clicked view on; it only needs
            // the activity.
            7 -> HeaderIconUtility.openNotificationScreen(target as BaseActivity)
            else -> StreamingView.onStreamingViewClick(target as StreamingView, v)
        }
    }
}

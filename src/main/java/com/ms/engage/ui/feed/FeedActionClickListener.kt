/*
 * Routes a view click to one of many screen handlers, chosen by the integer selector fixed at
 * construction and applied to the untyped target. Each branch casts target to the type it expects.
 * A caller must pair each selector with a matching target, or the cast throws ClassCastException
 * when the click arrives rather than when the listener is built. Selectors 0 through 9 have their
 * own branches, and any other value, negative ones included, falls to the streaming preview
 * branch.
 */
package com.ms.engage.ui.feed

import android.view.View

import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity
import com.ms.engage.ui.ideas.IdeaListView
import com.ms.engage.ui.ideas.activities.IdeaDetailView
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.myrecordings.MyRecordingsActivity
import com.ms.engage.ui.post.AlertPostDeliveryModeFragment
import com.ms.engage.ui.settings.NotificationSoundSettingFragment
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.widget.exoplyer2.StreamingView

/**
 * Click listener shared by several screens. [selector] picks the handler to call;
 * [target] is the object the handler acts on.
 */
class FeedActionClickListener(val target: Any, val selector: Int) :
    View.OnClickListener {
    @Suppress("KotlinConstantConditions")
    override fun onClick(view: View) {
        // Selector 4 here and selector 2 in FeedSecondaryClickListener both call postComment on an
        // IdeaDetailView, so either listener can serve that click.
        when (selector) {
            0 -> BaseFeedListActivity.handleFeedClick(target as BaseFeedListActivity, view)
            1 -> RecommendedFeedListFragment.onAllFilterClick(target as RecommendedFeedListFragment, view)
            2 -> ChooseHashTagsActivity.onHashtagDoneClick(target as ChooseHashTagsActivity, view)
            3 -> IdeaListView.onSearchClick(target as IdeaListView, view)
            4 -> (target as IdeaDetailView).postComment()
            5 -> CourseDetailsActivity.dispatchInfoTabClick(target as CourseDetailsActivity, view)
            6 -> MyRecordingsActivity.dispatchFilterClick(target as MyRecordingsActivity, view)
            7 -> AlertPostDeliveryModeFragment.onTextMsgClicked(target as AlertPostDeliveryModeFragment, view)
            8 -> {
                val fragment = target as NotificationSoundSettingFragment
                // Shows the parent's sound list with the chat title and code 1, while the sibling
                // listeners pass 2 for feed and 3 for important messages. Only after that call is
                // the temporary sound seeded from the cached chat sound.
                fragment.parentActivity.showNotificationSoundListFragment(fragment.getString(R.string.chat_display_name), 1)
                fragment.parentActivity.selectedTempSound = ConfigurationCache.selectedChatSound
            }
            9 -> HeaderIconUtility.openNotificationScreen(target as BaseActivity)
            else -> StreamingView.forwardPreviewClick(target as StreamingView, view)
        }
    }
}

/*
 * Sends a click to the handler picked by the integer selector, casting target to that branch's
 * type when the click fires, so a wrong target throws ClassCastException at that point. Several
 * branches mirror FeedActionClickListener, covering IdeaDetailView comments, delivery-mode options
 * and notification sounds. Selectors 0 to 6 are explicit, and every other value opens search from
 * a BaseActivity.
 */
package com.ms.engage.ui.feed

import android.view.View

import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ideas.activities.IdeaDetailView
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.learns.adapters.CourseQuestionsAdapter
import com.ms.engage.ui.post.AlertPostDeliveryModeFragment
import com.ms.engage.ui.settings.NotificationSoundSettingFragment
import com.ms.engage.utils.HeaderIconUtility

/**
 * Click listener shared by several screens. [selector] picks the handler to call;
 * [target] is the object the handler acts on.
 */
class FeedSecondaryClickListener(val target: Any, val selector: Int) :
    View.OnClickListener {
    @Suppress("KotlinConstantConditions")
    override fun onClick(view: View) {
        when (selector) {
            0 -> BaseFeedListActivity.handleFeedSecondaryClick(target as BaseFeedListActivity, view)
            1 -> RecommendedFeedListFragment.onMyPinnedFilterClick(target as RecommendedFeedListFragment, view)
            2 -> (target as IdeaDetailView).postComment()
            3 -> CourseDetailsActivity.handleViewClick(target as CourseDetailsActivity, view)
            4 -> (target as CourseQuestionsAdapter).openVotesActivity()
            5 -> AlertPostDeliveryModeFragment.onDeskPushClicked(target as AlertPostDeliveryModeFragment, view)
            6 -> {
                val fragment = target as NotificationSoundSettingFragment
                // Opens the sound list with the feed title and code 2, then sets the temporary
                // sound from the cached feed sound.
                fragment.parentActivity.showNotificationSoundListFragment(fragment.getString(R.string.str_feed), 2)
                fragment.parentActivity.selectedTempSound = ConfigurationCache.selectedFeedSound
            }
            else -> {
                val baseActivity = target as BaseActivity
                // The same activity fills both of the first two parameters, and empty strings are
                // passed for the last two.
                HeaderIconUtility.openSearch(baseActivity, baseActivity, "", "")
            }
        }
    }
}

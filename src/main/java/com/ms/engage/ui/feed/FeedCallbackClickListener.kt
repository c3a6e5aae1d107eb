/*
 * Forwards a view click to the handler selected by an integer fixed at construction, casting the
 * stored target to the type that branch needs. A mismatched pair fails with ClassCastException
 * only when the view is clicked. Selectors 0 through 8 are explicit, and any other value treats
 * target as a TextView and fires its own click listener through callOnClick.
 */
package com.ms.engage.ui.feed

import android.view.View
import android.widget.TextView

import com.ms.engage.ui.feed.setting.FeedSettingScreen
import com.ms.engage.ui.hashtag.HashTagsActivity
import com.ms.engage.ui.ideas.activities.IdeaCampaignDetailActivity
import com.ms.engage.ui.learns.fragments.TranscriptPeriodFragment
import com.ms.engage.ui.post.AlertPostDeliveryModeFragment
import com.ms.engage.ui.status.CustomStatusListFragment
import com.ms.engage.ui.trackers.TrackersListView

/**
 * Click listener shared by several screens. [selector] picks the handler to call;
 * [target] is the object the handler acts on.
 */
class FeedCallbackClickListener(val target: Any, val selector: Int) :
    View.OnClickListener {
    @Suppress("KotlinConstantConditions", "UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (selector) {
            0 -> RecommendedFeedListFragment.onMentionedFilterClick(target as RecommendedFeedListFragment, view)
            1 -> FeedSettingScreen.onClick(target as FeedSettingScreen, view)
            2 -> HashTagsActivity.onFollowClick(target as HashTagsActivity, view)
            3 -> (target as IdeaCampaignDetailActivity).showIdeasTab(view)
            4 -> (target as TranscriptPeriodFragment).onFromDateClick(view)
            // Because of type erasure, the cast to a function type only checks for a one-argument
            // function, so a lambda with a different parameter type would fail at invoke rather
            // than here.
            5 -> (target as (View) -> Unit).invoke(view)
            6 -> AlertPostDeliveryModeFragment.onEmailClicked(target as AlertPostDeliveryModeFragment, view)
            7 -> (target as CustomStatusListFragment).onNewStatusClicked(view)
            8 -> TrackersListView.onSearchIconClick(target as TrackersListView, view)
            else -> (target as TextView).callOnClick()
        }
    }
}

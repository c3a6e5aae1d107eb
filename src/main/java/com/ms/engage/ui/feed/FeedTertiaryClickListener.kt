/*
 * Routes a view click to one of eleven explicit handlers or a fallback, selected by the integer
 * given at construction and applied to the untyped target. The cast to the branch's type happens
 * only when the click fires, so pairing a selector with the wrong target surfaces as
 * ClassCastException at that moment. Values outside 0 to 10 fall to the StreamingView branch that
 * dismisses its delete dialog.
 */
package com.ms.engage.ui.feed

import android.view.View

import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.ui.feed.setting.FeedSettingScreen
import com.ms.engage.ui.hashtag.HashTagFilter
import com.ms.engage.ui.ideas.activities.IdeaCampaignDetailActivity
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.learns.LMSActivity
import com.ms.engage.ui.learns.adapters.CourseQuestionsAdapter
import com.ms.engage.ui.learns.fragments.TranscriptPeriodFragment
import com.ms.engage.ui.post.AlertPostDeliveryModeFragment
import com.ms.engage.ui.settings.NotificationSoundSettingFragment
import com.ms.engage.widget.exoplyer2.StreamingView

/**
 * Click listener shared by several screens. [selector] picks the handler to call;
 * [target] is the object the handler acts on.
 */
class FeedTertiaryClickListener(val target: Any, val selector: Int) :
    View.OnClickListener {
    @Suppress("KotlinConstantConditions", "UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (selector) {
            0 -> RecommendedFeedListFragment.onFilterOptionClick(target as RecommendedFeedListFragment, view)
            1 -> FeedSettingScreen.onClick(target as FeedSettingScreen, view)
            2 -> HashTagFilter.onFilterTextClick(target as HashTagFilter, view)
            3 -> (target as IdeaCampaignDetailActivity).openProjectDetails(view)
            4 -> CourseDetailsActivity.onSessionActionClick(target as CourseDetailsActivity, view)
            5 -> LMSActivity.onSearchIconClick(target as LMSActivity, view)
            6 -> (target as CourseQuestionsAdapter).openVotesActivity()
            7 -> (target as TranscriptPeriodFragment).onPeriodClick(view)
            // Like selector 5 in FeedCallbackClickListener, this lets a caller pass any lambda as
            // target, but erasure means only the one-argument function type is checked here.
            8 -> (target as (View) -> Unit).invoke(view)
            9 -> AlertPostDeliveryModeFragment.onDeliveryModeClicked(target as AlertPostDeliveryModeFragment, view)
            10 -> {
                val fragment = target as NotificationSoundSettingFragment
                // Code 3 and the important-messages title go to the sound list, after which the
                // temporary sound is set from the cached important-message sound.
                fragment.parentActivity.showNotificationSoundListFragment(fragment.getString(R.string.str_important_messages), 3)
                fragment.parentActivity.selectedTempSound = ConfigurationCache.selectedImpMsgSound
            }
            else -> (target as StreamingView).dismissDeleteDialog(view)
        }
    }
}

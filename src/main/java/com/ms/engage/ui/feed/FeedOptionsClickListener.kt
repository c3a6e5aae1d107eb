/*
 * Dispatches a click to one of several screen handlers chosen by the integer selector, casting the
 * target to the branch's type at click time. Selector 4 closes an AlertDialog passed as target.
 * Any value outside 0 to 5 is handled as a MyRecordingsFragment.
 */
package com.ms.engage.ui.feed

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.ms.engage.ui.feed.setting.FeedSettingScreen
import com.ms.engage.ui.hashtag.HashTagsActivity
import com.ms.engage.ui.ideas.activities.IdeaCampaignDetailActivity
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.learns.fragments.TranscriptPeriodFragment
import com.ms.engage.ui.myrecordings.MyRecordingsFragment

/**
 * Click listener shared by several screens. [selector] picks the handler to call;
 * [target] is the object the handler acts on.
 */
class FeedOptionsClickListener(val target: Any, val selector: Int) :
    View.OnClickListener {
    @Suppress("KotlinConstantConditions")
    override fun onClick(view: View) {
        when (selector) {
            0 -> RecommendedFeedListFragment.onMyPostedFilterClick(target as RecommendedFeedListFragment, view)
            1 -> FeedSettingScreen.onClick(target as FeedSettingScreen, view)
            2 -> HashTagsActivity.onMoreOptionClick(target as HashTagsActivity, view)
            3 -> (target as IdeaCampaignDetailActivity).showPeopleTab(view)
            4 -> (target as AlertDialog).dismiss()
            5 -> (target as TranscriptPeriodFragment).onToDateClick(view)
            else -> {
                val fragment = target as MyRecordingsFragment
                // The fragment's list is reset first, with false, and only then is the parent
                // activity filtered by the fixed string "4,6", which is passed through unchanged.
                fragment.resetAndRefreshList(false)
                fragment.parentActivity.filterResults("4,6")
            }
        }
    }
}

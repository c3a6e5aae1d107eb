/*
 * The type picks the screen whose handler gets the click, and the target is cast to that screen's
 * class. A target that does not match its type throws ClassCastException when clicked. Type 4
 * calls the target as a function of the view, and any type other than 0 to 4 goes to
 * CreatePostConfigurationScreen.
 */
package com.ms.engage.ui.feed.greeting

import android.view.View

import com.ms.engage.ui.feed.setting.FeedTabConfigurationScreen
import com.ms.engage.ui.ideas.activities.IdeaCampaignDetailActivity
import com.ms.engage.ui.ideas.fragments.IdeaCampaignDetailFragment
import com.ms.engage.ui.post.CreatePostConfigurationScreen

// Routes a click to the handler of the target selected by type.
class DispatchingClickListener (
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> GreetingActivity.onSearchFieldClick(target as GreetingActivity, v)
            1 -> FeedTabConfigurationScreen.onTeamButtonClick(target as FeedTabConfigurationScreen, v)
            2 -> (target as IdeaCampaignDetailActivity).sendComment()
            3 -> IdeaCampaignDetailFragment.openViewerList(target as IdeaCampaignDetailFragment, v)
            4 -> (target as (View) -> Unit).invoke(v)
            else -> CreatePostConfigurationScreen.onTeamTabClick(target as CreatePostConfigurationScreen, v)
        }
    }
}

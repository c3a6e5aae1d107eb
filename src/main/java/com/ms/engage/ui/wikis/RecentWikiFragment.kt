package com.ms.engage.ui.wikis

import com.ms.engage.utils.Constants

/** The wiki tab listing the recently viewed wikis. */
class RecentWikiFragment : FilteredWikiListFragment(Constants.RECENT_WIKI_ID, 183) {
    companion object {
        fun getInstance() = RecentWikiFragment()
    }
}

package com.ms.engage.ui.wikis

import com.ms.engage.utils.Constants

/** The wiki tab listing the pinned wikis. */
class PinnedWikiFragment : FilteredWikiListFragment(Constants.PINNED_WIKI_ID, 184) {
    companion object {
        fun getInstance() = PinnedWikiFragment()
    }
}

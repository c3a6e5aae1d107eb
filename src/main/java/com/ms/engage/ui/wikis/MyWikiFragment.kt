package com.ms.engage.ui.wikis

import com.ms.engage.utils.Constants

/** The wiki tab listing the the user's own wikis. */
class MyWikiFragment : FilteredWikiListFragment(Constants.MY_WIKIS_ID, 384) {
    companion object {
        fun getInstance() = MyWikiFragment()
    }
}

/*
 * Must-read posts from FeedsCache.postMustRead. The page at each offset is fetched by
 * sendMustReadPostRequest; FilteredPostFragment handles the rest.
 */
package com.ms.engage.ui

import com.ms.engage.Cache.FeedsCache
import com.ms.engage.utils.RequestUtility

/** The must-read tab of PostListView. */
class MustReadFragment : FilteredPostFragment(FeedsCache.postMustRead, 493, 494) {

    override fun request(offset: Int) {
        RequestUtility.sendMustReadPostRequest(this, offset)
    }

    companion object {
        fun getInstance() = MustReadFragment()
    }
}

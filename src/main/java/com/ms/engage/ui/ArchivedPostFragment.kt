/*
 * Passes FeedsCache.postArchived, 766 and 767 to FilteredPostFragment; request fetches archived
 * posts from the offset it is given.
 */
package com.ms.engage.ui

import com.ms.engage.Cache.FeedsCache
import com.ms.engage.utils.RequestUtility

/** The archived posts tab of PostListView. */
class ArchivedPostFragment : FilteredPostFragment(FeedsCache.postArchived, 766, 767) {

    override fun request(offset: Int) {
        RequestUtility.sendArchivedPostRequest(this, offset)
    }

    companion object {
        fun getInstance() = ArchivedPostFragment()
    }
}

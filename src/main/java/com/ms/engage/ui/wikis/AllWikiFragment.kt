/*
 * Lists all wikis under the "recent" heading, using a container Post stored in
 * Cache.masterPostList under ALL_WIKIS_ID. onAttach creates that container once and points
 * Cache.allWikis at it. setListData copies its posts into wikiList, then either shows a progress
 * bar and requests the first page or builds the list and starts a refresh if the cache is not yet
 * parsed. Requests use type 384 with pages of 20: sendRequest starts at the cached post count and
 * onRefresh starts at 0. Any handleUI message just redraws from the cache.
 */
package com.ms.engage.ui.wikis

import android.content.Context
import android.os.Message
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Post
import com.ms.engage.R
import com.ms.engage.utils.Constants
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility

class AllWikiFragment : BaseWikiListFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The container is created only once, so later attaches reuse the posts already cached.
        // Its name comes from the attaching context.
        if (Cache.masterPostList[Constants.ALL_WIKIS_ID] == null) {
            val post = Post(Constants.ALL_WIKIS_ID)
            post.name = context.getString(R.string.str_recent)
            post.uiParentId = "0"
            post.isExplored = true
            post.type = 5
            Cache.masterPostList[post.id] = post
        }
        Cache.allWikis = Cache.masterPostList[Constants.ALL_WIKIS_ID]
    }

    override fun setListData(showList: Boolean) {
        wikiList.clear()
        if (Cache.allWikis != null && Cache.allWikis.posts.size > 0) {
            wikiList.addAll(Cache.allWikis.posts)
        }
        binding.swipeRefreshLayout.isRefreshing = false
        // A fetch starts only when nothing is cached, the caller did not force the list to show,
        // and the server has not already reported an empty result. The isGotEmpty check stops
        // repeated requests for a list that is really empty.
        if (wikiList.isEmpty() && !showList && !isGotEmpty) {
            binding.progressBar.root.show()
            sendRequest()
        } else {
            binding.progressBar.root.hide()
            buildListView()
            // The background refresh runs only if the data has not been parsed yet, the screen was
            // not opened from a post notification, and the network is available.
            if (!Cache.isAllWikiParse && !Cache.isFromPostNotification && Utility.isNetworkAvailable(
                    context
                )) {
                binding.swipeRefreshLayout.isRefreshing = true
                onRefresh()
            }
        }
    }

    override fun handleUI(message: Message) {
        setListData(true)
    }

    override fun sendRequest() {
        // The offset is the number of posts already cached. For example, with 40 cached posts the
        // request asks for 20 more starting at 40.
        RequestUtility.getWikisByIdType(
            parentActivity,
            Constants.ALL_WIKIS_ID,
            "",
            context,
            384,
            Cache.allWikis.posts.size,
            20,
            false
        )
    }

    override fun setEmptyViewText() {
        binding.emptyView.text = String.format(
            getString(R.string.str_format_no_available),
            getString(R.string.str_wikis)
        )
    }

    override fun onRefresh() {
        RequestUtility.getWikisByIdType(
            parentActivity,
            Constants.ALL_WIKIS_ID, "", context, 384, 0,
            20, false
        )
    }

    override fun onItemClick(selPost: Post) {
        // A click is ignored until the list adapter has been built.
        if (postAdapter != null) {
            parentActivity.attachProjectFragment(selPost.id, selPost.name)
        }
    }

    companion object {
        const val TAG = "AllWikiFragment"
        var cachedInstance: AllWikiFragment? = null

        fun getInstance(): AllWikiFragment {
            // Every call builds a new fragment and overwrites cachedInstance.
            cachedInstance = AllWikiFragment()
            return cachedInstance as AllWikiFragment
        }
    }
}

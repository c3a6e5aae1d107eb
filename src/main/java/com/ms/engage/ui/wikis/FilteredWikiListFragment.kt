package com.ms.engage.ui.wikis

import android.os.Message
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Post
import com.ms.engage.R
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

/**
 * A wiki tab showing one server filter (recent, pinned, mine). As for AllWikiFragment, its wikis
 * are kept under a placeholder Post in Cache.masterPostList keyed by the filter id.
 */
abstract class FilteredWikiListFragment(private val listId: String, private val requestType: Int) : BaseWikiListFragment() {

    private val listPost: Post
        get() = wikiListPost(listId)

    override fun setListData(showList: Boolean) = showWikis(listPost, showList)

    override fun handleUI(message: Message) {
        setListData(true)
    }

    override fun sendRequest() {
        RequestUtility.getWikisByIdType(parentActivity, listId, "", context, requestType, listPost.posts.size, 20, false)
    }

    override fun onRefresh() {
        RequestUtility.getWikisByIdType(parentActivity, listId, "", context, requestType, 0, 20, false)
    }

    override fun setEmptyViewText() {
        binding.emptyView.text = String.format(getString(R.string.str_format_no_available), getString(R.string.str_wikis))
    }
}

/** The placeholder Post in Cache.masterPostList that keeps the wikis of a filter or a team, made on first use. */
fun wikiListPost(id: String): Post = Cache.masterPostList[id] ?: Post(id).also {
    it.uiParentId = "0"
    it.isExplored = true
    it.type = 5
    Cache.masterPostList[id] = it
}

/** Shows the wikis kept under post; an empty list is fetched first unless showList or the server had none. */
fun BaseWikiListFragment.showWikis(post: Post, showList: Boolean) {
    wikiList.clear()
    wikiList.addAll(post.posts)
    binding.swipeRefreshLayout.isRefreshing = false
    if (wikiList.isEmpty() && !showList && !isGotEmpty) {
        binding.progressBar.root.show()
        sendRequest()
    } else {
        binding.progressBar.root.hide()
        buildListView()
    }
}

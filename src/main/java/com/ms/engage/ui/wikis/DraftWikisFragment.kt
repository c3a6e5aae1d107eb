/*
 * Lists draft wikis, kept in a container Post under DRAFT_WIKIS_ID and requested with type 185.
 * The container is created in init, where no Context exists, so naming it is deferred to onAttach
 * through draftPostNamePending. handleUI handles type-185 replies itself: it either builds a toast
 * or records whether the result was empty and reloads. Other messages go to the base class.
 */
package com.ms.engage.ui.wikis

import android.content.Context
import android.os.Message
import android.widget.Toast
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Post
import com.ms.engage.R
import com.ms.engage.utils.Constants
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast

class DraftWikisFragment : BaseWikiListFragment() {

    /**
     * Holds the container post created by this instance's init until onAttach names it; otherwise
     * it is null.
     */
    private var draftPostNamePending: Post? = null

    /**
     * getInstance builds a new fragment on each call, so this init block reruns every time, but
     * the container is created only on the first run.
     */
    init {
        if (Cache.masterPostList[Constants.DRAFT_WIKIS_ID] == null) {
            val post = Post(Constants.DRAFT_WIKIS_ID)
            draftPostNamePending = post
            post.uiParentId = "0"
            post.isExplored = true
            post.type = 5
            Cache.masterPostList[post.id] = post
        }
        Cache.draftWikis = Cache.masterPostList[Constants.DRAFT_WIKIS_ID]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the instance that created the container names it; for any other instance the safe
        // call does nothing.
        draftPostNamePending?.name = context.getString(R.string.str_dm_draft_list)
        draftPostNamePending = null
    }

    override fun setListData(showList: Boolean) {

        wikiList.clear()
        if (Cache.draftWikis != null && Cache.draftWikis.posts.size > 0) {
            wikiList.addAll(Cache.draftWikis.posts)
        }
        binding.swipeRefreshLayout.isRefreshing = false
        if (wikiList.isEmpty() && !showList && !isGotEmpty) {
            binding.progressBar.root.show()
            sendRequest()
        } else {
            binding.progressBar.root.hide()
            buildListView()
            if (!Cache.isDraftWikiParse && !Cache.isFromPostNotification && Utility.isNetworkAvailable(
                    context
                )) {
                binding.swipeRefreshLayout.isRefreshing = true
                onRefresh()
            }
        }
    }

    override fun handleUI(message: Message) {
        // Every message first redraws from the cache with showList true, so this call never issues
        // a request.
        setListData(true)

        // Response to the draft wikis request (type 185)
        if (message.what == 1 && message.arg1 == 185) {
            if (message.arg2 == 4) {
                // When arg2 is 4, obj carries text for the toast, and isReqSend is left unchanged.
                MAToast.makeText(parentActivity, message.obj.toString(), Toast.LENGTH_SHORT)
            } else {
                isReqSend = false

                if (message.obj is Int) {
                    // An obj of 0 marks the list as empty, so the following setListData(false)
                    // builds the empty view instead of requesting again.
                    isGotEmpty = (message.obj == 0)
                }

                setListData(false)
            }
        } else {
            super.handleUI(message)
        }

    }

    override fun sendRequest() {
        RequestUtility.getWikisByIdType(
            parentActivity,
            Constants.DRAFT_WIKIS_ID,
            "",
            context,
            185,
            Cache.draftWikis.posts.size,
            20,
            false
        )
    }

    /**
     * Draft lists use their own empty image and message instead of the generic text.
     */
    override fun updateEmptyView() {
        binding.wikiRecycler.setEmptyView(binding.offlineEmptyListLayout)
        binding.offlineEmptyImgView.setImageResource(R.drawable.draft_wiki_empty)
        binding.emptyView.text = getString(R.string.str_draft_post_empty_msg)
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
            Constants.DRAFT_WIKIS_ID, "", context, 185, 0,
            20, false
        )
    }

    companion object {
        const val TAG = "DraftWikisFragment"
        var cachedInstance: DraftWikisFragment? = null

        fun getInstance(): DraftWikisFragment {
            cachedInstance = DraftWikisFragment()
            return cachedInstance as DraftWikisFragment
        }
    }
}

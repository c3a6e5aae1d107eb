/*
 * Lists the wikis of the team in parentActivity.projectID from its placeholder Post. setListData
 * shows what is cached, and an empty cache triggers sendRequest. The reply arrives as a message in
 * handleUI, which shows the list again. Each fetch starts at the number of wikis already cached,
 * so repeated calls page forward, while a refresh starts again at 0.
 */
package com.ms.engage.ui.wikis

import android.os.Message
import android.widget.Toast
import com.ms.engage.Cache.Post
import com.ms.engage.R
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.MAToast

/**
 * The wikis of one team (WikiListView.projectID), opened from the team's entry in the wiki list.
 * They are kept under the team's entry in Cache.masterPostList and fetched 20 at a time (384).
 */
class ProjectWikiFragment : BaseWikiListFragment() {

    /**
     * Looked up on every use, so a change of projectID reads that team's Post.
     */
    private val projectPost: Post
        get() = wikiListPost(parentActivity.projectID)

    override fun handleUI(message: Message) {
        // Handles only the reply to the 384 fetch; every other message goes to the base handler.
        if (message.what == 1 && message.arg1 == 384) {
            if (message.arg2 == 4) {
                // When arg2 is 4, the reply text is shown as a toast and the list is left as it
                // is.
                MAToast.makeText(parentActivity, message.obj.toString(), Toast.LENGTH_SHORT)
            } else {
                isReqSend = false
                // A reply with a count of 0 sets isGotEmpty, so showWikis stops fetching for an
                // empty team.
                if (message.obj is Int) isGotEmpty = message.obj as Int == 0
                setListData(true)
            }
        } else super.handleUI(message)
    }

    override fun setListData(showList: Boolean) = showWikis(projectPost, showList)

    override fun setEmptyViewText() {
        binding.emptyView.text = String.format(getString(R.string.str_format_no_available), getString(R.string.str_wikis))
    }

    override fun sendRequest() {
        RequestUtility.getWikisByIdType(parentActivity, parentActivity.projectID, parentActivity.projectID, context, 384,
            projectPost.posts.size, 20, true)
        // Set only after sending; onRefresh leaves the flag untouched.
        isReqSend = true
    }

    override fun onRefresh() {
        // Asks again from offset 0 for the first 20.
        RequestUtility.getWikisByIdType(parentActivity, parentActivity.projectID, parentActivity.projectID, context, 384,
            0, 20, true)
    }

    companion object {
        const val TAG = "ProjectWikiFragment"

        fun getInstance() = ProjectWikiFragment()
    }
}

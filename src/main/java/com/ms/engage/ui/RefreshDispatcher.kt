/*
 * Sends a swipe-to-refresh to one of two fragments by kind. Kind 0 makes a MANewChatListFragment
 * target refresh its conversation data, and any other value makes a PostCategoriesFragment target
 * send its request again. A target of the wrong type fails the cast.
 */
package com.ms.engage.ui

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshDispatcher(private val target: Fragment, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            0 -> (target as MANewChatListFragment).apply {
                refreshConversationData()
            }
            else -> (target as PostCategoriesFragment).apply {
                sendRequest()
            }
        }
    }
}

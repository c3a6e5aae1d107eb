/*
 * Turns a swipe-to-refresh gesture into a refresh of the chat notifications fragment, switching
 * the spinner on before it calls the fragment's onRefresh.
 */
package com.ms.engage.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(@JvmField val fragment: MAChatNotificationsListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.binding.mSwipeView.isRefreshing = true
        fragment.onRefresh()
    }
}

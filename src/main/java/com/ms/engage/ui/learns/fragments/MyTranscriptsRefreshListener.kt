/*
 * On a swipe-down, shows the transcripts spinner, resets the filter UI with an empty string, then
 * asks the fragment to reload.
 */
package com.ms.engage.ui.learns.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MyTranscriptsRefreshListener(private val fragment: MyTranscriptsFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.binding.mSwipeView.isRefreshing = true
        fragment.updateFilterUI("")
        fragment.sendRequest()
    }
}

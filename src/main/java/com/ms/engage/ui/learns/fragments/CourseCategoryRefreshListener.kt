/*
 * On a swipe-down, shows the course category spinner and asks the fragment to send its request
 * again.
 */
package com.ms.engage.ui.learns.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class CourseCategoryRefreshListener(private val fragment: CourseCategoryFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.getBinding().mSwipeView.isRefreshing = true
        fragment.sendRequest()
    }
}

/*
 * On a swipe-down, only asks the goal fragment to send its request again.
 */
package com.ms.engage.ui.learns.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class MyGoalRefreshListener(private val fragment: MyGoalFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.sendRequest()
    }
}

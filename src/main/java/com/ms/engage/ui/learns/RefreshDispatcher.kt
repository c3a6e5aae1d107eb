package com.ms.engage.ui.learns

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ms.engage.ui.library.fragment.LibraryCategoryListFragment

/** Swipe-to-refresh listener shared by the course details screen (kind 0) and the library category list. */
class RefreshDispatcher(
    val target: Any,
    val kind: Int,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            // Any kind other than 0 requires a LibraryCategoryListFragment target; a mismatched
            // target throws ClassCastException.
            0             -> CourseDetailsActivity.dispatchInitialize(target as CourseDetailsActivity)
            else          -> (target as LibraryCategoryListFragment).sendRequest()
        }
    }
}

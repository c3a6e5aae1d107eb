/*
 * On swipe-to-refresh, launches a coroutine in the fragment's lifecycle scope that calls
 * searchRecentLists(true). The work is cancelled if that lifecycle is destroyed.
 */
package app.search

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.ui.search.SearchRecentListFragment
import kotlinx.coroutines.launch

class SearchRefreshListener(
    val fragment: SearchRecentListFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.lifecycleScope.launch {
            fragment.viewModel.searchRecentLists(true)
        }
    }
}

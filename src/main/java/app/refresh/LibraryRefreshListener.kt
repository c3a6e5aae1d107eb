/*
 * Reacts to a swipe-to-refresh gesture by calling sendRequest on the held library list fragment.
 */
package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.ui.library.fragment.LibraryListFragment

class LibraryRefreshListener(
    val fragment: LibraryListFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.sendRequest()
    }
}

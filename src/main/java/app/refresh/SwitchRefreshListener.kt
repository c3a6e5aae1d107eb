/*
 * Handles swipe-to-refresh for two screens chosen by kind. Kind 0 calls sendRequest on a library
 * item list fragment, and any other kind passes target to
 * CreatePostConfigurationScreen.handleRefresh.
 */
package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.ui.library.fragment.LibraryItemListFragment
import com.ms.engage.ui.post.CreatePostConfigurationScreen

class SwitchRefreshListener(
    val target: Any,
    val kind: Int
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            0 -> (target as LibraryItemListFragment).sendRequest()
            else -> CreatePostConfigurationScreen.handleRefresh(target as CreatePostConfigurationScreen)
        }
    }
}

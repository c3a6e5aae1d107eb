/*
 * Forwards each tapped recent-search entry to the fragment's handleItemClick, so it can serve as a
 * click lambda.
 */
package com.ms.engage.ui.search

internal class RecentSearchItemClick(
    private val fragment: SearchRecentListFragment,
) : (RecentSearchModel) -> Unit {
    override fun invoke(model: RecentSearchModel) {
        fragment.handleItemClick(model)
    }
}

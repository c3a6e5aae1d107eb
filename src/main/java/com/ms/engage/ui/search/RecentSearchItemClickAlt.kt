/*
 * Passes the tapped recent-search model to the fragment's handleItemClick, like
 * RecentSearchItemClick does.
 */
package com.ms.engage.ui.search

internal class RecentSearchItemClickAlt(
    private val fragment: SearchRecentListFragment,
) : (RecentSearchModel) -> Unit {
    override fun invoke(model: RecentSearchModel) {
        fragment.handleItemClick(model)
    }
}

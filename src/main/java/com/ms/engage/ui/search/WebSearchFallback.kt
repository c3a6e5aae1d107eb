/*
 * Asks the hosting MASearchView activity to attach its web search list. The cast fails for any
 * other host.
 */
package com.ms.engage.ui.search

internal class WebSearchFallback(
    private val fragment: SearchTypeHeadListFragment,
) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as MASearchView).attachWebSearchList()
    }
}

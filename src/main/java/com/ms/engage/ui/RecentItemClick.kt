package com.ms.engage.ui

/**
 * Host of a recent-search list: told which recent search text was tapped.
 */
interface RecentItemClick {
    fun searchItem(searchKey: String)
}

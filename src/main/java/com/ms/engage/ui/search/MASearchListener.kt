package com.ms.engage.ui.search

/**
 * Told the query of an in-app search link, so that the universal search runs it.
 */
fun interface MASearchListener {
    fun searchFor(query: String)
}

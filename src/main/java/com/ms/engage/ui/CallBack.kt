package com.ms.engage.ui

/**
 * Receives the search text once typing in a debounced field has paused.
 */
fun interface CallBack {
    fun search(searchKey: String)
}

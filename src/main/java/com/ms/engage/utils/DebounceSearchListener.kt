package com.ms.engage.utils

/** Gets the search text once typing has paused. */
interface DebounceSearchListener {
    fun onSearch(text: String)
}

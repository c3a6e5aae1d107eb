package com.ms.engage.ui.search

/**
 * Which list the universal search shows: recent searches, type-ahead results or web results.
 */
enum class SearchViewType {
    Recent,
    TypeAhead,
    WebSearch,
}

package com.ms.engage.ui.search

/**
 * A recent or saved search. An entry with a url opens that link; one without reruns its query.
 */
data class RecentSearchModel(
    var id: String = "",
    var query: String = "",
    var url: String = "",
)

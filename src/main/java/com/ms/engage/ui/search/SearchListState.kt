package com.ms.engage.ui.search

/**
 * States the search view models publish to the recent and type-ahead lists. Not sealed: the
 * recent list's `when` handles only the states it is sent, without an else branch.
 */
abstract class SearchListState {
    object Progress : SearchListState()
    object ProgressSwipe : SearchListState()
    object HintSearch : SearchListState()
    data class Error(val e: String) : SearchListState()
    data class Success(val list: ArrayList<TypeAhead>) : SearchListState()
    data class SuccessRecent(
        val recentList: ArrayList<RecentSearchModel>,
        val savedList: ArrayList<RecentSearchModel>
    ) : SearchListState()
    data class ClearRecent(val savedList: ArrayList<RecentSearchModel>) : SearchListState()
}

/*
 * Queues each request on `TransactionQManager` with this view model as the listener, so every
 * answer comes back through `cacheModified`. That method turns the answer into a `SearchListState`
 * on `uiState`, which the screen collects. The saved searches from the last successful load stay
 * in `savedList`, so clearing the recent ones can republish the saved ones without loading again.
 * A clear sent before any load has succeeded publishes an empty saved list.
 */
package com.ms.engage.ui.search

import androidx.lifecycle.ViewModel
import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.Transaction
import com.ms.engage.utils.Constants
import com.ms.engage.utils.Utility
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Loads the user's recent and saved searches (request 740) and clears the recent ones (741).
 * The list loads once when the view model is made; with neither list holding an entry the hint
 * is shown instead.
 */
class RecentSearchViewModel : ViewModel(), ICacheModifiedListener {

    /**
     * Starts as `Progress`, which matches the load that `init` starts at once.
     */
    private val _uiState = MutableStateFlow<SearchListState>(SearchListState.Progress)
    val uiState: StateFlow<SearchListState> = _uiState

    /**
     * Replaced on each successful `RECENT_LIST` answer and read by `CLEAR_RECENT`, so the saved
     * entries survive a clear of the recent ones.
     */
    private var savedList = ArrayList<RecentSearchModel>()

    init {
        searchRecentLists(false)
    }

    fun refreshList() {
        searchRecentLists(true)
    }

    fun searchRecentLists(fromSwipe: Boolean) {
        // `ProgressSwipe` lets the screen tell a pull-to-refresh apart from a first load.
        _uiState.value = if (fromSwipe) SearchListState.ProgressSwipe else SearchListState.Progress
        send("GET", "search/recent_searches.json", RECENT_LIST)
    }

    fun clearResult() {
        clearRecentSearch()
    }

    fun clearRecentSearch() {
        // No progress state is published here; `uiState` changes only when the answer arrives.
        send("DELETE", "search/recent_searches.json", CLEAR_RECENT)
    }

    private fun send(method: String, path: String, type: Int) {
        TransactionQManager.getInstance().addRoRToQueue(
            Transaction(
                1, method, Constants.JSON_GET_URL + path, Utility.getCookie(), type,
                arrayOf(Engage.sessionId), Cache.responseHandler, this, null
            )
        )
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val mResponse = transaction.mResponse
        // A response already handled elsewhere is returned untouched and changes no state.
        if (mResponse.isHandled)
            return mResponse
        if (mResponse.isError) {
            _uiState.value = SearchListState.Error(mResponse.errorString ?: "")
            return mResponse
        }
        when (transaction.requestType) {
            RECENT_LIST -> {
                // When data is missing or is not a map, both lists come out empty and the hint is
                // shown.
                val data = mResponse.response["data"] as? HashMap<*, *>
                val recentList = parseList(data?.get("recent_searches"))
                savedList = parseList(data?.get("saved_searches"))
                // For example, 0 recent and 2 saved entries give `SuccessRecent` with an empty
                // recent list, not the hint.
                _uiState.value = if (recentList.isEmpty() && savedList.isEmpty())
                    SearchListState.HintSearch
                else
                    SearchListState.SuccessRecent(recentList, ArrayList(savedList))
            }

            // The body of the clear answer is not read; only the saved list kept from the last
            // load is republished.
            CLEAR_RECENT -> _uiState.value = SearchListState.ClearRecent(ArrayList(savedList))
        }
        return mResponse
    }

    // Each entry is a map of id, query and url; missing values are empty.
    private fun parseList(value: Any?): ArrayList<RecentSearchModel> {
        // A value that is not a list yields an empty list, and items that are not maps are
        // skipped. For example, `[{"id":"a1","query":"hr"}, "x"]` gives one entry with id "a1",
        // query "hr" and url "".
        val list = ArrayList<RecentSearchModel>()
        (value as? List<*>)?.forEach { item ->
            val map = item as? HashMap<*, *> ?: return@forEach
            list.add(
                RecentSearchModel(
                    map["id"]?.toString() ?: "",
                    map["query"]?.toString() ?: "",
                    map["url"]?.toString() ?: ""
                )
            )
        }
        return list
    }

    companion object {
        /**
         * Request types sent with each transaction and matched in `cacheModified`.
         */
        const val RECENT_LIST = 740
        const val CLEAR_RECENT = 741
    }
}

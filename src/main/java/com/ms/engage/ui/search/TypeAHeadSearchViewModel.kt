/*
 * Publishes `Progress`, then queues a GET for the typed query and passes the query along as the
 * transaction's extra info. When the answer reaches `cacheModified`, that extra info is compared
 * with `lastQuery`, so answers to older queries are dropped. An accepted answer is flattened into
 * one list of header and item rows and published as `Success`; an error answer is published as
 * `Error`. Answers of other request types or already handled are left alone.
 */
package com.ms.engage.ui.search

import android.net.Uri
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
 * Sends the type-ahead search (request 742) and publishes its results: for each module a header
 * row followed by that module's items. Only the answer to the latest query is shown.
 */
class TypeAHeadSearchViewModel : ViewModel(), ICacheModifiedListener {

    private val _uiState = MutableStateFlow<SearchListState>(SearchListState.Progress)
    val uiState: StateFlow<SearchListState> = _uiState

    /**
     * The query of the most recent `searchTypeAhead` call; it is the only query whose answer may
     * change `uiState`.
     */
    private var lastQuery = ""

    /** key is the extra query-string part ("&team_id=..." or "&module_name=..."), or empty. */
    fun searchTypeAhead(query: String, key: String) {
        // Set before the request is queued, so an answer to an earlier query that arrives after
        // this call is ignored.
        lastQuery = query
        _uiState.value = SearchListState.Progress
        // Only the query goes through `Uri.encode`; `key` is appended as given, so it must already
        // be a valid query-string part.
        TransactionQManager.getInstance().addRoRToQueue(
            Transaction(
                1, "GET", Constants.JSON_GET_URL + "search/type_ahead.json?query=" + Uri.encode(query) + key,
                Utility.getCookie(), TYPE_AHEAD, arrayOf(Engage.sessionId), Cache.responseHandler, this, query
            )
        )
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val mResponse = transaction.mResponse
        // For example, typing "ab" then "abc": if the answer for "ab" arrives after the second
        // call, its extra info is not "abc", so it is skipped and `Progress` stays until the "abc"
        // answer comes.
        if (mResponse.isHandled || transaction.requestType != TYPE_AHEAD || transaction.extraInfo != lastQuery)
            return mResponse
        if (mResponse.isError) {
            _uiState.value = SearchListState.Error(mResponse.errorString ?: "")
            return mResponse
        }
        // Rows are added in server order: each header directly precedes its section's items.
        val list = ArrayList<TypeAhead>()
        (mResponse.response["data"] as? List<*>)?.forEach { section ->
            val sectionMap = section as? HashMap<*, *> ?: return@forEach
            val moduleName = sectionMap.text("module_name")
            val items = sectionMap["results"] as? List<*>
            // A section with a missing or empty results list adds no header either.
            if (items.isNullOrEmpty())
                return@forEach
            // The header row takes `module_name` in the first and last places, the section name
            // second, empty strings for the rest and `true`.
            list.add(TypeAhead(moduleName, sectionMap.text("name"), "", "", "", "", "", true, moduleName))
            // Every item row gets its section's `moduleName` as the last argument and `false`,
            // which ties it to the header above it.
            items.forEach { item ->
                val map = item as? HashMap<*, *> ?: return@forEach
                list.add(
                    TypeAhead(
                        map.text("id"), map.text("name"), map.text("link"), map.text("image_url"),
                        map.text("icon"), map.text("color"), map.text("background_color"), false, moduleName
                    )
                )
            }
        }
        // `Success` is published even with an empty list when no section had results.
        _uiState.value = SearchListState.Success(list)
        return mResponse
    }

    /**
     * Missing or null values become an empty string, so rows never carry null text.
     */
    private fun Map<*, *>.text(name: String): String = this[name]?.toString() ?: ""

    companion object {
        const val TYPE_AHEAD = 742
    }
}

/*
 * Feeds the hashtag chooser through a StateFlow. Popular hashtags come from Cache.hashTagCatList
 * under "POPULAR" when present; otherwise they are requested. Server searches report only their
 * search text, leaving results in the cache. This object is the listener for both requests.
 */
package com.ms.engage.ui.hashtag

import android.content.Context
import androidx.lifecycle.ViewModel
import com.ms.engage.Cache.Cache
import com.ms.engage.utils.RequestUtility
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Loads what the hashtag chooser lists: the popular hashtags (cached under "POPULAR" in
 * Cache.hashTagCatList) and server search results (left in Cache.searchHashtagList).
 */
class ChooserHashtagViewModel : ViewModel(), ICacheModifiedListener {

    private val _uiState = MutableStateFlow<HashTagListState>(HashTagListState.EMPTY)
    val uiState: StateFlow<HashTagListState> = _uiState

    fun getHashTags() {
        // A cached popular list is shown at once as a copy, and no request or Progress state is
        // sent.
        val cached = Cache.hashTagCatList[POPULAR]
        if (cached != null) {
            _uiState.value = HashTagListState.Success(ArrayList(cached))
            return
        }
        _uiState.value = HashTagListState.Progress
        RequestUtility.getHashTagCategories(this, POPULAR, 0)
    }

    fun searchHashTag(query: String, context: Context) {
        // Only the request is sent here; the resulting state arrives through cacheModified.
        RequestUtility.sendSearchHashTagsRequest(query, this, context, true)
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = transaction.mResponse
        _uiState.value = when {
            // Errors are checked before the request type, so a failed search also yields Error
            // with an empty message when none is given.
            response.isError -> HashTagListState.Error(response.errorString ?: "")
            // The state carries the "searchString" from the request's extra map; a missing entry
            // becomes the text "null".
            transaction.requestType == SEARCH_HASHTAGS ->
                HashTagListState.SearchSuccess((transaction.extraInfo as Map<*, *>)["searchString"].toString())
            else -> HashTagListState.Success(ArrayList(Cache.hashTagCatList[POPULAR] ?: ArrayList()))
        }
        return response
    }

    companion object {
        /**
         * Key of the popular hashtags in Cache.hashTagCatList; it is also passed as the category
         * when requesting them.
         */
        private const val POPULAR = "POPULAR"
        /** The request type of RequestUtility.sendSearchHashTagsRequest. */
        private const val SEARCH_HASHTAGS = 611
    }
}

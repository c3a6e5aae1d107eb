/*
 * Fetches, page by page, the teams a feed was shared with and publishes the progress through a
 * StateFlow. getTeamList resets the collected teams and asks for page 1. Each TEAM_LIST response
 * adds its teams and then either requests the next page or finishes with Success. Other
 * transactions reaching this listener are passed on as CacheModifier states.
 */
package com.ms.engage.ui.feed.viewmodel

import androidx.lifecycle.ViewModel
import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.LearnUserModel
import com.ms.engage.model.Transaction
import com.ms.engage.utils.Constants
import com.ms.engage.utils.Utility
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Loads the teams a feed was shared with (MultipleTeamList), page by page: while more pages come
 * the state is HeaderProgress with the teams so far, then Success with all of them.
 */
class MultipleTeamViewModel : ViewModel(), ICacheModifiedListener {

    private val _uiState = MutableStateFlow<MultipleListState>(MultipleListState.EMPTY)
    val uiState: StateFlow<MultipleListState> = _uiState
    /**
     * Accumulates over every page of one load; only getTeamList clears it.
     */
    private val teams = ArrayList<LearnUserModel>()
    private var feedId = ""

    fun getTeamList(feedId: String) {
        this.feedId = feedId
        teams.clear()
        _uiState.value = MultipleListState.Progress
        sendPage(1)
    }

    private fun sendPage(page: Int) {
        // The page number rides along as the transaction's extra info, so the response knows which
        // page it answered.
        TransactionQManager.getInstance().addRoRToQueue(
            Transaction(
                1, "GET", Constants.JSON_GET_URL + "feeds/" + feedId + "/teams.json?page=" + page,
                Utility.getCookie(), TEAM_LIST, arrayOf(Engage.sessionId), Cache.responseHandler, this, page as Any
            )
        )
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val mResponse = transaction.mResponse
        // Responses to any other request are handed to the UI unchanged, and no teams are touched.
        if (transaction.requestType != TEAM_LIST) {
            _uiState.value = MultipleListState.CacheModifier(transaction)
            return mResponse
        }
        if (mResponse.isError) {
            // A missing error string becomes an empty message.
            _uiState.value = MultipleListState.Error(mResponse.errorString ?: "")
            return mResponse
        }
        val data = mResponse.response["data"] as? HashMap<*, *>
        (data?.get("teams") as? List<*>)?.forEach { item ->
            val map = item as? HashMap<*, *> ?: return@forEach
            // Entries that are not maps are skipped. Missing id, name or image_url fields become
            // empty strings.
            val team = LearnUserModel()
            team.setId(map["id"]?.toString() ?: "")
            team.name = map["name"]?.toString() ?: ""
            team.profileImg = map["image_url"]?.toString() ?: ""
            teams.add(team)
        }
        val page = transaction.extraInfo as Int
        // A missing has_more reads as false, since the null text turns into "null", which is not
        // "true". Example: page 1 with has_more true emits HeaderProgress and requests page 2.
        // Page 2 without it emits Success with both pages' teams.
        if (data?.get("has_more")?.toString().toBoolean()) {
            // Each state gets its own copy, so teams added later do not change a list already
            // emitted.
            _uiState.value = MultipleListState.HeaderProgress(ArrayList(teams))
            sendPage(page + 1)
        } else {
            _uiState.value = MultipleListState.Success(ArrayList(teams))
        }
        return mResponse
    }

    companion object {
        /** The teams of a feed. */
        const val TEAM_LIST = 749
    }
}

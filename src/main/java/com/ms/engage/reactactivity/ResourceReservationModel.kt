/*
 * getTeamList emits Progress, then queues a GET of calendar/resources.json with this model as the
 * cache listener. cacheModified later turns the answer into Success or, on error, into
 * CacheModifier followed by Error. The flow replays the latest state to each new collector and
 * buffers two more, so tryEmit drops a state only when three states are waiting unread.
 */
package com.ms.engage.reactactivity

import androidx.lifecycle.ViewModel
import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.Transaction
import com.ms.engage.utils.Constants
import com.ms.engage.utils.Utility
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Loads the reservable calendar resources (request 748) into Cache.severResourcesReservationList
 * for ResourceReservationFragment.
 */
class ResourceReservationModel : ViewModel(), ICacheModifiedListener {

    /**
     * Because replay is 1, a collector that subscribes late, for example after the screen is
     * recreated, still gets the last state.
     */
    private val _uiState = MutableSharedFlow<ResourceReservationState>(replay = 1, extraBufferCapacity = 2)
    val uiState: SharedFlow<ResourceReservationState> = _uiState

    fun getTeamList() {
        _uiState.tryEmit(ResourceReservationState.Progress)
        TransactionQManager.getInstance().addRoRToQueue(
            Transaction(
                1, "GET", Constants.JSON_GET_URL + "calendar/resources.json", Utility.getCookie(), RESOURCE_LIST,
                arrayOf(Engage.sessionId), Cache.responseHandler, this, null
            )
        )
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val mResponse = transaction.mResponse
        // An answer that another handler already dealt with is returned with no state emitted, so
        // collectors keep their last state, possibly Progress.
        if (mResponse.isHandled)
            return mResponse
        if (mResponse.isError) {
            // CacheModifier is emitted before Error, so the host screen receives the failed
            // transaction before the message.
            _uiState.tryEmit(ResourceReservationState.CacheModifier(transaction))
            _uiState.tryEmit(ResourceReservationState.Error(mResponse.errorString ?: ""))
            return mResponse
        }
        val list = ArrayList<ResourceModel>()
        (mResponse.response["data"] as? List<*>)?.forEach { item ->
            val map = item as? HashMap<*, *> ?: return@forEach
            val name = map["name"]?.toString() ?: ""
            // Records with no name are dropped; for example, {"id":"5","name":""} is skipped.
            if (name.isNotEmpty())
                list.add(
                    ResourceModel(
                        map["id"]?.toString() ?: "", name, map["image"]?.toString() ?: "",
                        map["type"]?.toString() ?: "", map["info"]?.toString() ?: ""
                    )
                )
        }
        // The cache is cleared and refilled, so it holds only the latest answer; a missing or
        // empty "data" leaves it empty and emits Success with an empty list.
        Cache.severResourcesReservationList.clear()
        Cache.severResourcesReservationList.addAll(list)
        _uiState.tryEmit(ResourceReservationState.Success(list))
        return mResponse
    }

    companion object {
        /**
         * Request type of the resource list request, passed to the Transaction in getTeamList.
         */
        const val RESOURCE_LIST = 748
    }
}

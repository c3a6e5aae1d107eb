/*
 * Requests a page of recordings through RequestUtility, passing itself as the listener, and
 * receives the reply later in cacheModified. Each fetch first posts Progress to both LiveData
 * streams. The reply is then routed by request type into either the list stream or the search
 * stream. Errors go only to the list stream.
 */
package com.ms.engage.ui.myrecordings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ms.engage.utils.RequestUtility

import kotlinx.coroutines.launch

import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class MyRecordingsViewModel : ViewModel(), ICacheModifiedListener {

    val recordingsObserver by lazy { MutableLiveData<RecordingsStateList>() }
    val searchRecordingObserver by lazy { MutableLiveData<RecordingsStateList>() }

    /**
     * Page size sent with every fetch, so a new value takes effect on the next request.
     */
    var limit = 50

    fun fetchMyRecordings(filter: String, page: Int, searchString: String = "") {

        // Both streams get Progress because the same call may be answered as either request type.
        recordingsObserver.postValue(RecordingsStateList.Progress)
        searchRecordingObserver.postValue(RecordingsStateList.Progress)
        RequestUtility.getMyRecordingList(
            this,
            filter,
            page,
            limit,
            searchString
        )

    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val mResponse = transaction.mResponse
        val requestType = transaction.requestType
        if (mResponse.isHandled) {
            return mResponse
        }

        // Errors go only to recordingsObserver, whatever the request type.
        if (mResponse.isError) {
            recordingsObserver.postValue(RecordingsStateList.Error(mResponse.errorString))
        } else {
            // 707 delivers the recordings list, 708 the search results
            when (requestType) {
                707 -> {
                    viewModelScope.launch {
                        recordingsObserver.postValue(RecordingsStateList.Success(mResponse))
                    }
                }

                708 -> {
                    viewModelScope.launch {
                        searchRecordingObserver.postValue(RecordingsStateList.Success(mResponse))
                    }
                }
            }

        }

        return mResponse
    }

    /**
     * Each value replaces the previous state seen by observers of either stream.
     */
    sealed class RecordingsStateList {
        object Progress : RecordingsStateList()
        data class Success(val data: MResponse) : RecordingsStateList()
        data class Error(val e: String) : RecordingsStateList()
    }
}

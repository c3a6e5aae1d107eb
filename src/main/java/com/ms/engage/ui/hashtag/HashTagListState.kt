/*
 * Sealed set of hashtag list screen states: empty, loading, loaded list, search query, or error
 * message.
 */
package com.ms.engage.ui.hashtag

import com.ms.engage.model.HashtagModel

sealed class HashTagListState {

    object EMPTY:HashTagListState()
    object Progress: HashTagListState()
    data class Success(val list:ArrayList<HashtagModel>): HashTagListState()
    data class SearchSuccess(val tobeSearch:String): HashTagListState()
    data class Error(val e:String): HashTagListState()



}

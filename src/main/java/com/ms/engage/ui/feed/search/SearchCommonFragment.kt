/*
 * Fills the search result list from FeedsCache, choosing the source by the type of the activity
 * hosting the fragment. setDataList empties dataList, copies in the matching cached list, calls
 * buildList from SearchFeedsFragment and hides recentView.
 */
package com.ms.engage.ui.feed.search

import com.ms.engage.Cache.DirectMessage
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.ui.DirectMessagesListView
import com.ms.engage.ui.feed.BaseFeedListActivity
import com.ms.engage.ui.feed.greeting.GreetingActivity
import com.ms.engage.ui.feed.questions.QuestionsActivity
import com.ms.engage.ui.feed.recognition.RecognitionListView
import com.ms.engage.utils.hide
import java.util.Collections

class SearchCommonFragment : SearchFeedsFragment() {
    companion object {
        const val TAG = "SearchCommonFragment"
        /**
         * Created once when the companion object loads, so every getInstance call returns this
         * same fragment object.
         */
        private val instance: SearchCommonFragment = SearchCommonFragment()

        @JvmStatic
        fun getInstance(): SearchCommonFragment {
            return instance
        }
    }

    override fun getParentActivity() {
        when (activity) {
            is BaseFeedListActivity -> (activity as BaseFeedListActivity).let { }
            is QuestionsActivity -> (activity as QuestionsActivity).let { }
            is RecognitionListView -> (activity as RecognitionListView).let { }
            is DirectMessagesListView -> (activity as DirectMessagesListView).let { }
            else -> (activity as GreetingActivity).let { }
        }
    }

    /**
     * Any host not matched by an earlier branch is treated as the greetings screen. A null or
     * empty cached list leaves dataList empty.
     */
    override fun setDataList(fromReq: Boolean) {
        dataList.clear()
        when (activity) {
            is BaseFeedListActivity -> {
                for (f in FeedsCache.getMasterFeedsList().values) {
                    // Direct messages are left out of the general feed search, so they only show
                    // up when the host is DirectMessagesListView.
                    if (f !is DirectMessage) dataList.add(f)
                }
                // Only the general feed branch sorts, because the master feeds come from a map's
                // values; the other branches keep their cached order.
                Collections.sort(dataList, FeedsCache.getInstance()!!.FeedListComparer())
            }
            is QuestionsActivity -> {
                if (!FeedsCache.allQuestions.isNullOrEmpty()) dataList.addAll(FeedsCache.allQuestions)
            }
            is RecognitionListView -> {
                if (!FeedsCache.recognitionFeedList.isNullOrEmpty()) dataList.addAll(FeedsCache.recognitionFeedList)
            }
            is DirectMessagesListView -> {
                if (!FeedsCache.directMessagesList.isNullOrEmpty()) dataList.addAll(FeedsCache.directMessagesList)
            }
            else -> {
                if (!FeedsCache.allGreetring.isNullOrEmpty()) dataList.addAll(FeedsCache.allGreetring)
            }
        }

        // buildList must run after dataList is refilled so that it works on the new contents.
        buildList()
        binding.recentView.hide()
    }
}

/*
 * Shows question feeds under one of four filter positions (0 all, 1 answered, 2 unanswered, 3
 * pinned), reading each filter's list from FeedsCache and its "response arrived" flag from Cache.
 * updateUI sends the first-page request for the selected filter when its response is still
 * missing, then buildFeedsList picks the matching list and shows either the empty state or the
 * base-class list. refreshFeeds and sendOldFeedsRequest queue refresh and paging requests, and
 * isRefreshFeedsRequestSent stops duplicates until cacheModified clears it when a response comes
 * back. cacheModified also forwards unhandled responses to the parent activity's handler.
 * setCurrentRequestFlag clears the selected filter's flag so later calls treat that filter as
 * still waiting.
 */
package com.ms.engage.ui.feed.questions

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.R
import com.ms.engage.communication.PushService
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.Transaction
import com.ms.engage.utils.Constants
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

open class QuestionsFeedListViewFragment : BaseQuestionsFeedListFragment() {
    /**
     * Positions outside 0..3 fall back to all questions in isCurrentFeedResponded and
     * getFeedListByFilter, but the if-chains in the other methods do nothing for them.
     */
    var selectedFilterPosition = 0
    /**
     * Set once a request is sent and cleared by cacheModified, loadFeeds and updateUI.
     * refreshFeeds ignores it only when isForceRefresh is true, and sendOldFeedsRequest never
     * ignores it.
     */
    var isRefreshFeedsRequestSent = false
    /**
     * When true, the next onResume skips updateUI. onResume resets it whenever a view exists, so
     * it affects only one resume.
     */
    protected var isFromOnActivityResult = false

    /**
     * Does nothing while getInstance().get() is null. For a position outside 0..3 no branch
     * matches, so feedsList keeps its previous contents.
     */
    @SuppressLint("CutPasteId")
    override fun buildFeedsList(isError: Boolean) {
        if (getInstance().get() != null) {
            if (selectedFilterPosition == 0) {
                feedsList = FeedsCache.allQuestions
            }
            if (selectedFilterPosition == 1) {
                feedsList = FeedsCache.answeredQuestions
            }
            if (selectedFilterPosition == 2) {
                feedsList = FeedsCache.unansweredQuestions
            }
            if (selectedFilterPosition == 3) {
                feedsList = FeedsCache.pinnedQuestions
            }
            // A response has arrived, so an empty list is final: the empty label is shown, the
            // spinner is hidden and the tab layout is expanded before the early return.
            if (isCurrentFeedResponded) {
                if (feedsList.isEmpty()) {
                    binding.emptyDataLayout.show()
                    binding.emptyListLabel.show()
                    if (isError) {
                        binding.emptyListLabel.text = String.format(getString(R.string.str_format_no_available), getString(R.string.str_questions))
                        binding.clickToReload.show()
                        // The reload tap goes to the object returned by getInstance().get(), which
                        // must implement View.OnClickListener.
                        binding.clickToReload.setOnClickListener(getInstance().get() as View.OnClickListener?)
                    } else {
                        binding.emptyListLabel.text = String.format(getString(R.string.str_format_no_available), getString(R.string.str_questions))
                        binding.viewAll.hide()
                        binding.clickToReload.hide()
                    }
                    binding.directMsgRecycler.show()
                    binding.progressLarge.hide()
                    parentActivity.expandTabLayout()
                    return
                }
                // Clears an empty state left by an earlier call before the base class renders the
                // list.
                if (binding.emptyDataLayout.visibility == View.VISIBLE) {
                    binding.emptyDataLayout.hide()
                }
                super.buildFeedsList(false)
                binding.directMsgRecycler.show()
            } else {
                // No response yet, so an empty list means data is still pending. The return skips
                // the progressLarge hide below, which leaves the spinner running.
                if (feedsList.isEmpty()) {
                    if (binding.emptyDataLayout.visibility == View.VISIBLE) {
                        binding.emptyDataLayout.hide()
                    }
                    binding.emptyDataLayout.show()
                    return
                }
                if (binding.emptyDataLayout.visibility == View.VISIBLE) {
                    binding.emptyDataLayout.hide()
                }
                binding.directMsgRecycler.show()
                super.buildFeedsList(false)
            }
            // Reached only with a non-empty list, after the base class has rendered it.
            binding.progressLarge.hide()
        }
    }

    /**
     * Requests page offset 0 with an empty timestamp unless the filter's response has arrived, or
     * the screen came from a post notification and the cached list already has items. The rebuild
     * gets isError = true only when the network is unavailable, so the reload control appears only
     * offline.
     */
    override fun updateUI() {
        if (!isCurrentFeedResponded) {
            if (!Cache.isFromPostNotification || getFeedListByFilter(selectedFilterPosition).isEmpty()) {
                isRefreshFeedsRequestSent = false
                if (selectedFilterPosition == 0) {
                    RequestUtility.sendAllQuestionRequest(parentActivity, 0, activity, "", "")
                }
                if (selectedFilterPosition == 1) {
                    RequestUtility.sendAnsweredQuestionFeedRequest(parentActivity, 0, activity, "", "")
                }
                if (selectedFilterPosition == 2) {
                    RequestUtility.sendUnansweredQuestionFeedRequest(parentActivity, 0, activity, "", "")
                }
                if (selectedFilterPosition == 3) {
                    RequestUtility.sendPinnedQuestionsFeedRequest(parentActivity, 0, activity, "", "")
                }
                isRefreshFeedsRequestSent = true
            }
        }
        val flag: Boolean
        if (Utility.isNetworkAvailable(parentActivity)) {
            flag = false
        } else {
            flag = true
        }
        buildFeedsList(flag)
    }

    // Whether the request for the selected filter has already been answered.
    private val isCurrentFeedResponded: Boolean
        get() {
            // Any position outside 0..3 reads the all-questions flag; for example, position 5
            // returns Cache.allQuestionsFeedRequestResponse.
            if (selectedFilterPosition == 0) {
                return Cache.allQuestionsFeedRequestResponse
            }
            if (selectedFilterPosition == 1) {
                return Cache.answeredQuestionsFeedRequestResponse
            }
            if (selectedFilterPosition == 2) {
                return Cache.unansweredQuestionsFeedRequestResponse
            }
            return if (selectedFilterPosition == 3) {
                Cache.pinnedQuestionsFeedRequestResponse
            } else {
                Cache.allQuestionsFeedRequestResponse
            }
        }

    /**
     * The base class processes the transaction first and must return non-null, or the !! throws.
     * The guard is cleared for every response, so refresh and paging can send again.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = super.cacheModified(transaction)
        isRefreshFeedsRequestSent = false
        // Only responses the base class left unhandled are posted to the activity as what = 1,
        // with arg1 set to the request type and arg2 set to the success or failure constant.
        if (!response!!.isHandled) {
            var messageToSend: Message
            if (response.isError) {
                messageToSend = parentActivity.mHandler.obtainMessage(
                    1,
                    transaction.requestType,
                    Constants.MSG_RESPONSE_FAILURE,
                )
            } else {
                messageToSend = parentActivity.mHandler.obtainMessage(
                    1,
                    transaction.requestType,
                    Constants.MSG_RESPONSE_SUCCESS,
                )
            }
            parentActivity.mHandler.sendMessage(messageToSend)
        }
        return response
    }

    /**
     * Uses the same mapping as buildFeedsList, except that a position outside 0..3 yields
     * allQuestions instead of leaving the list unchanged.
     */
    protected fun getFeedListByFilter(selectedFilterPosition: Int): ArrayList<Feed> {
        val listToSet: ArrayList<Feed>
        when (selectedFilterPosition) {
            0 -> {
                listToSet = FeedsCache.allQuestions
            }

            1 -> {
                listToSet = FeedsCache.answeredQuestions
            }

            2 -> {
                listToSet = FeedsCache.unansweredQuestions
            }

            3 -> {
                listToSet = FeedsCache.pinnedQuestions
            }

            else -> {
                listToSet = FeedsCache.allQuestions
            }
        }
        return listToSet
    }

    /**
     * Empties the list, scrolls to the top and clears the footer-removed state before updateUI, so
     * the list is rebuilt from the first page. The layout manager must already be set, or the !!
     * throws.
     */
    fun loadFeeds() {
        feedsList = ArrayList()
        binding.directMsgRecycler.layoutManager!!.scrollToPosition(0)
        setFooterRemoved(false)
        isRefreshFeedsRequestSent = false
        updateUI()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view returned here is discarded, so super must set up binding before binding.root is
        // used.
        super.onCreateView(inflater, container, savedInstanceState)
        readFeedIDList = ArrayList()
        PulsePreferencesUtility.get(parentActivity)
        return binding.root
    }

    /**
     * Calls updateUI only when a view exists and PushService.isRunning is true, and skips it once
     * after isFromOnActivityResult has been set.
     */
    override fun onResume() {
        super.onResume()
        if (view != null) {
            if (PushService.isRunning && !isFromOnActivityResult) {
                updateUI()
            }
            isFromOnActivityResult = false
        }
    }

    /**
     * For the selected filter, posts what = 2 with both args set to -130 to the activity's
     * handler, then queues a GET to get_questions.json. The query is empty, ANSWERED_QUES,
     * UNANSWERED_QUES or PINNED_QUES, the request types are 74, 76, 80 and 82 in that order, and
     * the response goes to Cache.responseHandler.
     */
    override fun refreshFeeds(isForceRefresh: Boolean) {
        if (!isRefreshFeedsRequestSent || isForceRefresh) {
            if (selectedFilterPosition == 0) {
                val url = Constants.JSON_GET_URL + "feeds/get_questions.json"
                val message = parentActivity.mHandler.obtainMessage(
                    2,
                    -130,
                    -130,
                )
                parentActivity.mHandler.sendMessage(message)
                val transaction = Transaction(
                    1,
                    "GET",
                    url,
                    Utility.getCookie(),
                    74,
                    null,
                    Cache.responseHandler,
                    parentActivity,
                    "", 1,
                )
                // The guard is raised after queuing, so repeated refreshes add no duplicate until
                // cacheModified clears it.
                TransactionQManager.getInstance().addRoRToQueue(transaction)
                isRefreshFeedsRequestSent = true
            }
            if (selectedFilterPosition == 1) {
                val url = "${Constants.JSON_GET_URL}feeds/get_questions.json?filter=ANSWERED_QUES"
                val message = parentActivity.mHandler.obtainMessage(
                    2,
                    -130,
                    -130,
                )
                parentActivity.mHandler.sendMessage(message)
                val transaction = Transaction(
                    1,
                    "GET",
                    url,
                    Utility.getCookie(),
                    76,
                    null,
                    Cache.responseHandler,
                    parentActivity,
                    null as String?, 1,
                )
                TransactionQManager.getInstance().addRoRToQueue(transaction)
                isRefreshFeedsRequestSent = true
            }
            if (selectedFilterPosition == 2) {
                val url = "${Constants.JSON_GET_URL}feeds/get_questions.json?filter=UNANSWERED_QUES"
                val message = parentActivity.mHandler.obtainMessage(
                    2,
                    -130,
                    -130,
                )
                parentActivity.mHandler.sendMessage(message)
                val transaction = Transaction(
                    1,
                    "GET",
                    url,
                    Utility.getCookie(),
                    80,
                    null,
                    Cache.responseHandler,
                    parentActivity,
                    null as String?, 1,
                )
                TransactionQManager.getInstance().addRoRToQueue(transaction)
                isRefreshFeedsRequestSent = true
            }
            if (selectedFilterPosition == 3) {
                val url = "${Constants.JSON_GET_URL}feeds/get_questions.json?filter=PINNED_QUES"
                val message = parentActivity.mHandler.obtainMessage(
                    2,
                    -130,
                    -130,
                )
                parentActivity.mHandler.sendMessage(message)
                val transaction = Transaction(
                    1,
                    "GET",
                    url,
                    Utility.getCookie(),
                    82,
                    null,
                    Cache.responseHandler,
                    parentActivity,
                    null as String?, 1,
                )
                TransactionQManager.getInstance().addRoRToQueue(transaction)
                isRefreshFeedsRequestSent = true
            }
        }
    }

    /**
     * Fetches the next page: the offset is currentlyShownFeeds and the timestamp is updatedAt of
     * the last shown feed. For example, with 20 shown the offset is 20 and the timestamp comes
     * from feedsList[19]; with none shown the offset is 0 and the timestamp is empty.
     * currentlyShownFeeds must not exceed feedsList.size.
     */
    override fun sendOldFeedsRequest(
        currentlyShownFeeds: Int,
        updated_from: String?,
    ) {
        if (!isRefreshFeedsRequestSent) {
            var updatedAt = ""
            if (currentlyShownFeeds != 0) {
                updatedAt = (feedsList[currentlyShownFeeds - 1] as Feed).updatedAt
            }
            if (selectedFilterPosition == 0) {
                RequestUtility.sendAllQuestionRequest(parentActivity, currentlyShownFeeds, activity, "", updatedAt)
                isRefreshFeedsRequestSent = true
            }
            if (selectedFilterPosition == 1) {
                RequestUtility.sendAnsweredQuestionFeedRequest(parentActivity, currentlyShownFeeds, activity, "", updatedAt)
                isRefreshFeedsRequestSent = true
            }
            if (selectedFilterPosition == 2) {
                RequestUtility.sendUnansweredQuestionFeedRequest(parentActivity, currentlyShownFeeds, activity, "", updatedAt)
                isRefreshFeedsRequestSent = true
            }
            if (selectedFilterPosition == 3) {
                RequestUtility.sendPinnedQuestionsFeedRequest(parentActivity, currentlyShownFeeds, activity, "", updatedAt)
                isRefreshFeedsRequestSent = true
            }
        }
    }

    /**
     * Marks the selected filter as still waiting for its response, so updateUI sends the
     * first-page request again and setFeedsListState shows the spinner. Positions outside 0..3
     * change nothing.
     */
    fun setCurrentRequestFlag() {
        if (selectedFilterPosition == 0) {
            Cache.allQuestionsFeedRequestResponse = false
        }
        if (selectedFilterPosition == 1) {
            Cache.answeredQuestionsFeedRequestResponse = false
        }
        if (selectedFilterPosition == 2) {
            Cache.unansweredQuestionsFeedRequestResponse = false
        }
        if (selectedFilterPosition == 3) {
            Cache.pinnedQuestionsFeedRequestResponse = false
        }
    }

    /**
     * The spinner shows only while the filter is waiting, unless the screen came from a post
     * notification with cached items. This equals the condition under which updateUI sends its
     * request.
     */
    override fun setFeedsListState() {
        binding.directMsgSwipeToRefresh.isRefreshing = !isCurrentFeedResponded &&
                !(Cache.isFromPostNotification && !getFeedListByFilter(selectedFilterPosition).isEmpty())
    }
}

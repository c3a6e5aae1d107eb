/*
 * Fills the approvals tab from its cached list and asks the server for the "action_items" filter
 * under request type 466. Answers of that type go to the base class's listAnswered. Transactions
 * and messages that aren't handled here fall through to BaseDmFragment.
 */
package com.ms.engage.ui

import android.os.Message
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.R
import com.ms.engage.utils.RequestUtility
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * The direct messages waiting for my approval (13.1 servers), a tab of DirectMessagesListView: FeedsCache.approvalsDirectMessagesList, loaded and
 * refreshed with request 466.
 */
class ApprovalsDmFragment : BaseDmFragment() {

    override fun setListData(showList: Boolean) = showCachedList(FeedsCache.approvalsDirectMessagesList, showList)

    override fun sendRequest() = RequestUtility.getDirectMessagesByFilter(this, "action_items", REQUEST)

    override fun onRefresh() = sendRequest()

    override fun setEmptyViewText() {
        binding.emptyLabel.setText(R.string.no_approval_messages)
    }

    override fun cacheModified(transaction: MTransaction): MResponse =
        if (transaction.requestType == REQUEST) listAnswered(transaction) else super.cacheModified(transaction)

    override fun handleUI(msg: Message) {
        // A what-2 message with arg1 466 redraws from the cache only while the view exists. When
        // the view is gone, the message goes to the base class instead.
        if (msg.what == 2 && msg.arg1 == REQUEST && view != null) setListData(true) else super.handleUI(msg)
    }

    companion object {
        const val TAG: String = "ApprovalsDmFragment"
        private const val REQUEST = 466

        fun getInstance(): ApprovalsDmFragment = ApprovalsDmFragment()
    }
}

/*
 * Fills the archived tab from FeedsCache.archivedDirectMessagesList and fetches it with the
 * "archived" filter under request type 467. Refresh sends the same request. Answers of type 467 go
 * to listAnswered, and everything else is left to BaseDmFragment.
 */
package com.ms.engage.ui

import android.os.Message
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.R
import com.ms.engage.utils.RequestUtility
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * The archived direct messages, a tab of DirectMessagesListView: FeedsCache.archivedDirectMessagesList, loaded and
 * refreshed with request 467.
 */
class ArchivedDmFragment : BaseDmFragment() {

    override fun setListData(showList: Boolean) = showCachedList(FeedsCache.archivedDirectMessagesList, showList)

    override fun sendRequest() = RequestUtility.getDirectMessagesByFilter(this, "archived", REQUEST)

    override fun onRefresh() = sendRequest()

    override fun setEmptyViewText() {
        binding.emptyLabel.setText(R.string.no_archived_messages)
    }

    override fun cacheModified(transaction: MTransaction): MResponse =
        if (transaction.requestType == REQUEST) listAnswered(transaction) else super.cacheModified(transaction)

    override fun handleUI(msg: Message) {
        // Redraws from the cache on a what-2 message for 467 while the view exists; otherwise the
        // base class handles the message.
        if (msg.what == 2 && msg.arg1 == REQUEST && view != null) setListData(true) else super.handleUI(msg)
    }

    companion object {
        const val TAG: String = "ArchivedDmFragment"
        private const val REQUEST = 467

        fun getInstance(): ArchivedDmFragment = ArchivedDmFragment()
    }
}

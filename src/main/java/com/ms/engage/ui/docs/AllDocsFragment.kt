/*
 * Shows the document list for the folder whose id is "0", and makes sure DocsCache.masterDocsList
 * holds an MFolder for that id from construction on. setListData builds the list from that cached
 * folder when it has items or a request has just been sent. Otherwise it shows the spinner and
 * calls sendRequest. sendRequest picks one of three RequestUtility calls from docID and sets
 * isReqSend, which lets the next setListData build even an empty list and then clears the flag.
 */
package com.ms.engage.ui.docs

import android.annotation.SuppressLint
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.DocsCache
import com.ms.engage.Cache.MFolder
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class AllDocsFragment : BaseDocsFragment() {

    init {
        // docID and baseDocID both start as "0", which is the id that makes sendRequest use
        // sendRootDocRequest.
        docID = "0"
        baseDocID = docID
        // The entry is created only when missing, so a folder that is already cached and filled is
        // kept across new fragment instances.
        if (DocsCache.masterDocsList[docID] == null) {
            DocsCache.masterDocsList[docID] = MFolder(docID, "0", "true")
        }
    }

    override fun onStart() {
        super.onStart()
        showFilter()
    }

    override fun sendRequest() {
        if (view != null) {
            isReqSend = true
            // For example, docID "0" gets the root request, while "shared" in any letter case gets
            // sendNewDocsDetails. Any other id, such as a subfolder opened from the list, gets
            // sendFolderDocRequest.
            if (docID == baseDocID || docID.equals("SHARED", true)) {
                if (docID == "0") {
                    RequestUtility.sendRootDocRequest(
                        parentActivity,
                        requireContext()
                    )
                } else {
                    RequestUtility.sendNewDocsDetails(
                        parentActivity,
                        docID,
                        requireContext(),
                        1
                    )
                }
            } else {
                RequestUtility.sendFolderDocRequest(
                    docID,
                    parentActivity,
                    context,
                    1
                )
            }
        }
    }

    override fun setEmptyViewText() {
        binding.emptyView.setText("")
    }

    override fun setListData(showList: Boolean) {
        if (view != null) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
        // The list is rebuilt from the cache on every call, so stale rows from the previous folder
        // never remain.
        docsList.clear()
        val list = DocsCache.masterDocsList[docID]
        if (list != null) {
            val folder = list as MFolder
            setDocsForList(folder.folders, folder.files)
            // For example, an empty folder with isReqSend false sends a request, while the same
            // empty folder right after a request shows an empty list.
            if (docsList.isNotEmpty() || isReqSend) {
                binding.progressLarge.hide()
                buildListView()
                // isAlreadyStacked makes the stored folder reopen only once, even though
                // setListData runs again after each response.
                if (Cache.activityStackMaintainedOrNot && DocsListView.storedDocsModel != null && !DocsListView.isAlreadyStacked) {
                    DocsListView.isAlreadyStacked = true
                    openDocsFolderList(DocsListView.storedDocsModel!!)
                }
                isReqSend = false
                showFilter()
                binding.searchBoxLayoutTodo.filterEditText.setText("")
                return
            }
        }
        binding.progressLarge.show()
        sendRequest()
        showFilter()
        binding.searchBoxLayoutTodo.filterEditText.setText("")
    }

    override fun updateEmptyViewText(isFromResponse: Boolean) {
        var text = ""
        // Outside search mode the empty view keeps whatever text it already has.
        if (isInSearchMode) {
            binding.emptyView.text = if (!isFromResponse) {
                java.lang.String.format(
                    getString(R.string.searching_on_server),
                    text
                )
            } else {
                var string: String? = getString(R.string.str_media_server_search_hint)
                val arrayOfObjects = arrayOfNulls<Any>(1)
                arrayOfObjects[0] =
                    binding.searchBoxLayoutTodo.filterEditText.text.toString().trim()
                // The server-search hint is filled with the trimmed query from the filter box.
                java.lang.String.format(string, *arrayOfObjects)
            }
        }
    }

    companion object {
        const val TAG = "AllDocsFragment"

        @SuppressLint("StaticFieldLeak")
        private var instance: AllDocsFragment? = null

        /**
         * Each call creates a new fragment and replaces the stored one, so instanceObject returns
         * the latest fragment created.
         */
        fun getInstance(): AllDocsFragment {
            instanceObject = AllDocsFragment()
            return instanceObject!!
        }

        var instanceObject: AllDocsFragment?
            get() = instance
            set(model) {
                instance = model
            }
    }
}

/*
 * Shows the pinned documents list, backed by the folder keyed "PINNED" in the shared DocsCache
 * master list. Construction puts that folder into the cache if it is missing, so reads by key find
 * it. setListData rebuilds docsList from the cached folder. When that yields nothing and neither a
 * request nor an empty result is pending, it shows the spinner and calls sendRequest, which sets
 * isReqSend first. updateEmptyViewText picks the empty-list image and message from the search
 * mode.
 */
package com.ms.engage.ui.docs

import android.view.View
import com.ms.engage.R
import com.ms.engage.Cache.DocsCache
import com.ms.engage.Cache.MFolder
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class PinnedDocsFragment : BaseDocsFragment() {

    companion object {
        const val TAG: String = "PinnedDocsFragment"

        /**
         * Holds the most recently created instance, because getInstance builds a new fragment on
         * every call and never reuses one.
         */
        var instanceObject: PinnedDocsFragment? = null

        fun getInstance(): PinnedDocsFragment {
            instanceObject = PinnedDocsFragment()
            return instanceObject!!
        }
    }

    init {
        docID = "PINNED"
        baseDocID = "PINNED"
        // The folder is only created when absent, so pinned contents already cached survive new
        // fragment instances.
        if (DocsCache.masterDocsList["PINNED"] == null) {
            DocsCache.masterDocsList["PINNED"] = MFolder("PINNED", docID, "true")
        }
    }

    override fun sendRequest() {
        // Without a view, nothing is sent and isReqSend keeps its previous value.
        if (view != null) {
            isReqSend = true
            // The root id, or "SHARED" in any letter case, uses the whole-list request. Any other
            // id is treated as a subfolder.
            if (docID == baseDocID || docID.equals("SHARED", ignoreCase = true)) {
                RequestUtility.sendNewDocsDetails(parentActivity, docID, requireContext(), 1)
            } else {
                RequestUtility.sendFolderDocRequest(docID, parentActivity, context, 1)
            }
        }
    }

    override fun setEmptyViewText() {
        binding.offlineEmptyImgView.hide()
        binding.offlineEmptyTextView2.text = ""
    }

    override fun setListData(showList: Boolean) {
        if (this.view != null) binding.swipeRefreshLayout.isRefreshing = false

        // Cleared first, so repeated calls rebuild the list instead of appending duplicates.
        docsList.clear()
        val node = DocsCache.masterDocsList[docID]
        if (node != null) {
            val folder = node as MFolder
            setDocsForList(folder.folders, folder.files)
        }

        // If we need network call and list is empty
        if (docsList.isEmpty() && !isReqSend && !isGotEmpty) {
            // Reached when docsList is empty, isReqSend is false and isGotEmpty is false, for
            // example on first display of an empty cache.
            binding.progressLarge.setVisibility(View.VISIBLE)
            sendRequest()
        } else {
            binding.progressLarge.setVisibility(View.GONE)
            this.buildListView()
            // Clearing the flag after a build lets a later empty list start a new request.
            isReqSend = false
        }
    }

    override fun updateEmptyViewText(isFromResponse: Boolean) {
        binding.teamList.setEmptyView(binding.offlineEmptyListLayout)
        val emptyString: String
        if (this.isInSearchMode) {
            binding.offlineEmptyImgView.hide()
            // Before the server answers, the placeholder is filled with an empty string. After it
            // answers, the message shows the trimmed search-box text.
            emptyString = if (!isFromResponse) {
                String.format(getString(R.string.searching_on_server), "")
            } else {
                String.format(
                    getString(R.string.str_media_server_search_hint),
                    binding.searchBoxLayoutTodo.filterEditText.text.toString().trim()
                )
            }
        } else {
            binding.offlineEmptyImgView.show()
            binding.offlineEmptyImgView.setImageResource(R.drawable.pinned_file_empty)
            binding.offlineEmptyTextView.hide()
            emptyString = String.format(
                getString(R.string.str_file_empty__msg),
                getString(R.string.str_my_pinned)
            )
        }
        binding.offlineEmptyTextView2.text = emptyString
    }
}

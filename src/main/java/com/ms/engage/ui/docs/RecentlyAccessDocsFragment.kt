/*
 * Shows recently accessed files, backed by the folder keyed "RECENT" in the shared DocsCache
 * master list, which construction creates if absent. setListData reads only that folder's files.
 * An empty file list with no request outstanding shows the spinner and calls sendRequest.
 * Otherwise the files are copied into docsList and the list view is rebuilt. updateEmptyViewText
 * sets the empty-state message according to search mode.
 */
package com.ms.engage.ui.docs

import android.view.View
import com.ms.engage.R
import com.ms.engage.Cache.DocsCache
import com.ms.engage.Cache.MFolder
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class RecentlyAccessDocsFragment : BaseDocsFragment() {

    companion object {
        const val TAG: String = "AllPostFragment"

        /**
         * Replaced by each getInstance call, so it refers to the last fragment created.
         */
        var instanceObject: RecentlyAccessDocsFragment? = null

        fun getInstance(): RecentlyAccessDocsFragment {
            instanceObject = RecentlyAccessDocsFragment()
            return instanceObject!!
        }
    }

    init {
        docID = "RECENT"
        baseDocID = docID
        // Existing cached recent files are kept, and an empty folder is only added when the key
        // has no entry.
        if (DocsCache.masterDocsList[docID] == null) {
            DocsCache.masterDocsList[docID] = MFolder(docID, "RECENT", "true")
        }
    }

    override fun sendRequest() {
        if (view != null) {
            isReqSend = true
            // Always uses the whole-list request, because this fragment never changes into a
            // subfolder id.
            RequestUtility.sendNewDocsDetails(parentActivity, docID, requireContext(), 1)
        }
    }

    override fun setEmptyViewText() {
        binding.offlineEmptyImgView.hide()
        binding.offlineEmptyTextView2.text = ""
    }

    override fun setListData(showList: Boolean) {
        if (this.view != null) binding.swipeRefreshLayout.isRefreshing = false

        // If the "RECENT" entry is missing from the cache, the list stays cleared and no spinner
        // or request is triggered.
        docsList.clear()
        val node = DocsCache.masterDocsList[docID]
        if (node != null) {
            val fileArray = (node as MFolder).files

            // Unlike the pinned list, there is no isGotEmpty check. Subfolders are ignored here,
            // and only files are listed.
            if (fileArray.isEmpty() && !isReqSend) {
                binding.progressLarge.setVisibility(View.VISIBLE)
                sendRequest()
            } else {
                binding.progressLarge.setVisibility(View.GONE)
                docsList.addAll(fileArray)
                this.buildListView()
                // Reset after a successful build so a later empty result can request again.
                isReqSend = false
            }
        }
    }

    override fun updateEmptyViewText(isFromResponse: Boolean) {
        // Populate the empty text view
        binding.teamList.setEmptyView(binding.offlineEmptyListLayout)
        val emptyString: String
        if (this.isInSearchMode) {
            binding.offlineEmptyImgView.hide()
            // The placeholder is blank until a response arrives, then shows the trimmed search
            // text.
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
            // The recent-specific image and label distinguish this empty state from the pinned
            // one.
            binding.offlineEmptyImgView.setImageResource(R.drawable.recent_file_empty)
            binding.offlineEmptyTextView.hide()
            emptyString = String.format(
                getString(R.string.str_file_empty__msg),
                getString(R.string.str_recent)
            )
        }
        binding.offlineEmptyTextView2.text = emptyString
    }
}

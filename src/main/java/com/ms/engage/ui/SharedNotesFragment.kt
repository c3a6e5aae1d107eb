/*
 * Lists notes shared with the user, backed by Cache.sharedNotes and filled page by page through
 * RequestUtility.getSharedNotes. onRefresh restarts from offset 0, while sendRequest asks for the
 * next page using the cache size as the offset. A reply with what 1 and arg1 531 either shows a
 * toast or reloads the list. setListData copies the cache into notesList and requests data only
 * when nothing is cached and no empty reply has been seen.
 */
package com.ms.engage.ui

import android.os.Message
import android.widget.Toast
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast

class SharedNotesFragment : BaseNotesFragment() {
    companion object {
        const val TAG = "SharedNotesFragment"


        /**
         * Each getInstance call replaces this with a new fragment.
         */
        var instanceObj: SharedNotesFragment? = null

        fun getInstance(): SharedNotesFragment {
            instanceObj = SharedNotesFragment()
            return instanceObj as SharedNotesFragment
        }
    }

    override fun handleUI(msg: Message) {
        when {
            msg.what == 1 && msg.arg1 == 531 -> when (msg.arg2) {
                // When arg2 is 4, obj carries text that is shown as a toast.
                4 -> MAToast.makeText(parentActivity, msg.obj.toString(), Toast.LENGTH_SHORT)
                else -> {
                    setReqSend(false)
                    // obj holds a count as an Int, and 0 marks the result as empty so setListData
                    // will not request again.
                    if (msg.obj != null) setGotEmpty((msg.obj as Int) == 0)
                    setListData(false)
                }
            }
            else -> super.handleUI(msg)
        }
    }

    override fun onRefresh() {
        notesList.clear()
        RequestUtility.getSharedNotes(
            parentActivity,
            0,
            parentActivity.selectedFilter
        )

    }

    override fun sendRequest() {
        RequestUtility.getSharedNotes(
            parentActivity,
            Cache.sharedNotes.size,
            parentActivity.selectedFilter
        )
    }

    override fun setEmptyViewText() {
        binding.offlineEmptyTextView.text =
            getString(R.string.str_format_no_available).format(getString(R.string.shared_notes))
        binding.offlineEmptyImgView.setImageResource(R.drawable.all_notes_empty)
    }

    override fun setListData(showLoader: Boolean) {

        notesList.clear()
        if (Cache.sharedNotes.isNotEmpty())
            notesList.addAll(Cache.sharedNotes)
        binding.swipeRefreshLayout.isRefreshing = false
        // Without the isGotEmpty check, an empty server reply would trigger another request every
        // time the list is set.
        if (notesList.isEmpty() && !showLoader && !isGotEmpty) {
            binding.progressBar.root.show()
            sendRequest()
        } else {
            binding.progressBar.root.hide()
            buildListView()
        }
    }
}

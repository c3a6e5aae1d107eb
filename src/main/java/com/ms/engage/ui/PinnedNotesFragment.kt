/*
 * Shows the pinned notes on top of BaseNotesFragment. Requests go through
 * RequestUtility.getPinnedNotes with the parent activity, an offset and the activity's selected
 * filter. Results come back to handleUI as what 1 and arg1 530: arg2 4 carries error text, and any
 * other value carries a count in obj. setListData copies Cache.pinnedNotes into notesList and,
 * based on shared Cache flags, either requests data or shows the list.
 */
package com.ms.engage.ui

import android.os.Message
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast

class PinnedNotesFragment : BaseNotesFragment() {

    companion object{
        const val TAG = "PinnedNotesFragment"

        /**
         * Replaced on every getInstance call, so it holds the fragment created most recently.
         */
        var instanceObj: PinnedNotesFragment? = null

        fun getInstance(): PinnedNotesFragment {
            instanceObj = PinnedNotesFragment()
            return instanceObj as PinnedNotesFragment
        }
    }

    // Request 530 returns the pinned notes; arg2 4 carries an error text
    override fun handleUI(message: Message) {
        if (message.what == 1 && message.arg1 == 530) {
            if (message.arg2 == 4) {
                // An error only shows its text as a toast; the request-sent flag and the list stay
                // as they are.
                MAToast.makeText(parentActivity,
                        message.obj.toString(),
                        0
                )
            } else {
                setReqSend(false)

                if (message.obj != null) {
                    // obj is read as the count returned, so 0 marks the list empty; a null obj
                    // leaves the flag unchanged.
                    setGotEmpty(message.obj as Int == 0)
                }
                // Passing false lets setListData send a further request if the cache is still
                // empty and the empty flag allows it.
                setListData(false)
            }
        } else {
            super.handleUI(message)
        }
    }

    override fun onRefresh() {
        // Refresh starts at offset 0, whereas sendRequest passes the number of cached notes, for
        // example 20 cached gives offset 20.
        RequestUtility.getPinnedNotes(
            parentActivity,
            0,
            parentActivity.selectedFilter
        )
    }

    override fun sendRequest() {
        RequestUtility.getPinnedNotes(
            parentActivity,
            Cache.pinnedNotes.size,
            parentActivity.selectedFilter
        )
    }

    override fun setEmptyViewText() {
        binding.offlineEmptyTextView.text = java.lang.String.format(
            getString(R.string.str_format_no_available),
            getString(R.string.pinned_notes)
        )
        binding.offlineEmptyImgView.setImageResource(R.drawable.pinned_notes_empty)


    }

    override fun setListData(showList: Boolean) {
        notesList.clear()
        if (Cache.pinnedNotes.isNotEmpty()) {
            notesList.addAll(Cache.pinnedNotes)
        }
        binding.swipeRefreshLayout.isRefreshing = false
        // The pin/unpin flag overrides an earlier empty result, and it is cleared before the
        // request so that it forces only one.
        if (notesList.isEmpty() && ((!showList)) && (!isGotEmpty || Cache.isNotePinUnpinPerformed) && (Utility.isNetworkAvailable(parentActivity))) {
            Cache.isNotePinUnpinPerformed = false
            show(binding.progressBar.root)
            sendRequest()
        } else {
            hide(binding.progressBar.root)
            buildListView()
            // The force-refresh flag is cleared before the refresh so it fires once, and it stays
            // set while arriving from a post notification.
            if (Cache.pinnedNotesForceRefresh && !Cache.isFromPostNotification) {
                Cache.pinnedNotesForceRefresh = false
                binding.swipeRefreshLayout.isRefreshing = true
                onRefresh()
            }
        }
    }


}

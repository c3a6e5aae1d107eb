/*
 * Shows all notes from Cache.allNotes and handles the replies to their requests. handleUI takes
 * the notes reply and shows a toast when arg2 is 4. Otherwise it records whether the reply was
 * empty and calls setListData, which either fetches or builds the list.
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

class AllNotesFragment : BaseNotesFragment() {

    companion object {
        const val TAG = "AllNotesFragment"
        var instanceObj : AllNotesFragment? = null
        /**
         * Each call makes a new fragment and replaces the stored instanceObj.
         */
        fun getInstance(): AllNotesFragment {
            instanceObj = AllNotesFragment()
            return instanceObj!!
        }
    }

    override fun handleUI(message: Message) {
        if (message.what == 1 && message.arg1 == 528) {
            when (message.arg2) {
                4 -> MAToast.makeText(parentActivity, message.obj.toString(), Toast.LENGTH_SHORT)
                else -> {
                    reqSend = false
                    if (message.obj != null)
                        // An Int of 0 in obj marks the reply as empty, which stops setListData
                        // from fetching again.
                        isGotEmpty = (message.obj as Int) == 0
                    setListData(false)
                }
            }
        } else {
            super.handleUI(message)
        }
    }

    override fun onRefresh() {
        RequestUtility.getAllNotes(parentActivity,0,parentActivity.selectedFilter)
    }

    override fun sendRequest() {
        // Passes the number of notes already cached, whereas onRefresh passes 0.
        RequestUtility.getAllNotes(parentActivity,Cache.allNotes.size,parentActivity.selectedFilter)
    }

    override fun setEmptyViewText() {
        binding.offlineEmptyImgView.setImageResource(R.drawable.all_notes_empty)
        binding.offlineEmptyTextView.text = getString(R.string.str_format_no_available).format(parentActivity.configNoteName)
    }

    override fun setListData(showList : Boolean) {
        notesList.clear()
        if (Cache.allNotes.size > 0)
            notesList.addAll(Cache.allNotes)
        binding.swipeRefreshLayout.isRefreshing = false
        if (notesList.isEmpty() && !showList && !isGotEmpty) {
            binding.progressBar.root.show()
            sendRequest()
        } else {
            binding.progressBar.root.hide()
            buildListView()

            if (Cache.allNotesForceRefresh && !Cache.isFromPostNotification) {
                // The flag is cleared before refreshing, so the next setListData does not trigger
                // another forced refresh.
                Cache.allNotesForceRefresh = false
                binding.swipeRefreshLayout.isRefreshing = true
                onRefresh()
            }
        }
    }
}

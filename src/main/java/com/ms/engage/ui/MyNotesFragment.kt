/*
 * Lists the user's notes from Cache.myNotes and loads or refreshes them through
 * RequestUtility.getMyNotes, using the activity's selected filter. Replies arrive in handleUI as
 * what 1 with arg1 529. The reply records whether zero items came back, and setListData then runs
 * again. That call either builds the list or, when nothing is cached and no empty reply has been
 * seen, sends another request. A pending forced refresh flagged in Cache is used up once the list
 * is shown.
 */
package com.ms.engage.ui

import android.os.Message
import android.widget.Toast

import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.MAToast

class MyNotesFragment : BaseNotesFragment() {

    companion object {
        const val TAG = "MyNotesFragment"
        var instanceObj: MyNotesFragment? = null

        /**
         * Every read creates a new fragment and stores it in instanceObj, so instanceObj holds the
         * one created most recently.
         */
        val instance: MyNotesFragment
            get() {
                instanceObj = MyNotesFragment()
                return instanceObj!!
            }
    }

    override fun sendRequest() {
        // The cached count is the offset, so the next request continues after what is already
        // loaded; onRefresh passes 0 to start over.
        RequestUtility.getMyNotes(parentActivity, Cache.myNotes.size, parentActivity.selectedFilter)
    }

    override fun setListData(showList: Boolean) {
        notesList.clear()
        if (Cache.myNotes.size > 0) {
            notesList.addAll(Cache.myNotes)
        }
        binding.swipeRefreshLayout.isRefreshing = false
        if (notesList.isEmpty() && !showList && !isGotEmpty) {
            binding.progressBar.root.show()
            sendRequest()
        } else {
            binding.progressBar.root.hide()
            buildListView()
            if (Cache.myNotesForceRefresh && !Cache.isFromPostNotification) {
                Cache.myNotesForceRefresh = false
                binding.swipeRefreshLayout.isRefreshing = true
                onRefresh()
            }
        }
    }

    override fun onRefresh() {
        RequestUtility.getMyNotes(parentActivity, 0, parentActivity.selectedFilter)
    }

    override fun setEmptyViewText() {
        binding.offlineEmptyTextView.text = String.format(
            getString(R.string.str_format_no_available),
            parentActivity.configNoteName
        )
        binding.offlineEmptyImgView.setImageResource(R.drawable.my_notes_empty)
    }

    override fun handleUI(message: Message) {
        if (message.what == 1 && message.arg1 == 529) {
            // An arg2 of 4 only shows obj as a toast and leaves the list as it is.
            if (message.arg2 == 4) {
                MAToast.makeText(parentActivity, message.obj.toString(), Toast.LENGTH_SHORT)
            } else {
                reqSend = false
                message.obj?.let { isGotEmpty = it as Int == 0 }
                setListData(false)
            }
        } else {
            super.handleUI(message)
        }
    }
}

/*
 * Submits a vote with the dialog's typed comment through the fragment's sendVoteRequest, then
 * hides the keyboard and closes the dialog.
 */
package com.ms.engage.ui.feed.recognition

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.app.AppCompatDialog

import com.ms.engage.Cache.Feed

class VoteSubmitListener(
    private val commentInput: EditText,
    private val fragment: BaseRecognitionFeedListFragment,
    private val voteTarget: String?,
    private val feed: Feed?,
    private val dialog: AppCompatDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The comment is read at click time; voteTarget and feed may be null and are passed as
        // given.
        fragment.sendVoteRequest(voteTarget, commentInput.text.toString(), feed)
        val mgr = fragment.parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        mgr.hideSoftInputFromWindow(commentInput.windowToken, 0)
        dialog.dismiss()
    }
}

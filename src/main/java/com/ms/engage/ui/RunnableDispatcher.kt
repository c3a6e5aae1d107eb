/*
 * Runs one of four actions chosen by kind: 0 shows the last-seen toast, 1 refreshes the bottom
 * menu adapter, 2 signals a swipe-state change, and any other value hides the keyboard for the
 * activity held by the notes screen's instance reference.
 */
package com.ms.engage.ui

import android.app.Activity
import com.ms.engage.utils.Utility
import com.ms.engage.widget.NotificationToast

// Runs the task selected by kind on the given target.
class RunnableDispatcher(private val target: Any, private val kind: Int
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> (this.target as NotificationToast).showLastSeenToaster()
            1 -> (this.target as BottomMenuAdapter).notifyDataSetChanged()
            2 -> NewReaderPostDetailActivity.onSwipeStateChanged(this.target as NewReaderPostDetailActivity)
            else -> Utility.hideKeyboard((this.target as NotesDetailsViewKt).instance.get() as Activity?)
        }
    }
}

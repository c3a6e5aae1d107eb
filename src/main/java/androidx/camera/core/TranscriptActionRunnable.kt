/*
 * Dispatches one of three posted actions on a single target: stopping a video recording, showing
 * the transcripts list footer, or handing a tracker web view to its swipe helper. All ids above 1
 * take the last path.
 */
package androidx.camera.core

import com.ms.engage.ui.learns.fragments.MyTranscriptsFragment
import com.ms.engage.ui.trackers.TrackerDetailsWebView

// Runs one of several deferred actions, chosen by caseId.
class TranscriptActionRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) :
    Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val videoCapture = target as VideoCapture
                videoCapture.stopRecording()
            }
            1 -> {
                val fragment = target as MyTranscriptsFragment
                // transcriptsAdapter must be non-null here, or !! throws. The footer appears only
                // after the full redraw below.
                fragment.transcriptsAdapter!!.isFooter = true
                fragment.transcriptsAdapter!!.notifyDataSetChanged()
            }
            else -> {
                TrackerDetailsWebView.runDisableSwipeIfAtTop(target as TrackerDetailsWebView?)
            }
        }
    }
}

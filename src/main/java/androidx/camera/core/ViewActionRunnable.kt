/*
 * Dispatches one of five posted actions on a single target, chosen by caseId. The actions are
 * cancelling a surface request's future, showing a location list footer, passing the notes and
 * compose screens to their static helpers, or hiding a page's progress bar. Any id above 3 takes
 * the progress bar path.
 */
package androidx.camera.core

import com.ms.engage.ui.AssociateLocationView
import com.ms.engage.ui.BaseNotesFragment
import com.ms.engage.ui.MAComposeScreen
import com.ms.engage.ui.PageDetailActivity
import com.ms.engage.utils.hide

// Runs one of several deferred actions, chosen by caseId.
class ViewActionRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) :
    Runnable {
    override fun run() {
        when (caseId) {
            // cancel(true) also allows interrupting a task that is still working to complete the
            // surface future.
            0 -> {
                (target as SurfaceRequest).surfaceFuture.cancel(true)
            }
            1 -> {
                val view = target as AssociateLocationView
                // locationAdapter must be set, or !! throws. The footer shows only after the full
                // redraw that follows.
                view.locationAdapter!!.setFooter(true)
                view.locationAdapter!!.notifyDataSetChanged()
            }
            2 -> {
                BaseNotesFragment.handleDelayedAction(target as BaseNotesFragment?)
            }
            3 -> {
                MAComposeScreen.refreshMessageList(target as MAComposeScreen?)
            }
            else -> {
                val activity = target as PageDetailActivity
                val progressBar = activity.binding.progressBar
                progressBar.hide()
            }
        }
    }
}

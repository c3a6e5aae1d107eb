/*
 * Runs one deferred step chosen by actionId: id 0 updates the compose screen's recording state, id
 * 1 shows the media hashtag list footer, and any other id runs the post detail screen's delayed
 * refresh.
 */
package com.ms.engage.ui

class DeferredActionRunnable(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> MAComposeScreen.onRecordingStateUpdate(target as MAComposeScreen)
            // The adapter must exist when this runs, since !! throws otherwise.
            // notifyDataSetChanged rebinds every row so the footer flag shows.
            1 -> (target as MediaHashtagsFragment).let { frag ->
                frag.mediaHashtagAdapter!!.isFooter = true
                frag.mediaHashtagAdapter!!.notifyDataSetChanged()
            }
            else -> NewReaderPostDetailActivity.runDelayedRefresh(target as NewReaderPostDetailActivity)
        }
    }
}

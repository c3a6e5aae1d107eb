/*
 * Runs one of four deferred UI tasks chosen by kind: 0 shows the compose screen's header row, 1
 * shows the location list footer, 2 reloads a note, and any other value resets the verification
 * screen's send-push button.
 */
package com.ms.engage.ui

import com.ms.engage.ui.MAComposeScreen.ComposeListHolder

// Runs the task selected by kind on the given target.
class TaskDispatcher(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                val holder =
                    this.target as ComposeListHolder
                // The header update is skipped while the RecyclerView is computing layout, since
                // adapter notifications then throw; in that case the header is not shown.
                if (!holder.screen.messageRecyclerView.isComputingLayout) {
                    holder.screen.adapter.setHeaderbar(true)
                    holder.screen.adapter
                        .notifyItemInserted(0)
                    holder.screen.adapter.notifyItemChanged(0)
                }
            }

            1 -> {
                val screen = this.target as LocationScreen
                // locationAdapter must be set before this runs, or the non-null assertion throws.
                screen.locationAdapter!!.setFooter(true)
                screen.locationAdapter!!.notifyDataSetChanged()
            }

            2 -> NotesDetailsViewKt.invokeReloadNote(
                this.target as NotesDetailsViewKt
            )

            else -> OKTAVerification.resetSendPushButton(this.target as OKTAVerification)
        }
    }
}

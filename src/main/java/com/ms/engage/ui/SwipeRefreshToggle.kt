/*
 * A Runnable that switches pull-to-refresh on or off for a notes view.
 */
package com.ms.engage.ui

class SwipeRefreshToggle(
    val view: NotesDetailsViewKt,
    val enabled: Boolean
) :
    Runnable {
    override fun run() {
        view.binding.noteLayout.swipeRefreshLayout.isEnabled = enabled
    }
}

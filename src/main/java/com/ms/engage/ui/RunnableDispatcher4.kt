/*
 * Runs one of five actions chosen by kind, casting target to the type that kind selects. Kinds 0
 * to 3 each have their own action, and any other value goes to NotesDetailsViewKt.
 */
package com.ms.engage.ui

class RunnableDispatcher4(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // Re-enables the actionView of the EnableViewCallback's owner.
            0 -> (target as EnableViewCallback).owner.actionView.isEnabled = true
            1 -> (target as ChatNotificationListFragment).buildList()
            2 -> LeaderboardParentFragment.scrollToTeamSection(target as LeaderboardParentFragment)
            3 -> MAComposeScreen.startMessageDetailActivity(target as MAComposeScreen)
            else -> NotesDetailsViewKt.invokeFinishIfNotCustomLanding(target as NotesDetailsViewKt)
        }
    }
}

package com.ms.engage.ui

import android.content.DialogInterface

/**
 * Dismiss dispatcher: type 0 is the poll choice dialog of PollSettingFragment, any other type the
 * hashtag dialog of ShareScreen. target must match the branch's cast.
 */
class ShareScreenDismissListener(private val target: Any, private val type: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (type) {
            0 -> (target as PollSettingFragment).let { it.onPollChoiceDismiss(it, dialog) }
            else -> ShareScreen.handleDialogDismiss(target as ShareScreen, dialog)
        }
    }
}

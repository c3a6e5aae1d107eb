package com.ms.engage.ui

import android.view.View

/**
 * Click dispatcher: type 3 copies a note's link, any other type opens the cc field of ShareScreen.
 * target must match the branch's cast.
 */
class CopyLinkClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            3 -> NoteSharePermission.copyLinkClicked(target as NoteSharePermission, v)
            else -> ShareScreen.forwardViewClick2(target as ShareScreen, v)
        }
    }
}

package com.ms.engage.ui

import android.content.DialogInterface
import android.widget.TextView

/** Single-choice dialog of the note share screen; kind 0 picks a role, any other kind a sharable type. */
class ChoiceDialogClickListener(
    @JvmField val permissionTxt: TextView,
    @JvmField val owner: NoteSharePermission,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 0) {
            NoteSharePermission.handleRoleSelection(permissionTxt, owner, dialog, which)
        } else {
            NoteSharePermission.handleSharableTypeSelection(permissionTxt, owner, dialog, which)
        }
    }
}

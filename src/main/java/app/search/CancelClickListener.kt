package app.search

import android.content.DialogInterface

/**
 * Cancel button of the clear-recent-searches dialog: it only closes the dialog. It keeps no
 * state, so one shared instance serves every dialog.
 */
class CancelClickListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        @JvmField
        val INSTANCE = CancelClickListener()
    }
}

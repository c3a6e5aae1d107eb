/*
 * A dismiss listener that dismisses whichever dialog reports being dismissed.
 */
package com.ms.engage.utils

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        dialog.dismiss()
    }
}

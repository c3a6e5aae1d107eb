/*
 * A shared dialog button handler that only dismisses its dialog.
 */
package com.ms.engage.ui.mediagallery.search

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(alert: DialogInterface, i: Int) {
        alert.dismiss()
    }
}

/*
 * A single shared, stateless dialog listener that dismisses whichever dialog was clicked and
 * ignores the button index.
 */
package com.ms.engage.ui.feed.questions

import android.content.DialogInterface

class DismissClickListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(
        anInterface: DialogInterface,
        i: Int,
    ) {
        anInterface.dismiss()
    }

    companion object {
        @JvmField
        val instance = DismissClickListener()
    }
}

/*
 * Click listener that closes the given dialog when its view is tapped; every mode value dismisses
 * it.
 */
package com.ms.engage.ui.learns.adapters

import android.view.View
import androidx.appcompat.app.AppCompatDialog

class DialogDismissListener(val dialog: AppCompatDialog, val mode: Int) : View.OnClickListener{


    override fun onClick(v: View) {
        when(mode){
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }


}

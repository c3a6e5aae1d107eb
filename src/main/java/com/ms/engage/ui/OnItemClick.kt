package com.ms.engage.ui

import android.view.View

/**
 * Told when the row at position of a list is tapped.
 */
interface OnItemClick {
    fun onItemClick(view: View?, position: Int)
}

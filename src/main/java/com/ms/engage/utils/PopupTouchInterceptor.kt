package com.ms.engage.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

/** Closes the popup on a touch outside it; other touches go on to the popup's content. */
class PopupTouchInterceptor(private val popupWindow: PopupWindow) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            popupWindow.dismiss()
            return true
        }
        return false
    }
}

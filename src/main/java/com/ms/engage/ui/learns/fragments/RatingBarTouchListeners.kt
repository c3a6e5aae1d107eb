package com.ms.engage.ui.learns.fragments

import android.annotation.SuppressLint
import android.view.View

/** Touch listeners shared by the course screens' rating bars. */
object RatingBarTouchListeners {
    /** Keeps a shown rating read-only: every touch is used up. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmField
    val touchListener = View.OnTouchListener { _, _ -> true }
}

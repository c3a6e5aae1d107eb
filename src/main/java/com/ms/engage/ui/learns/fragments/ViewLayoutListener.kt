/*
 * Acts after each layout pass on a description TextView. For the course info fragment, it shows
 * showMore only when the text runs past four lines. For a StreamingView, it hands the text view to
 * StreamingView.forwardDescriptionLayout.
 */
package com.ms.engage.ui.learns.fragments

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.ms.engage.widget.exoplyer2.StreamingView

class ViewLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    private val textView: TextView
    private val target: Any
    /**
     * Set by the constructor that was used; 0 selects the fragment branch and 1 selects the
     * StreamingView branch.
     */
    private val kind: Int
    constructor(textView: TextView, fragment: CourseInfoFragment) {
        this.kind = 0
        this.textView = textView
        this.target = fragment
    }

    constructor(target: StreamingView, textView: TextView) {
        this.kind = 1
        this.textView = textView
        this.target = target
    }

    override fun onGlobalLayout() {
        if (this.kind == 0) {
            (target as CourseInfoFragment).binding.showMore.visibility =
                if (textView.lineCount > 4) View.VISIBLE else View.GONE
        } else {
            StreamingView.forwardDescriptionLayout(target as StreamingView, textView)
        }
    }
}

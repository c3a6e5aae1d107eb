/*
 * After each layout pass, this shows the show-more control only when the watched text wraps past
 * three lines, and otherwise removes it from layout.
 */
package com.ms.engage.ui.learns.adapters

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import com.ms.engage.databinding.CurriculumHeaderBinding

class ShowMoreVisibilityListener(val textView: TextView, val binding: CurriculumHeaderBinding) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		val maxLines = 3
		binding.showMore.visibility = if (textView.lineCount > maxLines) View.VISIBLE else View.GONE
	}
}

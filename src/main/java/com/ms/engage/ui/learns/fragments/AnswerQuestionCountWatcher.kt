package com.ms.engage.ui.learns.fragments

import android.text.Editable
import android.text.TextWatcher

/** Enables the course's ask button of CourseInfoFragment only while the question has text. */
class AnswerQuestionCountWatcher(private val fragment: CourseInfoFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.binding.askBtn.isEnabled = !s.isNullOrBlank()
    }

    override fun afterTextChanged(s: Editable?) {}
}

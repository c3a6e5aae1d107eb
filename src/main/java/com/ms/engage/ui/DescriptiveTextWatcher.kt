/*
 * Saves each edit of a descriptive answer into the quiz's single-page answers.
 */
package com.ms.engage.ui

import android.text.Editable
import android.text.TextWatcher
import com.ms.engage.model.QuestionsModel

/** Keeps the typed answer of a descriptive question as its single-page answer. */
class DescriptiveTextWatcher(
    @JvmField val adapter: QuestionInSingleViewAdapter,
    @JvmField val question: QuestionsModel
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Each change overwrites the answer stored under the question ID, and cleared text is
        // stored as an empty string. Outside single-page view nothing is stored.
        if (adapter.isSinglePageView) adapter.quiz.singlePageAnswers[question.questionID] = s.toString()
    }
}

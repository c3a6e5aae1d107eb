package com.ms.engage.ui

import android.widget.EditText
import com.ms.engage.datetimepicker.SlideDateTimeListener
import com.ms.engage.model.QuestionsModel
import java.util.Date

/**
 * Date picked for a date question of the single-view survey. The field shows the date in the
 * adapter's display format, and in single-page view the shown text is kept as the answer, which
 * is how the adapter reads it back.
 */
class DateSelectionListener(
    @JvmField val question: QuestionsModel,
    @JvmField val adapter: QuestionInSingleViewAdapter,
    @JvmField val editText: EditText
) : SlideDateTimeListener() {

    override fun onDateTimeSet(date: Date) {
        val format = if (question.dateFormat != null && question.dateFormat.equals("mm/dd/yyyy", ignoreCase = true)) adapter.sdf else adapter.sdf2
        val text = format.format(date)
        editText.setText(text)
        if (adapter.isSinglePageView) adapter.quiz.singlePageAnswers[question.questionID] = text
    }

    override fun onDateTimeClear() {
        editText.setText("")
        if (adapter.isSinglePageView) adapter.quiz.singlePageAnswers.remove(question.questionID)
    }
}

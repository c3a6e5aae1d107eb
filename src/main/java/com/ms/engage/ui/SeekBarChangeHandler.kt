package com.ms.engage.ui

import android.widget.SeekBar
import android.widget.TextView
import com.ms.engage.model.QuestionsModel
import com.ms.engage.widget.CustomSeekBar

/**
 * Seek bar of a rating question. Bar progress is the answer minus the question's minimum, so the
 * shown and stored value adds the minimum back.
 */
class SeekBarChangeHandler(
    @JvmField val seekBar: CustomSeekBar,
    @JvmField val question: QuestionsModel,
    @JvmField val adapter: QuestionInSingleViewAdapter,
    @JvmField val progressTextView: TextView
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
        val value = progress + question.minLength.orEmpty().ifEmpty { "0" }.toFloat().toInt()
        adapter.showSeekBarProgress("" + value, false, seekBar, progressTextView)
        if (fromUser) {
            // A picked value no longer shows the gray tint of a prefilled default.
            seekBar.progressDrawable.clearColorFilter()
            if (adapter.isSinglePageView) adapter.quiz.singlePageAnswers[question.questionID] = "" + value
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar) {}

    override fun onStopTrackingTouch(bar: SeekBar) {}
}

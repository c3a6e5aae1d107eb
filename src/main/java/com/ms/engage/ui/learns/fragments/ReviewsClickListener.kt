/*
 * Serves as a click handler on the course info screen and opens the question and review screen for
 * this course, passing the given tag and the course id as extras.
 */
package com.ms.engage.ui.learns.fragments

import android.content.Intent
import android.view.View
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.learns.QuestionReviewActivity

internal class ReviewsClickListener(
    private val fragment: CourseInfoFragment,
    private val tag: String,
    private val model: LearnModel
) : (View) -> Unit {
    override fun invoke(view: View) {
        val questionAndReview =
            Intent(fragment.context, QuestionReviewActivity::class.java)
        questionAndReview.putExtra("tag", tag)
        questionAndReview.putExtra("courseId", model.id)
        (fragment.activity as BaseActivity).isActivityPerformed = true
        // The result comes back to this fragment's onActivityResult under request code 2020.
        fragment.startActivityForResult(questionAndReview, 2020)
    }
}

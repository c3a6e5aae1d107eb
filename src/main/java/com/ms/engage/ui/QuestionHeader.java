package com.ms.engage.ui;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.ms.engage.R;
import com.ms.engage.databinding.SurveyQuizQuestionLayoutBinding;
import com.ms.engage.model.QuestionsModel;
import com.ms.engage.utils.UiUtility;

import java.util.ArrayList;

/**
 * Fills the shared question header (count, text, mandatory marker) of the one-question fragments,
 * and finds the question they show in their host.
 */
final class QuestionHeader {

    private QuestionHeader() {
    }

    static void bind(SurveyQuizQuestionLayoutBinding header, int position, int total, QuestionsModel question) {
        // The count is one-based: index 0 of 5 questions shows "Question 1/5".
        header.txtQuizCount.setText(header.getRoot().getContext().getString(R.string.str_question) + " " + (position + 1) + "/" + total);
        header.txtQuestion.setText(UiUtility.getQuestionTextWithPosition(position, question));
        header.txtQuestion.setMovementMethod(LinkMovementMethod.getInstance());
        header.txtMandatoryQuestion.setVisibility(question.isMandatory ? View.VISIBLE : View.GONE);
    }

    /** The questions of the fragment's host: only QuizActivity and SurveyActivity host these fragments. */
    static ArrayList<QuestionsModel> questions(Activity host) {
        return host instanceof QuizActivity ? ((QuizActivity) host).questionList : ((SurveyActivity) host).questionList;
    }

    /** The index of the host's current question in questions(host). */
    static int position(Activity host) {
        return host instanceof QuizActivity ? ((QuizActivity) host).questionPostion : ((SurveyActivity) host).questionPostion;
    }
}

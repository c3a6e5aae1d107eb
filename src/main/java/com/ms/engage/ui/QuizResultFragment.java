/*
 * Shows a quiz result from QuizActivity's quiz and questionList, keeping neither here.
 * onCreateView fills the view at once through setQuizResultData, which does nothing while quiz is
 * null. In that case it sets showResults and asks the activity for the result; setQuizResultData
 * runs again when the result arrives. The score, pass mark, success message and one ResultAdapter
 * row per question are all read from the activity on each call.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.R;
import com.ms.engage.databinding.QuizAnswerItemBinding;
import com.ms.engage.databinding.QuizResultFragmentBinding;
import com.ms.engage.model.QuestionsModel;
import com.ms.engage.model.QuizSurveyModel;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.UiUtility;

import java.util.ArrayList;

/**
 * The result of a finished quiz in QuizActivity: the score against the pass mark, the success
 * message of a passed quiz, and each question with the user's and the correct answer. A tap on a
 * descriptive answer shows it in full (QuizActivity.openDescriptiveAnswer); Done closes the quiz.
 */
public class QuizResultFragment extends Fragment {

    private QuizResultFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QuizResultFragmentBinding.inflate(inflater, container, false);
        binding.answerList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.lytBtnDone.setOnClickListener(new DialogActionClickListener2(this, 7));
        setQuizResultData();
        QuizActivity activity = (QuizActivity) getActivity();
        if (activity != null && activity.quiz == null) {
            // the result is the server's, scored from the answers it holds: asked for (397) when the screen opens
            activity.showResults = true;
            activity.getQuizResult();
        }
        return binding.getRoot();
    }

    /** Fills the result from the activity's quiz; called again when the result request answers. */
    public void setQuizResultData() {
        QuizActivity activity = (QuizActivity) getActivity();
        // Called before the view exists, after it is gone, or before the quiz arrives, it does
        // nothing.
        if (binding == null || activity == null || activity.quiz == null)
            return;
        QuizSurveyModel quiz = activity.quiz;
        binding.yourPer.setText(getString(R.string.str_percentage, quiz.yourPercentage));
        binding.requirePer.setText(getString(R.string.str_percentage, quiz.requiredPercentage));
        binding.img.setImageResource(R.drawable.quiz_icon);
        // The message is HTML and is shown only for a passed quiz with a non-empty message.
        if (quiz.isPassed && quiz.successMsg != null && !quiz.successMsg.isEmpty()) {
            binding.successMsg.loadDataWithBaseURL(null, quiz.successMsg, "text/html", "utf-8", null);
            binding.successMsg.setVisibility(View.VISIBLE);
        } else {
            binding.successMsg.setVisibility(View.GONE);
        }
        binding.resultLyt.setVisibility(View.VISIBLE);
        // Each call makes a new adapter, so the second call after the request rebuilds every row
        // from the current questionList.
        binding.answerList.setAdapter(new ResultAdapter(activity, activity.questionList));
    }

    /** One row a question: its number and text, the user's answer and the correct one. */
    private static class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.Holder> {

        private final QuizActivity activity;
        private final ArrayList<QuestionsModel> questions;

        ResultAdapter(QuizActivity activity, ArrayList<QuestionsModel> questions) {
            this.activity = activity;
            this.questions = questions;
        }

        @Override
        public int getItemCount() {
            return questions.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(QuizAnswerItemBinding.inflate(LayoutInflater.from(activity), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final QuestionsModel question = questions.get(position);
            final int answerPosition = position;
            QuizAnswerItemBinding row = holder.binding;
            // Only the result part of the shared row layout is used here.
            row.answerLyt.setVisibility(View.GONE);
            row.resultLyt.setVisibility(View.VISIBLE);
            // The number is one-based: the first row reads the question string followed by "1".
            row.txtQuestionNo.setText(activity.getString(R.string.str_question) + " " + (position + 1));
            row.txtQuestion.setText(UiUtility.getQuestionTextWithPosition(position, question));
            // A descriptive question, or one with no list of picks, shows yourAnswerText;
            // otherwise the picks are joined, so ["A", "C"] shows as "A, C".
            String yourAnswer = question.questionType == Constants.DESCRIPTIVE || question.yourAnswerList == null
                    ? question.yourAnswerText : TextUtils.join(", ", question.yourAnswerList);
            // A missing answer or the marker "::skipped::", in any case, shows as blank.
            row.txtYourAnswer.setText(yourAnswer == null || yourAnswer.equalsIgnoreCase("::skipped::") ? "" : yourAnswer);
            row.txtCorrectAnswer.setText(TextUtils.join(", ", question.correctAnswerList));
            // The correct-answer part is hidden when the question has no correct answers.
            row.lytCorrectAnswer.setVisibility(question.correctAnswerList.isEmpty() ? View.GONE : View.VISIBLE);
            // Only descriptive answers open in full; other rows clear the listeners, since a
            // reused row may still hold a descriptive row's listeners.
            if (question.questionType == Constants.DESCRIPTIVE) {
                row.lytYourAnswer.setOnClickListener(v -> activity.openDescriptiveAnswer(question, answerPosition, true));
                row.lytCorrectAnswer.setOnClickListener(v -> activity.openDescriptiveAnswer(question, answerPosition, false));
            } else {
                row.lytYourAnswer.setOnClickListener(null);
                row.lytCorrectAnswer.setOnClickListener(null);
            }
        }

        static class Holder extends RecyclerView.ViewHolder {
            final QuizAnswerItemBinding binding;

            Holder(QuizAnswerItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

package com.ms.engage.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ms.engage.R;
import com.ms.engage.databinding.AnswerDetailFragmentBinding;
import com.ms.engage.model.QuestionsModel;
import com.ms.engage.utils.UiUtility;

/**
 * Shows in full one descriptive answer of the quiz result: the question QuizActivity points at
 * with the user's answer (isYourAnswer) or the correct one. Arguments: answerPos, the question's
 * place in the result list, and isYourAnswer. Back returns to the result.
 */
public class DescriptiveAnswerFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnswerDetailFragmentBinding binding = AnswerDetailFragmentBinding.inflate(inflater, container, false);
        QuizActivity activity = (QuizActivity) requireActivity();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int answerPos = args.getInt("answerPos");
        boolean isYourAnswer = args.getBoolean("isYourAnswer");
        QuestionsModel question = activity.questionList.get(activity.questionPostion);
        binding.txtQuestionNo.setText(getString(R.string.str_question) + " " + (answerPos + 1));
        binding.txtQuestion.setText(UiUtility.getQuestionTextWithPosition(answerPos, question));
        binding.lytYourAnswer.setVisibility(isYourAnswer ? View.VISIBLE : View.GONE);
        binding.lytCorrectAnswer.setVisibility(isYourAnswer ? View.GONE : View.VISIBLE);
        if (isYourAnswer)
            binding.txtYourAnswer.setText(question.yourAnswerText);
        else
            binding.txtCorrectAnswer.setText(TextUtils.join("\n", question.correctAnswerList));
        return binding.getRoot();
    }
}

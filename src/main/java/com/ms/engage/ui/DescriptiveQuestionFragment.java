package com.ms.engage.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ms.engage.R;
import com.ms.engage.databinding.DescriptiveQuestionFragmentBinding;
import com.ms.engage.model.QuestionsModel;

import java.util.ArrayList;

/**
 * Shows the current free-text question of the hosting QuizActivity or SurveyActivity. The host
 * reads the reply from edtAnswer and checks its minimum length itself.
 */
public class DescriptiveQuestionFragment extends Fragment {

    public EditText edtAnswer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DescriptiveQuestionFragmentBinding binding = DescriptiveQuestionFragmentBinding.inflate(inflater, container, false);
        ArrayList<QuestionsModel> questionList = QuestionHeader.questions(getActivity());
        int position = QuestionHeader.position(getActivity());
        QuestionsModel question = questionList.get(position);
        QuestionHeader.bind(binding.questionLayout, position, questionList.size(), question);

        edtAnswer = binding.edtAnswer;
        // maxLength and minLength are numeric strings that may carry a fraction, e.g. "250.0".
        boolean hasMax = question.maxLength != null && question.maxLength.length() != 0;
        boolean hasMin = question.minLength != null && question.minLength.length() != 0;
        if (hasMax)
            edtAnswer.setFilters(new InputFilter[]{new InputFilter.LengthFilter((int) Double.parseDouble(question.maxLength))});
        if (hasMin) {
            binding.txtMinMax.setText(getString(R.string.str_please_enter) + " " + (int) Double.parseDouble(question.minLength) + " " + getString(R.string.str_characters));
            binding.txtMinMax.setVisibility(View.VISIBLE);
        } else {
            binding.txtMinMax.setVisibility(View.GONE);
        }
        // A skipped question keeps "::skipped::" in the model; it is not shown as a reply.
        if (question.yourAnswerText != null && !question.yourAnswerText.equalsIgnoreCase("::skipped::"))
            edtAnswer.setText(question.yourAnswerText);
        return binding.getRoot();
    }
}

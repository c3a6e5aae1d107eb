package com.ms.engage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ms.engage.databinding.MultichoiceQuestionFragmentBinding;
import com.ms.engage.model.QuestionsModel;

import java.util.ArrayList;

/**
 * Shows the current choice question (type 0 single, type 1 several) of the hosting QuizActivity or
 * SurveyActivity. The host reads the picks from questionAdapter.
 */
public class MultichoiceQuestionFragment extends Fragment {

    public QuestionsAdapter questionAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MultichoiceQuestionFragmentBinding binding = MultichoiceQuestionFragmentBinding.inflate(inflater, container, false);
        ArrayList<QuestionsModel> questionList = QuestionHeader.questions(getActivity());
        int position = QuestionHeader.position(getActivity());
        QuestionsModel question = questionList.get(position);
        QuestionHeader.bind(binding.questionLayout, position, questionList.size(), question);

        questionAdapter = new QuestionsAdapter(requireContext(), questionList, position);
        // Answers given before (moving back to this question) are shown selected again; each is
        // matched by text to its option index.
        if (question.yourAnswerList != null && !question.yourAnswerList.isEmpty()) {
            ArrayList<String> positions = new ArrayList<>();
            for (String answer : question.yourAnswerList)
                positions.add("" + question.answerList.indexOf(answer));
            questionAdapter.setSelectedAnswerPostion(positions);
            questionAdapter.setSelectedAnswer(new ArrayList<>(question.yourAnswerList));
        }
        binding.answerList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.answerList.setAdapter(questionAdapter);
        return binding.getRoot();
    }
}

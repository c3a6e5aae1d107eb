package com.ms.engage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Project;
import com.ms.engage.databinding.QuestionInSingleViewLayoutBinding;
import com.ms.engage.model.QuestionsModel;

/**
 * All questions of SurveyActivity's survey on one page (QuestionInSingleViewAdapter). The answers
 * go into the quiz's singlePageAnswers; colleague and team picks come back from the host's pickers
 * through setUser, setTeam and resetUserTeam for the answer field that opened them.
 */
public class QuestionsInSingleViewFragment extends Fragment {

    private QuestionInSingleViewAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QuestionInSingleViewLayoutBinding binding = QuestionInSingleViewLayoutBinding.inflate(inflater, container, false);
        SurveyActivity host = (SurveyActivity) requireActivity();
        adapter = new QuestionInSingleViewAdapter(host.quiz, true, host.questionList, host, host);
        binding.questionsList.setLayoutManager(new LinearLayoutManager(host));
        binding.questionsList.setAdapter(adapter);
        return binding.getRoot();
    }

    public void setUser(EngageUser user, EditText answerField, QuestionsModel question) {
        adapter.setUser(user, answerField, question);
    }

    public void setTeam(Project project, EditText answerField, QuestionsModel question) {
        adapter.setTeam(project, answerField, question);
    }

    public void resetUserTeam(boolean isTeam, EditText answerField) {
        adapter.resetUserTeam(isTeam, answerField);
    }
}

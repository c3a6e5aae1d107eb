/*
 * Shows the options of one question and tracks which are picked. Each row tags its views with the
 * option index. handleViewClick toggles that index in selectedAnswerPostion and the option text in
 * selectedAnswer; for single choice it clears both first. On the one-page layout it then copies
 * the texts into quiz.singlePageAnswers under the question's id, and it redraws every row.
 * onBindViewHolder reads the index list to check the radio or checkbox, and the host can hand in
 * or read back both lists.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.databinding.QuizAnswerItemBinding;
import com.ms.engage.model.QuestionsModel;
import com.ms.engage.model.QuizSurveyModel;

import java.util.ArrayList;

/**
 * The options of one choice question (type 0: single choice, type 1: several choices). Selections
 * are kept as option texts and as option indexes (as strings); on the one-page layout they are
 * also written into the quiz's singlePageAnswers.
 */
public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.OptionHolder> {

	private final Context context;
	private final QuestionsModel question;
	private QuizSurveyModel quiz;
	private boolean isSinglePageView;
	private boolean isResultLayout;
	private ArrayList<String> selectedAnswer = new ArrayList<>();
	private ArrayList<String> selectedAnswerPostion = new ArrayList<>();

	public QuestionsAdapter(Context context, ArrayList<QuestionsModel> dataList, int position) {
		this.context = context;
		// Only the question at position is kept, not the list.
		this.question = dataList.get(position);
	}

	public void setIsSinglePageView(boolean isSinglePageView) {
		this.isSinglePageView = isSinglePageView;
	}

	public void setQuiz(QuizSurveyModel quiz) {
		this.quiz = quiz;
	}

	public void setIsResultLayout(boolean isResultLayout) {
		this.isResultLayout = isResultLayout;
	}

	public void setSelectedAnswer(ArrayList<String> selectedAnswer) {
		this.selectedAnswer = selectedAnswer;
	}

	public void setSelectedAnswerPostion(ArrayList<String> selectedAnswerPostion) {
		this.selectedAnswerPostion = selectedAnswerPostion;
	}

	public ArrayList<String> getSelectedAnswer() {
		return selectedAnswer;
	}

	public ArrayList<String> getSelectedAnswerPostion() {
		return selectedAnswerPostion;
	}

	/** Expands a clamped option text to all its lines, or clamps it back to 4. */
	public static void onOptionClick(QuestionsAdapter adapter, TextView textView, View v) {
		textView.setMaxLines(textView.getMaxLines() == 4 ? Integer.MAX_VALUE : 4);
	}

	/** A tap on an option row (its tag is the option index) selects or deselects it. */
	public static void handleViewClick(QuestionsAdapter adapter, View v) {
		// On the result layout taps change nothing.
		if (adapter.isResultLayout)
			return;
		int index = (Integer) v.getTag();
		String position = String.valueOf(index);
		String answer = adapter.question.answerList.get(index);
		if (adapter.selectedAnswerPostion.contains(position)) {
			adapter.selectedAnswerPostion.remove(position);
			adapter.selectedAnswer.remove(answer);
		} else {
			// For single choice, picking option 2 after option 0 leaves only "2" and its text; for
			// several choices the new pick joins the others.
			if (adapter.question.questionType == 0) {
				adapter.selectedAnswerPostion.clear();
				adapter.selectedAnswer.clear();
			}
			adapter.selectedAnswerPostion.add(position);
			adapter.selectedAnswer.add(answer);
		}
		if (adapter.isSinglePageView && adapter.quiz != null) {
			// An emptied selection removes the question's entry rather than storing an empty list;
			// otherwise a copy is stored, so later taps don't change it.
			if (adapter.selectedAnswer.isEmpty())
				adapter.quiz.singlePageAnswers.remove(adapter.question.questionID);
			else
				adapter.quiz.singlePageAnswers.put(adapter.question.questionID, new ArrayList<>(adapter.selectedAnswer));
		}
		// Every row is rebound, since a single-choice pick also unchecks the row picked before.
		adapter.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return question.answerList.size();
	}

	@NonNull
	@Override
	public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new OptionHolder(QuizAnswerItemBinding.inflate(LayoutInflater.from(context), parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
		QuizAnswerItemBinding binding = holder.binding;
		boolean single = question.questionType == 0;
		// The index is matched as a string, the form handleViewClick stores.
		boolean checked = selectedAnswerPostion.contains(String.valueOf(position));
		binding.contactName.setText(question.answerList.get(position));
		binding.radioBtn.setVisibility(single ? View.VISIBLE : View.GONE);
		binding.checkboxBtn.setVisibility(single ? View.GONE : View.VISIBLE);
		binding.radioBtn.setChecked(checked);
		binding.checkboxBtn.setChecked(checked);
		binding.resultLyt.setVisibility(View.GONE);
		View.OnClickListener listener = v -> handleViewClick(this, v);
		// The row, the radio and the checkbox all carry the index, so a tap on any of them reaches
		// handleViewClick with it.
		for (View view : new View[]{binding.lytMain, binding.radioBtn, binding.checkboxBtn}) {
			view.setTag(position);
			view.setOnClickListener(listener);
		}
	}

	public static class OptionHolder extends RecyclerView.ViewHolder {
		final QuizAnswerItemBinding binding;

		OptionHolder(QuizAnswerItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}

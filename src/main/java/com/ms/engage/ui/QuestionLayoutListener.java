/*
 * Runs once a LineCountTextView has laid out a question's text. It stores the text's full line
 * count on the model and limits the view to four lines. When the text is longer than that, it adds
 * a right arrow drawable and a click listener built with the adapter. In every case it then posts
 * a follow-up runnable to the view.
 */
package com.ms.engage.ui;

import android.widget.TextView;

import com.ms.engage.R;
import com.ms.engage.model.QuestionsModel;
import com.ms.engage.reactactivity.MultiActionRunnable;
import com.ms.engage.widget.LineCountTextView;

public final class QuestionLayoutListener implements LineCountTextView.OnLayoutListener {
    public final QuestionsAdapter adapter;
    public final QuestionsModel model;

    @Override // com.ms.engage.widget.LineCountTextView.OnLayoutListener
    public final void onLayouted(TextView textView) {
        QuestionsAdapter questionsAdapter = this.adapter;
        QuestionsModel questionsModel = this.model;
        ((LineCountTextView) textView).setOnLayoutListener(null);
        // Read before setMaxLines(4), so the model keeps the full count; for example, 7 lines
        // stores 7, shows 4, and adds the arrow, while exactly 4 lines adds neither the arrow nor
        // the click listener.
        int lineCount = textView.getLineCount();
        questionsModel.maxLineCount = lineCount;
        textView.setMaxLines(4);
        if (lineCount > 4) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_drawer_arrow, 0);
            textView.setOnClickListener(new MultiActionClickListener3(questionsAdapter, textView, 1));
        }
        textView.post(new MultiActionRunnable(textView, 5));
    }

    public QuestionLayoutListener(QuestionsAdapter adapter, QuestionsModel model) {
        this.adapter = adapter;
        this.model = model;
    }
}

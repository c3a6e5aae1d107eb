/*
 * Implements one click listener shared by five handlers across feed, question, course, answer and
 * session-filter screens. The index set at construction picks the handler, and the three stored
 * objects are cast to the types that handler takes.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.EditText;

import com.ms.engage.model.AnswersModel;
import com.ms.engage.model.CertificateDetails;
import com.ms.engage.model.LearnModel;
import com.ms.engage.model.QuestionsModel;
import com.ms.engage.ui.learns.CourseDetailsActivity;
import com.ms.engage.ui.learns.adapters.AnswerAdapter;
import com.ms.engage.ui.learns.adapters.ILTSessionFilterAdapter;

// Routes a view click to the handler chosen by the dispatch index.
    public final class ViewClickDispatcher2 implements View.OnClickListener {
    /**
     * Indexes 0 to 3 pick their cases, and any other value opens the filter dialog.
     */
    public final int which;
    public final Object owner;
    public final Object arg1;
    public final Object arg2;

    public ViewClickDispatcher2(Object owner, Object arg1, Object arg2, int which) {
      this.which = which;
      this.owner = owner;
      this.arg1 = arg1;
      this.arg2 = arg2;
    }

    @Override
    public final void onClick(View view) {
      // If the constructor arguments do not match the index, the casts throw ClassCastException at
      // click time, not at construction.
      switch (this.which) {
        case 0:
          FeedDetailsView.onEditTextClick((FeedDetailsView)owner, (EditText)arg1, (String)arg2, view);
          break;

        case 1:
          QuestionInSingleViewAdapter.onProjectFieldClick((QuestionInSingleViewAdapter)owner, (EditText)arg1, (QuestionsModel)arg2, view);
          break;

        case 2:
          CourseDetailsActivity.onCertificateClick((CourseDetailsActivity)owner, (CertificateDetails)arg1, (LearnModel)arg2, view);
          break;

        case 3:
          // Unlike the other cases, owner here is the answer model and arg1 is the adapter.
          AnswerAdapter.onUpvoteClick((AnswersModel)owner, (AnswerAdapter)arg1, (AnswerAdapter.AnswerHolder)arg2, view);
          break;

        default:
          ILTSessionFilterAdapter.showFilterDialog((ILTSessionFilterAdapter)owner, (FilterCategoryModel)arg1, (ILTSessionFilterAdapter.ViewHolder)arg2, view);
          break;
      }
    }
  }

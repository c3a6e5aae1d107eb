/*
 * Binds survey_quiz_question_layout, a LinearLayout root with a question container and four text
 * views for the mandatory mark, the question, its number and a quiz count. bind walks the five ids
 * in declaration order, and a null lookup ends the walk with a NullPointerException naming that
 * id. Only when all five are present does it build the binding. inflate creates the tree from the
 * layout and passes it through bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class SurveyQuizQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout questionLyt;

  @NonNull
  public final TextView txtMandatoryQuestion;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtQuestionNo;

  @NonNull
  public final TextView txtQuizCount;

  /**
   * Private, so construction goes only through bind, which has already checked each child.
   */
  private SurveyQuizQuestionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout questionLyt, @NonNull TextView txtMandatoryQuestion,
      @NonNull TextView txtQuestion, @NonNull TextView txtQuestionNo,
      @NonNull TextView txtQuizCount) {
    this.rootView = rootView;
    this.questionLyt = questionLyt;
    this.txtMandatoryQuestion = txtMandatoryQuestion;
    this.txtQuestion = txtQuestion;
    this.txtQuestionNo = txtQuestionNo;
    this.txtQuizCount = txtQuizCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyQuizQuestionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // question_lyt here and txt_quiz_count below use underscores while the other three ids do
      // not; each name must match its layout id exactly, or the lookup returns null.
      id = R.id.question_lyt;
      LinearLayout questionLyt = ViewBindings.findChildViewById(rootView, id);
      if (questionLyt == null) {
        break missingId;
      }

      id = R.id.txtMandatoryQuestion;
      TextView txtMandatoryQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtMandatoryQuestion == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txtQuestionNo;
      TextView txtQuestionNo = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionNo == null) {
        break missingId;
      }

      id = R.id.txt_quiz_count;
      TextView txtQuizCount = ViewBindings.findChildViewById(rootView, id);
      if (txtQuizCount == null) {
        break missingId;
      }

      return new SurveyQuizQuestionLayoutBinding((LinearLayout) rootView, questionLyt,
          txtMandatoryQuestion, txtQuestion, txtQuestionNo, txtQuizCount);
    }
    // getResourceName resolves the last id tried to its package:type/entry name, which becomes the
    // end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SurveyQuizQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyQuizQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.survey_quiz_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

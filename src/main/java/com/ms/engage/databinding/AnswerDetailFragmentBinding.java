/*
 * Typed view holder for the answer_detail_fragment layout: three LinearLayout containers and four
 * TextViews under a LinearLayout root. The constructor is private, so a binding can only come from
 * inflate or bind. Bind is where every reference is resolved and checked.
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

public final class AnswerDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytCorrectAnswer;

  @NonNull
  public final LinearLayout lytYourAnswer;

  @NonNull
  public final LinearLayout questionLyt;

  @NonNull
  public final TextView txtCorrectAnswer;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtQuestionNo;

  @NonNull
  public final TextView txtYourAnswer;

  /**
   * Private so that every instance comes from bind, which has already checked that none of the
   * seven child arguments is null.
   */
  private AnswerDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytCorrectAnswer, @NonNull LinearLayout lytYourAnswer,
      @NonNull LinearLayout questionLyt, @NonNull TextView txtCorrectAnswer,
      @NonNull TextView txtQuestion, @NonNull TextView txtQuestionNo,
      @NonNull TextView txtYourAnswer) {
    this.rootView = rootView;
    this.lytCorrectAnswer = lytCorrectAnswer;
    this.lytYourAnswer = lytYourAnswer;
    this.questionLyt = questionLyt;
    this.txtCorrectAnswer = txtCorrectAnswer;
    this.txtQuestion = txtQuestion;
    this.txtQuestionNo = txtQuestionNo;
    this.txtYourAnswer = txtYourAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching; the returned root has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than parent.
    // The addView below then does the attaching, and bind still receives the layout root.
    View root = inflater.inflate(R.layout.answer_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerDetailFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The seven lookups run in declaration order, and a break at any step leaves id on that
      // step's value. With lyt_your_answer missing, the message names lyt_your_answer and the five
      // later ids are not checked.
      id = R.id.lyt_correct_answer;
      LinearLayout lytCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (lytCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.lyt_your_answer;
      LinearLayout lytYourAnswer = ViewBindings.findChildViewById(rootView, id);
      if (lytYourAnswer == null) {
        break missingId;
      }

      id = R.id.question_lyt;
      LinearLayout questionLyt = ViewBindings.findChildViewById(rootView, id);
      if (questionLyt == null) {
        break missingId;
      }

      id = R.id.txt_correct_answer;
      TextView txtCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtCorrectAnswer == null) {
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

      id = R.id.txt_your_answer;
      TextView txtYourAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtYourAnswer == null) {
        break missingId;
      }

      return new AnswerDetailFragmentBinding((LinearLayout) rootView, lytCorrectAnswer, lytYourAnswer,
          questionLyt, txtCorrectAnswer, txtQuestion, txtQuestionNo, txtYourAnswer);
    }
    // Only reached through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the quiz layout: a RelativeLayout root whose thirteen required child views, of several
 * widget types, become public fields. inflate reads the layout resource and forwards the root to
 * bind. bind resolves each child by id in a fixed order and passes all of them to the private
 * constructor. The first child not found stops the search and is reported by resource name, so no
 * binding is returned with an unresolved field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ActivityQuizBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * activityQuiz comes from the id lookup in bind, while rootView is the view passed to bind;
   * getRoot returns rootView, not this field.
   */
  @NonNull
  public final RelativeLayout activityQuiz;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final RelativeLayout headerBarLyt;

  @NonNull
  public final RelativeLayout lytBtnConfirm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout questionLyt;

  @NonNull
  public final ImageView quizCancel;

  @NonNull
  public final TextView txtQuizCount;

  @NonNull
  public final TextView txtQuizName;

  /**
   * Typed as plain View, so any widget class under R.id.viewbottom is accepted without a narrowing
   * cast.
   */
  @NonNull
  public final View viewbottom;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each final
   * public field is set once and is non-null for the life of the binding.
   */
  private ActivityQuizBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityQuiz, @NonNull TextView btnConfirm,
      @NonNull TextView btnFinish, @NonNull TextView btnNext, @NonNull TextView btnPrevious,
      @NonNull RelativeLayout headerBarLyt, @NonNull RelativeLayout lytBtnConfirm,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout questionLyt,
      @NonNull ImageView quizCancel, @NonNull TextView txtQuizCount, @NonNull TextView txtQuizName,
      @NonNull View viewbottom) {
    this.rootView = rootView;
    this.activityQuiz = activityQuiz;
    this.btnConfirm = btnConfirm;
    this.btnFinish = btnFinish;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.headerBarLyt = headerBarLyt;
    this.lytBtnConfirm = lytBtnConfirm;
    this.progressBar = progressBar;
    this.questionLyt = questionLyt;
    this.quizCancel = quizCancel;
    this.txtQuizCount = txtQuizCount;
    this.txtQuizName = txtQuizName;
    this.viewbottom = viewbottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attachment happens separately
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name below.
    int id;
    // Each step assigns id before it searches, so a break leaves id pointing at the view that
    // failed. For example, if btn_finish is absent, id equals R.id.btn_finish at the break, the
    // remaining ten lookups are skipped, and the exception names that resource.
    missingId: {
      id = R.id.activity_quiz;
      RelativeLayout activityQuiz = ViewBindings.findChildViewById(rootView, id);
      if (activityQuiz == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.header_bar_lyt;
      RelativeLayout headerBarLyt = ViewBindings.findChildViewById(rootView, id);
      if (headerBarLyt == null) {
        break missingId;
      }

      id = R.id.lyt_btn_confirm;
      RelativeLayout lytBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lytBtnConfirm == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.question_lyt;
      LinearLayout questionLyt = ViewBindings.findChildViewById(rootView, id);
      if (questionLyt == null) {
        break missingId;
      }

      id = R.id.quiz_cancel;
      ImageView quizCancel = ViewBindings.findChildViewById(rootView, id);
      if (quizCancel == null) {
        break missingId;
      }

      id = R.id.txt_quiz_count;
      TextView txtQuizCount = ViewBindings.findChildViewById(rootView, id);
      if (txtQuizCount == null) {
        break missingId;
      }

      id = R.id.txt_quiz_name;
      TextView txtQuizName = ViewBindings.findChildViewById(rootView, id);
      if (txtQuizName == null) {
        break missingId;
      }

      id = R.id.viewbottom;
      View viewbottom = ViewBindings.findChildViewById(rootView, id);
      if (viewbottom == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type passes every
      // lookup and then fails with ClassCastException.
      return new ActivityQuizBinding((RelativeLayout) rootView, activityQuiz, btnConfirm,
          btnFinish, btnNext, btnPrevious, headerBarLyt, lytBtnConfirm, progressBar, questionLyt,
          quizCancel, txtQuizCount, txtQuizName, viewbottom);
    }
    // getResourceName turns the numeric id into its qualified resource name, so the message
    // identifies the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

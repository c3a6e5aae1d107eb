/*
 * Binds the result_answer_layout, a LinearLayout root, to a holder with the answer text view, the
 * outer answer layout and a plain view named slideView. The inflate overloads inflate the layout
 * and pass the view to bind. bind takes the root itself as lytMain, then looks up the other three
 * children, throwing with the missing name on the first absent one. lytMain and getRoot therefore
 * return the same object.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.LineCountTextView;

public final class ResultAnswerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytMain;

  @NonNull
  public final LinearLayout outerAnswerLyt;

  /**
   * Typed only as View, so any widget with this id binds here.
   */
  @NonNull
  public final View slideView;

  @NonNull
  public final LineCountTextView txtAnswer;

  private ResultAnswerLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytMain,
      @NonNull LinearLayout outerAnswerLyt, @NonNull View slideView,
      @NonNull LineCountTextView txtAnswer) {
    this.rootView = rootView;
    this.lytMain = lytMain;
    this.outerAnswerLyt = outerAnswerLyt;
    this.slideView = slideView;
    this.txtAnswer = txtAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultAnswerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultAnswerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_answer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultAnswerLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      // Taken from the root without a lookup, so the cast fails with ClassCastException before any
      // child is searched if the root is not a LinearLayout.
      LinearLayout lytMain = (LinearLayout) rootView;

      id = R.id.outer_answer_lyt;
      LinearLayout outerAnswerLyt = ViewBindings.findChildViewById(rootView, id);
      if (outerAnswerLyt == null) {
        break missingId;
      }

      id = R.id.slide_view;
      View slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.txt_answer;
      // The view with id txt_answer must be a LineCountTextView. The generic result of
      // findChildViewById is cast on assignment, so a different widget type raises
      // ClassCastException here.
      LineCountTextView txtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer == null) {
        break missingId;
      }

      return new ResultAnswerLayoutBinding((LinearLayout) rootView, lytMain, outerAnswerLyt,
          slideView, txtAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

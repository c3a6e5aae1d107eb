/*
 * Inflates the descriptive_question_fragment layout and binds its LinearLayout root to five
 * directly held views and one nested binding. inflate creates the tree and passes it to bind. bind
 * resolves the children in a fixed order; for questionLayout it finds the included root and wraps
 * it with SurveyQuizQuestionLayoutBinding.bind before moving on. A missing direct child ends in a
 * NullPointerException that names its id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class DescriptiveQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtAnswer;

  @NonNull
  public final LinearLayout lytAnswer;

  /**
   * Holds a nested binding rather than a View, so the included layout's children are reached
   * through this field.
   */
  @NonNull
  public final SurveyQuizQuestionLayoutBinding questionLayout;

  @NonNull
  public final TextView slideView;

  @NonNull
  public final TextView txtAnswer;

  @NonNull
  public final TextView txtMinMax;

  private DescriptiveQuestionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtAnswer, @NonNull LinearLayout lytAnswer,
      @NonNull SurveyQuizQuestionLayoutBinding questionLayout, @NonNull TextView slideView,
      @NonNull TextView txtAnswer, @NonNull TextView txtMinMax) {
    this.rootView = rootView;
    this.edtAnswer = edtAnswer;
    this.lytAnswer = lytAnswer;
    this.questionLayout = questionLayout;
    this.slideView = slideView;
    this.txtAnswer = txtAnswer;
    this.txtMinMax = txtMinMax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptiveQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptiveQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout parameters; addView attaches
    // the root separately when asked.
    View root = inflater.inflate(R.layout.descriptive_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptiveQuestionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run edt_answer, lyt_answer, questionLayout, slide_view, txt_answer, txt_min_max; the
    // first null leaves with id naming that view.
    missingId: {
      id = R.id.edt_answer;
      EditText edtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (edtAnswer == null) {
        break missingId;
      }

      id = R.id.lyt_answer;
      LinearLayout lytAnswer = ViewBindings.findChildViewById(rootView, id);
      if (lytAnswer == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      // Found as a plain View because only the included layout's root is located here; its own
      // children are resolved by the nested bind.
      View questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }
      // The nested bind runs before slide_view and the later ids are checked, so the included
      // layout is processed before those lookups.
      SurveyQuizQuestionLayoutBinding binding_questionLayout = SurveyQuizQuestionLayoutBinding.bind(questionLayout);

      id = R.id.slide_view;
      TextView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.txt_answer;
      TextView txtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer == null) {
        break missingId;
      }

      id = R.id.txt_min_max;
      TextView txtMinMax = ViewBindings.findChildViewById(rootView, id);
      if (txtMinMax == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new DescriptiveQuestionFragmentBinding((LinearLayout) rootView, edtAnswer, lytAnswer,
          binding_questionLayout, slideView, txtAnswer, txtMinMax);
    }
    // The missing id's resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

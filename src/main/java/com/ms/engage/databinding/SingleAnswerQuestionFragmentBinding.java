/*
 * Gives typed access to the views of a single-answer question screen: an answer EditText and its
 * container, an icon, an arrow image, and an included question layout wrapped in its own
 * SurveyQuizQuestionLayoutBinding. inflate builds R.layout.single_answer_question_fragment,
 * optionally attaches it, and passes the root to bind. bind looks up each child in a fixed order
 * and hands the included layout to the nested binding's bind before going on. It throws naming the
 * first id it cannot find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class SingleAnswerQuestionFragmentBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so the layout root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtAnswer;

  @NonNull
  public final RelativeLayout edtAnswerParent;

  @NonNull
  public final TextAwesome icon;

  /**
   * Held as a nested binding, so the question layout's inner views are reached through this object
   * rather than through a raw View.
   */
  @NonNull
  public final SurveyQuizQuestionLayoutBinding questionLayout;

  @NonNull
  public final ImageView rightArrow;

  private SingleAnswerQuestionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtAnswer, @NonNull RelativeLayout edtAnswerParent,
      @NonNull TextAwesome icon, @NonNull SurveyQuizQuestionLayoutBinding questionLayout,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.edtAnswer = edtAnswer;
    this.edtAnswerParent = edtAnswerParent;
    this.icon = icon;
    this.questionLayout = questionLayout;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleAnswerQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleAnswerQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams. The explicit addView below does any attaching, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.single_answer_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleAnswerQuestionFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // The id recorded just before each lookup is the one reported after a break.
    missingId: {
      id = R.id.edt_answer;
      EditText edtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (edtAnswer == null) {
        break missingId;
      }

      id = R.id.edt_answer_parent;
      RelativeLayout edtAnswerParent = ViewBindings.findChildViewById(rootView, id);
      if (edtAnswerParent == null) {
        break missingId;
      }

      id = R.id.icon;
      TextAwesome icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The included layout is first found as a plain View by its include id, and only then
      // wrapped.
      id = R.id.questionLayout;
      View questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }
      // Runs only after the include itself was found. Any exception from inside this call
      // propagates directly and does not go through the missing-id report below.
      SurveyQuizQuestionLayoutBinding binding_questionLayout = SurveyQuizQuestionLayoutBinding.bind(questionLayout);

      // Order matters for the error: if icon and right_arrow are both missing, icon is reported,
      // because it is checked earlier.
      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // Reached only when every lookup, including the nested bind, has completed without a break.
      return new SingleAnswerQuestionFragmentBinding((LinearLayout) rootView, edtAnswer,
          edtAnswerParent, icon, binding_questionLayout, rightArrow);
    }
    // The numeric id is resolved to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

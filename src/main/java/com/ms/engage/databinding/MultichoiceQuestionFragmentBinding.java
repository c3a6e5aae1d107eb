/*
 * Wraps multichoice_question_fragment, combining a LinearLayout root, an EmptyRecyclerView and a
 * nested SurveyQuizQuestionLayoutBinding for an included sub-layout. bind finds the list and the
 * included view, then passes the included view to the nested binding's own bind. The whole tree is
 * resolved in one call, and the nested views are reached through questionLayout.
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
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class MultichoiceQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView answerList;

  /**
   * Holds a binding object rather than a view. Its root is the view found under
   * R.id.questionLayout.
   */
  @NonNull
  public final SurveyQuizQuestionLayoutBinding questionLayout;

  private MultichoiceQuestionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView answerList,
      @NonNull SurveyQuizQuestionLayoutBinding questionLayout) {
    this.rootView = rootView;
    this.answerList = answerList;
    this.questionLayout = questionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultichoiceQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultichoiceQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.multichoice_question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultichoiceQuestionFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    missingId: {
      id = R.id.answer_List;
      EmptyRecyclerView answerList = ViewBindings.findChildViewById(rootView, id);
      if (answerList == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      // Found as a plain View because its children are resolved by the nested binding; here only
      // its presence is checked.
      View questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }
      // Any checks on the included layout's own children happen inside this call, after both
      // answer_List and questionLayout have been found. The nested binding is built before the
      // outer one, so the outer constructor always receives a finished nested binding.
      SurveyQuizQuestionLayoutBinding binding_questionLayout = SurveyQuizQuestionLayoutBinding.bind(questionLayout);

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new MultichoiceQuestionFragmentBinding((LinearLayout) rootView, answerList,
          binding_questionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

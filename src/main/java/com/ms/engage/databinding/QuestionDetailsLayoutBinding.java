/*
 * Wraps an inflated question-details layout and keeps typed references to its root and eight child
 * views, so callers do not have to repeat id lookups. Both inflate methods build the view tree and
 * then pass it to bind. Callers can also call bind directly on a root they already hold. bind
 * finds each child by id in alphabetical order of field name. It builds the object only when every
 * child is found; otherwise it throws with the resource name of the first missing id. All fields
 * are final and set once in the private constructor, so the references stay fixed for the life of
 * the binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class QuestionDetailsLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the view bind received, cast to RelativeLayout, so a layout
   * with any other top-level type fails in bind with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addAnswer;

  @NonNull
  public final EmptyRecyclerView answerList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextAwesome moreAction;

  @NonNull
  public final CardView questionLayout;

  @NonNull
  public final TextView questionTxt;

  @NonNull
  public final TextView tvQuestion;

  private QuestionDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addAnswer, @NonNull EmptyRecyclerView answerList,
      @NonNull TextView emptyText, @NonNull RelativeLayout emptyView,
      @NonNull TextAwesome moreAction, @NonNull CardView questionLayout,
      @NonNull TextView questionTxt, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.addAnswer = addAnswer;
    this.answerList = answerList;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.moreAction = moreAction;
    this.questionLayout = questionLayout;
    this.questionTxt = questionTxt;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does the attaching. If a parent
    // is given, the inflater still uses it to build layout params for the root. Passing
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.question_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionDetailsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.add_answer;
      // findChildViewById searches only the views below rootView, so an id on rootView itself
      // would not be found. The generic result is cast to the declared type, so a view with this
      // id but another type throws ClassCastException instead of being reported as missing.
      LinearLayout addAnswer = ViewBindings.findChildViewById(rootView, id);
      if (addAnswer == null) {
        break missingId;
      }

      id = R.id.answer_List;
      EmptyRecyclerView answerList = ViewBindings.findChildViewById(rootView, id);
      if (answerList == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.moreAction;
      TextAwesome moreAction = ViewBindings.findChildViewById(rootView, id);
      if (moreAction == null) {
        break missingId;
      }

      id = R.id.questionLayout;
      CardView questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.questionTxt;
      TextView questionTxt = ViewBindings.findChildViewById(rootView, id);
      if (questionTxt == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing child is reported
      // before a wrong root type is.
      return new QuestionDetailsLayoutBinding((RelativeLayout) rootView, addAnswer, answerList,
          emptyText, emptyView, moreAction, questionLayout, questionTxt, tvQuestion);
    }
    // Example: if add_answer is present but answer_List is absent, id still holds R.id.answer_List
    // here, and getResourceName turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the quiz result layout to typed references for eight children: an EmptyRecyclerView, an
 * ImageView, two LinearLayouts, three TextViews and a WebView. Both inflate methods build the tree
 * without attaching it, add it to the parent when asked, and hand it to bind. bind finds each
 * child by id in alphabetical order of field name. It returns the binding only when all eight
 * exist; otherwise it throws with the resource name of the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class QuizResultFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this field, which is the view handed to bind, cast to RelativeLayout after
   * every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyRecyclerView answerList;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout lytBtnDone;

  @NonNull
  public final TextView quizDoneBtn;

  @NonNull
  public final TextView requirePer;

  @NonNull
  public final LinearLayout resultLyt;

  @NonNull
  public final WebView successMsg;

  @NonNull
  public final TextView yourPer;

  private QuizResultFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyRecyclerView answerList, @NonNull ImageView img,
      @NonNull LinearLayout lytBtnDone, @NonNull TextView quizDoneBtn,
      @NonNull TextView requirePer, @NonNull LinearLayout resultLyt,
      @NonNull WebView successMsg, @NonNull TextView yourPer) {
    this.rootView = rootView;
    this.answerList = answerList;
    this.img = img;
    this.lytBtnDone = lytBtnDone;
    this.quizDoneBtn = quizDoneBtn;
    this.requirePer = requirePer;
    this.resultLyt = resultLyt;
    this.successMsg = successMsg;
    this.yourPer = yourPer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params for the root. attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.quiz_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizResultFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.answer_List;
      // answer_List and result_lyt are ids that other layouts in this package also use.
      // findChildViewById searches only under rootView, so each match comes from this tree. A view
      // with the right id but another type throws ClassCastException on assignment.
      EmptyRecyclerView answerList = ViewBindings.findChildViewById(rootView, id);
      if (answerList == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lyt_btn_done;
      LinearLayout lytBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (lytBtnDone == null) {
        break missingId;
      }

      id = R.id.quizDoneBtn;
      TextView quizDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (quizDoneBtn == null) {
        break missingId;
      }

      id = R.id.require_per;
      TextView requirePer = ViewBindings.findChildViewById(rootView, id);
      if (requirePer == null) {
        break missingId;
      }

      id = R.id.result_lyt;
      LinearLayout resultLyt = ViewBindings.findChildViewById(rootView, id);
      if (resultLyt == null) {
        break missingId;
      }

      id = R.id.success_msg;
      // successMsg is checked after result_lyt, so a layout missing both reports result_lyt.
      WebView successMsg = ViewBindings.findChildViewById(rootView, id);
      if (successMsg == null) {
        break missingId;
      }

      id = R.id.your_per;
      TextView yourPer = ViewBindings.findChildViewById(rootView, id);
      if (yourPer == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root of the wrong type.
      return new QuizResultFragmentBinding((RelativeLayout) rootView, answerList, img, lytBtnDone,
          quizDoneBtn, requirePer, resultLyt, successMsg, yourPer);
    }
    // Example: if quizDoneBtn is absent but everything before it is found, id holds
    // R.id.quizDoneBtn and the message names it. require_per and the later views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

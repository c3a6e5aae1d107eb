/*
 * Binds a quiz answer item layout to typed references: eleven child views found by id, plus
 * lytMain, which is the root itself rather than a separate child. The child types are a
 * RelativeLayout, a CheckBox, a RadioButton, four LinearLayouts and five TextViews. Both inflate
 * methods create the tree without attaching it, add it to the parent when asked, and hand it to
 * bind. bind checks the children in alphabetical order of field name and returns the binding only
 * when all are present; otherwise it throws with the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class QuizAnswerItemBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object as lytMain, so both names refer to the whole
   * item.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout answerLyt;

  @NonNull
  public final CheckBox checkboxBtn;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final LinearLayout lytCorrectAnswer;

  /**
   * This is not looked up by id but set from the root. Any change to its visibility, padding or
   * listeners therefore affects the entire item, not just one child.
   */
  @NonNull
  public final LinearLayout lytMain;

  @NonNull
  public final LinearLayout lytYourAnswer;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final LinearLayout resultLyt;

  @NonNull
  public final TextView txtCorrectAnswer;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtQuestionNo;

  @NonNull
  public final TextView txtYourAnswer;

  private QuizAnswerItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout answerLyt, @NonNull CheckBox checkboxBtn,
      @NonNull TextView contactName, @NonNull LinearLayout lytCorrectAnswer,
      @NonNull LinearLayout lytMain, @NonNull LinearLayout lytYourAnswer,
      @NonNull RadioButton radioBtn, @NonNull LinearLayout resultLyt,
      @NonNull TextView txtCorrectAnswer, @NonNull TextView txtQuestion,
      @NonNull TextView txtQuestionNo, @NonNull TextView txtYourAnswer) {
    this.rootView = rootView;
    this.answerLyt = answerLyt;
    this.checkboxBtn = checkboxBtn;
    this.contactName = contactName;
    this.lytCorrectAnswer = lytCorrectAnswer;
    this.lytMain = lytMain;
    this.lytYourAnswer = lytYourAnswer;
    this.radioBtn = radioBtn;
    this.resultLyt = resultLyt;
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
  public static QuizAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params at this point. Attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quiz_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizAnswerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.answer_lyt;
      // Lookups run in alphabetical order of field name, so the id reported on failure is the
      // first missing one in that order, not in layout order. Each result is cast to its declared
      // type, so a view with the right id but the wrong type throws ClassCastException.
      RelativeLayout answerLyt = ViewBindings.findChildViewById(rootView, id);
      if (answerLyt == null) {
        break missingId;
      }

      id = R.id.checkbox_btn;
      CheckBox checkboxBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBtn == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.lyt_correct_answer;
      LinearLayout lytCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (lytCorrectAnswer == null) {
        break missingId;
      }

      // lytMain comes from casting the root rather than from a lookup, because findChildViewById
      // searches only below rootView. A root that is not a LinearLayout throws ClassCastException
      // here, before the remaining children are checked, and id still holds
      // R.id.lyt_correct_answer at that point.
      LinearLayout lytMain = (LinearLayout) rootView;

      id = R.id.lyt_your_answer;
      LinearLayout lytYourAnswer = ViewBindings.findChildViewById(rootView, id);
      if (lytYourAnswer == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.result_lyt;
      LinearLayout resultLyt = ViewBindings.findChildViewById(rootView, id);
      if (resultLyt == null) {
        break missingId;
      }

      id = R.id.txt_correct_answer;
      TextView txtCorrectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.txt_question;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txt_question_no;
      TextView txtQuestionNo = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionNo == null) {
        break missingId;
      }

      id = R.id.txt_your_answer;
      TextView txtYourAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtYourAnswer == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and it is the same object as lytMain. Both
      // casts succeed together or fail at the earlier one.
      return new QuizAnswerItemBinding((LinearLayout) rootView, answerLyt, checkboxBtn, contactName,
          lytCorrectAnswer, lytMain, lytYourAnswer, radioBtn, resultLyt, txtCorrectAnswer,
          txtQuestion, txtQuestionNo, txtYourAnswer);
    }
    // Example: if every lookup up to radio_btn succeeds and radio_btn is absent, id holds
    // R.id.radio_btn and the message names that resource. Later views such as result_lyt are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

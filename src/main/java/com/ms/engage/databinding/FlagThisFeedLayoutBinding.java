/*
 * Binds the flag_this_feed_layout resource: a LinearLayout root with two RadioGroups, four
 * RadioButtons, a comment EditText, a count text, a hint text, and cancel and submit buttons.
 * Either inflate overload builds the tree and passes it to bind, which resolves all eleven
 * children in field order and stops at the first one missing. Only references are kept; selections
 * and typed text remain in the views, so callers read them through these fields, for example
 * edComment's text or a RadioGroup's checked id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FlagThisFeedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four RadioButtons are bound by their own ids, regardless of which RadioGroup holds them,
   * so each can be read or toggled directly.
   */
  @NonNull
  public final RadioButton againstPolicy;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final TextView docNameHint;

  /**
   * Typed as AppCompatEditText, so the view under ed_comment must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText edComment;

  @NonNull
  public final RadioButton inappropriate;

  @NonNull
  public final RadioButton opt1;

  @NonNull
  public final RadioButton opt3;

  /**
   * radioGroup and rsvpRadio are distinct RadioGroup views with separate ids, and bind requires
   * both.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup rsvpRadio;

  @NonNull
  public final AppCompatButton submitBtn;

  private FlagThisFeedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton againstPolicy, @NonNull AppCompatButton cancelBtn,
      @NonNull TextView countTextView, @NonNull TextView docNameHint,
      @NonNull AppCompatEditText edComment, @NonNull RadioButton inappropriate,
      @NonNull RadioButton opt1, @NonNull RadioButton opt3, @NonNull RadioGroup radioGroup,
      @NonNull RadioGroup rsvpRadio, @NonNull AppCompatButton submitBtn) {
    this.rootView = rootView;
    this.againstPolicy = againstPolicy;
    this.cancelBtn = cancelBtn;
    this.countTextView = countTextView;
    this.docNameHint = docNameHint;
    this.edComment = edComment;
    this.inappropriate = inappropriate;
    this.opt1 = opt1;
    this.opt3 = opt3;
    this.radioGroup = radioGroup;
    this.rsvpRadio = rsvpRadio;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlagThisFeedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlagThisFeedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the LinearLayout root rather than parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.flag_this_feed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlagThisFeedLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Stored before each lookup so a break leaves id naming the missing view. For example, if
      // opt3 is absent while opt1 exists, the message names opt3, and later views such as
      // radio_group are never checked.
      id = R.id.againstPolicy;
      RadioButton againstPolicy = ViewBindings.findChildViewById(rootView, id);
      if (againstPolicy == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.count_text_view;
      TextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.docNameHint;
      TextView docNameHint = ViewBindings.findChildViewById(rootView, id);
      if (docNameHint == null) {
        break missingId;
      }

      id = R.id.ed_comment;
      AppCompatEditText edComment = ViewBindings.findChildViewById(rootView, id);
      if (edComment == null) {
        break missingId;
      }

      id = R.id.inappropriate;
      RadioButton inappropriate = ViewBindings.findChildViewById(rootView, id);
      if (inappropriate == null) {
        break missingId;
      }

      id = R.id.opt1;
      RadioButton opt1 = ViewBindings.findChildViewById(rootView, id);
      if (opt1 == null) {
        break missingId;
      }

      id = R.id.opt3;
      RadioButton opt3 = ViewBindings.findChildViewById(rootView, id);
      if (opt3 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rsvp_radio;
      RadioGroup rsvpRadio = ViewBindings.findChildViewById(rootView, id);
      if (rsvpRadio == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      AppCompatButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new FlagThisFeedLayoutBinding((LinearLayout) rootView, againstPolicy, cancelBtn,
          countTextView, docNameHint, edComment, inappropriate, opt1, opt3, radioGroup, rsvpRadio,
          submitBtn);
    }
    // Converts the numeric id to its resource name so the exception text identifies the view
    // rather than just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

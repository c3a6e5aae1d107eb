/*
 * Binds the custom_drop_down_textview layout, a LinearLayout root with a name text and an email
 * text. inflate builds the tree and calls bind, which looks up the two text views and throws
 * naming the first one absent. LinearLayout01 is not looked up; bind fills it with the root
 * itself.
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

public final class CustomDropDownTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final TextView emailTxt;

  @NonNull
  public final TextView nameTxt;

  private CustomDropDownTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull TextView emailTxt, @NonNull TextView nameTxt) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.emailTxt = emailTxt;
    this.nameTxt = nameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDropDownTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDropDownTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.custom_drop_down_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDropDownTextviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    LinearLayout linearLayout = (LinearLayout) rootView;
    int id;
    // The root cast above runs before any search, so a root that is not a LinearLayout throws
    // ClassCastException even when both text views exist.
    missingId: {
      id = R.id.email_txt;
      TextView emailTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTxt == null) {
        break missingId;
      }

      // Reached only if email_txt was found. If name_txt is missing, id holds R.id.name_txt for
      // the message.
      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      return new CustomDropDownTextviewBinding((LinearLayout) rootView, linearLayout, emailTxt,
          nameTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

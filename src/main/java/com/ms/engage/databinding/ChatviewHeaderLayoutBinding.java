/*
 * Wraps the chat view header layout, whose root is itself a single TextView. The inflate overloads
 * end in bind. bind needs no child lookups and stores that one TextView as both the private root
 * and the public headerTxt field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

import java.util.Objects;

public final class ChatviewHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView. Setting its text changes the view that getRoot returns.
   */
  @NonNull
  public final TextView headerTxt;

  private ChatviewHeaderLayoutBinding(@NonNull TextView rootView, @NonNull TextView headerTxt) {
    this.rootView = rootView;
    this.headerTxt = headerTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatviewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatviewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.chatview_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatviewHeaderLayoutBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message rootView when given null.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the layout root passed in is not a TextView.
    TextView rootView1 = (TextView) rootView;

    // The same view fills both parameters, since the header text is the root.
    return new ChatviewHeaderLayoutBinding(rootView1, rootView1);
  }
}

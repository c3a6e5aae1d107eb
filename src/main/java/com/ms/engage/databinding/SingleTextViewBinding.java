/*
 * Wraps the single_text_view layout, a RelativeLayout root with a TextAwesome child and a TextView
 * child. inflate passes the built tree to bind, which looks up arrow and then textView and returns
 * a binding only when both are found.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class SingleTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextAwesome arrow;

  @NonNull
  public final TextView textView;

  private SingleTextViewBinding(@NonNull RelativeLayout rootView, @NonNull TextAwesome arrow,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the view stays detached, though parent still shapes its layout
    // params; true requires a non-null parent.
    View root = inflater.inflate(R.layout.single_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup exit to one shared throw, with id left at the
    // failing id, for example arrow when both children are missing.
    missingId: {
      id = R.id.arrow;
      TextAwesome arrow = (TextAwesome) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SingleTextViewBinding((RelativeLayout) rootView, arrow, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name looked up for that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

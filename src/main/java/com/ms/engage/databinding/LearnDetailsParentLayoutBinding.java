/*
 * Binds the learn_details_parent_layout views: a LinearLayout root, the label text and the
 * subFields container. inflate builds the view tree and passes its root to bind. bind looks up
 * both children and stores them in final fields, or throws instead of returning a partial binding.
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

public final class LearnDetailsParentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout subFields;

  private LearnDetailsParentLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull LinearLayout subFields) {
    this.rootView = rootView;
    this.label = label;
    this.subFields = subFields;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnDetailsParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnDetailsParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done by addView below. So
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.learn_details_parent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      return bind(root);
  }

  @NonNull
  public static LearnDetailsParentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labelled block leaves id holding the id
    // that was not found. Once a lookup fails, no later lookup runs.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.subFields;
      LinearLayout subFields = ViewBindings.findChildViewById(rootView, id);
      if (subFields == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root type fails
      // with ClassCastException rather than the missing-view error.
      return new LearnDetailsParentLayoutBinding((LinearLayout) rootView, label, subFields);
    }
    // Example: label is found but subFields is not. id is then R.id.subFields, and getResourceName
    // turns it into a readable name of the form package:id/subFields for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

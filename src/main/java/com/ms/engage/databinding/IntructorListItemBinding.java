/*
 * Gives typed access to the designation, name and profile image views of the intructor_list_item
 * layout, which has a LinearLayout root. inflate builds the row and passes it to bind. bind
 * resolves the three children by id and throws a NullPointerException naming the first one
 * missing.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class IntructorListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView designation;

  @NonNull
  public final TextView name;

  @NonNull
  public final SimpleDraweeView profileImg;

  private IntructorListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView designation,
      @NonNull TextView name, @NonNull SimpleDraweeView profileImg) {
    this.rootView = rootView;
    this.designation = designation;
    this.name = name;
    this.profileImg = profileImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntructorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntructorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.intructor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntructorListItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.designation;
      TextView designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This resource id is written in camel case, unlike the snake-case ids above. A rename in
      // the layout has to be matched here, or bind fails at this step.
      id = R.id.profileImg;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Another root class throws
      // ClassCastException.
      return new IntructorListItemBinding((LinearLayout) rootView, designation, name, profileImg);
    }
    // The error message carries the full resource name of the id held when the block was left, not
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

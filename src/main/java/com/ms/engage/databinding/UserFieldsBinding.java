/*
 * Wraps the user_fields layout: a RelativeLayout root holding a TextView and a TextAwesome icon
 * view. Both inflate overloads inflate without attaching and then call bind. bind resolves field
 * and fieldIcon in that order and builds the binding only once both are found.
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

public final class UserFieldsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView field;

  @NonNull
  public final TextAwesome fieldIcon;

  private UserFieldsBinding(@NonNull RelativeLayout root, @NonNull TextView field,
      @NonNull TextAwesome fieldIcon) {
    this.root = root;
    this.field = field;
    this.fieldIcon = fieldIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent, if given, only gives the inflater a context for
    // layout parameters, and the view stays detached.
    View root = inflater.inflate(R.layout.user_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFieldsBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, the break skips construction and falls to the throw below, with id
    // still set to the id just searched.
    missingId: {
      id = R.id.field;
      TextView field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.fieldIcon;
      TextAwesome fieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (fieldIcon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException.
      return new UserFieldsBinding((RelativeLayout) rootView, field, fieldIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

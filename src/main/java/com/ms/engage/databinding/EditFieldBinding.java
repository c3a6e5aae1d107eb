/*
 * Binds the edit_field resource, whose root is a RelativeLayout. It holds two text views, a
 * Material text input container, an icon view, an info row and a switch. The inflate overloads
 * create the root and call bind. bind finds the six children in order and constructs the holder
 * only when every one is found, otherwise it reports the first missing ID.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class EditFieldBinding implements ViewBinding {
  /**
   * A RelativeLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brandIcon;

  @NonNull
  public final TextView changeEmailid;

  /**
   * The container, not the text box itself; the inner input is reached through
   * TextInputLayout.getEditText.
   */
  @NonNull
  public final TextInputLayout editField;

  @NonNull
  public final TextAwesome infoIcon;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * appcompat SwitchCompat; a view with this ID of another type fails at the assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final SwitchCompat isPrivate;

  private EditFieldBinding(@NonNull RelativeLayout rootView, @NonNull TextView brandIcon,
      @NonNull TextView changeEmailid, @NonNull TextInputLayout editField,
      @NonNull TextAwesome infoIcon, @NonNull LinearLayout infoLayout,
      @NonNull SwitchCompat isPrivate) {
    this.rootView = rootView;
    this.brandIcon = brandIcon;
    this.changeEmailid = changeEmailid;
    this.editField = editField;
    this.infoIcon = infoIcon;
    this.infoLayout = infoLayout;
    this.isPrivate = isPrivate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the View returned here is the RelativeLayout root that bind
    // casts. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFieldBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookup order is brandIcon, changeEmailid, edit_field, infoIcon, info_layout, isPrivate.
      // For example, with only infoIcon and isPrivate missing, the error names infoIcon.
      id = R.id.brandIcon;
      TextView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = R.id.changeEmailid;
      TextView changeEmailid = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailid == null) {
        break missingId;
      }

      id = R.id.edit_field;
      TextInputLayout editField = ViewBindings.findChildViewById(rootView, id);
      if (editField == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      TextAwesome infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.isPrivate;
      SwitchCompat isPrivate = ViewBindings.findChildViewById(rootView, id);
      if (isPrivate == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a LinearLayout root would throw
      // ClassCastException here.
      return new EditFieldBinding((RelativeLayout) rootView, brandIcon, changeEmailid, editField,
          infoIcon, infoLayout, isPrivate);
    }
    // Resource name of the ID held at the break, so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

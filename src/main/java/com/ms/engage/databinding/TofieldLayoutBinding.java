/*
 * Holds typed references to the views of the tofield_layout resource, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up seven child views by id in a fixed order and either returns a binding or throws naming the
 * first id it could not find. All fields are final and set once in the private constructor, so a
 * binding never changes which views it points to.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;

public final class TofieldLayoutBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final ChipGroup inputChipGroup;

  @NonNull
  public final TextView plusIcon;

  @NonNull
  public final TextView settingsIcon;

  @NonNull
  public final TextView toEditText;

  @NonNull
  public final TextView toTextView;

  private TofieldLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull View divider,
      @NonNull ChipGroup inputChipGroup, @NonNull TextView plusIcon,
      @NonNull TextView settingsIcon, @NonNull TextView toEditText,
      @NonNull TextView toTextView) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.divider = divider;
    this.inputChipGroup = inputChipGroup;
    this.plusIcon = plusIcon;
    this.settingsIcon = settingsIcon;
    this.toEditText = toEditText;
    this.toTextView = toTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is attached
   * nowhere; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static TofieldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TofieldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False always goes to the inflater, so attaching happens only through the addView below; a
    // given parent is still used to build the root's layout params. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tofield_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TofieldLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so after a break id holds the one that failed.
    // For example, if autoCompleteTextView is found but divider is not, the message names divider
    // and the last five ids are never searched.
    missingId: {
      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.inputChipGroup;
      ChipGroup inputChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (inputChipGroup == null) {
        break missingId;
      }

      id = R.id.plus_icon;
      TextView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.settings_icon;
      TextView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      id = R.id.to_edit_text;
      TextView toEditText = ViewBindings.findChildViewById(rootView, id);
      if (toEditText == null) {
        break missingId;
      }

      id = R.id.to_text_view;
      TextView toTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a LinearLayout, even when all
      // seven children were found.
      return new TofieldLayoutBinding((LinearLayout) rootView, autoCompleteTextView, divider,
          inputChipGroup, plusIcon, settingsIcon, toEditText, toTextView);
    }
    // getResourceName gives the id in package:type/entry form, so the message shows the view's
    // resource name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the views of the experience edit card layout in typed fields so callers need no id lookups
 * of their own. The inflate overloads build the view tree, attach it to a parent only if asked,
 * and always finish in bind. bind looks up six required children in a fixed order and stops at the
 * first one that is missing. A binding exists only when every child was found and the root is a
 * CardView.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;

public final class ExperienceEditItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputLayout compDesc;

  @NonNull
  public final TextInputLayout employer;

  @NonNull
  public final TextInputLayout endYear;

  @NonNull
  public final TextInputLayout position;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextInputLayout startYear;

  private ExperienceEditItemBinding(@NonNull CardView rootView,
      @NonNull TextInputLayout compDesc, @NonNull TextInputLayout employer,
      @NonNull TextInputLayout endYear, @NonNull TextInputLayout position,
      @NonNull ImageView remove, @NonNull TextInputLayout startYear) {
    this.rootView = rootView;
    this.compDesc = compDesc;
    this.employer = employer;
    this.endYear = endYear;
    this.position = position;
    this.remove = remove;
    this.startYear = startYear;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExperienceEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params from the XML have no parent to be
    // applied against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, while attachment is left to the next
    // step; attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.experience_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperienceEditItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null lookup breaks out of this labeled block with id still holding that view's id; if
    // employer is absent, id ends as R.id.employer and the message names it.
    missingId: {
      id = R.id.comp_desc;
      TextInputLayout compDesc = ViewBindings.findChildViewById(rootView, id);
      if (compDesc == null) {
        break missingId;
      }

      id = R.id.employer;
      TextInputLayout employer = ViewBindings.findChildViewById(rootView, id);
      if (employer == null) {
        break missingId;
      }

      id = R.id.end_year;
      TextInputLayout endYear = ViewBindings.findChildViewById(rootView, id);
      if (endYear == null) {
        break missingId;
      }

      id = R.id.position;
      TextInputLayout position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.start_year;
      TextInputLayout startYear = ViewBindings.findChildViewById(rootView, id);
      if (startYear == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a CardView.
      return new ExperienceEditItemBinding((CardView) rootView, compDesc, employer, endYear,
          position, remove, startYear);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

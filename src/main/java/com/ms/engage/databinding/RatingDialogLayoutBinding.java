/*
 * Inflates or binds the rating_dialog_layout tree, whose root is a CardView, and exposes six of
 * its children as typed fields. bind finds each child by id in declaration order, stops at the
 * first one absent and reports it by resource name. Otherwise it builds the binding through the
 * private constructor.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.maratingbar.MaRatingBar;

public final class RatingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button cancelBtn;

  /**
   * Same field name and id lookup, R.id.ratingBar, as in RatingbarQuestionFragmentBinding. Each
   * binding searches only its own root, so the two never resolve to each other's view.
   */
  @NonNull
  public final MaRatingBar ratingBar;

  @NonNull
  public final TextView ratingDialogTitle;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final EditText reviewTxt;

  @NonNull
  public final Button submitBtn;

  private RatingDialogLayoutBinding(@NonNull CardView rootView, @NonNull Button cancelBtn,
      @NonNull MaRatingBar ratingBar, @NonNull TextView ratingDialogTitle,
      @NonNull TextView ratingValue, @NonNull EditText reviewTxt, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ratingBar = ratingBar;
    this.ratingDialogTitle = ratingDialogTitle;
    this.ratingValue = ratingValue;
    this.reviewTxt = reviewTxt;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. parent, if present, only shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.rating_dialog_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      MaRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingDialogTitle;
      TextView ratingDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingDialogTitle == null) {
        break missingId;
      }

      id = R.id.ratingValue;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.reviewTxt;
      EditText reviewTxt = ViewBindings.findChildViewById(rootView, id);
      if (reviewTxt == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new RatingDialogLayoutBinding((CardView) rootView, cancelBtn, ratingBar,
          ratingDialogTitle, ratingValue, reviewTxt, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

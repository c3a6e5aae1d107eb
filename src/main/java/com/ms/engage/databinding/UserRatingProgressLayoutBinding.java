/*
 * Wraps the user_rating_progress_layout layout: a LinearLayout root holding a ProgressBar and two
 * TextViews. inflate creates the views, can attach them, and then defers to bind. bind locates
 * pbUserRating, tvPercentage and tvStar by id and builds the binding only when all three exist.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class UserRatingProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ProgressBar pbUserRating;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvStar;

  private UserRatingProgressLayoutBinding(@NonNull LinearLayout root,
      @NonNull ProgressBar pbUserRating, @NonNull TextView tvPercentage,
      @NonNull TextView tvStar) {
    this.root = root;
    this.pbUserRating = pbUserRating;
    this.tvPercentage = tvPercentage;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserRatingProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRatingProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_rating_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRatingProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If tvPercentage is absent, the break fires with id equal to tvPercentage, pbUserRating is
    // dropped, and tvStar is never searched.
    missingId: {
      id = R.id.pbUserRating;
      ProgressBar pbUserRating = ViewBindings.findChildViewById(rootView, id);
      if (pbUserRating == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // Reached only after all three checks pass. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new UserRatingProgressLayoutBinding((LinearLayout) rootView, pbUserRating,
          tvPercentage, tvStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

/**
 * Binding for add_reviewer_footer_layout. Only one child is looked up, and reviewerLayoutId is not
 * a separate view.
 */
public final class AddReviewerFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addReviewerId;

  @NonNull
  public final LinearLayout reviewerLayoutId;

  private AddReviewerFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addReviewerId, @NonNull LinearLayout reviewerLayoutId) {
    this.rootView = rootView;
    this.addReviewerId = addReviewerId;
    this.reviewerLayoutId = reviewerLayoutId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates, binds and returns the view without attaching it to a parent.
   */
  @NonNull
  public static AddReviewerFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, binds and returns the view with the given LayoutInflater.
   */
  @NonNull
  public static AddReviewerFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.add_reviewer_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View, assuming that it's already been inflated.
   * The root layout also serves as the reviewer layout.
   */
  @NonNull
  public static AddReviewerFooterLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block, so a missing view throws right here.
    int id = R.id.add_reviewer_id;
    TextView addReviewerId = ViewBindings.findChildViewById(rootView, id);
    if (addReviewerId == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
    else {
      // The cast throws ClassCastException when rootView is not a LinearLayout. The same instance
      // fills both the root and reviewerLayoutId, so changes through either field affect one view.
      LinearLayout ll = (LinearLayout)rootView;
      return new AddReviewerFooterLayoutBinding(ll, addReviewerId, ll);
    }
  }
}

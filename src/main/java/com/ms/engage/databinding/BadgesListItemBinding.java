/*
 * Binds one badge list item. bind looks up, by ID, the date and name text views, the badge image
 * view and a RelativeLayout container, then wraps them with the LinearLayout root. inflate creates
 * the item from its layout resource and delegates to bind. A missing child raises a
 * NullPointerException that names its ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class BadgesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeDate;

  @NonNull
  public final TextView badgeName;

  @NonNull
  public final SimpleDraweeView badgeView;

  @NonNull
  public final RelativeLayout badgesContainerview;

  /**
   * Only bind reaches this constructor, after every argument has been checked to be non-null.
   */
  private BadgesListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeDate,
      @NonNull TextView badgeName, @NonNull SimpleDraweeView badgeView,
      @NonNull RelativeLayout badgesContainerview) {
    this.rootView = rootView;
    this.badgeDate = badgeDate;
    this.badgeName = badgeName;
    this.badgeView = badgeView;
    this.badgesContainerview = badgesContainerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgesListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order matters only for the error message. If badge_date and badge_view are both
    // absent, the message names badge_date because it is checked first.
    missingId: {
      id = R.id.badge_date;
      TextView badgeDate = ViewBindings.findChildViewById(rootView, id);
      if (badgeDate == null) {
        break missingId;
      }

      id = R.id.badge_name;
      TextView badgeName = ViewBindings.findChildViewById(rootView, id);
      if (badgeName == null) {
        break missingId;
      }

      id = R.id.badge_view;
      SimpleDraweeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.badges_containerview;
      RelativeLayout badgesContainerview = ViewBindings.findChildViewById(rootView, id);
      if (badgesContainerview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new BadgesListItemBinding((LinearLayout) rootView, badgeDate, badgeName, badgeView,
          badgesContainerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BadgesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The three-argument form needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static BadgesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated item root as the returned view, so bind gets the item root,
    // and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.badges_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds reward_gamification_points_layout to typed references for its root LinearLayout and two
 * pairs of views: a points TextView inside its LinearLayout, and a reward-points TextView inside
 * its own LinearLayout. The inflate overloads inflate detached, attach on request, and hand the
 * root to bind. bind looks up the four children in order and throws a NullPointerException naming
 * the first absent id.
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

/**
 * Binding for reward_gamification_points_layout: the points and reward points shown on a
 * recognition.
 */
public final class RewardGamificationPointsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView points;

  @NonNull
  public final LinearLayout pointsLayout;

  @NonNull
  public final TextView rewardPoints;

  @NonNull
  public final LinearLayout rewardPointsLayout;

  /**
   * Private, so every instance comes from bind with all four views present.
   */
  private RewardGamificationPointsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView points, @NonNull LinearLayout pointsLayout, @NonNull TextView rewardPoints,
      @NonNull LinearLayout rewardPointsLayout) {
    this.rootView = rootView;
    this.points = points;
    this.pointsLayout = pointsLayout;
    this.rewardPoints = rewardPoints;
    this.rewardPointsLayout = rewardPointsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardGamificationPointsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardGamificationPointsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the new root, with the parent's layout
    // params applied when a parent is given.
    View root = inflater.inflate(R.layout.reward_gamification_points_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardGamificationPointsLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Each lookup sets id first, so a break reports the view that was missing. For example, with
      // points found but points_layout absent, the message names points_layout.
      id = R.id.points;
      TextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.points_layout;
      LinearLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.reward_points;
      TextView rewardPoints = ViewBindings.findChildViewById(rootView, id);
      if (rewardPoints == null) {
        break missingId;
      }

      id = R.id.reward_points_layout;
      LinearLayout rewardPointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsLayout == null) {
        break missingId;
      }

      // Reached only when all four were found. A root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new RewardGamificationPointsLayoutBinding((LinearLayout) rootView, points,
          pointsLayout, rewardPoints, rewardPointsLayout);
    }
    // getResourceName gives the readable package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds leaderboard_expandablelist_group, a LinearLayout row holding a RelativeLayout, an
 * AppCompatSpinner and a TextView header. inflate inflates the layout detached, attaches it on
 * request, and calls bind, which looks up colleague_layout, spinner1 and tv_headder in that order.
 * A missing view stops the lookup at once and is reported by resource name in a
 * NullPointerException. The root must be a LinearLayout, or the final cast fails.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class LeaderboardExpandablelistGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout colleagueLayout;

  @NonNull
  public final AppCompatSpinner spinner1;

  @NonNull
  public final TextView tvHeadder;

  private LeaderboardExpandablelistGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout colleagueLayout, @NonNull AppCompatSpinner spinner1,
      @NonNull TextView tvHeadder) {
    this.rootView = rootView;
    this.colleagueLayout = colleagueLayout;
    this.spinner1 = spinner1;
    this.tvHeadder = tvHeadder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardExpandablelistGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardExpandablelistGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. Attachment happens below and only when
    // requested.
    View root = inflater.inflate(R.layout.leaderboard_expandablelist_group, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardExpandablelistGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several views are missing: only the
      // first absent one in this sequence is named.
      id = R.id.colleague_layout;
      RelativeLayout colleagueLayout = ViewBindings.findChildViewById(rootView, id);
      if (colleagueLayout == null) {
        break missingId;
      }

      id = R.id.spinner1;
      AppCompatSpinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.tv_headder;
      TextView tvHeadder = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadder == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a wrong root type cannot hide a
      // missing child.
      return new LeaderboardExpandablelistGroupBinding((LinearLayout) rootView, colleagueLayout,
          spinner1, tvHeadder);
    }
    // id holds the ID that failed, and getResourceName expands it to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the follower_people_selector_header layout: a custom tab
 * row and two text buttons, one for people and one for teams. Callers get an instance from either
 * inflate overload, which inflates the layout and passes its root to bind. They can also call bind
 * directly on a view that is already inflated. bind looks up each child by id and throws if any is
 * absent.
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

public final class FollowerPeopleSelectorHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customTabLayout;

  @NonNull
  public final TextView selectPeopleBtn;

  @NonNull
  public final TextView selectTeamBtn;

  private FollowerPeopleSelectorHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customTabLayout, @NonNull TextView selectPeopleBtn,
      @NonNull TextView selectTeamBtn) {
    this.rootView = rootView;
    this.customTabLayout = customTabLayout;
    this.selectPeopleBtn = selectPeopleBtn;
    this.selectTeamBtn = selectTeamBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowerPeopleSelectorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowerPeopleSelectorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it. The view is still
    // never attached here; the explicit addView below does that, so one path serves both cases.
    View root = inflater.inflate(R.layout.follower_people_selector_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowerPeopleSelectorHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if customTabLayout is found but select_people_btn is not, id still holds
    // R.id.select_people_btn when control leaves the block, and select_team_btn is never searched.
    missingId: {
      id = R.id.customTabLayout;
      LinearLayout customTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (customTabLayout == null) {
        break missingId;
      }

      id = R.id.select_people_btn;
      TextView selectPeopleBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectPeopleBtn == null) {
        break missingId;
      }

      id = R.id.select_team_btn;
      TextView selectTeamBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectTeamBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here, but only after all three children were found.
      return new FollowerPeopleSelectorHeaderBinding((LinearLayout) rootView, customTabLayout,
          selectPeopleBtn, selectTeamBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_award_team_member_selection layout, which has a LinearLayout root holding a
 * Toolbar, two CardViews and four TextViews. Both inflate methods build the tree and pass it to
 * bind. bind looks up every child by ID and either returns a binding with all fields set or throws
 * with the name of the first ID it could not find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ActivityAwardTeamMemberSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView allMembers;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView description1;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView name1;

  @NonNull
  public final CardView specificMembers;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAwardTeamMemberSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull CardView allMembers, @NonNull TextView description,
      @NonNull TextView description1, @NonNull TextView name, @NonNull TextView name1,
      @NonNull CardView specificMembers, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.allMembers = allMembers;
    this.description = description;
    this.description1 = description1;
    this.name = name;
    this.name1 = name1;
    this.specificMembers = specificMembers;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAwardTeamMemberSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAwardTeamMemberSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because attaching would make inflate return parent instead
    // of the new root; parent still supplies layout params for the root, and attachment is done
    // below.
    View root = inflater.inflate(R.layout.activity_award_team_member_selection, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAwardTeamMemberSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the failing ID;
    // checks run in field order, e.g. with both name and toolbar absent the message names name.
    missingId: {
      id = R.id.all_members;
      CardView allMembers = ViewBindings.findChildViewById(rootView, id);
      if (allMembers == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description1;
      TextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.specific_members;
      CardView specificMembers = ViewBindings.findChildViewById(rootView, id);
      if (specificMembers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other root type throws ClassCastException
      // here, after every lookup has passed.
      return new ActivityAwardTeamMemberSelectionBinding((LinearLayout) rootView, allMembers,
          description, description1, name, name1, specificMembers, toolbar);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a readable ID
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

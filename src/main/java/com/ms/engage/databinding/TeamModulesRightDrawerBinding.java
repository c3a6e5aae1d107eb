/*
 * Gives typed, non-null references to the views of the team_modules_right_drawer layout: a
 * LinearLayout root and four required children. Both inflate overloads build the view tree and
 * hand its root to bind. bind resolves each child by id and either wraps them with the root in a
 * new instance or throws, naming the first id it could not find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TeamModulesRightDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final View joindividerview;

  @NonNull
  public final RecyclerView optionsListId;

  @NonNull
  public final ListView userOptionsListId;

  private TeamModulesRightDrawerBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout headerLayout, @NonNull View joindividerview,
      @NonNull RecyclerView optionsListId, @NonNull ListView userOptionsListId) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.joindividerview = joindividerview;
    this.optionsListId = optionsListId;
    this.userOptionsListId = userOptionsListId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TeamModulesRightDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamModulesRightDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply the parent's layout params
    // to the root while still returning the root itself. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.team_modules_right_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamModulesRightDrawerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one not found is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just tried, so
    // the code below reports that one. Once all four are found, the return inside the block skips
    // the throw.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.joindividerview;
      View joindividerview = ViewBindings.findChildViewById(rootView, id);
      if (joindividerview == null) {
        break missingId;
      }

      id = R.id.options_list_id;
      RecyclerView optionsListId = ViewBindings.findChildViewById(rootView, id);
      if (optionsListId == null) {
        break missingId;
      }

      id = R.id.user_options_list_id;
      ListView userOptionsListId = ViewBindings.findChildViewById(rootView, id);
      if (userOptionsListId == null) {
        break missingId;
      }

      return new TeamModulesRightDrawerBinding((LinearLayout) rootView, headerLayout,
          joindividerview, optionsListId, userOptionsListId);
    }
    // getResourceName gives the package:type/entry form, so a missing joindividerview yields a
    // message ending in id/joindividerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

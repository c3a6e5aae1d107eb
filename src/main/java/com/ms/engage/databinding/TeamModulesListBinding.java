/*
 * Binds the team_modules_list layout: inflate builds the tree, and bind finds a progress bar, a
 * progress layout and a RecyclerView below the RelativeLayout root and keeps them in final fields.
 * Each lookup must succeed before the next is tried, and a binding is returned only when all three
 * are found.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TeamModulesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLarge;

  /**
   * Typed as a plain RecyclerView, unlike the EmptyRecyclerView fields of the team list bindings,
   * so only RecyclerView methods are available here without a cast.
   */
  @NonNull
  public final RecyclerView teamModuleList;

  private TeamModulesListBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressLarge,
      @NonNull RecyclerView teamModuleList) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressLarge = progressLarge;
    this.teamModuleList = teamModuleList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamModulesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamModulesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_modules_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamModulesListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Uses the progress_large id, which is a separate resource id from the progressLarge id that
      // TeamListBinding reads.
      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.teamModuleList;
      RecyclerView teamModuleList = ViewBindings.findChildViewById(rootView, id);
      if (teamModuleList == null) {
        break missingId;
      }

      return new TeamModulesListBinding((RelativeLayout) rootView, progressBar, progressLarge,
          teamModuleList);
    }
    // Example: if progressBar is found but progress_large is absent, the exception names
    // progress_large and teamModuleList is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

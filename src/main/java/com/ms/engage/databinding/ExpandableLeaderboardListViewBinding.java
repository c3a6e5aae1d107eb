/*
 * Binds expandable_leaderboard_list_view: a LinearLayout root with one required child of the app's
 * CustomLeaderBoardGridView type. inflate inflates the layout and passes the root to bind. bind
 * finds that child by id, throws NullPointerException naming the id if it is absent, and otherwise
 * wraps both views.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.ui.CustomLeaderBoardGridView;

public final class ExpandableLeaderboardListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name follows the id GridView_toolbar with its capital first letter kept.
   */
  @NonNull
  public final CustomLeaderBoardGridView GridViewToolbar;

  private ExpandableLeaderboardListViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLeaderBoardGridView GridViewToolbar) {
    this.rootView = rootView;
    this.GridViewToolbar = GridViewToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableLeaderboardListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.GridView_toolbar;
      // The generic lookup result is cast to CustomLeaderBoardGridView, so the layout must declare
      // this id with that class or a subclass.
      CustomLeaderBoardGridView GridViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (GridViewToolbar == null) {
        break missingId;
      }

      // With one child there is one failure point. Reaching this line means the child exists and
      // the root is cast to LinearLayout.
      return new ExpandableLeaderboardListViewBinding((LinearLayout) rootView, GridViewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExpandableLeaderboardListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableLeaderboardListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout root itself goes to bind; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.expandable_leaderboard_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

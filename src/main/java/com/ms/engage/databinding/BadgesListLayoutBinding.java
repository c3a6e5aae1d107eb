/*
 * Binds the badge list screen layout: a text label, an EmptyRecyclerView list and a ProgressBar
 * under a LinearLayout root. inflate builds the tree, and bind resolves the three IDs in order.
 * bind throws a NullPointerException with the resource name of the first absent ID.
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
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class BadgesListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgesEmptyLabel;

  /**
   * The lookup is typed to EmptyRecyclerView. Because of the generic return, a view of another
   * class carrying this ID fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final EmptyRecyclerView badgesListview;

  @NonNull
  public final ProgressBar progressloader;

  private BadgesListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView badgesEmptyLabel,
      @NonNull EmptyRecyclerView badgesListview, @NonNull ProgressBar progressloader) {
    this.rootView = rootView;
    this.badgesEmptyLabel = badgesEmptyLabel;
    this.badgesListview = badgesListview;
    this.progressloader = progressloader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgesListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, and a break leaves it at the failing resource for the
    // message below.
    missingId: {
      id = R.id.badges_empty_label;
      TextView badgesEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (badgesEmptyLabel == null) {
        break missingId;
      }

      id = R.id.badges_listview;
      EmptyRecyclerView badgesListview = ViewBindings.findChildViewById(rootView, id);
      if (badgesListview == null) {
        break missingId;
      }

      id = R.id.progressloader;
      ProgressBar progressloader = ViewBindings.findChildViewById(rootView, id);
      if (progressloader == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new BadgesListLayoutBinding((LinearLayout) rootView, badgesEmptyLabel, badgesListview,
          progressloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BadgesListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView attaches the root instead of the inflater, so bind always receives the layout root.
    // If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.badges_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds task_layout: a LinearLayout root holding a HeaderBar, an ExpandableListView, a main
 * container and a progress container. inflate creates the tree and hands it to bind. bind looks up
 * the four ids in order and builds the binding only when all of them resolve; otherwise it throws,
 * naming the first one that is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.HeaderBar;

public final class TaskLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderBar headerbar;

  @NonNull
  public final ExpandableListView list;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Typed LinearLayout, so the view with id progress_large must be a LinearLayout for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout progressLarge;

  private TaskLayoutBinding(@NonNull LinearLayout rootView, @NonNull HeaderBar headerbar,
      @NonNull ExpandableListView list, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout progressLarge) {
    this.rootView = rootView;
    this.headerbar = headerbar;
    this.list = list;
    this.mainLayout = mainLayout;
    this.progressLarge = progressLarge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static TaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.task_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return to the throw, with id naming that view.
    missingId: {
      id = R.id.headerbar;
      HeaderBar headerbar = ViewBindings.findChildViewById(rootView, id);
      if (headerbar == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.list rather than the app's R, so the layout must declare
      // the list as @android:id/list; if it is missing, the message names the android package.
      id = android.R.id.list;
      ExpandableListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      return new TaskLayoutBinding((LinearLayout) rootView, headerbar, list, mainLayout,
          progressLarge);
    }
    // For example, a missing headerbar yields a message ending in id/headerbar, because that
    // lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_notification_list layout to typed final fields. Each inflate
 * overload inflates the layout and hands the root to bind. bind looks up nine required children in
 * a fixed order and stops at the first absent one, throwing with its resource name. Only a fully
 * populated binding, built through the private constructor, is returned.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

public final class ActivityNotificationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound to R.id.bottom_navigation, which is a different ID from R.id.bottomNavigation used for
   * the field above.
   */
  @NonNull
  public final CardView bottomNavigation1;

  /**
   * Typed as a plain View, so the layout may use any view class for this ID without changing this
   * field.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar notifProgressBar;

  /**
   * Typed as SwipeMenuRecyclerView, so the layout element with this ID must be that class for the
   * binding to hold it.
   */
  @NonNull
  public final SwipeMenuRecyclerView notificationList;

  /**
   * A LinearLayout, not a ProgressBar. The bar itself is notifProgressBar, so don't mix the two up
   * when reading or changing the layout.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityNotificationListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull View divider1, @NonNull TextView emptyText,
      @NonNull ProgressBar notifProgressBar, @NonNull SwipeMenuRecyclerView notificationList,
      @NonNull LinearLayout progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.divider1 = divider1;
    this.emptyText = emptyText;
    this.notifProgressBar = notifProgressBar;
    this.notificationList = notificationList;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent only supplies layout params, and
    // attachToParent true calls addView on it, so it must not be null then.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by resource name.
    int id;
    // A missing view breaks out of this block with id set to that view's ID. For example, if only
    // swipeRefreshLayout is absent, all eight earlier checks pass and it is the one reported.
    missingId: {
      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.notifProgressBar;
      ProgressBar notifProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (notifProgressBar == null) {
        break missingId;
      }

      id = R.id.notification_list;
      SwipeMenuRecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. A different root type throws
      // here instead of returning.
      return new ActivityNotificationListBinding((RelativeLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, divider1, emptyText, notifProgressBar,
          notificationList, progressBar, swipeRefreshLayout);
    }
    // Reached only after a break. The saved int ID becomes its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

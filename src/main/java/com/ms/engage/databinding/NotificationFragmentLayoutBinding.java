/*
 * Gives typed access to the views of the notification_fragment_layout resource, including a
 * ListView and a SwipeMenuRecyclerView under separate ids. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up nine required ids in turn, and either returns an
 * instance holding them all or throws naming the first id it could not find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

public final class NotificationFragmentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, so callers need no cast to place it in a
   * container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dot;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final CardView header;

  @NonNull
  public final RelativeLayout markAsRead;

  @NonNull
  public final ListView notificationsList;

  /**
   * Bound alongside notificationsList, and both ids are required, so bind fails if either one is
   * absent from the layout.
   */
  @NonNull
  public final SwipeMenuRecyclerView notificationsListExpandable;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final TextView unreadText;

  @NonNull
  public final TextView viewAll;

  /**
   * Called only from bind, after every argument has been found.
   */
  private NotificationFragmentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView dot,
      @NonNull TextView emptyLabel, @NonNull CardView header, @NonNull RelativeLayout markAsRead,
      @NonNull ListView notificationsList,
      @NonNull SwipeMenuRecyclerView notificationsListExpandable,
      @NonNull RelativeLayout progressBar, @NonNull TextView unreadText,
      @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.dot = dot;
    this.emptyLabel = emptyLabel;
    this.header = header;
    this.markAsRead = markAsRead;
    this.notificationsList = notificationsList;
    this.notificationsListExpandable = notificationsListExpandable;
    this.progressBar = progressBar;
    this.unreadText = unreadText;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached, with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind needs; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.notification_fragment_layout, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationFragmentLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the throw after the block reports the right id.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor call; lookups after the
    // missing one are never attempted.
    missingId: {
      id = R.id.dot;
      TextView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.header;
      CardView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.markAsRead;
      RelativeLayout markAsRead = ViewBindings.findChildViewById(rootView, id);
      if (markAsRead == null) {
        break missingId;
      }

      id = R.id.notificationsList;
      ListView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.notificationsListExpandable;
      SwipeMenuRecyclerView notificationsListExpandable = ViewBindings.findChildViewById(rootView, id);
      if (notificationsListExpandable == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.unreadText;
      TextView unreadText = ViewBindings.findChildViewById(rootView, id);
      if (unreadText == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new NotificationFragmentLayoutBinding((RelativeLayout) rootView, dot, emptyLabel,
          header, markAsRead, notificationsList, notificationsListExpandable, progressBar,
          unreadText, viewAll);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing markAsRead,
    // for example, is reported as package:id/markAsRead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the notification_list_layout resource, which holds an ExpandableListView and
 * a ListView along with a ProgressBar, an ImageView and several TextViews. Callers inflate through
 * either overload or bind an existing root. bind searches for each of nine ids in declaration
 * order, stops at the first that is absent and throws with its resource name. On success every
 * field is non-null and fixed for the life of the instance.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class NotificationListLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, so callers need no cast to add it to a container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final LinearLayout notificationsListContainer;

  /**
   * Both this ExpandableListView and notificationsListId are required by bind, so the layout must
   * contain the two.
   */
  @NonNull
  public final ExpandableListView notificationsListExpandable;

  @NonNull
  public final ListView notificationsListId;

  @NonNull
  public final ProgressBar progressLarge;

  @NonNull
  public final TextView seeAllMyFeeds;

  @NonNull
  public final TextView seeAllUnread;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, once every view has been found.
   */
  private NotificationListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowUp, @NonNull TextView emptyListLabel,
      @NonNull LinearLayout notificationsListContainer,
      @NonNull ExpandableListView notificationsListExpandable,
      @NonNull ListView notificationsListId, @NonNull ProgressBar progressLarge,
      @NonNull TextView seeAllMyFeeds, @NonNull TextView seeAllUnread, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.emptyListLabel = emptyListLabel;
    this.notificationsListContainer = notificationsListContainer;
    this.notificationsListExpandable = notificationsListExpandable;
    this.notificationsListId = notificationsListId;
    this.progressLarge = progressLarge;
    this.seeAllMyFeeds = seeAllMyFeeds;
    this.seeAllUnread = seeAllUnread;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout root itself, which is what bind expects;
    // attaching happens below if requested.
    View root = inflater.inflate(R.layout.notification_list_layout, parent, false);
    // Requires a non-null parent when true; a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.empty_list_label;
      TextView emptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.notifications_list_container;
      LinearLayout notificationsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsListContainer == null) {
        break missingId;
      }

      id = R.id.notifications_list_expandable;
      ExpandableListView notificationsListExpandable = ViewBindings.findChildViewById(rootView, id);
      if (notificationsListExpandable == null) {
        break missingId;
      }

      id = R.id.notifications_list_id;
      ListView notificationsListId = ViewBindings.findChildViewById(rootView, id);
      if (notificationsListId == null) {
        break missingId;
      }

      id = R.id.progress_large;
      ProgressBar progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.see_all_my_feeds;
      TextView seeAllMyFeeds = ViewBindings.findChildViewById(rootView, id);
      if (seeAllMyFeeds == null) {
        break missingId;
      }

      id = R.id.see_all_unread;
      TextView seeAllUnread = ViewBindings.findChildViewById(rootView, id);
      if (seeAllUnread == null) {
        break missingId;
      }

      // Looked up only within rootView's subtree, so a view with this id elsewhere in the window
      // is not matched.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout, even
      // though all lookups passed.
      return new NotificationListLayoutBinding((RelativeLayout) rootView, arrowUp, emptyListLabel,
          notificationsListContainer, notificationsListExpandable, notificationsListId,
          progressLarge, seeAllMyFeeds, seeAllUnread, title);
    }
    // Example: if arrow_up and empty_list_label are found but notifications_list_container is not,
    // the message names package:id/notifications_list_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

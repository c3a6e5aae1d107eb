/*
 * Gives typed access to the nine required child views of the chat notification fragment layout, so
 * callers do not have to look each one up. Both inflate overloads end in bind, and bind can also
 * be handed a root that is already inflated. bind searches for every child in field order and
 * throws a NullPointerException naming the first one it cannot find. Otherwise it builds an
 * instance whose final fields stay fixed for its lifetime, and getRoot returns the outer
 * RelativeLayout.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class ChatNotificationFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyLabel1;

  @NonNull
  public final CardView header;

  @NonNull
  public final LinearLayout markAsRead;

  @NonNull
  public final TextView markAsReadView;

  @NonNull
  public final ListView notificationsList;

  @NonNull
  public final SwipeMenuRecyclerView notificationsListExpandable;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final TextView unreadText;

  @NonNull
  public final TextView viewAll;

  /**
   * Private, so the only way to get an instance is bind, which reaches this constructor only after
   * every lookup returned a non-null view.
   */
  private ChatNotificationFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyLabel1, @NonNull CardView header, @NonNull LinearLayout markAsRead,
      @NonNull TextView markAsReadView, @NonNull ListView notificationsList,
      @NonNull SwipeMenuRecyclerView notificationsListExpandable,
      @NonNull RelativeLayout progressBar, @NonNull TextView unreadText, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.emptyLabel1 = emptyLabel1;
    this.header = header;
    this.markAsRead = markAsRead;
    this.markAsReadView = markAsReadView;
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
  public static ChatNotificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied. Use the three-argument overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatNotificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here, so the parent only supplies layout params. The addView
    // below does the actual attaching. When attachToParent is true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.chat_notification_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatNotificationFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after a break the shared id names exactly the
    // view that was missing. For example, if emptyLabel1 and header are found but markAsRead is
    // absent, the block exits with id = R.id.markAsRead and the remaining six are never searched.
    missingId: {
      id = R.id.emptyLabel1;
      TextView emptyLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel1 == null) {
        break missingId;
      }

      id = R.id.header;
      CardView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.markAsRead;
      LinearLayout markAsRead = ViewBindings.findChildViewById(rootView, id);
      if (markAsRead == null) {
        break missingId;
      }

      id = R.id.markAsRead_view;
      TextView markAsReadView = ViewBindings.findChildViewById(rootView, id);
      if (markAsReadView == null) {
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

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // layout's root element is not a RelativeLayout.
      return new ChatNotificationFragmentLayoutBinding((RelativeLayout) rootView, emptyLabel1,
          header, markAsRead, markAsReadView, notificationsList, notificationsListExpandable,
          progressBar, unreadText, viewAll);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so the exception message identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

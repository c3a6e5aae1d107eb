/*
 * Gives typed access to the views of the my_chat_notifications_list layout: a LinearLayout root
 * with four children held directly as typed fields, plus one included layout held as its own
 * ChatNotifProgressItemViewBinding. inflate inflates the layout and calls bind. bind resolves the
 * five ids in order and throws NullPointerException naming the first one that is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class MyChatNotificationsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final SwipeRefreshLayout mSwipeView;

  @NonNull
  public final EmptyRecyclerView notificationsList;

  /**
   * Holds the nested binding for the included layout rather than a raw view, so callers reach the
   * included views through this object.
   */
  @NonNull
  public final ChatNotifProgressItemViewBinding progressBar;

  private MyChatNotificationsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyText, @NonNull RelativeLayout emptyView,
      @NonNull SwipeRefreshLayout mSwipeView, @NonNull EmptyRecyclerView notificationsList,
      @NonNull ChatNotifProgressItemViewBinding progressBar) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.mSwipeView = mSwipeView;
    this.notificationsList = notificationsList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyChatNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyChatNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; addView then attaches once,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_chat_notifications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyChatNotificationsListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. id always holds the id of the current lookup, so a break carries the failing
    // id to the error path.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mSwipeView;
      SwipeRefreshLayout mSwipeView = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeView == null) {
        break missingId;
      }

      id = R.id.notificationsList;
      EmptyRecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Looked up as a plain View because this id marks the root of the included layout. Its own
      // children are bound by the nested bind on the next line.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested bind runs before the outer binding is constructed, so if it fails, this binding
      // is never created.
      ChatNotifProgressItemViewBinding binding_progressBar = ChatNotifProgressItemViewBinding.bind(progressBar);

      return new MyChatNotificationsListBinding((LinearLayout) rootView, emptyText, emptyView,
          mSwipeView, notificationsList, binding_progressBar);
    }
    // Reports only the first missing id, resolved to its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

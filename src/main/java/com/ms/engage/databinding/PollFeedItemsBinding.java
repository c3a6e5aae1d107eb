/*
 * Wraps the poll_feed_items layout, a SwipeMenuLayout root that holds a content view and a menu
 * view. bind finds both children by id, binds the content view through PollFeedItemsBasicBinding
 * and the menu view through FeedSwipeActionsBinding, and keeps the root under two names.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuLayout;

public final class PollFeedItemsBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final PollFeedItemsBasicBinding smContentView;

  @NonNull
  public final FeedSwipeActionsBinding smMenuView;

  /**
   * This is the same object as rootView. It is exposed publicly, while rootView is reachable only
   * through getRoot.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private PollFeedItemsBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull PollFeedItemsBasicBinding smContentView,
      @NonNull FeedSwipeActionsBinding smMenuView, @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.rootView = rootView;
    this.smContentView = smContentView;
    this.smMenuView = smMenuView;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollFeedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollFeedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poll_feed_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollFeedItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // The content view must itself be a RelativeLayout that has every id
      // PollFeedItemsBasicBinding.bind requires. That nested bind runs before smMenuView is looked
      // up, so its own error, naming its own id, can be thrown first.
      PollFeedItemsBasicBinding binding_smContentView = PollFeedItemsBasicBinding.bind(smContentView);

      id = R.id.smMenuView;
      View smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }
      FeedSwipeActionsBinding binding_smMenuView = FeedSwipeActionsBinding.bind(smMenuView);

      // No lookup is needed here because the swipe layout is the root itself. As a result,
      // swipeMenuLayout and getRoot() return the same object.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new PollFeedItemsBinding((SwipeMenuLayout) rootView, binding_smContentView,
          binding_smMenuView, swipeMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

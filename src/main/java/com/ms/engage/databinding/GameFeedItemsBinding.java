/*
 * Gives typed access to the game_feed_items layout, whose root is a SwipeMenuLayout with a content
 * child and a menu child. bind finds both by id and wraps each in its own binding. The content is
 * then reached as a GameFeedItemsBasicBinding and the menu as a FeedSwipeActionsBinding.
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

public final class GameFeedItemsBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout gameFeedItemsRoot;

  @NonNull
  public final GameFeedItemsBasicBinding smContentView;

  @NonNull
  public final FeedSwipeActionsBinding smMenuView;

  /**
   * Same object that getRoot returns, since bind fills it from the root itself rather than from a
   * lookup.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private GameFeedItemsBinding(@NonNull SwipeMenuLayout gameFeedItemsRoot,
      @NonNull GameFeedItemsBasicBinding smContentView, @NonNull FeedSwipeActionsBinding smMenuView,
      @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.gameFeedItemsRoot = gameFeedItemsRoot;
    this.smContentView = smContentView;
    this.smMenuView = smMenuView;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return gameFeedItemsRoot;
  }

  @NonNull
  public static GameFeedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameFeedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind receives the SwipeMenuLayout root and not parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.game_feed_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameFeedItemsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // Binding the content child here checks its whole subtree, header and footer included,
      // before the menu child is even looked up.
      GameFeedItemsBasicBinding binding_smContentView = GameFeedItemsBasicBinding.bind(smContentView);

      id = R.id.smMenuView;
      View smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }
      FeedSwipeActionsBinding binding_smMenuView = FeedSwipeActionsBinding.bind(smMenuView);

      // No lookup here: the root is cast, so a root of another type fails with a
      // ClassCastException.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new GameFeedItemsBinding((SwipeMenuLayout) rootView, binding_smContentView,
          binding_smMenuView, swipeMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

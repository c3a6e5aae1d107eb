/*
 * Binds a swipeable feed row whose root is a SwipeMenuLayout holding a content view and a menu
 * view. bind finds both children by id, then hands the content view to
 * IdeaFeedItemsBasicBinding.bind and the menu view to FeedSwipeActionsBinding.bind. As a result,
 * every view of the card is reachable through smContentView.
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

public final class IdeaFeedItemsBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final IdeaFeedItemsBasicBinding smContentView;

  @NonNull
  public final FeedSwipeActionsBinding smMenuView;

  /**
   * Holds the same object as rootView, exposed as a public field.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private IdeaFeedItemsBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull IdeaFeedItemsBasicBinding smContentView,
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
  public static IdeaFeedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaFeedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, the inflater never attaches, and addView attaches only when
    // asked. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.idea_feed_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaFeedItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // The content view must itself be a RelativeLayout that contains every view
      // IdeaFeedItemsBasicBinding.bind requires. Otherwise that call throws its own missing-view
      // exception, naming an id inside the card rather than one of this layout's ids.
      IdeaFeedItemsBasicBinding binding_smContentView = IdeaFeedItemsBasicBinding.bind(smContentView);

      id = R.id.smMenuView;
      View smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }
      FeedSwipeActionsBinding binding_smMenuView = FeedSwipeActionsBinding.bind(smMenuView);

      // The root's own id is never searched, because findChildViewById looks only at descendants.
      // This field is therefore taken directly from the cast root.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new IdeaFeedItemsBinding((SwipeMenuLayout) rootView, binding_smContentView,
          binding_smMenuView, swipeMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

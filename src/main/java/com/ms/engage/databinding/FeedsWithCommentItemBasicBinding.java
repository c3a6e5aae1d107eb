/*
 * Gives typed access to a list item built from feeds_with_comment_item_basic, whose root is a
 * SwipeMenuLayout holding a content view and a menu view. The inflate overloads create the tree
 * and hand it to bind. bind requires both children by ID, wraps the menu in a
 * FeedSwipeActionsBinding, and throws a NullPointerException naming the first ID it cannot find.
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

public final class FeedsWithCommentItemBasicBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final View smContentView;

  @NonNull
  public final FeedSwipeActionsBinding smMenuView;

  /**
   * Same object as the private rootView; bind casts the one root for both.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private FeedsWithCommentItemBasicBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull View smContentView, @NonNull FeedSwipeActionsBinding smMenuView,
      @NonNull SwipeMenuLayout swipeMenuLayout) {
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
  public static FeedsWithCommentItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedsWithCommentItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached explicitly below, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.feeds_with_comment_item_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedsWithCommentItemBasicBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }

      id = R.id.smMenuView;
      View smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }
      // The menu child is kept only as its nested binding, not as a plain View like smContentView.
      FeedSwipeActionsBinding binding_smMenuView = FeedSwipeActionsBinding.bind(smMenuView);

      // The cast comes after both lookups, so a root that is not a SwipeMenuLayout shows up as a
      // ClassCastException only when both children exist.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new FeedsWithCommentItemBasicBinding((SwipeMenuLayout) rootView, smContentView,
          binding_smMenuView, swipeMenuLayout);
    }
    // id holds whichever of smContentView or smMenuView was assigned last, which is the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

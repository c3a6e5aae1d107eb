/*
 * Binds the zend_desk_items layout, whose root is a SwipeMenuLayout holding a content child and a
 * menu child. bind wraps the content child in ZendDeskItemsBasicBinding and the menu child in
 * FeedSwipeActionsBinding, so one call binds the whole tree. A missing id at this level, or one
 * found missing inside ZendDeskItemsBasicBinding, ends in an exception naming that id.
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

public final class ZendDeskItemsBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout zendDeskItemsRootLayout;

  @NonNull
  public final ZendDeskItemsBasicBinding smContentView;

  @NonNull
  public final FeedSwipeActionsBinding smMenuView;

  /**
   * Refers to the same object as the private root, since both come from casting rootView in bind,
   * so getRoot and this field are interchangeable.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private ZendDeskItemsBinding(@NonNull SwipeMenuLayout zendDeskItemsRootLayout,
      @NonNull ZendDeskItemsBasicBinding smContentView, @NonNull FeedSwipeActionsBinding smMenuView,
      @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.zendDeskItemsRootLayout = zendDeskItemsRootLayout;
    this.smContentView = smContentView;
    this.smMenuView = smMenuView;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return zendDeskItemsRootLayout;
  }

  @NonNull
  public static ZendDeskItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZendDeskItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zend_desk_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZendDeskItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // Requires the smContentView child to be a RelativeLayout containing every id that
      // ZendDeskItemsBasicBinding.bind checks; a failure there names the inner id, not
      // smContentView.
      ZendDeskItemsBasicBinding binding_smContentView = ZendDeskItemsBasicBinding.bind(smContentView);

      id = R.id.smMenuView;
      View smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }
      FeedSwipeActionsBinding binding_smMenuView = FeedSwipeActionsBinding.bind(smMenuView);

      // Involves no lookup, because the root itself is the swipe layout; a root of any other class
      // fails this cast with ClassCastException.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new ZendDeskItemsBinding((SwipeMenuLayout) rootView, binding_smContentView,
          binding_smMenuView, swipeMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

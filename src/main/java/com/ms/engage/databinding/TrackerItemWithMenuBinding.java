/*
 * Binds the tracker_item_with_menu layout, whose top view is a SwipeMenuLayout, into a holder of
 * two nested bindings: the content wrapped by TrackerItemLayoutBinding and the menu wrapped by
 * NoteSwipeActionsBinding. bind finds each child view by id, hands it to the nested bind, and
 * fails on the first one missing. The content's own four checks run before the menu is looked up.
 * The top view is exposed twice, as getRoot() and as swipeMenuLayout.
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

public final class TrackerItemWithMenuBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final TrackerItemLayoutBinding smContentView;

  @NonNull
  public final NoteSwipeActionsBinding smMenuView;

  /**
   * Same object as getRoot(); filled by casting the top view, because a child lookup cannot return
   * the view it starts from.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private TrackerItemWithMenuBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull TrackerItemLayoutBinding smContentView, @NonNull NoteSwipeActionsBinding smMenuView,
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
  public static TrackerItemWithMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackerItemWithMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tracker_item_with_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackerItemWithMenuBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // The nested bind runs at once, so a CardView cast failure or a missing pinIcon,
      // trackerIcon, trackerName or updateAt inside smContentView surfaces from here, with that
      // child's name, before smMenuView is checked.
      TrackerItemLayoutBinding binding_smContentView = TrackerItemLayoutBinding.bind(smContentView);

      id = R.id.smMenuView;
      View smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }
      NoteSwipeActionsBinding binding_smMenuView = NoteSwipeActionsBinding.bind(smMenuView);

      // findChildViewById searches only descendants and would not find the top view, so the cast
      // root fills this field; it and rootView are the same SwipeMenuLayout.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new TrackerItemWithMenuBinding((SwipeMenuLayout) rootView, binding_smContentView,
          binding_smMenuView, swipeMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

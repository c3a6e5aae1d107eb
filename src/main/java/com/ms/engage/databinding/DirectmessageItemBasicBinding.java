/*
 * Binds a swipeable list item whose root is a SwipeMenuLayout holding two included layouts. bind
 * finds each include container by id and binds it with that layout's own binding class. A missing
 * view inside either include therefore fails in the nested bind before this one finishes. The root
 * is stored twice, as rootView and as swipeMenuLayout.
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

public final class DirectmessageItemBasicBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final DirectmessageItemLayoutBinding smContentView;

  @NonNull
  public final FeedSwipeActionsBinding smMenuView;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private DirectmessageItemBasicBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull DirectmessageItemLayoutBinding smContentView, @NonNull FeedSwipeActionsBinding smMenuView,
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
  public static DirectmessageItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectmessageItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.directmessage_item_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectmessageItemBasicBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.smContentView;
      // Looked up as a plain View because the concrete type is handled by
      // DirectmessageItemLayoutBinding, whose bind casts it to RelativeLayout.
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // The nested bind throws its own missing-view exception for ids inside this include, in
      // which case the smMenuView lookup is never reached.
      DirectmessageItemLayoutBinding binding_smContentView = DirectmessageItemLayoutBinding.bind(smContentView);

      id = R.id.smMenuView;
      View smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }
      FeedSwipeActionsBinding binding_smMenuView = FeedSwipeActionsBinding.bind(smMenuView);

      // This is the same object as rootView. The cast throws ClassCastException if the layout root
      // is not a SwipeMenuLayout.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new DirectmessageItemBasicBinding((SwipeMenuLayout) rootView, binding_smContentView,
          binding_smMenuView, swipeMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a swipeable list row whose root is a SwipeMenuLayout holding a content view and a menu
 * view. Bind does not keep those children as plain views but hands each one to its own binding
 * class, so callers reach the inner widgets through smContentView and smMenuView. The root is
 * exposed both as getRoot and as swipeMenuLayout.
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

public final class MessaengerListItemBasicBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout messengerListItemRootLayout;

  @NonNull
  public final ChatExpListChildItemBinding smContentView;

  @NonNull
  public final ChatSwipeActionsBinding smMenuView;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private MessaengerListItemBasicBinding(@NonNull SwipeMenuLayout messengerListItemRootLayout,
      @NonNull ChatExpListChildItemBinding smContentView,
      @NonNull ChatSwipeActionsBinding smMenuView, @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.messengerListItemRootLayout = messengerListItemRootLayout;
    this.smContentView = smContentView;
    this.smMenuView = smMenuView;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return messengerListItemRootLayout;
  }

  @NonNull
  public static MessaengerListItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessaengerListItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.messaenger_list_item_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessaengerListItemBasicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // The nested binding runs before the menu lookup, so a missing view inside the content
      // layout makes that class's bind throw first, even if smMenuView is also absent.
      ChatExpListChildItemBinding binding_smContentView = ChatExpListChildItemBinding.bind(smContentView);
      id = R.id.smMenuView;
      View smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }
      // The menu child is bound the same way; its nested bind may throw for ids in its own layout,
      // and this method's message would not name those.
      ChatSwipeActionsBinding binding_smMenuView = ChatSwipeActionsBinding.bind(smMenuView);

      // This field and the root argument are the same rootView cast to SwipeMenuLayout; any other
      // root type throws ClassCastException.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new MessaengerListItemBasicBinding((SwipeMenuLayout) rootView, binding_smContentView,
          binding_smMenuView, swipeMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

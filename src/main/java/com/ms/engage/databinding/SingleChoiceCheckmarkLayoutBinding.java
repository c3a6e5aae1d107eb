/*
 * Binds a row whose root is a SwipeMenuLayout containing a content view and a menu view. Each of
 * those is an included layout wrapped in its own binding, CustomStatusMainItemBinding and
 * CustomStatusMenuItemBinding. inflate builds R.layout.single_choice_checkmark_layout and passes
 * the root to bind. bind finds each include by id and delegates its inner lookups to the nested
 * bind. The root is exposed twice, as getRoot and as swipeMenuLayout.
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

public final class SingleChoiceCheckmarkLayoutBinding implements ViewBinding {
  /**
   * Same instance as swipeMenuLayout, since the layout root itself is the swipe menu.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final CustomStatusMainItemBinding smContentView;

  @NonNull
  public final CustomStatusMenuItemBinding smMenuView;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private SingleChoiceCheckmarkLayoutBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull CustomStatusMainItemBinding smContentView,
      @NonNull CustomStatusMenuItemBinding smMenuView, @NonNull SwipeMenuLayout swipeMenuLayout) {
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
  public static SingleChoiceCheckmarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleChoiceCheckmarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives LayoutParams only. Attaching is done explicitly below, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.single_choice_checkmark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleChoiceCheckmarkLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each include is found by its own id before its nested binding is created. A missing
      // include breaks out with that id.
      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // Exceptions thrown inside the nested bind propagate directly and do not go through the
      // missing-id report below.
      CustomStatusMainItemBinding binding_smContentView = CustomStatusMainItemBinding.bind(smContentView);

      id = R.id.smMenuView;
      View smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }
      CustomStatusMenuItemBinding binding_smMenuView = CustomStatusMenuItemBinding.bind(smMenuView);

      // No lookup is needed for this field, because it is the root cast to SwipeMenuLayout. A root
      // of any other type throws ClassCastException.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new SingleChoiceCheckmarkLayoutBinding((SwipeMenuLayout) rootView,
          binding_smContentView, binding_smMenuView, swipeMenuLayout);
    }
    // Only a missing include reaches this point. The numeric id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

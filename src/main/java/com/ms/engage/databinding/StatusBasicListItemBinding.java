/*
 * Binds the status_basic_list_item layout, whose root is a SwipeMenuLayout. The root holds a
 * delete control, a pin icon and label, a FrameLayout and an included row bound through
 * StatusListItemBinding. bind checks each child id under the root and hands the included view to
 * StatusListItemBinding.bind, so the row's own children are checked too. It builds the binding
 * only when all of them are present; inflate creates the views and calls bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.recycler.SwipeMenuLayout;

public final class StatusBasicListItemBinding implements ViewBinding {
  /**
   * The same object as the swipeMenuLayout field; bind casts the given view to SwipeMenuLayout for
   * both.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final RelativeLayout deleteBtn;

  @NonNull
  public final TextAwesome pinIconView;

  @NonNull
  public final TextView pinItLabel;

  /**
   * A nested binding over the included row, giving access to its header, time, status text and
   * other views through the fields of StatusListItemBinding.
   */
  @NonNull
  public final StatusListItemBinding smContentView;

  @NonNull
  public final FrameLayout smMenuView;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private StatusBasicListItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull RelativeLayout deleteBtn, @NonNull TextAwesome pinIconView,
      @NonNull TextView pinItLabel, @NonNull StatusListItemBinding smContentView,
      @NonNull FrameLayout smMenuView, @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.pinIconView = pinIconView;
    this.pinItLabel = pinItLabel;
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
  public static StatusBasicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusBasicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.status_basic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusBasicListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break carries the first missing id to the message after
    // the block.
    missingId: {
      id = R.id.deleteBtn;
      RelativeLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.pin_icon_view;
      TextAwesome pinIconView = ViewBindings.findChildViewById(rootView, id);
      if (pinIconView == null) {
        break missingId;
      }

      id = R.id.pin_it_label;
      TextView pinItLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinItLabel == null) {
        break missingId;
      }

      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // Delegates the row's checks to StatusListItemBinding.bind, which throws its own
      // NullPointerException naming a view missing inside the row, before smMenuView is checked
      // here.
      StatusListItemBinding binding_smContentView = StatusListItemBinding.bind(smContentView);

      id = R.id.smMenuView;
      FrameLayout smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }

      // The root itself fills this field, so it needs no lookup and cannot be missing.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new StatusBasicListItemBinding((SwipeMenuLayout) rootView, deleteBtn, pinIconView,
          pinItLabel, binding_smContentView, smMenuView, swipeMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the notifications_item_basic_menu layout, whose root is a SwipeMenuLayout containing a
 * content view, a menu view, and delete and markAsRead views with their images. bind looks the
 * children up in order. When it reaches smContentView, it delegates to
 * NotificationsItemBasicBinding.bind, so the nested row is fully checked and wrapped as its own
 * binding object. As in the other bindings, the first missing id ends binding with a
 * NullPointerException naming it, and the private constructor is reachable only from bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuLayout;

public final class NotificationsItemBasicMenuBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final RelativeLayout deleteBtn;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final RelativeLayout markAsRead;

  @NonNull
  public final ImageView markAsReadImg;

  /**
   * This field is a binding, not a view; the nested row's own root is reached with
   * smContentView.getRoot().
   */
  @NonNull
  public final NotificationsItemBasicBinding smContentView;

  @NonNull
  public final FrameLayout smMenuView;

  /**
   * Same object as rootView: bind sets it from the root by cast, not by lookup, so this field and
   * getRoot() always return the one SwipeMenuLayout.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private NotificationsItemBasicMenuBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull RelativeLayout deleteBtn, @NonNull ImageView deleteImg,
      @NonNull RelativeLayout markAsRead, @NonNull ImageView markAsReadImg,
      @NonNull NotificationsItemBasicBinding smContentView, @NonNull FrameLayout smMenuView,
      @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.deleteImg = deleteImg;
    this.markAsRead = markAsRead;
    this.markAsReadImg = markAsReadImg;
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
  public static NotificationsItemBasicMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false, since addView is called on it otherwise.
   * The inflater never attaches, so bind receives the layout's own root.
   */
  @NonNull
  public static NotificationsItemBasicMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notifications_item_basic_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SwipeMenuLayout; it is cast twice at the end, once for the root field and
   * once for swipeMenuLayout.
   */
  @NonNull
  public static NotificationsItemBasicMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.delete_btn;
      RelativeLayout deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_img;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.markAsRead;
      RelativeLayout markAsRead = ViewBindings.findChildViewById(rootView, id);
      if (markAsRead == null) {
        break missingId;
      }

      id = R.id.mark_as_read_img;
      ImageView markAsReadImg = ViewBindings.findChildViewById(rootView, id);
      if (markAsReadImg == null) {
        break missingId;
      }

      id = R.id.smContentView;
      // Looked up as a plain View because its type is checked by the nested bind, which casts it
      // to RelativeLayout.
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // Runs before smMenuView is checked. If the content lacks, say, profile_img, the nested bind
      // throws its own error naming profile_img, and smMenuView is never looked up.
      NotificationsItemBasicBinding binding_smContentView = NotificationsItemBasicBinding.bind(smContentView);

      id = R.id.smMenuView;
      FrameLayout smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }

      // Taken from rootView by cast rather than by an id lookup, so no extra check can fail here.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new NotificationsItemBasicMenuBinding((SwipeMenuLayout) rootView, deleteBtn, deleteImg,
          markAsRead, markAsReadImg, binding_smContentView, smMenuView, swipeMenuLayout);
    }
    // Here id can only be one of the six ids assigned in this method before the break. Errors
    // inside the nested content are thrown by NotificationsItemBasicBinding.bind instead and never
    // reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

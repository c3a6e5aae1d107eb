/*
 * Binds swipe_chat_notification_list_item, whose root is a SwipeMenuLayout holding a mark-as-read
 * container with an image and a text, a content view and a menu view. The content view is itself
 * bound through ChatExpListChildItemBinding, so the binding holds a nested binding rather than a
 * plain view, and the root is exposed again as swipeMenuLayout. bind checks each required child by
 * id and stops at the first absent one; inflate builds the tree and passes it to bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuLayout;

public final class SwipeChatNotificationListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final RelativeLayout markAsRead;

  @NonNull
  public final ImageView markAsReadImg;

  @NonNull
  public final TextView markAsReadTxt;

  /**
   * Typed as the nested binding, so the content's views are reached through this object rather
   * than by casting the raw content view.
   */
  @NonNull
  public final ChatExpListChildItemBinding smContentView;

  @NonNull
  public final FrameLayout smMenuView;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private SwipeChatNotificationListItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull RelativeLayout markAsRead, @NonNull ImageView markAsReadImg,
      @NonNull TextView markAsReadTxt, @NonNull ChatExpListChildItemBinding smContentView,
      @NonNull FrameLayout smMenuView, @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.rootView = rootView;
    this.markAsRead = markAsRead;
    this.markAsReadImg = markAsReadImg;
    this.markAsReadTxt = markAsReadTxt;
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
  public static SwipeChatNotificationListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.mark_as_read_txt;
      TextView markAsReadTxt = ViewBindings.findChildViewById(rootView, id);
      if (markAsReadTxt == null) {
        break missingId;
      }

      id = R.id.smContentView;
      // Found as a plain View because only the nested bind uses it. That bind is called right
      // after this null check, so it never receives null.
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // Runs before smMenuView is looked up, so any exception thrown by this nested bind comes
      // before the smMenuView check.
      ChatExpListChildItemBinding binding_smContentView = ChatExpListChildItemBinding.bind(smContentView);

      id = R.id.smMenuView;
      FrameLayout smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }

      // This cast and the one in the constructor call both require the root to be a
      // SwipeMenuLayout. rootView and swipeMenuLayout end up as one object.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new SwipeChatNotificationListItemBinding((SwipeMenuLayout) rootView, markAsRead,
          markAsReadImg, markAsReadTxt, binding_smContentView, smMenuView, swipeMenuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SwipeChatNotificationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeChatNotificationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout parameters; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.swipe_chat_notification_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

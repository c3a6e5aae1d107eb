/*
 * Wraps the user_attachemnt_item layout, a CardView card with a SimpleDraweeView image and two
 * TextViews. The inflate overloads inflate the card detached and call bind, which finds the image
 * and both text views by id. It throws a NullPointerException naming the first one it cannot find.
 * Unlike the other fields, mediaItemContainer is not looked up: it is the root card itself.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class UserAttachemntItemBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final SimpleDraweeView mediaImageFixed;

  /**
   * Same object as root, so changes made through either reference affect the one card.
   */
  @NonNull
  public final CardView mediaItemContainer;

  @NonNull
  public final TextView moreActionMenu;

  @NonNull
  public final TextView playImage;

  private UserAttachemntItemBinding(@NonNull CardView root,
      @NonNull SimpleDraweeView mediaImageFixed, @NonNull CardView mediaItemContainer,
      @NonNull TextView moreActionMenu, @NonNull TextView playImage) {
    this.root = root;
    this.mediaImageFixed = mediaImageFixed;
    this.mediaItemContainer = mediaItemContainer;
    this.moreActionMenu = moreActionMenu;
    this.playImage = playImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static UserAttachemntItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAttachemntItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets this method decide attachment itself, just below.
    View root = inflater.inflate(R.layout.user_attachemnt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAttachemntItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.media_image_fixed;
      SimpleDraweeView mediaImageFixed = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageFixed == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children, so the root's own id
      // cannot be found that way. The root is cast instead, and a root that is not a CardView
      // throws ClassCastException here, before the remaining lookups run.
      CardView mediaItemContainer = (CardView) rootView;

      id = R.id.more_action_menu;
      TextView moreActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (moreActionMenu == null) {
        break missingId;
      }

      id = R.id.play_image;
      TextView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      // The first two arguments are the same CardView instance.
      return new UserAttachemntItemBinding((CardView) rootView, mediaImageFixed, mediaItemContainer,
          moreActionMenu, playImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

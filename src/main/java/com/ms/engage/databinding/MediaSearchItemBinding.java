/*
 * Binds the views of one media_search_item card: a SimpleDraweeView thumbnail and six TextViews
 * for file type, name, pinned marker, play marker, time and size, and a more-actions menu, under a
 * CardView root. Callers either inflate the layout or bind an existing view, and both paths end in
 * bind. bind resolves the seven children in a fixed order and throws a NullPointerException with
 * the resource name of the first one it cannot find.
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

public final class MediaSearchItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView fileType;

  /**
   * Declared as SimpleDraweeView, so callers can use its URI-based image loading without a cast.
   */
  @NonNull
  public final SimpleDraweeView mediaImageFixed;

  @NonNull
  public final TextView moreActionMenu;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pinnedView;

  /**
   * Typed as TextView, so treat it as text rather than an image view when changing it.
   */
  @NonNull
  public final TextView playImage;

  @NonNull
  public final TextView timeSize;

  private MediaSearchItemBinding(@NonNull CardView rootView, @NonNull TextView fileType,
      @NonNull SimpleDraweeView mediaImageFixed, @NonNull TextView moreActionMenu,
      @NonNull TextView name, @NonNull TextView pinnedView, @NonNull TextView playImage,
      @NonNull TextView timeSize) {
    this.rootView = rootView;
    this.fileType = fileType;
    this.mediaImageFixed = mediaImageFixed;
    this.moreActionMenu = moreActionMenu;
    this.name = name;
    this.pinnedView = pinnedView;
    this.playImage = playImage;
    this.timeSize = timeSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the card gets the parent's layout params without being added;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.media_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaSearchItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved; a failed lookup breaks out with it still set.
    int id;
    missingId: {
      id = R.id.fileType;
      TextView fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.media_image_fixed;
      SimpleDraweeView mediaImageFixed = ViewBindings.findChildViewById(rootView, id);
      if (mediaImageFixed == null) {
        break missingId;
      }

      id = R.id.more_action_menu;
      TextView moreActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (moreActionMenu == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pinned_view;
      TextView pinnedView = ViewBindings.findChildViewById(rootView, id);
      if (pinnedView == null) {
        break missingId;
      }

      id = R.id.play_image;
      TextView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.timeSize;
      TextView timeSize = ViewBindings.findChildViewById(rootView, id);
      if (timeSize == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the cast needs a CardView root and throws
      // ClassCastException otherwise.
      return new MediaSearchItemBinding((CardView) rootView, fileType, mediaImageFixed,
          moreActionMenu, name, pinnedView, playImage, timeSize);
    }
    // Only reached via break; the message carries the full resource name, not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

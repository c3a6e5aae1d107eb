/*
 * Binds a CardView album tile to its count label, cover image and name label, and exposes the card
 * itself again as albumParent. inflate builds the tile from album_item and passes it to bind,
 * which checks the three children and creates the binding. The IDs are resolved among the root's
 * children, so the card that carries albumParent is taken directly from the root instead.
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

public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView albumCount;

  @NonNull
  public final SimpleDraweeView albumImage;

  @NonNull
  public final TextView albumName;

  /**
   * Always the same object as the root, so albumParent and getRoot return one CardView.
   */
  @NonNull
  public final CardView albumParent;

  private AlbumItemBinding(@NonNull CardView rootView, @NonNull TextView albumCount,
      @NonNull SimpleDraweeView albumImage, @NonNull TextView albumName,
      @NonNull CardView albumParent) {
    this.rootView = rootView;
    this.albumCount = albumCount;
    this.albumImage = albumImage;
    this.albumName = albumName;
    this.albumParent = albumParent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since the root is added to it with addView
   * after inflating.
   */
  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.albumCount;
      TextView albumCount = ViewBindings.findChildViewById(rootView, id);
      if (albumCount == null) {
        break missingId;
      }

      id = R.id.albumImage;
      SimpleDraweeView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.albumName;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      // Taken from the root, not looked up, because findChildViewById searches only below the
      // root; the cast throws ClassCastException if the tile root is not a CardView.
      CardView albumParent = (CardView) rootView;

      // rootView is cast a second time for the root field; both casts yield the same card, so the
      // binding keeps one view under two names.
      return new AlbumItemBinding((CardView) rootView, albumCount, albumImage, albumName,
          albumParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

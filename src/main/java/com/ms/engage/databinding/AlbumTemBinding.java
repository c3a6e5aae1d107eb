/*
 * Binds a CardView album tile with a check mark: count label, cover image, name label, a check
 * icon, and the card itself as albumParent. inflate builds it from album_tem and passes it to
 * bind, which resolves the four children by ID and the card from the root. A returned binding
 * holds every view, and a failed lookup throws instead, naming the first ID that was not found.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class AlbumTemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView albumCount;

  @NonNull
  public final SimpleDraweeView albumImage;

  @NonNull
  public final TextView albumName;

  @NonNull
  public final CardView albumParent;

  /**
   * An extra icon that the album_item binding lacks; it is required, so a layout without it cannot
   * be bound.
   */
  @NonNull
  public final ImageView check;

  private AlbumTemBinding(@NonNull CardView rootView, @NonNull TextView albumCount,
      @NonNull SimpleDraweeView albumImage, @NonNull TextView albumName,
      @NonNull CardView albumParent, @NonNull ImageView check) {
    this.rootView = rootView;
    this.albumCount = albumCount;
    this.albumImage = albumImage;
    this.albumName = albumName;
    this.albumParent = albumParent;
    this.check = check;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumTemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and attaches afterwards only when asked; attachToParent true with a null
   * parent fails in addView.
   */
  @NonNull
  public static AlbumTemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_tem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumTemBinding bind(@NonNull View rootView) {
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

      // This cast runs before the check lookup, so a root that is not a CardView throws
      // ClassCastException even when the check icon is also missing.
      CardView albumParent = (CardView) rootView;

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // albumParent and the root field end up as the same card, so a listener set on either one
      // applies to the whole tile.
      return new AlbumTemBinding((CardView) rootView, albumCount, albumImage, albumName, albumParent,
          check);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the gif_item_layout tree. inflate builds it from a LayoutInflater, and bind finds its
 * SimpleDraweeView and CardView children by id and returns one instance that holds them together
 * with the LinearLayout root. Lookups run in field order, and the first child not found ends
 * binding with an exception naming its id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class GifItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView albumImage;

  @NonNull
  public final CardView cardView;

  private GifItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView albumImage, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.albumImage = albumImage;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The root is added to parent below only when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.gif_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifItemLayoutBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.albumImage;
      SimpleDraweeView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; a root of any type other than LinearLayout fails
      // this cast.
      return new GifItemLayoutBinding((LinearLayout) rootView, albumImage, cardView);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

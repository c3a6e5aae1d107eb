/*
 * Binds the compose_item layout: a RelativeLayout root, also exposed as composeItemContainer,
 * holding a TextAwesome image and a title TextView. bind finds the two children by ID and casts
 * the root. It reports the first missing child by name through a NullPointerException.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class ComposeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextAwesome composeImage;

  /**
   * Same view as getRoot(); taken from rootView rather than found by ID.
   */
  @NonNull
  public final RelativeLayout composeItemContainer;

  @NonNull
  public final TextView composeTitle;

  private ComposeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextAwesome composeImage,
      @NonNull RelativeLayout composeItemContainer, @NonNull TextView composeTitle) {
    this.rootView = rootView;
    this.composeImage = composeImage;
    this.composeItemContainer = composeItemContainer;
    this.composeTitle = composeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_image;
      TextAwesome composeImage = ViewBindings.findChildViewById(rootView, id);
      if (composeImage == null) {
        break missingId;
      }

      // The root cast sits between the two lookups and does not touch id, so a failing title
      // lookup still reports compose_title. A root that is not a RelativeLayout throws
      // ClassCastException here, but only after compose_image was found.
      RelativeLayout composeItemContainer = (RelativeLayout) rootView;

      id = R.id.compose_title;
      TextView composeTitle = ViewBindings.findChildViewById(rootView, id);
      if (composeTitle == null) {
        break missingId;
      }

      return new ComposeItemBinding((RelativeLayout) rootView, composeImage, composeItemContainer,
          composeTitle);
    }
    // Reached only through a break, when id holds the ID of the child that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the profile_signature_item layout: three text views, a Fresco SimpleDraweeView image and a
 * nested RelativeLayout, all under a RelativeLayout root. inflate creates the layout and bind
 * resolves every child by id. Callers then reach the views through the public final fields instead
 * of calling findViewById.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class ProfileSignatureItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView editSignature;

  @NonNull
  public final SimpleDraweeView image;

  /**
   * lableLayout is itself a child RelativeLayout, separate from the root. A view inside it, such
   * as singatureLabel, is still found, because the lookups reach descendants at any depth.
   */
  @NonNull
  public final RelativeLayout lableLayout;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final TextView singatureLabel;

  private ProfileSignatureItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editSignature, @NonNull SimpleDraweeView image,
      @NonNull RelativeLayout lableLayout, @NonNull TextView signatureText,
      @NonNull TextView singatureLabel) {
    this.rootView = rootView;
    this.editSignature = editSignature;
    this.image = image;
    this.lableLayout = lableLayout;
    this.signatureText = signatureText;
    this.singatureLabel = singatureLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSignatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSignatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens separately below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_signature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSignatureItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in field order. If editSignature and image are both absent, only
      // editSignature is named in the exception.
      id = R.id.editSignature;
      TextView editSignature = ViewBindings.findChildViewById(rootView, id);
      if (editSignature == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lableLayout;
      RelativeLayout lableLayout = ViewBindings.findChildViewById(rootView, id);
      if (lableLayout == null) {
        break missingId;
      }

      id = R.id.signatureText;
      TextView signatureText = ViewBindings.findChildViewById(rootView, id);
      if (signatureText == null) {
        break missingId;
      }

      id = R.id.singatureLabel;
      TextView singatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (singatureLabel == null) {
        break missingId;
      }

      // All five views exist at this point, and the root is cast to RelativeLayout, which throws
      // if the view passed in is of another type.
      return new ProfileSignatureItemBinding((RelativeLayout) rootView, editSignature, image,
          lableLayout, signatureText, singatureLabel);
    }
    // Reached only through a break, so id holds the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

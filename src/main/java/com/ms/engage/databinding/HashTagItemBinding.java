/*
 * Wraps the hash_tag_item layout, whose root is a FrameLayout, in typed fields for its card, its
 * ivSuperTag container and its tag text. inflate builds the view tree and hands it to bind, which
 * checks the three children in order and then either builds the binding or throws, naming the
 * first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class HashTagItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout ivSuperTag;

  @NonNull
  public final TextView tagText;

  private HashTagItemBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout ivSuperTag, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivSuperTag = ivSuperTag;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HashTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HashTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, so a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.hash_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HashTagItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivSuperTag;
      RelativeLayout ivSuperTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperTag == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new HashTagItemBinding((FrameLayout) rootView, cardView, ivSuperTag, tagText);
    }
    // Turns the failed id into its resource name; for example, if cardView and ivSuperTag were
    // found but tagText is missing, the message carries the name of R.id.tagText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed view holder for the all_like_header_layout layout, exposing two TextViews and one
 * ImageView under a LinearLayout root. A caller either inflates the layout with one of the two
 * inflate methods or passes an already inflated view to bind. Both paths end in bind, which
 * resolves the three children in a fixed order and fails on the first one that is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class AllLikeHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reactionCount;

  @NonNull
  public final ImageView reactionImg;

  @NonNull
  public final TextView reactionName;

  private AllLikeHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reactionCount, @NonNull ImageView reactionImg,
      @NonNull TextView reactionName) {
    this.rootView = rootView;
    this.reactionCount = reactionCount;
    this.reactionImg = reactionImg;
    this.reactionName = reactionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllLikeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllLikeHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.all_like_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllLikeHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Children are checked in this order: reaction_count, reaction_img, reaction_name. If
      // reaction_img is absent, id still holds R.id.reaction_img when the block is left, so the
      // exception names that id and reaction_name is never looked up.
      id = R.id.reaction_count;
      TextView reactionCount = ViewBindings.findChildViewById(rootView, id);
      if (reactionCount == null) {
        break missingId;
      }

      id = R.id.reaction_img;
      ImageView reactionImg = ViewBindings.findChildViewById(rootView, id);
      if (reactionImg == null) {
        break missingId;
      }

      id = R.id.reaction_name;
      TextView reactionName = ViewBindings.findChildViewById(rootView, id);
      if (reactionName == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the root must itself be a LinearLayout
      // or the cast fails.
      return new AllLikeHeaderLayoutBinding((LinearLayout) rootView, reactionCount, reactionImg,
          reactionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the bottom-left showcase content layout, whose RelativeLayout root also serves as the
 * content box. inflate builds the view tree, optionally adds it to a parent, and hands the root to
 * bind. bind takes the root as contentBox without a lookup, then requires the content text,
 * dismiss text and image children, and returns a holder exposing all four.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class BottomLeftShowcaseContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentBox;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final ImageView tvImg;

  private BottomLeftShowcaseContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentBox, @NonNull TextView tvContent, @NonNull TextView tvDismiss,
      @NonNull ImageView tvImg) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.tvContent = tvContent;
    this.tvDismiss = tvDismiss;
    this.tvImg = tvImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLeftShowcaseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLeftShowcaseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned for binding; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.bottom_left_showcase_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLeftShowcaseContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // contentBox is the root itself rather than a child, so it needs no lookup and is the same
      // object as rootView; a root that is not a RelativeLayout fails here, before any child is
      // searched.
      RelativeLayout contentBox = (RelativeLayout) rootView;

      id = R.id.tv_content;
      // Children are found below the root, so the root's own id never counts as a match for these
      // lookups.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_img;
      ImageView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      // The second cast cannot fail, since the same cast already succeeded for contentBox.
      return new BottomLeftShowcaseContentBinding((RelativeLayout) rootView, contentBox, tvContent,
          tvDismiss, tvImg);
    }
    // id names the first lookup that failed; for example, if tv_content is found but tv_dismiss is
    // not, the message names R.id.tv_dismiss even when tv_img is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

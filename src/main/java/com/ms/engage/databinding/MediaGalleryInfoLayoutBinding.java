/*
 * Binds the media_gallery_info_layout, a LinearLayout root with one required child LinearLayout,
 * keyvalue_layout. inflate creates the tree and calls bind. bind returns the binding when the
 * child exists and otherwise throws NullPointerException naming it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MediaGalleryInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container separate from the root. bind finds it by id under the root.
   */
  @NonNull
  public final LinearLayout keyvalueLayout;

  private MediaGalleryInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout keyvalueLayout) {
    this.rootView = rootView;
    this.keyvalueLayout = keyvalueLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaGalleryInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaGalleryInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_gallery_info_layout, parent, false);
    // The root joins parent only when attachToParent is true, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaGalleryInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.keyvalue_layout;
      LinearLayout keyvalueLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyvalueLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout's top element to be a LinearLayout.
      return new MediaGalleryInfoLayoutBinding((LinearLayout) rootView, keyvalueLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

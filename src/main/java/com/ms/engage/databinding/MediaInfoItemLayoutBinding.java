/*
 * Binds the media_info_item_layout row, a key TextView and a value TextView inside a LinearLayout
 * root. The inflate overloads create the view tree and end in bind, which looks up each child by
 * ID and throws a NullPointerException naming the first one missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MediaInfoItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView key;

  /**
   * Always the same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout keyvalueLayout;

  @NonNull
  public final TextView value;

  private MediaInfoItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView key,
      @NonNull LinearLayout keyvalueLayout, @NonNull TextView value) {
    this.rootView = rootView;
    this.key = key;
    this.keyvalueLayout = keyvalueLayout;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; with attachToParent true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.media_info_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaInfoItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      // The root view itself is the key/value layout
      LinearLayout keyvalueLayout = (LinearLayout) rootView;

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The same rootView is passed twice, cast to LinearLayout both times; a root of any other
      // type throws ClassCastException.
      return new MediaInfoItemLayoutBinding((LinearLayout) rootView, key, keyvalueLayout, value);
    }
    // Reached only after a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

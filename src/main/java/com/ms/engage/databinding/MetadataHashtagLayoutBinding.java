/*
 * Binds the metadata_hashtag_layout views, a TextView for hashtag text, a TextAwesome icon and a
 * TextView label, under a LinearLayout root. inflate builds the layout and passes its root to
 * bind, which looks up the three children by id in that order. It then builds the instance, or
 * throws a NullPointerException naming the first id that was not found.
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
import com.ms.engage.widget.TextAwesome;

public final class MetadataHashtagLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hashtagText;

  @NonNull
  public final TextAwesome iconhash;

  @NonNull
  public final TextView label;

  /**
   * Private, so instances come only from bind, with every child already found.
   */
  private MetadataHashtagLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hashtagText, @NonNull TextAwesome iconhash, @NonNull TextView label) {
    this.rootView = rootView;
    this.hashtagText = hashtagText;
    this.iconhash = iconhash;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetadataHashtagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetadataHashtagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching it, so layout parameters match the parent;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.metadata_hashtag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetadataHashtagLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id holds the lookup in progress; if hashtag_text is missing, iconhash and label are never
    // searched and the error names hashtag_text.
    missingId: {
      id = R.id.hashtag_text;
      TextView hashtagText = ViewBindings.findChildViewById(rootView, id);
      if (hashtagText == null) {
        break missingId;
      }

      id = R.id.iconhash;
      // An element under iconhash that is not a TextAwesome fails on this assignment with
      // ClassCastException instead of reaching the null check.
      TextAwesome iconhash = ViewBindings.findChildViewById(rootView, id);
      if (iconhash == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new MetadataHashtagLayoutBinding((LinearLayout) rootView, hashtagText, iconhash,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

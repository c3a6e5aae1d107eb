/*
 * Binds the metadata_desc_layout views, a TextAwesome icon, a TextView title and a
 * TextInputEditText value, under a LinearLayout root. inflate creates the layout and passes its
 * root to bind, which finds the three children by id in that order. It then either builds the
 * binding through the private constructor or throws a NullPointerException naming the first id not
 * found.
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

import com.google.android.material.textfield.TextInputEditText;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class MetadataDescLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextAwesome icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputEditText value;

  /**
   * Private, so bind is the only creator and all three children are non-null.
   */
  private MetadataDescLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextAwesome icon,
      @NonNull TextView title, @NonNull TextInputEditText value) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetadataDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetadataDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching it, so layout parameters come from the parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.metadata_desc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetadataDescLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Because id is set before each lookup, a missing title with icon present reports title, and
    // value is then never searched.
    missingId: {
      id = R.id.icon;
      TextAwesome icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextInputEditText value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups.
      return new MetadataDescLayoutBinding((LinearLayout) rootView, icon, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

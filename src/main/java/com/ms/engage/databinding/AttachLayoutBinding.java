/*
 * Binds attach_layout, whose whole tree is a single TextView, so that one view serves both as the
 * root and as the attachName field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;

public final class AttachLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; bind performs no child lookup for it.
   */
  @NonNull
  public final TextView attachName;

  private AttachLayoutBinding(@NonNull TextView rootView, @NonNull TextView attachName) {
    this.rootView = rootView;
    this.attachName = attachName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attach_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is for a null root, reported under the parameter
    // name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView attachName = (TextView) rootView;

    return new AttachLayoutBinding((TextView) rootView, attachName);
  }
}

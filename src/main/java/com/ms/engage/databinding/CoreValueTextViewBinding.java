/*
 * Binds the core_value_text_view layout: a FrameLayout root containing a CardView and two
 * TextViews for a name and a count. inflate creates the tree, and bind looks up the three children
 * by id. It returns them as public final fields, or throws a NullPointerException that names the
 * first one missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CoreValueTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView coreValueLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView name;

  private CoreValueTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView coreValueLayout, @NonNull TextView count, @NonNull TextView name) {
    this.rootView = rootView;
    this.coreValueLayout = coreValueLayout;
    this.count = count;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreValueTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate is called with attachToRoot false so that it returns the FrameLayout itself, which
   * bind needs. addView then attaches it only when attachToParent is true, in which case parent
   * must be non-null.
   */
  @NonNull
  public static CoreValueTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_value_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreValueTextViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The CardView is looked up first, so a layout missing it reports coreValueLayout even if
    // count and name are also absent.
    missingId: {
      id = R.id.coreValueLayout;
      CardView coreValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreValueLayout == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new CoreValueTextViewBinding((FrameLayout) rootView, coreValueLayout, count, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

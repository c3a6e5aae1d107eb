/*
 * Wraps a small layout holding a progress bar and a text view under a LinearLayout root. bind
 * checks the two child IDs in turn and reports the first missing one by its resource name. The
 * toastLayoutRoot field is not a separate child but the root itself, so it and getRoot return the
 * same object.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class NoNetworkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout toastLayoutRoot;

  private NoNetworkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressView, @NonNull TextView textView,
      @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.textView = textView;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always receives this layout's own root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.no_network_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar is checked first, so a layout lacking both views reports only
      // progressView.
      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root's own ID cannot be found by findChildViewById, which only searches below the
      // root, so this field is taken from rootView by cast.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      // rootView is cast twice to the same LinearLayout; a different root type fails with
      // ClassCastException.
      return new NoNetworkLayoutBinding((LinearLayout) rootView, progressView, textView,
          toastLayoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

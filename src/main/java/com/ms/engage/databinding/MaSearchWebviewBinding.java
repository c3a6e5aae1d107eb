/*
 * Inflates or wraps the ma_search_webview layout and exposes its RelativeLayout root, a
 * ProgressBar and a WebView as typed final fields. Both inflate overloads end in bind. Bind is the
 * one place that looks up the child views and builds the object through the private constructor,
 * so every instance holds non-null fields.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MaSearchWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar fullSearchProgressBar;

  @NonNull
  public final WebView searchWebView;

  private MaSearchWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar fullSearchProgressBar, @NonNull WebView searchWebView) {
    this.rootView = rootView;
    this.fullSearchProgressBar = fullSearchProgressBar;
    this.searchWebView = searchWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaSearchWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaSearchWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while leaving attachment to the next step.
    // When attachToParent is true, parent must be non-null; the one-argument overload always
    // passes null and false.
    View root = inflater.inflate(R.layout.ma_search_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaSearchWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in field order, so a root lacking both children reports fullSearchProgressBar,
    // the first one checked.
    missingId: {
      id = R.id.fullSearchProgressBar;
      ProgressBar fullSearchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fullSearchProgressBar == null) {
        break missingId;
      }

      id = R.id.searchWebView;
      WebView searchWebView = ViewBindings.findChildViewById(rootView, id);
      if (searchWebView == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type fails here with a
      // ClassCastException even when both children exist.
      return new MaSearchWebviewBinding((RelativeLayout) rootView, fullSearchProgressBar,
          searchWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the mfa_webview_layout tree, a RelativeLayout root holding a WebView and a ProgressBar, so
 * callers use typed fields instead of findViewById. The inflate methods create the tree and pass
 * it to bind, which requires both children and throws naming whichever is missing first.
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

public final class MfaWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView mfaWebView;

  @NonNull
  public final ProgressBar progressBar;

  private MfaWebviewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull WebView mfaWebView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.mfaWebView = mfaWebView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflation: the root is not attached, and its layout parameters are not built for
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mfa_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaWebviewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The WebView is checked first, so if both views were absent the message would name
      // mfaWebView, not progressBar.
      id = R.id.mfaWebView;
      WebView mfaWebView = ViewBindings.findChildViewById(rootView, id);
      if (mfaWebView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Succeeds only when the root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new MfaWebviewLayoutBinding((RelativeLayout) rootView, mfaWebView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the sso_webview_layout: a Toolbar, a ProgressBar, a WebView and an included
 * sub-layout that gets its own OktaLoginLayoutBinding. bind looks up each id under the
 * LinearLayout root and wraps the included view through OktaLoginLayoutBinding.bind. It builds the
 * instance only when every lookup succeeds. inflate just creates the views and calls bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class SsoWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * A nested binding rather than a plain view, so callers reach the included layout's children
   * through it.
   */
  @NonNull
  public final OktaLoginLayoutBinding ssoLoginLayout;

  @NonNull
  public final WebView ssoWebView;

  private SsoWebviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar headerBar,
      @NonNull ProgressBar loadingView, @NonNull OktaLoginLayoutBinding ssoLoginLayout,
      @NonNull WebView ssoWebView) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.loadingView = loadingView;
    this.ssoLoginLayout = ssoLoginLayout;
    this.ssoWebView = ssoWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsoWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsoWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sso_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsoWebviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves the id of the first missing view for the
    // message after the block.
    missingId: {
      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.sso_login_layout;
      View ssoLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginLayout == null) {
        break missingId;
      }
      // Runs before sso_web_view is looked up, so any exception from the nested bind propagates
      // before the web view's presence is checked and is not turned into the missing-id message
      // below.
      OktaLoginLayoutBinding binding_ssoLoginLayout =
          OktaLoginLayoutBinding.bind(ssoLoginLayout);

      id = R.id.sso_web_view;
      WebView ssoWebView = ViewBindings.findChildViewById(rootView, id);
      if (ssoWebView == null) {
        break missingId;
      }

      return new SsoWebviewLayoutBinding((LinearLayout) rootView, headerBar, loadingView,
          binding_ssoLoginLayout, ssoWebView);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the ssologin_webview_layout to typed fields: a GestureOverlayView, a Toolbar,
 * a ProgressBar, a FrameLayout and a WebView under a LinearLayout root. inflate creates the view
 * tree without attaching it, optionally adds it to the parent and passes it to bind. bind checks
 * each id in turn and throws on the first absent one.
 */
package com.ms.engage.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class SsologinWebviewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GestureOverlayView gestures;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final ProgressBar horizontalProgressbar;

  @NonNull
  public final FrameLayout loginProvider;

  @NonNull
  public final WebView ssoWebview;

  private SsologinWebviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GestureOverlayView gestures, @NonNull Toolbar headerBar,
      @NonNull ProgressBar horizontalProgressbar, @NonNull FrameLayout loginProvider,
      @NonNull WebView ssoWebview) {
    this.rootView = rootView;
    this.gestures = gestures;
    this.headerBar = headerBar;
    this.horizontalProgressbar = horizontalProgressbar;
    this.loginProvider = loginProvider;
    this.ssoWebview = ssoWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SsologinWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsologinWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from it without
    // adding the view; the later addView call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ssologin_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsologinWebviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is gestures, headerBar, horizontal_progressbar, loginProvider, sso_webview,
    // and id is updated before each one, so if headerBar and sso_webview are both absent the
    // exception names headerBar.
    missingId: {
      id = R.id.gestures;
      GestureOverlayView gestures = ViewBindings.findChildViewById(rootView, id);
      if (gestures == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.horizontal_progressbar;
      ProgressBar horizontalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressbar == null) {
        break missingId;
      }

      id = R.id.loginProvider;
      FrameLayout loginProvider = ViewBindings.findChildViewById(rootView, id);
      if (loginProvider == null) {
        break missingId;
      }

      id = R.id.sso_webview;
      WebView ssoWebview = ViewBindings.findChildViewById(rootView, id);
      if (ssoWebview == null) {
        break missingId;
      }

      // Reached only after all five views were found.
      return new SsologinWebviewLayoutBinding((LinearLayout) rootView, gestures, headerBar,
          horizontalProgressbar, loginProvider, ssoWebview);
    }
    // Reports the missing view by its full resource name rather than by the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

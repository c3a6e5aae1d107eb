/*
 * Holds typed references to the nine views of the pre_login_layout resource, under a LinearLayout
 * root. Callers either inflate the layout with one of the inflate methods or pass an already
 * inflated tree to bind. Both routes end in bind, which finds each view by ID and hands all of
 * them to the private constructor. The fields are final, so a holder stays tied to one view tree
 * for its whole life. If any required view is absent, no holder is built and bind throws instead.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

/**
 * Instances come only from bind, since the constructor is private, so a caller never sees a field
 * left null.
 */
public final class PreLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgIcon;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ProgressBar horizontalProgressbar;

  @NonNull
  public final WebView landingWebview;

  @NonNull
  public final RelativeLayout landingWebviewLayout;

  @NonNull
  public final AppCompatButton loginMyPortalBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView thEmpSsoLogin;

  @NonNull
  public final TextView thGuestLogin;

  private PreLoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgIcon,
      @NonNull LinearLayout containerLayout, @NonNull ProgressBar horizontalProgressbar,
      @NonNull WebView landingWebview, @NonNull RelativeLayout landingWebviewLayout,
      @NonNull AppCompatButton loginMyPortalBtn, @NonNull ImageView logo,
      @NonNull TextView thEmpSsoLogin, @NonNull TextView thGuestLogin) {
    this.rootView = rootView;
    this.bgIcon = bgIcon;
    this.containerLayout = containerLayout;
    this.horizontalProgressbar = horizontalProgressbar;
    this.landingWebview = landingWebview;
    this.landingWebviewLayout = landingWebviewLayout;
    this.loginMyPortalBtn = loginMyPortalBtn;
    this.logo = logo;
    this.thEmpSsoLogin = thEmpSsoLogin;
    this.thGuestLogin = thGuestLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the LinearLayout that bind received, which is the view to add to a window or
    // container.
    return rootView;
  }

  @NonNull
  public static PreLoginLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Any failed lookup jumps past the return with id still set to the ID that failed. Lookups run
    // in field order, so if both bg_icon and logo are missing, only bg_icon is named.
    missingId: {
      id = R.id.bg_icon;
      // The generic lookup casts to the declared type on assignment, so a view with this ID but
      // another type fails with a ClassCastException rather than returning null.
      ImageView bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_progressbar;
      ProgressBar horizontalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressbar == null) {
        break missingId;
      }

      id = R.id.landing_webview;
      WebView landingWebview = ViewBindings.findChildViewById(rootView, id);
      if (landingWebview == null) {
        break missingId;
      }

      id = R.id.landing_webview_layout;
      RelativeLayout landingWebviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (landingWebviewLayout == null) {
        break missingId;
      }

      id = R.id.login_my_portal_btn;
      AppCompatButton loginMyPortalBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginMyPortalBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.th_emp_sso_login;
      TextView thEmpSsoLogin = ViewBindings.findChildViewById(rootView, id);
      if (thEmpSsoLogin == null) {
        break missingId;
      }

      id = R.id.th_guest_login;
      TextView thGuestLogin = ViewBindings.findChildViewById(rootView, id);
      if (thGuestLogin == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type fails this cast even after
      // every lookup has succeeded.
      return new PreLoginLayoutBinding((LinearLayout) rootView, bgIcon, containerLayout,
          horizontalProgressbar, landingWebview, landingWebviewLayout, loginMyPortalBtn, logo,
          thEmpSsoLogin, thGuestLogin);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the root is added by addView
    // below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pre_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the mfa_screen_layout view tree to seven typed fields: a Toolbar, a FrameLayout container,
 * an ImageView logo, a RelativeLayout, a SimpleDraweeView and two TextViews. Both inflate methods
 * funnel into bind, which can also be called on a tree inflated elsewhere. bind checks the
 * children one at a time and returns a binding only when all seven exist; otherwise it reports the
 * first absent id through an exception.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class MfaScreenLayoutBinding implements ViewBinding {
  /**
   * Exposed only by getRoot, and filled by bind casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView domainLogo;

  @NonNull
  public final RelativeLayout mfaContainer;

  @NonNull
  public final SimpleDraweeView oktaFactorImageView;

  @NonNull
  public final TextView oktaMfaChooser;

  @NonNull
  public final TextView oktaText;

  /**
   * Typed as the AndroidX Toolbar, so the layout must use that class for this id rather than
   * android.widget.Toolbar, or the assignment in bind fails at run time.
   */
  @NonNull
  public final Toolbar toolbar;

  private MfaScreenLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView domainLogo, @NonNull RelativeLayout mfaContainer,
      @NonNull SimpleDraweeView oktaFactorImageView, @NonNull TextView oktaMfaChooser,
      @NonNull TextView oktaText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.domainLogo = domainLogo;
    this.mfaContainer = mfaContainer;
    this.oktaFactorImageView = oktaFactorImageView;
    this.oktaMfaChooser = oktaMfaChooser;
    this.oktaText = oktaText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout parameters, so the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, because the inflater
    // would then return the parent instead of this layout's root. Passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.mfa_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaScreenLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // id always holds the last id tried, so after a break it names the view that was not found.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.domain_logo;
      ImageView domainLogo = ViewBindings.findChildViewById(rootView, id);
      if (domainLogo == null) {
        break missingId;
      }

      id = R.id.mfa_container;
      RelativeLayout mfaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mfaContainer == null) {
        break missingId;
      }

      id = R.id.okta_factor_image_view;
      SimpleDraweeView oktaFactorImageView = ViewBindings.findChildViewById(rootView, id);
      if (oktaFactorImageView == null) {
        break missingId;
      }

      id = R.id.okta_mfa_chooser;
      TextView oktaMfaChooser = ViewBindings.findChildViewById(rootView, id);
      if (oktaMfaChooser == null) {
        break missingId;
      }

      id = R.id.okta_text;
      TextView oktaText = ViewBindings.findChildViewById(rootView, id);
      if (oktaText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout for this cast to succeed.
      return new MfaScreenLayoutBinding((RelativeLayout) rootView, container, domainLogo,
          mfaContainer, oktaFactorImageView, oktaMfaChooser, oktaText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name: for example, the message ends in
    // id/toolbar when only the toolbar is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the certificate_preview_activity layout, a RelativeLayout root with a toolbar, a frame
 * container, a SimpleDraweeView image in its own layout, a divider, a bottom RecyclerView and two
 * bottom navigation views, into typed fields. inflate reads the layout and hands the root to bind,
 * which resolves eight children by id in a fixed order and builds the holder only if all of them
 * exist. The first missing id ends binding with a NullPointerException that names it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class CertificatePreviewActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Found by R.id.bottomNavigation, a different id from the one behind bottomNavigation1, so the
   * two fields hold different views of different types.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Found by the separate id R.id.bottom_navigation and typed as a CardView.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final Toolbar toolBar;

  private CertificatePreviewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull FrameLayout container, @NonNull View divider,
      @NonNull SimpleDraweeView image, @NonNull RelativeLayout imageLayout,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.container = container;
    this.divider = divider;
    this.image = image;
    this.imageLayout = imageLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificatePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificatePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.certificate_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificatePreviewActivityBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // Eight lookups run in declaration order; id is updated before each, so a break leaves it on
    // the first view not found.
    missingId: {
      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // A second bottom-navigation lookup by a differently spelled id; if the layout has
      // bottomNavigation but not bottom_navigation, binding still fails here.
      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new CertificatePreviewActivityBinding((RelativeLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, container, divider, image, imageLayout, toolBar);
    }
    // Example: with only the toolbar missing, seven lookups succeed, id ends on R.id.toolBar, and
    // the message ends with :id/toolBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

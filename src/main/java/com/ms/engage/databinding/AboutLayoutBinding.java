/*
 * View binding for about_layout, whose root must itself be a GestureOverlayView. inflate builds
 * the layout, attaches it only on request, and passes the result to bind. bind looks up each
 * required child by id, in field order. It returns a binding only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.ms.engage.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class AboutLayoutBinding implements ViewBinding {
  @NonNull
  private final GestureOverlayView rootView;

  @NonNull
  public final TextView aboutSitelink;

  @NonNull
  public final TextView aboutSupportlink;

  @NonNull
  public final TextView aboutVersion;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView copyrightLabel;

  @NonNull
  public final GestureOverlayView gestures;

  @NonNull
  public final Toolbar headerbar;

  private AboutLayoutBinding(@NonNull GestureOverlayView rootView, @NonNull TextView aboutSitelink,
      @NonNull TextView aboutSupportlink, @NonNull TextView aboutVersion,
      @NonNull LinearLayout containerLayout, @NonNull TextView copyrightLabel,
      @NonNull GestureOverlayView gestures, @NonNull Toolbar headerbar) {
    this.rootView = rootView;
    this.aboutSitelink = aboutSitelink;
    this.aboutSupportlink = aboutSupportlink;
    this.aboutVersion = aboutVersion;
    this.containerLayout = containerLayout;
    this.copyrightLabel = copyrightLabel;
    this.gestures = gestures;
    this.headerbar = headerbar;
  }

  @Override
  @NonNull
  public GestureOverlayView getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params only; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.about_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.about_sitelink;
      // findChildViewById searches below the root, not the root itself.
      TextView aboutSitelink = ViewBindings.findChildViewById(rootView, id);
      if (aboutSitelink == null) {
        break missingId;
      }

      id = R.id.about_supportlink;
      TextView aboutSupportlink = ViewBindings.findChildViewById(rootView, id);
      if (aboutSupportlink == null) {
        break missingId;
      }

      id = R.id.about_version;
      TextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.copyright_label;
      TextView copyrightLabel = ViewBindings.findChildViewById(rootView, id);
      if (copyrightLabel == null) {
        break missingId;
      }

      // Not looked up: the root is the gestures view, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      GestureOverlayView gestures = (GestureOverlayView) rootView;

      id = R.id.headerbar;
      Toolbar headerbar = ViewBindings.findChildViewById(rootView, id);
      if (headerbar == null) {
        break missingId;
      }

      return new AboutLayoutBinding((GestureOverlayView) rootView, aboutSitelink, aboutSupportlink,
          aboutVersion, containerLayout, copyrightLabel, gestures, headerbar);
    }
    // id still holds the last id assigned, the failed one; for example, if about_version is
    // missing, the two earlier lookups succeeded and the message names about_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the sixteen child views of the acknowledged alert layout, including
 * the app bar with its collapsing sections, the tab layout and the view pager, so callers reach
 * them without repeated lookups. Both inflate methods inflate the layout and pass its root to
 * bind, which can also take a root inflated elsewhere. bind checks each required view in field
 * order and constructs the holder only if all are found, so every field of a returned binding is
 * non-null. When a view is absent it throws a NullPointerException whose message carries the
 * resource name of the first missing ID.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ms.engage.R;
import com.ms.engage.widget.NonSwipeableViewPager;

public final class ActivityAcknowledgedAlertBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; all public fields are views found beneath
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView alertIcon;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CollapsingToolbarLayout ctlHeader;

  @NonNull
  public final CollapsingToolbarLayout ctlResend;

  @NonNull
  public final CollapsingToolbarLayout ctlTabLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout frameIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressBarView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textIcon;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView updateAt;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Parameters are positional and several share a type, such as the three CollapsingToolbarLayout,
   * three FrameLayout and three TextView views, so swapping two of them in bind still compiles but
   * wires a field to the wrong view.
   */
  private ActivityAcknowledgedAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView alertIcon, @NonNull TextView alertTitle,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout container,
      @NonNull CollapsingToolbarLayout ctlHeader, @NonNull CollapsingToolbarLayout ctlResend,
      @NonNull CollapsingToolbarLayout ctlTabLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout frameIcon, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressBarView, @NonNull TabLayout tabLayout,
      @NonNull TextView textIcon, @NonNull Toolbar toolbar, @NonNull TextView updateAt,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertTitle = alertTitle;
    this.appBar = appBar;
    this.container = container;
    this.ctlHeader = ctlHeader;
    this.ctlResend = ctlResend;
    this.ctlTabLayout = ctlTabLayout;
    this.fragmentContainer = fragmentContainer;
    this.frameIcon = frameIcon;
    this.progress = progress;
    this.progressBarView = progressBarView;
    this.tabLayout = tabLayout;
    this.textIcon = textIcon;
    this.toolbar = toolbar;
    this.updateAt = updateAt;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcknowledgedAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes from the XML are not turned into
    // layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcknowledgedAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines rather than the inflater, so the returned view is the
    // layout root while a non-null parent still supplies layout params; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_acknowledged_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcknowledgedAlertBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the failing ID. Example: if
    // alertIcon through ctlHeader are found but ctlResend is not, the block breaks with id equal
    // to R.id.ctlResend, and the message names ctlResend even if later views are missing too.
    missingId: {
      id = R.id.alertIcon;
      // findChildViewById searches the root's descendants, not the root view itself.
      SimpleDraweeView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ctlHeader;
      CollapsingToolbarLayout ctlHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctlHeader == null) {
        break missingId;
      }

      id = R.id.ctlResend;
      CollapsingToolbarLayout ctlResend = ViewBindings.findChildViewById(rootView, id);
      if (ctlResend == null) {
        break missingId;
      }

      id = R.id.ctlTabLayout;
      CollapsingToolbarLayout ctlTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctlTabLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.frameIcon;
      FrameLayout frameIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      RelativeLayout progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textIcon;
      TextView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.updateAt;
      TextView updateAt = ViewBindings.findChildViewById(rootView, id);
      if (updateAt == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityAcknowledgedAlertBinding((RelativeLayout) rootView, alertIcon, alertTitle,
          appBar, container, ctlHeader, ctlResend, ctlTabLayout, fragmentContainer, frameIcon,
          progress, progressBarView, tabLayout, textIcon, toolbar, updateAt, viewPager);
    }
    // getResourceName renders the ID as package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

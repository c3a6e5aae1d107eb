/*
 * Gives typed access to the views of the my_feeds_filter_layout resource: two SwitchCompat
 * controls and two RelativeLayouts under a LinearLayout root. The inflate overloads inflate the
 * layout and defer to bind. bind requires all four ids to resolve among the root's descendants. If
 * any is missing it throws NullPointerException with the resource name of the first missing id;
 * otherwise it passes the four views and the cast root to the private constructor.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MyFeedsFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat primaryFeedFilterSettingSwitch;

  @NonNull
  public final RelativeLayout primaryFeedFilterSettingSwitchLayout;

  @NonNull
  public final SwitchCompat secondaryFeedFilterSettingSwitch;

  @NonNull
  public final RelativeLayout secondaryFeedFilterSettingSwitchLayout;

  /**
   * Private, so every instance comes from bind with all four views present. Two SwitchCompat and
   * two RelativeLayout parameters alternate, so swapping two of the same type would compile but
   * wire the wrong views.
   */
  private MyFeedsFilterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat primaryFeedFilterSettingSwitch,
      @NonNull RelativeLayout primaryFeedFilterSettingSwitchLayout,
      @NonNull SwitchCompat secondaryFeedFilterSettingSwitch,
      @NonNull RelativeLayout secondaryFeedFilterSettingSwitchLayout) {
    this.rootView = rootView;
    this.primaryFeedFilterSettingSwitch = primaryFeedFilterSettingSwitch;
    this.primaryFeedFilterSettingSwitchLayout = primaryFeedFilterSettingSwitchLayout;
    this.secondaryFeedFilterSettingSwitch = secondaryFeedFilterSettingSwitch;
    this.secondaryFeedFilterSettingSwitchLayout = secondaryFeedFilterSettingSwitchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFeedsFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFeedsFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params. The
    // explicit addView then attaches it, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.my_feeds_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFeedsFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each id is stored before its lookup, so breaking out leaves the failing id in
    // id for the message.
    missingId: {
      id = R.id.primary_feed_filter_setting_switch;
      // findChildViewById searches descendants of rootView only; the root itself is never matched.
      SwitchCompat primaryFeedFilterSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (primaryFeedFilterSettingSwitch == null) {
        break missingId;
      }

      id = R.id.primary_feed_filter_setting_switch_layout;
      RelativeLayout primaryFeedFilterSettingSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryFeedFilterSettingSwitchLayout == null) {
        break missingId;
      }

      id = R.id.secondary_feed_filter_setting_switch;
      SwitchCompat secondaryFeedFilterSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFeedFilterSettingSwitch == null) {
        break missingId;
      }

      id = R.id.secondary_feed_filter_setting_switch_layout;
      RelativeLayout secondaryFeedFilterSettingSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFeedFilterSettingSwitchLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // after all four lookups have succeeded.
      return new MyFeedsFilterLayoutBinding((LinearLayout) rootView,
          primaryFeedFilterSettingSwitch, primaryFeedFilterSettingSwitchLayout,
          secondaryFeedFilterSettingSwitch, secondaryFeedFilterSettingSwitchLayout);
    }
    // Turns the failing id into its package:type/entry resource name. Only the first missing id in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

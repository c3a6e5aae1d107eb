/*
 * Inflates the custom_tab_reaction layout and keeps typed references to its RelativeLayout root
 * and its two required children, an ImageView and a TextView. The one-argument inflate passes a
 * null parent; the three-argument inflate builds the view tree and hands it to bind, which can
 * also be called on a tree inflated elsewhere. bind looks each child up by id and throws on the
 * first one missing, so a binding it returns has every field set.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class CustomTabReactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customTabIcon;

  @NonNull
  public final TextView titleTab;

  private CustomTabReactionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customTabIcon, @NonNull TextView titleTab) {
    this.rootView = rootView;
    this.customTabIcon = customTabIcon;
    this.titleTab = titleTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabReactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabReactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters and the inflater returns
    // the inflated root itself; attaching is done separately with addView only when the caller
    // asks for it.
    View root = inflater.inflate(R.layout.custom_tab_reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabReactionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one shared exit; id always holds the last id
    // tried, so the message names the exact view that was not found.
    missingId: {
      id = R.id.custom_tab_icon;
      ImageView customTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (customTabIcon == null) {
        break missingId;
      }

      id = R.id.title_tab;
      TextView titleTab = ViewBindings.findChildViewById(rootView, id);
      if (titleTab == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CustomTabReactionBinding((RelativeLayout) rootView, customTabIcon, titleTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

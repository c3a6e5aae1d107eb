/*
 * Binds the ma_tab_layout layout. Inflate creates the view tree, optionally adds it to a parent,
 * and hands it to bind, which looks up seven descendants by id and stores them with the
 * RelativeLayout root in public final fields. Instances come only from bind through the private
 * constructor, so once bind returns, callers can read any field without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MaTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabDivider;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final FrameLayout tabIconLayout;

  @NonNull
  public final TextView tabLabel;

  @NonNull
  public final TextView tabSelectedDivider;

  @NonNull
  public final ImageView tabSplitter;

  @NonNull
  public final TextView tabUnreadCount;

  private MaTabLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabDivider,
      @NonNull ImageView tabIcon, @NonNull FrameLayout tabIconLayout, @NonNull TextView tabLabel,
      @NonNull TextView tabSelectedDivider, @NonNull ImageView tabSplitter,
      @NonNull TextView tabUnreadCount) {
    this.rootView = rootView;
    this.tabDivider = tabDivider;
    this.tabIcon = tabIcon;
    this.tabIconLayout = tabIconLayout;
    this.tabLabel = tabLabel;
    this.tabSelectedDivider = tabSelectedDivider;
    this.tabSplitter = tabSplitter;
    this.tabUnreadCount = tabUnreadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself: parent only lends layout params here. The view
    // is added below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ma_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaTabLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // The seven lookups run in the order the fields are declared. On the first miss, id still
    // holds that view's id, so a root lacking both tabLabel and tabSplitter reports tabLabel, and
    // later views are not searched.
    missingId: {
      id = R.id.tabDivider;
      TextView tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      // This id and tab_unreadCount use a different naming style from the camel-case fields they
      // fill, tabIconLayout and tabUnreadCount, so renaming one side means checking the other.
      id = R.id.tab_icon_layout;
      FrameLayout tabIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabIconLayout == null) {
        break missingId;
      }

      id = R.id.tabLabel;
      TextView tabLabel = ViewBindings.findChildViewById(rootView, id);
      if (tabLabel == null) {
        break missingId;
      }

      id = R.id.tabSelectedDivider;
      TextView tabSelectedDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectedDivider == null) {
        break missingId;
      }

      id = R.id.tabSplitter;
      ImageView tabSplitter = ViewBindings.findChildViewById(rootView, id);
      if (tabSplitter == null) {
        break missingId;
      }

      id = R.id.tab_unreadCount;
      TextView tabUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tabUnreadCount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws a ClassCastException after all seven
      // lookups have succeeded.
      return new MaTabLayoutBinding((RelativeLayout) rootView, tabDivider, tabIcon, tabIconLayout,
          tabLabel, tabSelectedDivider, tabSplitter, tabUnreadCount);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // shows the view's id name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

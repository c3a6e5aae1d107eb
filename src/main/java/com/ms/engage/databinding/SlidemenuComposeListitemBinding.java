/*
 * Wraps the slidemenu_compose_listitem layout, a RelativeLayout root with a Button and a nested
 * RelativeLayout. inflate builds the tree and hands it to bind, which finds both children by id;
 * the binding exists only when both are present.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class SlidemenuComposeListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button globalComposeBtn;

  @NonNull
  public final RelativeLayout menuIconLayout;

  private SlidemenuComposeListitemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button globalComposeBtn, @NonNull RelativeLayout menuIconLayout) {
    this.rootView = rootView;
    this.globalComposeBtn = globalComposeBtn;
    this.menuIconLayout = menuIconLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidemenuComposeListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidemenuComposeListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the view is added to it below when attachToParent is true,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.slidemenu_compose_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidemenuComposeListitemBinding bind(@NonNull View rootView) {
    int id;
    // The shared throw after the block uses id, which holds global_compose_btn's id if the button
    // is missing and menu_icon_layout's id otherwise.
    missingId: {
      id = R.id.global_compose_btn;
      Button globalComposeBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (globalComposeBtn == null) {
        break missingId;
      }

      id = R.id.menu_icon_layout;
      // The view with this id must be a RelativeLayout, or this cast throws ClassCastException.
      RelativeLayout menuIconLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuIconLayout == null) {
        break missingId;
      }

      return new SlidemenuComposeListitemBinding((RelativeLayout) rootView, globalComposeBtn,
          menuIconLayout);
    }
    // getResourceName maps the id to its name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

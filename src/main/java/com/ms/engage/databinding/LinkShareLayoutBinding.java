/*
 * Binds the link_share_layout tree, a LinearLayout root holding a header toolbar, a text view and
 * four buttons, to typed fields. inflate produces the tree and passes it to bind, attaching it
 * first only if asked. bind checks each required id in order and constructs the binding only when
 * all six are found.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class LinkShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button copyBtn;

  @NonNull
  public final Button emailBtn;

  @NonNull
  public final Button goBtn;

  /**
   * Resolved from the headerBar id and typed as the AppCompat Toolbar, so the view under that id
   * must be one.
   */
  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextView linkTxt;

  @NonNull
  public final Button smsBtn;

  private LinkShareLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button copyBtn,
      @NonNull Button emailBtn, @NonNull Button goBtn, @NonNull Toolbar headerBar,
      @NonNull TextView linkTxt, @NonNull Button smsBtn) {
    this.rootView = rootView;
    this.copyBtn = copyBtn;
    this.emailBtn = emailBtn;
    this.goBtn = goBtn;
    this.headerBar = headerBar;
    this.linkTxt = linkTxt;
    this.smsBtn = smsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the tree is returned unattached for the caller to add; with true
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.link_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkShareLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in field order, and the first null lookup leaves the block with id naming
    // that view; if copy_btn is missing, for example, the exception names copy_btn and nothing
    // else is searched.
    missingId: {
      id = R.id.copy_btn;
      Button copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.email_btn;
      Button emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.go_btn;
      Button goBtn = ViewBindings.findChildViewById(rootView, id);
      if (goBtn == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.link_txt;
      TextView linkTxt = ViewBindings.findChildViewById(rootView, id);
      if (linkTxt == null) {
        break missingId;
      }

      id = R.id.sms_btn;
      Button smsBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsBtn == null) {
        break missingId;
      }

      // The root is cast only at this point, after every child lookup has succeeded, so a
      // non-LinearLayout root throws ClassCastException here.
      return new LinkShareLayoutBinding((LinearLayout) rootView, copyBtn, emailBtn, goBtn,
          headerBar, linkTxt, smsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the help_layout screen, a RelativeLayout holding a close button, a toolbar, a
 * LinearLayout, a ListView and three title/summary TextView pairs named domain, login and pwd.
 * inflate builds the tree and bind resolves each child by id in a fixed order, stopping at the
 * first one that is absent. container is not a child but the root itself. The resulting object
 * holds final references to those views, set once by the private constructor.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class HelpLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextAwesome closeBtn;

  /**
   * Same object as the private rootView, exposed under the public name container.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView domainSummary;

  @NonNull
  public final TextView domainTitle;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final LinearLayout helpImage;

  @NonNull
  public final TextView loginSummary;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final TextView pwdSummary;

  @NonNull
  public final TextView pwdTitle;

  @NonNull
  public final ListView samlList;

  /**
   * Private, so instances come only from bind, which has already checked every view passed in.
   */
  private HelpLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextAwesome closeBtn,
      @NonNull RelativeLayout container, @NonNull TextView domainSummary,
      @NonNull TextView domainTitle, @NonNull Toolbar headerBar, @NonNull LinearLayout helpImage,
      @NonNull TextView loginSummary, @NonNull TextView loginTitle, @NonNull TextView pwdSummary,
      @NonNull TextView pwdTitle, @NonNull ListView samlList) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.container = container;
    this.domainSummary = domainSummary;
    this.domainTitle = domainTitle;
    this.headerBar = headerBar;
    this.helpImage = helpImage;
    this.loginSummary = loginSummary;
    this.loginTitle = loginTitle;
    this.pwdSummary = pwdSummary;
    this.pwdTitle = pwdTitle;
    this.samlList = samlList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attach false returns the inflated root instead of the parent. That root is what
    // bind must search, so attaching happens afterwards.
    View root = inflater.inflate(R.layout.help_layout, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so at a break id names exactly the view that was not
    // found. For example, a layout with closeBtn and domain_summary but no domain_title breaks
    // with id equal to R.id.domain_title.
    missingId: {
      id = R.id.closeBtn;
      // The result is typed by assignment, so a view with this id but another class throws
      // ClassCastException instead of being reported as missing.
      TextAwesome closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // This cast runs after closeBtn is found but before the other lookups. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.domain_summary;
      TextView domainSummary = ViewBindings.findChildViewById(rootView, id);
      if (domainSummary == null) {
        break missingId;
      }

      id = R.id.domain_title;
      TextView domainTitle = ViewBindings.findChildViewById(rootView, id);
      if (domainTitle == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.helpImage;
      LinearLayout helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.login_summary;
      TextView loginSummary = ViewBindings.findChildViewById(rootView, id);
      if (loginSummary == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.pwd_summary;
      TextView pwdSummary = ViewBindings.findChildViewById(rootView, id);
      if (pwdSummary == null) {
        break missingId;
      }

      id = R.id.pwd_title;
      TextView pwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (pwdTitle == null) {
        break missingId;
      }

      id = R.id.samlList;
      ListView samlList = ViewBindings.findChildViewById(rootView, id);
      if (samlList == null) {
        break missingId;
      }

      return new HelpLayoutBinding((RelativeLayout) rootView, closeBtn, container, domainSummary,
          domainTitle, headerBar, helpImage, loginSummary, loginTitle, pwdSummary, pwdTitle,
          samlList);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

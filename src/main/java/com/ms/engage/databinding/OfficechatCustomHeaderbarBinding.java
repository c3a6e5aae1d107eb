/*
 * Binds the officechat_custom_headerbar layout: a RelativeLayout root with ten views inside. Among
 * them are a Button, a ProgressBar, the TextViews actionCancel and activityTitle, and two
 * LinearLayout containers. inflate passes the parent only for layout params, adds the root itself
 * when asked, then hands the result to bind. bind checks the ten ids in a fixed order, from
 * action_btn to lytback, and builds the object only when every one is found, so each public field
 * is non-null for the life of the instance. A missing id stops binding with a NullPointerException
 * carrying that id's resource name.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class OfficechatCustomHeaderbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionBtn;

  @NonNull
  public final TextView actionCancel;

  @NonNull
  public final ImageView actionImg;

  @NonNull
  public final TextView activityTitle;

  /**
   * Looked up by id under the root and stored separately from rootView, so getRoot() and headerBg
   * are not interchangeable even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout headerBg;

  @NonNull
  public final ProgressBar headerLoader;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final LinearLayout lytSettings;

  @NonNull
  public final LinearLayout lytback;

  private OfficechatCustomHeaderbarBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionBtn, @NonNull TextView actionCancel, @NonNull ImageView actionImg,
      @NonNull TextView activityTitle, @NonNull RelativeLayout headerBg,
      @NonNull ProgressBar headerLoader, @NonNull ImageView imgSearch,
      @NonNull ImageView imgSettings, @NonNull LinearLayout lytSettings,
      @NonNull LinearLayout lytback) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.actionCancel = actionCancel;
    this.actionImg = actionImg;
    this.activityTitle = activityTitle;
    this.headerBg = headerBg;
    this.headerLoader = headerLoader;
    this.imgSearch = imgSearch;
    this.imgSettings = imgSettings;
    this.lytSettings = lytSettings;
    this.lytback = lytback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficechatCustomHeaderbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails at addView. A null parent with false yields a
   * detached root with no parent-derived layout params.
   */
  @NonNull
  public static OfficechatCustomHeaderbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.officechat_custom_headerbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Check order matters only for the error. With img_search and lytback both absent, the message
   * names img_search because it is looked up first.
   */
  @NonNull
  public static OfficechatCustomHeaderbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_btn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_img;
      ImageView actionImg = ViewBindings.findChildViewById(rootView, id);
      if (actionImg == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.header_bg;
      RelativeLayout headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.header_loader;
      ProgressBar headerLoader = ViewBindings.findChildViewById(rootView, id);
      if (headerLoader == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.img_settings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.lytSettings;
      LinearLayout lytSettings = ViewBindings.findChildViewById(rootView, id);
      if (lytSettings == null) {
        break missingId;
      }

      id = R.id.lytback;
      LinearLayout lytback = ViewBindings.findChildViewById(rootView, id);
      if (lytback == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The RelativeLayout cast comes last, so a root
      // of another type with every child present throws ClassCastException, not the missing-view
      // error.
      return new OfficechatCustomHeaderbarBinding((RelativeLayout) rootView, actionBtn, actionCancel,
          actionImg, activityTitle, headerBg, headerLoader, imgSearch, imgSettings, lytSettings,
          lytback);
    }
    // id keeps the value set just before the failed lookup, and getResourceName expands it into
    // the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

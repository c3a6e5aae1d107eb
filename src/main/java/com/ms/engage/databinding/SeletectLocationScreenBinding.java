/*
 * Gives typed access to the views of the seletect_location_screen layout: app bar, toolbar, filter
 * text field, location list, refresh layout, progress and empty views and a cancel text. Inflation
 * goes through the three-argument inflate, which always hands the new root to bind, and bind
 * resolves all nine children by id before the private constructor runs, so a built binding never
 * holds a null field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ms.engage.R;
import com.ms.engage.widget.OCCustomMultiAutoCompleteTextView;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class SeletectLocationScreenBinding implements ViewBinding {
  /**
   * RelativeLayout here must match the root element of the layout, since bind casts the passed
   * view to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView emptyTxt;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final OCCustomMultiAutoCompleteTextView filterEditText;

  @NonNull
  public final EmptyRecyclerView locationList;

  @NonNull
  public final SwipeRefreshLayout mRefresh;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  private SeletectLocationScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView emptyTxt, @NonNull RelativeLayout emptyView,
      @NonNull OCCustomMultiAutoCompleteTextView filterEditText,
      @NonNull EmptyRecyclerView locationList, @NonNull SwipeRefreshLayout mRefresh,
      @NonNull RelativeLayout progressBar, @NonNull Toolbar toolbar, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyTxt = emptyTxt;
    this.emptyView = emptyView;
    this.filterEditText = filterEditText;
    this.locationList = locationList;
    this.mRefresh = mRefresh;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeletectLocationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout parameters for the root, so layout_ attributes
    // on the XML root element are dropped and a later addView falls back to the parent's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeletectLocationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seletect_location_screen, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeletectLocationScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit: break skips the return and id still
    // holds the id that failed, e.g. a layout without txt_cancel passes eight checks and reports
    // txt_cancel.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.emptyTxt;
      TextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filterEditText;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view with this id but another class throws ClassCastException before the null check.
      OCCustomMultiAutoCompleteTextView filterEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.locationList;
      EmptyRecyclerView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SwipeRefreshLayout mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      return new SeletectLocationScreenBinding((RelativeLayout) rootView, appBar, emptyTxt,
          emptyView, filterEditText, locationList, mRefresh, progressBar, toolbar, txtCancel);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

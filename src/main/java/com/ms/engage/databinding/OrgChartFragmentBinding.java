/*
 * Binds the org chart fragment layout: a RelativeLayout root with two EmptyRecyclerView lists,
 * progress and empty-state views, three plain View fields and a nested manager profile card. bind
 * looks up thirteen views by ID in a fixed order. The managerProfile entry is an included item
 * layout, so it is found as a plain View and handed to OrgChartItemBinding.bind, and the resulting
 * nested binding, not the view, is stored. Any absent ID ends bind with an exception naming it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class OrgChartFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout emptyView;

  /**
   * Held as a plain View, as are mangerHline and topPadding, so callers get only the View API for
   * them.
   */
  @NonNull
  public final View hLine;

  /**
   * A nested binding over the included card, not the card view itself; the card is reachable
   * through managerProfile.getRoot().
   */
  @NonNull
  public final OrgChartItemBinding managerProfile;

  @NonNull
  public final View mangerHline;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final ProgressBar orgProgressBar;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final RelativeLayout reporteeProgress;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EmptyRecyclerView siblingsList;

  @NonNull
  public final View topPadding;

  @NonNull
  public final EmptyRecyclerView userList;

  private OrgChartFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyText,
      @NonNull RelativeLayout emptyView, @NonNull View hLine,
      @NonNull OrgChartItemBinding managerProfile, @NonNull View mangerHline,
      @NonNull LinearLayout nameLayout, @NonNull ProgressBar orgProgressBar,
      @NonNull RelativeLayout progressBar, @NonNull RelativeLayout reporteeProgress,
      @NonNull NestedScrollView scrollView, @NonNull EmptyRecyclerView siblingsList,
      @NonNull View topPadding, @NonNull EmptyRecyclerView userList) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.hLine = hLine;
    this.managerProfile = managerProfile;
    this.mangerHline = mangerHline;
    this.nameLayout = nameLayout;
    this.orgProgressBar = orgProgressBar;
    this.progressBar = progressBar;
    this.reporteeProgress = reporteeProgress;
    this.scrollView = scrollView;
    this.siblingsList = siblingsList;
    this.topPadding = topPadding;
    this.userList = userList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgChartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.org_chart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgChartFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.hLine;
      View hLine = ViewBindings.findChildViewById(rootView, id);
      if (hLine == null) {
        break missingId;
      }

      id = R.id.managerProfile;
      // Looked up as a plain View because the nested binding, not this field, supplies the typed
      // access to the card's children.
      View managerProfile = ViewBindings.findChildViewById(rootView, id);
      if (managerProfile == null) {
        break missingId;
      }
      // Runs the item binding's own checks right away: an ID missing inside the card throws from
      // OrgChartItemBinding.bind with that inner ID, and a card root that is not a
      // MaterialCardView throws ClassCastException, before manger_hline and later IDs are tried.
      OrgChartItemBinding binding_managerProfile = OrgChartItemBinding.bind(managerProfile);

      id = R.id.manger_hline;
      // The remaining lookups continue in order; with every view up to nameLayout present but
      // orgProgressBar absent, id holds orgProgressBar when the block exits.
      View mangerHline = ViewBindings.findChildViewById(rootView, id);
      if (mangerHline == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.orgProgressBar;
      ProgressBar orgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (orgProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reporteeProgress;
      RelativeLayout reporteeProgress = ViewBindings.findChildViewById(rootView, id);
      if (reporteeProgress == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.siblingsList;
      // The EmptyRecyclerView fields are cast from the lookup like any other view, so a view of
      // another class under siblingsList or userList fails with ClassCastException.
      EmptyRecyclerView siblingsList = ViewBindings.findChildViewById(rootView, id);
      if (siblingsList == null) {
        break missingId;
      }

      id = R.id.topPadding;
      View topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      id = R.id.userList;
      EmptyRecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // The root cast happens only after all thirteen lookups, so a wrong root type surfaces as
      // ClassCastException here.
      return new OrgChartFragmentBinding((RelativeLayout) rootView, emptyText, emptyView, hLine,
          binding_managerProfile, mangerHline, nameLayout, orgProgressBar, progressBar,
          reporteeProgress, scrollView, siblingsList, topPadding, userList);
    }
    // Reached only through a break, so id is always the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

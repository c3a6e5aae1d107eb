/*
 * Holds typed references to the views of the project_summary_layout resource, so callers can reach
 * them without repeated ID lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated tree straight to bind.
 * bind searches the children of the root for each required ID in a fixed order. It wraps the
 * included core values view in its own binding and passes everything to the private constructor,
 * so an instance exists only once each lookup has succeeded. The root must be a DrawerLayout, and
 * it is exposed both through getRoot and through the drawerLayout field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ProjectSummaryLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. Because bind casts the same view for
   * the drawer, this is the same reference as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EmptyRecyclerView awardRecyclerview;

  @NonNull
  public final TextView awardsEmptyLabel;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Nested binding rather than a plain view: it is built by CoreValuesLayoutBinding.bind from the
   * view found under core_values_layout.
   */
  @NonNull
  public final CoreValuesLayoutBinding coreValuesLayout;

  @NonNull
  public final LinearLayout coreValuesParentLayout;

  @NonNull
  public final LinearLayout createdAtLayout;

  @NonNull
  public final TextView createdAtTxt;

  /**
   * Same object as rootView. bind casts the root instead of searching for a child, so this field
   * has no lookup that could fail.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final LinearLayout lastActivityLayout;

  @NonNull
  public final TextView lastActivityTxt;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LinearLayout ownerLayout;

  @NonNull
  public final TextView ownerTxt;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final ProgressBar progressloader;

  @NonNull
  public final TextView projectAwardTitle;

  @NonNull
  public final LinearLayout projectAwardTitleLayout;

  @NonNull
  public final LinearLayout projectSummary;

  @NonNull
  public final TextView projectSummaryLabel;

  @NonNull
  public final TextView projectSummaryTitle;

  @NonNull
  public final TextView projectSummaryTxt;

  @NonNull
  public final TextView recognizeTo;

  /**
   * Only bind calls this constructor, and only after each looked-up view has passed its null
   * check, so the public fields are filled from successful lookups.
   */
  private ProjectSummaryLayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EmptyRecyclerView awardRecyclerview,
      @NonNull TextView awardsEmptyLabel, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoreValuesLayoutBinding coreValuesLayout,
      @NonNull LinearLayout coreValuesParentLayout, @NonNull LinearLayout createdAtLayout,
      @NonNull TextView createdAtTxt, @NonNull DrawerLayout drawerLayout,
      @NonNull Toolbar headerBar, @NonNull LinearLayout lastActivityLayout,
      @NonNull TextView lastActivityTxt, @NonNull NavigationView navView,
      @NonNull LinearLayout ownerLayout, @NonNull TextView ownerTxt,
      @NonNull LinearLayout progressLarge, @NonNull ProgressBar progressloader,
      @NonNull TextView projectAwardTitle, @NonNull LinearLayout projectAwardTitleLayout,
      @NonNull LinearLayout projectSummary, @NonNull TextView projectSummaryLabel,
      @NonNull TextView projectSummaryTitle, @NonNull TextView projectSummaryTxt,
      @NonNull TextView recognizeTo) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.awardRecyclerview = awardRecyclerview;
    this.awardsEmptyLabel = awardsEmptyLabel;
    this.collapsingToolbar = collapsingToolbar;
    this.coreValuesLayout = coreValuesLayout;
    this.coreValuesParentLayout = coreValuesParentLayout;
    this.createdAtLayout = createdAtLayout;
    this.createdAtTxt = createdAtTxt;
    this.drawerLayout = drawerLayout;
    this.headerBar = headerBar;
    this.lastActivityLayout = lastActivityLayout;
    this.lastActivityTxt = lastActivityTxt;
    this.navView = navView;
    this.ownerLayout = ownerLayout;
    this.ownerTxt = ownerTxt;
    this.progressLarge = progressLarge;
    this.progressloader = progressloader;
    this.projectAwardTitle = projectAwardTitle;
    this.projectAwardTitleLayout = projectAwardTitleLayout;
    this.projectSummary = projectSummary;
    this.projectSummaryLabel = projectSummaryLabel;
    this.projectSummaryTitle = projectSummaryTitle;
    this.projectSummaryTxt = projectSummaryTxt;
    this.recognizeTo = recognizeTo;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root is inflated without a parent's layout params and is not attached
   * anywhere, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ProjectSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the inflater returns the layout's own root rather than the
   * parent. parent is still passed so that the root gets layout params suited to it. When
   * attachToParent is true the root is added afterwards with addView, so parent must then be
   * non-null.
   */
  @NonNull
  public static ProjectSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectSummaryLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When a lookup fails and the block is left early, id still
    // holds the ID of the view that was missing.
    int id;
    // Each break leaves this labeled block at the first missing view. Later lookups are not
    // attempted, so only one missing ID is reported even if several are absent.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.award_recyclerview;
      EmptyRecyclerView awardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (awardRecyclerview == null) {
        break missingId;
      }

      id = R.id.awards_empty_label;
      TextView awardsEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (awardsEmptyLabel == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Included layout, fetched as a plain View. Its children are bound by
      // CoreValuesLayoutBinding.bind before the remaining lookups continue.
      id = R.id.core_values_layout;
      View coreValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreValuesLayout == null) {
        break missingId;
      }
      CoreValuesLayoutBinding binding_coreValuesLayout = CoreValuesLayoutBinding.bind(coreValuesLayout);

      id = R.id.core_values_parent_layout;
      LinearLayout coreValuesParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreValuesParentLayout == null) {
        break missingId;
      }

      id = R.id.created_at_layout;
      LinearLayout createdAtLayout = ViewBindings.findChildViewById(rootView, id);
      if (createdAtLayout == null) {
        break missingId;
      }

      id = R.id.created_at_txt;
      TextView createdAtTxt = ViewBindings.findChildViewById(rootView, id);
      if (createdAtTxt == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is cast rather than searched for. A root that is not
      // a DrawerLayout fails here with a ClassCastException instead of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.last_activityLayout;
      LinearLayout lastActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastActivityLayout == null) {
        break missingId;
      }

      id = R.id.last_activity_txt;
      TextView lastActivityTxt = ViewBindings.findChildViewById(rootView, id);
      if (lastActivityTxt == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.ownerLayout;
      LinearLayout ownerLayout = ViewBindings.findChildViewById(rootView, id);
      if (ownerLayout == null) {
        break missingId;
      }

      id = R.id.owner_txt;
      TextView ownerTxt = ViewBindings.findChildViewById(rootView, id);
      if (ownerTxt == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.progressloader;
      ProgressBar progressloader = ViewBindings.findChildViewById(rootView, id);
      if (progressloader == null) {
        break missingId;
      }

      id = R.id.project_award_title;
      TextView projectAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectAwardTitle == null) {
        break missingId;
      }

      id = R.id.project_award_title_layout;
      LinearLayout projectAwardTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectAwardTitleLayout == null) {
        break missingId;
      }

      id = R.id.project_summary;
      LinearLayout projectSummary = ViewBindings.findChildViewById(rootView, id);
      if (projectSummary == null) {
        break missingId;
      }

      id = R.id.project_summary_label;
      TextView projectSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (projectSummaryLabel == null) {
        break missingId;
      }

      id = R.id.project_summary_title;
      TextView projectSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (projectSummaryTitle == null) {
        break missingId;
      }

      id = R.id.project_summary_txt;
      TextView projectSummaryTxt = ViewBindings.findChildViewById(rootView, id);
      if (projectSummaryTxt == null) {
        break missingId;
      }

      id = R.id.recognize_to;
      TextView recognizeTo = ViewBindings.findChildViewById(rootView, id);
      if (recognizeTo == null) {
        break missingId;
      }

      // Reached only after every lookup in the block has found its view. rootView is cast again
      // for the root field, so the root field and drawerLayout end up holding the same reference.
      return new ProjectSummaryLayoutBinding((DrawerLayout) rootView, appBarLayout,
          awardRecyclerview, awardsEmptyLabel, collapsingToolbar, binding_coreValuesLayout,
          coreValuesParentLayout, createdAtLayout, createdAtTxt, drawerLayout, headerBar,
          lastActivityLayout, lastActivityTxt, navView, ownerLayout, ownerTxt, progressLarge,
          progressloader, projectAwardTitle, projectAwardTitleLayout, projectSummary,
          projectSummaryLabel, projectSummaryTitle, projectSummaryTxt, recognizeTo);
    }
    // getResourceName turns the integer ID into its full resource name in the package:type/entry
    // form, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers of bind and inflate never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

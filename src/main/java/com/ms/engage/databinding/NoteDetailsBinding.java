/*
 * Binds a note-details screen: an app bar with a collapsing toolbar and toolbar, a bottom list,
 * two bottom-navigation containers, a custom view container, two progress views and an included
 * note layout. bind resolves ten IDs in order and stops at the first one missing, naming it in a
 * NullPointerException. For the included layout it finds the included root and passes it to
 * NoteWebViewBinding.bind, so the field holds that child binding rather than a raw view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.engage.R;

public final class NoteDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * The two bottom-navigation fields come from IDs bottomNavigation and bottom_navigation, which
   * differ only in case and underscore; the suffix 1 keeps the field names apart, and the types,
   * RelativeLayout and CardView, tell them apart.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout layoutCustomViewContainer;

  /**
   * Reach the views of the included note layout through the fields of this child binding, not
   * through lookups on the outer root.
   */
  @NonNull
  public final NoteWebViewBinding noteLayout;

  /**
   * Despite the names, progressBar is a RelativeLayout and progressBarLayout is the ProgressBar;
   * go by the types when changing visibility or progress.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final ProgressBar progressBarLayout;

  @NonNull
  public final Toolbar toolbar;

  private NoteDetailsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout layoutCustomViewContainer, @NonNull NoteWebViewBinding noteLayout,
      @NonNull RelativeLayout progressBar, @NonNull ProgressBar progressBarLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutCustomViewContainer = layoutCustomViewContainer;
    this.noteLayout = noteLayout;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees this layout's own root; attachToParent true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.note_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the shared error path with id set to the ID that failed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layout_custom_view_container;
      FrameLayout layoutCustomViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomViewContainer == null) {
        break missingId;
      }

      id = R.id.noteLayout;
      // The included layout's root is fetched as a plain View because it is handed on to the
      // nested binding rather than used here.
      View noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }
      // The nested binding is built at this point, before progressBar, progress_bar_layout and
      // toolbar are checked.
      NoteWebViewBinding binding_noteLayout = NoteWebViewBinding.bind(noteLayout);

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      ProgressBar progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new NoteDetailsBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, bottomNavigation1, collapsingToolbar, layoutCustomViewContainer,
          binding_noteLayout, progressBar, progressBarLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

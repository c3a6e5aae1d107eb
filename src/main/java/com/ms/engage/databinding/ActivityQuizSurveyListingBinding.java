/*
 * Binds a listing layout with a RelativeLayout root. An AppBarLayout, a Toolbar, a FrameLayout, a
 * CardView and a RecyclerView are exposed directly, while the view under R.id.progressBar is
 * wrapped in its own NoteProgressViewBinding. inflate reads the layout and passes the root to
 * bind, which checks each child in order and builds the binding only when all are present. The
 * first missing child is reported by resource name.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ms.engage.R;

public final class ActivityQuizSurveyListingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final CardView bottomNavigation;

  @NonNull
  public final FrameLayout container;

  /**
   * A nested binding rather than a widget. The included layout's views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final NoteProgressViewBinding progressBar;

  @NonNull
  public final Toolbar toolBar;

  private ActivityQuizSurveyListingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RecyclerView bottomListView,
      @NonNull CardView bottomNavigation, @NonNull FrameLayout container,
      @NonNull NoteProgressViewBinding progressBar, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.progressBar = progressBar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizSurveyListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizSurveyListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quiz_survey_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizSurveyListingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and reports its resource name below.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      CardView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Fetched as plain View because only its presence is checked here. Its own children are
      // resolved by the nested bind on the next line.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from this call, before toolBar is searched.
      NoteProgressViewBinding binding_progressBar = NoteProgressViewBinding.bind(progressBar);

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // All six lookups have succeeded by this point, and the root is cast to RelativeLayout only
      // now. If bottom_navigation had been missing, id would hold R.id.bottom_navigation and
      // container, progressBar and toolBar would have been skipped.
      return new ActivityQuizSurveyListingBinding((RelativeLayout) rootView, appBar, bottomListView,
          bottomNavigation, container, binding_progressBar, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

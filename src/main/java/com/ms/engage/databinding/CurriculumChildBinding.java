/*
 * Binds the curriculum_child layout's views to typed fields so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads, both
 * of which end in bind, or passes an existing root straight to bind. bind looks up ten child views
 * in a fixed order and stops at the first one that is absent, throwing with that view's resource
 * name. The instance is built only when every view is found. It holds final references and no
 * other state, and getRoot returns the RelativeLayout the views were found under.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class CurriculumChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextAwesome courseCompletedIcon;

  @NonNull
  public final ProgressBar courseProgressbar;

  @NonNull
  public final TextView courseStartBtn;

  @NonNull
  public final TextView estimatedTimeText;

  @NonNull
  public final TextView learnLabel;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final RelativeLayout relativeLayoutDetails;

  @NonNull
  public final TextView selfLearning;

  @NonNull
  public final View viewLayout;

  private CurriculumChildBinding(@NonNull RelativeLayout rootView, @NonNull TextView categoryName,
      @NonNull TextAwesome courseCompletedIcon, @NonNull ProgressBar courseProgressbar,
      @NonNull TextView courseStartBtn, @NonNull TextView estimatedTimeText,
      @NonNull TextView learnLabel, @NonNull LinearLayout linearlayout,
      @NonNull RelativeLayout relativeLayoutDetails, @NonNull TextView selfLearning,
      @NonNull View viewLayout) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.courseCompletedIcon = courseCompletedIcon;
    this.courseProgressbar = courseProgressbar;
    this.courseStartBtn = courseStartBtn;
    this.estimatedTimeText = estimatedTimeText;
    this.learnLabel = learnLabel;
    this.linearlayout = linearlayout;
    this.relativeLayoutDetails = relativeLayoutDetails;
    this.selfLearning = selfLearning;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurriculumChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurriculumChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Because of this, root is the layout's own root view rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.curriculum_child, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurriculumChildBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed check breaks out of this block to the throw below. The block ends in a return, so
    // control never falls out of it with views missing.
    missingId: {
      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // Example: if categoryName is found but this lookup returns null, id holds
      // R.id.course_completed_icon and the remaining eight views are never searched.
      id = R.id.course_completed_icon;
      TextAwesome courseCompletedIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseCompletedIcon == null) {
        break missingId;
      }

      id = R.id.courseProgressbar;
      ProgressBar courseProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (courseProgressbar == null) {
        break missingId;
      }

      id = R.id.courseStartBtn;
      TextView courseStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseStartBtn == null) {
        break missingId;
      }

      id = R.id.estimatedTimeText;
      TextView estimatedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTimeText == null) {
        break missingId;
      }

      id = R.id.learnLabel;
      TextView learnLabel = ViewBindings.findChildViewById(rootView, id);
      if (learnLabel == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.relativeLayoutDetails;
      RelativeLayout relativeLayoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutDetails == null) {
        break missingId;
      }

      id = R.id.selfLearning;
      TextView selfLearning = ViewBindings.findChildViewById(rootView, id);
      if (selfLearning == null) {
        break missingId;
      }

      id = R.id.viewLayout;
      View viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if bind
      // was given a root that is not a RelativeLayout.
      return new CurriculumChildBinding((RelativeLayout) rootView, categoryName,
          courseCompletedIcon, courseProgressbar, courseStartBtn, estimatedTimeText, learnLabel,
          linearlayout, relativeLayoutDetails, selfLearning, viewLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

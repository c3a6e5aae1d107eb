/*
 * Gives typed access to the six child views of the curriculum_header layout, whose root is a
 * LinearLayout. The inflate overloads create the view tree and pass it to bind. bind finds each
 * child by id in a fixed order and either builds the instance or throws naming the first missing
 * id. The resulting object holds only these final references.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class CurriculumHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView courseLabel;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView sectionDescription;

  @NonNull
  public final TextView sectionLabel;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final TextAwesome stepCompletedIcon;

  private CurriculumHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView courseLabel,
      @NonNull LinearLayout headerLayout, @NonNull TextView sectionDescription,
      @NonNull TextView sectionLabel, @NonNull TextView showMore,
      @NonNull TextAwesome stepCompletedIcon) {
    this.rootView = rootView;
    this.courseLabel = courseLabel;
    this.headerLayout = headerLayout;
    this.sectionDescription = sectionDescription;
    this.sectionLabel = sectionLabel;
    this.showMore = showMore;
    this.stepCompletedIcon = stepCompletedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurriculumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurriculumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the header's own root, not parent. Attaching
    // happens afterwards, and only on request.
    View root = inflater.inflate(R.layout.curriculum_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurriculumHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from any check skips the constructor and lands at the throw. The block's last
    // statement returns, so no path falls through with views unset.
    missingId: {
      id = R.id.courseLabel;
      TextView courseLabel = ViewBindings.findChildViewById(rootView, id);
      if (courseLabel == null) {
        break missingId;
      }

      // This lookup searches below the root, so headerLayout is a different view from the root
      // even though both are LinearLayouts.
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.sectionDescription;
      TextView sectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (sectionDescription == null) {
        break missingId;
      }

      id = R.id.sectionLabel;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      id = R.id.showMore;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.stepCompletedIcon;
      TextAwesome stepCompletedIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepCompletedIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if a root of another type was passed to bind.
      return new CurriculumHeaderBinding((LinearLayout) rootView, courseLabel, headerLayout,
          sectionDescription, sectionLabel, showMore, stepCompletedIcon);
    }
    // Example: a layout lacking showMore, with the four views before it present, leaves id at
    // R.id.showMore, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

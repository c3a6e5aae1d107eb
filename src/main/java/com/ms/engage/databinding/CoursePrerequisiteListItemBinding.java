/*
 * Wraps the course_prerequisite_list_item layout, a LinearLayout root holding one TextView, so
 * callers reach tvCourseTitle directly. inflate feeds the new root to bind, which throws with the
 * id's name if tvCourseTitle is not found and otherwise returns the binding.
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

public final class CoursePrerequisiteListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCourseTitle;

  private CoursePrerequisiteListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCourseTitle) {
    this.rootView = rootView;
    this.tvCourseTitle = tvCourseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePrerequisiteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoursePrerequisiteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_prerequisite_list_item, parent, false);
    // Passing attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursePrerequisiteListItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvCourseTitle;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CoursePrerequisiteListItemBinding((LinearLayout) rootView, tvCourseTitle);
    }
    // Only R.id.tvCourseTitle can reach this line, as it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

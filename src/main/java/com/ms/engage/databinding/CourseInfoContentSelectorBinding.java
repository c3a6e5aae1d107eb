/*
 * Binds the two text views of the course_info_content_selector layout, under a LinearLayout root,
 * to public fields. Inflating always goes through bind, which finds select_content_btn and then
 * select_info_btn. If either is absent, it throws with the first absent id's name rather than
 * returning a partial object.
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

public final class CourseInfoContentSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectContentBtn;

  @NonNull
  public final TextView selectInfoBtn;

  private CourseInfoContentSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectContentBtn, @NonNull TextView selectInfoBtn) {
    this.rootView = rootView;
    this.selectContentBtn = selectContentBtn;
    this.selectInfoBtn = selectInfoBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseInfoContentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseInfoContentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the returned view the layout's own root rather than the parent,
    // which bind needs. addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.course_info_content_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseInfoContentSelectorBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // If select_content_btn is missing, id is left at that value and select_info_btn is never
    // looked up.
    missingId: {
      id = R.id.select_content_btn;
      TextView selectContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectContentBtn == null) {
        break missingId;
      }

      id = R.id.select_info_btn;
      TextView selectInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectInfoBtn == null) {
        break missingId;
      }

      return new CourseInfoContentSelectorBinding((LinearLayout) rootView, selectContentBtn,
          selectInfoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

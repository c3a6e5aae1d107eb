/*
 * Holds typed references to the views of the layout_survey_list layout. Both inflate overloads end
 * in bind, which finds the single RecyclerView child by ID and casts the root to RelativeLayout.
 * If the child is absent, bind throws a NullPointerException that names the missing ID.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class LayoutSurveyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView surveyRecycler;

  private LayoutSurveyListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView surveyRecycler) {
    this.rootView = rootView;
    this.surveyRecycler = surveyRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Passing parent only supplies layout params, so
    // the returned root is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.layout_survey_list, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.surveyRecycler;
      RecyclerView surveyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (surveyRecycler == null) {
        break missingId;
      }

      return new LayoutSurveyListBinding((RelativeLayout) rootView, surveyRecycler);
    }
    // id still holds the ID that failed, so getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

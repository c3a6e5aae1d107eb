/*
 * Maps the children of the mylearn_header_layout layout, whose root is a CardView, to typed
 * fields. inflate creates the layout and hands its root to bind. bind is also reached through
 * MyTranscriptsListBinding, which calls it on the myLearnHeader view it found. bind looks up eight
 * children by id in declaration order and builds the instance only when all are present; otherwise
 * it throws an exception naming the first id it could not find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MylearnHeaderLayoutBinding implements ViewBinding {
  /**
   * Root view; bind casts its argument to CardView, so a view of another type fails with a
   * ClassCastException, including one handed over by a parent binding.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearAssignOngoing;

  @NonNull
  public final LinearLayout myLearnHeaderLayout;

  @NonNull
  public final TextView tvAssignedCourses;

  @NonNull
  public final TextView tvCompletedCourses;

  @NonNull
  public final TextView tvCreditsEarned;

  @NonNull
  public final TextView tvOngoingCourses;

  @NonNull
  public final TextView tvTrainingTime;

  @NonNull
  public final TextView tvTrainingTimeCount;

  private MylearnHeaderLayoutBinding(@NonNull CardView rootView,
      @NonNull LinearLayout linearAssignOngoing, @NonNull LinearLayout myLearnHeaderLayout,
      @NonNull TextView tvAssignedCourses, @NonNull TextView tvCompletedCourses,
      @NonNull TextView tvCreditsEarned, @NonNull TextView tvOngoingCourses,
      @NonNull TextView tvTrainingTime, @NonNull TextView tvTrainingTimeCount) {
    this.rootView = rootView;
    this.linearAssignOngoing = linearAssignOngoing;
    this.myLearnHeaderLayout = myLearnHeaderLayout;
    this.tvAssignedCourses = tvAssignedCourses;
    this.tvCompletedCourses = tvCompletedCourses;
    this.tvCreditsEarned = tvCreditsEarned;
    this.tvOngoingCourses = tvOngoingCourses;
    this.tvTrainingTime = tvTrainingTime;
    this.tvTrainingTimeCount = tvTrainingTimeCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MylearnHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params from, so the
    // CardView's own layout width and height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MylearnHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the CardView as the return value; with true the inflater would return the
    // parent instead, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.mylearn_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MylearnHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Because id is set before every search, leaving the block early still carries the id of the
    // missing view to the error path below.
    missingId: {
      id = R.id.linearAssignOngoing;
      LinearLayout linearAssignOngoing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearAssignOngoing == null) {
        break missingId;
      }

      // This id names a child found inside the CardView, not the root itself, even though it
      // shares its name with the layout.
      id = R.id.myLearnHeaderLayout;
      LinearLayout myLearnHeaderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (myLearnHeaderLayout == null) {
        break missingId;
      }

      id = R.id.tvAssignedCourses;
      TextView tvAssignedCourses = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedCourses == null) {
        break missingId;
      }

      id = R.id.tvCompletedCourses;
      TextView tvCompletedCourses = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedCourses == null) {
        break missingId;
      }

      id = R.id.tvCreditsEarned;
      TextView tvCreditsEarned = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsEarned == null) {
        break missingId;
      }

      id = R.id.tvOngoingCourses;
      TextView tvOngoingCourses = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOngoingCourses == null) {
        break missingId;
      }

      id = R.id.tvTrainingTime;
      TextView tvTrainingTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingTime == null) {
        break missingId;
      }

      id = R.id.tvTrainingTimeCount;
      TextView tvTrainingTimeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingTimeCount == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the views are passed in the same order the
      // fields are declared.
      return new MylearnHeaderLayoutBinding((CardView) rootView, linearAssignOngoing,
          myLearnHeaderLayout, tvAssignedCourses, tvCompletedCourses, tvCreditsEarned,
          tvOngoingCourses, tvTrainingTime, tvTrainingTimeCount);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/tvCreditsEarned
    // when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the eleven required child views of the my_staff_learning_item layout,
 * whose root is a RelativeLayout. The static inflate methods create the view tree and pass it to
 * bind. bind checks every child by id in a fixed order and only then calls the private
 * constructor, so an instance never holds a null view. This layout has no included sub-layouts
 * here, so every field is a plain view found directly under the root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class MyStaffLearningItemBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot, which returns it typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearAssignOngoing;

  @NonNull
  public final LinearLayout myLearnHeaderLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nolearnerLayout;

  /**
   * The image view comes from the Fresco library. The generic lookup in bind assigns the found
   * view to this type, so a view of another class under this id throws ClassCastException there.
   */
  @NonNull
  public final SimpleDraweeView profileImg;

  @NonNull
  public final TextView trainingTime;

  @NonNull
  public final TextView tvAssignedCourses;

  @NonNull
  public final TextView tvCertificatesEarned;

  @NonNull
  public final TextView tvCompletedCourses;

  @NonNull
  public final TextView tvInProgressCourses;

  @NonNull
  public final TextView tvOverDueCourses;

  /**
   * Called only from bind, after every lookup has succeeded, so it stores the references without
   * further checks.
   */
  private MyStaffLearningItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearAssignOngoing, @NonNull LinearLayout myLearnHeaderLayout,
      @NonNull TextView name, @NonNull TextView nolearnerLayout,
      @NonNull SimpleDraweeView profileImg, @NonNull TextView trainingTime,
      @NonNull TextView tvAssignedCourses, @NonNull TextView tvCertificatesEarned,
      @NonNull TextView tvCompletedCourses, @NonNull TextView tvInProgressCourses,
      @NonNull TextView tvOverDueCourses) {
    this.rootView = rootView;
    this.linearAssignOngoing = linearAssignOngoing;
    this.myLearnHeaderLayout = myLearnHeaderLayout;
    this.name = name;
    this.nolearnerLayout = nolearnerLayout;
    this.profileImg = profileImg;
    this.trainingTime = trainingTime;
    this.tvAssignedCourses = tvAssignedCourses;
    this.tvCertificatesEarned = tvCertificatesEarned;
    this.tvCompletedCourses = tvCompletedCourses;
    this.tvInProgressCourses = tvInProgressCourses;
    this.tvOverDueCourses = tvOverDueCourses;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyStaffLearningItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The row is built unattached, with no parent
    // supplying its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyStaffLearningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. parent only supplies layout parameters, and
    // the addView call below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_staff_learning_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyStaffLearningItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in the order below, and whichever first returns null sets the id that is
    // reported. With nolearnerLayout absent, for example, the three earlier views are found, id
    // becomes R.id.nolearnerLayout, and the break skips the remaining seven lookups.
    missingId: {
      id = R.id.linearAssignOngoing;
      LinearLayout linearAssignOngoing = ViewBindings.findChildViewById(rootView, id);
      if (linearAssignOngoing == null) {
        break missingId;
      }

      id = R.id.myLearnHeaderLayout;
      LinearLayout myLearnHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (myLearnHeaderLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nolearnerLayout;
      TextView nolearnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (nolearnerLayout == null) {
        break missingId;
      }

      // The lookup uses the id profile_img while the field is named profileImg. Renaming either
      // one must keep this line pointing at the id the layout declares.
      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.trainingTime;
      TextView trainingTime = ViewBindings.findChildViewById(rootView, id);
      if (trainingTime == null) {
        break missingId;
      }

      id = R.id.tvAssignedCourses;
      TextView tvAssignedCourses = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignedCourses == null) {
        break missingId;
      }

      id = R.id.tvCertificatesEarned;
      TextView tvCertificatesEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificatesEarned == null) {
        break missingId;
      }

      id = R.id.tvCompletedCourses;
      TextView tvCompletedCourses = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedCourses == null) {
        break missingId;
      }

      id = R.id.tvInProgressCourses;
      TextView tvInProgressCourses = ViewBindings.findChildViewById(rootView, id);
      if (tvInProgressCourses == null) {
        break missingId;
      }

      id = R.id.tvOverDueCourses;
      TextView tvOverDueCourses = ViewBindings.findChildViewById(rootView, id);
      if (tvOverDueCourses == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new MyStaffLearningItemBinding((RelativeLayout) rootView, linearAssignOngoing,
          myLearnHeaderLayout, name, nolearnerLayout, profileImg, trainingTime, tvAssignedCourses,
          tvCertificatesEarned, tvCompletedCourses, tvInProgressCourses, tvOverDueCourses);
    }
    // Reached only by a break, with id holding the missing view's id. The message carries its full
    // resource name rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds final references to the 25 child views of the learn_lms_child card, plus its CardView
 * root, so callers can fill in text, the image and progress directly. inflate builds the tree from
 * R.layout.learn_lms_child and passes the root to bind. bind resolves each id in a fixed order and
 * either builds a complete binding through the private constructor or throws on the first id it
 * cannot find. Every field is set once, so a binding always refers to a single inflated tree.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class LearnLmsChildBinding implements ViewBinding {
  /**
   * bind casts the view it is given to CardView, so the layout's root element must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView assignedOn;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView completedOn;

  /**
   * courseProgressbar is the only ProgressBar among the fields; its range and value are left to
   * callers.
   */
  @NonNull
  public final ProgressBar courseProgressbar;

  @NonNull
  public final TextView creditsLabel;

  @NonNull
  public final TextView dueDays;

  @NonNull
  public final TextView electiveLabel;

  @NonNull
  public final LinearLayout enrolledSessionLayout;

  @NonNull
  public final TextView estimatedTimeText;

  /**
   * Typed as plain View, so a widget of any class with this id passes bind; callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View estimatedVertical;

  /**
   * findChildViewById returns a type inferred from the assignment. If the view under R.id.image is
   * not a SimpleDraweeView, the assignment in bind fails with ClassCastException, not with the
   * missing-view exception.
   */
  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView learnLabel;

  @NonNull
  public final LinearLayout llEstimatedTime;

  @NonNull
  public final TextView mandatoryLabel;

  @NonNull
  public final TextView pastDue;

  @NonNull
  public final TextView placeHolder;

  @NonNull
  public final RelativeLayout rlProgressBarResume;

  @NonNull
  public final TextView selfLearning;

  @NonNull
  public final TextView sessionDate;

  @NonNull
  public final TextView sessionLocation;

  @NonNull
  public final TextView sessionTitle;

  @NonNull
  public final TextView sessionType;

  @NonNull
  public final TextView sessionUrl;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Only bind calls this constructor. Most parameters are TextView, so two of them passed in
   * swapped order still compile but bind the wrong views. The argument list in bind must stay in
   * step with this parameter list.
   */
  private LearnLmsChildBinding(@NonNull CardView rootView, @NonNull TextView assignedOn,
      @NonNull TextView categoryName, @NonNull TextView completedOn,
      @NonNull ProgressBar courseProgressbar, @NonNull TextView creditsLabel,
      @NonNull TextView dueDays, @NonNull TextView electiveLabel,
      @NonNull LinearLayout enrolledSessionLayout, @NonNull TextView estimatedTimeText,
      @NonNull View estimatedVertical, @NonNull SimpleDraweeView image,
      @NonNull RelativeLayout imageLayout, @NonNull TextView learnLabel,
      @NonNull LinearLayout llEstimatedTime, @NonNull TextView mandatoryLabel,
      @NonNull TextView pastDue, @NonNull TextView placeHolder,
      @NonNull RelativeLayout rlProgressBarResume, @NonNull TextView selfLearning,
      @NonNull TextView sessionDate, @NonNull TextView sessionLocation,
      @NonNull TextView sessionTitle, @NonNull TextView sessionType, @NonNull TextView sessionUrl,
      @NonNull LinearLayout statusLayout) {
    this.rootView = rootView;
    this.assignedOn = assignedOn;
    this.categoryName = categoryName;
    this.completedOn = completedOn;
    this.courseProgressbar = courseProgressbar;
    this.creditsLabel = creditsLabel;
    this.dueDays = dueDays;
    this.electiveLabel = electiveLabel;
    this.enrolledSessionLayout = enrolledSessionLayout;
    this.estimatedTimeText = estimatedTimeText;
    this.estimatedVertical = estimatedVertical;
    this.image = image;
    this.imageLayout = imageLayout;
    this.learnLabel = learnLabel;
    this.llEstimatedTime = llEstimatedTime;
    this.mandatoryLabel = mandatoryLabel;
    this.pastDue = pastDue;
    this.placeHolder = placeHolder;
    this.rlProgressBarResume = rlProgressBarResume;
    this.selfLearning = selfLearning;
    this.sessionDate = sessionDate;
    this.sessionLocation = sessionLocation;
    this.sessionTitle = sessionTitle;
    this.sessionType = sessionType;
    this.sessionUrl = sessionUrl;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnLmsChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnLmsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters without adding
    // the view yet. addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.learn_lms_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      return bind(root);
  }

  @NonNull
  public static LearnLmsChildBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, which is what the error message after the
    // block reports.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name. When several ids are missing, only the
      // first in this sequence is reported: with dueDays and sessionUrl both absent, the message
      // names dueDays.
      id = R.id.assignedOn;
      TextView assignedOn = ViewBindings.findChildViewById(rootView, id);
      if (assignedOn == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.completedOn;
      TextView completedOn = ViewBindings.findChildViewById(rootView, id);
      if (completedOn == null) {
        break missingId;
      }

      id = R.id.courseProgressbar;
      ProgressBar courseProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (courseProgressbar == null) {
        break missingId;
      }

      id = R.id.creditsLabel;
      TextView creditsLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditsLabel == null) {
        break missingId;
      }

      id = R.id.dueDays;
      TextView dueDays = ViewBindings.findChildViewById(rootView, id);
      if (dueDays == null) {
        break missingId;
      }

      id = R.id.electiveLabel;
      TextView electiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (electiveLabel == null) {
        break missingId;
      }

      id = R.id.enrolledSessionLayout;
      LinearLayout enrolledSessionLayout = ViewBindings.findChildViewById(rootView, id);
      if (enrolledSessionLayout == null) {
        break missingId;
      }

      id = R.id.estimatedTimeText;
      TextView estimatedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTimeText == null) {
        break missingId;
      }

      id = R.id.estimatedVertical;
      // Because this lookup asks only for a View, it checks that the id exists, not what kind of
      // widget it is.
      View estimatedVertical = ViewBindings.findChildViewById(rootView, id);
      if (estimatedVertical == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.learnLabel;
      TextView learnLabel = ViewBindings.findChildViewById(rootView, id);
      if (learnLabel == null) {
        break missingId;
      }

      id = R.id.llEstimatedTime;
      LinearLayout llEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (llEstimatedTime == null) {
        break missingId;
      }

      id = R.id.mandatoryLabel;
      TextView mandatoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryLabel == null) {
        break missingId;
      }

      id = R.id.pastDue;
      TextView pastDue = ViewBindings.findChildViewById(rootView, id);
      if (pastDue == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      TextView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.rlProgressBarResume;
      // Like the ProgressBar above, this container is looked up only by id. Its child views are
      // not held by this binding.
      RelativeLayout rlProgressBarResume = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBarResume == null) {
        break missingId;
      }

      id = R.id.selfLearning;
      TextView selfLearning = ViewBindings.findChildViewById(rootView, id);
      if (selfLearning == null) {
        break missingId;
      }

      id = R.id.sessionDate;
      TextView sessionDate = ViewBindings.findChildViewById(rootView, id);
      if (sessionDate == null) {
        break missingId;
      }

      id = R.id.sessionLocation;
      TextView sessionLocation = ViewBindings.findChildViewById(rootView, id);
      if (sessionLocation == null) {
        break missingId;
      }

      id = R.id.sessionTitle;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      id = R.id.sessionType;
      TextView sessionType = ViewBindings.findChildViewById(rootView, id);
      if (sessionType == null) {
        break missingId;
      }

      id = R.id.sessionUrl;
      TextView sessionUrl = ViewBindings.findChildViewById(rootView, id);
      if (sessionUrl == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // This return is reached only when all 25 lookups gave non-null views; the code after the
      // block runs only after a break.
      return new LearnLmsChildBinding((CardView) rootView, assignedOn, categoryName, completedOn,
          courseProgressbar, creditsLabel, dueDays, electiveLabel, enrolledSessionLayout,
          estimatedTimeText, estimatedVertical, image, imageLayout, learnLabel, llEstimatedTime,
          mandatoryLabel, pastDue, placeHolder, rlProgressBarResume, selfLearning, sessionDate,
          sessionLocation, sessionTitle, sessionType, sessionUrl, statusLayout);
    }
    // The lookup failed, so no binding object is made. The int id is turned into its resource name
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a missing view. If only the last lookup fails, the
    // message ends in id/statusLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

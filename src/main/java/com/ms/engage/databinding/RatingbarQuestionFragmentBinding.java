/*
 * Inflates or binds the ratingbar_question_fragment layout, whose root is a LinearLayout. It keeps
 * fifteen typed children, one of which is a nested SurveyQuizQuestionLayoutBinding. bind resolves
 * the ids in alphabetical field order and binds the nested layout in place before continuing. The
 * first id that cannot be found stops the process with a NullPointerException naming it. Otherwise
 * every reference goes to the private constructor and is exposed as a public final field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.CustomClearEditText;
import com.ms.engage.widget.CustomSeekBar;
import com.ms.engage.widget.maratingbar.MaRatingBar;

public final class RatingbarQuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomClearEditText edSeek;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ImageView lImage;

  @NonNull
  public final TextView lLabel;

  @NonNull
  public final TextView lValue;

  @NonNull
  public final LinearLayout lytRating;

  @NonNull
  public final RelativeLayout lytSeekbar;

  @NonNull
  public final TextView progressTextView;

  /**
   * A binding object, not a view. Its children were resolved by
   * SurveyQuizQuestionLayoutBinding.bind against the view with id questionLayout.
   */
  @NonNull
  public final SurveyQuizQuestionLayoutBinding questionLayout;

  @NonNull
  public final ImageView rImage;

  @NonNull
  public final TextView rLabel;

  @NonNull
  public final TextView rValue;

  @NonNull
  public final MaRatingBar ratingBar;

  @NonNull
  public final CustomSeekBar seekbar;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private RatingbarQuestionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomClearEditText edSeek, @NonNull RelativeLayout imageContainer,
      @NonNull ImageView lImage, @NonNull TextView lLabel, @NonNull TextView lValue,
      @NonNull LinearLayout lytRating, @NonNull RelativeLayout lytSeekbar,
      @NonNull TextView progressTextView, @NonNull SurveyQuizQuestionLayoutBinding questionLayout,
      @NonNull ImageView rImage, @NonNull TextView rLabel, @NonNull TextView rValue,
      @NonNull MaRatingBar ratingBar, @NonNull CustomSeekBar seekbar,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.edSeek = edSeek;
    this.imageContainer = imageContainer;
    this.lImage = lImage;
    this.lLabel = lLabel;
    this.lValue = lValue;
    this.lytRating = lytRating;
    this.lytSeekbar = lytSeekbar;
    this.progressTextView = progressTextView;
    this.questionLayout = questionLayout;
    this.rImage = rImage;
    this.rLabel = rLabel;
    this.rValue = rValue;
    this.ratingBar = ratingBar;
    this.seekbar = seekbar;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingbarQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root unattached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingbarQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. It happens only through the addView call that
    // follows.
    View root = inflater.inflate(R.layout.ratingbar_question_fragment, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingbarQuestionFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Breaking out of this label skips the return and reaches the exception, with id still holding
    // the lookup that failed.
    missingId: {
      // findChildViewById looks only below rootView. If rootView itself had this id, it would not
      // count as a match.
      id = R.id.ed_seek;
      CustomClearEditText edSeek = ViewBindings.findChildViewById(rootView, id);
      if (edSeek == null) {
        break missingId;
      }

      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.l_image;
      ImageView lImage = ViewBindings.findChildViewById(rootView, id);
      if (lImage == null) {
        break missingId;
      }

      id = R.id.l_label;
      TextView lLabel = ViewBindings.findChildViewById(rootView, id);
      if (lLabel == null) {
        break missingId;
      }

      id = R.id.l_value;
      TextView lValue = ViewBindings.findChildViewById(rootView, id);
      if (lValue == null) {
        break missingId;
      }

      id = R.id.lyt_rating;
      LinearLayout lytRating = ViewBindings.findChildViewById(rootView, id);
      if (lytRating == null) {
        break missingId;
      }

      id = R.id.lyt_seekbar;
      RelativeLayout lytSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (lytSeekbar == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      // Found as a plain View first because it is handed to SurveyQuizQuestionLayoutBinding.bind,
      // not stored directly.
      id = R.id.questionLayout;
      View questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }
      // Any view missing inside the question layout throws from the nested bind, with the nested
      // id, before r_image and the later ids are checked.
      SurveyQuizQuestionLayoutBinding binding_questionLayout = SurveyQuizQuestionLayoutBinding.bind(questionLayout);

      id = R.id.r_image;
      ImageView rImage = ViewBindings.findChildViewById(rootView, id);
      if (rImage == null) {
        break missingId;
      }

      id = R.id.r_label;
      TextView rLabel = ViewBindings.findChildViewById(rootView, id);
      if (rLabel == null) {
        break missingId;
      }

      // Worked case: if every earlier id is found but r_value is absent, id equals R.id.r_value at
      // the break. The message then ends with that id's package:id/r_value resource name, and
      // ratingBar, seekbar and text_container are never looked up.
      id = R.id.r_value;
      TextView rValue = ViewBindings.findChildViewById(rootView, id);
      if (rValue == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      MaRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.seekbar;
      CustomSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      return new RatingbarQuestionFragmentBinding((LinearLayout) rootView, edSeek, imageContainer,
          lImage, lLabel, lValue, lytRating, lytSeekbar, progressTextView, binding_questionLayout,
          rImage, rLabel, rValue, ratingBar, seekbar, textContainer);
    }
    // getResourceName converts the failing integer id into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

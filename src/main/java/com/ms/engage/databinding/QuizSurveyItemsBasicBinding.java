/*
 * Inflates the quiz_survey_items_basic layout, or binds a view tree already inflated from it, and
 * keeps typed references to its views as public final fields. Both inflate overloads end in bind,
 * which looks up every required child by id in a fixed order and then passes all of them to the
 * private constructor. Two children are wrapped in their own bindings, FeedItemHeaderBinding and
 * FeedItemFooterBinding, so their inner views are reached through those objects. If any lookup
 * fails, no instance is built and an exception names the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.DontPressWithParentTextView;
import com.ms.engage.widget.EllipsizeTextView;
import com.ms.engage.widget.TextAwesome;

public final class QuizSurveyItemsBasicBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. The constructor assigns it the same object that bind
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout feedContainer;

  /**
   * This is a nested binding, not a view. Its views come from FeedItemFooterBinding.bind, which
   * was run on the child with id feedFooterLayout.
   */
  @NonNull
  public final FeedItemFooterBinding feedFooterLayout;

  @NonNull
  public final FeedItemHeaderBinding feedHeaderLayout;

  @NonNull
  public final CardView feedLayout;

  /**
   * Declared as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View feedVisImg1;

  @NonNull
  public final TextView quizActionButton;

  @NonNull
  public final RelativeLayout quizCompletedPlayersLayout;

  @NonNull
  public final LinearLayout quizDescLayout;

  @NonNull
  public final EllipsizeTextView quizDescText;

  @NonNull
  public final TextView quizEndDateText;

  @NonNull
  public final TextView quizFeedCommentText;

  @NonNull
  public final TextAwesome quizFontawsomeImage;

  @NonNull
  public final RelativeLayout quizImageLayout;

  @NonNull
  public final DontPressWithParentTextView quizPlayersTxt;

  @NonNull
  public final TextView quizQuestionCountView;

  @NonNull
  public final TextView quizStatusText;

  @NonNull
  public final TextView quizSurveyIcon;

  @NonNull
  public final SimpleDraweeView quizSurveyImage;

  @NonNull
  public final TextView quizText1;

  @NonNull
  public final TextView quizText2;

  @NonNull
  public final TextView quizText3;

  @NonNull
  public final LinearLayout quizTypeLayout;

  private QuizSurveyItemsBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout feedContainer, @NonNull FeedItemFooterBinding feedFooterLayout,
      @NonNull FeedItemHeaderBinding feedHeaderLayout, @NonNull CardView feedLayout,
      @NonNull View feedVisImg1, @NonNull TextView quizActionButton,
      @NonNull RelativeLayout quizCompletedPlayersLayout, @NonNull LinearLayout quizDescLayout,
      @NonNull EllipsizeTextView quizDescText, @NonNull TextView quizEndDateText,
      @NonNull TextView quizFeedCommentText, @NonNull TextAwesome quizFontawsomeImage,
      @NonNull RelativeLayout quizImageLayout, @NonNull DontPressWithParentTextView quizPlayersTxt,
      @NonNull TextView quizQuestionCountView, @NonNull TextView quizStatusText,
      @NonNull TextView quizSurveyIcon, @NonNull SimpleDraweeView quizSurveyImage,
      @NonNull TextView quizText1, @NonNull TextView quizText2, @NonNull TextView quizText3,
      @NonNull LinearLayout quizTypeLayout) {
    this.rootView = rootView;
    this.feedContainer = feedContainer;
    this.feedFooterLayout = feedFooterLayout;
    this.feedHeaderLayout = feedHeaderLayout;
    this.feedLayout = feedLayout;
    this.feedVisImg1 = feedVisImg1;
    this.quizActionButton = quizActionButton;
    this.quizCompletedPlayersLayout = quizCompletedPlayersLayout;
    this.quizDescLayout = quizDescLayout;
    this.quizDescText = quizDescText;
    this.quizEndDateText = quizEndDateText;
    this.quizFeedCommentText = quizFeedCommentText;
    this.quizFontawsomeImage = quizFontawsomeImage;
    this.quizImageLayout = quizImageLayout;
    this.quizPlayersTxt = quizPlayersTxt;
    this.quizQuestionCountView = quizQuestionCountView;
    this.quizStatusText = quizStatusText;
    this.quizSurveyIcon = quizSurveyIcon;
    this.quizSurveyImage = quizSurveyImage;
    this.quizText1 = quizText1;
    this.quizText2 = quizText2;
    this.quizText3 = quizText3;
    this.quizTypeLayout = quizTypeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizSurveyItemsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizSurveyItemsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false. The parent, when given, only
    // supplies LayoutParams for the root, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.quiz_survey_items_basic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw after the view was already added to parent. In that case the parent keeps the
    // inflated view even though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static QuizSurveyItemsBasicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each break leaves this labeled block and falls through to the exception below. Because id is
    // reassigned before every lookup, it then holds the id that was not found.
    missingId: {
      id = R.id.feedContainer;
      // ViewBindings.findChildViewById searches beneath rootView, not rootView itself. It returns
      // null when no descendant has the id.
      LinearLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.feedFooterLayout;
      View feedFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedFooterLayout == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup. A child missing inside the footer layout
      // therefore throws from FeedItemFooterBinding.bind with that layout's own id, and the checks
      // below never run.
      FeedItemFooterBinding binding_feedFooterLayout = FeedItemFooterBinding.bind(feedFooterLayout);

      id = R.id.feedHeaderLayout;
      View feedHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedHeaderLayout == null) {
        break missingId;
      }
      FeedItemHeaderBinding binding_feedHeaderLayout = FeedItemHeaderBinding.bind(feedHeaderLayout);

      // Worked case: if feedContainer, feedFooterLayout and feedHeaderLayout are found but
      // feed_layout is not, id is R.id.feed_layout at the break. The message then ends with the
      // resource name for that id, in the package:id/feed_layout form.
      id = R.id.feed_layout;
      CardView feedLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedLayout == null) {
        break missingId;
      }

      id = R.id.feed_vis_img_1;
      View feedVisImg1 = ViewBindings.findChildViewById(rootView, id);
      if (feedVisImg1 == null) {
        break missingId;
      }

      id = R.id.quizActionButton;
      TextView quizActionButton = ViewBindings.findChildViewById(rootView, id);
      if (quizActionButton == null) {
        break missingId;
      }

      id = R.id.quizCompletedPlayersLayout;
      RelativeLayout quizCompletedPlayersLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizCompletedPlayersLayout == null) {
        break missingId;
      }

      id = R.id.quizDescLayout;
      LinearLayout quizDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizDescLayout == null) {
        break missingId;
      }

      id = R.id.quiz_desc_text;
      EllipsizeTextView quizDescText = ViewBindings.findChildViewById(rootView, id);
      if (quizDescText == null) {
        break missingId;
      }

      id = R.id.quiz_end_date_text;
      TextView quizEndDateText = ViewBindings.findChildViewById(rootView, id);
      if (quizEndDateText == null) {
        break missingId;
      }

      id = R.id.quiz_feed_comment_text;
      TextView quizFeedCommentText = ViewBindings.findChildViewById(rootView, id);
      if (quizFeedCommentText == null) {
        break missingId;
      }

      id = R.id.quiz_fontawsome_image;
      TextAwesome quizFontawsomeImage = ViewBindings.findChildViewById(rootView, id);
      if (quizFontawsomeImage == null) {
        break missingId;
      }

      id = R.id.quizImageLayout;
      RelativeLayout quizImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizImageLayout == null) {
        break missingId;
      }

      id = R.id.quiz_players_txt;
      DontPressWithParentTextView quizPlayersTxt = ViewBindings.findChildViewById(rootView, id);
      if (quizPlayersTxt == null) {
        break missingId;
      }

      id = R.id.quizQuestionCountView;
      TextView quizQuestionCountView = ViewBindings.findChildViewById(rootView, id);
      if (quizQuestionCountView == null) {
        break missingId;
      }

      id = R.id.quiz_status_text;
      TextView quizStatusText = ViewBindings.findChildViewById(rootView, id);
      if (quizStatusText == null) {
        break missingId;
      }

      id = R.id.quiz_survey_icon;
      TextView quizSurveyIcon = ViewBindings.findChildViewById(rootView, id);
      if (quizSurveyIcon == null) {
        break missingId;
      }

      id = R.id.quiz_survey_image;
      SimpleDraweeView quizSurveyImage = ViewBindings.findChildViewById(rootView, id);
      if (quizSurveyImage == null) {
        break missingId;
      }

      id = R.id.quizText1;
      TextView quizText1 = ViewBindings.findChildViewById(rootView, id);
      if (quizText1 == null) {
        break missingId;
      }

      id = R.id.quizText2;
      TextView quizText2 = ViewBindings.findChildViewById(rootView, id);
      if (quizText2 == null) {
        break missingId;
      }

      id = R.id.quizText3;
      TextView quizText3 = ViewBindings.findChildViewById(rootView, id);
      if (quizText3 == null) {
        break missingId;
      }

      id = R.id.quiz_type_layout;
      LinearLayout quizTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizTypeLayout == null) {
        break missingId;
      }

      // Each local is non-null at this point, since any null would have broken out of the block
      // earlier.
      return new QuizSurveyItemsBasicBinding((RelativeLayout) rootView, feedContainer,
          binding_feedFooterLayout, binding_feedHeaderLayout, feedLayout, feedVisImg1,
          quizActionButton, quizCompletedPlayersLayout, quizDescLayout, quizDescText,
          quizEndDateText, quizFeedCommentText, quizFontawsomeImage, quizImageLayout,
          quizPlayersTxt, quizQuestionCountView, quizStatusText, quizSurveyIcon, quizSurveyImage,
          quizText1, quizText2, quizText3, quizTypeLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the feed_recognize_items_basic layout, a RelativeLayout root holding award title and
 * description text, an award preview container, a card and a container. The root also holds six
 * sections that are each wrapped by a nested binding: award image, core values, points, story
 * info, header and footer. bind checks twelve ids in a fixed order, typing widget children by
 * class and handing each sub-layout child to its binding's bind as soon as it is found. The first
 * id not found ends binding with a NullPointerException naming it; on success every field is set.
 * FeedRecognizeItemsBinding uses this class as its swipe content.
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

import com.ms.engage.R;

public final class FeedRecognizeItemsBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView awardDescTextView;

  /**
   * Holds the binding produced by AwardImageLayoutBinding.bind on the awardImageLayout child, not
   * the child view itself.
   */
  @NonNull
  public final AwardImageLayoutBinding awardImageLayout;

  @NonNull
  public final LinearLayout awardPreviewLayout;

  @NonNull
  public final TextView awardTitleView;

  @NonNull
  public final CoreValuesLayoutBinding coreValuesLayout;

  @NonNull
  public final LinearLayout feedContainer;

  @NonNull
  public final FeedItemFooterBinding feedFooterLayout;

  @NonNull
  public final FeedItemHeaderBinding feedHeaderLayout;

  @NonNull
  public final CardView feedLayout;

  /**
   * Typed as a plain View, so whatever widget sits at feed_vis_img_1 passes the lookup.
   */
  @NonNull
  public final View feedVisImg1;

  @NonNull
  public final RewardGamificationPointsLayoutBinding pointsLayout;

  @NonNull
  public final StoryInfoLayoutBinding storyInfoLayout;

  /**
   * The thirteen parameters follow the field order and bind relies on it; swapping the two
   * TextViews or the two LinearLayouts here would still compile.
   */
  private FeedRecognizeItemsBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView awardDescTextView, @NonNull AwardImageLayoutBinding awardImageLayout,
      @NonNull LinearLayout awardPreviewLayout, @NonNull TextView awardTitleView,
      @NonNull CoreValuesLayoutBinding coreValuesLayout, @NonNull LinearLayout feedContainer,
      @NonNull FeedItemFooterBinding feedFooterLayout,
      @NonNull FeedItemHeaderBinding feedHeaderLayout, @NonNull CardView feedLayout,
      @NonNull View feedVisImg1, @NonNull RewardGamificationPointsLayoutBinding pointsLayout,
      @NonNull StoryInfoLayoutBinding storyInfoLayout) {
    this.rootView = rootView;
    this.awardDescTextView = awardDescTextView;
    this.awardImageLayout = awardImageLayout;
    this.awardPreviewLayout = awardPreviewLayout;
    this.awardTitleView = awardTitleView;
    this.coreValuesLayout = coreValuesLayout;
    this.feedContainer = feedContainer;
    this.feedFooterLayout = feedFooterLayout;
    this.feedHeaderLayout = feedHeaderLayout;
    this.feedLayout = feedLayout;
    this.feedVisImg1 = feedVisImg1;
    this.pointsLayout = pointsLayout;
    this.storyInfoLayout = storyInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedRecognizeItemsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; a true flag needs a non-null parent for
   * addView.
   */
  @NonNull
  public static FeedRecognizeItemsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_recognize_items_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedRecognizeItemsBasicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.award_desc_text_view;
      // A view with this id that is not a TextView throws ClassCastException on this assignment
      // instead of the missing-view error.
      TextView awardDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (awardDescTextView == null) {
        break missingId;
      }

      id = R.id.awardImageLayout;
      View awardImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardImageLayout == null) {
        break missingId;
      }
      // Nested binds run in lookup order, so anything AwardImageLayoutBinding.bind throws surfaces
      // before award_preview_layout or any later id is checked.
      AwardImageLayoutBinding binding_awardImageLayout = AwardImageLayoutBinding.bind(awardImageLayout);

      id = R.id.award_preview_layout;
      LinearLayout awardPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (awardPreviewLayout == null) {
        break missingId;
      }

      id = R.id.award_title_view;
      TextView awardTitleView = ViewBindings.findChildViewById(rootView, id);
      if (awardTitleView == null) {
        break missingId;
      }

      id = R.id.core_values_layout;
      View coreValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreValuesLayout == null) {
        break missingId;
      }
      CoreValuesLayoutBinding binding_coreValuesLayout = CoreValuesLayoutBinding.bind(coreValuesLayout);

      id = R.id.feedContainer;
      // R.id values are shared across layouts, so this and the next four ids resolve to the same
      // numbers as in FeedQuestionItemsBasicBinding, even though they sit in a different layout.
      LinearLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.feedFooterLayout;
      View feedFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedFooterLayout == null) {
        break missingId;
      }
      FeedItemFooterBinding binding_feedFooterLayout = FeedItemFooterBinding.bind(feedFooterLayout);

      id = R.id.feedHeaderLayout;
      View feedHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedHeaderLayout == null) {
        break missingId;
      }
      FeedItemHeaderBinding binding_feedHeaderLayout = FeedItemHeaderBinding.bind(feedHeaderLayout);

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

      id = R.id.pointsLayout;
      View pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }
      // Passed to RewardGamificationPointsLayoutBinding.bind right after the null check, so the
      // points field always holds a binding built from a found view.
      RewardGamificationPointsLayoutBinding binding_pointsLayout = RewardGamificationPointsLayoutBinding.bind(pointsLayout);

      id = R.id.story_info_layout;
      View storyInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyInfoLayout == null) {
        break missingId;
      }
      StoryInfoLayoutBinding binding_storyInfoLayout = StoryInfoLayoutBinding.bind(storyInfoLayout);

      // The cast of the root to RelativeLayout is the last step; it throws ClassCastException only
      // if all twelve children were found.
      return new FeedRecognizeItemsBasicBinding((RelativeLayout) rootView, awardDescTextView,
          binding_awardImageLayout, awardPreviewLayout, awardTitleView, binding_coreValuesLayout,
          feedContainer, binding_feedFooterLayout, binding_feedHeaderLayout, feedLayout, feedVisImg1,
          binding_pointsLayout, binding_storyInfoLayout);
    }
    // For example, a root lacking only story_info_layout passes eleven checks and fails here with
    // a message ending in id/story_info_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

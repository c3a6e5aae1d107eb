/*
 * Gives typed access to the views of the poll_feed_items_basic layout, whose root is a
 * RelativeLayout. inflate builds the tree and hands its root to bind. bind resolves every required
 * child by id in a fixed order, wraps the header and footer sub-layouts in their own binding
 * objects, and returns an immutable holder whose public fields all point into that one tree.
 * PollFeedItemsBinding calls this bind on its content view, so a missing id here also becomes that
 * caller's failure.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.piechart.PieChart;

public final class PollFeedItemsBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextAwesome activityImg;

  @NonNull
  public final LinearLayout barChartLayout;

  @NonNull
  public final PieChart chart1;

  @NonNull
  public final LinearLayout feedContainer;

  /**
   * This field is a nested binding object, not a view. It is built by FeedItemFooterBinding.bind
   * from the view found under the feedFooterLayout id.
   */
  @NonNull
  public final FeedItemFooterBinding feedFooterLayout;

  @NonNull
  public final FeedItemHeaderBinding feedHeaderLayout;

  @NonNull
  public final CardView feedLayout;

  @NonNull
  public final TextView feedTxt;

  /**
   * Typed only as View, so a caller that needs a specific widget type must cast it.
   */
  @NonNull
  public final View feedVisImg1;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final LinearLayout pollLayout;

  @NonNull
  public final Button voteBtn;

  @NonNull
  public final TextView voteCloseTimeView;

  @NonNull
  public final LinearLayout voteLayout;

  @NonNull
  public final LinearLayout voteMultiChoiceLayout;

  @NonNull
  public final RadioGroup voteRadioGrpLayout;

  private PollFeedItemsBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextAwesome activityImg, @NonNull LinearLayout barChartLayout,
      @NonNull PieChart chart1, @NonNull LinearLayout feedContainer,
      @NonNull FeedItemFooterBinding feedFooterLayout,
      @NonNull FeedItemHeaderBinding feedHeaderLayout, @NonNull CardView feedLayout,
      @NonNull TextView feedTxt, @NonNull View feedVisImg1, @NonNull RecyclerView optionsRecycler,
      @NonNull LinearLayout pollLayout, @NonNull Button voteBtn,
      @NonNull TextView voteCloseTimeView, @NonNull LinearLayout voteLayout,
      @NonNull LinearLayout voteMultiChoiceLayout, @NonNull RadioGroup voteRadioGrpLayout) {
    this.rootView = rootView;
    this.activityImg = activityImg;
    this.barChartLayout = barChartLayout;
    this.chart1 = chart1;
    this.feedContainer = feedContainer;
    this.feedFooterLayout = feedFooterLayout;
    this.feedHeaderLayout = feedHeaderLayout;
    this.feedLayout = feedLayout;
    this.feedTxt = feedTxt;
    this.feedVisImg1 = feedVisImg1;
    this.optionsRecycler = optionsRecycler;
    this.pollLayout = pollLayout;
    this.voteBtn = voteBtn;
    this.voteCloseTimeView = voteCloseTimeView;
    this.voteLayout = voteLayout;
    this.voteMultiChoiceLayout = voteMultiChoiceLayout;
    this.voteRadioGrpLayout = voteRadioGrpLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollFeedItemsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout parameters are applied to the root while inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollFeedItemsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters to the inflated root. Attaching is
    // done separately by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.poll_feed_items_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollFeedItemsBasicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first absent
    // view. For example, if chart1 is missing, activity_img and barChartLayout are found, id
    // equals R.id.chart1, and no later id is checked.
    missingId: {
      id = R.id.activity_img;
      TextAwesome activityImg = ViewBindings.findChildViewById(rootView, id);
      if (activityImg == null) {
        break missingId;
      }

      id = R.id.barChartLayout;
      LinearLayout barChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (barChartLayout == null) {
        break missingId;
      }

      id = R.id.chart1;
      PieChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.feedContainer;
      LinearLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.feedFooterLayout;
      // The footer is fetched as a plain View and handed to FeedItemFooterBinding.bind. That call
      // runs before any of the remaining ids below are looked up.
      View feedFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedFooterLayout == null) {
        break missingId;
      }
      FeedItemFooterBinding binding_feedFooterLayout = FeedItemFooterBinding.bind(feedFooterLayout);

      id = R.id.feedHeaderLayout;
      // The header follows the same pattern as the footer: its view must exist, and it is then
      // wrapped by FeedItemHeaderBinding.bind.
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

      id = R.id.feed_txt;
      TextView feedTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedTxt == null) {
        break missingId;
      }

      id = R.id.feed_vis_img_1;
      View feedVisImg1 = ViewBindings.findChildViewById(rootView, id);
      if (feedVisImg1 == null) {
        break missingId;
      }

      id = R.id.optionsRecycler;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = R.id.poll_layout;
      LinearLayout pollLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollLayout == null) {
        break missingId;
      }

      id = R.id.voteBtn;
      Button voteBtn = ViewBindings.findChildViewById(rootView, id);
      if (voteBtn == null) {
        break missingId;
      }

      id = R.id.vote_close_time_view;
      TextView voteCloseTimeView = ViewBindings.findChildViewById(rootView, id);
      if (voteCloseTimeView == null) {
        break missingId;
      }

      id = R.id.voteLayout;
      LinearLayout voteLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteLayout == null) {
        break missingId;
      }

      id = R.id.voteMultiChoiceLayout;
      LinearLayout voteMultiChoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteMultiChoiceLayout == null) {
        break missingId;
      }

      id = R.id.voteRadioGrpLayout;
      RadioGroup voteRadioGrpLayout = ViewBindings.findChildViewById(rootView, id);
      if (voteRadioGrpLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the passed root itself to be a
      // RelativeLayout; otherwise a ClassCastException is thrown instead of the missing-id error.
      return new PollFeedItemsBasicBinding((RelativeLayout) rootView, activityImg, barChartLayout,
          chart1, feedContainer, binding_feedFooterLayout, binding_feedHeaderLayout, feedLayout,
          feedTxt, feedVisImg1, optionsRecycler, pollLayout, voteBtn, voteCloseTimeView, voteLayout,
          voteMultiChoiceLayout, voteRadioGrpLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    // Callers of bind see a NullPointerException for any missing required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

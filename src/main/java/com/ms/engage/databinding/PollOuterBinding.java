/*
 * Binds the poll_outer layout to typed fields so callers reach its seventeen widgets without their
 * own findViewById calls. inflate adds the layout's views straight into a parent the caller
 * supplies, then hands that parent to bind, so the parent itself becomes the binding's root. bind
 * looks up each required child by id in a fixed order. It then either builds the binding through
 * the private constructor or throws, naming the first id it could not find. Instances hold only
 * final references, set once and never changed.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.piechart.PieChart;

public final class PollOuterBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a layout class because it is whatever view bind was given.
   * On the inflate path that is the caller's parent, not a view declared by poll_outer.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout barChartLayout;

  @NonNull
  public final PieChart chart1;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final TextView pollActionBtn;

  @NonNull
  public final LinearLayout pollCloseDateLayout;

  @NonNull
  public final TextView pollCloseDateView;

  @NonNull
  public final TextView pollDotTxt;

  @NonNull
  public final RelativeLayout pollLabelFetchOlder;

  @NonNull
  public final LinearLayout pollLayout;

  @NonNull
  public final ImageView pollResultDivider;

  @NonNull
  public final TextView pollYourVote;

  @NonNull
  public final TextView revoteView;

  @NonNull
  public final Button voteBtn;

  @NonNull
  public final LinearLayout voteLayout;

  @NonNull
  public final LinearLayout voteMultiChoiceLayout;

  @NonNull
  public final RadioGroup voteRadioGrpLayout;

  @NonNull
  public final LinearLayout yourVoteLayout;

  /**
   * Private, so bind is the only way to build one, and every public field is therefore non-null in
   * any instance. Several parameters share a type (six LinearLayouts, five TextViews), so the
   * compiler cannot catch two of them swapped. Only the argument order at the call in bind keeps
   * each view in its own field.
   */
  private PollOuterBinding(@NonNull View rootView, @NonNull LinearLayout barChartLayout,
      @NonNull PieChart chart1, @NonNull RecyclerView optionsRecycler,
      @NonNull TextView pollActionBtn, @NonNull LinearLayout pollCloseDateLayout,
      @NonNull TextView pollCloseDateView, @NonNull TextView pollDotTxt,
      @NonNull RelativeLayout pollLabelFetchOlder, @NonNull LinearLayout pollLayout,
      @NonNull ImageView pollResultDivider, @NonNull TextView pollYourVote,
      @NonNull TextView revoteView, @NonNull Button voteBtn, @NonNull LinearLayout voteLayout,
      @NonNull LinearLayout voteMultiChoiceLayout, @NonNull RadioGroup voteRadioGrpLayout,
      @NonNull LinearLayout yourVoteLayout) {
    this.rootView = rootView;
    this.barChartLayout = barChartLayout;
    this.chart1 = chart1;
    this.optionsRecycler = optionsRecycler;
    this.pollActionBtn = pollActionBtn;
    this.pollCloseDateLayout = pollCloseDateLayout;
    this.pollCloseDateView = pollCloseDateView;
    this.pollDotTxt = pollDotTxt;
    this.pollLabelFetchOlder = pollLabelFetchOlder;
    this.pollLayout = pollLayout;
    this.pollResultDivider = pollResultDivider;
    this.pollYourVote = pollYourVote;
    this.revoteView = revoteView;
    this.voteBtn = voteBtn;
    this.voteLayout = voteLayout;
    this.voteMultiChoiceLayout = voteMultiChoiceLayout;
    this.voteRadioGrpLayout = voteRadioGrpLayout;
    this.yourVoteLayout = yourVoteLayout;
  }

  /**
   * On the inflate path this returns the caller's own parent, which may also hold children that
   * did not come from poll_outer.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag: the layout's views always go into parent, so parent is required.
   */
  @NonNull
  public static PollOuterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime. A null parent is therefore
    // rejected here with a NullPointerException before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is not kept
    // because bind searches from parent itself.
    inflater.inflate(R.layout.poll_outer, parent);
    return bind(parent);
  }

  @NonNull
  public static PollOuterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order and the first failure stops the rest. For example, if both
      // chart1 and voteBtn are absent, the message names chart1 only.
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

      id = R.id.optionsRecycler;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = R.id.poll_action_btn;
      TextView pollActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (pollActionBtn == null) {
        break missingId;
      }

      id = R.id.poll_close_date_layout;
      LinearLayout pollCloseDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollCloseDateLayout == null) {
        break missingId;
      }

      id = R.id.poll_close_date_view;
      TextView pollCloseDateView = ViewBindings.findChildViewById(rootView, id);
      if (pollCloseDateView == null) {
        break missingId;
      }

      id = R.id.poll_dot_txt;
      TextView pollDotTxt = ViewBindings.findChildViewById(rootView, id);
      if (pollDotTxt == null) {
        break missingId;
      }

      id = R.id.poll_label_fetch_Older;
      RelativeLayout pollLabelFetchOlder = ViewBindings.findChildViewById(rootView, id);
      if (pollLabelFetchOlder == null) {
        break missingId;
      }

      id = R.id.poll_layout;
      LinearLayout pollLayout = ViewBindings.findChildViewById(rootView, id);
      if (pollLayout == null) {
        break missingId;
      }

      id = R.id.pollResultDivider;
      ImageView pollResultDivider = ViewBindings.findChildViewById(rootView, id);
      if (pollResultDivider == null) {
        break missingId;
      }

      id = R.id.poll_your_vote;
      TextView pollYourVote = ViewBindings.findChildViewById(rootView, id);
      if (pollYourVote == null) {
        break missingId;
      }

      id = R.id.revote_view;
      TextView revoteView = ViewBindings.findChildViewById(rootView, id);
      if (revoteView == null) {
        break missingId;
      }

      id = R.id.voteBtn;
      Button voteBtn = ViewBindings.findChildViewById(rootView, id);
      if (voteBtn == null) {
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

      id = R.id.your_vote_layout;
      LinearLayout yourVoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourVoteLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view. No cast is applied to rootView
      // because the field is a plain View, so any view holding these ids can serve as the root.
      return new PollOuterBinding(rootView, barChartLayout, chart1, optionsRecycler, pollActionBtn,
          pollCloseDateLayout, pollCloseDateView, pollDotTxt, pollLabelFetchOlder, pollLayout,
          pollResultDivider, pollYourVote, revoteView, voteBtn, voteLayout, voteMultiChoiceLayout,
          voteRadioGrpLayout, yourVoteLayout);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    // getResourceName expands it to a full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the goal_fragment layout, whose root is a SwipeRefreshLayout holding a ChipGroup, an
 * EmptyRecyclerView, a LinearLayout, a CardView and a TextView. inflate builds the tree and passes
 * the root to bind, which checks the five children by id and returns a binding over them. The root
 * is exposed twice, through getRoot and through mSwipeView, and both reference the same object.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class GoalFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ChipGroup chipGroupParent;

  @NonNull
  public final EmptyRecyclerView listView;

  /**
   * Not looked up by id: bind sets it to the root view itself.
   */
  @NonNull
  public final SwipeRefreshLayout mSwipeView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final CardView selectSkillList;

  @NonNull
  public final TextView selectSkillText;

  private GoalFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ChipGroup chipGroupParent, @NonNull EmptyRecyclerView listView,
      @NonNull SwipeRefreshLayout mSwipeView, @NonNull LinearLayout mainLayout,
      @NonNull CardView selectSkillList, @NonNull TextView selectSkillText) {
    this.rootView = rootView;
    this.chipGroupParent = chipGroupParent;
    this.listView = listView;
    this.mSwipeView = mSwipeView;
    this.mainLayout = mainLayout;
    this.selectSkillList = selectSkillList;
    this.selectSkillText = selectSkillText;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params, but attaching is forced off; the root is added
    // manually below when requested.
    View root = inflater.inflate(R.layout.goal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalFragmentBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.chipGroupParent;
      ChipGroup chipGroupParent = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupParent == null) {
        break missingId;
      }

      id = R.id.listView;
      EmptyRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a SwipeRefreshLayout therefore
      // throws ClassCastException before mainLayout and the later children are checked, and before
      // any missing-id error for them.
      SwipeRefreshLayout mSwipeView = (SwipeRefreshLayout) rootView;

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.select_skill_list;
      CardView selectSkillList = ViewBindings.findChildViewById(rootView, id);
      if (selectSkillList == null) {
        break missingId;
      }

      id = R.id.select_skill_text;
      TextView selectSkillText = ViewBindings.findChildViewById(rootView, id);
      if (selectSkillText == null) {
        break missingId;
      }

      // rootView and mSwipeView are passed as the same instance, so either field refers to the one
      // root view.
      return new GoalFragmentBinding((SwipeRefreshLayout) rootView, chipGroupParent, listView,
          mSwipeView, mainLayout, selectSkillList, selectSkillText);
    }
    // If, say, select_skill_list is absent, id still holds that resource and the message names it;
    // the lookup for the text after it never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

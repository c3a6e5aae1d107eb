/*
 * Wraps the idea_category_list_layout, a FrameLayout root that holds text views, a RecyclerView
 * and three LinearLayouts. inflate builds the tree and passes the root to bind, which looks up 13
 * required child ids in a fixed order. If every lookup succeeds, bind returns a binding with all
 * fields set. At the first absent id it stops and throws an exception naming that id, and the
 * finished object only holds the references.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

/**
 * Only bind creates instances, through the private constructor, so every field below is non-null
 * in any instance.
 */
public final class IdeaCategoryListLayoutBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to FrameLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allIdea;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView clearAllFilters;

  @NonNull
  public final TextView deferred;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final TextView ideaUnderAnyState;

  @NonNull
  public final LinearLayout ideasLayout;

  @NonNull
  public final TextView myIdea;

  @NonNull
  public final TextView myVotes;

  @NonNull
  public final LinearLayout stageLayout;

  @NonNull
  public final TextView underConsideration;

  @NonNull
  public final TextView underImplemented;

  /**
   * Arguments arrive in bind's lookup order and are stored as given, without null checks, because
   * bind throws before calling this when any lookup fails.
   */
  private IdeaCategoryListLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView allIdea,
      @NonNull LinearLayout categoryLayout, @NonNull RecyclerView categoryList,
      @NonNull TextView clearAllFilters, @NonNull TextView deferred,
      @NonNull TextView emptyTextView, @NonNull TextView ideaUnderAnyState,
      @NonNull LinearLayout ideasLayout, @NonNull TextView myIdea, @NonNull TextView myVotes,
      @NonNull LinearLayout stageLayout, @NonNull TextView underConsideration,
      @NonNull TextView underImplemented) {
    this.rootView = rootView;
    this.allIdea = allIdea;
    this.categoryLayout = categoryLayout;
    this.categoryList = categoryList;
    this.clearAllFilters = clearAllFilters;
    this.deferred = deferred;
    this.emptyTextView = emptyTextView;
    this.ideaUnderAnyState = ideaUnderAnyState;
    this.ideasLayout = ideasLayout;
    this.myIdea = myIdea;
    this.myVotes = myVotes;
    this.stageLayout = stageLayout;
    this.underConsideration = underConsideration;
    this.underImplemented = underImplemented;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaCategoryListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the view is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaCategoryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view the layout root,
    // which is what bind expects; attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.idea_category_list_layout, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaCategoryListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Each lookup sets id first so that a break leaves id pointing at the missing view; if
      // myIdea were absent, the eight earlier lookups succeed, id holds R.id.myIdea, and the last
      // four are never tried.
      id = R.id.allIdea;
      // The search covers the root's descendants only and returns null on a miss; a view found
      // under the id but of another class fails with ClassCastException at this assignment.
      TextView allIdea = ViewBindings.findChildViewById(rootView, id);
      if (allIdea == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.clearAllFilters;
      TextView clearAllFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearAllFilters == null) {
        break missingId;
      }

      id = R.id.deferred;
      TextView deferred = ViewBindings.findChildViewById(rootView, id);
      if (deferred == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.ideaUnderAnyState;
      TextView ideaUnderAnyState = ViewBindings.findChildViewById(rootView, id);
      if (ideaUnderAnyState == null) {
        break missingId;
      }

      id = R.id.ideasLayout;
      LinearLayout ideasLayout = ViewBindings.findChildViewById(rootView, id);
      if (ideasLayout == null) {
        break missingId;
      }

      id = R.id.myIdea;
      TextView myIdea = ViewBindings.findChildViewById(rootView, id);
      if (myIdea == null) {
        break missingId;
      }

      id = R.id.myVotes;
      TextView myVotes = ViewBindings.findChildViewById(rootView, id);
      if (myVotes == null) {
        break missingId;
      }

      id = R.id.stageLayout;
      LinearLayout stageLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageLayout == null) {
        break missingId;
      }

      id = R.id.underConsideration;
      TextView underConsideration = ViewBindings.findChildViewById(rootView, id);
      if (underConsideration == null) {
        break missingId;
      }

      id = R.id.underImplemented;
      TextView underImplemented = ViewBindings.findChildViewById(rootView, id);
      if (underImplemented == null) {
        break missingId;
      }

      // Reached only when all 13 lookups found a view; the cast requires the root to be a
      // FrameLayout.
      return new IdeaCategoryListLayoutBinding((FrameLayout) rootView, allIdea, categoryLayout,
          categoryList, clearAllFilters, deferred, emptyTextView, ideaUnderAnyState, ideasLayout,
          myIdea, myVotes, stageLayout, underConsideration, underImplemented);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means the layout and this class disagree, and no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

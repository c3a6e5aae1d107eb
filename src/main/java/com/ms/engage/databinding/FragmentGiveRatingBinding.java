/*
 * Binds the fragment_give_rating layout, whose root is a NestedScrollView, to final typed
 * references for its ten named children. Callers either use inflate, which builds the view tree
 * and then calls bind, or call bind directly on a view tree they already have. bind checks every
 * child before it builds the object, so a returned instance never holds a null field. If a child
 * is missing, binding stops with a NullPointerException that names that child's resource.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.maratingbar.MaRatingBar;

public final class FragmentGiveRatingBinding implements ViewBinding {
  /**
   * This field is private and reachable only through getRoot; it is typed NestedScrollView because
   * bind casts the view it is given to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbAnonymous;

  @NonNull
  public final LinearLayout llCongratsView;

  @NonNull
  public final LinearLayout llRatingLayout;

  @NonNull
  public final LinearLayout ratingAnonymousLayout;

  @NonNull
  public final MaRatingBar ratingBar;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final EditText reviewTxt;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvStepName;

  @NonNull
  public final View viewLine;

  /**
   * The constructor is private, so instances come only from bind, which passes each view only
   * after its null check has passed.
   */
  private FragmentGiveRatingBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cbAnonymous, @NonNull LinearLayout llCongratsView,
      @NonNull LinearLayout llRatingLayout, @NonNull LinearLayout ratingAnonymousLayout,
      @NonNull MaRatingBar ratingBar, @NonNull TextView ratingValue, @NonNull EditText reviewTxt,
      @NonNull TextView tvCourseName, @NonNull TextView tvStepName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbAnonymous = cbAnonymous;
    this.llCongratsView = llCongratsView;
    this.llRatingLayout = llRatingLayout;
    this.ratingAnonymousLayout = ratingAnonymousLayout;
    this.ratingBar = ratingBar;
    this.ratingValue = ratingValue;
    this.reviewTxt = reviewTxt;
    this.tvCourseName = tvCourseName;
    this.tvStepName = tvStepName;
    this.viewLine = viewLine;
  }

  /**
   * getRoot narrows ViewBinding's View return type to NestedScrollView, so callers can use
   * scroll-view methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * This behaves the same as inflate(inflater, null, false): no parent supplies layout parameters,
   * and the caller must attach getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentGiveRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiveRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent rather
    // than the layout root, and bind needs the layout root. A non-null parent still supplies the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_give_rating, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiveRatingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the ID that failed.
    // The checks run in field order, so if both cbAnonymous and viewLine are absent, only
    // cbAnonymous is reported.
    missingId: {
      id = R.id.cbAnonymous;
      CheckBox cbAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (cbAnonymous == null) {
        break missingId;
      }

      id = R.id.llCongratsView;
      LinearLayout llCongratsView = ViewBindings.findChildViewById(rootView, id);
      if (llCongratsView == null) {
        break missingId;
      }

      id = R.id.llRatingLayout;
      LinearLayout llRatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRatingLayout == null) {
        break missingId;
      }

      id = R.id.rating_anonymous_layout;
      LinearLayout ratingAnonymousLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingAnonymousLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      MaRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingValue;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.reviewTxt;
      EditText reviewTxt = ViewBindings.findChildViewById(rootView, id);
      if (reviewTxt == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tvStepName;
      TextView tvStepName = ViewBindings.findChildViewById(rootView, id);
      if (tvStepName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This cast requires the layout root to be a NestedScrollView. If bind is given a different
      // root that has all ten children, it throws ClassCastException here instead of the
      // missing-view error.
      return new FragmentGiveRatingBinding((NestedScrollView) rootView, cbAnonymous,
          llCongratsView, llRatingLayout, ratingAnonymousLayout, ratingBar, ratingValue, reviewTxt,
          tvCourseName, tvStepName, viewLine);
    }
    // This line is reached only through a break. getResourceName turns the int ID into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

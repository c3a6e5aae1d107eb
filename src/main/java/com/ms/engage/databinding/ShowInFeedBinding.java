/*
 * Wraps the view tree of R.layout.show_in_feed. It keeps the LinearLayout root and ten child views
 * (card views, edit texts and text views) as fields. Both inflate overloads end in bind, which
 * must find every child by ID before the private constructor runs, so any instance has all fields
 * set. A caller can inflate a new tree or pass an already inflated root to bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ShowInFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView myFeedRename;

  @NonNull
  public final EditText myFeedRenameEdit;

  @NonNull
  public final CardView primaryRename;

  @NonNull
  public final EditText primaryRenameEdit;

  @NonNull
  public final CardView secondaryRename;

  @NonNull
  public final EditText secondaryRenameEdit;

  @NonNull
  public final TextView singleTab;

  @NonNull
  public final CardView singleTabLayout;

  @NonNull
  public final TextView twoTab;

  @NonNull
  public final CardView twoTabLayout;

  /**
   * Private, so bind is the only way to build an instance; the references are stored unchecked
   * because bind has already rejected nulls.
   */
  private ShowInFeedBinding(@NonNull LinearLayout rootView, @NonNull CardView myFeedRename,
      @NonNull EditText myFeedRenameEdit, @NonNull CardView primaryRename,
      @NonNull EditText primaryRenameEdit, @NonNull CardView secondaryRename,
      @NonNull EditText secondaryRenameEdit, @NonNull TextView singleTab,
      @NonNull CardView singleTabLayout, @NonNull TextView twoTab, @NonNull CardView twoTabLayout) {
    this.rootView = rootView;
    this.myFeedRename = myFeedRename;
    this.myFeedRenameEdit = myFeedRenameEdit;
    this.primaryRename = primaryRename;
    this.primaryRenameEdit = primaryRenameEdit;
    this.secondaryRename = secondaryRename;
    this.secondaryRenameEdit = secondaryRenameEdit;
    this.singleTab = singleTab;
    this.singleTabLayout = singleTabLayout;
    this.twoTab = twoTab;
    this.twoTabLayout = twoTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowInFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root tag's layout_* attributes, and the view stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowInFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent without adding it; addView below then attaches it. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.show_in_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowInFeedBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    // Each step sets id and then leaves this labeled block on null, so id names the first view
    // absent in this order. For example, if myFeedRename is found but myFeedRenameEdit is not, the
    // exception reports myFeedRenameEdit even if later views are also absent.
    missingId: {
      id = R.id.myFeedRename;
      CardView myFeedRename = ViewBindings.findChildViewById(rootView, id);
      if (myFeedRename == null) {
        break missingId;
      }

      id = R.id.myFeedRenameEdit;
      EditText myFeedRenameEdit = ViewBindings.findChildViewById(rootView, id);
      if (myFeedRenameEdit == null) {
        break missingId;
      }

      id = R.id.primaryRename;
      CardView primaryRename = ViewBindings.findChildViewById(rootView, id);
      if (primaryRename == null) {
        break missingId;
      }

      id = R.id.primaryRenameEdit;
      EditText primaryRenameEdit = ViewBindings.findChildViewById(rootView, id);
      if (primaryRenameEdit == null) {
        break missingId;
      }

      id = R.id.secondaryRename;
      CardView secondaryRename = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRename == null) {
        break missingId;
      }

      id = R.id.secondaryRenameEdit;
      EditText secondaryRenameEdit = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRenameEdit == null) {
        break missingId;
      }

      id = R.id.singleTab;
      TextView singleTab = ViewBindings.findChildViewById(rootView, id);
      if (singleTab == null) {
        break missingId;
      }

      id = R.id.singleTabLayout;
      CardView singleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleTabLayout == null) {
        break missingId;
      }

      id = R.id.twoTab;
      TextView twoTab = ViewBindings.findChildViewById(rootView, id);
      if (twoTab == null) {
        break missingId;
      }

      id = R.id.twoTabLayout;
      CardView twoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoTabLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException rather than the NullPointerException below.
      return new ShowInFeedBinding((LinearLayout) rootView, myFeedRename, myFeedRenameEdit,
          primaryRename, primaryRenameEdit, secondaryRename, secondaryRenameEdit, singleTab,
          singleTabLayout, twoTab, twoTabLayout);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message names
    // the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of a colleague-selection screen: a filter text field, a
 * toolbar, two frame containers and a custom tab host under a LinearLayout root. Callers either
 * use an inflate overload, which always ends in bind, or pass an existing root straight to bind.
 * bind looks up each required child by ID in a fixed order and builds the object only when all
 * five are found, so every public field of a returned binding is non-null.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.CustomFragmentTabHost;

public final class NewSelectColleaguesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText filterEditText;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final FrameLayout realtabcontent;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final CustomFragmentTabHost tabhost;

  private NewSelectColleaguesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText filterEditText, @NonNull Toolbar headerBar,
      @NonNull FrameLayout realtabcontent, @NonNull FrameLayout tabcontent,
      @NonNull CustomFragmentTabHost tabhost) {
    this.rootView = rootView;
    this.filterEditText = filterEditText;
    this.headerBar = headerBar;
    this.realtabcontent = realtabcontent;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSelectColleaguesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSelectColleaguesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false so the parent only supplies layout
    // params; attaching is done by hand below, and passing attachToParent true with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.new_select_colleagues_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSelectColleaguesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path; id always holds the
    // ID just tried, so the exception names the first view that is missing.
    missingId: {
      id = R.id.filter_edit_text;
      EditText filterEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.realtabcontent;
      FrameLayout realtabcontent = ViewBindings.findChildViewById(rootView, id);
      if (realtabcontent == null) {
        break missingId;
      }

      // These last two IDs come from android.R, not the app's R, so the layout must declare them
      // with the android: prefix or the lookup fails.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      // The lookup's result is cast to the variable's type, so a view of another class under this
      // ID throws ClassCastException instead of taking the missing-ID path.
      CustomFragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      return new NewSelectColleaguesLayoutBinding((LinearLayout) rootView, filterEditText,
          headerBar, realtabcontent, tabcontent, tabhost);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

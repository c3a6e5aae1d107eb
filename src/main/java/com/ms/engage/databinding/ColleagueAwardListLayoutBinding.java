/*
 * Binds the colleague award list layout. inflate builds the view tree from
 * R.layout.colleague_award_list_layout and passes it to bind. bind looks up seven required
 * children by id, binds the core values include through CoreValuesLayoutBinding, and stores each
 * reference in a final field. Callers reach the LinearLayout root through getRoot and the children
 * through the public fields, and bind also works on a tree inflated elsewhere.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ColleagueAwardListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView awardsEmptyLabel;

  @NonNull
  public final EmptyRecyclerView awardsListview;

  @NonNull
  public final CoreValuesLayoutBinding coreValuesLayout;

  @NonNull
  public final ProgressBar progressloader;

  @NonNull
  public final TextView recognizeTo;

  @NonNull
  public final LinearLayout recognizeToLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ColleagueAwardListLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView awardsEmptyLabel, @NonNull EmptyRecyclerView awardsListview,
      @NonNull CoreValuesLayoutBinding coreValuesLayout, @NonNull ProgressBar progressloader,
      @NonNull TextView recognizeTo, @NonNull LinearLayout recognizeToLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootLayout = rootLayout;
    this.awardsEmptyLabel = awardsEmptyLabel;
    this.awardsListview = awardsListview;
    this.coreValuesLayout = coreValuesLayout;
    this.progressloader = progressloader;
    this.recognizeTo = recognizeTo;
    this.recognizeToLayout = recognizeToLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ColleagueAwardListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueAwardListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params.
    // Attaching by hand afterwards means bind always receives the layout root and not the parent.
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.colleague_award_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueAwardListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before searching, and the first null breaks out of
    // this block, so id always holds the id that was not found.
    missingId: {
      id = R.id.awards_empty_label;
      TextView awardsEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (awardsEmptyLabel == null) {
        break missingId;
      }

      id = R.id.awards_listview;
      EmptyRecyclerView awardsListview = ViewBindings.findChildViewById(rootView, id);
      if (awardsListview == null) {
        break missingId;
      }

      id = R.id.core_values_layout;
      View coreValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreValuesLayout == null) {
        break missingId;
      }
      // CoreValuesLayoutBinding.bind can itself throw if the include lacks one of its own required
      // views.
      CoreValuesLayoutBinding binding_coreValuesLayout = CoreValuesLayoutBinding.bind(coreValuesLayout);

      id = R.id.progressloader;
      ProgressBar progressloader = ViewBindings.findChildViewById(rootView, id);
      if (progressloader == null) {
        break missingId;
      }

      id = R.id.recognize_to;
      TextView recognizeTo = ViewBindings.findChildViewById(rootView, id);
      if (recognizeTo == null) {
        break missingId;
      }

      id = R.id.recognize_to_layout;
      LinearLayout recognizeToLayout = ViewBindings.findChildViewById(rootView, id);
      if (recognizeToLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ColleagueAwardListLayoutBinding((LinearLayout) rootView, awardsEmptyLabel,
          awardsListview, binding_coreValuesLayout, progressloader, recognizeTo, recognizeToLayout,
          swipeRefreshLayout);
    }
    // Reached only after a break. For example, if progressloader is absent, the views after it are
    // never looked up, and the message carries the resource name of R.id.progressloader instead of
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

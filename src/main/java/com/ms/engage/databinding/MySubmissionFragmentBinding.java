/*
 * Binds the my_submission_fragment layout. Its RelativeLayout root holds a submission list inside
 * a swipe-refresh container, an empty-state view, a large progress container and an info text.
 * bind looks up those five children in order and builds the instance only when all of them are
 * present; otherwise it throws a NullPointerException naming the first missing id. Both inflate
 * overloads end in bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class MySubmissionFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  /**
   * Found by the id mt_progress_large, whose form differs from this field's name.
   */
  @NonNull
  public final RelativeLayout mtProgressLarge;

  @NonNull
  public final EmptyRecyclerView submissionList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textInfo;

  private MySubmissionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull RelativeLayout mtProgressLarge,
      @NonNull EmptyRecyclerView submissionList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.mtProgressLarge = mtProgressLarge;
    this.submissionList = submissionList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySubmissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySubmissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and the attaching is done below instead. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.my_submission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySubmissionFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step records its id before checking the result. If textInfo alone is missing, all four
    // earlier lookups succeed and the message names textInfo's id.
    missingId: {
      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mt_progress_large;
      RelativeLayout mtProgressLarge = ViewBindings.findChildViewById(rootView, id);
      if (mtProgressLarge == null) {
        break missingId;
      }

      id = R.id.submissionList;
      EmptyRecyclerView submissionList = ViewBindings.findChildViewById(rootView, id);
      if (submissionList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new MySubmissionFragmentBinding((RelativeLayout) rootView, emptyView,
          mtProgressLarge, submissionList, swipeRefreshLayout, textInfo);
    }
    // Only reachable by breaking out of the block above. getResourceName converts the recorded id
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

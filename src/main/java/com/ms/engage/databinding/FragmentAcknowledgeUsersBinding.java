/*
 * Exposes the views of fragment_acknowledge_users: a LinearLayout containing a progress bar, a
 * resend button, an EmptyRecyclerView of users and an empty-state text. inflate builds the tree
 * detached, optionally adds it to the given parent, and then calls bind. bind resolves the four
 * children by id in declaration order and throws NullPointerException naming the first absent id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class FragmentAcknowledgeUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button resendAckBtn;

  @NonNull
  public final EmptyRecyclerView rvUserList;

  @NonNull
  public final TextView tvEmptyText;

  private FragmentAcknowledgeUsersBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull Button resendAckBtn,
      @NonNull EmptyRecyclerView rvUserList, @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.resendAckBtn = resendAckBtn;
    this.rvUserList = rvUserList;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcknowledgeUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcknowledgeUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflater while attaching is always deferred to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_acknowledge_users, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcknowledgeUsersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If progressBar, resendAckBtn and rvUserList resolve but tvEmptyText does not, the break
    // leaves id at R.id.tvEmptyText. The views already found are discarded and no binding is
    // returned.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resendAckBtn;
      Button resendAckBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendAckBtn == null) {
        break missingId;
      }

      id = R.id.rvUserList;
      EmptyRecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.tvEmptyText;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      // Reached only with all four children present. The root is cast to LinearLayout here, so a
      // root of another type throws ClassCastException.
      return new FragmentAcknowledgeUsersBinding((LinearLayout) rootView, progressBar,
          resendAckBtn, rvUserList, tvEmptyText);
    }
    // The integer id becomes its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

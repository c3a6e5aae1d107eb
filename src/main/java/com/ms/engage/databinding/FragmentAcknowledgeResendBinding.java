/*
 * Gives typed access to the fragment_acknowledge_resend layout: a LinearLayout root holding an
 * EmptyRecyclerView list and a text view for the non-acknowledged count. Both inflate overloads
 * end in bind. bind requires both children and reports the first one missing by its resource name.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class FragmentAcknowledgeResendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView rvModeList;

  @NonNull
  public final TextView tvNonAckCount;

  private FragmentAcknowledgeResendBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView rvModeList, @NonNull TextView tvNonAckCount) {
    this.rootView = rootView;
    this.rvModeList = rvModeList;
    this.tvNonAckCount = tvNonAckCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcknowledgeResendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcknowledgeResendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_acknowledge_resend, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcknowledgeResendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so after a break it names the failing view. For example,
    // with rvModeList absent the error names rvModeList, and tvNonAckCount is never searched.
    missingId: {
      id = R.id.rvModeList;
      EmptyRecyclerView rvModeList = ViewBindings.findChildViewById(rootView, id);
      if (rvModeList == null) {
        break missingId;
      }

      id = R.id.tvNonAckCount;
      TextView tvNonAckCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNonAckCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. A root of another
      // type then throws ClassCastException.
      return new FragmentAcknowledgeResendBinding((LinearLayout) rootView, rvModeList,
          tvNonAckCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fetch_old_layout view tree: a LinearLayout root with one required
 * TextView. Inflating passes the root to bind, which finds that text view by ID or throws a
 * NullPointerException naming it.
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

public final class FetchOldLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oldFeedsId;

  /**
   * Refers to the root itself; bind fills it from the same cast as rootView.
   */
  @NonNull
  public final LinearLayout oldFeedsListLayoutId;

  private FetchOldLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView oldFeedsId,
      @NonNull LinearLayout oldFeedsListLayoutId) {
    this.rootView = rootView;
    this.oldFeedsId = oldFeedsId;
    this.oldFeedsListLayoutId = oldFeedsListLayoutId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FetchOldLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FetchOldLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the attach below calls addView on it.
    View root = inflater.inflate(R.layout.fetch_old_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FetchOldLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.old_feeds_id;
      TextView oldFeedsId = ViewBindings.findChildViewById(rootView, id);
      if (oldFeedsId == null) {
        break missingId;
      }

      // Reached only once old_feeds_id is found; a root that is not a LinearLayout then fails with
      // a ClassCastException.
      LinearLayout oldFeedsListLayoutId = (LinearLayout) rootView;

      return new FetchOldLayoutBinding((LinearLayout) rootView, oldFeedsId, oldFeedsListLayoutId);
    }
    // old_feeds_id is the only lookup that can break out, so this message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the feed_config_fragment layout. inflate inflates it and passes the root to bind, which
 * looks up the four required children by ID and wraps them, together with the root, in a binding.
 * A missing child makes bind throw a NullPointerException naming that ID instead of returning a
 * partial binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class FeedConfigFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyRecyclerView configList;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView headerTxt;

  /**
   * Bound as a RelativeLayout, not a ProgressBar widget, so only RelativeLayout methods are
   * available on it.
   */
  @NonNull
  public final RelativeLayout progressBar;

  private FeedConfigFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyRecyclerView configList, @NonNull TextView emptyView,
      @NonNull TextView headerTxt, @NonNull RelativeLayout progressBar) {
    this.rootView = rootView;
    this.configList = configList;
    this.emptyView = emptyView;
    this.headerTxt = headerTxt;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that attaching is done here; passing attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.feed_config_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedConfigFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a break skips the return, and the throw below reports the first
    // ID in this order that was not found.
    missingId: {
      id = R.id.configList;
      EmptyRecyclerView configList = ViewBindings.findChildViewById(rootView, id);
      if (configList == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.headerTxt;
      TextView headerTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FeedConfigFragmentBinding((LinearLayout) rootView, configList, emptyView,
          headerTxt, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

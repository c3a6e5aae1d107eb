/*
 * Binds the gif_grid_item layout, whose RelativeLayout root must contain one EmptyRecyclerView
 * with id gif_list. inflate creates the tree, and bind checks for that child and wraps both in a
 * new instance.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class GifGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyRecyclerView gifList;

  private GifGridItemBinding(@NonNull RelativeLayout rootView, @NonNull EmptyRecyclerView gifList) {
    this.rootView = rootView;
    this.gifList = gifList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but is never attached here;
    // attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.gif_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifGridItemBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.gif_list;
      EmptyRecyclerView gifList = ViewBindings.findChildViewById(rootView, id);
      if (gifList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // gif_list was found.
      return new GifGridItemBinding((RelativeLayout) rootView, gifList);
    }
    // Reached only by break, with id equal to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

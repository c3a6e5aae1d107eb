/*
 * Binds the three views of the base_media_category_fragment layout to typed fields. inflate
 * creates the tree and passes its root to bind, which finds the empty-state text, the empty-state
 * container and the EmptyRecyclerView list by id. Only when all three are present does it build
 * the binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class BaseMediaCategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final EmptyRecyclerView mediaCategoryList;

  private BaseMediaCategoryFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyText, @NonNull RelativeLayout emptyView,
      @NonNull EmptyRecyclerView mediaCategoryList) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.mediaCategoryList = mediaCategoryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseMediaCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither supplies a parent nor attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseMediaCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attachToParent true then adds the root
    // through parent.addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.base_media_category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseMediaCategoryFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Order matters only for the error: if emptyText and emptyView are both absent, only
      // emptyText is reported.
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mediaCategoryList;
      EmptyRecyclerView mediaCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (mediaCategoryList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new BaseMediaCategoryFragmentBinding((RelativeLayout) rootView, emptyText, emptyView,
          mediaCategoryList);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

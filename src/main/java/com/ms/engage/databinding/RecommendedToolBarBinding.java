/*
 * Binds the recommended_tool_bar layout, a RelativeLayout root with a TextView at id
 * filterTextview. It also holds three TextAwesome views at ids feedFilterIcon, recommendedFilter
 * and recommendedRefresh. The inflate methods build the tree and forward its root to bind. bind
 * checks the four children in order and returns a binding only when all exist, so every public
 * field a caller reads is non-null.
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
import com.ms.engage.widget.TextAwesome;

public final class RecommendedToolBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextAwesome feedFilterIcon;

  @NonNull
  public final TextView filterTextview;

  @NonNull
  public final TextAwesome recommendedFilter;

  @NonNull
  public final TextAwesome recommendedRefresh;

  private RecommendedToolBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextAwesome feedFilterIcon, @NonNull TextView filterTextview,
      @NonNull TextAwesome recommendedFilter, @NonNull TextAwesome recommendedRefresh) {
    this.rootView = rootView;
    this.feedFilterIcon = feedFilterIcon;
    this.filterTextview = filterTextview;
    this.recommendedFilter = recommendedFilter;
    this.recommendedRefresh = recommendedRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendedToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendedToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout root while parent still shapes its layout
    // params. Adding to parent is done by hand only when attachToParent is true, and that requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.recommended_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendedToolBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on any break it names the failed child. The order is
    // feedFilterIcon, filterTextview, recommendedFilter, recommendedRefresh. For example, if only
    // recommendedRefresh is absent, the message names recommendedRefresh.
    missingId: {
      id = R.id.feedFilterIcon;
      // findChildViewById returns a generic type, so a view at this id that is not a TextAwesome
      // makes this assignment throw ClassCastException.
      TextAwesome feedFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterIcon == null) {
        break missingId;
      }

      id = R.id.filterTextview;
      TextView filterTextview = ViewBindings.findChildViewById(rootView, id);
      if (filterTextview == null) {
        break missingId;
      }

      id = R.id.recommendedFilter;
      TextAwesome recommendedFilter = ViewBindings.findChildViewById(rootView, id);
      if (recommendedFilter == null) {
        break missingId;
      }

      id = R.id.recommendedRefresh;
      TextAwesome recommendedRefresh = ViewBindings.findChildViewById(rootView, id);
      if (recommendedRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a RelativeLayout.
      return new RecommendedToolBarBinding((RelativeLayout) rootView, feedFilterIcon,
          filterTextview, recommendedFilter, recommendedRefresh);
    }
    // This turns the numeric id left by the failing step into its resource name for the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

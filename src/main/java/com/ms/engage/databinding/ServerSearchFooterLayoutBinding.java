/*
 * Wraps the server_search_footer_layout tree, exposing its root LinearLayout and the
 * search_on_server_txt text view; inflate hands the tree to bind, which needs only that one child
 * lookup.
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

public final class ServerSearchFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchOnServerTxt;

  @NonNull
  public final LinearLayout serverSearchLayoutId;

  private ServerSearchFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchOnServerTxt, @NonNull LinearLayout serverSearchLayoutId) {
    this.rootView = rootView;
    this.searchOnServerTxt = searchOnServerTxt;
    this.serverSearchLayoutId = serverSearchLayoutId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerSearchFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerSearchFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, parent only supplies layout parameters here; attachment happens
    // below.
    View root = inflater.inflate(R.layout.server_search_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerSearchFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // As the only lookup, this is the only id the exception below can ever name.
      id = R.id.search_on_server_txt;
      TextView searchOnServerTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchOnServerTxt == null) {
        break missingId;
      }

      // The root layout itself is the server search layout
      LinearLayout serverSearchLayoutId = (LinearLayout) rootView;

      // rootView and serverSearchLayoutId end up as the same object, so changes through either
      // field act on one view; findChildViewById only searches beneath the root, so the root
      // cannot be found that way. Both casts fail with ClassCastException if the root is not a
      // LinearLayout.
      return new ServerSearchFooterLayoutBinding((LinearLayout) rootView, searchOnServerTxt,
          serverSearchLayoutId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

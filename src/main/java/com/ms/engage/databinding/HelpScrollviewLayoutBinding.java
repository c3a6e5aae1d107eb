/*
 * Binds help_scrollview_layout, a ScrollView root containing a WebView. bind reuses the root as
 * helpScrollviewId and looks up help_web_view beneath it. If that view is absent, bind throws
 * NullPointerException naming the id. inflate creates the tree and may attach it to a parent
 * before binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class HelpScrollviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView helpScrollviewId;

  @NonNull
  public final WebView helpWebView;

  private HelpScrollviewLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView helpScrollviewId, @NonNull WebView helpWebView) {
    this.rootView = rootView;
    this.helpScrollviewId = helpScrollviewId;
    this.helpWebView = helpWebView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpScrollviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpScrollviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is the ScrollView itself
    // and not the parent.
    View root = inflater.inflate(R.layout.help_scrollview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpScrollviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root doubles as helpScrollviewId. A different root class fails with
      // ClassCastException, and because id is not yet set, such a failure never reaches the
      // missing-id message.
      ScrollView helpScrollviewId = (ScrollView) rootView;

      id = R.id.help_web_view;
      WebView helpWebView = ViewBindings.findChildViewById(rootView, id);
      if (helpWebView == null) {
        break missingId;
      }

      return new HelpScrollviewLayoutBinding((ScrollView) rootView, helpScrollviewId, helpWebView);
    }
    // Only help_web_view can be named here, since it is the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

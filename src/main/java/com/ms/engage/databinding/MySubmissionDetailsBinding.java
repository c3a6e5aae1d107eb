/*
 * Binds the my_submission_details layout, a RelativeLayout with seven required children. These
 * include a CustomWebView, a progress container, an empty-state view, and an index label with left
 * and right icon text views. inflate creates the tree and passes it to bind. bind finds each child
 * by id, stops at the first one missing and throws a NullPointerException naming it; otherwise it
 * returns an instance with every field set.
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
import com.ms.engage.widget.CustomWebView;

public final class MySubmissionDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView index;

  /**
   * The field and the id are both spelled indiacator. The lookup in bind uses R.id.indiacator, so
   * the layout must declare that same spelling.
   */
  @NonNull
  public final RelativeLayout indiacator;

  @NonNull
  public final TextView leftIcon;

  @NonNull
  public final TextView rightIcon;

  @NonNull
  public final RelativeLayout webProgress;

  /**
   * Assigned from the generic lookup in bind, so a view under this id that is not a CustomWebView
   * throws ClassCastException there rather than the missing-view exception.
   */
  @NonNull
  public final CustomWebView webView;

  private MySubmissionDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull TextView index,
      @NonNull RelativeLayout indiacator, @NonNull TextView leftIcon, @NonNull TextView rightIcon,
      @NonNull RelativeLayout webProgress, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.index = index;
    this.indiacator = indiacator;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySubmissionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySubmissionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. parent only shapes the root's layout
    // parameters, and the explicit addView below needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.my_submission_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySubmissionDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The break carries the failing id out of this block. For example, if leftIcon is missing,
    // emptyView, index and indiacator are found first, id ends as R.id.leftIcon, and rightIcon,
    // webProgress and webView are never looked up.
    missingId: {
      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.indiacator;
      RelativeLayout indiacator = ViewBindings.findChildViewById(rootView, id);
      if (indiacator == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      TextView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      TextView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.webProgress;
      RelativeLayout webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new MySubmissionDetailsBinding((RelativeLayout) rootView, emptyView, index, indiacator,
          leftIcon, rightIcon, webProgress, webView);
    }
    // Reached only through a break. The numeric id is turned into its full resource name so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

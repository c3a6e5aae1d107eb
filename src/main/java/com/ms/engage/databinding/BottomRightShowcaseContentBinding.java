/*
 * Binds the bottom-right showcase content layout, whose RelativeLayout root doubles as the content
 * box. inflate builds the view tree, optionally attaches it, and then calls bind. bind requires
 * the tv_content, tv_dismiss and tv_img children beneath that root and returns a holder in which
 * contentBox and the private root refer to one view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class BottomRightShowcaseContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentBox;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final ImageView tvImg;

  private BottomRightShowcaseContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentBox, @NonNull TextView tvContent, @NonNull TextView tvDismiss,
      @NonNull ImageView tvImg) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.tvContent = tvContent;
    this.tvDismiss = tvDismiss;
    this.tvImg = tvImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomRightShowcaseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomRightShowcaseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching LayoutParams; a null
    // parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.bottom_right_showcase_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomRightShowcaseContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // No search is made for contentBox: it is the root cast to RelativeLayout, so a root of
      // another type throws ClassCastException before the children are checked.
      RelativeLayout contentBox = (RelativeLayout) rootView;

      id = R.id.tv_content;
      // Each lookup assigns id first, so when a break happens, id identifies exactly the child
      // that was not found.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_img;
      ImageView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      // rootView and contentBox are passed as the same object, so changes made through either
      // field affect one view.
      return new BottomRightShowcaseContentBinding((RelativeLayout) rootView, contentBox, tvContent,
          tvDismiss, tvImg);
    }
    // Only the first missing child is reported; for example, with tv_img alone absent, id is
    // R.id.tv_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

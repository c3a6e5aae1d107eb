/*
 * Gives typed access to the header_option_item layout: a RelativeLayout holding two ImageViews and
 * a TextView. Either inflate overload builds the tree and passes it to bind. bind resolves
 * imgHeader, msgHeader and txtHeader in that order, and the first missing one stops the lookup and
 * raises a NullPointerException naming it. Only a complete set reaches the private constructor,
 * which stores the views in final public fields.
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

public final class HeaderOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView msgHeader;

  @NonNull
  public final TextView txtHeader;

  private HeaderOptionItemBinding(@NonNull RelativeLayout root, @NonNull ImageView imgHeader,
      @NonNull ImageView msgHeader, @NonNull TextView txtHeader) {
    this.root = root;
    this.imgHeader = imgHeader;
    this.msgHeader = msgHeader;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching happens on the
    // next lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOptionItemBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgHeader;
      // imgHeader and msgHeader are both ImageViews, so a view of the wrong kind under either id
      // cannot be told apart by type. Only their ids keep them distinct.
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.msgHeader;
      // Example: if msgHeader is absent, imgHeader is found, id becomes R.id.msgHeader, the break
      // skips txtHeader, and the message names msgHeader.
      ImageView msgHeader = ViewBindings.findChildViewById(rootView, id);
      if (msgHeader == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout. imgHeader and msgHeader
      // share a type, so swapping them here would still compile.
      return new HeaderOptionItemBinding((RelativeLayout) rootView, imgHeader, msgHeader, txtHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

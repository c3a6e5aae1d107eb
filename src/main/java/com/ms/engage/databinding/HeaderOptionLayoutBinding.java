/*
 * Gives typed access to the header_option_layout layout: a RelativeLayout holding an ImageView and
 * a ListView. inflate builds the tree and passes it to bind. bind looks up arrow_up, then
 * header_option_list, and throws a NullPointerException naming the first id it cannot find. When
 * both are present it returns a binding whose final fields hold them.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class HeaderOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final ListView headerOptionList;

  private HeaderOptionLayoutBinding(@NonNull RelativeLayout root, @NonNull ImageView arrowUp,
      @NonNull ListView headerOptionList) {
    this.root = root;
    this.arrowUp = arrowUp;
    this.headerOptionList = headerOptionList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by hand on the next lines; the inflater only uses the parent for
    // layout params. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.header_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOptionLayoutBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Resource id arrow_up maps to field arrowUp, so error messages use the snake_case form. If
      // it is missing, header_option_list is never checked.
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.header_option_list;
      // This is a classic ListView, not a RecyclerView. A view of another class under this id
      // throws ClassCastException on assignment.
      ListView headerOptionList = ViewBindings.findChildViewById(rootView, id);
      if (headerOptionList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // RelativeLayout.
      return new HeaderOptionLayoutBinding((RelativeLayout) rootView, arrowUp, headerOptionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

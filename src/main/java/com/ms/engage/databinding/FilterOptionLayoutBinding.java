/*
 * Binds the filter_option_layout resource, a LinearLayout containing one ListView reached through
 * filterOptionList. inflate creates the tree and bind checks for that single child, throwing with
 * its resource name when it is absent.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FilterOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView filterOptionList;

  private FilterOptionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView filterOptionList) {
    this.rootView = rootView;
    this.filterOptionList = filterOptionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the LinearLayout root; attaching follows only
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // With one child there is one failure path: if filter_option_list is absent, id still holds
      // its value and the message names it.
      id = R.id.filter_option_list;
      ListView filterOptionList = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionList == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // LinearLayout.
      return new FilterOptionLayoutBinding((LinearLayout) rootView, filterOptionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

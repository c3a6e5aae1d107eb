/*
 * Gives typed access to the header_filter_layout layout. Its RelativeLayout root must contain a
 * RecyclerView with id filterList. inflate creates the view tree and passes it to bind, which
 * resolves that single child and returns the binding. If the child is missing, bind throws a
 * NullPointerException naming the id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class HeaderFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RecyclerView filterList;

  private HeaderFilterLayoutBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView filterList) {
    this.root = root;
    this.filterList = filterList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached on the next line, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.header_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFilterLayoutBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.filterList;
      // Only views beneath rootView are searched. A view of another type under this id fails with
      // ClassCastException rather than the null check.
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new HeaderFilterLayoutBinding((RelativeLayout) rootView, filterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

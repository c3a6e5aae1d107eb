/*
 * Binds the core_values_layout layout, a LinearLayout root around a required FlowLayout. inflate
 * builds the tree, and bind stores the flow layout in a public final field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.ui.FlowLayout;

public final class CoreValuesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout coreValuesFlowLayout;

  private CoreValuesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout coreValuesFlowLayout) {
    this.rootView = rootView;
    this.coreValuesFlowLayout = coreValuesFlowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreValuesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreValuesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_values_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreValuesLayoutBinding bind(@NonNull View rootView) {
    // With a single required view, bind checks it directly instead of using a labeled block.
    // findChildViewById searches the root's children, and a null result throws a
    // NullPointerException carrying the id's resource name.
    int id = R.id.core_values_flow_layout;
    FlowLayout coreValuesFlowLayout = ViewBindings.findChildViewById(rootView, id);
    if (coreValuesFlowLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root of core_values_layout to be a LinearLayout.
    return new CoreValuesLayoutBinding((LinearLayout) rootView, coreValuesFlowLayout);
  }
}

/*
 * Binds the baselayout layout, whose only required child is the ListView under
 * R.id.menu_list_view. inflate creates the tree and passes its root to bind, which looks the list
 * up and builds the binding around the RelativeLayout root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class BaselayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView menuListView;

  /**
   * Both arguments come from bind, which has already checked that the list exists.
   */
  private BaselayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView menuListView) {
    this.rootView = rootView;
    this.menuListView = menuListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaselayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaselayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent for layout params without attaching; attachToParent true adds the
    // root below and needs a non-null parent.
    View root = inflater.inflate(R.layout.baselayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaselayoutBinding bind(@NonNull View rootView) {
    // With a single child, a plain if-throw replaces the labeled block the other bindings use.
    int id = R.id.menu_list_view;
    ListView menuListView = ViewBindings.findChildViewById(rootView, id);
    if (menuListView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the layout root is a RelativeLayout; any other root type throws
    // ClassCastException.
    return new BaselayoutBinding((RelativeLayout) rootView, menuListView);
  }
}

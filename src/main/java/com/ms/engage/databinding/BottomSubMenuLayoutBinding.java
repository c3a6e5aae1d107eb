/*
 * Binds the bottom sub-menu layout: inflate builds a CardView-rooted tree, optionally attaches it,
 * and calls bind. bind uses the root itself as container and requires one RecyclerView child,
 * submenu, returning a holder in which container and the private root are the same view.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class BottomSubMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final RecyclerView submenu;

  private BottomSubMenuLayoutBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull RecyclerView submenu) {
    this.rootView = rootView;
    this.container = container;
    this.submenu = submenu;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSubMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSubMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for LayoutParams; when attachToParent is true, parent must
    // be non-null because it is added here by hand.
    View root = inflater.inflate(R.layout.bottom_sub_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSubMenuLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // container is the root cast to CardView, so no search is made for it; a root of another
      // type throws ClassCastException before submenu is looked up.
      CardView container = (CardView) rootView;

      id = R.id.submenu;
      RecyclerView submenu = ViewBindings.findChildViewById(rootView, id);
      if (submenu == null) {
        break missingId;
      }

      return new BottomSubMenuLayoutBinding((CardView) rootView, container, submenu);
    }
    // Only submenu can be missing here, so the message always names R.id.submenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

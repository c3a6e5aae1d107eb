/*
 * Wraps a sub-page list pop-up whose RelativeLayout root holds an up-arrow ImageView, a
 * LinearLayout container and a ListView. bind looks up the three children by id, throwing with the
 * first missing one, and stores the root itself again as intranetPagesLayout.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class IntranetSubpagesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  /**
   * Same object as rootView, set by bind from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout intranetPagesLayout;

  @NonNull
  public final LinearLayout notificationsListContainer;

  @NonNull
  public final ListView subpagesListId;

  private IntranetSubpagesListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowUp,
      @NonNull RelativeLayout intranetPagesLayout,
      @NonNull LinearLayout notificationsListContainer, @NonNull ListView subpagesListId) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.intranetPagesLayout = intranetPagesLayout;
    this.notificationsListContainer = notificationsListContainer;
    this.subpagesListId = subpagesListId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntranetSubpagesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must then add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntranetSubpagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; attachment depends on attachToParent, which requires a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.intranet_subpages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntranetSubpagesListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      // Taken by cast without a lookup, so id is not reassigned here; a non-RelativeLayout root
      // throws ClassCastException before the remaining lookups run.
      RelativeLayout intranetPagesLayout = (RelativeLayout) rootView;

      id = R.id.notifications_list_container;
      LinearLayout notificationsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsListContainer == null) {
        break missingId;
      }

      id = R.id.subpages_list_id;
      ListView subpagesListId = ViewBindings.findChildViewById(rootView, id);
      if (subpagesListId == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new IntranetSubpagesListBinding((RelativeLayout) rootView, arrowUp, intranetPagesLayout,
          notificationsListContainer, subpagesListId);
    }
    // id holds the lookup that failed; when only the ListView is missing it is subpages_list_id,
    // the last one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

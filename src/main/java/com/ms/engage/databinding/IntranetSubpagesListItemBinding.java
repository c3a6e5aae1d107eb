/*
 * Gives typed access to the views of the intranet_subpages_list_item layout, so callers look each
 * child up only once. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id and stops at the first one that is missing. Otherwise it packs
 * the root and its children into an immutable holder.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class IntranetSubpagesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final TextAwesome icon;

  @NonNull
  public final ImageView logo;

  /**
   * This field is not looked up by id. bind fills it with the root itself, so it and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout notificationsListContainer;

  @NonNull
  public final TextView title;

  private IntranetSubpagesListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImg, @NonNull TextAwesome icon, @NonNull ImageView logo,
      @NonNull LinearLayout notificationsListContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.icon = icon;
    this.logo = logo;
    this.notificationsListContainer = notificationsListContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntranetSubpagesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntranetSubpagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The view is added below only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.intranet_subpages_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntranetSubpagesListItemBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.icon;
      TextAwesome icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root is cast instead of searched for. A root of any other class makes bind fail with
      // ClassCastException rather than the missing-view error below.
      LinearLayout notificationsListContainer = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IntranetSubpagesListItemBinding((LinearLayout) rootView, arrowImg, icon, logo,
          notificationsListContainer, title);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a root
    // without a title child produces a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

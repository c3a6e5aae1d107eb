/*
 * Binds one org chart card layout whose root is a MaterialCardView, exposing the card plus its two
 * image views, two layouts, and its name, designation and reportee texts. It is used both on its
 * own through inflate and as the nested binding for the manager profile in
 * OrgChartFragmentBinding. bind casts the root first and then looks up seven children in order,
 * throwing with the first missing ID.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.ms.engage.R;

public final class OrgChartItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView; both fields exist so the card is reachable by name as
   * well as through getRoot.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final SimpleDraweeView companyIcon;

  @NonNull
  public final RelativeLayout companyIconLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView designation;

  @NonNull
  public final TextView name;

  @NonNull
  public final SimpleDraweeView profilePic;

  @NonNull
  public final TextView reportee;

  private OrgChartItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull SimpleDraweeView companyIcon, @NonNull RelativeLayout companyIconLayout,
      @NonNull RelativeLayout container, @NonNull TextView designation, @NonNull TextView name,
      @NonNull SimpleDraweeView profilePic, @NonNull TextView reportee) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.companyIcon = companyIcon;
    this.companyIconLayout = companyIconLayout;
    this.container = container;
    this.designation = designation;
    this.name = name;
    this.profilePic = profilePic;
    this.reportee = reportee;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.org_chart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgChartItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root directly instead of by ID, since findChildViewById searches only
      // descendants and could never return the root; the cast runs before any lookup, so a root of
      // another type throws ClassCastException before any ID is checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.companyIcon;
      // SimpleDraweeView is the Fresco image view; a plain ImageView with this ID would fail the
      // cast rather than return null.
      SimpleDraweeView companyIcon = ViewBindings.findChildViewById(rootView, id);
      if (companyIcon == null) {
        break missingId;
      }

      id = R.id.companyIconLayout;
      RelativeLayout companyIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyIconLayout == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.designation;
      TextView designation = ViewBindings.findChildViewById(rootView, id);
      if (designation == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profilePic;
      SimpleDraweeView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.reportee;
      // Last lookup: with all six earlier views present and reportee absent, id stays at reportee
      // for the message below.
      TextView reportee = ViewBindings.findChildViewById(rootView, id);
      if (reportee == null) {
        break missingId;
      }

      // The second cast repeats the first on the same object, so it cannot fail once the block
      // gets this far.
      return new OrgChartItemBinding((MaterialCardView) rootView, cardView, companyIcon,
          companyIconLayout, container, designation, name, profilePic, reportee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the company_search_item layout, a RelativeLayout root with six child views (an arrow, four
 * icon-related views and a name label), to typed fields. The inflate overloads create the view
 * tree and delegate to bind. bind finds the six children by ID in order and builds the binding,
 * and the first missing one aborts with a NullPointerException carrying its resource name.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class CompanySearchItemBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to RelativeLayout, so a different root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrowIcon;

  @NonNull
  public final ImageView iconDefault;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextAwesome iconText;

  @NonNull
  public final SimpleDraweeView iconTile;

  @NonNull
  public final TextView name;

  private CompanySearchItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView arrowIcon,
      @NonNull ImageView iconDefault, @NonNull RelativeLayout iconLayout,
      @NonNull TextAwesome iconText, @NonNull SimpleDraweeView iconTile, @NonNull TextView name) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.iconDefault = iconDefault;
    this.iconLayout = iconLayout;
    this.iconText = iconText;
    this.iconTile = iconTile;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanySearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanySearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters here; attaching happens separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.company_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanySearchItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it still holds the ID that was
    // missing; when several are absent, the order of the lookups decides which ID is reported.
    missingId: {
      id = R.id.arrowIcon;
      TextView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iconDefault;
      ImageView iconDefault = ViewBindings.findChildViewById(rootView, id);
      if (iconDefault == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.iconText;
      TextAwesome iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.iconTile;
      SimpleDraweeView iconTile = ViewBindings.findChildViewById(rootView, id);
      if (iconTile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new CompanySearchItemBinding((RelativeLayout) rootView, arrowIcon, iconDefault,
          iconLayout, iconText, iconTile, name);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null references to the views of the team_nav_rhs_setting_layout: a LinearLayout
 * root, four CardViews and two TextViews. inflate builds the tree and passes its root to bind.
 * bind resolves the six ids in turn and returns a binding only when all are found; otherwise it
 * throws, naming the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TeamNavRhsSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CardView rhsSearchFullNetwork;

  @NonNull
  public final CardView rhsSearchIn;

  @NonNull
  public final CardView rhsSettings;

  @NonNull
  public final CardView rhsShare;

  @NonNull
  public final TextView searchInText;

  @NonNull
  public final TextView share;

  private TeamNavRhsSettingLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull CardView rhsSearchFullNetwork, @NonNull CardView rhsSearchIn,
      @NonNull CardView rhsSettings, @NonNull CardView rhsShare, @NonNull TextView searchInText,
      @NonNull TextView share) {
    this.rootLayout = rootLayout;
    this.rhsSearchFullNetwork = rhsSearchFullNetwork;
    this.rhsSearchIn = rhsSearchIn;
    this.rhsSettings = rhsSettings;
    this.rhsShare = rhsShare;
    this.searchInText = searchInText;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TeamNavRhsSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamNavRhsSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, at this point it only supplies layout params. The tree is added to
    // it below when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.team_nav_rhs_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamNavRhsSettingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one not found is reported by its id.
    int id;
    // Breaking out of this labeled block jumps past the return to the throw below, with id left at
    // the id just looked up. For example, it is left at rhsSettings when the first two cards exist
    // but that one does not.
    missingId: {
      id = R.id.rhsSearchFullNetwork;
      CardView rhsSearchFullNetwork = ViewBindings.findChildViewById(rootView, id);
      if (rhsSearchFullNetwork == null) {
        break missingId;
      }

      id = R.id.rhsSearchIn;
      CardView rhsSearchIn = ViewBindings.findChildViewById(rootView, id);
      if (rhsSearchIn == null) {
        break missingId;
      }

      id = R.id.rhsSettings;
      CardView rhsSettings = ViewBindings.findChildViewById(rootView, id);
      if (rhsSettings == null) {
        break missingId;
      }

      id = R.id.rhsShare;
      CardView rhsShare = ViewBindings.findChildViewById(rootView, id);
      if (rhsShare == null) {
        break missingId;
      }

      id = R.id.searchInText;
      TextView searchInText = ViewBindings.findChildViewById(rootView, id);
      if (searchInText == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      return new TeamNavRhsSettingLayoutBinding((LinearLayout) rootView, rhsSearchFullNetwork,
          rhsSearchIn, rhsSettings, rhsShare, searchInText, share);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message, for example one ending in id/searchInText when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

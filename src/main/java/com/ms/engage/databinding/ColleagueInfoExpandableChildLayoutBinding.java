/*
 * Binds the expandable child row of the colleague info screen, inflated from
 * R.layout.colleague_info_expandable_child_layout. inflate hands the tree to bind, which resolves
 * nineteen required children by id under a LinearLayout root. These are the address views, a
 * divider, five numbered expEdu text views with five matching label views, and parentLayout. Every
 * child is required, so the layout must declare all nineteen ids or bind throws.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ColleagueInfoExpandableChildLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView addressCountry;

  /**
   * Container for the address text views, held separately so callers can act on the block as a
   * whole.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressLine1;

  @NonNull
  public final TextView addressLine2;

  @NonNull
  public final TextView addressLine3;

  @NonNull
  public final TextView addressPrimary;

  @NonNull
  public final TextView addressType;

  /**
   * Typed as plain View, so any widget class under R.id.divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * expEdu1 to expEdu5 pair by number with expEduLabel1 to expEduLabel5; bind and the constructor
   * keep both groups in ascending order.
   */
  @NonNull
  public final TextView expEdu1;

  @NonNull
  public final TextView expEdu2;

  @NonNull
  public final TextView expEdu3;

  @NonNull
  public final TextView expEdu4;

  @NonNull
  public final TextView expEdu5;

  @NonNull
  public final TextView expEduLabel1;

  @NonNull
  public final TextView expEduLabel2;

  @NonNull
  public final TextView expEduLabel3;

  @NonNull
  public final TextView expEduLabel4;

  @NonNull
  public final TextView expEduLabel5;

  /**
   * Child view found by R.id.parentLayout; distinct from rootLayout, which is the row's root
   * itself.
   */
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Takes the nineteen views in the order bind collects them. Sixteen parameters are TextView, so
   * swapping two compiles cleanly but binds the wrong views; keep the order identical to the call
   * in bind.
   */
  private ColleagueInfoExpandableChildLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView addressCountry, @NonNull LinearLayout addressLayout,
      @NonNull TextView addressLine1, @NonNull TextView addressLine2,
      @NonNull TextView addressLine3, @NonNull TextView addressPrimary,
      @NonNull TextView addressType, @NonNull View divider, @NonNull TextView expEdu1,
      @NonNull TextView expEdu2, @NonNull TextView expEdu3, @NonNull TextView expEdu4,
      @NonNull TextView expEdu5, @NonNull TextView expEduLabel1, @NonNull TextView expEduLabel2,
      @NonNull TextView expEduLabel3, @NonNull TextView expEduLabel4,
      @NonNull TextView expEduLabel5, @NonNull LinearLayout parentLayout) {
    this.rootLayout = rootLayout;
    this.addressCountry = addressCountry;
    this.addressLayout = addressLayout;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.addressLine3 = addressLine3;
    this.addressPrimary = addressPrimary;
    this.addressType = addressType;
    this.divider = divider;
    this.expEdu1 = expEdu1;
    this.expEdu2 = expEdu2;
    this.expEdu3 = expEdu3;
    this.expEdu4 = expEdu4;
    this.expEdu5 = expEdu5;
    this.expEduLabel1 = expEduLabel1;
    this.expEduLabel2 = expEduLabel2;
    this.expEduLabel3 = expEduLabel3;
    this.expEduLabel4 = expEduLabel4;
    this.expEduLabel5 = expEduLabel5;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ColleagueInfoExpandableChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColleagueInfoExpandableChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row root; parent, if given, still supplies layout
    // params. With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.colleague_info_expandable_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColleagueInfoExpandableChildLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The nineteen lookups run in field order, and each writes its id before searching. The first
    // absent view exits the block, so id names exactly that view.
    missingId: {
      id = R.id.address_country;
      TextView addressCountry = ViewBindings.findChildViewById(rootView, id);
      if (addressCountry == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_line1;
      TextView addressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = R.id.address_line2;
      TextView addressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2 == null) {
        break missingId;
      }

      id = R.id.address_line3;
      TextView addressLine3 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine3 == null) {
        break missingId;
      }

      id = R.id.address_primary;
      TextView addressPrimary = ViewBindings.findChildViewById(rootView, id);
      if (addressPrimary == null) {
        break missingId;
      }

      id = R.id.address_type;
      TextView addressType = ViewBindings.findChildViewById(rootView, id);
      if (addressType == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // For example, if exp_edu_3 is absent, exp_edu_1 and exp_edu_2 have already been found, the
      // break happens here with id set to R.id.exp_edu_3, and the labels and parentLayout are
      // never searched.
      id = R.id.exp_edu_1;
      TextView expEdu1 = ViewBindings.findChildViewById(rootView, id);
      if (expEdu1 == null) {
        break missingId;
      }

      id = R.id.exp_edu_2;
      TextView expEdu2 = ViewBindings.findChildViewById(rootView, id);
      if (expEdu2 == null) {
        break missingId;
      }

      id = R.id.exp_edu_3;
      TextView expEdu3 = ViewBindings.findChildViewById(rootView, id);
      if (expEdu3 == null) {
        break missingId;
      }

      id = R.id.exp_edu_4;
      TextView expEdu4 = ViewBindings.findChildViewById(rootView, id);
      if (expEdu4 == null) {
        break missingId;
      }

      id = R.id.exp_edu_5;
      TextView expEdu5 = ViewBindings.findChildViewById(rootView, id);
      if (expEdu5 == null) {
        break missingId;
      }

      // Labels are checked only after all five value views are found, so a missing label is
      // reported only when every expEdu view exists.
      id = R.id.exp_edu_label_1;
      TextView expEduLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (expEduLabel1 == null) {
        break missingId;
      }

      id = R.id.exp_edu_label_2;
      TextView expEduLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (expEduLabel2 == null) {
        break missingId;
      }

      id = R.id.exp_edu_label_3;
      TextView expEduLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (expEduLabel3 == null) {
        break missingId;
      }

      id = R.id.exp_edu_label_4;
      TextView expEduLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (expEduLabel4 == null) {
        break missingId;
      }

      id = R.id.exp_edu_label_5;
      TextView expEduLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (expEduLabel5 == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ColleagueInfoExpandableChildLayoutBinding((LinearLayout) rootView, addressCountry,
          addressLayout, addressLine1, addressLine2, addressLine3, addressPrimary, addressType,
          divider, expEdu1, expEdu2, expEdu3, expEdu4, expEdu5, expEduLabel1, expEduLabel2,
          expEduLabel3, expEduLabel4, expEduLabel5, parentLayout);
    }
    // Reached only after a break; the resource entry name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

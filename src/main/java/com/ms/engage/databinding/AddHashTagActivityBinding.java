/*
 * Binds the add_hash_tag_activity layout under a LinearLayout root, exposing ten typed child views
 * including a TextInputEditText, a SwitchCompat, a Toolbar and the project's TextAwesome widget.
 * Callers use an inflate overload or call bind on an existing tree. bind checks the children in
 * declaration order, stopping at the first absent ID and throwing with its resource name; only
 * when all ten are present does it build the instance, so no field is ever null.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class AddHashTagActivityBinding implements ViewBinding {
  /**
   * Root kept private and returned by getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final ImageView ivSelectedColor;

  /**
   * A child LinearLayout found by its own ID; it is a separate object from rootView.
   */
  @NonNull
  public final LinearLayout llSelectedColor;

  /**
   * TextAwesome is a widget from com.ms.engage.widget; the lookup only requires a view of that
   * class at right_arrow.
   */
  @NonNull
  public final TextAwesome rightArrow;

  @NonNull
  public final RelativeLayout rlSelectCategory;

  @NonNull
  public final TextView selectCategoryText;

  @NonNull
  public final RelativeLayout superHashTagsLayout;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCategories;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private AddHashTagActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText edtName, @NonNull ImageView ivSelectedColor,
      @NonNull LinearLayout llSelectedColor, @NonNull TextAwesome rightArrow,
      @NonNull RelativeLayout rlSelectCategory, @NonNull TextView selectCategoryText,
      @NonNull RelativeLayout superHashTagsLayout, @NonNull SwitchCompat toggle,
      @NonNull Toolbar toolbar, @NonNull TextView tvCategories) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.ivSelectedColor = ivSelectedColor;
    this.llSelectedColor = llSelectedColor;
    this.rightArrow = rightArrow;
    this.rlSelectCategory = rlSelectCategory;
    this.selectCategoryText = selectCategoryText;
    this.superHashTagsLayout = superHashTagsLayout;
    this.toggle = toggle;
    this.toolbar = toolbar;
    this.tvCategories = tvCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates, binds and returns the view without attaching it to a parent.
   */
  @NonNull
  public static AddHashTagActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, binds and returns the view with the given LayoutInflater.
   */
  @NonNull
  public static AddHashTagActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only informs the root's layout params.
    View root = inflater.inflate(R.layout.add_hash_tag_activity, parent, false);
    // attachToParent being true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View, assuming that it's already been inflated.
   */
  @NonNull
  public static AddHashTagActivityBinding bind(@NonNull View rootView) {
    // After a failed lookup this holds the ID to report.
    int id;
    // The first null among the ten lookups jumps past the return to the throw. Example: if edtName
    // and toolbar are both absent, only edtName is reported, because lookups stop at the first
    // break.
    missingId: {
      id = R.id.edtName;
      // The typed assignment casts the found view; a view of another class here causes
      // ClassCastException, not the missing-view error.
      TextInputEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.ivSelectedColor;
      ImageView ivSelectedColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedColor == null) {
        break missingId;
      }

      id = R.id.llSelectedColor;
      LinearLayout llSelectedColor = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedColor == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      TextAwesome rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.rlSelectCategory;
      RelativeLayout rlSelectCategory = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCategory == null) {
        break missingId;
      }

      id = R.id.select_category_text;
      TextView selectCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (selectCategoryText == null) {
        break missingId;
      }

      id = R.id.superHashTagsLayout;
      RelativeLayout superHashTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (superHashTagsLayout == null) {
        break missingId;
      }

      id = R.id.toggle;
      // SwitchCompat is the AppCompat switch; a framework Switch with this ID would not satisfy
      // this cast.
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCategories;
      TextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }

      // All ten were found; the root is cast to LinearLayout, which throws ClassCastException for
      // any other root type.
      return new AddHashTagActivityBinding((LinearLayout) rootView, edtName, ivSelectedColor,
          llSelectedColor, rightArrow, rlSelectCategory, selectCategoryText, superHashTagsLayout,
          toggle, toolbar, tvCategories);
    }
    // getResourceName converts the integer ID to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

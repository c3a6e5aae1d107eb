/*
 * Binds the bookmark category row layout to typed fields. inflate builds the view tree from its
 * layout resource, optionally adds it to a parent, and passes the root to bind. bind looks up five
 * required children by id and stores them with the RelativeLayout root in an immutable holder,
 * which callers then read through the public final fields and getRoot.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class BookmarkCategoryItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final RadioButton categorySelectionBtn;

  @NonNull
  public final TextView categoryTxt;

  @NonNull
  public final LinearLayout categoryTxtLayout;

  @NonNull
  public final TextView categoryTxtTitle;

  private BookmarkCategoryItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView categoryIcon, @NonNull RadioButton categorySelectionBtn,
      @NonNull TextView categoryTxt, @NonNull LinearLayout categoryTxtLayout,
      @NonNull TextView categoryTxtTitle) {
    this.rootView = rootView;
    this.categoryIcon = categoryIcon;
    this.categorySelectionBtn = categorySelectionBtn;
    this.categoryTxt = categoryTxt;
    this.categoryTxtLayout = categoryTxtLayout;
    this.categoryTxtTitle = categoryTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container's
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkCategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that matching LayoutParams are built, but attachToRoot stays false
    // so that the returned view is the layout root itself; any attaching is done just below.
    View root = inflater.inflate(R.layout.bookmark_category_item_layout, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkCategoryItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.category_icon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.category_selection_btn;
      RadioButton categorySelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (categorySelectionBtn == null) {
        break missingId;
      }

      id = R.id.category_txt;
      TextView categoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoryTxt == null) {
        break missingId;
      }

      id = R.id.category_txt_layout;
      LinearLayout categoryTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTxtLayout == null) {
        break missingId;
      }

      id = R.id.category_txt_title;
      TextView categoryTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTxtTitle == null) {
        break missingId;
      }

      // The root cast runs only after all five children are found, so a missing child is reported
      // before a root of the wrong type would raise ClassCastException.
      return new BookmarkCategoryItemLayoutBinding((RelativeLayout) rootView, categoryIcon,
          categorySelectionBtn, categoryTxt, categoryTxtLayout, categoryTxtTitle);
    }
    // id still holds the lookup that failed; for example, if only the radio button is absent, id
    // is R.id.category_selection_btn and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the add_coworker_list_item layout so callers reach its child views through typed final
 * fields instead of repeated lookups. Callers either call an inflate overload, which builds the
 * view tree and passes it to bind, or call bind on a tree they already have. bind looks up each
 * required child by ID in a fixed order and constructs the object only when all eleven are found;
 * otherwise it throws, naming the first absent ID. The root LinearLayout is kept apart from the
 * children and returned by getRoot.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class AddCoworkerListItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it with its LinearLayout type rather than as a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field here is non-null once constructed, because bind throws before reaching
   * the constructor if any lookup fails.
   */
  @NonNull
  public final TextView additionalInfoAboutItem;

  @NonNull
  public final ImageView bottomImageview;

  @NonNull
  public final CheckBox checkboxBtn;

  @NonNull
  public final TextView contactItemAboutTxt;

  @NonNull
  public final ImageView contactItemDivider;

  /**
   * A Fresco image view; its lookup goes through the same generic findChildViewById as the plain
   * platform widgets.
   */
  @NonNull
  public final SimpleDraweeView contactItemImage;

  @NonNull
  public final LinearLayout contactItemImageLayout;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final ImageView contactPresenceImageView;

  @NonNull
  public final RadioButton radioBtn;

  @NonNull
  public final TextView separator;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private AddCoworkerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalInfoAboutItem, @NonNull ImageView bottomImageview,
      @NonNull CheckBox checkboxBtn, @NonNull TextView contactItemAboutTxt,
      @NonNull ImageView contactItemDivider, @NonNull SimpleDraweeView contactItemImage,
      @NonNull LinearLayout contactItemImageLayout, @NonNull TextView contactName,
      @NonNull ImageView contactPresenceImageView, @NonNull RadioButton radioBtn,
      @NonNull TextView separator) {
    this.rootView = rootView;
    this.additionalInfoAboutItem = additionalInfoAboutItem;
    this.bottomImageview = bottomImageview;
    this.checkboxBtn = checkboxBtn;
    this.contactItemAboutTxt = contactItemAboutTxt;
    this.contactItemDivider = contactItemDivider;
    this.contactItemImage = contactItemImage;
    this.contactItemImageLayout = contactItemImageLayout;
    this.contactName = contactName;
    this.contactPresenceImageView = contactPresenceImageView;
    this.radioBtn = radioBtn;
    this.separator = separator;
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
  public static AddCoworkerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, binds and returns the view with the given LayoutInflater.
   */
  @NonNull
  public static AddCoworkerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the root's layout params be built
    // for the parent's type without adding it; attaching is decided separately below.
    View root = inflater.inflate(R.layout.add_coworker_list_item, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing child still throws after the root
    // has been attached.
    return bind(root);
  }

  /**
   * Binds the given View, assuming that it's already been inflated.
   */
  @NonNull
  public static AddCoworkerListItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; when a lookup fails, the break leaves it set to that
    // ID for the error message.
    int id;
    // Labeled block: each break jumps past the return to the throw below, so the first missing
    // view in this order is the one reported. Example: if contact_name is absent, lookups stop
    // there and the message names contact_name even if contact_presence_imageView is also missing.
    missingId: {
      id = R.id.additional_info_about_item;
      // findChildViewById searches the root's descendants; the typed assignment means a view with
      // this ID but an unrelated class fails with ClassCastException rather than with the
      // missing-view error.
      TextView additionalInfoAboutItem = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoAboutItem == null) {
        break missingId;
      }

      id = R.id.bottom_imageview;
      ImageView bottomImageview = ViewBindings.findChildViewById(rootView, id);
      if (bottomImageview == null) {
        break missingId;
      }

      id = R.id.checkbox_btn;
      CheckBox checkboxBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBtn == null) {
        break missingId;
      }

      id = R.id.contact_item_about_txt;
      TextView contactItemAboutTxt = ViewBindings.findChildViewById(rootView, id);
      if (contactItemAboutTxt == null) {
        break missingId;
      }

      id = R.id.contact_item_divider;
      ImageView contactItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDivider == null) {
        break missingId;
      }

      id = R.id.contact_item_image;
      SimpleDraweeView contactItemImage = ViewBindings.findChildViewById(rootView, id);
      if (contactItemImage == null) {
        break missingId;
      }

      id = R.id.contact_item_image_layout;
      LinearLayout contactItemImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactItemImageLayout == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_presence_imageView;
      ImageView contactPresenceImageView = ViewBindings.findChildViewById(rootView, id);
      if (contactPresenceImageView == null) {
        break missingId;
      }

      id = R.id.radio_btn;
      RadioButton radioBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching getRoot's return type; any other
      // root type throws ClassCastException.
      return new AddCoworkerListItemBinding((LinearLayout) rootView, additionalInfoAboutItem,
          bottomImageview, checkboxBtn, contactItemAboutTxt, contactItemDivider, contactItemImage,
          contactItemImageLayout, contactName, contactPresenceImageView, radioBtn, separator);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

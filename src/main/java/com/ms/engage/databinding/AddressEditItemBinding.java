/*
 * Binds a CardView item that edits one address to typed fields: seven text input layouts for the
 * address parts, a name label, a remove icon and a switch. inflate builds the item from
 * address_edit_item, usually inside a list parent, and hands it to bind. bind resolves the ten
 * children by ID in a fixed order and throws on the first one it cannot find, so a returned
 * binding never holds a null field. Callers then read or fill the input layouts and hook listeners
 * to remove and switchBtn through the public fields.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;

public final class AddressEditItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputLayout addrCity;

  @NonNull
  public final TextInputLayout addrCountry;

  @NonNull
  public final TextInputLayout addrLine1;

  @NonNull
  public final TextInputLayout addrLine2;

  @NonNull
  public final TextInputLayout addrState;

  @NonNull
  public final TextInputLayout addrType;

  @NonNull
  public final TextInputLayout addrZip;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final SwitchCompat switchBtn;

  /**
   * Only bind calls this, passing views already checked for null, which keeps the NonNull
   * annotations true for every field.
   */
  private AddressEditItemBinding(@NonNull CardView rootView, @NonNull TextInputLayout addrCity,
      @NonNull TextInputLayout addrCountry, @NonNull TextInputLayout addrLine1,
      @NonNull TextInputLayout addrLine2, @NonNull TextInputLayout addrState,
      @NonNull TextInputLayout addrType, @NonNull TextInputLayout addrZip, @NonNull TextView name,
      @NonNull ImageView remove, @NonNull SwitchCompat switchBtn) {
    this.rootView = rootView;
    this.addrCity = addrCity;
    this.addrCountry = addrCountry;
    this.addrLine1 = addrLine1;
    this.addrLine2 = addrLine2;
    this.addrState = addrState;
    this.addrType = addrType;
    this.addrZip = addrZip;
    this.name = name;
    this.remove = remove;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list items the parent should be passed with attachToParent false so the card gets the
   * parent's layout parameters without being added twice; true adds it at once through
   * parent.addView, and that call fails if parent is null.
   */
  @NonNull
  public static AddressEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressEditItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Ten lookups run in declaration order; if addr_line2 and name are both absent, only
    // addr_line2 appears in the message, since the block is left at the first null. Each found
    // view is assigned to its declared type, so a mismatched class raises ClassCastException there
    // instead.
    missingId: {
      id = R.id.addr_city;
      TextInputLayout addrCity = ViewBindings.findChildViewById(rootView, id);
      if (addrCity == null) {
        break missingId;
      }

      id = R.id.addr_country;
      TextInputLayout addrCountry = ViewBindings.findChildViewById(rootView, id);
      if (addrCountry == null) {
        break missingId;
      }

      id = R.id.addr_line1;
      TextInputLayout addrLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addrLine1 == null) {
        break missingId;
      }

      id = R.id.addr_line2;
      TextInputLayout addrLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addrLine2 == null) {
        break missingId;
      }

      id = R.id.addr_state;
      TextInputLayout addrState = ViewBindings.findChildViewById(rootView, id);
      if (addrState == null) {
        break missingId;
      }

      id = R.id.addr_type;
      TextInputLayout addrType = ViewBindings.findChildViewById(rootView, id);
      if (addrType == null) {
        break missingId;
      }

      // addr_zip is checked after addr_type even though it is declared last among the address
      // fields, which keeps the order alphabetical by ID.
      id = R.id.addr_zip;
      TextInputLayout addrZip = ViewBindings.findChildViewById(rootView, id);
      if (addrZip == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // The CardView cast runs only once all ten children exist; a root of another class throws
      // ClassCastException here.
      return new AddressEditItemBinding((CardView) rootView, addrCity, addrCountry, addrLine1,
          addrLine2, addrState, addrType, addrZip, name, remove, switchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the associate_location_item layout, a CardView root holding a LinearLayout and a TextView.
 * inflate creates the tree and calls bind, which requires both children and exposes the root a
 * second time as the parent field.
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

public final class AssociateLocationItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout infoAdda;

  @NonNull
  public final TextView name;

  /**
   * Not a child lookup: bind assigns the root CardView itself, so parent and getRoot return the
   * same view.
   */
  @NonNull
  public final CardView parent;

  private AssociateLocationItemBinding(@NonNull CardView rootView, @NonNull LinearLayout infoAdda,
      @NonNull TextView name, @NonNull CardView parent) {
    this.rootView = rootView;
    this.infoAdda = infoAdda;
    this.name = name;
    this.parent = parent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssociateLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssociateLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.associate_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssociateLocationItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.infoAdda;
      LinearLayout infoAdda = ViewBindings.findChildViewById(rootView, id);
      if (infoAdda == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root doubles as the parent field, so no id check is needed for it; the cast throws
      // ClassCastException if the root is not a CardView.
      CardView parent = (CardView) rootView;

      return new AssociateLocationItemBinding((CardView) rootView, infoAdda, name, parent);
    }
    // Only reached when infoAdda or name is missing; the resource name of that id goes into the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

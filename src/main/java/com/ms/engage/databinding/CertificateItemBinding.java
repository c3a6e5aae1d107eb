/*
 * Binds the certificate_item layout, a CardView root with a SimpleDraweeView image inside its own
 * layout plus text views named title, validity, obtainAt, expiredOn and placeHolder, into typed
 * fields. inflate reads the layout and passes the root to bind, which looks up the seven children
 * by id in a fixed order. A missing child stops binding with a NullPointerException naming its id,
 * and a root that is not a CardView fails the final cast.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class CertificateItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView expiredOn;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView obtainAt;

  @NonNull
  public final TextView placeHolder;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView validity;

  private CertificateItemBinding(@NonNull CardView rootView, @NonNull TextView expiredOn,
      @NonNull SimpleDraweeView image, @NonNull RelativeLayout imageLayout,
      @NonNull TextView obtainAt, @NonNull TextView placeHolder, @NonNull TextView title,
      @NonNull TextView validity) {
    this.rootView = rootView;
    this.expiredOn = expiredOn;
    this.image = image;
    this.imageLayout = imageLayout;
    this.obtainAt = obtainAt;
    this.placeHolder = placeHolder;
    this.title = title;
    this.validity = validity;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the inflater itself never attaches here,
    // so the card is added exactly once.
    View root = inflater.inflate(R.layout.certificate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateItemBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // Seven lookups in the order expiredOn, image, imageLayout, obtainAt, placeHolder, title,
    // validity; id is set before each, so a break leaves it on the failed one.
    missingId: {
      id = R.id.expiredOn;
      TextView expiredOn = ViewBindings.findChildViewById(rootView, id);
      if (expiredOn == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.obtainAt;
      TextView obtainAt = ViewBindings.findChildViewById(rootView, id);
      if (obtainAt == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      TextView placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.validity;
      TextView validity = ViewBindings.findChildViewById(rootView, id);
      if (validity == null) {
        break missingId;
      }

      // Only reached when all seven views were found; the CardView cast depends on the layout's
      // root type.
      return new CertificateItemBinding((CardView) rootView, expiredOn, image, imageLayout,
          obtainAt, placeHolder, title, validity);
    }
    // Example: a layout lacking only validity passes six lookups and reports R.id.validity by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

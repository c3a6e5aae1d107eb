/*
 * Gives typed access to one provider row: a LinearLayout root holding a text view, an icon image
 * view and a plain view. inflate builds the layout and calls bind, which checks the three children
 * by id and stores them together with the root.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class ProviderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root, not a child; bind assigns it by casting rootView.
   */
  @NonNull
  public final LinearLayout providerBtn;

  @NonNull
  public final TextView providerBtnText;

  @NonNull
  public final SimpleDraweeView providerIcon;

  @NonNull
  public final View view;

  private ProviderItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout providerBtn,
      @NonNull TextView providerBtnText, @NonNull SimpleDraweeView providerIcon,
      @NonNull View view) {
    this.rootView = rootView;
    this.providerBtn = providerBtn;
    this.providerBtnText = providerBtnText;
    this.providerIcon = providerIcon;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false. addView is then called on parent
    // when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.provider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The id of the failed lookup stays in id so the exception can name it. providerBtn needs no
    // lookup, so it can never cause the break.
    missingId: {
      LinearLayout providerBtn = (LinearLayout) rootView;

      id = R.id.providerBtnText;
      TextView providerBtnText = ViewBindings.findChildViewById(rootView, id);
      if (providerBtnText == null) {
        break missingId;
      }

      id = R.id.providerIcon;
      SimpleDraweeView providerIcon = ViewBindings.findChildViewById(rootView, id);
      if (providerIcon == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Both casts need the root to be a LinearLayout, or a ClassCastException results.
      return new ProviderItemBinding((LinearLayout) rootView, providerBtn, providerBtnText,
          providerIcon, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a card-rooted list item layout that holds one text view, giving callers typed access to it
 * without repeated lookups. Both inflate overloads end in bind, and an already inflated view can
 * also go straight to bind, which checks that the required child exists before it builds the
 * object.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MaTypeAHeadSectionItemsBinding implements ViewBinding {
  @NonNull
  private final CardView rootCardView;

  @NonNull
  public final TextView name;

  private MaTypeAHeadSectionItemsBinding(@NonNull CardView rootCardView, @NonNull TextView name) {
    this.rootCardView = rootCardView;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCardView;
  }

  @NonNull
  public static MaTypeAHeadSectionItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaTypeAHeadSectionItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Because attachToRoot is false, the inflated
    // root is returned rather than the parent. Attaching happens on the next line instead and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ma_type_a_head_section_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaTypeAHeadSectionItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new MaTypeAHeadSectionItemsBinding((CardView) rootView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the footer row of a chat conversation list, whose LinearLayout root holds one required
 * TextView, viewMoreLayout. inflate builds R.layout.chat_conv_footer_layout and passes it to bind.
 * bind looks up that single id and either returns the binding or throws a NullPointerException
 * naming the id.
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

public final class ChatConvFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * A TextView, as assigned by the lookup in bind, not a layout container.
   */
  @NonNull
  public final TextView viewMoreLayout;

  private ChatConvFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewMoreLayout) {
    this.root = rootView;
    this.viewMoreLayout = viewMoreLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatConvFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatConvFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and attached by hand, so the binding is rooted at the
    // footer; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_conv_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatConvFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_more_layout;
      TextView viewMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreLayout == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root element type throws ClassCastException.
      return new ChatConvFooterLayoutBinding((LinearLayout) rootView, viewMoreLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

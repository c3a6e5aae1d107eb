/*
 * Binds the recent_header_item layout, a CardView root holding TextViews at ids clearTxt,
 * emptyView and recentTxt. The inflate methods build the view tree and pass its root to bind. bind
 * resolves the three children in a fixed order and builds the instance only when every one is
 * present; otherwise it throws a NullPointerException naming the first absent id.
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

public final class RecentHeaderItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView clearTxt;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView recentTxt;

  private RecentHeaderItemBinding(@NonNull CardView rootView, @NonNull TextView clearTxt,
      @NonNull TextView emptyView, @NonNull TextView recentTxt) {
    this.rootView = rootView;
    this.clearTxt = clearTxt;
    this.emptyView = emptyView;
    this.recentTxt = recentTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root rather than parent. When
    // attachToParent is true, the root is added to parent afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recent_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order clearTxt, emptyView, recentTxt, and the first null breaks out with
    // id still set to that id. For example, with clearTxt present but emptyView absent, the
    // exception reports emptyView even if recentTxt is also missing.
    missingId: {
      id = R.id.clearTxt;
      TextView clearTxt = ViewBindings.findChildViewById(rootView, id);
      if (clearTxt == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recentTxt;
      TextView recentTxt = ViewBindings.findChildViewById(rootView, id);
      if (recentTxt == null) {
        break missingId;
      }

      // The cast expects the layout root to be a CardView and throws ClassCastException otherwise.
      return new RecentHeaderItemBinding((CardView) rootView, clearTxt, emptyView, recentTxt);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

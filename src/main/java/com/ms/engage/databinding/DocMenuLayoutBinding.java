/*
 * Binds a LinearLayout-rooted menu to eight TextViews and also exposes that root a second time as
 * mainLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * the eight ids in a fixed order and casts the root for mainLayout partway through. It then either
 * builds the instance or throws a NullPointerException naming the first missing id. All references
 * are final and fixed at construction.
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

public final class DocMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ascending;

  @NonNull
  public final TextView ascendingCheck;

  @NonNull
  public final TextView byName;

  @NonNull
  public final TextView descending;

  @NonNull
  public final TextView descendingCheck;

  /**
   * This is the same object as rootView, not a separate child, because bind fills it by casting
   * the root.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView nameCheck;

  @NonNull
  public final TextView updateAtCheck;

  @NonNull
  public final TextView updatedAt;

  private DocMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView ascending,
      @NonNull TextView ascendingCheck, @NonNull TextView byName, @NonNull TextView descending,
      @NonNull TextView descendingCheck, @NonNull LinearLayout mainLayout,
      @NonNull TextView nameCheck, @NonNull TextView updateAtCheck, @NonNull TextView updatedAt) {
    this.rootView = rootView;
    this.ascending = ascending;
    this.ascendingCheck = ascendingCheck;
    this.byName = byName;
    this.descending = descending;
    this.descendingCheck = descendingCheck;
    this.mainLayout = mainLayout;
    this.nameCheck = nameCheck;
    this.updateAtCheck = updateAtCheck;
    this.updatedAt = updatedAt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocMenuLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // The lookups run in field order, and the first null result ends the block. Views listed after
    // a missing one are never searched.
    missingId: {
      id = R.id.ascending;
      TextView ascending = ViewBindings.findChildViewById(rootView, id);
      if (ascending == null) {
        break missingId;
      }

      // Each TextView here has its own id. A layout that reuses one id for two of them binds both
      // fields to the first match in child order.
      id = R.id.ascendingCheck;
      TextView ascendingCheck = ViewBindings.findChildViewById(rootView, id);
      if (ascendingCheck == null) {
        break missingId;
      }

      id = R.id.byName;
      TextView byName = ViewBindings.findChildViewById(rootView, id);
      if (byName == null) {
        break missingId;
      }

      id = R.id.descending;
      TextView descending = ViewBindings.findChildViewById(rootView, id);
      if (descending == null) {
        break missingId;
      }

      id = R.id.descendingCheck;
      TextView descendingCheck = ViewBindings.findChildViewById(rootView, id);
      if (descendingCheck == null) {
        break missingId;
      }

      // The lookup is skipped because findChildViewById never returns rootView. A root that is not
      // a LinearLayout throws ClassCastException here, before nameCheck is searched.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.nameCheck;
      TextView nameCheck = ViewBindings.findChildViewById(rootView, id);
      if (nameCheck == null) {
        break missingId;
      }

      id = R.id.updateAtCheck;
      TextView updateAtCheck = ViewBindings.findChildViewById(rootView, id);
      if (updateAtCheck == null) {
        break missingId;
      }

      id = R.id.updatedAt;
      TextView updatedAt = ViewBindings.findChildViewById(rootView, id);
      if (updatedAt == null) {
        break missingId;
      }

      // The cast here repeats the one made for mainLayout, so rootView and mainLayout hold the
      // same LinearLayout.
      return new DocMenuLayoutBinding((LinearLayout) rootView, ascending, ascendingCheck,
          byName, descending, descendingCheck, mainLayout, nameCheck, updateAtCheck, updatedAt);
    }
    // For example, if only updatedAt is missing, seven lookups have succeeded and id is
    // R.id.updatedAt, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DocMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root rather than parent. addView
    // attaches it afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.doc_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the chapters_list_item layout to typed references for its root LinearLayout and four
 * children: two TextAwesome icons and two TextViews. The inflate overloads inflate the layout and
 * hand the new root to bind, and bind can also be called directly with a root inflated elsewhere.
 * bind looks each child up by id in a fixed order and builds the holder only when all four are
 * found. If one is absent, it throws a NullPointerException naming the first id it could not find.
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
import com.ms.engage.widget.TextAwesome;

/**
 * Binding for chapters_list_item: one chapter of a course.
 */
public final class ChaptersListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextAwesome chapterCompletedIcon;

  @NonNull
  public final TextView chapterName;

  @NonNull
  public final TextView chapterNo;

  @NonNull
  public final TextAwesome chapterStatusIcon;

  /**
   * Private, so bind is the only way to get an instance, and every public field is non-null once
   * one exists.
   */
  private ChaptersListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextAwesome chapterCompletedIcon, @NonNull TextView chapterName,
      @NonNull TextView chapterNo, @NonNull TextAwesome chapterStatusIcon) {
    this.rootView = rootView;
    this.chapterCompletedIcon = chapterCompletedIcon;
    this.chapterName = chapterName;
    this.chapterNo = chapterNo;
    this.chapterStatusIcon = chapterStatusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChaptersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChaptersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the returned view is the new root and not the
    // parent. The parent, when given, still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.chapters_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument overload passes null with
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChaptersListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.chapterCompletedIcon;
      TextAwesome chapterCompletedIcon = ViewBindings.findChildViewById(rootView, id);
      if (chapterCompletedIcon == null) {
        break missingId;
      }

      id = R.id.chapterName;
      TextView chapterName = ViewBindings.findChildViewById(rootView, id);
      if (chapterName == null) {
        break missingId;
      }

      id = R.id.chapterNo;
      TextView chapterNo = ViewBindings.findChildViewById(rootView, id);
      if (chapterNo == null) {
        break missingId;
      }

      id = R.id.chapterStatusIcon;
      TextAwesome chapterStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (chapterStatusIcon == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. A root that is not a LinearLayout fails this
      // cast with ClassCastException instead of the missing-view exception.
      return new ChaptersListItemBinding((LinearLayout) rootView, chapterCompletedIcon, chapterName,
          chapterNo, chapterStatusIcon);
    }
    // id still holds the last value assigned before the break. For example, if
    // chapterCompletedIcon was found but chapterName was not, the message names chapterName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

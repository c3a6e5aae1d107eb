/*
 * Connects the views of the text_awesome layout to typed fields, so callers can reach them without
 * doing their own lookups. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up seven children by id in a fixed order and fails on the first one it cannot find.
 * When every lookup succeeds, bind passes all the views to the private constructor, and getRoot
 * exposes the RelativeLayout root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class TextAwesomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextAwesome icon;

  @NonNull
  public final ImageView iconDrawable;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final TextView moduleName;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextAwesome upIcon;

  private TextAwesomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull TextAwesome icon, @NonNull ImageView iconDrawable,
      @NonNull RelativeLayout iconLayout, @NonNull TextView moduleName,
      @NonNull View separatorView, @NonNull TextAwesome upIcon) {
    this.rootView = rootView;
    this.count = count;
    this.icon = icon;
    this.iconDrawable = iconDrawable;
    this.iconLayout = iconLayout;
    this.moduleName = moduleName;
    this.separatorView = separatorView;
    this.upIcon = upIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextAwesomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextAwesomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters. The addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.text_awesome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextAwesomeBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order. If both icon and upIcon are missing, count passes, icon comes
    // back null, and the exception names icon alone.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon;
      TextAwesome icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconDrawable;
      ImageView iconDrawable = ViewBindings.findChildViewById(rootView, id);
      if (iconDrawable == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.moduleName;
      TextView moduleName = ViewBindings.findChildViewById(rootView, id);
      if (moduleName == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.upIcon;
      TextAwesome upIcon = ViewBindings.findChildViewById(rootView, id);
      if (upIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new TextAwesomeBinding((RelativeLayout) rootView, count, icon, iconDrawable,
          iconLayout, moduleName, separatorView, upIcon);
    }
    // The label and this local share a name but live in separate Java namespaces. getResourceName
    // turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of a menu header row: a title, an empty-state text, two divider
 * strips and a title container, all under a RelativeLayout root. Both inflate overloads funnel
 * into bind. bind looks up each required child in a fixed order and either returns a fully
 * populated instance or throws, naming the first child it could not find. The root is exposed
 * twice, through getRoot and through mainMenuContainerview.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MainMenuHeaderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootRelativeLayout;

  @NonNull
  public final LinearLayout bottpmdivider;

  @NonNull
  public final TextView emptyHeader;

  @NonNull
  public final TextView headerTitle;

  /**
   * Same object as the root view; bind assigns it from rootView rather than looking it up.
   */
  @NonNull
  public final RelativeLayout mainMenuContainerview;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final LinearLayout topdivider;

  private MainMenuHeaderItemBinding(@NonNull RelativeLayout rootRelativeLayout,
      @NonNull LinearLayout bottpmdivider, @NonNull TextView emptyHeader,
      @NonNull TextView headerTitle, @NonNull RelativeLayout mainMenuContainerview,
      @NonNull RelativeLayout titleLayout, @NonNull LinearLayout topdivider) {
    this.rootRelativeLayout = rootRelativeLayout;
    this.bottpmdivider = bottpmdivider;
    this.emptyHeader = emptyHeader;
    this.headerTitle = headerTitle;
    this.mainMenuContainerview = mainMenuContainerview;
    this.titleLayout = titleLayout;
    this.topdivider = topdivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootRelativeLayout;
  }

  @NonNull
  public static MainMenuHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no container to resolve
    // against until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_menu_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before searching, so breaking out of this block leaves id
    // naming the missing view. The lookups run in declaration order, and the first absent one is
    // the one reported.
    missingId: {
      id = R.id.bottpmdivider;
      LinearLayout bottpmdivider = ViewBindings.findChildViewById(rootView, id);
      if (bottpmdivider == null) {
        break missingId;
      }

      id = R.id.empty_header;
      TextView emptyHeader = ViewBindings.findChildViewById(rootView, id);
      if (emptyHeader == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // No lookup and no null check here: the container is the root itself, so id is not updated
      // for it.
      RelativeLayout mainMenuContainerview = (RelativeLayout) rootView;

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.topdivider;
      LinearLayout topdivider = ViewBindings.findChildViewById(rootView, id);
      if (topdivider == null) {
        break missingId;
      }

      return new MainMenuHeaderItemBinding((RelativeLayout) rootView, bottpmdivider, emptyHeader,
          headerTitle, mainMenuContainerview, titleLayout, topdivider);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. For
    // example, a missing title view reports the headerTitle entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

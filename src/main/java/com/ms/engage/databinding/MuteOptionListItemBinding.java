/*
 * Wraps mute_option_list_item, exposing a RelativeLayout root with a TextAwesome icon, two
 * TextViews and a SwitchCompat. inflate produces the view tree, and bind resolves the four
 * children in the order icon, option_item, summary_item, switch_btn before building the binding,
 * so a missing child ends the call with an exception instead of a partly filled binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class MuteOptionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextAwesome icon;

  /**
   * Uses the same option_item ID as MoreOptionListItemBinding's single child, so both item layouts
   * expose their label under the field name optionItem.
   */
  @NonNull
  public final TextView optionItem;

  @NonNull
  public final TextView summaryItem;

  @NonNull
  public final SwitchCompat switchBtn;

  private MuteOptionListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextAwesome icon,
      @NonNull TextView optionItem, @NonNull TextView summaryItem,
      @NonNull SwitchCompat switchBtn) {
    this.rootView = rootView;
    this.icon = icon;
    this.optionItem = optionItem;
    this.summaryItem = summaryItem;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuteOptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and false, so the item carries no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuteOptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the item's own RelativeLayout for bind. Attachment, if requested,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.mute_option_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuteOptionListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource ID.
    int id;
    missingId: {
      id = R.id.icon;
      TextAwesome icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.option_item;
      TextView optionItem = ViewBindings.findChildViewById(rootView, id);
      if (optionItem == null) {
        break missingId;
      }

      id = R.id.summary_item;
      TextView summaryItem = ViewBindings.findChildViewById(rootView, id);
      if (summaryItem == null) {
        break missingId;
      }

      // The switch is looked up last. A layout that has every other child but lacks switch_btn
      // still fails, and the message names switch_btn.
      id = R.id.switch_btn;
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      return new MuteOptionListItemBinding((RelativeLayout) rootView, icon, optionItem, summaryItem,
          switchBtn);
    }
    // Reached only through break, with id set to the absent child's resource ID. getResourceName
    // renders that ID as a readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the set_custom_status layout: two switches (autoRespond and
 * dnd), a status text field, an emoji text field, the clear-after texts and layout, and a right
 * icon. bind checks eight children in a fixed order and builds the binding only when all are
 * found, so callers can use every public field without null checks.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.CustomClearEditText;
import com.vanniktech.emoji.EmojiEditText;

public final class SetCustomStatusBinding implements ViewBinding {
  /**
   * bind casts the incoming root to LinearLayout, so the XML root element must be that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat autoRespond;

  @NonNull
  public final RelativeLayout clearAfterTxtLayout;

  @NonNull
  public final TextView clearAfterTxtView;

  @NonNull
  public final TextView clearTxtView;

  @NonNull
  public final SwitchCompat dnd;

  @NonNull
  public final EmojiEditText emojiEditTextView;

  @NonNull
  public final TextView rightIcon;

  @NonNull
  public final CustomClearEditText statusTxt;

  private SetCustomStatusBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat autoRespond,
      @NonNull RelativeLayout clearAfterTxtLayout, @NonNull TextView clearAfterTxtView,
      @NonNull TextView clearTxtView, @NonNull SwitchCompat dnd,
      @NonNull EmojiEditText emojiEditTextView, @NonNull TextView rightIcon,
      @NonNull CustomClearEditText statusTxt) {
    this.rootView = rootView;
    this.autoRespond = autoRespond;
    this.clearAfterTxtLayout = clearAfterTxtLayout;
    this.clearAfterTxtView = clearAfterTxtView;
    this.clearTxtView = clearTxtView;
    this.dnd = dnd;
    this.emojiEditTextView = emojiEditTextView;
    this.rightIcon = rightIcon;
    this.statusTxt = statusTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetCustomStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetCustomStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent produce layout parameters
    // for the root; the addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.set_custom_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetCustomStatusBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so when a check fails the break lands after the block with
    // id naming that view; the lookup order, autoRespond first and statusTxt last, decides which
    // id is reported when several are missing.
    missingId: {
      id = R.id.autoRespond;
      SwitchCompat autoRespond = ViewBindings.findChildViewById(rootView, id);
      if (autoRespond == null) {
        break missingId;
      }

      id = R.id.clearAfter_txt_layout;
      RelativeLayout clearAfterTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearAfterTxtLayout == null) {
        break missingId;
      }

      id = R.id.clearAfter_txt_view;
      TextView clearAfterTxtView = ViewBindings.findChildViewById(rootView, id);
      if (clearAfterTxtView == null) {
        break missingId;
      }

      id = R.id.clear_txt_view;
      TextView clearTxtView = ViewBindings.findChildViewById(rootView, id);
      if (clearTxtView == null) {
        break missingId;
      }

      id = R.id.dnd;
      SwitchCompat dnd = ViewBindings.findChildViewById(rootView, id);
      if (dnd == null) {
        break missingId;
      }

      id = R.id.emojiEditTextView;
      // The type parameter of findChildViewById is inferred from this declaration, so a view with
      // this id that is not an EmojiEditText throws ClassCastException here instead of yielding
      // null.
      EmojiEditText emojiEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (emojiEditTextView == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      TextView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      CustomClearEditText statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views, which is what lets every field be
      // marked NonNull.
      return new SetCustomStatusBinding((LinearLayout) rootView, autoRespond, clearAfterTxtLayout,
          clearAfterTxtView, clearTxtView, dnd, emojiEditTextView, rightIcon, statusTxt);
    }
    // The message carries the resource name rather than the raw integer, so the failing view is
    // readable in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

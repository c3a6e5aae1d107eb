/*
 * Wraps the inflated alert_delivery_mode_fragment layout in typed final fields, so callers reach
 * its six cards, six label and switch pairs and one plain view without repeated id lookups.
 * Control enters through either inflate overload, which builds the view tree and passes its root
 * to bind. It can also enter bind directly when a tree already exists. bind resolves every child
 * by id before it builds the object, so a finished instance never holds a null view. The instance
 * keeps no other state, and its fields never change after construction.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

/**
 * Implementing ViewBinding lets generic code fetch the root through getRoot; the private
 * constructor leaves bind as the only way to obtain an instance.
 */
public final class AlertDeliveryModeFragmentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class before constructing the
   * binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field below is filled from bind's lookup of its id under the root, so each
   * one refers to a descendant of rootView.
   */
  @NonNull
  public final CardView cardviewDesktopPush;

  @NonNull
  public final CardView cardviewEmail;

  @NonNull
  public final CardView cardviewMbPopup;

  @NonNull
  public final CardView cardviewMbPush;

  @NonNull
  public final CardView cardviewTextSms;

  @NonNull
  public final CardView cardviewWebPopup;

  @NonNull
  public final TextView deskPushLabel;

  @NonNull
  public final SwitchCompat deskPushSwitch;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final SwitchCompat emailSwitch;

  @NonNull
  public final TextView mbPopupLabel;

  @NonNull
  public final SwitchCompat mbPopupSwitch;

  @NonNull
  public final TextView mbPushLabel;

  @NonNull
  public final SwitchCompat mbPushSwitch;

  @NonNull
  public final TextView textMsgLabel;

  @NonNull
  public final SwitchCompat textMsgSwitch;

  /**
   * Declared as plain View, so callers that need a subclass method must cast it themselves.
   */
  @NonNull
  public final View viewVerticall;

  @NonNull
  public final TextView webPopupLabel;

  @NonNull
  public final SwitchCompat webPopupSwitch;

  /**
   * Stores each argument unchanged and checks nothing, relying on bind to call it only after every
   * lookup has succeeded.
   */
  private AlertDeliveryModeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardviewDesktopPush, @NonNull CardView cardviewEmail,
      @NonNull CardView cardviewMbPopup, @NonNull CardView cardviewMbPush,
      @NonNull CardView cardviewTextSms, @NonNull CardView cardviewWebPopup,
      @NonNull TextView deskPushLabel, @NonNull SwitchCompat deskPushSwitch,
      @NonNull TextView emailLabel, @NonNull SwitchCompat emailSwitch,
      @NonNull TextView mbPopupLabel, @NonNull SwitchCompat mbPopupSwitch,
      @NonNull TextView mbPushLabel, @NonNull SwitchCompat mbPushSwitch,
      @NonNull TextView textMsgLabel, @NonNull SwitchCompat textMsgSwitch,
      @NonNull View viewVerticall, @NonNull TextView webPopupLabel,
      @NonNull SwitchCompat webPopupSwitch) {
    this.rootView = rootView;
    this.cardviewDesktopPush = cardviewDesktopPush;
    this.cardviewEmail = cardviewEmail;
    this.cardviewMbPopup = cardviewMbPopup;
    this.cardviewMbPush = cardviewMbPush;
    this.cardviewTextSms = cardviewTextSms;
    this.cardviewWebPopup = cardviewWebPopup;
    this.deskPushLabel = deskPushLabel;
    this.deskPushSwitch = deskPushSwitch;
    this.emailLabel = emailLabel;
    this.emailSwitch = emailSwitch;
    this.mbPopupLabel = mbPopupLabel;
    this.mbPopupSwitch = mbPopupSwitch;
    this.mbPushLabel = mbPushLabel;
    this.mbPushSwitch = mbPushSwitch;
    this.textMsgLabel = textMsgLabel;
    this.textMsgSwitch = textMsgSwitch;
    this.viewVerticall = viewVerticall;
    this.webPopupLabel = webPopupLabel;
    this.webPopupSwitch = webPopupSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static AlertDeliveryModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the tree is built with no parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDeliveryModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while the literal false
    // keeps attachment out of inflate so that only the attachToParent flag below decides it.
    View root = inflater.inflate(R.layout.alert_delivery_mode_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static AlertDeliveryModeFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    // Each step sets id before it looks up the view, so a break leaves id naming exactly the first
    // view not found. For example, if only emailSwitch is absent, the nine lookups before it
    // succeed and id holds R.id.emailSwitch when control reaches the throw.
    missingId: {
      id = R.id.cardview_desktop_push;
      // The declared variable type sets the generic return type of findChildViewById, so a view
      // with this id but a different class fails here with ClassCastException, not with the
      // missing-view exception below.
      CardView cardviewDesktopPush = ViewBindings.findChildViewById(rootView, id);
      if (cardviewDesktopPush == null) {
        break missingId;
      }

      id = R.id.cardview_email;
      CardView cardviewEmail = ViewBindings.findChildViewById(rootView, id);
      if (cardviewEmail == null) {
        break missingId;
      }

      id = R.id.cardview_mb_popup;
      CardView cardviewMbPopup = ViewBindings.findChildViewById(rootView, id);
      if (cardviewMbPopup == null) {
        break missingId;
      }

      id = R.id.cardview_mb_push;
      CardView cardviewMbPush = ViewBindings.findChildViewById(rootView, id);
      if (cardviewMbPush == null) {
        break missingId;
      }

      id = R.id.cardview_text_sms;
      CardView cardviewTextSms = ViewBindings.findChildViewById(rootView, id);
      if (cardviewTextSms == null) {
        break missingId;
      }

      id = R.id.cardview_web_popup;
      CardView cardviewWebPopup = ViewBindings.findChildViewById(rootView, id);
      if (cardviewWebPopup == null) {
        break missingId;
      }

      id = R.id.deskPushLabel;
      TextView deskPushLabel = ViewBindings.findChildViewById(rootView, id);
      if (deskPushLabel == null) {
        break missingId;
      }

      id = R.id.deskPushSwitch;
      SwitchCompat deskPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (deskPushSwitch == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.emailSwitch;
      SwitchCompat emailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailSwitch == null) {
        break missingId;
      }

      id = R.id.mbPopupLabel;
      TextView mbPopupLabel = ViewBindings.findChildViewById(rootView, id);
      if (mbPopupLabel == null) {
        break missingId;
      }

      id = R.id.mbPopupSwitch;
      SwitchCompat mbPopupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mbPopupSwitch == null) {
        break missingId;
      }

      id = R.id.mbPushLabel;
      TextView mbPushLabel = ViewBindings.findChildViewById(rootView, id);
      if (mbPushLabel == null) {
        break missingId;
      }

      id = R.id.mbPushSwitch;
      SwitchCompat mbPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mbPushSwitch == null) {
        break missingId;
      }

      id = R.id.textMsgLabel;
      TextView textMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMsgLabel == null) {
        break missingId;
      }

      id = R.id.textMsgSwitch;
      SwitchCompat textMsgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textMsgSwitch == null) {
        break missingId;
      }

      id = R.id.viewVerticall;
      View viewVerticall = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticall == null) {
        break missingId;
      }

      id = R.id.webPopupLabel;
      TextView webPopupLabel = ViewBindings.findChildViewById(rootView, id);
      if (webPopupLabel == null) {
        break missingId;
      }

      id = R.id.webPopupSwitch;
      SwitchCompat webPopupSwitch = ViewBindings.findChildViewById(rootView, id);
      if (webPopupSwitch == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root class throws
      // ClassCastException here, after all children were found.
      return new AlertDeliveryModeFragmentBinding((LinearLayout) rootView, cardviewDesktopPush,
          cardviewEmail, cardviewMbPopup, cardviewMbPush, cardviewTextSms, cardviewWebPopup,
          deskPushLabel, deskPushSwitch, emailLabel, emailSwitch, mbPopupLabel, mbPopupSwitch,
          mbPushLabel, mbPushSwitch, textMsgLabel, textMsgSwitch, viewVerticall, webPopupLabel,
          webPopupSwitch);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, a type distinct from the
    // ClassCastException a wrong view class produces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

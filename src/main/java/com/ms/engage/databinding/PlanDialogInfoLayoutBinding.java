/*
 * Binds the plan_dialog_info_layout tree under a RelativeLayout root: an up arrow, a close button,
 * a dialog layout, a titled text area with a message, a learn-more text and a divider. inflate
 * builds the tree and passes it to bind. bind must find all eight children by id before it builds
 * the object, so every public field is non-null once the object exists.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PlanDialogInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final RelativeLayout dialogLayout;

  /**
   * Typed as a plain View, so any view class that carries the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView learnMoreView;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleTextLayout;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private PlanDialogInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowUp, @NonNull LinearLayout btnClose,
      @NonNull RelativeLayout dialogLayout, @NonNull View divider,
      @NonNull TextView learnMoreView, @NonNull TextView msgText, @NonNull TextView title,
      @NonNull RelativeLayout titleTextLayout) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.btnClose = btnClose;
    this.dialogLayout = dialogLayout;
    this.divider = divider;
    this.learnMoreView = learnMoreView;
    this.msgText = msgText;
    this.title = title;
    this.titleTextLayout = titleTextLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDialogInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanDialogInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attachment happens below through addView,
    // which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.plan_dialog_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDialogInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // Each check either moves on or breaks to the throw with id naming the failed lookup; lookups
    // run in the listed order, so if btnClose and title were both absent, the message would name
    // btnClose because it is checked first.
    missingId: {
      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.btnClose;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.learn_more_view;
      TextView learnMoreView = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreView == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text_layout;
      RelativeLayout titleTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTextLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after all lookups have succeeded.
      return new PlanDialogInfoLayoutBinding((RelativeLayout) rootView, arrowUp, btnClose,
          dialogLayout, divider, learnMoreView, msgText, title, titleTextLayout);
    }
    // getResourceName turns the int id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

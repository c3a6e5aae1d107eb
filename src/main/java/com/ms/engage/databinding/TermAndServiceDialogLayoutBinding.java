/*
 * Gives typed, non-null references to the views of the term_and_service_dialog_layout: a
 * RelativeLayout root with seven required children, including a WebView, an AppCompatCheckBox, an
 * AppCompatButton and two TextViews. inflate creates the tree and passes its root to bind. bind
 * resolves the seven ids in order and returns a binding only when all are present; otherwise it
 * throws, naming the first missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class TermAndServiceDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final AppCompatButton continue1;

  @NonNull
  public final RelativeLayout continueLayout;

  @NonNull
  public final TextView iAgree;

  @NonNull
  public final WebView message;

  @NonNull
  public final TextView title;

  private TermAndServiceDialogLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout buttonLayout, @NonNull AppCompatCheckBox check,
      @NonNull AppCompatButton continue1, @NonNull RelativeLayout continueLayout,
      @NonNull TextView iAgree, @NonNull WebView message, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.buttonLayout = buttonLayout;
    this.check = check;
    this.continue1 = continue1;
    this.continueLayout = continueLayout;
    this.iAgree = iAgree;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TermAndServiceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root comes back without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermAndServiceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the inflater returns the root for bind.
    // The addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.term_and_service_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermAndServiceDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one not found is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id at the id just tried. For
    // example, a layout with button_layout and check but no continue1 reports continue1.
    missingId: {
      id = R.id.button_layout;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatCheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.continue1;
      AppCompatButton continue1 = ViewBindings.findChildViewById(rootView, id);
      if (continue1 == null) {
        break missingId;
      }

      id = R.id.continue_layout;
      RelativeLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      id = R.id.i_agree;
      TextView iAgree = ViewBindings.findChildViewById(rootView, id);
      if (iAgree == null) {
        break missingId;
      }

      id = R.id.message;
      WebView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind must receive this layout's root; any other
      // view type throws ClassCastException.
      return new TermAndServiceDialogLayoutBinding((RelativeLayout) rootView, buttonLayout, check,
          continue1, continueLayout, iAgree, message, title);
    }
    // getResourceName turns the id into its package:type/entry name for the exception message, for
    // example one ending in id/i_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

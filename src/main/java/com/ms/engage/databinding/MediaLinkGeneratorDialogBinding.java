/*
 * Binds the views of the media_link_generator_dialog layout: two SwitchCompat toggles, a spinner
 * and two TextViews used as cancel and copy-link buttons, all inside a LinearLayout root. Callers
 * get an instance from an inflate overload, which creates the view tree and passes it to bind, or
 * call bind directly on a view already inflated from that layout. bind resolves the five children
 * in declaration order and throws a NullPointerException naming the first absent ID, so a partial
 * layout never yields a half-filled binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MediaLinkGeneratorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat autoRotateSwitch;

  @NonNull
  public final SwitchCompat autoScrollSwitch;

  /**
   * A TextView rather than a Button; no click handling is attached here, so the caller must add
   * it.
   */
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView copyLinkBtn;

  @NonNull
  public final AppCompatSpinner linkShareViewSpinner;

  private MediaLinkGeneratorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat autoRotateSwitch, @NonNull SwitchCompat autoScrollSwitch,
      @NonNull TextView cancelBtn, @NonNull TextView copyLinkBtn,
      @NonNull AppCompatSpinner linkShareViewSpinner) {
    this.rootView = rootView;
    this.autoRotateSwitch = autoRotateSwitch;
    this.autoScrollSwitch = autoScrollSwitch;
    this.cancelBtn = cancelBtn;
    this.copyLinkBtn = copyLinkBtn;
    this.linkShareViewSpinner = linkShareViewSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaLinkGeneratorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaLinkGeneratorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.media_link_generator_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaLinkGeneratorDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.auto_rotate_switch;
      SwitchCompat autoRotateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoRotateSwitch == null) {
        break missingId;
      }

      id = R.id.auto_scroll_switch;
      SwitchCompat autoScrollSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoScrollSwitch == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.copy_link_btn;
      TextView copyLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkBtn == null) {
        break missingId;
      }

      id = R.id.link_share_view_spinner;
      AppCompatSpinner linkShareViewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (linkShareViewSpinner == null) {
        break missingId;
      }

      // All five views were found; the cast to LinearLayout throws ClassCastException if the root
      // is another type.
      return new MediaLinkGeneratorDialogBinding((LinearLayout) rootView, autoRotateSwitch,
          autoScrollSwitch, cancelBtn, copyLinkBtn, linkShareViewSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

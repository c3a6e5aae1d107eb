/*
 * Binds the ilt_session_item layout: a LinearLayout root with six text views, enroll and cancel
 * buttons, and a RelativeLayout named buttonsLayout. Inflation always goes through bind, which
 * checks the nine required children in declaration order and throws on the first missing id, so
 * each field of a returned instance is non-null. The binding holds only these final references;
 * nothing here sets text, listeners or visibility.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class IltSessionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up separately from the buttons. cancelBtn and enrollBtn are searched from the root, so
   * they are found wherever they sit under it, not only inside this layout.
   */
  @NonNull
  public final RelativeLayout buttonsLayout;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button enrollBtn;

  @NonNull
  public final TextView sessionBy;

  @NonNull
  public final TextView sessionDate;

  @NonNull
  public final TextView sessionFull;

  @NonNull
  public final TextView sessionLocation;

  @NonNull
  public final TextView sessionTitle;

  @NonNull
  public final TextView sessionURL;

  /**
   * Private and called only from bind after the lookups succeed. The parameter order here must
   * match the argument order in bind's return statement, or same-typed views would land in the
   * wrong fields.
   */
  private IltSessionItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonsLayout, @NonNull Button cancelBtn, @NonNull Button enrollBtn,
      @NonNull TextView sessionBy, @NonNull TextView sessionDate, @NonNull TextView sessionFull,
      @NonNull TextView sessionLocation, @NonNull TextView sessionTitle,
      @NonNull TextView sessionURL) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelBtn = cancelBtn;
    this.enrollBtn = enrollBtn;
    this.sessionBy = sessionBy;
    this.sessionDate = sessionDate;
    this.sessionFull = sessionFull;
    this.sessionLocation = sessionLocation;
    this.sessionTitle = sessionTitle;
    this.sessionURL = sessionURL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without container layout parameters and is not
   * attached.
   */
  @NonNull
  public static IltSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IltSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the item root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.ilt_session_item, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IltSessionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup. If the first eight children are found and sessionURL
      // is absent, the exception names R.id.sessionURL.
      id = R.id.buttonsLayout;
      RelativeLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.enrollBtn;
      Button enrollBtn = ViewBindings.findChildViewById(rootView, id);
      if (enrollBtn == null) {
        break missingId;
      }

      id = R.id.sessionBy;
      // All six session views are plain TextViews, so a mislabeled id in the layout binds without
      // error to the wrong field; only a missing id is detected.
      TextView sessionBy = ViewBindings.findChildViewById(rootView, id);
      if (sessionBy == null) {
        break missingId;
      }

      id = R.id.sessionDate;
      TextView sessionDate = ViewBindings.findChildViewById(rootView, id);
      if (sessionDate == null) {
        break missingId;
      }

      id = R.id.sessionFull;
      TextView sessionFull = ViewBindings.findChildViewById(rootView, id);
      if (sessionFull == null) {
        break missingId;
      }

      id = R.id.sessionLocation;
      TextView sessionLocation = ViewBindings.findChildViewById(rootView, id);
      if (sessionLocation == null) {
        break missingId;
      }

      id = R.id.sessionTitle;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      id = R.id.sessionURL;
      TextView sessionURL = ViewBindings.findChildViewById(rootView, id);
      if (sessionURL == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type; it runs
      // only after all nine lookups succeed.
      return new IltSessionItemBinding((LinearLayout) rootView, buttonsLayout, cancelBtn, enrollBtn,
          sessionBy, sessionDate, sessionFull, sessionLocation, sessionTitle, sessionURL);
    }
    // Reached only through a break. getResourceName turns the stored id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

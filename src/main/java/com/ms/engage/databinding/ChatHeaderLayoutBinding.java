/*
 * Binds the views of the chat_header_layout resource to typed final fields, so callers can reach
 * the header's buttons, texts, images and loader without calling findViewById themselves. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up the eleven
 * child IDs in a fixed order and constructs the binding only when all of them are found. The
 * binding keeps no state beyond these references, and its root must be a RelativeLayout because
 * bind casts it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class ChatHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout convNameLayout;

  @NonNull
  public final TextView convNameText;

  @NonNull
  public final TextAwesome drawerBtn;

  @NonNull
  public final TextView drawerTxt;

  @NonNull
  public final ImageButton headerBackBtn;

  @NonNull
  public final TextAwesome infoBtn;

  @NonNull
  public final LinearLayout infoBtnLayout;

  @NonNull
  public final ImageView muteImg;

  @NonNull
  public final ImageView planImg;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final TextView statusText;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ChatHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout convNameLayout, @NonNull TextView convNameText,
      @NonNull TextAwesome drawerBtn, @NonNull TextView drawerTxt, @NonNull ImageButton headerBackBtn,
      @NonNull TextAwesome infoBtn, @NonNull LinearLayout infoBtnLayout,
      @NonNull ImageView muteImg, @NonNull ImageView planImg, @NonNull ProgressBar progressLoader,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.convNameLayout = convNameLayout;
    this.convNameText = convNameText;
    this.drawerBtn = drawerBtn;
    this.drawerTxt = drawerTxt;
    this.headerBackBtn = headerBackBtn;
    this.infoBtn = infoBtn;
    this.infoBtnLayout = infoBtnLayout;
    this.muteImg = muteImg;
    this.planImg = planImg;
    this.progressLoader = progressLoader;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout attributes on the root element are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent, while attaching is done only on request below. Passing attachToParent as true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a failed lookup breaks out with id still holding
    // the first missing view in the order checked here. Reaching the return means all eleven views
    // were found.
    missingId: {
      id = R.id.conv_name_layout;
      LinearLayout convNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (convNameLayout == null) {
        break missingId;
      }

      id = R.id.conv_name_text;
      TextView convNameText = ViewBindings.findChildViewById(rootView, id);
      if (convNameText == null) {
        break missingId;
      }

      id = R.id.drawer_btn;
      TextAwesome drawerBtn = ViewBindings.findChildViewById(rootView, id);
      if (drawerBtn == null) {
        break missingId;
      }

      id = R.id.drawer_txt;
      TextView drawerTxt = ViewBindings.findChildViewById(rootView, id);
      if (drawerTxt == null) {
        break missingId;
      }

      id = R.id.header_back_btn;
      ImageButton headerBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerBackBtn == null) {
        break missingId;
      }

      id = R.id.info_btn;
      TextAwesome infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.info_btn_layout;
      LinearLayout infoBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoBtnLayout == null) {
        break missingId;
      }

      id = R.id.mute_img;
      ImageView muteImg = ViewBindings.findChildViewById(rootView, id);
      if (muteImg == null) {
        break missingId;
      }

      id = R.id.plan_img;
      ImageView planImg = ViewBindings.findChildViewById(rootView, id);
      if (planImg == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a RelativeLayout, for
      // example when bind is given the root of a different layout.
      return new ChatHeaderLayoutBinding((RelativeLayout) rootView, convNameLayout, convNameText,
          drawerBtn, drawerTxt, headerBackBtn, infoBtn, infoBtnLayout, muteImg, planImg,
          progressLoader, statusText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing status_text gives a message ending in id/status_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the gapps_login_layout screen. inflate builds the tree from that layout,
 * and bind looks up each required child by id, then passes them all, with the root, to the private
 * constructor. The screen holds three login containers, adfs, gapp and saml, each with a bottom
 * twin, plus the domainid edit field, two header views and several text views. rootLayout is not
 * looked up but taken from the root itself, so it and getRoot return the same RelativeLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.CustomClearEditText;
import com.ms.engage.widget.HeaderBar;

public final class GappsLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout gappsLoginRoot;

  @NonNull
  public final LinearLayout adfsLoginBtn;

  @NonNull
  public final LinearLayout adfsLoginBtnBottom;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final LinearLayout buttom;

  /**
   * The single editable input in this binding, typed as the app's CustomClearEditText widget.
   */
  @NonNull
  public final CustomClearEditText domainidEdit;

  @NonNull
  public final LinearLayout gappLoginBtn;

  @NonNull
  public final LinearLayout gappLoginBtnBottom;

  /**
   * headerBar is an androidx Toolbar and headerbarOc is the app's own HeaderBar. Both are
   * required, so the layout must contain both ids.
   */
  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final HeaderBar headerbarOc;

  @NonNull
  public final TextView hint;

  /**
   * loginGappsBtn is the only Button bound here; the other login controls are LinearLayout
   * containers.
   */
  @NonNull
  public final Button loginGappsBtn;

  @NonNull
  public final RelativeLayout loginLayout;

  /**
   * Filled by casting the root rather than by id, so it is the same object as the private root
   * field.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout samlLoginBtn;

  @NonNull
  public final LinearLayout samlLoginBtnBottom;

  @NonNull
  public final TextView samlProvidersView;

  @NonNull
  public final TextView sampleUrlView;

  /**
   * Only a plain View, so it offers no widget-specific methods without a cast.
   */
  @NonNull
  public final View seprator;

  /**
   * Private, so instances come only from bind, after every child was found. It stores the
   * references and checks nothing itself.
   */
  private GappsLoginLayoutBinding(@NonNull RelativeLayout gappsLoginRoot,
      @NonNull LinearLayout adfsLoginBtn, @NonNull LinearLayout adfsLoginBtnBottom,
      @NonNull LinearLayout btnLayout, @NonNull LinearLayout buttom,
      @NonNull CustomClearEditText domainidEdit, @NonNull LinearLayout gappLoginBtn,
      @NonNull LinearLayout gappLoginBtnBottom, @NonNull Toolbar headerBar,
      @NonNull HeaderBar headerbarOc, @NonNull TextView hint, @NonNull Button loginGappsBtn,
      @NonNull RelativeLayout loginLayout, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout samlLoginBtn, @NonNull LinearLayout samlLoginBtnBottom,
      @NonNull TextView samlProvidersView, @NonNull TextView sampleUrlView,
      @NonNull View seprator) {
    this.gappsLoginRoot = gappsLoginRoot;
    this.adfsLoginBtn = adfsLoginBtn;
    this.adfsLoginBtnBottom = adfsLoginBtnBottom;
    this.btnLayout = btnLayout;
    this.buttom = buttom;
    this.domainidEdit = domainidEdit;
    this.gappLoginBtn = gappLoginBtn;
    this.gappLoginBtnBottom = gappLoginBtnBottom;
    this.headerBar = headerBar;
    this.headerbarOc = headerbarOc;
    this.hint = hint;
    this.loginGappsBtn = loginGappsBtn;
    this.loginLayout = loginLayout;
    this.rootLayout = rootLayout;
    this.samlLoginBtn = samlLoginBtn;
    this.samlLoginBtnBottom = samlLoginBtnBottom;
    this.samlProvidersView = samlProvidersView;
    this.sampleUrlView = sampleUrlView;
    this.seprator = seprator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return gappsLoginRoot;
  }

  @NonNull
  public static GappsLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for its layout params but attaches by hand, since an inflater told to
   * attach returns parent and bind would get the wrong view. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static GappsLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gapps_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, so with both adfs_login_btn and seprator missing, the error
   * names adfs_login_btn only.
   */
  @NonNull
  public static GappsLoginLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.adfs_login_btn;
      LinearLayout adfsLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (adfsLoginBtn == null) {
        break missingId;
      }

      id = R.id.adfs_login_btn_bottom;
      LinearLayout adfsLoginBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (adfsLoginBtnBottom == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.buttom;
      LinearLayout buttom = ViewBindings.findChildViewById(rootView, id);
      if (buttom == null) {
        break missingId;
      }

      id = R.id.domainid_edit;
      CustomClearEditText domainidEdit = ViewBindings.findChildViewById(rootView, id);
      if (domainidEdit == null) {
        break missingId;
      }

      id = R.id.gapp_login_btn;
      LinearLayout gappLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (gappLoginBtn == null) {
        break missingId;
      }

      id = R.id.gapp_login_btn_bottom;
      LinearLayout gappLoginBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (gappLoginBtnBottom == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.headerbar_oc;
      HeaderBar headerbarOc = ViewBindings.findChildViewById(rootView, id);
      if (headerbarOc == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.login_gapps_btn;
      Button loginGappsBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginGappsBtn == null) {
        break missingId;
      }

      id = R.id.login_layout;
      RelativeLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      // This cast runs after login_layout is found and before the saml lookups. A root that is not
      // a RelativeLayout therefore fails here with a ClassCastException before those ids are
      // checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.saml_login_btn;
      LinearLayout samlLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (samlLoginBtn == null) {
        break missingId;
      }

      id = R.id.saml_login_btn_bottom;
      LinearLayout samlLoginBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (samlLoginBtnBottom == null) {
        break missingId;
      }

      id = R.id.saml_providers_view;
      TextView samlProvidersView = ViewBindings.findChildViewById(rootView, id);
      if (samlProvidersView == null) {
        break missingId;
      }

      id = R.id.sample_url_view;
      TextView sampleUrlView = ViewBindings.findChildViewById(rootView, id);
      if (sampleUrlView == null) {
        break missingId;
      }

      id = R.id.seprator;
      View seprator = ViewBindings.findChildViewById(rootView, id);
      if (seprator == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as rootLayout.
      return new GappsLoginLayoutBinding((RelativeLayout) rootView, adfsLoginBtn, adfsLoginBtnBottom,
          btnLayout, buttom, domainidEdit, gappLoginBtn, gappLoginBtnBottom, headerBar, headerbarOc,
          hint, loginGappsBtn, loginLayout, rootLayout, samlLoginBtn, samlLoginBtnBottom,
          samlProvidersView, sampleUrlView, seprator);
    }
    // id holds the first missing child, as every break leaves it set. getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so code handling a missing child must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

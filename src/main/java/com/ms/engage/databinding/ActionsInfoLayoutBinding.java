/*
 * Binds the view tree of R.layout.actions_info_layout, a ScrollView, to 31 public final fields: 29
 * TextViews, one LinearLayout, and the ScrollView itself under the name infoLayout. The TextViews
 * form 13 label/value pairs plus three headers. inflate creates the tree and hands its root to
 * bind. bind looks up 30 children by id and builds the instance only when all of them exist; if
 * one is missing, it throws with that id's resource name. Fields never change after construction,
 * so a newly inflated tree needs a new binding.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ActionsInfoLayoutBinding implements ViewBinding {
  /**
   * The same ScrollView object as infoLayout; getRoot returns this field.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextView abtMeLbl;

  @NonNull
  public final TextView abtMeTxt;

  @NonNull
  public final TextView addrLbl;

  @NonNull
  public final TextView addrTxt;

  @NonNull
  public final TextView emailLbl;

  @NonNull
  public final TextView emailTxt;

  /**
   * The only looked-up child that is not a TextView; bind fetches it as a LinearLayout.
   */
  @NonNull
  public final LinearLayout expertiseLayout;

  @NonNull
  public final TextView expertiseLbl;

  @NonNull
  public final TextView expertiseTxt;

  @NonNull
  public final TextView faxLbl;

  @NonNull
  public final TextView faxTxt;

  @NonNull
  public final TextView homeAddrLbl;

  @NonNull
  public final TextView homeAddrTxt;

  @NonNull
  public final TextView homeEmailLbl;

  @NonNull
  public final TextView homeEmailTxt;

  @NonNull
  public final TextView homeFaxLbl;

  @NonNull
  public final TextView homeFaxTxt;

  @NonNull
  public final TextView homeHeader;

  @NonNull
  public final TextView homeMobileLbl;

  @NonNull
  public final TextView homeMobileTxt;

  @NonNull
  public final TextView homePhoneLbl;

  @NonNull
  public final TextView homePhoneTxt;

  /**
   * Not found by a lookup: bind fills it by casting rootView, so it and root always refer to the
   * same view, and no missing-id error can come from it.
   */
  @NonNull
  public final ScrollView infoLayout;

  @NonNull
  public final TextView mobileLbl;

  @NonNull
  public final TextView mobileTxt;

  @NonNull
  public final TextView overviewHeader;

  @NonNull
  public final TextView phoneLbl;

  @NonNull
  public final TextView phoneTxt;

  @NonNull
  public final TextView titleLbl;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView workHeader;

  private ActionsInfoLayoutBinding(@NonNull ScrollView root, @NonNull TextView abtMeLbl,
      @NonNull TextView abtMeTxt, @NonNull TextView addrLbl, @NonNull TextView addrTxt,
      @NonNull TextView emailLbl, @NonNull TextView emailTxt,
      @NonNull LinearLayout expertiseLayout, @NonNull TextView expertiseLbl,
      @NonNull TextView expertiseTxt, @NonNull TextView faxLbl, @NonNull TextView faxTxt,
      @NonNull TextView homeAddrLbl, @NonNull TextView homeAddrTxt, @NonNull TextView homeEmailLbl,
      @NonNull TextView homeEmailTxt, @NonNull TextView homeFaxLbl, @NonNull TextView homeFaxTxt,
      @NonNull TextView homeHeader, @NonNull TextView homeMobileLbl,
      @NonNull TextView homeMobileTxt, @NonNull TextView homePhoneLbl,
      @NonNull TextView homePhoneTxt, @NonNull ScrollView infoLayout, @NonNull TextView mobileLbl,
      @NonNull TextView mobileTxt, @NonNull TextView overviewHeader, @NonNull TextView phoneLbl,
      @NonNull TextView phoneTxt, @NonNull TextView titleLbl, @NonNull TextView titleTxt,
      @NonNull TextView workHeader) {
    this.root = root;
    this.abtMeLbl = abtMeLbl;
    this.abtMeTxt = abtMeTxt;
    this.addrLbl = addrLbl;
    this.addrTxt = addrTxt;
    this.emailLbl = emailLbl;
    this.emailTxt = emailTxt;
    this.expertiseLayout = expertiseLayout;
    this.expertiseLbl = expertiseLbl;
    this.expertiseTxt = expertiseTxt;
    this.faxLbl = faxLbl;
    this.faxTxt = faxTxt;
    this.homeAddrLbl = homeAddrLbl;
    this.homeAddrTxt = homeAddrTxt;
    this.homeEmailLbl = homeEmailLbl;
    this.homeEmailTxt = homeEmailTxt;
    this.homeFaxLbl = homeFaxLbl;
    this.homeFaxTxt = homeFaxTxt;
    this.homeHeader = homeHeader;
    this.homeMobileLbl = homeMobileLbl;
    this.homeMobileTxt = homeMobileTxt;
    this.homePhoneLbl = homePhoneLbl;
    this.homePhoneTxt = homePhoneTxt;
    this.infoLayout = infoLayout;
    this.mobileLbl = mobileLbl;
    this.mobileTxt = mobileTxt;
    this.overviewHeader = overviewHeader;
    this.phoneLbl = phoneLbl;
    this.phoneTxt = phoneTxt;
    this.titleLbl = titleLbl;
    this.titleTxt = titleTxt;
    this.workHeader = workHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ActionsInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionsInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the result is the ScrollView itself, not the parent; a non-null
    // parent still supplies layout params. The manual addView below fails if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.actions_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout lacking any required id fails right after inflation
    // rather than at first use of a field.
    return bind(root);
  }

  @NonNull
  public static ActionsInfoLayoutBinding bind(@NonNull View rootView) {
    // Each step assigns the id it is about to look up before searching, so on a break this
    // variable still holds the id that failed.
    int id;
    // A labelled block: a break from any failed lookup skips the constructor call and reaches the
    // exception code after the block. Lookups go in alphabetical field order, so when title_lbl
    // and abt_me_lbl are both absent, the error names abt_me_lbl.
    missingId: {
      id = R.id.abt_me_lbl;
      TextView abtMeLbl = ViewBindings.findChildViewById(rootView, id);
      if (abtMeLbl == null) {
        break missingId;
      }

      id = R.id.abt_me_txt;
      TextView abtMeTxt = ViewBindings.findChildViewById(rootView, id);
      if (abtMeTxt == null) {
        break missingId;
      }

      id = R.id.addr_lbl;
      TextView addrLbl = ViewBindings.findChildViewById(rootView, id);
      if (addrLbl == null) {
        break missingId;
      }

      id = R.id.addr_txt;
      TextView addrTxt = ViewBindings.findChildViewById(rootView, id);
      if (addrTxt == null) {
        break missingId;
      }

      id = R.id.email_lbl;
      TextView emailLbl = ViewBindings.findChildViewById(rootView, id);
      if (emailLbl == null) {
        break missingId;
      }

      id = R.id.email_txt;
      TextView emailTxt = ViewBindings.findChildViewById(rootView, id);
      if (emailTxt == null) {
        break missingId;
      }

      id = R.id.expertise_layout;
      // findChildViewById is generic, so the result is cast to LinearLayout on assignment; a view
      // with this id of a different type throws ClassCastException here, not the missing-id
      // NullPointerException.
      LinearLayout expertiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (expertiseLayout == null) {
        break missingId;
      }

      id = R.id.expertise_lbl;
      TextView expertiseLbl = ViewBindings.findChildViewById(rootView, id);
      if (expertiseLbl == null) {
        break missingId;
      }

      id = R.id.expertise_txt;
      TextView expertiseTxt = ViewBindings.findChildViewById(rootView, id);
      if (expertiseTxt == null) {
        break missingId;
      }

      id = R.id.fax_lbl;
      TextView faxLbl = ViewBindings.findChildViewById(rootView, id);
      if (faxLbl == null) {
        break missingId;
      }

      id = R.id.fax_txt;
      TextView faxTxt = ViewBindings.findChildViewById(rootView, id);
      if (faxTxt == null) {
        break missingId;
      }

      id = R.id.home_addr_lbl;
      TextView homeAddrLbl = ViewBindings.findChildViewById(rootView, id);
      if (homeAddrLbl == null) {
        break missingId;
      }

      id = R.id.home_addr_txt;
      TextView homeAddrTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeAddrTxt == null) {
        break missingId;
      }

      id = R.id.home_email_lbl;
      TextView homeEmailLbl = ViewBindings.findChildViewById(rootView, id);
      if (homeEmailLbl == null) {
        break missingId;
      }

      id = R.id.home_email_txt;
      TextView homeEmailTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeEmailTxt == null) {
        break missingId;
      }

      id = R.id.home_fax_lbl;
      TextView homeFaxLbl = ViewBindings.findChildViewById(rootView, id);
      if (homeFaxLbl == null) {
        break missingId;
      }

      id = R.id.home_fax_txt;
      TextView homeFaxTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeFaxTxt == null) {
        break missingId;
      }

      id = R.id.home_header;
      TextView homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }

      id = R.id.home_mobile_lbl;
      TextView homeMobileLbl = ViewBindings.findChildViewById(rootView, id);
      if (homeMobileLbl == null) {
        break missingId;
      }

      id = R.id.home_mobile_txt;
      TextView homeMobileTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeMobileTxt == null) {
        break missingId;
      }

      id = R.id.home_phone_lbl;
      TextView homePhoneLbl = ViewBindings.findChildViewById(rootView, id);
      if (homePhoneLbl == null) {
        break missingId;
      }

      id = R.id.home_phone_txt;
      TextView homePhoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (homePhoneTxt == null) {
        break missingId;
      }

      // This cast falls between the home_phone_txt and mobile_lbl lookups. If rootView is not a
      // ScrollView, ClassCastException is thrown here, and a missing mobile_lbl or any later id is
      // never reported.
      ScrollView infoLayout = (ScrollView) rootView;

      id = R.id.mobile_lbl;
      TextView mobileLbl = ViewBindings.findChildViewById(rootView, id);
      if (mobileLbl == null) {
        break missingId;
      }

      id = R.id.mobile_txt;
      TextView mobileTxt = ViewBindings.findChildViewById(rootView, id);
      if (mobileTxt == null) {
        break missingId;
      }

      id = R.id.overview_header;
      TextView overviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (overviewHeader == null) {
        break missingId;
      }

      id = R.id.phone_lbl;
      TextView phoneLbl = ViewBindings.findChildViewById(rootView, id);
      if (phoneLbl == null) {
        break missingId;
      }

      id = R.id.phone_txt;
      TextView phoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (phoneTxt == null) {
        break missingId;
      }

      id = R.id.title_lbl;
      TextView titleLbl = ViewBindings.findChildViewById(rootView, id);
      if (titleLbl == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.work_header;
      TextView workHeader = ViewBindings.findChildViewById(rootView, id);
      if (workHeader == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeed; rootView is cast again for root, so root and
      // infoLayout hold the same reference.
      return new ActionsInfoLayoutBinding((ScrollView) rootView, abtMeLbl, abtMeTxt, addrLbl,
          addrTxt, emailLbl, emailTxt, expertiseLayout, expertiseLbl, expertiseTxt, faxLbl, faxTxt,
          homeAddrLbl, homeAddrTxt, homeEmailLbl, homeEmailTxt, homeFaxLbl, homeFaxTxt, homeHeader,
          homeMobileLbl, homeMobileTxt, homePhoneLbl, homePhoneTxt, infoLayout, mobileLbl,
          mobileTxt, overviewHeader, phoneLbl, phoneTxt, titleLbl, titleTxt, workHeader);
    }
    // Maps the numeric id held in id to its resource name, for example package:id/fax_txt, and
    // throws; no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

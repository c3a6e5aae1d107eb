/*
 * Binds the views of the ma_manage_colleagues_layout resource to typed, final fields so callers
 * can reach them without their own lookups. inflate builds the view tree and hands its root to
 * bind. bind resolves each required child by id and builds the binding. getRoot returns the
 * RelativeLayout root. All eight fields are set once in the private constructor, so a binding
 * either holds every view or is never created.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class MaManageColleaguesLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout alreadyExistInContact;

  /**
   * Typed as a SwipeRefreshLayout, not a list view; the ExpandableListView is held in
   * listRecycler.
   */
  @NonNull
  public final SwipeRefreshLayout colleaguesList;

  @NonNull
  public final Button connectBtn;

  @NonNull
  public final LinearLayout googleContactsConnect;

  @NonNull
  public final TextView infoTxt;

  @NonNull
  public final ExpandableListView listRecycler;

  @NonNull
  public final TextView noContactsAvailable;

  @NonNull
  public final Button tabToRefreshGContacts;

  /**
   * Private, so instances come only from bind, and only after every view has been found non-null.
   */
  private MaManageColleaguesLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alreadyExistInContact, @NonNull SwipeRefreshLayout colleaguesList,
      @NonNull Button connectBtn, @NonNull LinearLayout googleContactsConnect,
      @NonNull TextView infoTxt, @NonNull ExpandableListView listRecycler,
      @NonNull TextView noContactsAvailable, @NonNull Button tabToRefreshGContacts) {
    this.rootView = rootView;
    this.alreadyExistInContact = alreadyExistInContact;
    this.colleaguesList = colleaguesList;
    this.connectBtn = connectBtn;
    this.googleContactsConnect = googleContactsConnect;
    this.infoTxt = infoTxt;
    this.listRecycler = listRecycler;
    this.noContactsAvailable = noContactsAvailable;
    this.tabToRefreshGContacts = tabToRefreshGContacts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaManageColleaguesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaManageColleaguesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a given parent only supplies layout params for
    // the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.ma_manage_colleagues_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaManageColleaguesLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the first view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if both connect_btn
      // and info_txt were absent, only connect_btn would be reported.
      id = R.id.already_exist_in_contact;
      RelativeLayout alreadyExistInContact = ViewBindings.findChildViewById(rootView, id);
      if (alreadyExistInContact == null) {
        break missingId;
      }

      id = R.id.colleagues_list;
      SwipeRefreshLayout colleaguesList = ViewBindings.findChildViewById(rootView, id);
      if (colleaguesList == null) {
        break missingId;
      }

      id = R.id.connect_btn;
      Button connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.google_contacts_connect;
      LinearLayout googleContactsConnect = ViewBindings.findChildViewById(rootView, id);
      if (googleContactsConnect == null) {
        break missingId;
      }

      id = R.id.info_txt;
      TextView infoTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoTxt == null) {
        break missingId;
      }

      id = R.id.listRecycler;
      ExpandableListView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.no_contacts_available;
      TextView noContactsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (noContactsAvailable == null) {
        break missingId;
      }

      id = R.id.tab_to_refresh_g_contacts;
      Button tabToRefreshGContacts = ViewBindings.findChildViewById(rootView, id);
      if (tabToRefreshGContacts == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after every lookup succeeded.
      return new MaManageColleaguesLayoutBinding((RelativeLayout) rootView, alreadyExistInContact,
          colleaguesList, connectBtn, googleContactsConnect, infoTxt, listRecycler,
          noContactsAvailable, tabToRefreshGContacts);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

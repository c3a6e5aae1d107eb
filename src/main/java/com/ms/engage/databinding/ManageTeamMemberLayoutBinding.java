/*
 * Binds the team member management screen. It covers a toolbar, a recipient entry field inside a
 * custom scroll view, invite and add controls, a list view and a recycler, empty-state and
 * progress views, and two included sub-layouts. Inflation and binding follow the same path as a
 * plain view binding, but two fields hold nested binding objects built from included layouts
 * rather than plain views. bind resolves fifteen children in a fixed order and stops at the first
 * one absent, so a returned instance has every looked-up view non-null.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.CustomScrollView;
import com.ms.engage.widget.OCCustomMultiAutoCompleteTextView;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class ManageTeamMemberLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLinearLayout;

  @NonNull
  public final TextView addCustomUser;

  @NonNull
  public final LinearLayout addMoreImgContainer;

  @NonNull
  public final ImageView contactItemDivider;

  @NonNull
  public final TextView emptyListTxt;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final Button inviteBtn;

  /**
   * Bound together with listRecycler below; bind requires both to be present in the layout.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final EmptyRecyclerView listRecycler;

  @NonNull
  public final LinearLayout noneProjectLayout;

  @NonNull
  public final LinearLayout progressLarge;

  /**
   * Holds the binding that MaSearchBoxLayoutBinding.bind builds from the included layout's root
   * view, rather than that view itself.
   */
  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayout;

  /**
   * Likewise a nested binding, created by SearchHeaderBinding.bind from the view found under
   * search_header_layout_id.
   */
  @NonNull
  public final SearchHeaderBinding searchHeaderLayoutId;

  @NonNull
  public final OCCustomMultiAutoCompleteTextView toEditText;

  @NonNull
  public final CustomScrollView toLayout;

  private ManageTeamMemberLayoutBinding(@NonNull LinearLayout rootLinearLayout,
      @NonNull TextView addCustomUser, @NonNull LinearLayout addMoreImgContainer,
      @NonNull ImageView contactItemDivider, @NonNull TextView emptyListTxt,
      @NonNull RelativeLayout filterLayout, @NonNull Toolbar headerBar, @NonNull Button inviteBtn,
      @NonNull ListView list, @NonNull EmptyRecyclerView listRecycler,
      @NonNull LinearLayout noneProjectLayout, @NonNull LinearLayout progressLarge,
      @NonNull MaSearchBoxLayoutBinding searchBoxLayout,
      @NonNull SearchHeaderBinding searchHeaderLayoutId,
      @NonNull OCCustomMultiAutoCompleteTextView toEditText, @NonNull CustomScrollView toLayout) {
    this.rootLinearLayout = rootLinearLayout;
    this.addCustomUser = addCustomUser;
    this.addMoreImgContainer = addMoreImgContainer;
    this.contactItemDivider = contactItemDivider;
    this.emptyListTxt = emptyListTxt;
    this.filterLayout = filterLayout;
    this.headerBar = headerBar;
    this.inviteBtn = inviteBtn;
    this.list = list;
    this.listRecycler = listRecycler;
    this.noneProjectLayout = noneProjectLayout;
    this.progressLarge = progressLarge;
    this.searchBoxLayout = searchBoxLayout;
    this.searchHeaderLayoutId = searchHeaderLayoutId;
    this.toEditText = toEditText;
    this.toLayout = toLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLinearLayout;
  }

  @NonNull
  public static ManageTeamMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageTeamMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it. attachToRoot is false,
    // so the screen root is returned; when attachToParent is true it is added on the next line,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.manage_team_member_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageTeamMemberLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. Because id is
    // reassigned just before each search, it holds the ID of the failed lookup whenever control
    // lands after the block.
    missingId: {
      id = R.id.add_custom_user;
      TextView addCustomUser = ViewBindings.findChildViewById(rootView, id);
      if (addCustomUser == null) {
        break missingId;
      }

      id = R.id.add_more_img_container;
      LinearLayout addMoreImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (addMoreImgContainer == null) {
        break missingId;
      }

      id = R.id.contact_item_divider;
      ImageView contactItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactItemDivider == null) {
        break missingId;
      }

      id = R.id.empty_list_txt;
      TextView emptyListTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTxt == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.invite_btn;
      Button inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listRecycler;
      EmptyRecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.none_project_layout;
      LinearLayout noneProjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (noneProjectLayout == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.search_box_layout;
      // Fetched as a plain View because it is the root of an included layout. Only its presence is
      // checked here; the nested bind call that follows handles its children.
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it throws surfaces before the
      // to_edit_text and to_layout checks are reached.
      MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

      id = R.id.search_header_layout_id;
      View searchHeaderLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderLayoutId == null) {
        break missingId;
      }
      SearchHeaderBinding binding_searchHeaderLayoutId = SearchHeaderBinding.bind(searchHeaderLayoutId);

      id = R.id.to_edit_text;
      OCCustomMultiAutoCompleteTextView toEditText = ViewBindings.findChildViewById(rootView, id);
      if (toEditText == null) {
        break missingId;
      }

      id = R.id.to_layout;
      CustomScrollView toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter order exactly. Several
      // arguments share a type, such as the LinearLayouts addMoreImgContainer, noneProjectLayout
      // and progressLarge, so a swap would still compile.
      return new ManageTeamMemberLayoutBinding((LinearLayout) rootView, addCustomUser,
          addMoreImgContainer, contactItemDivider, emptyListTxt, filterLayout, headerBar, inviteBtn,
          list, listRecycler, noneProjectLayout, progressLarge, binding_searchBoxLayout,
          binding_searchHeaderLayoutId, toEditText, toLayout);
    }
    // getResourceName converts the stored ID into a package:type/entry string for the message; id
    // here is the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

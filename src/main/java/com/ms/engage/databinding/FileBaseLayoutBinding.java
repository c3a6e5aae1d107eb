/*
 * Gives typed access to the file_base_layout view tree, a RelativeLayout root with 23 required
 * descendants, two of which are included layouts that get their own binding objects. The inflate
 * overloads build the tree from that layout and call bind. bind looks up every descendant by ID in
 * a fixed order and builds an immutable holder through the private constructor. The first lookup
 * that returns null stops bind with a NullPointerException naming that ID, and none of the fields
 * are filled.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

public final class FileBaseLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), which returns it typed as RelativeLayout; unlike some other
   * bindings here, no public field repeats the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain RecyclerView, separate from mainFilesList, which has the project's
   * SwipeMenuRecyclerView type.
   */
  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Found by R.id.bottomNavigation, while bottomNavigation1 comes from R.id.bottom_navigation. The
   * two IDs differ only in spelling and bind views of different types, so mixing them up fails the
   * cast or binds the wrong widget.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * A CardView bound from R.id.bottom_navigation, not the RelativeLayout bound from
   * R.id.bottomNavigation.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final TextView clickToReload;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout createFolderLayout;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final LinearLayout emptyDataLayout;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final Toolbar headerBar;

  /**
   * Typed as the project's SwipeMenuRecyclerView, so a view with this ID must be of that class for
   * bind to succeed.
   */
  @NonNull
  public final SwipeMenuRecyclerView mainFilesList;

  @NonNull
  public final TextView moveBtn;

  @NonNull
  public final RelativeLayout moveDeletePanel;

  @NonNull
  public final ImageView offlineEmptyImgView;

  @NonNull
  public final RelativeLayout offlineEmptyListLayout;

  @NonNull
  public final TextView offlineEmptyTextView;

  @NonNull
  public final TextView offlineEmptyTextView2;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final Button refreshBtnView;

  /**
   * Binding of an included layout; its inner views are reached through this object.
   */
  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayout;

  /**
   * The same included-layout binding type used by FeedsListLayoutDmBinding, bound here from this
   * layout's own search_header_layout_id child.
   */
  @NonNull
  public final SearchHeaderBinding searchHeaderLayoutId;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, which has checked every looked-up view for null
   * before calling it.
   */
  private FileBaseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull TextView clickToReload,
      @NonNull FrameLayout container, @NonNull RelativeLayout createFolderLayout,
      @NonNull TextView deleteBtn, @NonNull LinearLayout emptyDataLayout,
      @NonNull TextView emptyListLabel, @NonNull Toolbar headerBar,
      @NonNull SwipeMenuRecyclerView mainFilesList, @NonNull TextView moveBtn,
      @NonNull RelativeLayout moveDeletePanel, @NonNull ImageView offlineEmptyImgView,
      @NonNull RelativeLayout offlineEmptyListLayout, @NonNull TextView offlineEmptyTextView,
      @NonNull TextView offlineEmptyTextView2, @NonNull ProgressBar progress,
      @NonNull LinearLayout progressLarge, @NonNull Button refreshBtnView,
      @NonNull MaSearchBoxLayoutBinding searchBoxLayout,
      @NonNull SearchHeaderBinding searchHeaderLayoutId,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.clickToReload = clickToReload;
    this.container = container;
    this.createFolderLayout = createFolderLayout;
    this.deleteBtn = deleteBtn;
    this.emptyDataLayout = emptyDataLayout;
    this.emptyListLabel = emptyListLabel;
    this.headerBar = headerBar;
    this.mainFilesList = mainFilesList;
    this.moveBtn = moveBtn;
    this.moveDeletePanel = moveDeletePanel;
    this.offlineEmptyImgView = offlineEmptyImgView;
    this.offlineEmptyListLayout = offlineEmptyListLayout;
    this.offlineEmptyTextView = offlineEmptyTextView;
    this.offlineEmptyTextView2 = offlineEmptyTextView2;
    this.progress = progress;
    this.progressLarge = progressLarge;
    this.refreshBtnView = refreshBtnView;
    this.searchBoxLayout = searchBoxLayout;
    this.searchHeaderLayoutId = searchHeaderLayoutId;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attachToParent true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.file_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBaseLayoutBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out to the exception below.
    int id;
    missingId: {
      // Lookups run in field order, and only the first missing view is reported. For example, with
      // both move_btn and progress absent, the message names move_btn.
      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      // findChildViewById returns its result as the assigned type, so a view with this ID of
      // another class throws a ClassCastException instead of breaking out.
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.click_to_reload;
      TextView clickToReload = ViewBindings.findChildViewById(rootView, id);
      if (clickToReload == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.create_folder_layout;
      RelativeLayout createFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (createFolderLayout == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.empty_data_layout;
      LinearLayout emptyDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataLayout == null) {
        break missingId;
      }

      id = R.id.empty_list_label;
      TextView emptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.main_files_list;
      SwipeMenuRecyclerView mainFilesList = ViewBindings.findChildViewById(rootView, id);
      if (mainFilesList == null) {
        break missingId;
      }

      id = R.id.move_btn;
      TextView moveBtn = ViewBindings.findChildViewById(rootView, id);
      if (moveBtn == null) {
        break missingId;
      }

      id = R.id.move_delete_panel;
      RelativeLayout moveDeletePanel = ViewBindings.findChildViewById(rootView, id);
      if (moveDeletePanel == null) {
        break missingId;
      }

      id = R.id.offline_empty_img_view;
      ImageView offlineEmptyImgView = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyImgView == null) {
        break missingId;
      }

      id = R.id.offline_empty_list_layout;
      RelativeLayout offlineEmptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyListLayout == null) {
        break missingId;
      }

      id = R.id.offline_empty_text_view;
      TextView offlineEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyTextView == null) {
        break missingId;
      }

      id = R.id.offline_empty_text_view2;
      TextView offlineEmptyTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyTextView2 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.refresh_btn_view;
      Button refreshBtnView = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtnView == null) {
        break missingId;
      }

      id = R.id.search_box_layout;
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      // The include is checked for presence before its own bind runs; the plain View is then
      // dropped in favour of the nested binding.
      MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

      id = R.id.search_header_layout_id;
      View searchHeaderLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderLayoutId == null) {
        break missingId;
      }
      SearchHeaderBinding binding_searchHeaderLayoutId = SearchHeaderBinding.bind(searchHeaderLayoutId);

      id = R.id.swipeRefreshLayout;
      // This is the last required lookup; passing it means all 23 descendants were found.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a wrong root type surfaces only after all
      // 23 lookups succeed.
      return new FileBaseLayoutBinding((RelativeLayout) rootView, bottomListView, bottomNavigation,
          bottomNavigation1, clickToReload, container, createFolderLayout, deleteBtn,
          emptyDataLayout, emptyListLabel, headerBar, mainFilesList, moveBtn, moveDeletePanel,
          offlineEmptyImgView, offlineEmptyListLayout, offlineEmptyTextView, offlineEmptyTextView2,
          progress, progressLarge, refreshBtnView, binding_searchBoxLayout,
          binding_searchHeaderLayoutId, swipeRefreshLayout);
    }
    // id still holds the last ID assigned, the one whose lookup returned null; getResourceName
    // turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

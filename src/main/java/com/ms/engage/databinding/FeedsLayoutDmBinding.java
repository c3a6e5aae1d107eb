/*
 * Binds the views of R.layout.feeds_layout_dm. It follows the same lookup pattern as the feed
 * layout binding but adds a bottom list and two bottom navigation containers, for seventeen child
 * lookups. inflate builds the layout and passes its root to bind. bind resolves each id in a fixed
 * order, wraps the attachment item in a nested binding, and constructs the binding only once every
 * view is present; otherwise it throws, naming the first id that was not found.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

public final class FeedsLayoutDmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button attachmentBtn;

  @NonNull
  public final DocsItemBasicBinding attachmentItem;

  @NonNull
  public final RecyclerView bottomListView;

  /**
   * Found under the id bottomNavigation, a different resource id from bottom_navigation, which
   * fills bottomNavigation1.
   */
  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Found under the id bottom_navigation and typed as CardView, whereas bottomNavigation is a
   * RelativeLayout with its own id.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final TextView clickToReload;

  @NonNull
  public final ListView commentsListId;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SwipeMenuRecyclerView directMsgRecycler;

  @NonNull
  public final SwipeRefreshLayout directMsgSwipeToRefresh;

  /**
   * Typed as LinearLayout here, while the feed layout binding uses RelativeLayout for the same id.
   * The view in feeds_layout_dm must match, or the assignment from findChildViewById throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout emptyDataLayout;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final LinearLayout progressLarge;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final EditText sendMsgEdit;

  @NonNull
  public final LinearLayout statusUpdateLayout;

  @NonNull
  public final Button viewAll;

  /**
   * Private; only bind calls it, after every argument has been found.
   */
  private FeedsLayoutDmBinding(@NonNull RelativeLayout rootView, @NonNull Button attachmentBtn,
      @NonNull DocsItemBasicBinding attachmentItem, @NonNull RecyclerView bottomListView,
      @NonNull RelativeLayout bottomNavigation, @NonNull CardView bottomNavigation1,
      @NonNull TextView clickToReload, @NonNull ListView commentsListId,
      @NonNull FrameLayout container, @NonNull SwipeMenuRecyclerView directMsgRecycler,
      @NonNull SwipeRefreshLayout directMsgSwipeToRefresh, @NonNull LinearLayout emptyDataLayout,
      @NonNull TextView emptyListLabel, @NonNull LinearLayout progressLarge,
      @NonNull Button sendBtn, @NonNull EditText sendMsgEdit,
      @NonNull LinearLayout statusUpdateLayout, @NonNull Button viewAll) {
    this.rootView = rootView;
    this.attachmentBtn = attachmentBtn;
    this.attachmentItem = attachmentItem;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.clickToReload = clickToReload;
    this.commentsListId = commentsListId;
    this.container = container;
    this.directMsgRecycler = directMsgRecycler;
    this.directMsgSwipeToRefresh = directMsgSwipeToRefresh;
    this.emptyDataLayout = emptyDataLayout;
    this.emptyListLabel = emptyListLabel;
    this.progressLarge = progressLarge;
    this.sendBtn = sendBtn;
    this.sendMsgEdit = sendMsgEdit;
    this.statusUpdateLayout = statusUpdateLayout;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedsLayoutDmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedsLayoutDmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root while parent still supplies layout
    // params; attachToParent true therefore needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.feeds_layout_dm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedsLayoutDmBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id left at the missing id, skipping
    // the constructor. Because lookups run in order, a layout lacking both bottomListView and
    // view_all reports only bottomListView.
    missingId: {
      id = R.id.attachment_btn;
      Button attachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBtn == null) {
        break missingId;
      }

      id = R.id.attachment_item;
      // Kept as a plain View because it is handed to DocsItemBasicBinding.bind rather than stored
      // as is.
      View attachmentItem = ViewBindings.findChildViewById(rootView, id);
      if (attachmentItem == null) {
        break missingId;
      }
      DocsItemBasicBinding binding_attachmentItem = DocsItemBasicBinding.bind(attachmentItem);

      id = R.id.bottomListView;
      RecyclerView bottomListView = ViewBindings.findChildViewById(rootView, id);
      if (bottomListView == null) {
        break missingId;
      }

      // The two bottom navigation lookups use distinct ids, and each must be present separately;
      // finding one does not satisfy the other.
      id = R.id.bottomNavigation;
      RelativeLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
        break missingId;
      }

      id = R.id.click_to_reload;
      TextView clickToReload = ViewBindings.findChildViewById(rootView, id);
      if (clickToReload == null) {
        break missingId;
      }

      id = R.id.comments_list_id;
      ListView commentsListId = ViewBindings.findChildViewById(rootView, id);
      if (commentsListId == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.direct_msg_recycler;
      SwipeMenuRecyclerView directMsgRecycler = ViewBindings.findChildViewById(rootView, id);
      if (directMsgRecycler == null) {
        break missingId;
      }

      id = R.id.direct_msg_swipe_to_refresh;
      SwipeRefreshLayout directMsgSwipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (directMsgSwipeToRefresh == null) {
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

      id = R.id.progress_large;
      LinearLayout progressLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressLarge == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.send_msg_edit;
      EditText sendMsgEdit = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgEdit == null) {
        break missingId;
      }

      id = R.id.status_update_layout;
      LinearLayout statusUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusUpdateLayout == null) {
        break missingId;
      }

      id = R.id.view_all;
      Button viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root happens only after all seventeen lookups pass, so a
      // wrong root type shows up as ClassCastException, not as the missing-view message.
      return new FeedsLayoutDmBinding((RelativeLayout) rootView, attachmentBtn, binding_attachmentItem,
          bottomListView, bottomNavigation, bottomNavigation1, clickToReload, commentsListId,
          container, directMsgRecycler, directMsgSwipeToRefresh, emptyDataLayout, emptyListLabel,
          progressLarge, sendBtn, sendMsgEdit, statusUpdateLayout, viewAll);
    }
    // Reached only via break. The numeric id is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

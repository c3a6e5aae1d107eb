/*
 * Binds the views of the feed screen layout: a message list, composer controls, empty and loading
 * states, and an attachment item. inflate builds R.layout.feeds_layout and hands its root to bind.
 * bind looks up fourteen child views by id, wraps the attachment item in its own nested binding,
 * and stores every result in final fields. A binding is constructed only after every lookup
 * succeeds; otherwise bind throws, naming the first id that was not found.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

public final class FeedsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button attachmentBtn;

  /**
   * Holds a nested binding rather than a View; it is built from the view found under the
   * attachment_item id.
   */
  @NonNull
  public final DocsItemBasicBinding attachmentItem;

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

  @NonNull
  public final RelativeLayout emptyDataLayout;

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
   * Private, so instances come only from bind, which passes a constructor argument only after it
   * was found.
   */
  private FeedsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button attachmentBtn,
      @NonNull DocsItemBasicBinding attachmentItem, @NonNull TextView clickToReload,
      @NonNull ListView commentsListId, @NonNull FrameLayout container,
      @NonNull SwipeMenuRecyclerView directMsgRecycler,
      @NonNull SwipeRefreshLayout directMsgSwipeToRefresh,
      @NonNull RelativeLayout emptyDataLayout, @NonNull TextView emptyListLabel,
      @NonNull LinearLayout progressLarge, @NonNull Button sendBtn, @NonNull EditText sendMsgEdit,
      @NonNull LinearLayout statusUpdateLayout, @NonNull Button viewAll) {
    this.rootView = rootView;
    this.attachmentBtn = attachmentBtn;
    this.attachmentItem = attachmentItem;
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
  public static FeedsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated layout root while parent still supplies layout
    // params; attachToParent true therefore needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.feeds_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error code with id still holding the missing id. Lookups run in a fixed
    // order, so if both send_btn and view_all are absent, only send_btn is reported.
    missingId: {
      id = R.id.attachment_btn;
      Button attachmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBtn == null) {
        break missingId;
      }

      id = R.id.attachment_item;
      // Kept as a plain View because it is handed to DocsItemBasicBinding.bind instead of being
      // stored directly.
      View attachmentItem = ViewBindings.findChildViewById(rootView, id);
      if (attachmentItem == null) {
        break missingId;
      }
      DocsItemBasicBinding binding_attachmentItem = DocsItemBasicBinding.bind(attachmentItem);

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
      RelativeLayout emptyDataLayout = ViewBindings.findChildViewById(rootView, id);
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

      // The root cast runs only after all fourteen lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than with the missing-view message.
      return new FeedsLayoutBinding((RelativeLayout) rootView, attachmentBtn, binding_attachmentItem,
          clickToReload, commentsListId, container, directMsgRecycler, directMsgSwipeToRefresh,
          emptyDataLayout, emptyListLabel, progressLarge, sendBtn, sendMsgEdit, statusUpdateLayout,
          viewAll);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the my_chat_fragment_layout resource through final fields, so
 * callers need no lookups of their own. Both inflate overloads inflate that layout and pass its
 * root to bind. bind looks up each required child by id in a fixed order and passes all of them to
 * the private constructor. A binding is created only when every lookup succeeds; otherwise bind
 * throws NullPointerException naming the first id it could not find, and getRoot returns the
 * RelativeLayout root that holds the other fields.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.swipeexpandablelistview.SwipeMenuExpandableListView;

public final class MyChatFragmentLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It stays private and is exposed only through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeMenuExpandableListView expandableMessegesList;

  @NonNull
  public final LinearLayout failureLayout;

  @NonNull
  public final TextView failureMsg;

  @NonNull
  public final TextView messengerEmptyImage;

  @NonNull
  public final TextView messengerEmptyListLabel;

  @NonNull
  public final LinearLayout messengerListEmptyLayout;

  @NonNull
  public final RelativeLayout messengerListLayout;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button startChatBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument
   * after checking each lookup.
   */
  private MyChatFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeMenuExpandableListView expandableMessegesList,
      @NonNull LinearLayout failureLayout, @NonNull TextView failureMsg,
      @NonNull TextView messengerEmptyImage, @NonNull TextView messengerEmptyListLabel,
      @NonNull LinearLayout messengerListEmptyLayout, @NonNull RelativeLayout messengerListLayout,
      @NonNull RelativeLayout progress, @NonNull ProgressBar progressBar,
      @NonNull Button startChatBtn, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.expandableMessegesList = expandableMessegesList;
    this.failureLayout = failureLayout;
    this.failureMsg = failureMsg;
    this.messengerEmptyImage = messengerEmptyImage;
    this.messengerEmptyListLabel = messengerEmptyListLabel;
    this.messengerListEmptyLayout = messengerListEmptyLayout;
    this.messengerListLayout = messengerListLayout;
    this.progress = progress;
    this.progressBar = progressBar;
    this.startChatBtn = startChatBtn;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyChatFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyChatFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build the root's layout
    // params from parent without adding the view. The add happens below, so the root is attached
    // at most once. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.my_chat_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyChatFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each step stores its id in id before searching, so a break leaves id holding
    // exactly the id that was not found, and the code after the block turns that id into the error
    // message.
    missingId: {
      id = R.id.expandable_messeges_list;
      // findChildViewById searches the descendants of rootView, not rootView itself. The generic
      // result takes the type of the local variable it is assigned to.
      SwipeMenuExpandableListView expandableMessegesList = ViewBindings.findChildViewById(rootView, id);
      if (expandableMessegesList == null) {
        break missingId;
      }

      id = R.id.failure_layout;
      LinearLayout failureLayout = ViewBindings.findChildViewById(rootView, id);
      if (failureLayout == null) {
        break missingId;
      }

      id = R.id.failure_msg;
      TextView failureMsg = ViewBindings.findChildViewById(rootView, id);
      if (failureMsg == null) {
        break missingId;
      }

      id = R.id.messenger_empty_image;
      TextView messengerEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (messengerEmptyImage == null) {
        break missingId;
      }

      id = R.id.messenger_empty_list_label;
      TextView messengerEmptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (messengerEmptyListLabel == null) {
        break missingId;
      }

      id = R.id.messenger_list_empty_layout;
      LinearLayout messengerListEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (messengerListEmptyLayout == null) {
        break missingId;
      }

      id = R.id.messenger_list_layout;
      RelativeLayout messengerListLayout = ViewBindings.findChildViewById(rootView, id);
      if (messengerListLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.startChatBtn;
      Button startChatBtn = ViewBindings.findChildViewById(rootView, id);
      if (startChatBtn == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new MyChatFragmentLayoutBinding((RelativeLayout) rootView, expandableMessegesList,
          failureLayout, failureMsg, messengerEmptyImage, messengerEmptyListLabel,
          messengerListEmptyLayout, messengerListLayout, progress, progressBar, startChatBtn,
          swipeRefreshLayout);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    // Only the first missing id in lookup order is reported, even when later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

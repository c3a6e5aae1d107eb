/*
 * Gives typed access to the views of chat_fragment_layout, a RelativeLayout tree holding a
 * SwipeMenuRecyclerView, a SwipeRefreshLayout, progress and failure views, and bottom navigation
 * containers. inflate builds the tree from the resource and hands its root to bind. bind resolves
 * eleven child ids in a fixed order and constructs the binding only if all of them are found.
 * Otherwise it throws with the name of the first id that could not be found, so a binding with a
 * null field is never returned.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public final class ChatFragmentLayoutBinding implements ViewBinding {
  /**
   * Root RelativeLayout of the tree; it is not looked up by id, only cast in bind, and getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bottomListView;

  @NonNull
  public final RelativeLayout bottomNavigation;

  /**
   * Bound to the id bottom_navigation, which is a different resource id from bottomNavigation used
   * for the RelativeLayout field above; the two must not be swapped when editing the layout or
   * this class.
   */
  @NonNull
  public final CardView bottomNavigation1;

  @NonNull
  public final LinearLayout failureLayout;

  @NonNull
  public final TextView failureMsg;

  @NonNull
  public final SwipeMenuRecyclerView messegesList;

  @NonNull
  public final TextView messengerEmptyListLabel;

  @NonNull
  public final RelativeLayout messengerListLayout;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private so that instances come only from bind, after every view has passed its null check.
   */
  private ChatFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bottomListView, @NonNull RelativeLayout bottomNavigation,
      @NonNull CardView bottomNavigation1, @NonNull LinearLayout failureLayout,
      @NonNull TextView failureMsg, @NonNull SwipeMenuRecyclerView messegesList,
      @NonNull TextView messengerEmptyListLabel, @NonNull RelativeLayout messengerListLayout,
      @NonNull RelativeLayout progress, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.bottomListView = bottomListView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigation1 = bottomNavigation1;
    this.failureLayout = failureLayout;
    this.failureMsg = failureMsg;
    this.messegesList = messegesList;
    this.messengerEmptyListLabel = messengerEmptyListLabel;
    this.messengerListLayout = messengerListLayout;
    this.progress = progress;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards when asked; parent must be non-null in that
    // case, and when given it also supplies layout params for the root.
    View root = inflater.inflate(R.layout.chat_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Control leaves this block either by returning a complete binding or by a break from a failed
    // lookup. After a break, id still holds that lookup's id, which the code below turns into the
    // error message.
    missingId: {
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

      // Both bottomNavigation and bottom_navigation are required; a layout with only one of them
      // fails either here or at the previous lookup.
      id = R.id.bottom_navigation;
      CardView bottomNavigation1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation1 == null) {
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

      id = R.id.messeges_list;
      // The result must be a SwipeMenuRecyclerView, not a plain RecyclerView; a plain one under
      // this id fails the assignment with ClassCastException.
      SwipeMenuRecyclerView messegesList = ViewBindings.findChildViewById(rootView, id);
      if (messegesList == null) {
        break missingId;
      }

      id = R.id.messenger_empty_list_label;
      TextView messengerEmptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (messengerEmptyListLabel == null) {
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

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout,
      // even when all child ids were found.
      return new ChatFragmentLayoutBinding((RelativeLayout) rootView, bottomListView,
          bottomNavigation, bottomNavigation1, failureLayout, failureMsg, messegesList,
          messengerEmptyListLabel, messengerListLayout, progress, progressBar, swipeRefreshLayout);
    }
    // getResourceName gives the full name of the failed id, of the form package:id/entry; for
    // example, if only the progress bar is absent, the name ends in id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

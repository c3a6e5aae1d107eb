/*
 * Binds the search_chat_fragment resource. bind finds four required children under the
 * RelativeLayout root, and wraps the one with id progressBar in its own
 * ChatNotifProgressItemViewBinding rather than keeping it as a widget. inflate creates the tree
 * and delegates to bind, and any missing id throws before the private constructor runs.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class SearchChatFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout offlineEmptyListLayout;

  @NonNull
  public final TextView offlineEmptyTextView;

  /**
   * Holds a nested binding built from the child with id progressBar, not the child view itself.
   */
  @NonNull
  public final ChatNotifProgressItemViewBinding progressBar;

  /**
   * The list type comes from the app's widget.recycler package; the binding only keeps the
   * reference.
   */
  @NonNull
  public final EmptyRecyclerView searchChatList;

  private SearchChatFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout offlineEmptyListLayout, @NonNull TextView offlineEmptyTextView,
      @NonNull ChatNotifProgressItemViewBinding progressBar,
      @NonNull EmptyRecyclerView searchChatList) {
    this.rootView = rootView;
    this.offlineEmptyListLayout = offlineEmptyListLayout;
    this.offlineEmptyTextView = offlineEmptyTextView;
    this.progressBar = progressBar;
    this.searchChatList = searchChatList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done after inflating and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchChatFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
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

      id = R.id.progressBar;
      // Looked up as a plain View because it is only passed to the nested bind call below; if it
      // is missing, the break comes before that bind runs.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Runs before searchChatList is checked, so if searchChatList is missing, this nested
      // binding is built and then dropped when the exception is thrown.
      ChatNotifProgressItemViewBinding binding_progressBar = ChatNotifProgressItemViewBinding.bind(progressBar);

      id = R.id.searchChatList;
      EmptyRecyclerView searchChatList = ViewBindings.findChildViewById(rootView, id);
      if (searchChatList == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups pass.
      return new SearchChatFragmentBinding((RelativeLayout) rootView, offlineEmptyListLayout,
          offlineEmptyTextView, binding_progressBar, searchChatList);
    }
    // Converts the id left by the last assignment into its resource name; for example, the
    // progressBar entry when that child is missing after both offline_ lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the poll_result_item layout, whose root is a LinearLayout, to typed fields for its
 * progress bar, two text views and separator. Both inflate overloads inflate the layout without
 * attaching and then call bind on the new root. bind finds each child by id and throws, naming the
 * first one that is missing.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PollResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar horizontalProgressbar;

  @NonNull
  public final TextView pollOptionName;

  @NonNull
  public final TextView pollOptionsVotes;

  @NonNull
  public final LinearLayout pollResultItemLayout;

  @NonNull
  public final View separator;

  /**
   * The root arrives here twice, as rootView and as pollResultItemLayout, so getRoot() and that
   * field are the same object.
   */
  private PollResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar horizontalProgressbar, @NonNull TextView pollOptionName,
      @NonNull TextView pollOptionsVotes, @NonNull LinearLayout pollResultItemLayout,
      @NonNull View separator) {
    this.rootView = rootView;
    this.horizontalProgressbar = horizontalProgressbar;
    this.pollOptionName = pollOptionName;
    this.pollOptionsVotes = pollOptionsVotes;
    this.pollResultItemLayout = pollResultItemLayout;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only so the new root gets layout parameters from it; attaching is
   * done separately below. Passing attachToParent as true with a null parent fails at addView.
   */
  @NonNull
  public static PollResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poll_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollResultItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.horizontal_progressbar;
      ProgressBar horizontalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressbar == null) {
        break missingId;
      }

      id = R.id.poll_option_name;
      TextView pollOptionName = ViewBindings.findChildViewById(rootView, id);
      if (pollOptionName == null) {
        break missingId;
      }

      id = R.id.poll_options_votes;
      TextView pollOptionsVotes = ViewBindings.findChildViewById(rootView, id);
      if (pollOptionsVotes == null) {
        break missingId;
      }

      // Not looked up: this view is the root itself, so it is cast rather than found. The cast
      // runs after the first three lookups, so a root that is not a LinearLayout but has those
      // three children throws ClassCastException before separator is checked.
      LinearLayout pollResultItemLayout = (LinearLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new PollResultItemBinding((LinearLayout) rootView, horizontalProgressbar,
          pollOptionName, pollOptionsVotes, pollResultItemLayout, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

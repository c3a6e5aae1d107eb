/*
 * Binds the search header layout, whose LinearLayout root holds one text view for the result text.
 * inflate builds the tree from R.layout.search_header and passes it to bind, which looks up
 * resultTextField and either returns a binding holding both views or throws naming the missing id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class SearchHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resultTextField;

  private SearchHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView resultTextField) {
    this.rootView = rootView;
    this.resultTextField = resultTextField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still shapes the layout params, and
    // addView attaches only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHeaderBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.resultTextField;
      TextView resultTextField = ViewBindings.findChildViewById(rootView, id);
      if (resultTextField == null) {
        break missingId;
      }

      return new SearchHeaderBinding((LinearLayout) rootView, resultTextField);
    }
    // Reached only by break: id is still R.id.resultTextField, the one lookup, and getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

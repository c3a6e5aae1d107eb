/*
 * Binds the search_btn_layout resource, whose LinearLayout root holds three required children that
 * bind looks up in turn. inflate creates the tree and delegates to bind, and a binding exists only
 * if all three are found.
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

public final class SearchBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterEditText;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView searchIcon;

  private SearchBtnLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView filterEditText,
      @NonNull LinearLayout searchContainer, @NonNull TextView searchIcon) {
    this.rootView = rootView;
    this.filterEditText = filterEditText;
    this.searchContainer = searchContainer;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's own root; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBtnLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run filter_edit_text, searchContainer, searchIcon in that order, with id holding
      // the current one; if only searchIcon is missing, the first two succeed and the message
      // names searchIcon.
      id = R.id.filter_edit_text;
      TextView filterEditText = ViewBindings.findChildViewById(rootView, id);
      if (filterEditText == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      TextView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups pass; a root of
      // another type fails at this cast.
      return new SearchBtnLayoutBinding((LinearLayout) rootView, filterEditText, searchContainer,
          searchIcon);
    }
    // The failing id is turned into its resource name so the NullPointerException text identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

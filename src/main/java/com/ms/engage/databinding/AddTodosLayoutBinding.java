/*
 * Binds a LinearLayout root that holds two buttons and a text field to typed fields, so callers
 * reach those children without their own lookups. Both inflate overloads build the tree from
 * add_todos_layout and pass it to bind. bind resolves every child by ID and either returns a
 * complete binding or throws, and it can also be called on a tree inflated elsewhere.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class AddTodosLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton add;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatEditText editText;

  /**
   * Private, so each instance comes from bind with every field set to a view it found.
   */
  private AddTodosLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton add,
      @NonNull AppCompatButton cancel, @NonNull AppCompatEditText editText) {
    this.rootView = rootView;
    this.add = add;
    this.cancel = cancel;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTodosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters, then adds the root
   * itself when asked; passing true with a null parent fails inside addView.
   */
  @NonNull
  public static AddTodosLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_todos_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTodosLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Because the checks stop at the first miss, if add and cancel are both absent only add is
    // named in the message.
    missingId: {
      id = R.id.add;
      AppCompatButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, and throws ClassCastException if
      // the root is not a LinearLayout.
      return new AddTodosLayoutBinding((LinearLayout) rootView, add, cancel, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

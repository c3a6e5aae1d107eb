/*
 * Holds the bindings of the notes_item_basic layout, a SwipeMenuLayout root with two children: a
 * content view bound as NotesBaseItemBinding and a menu view bound as NoteSwipeActionsBinding.
 * bind finds each child by ID and hands it to that class's own bind, so one call resolves the
 * item's whole view tree and a missing view at any depth throws.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuLayout;

public final class NotesItemBasicBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final NotesBaseItemBinding smContentView;

  @NonNull
  public final NoteSwipeActionsBinding smMenuView;

  /**
   * Same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  private NotesItemBasicBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull NotesBaseItemBinding smContentView, @NonNull NoteSwipeActionsBinding smMenuView,
      @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.rootView = rootView;
    this.smContentView = smContentView;
    this.smMenuView = smMenuView;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notes_item_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesItemBasicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.smContentView;
      // Found as a plain View; NotesBaseItemBinding.bind then casts it to CardView and checks its
      // seven children, throwing its own NullPointerException before smMenuView is looked up.
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      NotesBaseItemBinding binding_smContentView = NotesBaseItemBinding.bind(smContentView);

      id = R.id.smMenuView;
      View smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }
      // NoteSwipeActionsBinding.bind likewise needs a CardView holding its four children, or it
      // throws from inside that call.
      NoteSwipeActionsBinding binding_smMenuView = NoteSwipeActionsBinding.bind(smMenuView);

      // The root is itself the swipe menu layout, so it is cast, which throws ClassCastException
      // for a root of another type.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      return new NotesItemBasicBinding((SwipeMenuLayout) rootView, binding_smContentView,
          binding_smMenuView, swipeMenuLayout);
    }
    // Reached only when smContentView or smMenuView itself is absent; a child missing inside
    // either nested layout is reported by that binding instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the add_edit_team layout: a RelativeLayout root holding a RelativeLayout bottomMenu, a
 * FrameLayout container, a Toolbar and a TextView named nextBtn. Construction goes through inflate
 * and then bind, which looks up the four children in a fixed order and throws on the first missing
 * one, so a returned instance always has every field set.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class AddEditTeamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomMenu;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar headerBar;

  @NonNull
  public final TextView nextBtn;

  /**
   * Only bind calls this, with every argument already checked non-null.
   */
  private AddEditTeamBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomMenu, @NonNull FrameLayout container,
      @NonNull Toolbar headerBar, @NonNull TextView nextBtn) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
    this.container = container;
    this.headerBar = headerBar;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates, binds and returns the view without attaching it to a parent.
   */
  @NonNull
  public static AddEditTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root itself if needed.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, binds and returns the view with the given LayoutInflater.
   */
  @NonNull
  public static AddEditTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, supplies the layout params type; attaching waits for the flag check
    // below.
    View root = inflater.inflate(R.layout.add_edit_team, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given View, assuming that it's already been inflated.
   */
  @NonNull
  public static AddEditTeamBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id holding the ID that failed.
    missingId: {
      id = R.id.bottom_menu;
      RelativeLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      // container is typed FrameLayout; a view with this ID of another class raises
      // ClassCastException at this assignment.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.headerBar;
      Toolbar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires a RelativeLayout root.
      return new AddEditTeamBinding((RelativeLayout) rootView, bottomMenu, container, headerBar,
          nextBtn);
    }
    // The exception message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

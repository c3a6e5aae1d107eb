/*
 * Binds a layout whose root is itself the share icon, a TextAwesome. There are no children to look
 * up, so rootView and shareIcon are the same object and getRoot returns the icon.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class NoteShareIconBinding implements ViewBinding {
  @NonNull
  private final TextAwesome rootView;

  @NonNull
  public final TextAwesome shareIcon;

  private NoteShareIconBinding(@NonNull TextAwesome rootView, @NonNull TextAwesome shareIcon) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public TextAwesome getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteShareIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteShareIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the icon itself; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.note_share_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteShareIconBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null succeeds, so without this check a
    // null root would produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched for, because the icon has no parent within this layout
    // to search from; a root of any other class throws ClassCastException.
    TextAwesome shareIcon = (TextAwesome) rootView;

    return new NoteShareIconBinding((TextAwesome) rootView, shareIcon);
  }
}

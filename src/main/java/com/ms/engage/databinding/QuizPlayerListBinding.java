/*
 * Binds a player list row whose RelativeLayout root also serves as docTitleLayout. It keeps typed
 * references to a name TextView and a SimpleDraweeView profile image. inflate builds the tree
 * unattached and adds it to the parent only when asked. bind then finds the two children by id and
 * throws, naming the first one missing, if either is absent.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class QuizPlayerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView and getRoot, not a separate child view.
   */
  @NonNull
  public final RelativeLayout docTitleLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final SimpleDraweeView profileImg;

  private QuizPlayerListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout docTitleLayout, @NonNull TextView name,
      @NonNull SimpleDraweeView profileImg) {
    this.rootView = rootView;
    this.docTitleLayout = docTitleLayout;
    this.name = name;
    this.profileImg = profileImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizPlayerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizPlayerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given. attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.quiz_player_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizPlayerListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before name or profile_img is checked. No id is set for this step
      // because the root is not found by id.
      RelativeLayout docTitleLayout = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_img;
      SimpleDraweeView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as docTitleLayout, which keeps the two fields
      // identical.
      return new QuizPlayerListBinding((RelativeLayout) rootView, docTitleLayout, name, profileImg);
    }
    // id is always assigned before the break that reaches here, since the only breaks follow the
    // name and profile_img lookups. For example, a row without profile_img reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

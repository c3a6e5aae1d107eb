/*
 * Gives typed access to the views of the hashtah_list layout. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up thirteen child views by id, always in the
 * same order, and hands them with the root to the private constructor. The finished object keeps
 * them in final fields, so callers read the cards, lists and labels directly instead of calling
 * findViewById. bind only accepts a complete layout: if any one id is absent under the root, no
 * object is built and a NullPointerException naming that id is thrown.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class HashtahListBinding implements ViewBinding {
  /**
   * The NestedScrollView at the top of the layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final CardView allHashTagFollowedByMe;

  @NonNull
  public final TextAwesome allHashTagFollowedByMeIcon;

  @NonNull
  public final TextAwesome arrow;

  @NonNull
  public final TextAwesome arrow2;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final CardView followByMe;

  @NonNull
  public final TextView followByMeTag;

  @NonNull
  public final RecyclerView mostPopularList;

  @NonNull
  public final CardView superHashTag;

  @NonNull
  public final TextView superHashTagSelectedTag;

  @NonNull
  public final TextView superhashText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvFollowedHashtag;

  private HashtahListBinding(@NonNull NestedScrollView root,
      @NonNull CardView allHashTagFollowedByMe, @NonNull TextAwesome allHashTagFollowedByMeIcon,
      @NonNull TextAwesome arrow, @NonNull TextAwesome arrow2,
      @NonNull RecyclerView categoryList, @NonNull CardView followByMe,
      @NonNull TextView followByMeTag, @NonNull RecyclerView mostPopularList,
      @NonNull CardView superHashTag, @NonNull TextView superHashTagSelectedTag,
      @NonNull TextView superhashText, @NonNull TextView textView, @NonNull TextView tvFollowedHashtag) {
    this.root = root;
    this.allHashTagFollowedByMe = allHashTagFollowedByMe;
    this.allHashTagFollowedByMeIcon = allHashTagFollowedByMeIcon;
    this.arrow = arrow;
    this.arrow2 = arrow2;
    this.categoryList = categoryList;
    this.followByMe = followByMe;
    this.followByMeTag = followByMeTag;
    this.mostPopularList = mostPopularList;
    this.superHashTag = superHashTag;
    this.superHashTagSelectedTag = superHashTagSelectedTag;
    this.superhashText = superhashText;
    this.textView = textView;
    this.tvFollowedHashtag = tvFollowedHashtag;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and stays detached; the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static HashtahListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HashtahListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still used to create layout
    // params that fit it, and attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.hashtah_list, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called directly.
    // The view is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HashtahListBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // Every break leaves this block and skips the return, reaching the throw below with id still
    // set to the lookup that failed. The block only ends normally by returning.
    missingId: {
      id = R.id.allHashTagFollowedByMe;
      // findChildViewById searches beneath rootView. If a view with this id is found but is not a
      // CardView, the assignment throws ClassCastException instead of reaching the null check.
      CardView allHashTagFollowedByMe = ViewBindings.findChildViewById(rootView, id);
      if (allHashTagFollowedByMe == null) {
        break missingId;
      }

      // Worked case: if the layout lacks arrow, the first two lookups succeed, id is set to
      // R.id.arrow, the null check breaks, and the message names arrow. Lookups after it never
      // run.
      id = R.id.allHashTagFollowedByMeIcon;
      TextAwesome allHashTagFollowedByMeIcon = ViewBindings.findChildViewById(rootView, id);
      if (allHashTagFollowedByMeIcon == null) {
        break missingId;
      }

      id = R.id.arrow;
      TextAwesome arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow2;
      TextAwesome arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.followByMe;
      CardView followByMe = ViewBindings.findChildViewById(rootView, id);
      if (followByMe == null) {
        break missingId;
      }

      id = R.id.followByMeTag;
      TextView followByMeTag = ViewBindings.findChildViewById(rootView, id);
      if (followByMeTag == null) {
        break missingId;
      }

      id = R.id.mostPopularList;
      RecyclerView mostPopularList = ViewBindings.findChildViewById(rootView, id);
      if (mostPopularList == null) {
        break missingId;
      }

      id = R.id.superHashTag;
      CardView superHashTag = ViewBindings.findChildViewById(rootView, id);
      if (superHashTag == null) {
        break missingId;
      }

      id = R.id.superHashTagSelectedTag;
      TextView superHashTagSelectedTag = ViewBindings.findChildViewById(rootView, id);
      if (superHashTagSelectedTag == null) {
        break missingId;
      }

      id = R.id.superhashText;
      TextView superhashText = ViewBindings.findChildViewById(rootView, id);
      if (superhashText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvFollowedHashtag;
      TextView tvFollowedHashtag = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowedHashtag == null) {
        break missingId;
      }

      // Casting the root to NestedScrollView throws ClassCastException when bind is given a view
      // of another type. Arguments must follow the constructor's parameter order, and since many
      // share a type, a swapped pair would compile and bind the wrong fields.
      return new HashtahListBinding((NestedScrollView) rootView, allHashTagFollowedByMe,
          allHashTagFollowedByMeIcon, arrow, arrow2, categoryList, followByMe, followByMeTag,
          mostPopularList, superHashTag, superHashTagSelectedTag, superhashText, textView,
          tvFollowedHashtag);
    }
    // getResourceName returns the full package:type/name form for the failed id, which becomes the
    // text after the colon in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

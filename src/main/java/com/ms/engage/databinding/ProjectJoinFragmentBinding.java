/*
 * Binds the project_join_fragment layout, whose root is a ScrollView, to typed fields for a join
 * button, two text views and a profile container. inflate builds the layout and passes its root to
 * bind, which either returns an instance with every field set or throws naming the first missing
 * id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ProjectJoinFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button joinBtn;

  /**
   * Same object as the root view; bind casts it rather than looking it up.
   */
  @NonNull
  public final ScrollView joinLayout;

  @NonNull
  public final TextView joinSummary;

  @NonNull
  public final TextView joinTxt;

  @NonNull
  public final LinearLayout profileLayout;

  private ProjectJoinFragmentBinding(@NonNull ScrollView rootView, @NonNull Button joinBtn,
      @NonNull ScrollView joinLayout, @NonNull TextView joinSummary, @NonNull TextView joinTxt,
      @NonNull LinearLayout profileLayout) {
    this.rootView = rootView;
    this.joinBtn = joinBtn;
    this.joinLayout = joinLayout;
    this.joinSummary = joinSummary;
    this.joinTxt = joinTxt;
    this.profileLayout = profileLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectJoinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectJoinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. When attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.project_join_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectJoinFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in the order join_btn, joinSummary, join_txt, profile_layout, and only the first
    // absent one is reported.
    missingId: {
      id = R.id.join_btn;
      Button joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ScrollView, before the remaining ids
      // are checked.
      ScrollView joinLayout = (ScrollView) rootView;

      id = R.id.joinSummary;
      TextView joinSummary = ViewBindings.findChildViewById(rootView, id);
      if (joinSummary == null) {
        break missingId;
      }

      id = R.id.join_txt;
      TextView joinTxt = ViewBindings.findChildViewById(rootView, id);
      if (joinTxt == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      return new ProjectJoinFragmentBinding((ScrollView) rootView, joinBtn, joinLayout, joinSummary,
          joinTxt, profileLayout);
    }
    // getResourceName maps the numeric id back to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

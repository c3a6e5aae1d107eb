/*
 * Wraps the story_info_layout view tree: a RelativeLayout root with a separator view, a container
 * for user story images and two text views. bind checks the four children in a fixed order
 * (separator, image layout, story text, view-all text) and stops at the first one that is missing.
 * inflate produces the tree and routes it through bind, so both entry points apply the same
 * checks.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class StoryInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout userStoryImgLayout;

  @NonNull
  public final TextView userStoryText;

  @NonNull
  public final TextView viewUserStories;

  /**
   * Every argument is non-null when this runs, because bind reaches the constructor only after all
   * four lookups succeed.
   */
  private StoryInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View separator,
      @NonNull LinearLayout userStoryImgLayout, @NonNull TextView userStoryText,
      @NonNull TextView viewUserStories) {
    this.rootView = rootView;
    this.separator = separator;
    this.userStoryImgLayout = userStoryImgLayout;
    this.userStoryText = userStoryText;
    this.viewUserStories = viewUserStories;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.separator;
      // separator is typed as a plain View, so any view type carrying this id is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.user_story_img_layout;
      LinearLayout userStoryImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (userStoryImgLayout == null) {
        break missingId;
      }

      id = R.id.user_story_text;
      TextView userStoryText = ViewBindings.findChildViewById(rootView, id);
      if (userStoryText == null) {
        break missingId;
      }

      id = R.id.view_user_stories;
      TextView viewUserStories = ViewBindings.findChildViewById(rootView, id);
      if (viewUserStories == null) {
        break missingId;
      }

      return new StoryInfoLayoutBinding((RelativeLayout) rootView, separator, userStoryImgLayout,
          userStoryText, viewUserStories);
    }
    // Reached only by a break. Because later lookups are skipped, a layout missing both
    // user_story_text and view_user_stories reports only user_story_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StoryInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.story_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

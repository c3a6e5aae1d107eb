/*
 * Binds the see-translation layout: a LinearLayout root holding a content loading progress bar, an
 * icon view and a text view. inflate builds the tree from R.layout.see_translation_view_layout and
 * passes it to bind, which finds the three children by id in order and stores them with the root;
 * translationLayout is the root itself. A missing child stops the lookups and raises an exception
 * naming its id.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.TextAwesome;

public final class SeeTranslationViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar translationActionProgress;

  @NonNull
  public final TextAwesome translationIcon;

  /**
   * Aliases rootView; set from the cast root in bind, not by lookup.
   */
  @NonNull
  public final LinearLayout translationLayout;

  @NonNull
  public final TextView translationTxt;

  private SeeTranslationViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar translationActionProgress,
      @NonNull TextAwesome translationIcon, @NonNull LinearLayout translationLayout,
      @NonNull TextView translationTxt) {
    this.rootView = rootView;
    this.translationActionProgress = translationActionProgress;
    this.translationIcon = translationIcon;
    this.translationLayout = translationLayout;
    this.translationTxt = translationTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeTranslationViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeeTranslationViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added by addView only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.see_translation_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeTranslationViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id behind so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order of progress bar, icon, then text fixes which id is reported when more
      // than one is missing.
      id = R.id.translation_action_progress;
      ContentLoadingProgressBar translationActionProgress = ViewBindings.findChildViewById(rootView, id);
      if (translationActionProgress == null) {
        break missingId;
      }

      id = R.id.translation_icon;
      TextAwesome translationIcon = ViewBindings.findChildViewById(rootView, id);
      if (translationIcon == null) {
        break missingId;
      }

      // Taking the root needs no null check, so id still holds R.id.translation_icon here and is
      // reassigned before the next lookup.
      LinearLayout translationLayout = (LinearLayout) rootView;

      id = R.id.translation_txt;
      TextView translationTxt = ViewBindings.findChildViewById(rootView, id);
      if (translationTxt == null) {
        break missingId;
      }

      // Both casts of rootView require a LinearLayout root.
      return new SeeTranslationViewLayoutBinding((LinearLayout) rootView,
          translationActionProgress, translationIcon, translationLayout, translationTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

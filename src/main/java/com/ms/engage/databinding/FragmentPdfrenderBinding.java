/*
 * Binds the fragment_pdfrender layout, whose root is a RelativeLayout, to final references for six
 * children: two TextViews bound as next and previous buttons, a ZoomImageView, a LinearLayout, a
 * ProgressBar and a TextView. inflate builds the view tree and calls bind. bind looks up each
 * child in field order, builds the instance only when all six exist, and otherwise throws a
 * NullPointerException with the missing child's resource name.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.ZoomImageView;

public final class FragmentPdfrenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrevious;

  @NonNull
  public final ZoomImageView certificateImage;

  @NonNull
  public final LinearLayout downloadProgressbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarUnit;

  /**
   * The constructor only stores its arguments; bind, its only caller, has already checked each of
   * them for null.
   */
  private FragmentPdfrenderBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnPrevious, @NonNull ZoomImageView certificateImage,
      @NonNull LinearLayout downloadProgressbar, @NonNull ProgressBar progressBar,
      @NonNull TextView progressBarUnit) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.certificateImage = certificateImage;
    this.downloadProgressbar = downloadProgressbar;
    this.progressBar = progressBar;
    this.progressBarUnit = progressBarUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This is a shortcut for inflate with no parent and no attach, so getRoot() must be added to a
   * container by the caller.
   */
  @NonNull
  public static FragmentPdfrenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfrenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which is the
    // view that bind expects.
    View root = inflater.inflate(R.layout.fragment_pdfrender, parent, false);
    // The attach happens after inflation, and parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfrenderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from any check leaves this block with id set to the child that failed. Since lookups
    // go btn_next first, a layout missing both buttons reports btn_next.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.certificateImage;
      ZoomImageView certificateImage = ViewBindings.findChildViewById(rootView, id);
      if (certificateImage == null) {
        break missingId;
      }

      id = R.id.download_progressbar;
      LinearLayout downloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_unit;
      TextView progressBarUnit = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUnit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed once all six children are
      // found.
      return new FragmentPdfrenderBinding((RelativeLayout) rootView, btnNext, btnPrevious,
          certificateImage, downloadProgressbar, progressBar, progressBarUnit);
    }
    // getResourceName converts the failing int ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds how_it_works_quiz_fragment, a RelativeLayout root holding a SimpleDraweeView, two
 * TextViews, two LinearLayouts and a WebView. bind resolves six children by id in a fixed order
 * and stops at the first absent one with a NullPointerException naming it. Otherwise it passes all
 * six, together with the cast root, to the private constructor. The inflate overloads only create
 * the tree, optionally attach it, and delegate to bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.R;

public final class HowItWorksQuizFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imageHowItworks;

  @NonNull
  public final TextView imageHowItworksIcon;

  @NonNull
  public final LinearLayout imagelayout;

  @NonNull
  public final LinearLayout lytHowItworks;

  @NonNull
  public final TextView titletxt;

  /**
   * Typed as WebView, so content must be loaded as web content; there is no setText as on a
   * TextView.
   */
  @NonNull
  public final WebView txthowItWorks;

  private HowItWorksQuizFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imageHowItworks, @NonNull TextView imageHowItworksIcon,
      @NonNull LinearLayout imagelayout, @NonNull LinearLayout lytHowItworks,
      @NonNull TextView titletxt, @NonNull WebView txthowItWorks) {
    this.rootView = rootView;
    this.imageHowItworks = imageHowItworks;
    this.imageHowItworksIcon = imageHowItworksIcon;
    this.imagelayout = imagelayout;
    this.lytHowItworks = lytHowItworks;
    this.titletxt = titletxt;
    this.txthowItWorks = txthowItWorks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowItWorksQuizFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowItWorksQuizFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that the returned view is the inflated root. The requested
    // attach is done by hand below.
    View root = inflater.inflate(R.layout.how_it_works_quiz_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowItWorksQuizFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if the layout has image_how_itworks and image_how_itworks_icon but lacks
    // imagelayout, id holds R.id.imagelayout at the break and the exception message names that
    // resource.
    missingId: {
      id = R.id.image_how_itworks;
      SimpleDraweeView imageHowItworks = ViewBindings.findChildViewById(rootView, id);
      if (imageHowItworks == null) {
        break missingId;
      }

      id = R.id.image_how_itworks_icon;
      // Assigned to a TextView variable, so a view with this id of another class throws
      // ClassCastException here rather than being treated as missing.
      TextView imageHowItworksIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageHowItworksIcon == null) {
        break missingId;
      }

      id = R.id.imagelayout;
      LinearLayout imagelayout = ViewBindings.findChildViewById(rootView, id);
      if (imagelayout == null) {
        break missingId;
      }

      id = R.id.lyt_how_itworks;
      LinearLayout lytHowItworks = ViewBindings.findChildViewById(rootView, id);
      if (lytHowItworks == null) {
        break missingId;
      }

      id = R.id.titletxt;
      TextView titletxt = ViewBindings.findChildViewById(rootView, id);
      if (titletxt == null) {
        break missingId;
      }

      id = R.id.txthowItWorks;
      WebView txthowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (txthowItWorks == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all six lookups pass. A wrong root
      // type therefore shows as ClassCastException and not as a missing-id error.
      return new HowItWorksQuizFragmentBinding((RelativeLayout) rootView, imageHowItworks,
          imageHowItworksIcon, imagelayout, lytHowItworks, titletxt, txthowItWorks);
    }
    // Only reached by a break, so id always holds the id of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds hero_layout, a RelativeLayout root with a SimpleDraweeView banner, title and subtitle
 * TextViews, and a nested search layout. bind finds the children by id in a fixed order. It wraps
 * the searchView child in its own SearchBtnLayoutBinding, so the nested layout is bound as part of
 * binding this one. The first missing id ends binding with a NullPointerException that names it.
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

public final class HeroLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView bannerImg;

  /**
   * A nested binding rather than a raw view. Its root is the child found under R.id.searchView.
   */
  @NonNull
  public final SearchBtnLayoutBinding searchView;

  @NonNull
  public final TextView subTitleView;

  @NonNull
  public final TextView titleView;

  private HeroLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView bannerImg, @NonNull SearchBtnLayoutBinding searchView,
      @NonNull TextView subTitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
    this.searchView = searchView;
    this.subTitleView = subTitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.hero_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bannerImg;
      SimpleDraweeView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.searchView;
      // Fetched as a plain View because it is only handed to SearchBtnLayoutBinding.bind.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here and passes straight to this method's
      // caller. In that case the lookups of subTitleView and titleView never run.
      SearchBtnLayoutBinding binding_searchView = SearchBtnLayoutBinding.bind(searchView);

      id = R.id.subTitleView;
      TextView subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a wrong root type surfaces as
      // ClassCastException, not as a missing-id error.
      return new HeroLayoutBinding((RelativeLayout) rootView, bannerImg, binding_searchView,
          subTitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the view tree of R.layout.showcase_main_layout. Its LinearLayout root is exposed both
 * through getRoot() and as the showcase field, beside a ListView found by ID. The inflate
 * overloads build the tree and hand it to bind, which sets both fields before the private
 * constructor runs.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ShowcaseMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView aboutList;

  @NonNull
  public final LinearLayout showcase;

  private ShowcaseMainLayoutBinding(@NonNull LinearLayout rootView, @NonNull ListView aboutList,
      @NonNull LinearLayout showcase) {
    this.rootView = rootView;
    this.aboutList = aboutList;
    this.showcase = showcase;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.showcase_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseMainLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.about_list;
      // about_list is the only lookup, so it is the only ID the exception can ever name.
      ListView aboutList = ViewBindings.findChildViewById(rootView, id);
      if (aboutList == null) {
        break missingId;
      }

      // showcase is the root itself, not a looked-up child. The cast runs after the lookup, so a
      // wrongly typed root fails with ClassCastException only when about_list exists.
      LinearLayout showcase = (LinearLayout) rootView;

      return new ShowcaseMainLayoutBinding((LinearLayout) rootView, aboutList, showcase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

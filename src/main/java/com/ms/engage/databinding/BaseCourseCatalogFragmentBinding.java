/*
 * Binds the views of the base_course_catalog_fragment layout to typed fields, so callers reach
 * them without repeated lookups. A caller either inflates the layout through an inflate overload,
 * which always ends in bind, or passes bind an already inflated root. bind resolves each required
 * child by id and wraps the two included sub-layouts in their own binding types before the
 * instance is built. All fields are final and set once by the private constructor, so the binding
 * reflects the view tree as it was when bind ran.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class BaseCourseCatalogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final EmptyRecyclerView learnList;

  @NonNull
  public final SwipeRefreshLayout mSwipeView;

  /**
   * Holds a binding for the included sub-layout found under R.id.progressBar, not the raw view, so
   * callers reach its children through it.
   */
  @NonNull
  public final LearnProgressBarBinding progressBar;

  /**
   * Comes from R.id.search_box_layout; the field name is the id converted to camel case.
   */
  @NonNull
  public final MaSearchBoxLayoutBinding searchBoxLayout;

  private BaseCourseCatalogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyLabel, @NonNull TextView emptyText, @NonNull RelativeLayout emptyView,
      @NonNull EmptyRecyclerView learnList, @NonNull SwipeRefreshLayout mSwipeView,
      @NonNull LearnProgressBarBinding progressBar,
      @NonNull MaSearchBoxLayoutBinding searchBoxLayout) {
    this.rootView = rootView;
    this.emptyLabel = emptyLabel;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.learnList = learnList;
    this.mSwipeView = mSwipeView;
    this.progressBar = progressBar;
    this.searchBoxLayout = searchBoxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCourseCatalogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent-generated layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCourseCatalogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. The add happens below only when requested, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.base_course_catalog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCourseCatalogFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.learnList;
      EmptyRecyclerView learnList = ViewBindings.findChildViewById(rootView, id);
      if (learnList == null) {
        break missingId;
      }

      id = R.id.mSwipeView;
      SwipeRefreshLayout mSwipeView = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The included view is found as a plain View, and then the nested binding's bind wraps it.
      LearnProgressBarBinding binding_progressBar = LearnProgressBarBinding.bind(progressBar);

      id = R.id.search_box_layout;
      View searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }
      MaSearchBoxLayoutBinding binding_searchBoxLayout = MaSearchBoxLayoutBinding.bind(searchBoxLayout);

      // Reached only when every lookup succeeded. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new BaseCourseCatalogFragmentBinding((LinearLayout) rootView, emptyLabel, emptyText,
          emptyView, learnList, mSwipeView, binding_progressBar, binding_searchBoxLayout);
    }
    // id still holds the lookup that failed. For example, if emptyText is absent, the block breaks
    // right after id was set to R.id.emptyText, so the message carries that id's resource name;
    // children after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

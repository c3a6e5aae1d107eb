/*
 * Binds the feed_question_items layout, a SwipeMenuLayout root with a content child bound through
 * FeedQuestionItemsBasicBinding and a menu child bound through FeedSwipeActionsBinding. Both
 * inflate overloads end in bind, which finds the two children in order and fails with a
 * NullPointerException naming the first one absent. The root is stored twice: once as rootView for
 * getRoot and once as the public swipeMenuLayout field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuLayout;

public final class FeedQuestionItemsBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final FeedQuestionItemsBasicBinding smContentView;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final FeedSwipeActionsBinding smMenuView;

  /**
   * smMenuView precedes swipeMenuLayout1 here, although the fields declare them the other way
   * round; bind passes them in this parameter order.
   */
  private FeedQuestionItemsBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull FeedQuestionItemsBasicBinding smContentView,
      @NonNull FeedSwipeActionsBinding smMenuView, @NonNull SwipeMenuLayout swipeMenuLayout1) {
    this.rootView = rootView;
    this.smContentView = smContentView;
    this.swipeMenuLayout = swipeMenuLayout1;
    this.smMenuView = smMenuView;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedQuestionItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater attaches nothing; addView does so only when asked, so a true flag with a null
   * parent fails there.
   */
  @NonNull
  public static FeedQuestionItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_question_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedQuestionItemsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.smContentView;
      View smContentView = ViewBindings.findChildViewById(rootView, id);
      if (smContentView == null) {
        break missingId;
      }
      // The nested bind runs before the menu lookup, so a missing child inside the content, such
      // as feed_txt, is reported before a missing smMenuView.
      FeedQuestionItemsBasicBinding binding_smContentView = FeedQuestionItemsBasicBinding.bind(smContentView);

      id = R.id.smMenuView;
      View smMenuView = ViewBindings.findChildViewById(rootView, id);
      if (smMenuView == null) {
        break missingId;
      }
      FeedSwipeActionsBinding binding_smMenuView = FeedSwipeActionsBinding.bind(smMenuView);

      // Throws ClassCastException here if the root is some other type; this line is reached only
      // after both children were found.
      SwipeMenuLayout swipeMenuLayout1 = (SwipeMenuLayout) rootView;

      return new FeedQuestionItemsBinding((SwipeMenuLayout) rootView, binding_smContentView,
          binding_smMenuView, swipeMenuLayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

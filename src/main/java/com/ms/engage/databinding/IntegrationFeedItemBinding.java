/*
 * Wraps a feed item row whose LinearLayout root holds a key TextView, a value TextView and two
 * separator views. bind finds the four children by id in that order, throwing with the first
 * missing id, and reuses the root itself as the pollResultItemLayout field.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class IntegrationFeedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView intFeedKey;

  @NonNull
  public final TextView intFeedValue;

  /**
   * Typed as plain View, so whatever view kind sits under this id binds without a cast failure.
   */
  @NonNull
  public final View integrationItemSeparator;

  @NonNull
  public final View itemSeparator;

  /**
   * Refers to the same object as rootView, so changes through either field affect one view.
   */
  @NonNull
  public final LinearLayout pollResultItemLayout;

  private IntegrationFeedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView intFeedKey,
      @NonNull TextView intFeedValue, @NonNull View integrationItemSeparator,
      @NonNull View itemSeparator, @NonNull LinearLayout pollResultItemLayout) {
    this.rootView = rootView;
    this.intFeedKey = intFeedKey;
    this.intFeedValue = intFeedValue;
    this.integrationItemSeparator = integrationItemSeparator;
    this.itemSeparator = itemSeparator;
    this.pollResultItemLayout = pollResultItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntegrationFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntegrationFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches only when attachToParent is true, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.integration_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntegrationFeedItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.int_feed_key;
      TextView intFeedKey = ViewBindings.findChildViewById(rootView, id);
      if (intFeedKey == null) {
        break missingId;
      }

      id = R.id.int_feed_value;
      TextView intFeedValue = ViewBindings.findChildViewById(rootView, id);
      if (intFeedValue == null) {
        break missingId;
      }

      id = R.id.integration_item_separator;
      View integrationItemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (integrationItemSeparator == null) {
        break missingId;
      }

      id = R.id.item_separator;
      View itemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (itemSeparator == null) {
        break missingId;
      }

      // Taken from the root by cast instead of an id lookup, so this field can never cause a
      // missing-view error.
      LinearLayout pollResultItemLayout = (LinearLayout) rootView;

      // Passes the root twice, as rootView and as pollResultItemLayout; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new IntegrationFeedItemBinding((LinearLayout) rootView, intFeedKey, intFeedValue,
          integrationItemSeparator, itemSeparator, pollResultItemLayout);
    }
    // When item_separator alone is absent, the three earlier checks pass and id holds that
    // separator's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

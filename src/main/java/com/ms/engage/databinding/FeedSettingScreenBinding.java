/*
 * Gives typed, final references to the twenty views of the feed_setting_screen layout, which is
 * rooted in a CoordinatorLayout. The inflate overloads create the view tree and pass its root to
 * bind, and bind can also be called on a tree inflated elsewhere. bind checks the twenty ids in a
 * fixed order and builds the instance only when none is missing, so a constructed binding never
 * holds a null view. At the first missing id it throws a NullPointerException carrying that id's
 * resource name, and no partial binding is returned.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class FeedSettingScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to CoordinatorLayout, so any other root
   * type fails with ClassCastException, and only after all twenty lookups have succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView appearAsUnread;

  @NonNull
  public final CardView autoMarkAsRead;

  @NonNull
  public final SwitchCompat autoMarkAsReadSwitch;

  @NonNull
  public final CardView commentOrder;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView displayOderLabel;

  @NonNull
  public final TextView displayOrderText;

  @NonNull
  public final TextView feedFilterOptTxt;

  @NonNull
  public final RecyclerView feedFilterOrderRecyclerView;

  /**
   * Bound from the snake_case id feed_filter_setting_switch, unlike its camelCase neighbours, so
   * renaming that id in the layout must be matched in bind.
   */
  @NonNull
  public final SwitchCompat feedFilterSettingSwitch;

  @NonNull
  public final CardView feedMode;

  @NonNull
  public final TextView feedModeTxt;

  @NonNull
  public final CardView feedTabConfig;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView rightIcon;

  @NonNull
  public final TextView rightIcon1;

  @NonNull
  public final TextView selectedMode;

  @NonNull
  public final CardView showInFeed;

  @NonNull
  public final CardView teamFilterCard;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private FeedSettingScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView appearAsUnread, @NonNull CardView autoMarkAsRead,
      @NonNull SwitchCompat autoMarkAsReadSwitch, @NonNull CardView commentOrder,
      @NonNull FrameLayout container, @NonNull TextView displayOderLabel,
      @NonNull TextView displayOrderText, @NonNull TextView feedFilterOptTxt,
      @NonNull RecyclerView feedFilterOrderRecyclerView,
      @NonNull SwitchCompat feedFilterSettingSwitch, @NonNull CardView feedMode,
      @NonNull TextView feedModeTxt, @NonNull CardView feedTabConfig,
      @NonNull LinearLayout mainLayout, @NonNull TextView rightIcon, @NonNull TextView rightIcon1,
      @NonNull TextView selectedMode, @NonNull CardView showInFeed,
      @NonNull CardView teamFilterCard, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appearAsUnread = appearAsUnread;
    this.autoMarkAsRead = autoMarkAsRead;
    this.autoMarkAsReadSwitch = autoMarkAsReadSwitch;
    this.commentOrder = commentOrder;
    this.container = container;
    this.displayOderLabel = displayOderLabel;
    this.displayOrderText = displayOrderText;
    this.feedFilterOptTxt = feedFilterOptTxt;
    this.feedFilterOrderRecyclerView = feedFilterOrderRecyclerView;
    this.feedFilterSettingSwitch = feedFilterSettingSwitch;
    this.feedMode = feedMode;
    this.feedModeTxt = feedModeTxt;
    this.feedTabConfig = feedTabConfig;
    this.mainLayout = mainLayout;
    this.rightIcon = rightIcon;
    this.rightIcon1 = rightIcon1;
    this.selectedMode = selectedMode;
    this.showInFeed = showInFeed;
    this.teamFilterCard = teamFilterCard;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedSettingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedSettingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root itself. Attaching is
    // done separately below, which means attachToParent true with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.feed_setting_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedSettingScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. The success
    // path returns from inside the block, so control leaves the block only through a break.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed. For
      // example, if the first three views are found but commentOrder is not, id equals
      // R.id.commentOrder when the block is left.
      id = R.id.appearAsUnread;
      CardView appearAsUnread = ViewBindings.findChildViewById(rootView, id);
      if (appearAsUnread == null) {
        break missingId;
      }

      id = R.id.autoMarkAsRead;
      CardView autoMarkAsRead = ViewBindings.findChildViewById(rootView, id);
      if (autoMarkAsRead == null) {
        break missingId;
      }

      id = R.id.autoMarkAsReadSwitch;
      SwitchCompat autoMarkAsReadSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoMarkAsReadSwitch == null) {
        break missingId;
      }

      id = R.id.commentOrder;
      CardView commentOrder = ViewBindings.findChildViewById(rootView, id);
      if (commentOrder == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.displayOderLabel;
      TextView displayOderLabel = ViewBindings.findChildViewById(rootView, id);
      if (displayOderLabel == null) {
        break missingId;
      }

      id = R.id.displayOrderText;
      TextView displayOrderText = ViewBindings.findChildViewById(rootView, id);
      if (displayOrderText == null) {
        break missingId;
      }

      id = R.id.feedFilterOptTxt;
      TextView feedFilterOptTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterOptTxt == null) {
        break missingId;
      }

      // This class only binds the RecyclerView and sets no adapter on it.
      id = R.id.feedFilterOrderRecyclerView;
      RecyclerView feedFilterOrderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterOrderRecyclerView == null) {
        break missingId;
      }

      // The id name differs from the field name here, and this snake_case name is the one reported
      // if the switch is absent.
      id = R.id.feed_filter_setting_switch;
      SwitchCompat feedFilterSettingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (feedFilterSettingSwitch == null) {
        break missingId;
      }

      id = R.id.feedMode;
      CardView feedMode = ViewBindings.findChildViewById(rootView, id);
      if (feedMode == null) {
        break missingId;
      }

      id = R.id.feedModeTxt;
      TextView feedModeTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedModeTxt == null) {
        break missingId;
      }

      id = R.id.feedTabConfig;
      CardView feedTabConfig = ViewBindings.findChildViewById(rootView, id);
      if (feedTabConfig == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      TextView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon1;
      TextView rightIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon1 == null) {
        break missingId;
      }

      id = R.id.selectedMode;
      TextView selectedMode = ViewBindings.findChildViewById(rootView, id);
      if (selectedMode == null) {
        break missingId;
      }

      id = R.id.showInFeed;
      CardView showInFeed = ViewBindings.findChildViewById(rootView, id);
      if (showInFeed == null) {
        break missingId;
      }

      id = R.id.teamFilterCard;
      CardView teamFilterCard = ViewBindings.findChildViewById(rootView, id);
      if (teamFilterCard == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views, so each field the
      // constructor sets is non-null, as its annotation states.
      return new FeedSettingScreenBinding((CoordinatorLayout) rootView, appearAsUnread,
          autoMarkAsRead, autoMarkAsReadSwitch, commentOrder, container, displayOderLabel,
          displayOrderText, feedFilterOptTxt, feedFilterOrderRecyclerView, feedFilterSettingSwitch,
          feedMode, feedModeTxt, feedTabConfig, mainLayout, rightIcon, rightIcon1, selectedMode,
          showInFeed, teamFilterCard, toolBar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one event feed item layout, R.layout.feed_event_items_basic, to typed fields. Calls go
 * from inflate through bind to the private constructor. bind finds each required child by id and
 * wraps the included header and footer layouts in FeedItemHeaderBinding and FeedItemFooterBinding.
 * The same bind is also applied to the content child of FeedEventItemsBinding, so its checks run
 * for every swipeable event item too. A missing required id ends in a NullPointerException naming
 * it.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

/**
 * The private constructor makes bind the only source of instances, so each field is non-null in
 * any instance.
 */
public final class FeedEventItemsBasicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addToCalendar;

  @NonNull
  public final ImageView evenImg;

  @NonNull
  public final LinearLayout eventDetailLayout;

  @NonNull
  public final LinearLayout eventOptionLayout;

  @NonNull
  public final LinearLayout feedContainer;

  @NonNull
  public final TextView feedEventAgendaTxt;

  @NonNull
  public final TextView feedEventEndTimeTxt;

  @NonNull
  public final TextView feedEventRecLast;

  @NonNull
  public final TextView feedEventStartTimeTxt;

  @NonNull
  public final TextView feedEventTimeTxt;

  @NonNull
  public final TextView feedEventWhereTxt;

  @NonNull
  public final FeedItemFooterBinding feedFooterLayout;

  @NonNull
  public final FeedItemHeaderBinding feedHeaderLayout;

  @NonNull
  public final CardView feedLayout;

  @NonNull
  public final View feedVisImg1;

  @NonNull
  public final TextView rsvpNow;

  /**
   * Reached only from bind once all sixteen lookups have returned non-null.
   */
  private FeedEventItemsBasicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addToCalendar, @NonNull ImageView evenImg,
      @NonNull LinearLayout eventDetailLayout, @NonNull LinearLayout eventOptionLayout,
      @NonNull LinearLayout feedContainer, @NonNull TextView feedEventAgendaTxt,
      @NonNull TextView feedEventEndTimeTxt, @NonNull TextView feedEventRecLast,
      @NonNull TextView feedEventStartTimeTxt, @NonNull TextView feedEventTimeTxt,
      @NonNull TextView feedEventWhereTxt, @NonNull FeedItemFooterBinding feedFooterLayout,
      @NonNull FeedItemHeaderBinding feedHeaderLayout, @NonNull CardView feedLayout,
      @NonNull View feedVisImg1, @NonNull TextView rsvpNow) {
    this.rootView = rootView;
    this.addToCalendar = addToCalendar;
    this.evenImg = evenImg;
    this.eventDetailLayout = eventDetailLayout;
    this.eventOptionLayout = eventOptionLayout;
    this.feedContainer = feedContainer;
    this.feedEventAgendaTxt = feedEventAgendaTxt;
    this.feedEventEndTimeTxt = feedEventEndTimeTxt;
    this.feedEventRecLast = feedEventRecLast;
    this.feedEventStartTimeTxt = feedEventStartTimeTxt;
    this.feedEventTimeTxt = feedEventTimeTxt;
    this.feedEventWhereTxt = feedEventWhereTxt;
    this.feedFooterLayout = feedFooterLayout;
    this.feedHeaderLayout = feedHeaderLayout;
    this.feedLayout = feedLayout;
    this.feedVisImg1 = feedVisImg1;
    this.rsvpNow = rsvpNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedEventItemsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no container layout params and must be
    // attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedEventItemsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind requires.
    View root = inflater.inflate(R.layout.feed_event_items_basic, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedEventItemsBasicBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id always carries the id just tried, so the error message after a break names that view.
      id = R.id.add_to_calendar;
      // The generic lookup casts to the local type, so a mismatched view class under this id
      // raises a ClassCastException instead.
      TextView addToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendar == null) {
        break missingId;
      }

      id = R.id.even_img;
      ImageView evenImg = ViewBindings.findChildViewById(rootView, id);
      if (evenImg == null) {
        break missingId;
      }

      id = R.id.event_detail_layout;
      LinearLayout eventDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailLayout == null) {
        break missingId;
      }

      id = R.id.event_option_layout;
      LinearLayout eventOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventOptionLayout == null) {
        break missingId;
      }

      id = R.id.feedContainer;
      LinearLayout feedContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedContainer == null) {
        break missingId;
      }

      id = R.id.feed_event_agenda_txt;
      TextView feedEventAgendaTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedEventAgendaTxt == null) {
        break missingId;
      }

      id = R.id.feed_event_end_time_txt;
      TextView feedEventEndTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedEventEndTimeTxt == null) {
        break missingId;
      }

      id = R.id.feed_event_rec_last;
      TextView feedEventRecLast = ViewBindings.findChildViewById(rootView, id);
      if (feedEventRecLast == null) {
        break missingId;
      }

      id = R.id.feed_event_start_time_txt;
      TextView feedEventStartTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedEventStartTimeTxt == null) {
        break missingId;
      }

      id = R.id.feed_event_time_txt;
      TextView feedEventTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedEventTimeTxt == null) {
        break missingId;
      }

      id = R.id.feed_event_where_txt;
      TextView feedEventWhereTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedEventWhereTxt == null) {
        break missingId;
      }

      id = R.id.feedFooterLayout;
      View feedFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedFooterLayout == null) {
        break missingId;
      }
      // The footer's nested bind runs before the header and the later ids are checked, so any
      // exception it throws comes first.
      FeedItemFooterBinding binding_feedFooterLayout = FeedItemFooterBinding.bind(feedFooterLayout);

      id = R.id.feedHeaderLayout;
      View feedHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedHeaderLayout == null) {
        break missingId;
      }
      FeedItemHeaderBinding binding_feedHeaderLayout = FeedItemHeaderBinding.bind(feedHeaderLayout);

      id = R.id.feed_layout;
      CardView feedLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedLayout == null) {
        break missingId;
      }

      id = R.id.feed_vis_img_1;
      View feedVisImg1 = ViewBindings.findChildViewById(rootView, id);
      if (feedVisImg1 == null) {
        break missingId;
      }

      id = R.id.rsvp_now;
      TextView rsvpNow = ViewBindings.findChildViewById(rootView, id);
      if (rsvpNow == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the inflated root is not a RelativeLayout.
      return new FeedEventItemsBasicBinding((RelativeLayout) rootView, addToCalendar, evenImg,
          eventDetailLayout, eventOptionLayout, feedContainer, feedEventAgendaTxt,
          feedEventEndTimeTxt, feedEventRecLast, feedEventStartTimeTxt, feedEventTimeTxt,
          feedEventWhereTxt, binding_feedFooterLayout, binding_feedHeaderLayout, feedLayout,
          feedVisImg1, rsvpNow);
    }
    // Converts the failed numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

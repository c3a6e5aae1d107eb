/*
 * Gives typed access to the thirteen child views of the transcript_period_fragment layout. These
 * are the from and to cards with their date text and arrows, the header and transcript text, the
 * period list, the empty and progress layouts, and one plain view. Both inflate overloads end in
 * bind, which looks the children up in a fixed order and builds the holder only when every one is
 * present. The first missing child stops the lookup and is reported by resource name in a
 * NullPointerException.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

/**
 * Instances are built only in bind, through the private constructor. So every public field of an
 * instance refers to a view that was found under the same root.
 */
public final class TranscriptPeriodFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardLayoutFrom;

  @NonNull
  public final CardView cardLayoutTo;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView fromDate;

  @NonNull
  public final TextView fromRightArrow;

  @NonNull
  public final TextView headerTitle;

  /**
   * Held as the app's EmptyRecyclerView type. If the layout declares another view class for
   * periodList, the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EmptyRecyclerView periodList;

  /**
   * Typed as RelativeLayout, so the view found under the id progressBar here is a layout
   * container, not a ProgressBar widget.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final TextView toDate;

  @NonNull
  public final TextView toRightArrow;

  @NonNull
  public final TextView transcriptText;

  /**
   * Typed as plain View, so a widget of any class with the id view satisfies bind.
   */
  @NonNull
  public final View view;

  private TranscriptPeriodFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardLayoutFrom, @NonNull CardView cardLayoutTo,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull TextView fromDate, @NonNull TextView fromRightArrow,
      @NonNull TextView headerTitle, @NonNull EmptyRecyclerView periodList,
      @NonNull RelativeLayout progressBar, @NonNull TextView toDate,
      @NonNull TextView toRightArrow, @NonNull TextView transcriptText, @NonNull View view) {
    this.rootView = rootView;
    this.cardLayoutFrom = cardLayoutFrom;
    this.cardLayoutTo = cardLayoutTo;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.fromDate = fromDate;
    this.fromRightArrow = fromRightArrow;
    this.headerTitle = headerTitle;
    this.periodList = periodList;
    this.progressBar = progressBar;
    this.toDate = toDate;
    this.toRightArrow = toRightArrow;
    this.transcriptText = transcriptText;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranscriptPeriodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root keeps only default layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranscriptPeriodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root's layout params come from the container.
    // The explicit addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.transcript_period_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranscriptPeriodFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, used in the error message.
    int id;
    // The order decides only which id is reported. If cardLayoutFrom and cardLayoutTo are present
    // but both emptyText and periodList are absent, the break happens at emptyText and periodList
    // is never looked up.
    missingId: {
      id = R.id.cardLayoutFrom;
      CardView cardLayoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutFrom == null) {
        break missingId;
      }

      id = R.id.cardLayoutTo;
      CardView cardLayoutTo = ViewBindings.findChildViewById(rootView, id);
      if (cardLayoutTo == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.fromDate;
      TextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.fromRightArrow;
      TextView fromRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (fromRightArrow == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.periodList;
      EmptyRecyclerView periodList = ViewBindings.findChildViewById(rootView, id);
      if (periodList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toDate;
      TextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.toRightArrow;
      TextView toRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (toRightArrow == null) {
        break missingId;
      }

      id = R.id.transcriptText;
      TextView transcriptText = ViewBindings.findChildViewById(rootView, id);
      if (transcriptText == null) {
        break missingId;
      }

      // view is the last check, so reaching the constructor means all thirteen lookups returned
      // non-null.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point. A root of another type throws
      // ClassCastException here, after the children have all been found.
      return new TranscriptPeriodFragmentBinding((RelativeLayout) rootView, cardLayoutFrom,
          cardLayoutTo, emptyLayout, emptyText, fromDate, fromRightArrow, headerTitle, periodList,
          progressBar, toDate, toRightArrow, transcriptText, view);
    }
    // The id reaching this line is the first missing one, turned into its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Dispatches a click to one of four static handlers chosen by kind, casting the stored Object
 * fields back to the types each handler needs: a feed dialog option with a String, a compose
 * screen message dialog action, a review upvote with its view holder, or, for any kind above 2, a
 * wiki post's sub-page toggle.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.Post;
import com.ms.engage.model.ReviewsModel;
import com.ms.engage.ui.learns.adapters.AllReviewsAdapter;
import com.ms.engage.ui.wikis.WikiAdapter;

public final class ViewClickListener2 implements View.OnClickListener{
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object extra;

    /**
     * Arguments arrive in the order first, extra, second, so the third argument fills second and
     * the second fills extra.
     */
    public ViewClickListener2(Object first, Object extra, Object second, int kind) {
        this.kind= kind;
        this.first= first;
        this.extra= extra;
        this.second = second;
    }

    /**
     * Fixes kind 1 for the compose screen message dialog case.
     */
    public ViewClickListener2(MAComposeScreen first, EngageMMessage second, Dialog dialog) {
        this.kind= 1;
        this.first= first;
        this.second = second;
        this.extra= dialog;
    }

    @Override
    public final void onClick(View v){
        switch (this.kind){
            case 0:
                FeedDetailsView.onDialogOptionClick((FeedDetailsView) first, (Dialog) extra, (String) second, v);
                break;
            case 1:
                MAComposeScreen.handleMessageDialogAction((MAComposeScreen) first, (EngageMMessage) second, (Dialog) extra, v);
                break;
            case 2:
                AllReviewsAdapter.onUpvoteClick((ReviewsModel) first, (AllReviewsAdapter) extra, (RecyclerView.ViewHolder) second, v);
                break;
            default:
                WikiAdapter.toggleSubPages((Post) first, (WikiAdapter) extra, (WikiAdapter.PostHolder) second, v);
                break;
        }}}

/*
 * Routes a click to one of two static handlers, chosen by the type code given at construction, and
 * casts the same three object slots differently in each branch. Type 0 treats first as the comment
 * adapter, second as the comment and container as a LinearLayout. Any other value treats first as
 * a view holder, second as the media hashtag adapter and container as the hashtag model.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Comment;
import com.ms.engage.model.HashtagModel;

public final class CommentHashtagClickListener implements android.view.View.OnClickListener {

    public final int type;
    public final Object container;
    public final int position;
    public final Object first;
    public final Object second;

    public final void onClick(View view) {
        switch (type) {
            case 0:
                CommentListExpandableRecyclerAdapter.onCommentViewClick(
                        (CommentListExpandableRecyclerAdapter) this.first,
                        (Comment) second, position,
                        (LinearLayout) container, view);
                return;
            default:
                MediaHashtagAdapter.onHashtagClick(
                        (RecyclerView.ViewHolder) this.first,
                        (MediaHashtagAdapter) this.second,
                        position,
                        (HashtagModel) container, view);
                return;
        }
    }


    /**
     * The argument order differs from the field order, and the slots are untyped, so a mismatch
     * with the type code fails with a ClassCastException only when the view is clicked.
     */
    public CommentHashtagClickListener(Object first, Object second, int position,
                                       Object container, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.position = position;
        this.container = container;
    }
}

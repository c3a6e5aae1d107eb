/*
 * Routes a view click to one of four static handlers by the type code fixed at construction, and
 * casts the two stored objects to the types that branch expects. Type 0 passes a comment adapter
 * and a list. Type 1 passes a compose screen and a message to copy. Type 2 passes a notes screen
 * and a dialog to delete a note. Any other value passes a quiz holder and a feed to relaunch the
 * quiz.
 */
package com.ms.engage.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.Feed;
import com.ms.engage.ui.feed.holder.QuizSurveyHolder;

import java.util.ArrayList;

public final class FeedActionClickListener implements android.view.View.OnClickListener {

    public final int type;
    public final Object first;
    public final Object second;

    public FeedActionClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * The default branch covers every code outside 0 to 2, so such a code needs a quiz holder and
     * a feed in its slots.
     */
    public final void onClick(View view) {
        switch (type) {
            case 0:
                CommentListExpandableRecyclerAdapter.onListClick(
                        (CommentListExpandableRecyclerAdapter) this.first,
                        (ArrayList) this.second, view);
                return;
            case 1:
                MAComposeScreen.onCopyMessageClick(
                        (MAComposeScreen) first, (EngageMMessage) second,
                        view);
                return;
            case 2:
                NotesDetailsViewKt.invokeDeleteNote(
                        (NotesDetailsViewKt) this.first,
                        (AppCompatDialog) this.second,
                        view);
                return;
            default:
                QuizSurveyHolder.launchQuizAgain(
                        (QuizSurveyHolder) this.first,
                        (Feed) this.second,
                        view);
                return;
        }
    }
}

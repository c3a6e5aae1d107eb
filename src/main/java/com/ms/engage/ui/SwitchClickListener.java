/*
 * Routes a view click, by caseId, to one of three static handlers that each take two objects. Case
 * 0 edits a profile key-value, case 1 deletes a message in the compose screen, and any other value
 * opens quiz results. firstArg and secondArg are cast at click time, so they must match the types
 * the chosen case expects.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.ui.feed.holder.QuizSurveyHolder;

public final class SwitchClickListener implements View.OnClickListener {
   public final int caseId;
   public final Object firstArg;
   public final Object secondArg;

    public SwitchClickListener(Object first, Object second, int caseId) {
        this.caseId = caseId;
        this.firstArg = first;
        this.secondArg = second;
    }

    public final void onClick(View view) {
        switch(this.caseId) {
            case 0:
                EditProfileFragment.onKeyValueClick((EditProfileFragment)this.firstArg, (KeyValue)this.secondArg, view);
                return;
            case 1:
                MAComposeScreen.onDeleteMessageClick((MAComposeScreen)this.firstArg, (EngageMMessage)this.secondArg, view);
                return;
            default:
                QuizSurveyHolder.launchQuizResults((QuizSurveyHolder)this.firstArg, (Feed)this.secondArg, view);
                return;
        }
    }
}

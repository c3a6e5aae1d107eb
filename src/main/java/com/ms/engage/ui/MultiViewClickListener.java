/*
 * Routes a view click, by caseId, to one of three static handlers that each take three arguments.
 * Case 0 shares from the image pager, case 1 handles a question's date field, and any other value
 * goes to BaseQuestionsFeedListFragment.hideKeyboardAndDismiss. The three arguments are stored
 * unchecked and cast at click time, so their order and types must match the case, or the cast
 * throws ClassCastException.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.ms.engage.model.QuestionsModel;
import com.ms.engage.ui.feed.questions.BaseQuestionsFeedListFragment;

public final class MultiViewClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Arguments come before caseId, in the order that the chosen handler expects them.
     */
    public MultiViewClickListener(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    public final void onClick(View view) {
        switch(this.caseId) {
            case 0:
                ImagePageViewerActivity.forwardShareClick((ImagePageViewerActivity)this.firstArg, (ViewPager)this.secondArg, (ImagePagerAdapter)this.thirdArg, view);
                return;
            case 1:
                QuestionInSingleViewAdapter.onDateFieldClick((QuestionInSingleViewAdapter)this.firstArg, (QuestionsModel)this.secondArg, (EditText)this.thirdArg, view);
                return;
            default:
                BaseQuestionsFeedListFragment.hideKeyboardAndDismiss((BaseQuestionsFeedListFragment)this.firstArg, (EditText)this.secondArg, (Dialog)this.thirdArg, view);
                return;
        }
    }
}

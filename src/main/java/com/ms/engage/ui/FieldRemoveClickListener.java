/*
 * Serves two uses. For kind 0 it removes one sub field card from an EditExperienceFragment,
 * keeping the sub field list and the remaining cards' index tags in step. For any other kind it
 * passes an EditText and a dialog to BaseRecognitionFeedListFragment's static
 * hideKeyboardAndDismiss. The three Object fields are cast by kind, so their types must match the
 * kind given.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;

import com.ms.engage.ui.feed.recognition.BaseRecognitionFeedListFragment;

public final class FieldRemoveClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object container;
    public final Object child;

    public FieldRemoveClickListener(Object target, Object container, Object child, int kind) {
        this.kind = kind;
        this.target = target;
        this.container = container;
        this.child = child;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EditExperienceFragment fragment = (EditExperienceFragment) this.target;
                LinearLayout contentLayout = (LinearLayout) this.container;
                CardView cardView = (CardView) this.child;
                // The fragment is marked dirty and the card leaves the layout even when its tag is
                // missing or out of range.
                fragment.isDirty = true;
                contentLayout.removeView(cardView);
                // the card's tag holds its index in the sub field list
                if (cardView.getTag() != null) {
                    // The tag is cast straight to Integer, so a tag of another type throws here.
                    int index = ((Integer) cardView.getTag()).intValue();
                    if (index > -1
                            && fragment.experienceKeyValue != null
                            && fragment.experienceKeyValue.subFieldsList.size() > index) {
                        fragment.experienceKeyValue.subFieldsList.remove(index);
                        // After entry index is removed, later cards shift down by one so their
                        // tags still match list positions. For example, with tags 0 to 4, removing
                        // 2 turns tags 3 and 4 into 2 and 3.
                        for (int i = 0; i < contentLayout.getChildCount(); i++) {
                            View other = contentLayout.getChildAt(i);
                            Object otherTag = other.getTag();
                            if (otherTag instanceof Integer && (Integer) otherTag > index) {
                                other.setTag(Integer.valueOf((Integer) otherTag - 1));
                            }
                        }
                        break;
                    }
                }
                break;
            default:
                BaseRecognitionFeedListFragment recognitionFragment = (BaseRecognitionFeedListFragment) this.target;
                EditText editText = (EditText) this.container;
                AppCompatDialog dialog = (AppCompatDialog) this.child;
                BaseRecognitionFeedListFragment.hideKeyboardAndDismiss(recognitionFragment, editText, dialog, view);
                break;
        }
    }
}

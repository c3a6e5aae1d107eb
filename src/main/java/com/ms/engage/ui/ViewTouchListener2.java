/*
 * Hands a touch to AssociateLocationView for kind 0 and to SingleAnswerQuestionFragment for any
 * other kind.
 */
package com.ms.engage.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener2 implements android.view.View.OnTouchListener {
    public final int kind;
    public final Object target;

    public ViewTouchListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                // The handler's boolean is returned as is, so it alone decides whether the touch
                // is consumed.
                return AssociateLocationView.onFilterTouch((AssociateLocationView) this.target, view, event);
            default:
                return SingleAnswerQuestionFragment.onAnswerTouch((SingleAnswerQuestionFragment) this.target, view, event);
        }
    }
}

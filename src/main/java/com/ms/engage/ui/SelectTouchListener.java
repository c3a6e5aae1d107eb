/*
 * Routes a touch by the type code. Type 0 returns the compose screen's own touch result. Any other
 * value calls the hashtag fragment's handler and then returns false, so that branch never consumes
 * the event.
 */
package com.ms.engage.ui;

import android.view.MotionEvent;
import android.view.View;

public final class SelectTouchListener implements View.OnTouchListener {

    public final int type;
    public final Object target;

    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (type) {
            case 0:
                return MAComposeScreen.handleTouch(
                        (MAComposeScreen) target,
                        view, motionEvent);
            default:
                SelectHastagFragment.handleTouch(
                        (SelectHastagFragment) target,
                        view, motionEvent);
                return false;
        }
    }




    public SelectTouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}

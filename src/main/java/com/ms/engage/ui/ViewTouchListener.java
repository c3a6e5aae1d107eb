/*
 * Touch listener shared by two screens. Type 0 sends touches to LoginView's domain-field handler,
 * and any other type goes to MAComposeScreen's compose handler, returning that handler's result.
 */
package com.ms.engage.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int type;
    public final Object target;

    /**
     * Accepts any BaseActivity, but onTouch casts it to LoginView or MAComposeScreen according to
     * type.
     */
    public ViewTouchListener(BaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                return LoginView.onDomainFiledTouch((LoginView) this.target, view, motionEvent);
            default:
                return MAComposeScreen.onComposeViewTouch((MAComposeScreen) this.target, view, motionEvent);
        }
    }
}

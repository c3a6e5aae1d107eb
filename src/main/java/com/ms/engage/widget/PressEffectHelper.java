package com.ms.engage.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a view a pressed look: it is drawn half transparent while a finger is down on it. The
 * touch is not consumed, so clicks still reach the view.
 */
public final class PressEffectHelper {

    private static final float PRESSED_ALPHA = 0.5f;

    private PressEffectHelper() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void attach(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.setAlpha(PRESSED_ALPHA);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.setAlpha(1f);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    public static void remove(View view) {
        view.setOnTouchListener(null);
        view.setAlpha(1f);
    }
}

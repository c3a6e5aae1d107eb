/*
 * The kind chooses the action. Kind 0 starts the AnimationDrawable held as target, and any other
 * kind runs SetPasscodeScreen's static postProcessPasscode on it.
 */
package com.ms.engage.ui;

import android.graphics.drawable.AnimationDrawable;

public final class SwitchingRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchingRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AnimationDrawable) this.target).start();
                break;
            default:
                SetPasscodeScreen.postProcessPasscode((SetPasscodeScreen) this.target);
                break;
        }
    }
}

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
                AnimationDrawable drawable = (AnimationDrawable) this.target;
                drawable.start();
                break;
            default:
                SetPasscodeScreen passcode = (SetPasscodeScreen) this.target;
                SetPasscodeScreen.postProcessPasscode(passcode);
                break;
        }
    }
}

/*
 * Runs one of two deferred screen actions chosen by kind: 0 refreshes an MAComposeScreen, and any
 * other kind verifies the passcode on a PasscodeScreen. The constructor takes any
 * AppCompatActivity, so kind and screen type must match.
 */
package com.ms.engage.ui;

import androidx.appcompat.app.AppCompatActivity;

public final class PasscodeOrComposeRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PasscodeOrComposeRunnable(AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MAComposeScreen.refreshScreen((MAComposeScreen) this.target);
                return;
            default:
                PasscodeScreen.runVerifyPasscode((PasscodeScreen) this.target);
                return;
        }
    }
}

/*
 * Defers one of two screen actions: kind 0 opens a colleague profile's learn tab, and any other
 * kind calls scrollMode on a compose screen, so the activity must match the kind.
 */
package com.ms.engage.ui;

public final class ScreenRunnable implements Runnable{
    public final int kind;
    public final Object target;

    public ScreenRunnable(EngageBaseActivity activity, int kind) {
        this.kind= kind;
        target = activity;
    }

    @Override
    public final void run(){
        switch (this.kind){
            case 0:
                ColleagueProfileView.openLearnTabFor((ColleagueProfileView) target);
                break;
            default:
                MAComposeScreen.scrollMode((MAComposeScreen) target);
                break;
        }}}

/*
 * One Runnable serves five screens: type chooses the action run on the target, which is cast to
 * that screen's class. Types 0 to 2 and the default call static helpers, and type 3 refreshes an
 * adapter.
 */
package com.ms.engage.ui;

public final class RunnableDispatcher3 implements Runnable {
    public final int type;
    public final Object target;

    public RunnableDispatcher3(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MAAddInviteColleagueScreen.runSetupInputView((MAAddInviteColleagueScreen) this.target);
                return;
            case 1:
                NewReaderPostDetailActivity.runScheduledTask((NewReaderPostDetailActivity) this.target);
                return;
            case 2:
                OKTAVerification.pollPushFactor((OKTAVerification) this.target);
                return;
            case 3:
                ((ProjectPostAdapterNew) this.target).notifyDataSetChanged();
                return;
            // Any type outside 0 to 3 ends here, so target must then be a ShareScreen.
            default:
                ShareScreen.refreshScreen((ShareScreen) this.target);
                return;
        }
    }
}

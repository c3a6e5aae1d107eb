/*
 * One click listener class serves seven screens. The constructor stores a target and a kind, and
 * onClick casts the target to the type that kind implies. It then passes the target and the
 * clicked view to that type's static handler, so each instance stays bound to one handler.
 */
package com.ms.engage.ui;

import android.view.View;

public final class ActionClickListener4 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Casts are checked only when a click happens, so a target whose type does not match its
        // kind throws ClassCastException here, not at construction.
        switch (this.kind) {
            case 0:
                AttachmentRecyclerAdapter.AttachmentViewHolder holder = (AttachmentRecyclerAdapter.AttachmentViewHolder) this.target;
                AttachmentRecyclerAdapter.onHolderActionClick(holder, view);
                break;
            case 1:
                DirectMessagesListView listView = (DirectMessagesListView) this.target;
                DirectMessagesListView.onSearchIconClick(listView, view);
                break;
            case 2:
                FeedDetailsView detailsView = (FeedDetailsView) this.target;
                FeedDetailsView.onDetailActionClick(detailsView, view);
                break;
            case 3:
                LoginView loginView = (LoginView) this.target;
                LoginView.onOpenLoginStatic(loginView, view);
                break;
            case 4:
                OKTAVerification verification = (OKTAVerification) this.target;
                OKTAVerification.onSendPushClicked(verification, view);
                break;
            case 5:
                ShareScreen screen = (ShareScreen) this.target;
                ShareScreen.onViewClickBridge(screen, view);
                break;
            default:
                ToDoListActivityOld oldActivity = (ToDoListActivityOld) this.target;
                ToDoListActivityOld.onToggleMenuClick(oldActivity, view);
                break;
        }
    }
}

/*
 * Routes a swipe-to-refresh gesture to its screen. Kind 0 reloads tasks on an AdvanceTaskView, and
 * any other kind reloads submissions on a MySubmissionFragment. The target is stored as Object and
 * cast on every refresh, so it must match the kind.
 */
package com.ms.engage.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.ui.library.fragment.MySubmissionFragment;

public final class SwipeRefreshDispatcher implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public SwipeRefreshDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        switch (this.kind) {
            case 0:
                AdvanceTaskView.refreshTasks((AdvanceTaskView) this.target);
                return;
            default:
                MySubmissionFragment.reloadSubmissions((MySubmissionFragment) this.target);
                return;
        }
    }
}

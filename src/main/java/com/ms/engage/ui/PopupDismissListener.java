package com.ms.engage.ui;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    public final Object target;

    public PopupDismissListener(Object target,int type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void onDismiss() {
        switch (type) {
            case 0:
                NewReaderPostDetailActivity.refreshContent((NewReaderPostDetailActivity) target);
                break;
            default:
                ToDoRecyclerAdapterNew toDoRecyclerAdapterNew = (ToDoRecyclerAdapterNew) target;

                // Clearing pw makes a repeated dismissal do nothing; a target that does not match
                // its type makes the cast throw ClassCastException.
                if(toDoRecyclerAdapterNew.pw != null) {
                    toDoRecyclerAdapterNew.pw.dismiss();
                    toDoRecyclerAdapterNew.pw = null;
                }
                break;
        }
    }
}

/*
 * Deferred task that runs one of six actions on a single target, chosen by its kind code. The
 * actions are ticking an event filter row's checkbox, refreshing task details, rebinding the
 * camera, redrawing a feed list, running a compose screen's deferred action, and letting a text
 * view grow to fit its content. Most of these touch views, so the task is meant to be posted to
 * the main thread.
 */
package com.ms.engage.reactactivity;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.engage.ui.AdvancedTaskDetails;
import com.ms.engage.ui.CameraXActivity;
import com.ms.engage.ui.FeedsListRecyclerAdapter;
import com.ms.engage.ui.MAComposeScreen;

public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EventFilterListViewItemViewHolder eventFilterListViewItemViewHolder = (EventFilterListViewItemViewHolder) this.target;
                int choiceMode = EventChooserViewItemCheckboxBaseAdapter.SINGLE_CHOICE;
                eventFilterListViewItemViewHolder.itemCheckbox.setChecked(true);
                return;
            case 1:
                AdvancedTaskDetails.refreshDetails((AdvancedTaskDetails) this.target);
                return;
            case 2:
                CameraXActivity.invokeBindForMode((CameraXActivity) this.target);
                return;
            case 3:
                ((FeedsListRecyclerAdapter) this.target).notifyDataSetChanged();
                return;
            case 4:
                MAComposeScreen.runDeferredAction((MAComposeScreen) this.target);
                return;
            default:
                TextView textView = (TextView) this.target;
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the text view sizes to its text.
                // Setting the params back requests the relayout, and postInvalidate queues a
                // redraw.
                layoutParams.height = -2;
                textView.setLayoutParams(layoutParams);
                textView.postInvalidate();
                return;
        }
    }
}

/*
 * Deferred task that does one of two things by its kind code. Kind 0 ticks the checkbox of an
 * event filter row holder, and any other kind refreshes a wiki list fragment's bottom sheet. The
 * target must be of the type that matches the kind, or the cast throws.
 */
package com.ms.engage.reactactivity;

import com.ms.engage.ui.wikis.BaseWikiListFragment;

public final class ChoiceCheckRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ChoiceCheckRunnable(Object target, int kind) {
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
            default:
                BaseWikiListFragment.refreshBottomSheet((BaseWikiListFragment) this.target);
                return;
        }
    }
}

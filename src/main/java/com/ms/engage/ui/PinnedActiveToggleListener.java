/*
 * Toggles the expanded state of the pinned or active chat section whose header is at the given
 * position. The mode and expand state are stored in shared Cache fields, and the adapter is
 * refreshed afterwards.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.Cache;

public final class PinnedActiveToggleListener implements android.view.View.OnClickListener {

    public final MAChatSwipeExpandableAdapter adapter;
    public final int position;

    public final void onClick(View view) {
        MAChatSwipeExpandableAdapter adapter = this.adapter;
        int position = this.position;
        // A header equal to "PINNED" selects the pinned section; any other header selects the
        // active section.
        if (adapter.headerList
                .get(position).equals("PINNED")) {
            // With more than five entries, modes 1 and 2 swap, and the section is expanded only in
            // mode 2; any other mode is left unchanged. With five or fewer entries, the mode
            // resets to 0 and the section collapses. For example, six pinned chats in mode 1
            // become mode 2 and expand.
            if (adapter.pinnedList.size() > 5) {
                int pinnedMode = Cache.pinnedMode;
                if (pinnedMode == 1) {
                    Cache.pinnedMode = 2;
                    Cache.isPinnedExpand = true;
                } else if (pinnedMode == 2) {
                    Cache.pinnedMode = 1;
                    Cache.isPinnedExpand = false;
                }
            } else {
                Cache.pinnedMode = 0;
                Cache.isPinnedExpand = false;
            }
        } else if (adapter.activeList.size() > 5) {
            int activeMode = Cache.activeMode;
            if (activeMode == 1) {
                Cache.activeMode = 2;
                Cache.isActiveExpand = true;
            } else if (activeMode == 2) {
                Cache.activeMode = 1;
                Cache.isActiveExpand = false;
            }
        } else {
            Cache.activeMode = 0;
            Cache.isActiveExpand = false;
        }
        adapter.notifyDataSetChanged(true);
    }

    public PinnedActiveToggleListener(MAChatSwipeExpandableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}

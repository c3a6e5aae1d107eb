/*
 * LinearSnapHelper whose fling target is the neighbour of the current snap view, chosen by the
 * sign of the horizontal velocity; only LinearLayoutManager is handled.
 */
package com.ms.engage.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snap helper that moves a horizontal list by at most one item per fling.
 */
public class SnapHelperOneByOne extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        View current = findSnapView(layoutManager);
        if (current == null) {
            return RecyclerView.NO_POSITION;
        }
        int position = layoutManager.getPosition(current);
        // Only velocityX counts: snapped on item 4, a positive velocity gives 5, a negative one 3
        // and zero stays on 4.
        int target = velocityX > 0 ? position + 1 : velocityX < 0 ? position - 1 : position;
        // Clamped to 0 through itemCount - 1, so a fling at either end stays on the edge item.
        return Math.max(0, Math.min(target, layoutManager.getItemCount() - 1));
    }
}

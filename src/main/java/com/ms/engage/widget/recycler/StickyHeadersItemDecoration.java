/*
 * Keeps one measured header view per header id and paints the headers over the rows.
 * getItemOffsets opens a gap the height of the header above each group's first row. onDrawOver
 * paints each such header in its gap, and also paints the top visible row's header pinned at the
 * top padding. Every data change clears the cache, so headers are rebuilt and rebound on the next
 * layout or draw.
 */
package com.ms.engage.widget.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a header above the first row of each group of rows sharing a header id, and keeps the
 * header of the top group pinned to the top of the list until the next header pushes it away.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class StickyHeadersItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadersAdapter headersAdapter;
    private final RecyclerView parent;
    // The cache is keyed by header id, so every group with a given id reuses the view bound for
    // the first position that asked for it.
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    StickyHeadersItemDecoration(StickyHeadersAdapter<?> headersAdapter, RecyclerView parent, RecyclerView.Adapter<?> adapter) {
        this.headersAdapter = headersAdapter;
        this.parent = parent;
        // Headers are rebuilt after the data changes, since their text may change too.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headers.clear();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                headers.clear();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                headers.clear();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                headers.clear();
            }
        });
    }

    private View getHeader(int position) {
        long id = headersAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            // The holder is created against the list but never added to it, so it is measured,
            // laid out and drawn here by hand.
            holder = headersAdapter.onCreateViewHolder(parent);
            headersAdapter.onBindViewHolder(holder, position);
            View header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The header is measured to the list's inner width and its natural height, then laid
            // out at 0,0, so drawing it only needs a canvas translation.
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }

    private boolean isFirstOfGroup(int position) {
        // Position 0 always starts a group. Any other row starts one when its id differs from the
        // row before it.
        return position == 0 || headersAdapter.getHeaderId(position) != headersAdapter.getHeaderId(position - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstOfGroup(position)) {
            outRect.set(0, getHeader(position).getHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int left = recyclerView.getPaddingLeft();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            // The first visible child is always drawn, even in the middle of a group, because it
            // carries the pinned header. The other children draw only at the start of a group.
            if (position == RecyclerView.NO_POSITION || (i > 0 && !isFirstOfGroup(position))) {
                continue;
            }
            View header = getHeader(position);
            int top = (int) child.getY() - header.getHeight();
            if (i == 0) {
                // Keeping the header from going above the top padding pins it after the start of
                // its group has scrolled off.
                top = Math.max(recyclerView.getPaddingTop(), top);
                // The pinned header moves up as the next group's header reaches it.
                for (int j = 1; j < recyclerView.getChildCount(); j++) {
                    View next = recyclerView.getChildAt(j);
                    int nextPosition = recyclerView.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && isFirstOfGroup(nextPosition)) {
                        int nextHeaderTop = (int) next.getY() - getHeader(nextPosition).getHeight();
                        // Example: with top padding 0, a header 40 px tall and the next group's
                        // header top at 20, this gives min(0, 20 - 40) = -20, so the pinned header
                        // is half pushed off.
                        top = Math.min(top, nextHeaderTop - header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            // The left edge is the list's left padding, which matches the width the header was
            // measured to.
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
        }
    }
}

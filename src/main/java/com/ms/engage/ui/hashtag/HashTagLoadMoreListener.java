package com.ms.engage.ui.hashtag;

import com.ms.engage.widget.recycler.OnLoadMoreListener;

/**
 * Load-more listener that only reads the fragment's static index and loads nothing.
 */
public final class HashTagLoadMoreListener implements OnLoadMoreListener {

    /**
     * One shared instance serves every list that registers it, since the listener holds no fields.
     */
    public static final HashTagLoadMoreListener INSTANCE = new HashTagLoadMoreListener();

    private HashTagLoadMoreListener() {
        // Singleton
    }

    @Override
    public final void onLoadMore() {
        int index = ChooseHashTagFragment.DEFAULT_INDEX;
    }
}

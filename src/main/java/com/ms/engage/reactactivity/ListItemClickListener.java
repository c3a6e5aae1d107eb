/*
 * Click listener that pairs a host object with one item and, by kind code, forwards each tap to
 * the host's static item handler together with the item and the tapped view. Kinds 0 to 8 cover
 * reservation resources, messages, recent search strings, gallery items, a feed edit text, GIF
 * lists, reviews, certificates and transcripts.
 */
package com.ms.engage.reactactivity;

import android.view.View;
import android.widget.EditText;

import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.model.CertificateModel;
import com.ms.engage.model.ReviewsModel;
import com.ms.engage.model.TranscriptsModel;
import com.ms.engage.ui.MessageListRecyclerView;
import com.ms.engage.ui.RecentSearchAdapter;
import com.ms.engage.ui.ShareScreen;
import com.ms.engage.ui.feed.BaseFeedsListFragment;
import com.ms.engage.ui.feed.holder.BaseFeedHolder;
import com.ms.engage.ui.learns.adapters.AllReviewsAdapter;
import com.ms.engage.ui.learns.adapters.CertificateAdapter;
import com.ms.engage.ui.learns.adapters.TranscriptsAdapter;

import java.util.ArrayList;

public final class ListItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object second;
    /**
     * Host adapter, screen, fragment or holder; second is the item it acts on. Both are cast
     * according to kind, so a wrong pairing throws ClassCastException on the first click, not at
     * construction.
     */
    public final Object target;

    public ListItemClickListener(Object target, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ResourceReservationAdapter.handleItemClick((ResourceReservationAdapter) this.target, (ResourceModel) this.second, view);
                return;
            case 1:
                MessageListRecyclerView.onMessageItemClick((MessageListRecyclerView) this.target, (EngageMMessage) this.second, view);
                return;
            case 2:
                RecentSearchAdapter.onSearchItemClick((RecentSearchAdapter) this.target, (String) this.second, view);
                return;
            case 3:
                ShareScreen.handleItemClick((ShareScreen) this.target, (CustomGalleryItem) this.second, view);
                return;
            case 4:
                BaseFeedsListFragment.onEditTextClick((BaseFeedsListFragment) this.target, (EditText) this.second, view);
                return;
            case 5:
                // The list is passed as a raw ArrayList, so its element type is not checked here.
                BaseFeedHolder.Companion.openGifView((BaseFeedHolder) this.target, (ArrayList) this.second, view);
                return;
            case 6:
                AllReviewsAdapter.Companion.openReviewerProfile((AllReviewsAdapter) this.target, (ReviewsModel) this.second, view);
                return;
            case 7:
                CertificateAdapter.openPreview((CertificateAdapter) this.target, (CertificateModel) this.second, view);
                return;
            // The default covers kind 8 and every other unmatched value, so an unexpected kind is
            // treated as a transcript preview.
            default:
                TranscriptsAdapter.openPreview((TranscriptsAdapter) this.target, (TranscriptsModel) this.second, view);
                return;
        }
    }
}

package com.ms.engage.ui;

import android.view.View;

public final class ViewClickListener3 implements android.view.View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AttachmentRecyclerAdapter.AttachmentViewHolder holder = (AttachmentRecyclerAdapter.AttachmentViewHolder) this.target;
                AttachmentRecyclerAdapter.onHolderClick(holder, view);
                break;
            case 1:
                DocMetadataView metadataView = (DocMetadataView) this.target;
                DocMetadataView.onEditHashtagClick(metadataView, view);
                break;
            case 2:
                FeedDetailsView detailsView = (FeedDetailsView) this.target;
                FeedDetailsView.onDetailViewClick(detailsView, view);
                break;
            case 3:
                ListMemberReactionListView listView = (ListMemberReactionListView) this.target;
                ListMemberReactionListView.onReactionViewClick(listView, view);
                break;
            case 4:
                NewReaderPostDetailActivity activity = (NewReaderPostDetailActivity) this.target;
                NewReaderPostDetailActivity.onAckPostClick(activity, view);
                break;
            case 5:
                ProjectBaseActivity activity2 = (ProjectBaseActivity) this.target;
                ProjectBaseActivity.handleProfileClick(activity2, view);
                break;
            default:
                ShareScreen screen = (ShareScreen) this.target;
                ShareScreen.forwardViewClick2(screen, view);
                break;
        }
    }
}

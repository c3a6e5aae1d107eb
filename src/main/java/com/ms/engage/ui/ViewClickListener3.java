/*
 * Routes a view click to one of seven static handlers. The kind picks the target's type, the
 * target is cast to it, and it is passed on with the clicked view.
 */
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
        // Kinds 0 to 5 have their own cases. Any other value, such as 6 or 42, reaches
        // ShareScreen.forwardViewClick2, so the target must then be a ShareScreen.
        switch (this.kind) {
            case 0:
                AttachmentRecyclerAdapter.onHolderClick((AttachmentRecyclerAdapter.AttachmentViewHolder) this.target, view);
                break;
            case 1:
                DocMetadataView.onEditHashtagClick((DocMetadataView) this.target, view);
                break;
            case 2:
                FeedDetailsView.onDetailViewClick((FeedDetailsView) this.target, view);
                break;
            case 3:
                ListMemberReactionListView.onReactionViewClick((ListMemberReactionListView) this.target, view);
                break;
            case 4:
                NewReaderPostDetailActivity.onAckPostClick((NewReaderPostDetailActivity) this.target, view);
                break;
            case 5:
                ProjectBaseActivity.handleProfileClick((ProjectBaseActivity) this.target, view);
                break;
            default:
                ShareScreen.forwardViewClick2((ShareScreen) this.target, view);
                break;
        }
    }
}

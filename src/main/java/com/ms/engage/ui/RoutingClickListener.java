/*
 * Routes a view click, by caseId, to one of eight static handlers that each take two objects and
 * the view. Cases 0 to 6 are the compose dialog, message list, post comment, share long-press,
 * hashtag done, LMS "view all" and org chart manager; any other value goes to
 * SearchVaultAdapter.onVaultItemClick. The arguments are cast only when a click happens, so a
 * wrong pairing of case and types fails then with a ClassCastException, not at construction.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.OrgUser;
import com.ms.engage.model.LearnSectionModel;
import com.ms.engage.model.VaultModel;
import com.ms.engage.ui.hashtag.fragment.HashTagChooserFragment;
import com.ms.engage.ui.learns.adapters.LMSAdapter;
import com.ms.engage.ui.orgchart.OrgChartFragment;
import com.ms.engage.ui.vault.search.SearchVaultAdapter;

public final class RoutingClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object firstArg;
    public final Object secondArg;

    public RoutingClickListener(Object first, Object second, int caseId) {
        this.caseId = caseId;
        this.firstArg = first;
        this.secondArg = second;
    }

    public final void onClick(View view) {
        switch(this.caseId) {
            case 0:
                MAComposeScreen.onDialogButtonClick((MAComposeScreen)this.firstArg, (AlertDialog)this.secondArg, view);
                return;
            case 1:
                MessageListRecyclerView.onMessageClick((MessageListRecyclerView)this.firstArg, (EngageMMessage)this.secondArg, view);
                return;
            case 2:
                NewReaderPostDetailActivity.onCommentActionClick((NewReaderPostDetailActivity)this.firstArg, (Comment)this.secondArg, view);
                return;
            case 3:
                ShareScreen.handleItemLongClick((ShareScreen)this.firstArg, (CustomGalleryItem)this.secondArg, view);
                return;
            case 4:
                HashTagChooserFragment.onDoneClick((HashTagChooserFragment)this.firstArg, (Dialog)this.secondArg, view);
                return;
            case 5:
                LMSAdapter.onViewAllClicked((LMSAdapter)this.firstArg, (LearnSectionModel)this.secondArg, view);
                return;
            case 6:
                // Unlike the other cases, the data object comes first here and the fragment
                // second.
                OrgChartFragment.onManagerClick((OrgUser)this.firstArg, (OrgChartFragment)this.secondArg, view);
                return;
            default:
                SearchVaultAdapter.onVaultItemClick((SearchVaultAdapter)this.firstArg, (VaultModel)this.secondArg, view);
        }
    }
}

/*
 * One click listener class shared by seventeen target types. The kind given at construction picks
 * which screen's static handler receives the click, and the target is cast to that screen's type.
 * Kinds 0 to 15 each map to one handler, and any other value goes to VaultActivity's search
 * button. Kind 5 alone does its work inline: it requests pinned and active conversations, then
 * shows the fragment's messages. A new screen needs a new case, and every creator must pass a kind
 * whose case casts to its target's type.
 */
package com.ms.engage.ui;

import android.view.View;

import com.ms.engage.Cache.Cache;
import com.ms.engage.ui.feed.setting.FeedTabConfigurationScreen;
import com.ms.engage.ui.ideas.activities.IdeaDetailView;
import com.ms.engage.ui.ideas.fragments.IdeaCampaignDetailFragment;
import com.ms.engage.ui.library.fragment.MySubmissionDetailFragment;
import com.ms.engage.ui.post.CreatePostConfigurationScreen;
import com.ms.engage.ui.vault.VaultActivity;
import com.ms.engage.utils.RequestUtility;

import java.util.Objects;

public final class ViewClickDispatcher4 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target is typed Object so one constructor serves every case. A kind paired with the wrong
     * type throws ClassCastException only when the view is clicked.
     */
    public ViewClickDispatcher4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ActivitiesFragment.handleClick((ActivitiesFragment) this.target, view);
                return;
            case 1:
                EditProfileScreen.onDiscardConfirmed((EditProfileScreen) this.target, view);
                return;
            case 2:
                FeedDetailsView.handleClick((FeedDetailsView) this.target, view);
                return;
            case 3:
                ImagePageViewerActivity.forwardShowMoreClick((ImagePageViewerActivity) this.target, view);
                return;
            case 4:
                MAComposeScreen.handleChildView((MAComposeScreen) this.target, view);
                return;
            case 5:
                MANewChatListFragment mANewChatListFragment = (MANewChatListFragment) this.target;
                int requestCode = MANewChatListFragment.MESSAGES_SCREEN_REQUEST_CODE;
                // A null target throws NullPointerException here, before any request is sent.
                Objects.requireNonNull(mANewChatListFragment);
                // Both context arguments come from MANewChatListFragment's static _instance
                // reference rather than from the target, and the response goes to the shared
                // handler in Cache.
                RequestUtility.getPinnedActiveConvRequest(MANewChatListFragment._instance.get(), MANewChatListFragment._instance.get(), Cache.responseHandler, false);
                // Runs as soon as the request call returns.
                mANewChatListFragment.showMessages();
                return;
            case 6:
                NotesListViewKt.onFilterTextClick((NotesListViewKt) this.target, view);
                return;
            case 7:
                PageDetailActivity.onSubpageClick((PageDetailActivity) this.target, view);
                return;
            case 8:
                ProjectDetailsView.onGlobalSearchClick((ProjectDetailsView) this.target, view);
                return;
            case 9:
                SelectCoreValueListScreen.handleClick((SelectCoreValueListScreen) this.target, view);
                return;
            case 10:
                ShareScreen.relayViewClick((ShareScreen) this.target, view);
                return;
            case 11:
                FeedTabConfigurationScreen.onPeopleButtonClick((FeedTabConfigurationScreen) this.target, view);
                return;
            case 12:
                IdeaDetailView.onViewersClick((IdeaDetailView) this.target, view);
                return;
            case 13:
                IdeaCampaignDetailFragment.showCommentInput((IdeaCampaignDetailFragment) this.target, view);
                return;
            case 14:
                MySubmissionDetailFragment.showPrevious((MySubmissionDetailFragment) this.target, view);
                return;
            case 15:
                CreatePostConfigurationScreen.onPeopleTabClick((CreatePostConfigurationScreen) this.target, view);
                return;
            // Reached by any kind above 15 or below 0.
            default:
                VaultActivity.onSearchButtonClick((VaultActivity) this.target, view);
                return;
        }
    }
}

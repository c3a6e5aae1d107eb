package com.ms.engage.ui.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.Cache.Feed;
import com.ms.engage.R;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.ui.FeedDetailsView;
import com.ms.engage.ui.FeedsListRecyclerAdapter;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.RelativePopupWindow;
import com.ms.engage.widget.reactions.ReactionView;
import com.ms.engage.widget.recycler.OnLoadMoreListener;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Base of the feed list tabs (BaseFeedsListFragment on the feed, BaseProjectWallFeedsListFragment on
 * a team wall): shows feedsList through a FeedsListRecyclerAdapter,
 * turns swipe and footer into refreshFeeds / the next page, and rebuilds the list when the host
 * forwards a response (handleUI what 1). Subclasses fill feedsList and send their own requests.
 */
public abstract class FeedsListFragment extends Fragment implements ICacheModifiedListener,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, View.OnClickListener,
        View.OnLongClickListener, ReactionView.SelectedReactionListener,
        com.ms.engage.widget.piechart.OnChartValueSelectedListener {

    protected View mainLayout;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected SwipeMenuRecyclerView feedRecyclerView;
    protected FeedsListRecyclerAdapter adapter;
    protected ArrayList<Feed> feedsList = new ArrayList<>();
    protected ArrayList<String> readFeedIDList = new ArrayList<>();
    protected String feedID;
    protected boolean isFromOnActivityResult;
    /** Set when a page of older feeds brought nothing new; the footer stays off until a refresh. */
    protected boolean isFooterRemoved;
    private RelativePopupWindow popupWindow;
    private Feed reactionFeed;

    protected abstract void clearData();

    protected abstract void forceRefresh();

    protected abstract void handleMarkAsReadRequest();

    public abstract boolean markFeedAsRead(@NonNull String feedId, int position);

    protected abstract void refreshFeeds(boolean force);

    protected abstract void updateUI(boolean isFromResponse);

    /** Whether a page of older feeds was asked for; it is no longer asked for from here on. */
    protected abstract boolean takeOlderFeedsRequested();

    /** What the adapter's rows offer a context menu through: this fragment unless a host has none. */
    protected View.OnCreateContextMenuListener rowContextMenuListener() {
        return this;
    }

    /** The host activity (subclasses keep it, typed). */
    protected abstract BaseActivity getParentActivity();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainLayout = inflater.inflate(R.layout.feeds_layout, container, false);
        mSwipeRefreshLayout = mainLayout.findViewById(R.id.direct_msg_swipe_to_refresh);
        feedRecyclerView = mainLayout.findViewById(R.id.direct_msg_recycler);
        feedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        UiUtility.setSwipeRefreshLayoutColor(mSwipeRefreshLayout, getActivity());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        return mainLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is rebuilt here, so the following onResume skips its own update.
        isFromOnActivityResult = true;
        if (mainLayout != null) updateUI(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
    }

    protected void setFeedsList(ArrayList<Feed> list) {
        // A copy, so removing a shown row does not touch the cached list.
        feedsList = list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    protected void showProgressBar(boolean show) {
        if (mainLayout != null)
            mainLayout.findViewById(R.id.progress_large).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows feedsList, or the empty view (with the reload link when isError) when it is empty. */
    protected void buildFeedsList(boolean isError) {
        Activity activity = getActivity();
        if (mainLayout == null || activity == null) return;
        showProgressBar(false);
        View reload = mainLayout.findViewById(R.id.click_to_reload);
        boolean empty = feedsList.isEmpty();
        mainLayout.findViewById(R.id.empty_data_layout).setVisibility(empty ? View.VISIBLE : View.GONE);
        mainLayout.findViewById(R.id.empty_list_label).setVisibility(empty ? View.VISIBLE : View.GONE);
        reload.setVisibility(empty && isError ? View.VISIBLE : View.GONE);
        reload.setOnClickListener(this);
        if (adapter == null) {
            adapter = new FeedsListRecyclerAdapter(activity, activity, feedsList, ((BaseActivity) activity).mHandler,
                    this, this, rowContextMenuListener(), feedRecyclerView, this);
            adapter.setChartValueSelectedListener(this);
            feedRecyclerView.setAdapter(adapter);
        } else {
            adapter.setFooter(!empty && !isFooterRemoved);
            adapter.setFeedList(feedsList);
        }
        adapter.setIsLoading(false);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        if (Utility.isNetworkAvailable(getActivity())) {
            refreshFeeds(true);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /** The response is returned unhandled; subclasses pass it on to the host handler. */
    @Override
    public MResponse cacheModified(@NonNull MTransaction transaction) {
        return transaction.mResponse;
    }

    /**
     * Host messages: what 1 is a finished request (arg2 4 on error, 3 on success), what 2 with
     * -130 a refresh just sent.
     */
    public void handleUI(@NonNull Message msg) {
        if (mainLayout == null) return;
        if (msg.what == 1) {
            int before = feedsList.size();
            boolean wasOlder = takeOlderFeedsRequested();
            if (msg.arg2 == 4) {
                if (adapter != null) adapter.setFooterError();
                buildFeedsList(!Utility.isNetworkAvailable(getActivity()));
            } else {
                updateUI(true);
                if (wasOlder && feedsList.size() <= before) {
                    isFooterRemoved = true;
                    buildFeedsList(false);
                }
            }
        } else if (msg.what == 2 && msg.arg1 == -130) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (onRowClick(v, feedsList, this, () -> showProgressBar(true), this::refreshFeeds, this::openFeedDetails)) return;
        if (v.getId() == R.id.voteBtn && v.getTag() instanceof java.util.HashMap) {
            // a vote on a poll (MultiActionClickListener4): shown at once, then sent
            java.util.HashMap<?, ?> vote = (java.util.HashMap<?, ?>) v.getTag();
            Feed feed = (Feed) vote.get("feed");
            String options = (String) vote.get("optionID");
            feed.yourVote = options;
            for (String option : options.split(","))
                feed.pollOptionsValuesMap.merge(Integer.parseInt(option), 1, Integer::sum);
            RequestUtility.sendPollVoteRequest(feed, options, "", this);
            buildFeedsList(false);
        }
    }

    /**
     * The taps the feed-style lists share: the reload link hides itself, shows the progress and
     * refreshes (force); a row or its comment opens the feed (forComment); like toggles "Like".
     * False for any other view.
     */
    public static boolean onRowClick(View v, List<Feed> feeds, ICacheModifiedListener listener, Runnable showProgress,
                                     Consumer<Boolean> refresh, BiConsumer<Feed, Boolean> open) {
        int id = v.getId();
        if (id == R.id.click_to_reload) {
            v.setVisibility(View.GONE);
            showProgress.run();
            refresh.accept(true);
        } else if (id == R.id.smContentView && v.getTag() instanceof Integer) {
            int position = (Integer) v.getTag();
            if (position >= 0 && position < feeds.size()) open.accept(feeds.get(position), false);
        } else if (id == R.id.comment_layout && v.getTag() instanceof Feed) {
            open.accept((Feed) v.getTag(), true);
        } else if (id == R.id.like_layout && v.getTag() instanceof Feed) {
            Feed feed = (Feed) v.getTag();
            if (feed.isLiked) RequestUtility.sendUndoLikeFeedRequest(feed, listener, "Like");
            else RequestUtility.sendLikeFeedRequest(feed, listener, "Like");
        } else {
            return false;
        }
        return true;
    }

    private void openFeedDetails(Feed feed, boolean forComment) {
        if (feed.isUnseen && markFeedAsRead(feed.feedId, feedsList.indexOf(feed))) buildFeedsList(false);
        openFeedDetails(this, getParentActivity(), feed, forComment);
    }

    /** Opens the feed's details (the comment box first when forComment); the result returns under 13. */
    public static void openFeedDetails(Fragment fragment, BaseActivity host, Feed feed, boolean forComment) {
        feed.isUnseen = false;
        Intent intent = new Intent(fragment.getActivity(), FeedDetailsView.class);
        intent.putExtra("feedId", feed.feedId);
        intent.putExtra("forCommentEntry", forComment);
        host.isActivityPerformed = true;
        fragment.startActivityForResult(intent, 13);
    }

    /** Long press on a row (passed on by the host) offers the reaction picker for its feed. */
    public void onLongRecyclerItem(View v, int position) {
        if (position < 0 || position >= feedsList.size()) return;
        reactionFeed = feedsList.get(position);
        popupWindow = UiUtility.showAddaReactionDialog(reactionFeed, getActivity(), this);
        if (popupWindow != null) popupWindow.showOnAnchor(v, 1, 3, false);
    }

    @Override
    public boolean onLongClick(View v) {
        return onRowLongClick(v, feedsList, this::onLongRecyclerItem);
    }

    /** A long press on a row tagged with its feed goes to onRow with the feed's position. */
    public static boolean onRowLongClick(View v, List<Feed> feeds, BiConsumer<View, Integer> onRow) {
        if (!(v.getTag() instanceof Feed)) return false;
        onRow.accept(v, feeds.indexOf(v.getTag()));
        return true;
    }

    @Override
    public void onSelectReaction(String selectedReaction, ReactionView.Emoticon emoticon) {
        if (popupWindow != null) popupWindow.dismiss();
        if (reactionFeed == null) return;
        String reaction = UiUtility.reactionName(selectedReaction);
        if (reaction != null && Utility.isNetworkAvailable(getActivity())) {
            if (reactionFeed.isLiked) RequestUtility.sendUndoLikeFeedRequest(reactionFeed, this, reaction);
            else RequestUtility.sendLikeFeedRequest(reactionFeed, this, reaction);
        }
    }

    /** A tapped slice of a poll's chart opens the comments given with that choice. */
    @Override
    public void onValueSelected(com.ms.engage.widget.piechart.Entry e, com.ms.engage.widget.piechart.Highlight h) {
        com.ms.engage.widget.piechart.PieEntry slice = (com.ms.engage.widget.piechart.PieEntry) e;
        Intent comments = new Intent(getContext(), com.ms.engage.ui.PollCommentsList.class);
        comments.putExtra("feedId", slice.getFeedId());
        comments.putExtra("optionId", "" + slice.getID());
        comments.putExtra("percentage", "" + slice.getValue());
        ((BaseActivity) requireActivity()).isActivityPerformed = true;
        startActivityForResult(comments, 13);
    }

    @Override
    public void onNothingSelected() {
    }
}

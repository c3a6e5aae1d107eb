package com.ms.engage.ui.feed.questions;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.databinding.FeedsLayoutBinding;
import com.ms.engage.ui.FeedsListRecyclerAdapter;
import com.ms.engage.ui.feed.FeedsListFragment;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Base of the question list tabs hosted by QuestionsActivity: shows feedsList through a
 * FeedsListRecyclerAdapter, turns swipe and footer into refreshFeeds / sendOldFeedsRequest and
 * rebuilds the list when the host forwards a finished question request. A long press offers
 * delete (own questions) or hide. Subclasses pick the list and send the requests.
 */
public abstract class BaseQuestionsFeedListFragment extends Fragment implements ICacheModifiedListener,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, View.OnClickListener, View.OnLongClickListener {

    private static WeakReference<BaseQuestionsFeedListFragment> _instance = new WeakReference<>(null);

    private FeedsLayoutBinding _binding;
    public QuestionsActivity parentActivity;
    public FeedsListRecyclerAdapter adapter;
    public ArrayList<Feed> feedsList = new ArrayList<>();
    public ArrayList<String> readFeedIDList = new ArrayList<>();
    /** Cursor of the last refresh; cleared when the team filter changes. */
    protected String lastRefresh = "";
    /** Set when a page of older questions brought nothing new; the footer stays off until a refresh. */
    private boolean footerRemoved;
    private boolean olderRequested;
    private Feed choiceFeed;
    private int[] choices;

    public abstract void updateUI();

    public abstract void refreshFeeds(boolean isForceRefresh);

    public abstract void sendOldFeedsRequest(int currentlyShownFeeds, @Nullable String updatedFrom);

    public abstract void setFeedsListState();

    /** The live list fragment. */
    public static WeakReference<BaseQuestionsFeedListFragment> getInstance() {
        return _instance;
    }

    @NonNull
    public FeedsLayoutBinding getBinding() {
        if (_binding == null) throw new NullPointerException("binding");
        return _binding;
    }

    public void setFooterRemoved(boolean footerRemoved) { this.footerRemoved = footerRemoved; }

    public void setLastRefresh(String lastRefresh) { this.lastRefresh = lastRefresh; }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof QuestionsActivity) parentActivity = (QuestionsActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _instance = new WeakReference<>(this);
        _binding = FeedsLayoutBinding.inflate(inflater, container, false);
        _binding.directMsgRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        UiUtility.setSwipeRefreshLayoutColor(_binding.directMsgSwipeToRefresh, getActivity());
        _binding.directMsgSwipeToRefresh.setOnRefreshListener(this);
        return _binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        _instance = new WeakReference<>(this);
        if (_binding != null) setFeedsListState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (_instance.get() == this) _instance = new WeakReference<>(null);
        adapter = null;
        _binding = null;
    }

    /** Shows feedsList (the subclass handles the empty states before calling this). */
    public void buildFeedsList(boolean isError) {
        if (_binding == null || getActivity() == null) return;
        if (adapter == null) {
            adapter = new FeedsListRecyclerAdapter(getActivity(), getActivity(), feedsList, parentActivity.mHandler,
                    this, this, this, _binding.directMsgRecycler, this);
            _binding.directMsgRecycler.setAdapter(adapter);
        } else {
            adapter.setFooter(!feedsList.isEmpty() && !footerRemoved);
            adapter.setFeedList(feedsList);
        }
        if (isError) adapter.setFooterError();
        adapter.setIsLoading(false);
        _binding.directMsgSwipeToRefresh.setRefreshing(false);
        _binding.directMsgSwipeToRefresh.setEnabled(true);
    }

    /** After the team filter changed: the list is fetched again from the first page. */
    public void teamChangeRefresh() {
        footerRemoved = false;
        if (_binding != null) _binding.directMsgSwipeToRefresh.setRefreshing(true);
        refreshFeeds(true);
    }

    @Override
    public void onRefresh() {
        if (Utility.isNetworkAvailable(getActivity())) {
            footerRemoved = false;
            refreshFeeds(true);
        } else if (_binding != null) {
            _binding.directMsgSwipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        if (!footerRemoved && !feedsList.isEmpty()) {
            olderRequested = true;
            sendOldFeedsRequest(feedsList.size(), "");
        }
    }

    /** The response is returned unhandled; the subclass passes it on to the host handler. */
    @Override
    public MResponse cacheModified(@NonNull MTransaction transaction) {
        return transaction.mResponse;
    }

    /**
     * Host messages: what 1 with a question list request type (74, 76, 80, 82, 68) rebuilds the
     * list, delete (7) and hide (88) too; what 2 with -130 is a refresh just sent. Everything else
     * goes to the host's own handling.
     */
    public void handleUI(@NonNull Message msg) {
        if (_binding == null) {
            parentActivity.handleUIinParent(msg);
            return;
        }
        if (msg.what == 1) {
            switch (msg.arg1) {
                case 68: case 74: case 76: case 80: case 82: case 7: case 88:
                    boolean wasOlder = olderRequested;
                    int before = feedsList.size();
                    olderRequested = false;
                    updateUI();
                    if (msg.arg2 != 4 && wasOlder && feedsList.size() <= before) {
                        footerRemoved = true;
                        buildFeedsList(false);
                    }
                    return;
            }
        } else if (msg.what == 2 && msg.arg1 == -130) {
            _binding.directMsgSwipeToRefresh.setRefreshing(true);
            return;
        }
        parentActivity.handleUIinParent(msg);
    }

    @Override
    public void onClick(View v) {
        FeedsListFragment.onRowClick(v, feedsList, this, () -> _binding.progressLarge.setVisibility(View.VISIBLE),
                this::refreshFeeds, (feed, forComment) -> FeedsListFragment.openFeedDetails(this, parentActivity, feed, forComment));
    }

    @Override
    public boolean onLongClick(View v) {
        return FeedsListFragment.onRowLongClick(v, feedsList, this::onLongRecyclerItem);
    }

    /** Long press on a row: own questions can be deleted, others hidden. */
    public void onLongRecyclerItem(@NonNull View v, int position) {
        if (position < 0 || position >= feedsList.size()) return;
        choiceFeed = feedsList.get(position);
        choices = new int[]{choiceFeed.fromUserId != null && choiceFeed.fromUserId.equals(Engage.felixId)
                ? R.string.str_delete : R.string.str_hide_feed};
        CharSequence[] items = new CharSequence[choices.length];
        for (int i = 0; i < choices.length; i++) items[i] = getString(choices[i]);
        new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.select_str)
                .setItems(items, new FeedClickDispatcher(this, 0))
                .show();
    }

    public static void onChoiceSelected(BaseQuestionsFeedListFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        Feed feed = fragment.choiceFeed;
        if (feed == null || fragment.choices == null || which < 0 || which >= fragment.choices.length) return;
        if (!Utility.isNetworkAvailable(fragment.getActivity())) return;
        if (fragment.choices[which] == R.string.str_delete) {
            RequestUtility.sendDeleteFeedRequest(feed, fragment.parentActivity);
        } else {
            RequestUtility.sendHideFeedReedRequest(feed, fragment.parentActivity);
        }
        // The row goes at once; the answer comes back through handleUI.
        FeedsCache.getInstance().deleteFeed(feed.feedId);
        fragment.feedsList.remove(feed);
        fragment.buildFeedsList(false);
    }

    /** Cancel of a text dialog: the keyboard goes down with it. */
    public static void hideKeyboardAndDismiss(BaseQuestionsFeedListFragment fragment, EditText editText, Dialog dialog, View view) {
        InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        dialog.dismiss();
    }
}

/*
 * Keeps feedsList as a local snapshot of FeedsCache.colleaguesFeedsList and draws it through
 * FeedsListRecyclerAdapter. sendPage asks for wall feeds by offset and by the last feed's
 * updatedAt. requestSent stays true until cacheModified sees a wall reply of type 6, and the
 * host's later handleUI call redraws. Hiding a feed runs through a confirm dialog whose buttons
 * land in onDialogClick, which sends the hide request, removes the feed from the cache and
 * redraws.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.R;
import com.ms.engage.databinding.ColleagueWallLayoutBinding;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.util.ArrayList;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * The timeline tab of a profile: the feeds on the colleague's wall (FeedsCache.colleaguesFeedsList),
 * fetched page by page, with pull to refresh, a way to write on the wall and, on a long press, the
 * option to hide a feed. The host forwards the feed requests' replies and pushes.
 */
public class ColleagueWallFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, View.OnClickListener, View.OnLongClickListener {

    public static final String TAG = "ColleagueWallFragment";

    /** Cleared by the host when a feed detail screen changed the wall. */
    public boolean isFromDetails;
    private ColleagueWallLayoutBinding binding;
    private FeedsListRecyclerAdapter adapter;
    /**
     * Copied from the cache on every refresh. The Integer position tags on rows index into this
     * list.
     */
    private final ArrayList<Feed> feedsList = new ArrayList<>();
    private String colleagueId;
    /**
     * True from sending until a type 6 reply arrives; it blocks load-more and the automatic fetch.
     */
    private boolean requestSent;
    /**
     * The automatic fetch of an empty wall happens only once per fragment instance. After that an
     * empty wall shows the empty label.
     */
    private boolean emptyWallFetched;
    /**
     * Set when a later page adds nothing; pull to refresh clears it.
     */
    private boolean noMoreFeeds;
    /**
     * Set by a long press and read when the hide dialog is confirmed.
     */
    private Feed selectedFeed;

    private ColleagueProfileView getParentActivity() {
        return (ColleagueProfileView) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ColleagueWallLayoutBinding.inflate(inflater, container, false);
        colleagueId = getArguments() != null ? getArguments().getString("colleagueId") : null;
        binding.feedListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        UiUtility.setSwipeRefreshLayoutColor(binding.feedListSwipeToRefresh, getContext());
        binding.feedListSwipeToRefresh.setOnRefreshListener(this);
        binding.emptyListLabel.setText(R.string.str_no_data_found);
        refreshColleagueWall();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
        binding = null;
    }

    /** Shows the cached wall; an empty wall is fetched once. */
    public void refreshColleagueWall() {
        // The host can call this after the view is destroyed, when the binding is already null.
        if (binding == null) return;
        feedsList.clear();
        feedsList.addAll(FeedsCache.colleaguesFeedsList);
        // On first open with an empty cache and a network, page 0 is requested and the method
        // returns before any adapter exists. If the reply leaves the wall empty, the next call
        // shows the empty label instead of fetching again.
        if (feedsList.isEmpty() && !requestSent && !emptyWallFetched && Utility.isNetworkAvailable(getActivity())) {
            emptyWallFetched = true;
            binding.progressLarge.setVisibility(View.VISIBLE);
            sendPage(0, "");
            return;
        }
        binding.progressLarge.setVisibility(View.GONE);
        binding.feedListSwipeToRefresh.setRefreshing(false);
        binding.emptyListLabel.setVisibility(feedsList.isEmpty() ? View.VISIBLE : View.GONE);
        if (adapter == null) {
            adapter = new FeedsListRecyclerAdapter(getActivity(), getContext(), feedsList, getParentActivity().mHandler,
                    this, this, this, binding.feedListRecycler, this);
            binding.feedListRecycler.setAdapter(adapter);
        } else {
            adapter.setFeedList(feedsList);
        }
        // The footer shows only when there are feeds and the end has not been reached.
        adapter.setFooter(!feedsList.isEmpty() && !noMoreFeeds);
        adapter.setIsLoading(false);
    }

    private void sendPage(int offset, String updatedTill) {
        // With no id nothing is sent and requestSent stays false.
        if (colleagueId == null) return;
        RequestUtility.sendColleagueFeedsRequest(getParentActivity(), colleagueId, offset, updatedTill);
        requestSent = true;
    }

    @Override
    public void onRefresh() {
        if (binding == null) return;
        if (Utility.isNetworkAvailable(getActivity())) {
            // A refresh starts again from offset 0 and may reach new ends, so the end flag is
            // cleared first.
            noMoreFeeds = false;
            sendPage(0, "");
        } else {
            binding.feedListSwipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMore() {
        // The next page starts after the feeds shown. With 20 feeds it asks for offset 20, using
        // the 20th feed's updatedAt.
        if (!requestSent && !noMoreFeeds && !feedsList.isEmpty())
            sendPage(feedsList.size(), feedsList.get(feedsList.size() - 1).updatedAt);
    }

    /** A reply forwarded by the host: a wall page ends the loading, a failed hide is shown again. */
    public void cacheModified(MTransaction transaction, MResponse response) {
        // Only wall-page replies (type 6) clear requestSent; other replies change no state here.
        if (transaction.requestType == 6) {
            requestSent = false;
            if (!response.isError && transaction.extraInfo instanceof java.util.HashMap) {
                Object offset = ((java.util.HashMap<?, ?>) transaction.extraInfo).get("offset");
                // A later page (offset above 0) that leaves the cache no larger than the list
                // shown marks the end. For example, 20 feeds shown and still 20 cached after the
                // offset-20 reply sets noMoreFeeds.
                if (offset instanceof Integer && (Integer) offset > 0 && FeedsCache.colleaguesFeedsList.size() <= feedsList.size())
                    noMoreFeeds = true;
            }
        }
    }

    /** Host messages about wall feeds (what 1 a finished request, what 2 a push): redraw. */
    public void handleUI(Message msg) {
        if (binding == null) return;
        // arg2 4 marks a failed request: the footer is put into its error state before the redraw.
        if (msg.what == 1 && msg.arg2 == 4 && adapter != null) adapter.setFooterError();
        refreshColleagueWall();
    }

    /** The cache behind the wall changed elsewhere (a new post, comment, like...). */
    public void UIStale(int requestType) {
        // Posted to the view's message queue, so the redraw runs later on the UI thread.
        if (binding != null) binding.getRoot().post(this::refreshColleagueWall);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen started from here may have changed the cache, so the wall is redrawn from it.
        refreshColleagueWall();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.smContentView && v.getTag() instanceof Integer) {
            int position = (Integer) v.getTag();
            // A stale position outside the current list is ignored.
            if (position < 0 || position >= feedsList.size()) return;
            Intent intent = new Intent(getActivity(), FeedDetailsView.class);
            intent.putExtra("feedId", feedsList.get(position).feedId);
            getParentActivity().isActivityPerformed = true;
            isFromDetails = true;
            startActivityForResult(intent, 13);
        }
    }

    /** Writing on the wall opens the composer for this colleague. */
    public static void onInputClick(ColleagueWallFragment fragment, EditText editText, View view) {
        Intent intent = new Intent(fragment.getActivity(), ShareScreen.class);
        // The composer gets shareValue 203 and this colleague's id.
        intent.putExtra("shareValue", 203);
        intent.putExtra("felixId", fragment.colleagueId);
        fragment.getParentActivity().isActivityPerformed = true;
        fragment.startActivityForResult(intent, 13);
    }

    @Override
    public boolean onLongClick(View v) {
        // Only views tagged with a Feed are handled. The feed's index is found by equals, and
        // false leaves other long presses unconsumed.
        if (!(v.getTag() instanceof Feed)) return false;
        onLongRecyclerItem(v, feedsList.indexOf(v.getTag()));
        return true;
    }

    /** A long press on a feed offers to hide it. */
    public void onLongRecyclerItem(View view, int position) {
        if (position < 0 || position >= feedsList.size()) return;
        selectedFeed = feedsList.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle);
        builder.setMessage(R.string.str_hide_feed);
        // Both buttons share one dispatcher of kind 0; onDialogClick tells them apart by which.
        builder.setPositiveButton(R.string.ok, new DialogClickDispatcher2(this, 0));
        builder.setNegativeButton(android.R.string.cancel, new DialogClickDispatcher2(this, 0));
        UiUtility.showThemeAlertDialog(builder.create(), requireContext(), getString(R.string.str_hide_feed));
    }

    public static void onDialogClick(ColleagueWallFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Cancel, or a lost selection, only closes the dialog.
        if (which != DialogInterface.BUTTON_POSITIVE || fragment.selectedFeed == null) return;
        RequestUtility.sendHideFeedReedRequest(fragment.selectedFeed, fragment.getParentActivity());
        // The feed leaves the cache at once, without waiting for the hide reply, so the redraw
        // below no longer shows it.
        FeedsCache.colleaguesFeedsList.remove(fragment.selectedFeed);
        fragment.selectedFeed = null;
        fragment.refreshColleagueWall();
    }

    /** The hide-feed dialog's buttons when they come through DialogClickDispatcher3. */
    public static void handleDialogClick(ColleagueWallFragment fragment, DialogInterface dialog, int which) {
        onDialogClick(fragment, dialog, which);
    }
}

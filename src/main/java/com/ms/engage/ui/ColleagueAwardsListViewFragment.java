/*
 * Shows the awards a colleague received as a paged list that grows as the user scrolls. sendPage
 * requests one page at a time. The host hands each reply to cacheModified, which may mark the end
 * of the list and then posts a message to the host's handler. handleUI then rebuilds every row
 * from the shared FeedsCache.colleagueAwardFeedList. The fields page, loading and noMoreData carry
 * the paging state between these calls, and reload resets all of it.
 */
package com.ms.engage.ui;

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

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.databinding.ColleagueAwardListLayoutBinding;
import com.ms.engage.model.AwardListViewModel;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * The awards tab of a profile: the awards the colleague received (FeedsCache.colleagueAwardFeedList),
 * ten a page (request 485), as the team summary shows a team's awards; a row opens the award, and
 * another colleague can be recognized from here.
 */
public class ColleagueAwardsListViewFragment extends Fragment implements View.OnClickListener, OnLoadMoreListener {

    public static final String TAG = "ColleagueAwardsListViewFragment";

    private ColleagueAwardListLayoutBinding binding;
    private AwardListAdapter adapter;
    private String colleagueId;
    /**
     * The 1-based number of the last page requested. It is stepped back when a page cannot be sent
     * or fails, so the next load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Set when a request goes out and cleared in handleUI. While it is set, onLoadMore sends
     * nothing, so requests never overlap.
     */
    private boolean loading;
    /**
     * Set only by cacheModified, when a later page comes back with an empty feeds list. reload
     * clears it.
     */
    private boolean noMoreData;

    private ColleagueProfileView getParentActivity() {
        return (ColleagueProfileView) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ColleagueAwardListLayoutBinding.inflate(inflater, container, false);
        // Without arguments the id stays null, and sendPage then never sends a request.
        colleagueId = getArguments() != null ? getArguments().getString("colleagueId") : null;
        binding.coreValuesLayout.getRoot().setVisibility(View.GONE);
        binding.awardsListview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.awardsListview.setEmptyView(binding.awardsEmptyLabel);
        binding.awardsEmptyLabel.setText(R.string.str_no_data_available);
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, getContext());
        binding.swipeRefreshLayout.setOnRefreshListener(this::reload);
        boolean isSelf = colleagueId != null && colleagueId.equals(Engage.felixId);
        // The recognize bar is hidden on the user's own profile and for guest users.
        binding.recognizeToLayout.setVisibility(isSelf || Engage.isGuestUser ? View.GONE : View.VISIBLE);
        // The colleague can still be null while the profile loads; the label then keeps its layout
        // text.
        if (getParentActivity().colleague != null)
            binding.recognizeTo.setText(getString(R.string.str_recognize_colleague, getParentActivity().colleague.name));
        binding.recognizeToLayout.setOnClickListener(this);
        // Every new view starts again from page 1 and clears the shared cache list first.
        reload();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
        // Once the binding is null, handleUI returns at once, so replies that arrive after the
        // view is gone are dropped.
        binding = null;
    }

    private void reload() {
        // The list is static and shared, so it is cleared here to keep old rows from surviving a
        // refresh.
        FeedsCache.colleagueAwardFeedList.clear();
        page = 1;
        noMoreData = false;
        binding.progressloader.setVisibility(View.VISIBLE);
        sendPage();
    }

    private void sendPage() {
        if (colleagueId == null || !Utility.isNetworkAvailable(getContext())) {
            // Undoes the increment made by onLoadMore, so going offline on page 3 leaves page at
            // 2. The spinners are stopped because no reply will come.
            if (page > 1) page--;
            binding.progressloader.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        loading = true;
        RequestUtility.sendColleagueAwardListRequest(getParentActivity(), colleagueId, page);
    }

    @Override
    public void onLoadMore() {
        if (!loading && !noMoreData) {
            page++;
            sendPage();
        }
    }

    /** The host passes on the award page replies (485); they come back through handleUI. */
    public MResponse cacheModified(MTransaction transaction) {
        MResponse response = transaction.mResponse;
        // Only pages after the first, with extraInfo an Integer above 1, can mark the end. There,
        // an empty "feeds" array under "data" means no more awards.
        if (transaction.extraInfo instanceof Integer && ((Integer) transaction.extraInfo) > 1 && !response.isError) {
            Object data = response.response.get("data");
            Object feeds = data instanceof HashMap ? ((HashMap<?, ?>) data).get("feeds") : null;
            noMoreData = feeds instanceof ArrayList && ((ArrayList<?>) feeds).isEmpty();
        }
        // Message what is 1 and arg1 is 485; arg2 is 4 on error and 3 otherwise, which handleUI
        // reads.
        getParentActivity().mHandler.sendMessage(getParentActivity().mHandler.obtainMessage(1, 485, response.isError ? 4 : 3));
        return response;
    }

    public void handleUI(Message msg) {
        if (binding == null) return;
        loading = false;
        // A failed page is rolled back so the same page is retried on the next load-more.
        if (msg.arg2 == 4 && page > 1) page--;
        binding.progressloader.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
        ArrayList<AwardListViewModel> awards = new ArrayList<>();
        // The rows are rebuilt from the whole cache on every reply, not appended.
        for (Feed feed : FeedsCache.colleagueAwardFeedList) {
            awards.add(new AwardListViewModel(feed.pollLable1, feed.name, feed.activityImgurl, feed.gamificationPoints,
                    feed.createdAt, feed.mLink, feed.recFeedCoreValues, feed.rewardPoints, feed));
        }
        // Pages hold ten awards: a short page is the last one.
        boolean more = !noMoreData && !awards.isEmpty() && awards.size() % 10 == 0;
        // The adapter is created once per view; later replies only swap its data.
        if (adapter == null) {
            adapter = new AwardListAdapter(awards, this, this);
            binding.awardsListview.setAdapter(adapter);
        } else {
            adapter.setData(awards);
        }
        // For example, 20 cached awards give 20 % 10 == 0, so the footer stays and load-more can
        // fire again. 23 awards give 3, which hides it. A last page that is exactly full keeps the
        // footer until an empty later page sets noMoreData.
        adapter.setFooterFlag(more);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.recognizeToLayout) {
            Intent intent = new Intent(getActivity(), ShareScreen.class);
            intent.putExtra("FILTER_STRING", getString(R.string.str_give_an_award));
            intent.putExtra("felixId", colleagueId);
            // The selection map is replaced with a fresh map, so the composer starts with only
            // this colleague preselected.
            Cache.selectionMap = new HashMap<>();
            Cache.selectionMap.put(colleagueId, getParentActivity().colleague);
            getParentActivity().isActivityPerformed = true;
            startActivityForResult(intent, 13);
        } else if (v.getId() == R.id.award_container && v.getTag() instanceof String) {
            String url = ((String) v.getTag()).trim();
            if (url.isEmpty()) return;
            getParentActivity().isActivityPerformed = true;
            UiUtility.openCustomTab(getActivity(), url);
        }
    }
}

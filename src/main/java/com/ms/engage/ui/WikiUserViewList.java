/*
 * Loads the people who viewed one item, page by page, and keeps their count as the activity
 * result. onMAMCreate builds itemPath from the extras and asks for offset 0. cacheModified takes
 * request 768's reply, turns each map under "data"/"viewers" into a WikiViewer and posts the page
 * to mHandler along with the offset read from transaction.extraInfo; handleUI then replaces or
 * extends viewers. isLoading is set by each request and cleared by each delivered page, so load
 * more sends at most one request at a time.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.R;
import com.ms.engage.databinding.ActivityPostUserViewListBinding;
import com.ms.engage.model.WikiViewer;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Who viewed a post or page (pageID extra), an idea or idea campaign (ideaID, isCampaignFlow) or a
 * course (courseID), 20 viewers a page. On leaving, the number of viewers goes back as "view_count".
 */
public class WikiUserViewList extends EngageBaseActivity implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request type that cacheModified and handleUI pick out from all others.
     */
    private static final int VIEWERS_REQUEST = 768;
    private ActivityPostUserViewListBinding binding;
    /**
     * Every viewer loaded so far; its size is both the next offset and the count returned to the
     * caller.
     */
    private final ArrayList<WikiViewer> viewers = new ArrayList<>();
    private WikiViewerAdapter adapter;
    private String itemPath;
    private boolean isLoading;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        binding = ActivityPostUserViewListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // With no extras an empty bundle stands in, so the key checks below fall through to
        // "posts/".
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // courseID wins over ideaID, and ideaID over pageID; ideaID "7" with isCampaignFlow true
        // gives "idea_campaigns/7".
        if (extras.containsKey("courseID")) {
            itemPath = "courses/" + extras.getString("courseID");
        } else if (extras.containsKey("ideaID")) {
            itemPath = (extras.getBoolean("isCampaignFlow") ? "idea_campaigns/" : "ideas/") + extras.getString("ideaID");
        } else {
            itemPath = "posts/" + extras.getString("pageID");
        }
        new MAToolBar(this, binding.headerBar).setActivityName(
                String.format(getString(R.string.views_count), extras.getString("totalCount", "")), this, true);
        binding.viewerList.setLayoutManager(new LinearLayoutManager(this));
        binding.viewerList.setEmptyView(binding.emptyList);
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // Hidden again in handleUI when the first page arrives.
        binding.progressBar.setVisibility(View.VISIBLE);
        requestViewers(0);
    }

    /**
     * Marks a request in flight until handleUI receives its page; cacheModified reads the offset
     * back from transaction.extraInfo.
     */
    private void requestViewers(int offset) {
        isLoading = true;
        RequestUtility.getViewersRequest(this, itemPath, offset);
    }

    @Override
    public void onRefresh() {
        requestViewers(0);
    }

    @Override
    public void onLoadMore() {
        // Asks from the number of viewers held, for example 40 after two pages of 20.
        if (!isLoading) requestViewers(viewers.size());
    }

    @Override
    public MResponse cacheModified(MTransaction transaction) {
        // Replies to other requests go to the base activity.
        if (transaction.requestType != VIEWERS_REQUEST) return super.cacheModified(transaction);
        MResponse response = transaction.mResponse;
        ArrayList<WikiViewer> page = new ArrayList<>();
        // An error or a missing "data" map still posts an empty page, so isLoading and the
        // progress views are reset.
        if (!response.isError && response.response.get("data") instanceof HashMap) {
            Object list = ((HashMap<?, ?>) response.response.get("data")).get("viewers");
            if (list instanceof ArrayList) {
                // Each entry is cast to HashMap; any other type throws ClassCastException.
                for (Object item : (ArrayList<?>) list) page.add(toViewer((HashMap<?, ?>) item));
            }
        }
        // Hands the page to handleUI through mHandler as what 1, arg1 the request, arg2 the
        // offset.
        mHandler.sendMessage(mHandler.obtainMessage(1, VIEWERS_REQUEST, (Integer) transaction.extraInfo, page));
        return response;
    }

    private static WikiViewer toViewer(HashMap<?, ?> map) {
        WikiViewer viewer = new WikiViewer();
        // A missing key turns into the text "null" through String.valueOf.
        viewer.userId = String.valueOf(map.get("user_id"));
        viewer.name = String.valueOf(map.get("name"));
        viewer.userImageUrl = String.valueOf(map.get("image_url"));
        // "12" gives 12 and a missing key gives 0; text that is not a number throws
        // NumberFormatException.
        viewer.userViewCount = map.get("view_count") != null ? Integer.parseInt(String.valueOf(map.get("view_count"))) : 0;
        viewer.updatedAt = com.ms.engage.utils.StringUtils.millis(map, "updated_at");
        viewer.platforms = map.get("platforms") != null ? String.valueOf(map.get("platforms")) : "";
        return viewer;
    }

    /** A page of viewers arrives as what 1, arg1 the request, arg2 its offset and obj the viewers. */
    @Override
    @SuppressWarnings("unchecked")
    public void handleUI(Message msg) {
        if (msg.what != 1 || msg.arg1 != VIEWERS_REQUEST) {
            super.handleUI(msg);
            return;
        }
        ArrayList<WikiViewer> page = (ArrayList<WikiViewer>) msg.obj;
        // Offset 0, from the first load or a refresh, replaces the list rather than appending to
        // it.
        if (msg.arg2 == 0) viewers.clear();
        viewers.addAll(page);
        isLoading = false;
        binding.progressBar.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
        // The first page creates and attaches the adapter; later pages update the existing one.
        if (adapter == null) {
            adapter = new WikiViewerAdapter(viewers, this, this, binding.viewerList);
            binding.viewerList.setAdapter(adapter);
        } else {
            // A full page of 20 keeps the load-more footer; a short page, for example 7, removes
            // it.
            adapter.setFooter(page.size() >= 20);
            adapter.setData(viewers);
        }
        // Rewritten on every page, so leaving returns the count loaded so far, for example 45
        // after pages of 20, 20 and 5.
        Intent result = new Intent();
        result.putExtra("view_count", viewers.size());
        setResult(Activity.RESULT_OK, result);
    }
}

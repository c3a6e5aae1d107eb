package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.Cache.Feed;
import com.ms.engage.R;
import com.ms.engage.callback.IUIHandlerListener;
import com.ms.engage.databinding.DmFragmentListBinding;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Hashtable;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Base of the direct message tabs (inbox, pinned, drafts, ...): holds the messages (as feeds), their
 * adapter and pull-to-refresh. Subclasses fill feedsList from FeedsCache, send their own requests and
 * take their responses in cacheModified; the rest goes to the host screen.
 */
public abstract class BaseDmFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, ICacheModifiedListener, IUIHandlerListener, View.OnClickListener {

    private DmFragmentListBinding _binding;
    /** Set while a request of this tab is outstanding. */
    public boolean reqSend;
    /** Set once a page came back empty; stops load more. */
    public boolean gotEmpty;
    /** Set when the screen was opened from a notification: an unparsed list is refreshed at once. */
    public boolean fromNotificationFlag;
    public ArrayList<Feed> feedsList = new ArrayList<>();
    @Nullable
    public FeedsListRecyclerAdapter adapter;
    private MangoUIHandler mHandler;
    public DirectMessagesListView parentActivity;

    /** Throws if read before onCreateView has inflated the layout. */
    @NonNull
    public DmFragmentListBinding getBinding() {
        if (_binding == null) throw new NullPointerException("binding");
        return _binding;
    }

    public MangoUIHandler getMHandler() { return mHandler; }

    public void setReqSend(boolean reqSend) { this.reqSend = reqSend; }

    public void setGotEmpty(boolean gotEmpty) { this.gotEmpty = gotEmpty; }

    /** The list is drawn from the cache once the view is laid out. */
    public static void runDeferredTask(BaseDmFragment fragment) {
        if (fragment.getView() != null) fragment.setListData(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mHandler = new MangoUIHandler(getActivity(), this);
        _binding = DmFragmentListBinding.inflate(inflater, container, false);
        return _binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentActivity = (DirectMessagesListView) getActivity();
        UiUtility.setSwipeRefreshLayoutColor(getBinding().swipeRefreshLayout, getContext());
        getBinding().directMsgList.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);
        getBinding().directMsgList.setEmptyView(getBinding().emptyView);
        getBinding().clickToReload.setOnClickListener(this);
        // A new view gets a new adapter.
        adapter = null;
        setEmptyViewText();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().getRoot().post(new RunnableDispatcher2(this, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
        _binding = null;
    }

    public void setListData() {
        setListData(false);
    }

    public void buildListView() {
        if (adapter == null) {
            adapter = new FeedsListRecyclerAdapter(parentActivity, parentActivity, feedsList, parentActivity.mHandler,
                    this, this, this, getBinding().directMsgList, null);
            getBinding().directMsgList.setAdapter(adapter);
        } else {
            adapter.setFeedList(feedsList);
        }
        adapter.setFooter(!gotEmpty && !feedsList.isEmpty());
        adapter.setIsLoading(false);
        adapter.notifyDataSetChanged();
        getBinding().swipeRefreshLayout.setEnabled(true);
        if (feedsList.isEmpty()) new ListEmptyListener(this).onListEmpty();
    }

    /** Next page: the tab's request again, unless the last page came back empty. */
    @Override
    public void onLoadMore() {
        if (gotEmpty || reqSend) return;
        reqSend = true;
        sendRequest();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.click_to_reload) {
            v.setVisibility(View.GONE);
            onRefresh();
        } else if (v.getId() == R.id.smContentView && v.getTag() instanceof Integer) {
            // a message (the row's position in its tag) opens in the feed details screen
            int position = (Integer) v.getTag();
            if (position < 0 || position >= feedsList.size()) return;
            Intent intent = new Intent(getActivity(), FeedDetailsView.class);
            intent.putExtra("feedId", feedsList.get(position).feedId);
            if (parentActivity != null) parentActivity.isActivityPerformed = true;
            startActivityForResult(intent, 13);
        }
    }

    /** Marks every unread message shown as read, in one request; type goes with it as "type". */
    public void sendMarkAsReadFeedsRequest(int type) {
        if (!Utility.isNetworkAvailable(getContext())) return;
        StringBuilder ids = new StringBuilder();
        for (Feed feed : feedsList) {
            if (!feed.isUnseen) continue;
            if (ids.length() > 0) ids.append(',');
            ids.append(feed.feedId);
            feed.isUnseen = false;
        }
        if (ids.length() == 0) return;
        Hashtable<String, Object> extra = new Hashtable<>();
        extra.put("type", type);
        RequestUtility.sendMarkFeedAsReadRequest(parentActivity, getContext(), ids.toString(), extra);
        if (getView() != null) buildListView();
    }

    /**
     * Shows the tab's cached messages; with none cached on a first load (not an answer), asks for
     * them.
     */
    protected void showCachedList(ArrayList<Feed> cached, boolean showList) {
        feedsList.clear();
        feedsList.addAll(cached);
        getBinding().swipeRefreshLayout.setRefreshing(false);
        View progress = getBinding().getRoot().findViewById(R.id.progressBar);
        if (feedsList.isEmpty() && !showList) {
            progress.setVisibility(View.VISIBLE);
            reqSend = true;
            sendRequest();
        } else {
            progress.setVisibility(View.GONE);
            buildListView();
        }
    }

    /**
     * The answer of the tab's own list request: its error text (what -1), then what 2 with arg2 3
     * (success) or 4, after which handleUI redraws; an empty data.FEED_LIST ends load more.
     */
    protected MResponse listAnswered(MTransaction transaction) {
        MResponse response = transaction.mResponse;
        if (getActivity() == null || response.isHandled)
            return response;
        reqSend = false;
        if (response.isError) {
            if (response.errorString != null && !response.errorString.trim().isEmpty())
                mHandler.sendMessage(mHandler.obtainMessage(-1, 0, 0, response.errorString));
        } else if (response.response.get("data") instanceof java.util.HashMap) {
            Object list = ((java.util.HashMap<?, ?>) response.response.get("data")).get("FEED_LIST");
            if (list instanceof ArrayList)
                gotEmpty = ((ArrayList<?>) list).isEmpty();
        }
        mHandler.sendMessage(mHandler.obtainMessage(2, transaction.requestType, response.isError ? 4 : 3));
        return response;
    }

    /** Responses the tab does not handle go to the host screen. */
    @Override
    public MResponse cacheModified(MTransaction transaction) {
        if (parentActivity != null) return parentActivity.cacheModified(transaction);
        return transaction.mResponse;
    }

    /** what -1 carries an error text to show. */
    @Override
    public void handleUI(Message msg) {
        if (msg.what == -1 && msg.obj != null && getActivity() != null) {
            MAToast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT);
        }
    }

    public abstract void setListData(boolean showList);

    public abstract void sendRequest();

    public abstract void setEmptyViewText();

    @Override
    public abstract void onRefresh();
}

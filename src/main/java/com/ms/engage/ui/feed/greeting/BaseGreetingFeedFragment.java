package com.ms.engage.ui.feed.greeting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.Cache.Feed;
import com.ms.engage.R;
import com.ms.engage.databinding.HashTagFeedListBinding;
import com.ms.engage.ui.DialogClickListener5;
import com.ms.engage.ui.FeedDetailsView;
import com.ms.engage.ui.FeedsListRecyclerAdapter;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.util.ArrayList;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Base of the greeting feed list of GreetingActivity: shows feedData through a
 * FeedsListRecyclerAdapter, with pull-to-refresh, paging and opening a greeting's details.
 * Subclasses fill feedData from the cache and send their own requests; the host passes responses
 * (cacheModified) and UI messages (handleUI) on.
 */
public abstract class BaseGreetingFeedFragment extends Fragment implements ICacheModifiedListener,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, View.OnClickListener, View.OnLongClickListener {

    private HashTagFeedListBinding _binding;
    private FeedsListRecyclerAdapter feedListAdapter;
    private boolean reqSend;
    /** Set when the last page came back empty; the footer stays off until a refresh. */
    public boolean gotEmpty;
    @Nullable
    public GreetingActivity parentActivity;
    public ArrayList<Feed> feedData = new ArrayList<>();
    /** The links offered by the last link-choice dialog. */
    private ArrayList<String> feedLink;

    /** Throws if read before onCreateView has inflated the layout. */
    @NonNull
    public HashTagFeedListBinding getBinding() {
        if (_binding == null) throw new NullPointerException("binding");
        return _binding;
    }

    public boolean isReqSend() { return reqSend; }

    public void setReqSend(boolean reqSend) { this.reqSend = reqSend; }

    public void setGotEmpty(boolean gotEmpty) { this.gotEmpty = gotEmpty; }

    public abstract void setListData(boolean showList);

    public abstract void sendRequest();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof GreetingActivity) parentActivity = (GreetingActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _binding = HashTagFeedListBinding.inflate(inflater, container, false);
        return _binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UiUtility.setSwipeRefreshLayoutColor(getBinding().swipeRefreshLayout, getContext());
        getBinding().feedList.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().feedList.setEmptyView(getBinding().emptyViewText);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);
        // A new view gets a new adapter.
        feedListAdapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) setListData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        feedListAdapter = null;
    }

    /** Details screens return under request code 13; the list is redrawn. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13 && getView() != null) buildListView();
    }

    /** Shows the spinner and allows the footer again; subclasses send the request. */
    @Override
    public void onRefresh() {
        getBinding().swipeRefreshLayout.setRefreshing(true);
        gotEmpty = false;
    }

    /** Pages hold 20 greetings: the footer shows while the list is not empty and no page came back empty. */
    public void buildListView() {
        if (feedListAdapter == null) {
            feedListAdapter = new FeedsListRecyclerAdapter(requireActivity(), getContext(), feedData,
                    parentActivity != null ? parentActivity.mHandler : null, this, this, this, getBinding().feedList, this);
            feedListAdapter.setFooter(feedData.size() >= 20);
            getBinding().feedList.setAdapter(feedListAdapter);
        } else {
            feedListAdapter.setFooter(!gotEmpty && !feedData.isEmpty());
            feedListAdapter.setFeedList(feedData);
            feedListAdapter.notifyDataSetChanged();
        }
        feedListAdapter.setIsLoading(false);
        getBinding().swipeRefreshLayout.setEnabled(true);
    }

    /** The response is returned unhandled. */
    @Override
    public MResponse cacheModified(@NonNull MTransaction transaction) {
        return transaction.mResponse;
    }

    /** Messages the subclass does not take get the host's base handling. */
    public void handleUI(@NonNull Message message) {
        if (parentActivity != null) parentActivity.handleUiForSuper(message);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.smContentView && v.getTag() instanceof Integer) {
            int position = (Integer) v.getTag();
            if (position >= 0 && position < feedData.size()) openFeedDetails(feedData.get(position));
        }
    }

    /** Long presses on rows are not handled. */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    private void openFeedDetails(Feed feed) {
        Intent intent = new Intent(getActivity(), FeedDetailsView.class);
        intent.putExtra("feedId", feed.feedId);
        if (parentActivity != null) parentActivity.isActivityPerformed = true;
        startActivityForResult(intent, 13);
    }

    /** Opens the link directly, or lets the user pick one when there are several. */
    public void showFeedLinks(ArrayList<String> links) {
        if (links == null || links.isEmpty()) return;
        feedLink = links;
        if (links.size() == 1) {
            openSharedLink(0);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(getString(R.string.select_str));
        builder.setItems(links.toArray(new CharSequence[0]), new DialogClickListener5(this, 1));
        UiUtility.showThemeAlertDialog(builder.create(), requireContext(), getString(R.string.select_str));
    }

    private void openSharedLink(int which) {
        Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(feedLink.get(which).trim()));
        new LinkifyWithMangoApps(requireActivity(), linkIntent).handleLinkifyText();
    }

    /** The link-choice dialog: which is the index of the chosen link. */
    public static void onGreetingDialogClick(BaseGreetingFeedFragment fragment, DialogInterface dialog, int which) {
        fragment.openSharedLink(which);
    }
}

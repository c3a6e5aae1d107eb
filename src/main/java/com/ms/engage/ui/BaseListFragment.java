package com.ms.engage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.util.function.Function;

/**
 * Set-up shared by the list tabs (teams, colleagues, to-dos, posts, docs, notes): the view binding, the list
 * with its layout manager and empty view, pull-to-refresh, and the reload each time the tab resumes.
 * Subclasses fill their rows and send their own requests.
 */
public abstract class BaseListFragment<B extends ViewBinding> extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /** How the subclass inflates its binding (its binding class's inflate). */
    protected interface Inflater<B> {
        B inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent);
    }

    private final Inflater<B> inflater;
    private final Function<B, EmptyRecyclerView> list;
    private final Function<B, SwipeRefreshLayout> swipeRefresh;
    @Nullable
    private final Function<B, View> emptyView;
    /** Null before onCreateView (and after onDestroyView in the tabs that drop it). */
    protected B _binding;
    /** Set while a request of this tab is outstanding. */
    public boolean reqSend;
    /** Set once the server has no more rows to give; stops load more. */
    public boolean gotEmpty;

    /** emptyView null: the subclass sets the list's empty view itself. */
    protected BaseListFragment(Inflater<B> inflater, Function<B, EmptyRecyclerView> list,
                               Function<B, SwipeRefreshLayout> swipeRefresh, @Nullable Function<B, View> emptyView) {
        this.inflater = inflater;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.emptyView = emptyView;
    }

    /** Throws if read before onCreateView has inflated the layout. */
    @NonNull
    public B getBinding() {
        if (_binding == null) throw new NullPointerException("binding");
        return _binding;
    }

    public boolean isReqSend() { return reqSend; }

    public void setReqSend(boolean reqSend) { this.reqSend = reqSend; }

    public boolean isGotEmpty() { return gotEmpty; }

    public void setGotEmpty(boolean gotEmpty) { this.gotEmpty = gotEmpty; }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _binding = this.inflater.inflate(inflater, container, false);
        return _binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UiUtility.setSwipeRefreshLayoutColor(swipeRefresh.apply(getBinding()), getContext());
        list.apply(getBinding()).setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefresh.apply(getBinding()).setOnRefreshListener(this);
        if (emptyView != null) list.apply(getBinding()).setEmptyView(emptyView.apply(getBinding()));
    }

    /** Data is reloaded every time the tab resumes. */
    @Override
    public void onResume() {
        super.onResume();
        setListData();
    }

    /** Pull-to-refresh asks the server again. */
    @Override
    public void onRefresh() {
        if (Utility.isNetworkAvailable(getActivity())) {
            gotEmpty = false;
            sendRequest();
        } else {
            swipeRefresh.apply(getBinding()).setRefreshing(false);
        }
    }

    public void setListData() {
        setListData(false);
    }

    public abstract void setListData(boolean showList);

    public abstract void sendRequest();
}

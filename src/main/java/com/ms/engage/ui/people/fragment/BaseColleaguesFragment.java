package com.ms.engage.ui.people.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.databinding.TeamListBinding;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.ui.BaseListFragment;
import com.ms.engage.ui.ColleagueProfileView;
import com.ms.engage.ui.SelfProfileView;
import com.ms.engage.ui.people.ColleaguesRecyclerAdapter;

import java.util.Collection;
import java.util.Vector;

/**
 * Base of the colleague tabs (recent, following, followers, everyone, search): holds the people
 * shown, their adapter and pull-to-refresh. Subclasses fill userData from their cache and send their
 * own requests; the host activity calls setListData / notifyData when responses arrive.
 */
public abstract class BaseColleaguesFragment extends BaseListFragment<TeamListBinding> {

    public boolean recentFragment;
    public Vector<EngageUser> userData = new Vector<>();
    @Nullable
    public ColleaguesRecyclerAdapter colleaguesAdapter;
    public BaseActivity parentActivity;

    /** The empty view is set by updateEmptyViewText. */
    public BaseColleaguesFragment() {
        super(TeamListBinding::inflate, b -> b.teamList, b -> b.swipeRefreshLayout, null);
    }

    public boolean getGotEmpty() { return gotEmpty; }

    /** Redraws the fragment's list from its cache, without a new request. */
    public static void refreshList(@Nullable BaseColleaguesFragment fragment) {
        if (fragment != null && fragment.getView() != null) fragment.setListData(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentActivity = (BaseActivity) getActivity();
        colleaguesAdapter = null;
        updateEmptyViewText();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        colleaguesAdapter = null;
    }

    /** Called by the host when the cache behind the list changed; the redraw runs on the main thread. */
    public void notifyData() {
        if (getView() != null) getView().post(() -> refreshList(this));
    }

    /** A finished search stops the loaders and shows the people found (MAColleaguesCache.searchColleaguesList). */
    public void setSearchData(@NonNull String toBeSearched) {
        userData.clear();
        userData.addAll(MAColleaguesCache.searchColleaguesList);
        Cache.searchColleagues = new Vector<>(userData);
        getBinding().progressLarge.setVisibility(View.GONE);
        getBinding().swipeRefreshLayout.setRefreshing(false);
        getBinding().offlineEmptyTextView.setVisibility(View.VISIBLE);
        buildListView();
    }

    /**
     * Shows people; when there are none, the list is not to be shown as it is (showList), no request
     * is out and mayFetch, the first page is asked for instead.
     */
    protected void showPeople(Collection<EngageUser> people, boolean showList, boolean mayFetch) {
        userData.clear();
        userData.addAll(people);
        getBinding().swipeRefreshLayout.setRefreshing(false);
        if (userData.isEmpty() && !showList && !isReqSend() && mayFetch) {
            getBinding().progressLarge.setVisibility(View.VISIBLE);
            sendRequest();
        } else {
            getBinding().progressLarge.setVisibility(View.GONE);
            buildListView();
        }
    }

    public void updateEmptyViewText() {
        getBinding().teamList.setEmptyView(getBinding().emptyView);
        getBinding().emptyView.setText(R.string.str_no_data_found);
    }

    /** The footer (load more) shows for a full list until a load comes back empty. */
    public void buildListView() {
        if (colleaguesAdapter == null) {
            colleaguesAdapter = new ColleaguesRecyclerAdapter(parentActivity, getContext(), R.layout.colleague_item_basic,
                    userData, false, null, null, getBinding().teamList);
            colleaguesAdapter.onLoadMoreListener = this;
            colleaguesAdapter.setItemClick(this::openProfile);
            getBinding().teamList.setAdapter(colleaguesAdapter);
        } else {
            colleaguesAdapter.setData(userData);
        }
        colleaguesAdapter.setFooter(!recentFragment && !gotEmpty && !userData.isEmpty());
        colleaguesAdapter.notifyDataSetChanged();
    }

    /** The clicked row's tag is its position; the signed-in user's own row opens the self profile. */
    private void openProfile(View v) {
        Cache.getInstance().buildColleaguesActionList(parentActivity);
        String felixId = colleaguesAdapter.getItemAt((Integer) v.getTag()).id;
        Intent intent = new Intent(getContext(), felixId.equals(Engage.felixId) ? SelfProfileView.class : ColleagueProfileView.class);
        intent.putExtra("felixId", felixId);
        intent.putExtra("following", true);
        intent.putExtra("currentTabNumber", 1);
        parentActivity.isActivityPerformed = true;
        startActivityForResult(intent, 13);
    }
}

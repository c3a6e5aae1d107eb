/*
 * Shows a colleague's badges, taken from the hosting ColleagueProfileView activity, in a divided
 * list with an empty label and a progress bar. onCreateView builds the views with the spinner
 * showing. onResume and refreshBadges both run updateBadgeList, which picks the visible state: the
 * list with its adapter, or the spinner while no colleague is loaded. The adapter is created once
 * per view and refreshed in place afterwards. onDestroyView forgets it, so a recreated view gets a
 * new adapter attached.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ms.engage.Cache.Badge;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration;

import java.util.Vector;

public class BadgesListViewFragment extends Fragment{

    public static String TAG = "BadgesListViewFragment";
    private BadgesListAdapter adapter;
    private EmptyRecyclerView recyclerView;
    private ProgressBar progressBar;
    private ColleagueProfileView profileView;
    private EngageUser colleague = null;

    public BadgesListViewFragment() {
        super();
    }

    private void updateBadgeList() {
        colleague = getProfileView().colleague;
        // A null badge list is replaced with an empty Vector so the adapter's addAll cannot throw.
        if (colleague != null && colleague.badges == null) {
            colleague.badges = new Vector<Badge>();
        }

        // With the badge list made non-null above, this branch runs whenever a colleague is loaded
        // and both views exist.
        if (colleague != null & recyclerView != null & progressBar != null) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            if (adapter == null) {
                // The host activity serves as both the Activity and the Context of the adapter.
                adapter = new BadgesListAdapter(getProfileView(),
                                                getProfileView(),
                                                R.layout.badges_list_item,
                                                colleague);
                recyclerView.setAdapter(adapter);
            } else {
                // An existing adapter is reused: its copy of the badges is replaced and the list
                // is told to redraw.
                adapter.setData(colleague);
                adapter.notifyDataSetChanged();
            }
        } else if (recyclerView != null & progressBar != null) {
            if ( colleague != null && colleague.officeCardRequestSent > 1) {
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                colleague.badges = new Vector<Badge>();
                BadgesListAdapter emptyAdapter = new BadgesListAdapter(getProfileView(),
                                                getProfileView(),
                                                R.layout.badges_list_item,
                                                colleague);
                recyclerView.setAdapter(emptyAdapter);
            }else {
                // The spinner stays up until a later onResume or refreshBadges call finds a
                // colleague.
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Lazily caches the host activity; the cast throws ClassCastException if the fragment sits in
     * any other activity.
     */
    private ColleagueProfileView getProfileView() {
        if (profileView == null) {
            profileView = (ColleagueProfileView) getActivity();
        }
        return profileView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout fragmentLayout =
                (LinearLayout) inflater.inflate(R.layout.badges_list_layout, container, false);
        recyclerView = fragmentLayout.findViewById(R.id.badges_listview);

        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setEmptyView(fragmentLayout.findViewById(R.id.badges_empty_label));

        final SimpleDividerItemDecoration itemDecoration = new SimpleDividerItemDecoration(getActivity());
        recyclerView.addItemDecoration(itemDecoration);

        progressBar = fragmentLayout.findViewById(R.id.progressloader);
        // The spinner starts visible; updateBadgeList swaps it for the list once data is present.
        progressBar.setVisibility(View.VISIBLE);

        profileView = getProfileView();
        this.colleague = profileView.colleague;

        return fragmentLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter forces updateBadgeList to attach a new one to the recreated
        // RecyclerView; otherwise the old adapter would only be refreshed and the new list would
        // have none.
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBadgeList();
    }

    public void refreshBadges() {
        updateBadgeList();
    }
}

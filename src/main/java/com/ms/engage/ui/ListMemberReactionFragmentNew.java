/*
 * Fetches and lists the people for one reaction tab. sendRequest maps the tab's REACTION_TYPE
 * argument to an index into TYPES and the parallel REACTIONS array and stores it in position. It
 * then picks either the idea-vote request or the reaction-member request. cacheModified reads the
 * shared Cache lists for that reaction, fills the adapter on the UI thread, and reports the row
 * count with position to a host that implements OnReactionListLoadedListener. Because sendRequest
 * sets position and cacheModified reads it, a request must be sent before its answer is handled.
 */
package com.ms.engage.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.R;
import com.ms.engage.databinding.ColleagueItemBasicBinding;
import com.ms.engage.databinding.FragmentLikeListMemberReactionBinding;
import com.ms.engage.utils.RequestUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * One tab of ListMemberReactionListView: the people who reacted to a feed (or comment) with one
 * reaction (argument REACTION_TYPE, e.g. "haha_list"), or who voted on an idea or survey feed. The
 * list is fetched (request 122) when the tab is made and when it is shown, and the count goes to the host's tab title; a row opens the
 * person's profile.
 */
public class ListMemberReactionFragmentNew extends Fragment implements ICacheModifiedListener,
        ListMemberReactionListView.FragmentVisibilityListener {

    /**
     * TYPES and REACTIONS are matched by index: the tab type at index i asks for reaction
     * REACTIONS[i].
     */
    private static final List<String> TYPES = Arrays.asList("liked_list", "superlike_list", "haha_list", "yay_list", "wow_list", "sad_list");
    private static final String[] REACTIONS = {"Like", "SuperLike", "Haha", "Yay", "Wow", "Sad"};

    private FragmentLikeListMemberReactionBinding binding;
    private ReactionAdapter adapter;
    private int position;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLikeListMemberReactionBinding.inflate(inflater, container, false);
        binding.searchContainerBar.setVisibility(View.GONE);
        binding.filterLayout.setVisibility(View.GONE);
        binding.toEditText.setVisibility(View.GONE);
        binding.fragmentReactionList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fragmentReactionList.setEmptyView(binding.emptyListText);
        binding.emptyListText.setText(R.string.str_no_data_available);
        adapter = new ReactionAdapter(this);
        binding.fragmentReactionList.setAdapter(adapter);
        sendRequest();
        return binding.getRoot();
    }

    /** The host shows this tab: its people are fetched again, so the list is current. */
    @Override
    public void onFragmentVisible() {
        // No binding means there is no view yet or it was destroyed, and sendRequest needs the
        // binding for the loading spinner.
        if (binding != null) sendRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that cacheModified and onFragmentVisible can tell the view is gone.
        binding = null;
    }

    private void sendRequest() {
        Bundle args = requireArguments();
        // An unknown or missing type gives -1, which max turns into 0, "Like". Example:
        // "haha_list" is index 2, so "Haha" is asked for.
        position = Math.max(TYPES.indexOf(args.getString(ListMemberReactionListView.REACTION_TYPE)), 0);
        String feedId = args.getString("feedId");
        String commentId = args.getString("commentId");
        HashMap<String, String> params = new HashMap<>();
        params.put("feedID", feedId);
        // commentID is sent only for a comment's reactions; the reaction is always sent.
        if (commentId != null) params.put("commentID", commentId);
        params.put("reaction", REACTIONS[position]);
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        Feed feed = FeedsCache.getInstance().getFeed(feedId);
        // Idea ("I") and survey ("S") feeds list voters instead, but only for the feed itself, not
        // a comment, and only when the feed is in FeedsCache.
        boolean isVote = feed != null && feed.category != null && commentId == null
                && (feed.category.equalsIgnoreCase("I") || feed.category.equalsIgnoreCase("S"));
        // Both requests pass this fragment as the listener and use the same code, 122.
        if (isVote) RequestUtility.sendIdeaLikeMembersRequest(this, feedId, 122, params);
        else RequestUtility.sendLikeMembersRequest(this, feedId, commentId, 122, params, REACTIONS[position]);
    }

    @Override
    public MResponse cacheModified(MTransaction transaction) {
        MResponse response = transaction.mResponse;
        // Without a view, the answer is passed on untouched, with no list update and no count
        // report.
        if (getView() == null) return response;
        // The people come grouped by reaction when the server sends the groups, else as one list.
        List<EngageUser> reacted = Cache.allLikeList.get(REACTIONS[position]);
        // The people are copied here, outside the posted task, so the rows shown are the ones
        // present when the answer arrived.
        ArrayList<EngageUser> people = new ArrayList<>(reacted != null ? reacted : Cache.likeList);
        // post runs the update on the view's UI thread; binding is checked again inside because
        // the view may be destroyed before the task runs.
        getView().post(() -> {
            if (binding == null) return;
            binding.loadingIndicator.setVisibility(View.GONE);
            // On error the old rows stay, but their count is still reported to the host.
            if (!response.isError) {
                adapter.items.clear();
                adapter.items.addAll(people);
                adapter.notifyDataSetChanged();
            }
            // The count is paired with this tab's reaction index.
            if (getActivity() instanceof OnReactionListLoadedListener)
                ((OnReactionListLoadedListener) getActivity()).onReactionListloaded(position, adapter.items.size());
        });
        return response;
    }

    /** The people of the tab; a tap on a row opens the profile (MultiActionClickListener5, 1). */
    public static class ReactionAdapter extends RecyclerView.Adapter<ReactionAdapter.ViewHolder> {

        public final ListMemberReactionFragmentNew fragment;
        public final ArrayList<EngageUser> items = new ArrayList<>();

        ReactionAdapter(ListMemberReactionFragmentNew fragment) {
            this.fragment = fragment;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final ReactionAdapter adapter;
            final ColleagueItemBasicBinding binding;

            ViewHolder(ReactionAdapter adapter, ColleagueItemBasicBinding binding) {
                super(binding.getRoot());
                this.adapter = adapter;
                this.binding = binding;
                // There is one listener per holder, made once when the holder is created; it
                // receives the holder, not a position.
                binding.colleagueContainer.setOnClickListener(new MultiActionClickListener5(this, 1));
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(this, ColleagueItemBasicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            EngageUser user = items.get(position);
            ColleagueItemBasicBinding row = holder.binding;
            row.msgTxt.setText(user.name);
            boolean hasTitle = user.title != null && !user.title.isEmpty();
            row.statusTxt.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            // The title line is hidden and emptied when there is no title, so a reused row does
            // not keep an old one.
            row.statusTxt.setText(hasTitle ? user.title : "");
            // "G" in any case marks a guest; a null userType shows no label.
            row.guestText.setVisibility("G".equalsIgnoreCase(user.userType) ? View.VISIBLE : View.GONE);
            row.additionalInfoAboutItem.setVisibility(View.GONE);
            row.activeChatBubbleImg.setVisibility(View.GONE);
            row.colleagueBadgeImg.setVisibility(View.GONE);
            row.presenceBottomImageview.setVisibility(View.GONE);
            row.rightIcon.setVisibility(View.GONE);
            // The placeholder is built from the user's name and shows whenever no photo loads.
            row.profileImg.getHierarchy().setPlaceholderImage(Cache.getDefaultDrawableFromUserName(fragment.getContext(), user));
            String url = user.hasDefaultPhoto ? null : user.imageUrl;
            // Users with the default photo get Uri.EMPTY, so only the placeholder shows; spaces in
            // the link are encoded as %20.
            row.profileImg.setImageURI(url != null && !url.isEmpty() ? Uri.parse(url.replaceAll(" ", "%20")) : Uri.EMPTY);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

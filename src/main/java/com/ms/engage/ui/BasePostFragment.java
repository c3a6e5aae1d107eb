/*
 * Lists posts as Feed objects in a CompanyPostAdapterNew and turns row taps into detail screens,
 * like or undo-like requests, acknowledgements and reaction lists. Like taps and reaction picks
 * both reach handleLikeAction through a throwaway view whose tag is an action map; it finds the
 * equal feed in feedsList, sends the request and rebuilds the list. Detail screens opened from a
 * row return under request code 1000, which refills and rebuilds the list. mHandler is created in
 * onCreateView before the view is inflated, and parentActivity is set only in onViewCreated, so
 * the click handlers rely on the view having been created.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IUIHandlerListener;
import com.ms.engage.databinding.PostsListBinding;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.RelativePopupWindow;
import com.ms.engage.widget.reactions.ReactionView;

import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.ICacheModifiedListener;

/**
 * Base of the post list tabs (all, pinned, announcements): holds the posts (as feeds), their adapter
 * and the refresh/load-more, like and reaction plumbing. Subclasses fill feedsList from the cache and
 * send their own requests.
 */
public abstract class BasePostFragment extends BaseListFragment<PostsListBinding> implements View.OnClickListener,
        ReactionView.SelectedReactionListener, OnItemClick, ICacheModifiedListener, IUIHandlerListener,
        View.OnLongClickListener {

    public ArrayList<Feed> feedsList = new ArrayList<>();
    /**
     * Cleared in onDestroy; buildListView also replaces it whenever the RecyclerView no longer
     * holds this exact instance, as after the view is recreated.
     */
    private CompanyPostAdapterNew postAdapter;
    /**
     * Recreated on every onCreateView, with this fragment as its IUIHandlerListener.
     */
    public MangoUIHandler mHandler;
    public BaseActivity parentActivity;
    /**
     * The reaction picker from the last long press; handleLikeAction and onSelectReaction dismiss
     * it.
     */
    private RelativePopupWindow popupWindow;

    public BasePostFragment() {
        super(PostsListBinding::inflate, b -> b.postsList, b -> b.swipeRefreshLayout, b -> b.offlineEmptyListLayout);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mHandler = new MangoUIHandler(getActivity(), this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        parentActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the code onItemClick starts details with, so any return from a post, whatever
        // its result code, refills and redraws the list.
        if (requestCode == 1000) {
            setListData(true);
            buildListView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next buildListView creates and attaches a fresh adapter.
        postAdapter = null;
    }

    /**
     * The view tag is a map holding "feed" and "type" ("do" or "undo"). The request is sent for the
     * equal instance held in feedsList, so the change lands on the object the adapter shows.
     */
    private void handleLikeAction(View v, String reaction) {
        HashMap<?, ?> map = (HashMap<?, ?>) v.getTag();
        Feed modifiedFeed = (Feed) map.get("feed");
        String type = (String) map.get("type");
        if (popupWindow != null) popupWindow.dismiss();
        boolean like = "do".equalsIgnoreCase(type);
        // A missing or unknown type sends nothing; the popup has already been dismissed above.
        if (!like && !"undo".equalsIgnoreCase(type)) return;
        if (Utility.isNetworkAvailable(parentActivity)) {
            // Lookup is by equals, so a feed no longer in the list (for example after a reload)
            // sends nothing and leaves the list as it is.
            if (feedsList.contains(modifiedFeed)) {
                Feed originalFeed = feedsList.get(feedsList.indexOf(modifiedFeed));
                if (like) RequestUtility.sendLikeFeedRequest(originalFeed, parentActivity, reaction);
                else RequestUtility.sendUndoLikeFeedRequest(originalFeed, parentActivity, reaction);
                // Rebuilds right after sending, so the rows show whatever the send left on the
                // feed, before the server answers.
                buildListView();
            }
        } else {
            MAToast.makeText(parentActivity, getString(R.string.network_error), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.like_txt) {
            Feed feed = (Feed) v.getTag();
            // Wraps the map in a view so the tap takes the same path as a reaction pick; a liked
            // feed gets "undo", so it goes out as an undo of "Like".
            View dummyView = new View(requireContext());
            HashMap<String, Object> map = new HashMap<>();
            map.put("feed", feed);
            map.put("type", feed.isLiked ? "undo" : "do");
            dummyView.setTag(map);
            handleLikeAction(dummyView, "Like");
        } else if (id == R.id.reaction_like_img || id == R.id.reaction_count_total) {
            openReactionList((Feed) v.getTag(), "Like");
        } else if (id == R.id.reaction_superlike_img) {
            openReactionList((Feed) v.getTag(), "SuperLike");
        } else if (id == R.id.reaction_haha_img) {
            openReactionList((Feed) v.getTag(), "Haha");
        } else if (id == R.id.reaction_yay_img) {
            openReactionList((Feed) v.getTag(), "Yay");
        } else if (id == R.id.reaction_wow_img) {
            openReactionList((Feed) v.getTag(), "Wow");
        } else if (id == R.id.reaction_sad_img) {
            openReactionList((Feed) v.getTag(), "Sad");
        } else if (id == R.id.ackPostBtn) {
            // The post id is the last path segment of detailsURL.
            Feed feed = (Feed) v.getTag();
            if (Utility.isNetworkAvailable(getContext())) {
                // Example: ".../posts/123" gives "123"; with no "/", lastIndexOf is -1 and the
                // whole URL is used.
                String postId = feed.detailsURL.substring(feed.detailsURL.lastIndexOf("/") + 1);
                if (parentActivity instanceof PostListView) ((PostListView) parentActivity).headerBar.showProgressLoaderInUI();
                // When offline, nothing is sent and no message is shown.
                RequestUtility.sendAckPostRequest(parentActivity, parentActivity, postId, Engage.felixId);
            }
        }
    }

    /** Opens the post (or page, category 15) details; the result returns under request code 1000. */
    @Override
    public void onItemClick(View view, int position) {
        Feed selectedFeed = feedsList.get(position);
        Intent detailIntent = new Intent(getContext(), selectedFeed.intCategory == 15
                ? PageDetailActivity.class : NewReaderPostDetailActivity.class);
        String detailsURL = selectedFeed.detailsURL != null ? selectedFeed.detailsURL : selectedFeed.mLink;
        detailIntent.putExtra("url", detailsURL);
        detailIntent.putExtra("feed_id", selectedFeed.id);
        // Example: ".../posts/77?" gives "77"; every "?" in the last segment is removed.
        detailIntent.putExtra("id", detailsURL.substring(detailsURL.lastIndexOf("/") + 1).replace("?", ""));
        detailIntent.putExtra("projectID", selectedFeed.convId);
        detailIntent.putExtra("post_type", selectedFeed.category);
        detailIntent.putExtra("headertitle", selectedFeed.companyNewsHeader != null ? selectedFeed.companyNewsHeader : "");
        detailIntent.putExtra("showHeaderBar", true);
        detailIntent.putExtra("isFromLink", true);
        parentActivity.isActivityPerformed = true;
        startActivityForResult(detailIntent, 1000);
        parentActivity.overridePendingTransition(R.anim.slide_in_to_top_fast, 0);
    }

    @Override
    public void onSelectReaction(String selectedReaction, ReactionView.Emoticon emoticon) {
        // A null name sends nothing, but the picker is still dismissed below.
        String reaction = UiUtility.reactionName(selectedReaction);
        if (reaction != null) {
            View dummyView = new View(parentActivity);
            dummyView.setTag(emoticon.getActionMap());
            handleLikeAction(dummyView, reaction);
        }
        popupWindow.dismiss();
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getTag() instanceof Feed) {
            // Each long press builds a new picker; if it comes back already showing, it is closed,
            // otherwise it is anchored to the pressed row.
            popupWindow = UiUtility.showAddaReactionDialog((Feed) v.getTag(), parentActivity, this);
            if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
            else popupWindow.showOnAnchor(v, 1, 3, false);
            return true;
        }
        return false;
    }

    private void openReactionList(Feed feed, String selectedReaction) {
        // The member lists are cleared first so the reaction screen does not start with another
        // post's likers.
        Cache.likeList.clear();
        Cache.allLikeList.clear();
        Intent intent = new Intent(getContext(), ListMemberReactionListView.class);
        intent.putExtra("feedId", feed.id);
        intent.putExtra("type", selectedReaction);
        intent.putExtra("from", 1);
        // Counts in the order the reaction screen reads them: Like, SuperLike, Haha, Yay, Wow, Sad.
        ArrayList<String> counts = new ArrayList<>();
        counts.add(String.valueOf(feed.likeCount));
        counts.add(String.valueOf(feed.superlikeCount));
        counts.add(String.valueOf(feed.hahaCount));
        counts.add(String.valueOf(feed.yayCount));
        counts.add(String.valueOf(feed.wowCount));
        counts.add(String.valueOf(feed.sadCount));
        intent.putExtra("reactionCount", counts);
        intent.putExtra("inital_reaction_type", selectedReaction);
        parentActivity.isActivityPerformed = true;
        // Started from the host with code 4, so the result goes to the activity, not to this
        // fragment's onActivityResult.
        parentActivity.startActivityForResult(intent, 4);
    }

    public void buildListView() {
        Log.d("BasePostFragment", "buildListView");
        // The adapter is compared by identity: a fresh view has no adapter set, so a new one is
        // built and attached.
        if (postAdapter == null || getBinding().postsList.getAdapter() != postAdapter) {
            postAdapter = new CompanyPostAdapterNew(parentActivity, getContext(), feedsList,
                    getBinding().postsList, this, this, this, this);
            // On the first build, 10 or more posts turn the footer on.
            if (feedsList.size() >= 10) postAdapter.setNoFooter(true);
            getBinding().postsList.setAdapter(postAdapter);
        } else {
            // Later builds show the footer only for whole pages of 10 while the last load was not empty.
            postAdapter.setNoFooter(!gotEmpty && !feedsList.isEmpty() && feedsList.size() % 10 == 0);
            // Example for the rule above: 20 posts with gotEmpty false keep the footer, while 23
            // posts drop it; the adapter is then given the same list and redrawn whole.
            postAdapter.setFeedList(feedsList);
            postAdapter.notifyDataSetChanged();
        }
        getBinding().swipeRefreshLayout.setEnabled(true);
        // The compose button only toggles on lists of more than 5 posts; shorter lists take the
        // listener off, so the button is left in its last state.
        if (feedsList.size() > 5) getBinding().postsList.addOnScrollListener(scrollListener);
        else getBinding().postsList.removeOnScrollListener(scrollListener);
        // An empty list on a PostListView host expands the tab layout, since there is nothing to
        // scroll.
        if (feedsList.isEmpty() && parentActivity instanceof PostListView) {
            ((PostListView) parentActivity).expandTabLayout();
        }
    }

    /** Hides the compose button while the last row is visible, shows it otherwise. */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Assumes a LinearLayoutManager; the host check comes after this cast.
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (parentActivity instanceof PostListView) {
                // Example: with 12 items and item 11 visible, the button hides; a one-item list
                // always shows it.
                if (lm.getItemCount() > 1 && lm.findLastVisibleItemPosition() == lm.getItemCount() - 1) {
                    ((PostListView) parentActivity).hideComposeBtn();
                } else {
                    ((PostListView) parentActivity).showComposeBtn();
                }
            }
            // The base class is called after the button is updated.
            super.onScrolled(recyclerView, dx, dy);
        }
    };
}

/*
 * Binds posts to cards and, when enabled, one extra footer row that drives paging. Posts fill
 * positions 0 to feedList.size()-1 and the footer, when shown, takes the next position;
 * getItemViewType tells them apart by index. onViewAttachedToWindow asks loadMoreListener for more
 * whenever the footer comes on screen. The static onFeed* methods take the adapter explicitly and
 * map a tapped post back to its index or its link.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Feed;
import com.ms.engage.R;
import com.ms.engage.databinding.CompanyPostItemBinding;
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding;
import com.ms.engage.widget.reactions.ReactionView;
import com.ms.engage.utils.StringUtils;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.util.ArrayList;

/**
 * Post cards of the posts/news lists. setNoFooter(true) adds a loading row after the posts; the
 * row asks the load-more listener for the next page whenever it is attached.
 */
public class CompanyPostAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Cards are used for indexes inside feedList, and the footer for the one index after it.
	 */
	private static final int TYPE_POST = 0;
	private static final int TYPE_FOOTER = 1;

	private final BaseActivity activity;
	private final Context context;
	private ArrayList<Feed> feedList;
	private final RecyclerView recyclerView;
	private final OnLoadMoreListener loadMoreListener;
	private final ReactionView.SelectedReactionListener reactionListener;
	private final OnItemClick itemClick;
	private final View.OnLongClickListener longClickListener;
	/**
	 * Set by setNoFooter; true adds the footer row.
	 */
	private boolean showFooter;

	public CompanyPostAdapterNew(BaseActivity activity, Context context, ArrayList<Feed> feedList, RecyclerView recyclerView,
								 OnLoadMoreListener loadMoreListener, ReactionView.SelectedReactionListener reactionListener,
								 OnItemClick itemClick, View.OnLongClickListener longClickListener) {
		this.activity = activity;
		this.context = context;
		this.feedList = feedList;
		this.recyclerView = recyclerView;
		this.loadMoreListener = loadMoreListener;
		this.reactionListener = reactionListener;
		this.itemClick = itemClick;
		this.longClickListener = longClickListener;
	}

	public void setNoFooter(boolean showFooter) {
		this.showFooter = showFooter;
	}

	/**
	 * Swaps the list without notifying; the caller must notify the adapter before the change
	 * shows.
	 */
	public void setFeedList(ArrayList<Feed> feedList) {
		this.feedList = feedList;
	}

	/** Opens the tapped post through the screen's item click. */
	public static void onFeedClick(CompanyPostAdapterNew adapter, Feed feed, View view) {
		// indexOf matches by equals, so a post no longer in the list gives -1 and the tap is
		// dropped. Posts occupy the first positions, so the list index is also the adapter
		// position.
		int position = adapter.feedList.indexOf(feed);
		if (position != -1)
			adapter.itemClick.onItemClick(view, position);
	}

	public static void onFeedItemClick(CompanyPostAdapterNew adapter, Feed feed, View view) {
		onFeedClick(adapter, feed, view);
	}

	/** Opens the post's link (details URL, else mLink) outside the app. */
	public static void onFeedActionClick(CompanyPostAdapterNew adapter, Feed feed, View view) {
		// detailsURL wins whenever it is non-null, even if it is empty; in that case the method
		// returns without trying mLink.
		String url = feed.detailsURL != null ? feed.detailsURL : feed.mLink;
		if (TextUtils.isEmpty(url))
			return;
		// The flag is raised on the host before the ACTION_VIEW handler opens.
		adapter.activity.isActivityPerformed = true;
		adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	public int getItemCount() {
		// 10 posts with the footer on give 11 rows, with the footer at position 10.
		return feedList.size() + (showFooter ? 1 : 0);
	}

	@Override
	public int getItemViewType(int position) {
		return position < feedList.size() ? TYPE_POST : TYPE_FOOTER;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		if (viewType == TYPE_POST)
			return new PostHolder(CompanyPostItemBinding.inflate(inflater, parent, false));
		OldFeedsFooterLayoutBinding footer = OldFeedsFooterLayoutBinding.inflate(inflater, parent, false);
		footer.oldFeedsId.setText(R.string.fetching_older);
		// ViewHolder is abstract, so the footer uses an empty anonymous subclass.
		return new RecyclerView.ViewHolder(footer.getRoot()) {
		};
	}

	@Override
	public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		// This fires on each attach, so scrolling the footer away and back asks for another page
		// again, even while an earlier load is still running.
		if (holder.getItemViewType() == TYPE_FOOTER && loadMoreListener != null)
			loadMoreListener.onLoadMore();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The footer holder has nothing to bind.
		if (!(holder instanceof PostHolder))
			return;
		Feed feed = feedList.get(position);
		CompanyPostItemBinding binding = ((PostHolder) holder).binding;
		// The title falls back to the post's name when the post has none.
		binding.companyTitle.setText(feed.title != null ? feed.title : feed.name);
		binding.companyDescription.setText(feed.feedMessage);
		binding.createdBy.setText(feed.name);
		binding.createdAt.setText(feed.createdAt == null ? "" : TimeUtility.formatTimeOfFeedToString(StringUtils.number(feed.createdAt)));
		// The tag and listeners are reset on every bind so a recycled card refers to its current
		// post.
		binding.postContainer.setTag(feed);
		binding.postContainer.setOnClickListener(new ItemClickListener(this, feed, 0));
		binding.postContainer.setOnLongClickListener(longClickListener);
	}

	static class PostHolder extends RecyclerView.ViewHolder {
		final CompanyPostItemBinding binding;

		PostHolder(CompanyPostItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}
}

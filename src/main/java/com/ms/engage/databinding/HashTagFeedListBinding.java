/*
 * Binds the hashtag feed list layout, whose root is a SwipeRefreshLayout holding a feed list, an
 * empty-state text and two included layouts, one bound as HashTagEmptyBinding and one as
 * FeedProgressViewBinding. bind looks up four ids in order and wraps each included view in its
 * binding as soon as it is found. A failure inside an include therefore leaves bind before the
 * later ids are checked. No id is looked up for the refresh layout, because the root itself is
 * used.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView;

public final class HashTagFeedListBinding implements ViewBinding
{
	@NonNull
	private final SwipeRefreshLayout	rootView;

	/**
	 * Nested binding whose root is the view under R.id.emptyView; its emptyText is separate from
	 * emptyViewText below.
	 */
	@NonNull
	public final HashTagEmptyBinding	emptyView;

	@NonNull
	public final TextView							emptyViewText;

	@NonNull
	public final SwipeMenuRecyclerView feedList;

	@NonNull
	public final FeedProgressViewBinding	progressBar;

	/**
	 * The same object as rootView, exposed publicly because rootView is private.
	 */
	@NonNull
	public final SwipeRefreshLayout				swipeRefreshLayout;

	private HashTagFeedListBinding(@NonNull SwipeRefreshLayout rootView, @NonNull HashTagEmptyBinding emptyView, @NonNull TextView emptyViewText, @NonNull SwipeMenuRecyclerView feedList, @NonNull FeedProgressViewBinding progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout)
	{
		this.rootView = rootView;
		this.emptyView = emptyView;
		this.emptyViewText = emptyViewText;
		this.feedList = feedList;
		this.progressBar = progressBar;
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	@Override
	@NonNull
	public SwipeRefreshLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static HashTagFeedListBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static HashTagFeedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
	{
		// The inflater only uses parent for layout params here; attaching is done by hand and
		// needs a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.hash_tag_feed_list, parent, false);
		if (attachToParent)
		{
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static HashTagFeedListBinding bind(@NonNull View rootView)
	{
		// A missing child view breaks out to report the id that was not found.
		int id;
		missingId:
		{
			id = R.id.emptyView;
			View emptyView = ViewBindings.findChildViewById(rootView, id);
			if (emptyView == null)
			{
				break missingId;
			}
			// HashTagEmptyBinding.bind throws NullPointerException naming emptyText if that child
			// is missing inside the include, or ClassCastException if the include's root is not a
			// RelativeLayout; either leaves this method before emptyViewText is looked up.
			HashTagEmptyBinding binding_emptyView = HashTagEmptyBinding.bind(emptyView);

			id = R.id.emptyViewText;
			TextView emptyViewText = ViewBindings.findChildViewById(rootView, id);
			if (emptyViewText == null)
			{
				break missingId;
			}

			id = R.id.feedList;
			SwipeMenuRecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
			if (feedList == null)
			{
				break missingId;
			}

			id = R.id.progressBar;
			View progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null)
			{
				break missingId;
			}
			// If this nested bind throws, the exception escapes before the root is cast.
			FeedProgressViewBinding binding_progressBar = FeedProgressViewBinding.bind(progressBar);

			// The root fills this field, so the cast throws ClassCastException for any other root
			// type before the constructor's identical cast is reached.
			SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

			return new HashTagFeedListBinding((SwipeRefreshLayout) rootView, binding_emptyView, emptyViewText, feedList, binding_progressBar, swipeRefreshLayout);
		}
		// id holds the last id tried before the break, shown in package:id/entry form in the
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Flattens a shared Vector of comments into the rows list, placing each expanded comment's
 * childCommentList right after it. The rows are rebuilt on every count and lookup. expandedIds
 * remembers expansion by comment id, so it survives when the list is replaced. When a header is
 * shown, every adapter position is one more than its row index. The static methods take the
 * adapter as their first argument, and the row click listener objects are built with this adapter.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

import im.ene.toro.CacheManager;

/**
 * Comments of a feed, each followed by its replies while expanded, with a load-more row first
 * (header) or last (footer) while older comments remain. Taps go to the listener as parent clicks
 * for comments and child clicks for replies, with the tapped view's id as the action.
 */
public class CommentListExpandableRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CacheManager {

	/**
	 * View types. Header and footer are the load-more rows; comments and replies use different
	 * layouts.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_COMMENT = 1;
	private static final int TYPE_REPLY = 2;
	private static final int TYPE_FOOTER = 3;

	/**
	 * Held weakly; the methods that need the activity return early once it is gone.
	 */
	private final WeakReference<Activity> activityRef;
	private final Context context;
	final OnExpandableItemClickListner listener;
	private final int layoutId;
	/**
	 * Shared with the screen and read again on each rebuild. setCommentList swaps it without
	 * notifying.
	 */
	private Vector<Comment> commentList;
	private final Handler handler;
	private final boolean canReply;
	private final OnLoadMoreListener loadMoreListener;
	/**
	 * The flattened rows, valid only right after buildRows.
	 */
	private final ArrayList<Comment> rows = new ArrayList<>();
	/**
	 * The ids of the comments whose replies are shown.
	 */
	private final HashSet<String> expandedIds = new HashSet<>();
	private boolean hasHeader;
	private boolean hasFooter;
	private boolean canComment;
	private boolean showReactionsLayout;
	private String feedId = "";
	/**
	 * When set, attachments are opened with trackerFeedId instead of feedId.
	 */
	public boolean isTracker;
	public String trackerFeedId;

	public CommentListExpandableRecyclerAdapter(Activity activity, Context context, OnExpandableItemClickListner listener,
			int layoutId, Vector<Comment> commentList, Handler handler, boolean canReply, OnLoadMoreListener loadMoreListener) {
		this.activityRef = new WeakReference<>(activity);
		this.context = context;
		this.listener = listener;
		this.layoutId = layoutId;
		this.commentList = commentList;
		this.handler = handler;
		this.canReply = canReply;
		this.loadMoreListener = loadMoreListener;
	}

	public void setCommentList(Vector<Comment> commentList) {
		this.commentList = commentList;
	}

	public void setHeader(boolean hasHeader) {
		this.hasHeader = hasHeader;
	}

	public void setFooter(boolean hasFooter) {
		this.hasFooter = hasFooter;
	}

	public void setCanComment(boolean canComment) {
		this.canComment = canComment;
	}

	public void setShowReactionsLayout(boolean showReactionsLayout) {
		this.showReactionsLayout = showReactionsLayout;
	}

	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}

	/** Redraws the row of the comment or reply with this id, if it is shown. */
	public void notifyItemByCommentID(String commentId) {
		buildRows();
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).id.equals(commentId)) {
				// With a header, a reply at row index 2 is redrawn at position 3. Only the first
				// matching row is redrawn.
				notifyItemChanged(hasHeader ? i + 1 : i);
				return;
			}
		}
	}

	/** The comments, each followed by its replies when expanded. Rebuilt on every count, as the list is shared with the screen. */
	private void buildRows() {
		// Replies of collapsed comments are left out of the rows.
		rows.clear();
		if (commentList == null)
			return;
		for (Comment comment : commentList) {
			rows.add(comment);
			if (expandedIds.contains(comment.id))
				rows.addAll(comment.childCommentList);
		}
	}

	private Comment getComment(int position) {
		// With a header, position 0 is the header, so row indexes start at position 1.
		return rows.get(hasHeader ? position - 1 : position);
	}

	@Override
	public int getItemCount() {
		buildRows();
		// For example, 3 comments, one expanded with 2 replies, plus a header and a footer give 5
		// + 2 = 7 items.
		return rows.size() + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
	}

	@Override
	public int getItemViewType(int position) {
		// The header is checked first. With both load-more rows and no comments, position 0 is the
		// header and position 1 the footer.
		if (hasHeader && position == 0)
			return TYPE_HEADER;
		if (hasFooter && position == getItemCount() - 1)
			return TYPE_FOOTER;
		return isReply(getComment(position)) ? TYPE_REPLY : TYPE_COMMENT;
	}

	private static boolean isReply(Comment comment) {
		// A parentID that is null, empty or "-1" marks a top-level comment.
		return comment.parentID != null && !comment.parentID.isEmpty() && !comment.parentID.equals("-1");
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The header and the footer share one layout.
		if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER)
			return new RecyclerView.ViewHolder(inflater.inflate(R.layout.comment_show_previous_footer, parent, false)) {
			};
		// Replies use a fixed child layout; top-level comments use the layout given to the
		// constructor.
		int layout = viewType == TYPE_REPLY ? R.layout.feed_comment_child_item : layoutId;
		return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
		};
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		View view = holder.itemView;
		int viewType = getItemViewType(position);
		if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
			// The spinner is hidden on each bind and shown on a tap until the row binds again.
			// Each tap calls onLoadMore again.
			View progress = view.findViewById(R.id.old_feeds_footer_progressbar);
			progress.setVisibility(View.GONE);
			view.setOnClickListener(v -> {
				progress.setVisibility(View.VISIBLE);
				loadMoreListener.onLoadMore();
			});
			return;
		}
		Comment comment = getComment(position);
		((TextView) view.findViewById(R.id.comment_title)).setText(comment.senderName);
		((TextView) view.findViewById(R.id.comment_txt)).setText(comment.showTranslatedText && comment.commentTranslatedText != null
				? comment.commentTranslatedText : comment.message);
		((TextView) view.findViewById(R.id.comment_time_txt)).setText(comment.createdAt != null && comment.createdAt.matches("\\d+")
				? TimeUtility.formatTimeOfFeedToString(Long.parseLong(comment.createdAt)) : "");
		view.findViewById(R.id.commentEditedView).setVisibility(comment.isEdited ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.accept_answer_view).setVisibility(comment.isAcceptedAnswer ? View.VISIBLE : View.GONE);
		SimpleDraweeView profileImg = view.findViewById(R.id.profile_img);
		if (comment.senderImgURL != null)
			profileImg.setImageURI(comment.senderImgURL);
		else
			profileImg.setImageURI((String) null);
		profileImg.setOnClickListener(new CommentAuthorClickListener(this, comment));
		view.findViewById(R.id.comment_title).setOnClickListener(new CommentAuthorClickListener(this, comment));

		TextView likeCount = view.findViewById(R.id.comment_like_count_txt);
		// The sum of six reaction counts. The count layout shows only when it is above zero.
		int reactions = comment.likeCount + comment.superlikeCount + comment.yayCount + comment.wowCount
				+ comment.sadCount + comment.hahaCount;
		likeCount.setText(String.valueOf(reactions));
		view.findViewById(R.id.like_count_layout).setVisibility(reactions > 0 ? View.VISIBLE : View.GONE);
		// The like action needs canComment or showReactionsLayout; the reply action needs both
		// canComment and canReply.
		view.findViewById(R.id.comment_like_txt).setVisibility(canComment || showReactionsLayout ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.comment_like_txt).setOnClickListener(new MultiActionClickListener2(this, comment, 1));
		view.findViewById(R.id.comment_reply_txt).setVisibility(canComment && canReply ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.comment_reply_txt).setOnClickListener(new CommentReplyClickListener(this, comment));
		// More options show only when the signed-in user's felixId equals the comment's
		// fromUserId.
		boolean own = Engage.felixId != null && Engage.felixId.equals(comment.fromUserId);
		view.findViewById(R.id.comment_more_options).setVisibility(own ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.comment_more_options).setOnClickListener(new ActionClickListener2(this, comment, 1));
		view.findViewById(R.id.comment_edit_txt).setOnClickListener(new MultiActionClickListener2(this, comment, 1));
		view.findViewById(R.id.comment_delete_txt).setOnClickListener(new MultiActionClickListener2(this, comment, 1));

		LinearLayout attachments = view.findViewById(R.id.attachments_layout);
		if (comment.attachments.isEmpty()) {
			attachments.setVisibility(View.GONE);
		} else {
			attachments.setVisibility(View.VISIBLE);
			// The attachment views are built by Utility.filterAttachments, with the tracker feed
			// id in tracker mode.
			Utility.filterAttachments(attachments, comment, activityRef.get(), handler, isTracker ? trackerFeedId : feedId, null);
		}
		if (!comment.gifList.isEmpty()) {
			view.findViewById(R.id.img_file_attachments).setOnClickListener(new FeedActionClickListener(this, comment.gifList, 0));
		}

		// The view-replies toggle is wired only on comment rows.
		if (viewType == TYPE_COMMENT) {
			// A reply's row has no replies of its own to show
			TextView viewReplies = view.findViewById(R.id.view_replies);
			int replies = comment.childCommentList.size();
			viewReplies.setVisibility(replies > 0 ? View.VISIBLE : View.GONE);
			viewReplies.setOnClickListener(new CommentHashtagClickListener(this, comment, position, attachments, 0));
		}
		view.setOnClickListener(new MultiActionClickListener2(this, comment, 1));
	}

	/** Shows or hides the replies below the comment at position. */
	static void onCommentViewClick(CommentListExpandableRecyclerAdapter adapter, Comment comment, int position,
			LinearLayout container, View view) {
		// A toggle: remove returns true when the comment was expanded; otherwise it is added. The
		// row count changes, so the whole list is redrawn.
		if (!adapter.expandedIds.remove(comment.id))
			adapter.expandedIds.add(comment.id);
		adapter.notifyDataSetChanged();
	}

	/** Hands a tap on a comment row, or one of its actions, to the listener. */
	static void onCommentViewClick(CommentListExpandableRecyclerAdapter adapter, @Nullable Comment comment, View view) {
		// Replies go to onChildClick and comments to onParentClick; the tapped view's id serves as
		// the action.
		if (isReply(comment))
			adapter.listener.onChildClick(comment, view.getId(), view);
		else
			adapter.listener.onParentClick(comment, view.getId(), view);
	}

	/** The more-options button: shows or hides the comment's edit and delete actions. */
	static void onCommentAction(CommentListExpandableRecyclerAdapter adapter, Comment comment, View view) {
		// Walks up from the button to the first ancestor that contains commentEditView and toggles
		// that view. If no ancestor has it, nothing happens.
		View row = (View) view.getParent();
		while (row != null && row.findViewById(R.id.commentEditView) == null)
			row = (View) row.getParent();
		if (row != null) {
			View editView = row.findViewById(R.id.commentEditView);
			editView.setVisibility(editView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}

	/** Opens the first GIF of a comment's list in the image viewer. */
	static void onListClick(CommentListExpandableRecyclerAdapter adapter, ArrayList list, View view) {
		Activity activity = adapter.activityRef.get();
		// Nothing opens when the activity is gone or the list is empty.
		if (activity == null || list.isEmpty())
			return;
		if (activity instanceof BaseActivity)
			((BaseActivity) activity).isActivityPerformed = true;
		Intent intent = new Intent(activity, ImagePageViewerActivity.class);
		// Only the first element is shown, turned into text with String.valueOf.
		intent.putExtra("image_url", String.valueOf(list.get(0)));
		intent.putExtra("name", "");
		activity.startActivity(intent);
	}

	/** Opens the profile of userId: the own profile for the signed-in user, else the colleague's. */
	static void showUserProfile(CommentListExpandableRecyclerAdapter adapter, String userId) {
		Activity activity = adapter.activityRef.get();
		// Guests cannot open profiles, and a null id is ignored.
		if (activity == null || userId == null || Engage.isGuestUser)
			return;
		Intent intent = new Intent(activity, userId.equals(Engage.felixId) ? SelfProfileView.class : ColleagueProfileView.class);
		intent.putExtra("felixId", userId);
		if (activity instanceof BaseActivity)
			((BaseActivity) activity).isActivityPerformed = true;
		activity.startActivity(intent);
	}

	@Nullable
	@Override
	public Object getKeyForOrder(int order) {
		// The cache key is the order itself, which here is the adapter position.
		return order;
	}

	@Nullable
	@Override
	public Integer getOrderForKey(@NonNull Object key) {
		// Any key that is not an Integer has no order and yields null.
		return key instanceof Integer ? (Integer) key : null;
	}
}

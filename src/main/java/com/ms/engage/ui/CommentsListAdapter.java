/*
 * Binds a flat list of a feed's comments to rows and holds helpers shared with
 * CommentsExpandableListAdapter: bindComment fills a row from a Comment, and openProfile opens a
 * user's profile screen. getView reuses rows, fills them with bindComment and sets new listeners
 * for the photo, the reaction count and the whole row; each listener gets this adapter and either
 * the comment or the position. The time is shown only when createdAt is all digits and is left
 * blank otherwise.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.utils.TimeUtility;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A feed's comments as list rows (feed_comment_item): the author's photo and name, the time, the
 * text and the reaction count. A row tap goes to itemClickListener, the photo opens the author and
 * the count the list of who reacted.
 */
public class CommentsListAdapter extends BaseAdapter {

    /**
     * Weak so a row listener cannot keep a finished activity in memory; once cleared, openProfile
     * receives null and does nothing.
     */
    final WeakReference<Context> contextRef;
    final AdapterView.OnItemClickListener itemClickListener;
    private final int layoutId;
    private final List<Comment> comments;
    String feedId = "";

    public CommentsListAdapter(Context context, AdapterView.OnItemClickListener itemClickListener, int layoutId, List<Comment> comments) {
        this.contextRef = new WeakReference<>(context);
        this.itemClickListener = itemClickListener;
        this.layoutId = layoutId;
        this.comments = comments;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Comment getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes and are not stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        Comment comment = comments.get(position);
        bindComment(row, comment);
        row.findViewById(R.id.profile_img).setOnClickListener(new CommentClickListener(this, comment));
        row.findViewById(R.id.comment_like_count_txt).setOnClickListener(new CommentLikesClickListener(this, comment));
        // Row taps carry the position, not the comment, and this listener is replaced on each bind
        // of a recycled row.
        row.setOnClickListener(new CommentItemClickListener(this, position));
        return row;
    }

    /** Fills the author, time, text and reaction count of a comment row. */
    static void bindComment(View row, Comment comment) {
        ((TextView) row.findViewById(R.id.comment_title)).setText(comment.senderName);
        ((TextView) row.findViewById(R.id.comment_txt)).setText(comment.message);
        ((TextView) row.findViewById(R.id.comment_time_txt)).setText(comment.createdAt != null && comment.createdAt.matches("\\d+")
                ? TimeUtility.formatTimeOfFeedToString(Long.parseLong(comment.createdAt)) : "");
        // A null URL is set explicitly so a recycled row drops the previous author's photo.
        if (comment.senderImgURL != null)
            ((SimpleDraweeView) row.findViewById(R.id.profile_img)).setImageURI(comment.senderImgURL);
        else
            ((SimpleDraweeView) row.findViewById(R.id.profile_img)).setImageURI((String) null);
        // All six reaction kinds are added: 2 likes and 1 haha give 3. At 0 the whole count layout
        // is hidden, though its text is still set.
        int reactions = comment.likeCount + comment.superlikeCount + comment.yayCount + comment.wowCount
                + comment.sadCount + comment.hahaCount;
        ((TextView) row.findViewById(R.id.comment_like_count_txt)).setText(String.valueOf(reactions));
        row.findViewById(R.id.like_count_layout).setVisibility(reactions > 0 ? View.VISIBLE : View.GONE);
    }

    static void openUserProfile(CommentsListAdapter adapter, String userId) {
        openProfile(adapter.contextRef.get(), userId);
    }

    /** Opens the user's own profile or a colleague's; guests see no profiles. */
    static void openProfile(Context context, String userId) {
        // instanceof is false for null, so a cleared weak reference, a non-activity context, a
        // missing id or a guest user all end here silently.
        if (!(context instanceof Activity) || userId == null || Engage.isGuestUser)
            return;
        // The signed-in user's own id (Engage.felixId) opens SelfProfileView and every other id
        // opens ColleagueProfileView; both get the id as the "felixId" extra.
        Intent intent = new Intent(context, userId.equals(Engage.felixId) ? SelfProfileView.class : ColleagueProfileView.class);
        intent.putExtra("felixId", userId);
        // The flag is raised only on BaseActivity hosts, right before leaving.
        if (context instanceof BaseActivity)
            ((BaseActivity) context).isActivityPerformed = true;
        context.startActivity(intent);
    }
}
